package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMKit's IContainerItemProvider: the IM kit is not available here. Draws
 * one item of a list in the chat views.
 */
public interface IContainerItemProvider {

    View newView(Context context, ViewGroup group);

    /**
     * Draws messages of one type K (named by the subclass's @ProviderTag) in the chat view
     * (io.rong.imkit.fragment.ConversationFragment) once registered with
     * RongIM.registerMessageTemplate. The chat view makes each item with newView, fills it with
     * bindView and passes taps to onItemClick; the conversation list shows getContentSummary of
     * the latest message (when it is null the list shows the message's type name).
     */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider {

        public abstract void bindView(View v, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);
    }
}
