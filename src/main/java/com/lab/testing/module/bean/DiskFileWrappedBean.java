/*
 * Pairs one folder bean with a filtered list of its child folders and carries both across a
 * Parcel. The public constructor applies the filtering; the Parcel constructor restores the stored
 * list unchanged.
 */
package com.lab.testing.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Lists;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class DiskFileWrappedBean implements Parcelable {
    private DiskFileBean dir; // 当前文件夹
    private List<DiskFileBean> childDirs; // 子文件夹

    /**
     * Keeps only children whose type is 0 and whose rightCode is 0 or -1; a null or empty input
     * leaves childDirs null, while a non-empty input with no match yields an empty list. No
     * scheduler is set, so the pipeline runs synchronously and the list is complete when the
     * constructor returns; the input list itself is not kept.
     */
    public DiskFileWrappedBean(DiskFileBean dir, List<DiskFileBean> childs) {
        this.dir = dir;

        if (null != childs && childs.size() > 0) {
            Observable.from(childs)
                    .filter(new Func1<DiskFileBean, Boolean>() {
                        @Override
                        public Boolean call(DiskFileBean sub) {
                         return sub.getType() == 0;
                        }
                    })
                    .filter(new Func1<DiskFileBean, Boolean>() {
                        @Override
                        public Boolean call(DiskFileBean sub) {
                            return sub.getRightCode() == 0 || sub.getRightCode() == -1;
                        }
                    })
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Creating the list in doOnSubscribe makes it exist before the first
                            // element reaches add, and even when every element is filtered out.
                            DiskFileWrappedBean.this.childDirs = Lists.newArrayList();
                        }
                    })
                    .subscribe(new Action1<DiskFileBean>() {
                        @Override
                        public void call(DiskFileBean sub) {
                            DiskFileWrappedBean.this.childDirs.add(sub);
                        }
                    });
        }


    }

    public DiskFileBean getDir() {
        return dir;
    }

    public List<DiskFileBean> getChildDirs() {
        return childDirs;
    }

    public void setChildDirs(List<DiskFileBean> childDirs) {
        this.childDirs = childDirs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.dir, flags);
        // writeTypedList pairs with createTypedArrayList and DiskFileBean.CREATOR in the Parcel
        // constructor, while dir uses writeParcelable, read back with DiskFileBean's class loader.
        dest.writeTypedList(this.childDirs);
    }

    protected DiskFileWrappedBean(Parcel in) {
        this.dir = in.readParcelable(DiskFileBean.class.getClassLoader());
        this.childDirs = in.createTypedArrayList(DiskFileBean.CREATOR);
    }

    public static final Creator<DiskFileWrappedBean> CREATOR = new Creator<DiskFileWrappedBean>() {
        @Override
        public DiskFileWrappedBean createFromParcel(Parcel source) {
            return new DiskFileWrappedBean(source);
        }

        @Override
        public DiskFileWrappedBean[] newArray(int size) {
            return new DiskFileWrappedBean[size];
        }
    };
}
