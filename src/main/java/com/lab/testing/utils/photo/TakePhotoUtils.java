package com.lab.testing.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.app.JConstants;
import com.lab.testing.photo.CameraPermissionCompatUtils;
import com.lab.testing.ui.CoAuthenticationActivity;
import com.lab.testing.ui.ExporterDetailActivity;
import com.lab.testing.ui.ImportersDetailActivity;
import com.lab.testing.utils.JToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one image for a company form (licence, logo or seal): a popup at the bottom of the screen
 * offers the album and the camera, the result comes back through the activity's onActivityResult,
 * which hands it on to onActivityResult here. The image is copied into the app's cache, shown in
 * the given ImageView, and its file path is passed to the screen (setSealPath, or setLogoPath for
 * the logo of CoAuthenticationActivity), which uploads that file when the form is saved.
 */
public class TakePhotoUtils {

    private static final int REQUEST_ALBUM = JConstants.REQUEST_APP_PHOTO;
    private static final int REQUEST_CAMERA = JConstants.REQUEST_APP_CAMERA;
    /** Longest side the picked image is shown at. */
    private static final int MAX_PREVIEW_SIZE = 1024;

    private PopupWindow pop;
    /**
     * Which image of CoAuthenticationActivity is picked: 0 the business licence, 1 the logo. The
     * other screens have only one image and leave it 0.
     */
    private int sign = 0;

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void showPop(final Activity activity) {
        View bottomView = View.inflate(activity, R.layout.layout_bottom_dialog, null);
        TextView album = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView camera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView cancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background is needed for touches outside the popup to dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // The screen is dimmed while the popup is open, however it is closed.
        setWindowAlpha(activity, 0.5f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_album) {
                    openAlbum(activity);
                } else if (id == R.id.tv_camera) {
                    openCamera(activity);
                }
                closePopupWindow();
            }
        };
        album.setOnClickListener(listener);
        camera.setOnClickListener(listener);
        if (cancel != null) {
            cancel.setOnClickListener(listener);
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        pop = null;
    }

    private static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * The camera app returns a small copy of the photo in the result (no file is handed to it).
     */
    private static void openCamera(final Activity activity) {
        CameraPermissionCompatUtils.checkCameraPermission(activity, new CameraPermissionCompatUtils.OnCameraPermissionListener() {
            @Override
            public void onGrantResult(boolean granted) {
                if (!granted) {
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(intent, REQUEST_CAMERA);
                }
            }
        });
    }

    /**
     * Results of other requests, cancelled picks and empty results are ignored.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, ImageView imageView) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_ALBUM) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                copy(activity, uri, file);
            } else if (requestCode == REQUEST_CAMERA) {
                Bundle extras = data.getExtras();
                Object photo = extras != null ? extras.get("data") : null;
                if (!(photo instanceof Bitmap)) {
                    return;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            } else {
                return;
            }
        } catch (IOException e) {
            file.delete();
            JToastUtils.show(e.getMessage());
            return;
        }

        Bitmap preview = decodePreview(file.getPath());
        if (preview == null) {
            file.delete();
            return;
        }
        imageView.setImageBitmap(preview);
        deliverPath(activity, file.getPath());
    }

    private static void copy(Activity activity, Uri uri, File file) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Decodes the image at most MAX_PREVIEW_SIZE on its longer side (halving as often as needed),
     * null when the file is not an image.
     */
    private static Bitmap decodePreview(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PREVIEW_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private void deliverPath(Activity activity, String path) {
        if (activity instanceof CoAuthenticationActivity) {
            if (sign == 1) {
                ((CoAuthenticationActivity) activity).setLogoPath(path);
            } else {
                ((CoAuthenticationActivity) activity).setSealPath(path);
            }
        } else if (activity instanceof ExporterDetailActivity) {
            ((ExporterDetailActivity) activity).setSealPath(path);
        } else if (activity instanceof ImportersDetailActivity) {
            ((ImportersDetailActivity) activity).setSealPath(path);
        }
    }
}
