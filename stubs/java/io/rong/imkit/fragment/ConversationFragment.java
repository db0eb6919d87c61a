/*
 * Chat view that rebuilds its message list from the in-memory history of the conversation named by
 * the host activity's URI, and sends typed text through RongIM. Unlike the library's
 * ConversationFragment, it has no voice, emoji or plugin input.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for RongCloud IMKit's chat view: no IM server can be had here, so it shows the messages
 * the RongIMClient stand-in keeps in memory for one conversation, oldest first, and sends new text
 * messages (TextMessage) through RongIM.sendMessage. Put it in the app's chat screen
 * (IM.ConversationActivity's layout); the conversation comes from that activity's data URI
 * rong://&lt;package&gt;/conversation/&lt;type name&gt;?targetId=..&amp;title=.. as RongIM.startConversation
 * builds it.
 * A message whose type has a provider registered with RongIM.registerMessageTemplate is drawn by
 * that provider (placed as its @ProviderTag says) and taps on it go to the provider's onItemClick;
 * a text message shows its text, any other its type name. Own messages sit on the right, under
 * the sender's name. Views are built in code.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;

    private String targetId;

    private final List<Message> messages = new ArrayList<>();

    private BaseAdapter adapter;

    private EditText input;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (data != null) {
            conversationType = Conversation.ConversationType.fromName(data.getLastPathSegment());
            targetId = data.getQueryParameter("targetId");
        }

        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        listView.setDivider(null);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                IContainerItemProvider.MessageProvider provider = providerOf(message);
                if (provider != null) {
                    provider.onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setId(android.R.id.button1);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Sends the typed text; empty text, or a screen opened without a conversation, sends nothing.
     */
    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || conversationType == null || targetId == null) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                input.setText("");
                refresh();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getContext(), "发送失败: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refresh() {
        if (adapter == null || conversationType == null || targetId == null) {
            return;
        }
        // Loads the whole history at each refresh, which runs on view creation, on resume and
        // after a sent message, so other users' new messages appear only then; the library loads
        // history in pages and adds received messages as they arrive.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, 0, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> result) {
                        messages.clear();
                        messages.addAll(result);
                        Collections.reverse(messages);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private static IContainerItemProvider.MessageProvider providerOf(Message message) {
        MessageContent content = message.getContent();
        return content == null ? null : RongIM.getMessageTemplate(content.getClass());
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Message message = messages.get(position);
            MessageContent content = message.getContent();
            IContainerItemProvider.MessageProvider provider = providerOf(message);
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            boolean centered = tag != null && tag.centerInHorizontal();
            boolean showSender = tag == null || tag.showPortrait();
            String currentUserId = RongIMClient.getInstance().getCurrentUserId();
            boolean mine = currentUserId != null && currentUserId.equals(message.getSenderUserId());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(centered ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);

            // Only the name, or the user id when no name is known, is shown above the message,
            // with no portrait as in the library.
            if (showSender) {
                TextView sender = new TextView(context);
                UserInfo info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
                sender.setText(info != null && !TextUtils.isEmpty(info.getName())
                        ? info.getName() : message.getSenderUserId());
                row.addView(sender);
            }

            View body;
            if (provider != null) {
                body = provider.newView(context, row);
                provider.bindView(body, position, content, UIMessage.obtain(message));
            } else {
                TextView text = new TextView(context);
                text.setText(content instanceof TextMessage
                        ? ((TextMessage) content).getContent() : "[" + message.getObjectName() + "]");
                body = text;
            }
            row.addView(body);
            return row;
        }
    }
}
