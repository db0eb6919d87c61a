package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Stand-in for RongCloud IMLib's MessageContent: the IM library is not available here. Base of
 * every message type (IM.model.OrderInfo, message.ContactMessage, io.rong.message.TextMessage).
 * A type serializes itself with encode() and reads the same bytes back in its byte[] constructor;
 * it is also Parcelable.
 */
public abstract class MessageContent implements Parcelable {

    protected MessageContent() {
    }

    /**
     * Subclasses decode the bytes themselves, in their own constructor.
     */
    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
