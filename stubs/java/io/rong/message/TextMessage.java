package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for RongCloud IMLib's text message: the IM library is not available here. The plain
 * text message that the stand-in chat view (io.rong.imkit.fragment.ConversationFragment) sends.
 * encode() gives the text as UTF-8 bytes.
 */
@MessageTag(value = "text", flag = 3)
public class TextMessage extends MessageContent {

    private String content;

    public static TextMessage obtain(String content) {
        TextMessage message = new TextMessage();
        message.content = content;
        return message;
    }

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        super(data);
        content = new String(data, StandardCharsets.UTF_8);
    }

    protected TextMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // RongCloud's TextMessage encodes a JSON object holding the content, and its byte[]
        // constructor parses one; this stub uses bare text both ways.
        return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
