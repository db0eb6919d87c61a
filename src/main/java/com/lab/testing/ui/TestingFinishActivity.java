/*
 * Shows the last step of a testing application form and saves or submits the whole form as one
 * multipart request. onCreate reads the form bean, the sample list and the attached-file list from
 * Intent extras, and initview draws them and decides whether editing is allowed. Child screens
 * (signature pad, stamp picker, sample editor, file picker) report back through onActivityResult
 * by request code and update the shared fields in place. saveInfo checks the fields and turns them
 * into JSON, and SubOrSave posts them to either the modify or the add endpoint. Back navigation
 * hands the three shared fields to the caller so that edits survive.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.module.bean.UploadFileBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RedPointUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.SignatureUtils;
import com.lab.testing.utils.Utils;
import com.lab.testing.utils.switchs.SPUtils;
import com.lab.testing.view.MarqueeTextView;
import com.lab.testing.widget.ProgressManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import droidninja.filepicker.PickerManager;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * The form bean and the two lists are mutable fields that every rendering, editing and upload path
 * below reads and replaces in place, so a change made by one handler is seen by all later ones.
 */
public class TestingFinishActivity extends JBaseHeaderActivity {

    /**
     * Clicking the stamp opens the album/camera popup; the picked image is shown here and its path
     * is kept for upload.
     */
    @BindView(R.id.stampImg)
    ImageView stampImg;
    /**
     * An ImageView that shows the signature bitmap; clicking it starts SignatureActivity, whose
     * result arrives under request code 999.
     */
    @BindView(R.id.txt_signer)
    ImageView txt_signer;
    /**
     * A header action whose text is set to the save string in onCreate; clicking it opens the
     * leave-or-save dialog instead of saving at once.
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    /**
     * Clicking it starts TestSituationActivity with no extras, so its result under 777 adds a new
     * sample entry.
     */
    @BindView(R.id.txt_update)
    TextView txt_update;
    /**
     * Opens the agreement dialog; only its confirm button calls saveInfo("1"), which runs full
     * validation.
     */
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    /**
     * Calls saveInfo("2") directly, and that value skips the required-field checks.
     */
    @BindView(R.id.btn_accredit)
    Button btn_accredit;
    /**
     * Holds one row per entry of testSampleList; productView rebuilds it.
     */
    @BindView(R.id.lay_otherinfo)
    LinearLayout lay_otherinfo;
    /**
     * Holds one row per attached file in otherArrayBeans; productFIleView rebuilds it.
     */
    @BindView(R.id.lay_fileinfo)
    LinearLayout lay_fileinfo;
    /**
     * Launches the office file picker; picked files arrive under request code 137 and are uploaded
     * at once.
     */
    @BindView(R.id.txt_fileupdate)
    TextView txt_fileupdate;
    /**
     * Hidden when the sample editor returns an entry and shown when it returns none.
     */
    @BindView(R.id.view_line)
    View view_line;

    /**
     * The popup currently on screen, or null; closePopupWindow dismisses it and clears this field.
     */
    private PopupWindow pop;
    /**
     * Passed to the gallery as its selection limit; onActivityResult reads only the first returned
     * image.
     */
    private int maxSelectNum = 1;
    private List<String> pathList = new ArrayList<>();
    /**
     * Replaced in onCreate by the bean from the Intent; this default instance is used only until
     * then.
     */
    private TestFormInfoBean.DataBean testFormInfoBean=new TestFormInfoBean.DataBean();
    /**
     * Sample entries; saveInfo sends them as the separate moreMaterialArrayJsonStr part, not
     * inside the form JSON.
     */
    private List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean> testSampleList = new ArrayList<>();
    /**
     * Name/url pairs of uploaded files; sent as otherJsonStr and returned to the caller on back.
     */
    private List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeans = new ArrayList<>();
    private int pos = 0;
    /**
     * Set when the signature pad returns; a non-null value satisfies the signature requirement in
     * saveInfo even when the bean has no signature URL.
     */
    private File signatureFile;
    /**
     * saveInfo rebuilds this from stampImgPath just before upload, so the value that counts is the
     * one derived from the last picked path.
     */
    private File stampFile;
    /**
     * Local path of the last picked stamp image; saveInfo turns it into stampFile, and null or
     * empty means no new stamp file is sent.
     */
    private String stampImgPath;
    private String OperateStatus="1";

    @Override
    protected int requestLayout() {
        return R.layout.activity_test_finish;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    /**
     * Header set-up comes first, then the extras are read, then the screen is drawn; initview
     * needs testFormInfoBean from the extras and dereferences it with no null check, so the caller
     * must supply "testFormInfoBean".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.detection_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        // Puts the same three extras as onBackPressed into the result and hides the keyboard; this
        // listener itself does not call finish().
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View listener) {
                Intent i=new Intent();
                i.putExtra("testFormInfoBean",testFormInfoBean);
                // The cast picks the putExtra(String, Serializable) overload; it works only if the
                // list object at run time is a Serializable class.
                i.putExtra("testSampleList", (Serializable) testSampleList);
                i.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
                setResult(RESULT_OK, i);
                closeKeyboard(TestingFinishActivity.this);
            }
        });

        // Registration lets finishAllActivity, called after a successful save or on cancel in the
        // close dialog, close this screen together with the other screens registered in the flow.
        FinishActivityManager.getManager().addActivity(this);
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.save));
        final ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black);
        txt_revise.setTextColor(csl);
        // The two lists are unchecked casts of Serializable extras; either may be null when the
        // caller did not put them, and later code tests for null before use.
        testFormInfoBean= (TestFormInfoBean.DataBean) getIntent().getSerializableExtra("testFormInfoBean");
        testSampleList= (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) getIntent().getSerializableExtra("testSampleList");
        otherArrayBeans= (List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean>) getIntent().getSerializableExtra("otherArrayBeans");
        initview();
    }

    /**
     * Draws the stamp and signature, sets the lock state of every edit control, and picks which
     * sample and file lists to show: lists carried inside the bean win over those from the extras.
     */
    private void initview() {

        if(testFormInfoBean.getStamp()!=null&&!testFormInfoBean.getStamp().equals("")){
            if( testFormInfoBean.getStamp()!=null&&!testFormInfoBean.getStamp().equals("")){
                // The stamp value is a URL loaded by Glide, cropped to the centre, with a colour
                // placeholder while loading and full disk caching.
                String stuImgUrl = testFormInfoBean.getStamp();
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this)
                        .load(stuImgUrl)
                        .apply(options)
                        .into(stampImg);
            }
        }


        if(testFormInfoBean.getSignature()!=null&&!testFormInfoBean.getSignature().equals("")){
            if( testFormInfoBean.getSignature()!=null&&!testFormInfoBean.getSignature().equals("")){
             // A signature already on the server is drawn into txt_signer by RedPointUtils; a
             // newly drawn one replaces it in onActivityResult.
             RedPointUtils.loadChapter(this,testFormInfoBean.getSignature(),txt_signer,true);
            }
        }


        // Because && binds tighter than ||, this reads as (status non-empty) || isRead. Inside,
        // isRead is tested first, so a null status with isRead true never reaches equals. Status
        // "1", "2" or "4", or isRead, locks the form; e.g. status "0" stays editable while "2"
        // hides all the buttons.
        if(testFormInfoBean.getOperateStatus()!=null&&!testFormInfoBean.getOperateStatus().equals("")||OrderDetailActivity.isRead){
            if(OrderDetailActivity.isRead||testFormInfoBean.getOperateStatus().equals("1")||testFormInfoBean.getOperateStatus().equals("2")||testFormInfoBean.getOperateStatus().equals("4")){
                stampImg.setEnabled(false);
                txt_signer.setEnabled(false);
                txt_update.setEnabled(false);
                txt_fileupdate.setEnabled(false);
                txt_revise.setEnabled(false);
                btn_accredit.setVisibility(View.GONE);
                btn_submit.setVisibility(View.GONE);
                txt_revise.setVisibility(View.GONE);

            }else{
                // Any other non-empty status, such as "0", leaves every control enabled and
                // visible.
                stampImg.setEnabled(true);
                txt_signer.setEnabled(true);
                txt_update.setEnabled(true);
                txt_fileupdate.setEnabled(true);
                txt_revise.setEnabled(true);
                btn_accredit.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
                txt_revise.setVisibility(View.VISIBLE);
            }
        }else{
            // A null or empty status with isRead false is treated as a new, editable form.
            stampImg.setEnabled(true);
            txt_signer.setEnabled(true);
            txt_update.setEnabled(true);
            txt_fileupdate.setEnabled(true);
            txt_revise.setEnabled(true);
            btn_accredit.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            txt_revise.setVisibility(View.VISIBLE);
        }



        // A List never equals the empty string, so what decides is the null test and then the
        // size. A non-empty bean list replaces testSampleList; otherwise the list from the extras
        // is drawn if it has entries.
        if(testFormInfoBean.getTestFormMoreMaterialList()!=null&&!testFormInfoBean.getTestFormMoreMaterialList().equals("")){
            if(testFormInfoBean.getTestFormMoreMaterialList().size()>0){
                testSampleList=testFormInfoBean.getTestFormMoreMaterialList();
                productView();
            }
        }else{
            if(testSampleList!=null&&!testSampleList.equals("")){
                if(testSampleList.size()>0){
                    productView();
                }
            }
        }


        // Same choice for files: a non-empty otherArray inside the bean's fileJson wins and
        // replaces otherArrayBeans; in every other case the extras list is drawn if it is
        // non-empty.
        if(testFormInfoBean.getFileJson()!=null&&!testFormInfoBean.getFileJson().equals("")){
            if(testFormInfoBean.getFileJson().getOtherArray()!=null&&testFormInfoBean.getFileJson().getOtherArray().size()>0){
                otherArrayBeans=testFormInfoBean.getFileJson().getOtherArray();
                productFIleView(otherArrayBeans);
            }
            else{
                if(otherArrayBeans!=null&&!otherArrayBeans.equals("")){
                    if(otherArrayBeans.size()>0){
                        productFIleView(otherArrayBeans);
                    }
                }
            }
        }
        else{
            if(otherArrayBeans!=null&&!otherArrayBeans.equals("")){
                if(otherArrayBeans.size()>0){
                    productFIleView(otherArrayBeans);
                }
            }
        }

    }

    @OnClick(R.id.txt_update)
    void add() {
        // No position or sign extras are sent, so the entry that comes back under 777 is taken as
        // new; see onActivityResult for the append or replace rule.
        Intent i=new Intent(TestingFinishActivity.this, TestSituationActivity.class);
        startActivityForResult(i,777);
    }

    //保存表单
    @OnClick(R.id.txt_revise)
    void saveInspectForm(){
        // Opens the dialog whose confirm saves with status "0" and whose cancel leaves the whole
        // flow without saving.
        showCloserDialog();
    }

    //添加签名
    @OnClick(R.id.txt_signer)
    void save(){
        // The pad returns bytes and a time value under request code 999; they are handled before
        // the switch in onActivityResult.
        Intent i=new Intent(TestingFinishActivity.this, SignatureActivity.class);
        startActivityForResult(i,999);
    }

    /**
     添加文件
     */
    @OnClick(R.id.txt_fileupdate)
    void updateFIle() {
        // The provider authority is set from the package name before launch so that the picker's
        // file provider matches this app; this activity's extras are passed on and the result
        // comes back under 137.
        PickerManager.getInstance().setProviderAuthorities(this.getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this,this.getIntent().getExtras(), 137, 1);
    }

    @OnClick(R.id.stampImg)
    void stampImg() {
       // Both popup choices, album and camera, return under request code 188.
       showPop();
    }

    //一键提交
    @OnClick(R.id.btn_submit)
    void submit(){
       // Submitting goes through the agreement dialog first; nothing is sent until its confirm
       // button is pressed.
       showErrorDialog();
    }

    //申请报告事项的保存与提交
    private void saveInfo(String operate) {

        if(!operate.equals("2")&&!operate.equals("0")){

            // Each check treats null or "" as missing; a value made only of spaces counts as
            // filled.
            if(testFormInfoBean.getCompanyName()==null||testFormInfoBean.getCompanyName().equals("")){
                showMustDialog(getString(R.string.enter_apply_companyname));
                return;
            }
            if(testFormInfoBean.getCompanyAddress()==null||testFormInfoBean.getCompanyAddress().equals("")){
                showMustDialog(getString(R.string.enter_apply_company_address));
                return;
            }
            if(testFormInfoBean.getCompanyContact()==null||testFormInfoBean.getCompanyContact().equals("")){
                showMustDialog(getString(R.string.enter_apply_contact));
                return;
            }
            if(testFormInfoBean.getCompanyTel()==null||testFormInfoBean.getCompanyTel().equals("")){
                showMustDialog(getString(R.string.enter_apply_tel));
                return;
            }
            if(testFormInfoBean.getCompanyEmail()==null||testFormInfoBean.getCompanyEmail().equals("")){
                showMustDialog(getString(R.string.enter_apply_exmail));
                return;
            }
            if(testFormInfoBean.getReportLanguage()==null||testFormInfoBean.getReportLanguage().equals("")){
                showMustDialog(getString(R.string.select_report_language));
                return;
            }

            //判断是否填写开票信息
            if (testFormInfoBean.getIsPayment().equals("1")) {
                //开票申请
                if(testFormInfoBean.getPaymentCompanyName()==null||testFormInfoBean.getPaymentCompanyName().equals("")){
                    // This block runs only when isPayment is "1", and getIsPayment() must be
                    // non-null there because equals is called on it without a guard.
                    showMustDialog(getString(R.string.enter_drawer_companyname));
                    return;
                }
                if(testFormInfoBean.getPaymentTaxpayerNo()==null||testFormInfoBean.getPaymentTaxpayerNo().equals("")){
                    showMustDialog(getString(R.string.enter_drawer_taxpaye));
                    return;
                }
                if(testFormInfoBean.getPaymentAddress()==null||testFormInfoBean.getPaymentAddress().equals("")){
                    showMustDialog(getString(R.string.enter_drawer_address));
                    return;
                }
                if(testFormInfoBean.getPaymentTel()==null||testFormInfoBean.getPaymentTel().equals("")){
                    showMustDialog(getString(R.string.enter_drawer_tel));
                    return;
                }
                if(testFormInfoBean.getPaymentOpenBank()==null||testFormInfoBean.getPaymentOpenBank().equals("")){
                    showMustDialog(getString(R.string.enter_drawer_bank));
                    return;
                }
                if(testFormInfoBean.getPaymentBankAccount()==null||testFormInfoBean.getPaymentBankAccount().equals("")){
                    showMustDialog(getString(R.string.enter_drawer_accountnum));
                    return;
                }
                if(testFormInfoBean.getPaymentInvoiceSent()==null||testFormInfoBean.getPaymentInvoiceSent().equals("")){
                    showMustDialog(getString(R.string.enter_drawer_Invoiceto));
                    return;
                }
            }


            if(testFormInfoBean.getSampleName()==null||testFormInfoBean.getSampleName().equals("")){
                showMustDialog(getString(R.string.enter_sample_name));
                return;
            }

            if(testFormInfoBean.getReportDelivered()==null||testFormInfoBean.getReportDelivered().equals("")){
                showMustDialog(getString(R.string.report_to_send));
                return;
            }
            if(testFormInfoBean.getReportTitle()==null||testFormInfoBean.getReportTitle().equals("")){
                showMustDialog(getString(R.string.report_title));
                return;
            }
            if(testFormInfoBean.getReportFormat()==null||testFormInfoBean.getReportFormat().equals("")){
                showMustDialog(getString(R.string.report_format));
                return;
            }
            // The signature is present if a new one was drawn on this screen or the bean already
            // holds a signature URL; either one is enough.
            if(signatureFile==null&&((testFormInfoBean.getSignature()==null)||testFormInfoBean.getSignature().equals(""))){
                showMustDialog(getString(R.string.upload_signed));
                return;
            }
            // The stamp is checked the same way, against a picked stampFile or an existing stamp
            // URL.
            if(stampFile==null&&((testFormInfoBean.getStamp()==null)||testFormInfoBean.getStamp().equals(""))){
                showMustDialog(getString(R.string.upload_stamped));
                return;
            }

        }

        Gson gson = new Gson();
        // Status and testFormType are always "1" here; operateStatus takes the operate argument,
        // which SubOrSave later reads to choose the success toast.
        testFormInfoBean.setStatus("1");
        testFormInfoBean.setOperateNum(testFormInfoBean.getOperateNum());
        testFormInfoBean.setOperateStatus(operate);
        testFormInfoBean.setTestFormType("1");

        // testSampleList may be the very list the bean held, since initview can assign it. Nulling
        // the bean field only detaches it, so the list stays intact for this request and for the
        // back result while being kept out of testFormJsonStr.
        String testFormMoreMaterialArrayJson =gson.toJson(testSampleList);
        testFormInfoBean.setTestFormMoreMaterialList(null);

        String testFormJson = gson.toJson(testFormInfoBean);
        // If no new image was picked, stampFile becomes null and no stamp file part is sent; any
        // existing stamp URL still travels inside testFormJson.
        if(stampImgPath!=null&&!stampImgPath.equals("")){
            stampFile = new File(stampImgPath);
        }else{
            stampFile =null;
        }
        // Gson turns a null list into the text "null", so the otherJsonStr part is still sent when
        // no files exist.
        String FileJson = gson.toJson(otherArrayBeans);
        SubOrSave(stampFile, signatureFile, testFormJson, testFormMoreMaterialArrayJson, FileJson);
    }

    //提交表单
    @OnClick(R.id.btn_accredit)
    void baccredit() {
        // OperateStatus only records the choice; the value that reaches the request is the
        // argument passed to saveInfo.
        OperateStatus="2";
        saveInfo("2");
    }


    /**
     * Builds the multipart body from the session fields, the form JSON, the two optional list JSON
     * strings and the optional files, then posts to modifyTestForm when the bean has an orderId
     * and to addTestForm when it has none.
     */
    private void SubOrSave(File stamp, File signature, String testFormJson, String moreMaterialJson, String otherJson) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // RoleUtils.getCustomerInfoBean() is dereferenced directly, so a logged-in customer must
        // exist before saving.
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("testFormJsonStr", testFormJson);

        // The whole condition reduces to non-null and non-empty; an empty string skips the part.
        if (moreMaterialJson!=null&&!moreMaterialJson.equals("")&&(moreMaterialJson!=null||!moreMaterialJson.equals(""))) {
            builder.addFormDataPart("moreMaterialArrayJsonStr", moreMaterialJson);
        }
        if (otherJson!=null&&!otherJson.equals("")&&(otherJson!=null||!otherJson.equals(""))) {
            builder.addFormDataPart("otherJsonStr", otherJson);
        }
        // A file is attached only if it exists on disk; a path with no file behind it is skipped
        // without a message, and the request still goes out.
        if (stamp != null) {
            if(stamp.exists()){
                RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), stamp);
                builder.addFormDataPart("stampFile", stamp.getName(), imgFile);
            }

        }
        if (signature != null) {
            if (signature.exists()) {
                RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), signature);
                builder.addFormDataPart("signatureFile", signature.getName(), imgFile);
            }
        }
        MultipartBody multipartBody = builder.build();

        // The progress dialog opened here is closed in every success, failure and error callback
        // below.
        if (testFormInfoBean.getOperateStatus().equals("0")) {
            ProgressManager.showProgress(this,getString(R.string.submitting_data));
        } else {
            ProgressManager.showProgress(this,getString(R.string.submitting_data));
        }
        // A non-empty orderId means the form already exists on the server, so it is modified;
        // otherwise a new one is added.
        if (testFormInfoBean.getOrderId()!=null&&!testFormInfoBean.getOrderId().equals("")) {
            JRetrofitHelper.modifyTestForm(multipartBody)
                    .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                    .subscribe(new Action1<JRetrofitBaseBean>() {
                        @Override
                        public void call(JRetrofitBaseBean bean) {
                            // On success the toast is shown, then finishAllActivity closes every
                            // registered screen, this one included.
                            if (bean.getError().equals("success")) {
                                ProgressManager.closeProgress();
                                JToastUtils.show("修改成功");
                                FinishActivityManager.getManager().finishAllActivity();
                            } else {
                                ProgressManager.closeProgress();
                                // Result code "101004" shows the server message in a dialog and
                                // runs the logout steps only when the user confirms; "101003" runs
                                // them at once; any other code only toasts the message.
                                if (bean.getResultCode().equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(TestingFinishActivity.this, bean.getMessage());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            // Logout opens LoginActivity, clears the local
                                            // database and shared preferences, disconnects RongIM
                                            // and finishes this screen.
                                            Intent intent = new Intent(TestingFinishActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(TestingFinishActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }
                                    });
                                } else if (bean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(TestingFinishActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(TestingFinishActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(bean.getMessage());
                                }
                                // Every non-success reply logs its result code, whichever branch
                                // handled it.
                                JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // Transport or parsing errors only close the progress and toast; the
                            // form data stays on screen for another try.
                            ProgressManager.closeProgress();
                            JToastUtils.show("网络请求错误");
                            JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
                        }
                    });
        } else {
            // Same reply handling as the modify branch, except the success toast depends on the
            // operate status.
            JRetrofitHelper.addTestForm(multipartBody)
                    .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                    .subscribe(new Action1<JRetrofitBaseBean>() {
                        @Override
                        public void call(JRetrofitBaseBean bean) {
                            if (bean.getError().equals("success")) {
                                ProgressManager.closeProgress();

                                // Status "0" came from the close dialog's save, so it reads as
                                // saved; "1" or "2" reads as submitted.
                                if (testFormInfoBean.getOperateStatus().equals("0")) {
                                    JToastUtils.show(getString(R.string.save_successfully));
                                } else {
                                    JToastUtils.show(getString(R.string.submit_successfully));
                                }
                                FinishActivityManager.getManager().finishAllActivity();
                            } else {
                                ProgressManager.closeProgress();
                                if (bean.getResultCode().equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(TestingFinishActivity.this, bean.getMessage());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(TestingFinishActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(TestingFinishActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }
                                    });
                                } else if (bean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(TestingFinishActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(TestingFinishActivity.this);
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
                        public void call(Throwable e) {
                            ProgressManager.closeProgress();
                            JToastUtils.show("网络请求错误");
                            JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
                        }
                    });
        }
    }

//关闭前保存确认弹窗
    private void showCloserDialog() {

        // Offers three exits: cancel leaves the whole flow without saving, confirm saves as a
        // draft, and the close icon only dismisses.
        View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_close_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view_dialog).create();

        TextView txt_cancel = ButterKnife.findById(view_dialog, R.id.txt_cancel);
        TextView txt_confirm = ButterKnife.findById(view_dialog, R.id.txt_confirm);
        ImageView close = ButterKnife.findById(view_dialog, R.id.close);


        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭Activity
                relationDialog.dismiss();
                // Cancel closes every registered screen, so unsaved edits are dropped and the
                // caller gets no result from onBackPressed.
                FinishActivityManager.getManager().finishAllActivity();
            }
        });


        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                relationDialog.dismiss();
                OperateStatus="0";
                // The draft save runs only when Utils.isFastClick() returns true; otherwise the
                // dialog just closes.
                if(Utils.isFastClick()){
                    saveInfo("0");
                }

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        // The dialog is shown first and its window is then centred and given a width from the
        // dp320 dimension.
        relationDialog.show();
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp320);
        dialogWindow.setAttributes(lp);

    }
//设置提示框
    private void showMustDialog(String info) {

        // Used by saveInfo to show the first missing field; both buttons only dismiss, so the user
        // returns to the form unchanged.
        View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view_dialog).create();

        TextView txt_message = ButterKnife.findById(view_dialog, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(view_dialog, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view_dialog, R.id.btn_confirm);

        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });

        txt_message.setText(info);
        relationDialog.show();
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Same centring as the other dialogs, with a narrower dp270 width.
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        dialogWindow.setAttributes(lp);
    }

//获取弹窗
    private void showPop() {
        // Builds the album/camera/cancel sheet at the bottom of the screen and dims the activity
        // window while it is open.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = bottomView.findViewById(R.id.tv_album);
        TextView tv_camera = bottomView.findViewById(R.id.tv_camera);
        TextView tv_cancel = bottomView.findViewById(R.id.tv_cancel);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of its content.
        pop = new PopupWindow(bottomView, -1, -2);
        // A transparent background is set so that, with outside touch enabled, a tap outside the
        // sheet dismisses it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 0.5 alpha here, and the dismiss listener sets it back to 1
        // however the popup closes.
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
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Album and camera both return under 188; cancel matches no case and falls through
                // to close the popup.
                switch (view.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(TestingFinishActivity.this)
                                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(2)// 多选 or 单选
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(TestingFinishActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);
                        break;

                }
                // Runs for all three buttons; dismissing fires the listener that restores window
                // alpha.
                closePopupWindow();
            }
        };

        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        // The null and showing check makes repeated calls harmless; clearing pop lets showPop
        // build a fresh one next time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==999&&data!=null){
            byte[] bis=data.getByteArrayExtra("resultbit");
            // The file name uses the "time" extra, defaulting to 0; e.g. time 42 gives
            // "Signature_42.jpg". The bytes are only decoded for display here, and SubOrSave
            // attaches the file only if one exists at that path.
            signatureFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", data.getLongExtra("time",0)));
            Bitmap b=SignatureUtils.getPicFromBytes(bis,null);
            txt_signer.setImageBitmap(b);
        }

        switch (requestCode) {
            case 188:
                if (data != null) {
                    // Only the first selected item is used, which fits the single-image limit
                    // passed to the gallery.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    String stuImgUrl = images.get(0).getPath();
                    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(this)
                            .load(stuImgUrl)
                            .apply(options)
                            .into(stampImg);
                    // The path is stored as well as the File because saveInfo rebuilds stampFile
                    // from stampImgPath before sending.
                    stampImgPath=stuImgUrl;
                    stampFile = new File(stampImgPath);

                }
                break;
            case 777:
                if(data!=null){
                    // With sign 1 the entry at postion is replaced; any other sign appends once.
                    // E.g. size 3, sign 1, postion 1: i=0 skips, i=1 removes and inserts, giving
                    // size 3 again. Sign 0 appends at i=0 and breaks. With sign 1 and postion past
                    // the end nothing changes.
                    TestFormInfoBean.DataBean.TestFormMoreMaterialListBean testFormMoreMaterialListBean = (TestFormInfoBean.DataBean.TestFormMoreMaterialListBean) data.getSerializableExtra("testFormMoreMaterialListBea");
                    int postion = data.getIntExtra("postion", 0);
                    int sign = data.getIntExtra("sign", 0);
                    if(testFormMoreMaterialListBean!=null&&!testFormMoreMaterialListBean.equals("")){
                        if(testSampleList!=null&&!testSampleList.equals("")&&testSampleList.size()>0){
                            for (int i = 0; i < testSampleList.size(); i++) {
                                if (sign==1){
                                    if (postion==i){
                                        testSampleList.remove(i);
                                        testSampleList.add(postion, testFormMoreMaterialListBean);
                                        break;
                                    }
                                }else{
                                    testSampleList.add(testFormMoreMaterialListBean);
                                    break;
                                }
                            }
                        }else{
                            // An empty or null list takes the entry whatever sign says, creating
                            // the list if needed.
                            if(testSampleList==null){
                                testSampleList=new ArrayList<>();
                            }
                            testSampleList.add(testFormMoreMaterialListBean);
                        }

                        // A returned entry hides the divider and redraws all rows; a null entry
                        // shows the divider and leaves the list unchanged.
                        view_line.setVisibility(View.GONE);
                        productView();
                    }else{
                        view_line.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 137:
                if(data!=null){
                    // The picker returns MediaBean parcelables under "data"; their paths are
                    // collected and uploaded straight away.
                    ArrayList<MediaBean> mList = data.getParcelableArrayListExtra("data");
                    List<String> mPathList = new ArrayList<>();
                    mPathList.clear();
                    for (int i = 0; i < mList.size(); i++) {
                        mPathList.add(mList.get(i).getPath());
                    }
                    updateList(mPathList);
                }
                break;
        }
    }

    private void updateList(List<String> files) {
        // Uploads the picked files into the server's "/test/other" folder; on success each
        // returned name/url pair is appended to otherArrayBeans and the file rows are redrawn.
        ProgressManager.showProgress(this, getString(R.string.updateing));
        List<File> fileList = new ArrayList<>();
        HashMap<String, RequestBody> fileParams = new HashMap<>();
        fileParams.put("subFilePath", MultipartBody.create(MediaType.parse("multipart/form-data"), "/test/other"));
        String[] StringFile = files.toArray(new String[files.size()]);
        files2Parts("files", StringFile, MediaType.parse("multipart/form-data"));
        // The upload parts are built from the same path array; each path becomes one part named
        // "files".
        JRetrofitHelper.updateList(fileParams, files2Parts("files", StringFile, MediaType.parse("multipart/form-data")))
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean bean) {
                        if (bean.getError().equals("success")) {

                            ProgressManager.closeProgress();
                            Gson gson = new Gson();
                            // The list can be null when neither the bean nor the extras supplied
                            // one, so it is created before appending.
                            if (otherArrayBeans == null) {
                                otherArrayBeans = new ArrayList<>();
                            }
                            for (int i = 0; i < bean.getData().getFileArray().size(); i++) {
                                TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean otherArrayBean = new TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean();
                                otherArrayBean.setName(bean.getData().getFileArray().get(i).getName());
                                otherArrayBean.setUrl(bean.getData().getFileArray().get(i).getUrl());
                                otherArrayBeans.add(otherArrayBean);
                            }
                            productFIleView(otherArrayBeans);

                        } else {

                            // Error replies are passed to RequestError with their code and
                            // message.
                            RequestError.error(TestingFinishActivity.this, bean.getResultCode(), bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
                    }
                });
    }

/**
 * 展示文件
 * */
    private void productFIleView(final  List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean> beans) {
        // Clears the file container and inflates one row per bean, so a call after any add or
        // delete shows the current list exactly.
        lay_fileinfo.setVisibility(View.VISIBLE);
        lay_fileinfo.removeAllViews();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd" + " " + "HH:mm");
        for (int i = 0; i < beans.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) item.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) item.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) item.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) item.findViewById(R.id.txt_delete);
            LinearLayout lay_message = (LinearLayout) item.findViewById(R.id.lay_message);
            lay_message.setVisibility(View.GONE);

            // Same lock rule as initview: isRead or status "1", "2" or "4" disables delete, and
            // any other case enables it.
            if(testFormInfoBean.getOperateStatus()!=null&&!testFormInfoBean.getOperateStatus().equals("")||OrderDetailActivity.isRead){
               if(OrderDetailActivity.isRead||testFormInfoBean.getOperateStatus().equals("1")||testFormInfoBean.getOperateStatus().equals("2")||testFormInfoBean.getOperateStatus().equals("4")) {
                  txt_delete.setEnabled(false);
                }else{
                 txt_delete.setEnabled(true);
               }
              }else{
                 txt_delete.setEnabled(true);
            }

            // The index is copied into a final for the listener; since every delete redraws all
            // rows, the indexes stay in step with the list.
            final int postion = i;
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_file), postion, 1);
                }
            });

            ImageView img = (ImageView) item.findViewById(R.id.image_type);
            // The icon is chosen from the file URL by FilePreviewUtils; the row shows the name
            // with the message area hidden.
            img.setImageResource(FilePreviewUtils.defaultFileIcon(beans.get(i).getUrl()));

            txt_name.setText(beans.get(i).getName());
            lay_fileinfo.addView(item);

        }
    }


    /**
     * 多文件上传封装方法
     */
    public static List<MultipartBody.Part> files2Parts(String partName, String[] files, MediaType type) {
        // Makes one part per path, all under partName, using the file's own name as the upload
        // file name; the files are read when the body is written, so a missing file fails the
        // request then.
        List<MultipartBody.Part> parts = new ArrayList<>(files.length);
        for (String file : files) {
            File file1 = new File(file);
            RequestBody requestBody = RequestBody.create(type, file1);
            parts.add(MultipartBody.Part.createFormData(partName, file1.getName(), requestBody));
        }
        return parts;
    }

/**
 * 展示试样
 * */
    private void productView() {
        // Rebuilds the sample rows. Tapping a row opens TestSituationActivity with that entry, the
        // operate status and its index, and the result under 777 replaces the entry. Delete uses
        // flag 0, which targets testSampleList.
        lay_otherinfo.setVisibility(View.VISIBLE);
        lay_otherinfo.removeAllViews();
        for (int i = 0; i < testSampleList.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) item.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) item.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) item.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) item.findViewById(R.id.txt_delete);
            LinearLayout lay_info = item.findViewById(R.id.lay_info);

            // Same lock rule as initview, applied to each row's delete control.
            if(testFormInfoBean.getOperateStatus()!=null&&!testFormInfoBean.getOperateStatus().equals("")||OrderDetailActivity.isRead){
                if(OrderDetailActivity.isRead||testFormInfoBean.getOperateStatus().equals("1")||testFormInfoBean.getOperateStatus().equals("2")||testFormInfoBean.getOperateStatus().equals("4")){
                    txt_delete.setEnabled(false);

                }else{
                    txt_delete.setEnabled(true);
                }
            }else{
                txt_delete.setEnabled(true);
            }

            final int postion = i;
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(TestingFinishActivity.this, TestSituationActivity.class);
                    i.putExtra("testFormMoreMaterialListBea", (Serializable) testSampleList.get(postion));
                    i.putExtra("operateStatus", testFormInfoBean.getOperateStatus());
                    i.putExtra("title",getString(R.string.test_situation));
                    i.putExtra("postion",postion);
                    startActivityForResult(i,777);
                }
            });
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_application), postion, 0);
                }
            });
            // Sample rows show only the part-of-sample name; size and date are hidden.
            txt_size.setVisibility(View.GONE);
            txt_name.setText(testSampleList.get(i).getPartOfSampleName());
            txt_date.setVisibility(View.GONE);
            lay_otherinfo.addView(item);

        }
    }



    /**
     * flag 0 deletes from testSampleList and any other flag from otherArrayBeans. After removal
     * the matching container is redrawn, or hidden when the list is empty; e.g. deleting index 0
     * of two files leaves one row, which is redrawn as index 0.
     */
    private void showConfirmDialog(String info, final int postion, final int flag) {

        View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view_dialog).create();

        TextView txt_info = ButterKnife.findById(view_dialog, R.id.txt_info);
        Button bt_canel = ButterKnife.findById(view_dialog, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view_dialog, R.id.btn_confirm);

        txt_info.setText(info);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                if (flag == 0) {
                    testSampleList.remove(postion);
                    if (testSampleList.size() < 1) {
                        lay_otherinfo.removeAllViews();
                        lay_otherinfo.setVisibility(View.GONE);
                    } else {
                        productView();
                    }
                } else {
                    otherArrayBeans.remove(postion);
                    if (otherArrayBeans.size() < 1) {
                        lay_fileinfo.removeAllViews();
                        lay_fileinfo.setVisibility(View.GONE);
                    } else {
                        productFIleView(otherArrayBeans);
                    }
                }

            }
        });
        relationDialog.show();
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Returns null for null bytes; with null options the default decode is used, otherwise the
     * given options.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) { if (bytes != null) if (opts != null) return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,opts); else return BitmapFactory.decodeByteArray(bytes, 0, bytes.length); return null; }

    /**
     * Only builds the path Pictures/SignaturePadLab/Signature_<time>.jpg; the bitmap is not
     * written here, and a null time formats as "null".
     */
    public File addJpgSignatureToGallery(Bitmap signature, Long time) {
        File result = null;
        result = new File(getAlbumStorageDir("SignaturePadLab"), String.format("Signature_%d.jpg", time));
        return result;
    }

    /**
     * mkdirs also returns false when the folder already exists, so the error line is logged then
     * too; the File is returned in either case.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }


    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // Returns the bean and both lists with RESULT_OK so that sample edits and uploaded files
        // made here are kept by the previous screen, then finishes.
        Intent i = new Intent();
        i.putExtra("testFormInfoBean", testFormInfoBean);
        i.putExtra("testSampleList", (Serializable) testSampleList);
        i.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        setResult(RESULT_OK, i);
        finish();

    }

    /**
     * Preference key for the app language; if nothing is stored, SPUtils.get falls back to the
     * system language.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    private void showErrorDialog() {
        // Shows the testing policy text with one coloured, clickable range that opens the
        // statement page; confirm dismisses and then runs saveInfo("1"), so full validation
        // applies before submitting.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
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

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getString(R.string.test_policy));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                relationDialog.dismiss();
                // The statement page URL is built from JRetrofitHelper.HOST and opened in
                // MAppWebViewActivity with a localised title.
                String infoUrl = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=" + "TestStatement ";
                Intent intent = new Intent(TestingFinishActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", infoUrl);
                intent.putExtra("title", getString(R.string.honest_statement));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#17a9e6"));//设置文字颜色
                ds.setUnderlineText(false);      //去除下划线
            }

        };

        // Cases in order: system "zh" with empty app language, system "en" with empty app
        // language, app "en", then everything else, which falls back to the Chinese ranges. E.g.
        // system "fr" with app "en" uses the English range.
        String sysLanguage = Locale.getDefault().getLanguage();
        String appLanguage = (String) SPUtils.get(TestingFinishActivity.this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());

        if (sysLanguage.equals("zh") && appLanguage.equals("")) {
            // The span offsets are fixed per language and must fall inside the test_policy text of
            // that locale; setSpan throws if an end offset is past the string's end.
            style.setSpan(yellowSpan, 69, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (sysLanguage.equals("en") && appLanguage.equals("")) {
            style.setSpan(yellowSpan, 205, 253, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (appLanguage.equals("en")) {
            style.setSpan(yellowSpan, 205, 253, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(yellowSpan, 69, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        //给指定位置的字符加点击事件
        if (sysLanguage.equals("zh") && appLanguage.equals("")) {
            // The clickable range is chosen by the same four-way language test as the colour span.
            style.setSpan(clickableSpan, 69, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (sysLanguage.equals("en") && appLanguage.equals("")) {
            style.setSpan(clickableSpan, 205, 253, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (appLanguage.equals("en")) {
            style.setSpan(clickableSpan, 205, 253, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(clickableSpan, 69, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        txt_message.setText(style);  //TextView 加载文本子串

        txt_message.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮

        txt_message.setMovementMethod(LinkMovementMethod.getInstance());  //开始响应点击事件

        txt_message.setText(style);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // The submit runs only when Utils.isFastClick() returns true; otherwise the dialog
                // just closes.
                if (Utils.isFastClick()) {
                    saveInfo("1");
                }
            }
        });

        // txt_service is hidden above, so this listener fires only if the view is made visible
        // again.
        txt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String infoUrl = JRetrofitHelper.HOST + "inspectpass_platform/static/html/appRemark.html?remarkType=" + "ConditionsOfService";
                Intent intent = new Intent(TestingFinishActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", infoUrl);
                intent.putExtra("title", "服务条款");
                startActivity(intent);

            }
        });
        txt_icac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the honesty statement page in MAppWebViewActivity.
                String infoUrl = JRetrofitHelper.HOST + "inspectpass_platform/static/html/appRemark.html?remarkType=" + "HonestStatement ";
                Intent intent = new Intent(TestingFinishActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", infoUrl);
                intent.putExtra("title", "廉政声明");
                startActivity(intent);
            }
        });
        // Shown first, then sized to the dp300 by dp394 dimensions and centred.
        relationDialog.show();
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        dialogWindow.setAttributes(lp);
    }

    @OnClick(R.id.txt_update)
    void addTestForm() {

    }

}
