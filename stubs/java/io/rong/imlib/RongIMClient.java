package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud IMLib's RongIMClient: no IM server can be had here, so the "connection"
 * is local and messages live in this process's memory only.
 * <ul>
 * <li>connect takes the token the app's server issued for the user. That server makes it
 * "rong-&lt;userId&gt;", so connect("rong-42") connects user "42"; any other non-empty token is
 * taken as the user id itself. An empty token is reported as incorrect.</li>
 * <li>The registered ConnectionStatusListener hears CONNECTED on connect, DISCONNECTED on
 * disconnect and TOKEN_INCORRECT for an empty token.</li>
 * <li>sendMessage keeps the message (it needs a connected user, who becomes the sender);
 * getHistoryMessages and getConversationList answer from the messages the connected user
 * sent. Nothing ever arrives from other users.</li>
 * </ul>
 * All callbacks run at once, on the calling thread.
 */
public class RongIMClient {

    private static final String TOKEN_PREFIX = "rong-";

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static ConnectionStatusListener sConnectionStatusListener;

    private String currentUserId;

    private int lastMessageId;

    private final List<Message> messages = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    /**
     * Connects the user the token belongs to; callback.onSuccess gets that user's id.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            INSTANCE.currentUserId = null;
            reportStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        String userId = token.startsWith(TOKEN_PREFIX) && token.length() > TOKEN_PREFIX.length()
                ? token.substring(TOKEN_PREFIX.length()) : token;
        INSTANCE.currentUserId = userId;
        reportStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId);
        }
    }

    private static void reportStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (sConnectionStatusListener != null) {
            sConnectionStatusListener.onChanged(status);
        }
    }

    /**
     * The id of the connected user, or null when not connected.
     */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        currentUserId = null;
        reportStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * Keeps the message as sent by the connected user: it gets the next message id, the sender
     * and the sent time, then onAttached and onSuccess are called. When no user is connected
     * nothing is kept and onError gets NOT_CONNECTED. pushContent and pushData (the text of the
     * push the receiver would get) have no use without a push service.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (currentUserId == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        message.setMessageId(++lastMessageId);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        messages.add(message);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    /**
     * The connected user's messages of one conversation, newest first: those older than the
     * message with id oldestMessageId (or from the newest when oldestMessageId is 0 or less), at
     * most count of them. Empty when no user is connected.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
            Message message = messages.get(i);
            if (isMine(message) && message.getConversationType() == type
                    && message.getTargetId() != null && message.getTargetId().equals(targetId)
                    && (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId)) {
                result.add(message);
            }
        }
        callback.onSuccess(result);
    }

    /**
     * The connected user's conversations, each with its latest message, the most recent first.
     */
    public List<Conversation> getConversationList() {
        List<Conversation> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (!isMine(message)) {
                continue;
            }
            boolean known = false;
            for (Conversation conversation : result) {
                if (conversation.getConversationType() == message.getConversationType()
                        && conversation.getTargetId().equals(message.getTargetId())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                result.add(new Conversation(message.getConversationType(), message.getTargetId(), message));
            }
        }
        return result;
    }

    private boolean isMine(Message message) {
        return currentUserId != null && currentUserId.equals(message.getSenderUserId());
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * onSuccess gets the connected user's id.
     */
    public abstract static class ConnectCallback extends ResultCallback<String> {

        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        /** A message was sent while no user was connected. */
        NOT_CONNECTED(1);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        /**
         * getValue() is what the app stores in its preferences (JSharedPreferenceUtils.setIMState).
         */
        enum ConnectionStatus {
            CONNECTED(0),
            DISCONNECTED(1),
            TOKEN_INCORRECT(2);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
