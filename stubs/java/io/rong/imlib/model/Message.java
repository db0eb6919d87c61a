package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/**
 * Stand-in for RongCloud IMLib's Message: the IM library is not available here. A message of one
 * conversation. Message.obtain builds an unsent one; RongIMClient.sendMessage fills in the id,
 * sender and sent time when it keeps it.
 */
public class Message {

    private int messageId;

    private Conversation.ConversationType conversationType;

    private String targetId;

    private String senderUserId;

    private long sentTime;

    private MessageContent content;

    /**
     * A message to targetId in a conversation of the given type, not yet sent.
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public MessageContent getContent() {
        return content;
    }

    /**
     * The value of the content type's @MessageTag, or null when there is no content or no tag.
     */
    public String getObjectName() {
        if (content == null) {
            return null;
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    @Override
    public String toString() {
        return "Message{messageId=" + messageId + ", conversationType=" + conversationType
                + ", targetId=" + targetId + ", senderUserId=" + senderUserId + ", sentTime=" + sentTime
                + ", objectName=" + getObjectName() + "}";
    }
}
