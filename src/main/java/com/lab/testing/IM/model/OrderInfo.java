/*
 * Custom IM message content with the tag order, carrying an order id, an order number and a
 * description. The fields travel two ways: encode and the byte-array constructor turn them into
 * and back from a UTF-8 JSON object with the keys orderId, orderNum and orderDesc, while
 * writeToParcel, CREATOR and the Parcel constructor pass them through a Parcel in one fixed order.
 * setOrderInfo builds an instance directly from the three values.
 */
package com.lab.testing.IM.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 订单信息
 */
@MessageTag(value = "order", flag = 3)
public class OrderInfo extends MessageContent {

    private String orderId;//订单id

    private String orderNum;//订单编号

    private String orderDesc;

    private static class userDataBean {
        private String name;
        private String useUl;
        private String userid;
    }

    /**
     * Builds a message in one call; each argument is stored as given, null included.
     */
    public static OrderInfo setOrderInfo(String orderId,String orderNum,String orderDesc) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.orderId = orderId;
        orderInfo.orderNum = orderNum;
        orderInfo.orderDesc = orderDesc;
        return orderInfo;
    }

    @Override
    public byte[] encode() {
        // These keys must match the ones the byte-array constructor reads, or a decoded message
        // comes back with null fields.
        JSONObject obj = new JSONObject();
        obj.put("orderId",orderId);
        obj.put("orderNum",orderNum);
        obj.put("orderDesc",orderDesc);

        try {
            // UTF-8 is a standard charset that every Java platform supports, so in practice the
            // JSON bytes are returned and the null return below is not reached.
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public OrderInfo(byte[] data) {
        super(data);

        // Any failure while decoding or parsing is caught and printed, and each field that had not
        // yet been set stays null.
        try {
            JSONObject dataJson = JSON.parseObject(new String(data, "UTF-8"));
            setOrderId(dataJson.getString("orderId"));
            setOrderNum(dataJson.getString("orderNum"));
            setOrderDesc(dataJson.getString("orderDesc"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OrderInfo() {
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must be the same as the read order in the Parcel constructor, because a
        // Parcel is read back in sequence.
        ParcelUtils.writeToParcel(dest, orderId);
        ParcelUtils.writeToParcel(dest, orderNum);
        ParcelUtils.writeToParcel(dest, orderDesc);
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public OrderInfo(Parcel in) {
        orderId = ParcelUtils.readFromParcel(in);//该类为工具类，消息属性
        orderNum = ParcelUtils.readFromParcel(in);//该类为工具类，消息属性
        orderDesc = ParcelUtils.readFromParcel(in);
    }
}
