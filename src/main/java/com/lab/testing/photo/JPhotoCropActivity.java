/*
 * Cuts the first selected picker image to its centre square, shrinks it to at most OUTPUT_SIZE
 * pixels a side, and saves it as a JPEG in the cache's crop folder. onCreate reads the selection
 * from the JPhotoPicker singleton and closes at once if nothing is selected, and the confirm
 * button runs crop. crop decodes a subsampled bitmap, writes the file, and then replaces the
 * picker's selection with the cropped image before returning it with RESULT_OK. A decode failure
 * or an IOException while writing shows a toast and keeps the screen open with the selection
 * unchanged.
 */
package com.lab.testing.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Crop step of the picker (JPhotoGridActivity, request 103, when JPhotoPicker.isCrop()): the
 * selected image is cut to its centre square, at most OUTPUT_SIZE pixels wide, and saved as a
 * JPEG in the cache. The result carries the cropped image as the only entry of
 * "extra_result_items", as the grid returns its own choice.
 */
public class JPhotoCropActivity extends JBaseHeaderActivity {

    /**
     * Largest side of the saved square, and the short side decode aims to keep: a 3000x4000 photo
     * is decoded at 1500x2000, cut to 1500x1500 and scaled to 800x800.
     */
    private static final int OUTPUT_SIZE = 800;

    private JPhotoPicker imagePicker;
    /**
     * Path of the first selected image, read once in onCreate; crop decodes from it.
     */
    private String imagePath;

    @Override
    protected int requestLayout() {
        return R.layout.activity_photo_crop;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the base header's default icon before the back arrow below is set. That arrow
        // finishes without setting a result, so the caller gets RESULT_CANCELED.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.photo_crop_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imagePicker = JPhotoPicker.getInstance();
        // With nothing to crop the screen closes, and the return keeps the next line from indexing
        // an empty list.
        if (imagePicker.getSelectImageCount() == 0) {
            finish();
            return;
        }
        // Only the first selected image is cropped; any others are dropped when crop replaces the
        // selection.
        imagePath = imagePicker.getSelectedImages().get(0).path;
        ImageView iv_crop_image = ButterKnife.findById(this, R.id.iv_crop_image);
        Glide.with(this).load(imagePath).into(iv_crop_image);
        ButterKnife.findById(this, R.id.btn_crop_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        Bitmap source = decode(imagePath);
        if (source == null) {
            JToastUtils.show(getString(R.string.photo_crop_fail));
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square on the longer axis: for a 1500x2000 bitmap, side is 1500
        // and the cut starts at (0, 250).
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // This step only shrinks: a square of at most OUTPUT_SIZE keeps its own size, so the
        // result can be smaller than 800.
        Bitmap output = side > OUTPUT_SIZE ? Bitmap.createScaledBitmap(square, OUTPUT_SIZE, OUTPUT_SIZE, true) : square;

        File dir = new File(getCacheDir(), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each crop a fresh file name in the shared folder.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            JToastUtils.show(getString(R.string.photo_crop_fail));
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Size and dimensions are read after the finally block has closed the stream, so
        // file.length() counts the whole written JPEG.
        JPhotoBean cropped = new JPhotoBean(file.getAbsolutePath());
        cropped.name = file.getName();
        cropped.size = file.length();
        cropped.width = output.getWidth();
        cropped.height = output.getHeight();
        cropped.mimeType = "image/jpeg";
        // The selection is replaced rather than appended, so the result holds just the cropped
        // image; addSelectedImageItem also notifies the picker's listeners with position 0.
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, cropped, true);

        Intent intent = new Intent();
        // A new list is put in the intent, so later changes to the picker's own list do not alter
        // it.
        intent.putParcelableArrayListExtra("extra_result_items", new ArrayList<>(imagePicker.getSelectedImages()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Decodes at the smallest power-of-two sample that still leaves the short side at least
     * OUTPUT_SIZE, so large photos do not exhaust memory.
     */
    private static Bitmap decode(String path) {
        // A null result makes crop show the failure toast.
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels; for an
        // unreadable file they are -1, which the check below catches.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        if (shortSide <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles only while one more halving would still leave the short side at least
        // OUTPUT_SIZE. A short side of 3000 gives 2 (1500), because 4 would leave 750; any short
        // side below 1600 keeps 1.
        while (shortSide / (sample * 2) >= OUTPUT_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
