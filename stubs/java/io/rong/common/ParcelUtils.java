package io.rong.common;

import android.os.Parcel;

/**
 * Stand-in for RongCloud IMLib's ParcelUtils: the IM library is not available here. Message types
 * (IM.model.OrderInfo) write and read their String fields with it; null is kept as null.
 */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    /**
     * Reads the next String written by writeToParcel, so fields must be read in the order they
     * were written.
     */
    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
