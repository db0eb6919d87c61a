/*
 * Shows one inspection quotation, fetched by the id passed in the starting intent, and lets the
 * customer either accept it or reject it with a reason. getInspectQuotation loads the record into
 * dataBean and then calls initview, which fills the read-only fields, loads any stamp and
 * signature images already on the server, and copies the identifying fields into
 * inspectQuotationJsonBean. The stamp image comes back from a gallery or camera picker and the
 * signature from SignatureActivity; onActivityResult stores both in the stampFile and
 * signatureFile fields. Accepting goes through the agreement dialog in showRemakeDialog and then
 * confim. Both confim and reject set a status on inspectQuotationJsonBean, serialize it with Gson
 * and hand it to SubOrSave, which posts a multipart form and, on success, may open the payment
 * screen before closing. Because the payload's identifying fields are filled only in initview,
 * confirm and reject depend on a successful load having happened first.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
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

/**
 * Screen for a single inspection quotation; the toolbar helpers called in onCreate come from the
 * JBaseHeaderActivity parent, and the ButterKnife fields below are bound to views in the layout
 * returned by requestLayout.
 */
public class QuotationInspectActivity extends JBaseHeaderActivity {


    @BindView(R.id.edit_applicant)
    TextView edit_applicant;
    @BindView(R.id.txt_contacts)
    TextView txt_contacts;

    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_mailing_address)
    TextView txt_mailing_address;

    @BindView(R.id.txt_charge)
    TextView txt_charge;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_linkman)
    TextView txt_linkman;
    @BindView(R.id.txt_contact_number)
    TextView txt_contact_number;

    @BindView(R.id.lay_deposit)
    LinearLayout lay_deposit;
    @BindView(R.id.txt_deposit)
    TextView txt_deposit;

    @BindView(R.id.txt_amount)
    TextView txt_amount;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.btn_reject)
    Button btn_reject;

    @BindView(R.id.txt_signer)
    ImageView txt_signer;
    @BindView(R.id.stampImg)
    ImageView stampImg;

    @BindView(R.id.first_stampImg)
    ImageView first_stampImg;
    @BindView(R.id.txt_first_signer)
    ImageView txt_first_signer;

    /**
     * Read once in onCreate from the intent extra "inspectQuotationId"; it is used both for the
     * load request and for the preview URL built in date().
     */
    private String inspectQuotationId;//报价单Id
    /**
     * Preference key read in showRemakeDialog through SPUtils, with the device language as the
     * default, to pick which character range of the policy text becomes a link.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    @Override
    protected int requestLayout() {
        return R.layout.activity_product_info;
    }

    /**
     * Stamp image to upload. It is set from the picked path in onActivityResult, rebuilt or
     * cleared on the reject path, and while it is null SubOrSave attaches no stamp part.
     */
    private File stampFile;
    /**
     * Path of the last image chosen in the picker; it stays null until an image has been picked in
     * this session.
     */
    private String stampImgPath;
    /**
     * Target file for the captured signature, set when SignatureActivity returns data; confim
     * requires either this or a signature already stored on the server.
     */
    private File signatureFile;
    /**
     * Passed as the gallery's maximum selection; onActivityResult reads only the first result in
     * any case.
     */
    private int maxSelectNum = 1;
    /**
     * The bottom sheet currently shown by showPop; closePopupWindow dismisses it and sets it back
     * to null.
     */
    private PopupWindow pop;
    /**
     * Holds the server record once the load succeeds; until then it is an empty bean, and initview
     * reads every displayed value from it.
     */
    private InspectQuotationBean.DataBean dataBean = new InspectQuotationBean.DataBean();
    /**
     * Request payload serialized by confim and reject. Only the id, order id, number and operate
     * count are copied into it by initview, and the status or reject reason is set just before
     * serialization.
     */
    private InspectQuotationBean.DataBean inspectQuotationJsonBean = new InspectQuotationBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the header: the default navigation icon is cleared, then replaced further
        // down with a back icon that finishes the activity.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.inspection_quotation));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // query unchanged.
        inspectQuotationId = getIntent().getStringExtra("inspectQuotationId");
        getInspectQuotation(inspectQuotationId);
    }

    /**
     * Called only from the success branch of getInspectQuotation, so every view here reflects the
     * latest server record.
     */
    private void initview(){
        edit_applicant.setText(dataBean.getFirstPartyName());
        txt_contacts.setText(dataBean.getFirstPartyContact());
        txt_phone.setText(dataBean.getFirstPartyTel());
        txt_mailing_address.setText(dataBean.getFirstPartyAddress());
        txt_charge.setText(dataBean.getSecondPartySales());
        txt_address.setText(dataBean.getSecondPartyAddress());
        txt_linkman.setText(dataBean.getSecondPartyContact());
        txt_contact_number.setText(dataBean.getSecondPartyTel());
        // The pay type is null-checked first, so a missing value hides the deposit row. Only the
        // value "2" shows the row, and it then displays the paid fee.
        if (dataBean.getPayType()!=null&&dataBean.getPayType().equals("2")){
            lay_deposit.setVisibility(View.VISIBLE);
            txt_deposit.setText(dataBean.getPaidFee());
        }else {
            lay_deposit.setVisibility(View.GONE);
        }
        txt_amount.setText(dataBean.getTotalFee());

        // All text fields are disabled so that the quotation data can only be viewed here, never
        // edited.
        edit_applicant.setEnabled(false);
        txt_contacts.setEnabled(false);
        txt_phone.setEnabled(false);
        txt_mailing_address.setEnabled(false);
        txt_charge.setEnabled(false);
        txt_address.setEnabled(false);
        txt_linkman.setEnabled(false);
        txt_contact_number.setEnabled(false);
        // Each image below loads only when its URL is non-null and non-empty; otherwise the view
        // keeps whatever the layout gives it.
        if (dataBean.getFirstPartyStamp()!=null&&!dataBean.getFirstPartyStamp().equals("")){
            String firstPartyStamp = dataBean.getFirstPartyStamp();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(firstPartyStamp).apply(options).into(first_stampImg);
        }
        if (dataBean.getFirstPartySignature()!=null&&!dataBean.getFirstPartySignature().equals("")){
            // The first party's signature goes through RedPointUtils.loadChapter rather than
            // Glide, and the trailing true is passed through as given.
            RedPointUtils.loadChapter(this,dataBean.getFirstPartySignature(),txt_first_signer,true);
        }
        if (dataBean.getSecondPartyStamp()!=null&&!dataBean.getSecondPartyStamp().equals("")) {
            String secondPartyStamp = dataBean.getSecondPartyStamp();
            RequestOptions options1 = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(secondPartyStamp).apply(options1).into(stampImg);
        }
        if (dataBean.getSecondPartySignature()!=null&&!dataBean.getSecondPartySignature().equals("")){
            String secondPartySignature = dataBean.getSecondPartySignature();
            RequestOptions options2 = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(secondPartySignature).apply(options2).into(txt_signer);
        }


        // Only operate status "1" or "7" enables the four image views and shows the confirm and
        // reject buttons. A disabled view does not deliver its click, so in any other status no
        // stamp or signature can be picked and no decision can be sent.
        if (dataBean.getOperateStatus().equals("1")
        ||dataBean.getOperateStatus().equals("7")){
            stampImg.setEnabled(true);
            txt_signer.setEnabled(true);
            txt_first_signer.setEnabled(true);
            first_stampImg.setEnabled(true);
            btn_confirm.setVisibility(View.VISIBLE);
            btn_reject.setVisibility(View.VISIBLE);
        }else {
            stampImg.setEnabled(false);
            txt_signer.setEnabled(false);
            txt_first_signer.setEnabled(false);
            first_stampImg.setEnabled(false);
            btn_confirm.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);

        }
        // These copies are what identify the quotation in the submitted JSON; without this step
        // confim and reject would serialize a bean carrying no ids.
        inspectQuotationJsonBean.setInspectQuotationId(dataBean.getInspectQuotationId());
        inspectQuotationJsonBean.setOrderId(dataBean.getOrderId());
        inspectQuotationJsonBean.setInspectQuotationNo(dataBean.getInspectQuotationNo());
        inspectQuotationJsonBean.setInspectQuotationId(dataBean.getInspectQuotationId());
        inspectQuotationJsonBean.setOperateNum(dataBean.getOperateNum());

    }
    //提交
    @OnClick(R.id.btn_confirm)
    void submit(){
        //确定
        showRemakeDialog();

    }
    /**
     * Runs after the agreement dialog is accepted. It sets status "3" and serializes first, then
     * checks the inputs: a signature must exist as signatureFile or as a stored server signature,
     * and a stamp as stampFile or a stored server stamp. For example, with no new signature, a
     * stored server signature, no stamp file and an empty server stamp, only the "upload stamped"
     * toast is shown and nothing is sent.
     */
    void confim(){
        String jsonStr = "";
        Gson gson = new Gson();
        inspectQuotationJsonBean.setOperateStatus("3");
        jsonStr = gson.toJson(inspectQuotationJsonBean);
        if ((signatureFile==null||signatureFile.equals(""))&&(dataBean.getFirstPartySignature()==null||dataBean.getFirstPartySignature().equals(""))){
            JToastUtils.show(getString(R.string.upload_signed));
        }else if (stampFile==null
                &&(dataBean.getFirstPartyStamp()==null||dataBean.getFirstPartyStamp().equals(""))){
            JToastUtils.show(getString(R.string.upload_stamped));
        }else {
            // Files passed here that do not exist on disk are skipped by SubOrSave, so the request
            // may carry only the JSON when the server copies already exist.
            SubOrSave(stampFile, signatureFile, jsonStr);
        }
    }
    //驳回
    @OnClick(R.id.btn_reject)
    void reject(){
        // The reason dialog is shown through the shared RadioDialog instance, and the finish
        // listener is then registered on that same instance to receive the typed text.
        RadioDialog.getInstance()
                .showEditDialogWider(QuotationInspectActivity.this,
                        null,
                        getResources().getString(R.string.enter_turn_down_cause),
                        getResources().getString(R.string.please_input));
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String content) {
                // A null or blank reason only repeats the prompt as a toast; no request is sent.
                if (content == null) {
                    JToastUtils.show(getResources().getString(R.string.enter_turn_down_cause));
                } else if (content.trim().isEmpty()) {
                    JToastUtils.show(getResources().getString(R.string.enter_turn_down_cause));
                }else {

                    String jsonStr = "";
                    Gson gson = new Gson();
                    // The reason and status "6" are set on the same payload bean that confim uses,
                    // and the bean is serialized only after both are set.
                    inspectQuotationJsonBean.setCustomerToDismiss(content==null?"":content);
                    inspectQuotationJsonBean.setOperateStatus("6");
                    inspectQuotationJsonBean.setOperateNum(inspectQuotationJsonBean.getOperateNum());
                    jsonStr = gson.toJson(inspectQuotationJsonBean);

                    // The reject path attaches a stamp file only when an image was picked in this
                    // session. Otherwise stampFile stays null and SubOrSave attaches no stamp.
                    if (stampImgPath!=null&&!stampImgPath.equals("")){
                        stampFile = new File(stampImgPath);
                    }else {
                        stampFile= null;
                    }

                    // The signature passed is whatever signatureFile currently holds, so a
                    // signature captured earlier in this session is also uploaded with the
                    // rejection.
                    SubOrSave(QuotationInspectActivity.this.stampFile, signatureFile, jsonStr);
                }
            }
        });

    }
    @OnClick(R.id.stampImg)
    void stampImg(){
        showPop();
    }
    //签名
    @OnClick(R.id.txt_signer)
    void save(){
        // Request code 999 is matched in onActivityResult, which reads the signature bytes and
        // timestamp that SignatureActivity returns.
        final Intent intent = new Intent(this,SignatureActivity.class);
        startActivityForResult(intent, 999);
    }
    @OnClick(R.id.txt_date)
    void date(){
        // Builds the preview page URL from JRetrofitHelper.HOST and the quotation id, and passes
        // it under the "url" extra to the web view screen.
        String url = JRetrofitHelper.HOST+"static/html/appInspectQuotation.html?inspectQuotationId="+inspectQuotationId;
        Intent intent = new Intent(this,MAppWebViewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
    @OnClick(R.id.btn_agreen)
    void agreen(){
        showErrorDialog();
    }


    /**
     * A new PopupWindow is built on every call. The window is dimmed to half alpha while the sheet
     * is up, and the dismiss listener restores full alpha.
     */
    private void showPop() {

        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        // Full screen width and content height, shown anchored to the bottom of the decor view
        // further down.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));//要为popWindow设置一个背景才有效
        // Outside-touchable and focusable together let a tap outside or the back key dismiss the
        // sheet, and that dismissal fires the alpha restore below.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        //设置popupWindow显示的时候，外部背景的透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dim is applied before the sheet is shown and is undone only by the dismiss listener,
        // so every path that closes the sheet has to go through dismiss().
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        //popupWindow消失的时候恢复成原来的透明度
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        //设置popupWindow的显示动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        //在底部显示
        pop.showAtLocation((getWindow().getDecorView()), Gravity.BOTTOM, 0, 0);
        // One listener serves all three rows. Album and camera both use request code 188, which
        // onActivityResult handles, and every row, cancel included, ends in closePopupWindow so
        // the dim is removed.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The gallery is limited to images, with at least 1 and at most
                        // maxSelectNum selections.
                        PictureSelector.create(QuotationInspectActivity.this)
                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(2)// 多选
                                .forResult(188);//结果回调onActivityResult code
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(QuotationInspectActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);//结果回调onActivityResult code
                        break;
                    case R.id.tv_cancel:
                        break;
                    default:
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);

    }

    /**
     * It dismisses only a sheet that is showing and then drops the reference, so a second call
     * does nothing and the next showPop starts with a fresh window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; a null data intent is the only thing that skips the
        // handling.
        if (requestCode == 999) {
            if (data != null) {
                // The bytes under "resultbit" are decoded for display only. The file name comes
                // from the "time" extra, with 0 as the default, so a time of 1234 gives
                // "Signature_1234.jpg". This method does not write that file, and SubOrSave
                // attaches it only if it exists on disk.
                byte[] bis = data.getByteArrayExtra("resultbit");
                long t = data.getLongExtra("time", 0);
                signatureFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", t));
                // The captured signature is shown in txt_first_signer, although the capture was
                // started from txt_signer.
                txt_first_signer.setImageBitmap(SignatureUtils.getPicFromBytes(bis, null));
            }
        } else if (requestCode == 188) {
            if (data != null) {
                // Only the first selected item is used, which matches the single selection allowed
                // by maxSelectNum and the one photo the camera returns.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = localMedias.get(0);
                stampImgPath = localMedia.getPath();
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The picked image is previewed in first_stampImg, and stampFile is set from the
                // same path so confim can attach it.
                Glide.with(this).load(stampImgPath).apply(options).into(first_stampImg);
                stampFile= new File(stampImgPath);
            }
        }

    }


    /**
     * Only builds a File path under the public Pictures/SignaturePadLab directory; for example, l
     * = 42 gives "Signature_42.jpg". Nothing is written to disk here.
     */
    public File addJpgSignatureToGallery(Bitmap signature, Long l) {
        return new File(getAlbumStorageDir("SignaturePadLab"), String.format("Signature_%d.jpg", l));
    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the directory already exists, so this log line appears in
        // that case too. The File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * 从byte[]中心构建图片
     *
     * @param bytes   字节数组
     */
    public static Bitmap getPicFromBytes(byte[] bytes,
                                         BitmapFactory.Options opts) {
        // Null bytes give null. Otherwise the bytes are decoded with opts when given and with
        // default decoding when opts is null; BitmapFactory itself returns null for data it cannot
        // decode.
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    //根据审核单ID获取验厂报价单
    private void getInspectQuotation(String inspectQuotationId) {
        // The response is treated as success only when its error field equals "success" and data
        // is non-null; only then is dataBean replaced and initview called.
        JRetrofitHelper.queryInspectQuotationById(inspectQuotationId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectQuotationBean>() {
                               @Override
                               public void call(InspectQuotationBean inspectQuotationBean) {
                                   if (inspectQuotationBean.getError().equals("success")) {
                                       if (inspectQuotationBean.getData()!=null&&!inspectQuotationBean.getData().equals("")){
                                           dataBean= inspectQuotationBean.getData();
                                           initview();
                                       }
                                   } else {
                                       // Result code "101004" shows the server message in a dialog
                                       // and runs the logout steps when it is confirmed. "101003"
                                       // runs the same steps at once without asking. Any other
                                       // code is shown as a toast, and the code is logged in every
                                       // case.
                                       if (inspectQuotationBean.getResultCode().equals("101004")) {
                                           RadioDialog.getInstance().showErrorDialog(QuotationInspectActivity.this, inspectQuotationBean.getMessage());
                                           RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                               @Override
                                               public void onConfim() {
                                                   // Logout order: the login screen is started, the
                                                   // local database and shared preferences are cleared,
                                                   // the RongIM connection is closed, and this screen
                                                   // finishes last.
                                                   Intent intent = new Intent(QuotationInspectActivity.this, LoginActivity.class);
                                                   startActivity(intent);
                                                   JDBUtils.clear();
                                                   JSharedPreferenceUtils.clearSharedPreferences(QuotationInspectActivity.this);
                                                   //断开融云连接
                                                   RongIM.getInstance().disconnect();
                                                   finish();
                                               }
                                           });
                                       } else if (inspectQuotationBean.getResultCode().equals("101003")) {
                                           Intent intent = new Intent(QuotationInspectActivity.this, LoginActivity.class);
                                           startActivity(intent);
                                           JDBUtils.clear();
                                           JSharedPreferenceUtils.clearSharedPreferences(QuotationInspectActivity.this);
                                           //断开融云连接
                                           RongIM.getInstance().disconnect();
                                           finish();
                                       } else {
                                           JToastUtils.show(inspectQuotationBean.getMessage());
                                       }
                                       JLogUtils.i("错误提示", "错误：" + inspectQuotationBean.getResultCode());
                                   }
                               }
                           }

                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //打印出错原因
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        }

                );
    }
    /**
     * Builds a multipart form with the user id, token, login name and the quotation JSON. The
     * stamp and signature parts are added only for non-null files that exist on disk. The progress
     * indicator is shown before the call and closed in each result branch.
     */
    private void SubOrSave(File stampFile, File signatureFile, String jsonStr) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("inspectQuotationJsonStr",jsonStr);

        if (stampFile != null && stampFile.exists()) {
            // Each file is sent as its own form part under a fixed field name, using the file's
            // own name as the upload filename.
            RequestBody requestImg = RequestBody.create(MediaType.parse("multipart/form-data"), stampFile);
            builder.addFormDataPart("firstPartyStampFile", stampFile.getName(), requestImg);
        }
        if (signatureFile != null && signatureFile.exists()) {
            RequestBody requestImg = RequestBody.create(MediaType.parse("multipart/form-data"), signatureFile);
            builder.addFormDataPart("firstPartySignatureFile", signatureFile.getName(), requestImg);
        }
        final MultipartBody requestBody = builder.build();

        ProgressManager.showProgress(QuotationInspectActivity.this, "");
        JRetrofitHelper.modifyInspectQuotation(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<ReportPayBean>() {
                               @Override
                               public void call(ReportPayBean loginBean) {
                                   // On success an OrderDetailBean is built from the response and
                                   // the loaded record, with order type fixed to "1". The payment
                                   // confirmation screen opens only for pay types "1" and "2";
                                   // this screen finishes in every success case.
                                   if (loginBean.getError().equals("success")) {
                                       ProgressManager.closeProgress();
                                       JToastUtils.show(getString(R.string.submit_successfully));
                                       OrderDetailBean.DataBean orderDetailBean = new OrderDetailBean.DataBean();
                                       orderDetailBean.setPayType(loginBean.getData().getPayType());
                                       orderDetailBean.setQuotationId(dataBean.getInspectQuotationId());
                                       orderDetailBean.setOrderDesc(loginBean.getData().getOrderDesc());
                                       orderDetailBean.setOrderType("1");
                                       orderDetailBean.setPaidFee(loginBean.getData().getPaidFee());
                                       orderDetailBean.setActuallyPaidFee(loginBean.getData().getActuallyPaidFee());
                                       orderDetailBean.setOrderId(dataBean.getOrderId());
                                       //全款(1)/定金(2)
                                       if (loginBean.getData().getPayType().equals("1")||loginBean.getData().getPayType().equals("2")) {
                                           Intent intent = new Intent(QuotationInspectActivity.this,OrderPayConfirmActivity.class );
                                           intent.putExtra(OrderPayConfirmActivity.OrderDetailBeankey,orderDetailBean);
                                           QuotationInspectActivity.this.startActivity(intent);
                                       }
                                       finish();
                                   } else {
                                       // The progress indicator is closed before branching, so it
                                       // is gone before the logout dialog or toast appears.
                                       ProgressManager.closeProgress();
                                       if (loginBean.getResultCode().equals("101004")) {
                                           RadioDialog.getInstance().showErrorDialog(QuotationInspectActivity.this, loginBean.getMessage());
                                           RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                               @Override
                                               public void onConfim() {
                                                   Intent intent = new Intent(QuotationInspectActivity.this, LoginActivity.class);
                                                   startActivity(intent);
                                                   RoleUtils.getUserId();
                                                   JDBUtils.clear();
                                                   JSharedPreferenceUtils.clearSharedPreferences(QuotationInspectActivity.this);
                                                   //断开融云连接
                                                   RongIM.getInstance().disconnect();
                                                   finish();
                                               }
                                           });
                                       } else if (loginBean.getResultCode().equals("101003")) {
                                           Intent intent = new Intent(QuotationInspectActivity.this, LoginActivity.class);
                                           startActivity(intent);
                                           RoleUtils.getUserId();
                                           JDBUtils.clear();
                                           JSharedPreferenceUtils.clearSharedPreferences(QuotationInspectActivity.this);
                                           //断开融云连接
                                           RongIM.getInstance().disconnect();
                                           finish();
                                       } else {
                                           JToastUtils.show(loginBean.getMessage());
                                       }
                                       JLogUtils.i("错误提示", "错误：" + loginBean.getResultCode());
                                   }
                               }
                           }

                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //打印出错原因
                                ProgressManager.closeProgress();
                                JToastUtils.show(getString(R.string.network_failed));
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        }

                );


    }
    //支持不同语言
    private void showRemakeDialog() {
        // Agreement dialog shown before accepting. Cancel only dismisses it, confirm dismisses it
        // and runs confim, and the policy text carries a coloured, clickable range that opens the
        // inspection instructions page.
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_agreement_view, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dialogView)
                .create();
        TextView txt_message = ButterKnife.findById(dialogView, R.id.txt_message);
        Button cancel = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button confim = ButterKnife.findById(dialogView, R.id.btn_confirm);
        TextView txt_service = ButterKnife.findById(dialogView, R.id.txt_service);
        txt_service.setVisibility(View.GONE);
        TextView txt_icac = ButterKnife.findById(dialogView, R.id.txt_icac);


        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dialog.dismiss();
            }
        });


        // The span offsets below index into this localized string, and SpannableStringBuilder
        // throws IndexOutOfBoundsException when a range ends past its length, so editing
        // R.string.inspect_policy means updating those offsets.
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getString(R.string.inspect_policy));

        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));
        // Tapping the linked range closes the dialog first, then opens the web view with the
        // remarkNo query and a title extra.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialog.dismiss();
                String title = "检验须知";
                String remarkNo = "InspectionInstruction";
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=" + remarkNo + " ";
                Intent intent = new Intent(QuotationInspectActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
            // 重写updateDrawState方法，去除特殊化的文字样式
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#17a9e6"));// 直接在此处设置超链接的颜色
                ds.setUnderlineText(false);// 去除超链接的下划线
            }
        };
        //超链接
        String Language_zh = Locale.getDefault().getLanguage();
        String Language_en = Locale.getDefault().getLanguage();
        // The stored language falls back to the device language when nothing is saved. Range
        // choice: device "zh" with a stored "" gives 69 to 75; device "en" with a stored "" gives
        // 202 to 225; stored "en" gives 202 to 225; anything else, for example stored "fr", gives
        // 69 to 75.
        String currentLanguage = (String) SPUtils.get(this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        if (Language_zh.equals("zh") && currentLanguage.equals("")) {
            style.setSpan(foregroundColorSpan2, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (Language_en.equals("en") && currentLanguage.equals("")) {
            style.setSpan(foregroundColorSpan2, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLanguage.equals("en")) {
            style.setSpan(foregroundColorSpan2, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(foregroundColorSpan2, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //点击事件
        if (Language_zh.equals("zh") && currentLanguage.equals("")) {
            style.setSpan(clickableSpan, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (Language_en.equals("en") && currentLanguage.equals("")) {
            style.setSpan(clickableSpan, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (currentLanguage.equals("en")) {
            style.setSpan(clickableSpan, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(clickableSpan, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txt_message.setText(style);
        // A transparent highlight hides the tap flash, and LinkMovementMethod is required for the
        // ClickableSpan to receive taps at all.
        txt_message.setHighlightColor(getResources().getColor(android.R.color.transparent));//设置高亮后的颜色为透明
        txt_message.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件方法




        txt_message.setText(style);


        confim.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The dialog is dismissed before confim runs, so its validation toasts appear with
                // the dialog already closed.
                dialog.dismiss();
                confim();
            }
        });



        txt_service.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                String remarkType = "ConditionsOfService";
                String title = "服务条款";
                // This URL adds an inspectpass_platform path segment and uses a remarkType query,
                // unlike the remarkNo links elsewhere in this dialog.
                String url = JRetrofitHelper.HOST + "inspectpass_platform/" + "static/html/appRemark.html?remarkType=" + remarkType;
                Intent intent = new Intent(QuotationInspectActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        // Opens the same instructions page as the clickable span, but leaves the dialog open.
        txt_icac.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                String title = "检验须知";
                String remarkNo = "InspectionInstruction";

                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=" + remarkNo + " ";
                Intent intent = new Intent(QuotationInspectActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

        // The window size and gravity are set after show() so they override the layout the dialog
        // window takes when it is shown; the size comes from the dp300 and dp394 dimension
        // resources.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //这里可以设置dialog显示的位置
        window.setGravity(Gravity.CENTER);
        lp.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(lp);
    }

    /**
     * Shows the fixed quotation layout in a centred transparent dialog whose only control is a
     * close text, sized the same way as the agreement dialog.
     */
    private void showErrorDialog() {
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_quotation_view, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dialogView)
                .create();
        TextView txt_close = ButterKnife.findById(dialogView, R.id.txt_close);
        txt_close.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //这里可以设置dialog显示的位置
        window.setGravity(Gravity.CENTER);
        lp.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(lp);
    }
}
