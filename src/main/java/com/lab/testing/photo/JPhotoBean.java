/*
 * Carries one image's metadata (path, size, dimensions, MIME type, add time and identifiers)
 * between the MediaStore loader, the picker and other activities. Callers fill the fields
 * directly. Two beans compare equal by path and add time. The bean travels in Intents as a
 * Parcelable. writeToParcel and the Parcel constructor are a pair that write and read the fields
 * in the same sequence, so a field added to one must be added at the same position in the other.
 */
package com.lab.testing.photo;

import android.os.Parcel;
import android.os.Parcelable;

public class JPhotoBean implements Parcelable {
    public String resourceId;
    public String path;
    public String filePreview;
    public String mimeType;
    public String timeLength;
    public String name;
    public String id;
    public String isConverted;
    public long size;
    /**
     * Filled by JPhotoDataLoader from MediaStore DATE_ADDED, and half of the equality key together
     * with path.
     */
    public long addTime;
    public int width;
    public int height;
    public int flag;
    public String md5Code;
    /**
     * JPhotoDataLoader sets 0 for gallery rows, and the camera beans built in JPhotoGridActivity
     * keep the int default, which is also 0.
     */
    public int sourceType;
    public JPhotoBean() {
    }
    /**
     * Used where only a file is known; every other field keeps its default of null or 0.
     */
    public JPhotoBean(String path){
        this.path = path;
    }
    public JPhotoBean(String path,String md5Code){
        this.path = path;
        this.md5Code = md5Code;
    }
    public String toString(){
       return "JPhotoBean{" +
               "id=" + id +
               ", resourceId='" + resourceId + '\'' +
               ", name='" + name + '\'' +
               ", path='" + path + '\'' +
               ", filePreview='" + filePreview + '\'' +
               ", isConverted='" + isConverted + '\'' +
               ", size=" + size +
               ", width=" + width +
               ", height=" + height +
               ", mimeType='" + mimeType + '\'' +
               ", addTime=" + addTime +
               ", timeLength='" + timeLength + '\'' +
               ", flag=" + flag +
               ", md5Code='" + md5Code + '\'' +
               ", sourceType='" + sourceType + '\'' +
               '}';
    }

    /**
     * 路径（忽略大小写）与添加时间都相同时视为相等
     */
    public boolean equals(Object o) {
        // For example, paths "/DCIM/a.JPG" and "/dcim/a.jpg" both with addTime 1500 are equal,
        // while the same path with addTime 1501 is not.
        try {
            final JPhotoBean jPhotoBean = (JPhotoBean) o;
            return this.path.equalsIgnoreCase(jPhotoBean.path)&&this.addTime==jPhotoBean.addTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Reached when the argument is not a JPhotoBean: the cast throws, the trace is printed,
        // and Object.equals compares identity, so any other type gives false.
        return super.equals(o);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format and must match the read order in JPhotoBean(Parcel)
        // exactly.
        dest.writeString(this.id);
        dest.writeString(this.resourceId);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.filePreview);
        dest.writeString(this.isConverted);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.mimeType);
        dest.writeLong(this.addTime);
        dest.writeString(this.timeLength);
        dest.writeInt(this.flag);
        dest.writeString(this.md5Code);
        dest.writeInt(this.sourceType);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a mismatch would assign later values to
     * the wrong fields.
     */
    protected JPhotoBean(Parcel in) {
        this.id = in.readString();
        this.resourceId = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        this.filePreview = in.readString();
        this.isConverted = in.readString();
        this.size = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mimeType = in.readString();
        this.addTime = in.readLong();
        this.timeLength = in.readString();
        this.flag = in.readInt();
        this.md5Code = in.readString();
        this.sourceType = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Intent extras such as the extra_result_items list use
     * it to rebuild beans on the receiving side.
     */
    public static final Creator<JPhotoBean> CREATOR = new Creator<JPhotoBean>() {
        @Override
        public JPhotoBean createFromParcel(Parcel source) {
            return new JPhotoBean(source);
        }

        @Override
        public JPhotoBean[] newArray(int size) {
            return new JPhotoBean[size];
        }
    };
}
