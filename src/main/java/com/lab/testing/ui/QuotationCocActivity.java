/*
 * Shows one COC quotation, fetched by the id passed in the intent, and lets the user add a
 * first-party signature and stamp, then accept or reject it. onCreate reads certificateQuotationId
 * and calls getCocQuotation. On success that call stores the response in dataBean and runs
 * initview, which fills the read-only fields and decides whether the confirm and reject buttons
 * show. Confirm passes through the agreement dialog into confim, which marks dataBean with status
 * "3"; reject collects a reason and sends the slimmer inspectQuotationJsonBean with status "6".
 * Both end in SubOrSave, which uploads the files picked in onActivityResult and may open the
 * payment screen before finishing.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.InspectQuotationBean;
import com.lab.testing.module.bean.OrderDetailBean;
import com.lab.testing.module.bean.ReportPayBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RedPointUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.SignatureUtils;
import com.lab.testing.utils.switchs.SPUtils;
import com.lab.testing.widget.ProgressManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class QuotationCocActivity extends JBaseHeaderActivity {

    /**
     * Shows the first party's stamp, loaded from the server, and also receives the image picked
     * through the bottom chooser.
     */
    @BindView(R.id.first_stampImg)
    ImageView first_stampImg;
    /**
     * Shows the second party's signature image, loaded by URL in initview.
     */
    @BindView(R.id.txt_signer)
    ImageView txt_signer;
    /**
     * Shows the first party's signature, either loaded from the server or decoded from the bytes
     * returned by SignatureActivity.
     */
    @BindView(R.id.txt_first_signer)
    ImageView txt_first_signer;

    @BindView(R.id.edit_applicant)
    TextView edit_applicant; //甲方单位名称
    @BindView(R.id.txt_contacts)
    TextView txt_contacts; //甲方联系人
    @BindView(R.id.txt_phone)
    TextView txt_phone;    //甲方电话
    @BindView(R.id.txt_mailing_address)
    TextView txt_mailing_address;      //邮寄地址
    @BindView(R.id.txt_charge)
    TextView txt_charge;               //乙方负责人
    @BindView(R.id.txt_address)
    TextView txt_address;  //乙方地址
    @BindView(R.id.txt_linkman)
    TextView txt_linkman;  //乙方联系人
    @BindView(R.id.txt_contact_number)
    TextView txt_contact_number;//联系电话
    @BindView(R.id.txt_deposit)
    TextView txt_deposit;   //保证金
    @BindView(R.id.lay_deposit)
    LinearLayout lay_deposit;//保证金布局
    @BindView(R.id.btn_confirm)
    Button btn_confirm; //确认
    @BindView(R.id.btn_reject)
    Button btn_reject;  //拒绝
    @BindView(R.id.stampImg)
    ImageView stampImg;
    @BindView(R.id.txt_amount)
    TextView txt_amount;//费用合计

    /**
     * Holds the bottom chooser while it is open; closePopupWindow sets it back to null, so a
     * second close does nothing and showPop always builds a new window.
     */
    private PopupWindow pop;
    /**
     * Caps the gallery at one image, which matches onActivityResult reading only the first
     * selected item.
     */
    private int maxSelectNum = 1;
    /**
     * Set from the picked image in onActivityResult; confim uploads it as it stands, while reject
     * rebuilds it from stampImgPath first.
     */
    private File stampFile;
    /**
     * Points to Signature_<time>.jpg from the request-999 result; SubOrSave attaches it only if
     * that path exists on disk when the upload is built.
     */
    private File signatureFile;
    /**
     * Path of the last picked stamp image, kept so reject can rebuild stampFile from it.
     */
    private String stampImgPath;
    /**
     * Preference key for the app language that the user chose; showRemakeDialog reads it with the
     * device language as the default.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    /**
     * Comes from the launching intent and is reused to build the quotation web page URL in date().
     */
    private String certificateQuotationId;
    /**
     * Starts as an empty bean so the fields are never null before loading, and is replaced by the
     * server data on success; confim serialises the whole bean.
     */
    private InspectQuotationBean.DataBean dataBean = new InspectQuotationBean.DataBean();
    /**
     * Reject payload: initview copies only operateNum, orderId and certificateQuotationId into it,
     * and reject adds the reason and status, so a reject made before loading sends empty ids.
     */
    private InspectQuotationBean.DataBean inspectQuotationJsonBean = new InspectQuotationBean.DataBean();

    @Override
    protected int requestLayout() {
        return R.layout.activity_product_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Header setup: the back icon finishes the screen, the title is shown without its arrow or
        // click action, the status bar is opaque and the action bar is transparent.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.coc_quotation));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuotationCocActivity.this.finish();
            }
        });
        // A missing extra gives null, which is passed to the query as it is.
        certificateQuotationId = getIntent().getStringExtra("certificateQuotationId");
        // The fields stay as inflated until this request succeeds and calls initview.
        getCocQuotation(certificateQuotationId);
    }

    /**
     * Copies dataBean into the views, so it must run after dataBean holds server data. It also
     * prepares the reject payload from the same bean.
     */
    private void initview() {
        edit_applicant.setText(dataBean.getFirstPartyName());
        txt_contacts.setText(dataBean.getFirstPartyContact());
        txt_phone.setText(dataBean.getFirstPartyTel());
        txt_mailing_address.setText(dataBean.getFirstPartyAddress());
        txt_charge.setText(dataBean.getSecondPartySales());
        txt_address.setText(dataBean.getSecondPartyAddress());
        txt_linkman.setText(dataBean.getSecondPartyContact());
        txt_contact_number.setText(dataBean.getSecondPartyTel());
        txt_amount.setText(dataBean.getTotalFee());

        // Null-safe check on the pay type: "2" shows paidFee in the deposit row, and any other
        // value or null hides that row.
        if (dataBean.getPayType() != null && dataBean.getPayType().equals("2")) {
            lay_deposit.setVisibility(View.VISIBLE);
            txt_deposit.setText(dataBean.getPaidFee());
        } else {
            lay_deposit.setVisibility(View.GONE);
        }
        // Disabled so these values are display-only.
        edit_applicant.setEnabled(false);
        txt_contacts.setEnabled(false);
        txt_phone.setEnabled(false);
        txt_mailing_address.setEnabled(false);
        txt_charge.setEnabled(false);
        txt_address.setEnabled(false);
        txt_linkman.setEnabled(false);
        txt_contact_number.setEnabled(false);

        // Each image is loaded only when its URL is non-empty. Glide center-crops it, shows a
        // color placeholder while loading and caches it on disk; an empty URL leaves the view as
        // inflated.
        if (dataBean.getFirstPartyStamp() != null && !dataBean.getFirstPartyStamp().equals("")) {
            String url = dataBean.getFirstPartyStamp();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(url)
                    .apply(requestOptions)
                    .into(first_stampImg);
        }

        // The first-party signature is loaded through RedPointUtils.loadChapter rather than the
        // Glide block used for the other images.
        if (dataBean.getFirstPartySignature() !=null && !dataBean.getFirstPartySignature().equals("")){
            RedPointUtils.loadChapter(this, dataBean.getFirstPartySignature(), txt_first_signer, true);
        }

        if (dataBean.getSecondPartyStamp() != null && !dataBean.getSecondPartyStamp().equals("")) {
            String url = dataBean.getSecondPartyStamp();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(url)
                    .apply(requestOptions)
                    .into(stampImg);
        }

        if (dataBean.getSecondPartySignature() != null && !dataBean.getSecondPartySignature().equals("")) {
            String signer = dataBean.getSecondPartySignature();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(signer)
                    .apply(requestOptions)
                    .into(txt_signer);
        }

        // Status "1" or "7" enables the stamp and signature views and shows both action buttons.
        // Every other status disables them and hides the buttons, so the quotation can only be
        // viewed.
        if (dataBean.getOperateStatus().equals("1") || dataBean.getOperateStatus().equals("7")) {
            stampImg.setEnabled(true);
            txt_signer.setEnabled(true);
            txt_first_signer.setEnabled(true);
            first_stampImg.setEnabled(true);
            btn_confirm.setVisibility(View.VISIBLE);
            btn_reject.setVisibility(View.VISIBLE);
        } else {
            stampImg.setEnabled(false);
            txt_signer.setEnabled(false);
            txt_first_signer.setEnabled(false);
            first_stampImg.setEnabled(false);
            btn_confirm.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
        }
        // These three ids are the only loaded fields the reject request carries.
        inspectQuotationJsonBean.setOperateNum(dataBean.getOperateNum());
        inspectQuotationJsonBean.setOrderId(dataBean.getOrderId());
        inspectQuotationJsonBean.setCertificateQuotationId(dataBean.getCertificateQuotationId());
    }

    /**
     * Confirm first shows the agreement dialog; confim runs only from that dialog's confirm
     * button.
     */
    @OnClick(R.id.btn_confirm)
    void submit() {
        showRemakeDialog();
    }

    /**
     * The status is set to "3" before the checks, so the change stays on dataBean even when a
     * check stops the submit. The signature is checked first: a new drawing or an existing server
     * URL passes. The stamp is checked next: a new pick or an existing URL passes. For example,
     * with no new drawing, a server signature URL and a newly picked stamp, the upload goes ahead
     * with only the stamp file part.
     */
    private void confim() {
        Gson gson = new Gson();
        dataBean.setOperateStatus("3");
        String json = gson.toJson(dataBean);
        if ((signatureFile != null && !signatureFile.equals("")) || dataBean.getFirstPartySignature() != null && !dataBean.getFirstPartySignature().equals("")) {
            if ((stampFile != null) || (dataBean.getFirstPartyStamp() != null && !dataBean.getFirstPartyStamp().equals(""))) {
                SubOrSave(stampFile, signatureFile, json);
            } else {
                JToastUtils.show(getString(R.string.upload_stamped));
            }
        } else {
            JToastUtils.show(getString(R.string.upload_signed));
        }
    }

    /**
     * Uses the shared RadioDialog instance; the finish listener is attached after the dialog is
     * shown and handles the typed reason.
     */
    @OnClick(R.id.btn_reject)
    void reject() {
        RadioDialog.getInstance().showEditDialogWider(QuotationCocActivity.this, null, getResources().getString(R.string.enter_turn_down_cause), getResources().getString(R.string.please_input));
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String editResult) {
                // A null reason and a blank reason both only show the prompt toast; nothing is
                // sent.
                if (editResult == null) {
                    JToastUtils.show(getResources().getString(R.string.enter_turn_down_cause));
                    return;
                }
                if (editResult.trim().isEmpty()) {
                    JToastUtils.show(getResources().getString(R.string.enter_turn_down_cause));
                } else {
                    Gson gson = new Gson();
                    inspectQuotationJsonBean.setCustomerToDismiss(editResult == null ? "" : editResult);
                    // Status "6" marks this upload as a rejection; the reason travels inside the
                    // JSON string.
                    inspectQuotationJsonBean.setOperateStatus("6");
                    String json = gson.toJson(inspectQuotationJsonBean);
                    // The stamp is rebuilt from the last picked image path. With no pick, the
                    // stamp stays null, so SubOrSave sends no stamp part.
                    if (stampImgPath != null && !stampImgPath.equals("")) {
                        stampFile = new File(stampImgPath);
                    } else {
                        stampFile = null;
                    }
                    // signatureFile is passed unchanged, so a signature drawn earlier is also
                    // uploaded if its file exists.
                    SubOrSave(stampFile, signatureFile, json);
                }
            }
        });
    }

    /**
     * Tapping the second-party stamp view opens the chooser, but the picked image is shown in
     * first_stampImg.
     */
    @OnClick(R.id.stampImg)
    void stampImg() {
        showPop();
    }

    @OnClick(R.id.save)
    void save() {
        // Request code 999 is matched in onActivityResult to read the drawn signature.
        Intent intent = new Intent(this, SignatureActivity.class);
        startActivityForResult(intent, 999);
    }

    @OnClick(R.id.date)
    void date() {
        // Opens the quotation as a web page built from HOST and the id from the intent.
        String url = JRetrofitHelper.HOST + "static/html/appCertificateQuotation.html?certificateQuotationId=" + certificateQuotationId;
        Intent intent = new Intent(this, MAppWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    //同意报价
    @OnClick(R.id.agreen)
    void agreen() {
        // Only shows an informational dialog; nothing is sent.
        showErrorDialog();
    }

    /**
     * Dims the activity window to alpha 0.5 while the chooser is open, and the dismiss listener
     * restores it to 1. Album and camera both use CHOOSE_REQUEST, so onActivityResult handles
     * their results the same way.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside touch lets a tap outside the chooser
        // dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(QuotationCocActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        // The gallery is limited to one image (maxSelectNum) and needs at least
                        // one before it returns.
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(QuotationCocActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
                // Runs for every button, including cancel, which matches no case and only closes
                // the chooser.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            // Dismissing fires the listener that restores the window alpha.
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data intent skips both branches. The signature bytes
        // come under "resultbit" and a time under "time" (default 0). For example, time 42 gives
        // Signature_42.jpg via SignatureUtils. The preview is decoded straight from the bytes,
        // independent of that file.
        if (requestCode == 999 && data != null) {
            byte[] signature = data.getByteArrayExtra("resultbit");
            Long tsLong = data.getLongExtra("time", 0);
            signatureFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", tsLong));
            txt_first_signer.setImageBitmap(SignatureUtils.getPicFromBytes(signature, null));
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // Only the first selected item is read, in line with the one-image limit. Its path is
            // shown in first_stampImg and kept both as the path and as stampFile.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String url = selectList.get(0).getPath();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(url)
                    .apply(requestOptions)
                    .into(first_stampImg);
            stampImgPath = url;
            stampFile = new File(stampImgPath);
        }
    }

    /**
     * Returns only a path under Pictures/SignaturePadLab named Signature_<ts>.jpg; nothing is
     * written to it here.
     */
    public File addJpgSignatureToGallery(Bitmap signature, Long tsLong) {
        File photo = new File(getAlbumStorageDir("SignaturePadLab"), String.format("Signature_%d.jpg", tsLong));
        return photo;
    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs returns false when the directory already exists as well as when it fails, so this
        // log can appear on every call; the File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Null bytes give null. BitmapFactory also returns null for bytes it cannot decode, and opts
     * is applied only when given.
     */
    public static Bitmap getPicFromBytes(byte[] bytes,
                                         BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }

        return null;
    }

    //获取COC报价
    private void getCocQuotation(String certificateQuotationId) {
        JRetrofitHelper.queryCertificateCocQuotationById(certificateQuotationId)
                .compose(JRxUtils.rxRetrofitHelper(QuotationCocActivity.this, null, "请求失败"))
                .subscribe(new Action1<InspectQuotationBean>() {
                    @Override
                    public void call(InspectQuotationBean bean) {
                        if (bean.getError().equals("success")) {
                            if (bean.getData() != null && !bean.getData().equals("")) {
                                dataBean = bean.getData();
                                initview();
                            }
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(QuotationCocActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(QuotationCocActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(QuotationCocActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(QuotationCocActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(QuotationCocActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    //提交或者保存图片
    private void SubOrSave(File stampFile, File signatureFile, String json) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("certificateCocQuotationJsonStr", json);
        if (stampFile != null && stampFile.exists()) {
            RequestBody faceImg = RequestBody.create(MediaType.parse("multipart/form-data"), stampFile);
            builder.addFormDataPart("firstPartyStampFile", stampFile.getName(), faceImg);
        }
        if (signatureFile != null && signatureFile.exists()) {
            RequestBody faceImg = RequestBody.create(MediaType.parse("multipart/form-data"), signatureFile);
            builder.addFormDataPart("firstPartySignatureFile", signatureFile.getName(), faceImg);
        }
        MultipartBody multipartBody = builder.build();
        ProgressManager.showProgress(QuotationCocActivity.this, "");
        JRetrofitHelper.modifyCertificateCocQuotation(multipartBody)
                .compose(JRxUtils.rxRetrofitHelper(QuotationCocActivity.this, "请求失败", "请求失败"))
                .subscribe(new Action1<ReportPayBean>() {
                    @Override
                    public void call(ReportPayBean bean) {
                        if (bean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.submit_successfully));
                            // Builds the payment-screen bean: pay type, description and fees come
                            // from the response, the quotation and order ids from dataBean, and
                            // the order type is fixed at "3".
                            OrderDetailBean.DataBean orderDetailBean = new OrderDetailBean.DataBean();
                            orderDetailBean.setPayType(bean.getData().getPayType());
                            orderDetailBean.setQuotationId(dataBean.getCertificateQuotationId());
                            orderDetailBean.setOrderDesc(bean.getData().getOrderDesc());
                            orderDetailBean.setOrderType("3");
                            orderDetailBean.setPaidFee(bean.getData().getPaidFee());
                            orderDetailBean.setActuallyPaidFee(bean.getData().getActuallyPaidFee());
                            orderDetailBean.setOrderId(dataBean.getOrderId());
                            // Pay type "1" or "2" opens OrderPayConfirmActivity; any other value
                            // skips it. Either way the screen then finishes.
                            if (bean.getData().getPayType().equals("1") || bean.getData().getPayType().equals("2")) {
                                Intent intent = new Intent(QuotationCocActivity.this, OrderPayConfirmActivity.class);
                                intent.putExtra(OrderPayConfirmActivity.OrderDetailBeankey, orderDetailBean);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            ProgressManager.closeProgress();
                            // The same session-error handling as getCocQuotation: "101004" waits
                            // for dialog confirm, "101003" returns to login at once.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(QuotationCocActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(QuotationCocActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        RoleUtils.getUserId();
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(QuotationCocActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(QuotationCocActivity.this, LoginActivity.class);
                                startActivity(intent);
                                RoleUtils.getUserId();
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(QuotationCocActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure closes the progress dialog and tells the user, unlike
                        // the query, which only logs.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    //同意协议
    private void showRemakeDialog() {
        View view = LayoutInflater.from(QuotationCocActivity.this).inflate(R.layout.dialog_agreement_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(QuotationCocActivity.this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_message = ButterKnife.findById(view, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);
        TextView txt_service = ButterKnife.findById(view, R.id.txt_service);
        txt_service.setVisibility(View.GONE);
        TextView txt_icac = ButterKnife.findById(view, R.id.txt_icac);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.inspect_policy));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));
        ClickableSpan icac = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=InspectionInstruction ";
                Intent intent = new Intent(QuotationCocActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "检验须知");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#17a9e6"));
                ds.setUnderlineText(false); //去除下划线
            }
        };
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String appLanguage = (String) SPUtils.get(QuotationCocActivity.this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        //按语言标出协议文本中检验须知的位置
        if (language.equals("zh") && appLanguage.equals("")) {
            spannableStringBuilder.setSpan(foregroundColorSpan, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ((language.equals("en") && appLanguage.equals(""))) {
            spannableStringBuilder.setSpan(foregroundColorSpan, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (appLanguage.equals("en")) {
            spannableStringBuilder.setSpan(foregroundColorSpan, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(foregroundColorSpan, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The click span uses the same ranges as the color span above, so the two must stay in
        // step.
        if (language.equals("zh") && appLanguage.equals("")) {
            spannableStringBuilder.setSpan(icac, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ((language.equals("en") && appLanguage.equals(""))) {
            spannableStringBuilder.setSpan(icac, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (appLanguage.equals("en")) {
            spannableStringBuilder.setSpan(icac, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(icac, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txt_message.setText(spannableStringBuilder);
        txt_message.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent highlight
        // hides the press highlight.
        txt_message.setMovementMethod(LinkMovementMethod.getInstance());
        txt_message.setText(spannableStringBuilder);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                confim();
            }
        });

        //点击服务条款跳转
        txt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = JRetrofitHelper.HOST + "inspectpass_platform/static/html/appRemark.html?remarkType=ConditionsOfService";
                Intent intent = new Intent(QuotationCocActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "服务条款");
                startActivity(intent);
            }
        });

        //点击检验须知跳转
        txt_icac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=InspectionInstruction ";
                Intent intent = new Intent(QuotationCocActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "检验须知");
                startActivity(intent);
            }
        });
        // The size is set from the dp300 and dp394 dimensions, centered, once the dialog is
        // showing.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        params.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(params);
    }

    /**
     * Shows the quotation dialog with only a close action, sized the same way as the agreement
     * dialog.
     */
    private void showErrorDialog() {
        View view = LayoutInflater.from(QuotationCocActivity.this).inflate(R.layout.dialog_quotation_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(QuotationCocActivity.this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_close = ButterKnife.findById(view, R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        params.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(params);
    }
}
