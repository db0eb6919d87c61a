/*
 * Shows a private conversation screen for a peer whose id and title are read from query parameters
 * of the launching intent's data URI, then asks the IM client for that peer's history messages and
 * writes them to the log. onCreate first lets the base header activity build the layout named by
 * requestLayout, then reconfigures the header: a visible text title with no arrow or click
 * handler, an opaque status bar over a transparent action bar, and a back icon that finishes the
 * activity. The history request is asynchronous, so its result arrives later in the callback,
 * after onCreate has returned.
 */
package com.lab.testing.IM;

import android.os.Bundle;
import android.view.View;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ConversationActivity extends JBaseHeaderActivity {

    @Override
    protected int requestLayout() {
        return R.layout.activity_conversation;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default navigation icon is cleared first so the back icon set a few lines below is
        // the only one shown.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both values come from the intent's data URI, so the activity has to be opened with a URI
        // that carries targetId and title query parameters; a parameter that is absent yields
        // null.
        String targetId = getIntent().getData().getQueryParameter("targetId");
        String title = getIntent().getData().getQueryParameter("title");
        setTitle(title);

        RongIMClient.getInstance()
                .getHistoryMessages(
                        Conversation.ConversationType.PRIVATE,
                        targetId,
                        12,
                        1000, new RongIMClient.ResultCallback<List<Message>>() {

                            @Override
                            public void onSuccess(List<Message> messages) {
                                // The fetched list is only logged; nothing in this activity puts
                                // it on screen.
                                JLogUtils.e("消息", messages.toString());
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
    }
}
