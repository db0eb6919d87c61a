/*
 * Shows a dialog-styled screen that offers an app update, described by a VersionBean.DataBean
 * passed in the intent under "data", and hands the download to APKDownloadActivity. launch builds
 * that intent. onStart reads the bean, sizes the content column to the width of the update image,
 * and relabels the confirm button to install-now when ApkUpdateUtils finds a file for that
 * version. A confirm tap requests storage permission and checks the network. On wifi, or on mobile
 * data after the user agrees, it calls start2Download, which passes on the URL and version and
 * finishes. The lifecycle exits and the cancel button set JConstants.IS_UPDATA_FINISH to true.
 */
package com.lab.testing.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.app.JConstants;
import com.lab.testing.module.bean.VersionBean;
import com.lab.testing.utils.ApkUpdateUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.NetWorkStateUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class UpdateDiaActivity extends RxAppCompatActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.updata_description)
    TextView updateDescription;
    @BindView(R.id.updata_confirm)
    TextView updateConfirm;
    /**
     * Null when the activity is started without a "data" extra. In that case the back key closes
     * the screen normally.
     */
    private VersionBean.DataBean updateInfoBean;
    /**
     * Non-null when ApkUpdateUtils.fileHasExists finds a file for the offered version. That result
     * only changes the confirm label.
     */
    private File file;
    /**
     * True while a permission or download attempt is pending. Every branch that ends without
     * starting the download resets it to false.
     */
    private boolean canDown;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgarding);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreate, so the extra is re-read and the existing-file
        // check repeated each time the screen becomes visible.
        initDate();
    }

    private void initDate() {

        updateInfoBean = (VersionBean.DataBean) getIntent().getSerializableExtra("data");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's dimensions into options without allocating a bitmap; outWidth
        // then holds its width in pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.update, options);
        int drawableWidth = options.outWidth;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the column is exactly as wide as the image
        // and wraps its content in height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(drawableWidth, -2);
        ll.setLayoutParams(layoutParams);
        // Lets long release notes scroll inside the fixed-size description view.
        updateDescription.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (updateInfoBean != null) {
            file = ApkUpdateUtils.fileHasExists(updateInfoBean.getVersionNo());
            if (file != null)
                updateConfirm.setText(getString(R.string.install_Now));
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The flag is also set on stop, so leaving by any route marks the update prompt as
        // finished.
        JConstants.IS_UPDATA_FINISH = true;
    }


    @Override
    public void onBackPressed() {
        JConstants.IS_UPDATA_FINISH = true;
        // With update info present, the back key does not close the screen; it only shows a toast,
        // so the user has to use the cancel button.
        if (updateInfoBean != null)
            JToastUtils.show(getString(R.string.update));
        else
            super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JConstants.IS_UPDATA_FINISH = true;
        // Records that the update prompt has been shown.
        ApkUpdateUtils.setHasShow(true);
    }

    @OnClick({R.id.tv_update_go_web,R.id.updata_cancle, R.id.updata_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updata_confirm:
                // A tap starts the permission request; further taps do nothing until that attempt
                // ends without a download.
                if (!canDown) {
                    canDown = true;
                    // RxPermissions emits a Boolean grant result. doOnNext turns a denial into an
                    // error, so a denial lands in the error action below instead of the success
                    // action.
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .doOnNext(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (!aBoolean) {
                                        // Exceptions.propagate wraps the Throwable in a
                                        // RuntimeException. The error action shows its message
                                        // through JThrowableUtils.toMessage.
                                        throw Exceptions.propagate(new Throwable(getString(R.string.fail_download)));
                                    }
                                }
                            }).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            // 1: wifi, 0: mobile network
                            if (NetWorkStateUtils.getNetState(UpdateDiaActivity.this) == 1) {
                                start2Download();
                            } else if (NetWorkStateUtils.getNetState(UpdateDiaActivity.this) == 0) {
                                AlertDialog.Builder builde = new AlertDialog.Builder(UpdateDiaActivity.this)
                                        .setTitle(getString(R.string.confirm_download))
                                        .setMessage(getString(R.string.mobile_network))
                                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Stores the user's consent to use mobile data
                                                // before starting the download.
                                                JSharedPreferenceUtils.setMobileNetAvailable(true);
                                                start2Download();
                                            }
                                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                JSharedPreferenceUtils.setMobileNetAvailable(false);
                                                canDown = false;
                                                dialog.dismiss();
                                            }
                                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                // Dismissing the dialog with back or an outside tap
                                                // also re-enables the confirm button.
                                                canDown = false;
                                            }
                                        });
                                builde.create().show();
                            } else {
                                JToastUtils.show(getString(R.string.network_error));
                                canDown = false;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            JToastUtils.show(JThrowableUtils.toMessage(throwable));
                            // Clears the guard so the user can tap confirm again after a denial or
                            // other failure.
                            canDown = false;
                        }
                    });
                }

                break;
            case R.id.updata_cancle:


                // Sets the flag before finishing; onStop and onDestroy set it again.
                JConstants.IS_UPDATA_FINISH = true;
                finish();
                break;
            case R.id.tv_update_go_web:
                // Opens a fixed download web page in whatever app handles ACTION_VIEW for that
                // URI.
                Uri uri = Uri.parse("http://downloads.example/api/AppDown/index.html");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
        }
    }

    /**
     * Stores the bean under "data", which initDate reads back with getSerializableExtra.
     */
    public static void launch(Context context, VersionBean.DataBean check) {
        Intent intent = new Intent();
        intent.setClass(context, UpdateDiaActivity.class);
        intent.putExtra("data", check);
        context.startActivity(intent);
    }


    /**
     * Reads the URL and version from updateInfoBean, so it needs a non-null bean. It finishes this
     * screen so that the download activity replaces it, and onStop and onDestroy then set the
     * flag.
     */
    public void start2Download() {
        Intent intent = new Intent();
        intent.putExtra("url", updateInfoBean.getVersionUrl());
        intent.putExtra("newVersion", updateInfoBean.getVersionNo());
        intent.setClass(this, APKDownloadActivity.class);
        startActivity(intent);
        finish();
    }
}
