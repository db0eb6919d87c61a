/*
 * Lets the user review and finish a test application form: it shows the stamp and signature
 * images, lists sample entries and attached files, and sends the whole form to the server as one
 * multipart request. onCreate reads the form bean, the food-contact bean, the item list, the
 * sample list and the file list from the launching Intent, and initview uses the form's operate
 * status and OrderDetailActivity.isRead to decide whether the controls can be edited. Child
 * screens for the signature, sample entries, stamp image and files report back through
 * onActivityResult, which updates the shared fields and lists. saveInfo later serializes those
 * fields with Gson and passes them to SubOrSave. Leaving by the back arrow or back key hands the
 * edited beans back to the caller; a successful save or submit closes every activity registered
 * with FinishActivityManager.
 */
package com.lab.testing.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.lab.testing.module.bean.TestFcmsEuBean;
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
import com.lab.testing.utils.switchs.SPUtils;
import com.lab.testing.view.MarqueeTextView;
import com.lab.testing.widget.ProgressManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class FcmsFinishActivity extends JBaseHeaderActivity {

    /**
     * Preference key that showErrorDialog reads through SPUtils to find the language chosen in the
     * app, falling back to the device language when nothing is stored.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    /**
     * Shows the stamp, either loaded from the form's stored URL or picked locally; tapping it
     * opens the album/camera popup from showPop.
     */
    @BindView(R.id.stampImg)
    ImageView stampImg;

    /**
     * Container that productFIleView fills with one row per attached file and that
     * showConfirmDialog hides when the last file is deleted.
     */
    @BindView(R.id.lay_fileinfo)
    LinearLayout lay_fileinfo;

    /**
     * Tapping this opens TestSituationActivity with no extras under request code 777, so the
     * screen comes back with a new sample entry to append.
     */
    @BindView(R.id.txt_update)
    TextView txt_update;

    /**
     * Tapping this opens the office file picker under request code 137; the chosen files are
     * uploaded at once by updateList.
     */
    @BindView(R.id.txt_fileupdate)
    TextView txt_fileupdate;

    /**
     * Header action labelled "save" in onCreate; tapping it opens showCloserDialog rather than
     * saving directly.
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    /**
     * Although named like a text view, this is an ImageView that shows the signature; tapping it
     * opens SignatureActivity under request code 999.
     */
    @BindView(R.id.txt_signer)
    ImageView txt_signer;

    /**
     * Submit button; it first shows the agreement dialog, whose confirm button calls saveInfo("1")
     * with full validation.
     */
    @BindView(R.id.btn_submit)
    TextView btn_submit;

    /**
     * Sends the form with operate status "2", which saveInfo lets through without the
     * required-field checks.
     */
    @BindView(R.id.btn_accredit)
    Button btn_accredit;

    /**
     * Made visible when the sample screen returns no entry and hidden again once an entry has been
     * added.
     */
    @BindView(R.id.view_line)
    View view_line;

    /**
     * Container that productView fills with one row per sample entry in testSampleList.
     */
    @BindView(R.id.lay_otherinfo)
    LinearLayout lay_otherinfo;

    /**
     * The stamp-source popup; it is non-null only while showing, because closePopupWindow sets it
     * back to null after dismissing.
     */
    private PopupWindow pop;
    /**
     * Passed to the gallery picker as the maximum selection; onActivityResult uses only the first
     * returned image in any case.
     */
    private int maxSelectNum = 1;
    private List<String> pathList = new ArrayList<>();
    /**
     * Main form; the initial empty bean is replaced in onCreate by the "testFormInfoBean" Intent
     * extra, and its fields drive the required-field checks in saveInfo.
     */
    private TestFormInfoBean.DataBean testFormInfoBean = new TestFormInfoBean.DataBean();
    /**
     * Sample entries; initview replaces this with the form's own list when that list is non-empty,
     * and it is sent separately as moreMaterialArrayJsonStr.
     */
    private List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean> testSampleList = new ArrayList<>();
    /**
     * Items from the Intent; they are sent as testFcmsEuItemJsonStr and returned to the caller
     * under the key "testSampleList".
     */
    private List<TestFormInfoBean.DataBean.ItemListBean> itemListBeanList = new ArrayList<>();
    /**
     * Food-contact details whose type, temperature and time are required on submit and which are
     * sent as testFcmsEuJsonStr.
     */
    private TestFcmsEuBean testFcmsEuBean = new TestFcmsEuBean();
    /**
     * Name/URL pairs for files already uploaded to the server; updateList appends to this list and
     * saveInfo sends it as otherFcmsJsonStr.
     */
    private List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean> otherArrayBeans = new ArrayList<>();//文件
    /**
     * Local path of a stamp picked in this session; saveInfo rebuilds stampFile from it, so a
     * stamp counts as new only when this is set.
     */
    private String stampImgPath;
    /**
     * Path built from the signature screen's result; it stays null until a signature is drawn in
     * this session.
     */
    private File signatureFile;
    private File stampFile;
    private int pos = 0;
    /**
     * Records the status last chosen through the save-draft or accredit path; the status actually
     * sent comes from saveInfo's argument.
     */
    private String OperateStatus = "1";


    /**
     * Tells the base header activity which layout to inflate for this screen.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_fcms_finish;
    }

    /**
     * Returning true asks the base class for a navigation icon, which onCreate then clears and
     * replaces with its own back arrow and listener.
     */
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //更换返回按钮
        clearNavigationIcon();
        //标题相关
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.detection_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        // The back arrow does the same as onBackPressed: it returns the current beans with
        // RESULT_OK so the caller keeps edits made here even when nothing was saved. Note that the
        // sample list travels under "MoreMaterialLis" and the item list under "testSampleList", so
        // callers must read the keys that way round.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("testFormInfoBean", testFormInfoBean);
                intent.putExtra("MoreMaterialLis", (Serializable) testSampleList);
                intent.putExtra("testSampleList", (Serializable) itemListBeanList);
                intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Registering here lets finishAllActivity, called after a successful save or from the
        // close dialog, end this screen together with the rest of the form flow.
        FinishActivityManager.getManager().addActivity(this);
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.save));
        ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.black);
        txt_revise.setTextColor(csl);
        // These extras overwrite the field initializers, so the lists become null when the caller
        // omits them; initview, onActivityResult and updateList check testSampleList and
        // otherArrayBeans for null before they touch them.
        testFormInfoBean = (TestFormInfoBean.DataBean) getIntent().getSerializableExtra("testFormInfoBean");
        testFcmsEuBean = (TestFcmsEuBean) getIntent().getSerializableExtra("testFcmsEuBean");
        itemListBeanList = (List<TestFormInfoBean.DataBean.ItemListBean>) getIntent().getSerializableExtra("itemListBeanList");
        testSampleList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) getIntent().getSerializableExtra("MoreMaterialLis");
        otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean>) getIntent().getSerializableExtra("otherArrayBeans");
        // Must run after the extras are read, because every branch in initview reads the beans and
        // lists assigned just above.
        initview();
    }


    private void initview() {
        // The stored stamp URL is loaded with centerCrop, a plain color placeholder while loading,
        // and DiskCacheStrategy.ALL so both the source and the resized image are cached.
        if (testFormInfoBean.getStamp() != null && !testFormInfoBean.getStamp().equals("")) {
            if (testFormInfoBean.getStamp() != null && !testFormInfoBean.getStamp().equals("")) {
                String imgUrl = testFormInfoBean.getStamp();
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this)
                        .load(imgUrl)
                        .apply(options)
                        .into(stampImg);
            }
        }
        if (testFormInfoBean.getSignature() != null && !testFormInfoBean.getSignature().equals("")) {
            if (testFormInfoBean.getSignature() != null && !testFormInfoBean.getSignature().equals("")) {
                // The stored signature is drawn into txt_signer through RedPointUtils rather than
                // Glide.
                RedPointUtils.loadChapter(FcmsFinishActivity.this, testFormInfoBean.getSignature(), txt_signer, true);
            }
        }
        // Because && binds tighter than ||, this test is "status non-empty, or isRead". The inner
        // test checks isRead first, so a null status with isRead set never reaches equals.
        // Statuses "1", "2" and "4", or isRead, lock the screen and hide the action buttons. For
        // example, status "0" or a missing status leaves everything editable.
        if (testFormInfoBean.getOperateStatus() != null && !testFormInfoBean.getOperateStatus().equals("") || OrderDetailActivity.isRead) {
            if (OrderDetailActivity.isRead || testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2")
                    || testFormInfoBean.getOperateStatus().equals("4")) {
                stampImg.setEnabled(false);
                txt_signer.setEnabled(false);
                txt_update.setEnabled(false);
                txt_fileupdate.setEnabled(false);
                txt_revise.setEnabled(false);
                btn_submit.setVisibility(View.GONE);
                btn_accredit.setVisibility(View.GONE);
                txt_revise.setVisibility(View.GONE);
            } else {
                stampImg.setEnabled(true);
                txt_signer.setEnabled(true);
                txt_update.setEnabled(true);
                txt_fileupdate.setEnabled(true);
                txt_revise.setEnabled(true);
                btn_submit.setVisibility(View.VISIBLE);
                btn_accredit.setVisibility(View.VISIBLE);
                txt_revise.setVisibility(View.VISIBLE);
            }
        } else {
            stampImg.setEnabled(true);
            txt_signer.setEnabled(true);
            txt_update.setEnabled(true);
            txt_revise.setEnabled(true);
            btn_submit.setVisibility(View.VISIBLE);
            btn_accredit.setVisibility(View.VISIBLE);
            txt_revise.setVisibility(View.VISIBLE);
        }
        // The form's own sample list takes priority when it is non-empty. If that list is null,
        // the list from the Intent is shown instead; if it is non-null but empty, neither branch
        // draws rows.
        if (testFormInfoBean.getTestFormMoreMaterialList() != null && ! testFormInfoBean.getTestFormMoreMaterialList().equals("")){
            if (testFormInfoBean.getTestFormMoreMaterialList().size() > 0) {
                testSampleList = testFormInfoBean.getTestFormMoreMaterialList();
                productView();
            }
        }else {
            if (testSampleList != null && !testSampleList.equals("")) {
                if (testSampleList.size() > 0) {
                    productView();
                }
            }
        }
        // Attached files follow the same priority: the server's otherFcmsArray when it is
        // non-empty, otherwise the list passed in the Intent, which is also used when fileJson
        // itself is missing.
        if (testFormInfoBean.getFileJson() != null && !testFormInfoBean.getFileJson().equals("")){
            if (testFormInfoBean.getFileJson().getOtherFcmsArray() != null && testFormInfoBean.getFileJson().getOtherFcmsArray().size() > 0) {
                otherArrayBeans = testFormInfoBean.getFileJson().getOtherFcmsArray();
                productFIleView(otherArrayBeans);
            }else {
                if (otherArrayBeans != null && !otherArrayBeans.equals("")) {
                    if (otherArrayBeans.size() > 0) {
                        productFIleView(otherArrayBeans);
                    }
                }
            }
        }else {
            if (otherArrayBeans != null && !otherArrayBeans.equals("")) {
                if (otherArrayBeans.size() > 0) {
                    productFIleView(otherArrayBeans);
                }
            }
        }
    }

    /**
     * The save action goes through a dialog that can save a draft, leave without saving, or just
     * close.
     */
    @OnClick(R.id.txt_revise)
    void saveInspectForm() {
        showCloserDialog();
    }


    @OnClick(R.id.txt_signer)
    void save() {
        // The result arrives in onActivityResult under 999 as image bytes and a time value.
        startActivityForResult(new Intent(FcmsFinishActivity.this, SignatureActivity.class), 999);
    }

    @OnClick(R.id.txt_update)
    void add() {
        startActivityForResult(new Intent(FcmsFinishActivity.this, TestSituationActivity.class), 777);
    }

    @OnClick(R.id.txt_fileupdate)
    void updateFIle() {
        // The file picker's provider authority is set before each launch, built as this app's
        // package name plus a fixed suffix.
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName()+ ".droidninja.filepicker.provider");
        // This screen's own Intent extras are passed on to the picker, and the chosen files come
        // back under request code 137.
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 137,1);
    }

    @OnClick(R.id.stampImg)
    void stampImg() {
        showPop();
    }

    @OnClick(R.id.btn_accredit)
    void baccredit() {
        // Status "2" bypasses every required-field check in saveInfo, so the form is sent as it
        // stands.
        OperateStatus = "2";
        saveInfo("2");
    }


    @OnClick(R.id.btn_submit)
    void submit() {
        // Nothing is sent here; submission happens only when the agreement dialog is confirmed.
        showErrorDialog();
    }

    //添加数据
    private void saveInfo(String operateStatus) {
        // Only statuses other than "2" and "0" are validated. The checks stop at the first missing
        // value, show its prompt through showMustDialog and return without sending. The order is
        // company, invoice details, sample and report, food contact, signature, then stamp. For
        // example, a form missing both the company phone and the sample name only shows the phone
        // prompt.
        if (!operateStatus.equals("2") && !operateStatus.equals("0")) {
            if (testFormInfoBean.getCompanyName() == null || testFormInfoBean.getCompanyName().equals("")) {
                showMustDialog(getString(R.string.enter_apply_companyname));
                return;
            } else if (testFormInfoBean.getCompanyAddress() == null || testFormInfoBean.getCompanyAddress().equals("")) {
                showMustDialog(getString(R.string.enter_apply_company_address));
                return;
            } else if (testFormInfoBean.getCompanyContact() == null || testFormInfoBean.getCompanyContact().equals("")) {
                showMustDialog(getString(R.string.enter_apply_contact));
                return;
            } else if (testFormInfoBean.getCompanyTel() == null || testFormInfoBean.getCompanyTel().equals("")) {
                showMustDialog(getString(R.string.enter_apply_tel));
                return;
            } else if (testFormInfoBean.getCompanyEmail() == null || testFormInfoBean.getCompanyEmail().equals("")) {
                showMustDialog(getString(R.string.enter_apply_exmail));
                return;
            } else if (testFormInfoBean.getReportLanguage() == null || testFormInfoBean.getReportLanguage().equals("")) {
                showMustDialog(getString(R.string.select_report_language));
                return;
            }
            // getIsPayment is compared without a null check, so on this path the form must carry
            // an isPayment value; only "1" makes the seven invoice fields required.
            if (testFormInfoBean.getIsPayment().equals("1")) {
                if (testFormInfoBean.getPaymentCompanyName() == null || testFormInfoBean.getPaymentCompanyName().equals("")) {
                    showMustDialog(getString(R.string.enter_drawer_companyname));
                    return;
                } else if (testFormInfoBean.getPaymentTaxpayerNo() == null || testFormInfoBean.getPaymentTaxpayerNo().equals("")) {
                    showMustDialog(getString(R.string.enter_drawer_taxpaye));
                    return;
                } else if (testFormInfoBean.getPaymentAddress() == null || testFormInfoBean.getPaymentAddress().equals("")) {
                    showMustDialog(getString(R.string.enter_drawer_address));
                    return;
                } else if (testFormInfoBean.getPaymentTel() == null || testFormInfoBean.getPaymentTel().equals("")) {
                    showMustDialog(getString(R.string.enter_drawer_tel));
                    return;
                } else if (testFormInfoBean.getPaymentOpenBank() == null || testFormInfoBean.getPaymentOpenBank().equals("")) {
                    showMustDialog(getString(R.string.enter_drawer_bank));
                    return;
                } else if (testFormInfoBean.getPaymentBankAccount() == null || testFormInfoBean.getPaymentBankAccount().equals("")) {
                    showMustDialog(getString(R.string.enter_drawer_accountnum));
                    return;
                } else if (testFormInfoBean.getPaymentInvoiceSent() == null || testFormInfoBean.getPaymentInvoiceSent().equals("")) {
                    showMustDialog(getString(R.string.enter_drawer_Invoiceto));
                    return;
                }
            }
            if (testFormInfoBean.getSampleName() == null || testFormInfoBean.getSampleName().equals("")) {
                showMustDialog(getString(R.string.enter_sample_name));
                return;
            } else if (testFormInfoBean.getReportDelivered() == null || testFormInfoBean.getReportDelivered().equals("")) {
                showMustDialog(getString(R.string.report_to_send));
                return;
            }
            if (testFormInfoBean.getReportTitle() == null || testFormInfoBean.getReportTitle().equals("")) {
                showMustDialog(getString(R.string.report_title));
                return;
            } else if (testFormInfoBean.getReportType() == null || testFormInfoBean.getReportType().equals("")) {
                showMustDialog(getString(R.string.select_report_type));
                return;
            }
            // These three values live on testFcmsEuBean, not on the form bean, so they are filled
            // by whichever screen built that bean before this one.
            if (testFcmsEuBean.getContactFoodType() == null || testFcmsEuBean.getContactFoodType().equals("")) {
                showMustDialog(getString(R.string.select_food_type));
                return;
            } else if (testFcmsEuBean.getContactTemperature() == null || testFcmsEuBean.getContactTemperature().equals("")) {
                showMustDialog(getString(R.string.select_food_temp));
                return;
            } else if (testFcmsEuBean.getContactTime() == null || testFcmsEuBean.getContactTime().equals("")) {
                showMustDialog(getString(R.string.select_food_time));
                return;
            }
            // Either a signature drawn in this session or a signature URL already stored on the
            // form satisfies this check.
            if (signatureFile == null && (testFormInfoBean.getSignature() == null || testFormInfoBean.getSignature().equals(""))) {
                showMustDialog(getString(R.string.upload_signed));
                return;
            }
            // The stamp is accepted the same way: a file picked in this session, or a stamp URL
            // already stored on the form.
            if (stampFile == null && (testFormInfoBean.getStamp() == null || testFormInfoBean.getStamp().equals(""))) {
                showMustDialog(getString(R.string.upload_stamped));
                return;
            }
        }

        Gson gson = new Gson();
        // The form's status is always set to "1" here, while the chosen save, submit or accredit
        // choice travels separately as operateStatus.
        testFormInfoBean.setStatus("1");
        testFormInfoBean.setOperateNum(testFormInfoBean.getOperateNum());
        testFormInfoBean.setOperateStatus(operateStatus);
        // The lists are serialized before the form's own sample list is cleared, so samples are
        // sent only once, as moreMaterialArrayJsonStr, and not nested inside testFormJsonStr.
        // Clearing only drops the form's reference; testSampleList keeps its entries.
        String moreMaterialJson = gson.toJson(testSampleList);
        String testFcmsEuJson = gson.toJson(testFcmsEuBean);
        String itemJson = gson.toJson(itemListBeanList);
        testFormInfoBean.setTestFormMoreMaterialList(null);
        String testFormJson = gson.toJson(testFormInfoBean);
        // A new stamp is attached only if one was picked in this session. Otherwise stampFile is
        // left null and no stampFile part is added in SubOrSave.
        if (stampImgPath != null && !stampImgPath.equals("")) {
            stampFile = new File(stampImgPath);
        } else {
            stampFile = null;
        }
        // Gson writes an empty list as "[]" and a null list as "null", so otherFcmsJsonStr is a
        // non-empty string either way and is always added to the request.
        String otherFcmsJson = gson.toJson(otherArrayBeans);
        SubOrSave(stampFile, signatureFile, testFormJson, testFcmsEuJson, moreMaterialJson, itemJson, otherFcmsJson);
    }

    /**
     * 保存提交
     */
    private void SubOrSave(final File stampFile, File signatureFile, String testFormJsonStr, String testFcmsEuJsonStr,
                           String moreMaterialArrayJsonStr, String testFcmsEuItemJsonStr, String otherFcmsJsonStr) {
        // Builds one multipart request from the session fields, the JSON strings and any new image
        // files. It then calls the modify endpoint when the form already has an order id, and the
        // add endpoint otherwise.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // User id, token and login name come from RoleUtils and are sent as plain form fields with
        // every save.
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("testFormJsonStr", testFormJsonStr);
        // An existing form id is sent only when present, so a form without one is sent without
        // this field.
        if (testFormInfoBean.getTestFormId() != null && !testFormInfoBean.getTestFormId().equals("")) {
            builder.addFormDataPart("testFormId", testFormInfoBean.getTestFormId());
        }
        // Each JSON part is added only when its string is non-null and non-empty.
        if (testFcmsEuJsonStr != null && !testFcmsEuJsonStr.equals("") && (testFcmsEuJsonStr != null || !testFcmsEuJsonStr.equals(""))) {
            builder.addFormDataPart("testFcmsEuJsonStr", testFcmsEuJsonStr);
        }
        if (moreMaterialArrayJsonStr != null && !moreMaterialArrayJsonStr.equals("") && (moreMaterialArrayJsonStr != null || !moreMaterialArrayJsonStr.equals(""))) {
            builder.addFormDataPart("moreMaterialArrayJsonStr", moreMaterialArrayJsonStr);
        }
        if (otherFcmsJsonStr != null && !otherFcmsJsonStr.equals("") && (otherFcmsJsonStr != null || !otherFcmsJsonStr.equals(""))) {
            builder.addFormDataPart("otherFcmsJsonStr", otherFcmsJsonStr);
        }
        if (testFcmsEuItemJsonStr != null && !testFcmsEuItemJsonStr.equals("") && (testFcmsEuItemJsonStr != null || !testFcmsEuItemJsonStr.equals(""))) {
            builder.addFormDataPart("testFcmsEuItemJsonStr", testFcmsEuItemJsonStr);
        }
        // A file part is added only when a file exists at that path. signatureFile is just a path
        // derived from the signature screen's time value, so it is attached only if something was
        // written there.
        if (stampFile != null && stampFile.exists()) {
            RequestBody stampfileBody = RequestBody.create(MediaType.parse("multipart/form-data"), stampFile);
            builder.addFormDataPart("stampFile", stampFile.getName(), stampfileBody);
        }
        if (signatureFile != null && signatureFile.exists()) {
            RequestBody signatureBody = RequestBody.create(MediaType.parse("multipart/form-data"), signatureFile);
            builder.addFormDataPart("signatureFile", signatureFile.getName(), signatureBody);
        }
        MultipartBody requestBody = builder.build();
        ProgressManager.showProgress(FcmsFinishActivity.this, "");
        // A non-empty order id selects modifyTestFcmsEu; a new form goes through addTestFcmsEu.
        // Both handle success and failure the same way apart from the success toast.
        if (testFormInfoBean.getOrderId() != null && !testFormInfoBean.getOrderId().equals("")) {
            JRetrofitHelper.modifyTestFcmsEu(requestBody).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                    .subscribe(new Action1<JRetrofitBaseBean>() {
                        @Override
                        public void call(JRetrofitBaseBean basedata) {
                            // The server reports success through the error field holding
                            // "success"; any other value is handled by result code below.
                            if (basedata.getError().equals("success")) {
                                JToastUtils.show(getString(R.string.changePassSuccess));
                                // Success closes every activity registered with
                                // FinishActivityManager, including this one.
                                FinishActivityManager.getManager().finishAllActivity();
                            } else {
                                ProgressManager.closeProgress();
                                //获取错误码，根据错误代码执行相应操作
                                if (basedata.getResultCode().equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(FcmsFinishActivity.this, basedata.getMessage());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            // Signing out starts the login screen, then clears the
                                            // local database, shared preferences and the RongIM
                                            // connection before finishing this screen.
                                            Intent intent = new Intent(FcmsFinishActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(FcmsFinishActivity.this);
                                            RongIM.getInstance().disconnect();//退出融云
                                            finish();
                                        }
                                    });
                                } else if (basedata.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(FcmsFinishActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(FcmsFinishActivity.this);
                                    RongIM.getInstance().disconnect();//退出融云
                                    finish();
                                } else {
                                    JToastUtils.show(basedata.getMessage());
                                }
                                // Every non-success response logs its result code, whichever
                                // branch handled it.
                                JLogUtils.i("错误提示", "错误：" + basedata.getResultCode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A thrown error, such as a network failure, closes the progress
                            // indicator and shows a generic network-failure toast.
                            ProgressManager.closeProgress();
                            JToastUtils.show(FcmsFinishActivity.this.getString(R.string.network_failed));
                            JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                        }
                    });
        } else {
            JRetrofitHelper.addTestFcmsEu(requestBody).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                    .subscribe(new Action1<JRetrofitBaseBean>() {
                        @Override
                        public void call(JRetrofitBaseBean basedata) {
                            if (basedata.getError().equals("success")) {
                                ProgressManager.closeProgress();
                                // saveInfo has already stored the chosen status on the form, so
                                // "0" reports a save and any other status reports a submission.
                                if (testFormInfoBean.getOperateStatus().equals("0")) {
                                    JToastUtils.show(getString(R.string.save_successfully));
                                } else {
                                    JToastUtils.show(getString(R.string.submit_successfully));
                                }
                                FinishActivityManager.getManager().finishAllActivity();
                            } else {
                                ProgressManager.closeProgress();
                                //获取错误码，根据错误代码执行相应操作
                                if (basedata.getResultCode().equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(FcmsFinishActivity.this, basedata.getMessage());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(FcmsFinishActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(FcmsFinishActivity.this);
                                            RongIM.getInstance().disconnect();//退出融云
                                            finish();
                                        }
                                    });
                                } else if (basedata.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(FcmsFinishActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(FcmsFinishActivity.this);
                                    RongIM.getInstance().disconnect();//退出融云
                                    finish();
                                } else {
                                    JToastUtils.show(basedata.getMessage());
                                }
                                JLogUtils.i("错误提示", "错误：" + basedata.getResultCode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(FcmsFinishActivity.this.getString(R.string.network_failed));
                            JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                        }
                    });
        }
    }

    private void showMustDialog(String message) {
        // Single-message dialog for a missing required field; both buttons only dismiss it.
        View viewRoot = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, null);
        AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(viewRoot)
                .create();
        TextView txt_message = ButterKnife.findById(viewRoot, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(viewRoot, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(viewRoot, R.id.btn_confirm);

        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        txt_message.setText(message);
        relationDialog.show();

        // The window's gravity and width are applied after show(), once the dialog window exists
        // and has taken its defaults, so the dp270 width replaces them.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp270);
        window.setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code of the child screen; resultCode is never checked, so each
        // branch relies on data being non-null.
        if (requestCode == 999 && data != null) {
            final byte[] byteArray = data.getByteArrayExtra("resultbit");
            long tsLong = data.getLongExtra("time", 0);
            // The file name is built from the returned time, e.g. time 42 gives
            // "Signature_42.jpg". A missing time extra gives 0, i.e. "Signature_0.jpg". The bytes
            // are only shown in the view here and are not written to that path by this method.
            String ts = String.format("Signature_%d.jpg", tsLong);
            signatureFile = SignatureUtils.getAlbumStorageDir(ts);
            txt_signer.setImageBitmap(SignatureUtils.getPicFromBytes(byteArray, null));
        } else if (requestCode == 188) {
            if (data != null) {
                List<LocalMedia> listImages = PictureSelector.obtainMultipleResult(data);
                // Gallery and camera both return under 188, and only the first selected image is
                // used. Its path is kept in stampImgPath because saveInfo rebuilds stampFile from
                // that field.
                String imgurl = listImages.get(0).getPath();
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this)
                        .load(imgurl)
                        .apply(options)
                        .into(stampImg);
                stampImgPath = imgurl;
                stampFile = new File(stampImgPath);
            }
        } else if (requestCode == 777 && data != null) {
            TestFormInfoBean.DataBean.TestFormMoreMaterialListBean testFormMoreMaterialListBea_ = (TestFormInfoBean.DataBean.TestFormMoreMaterialListBean) data.getSerializableExtra("testFormMoreMaterialListBea");
            // A sign of 1 means the entry was edited at postion; any other value, including the
            // default 0, means a new entry to append.
            int postion = data.getIntExtra("postion", 0);
            int sign = data.getIntExtra("sign", 0);//1编辑
            // When the sample screen returns no entry, only the separator line is shown and the
            // list is left unchanged.
            if (testFormMoreMaterialListBea_ == null || testFormMoreMaterialListBea_.equals("")) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                if (testSampleList != null && !testSampleList.equals("")) {
                    if (testSampleList.size() > 0) {
                        // When adding, the first pass appends and breaks. When editing, the entry
                        // at postion is replaced in place. For example, with three entries, sign 1
                        // and postion 1, index 1 is removed and the new entry is inserted at 1, so
                        // the size stays 3. A postion outside the list changes nothing.
                        for (int i = 0; i < testSampleList.size(); i++) {
                            if (sign != 1) {
                                testSampleList.add(testFormMoreMaterialListBea_);
                                break;
                            } else {
                                if (postion == i) {
                                    testSampleList.remove(i);
                                    testSampleList.add(postion, testFormMoreMaterialListBea_);
                                }
                            }
                        }
                    } else {
                        testSampleList.add(testFormMoreMaterialListBea_);
                    }
                } else {
                    // A list that was null, for instance because the Intent had no
                    // "MoreMaterialLis" extra, is created here so the first entry has somewhere to
                    // go.
                    testSampleList = new ArrayList<>();
                    testSampleList.add(testFormMoreMaterialListBea_);
                }
                view_line.setVisibility(View.GONE);
                productView();
            }
        } else if (requestCode == 137 && data != null) {
            // The picker returns MediaBean items; only their paths are collected and uploaded
            // together in one call.
            List<MediaBean> mediaList = data.getParcelableArrayListExtra(
                    "data");
            List<String> newUriList = new ArrayList<>();
            newUriList.clear();
            for (int i = 0; i < mediaList.size(); i++) {
                newUriList.add(mediaList.get(i).getPath());
            }
            updateList(newUriList);
        }
    }

    /**
     * Uploads every path in one request under the part name "files", with a fixed server
     * sub-folder. On success it appends one name/URL pair per returned file to otherArrayBeans and
     * redraws the file rows; other responses go to RequestError.
     */
    private void updateList(final List<String> pathList) {
        ProgressManager.showProgress(FcmsFinishActivity.this, getString(R.string.updateing));
        final List<String> serverFileIdList = new ArrayList<>();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("subFilePath", MultipartBody.create(MediaType.parse("multipart/form-data"), "/test/otherFcms"));
        String[] pathArray = pathList.toArray(new String[pathList.size()]);
        List<MultipartBody.Part> files = files2Parts("files", pathArray, MediaType.parse("multipart/form-data"));
        JRetrofitHelper.updateList(map, files2Parts("files", pathArray, MediaType.parse("multipart/form-data"))).compose(JRxUtils.<UploadFileBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean uploadFileBean) {
                        if (uploadFileBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            Gson gson = new Gson();
                            // otherArrayBeans can be null when neither the form nor the Intent
                            // supplied files, so it is created before the new entries are
                            // appended.
                            if (otherArrayBeans == null) {
                                otherArrayBeans = new ArrayList<>();
                            }
                            for (int i = 0; i < uploadFileBean.getData().getFileArray().size(); i++) {
                                TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean otherArrayBean = new TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean();
                                otherArrayBean.setName(uploadFileBean.getData().getFileArray().get(i).getName());
                                otherArrayBean.setUrl(uploadFileBean.getData().getFileArray().get(i).getUrl());
                                otherArrayBeans.add(otherArrayBean);
                            }
                            productFIleView(otherArrayBeans);
                        } else {
                            //获取错误码，根据错误代码执行相应操作
                            RequestError.error(FcmsFinishActivity.this, uploadFileBean.getResultCode(), uploadFileBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(FcmsFinishActivity.this.getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Rebuilds all file rows from scratch each call, so each delete button's captured position
     * always matches the current index. Every caller passes otherArrayBeans, and deletion edits
     * that field directly.
     */
    private void productFIleView(List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean> otherArrayBean) {
        lay_fileinfo.setVisibility(View.VISIBLE);
        lay_fileinfo.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < otherArrayBean.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = view.findViewById(R.id.txt_name);
            TextView txt_date = view.findViewById(R.id.txt_date);
            TextView txt_size = view.findViewById(R.id.txt_size);
            TextView txt_delete = view.findViewById(R.id.txt_delete);
            LinearLayout lay_message = view.findViewById(R.id.lay_message);
            lay_message.setVisibility(View.GONE);
            // Same lock rule as initview: isRead or status "1", "2" or "4" disables deletion,
            // while a missing status leaves it enabled.
            if (testFormInfoBean.getOperateStatus() != null && !testFormInfoBean.getOperateStatus().equals("") || OrderDetailActivity.isRead) {
                if (OrderDetailActivity.isRead || testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2")
                        || testFormInfoBean.getOperateStatus().equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }
            // A final copy of i is captured so each row's listener deletes its own index rather
            // than the loop's last value.
            final int postion = i;
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_file),postion,1);
                }
            });
            ImageView image_type = view.findViewById(R.id.image_type);
            // The icon is chosen by FilePreviewUtils from the file's URL.
            int id = FilePreviewUtils.defaultFileIcon(otherArrayBean.get(i).getUrl());
            image_type.setImageResource(id);
            txt_name.setText((otherArrayBean.get(i).getName()));
            lay_fileinfo.addView(view);
        }
    }

    /**
     * Makes one multipart part per path, all under the same part name, each using the file's own
     * name. For example, {"/a/b.pdf", "/c/d.doc"} gives two "files" parts named b.pdf and d.doc.
     * An empty array gives an empty list. File contents are read only when the request is written,
     * so a missing file fails at send time.
     */
    public static List<MultipartBody.Part> files2Parts(String partName,
                                                       String[] filePaths,
                                                       MediaType mediaType) {
        List<MultipartBody.Part> parts = new ArrayList<>(filePaths.length);
        for (String filePath : filePaths) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part =
                    MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Offers three exits: cancel closes every registered activity without saving, confirm saves a
     * draft with status "0" that skips validation, and the close icon only dismisses the dialog.
     */
    private void showCloserDialog() {
        View viewRoot = LayoutInflater.from(this).inflate(R.layout.dialog_close_view, null);
        AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(viewRoot)
                .create();
        TextView txt_cancel = ButterKnife.findById(viewRoot, R.id.txt_cancel);
        TextView txt_confirm = ButterKnife.findById(viewRoot, R.id.txt_confirm);
        ImageView close = ButterKnife.findById(viewRoot, R.id.close);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                FinishActivityManager.getManager().finishAllActivity();
            }
        });
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                OperateStatus = "0";
                saveInfo("0");
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        relationDialog.show();

        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp320);
        window.setAttributes(params);
    }

    /**
     * 弹窗列表
     */
    private void showPop() {
        // Bottom popup for choosing the stamp source. It dims the activity window to half opacity
        // while showing and restores full opacity in the dismiss listener.
        View bottomView = View.inflate(FcmsFinishActivity.this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);//从相册中去选择
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);//拍照
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);//取消
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width popup as tall as its
        // content.
        pop = new PopupWindow(bottomView, -1, -2);   //高度自适应
        pop.setBackgroundDrawable(new ColorDrawable(0x0000));//颜色设置为透明
        pop.setOutsideTouchable(true);//设置点击其他区域dismiss
        pop.setFocusable(true); //获取焦点
        //窗口背景
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;    //屏幕透明度0.0-1.0 1表示完全不透明
        getWindow().setAttributes(lp);
        //设置pop关闭监听，用于改变背景透明度
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);  //设置动画
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//設置layout在PopupWindow中显示的位置
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        // Gallery selection is capped at maxSelectNum images and returns under
                        // request code 188, the same code as the camera.
                        PictureSelector.create(FcmsFinishActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(FcmsFinishActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);
                        break;
                }
                // Every button, cancel included, closes the popup after its action has started.
                closePopupWindow();//关闭弹窗
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 关闭弹窗
     */
    public void closePopupWindow() {
        // Setting pop back to null after dismissing lets showPop create a fresh popup next time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Rebuilds the sample rows from testSampleList. Tapping a row reopens TestSituationActivity
     * with that entry, the operate status and its position under 777 for editing, and the delete
     * button asks for confirmation with flag 0.
     */
    private void productView() {
        lay_otherinfo.setVisibility(View.VISIBLE);
        lay_otherinfo.removeAllViews();
        for (int i = 0; i < testSampleList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = view.findViewById(R.id.txt_name);
            TextView txt_date = view.findViewById(R.id.txt_date);
            TextView txt_size = view.findViewById(R.id.txt_size);
            TextView txt_delete = view.findViewById(R.id.txt_delete);
            LinearLayout lay_info = view.findViewById(R.id.lay_info);
            // Here only the form's operate status decides whether delete is enabled;
            // OrderDetailActivity.isRead is not consulted.
            if (testFormInfoBean.getOperateStatus() != null && !testFormInfoBean.getOperateStatus().equals("")) {
                if (testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2")
                        || testFormInfoBean.getOperateStatus().equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }
            final int postion = i;
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FcmsFinishActivity.this, TestSituationActivity.class);
                    intent.putExtra("testFormMoreMaterialListBea", (Serializable) testSampleList.get(postion));
                    intent.putExtra("operateStatus", testFormInfoBean.getOperateStatus());
                    intent.putExtra("title", getString(R.string.sample_message));
                    intent.putExtra("postion", postion);
                    startActivityForResult(intent, 777);
                }
            });

            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.whether_delete),postion,0);
                }
            });
            txt_size.setVisibility(View.GONE);
            // Each row shows only the entry's partOfSampleName; the size and date fields are
            // hidden.
            txt_name.setText((testSampleList.get(i).getPartOfSampleName()));
            txt_date.setVisibility(View.GONE);
            lay_otherinfo.addView(view);
        }
    }

    /**
     * flag 0 deletes from testSampleList and any other flag from otherArrayBeans. After removal
     * the container is hidden when empty, or rebuilt so the remaining rows get fresh positions.
     * For example, deleting row 1 of rows 0 to 2 turns the old row 2 into row 1.
     */
    private void showConfirmDialog(String messgarer, int pos,int flag) {
        final View viewRoot = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(viewRoot)
                .create();
        final TextView txt_info = ButterKnife.findById(viewRoot, R.id.txt_info);
        Button bt_canel = ButterKnife.findById(viewRoot, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(viewRoot, R.id.btn_confirm);
        txt_info.setText(messgarer);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                if (flag == 0){
                    testSampleList.remove(pos);
                    if (testSampleList.size() < 1) {
                        lay_otherinfo.removeAllViews();
                        lay_otherinfo.setVisibility(View.GONE);
                    } else {
                        productView();
                    }
                } else {
                    otherArrayBeans.remove(pos);
                    if (otherArrayBeans.size() < 1) {
                        lay_fileinfo.removeAllViews();
                        lay_fileinfo.setVisibility(View.GONE);
                    } else {
                        productFIleView(otherArrayBeans);
                    }
                }
            }
        });
        // The width and height are applied after show(), once the window exists, so the fixed
        // dp270 by dp150 size overrides the defaults.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp270);
        params.height = relationDialog.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(params);
    }

    /**
     * byte[]=======>>>>Bitmap
     *
     * @param bytes
     * @param opts
     * @return
     */
    public static Bitmap getPicFromBytes(byte[] bytes,
                                         BitmapFactory.Options opts) {
        // Null bytes give null. Options are passed to the decoder only when supplied; otherwise
        // the default decode is used.
        if (bytes != null) {
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return null;
    }

    /* Returns the file a signature image would be stored in */
    public File addJpgSignatureToGallery(Bitmap signature, Long time) {
        // Only computes a path, Signature_<time>.jpg inside the SignaturePadLab folder; for
        // example, time 42 gives Signature_42.jpg. Nothing is written by this method.
        File result = getAlbumStorageDir("SignaturePadLab");
        File photo = new File(result, String.format("Signature_%d.jpg", time));
        return photo;
    }

    /* Create a directory for storing in the public image directory */
    public File getAlbumStorageDir(String albumName) {
        // Resolves a folder under the shared public Pictures directory and tries to create it.
        // mkdirs also returns false when the folder already exists, so the log line appears on
        // every call after the first, not only on failure.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    @Override
    public void onBackPressed() {
        // Returns the current beans with RESULT_OK even when nothing was saved, so the caller can
        // keep the user's edits. finish() ends the screen in place of the default back handling.
        Intent intent = new Intent();
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("MoreMaterialLis", (Serializable) testSampleList);
        intent.putExtra("testSampleList", (Serializable) itemListBeanList);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showErrorDialog() {
        // Agreement dialog shown before submitting. Its policy text has a colored, clickable range
        // that opens a statement page, and the confirm button calls saveInfo("1").
        final View viewRoot = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(viewRoot)
                .create();
        TextView txt_message = ButterKnife.findById(viewRoot, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(viewRoot, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(viewRoot, R.id.btn_confirm);
        TextView txt_service = ButterKnife.findById(viewRoot, R.id.txt_service);
        txt_service.setVisibility(View.GONE);
        TextView txt_satement = ButterKnife.findById(viewRoot, R.id.txt_icac);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        SpannableStringBuilder content = new SpannableStringBuilder();
        // The span ranges below are fixed character offsets into this string resource. If the text
        // of any translation changes length they must be updated, because a range past the text's
        // end makes setSpan throw IndexOutOfBoundsException.
        content.append(getString(R.string.test_policy));

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the web page opens, so returning from that page
                // does not bring the agreement back.
                relationDialog.dismiss();
                String homeUrl1 = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=TestStatement ";
                Intent intent = new Intent(FcmsFinishActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", homeUrl1);
                intent.putExtra("title", getString(R.string.honest_statement));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The span paints its own color and removes the default link underline.
                ds.setColor(Color.parseColor("#17a9e6")); // 设置文本颜色
                ds.setUnderlineText(false);
            }
        };

        String language = Locale.getDefault().getLanguage();//如果为中文则zh,英文为en
        // device is the system language; lang is the stored app choice, which defaults to the
        // system language when nothing is stored.
        String lang = (String) SPUtils.get(FcmsFinishActivity.this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        // Because && binds tighter than ||, the middle branch is (system "en" with an empty stored
        // choice) or stored "en". For example, system "zh" with an empty stored value uses 69–77
        // for color and 69–79 for the click; stored "en" uses 205–253 for both; any other case
        // uses 69–77.
        if (language.equals("zh") && lang.equals("")) {
            content.setSpan(colorSpan, 69, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language.equals("en") && lang.equals("") || lang.equals("en")) {
            content.setSpan(colorSpan, 205, 253, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            content.setSpan(colorSpan, 69, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        if (language.equals("zh") && lang.equals("")) {
            content.setSpan(clickableSpan, 69, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language.equals("en") && lang.equals("") || lang.equals("en")) {
            content.setSpan(clickableSpan, 205, 253, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            content.setSpan(clickableSpan, 69, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        txt_message.setText(content);
        txt_message.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        txt_message.setMovementMethod(LinkMovementMethod.getInstance());
        //开始响应点击事件
        txt_message.setText(content);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                // Confirming sends status "1", the only path that runs every required-field check
                // in saveInfo.
                saveInfo("1");
            }
        });
        txt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String homeUrl1 = com.lab.testing.module.http.JRetrofitHelper.HOST + "inspectpass_platform/static/html/appRemark.html?remarkType=ConditionsOfService";
                Intent intent = new Intent(FcmsFinishActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", homeUrl1);
                intent.putExtra("title", "服务条款");
                startActivity(intent);
            }
        });
        txt_satement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String homeUrl1 = com.lab.testing.module.http.JRetrofitHelper.HOST + "inspectpass_platform/static/html/appRemark.html?remarkType=HonestStatement ";
                Intent intent = new Intent(FcmsFinishActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", homeUrl1);
                intent.putExtra("title", "廉政声明");
                startActivity(intent);
            }
        });
        relationDialog.show();
        // The dp300 by dp394 size is set after show(), once the window exists, so it overrides the
        // defaults.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp300);
        params.height = relationDialog.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(params);
    }

}
