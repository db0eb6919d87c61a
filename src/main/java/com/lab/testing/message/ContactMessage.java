package com.lab.testing.message;

import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 名片消息: a chat message carrying one contact's card (user id, name and portrait URL), as
 * picked from the users an IContactCardInfoProvider supplies. IContactCardClickListener gets it
 * when the card is tapped.
 */
@MessageTag(value = "contact_card", flag = 3)
public class ContactMessage extends MessageContent {

    private String id;//名片用户id

    private String name;//名片用户名

    private String imgUrl;//名片头像

    /**
     * Returns a new card for the given user; no existing instance is changed.
     */
    public static ContactMessage obtain(String id, String name, String imgUrl) {
        ContactMessage message = new ContactMessage();
        message.id = id;
        message.name = name;
        message.imgUrl = imgUrl;
        return message;
    }

    public ContactMessage() {
    }

    /**
     * Serializes the card as one UTF-8 JSON object with keys id, name and imgUrl; the byte[]
     * constructor reads the same keys.
     */
    @Override
    public byte[] encode() {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("name", name);
        obj.put("imgUrl", imgUrl);
        try {
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the output of encode. A malformed payload leaves the fields null instead of
     * throwing.
     */
    public ContactMessage(byte[] data) {
        super(data);
        try {
            JSONObject dataJson = JSONObject.parseObject(new String(data, "UTF-8"));
            id = dataJson.getString("id");
            name = dataJson.getString("name");
            imgUrl = dataJson.getString("imgUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, name, imgUrl; the Parcel constructor reads in the same order.
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, imgUrl);
    }

    public ContactMessage(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        imgUrl = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<ContactMessage> CREATOR = new Creator<ContactMessage>() {
        @Override
        public ContactMessage createFromParcel(Parcel in) {
            return new ContactMessage(in);
        }

        @Override
        public ContactMessage[] newArray(int size) {
            return new ContactMessage[size];
        }
    };
}
