/*
 * Parcelable record for one disk entry, which is a folder or a file according to type, holding
 * identity, location, permission and preview fields filled through setters or rebuilt from a
 * Parcel. Equality and hashing use only runtime class, id, recordID and type, so entries differing
 * in other fields still match. writeToParcel and the protected Parcel constructor form one wire
 * format and must stay in the same field order. CREATOR is the static entry point Android uses to
 * rebuild instances and typed arrays from that format.
 */
package com.lab.testing.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lab.testing.module.bean.base.JRetrofitBaseBean;

import java.util.ArrayList;
import java.util.List;

public class DiskFileBean extends JRetrofitBaseBean implements Parcelable {
    private String id; //文件id
    private String name; //文件名称
    private long size; //文件大小 单位:byte
    private String createDate; //上传时间
    private String userID;//用户Id
    private String empName;//传阅的人 名字
    private String directoryPath;//文件夹名字
    private String lableID;//标签
    private int type; //文件类型 0:文件夹；1:文件
    private String format; //文件格式类型：doc、xlsx...
    private String filePath; //文件路径
    private int resourcesType;//推荐资源类型 1:推荐文件夹 2:推荐文件
    private String md5;//文件的MD5值
    private int isSystem;//是否为系统标准数据 0:否，1:是
    private int fileDataSource; // 文件资源来源 1:空间 2:免费资源 3:培训资料
    private int isConverted;// 是否转换成功  0：否 1：是
    private int rightCode; //权限代码 0:系统权限；-1:个人数据权限
    private String filePreview; //预览文件
    private String imagePath; //封面
    /**
     * recordID starts as "" and recordType as -1 only for beans built with the no-arg constructor;
     * the Parcel constructor overwrites both with whatever was written, which may be null.
     */
    private String recordID = ""; //文件父级文件夹id
    private int recordType = -1;//-1为默认/0为文件夹/2为混合
    /**
     * No default, so it is null on a no-arg bean until setRightCodes is called; after unparceling
     * it is always a fresh list.
     */
    private List<Integer> rightCodes;
    private int isBrowse;//文件是否可以预览  0:否，1:是
    private String parentID;

    /**
     * Public and mutable, unlike the other fields; it travels through the Parcel as the last value
     * but takes no part in equals, hashCode or toString.
     */
    public int thisPosition;

    public DiskFileBean() {}

    @Override
    public String toString() {
        // Prints only name, filePath, isConverted, filePreview and imagePath, so two beans with
        // different ids can print identically.
        return "DiskFileBean{" +
                "name='" + name + '\'' +
                ", filePath='" + filePath + '\'' +
                ", isConverted=" + isConverted +
                ", filePreview='" + filePreview + '\'' +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * Returns the stored list itself, not a copy, so caller edits change this bean; the setter
     * likewise keeps the caller's reference.
     */
    public List<Integer> getRightCodes() {
        return rightCodes;
    }

    public void setRightCodes(List<Integer> rightCodes) {
        this.rightCodes = rightCodes;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getRecordID() {
        return recordID;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRightCode() {
        return rightCode;
    }

    public void setRightCode(int rightCode) {
        this.rightCode = rightCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    public String getLableID() {
        return lableID;
    }

    public void setLableID(String lableID) {
        this.lableID = lableID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(int resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public int getFileDataSource() {
        return fileDataSource;
    }

    public void setFileDataSource(int fileDataSource) {
        this.fileDataSource = fileDataSource;
    }

    public int getIsConverted() {
        return isConverted;
    }

    public void setIsConverted(int isConverted) {
        this.isConverted = isConverted;
    }

    public String getFilePreview() {
        return filePreview;
    }

    public void setFilePreview(String filePreview) {
        this.filePreview = filePreview;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getIsBrowse() {
        return isBrowse;
    }

    public void setIsBrowse(int isBrowse) {
        this.isBrowse = isBrowse;
    }

    /**
     * Two beans are equal when they share the exact runtime class, type, id and recordID, e.g. id
     * "a", recordID "" and type 1 on both, even if names or sizes differ; a subclass instance
     * never equals a plain DiskFileBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DiskFileBean that = (DiskFileBean) o;

        if (type != that.type) {
            return false;
        }
        // A null id or recordID is equal only to a null value in the same field.
        return (id == null ? that.id == null : id.equals(that.id))
                && (recordID == null ? that.recordID == null : recordID.equals(that.recordID));
    }

    @Override
    public int hashCode() {
        // Multiplies the id hash, 31 and the recordID hash, then adds type, with int overflow
        // wrapping; if either id or recordID is null the product is 0, so e.g. id null and type 1
        // gives 1. It stays consistent with equals because it reads the same three fields.
        return (id == null ? 0 : id.hashCode()) * 31 * (recordID == null ? 0 : recordID.hashCode()) + type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: each write here must match a read at the same
        // position in the Parcel constructor, so a new field needs both a write and a read added
        // at the same spot.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.size);
        dest.writeString(this.createDate);
        dest.writeString(this.userID);
        dest.writeString(this.empName);
        dest.writeString(this.directoryPath);
        dest.writeString(this.lableID);
        dest.writeInt(this.type);
        dest.writeString(this.format);
        dest.writeString(this.filePath);
        dest.writeInt(this.resourcesType);
        dest.writeString(this.md5);
        dest.writeInt(this.isSystem);
        dest.writeInt(this.fileDataSource);
        dest.writeInt(this.isConverted);
        dest.writeInt(this.rightCode);
        dest.writeString(this.filePreview);
        dest.writeString(this.imagePath);
        dest.writeString(this.recordID);
        dest.writeInt(this.recordType);
        dest.writeString(this.parentID);
        dest.writeList(this.rightCodes);
        dest.writeInt(this.isBrowse);
        dest.writeInt(this.thisPosition);
    }

    /**
     * Reads in exactly the order writeToParcel writes; one misplaced read would shift every later
     * field into the wrong slot.
     */
    protected DiskFileBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.size = in.readLong();
        this.createDate = in.readString();
        this.userID = in.readString();
        this.empName = in.readString();
        this.directoryPath = in.readString();
        this.lableID = in.readString();
        this.type = in.readInt();
        this.format = in.readString();
        this.filePath = in.readString();
        this.resourcesType = in.readInt();
        this.md5 = in.readString();
        this.isSystem = in.readInt();
        this.fileDataSource = in.readInt();
        this.isConverted = in.readInt();
        this.rightCode = in.readInt();
        this.filePreview = in.readString();
        this.imagePath = in.readString();
        this.recordID = in.readString();
        this.recordType = in.readInt();
        this.parentID = in.readString();
        // A new ArrayList is created first and readList fills it in place, using Integer's class
        // loader for the elements, so rightCodes is never null here.
        this.rightCodes = new ArrayList<Integer>();
        in.readList(this.rightCodes, Integer.class.getClassLoader());
        this.isBrowse = in.readInt();
        this.thisPosition = in.readInt();
    }

    /**
     * Android finds this static field by name to unparcel beans; newArray only allocates an empty
     * typed array of the given size.
     */
    public static final Creator<DiskFileBean> CREATOR = new Creator<DiskFileBean>() {
        @Override
        public DiskFileBean createFromParcel(Parcel source) {
            return new DiskFileBean(source);
        }

        @Override
        public DiskFileBean[] newArray(int size) {
            return new DiskFileBean[size];
        }
    };
}
