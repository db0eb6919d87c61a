package com.lab.testing.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.lab.testing.utils.JToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State of the image picker shared by JPhotoGridActivity, its adapter, the loader and the crop
 * screen: the loaded images, the selected ones, the file a camera shot is written to, and who
 * wants to hear about selection changes. Multi-select of up to 9 images with a camera cell first;
 * no crop.
 */
public class JPhotoPicker {

    /**
     * Request code JPhotoGridActivity expects for a camera shot.
     */
    public static final int REQUEST_CODE_TAKE = 102;

    private static JPhotoPicker mInstance;

    private boolean multiMode = true;
    private boolean crop = false;
    private boolean showCamera = true;
    private int selectLimit = 9;

    private File takeImageFile;
    private List<JPhotoBean> mImages = new ArrayList<>();
    private ArrayList<JPhotoBean> mSelectedImages = new ArrayList<>();
    private List<OnImageSelectedListener> mImageSelectedListeners = new ArrayList<>();

    private JPhotoPicker() {
    }

    public static JPhotoPicker getInstance() {
        if (mInstance == null) {
            synchronized (JPhotoPicker.class) {
                if (mInstance == null) {
                    mInstance = new JPhotoPicker();
                }
            }
        }
        return mInstance;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    public void setImages(List<JPhotoBean> images) {
        mImages = images == null ? new ArrayList<JPhotoBean>() : images;
    }

    public ArrayList<JPhotoBean> getSelectedImages() {
        return mSelectedImages;
    }

    public int getSelectImageCount() {
        return mSelectedImages.size();
    }

    public boolean isSelect(JPhotoBean item) {
        return mSelectedImages.contains(item);
    }

    public void clearSelectedImages() {
        mSelectedImages.clear();
    }

    /**
     * Forgets everything of the previous pick, listeners included.
     */
    public void clear() {
        mImageSelectedListeners.clear();
        mImages = new ArrayList<>();
        mSelectedImages.clear();
        takeImageFile = null;
    }

    public void addOnImageSelectedListener(OnImageSelectedListener l) {
        if (!mImageSelectedListeners.contains(l)) {
            mImageSelectedListeners.add(l);
        }
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener l) {
        mImageSelectedListeners.remove(l);
    }

    public void addSelectedImageItem(int position, JPhotoBean item, boolean isAdd) {
        if (isAdd) {
            if (!mSelectedImages.contains(item)) {
                mSelectedImages.add(item);
            }
        } else {
            mSelectedImages.remove(item);
        }
        for (OnImageSelectedListener l : new ArrayList<>(mImageSelectedListeners)) {
            l.onImageSelected(position, item, isAdd);
        }
    }

    /**
     * Opens the camera writing to a new file in the public Pictures folder; the result comes back
     * to the activity under requestCode. The file is shared through the app's FileProvider
     * (authority &lt;package&gt;.droidninja.filepicker.provider, as the file picker uses).
     */
    public void takePicture(Activity activity, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            JToastUtils.show("无法打开相机");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        takeImageFile = new File(dir, name);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".droidninja.filepicker.provider", takeImageFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(takeImageFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(takePictureIntent, requestCode);
    }

    /**
     * Tells the media scanner about a new picture so it shows up in the gallery.
     */
    public static void galleryAddPic(Context context, File file) {
        if (file == null) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
    }

    public interface OnImageSelectedListener {
        void onImageSelected(int position, JPhotoBean item, boolean isAdd);
    }
}
