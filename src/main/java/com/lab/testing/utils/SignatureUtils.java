package com.lab.testing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lab.testing.App;

import java.io.File;

/**
 * 签名图片工具：签名页（SignatureActivity）返回后，表单页用它找到签名文件并显示签名
 */
public class SignatureUtils {

    /**
     * SignatureActivity writes the JPG with openFileOutput, i.e. into the app's private files
     * directory under "Signature_&lt;time&gt;.jpg", and returns that time. Given the same name, this
     * returns that file, so the form can upload it when it exists.
     */
    public static File getAlbumStorageDir(String fileName) {
        return new File(App.getApp().getFilesDir(), fileName);
    }

    /**
     * byte[] 转 Bitmap；bytes 为 null 时返回 null
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes == null) {
            return null;
        }
        if (opts != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
