package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's Conversation: the IM library is not available here. One
 * conversation of the in-memory message store (RongIMClient): its type, the other side's id and
 * the latest message kept for it.
 */
public class Conversation {

    /**
     * Kinds of conversation. getName() is the lower-case name used as a query key in the
     * conversation-list URI and as the last path segment of the conversation URI
     * (rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=..).
     */
    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group"),
        DISCUSSION("discussion"),
        SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * The type whose getName() equals the given name (ignoring case), or null.
         */
        public static ConversationType fromName(String name) {
            for (ConversationType type : values()) {
                if (type.name.equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    private final ConversationType conversationType;

    private final String targetId;

    private final Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }
}
