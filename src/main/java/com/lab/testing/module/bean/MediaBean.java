/*
 * Moves a picked file's path, name, date and size across Android components as a Parcelable.
 * writeToParcel writes the four Strings in one fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.lab.testing.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file picked on the device, returned by the file picker as a Parcelable list under "data".
 * date (last-modified time in milliseconds) and size (bytes) are strings of digits.
 */
public class MediaBean implements Parcelable {

    private String path;
    private String name;
    private String date;
    private String size;

    public MediaBean() {
    }

    public MediaBean(String path, String name, String date, String size) {
        this.path = path;
        this.name = name;
        this.date = date;
        this.size = size;
    }

    /**
     * Reads must mirror writeToParcel field by field. Swapping two reads here without swapping the
     * matching writes there would, for example, put the name into path.
     */
    protected MediaBean(Parcel in) {
        path = in.readString();
        name = in.readString();
        date = in.readString();
        size = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances
     * from a Parcel, so neither its name nor its modifiers can change.
     */
    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        // Returns an array of the given length filled with null, which the Parcel then fills.
        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    /**
     * Zero means the object holds no file descriptors, which holds here because all four fields
     * are Strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here fixes the read order in the Parcel constructor; a null String is
        // written and read back as null.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(date);
        dest.writeString(size);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
