/*
 * Lets the user draw a signature, saves it as a JPG and an SVG, and returns it to the calling
 * screen. The pad's listener enables the save and clear buttons after a stroke and disables them
 * after clearing. Saving writes the JPG, hides the signature area and asks the media scanner to
 * index the file. It then sets a result holding PNG bytes and the millisecond timestamp and calls
 * finish, after which the SVG is written to the same directory. Both save helpers report a failed
 * file write by returning false rather than throwing.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.App;
import com.lab.testing.R;
import com.lab.testing.app.JConstants;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.view.signature.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class SignatureActivity extends JBaseHeaderActivity {

    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.save_button)
    Button mSaveButton;
    @BindView(R.id.clear_button)
    Button mClearButton;
    @BindView(R.id.lay_signature)
    LinearLayout lay_signature;

    @Override
    protected int requestLayout() {
        return R.layout.signature_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //头部设置
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.sign);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // The back icon only calls finish, with no setResult, so the caller receives the default
        // canceled result.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
    }

    private void initview() {
        // onSigned enables both buttons and onClear disables both; their state before any stroke
        // comes from the layout.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });
    }

    @OnClick(R.id.save_button)
    void saveClick() {
        // The JPG step also sets the activity result and calls finish(). finish only schedules
        // closing, so the SVG save below still runs.
        if (addJpgSignatureToGallery(mSignaturePad.getSignatureBitmap())) {
            Toast.makeText(this, getString(R.string.signature_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.signature_defeated), Toast.LENGTH_SHORT).show();
        }

        // Its boolean result is ignored; an SVG write failure only shows up as a printed stack
        // trace.
        addSvgSignatureToGallery(mSignaturePad.getSignatureSvg());
    }

    @OnClick(R.id.clear_button)
    void clearClick() {
        mSignaturePad.clear();
    }

    /**
     * Returns the JConstants.PHOTO_DOWNLOAD directory whether or not mkdirs succeeded. mkdirs also
     * returns false when the directory already exists, so the error log appears in that case too.
     */
    public static File getAlbumStorageDir() {
        File file = new File(JConstants.PHOTO_DOWNLOAD);
        if (!file.mkdirs()) {
            Log.e("SignaturePadLab", "Directory not created");
        }
        return file;
    }

    private void getPhoto() throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "SignaturePad");
        new FileOutputStream(file);

    }

    /**
     * 保存JPG签名，并把签名数据返回给调用页面
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // One timestamp both names the file and is sent back as the "time" extra, e.g. 12345
            // gives Signature_12345.jpg and time=12345.
            Long time = System.currentTimeMillis();
            File photo = new File(getAlbumStorageDir(), String.format("Signature_%d.jpg", time));
            saveBitmapToJPG(signature, photo);
            lay_signature.setVisibility(View.GONE);

            scanMediaFile(photo);
            // Nothing after this point throws IOException, so once result is true it stays true.
            result = true;

            //bitmap转byte[]
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The caller receives lossless PNG bytes of the original bitmap, transparency
            // included, not the white-backed JPG.
            signature.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] resultbit = stream.toByteArray();

            //Intent跳转销毁 bitmap 转 byte
            Intent intent = new Intent();
            intent.putExtra("resultbit", resultbit);
            intent.putExtra("time", time);
            setResult(RESULT_OK, intent);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 保存JPG图片
     */
    public void saveBitmapToJPG(Bitmap signature, File photo) throws IOException {
        // JPEG stores no alpha, so the signature is first drawn over a white canvas of the same
        // size; transparent background pixels then come out white.
        Bitmap newBitmap = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(signature, 0, 0, null);
        // openFileOutput takes a bare file name and writes into the app's private files directory
        // in MODE_PRIVATE. Only photo.getName() is used here, not photo's directory.
        OutputStream stream = openFileOutput(photo.getName(), App.getApp().MODE_PRIVATE);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);     //  makes a compressed version of the image (80% quality) and writes to the stream.
        stream.close();
    }

    /**
     * 通知媒体库扫描文件
     */
    private void scanMediaFile(File photo) {
        // Asks the media scanner to index the given path by broadcasting its file URI.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * 保存SVG签名
     */
    public boolean addSvgSignatureToGallery(String svgSignature) {
        boolean result = false;
        try {
            // A fresh currentTimeMillis is read here, so the SVG name can differ from the JPG name
            // written moments earlier.
            File svgFile = new File(getAlbumStorageDir(), String.format("Signature_%d.svg", System.currentTimeMillis()
            ));
            OutputStream stream = new FileOutputStream(svgFile);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            // The finally block closes the file stream even when write throws. The IOException
            // then reaches the outer catch and the method returns false.
            try {
                writer.write(svgSignature);
                writer.close();
                stream.flush();
            } finally {
                stream.close();
            }
            scanMediaFile(svgFile);
            result = true;
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
