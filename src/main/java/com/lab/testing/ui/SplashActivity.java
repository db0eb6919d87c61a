package com.lab.testing.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JSharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run permission screen, opened by WelcomeActivity.onStart while
 * JSharedPreferenceUtils.hasShowedPermissions() is false. It explains the permissions the app
 * uses, asks for those not yet granted, then sets the flag and finishes; WelcomeActivity, still
 * underneath, starts again and goes on to login or the main screen. The answers themselves do
 * not matter here: each feature asks again when it needs its permission.
 */
public class SplashActivity extends JBaseHeaderActivity {

    private static final int REQUEST_PERMISSIONS = 100;

    /**
     * Location (inspection address picker), phone (call the service line, device state),
     * camera and storage (photos, documents, downloads).
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected int requestLayout() {
        return R.layout.activity_splash_permission;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarVisible(false);
        setStatusBarBackgroundAlpha(0f);
        setActionBarBackgroundAlpha(0f);
        ButterKnife.findById(this, R.id.btn_splash_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAppPermissions();
            }
        });
    }

    private void requestAppPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            done();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            done();
        }
    }

    private void done() {
        JSharedPreferenceUtils.setHasShowedPermissions();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving with back would only bring WelcomeActivity up again, which reopens this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
