package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit's conversation list: no IM server can be had here, so it lists the
 * conversations kept in memory by the RongIMClient stand-in, as a plain list (no grouping of a
 * type into one row). Which conversation types it shows comes from setUri: the types whose names
 * are query keys of rong://&lt;package&gt;/conversationlist?private=false&amp;system=true.. (their values,
 * whether a type is shown as one row, are not used); none before a URI is set.
 * Each row shows the other side's name (from RongIM's user info, else the id) and a summary of
 * the latest message; a tap opens that conversation with RongIM.startConversation.
 * Views are built in code. The list is read again on resume and when the URI is set.
 */
public class ConversationListFragment extends Fragment {

    private Uri uri;

    private final List<Conversation> conversations = new ArrayList<>();

    private BaseAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversations.get(position);
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(), titleOf(conversation));
            }
        });
        refresh();
        // A plain ViewGroup as root, so the view can also serve as a fragment container (the app's
        // tab puts a list into R.id.conversationlist when that id is this fragment's).
        FrameLayout root = new FrameLayout(getContext());
        root.addView(listView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        conversations.clear();
        if (uri != null) {
            for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
                if (uri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                    conversations.add(conversation);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static String titleOf(Conversation conversation) {
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : conversation.getTargetId();
    }

    /**
     * The registered provider's summary, the text of a text message, else the type name in
     * brackets.
     */
    @SuppressWarnings("unchecked")
    private static CharSequence summaryOf(Message message) {
        MessageContent content = message.getContent();
        if (content == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        CharSequence summary = provider == null ? null : provider.getContentSummary(content);
        if (summary == null && content instanceof TextMessage) {
            summary = ((TextMessage) content).getContent();
        }
        return summary != null ? summary : "[" + message.getObjectName() + "]";
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Conversation conversation = conversations.get(position);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setText(titleOf(conversation));
            row.addView(title);

            TextView summary = new TextView(context);
            summary.setSingleLine(true);
            summary.setEllipsize(TextUtils.TruncateAt.END);
            summary.setText(summaryOf(conversation.getLatestMessage()));
            row.addView(summary);
            return row;
        }
    }
}
