/*
 * Lets the user attach one payment voucher picture and upload it to whichever of six server
 * endpoints the launching intent selects. onCreate copies the target ids from intent extras. The
 * upload area and the preview image open a bottom popup that starts the gallery or camera picker,
 * and onActivityResult stores the chosen path in voucherImgPath and switches the screen between
 * its empty and picked states. The finish button, enabled only while a non-empty path is held,
 * calls finishSave, which picks one submit method from tail and the first non-empty id and posts a
 * multipart body. The submit methods differ in endpoint, form fields and broadcast action, but
 * handle replies the same way: on success they toast, broadcast and close every activity
 * registered with FinishActivityManager, and two result codes send the user back to login.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.widget.ProgressManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Fields fall into three groups: views bound from the layout, the picked picture path, and target
 * ids copied from the launching intent. The target ids decide which endpoint finishSave uses.
 */
public class UpdateVoucherActivity extends JBaseHeaderActivity {

    /**
     * Disabled whenever voucherImgPath is empty (in onCreate, in cancleImage, and on an empty
     * picker result), so finishSave is reached only after a picture path has been stored.
     */
    @BindView(R.id.btn_finish)
    Button btn_finish;
    /**
     * Title text switched between the empty-state and picked-state strings by cancleView and
     * succeedView.
     */
    @BindView(R.id.txt_update_title)
    TextView txt_update_title;
    @BindView(R.id.txt_update_describe)
    TextView txt_update_describe;
    /**
     * Preview of the picked picture, visible only in the picked state; tapping it reopens the
     * source popup so the picture can be replaced.
     */
    @BindView(R.id.image_voucher)
    ImageView image_voucher;
    /**
     * Upload area shown in the empty state; tapping it opens the source popup.
     */
    @BindView(R.id.lay_update)
    LinearLayout lay_update;
    /**
     * Cancel icon, visible only in the picked state; tapping it runs cancleImage.
     */
    @BindView(R.id.img_cancle)
    ImageView img_cancle;
    /**
     * Current bottom popup. Each showPop call replaces it, and closePopupWindow sets it back to
     * null once it is dismissed.
     */
    private PopupWindow pop;
    /**
     * Passed to the gallery picker. onActivityResult reads only the first returned item, so
     * raising this value alone would not upload more pictures.
     */
    private int maxSelectNum = 1;// 图片最大可选数量
    private String certificateQuotationId;
    /**
     * Stays empty unless the intent carries a voucherId extra; judgeVoucher adds it to a request
     * only when it is non-empty.
     */
    private String voucherId = "";
    /**
     * Local path of the picked picture, where null or empty means nothing is picked.
     * onActivityResult writes it, cancleImage clears it and finishSave reads it.
     */
    private String voucherImgPath;
    /**
     * Rebuilt from voucherImgPath on every finishSave call; the submit methods attach it only if
     * it exists on disk.
     */
    private File voucherFile;
    /**
     * Zero sends finishSave down the quotation, monthly or merged-order chain; any other value
     * selects the tail payment upload by orderId.
     */
    private int tail = 0;
    private String orderId = "";
    private String taskId = "";
    /**
     * finishSave checks the ids in a fixed order: inspectQuotationId, testQuotationId,
     * certificateQuotationId, monthlyStatementId, then orderIds. The first non-empty one decides
     * the endpoint, and the rest are ignored.
     */
    private String inspectQuotationId;
    private String testQuotationId;
    private String monthlyStatementId = "";
    private String orderIds = "";


    /**
     * Layout resource returned to JBaseHeaderActivity; every view id bound above must exist in it.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_update_voucher;
    }

    /**
     * Sets up the header bar, registers the activity, copies the launching intent's extras into
     * fields and sets the initial state of the finish button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearNavigationIcon();

        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.payment));

        setTitleArrowVisible(false);
        setTitleClickListener(null);

        // The action bar stays visible but fully transparent, while the status bar background is
        // fully opaque.
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // The back arrow only finishes this screen, so a picked but unsubmitted picture is
        // dropped.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This registration pairs with the finishAllActivity call in each success handler, so this
        // screen is closed together with the other registered activities after an upload.
        FinishActivityManager.getManager().addActivity(this);

        // getStringExtra returns null for a missing extra, so this field and the ones below can
        // end up null rather than empty; every later check tests for both.
        inspectQuotationId = getIntent().getStringExtra("inspectQuotationId");

        testQuotationId = getIntent().getStringExtra("testQuotationId");

        certificateQuotationId = getIntent().getStringExtra("certificateQuotationId");
        // A missing tail extra gives 0, which selects the quotation, monthly or merged-order chain
        // in finishSave.
        tail = getIntent().getIntExtra("tail", 0);
        orderId = getIntent().getStringExtra("orderId");
        taskId = getIntent().getStringExtra("taskId");
        monthlyStatementId = getIntent().getStringExtra("monthlyStatementId");
        orderIds = getIntent().getStringExtra("orderIds");

        // voucherImgPath has not been set yet on a newly created instance, so this branch leaves
        // finish disabled until onActivityResult stores a path.
        if (voucherImgPath == null || voucherImgPath.equals("")) {
            btn_finish.setEnabled(false);
        } else {
            btn_finish.setEnabled(true);
        }

        // The hasExtra guard keeps the empty default when no voucherId is passed, so a missing
        // extra does not replace it with null.
        if (getIntent().hasExtra("voucherId")) {
            voucherId = getIntent().getStringExtra("voucherId");
        }
    }

    /**
     * The empty upload area and the preview image open the same popup, so the user picks a picture
     * the same way whether or not one is already held.
     */
    @OnClick(R.id.lay_update)
    void updateImage() {
        showPop();
    }

    @OnClick(R.id.image_voucher)
    void updatePayImage() {
        showPop();
    }

    /**
     * Drops the picked picture: clears the path, disables finish, points the preview at an empty
     * model and restores the empty-state layout through cancleView.
     */
    @OnClick(R.id.img_cancle)
    void cancleImage() {
        voucherImgPath = "";
        btn_finish.setEnabled(false);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loading an empty model replaces the earlier request, so the old picture is no longer
        // drawn; the preview is hidden by cancleView right after anyway.
        Glide.with(this).load("").apply(options).into(image_voucher);
        cancleView();
    }

    /**
     * 完成
     */
    @OnClick(R.id.btn_finish)
    void finishSave() {
        // A File is built even when no path is held, so the submit methods always get a non-null
        // argument. Their exists() check then decides whether a file part is added.
        if (voucherImgPath != null && !voucherImgPath.equals("")) {
            voucherFile = new File(voucherImgPath);
        } else {
            voucherFile = new File("");
        }
        // Example: with tail 0, inspectQuotationId null, testQuotationId "T1" and
        // monthlyStatementId "M1", only finishTestSUb runs, because the chain stops at the first
        // non-empty id. If all five ids are null or empty, nothing is sent and no progress
        // indicator appears.
        if (tail == 0) {
            if (inspectQuotationId != null && !inspectQuotationId.equals("")) {
                finishSUb(voucherFile);
            } else if (testQuotationId != null && !testQuotationId.equals("")) {
                finishTestSUb(voucherFile);
            } else if (certificateQuotationId != null && !certificateQuotationId.equals("")) {
                finishCoctSUb(voucherFile);
            } else if (monthlyStatementId != null && !monthlyStatementId.equals("")) {
                MonthlySUb(voucherFile, monthlyStatementId);
            } else if (orderIds != null && !orderIds.equals("")) {
                MergeSUb(voucherFile, orderIds);
            }

        } else {
            // Any non-zero tail ignores every quotation, monthly and merge id and uploads against
            // orderId alone.
            TailmoneySUb(voucherFile);
        }
    }

    /**
     * 弹出拍照选择框
     */
    private void showPop() {
        // Each call inflates a new bottom sheet and replaces pop. The album, camera and cancel
        // rows share one listener that branches on the clicked view's id.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with outside-touchable and focusable, lets a touch
        // outside the popup dismiss it, and that dismissal runs the dismiss listener below.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the whole activity window to half opacity while the popup is up. Only the dismiss
        // listener restores full opacity, so every way of closing the popup has to go through
        // dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);


        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view at the bottom with zero offsets, so the sheet spans the
        // screen width along the bottom edge.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener paramsOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Album and camera both start the picker for a result with request code 188, the
                // value onActivityResult matches. The cancel row matches no case and only reaches
                // closePopupWindow below.
                switch (v.getId()) {

                    case R.id.tv_album:
                        // The gallery is limited to images, with at least one and at most
                        // maxSelectNum items, shown four per row.
                        PictureSelector.create(UpdateVoucherActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(2)// 多选 or 单选
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(UpdateVoucherActivity.this)
                                .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .forResult(188);
                        break;
                }
                // Runs for every row, so the popup closes and the window opacity is restored
                // before any picker result comes back.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(paramsOnClickListener);
        mCamera.setOnClickListener(paramsOnClickListener);
        mCancel.setOnClickListener(paramsOnClickListener);
    }

    /**
     * 关闭popWindiw
     */
    public void closePopupWindow() {
        // Dismisses the popup only if it is showing and then forgets it; with no popup, or one
        // already dismissed, the call does nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 188 is handled; results with other codes fall through the switch
        // without changing anything.
        super.onActivityResult(requestCode, resultCode, data);
        String imgPath = "";
        switch (requestCode) {
            //图片选择
            case 188:
                // A null data intent leaves the current picture, texts and button state untouched.
                if (data == null) {
                    return;
                }
                // Only the first selected item is used, which matches the gallery limit of
                // maxSelectNum, currently 1.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                imgPath = images.get(0).getPath();

                // An empty path restores the empty-state views and disables finish but leaves the
                // title texts as they were. A non-empty path shows the preview and cancel icon,
                // enables finish and switches the texts through succeedView.
                if (imgPath == null || imgPath.equals("")) {
                    lay_update.setVisibility(View.VISIBLE);
                    image_voucher.setVisibility(View.GONE);
                    img_cancle.setVisibility(View.GONE);
                    btn_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    btn_finish.setEnabled(false);
                } else {
                    lay_update.setVisibility(View.GONE);
                    image_voucher.setVisibility(View.VISIBLE);
                    img_cancle.setVisibility(View.VISIBLE);
                    btn_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    btn_finish.setEnabled(true);
                    succeedView();
                }
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The preview load and the voucherImgPath write happen in both branches, so an
                // empty result also replaces a path held earlier.
                Glide.with(this).load(imgPath).apply(options).into(image_voucher);
                voucherImgPath = imgPath;
                break;
        }
    }

    /**
     * Sets the picked-state texts; cancleView sets the matching empty-state texts.
     */
    private void succeedView() {
        txt_update_title.setText(getString(R.string.successfully_upload));
        txt_update_describe.setText(getString(R.string.click_finish));
    }

    /**
     * Returns the screen to the nothing-picked state: prompt texts and upload area shown, preview
     * and cancel icon hidden, finish disabled.
     */
    private void cancleView() {
        txt_update_title.setText(getString(R.string.upload_certificate));
        txt_update_describe.setText(getString(R.string.click_picture));
        lay_update.setVisibility(View.VISIBLE);
        image_voucher.setVisibility(View.GONE);
        img_cancle.setVisibility(View.GONE);
        // The same background and enabled state as the empty branch of onActivityResult, so both
        // ways back to the empty state leave the button looking alike.
        btn_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
        btn_finish.setEnabled(false);
    }

    /*
                * 请求体 判断凭证Id是否存在，存在不为空传值
     */
    public void judgeVoucher(MultipartBody.Builder bodyVoucher) {
        // Adds the part only for a non-empty id, so a body without voucherId is sent when none
        // came in the intent. Every submit method calls this before adding its file part.
        if (voucherId != null && !"".equals(voucherId)) {
            bodyVoucher.addFormDataPart("voucherId", voucherId);
            // Logs the id at error level on every submission that carries it.
            Log.e("voucherId", voucherId);
        }
    }

    /*
        * 检验提交数据
     */
    private void finishSUb(File voucherFile) {
        // The identity fields are read from RoleUtils when the request is built, followed by the
        // inspection quotation id. The tail, monthly and merge submissions send no identity
        // fields.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("inspectQuotationId", inspectQuotationId);
        judgeVoucher(builder);

        // A missing or non-existent file means the request goes out without a file part. The part
        // name bankVoucherFile is shared with the test, certificate and merge uploads.
        if (voucherFile != null && voucherFile.exists()) {
            // The whole file becomes the part body with the multipart/form-data media type, and
            // its on-disk name is sent as the filename.
            RequestBody requestFront = RequestBody.create(MediaType.parse("multipart/form-data"), voucherFile);
            builder.addFormDataPart("bankVoucherFile", voucherFile.getName(), requestFront);
        }
        MultipartBody requestBody = builder.build();

        // The indicator is shown before subscribing and closed in every branch of both callbacks,
        // including the throwable callback.
        ProgressManager.showProgress(this, "");
        JRetrofitHelper.inspectQuotationUploadVoucher(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        // A reply counts as success only when its error field equals "success";
                        // anything else is sorted by result code below.
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.submit_successfully));
                            // The test, certificate and tail uploads send this same action; the
                            // monthly and merge uploads send different ones.
                            Intent intent = new Intent("com.lab.testing.OrderDetail");
                            sendBroadcast(intent);
                            // Closes the activities registered with the manager, which include
                            // this one because of the registration in onCreate.
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            ProgressManager.closeProgress();
                            // For code 101004 the server message is shown in a RadioDialog, and
                            // the logout steps run only when the user confirms it.
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UpdateVoucherActivity.this, jRetrofitBaseBean.getMessage());
                                // The confirm listener is attached to the instance returned by
                                // getInstance right after the dialog is shown, and holds the same
                                // logout steps as the 101003 branch.
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Login is started first; then the local database, shared
                                        // preferences and the RongIM connection are cleared, and
                                        // this activity finishes.
                                        Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                        startActivity(it_login);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                // Code 101003 runs the same logout steps at once, without a
                                // dialog.
                                Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                startActivity(it_login);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other failure code only toasts the server message and leaves
                                // the screen as it is, so the user can submit again.
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            // Every failure reply logs its result code, whichever branch above
                            // ran.
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error only closes the indicator and logs the message; this
                        // callback shows the user nothing itself, and the screen stays open for
                        // another attempt.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /*
          * 测试提交数据
       */
    private void finishTestSUb(File voucherFile) {
        // Same flow as finishSUb, with testQuotationId as the id field and
        // testQuotationUploadVoucher as the endpoint.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("testQuotationId", testQuotationId);
        judgeVoucher(builder);
        // The file part is again named bankVoucherFile and is skipped when the file does not
        // exist.
        if (voucherFile != null && voucherFile.exists()) {
            RequestBody requestFront = RequestBody.create(MediaType.parse("multipart/form-data"), voucherFile);
            builder.addFormDataPart("bankVoucherFile", voucherFile.getName(), requestFront);
        }
        MultipartBody requestBody = builder.build();
        ProgressManager.showProgress(this, "");
        JRetrofitHelper.testQuotationUploadVoucher(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        // Success and failure handling match finishSUb, including the OrderDetail
                        // broadcast and the logout on codes 101004 and 101003.
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.submit_successfully));
                            Intent intent = new Intent("com.lab.testing.OrderDetail");
                            sendBroadcast(intent);
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            ProgressManager.closeProgress();
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UpdateVoucherActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                        startActivity(it_login);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                startActivity(it_login);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As in finishSUb, a thrown error only closes the indicator and logs.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /*
       * 认证提交数据
    */
    private void finishCoctSUb(File voucherFile) {

        // Same flow as finishSUb for the certificate quotation, with certificateQuotationId as the
        // id field and certificateCocQuotationUploadVoucher as the endpoint.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("certificateQuotationId", certificateQuotationId);
        judgeVoucher(builder);
        if (voucherFile != null && voucherFile.exists()) {
            RequestBody requestFront = RequestBody.create(MediaType.parse("multipart/form-data"), voucherFile);
            builder.addFormDataPart("bankVoucherFile", voucherFile.getName(), requestFront);
        }
        MultipartBody requestBody = builder.build();

        ProgressManager.showProgress(this, "");
        JRetrofitHelper.certificateCocQuotationUploadVoucher(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        // Reply handling is the same as in the inspection and test uploads.
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.submit_successfully));
                            Intent intent = new Intent("com.lab.testing.OrderDetail");
                            sendBroadcast(intent);
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            ProgressManager.closeProgress();
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UpdateVoucherActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                        startActivity(it_login);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                startActivity(it_login);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /*
        尾款提交数据
     */
    private void TailmoneySUb(File voucherFile) {
        // The body carries only orderId, the optional voucherId and the file. Unlike the quotation
        // uploads, it sends no userId, token or loginName, and orderId may be null when the extra
        // was missing.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("orderId", orderId);
        judgeVoucher(builder);
        if (voucherFile != null && voucherFile.exists()) {
            RequestBody requestFront = RequestBody.create(MediaType.parse("multipart/form-data"), voucherFile);
            // This endpoint expects the file under the part name paymentVoucherFile rather than
            // bankVoucherFile.
            builder.addFormDataPart("paymentVoucherFile", voucherFile.getName(), requestFront);
        }
        MultipartBody requestBody = builder.build();

        ProgressManager.showProgress(this, "");
        JRetrofitHelper.uploadPaymentVoucher(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.submit_successfully));
                            // Success broadcasts the same order-detail action as the quotation
                            // uploads.
                            Intent intent = new Intent("com.lab.testing.OrderDetail");
                            sendBroadcast(intent);
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            ProgressManager.closeProgress();
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UpdateVoucherActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                        startActivity(it_login);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                startActivity(it_login);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /*
     *月结提交数据
     */
    private void MonthlySUb(File voucherFile, String monthlyStatementId) {
        // The monthlyStatementId parameter shadows the field of the same name; finishSave passes
        // the field, so both hold the same value.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("monthlyStatementId", monthlyStatementId);
        judgeVoucher(builder);
        if (voucherFile != null && voucherFile.exists()) {
            RequestBody requestFront = RequestBody.create(MediaType.parse("multipart/form-data"), voucherFile);
            // The monthly endpoint takes the file under the part name monthlyVoucherFile.
            builder.addFormDataPart("monthlyVoucherFile", voucherFile.getName(), requestFront);
        }
        MultipartBody requestBody = builder.build();

        ProgressManager.showProgress(this, "");
        JRetrofitHelper.uploadMonthlyVoucher(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.submit_successfully));
                            // Success broadcasts com.lti.inpsect.Refresh instead of the
                            // order-detail action used by the quotation and tail uploads.
                            Intent intent = new Intent("com.lti.inpsect.Refresh");
                            sendBroadcast(intent);
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            ProgressManager.closeProgress();
                            // The failure codes are handled exactly as in finishSUb.
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UpdateVoucherActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                        startActivity(it_login);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                startActivity(it_login);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /*
     *合并订单提交数据
     */
    private void MergeSUb(File voucherFile, String orderIds) {
        // orderIds is sent as a single form value exactly as it came from the intent; this method
        // does not split or check it.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("orderIds", orderIds);
        judgeVoucher(builder);
        if (voucherFile != null && voucherFile.exists()) {
            RequestBody requestFront = RequestBody.create(MediaType.parse("multipart/form-data"), voucherFile);
            // The merged-order upload uses the bankVoucherFile part name, like the quotation
            // uploads.
            builder.addFormDataPart("bankVoucherFile", voucherFile.getName(), requestFront);
        }
        MultipartBody requestBody = builder.build();

        ProgressManager.showProgress(this, "");
        JRetrofitHelper.uploadOrderCombineVoucher(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.submit_successfully));
                            // Success broadcasts com.lab.testing.refreshBallList before closing
                            // the registered activities.
                            Intent intent = new Intent("com.lab.testing.refreshBallList");
                            sendBroadcast(intent);
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            ProgressManager.closeProgress();
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UpdateVoucherActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                        startActivity(it_login);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent it_login = new Intent(UpdateVoucherActivity.this, LoginActivity.class);
                                startActivity(it_login);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UpdateVoucherActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As in the other submit methods, a thrown error only closes the indicator
                        // and logs; the picked picture stays in place for a retry.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
}
