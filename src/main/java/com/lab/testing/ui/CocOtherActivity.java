/*
 * Drives the last step of a certificate request form, where the stamp and signature are attached,
 * extra files are uploaded and the whole form is saved or submitted. onCreate reads the form bean
 * and every attachment list from intent extras, and initView draws them. Three child screens feed
 * results back through onActivityResult: the image picker replaces the stamp, SignatureActivity
 * (request 999) supplies the signature, and the office file picker (request 137) triggers an
 * immediate upload through updateList. Submitting goes through the agreement dialog, then
 * conifmSubmit's required-field checks, then submit, which turns the lists into JSON strings, and
 * finally SubOrSave, which posts one multipart body to the add or modify endpoint. Leaving by the
 * back icon or back key returns the same lists as result extras.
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
import com.lab.testing.module.bean.CertificateCocFormBean;
import com.lab.testing.module.bean.CocSubmitBean;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.UploadFileBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RedPointUtils;
import com.lab.testing.utils.SignatureUtils;
import com.lab.testing.utils.Utils;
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

/**
 *其他信息
 * */
public class CocOtherActivity extends JBaseHeaderActivity {
    /**
     * Preference key read through SPUtils in showErrorDialog; an empty stored value lets the
     * device locale choose which span offsets are used.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";
    /**
     * Shows the signature; tapping it opens SignatureActivity, and the drawn result comes back in
     * onActivityResult under request code 999.
     */
    @BindView(R.id.txt_signer)
    ImageView txt_signer;
    /**
     * Shows the stamp, first from the form bean's URL in initView and later from a picked image;
     * tapping it opens the album/camera popup.
     */
    @BindView(R.id.stampImg)
    ImageView stampImg;
    /**
     * Header action relabelled as "save" in onCreate; its click saves with status "0" through
     * saveInspectForm.
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    /**
     * Starts the agreement dialog, whose confirm button runs the full validation in conifmSubmit.
     */
    @BindView(R.id.btn_accredit)
    Button btn_accredit;
    /**
     * Has no click handler here; it is only disabled and hidden when initView switches to
     * read-only mode.
     */
    @BindView(R.id.btn_submit)
    TextView btn_submit;

    @Override
    protected int requestLayout() {
        return R.layout.activity_cocother_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    /**
     * The extras must be read before initView runs, because initView dereferences cocFormBean and
     * the attachment lists it draws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        //设置标题
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.request_certification));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        // ActionBar可见
        setActionBarVisible(true);
        // 状态栏背景透明度
        setStatusBarBackgroundAlpha(1.0f);
        // ActionBar背景透明设置
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // The back icon hands back the same extras as onBackPressed, so the previous step receives
        // every list as edited here, including uploads and deletions of other files.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // These keys must match the ones read in onCreate and by the caller; note that the
                // test-report-in list travels under "testReportInArray", not under its field name.
                bundle.putSerializable("testReportBeans", (Serializable) testReportBeans);
                bundle.putSerializable("packingInvoiceBeans", (Serializable) packingInvoiceBeans);
                bundle.putSerializable("idfBeanList", (Serializable) idfBeanList);
                bundle.putSerializable("otherArrayBeanList", (Serializable) otherArrayBeanList);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.putExtra("cocFormBean", cocFormBean);
                intent.putExtra("productInfoBeans", (Serializable) productInfoBeans);
                intent.putExtra("pcArray", (Serializable) pcArray);
                intent.putExtra("testReportInArray", (Serializable) testReportInArrayBeanList);
                intent.putExtra("scFormArrayBeanList", (Serializable) scFormArrayBeanList);
                intent.putExtra("pcInArrayBeanList", (Serializable) pcInArrayBeanList);
                intent.putExtra("StampFileSrc", StampFileSrc);
                setResult(Activity.RESULT_OK, intent);
                closeKeyboard(CocOtherActivity.this);
            }
        });

        // The header's revise slot is reused as a black "save" label that triggers
        // saveInspectForm.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.save));
        ColorStateList stateList = getBaseContext().getResources().getColorStateList(R.color.black);
        txt_revise.setTextColor(stateList);

        // The caller must pass a form bean under "cocFormBean"; initView and the validation code
        // call its getters without checking it for null.
        cocFormBean = (CertificateCocFormBean.DataBean) getIntent().getSerializableExtra("cocFormBean");

        // Each list replaces its empty default; a missing extra leaves the field null, which the
        // later checks treat like an empty list.
        productInfoBeans = (List<CertificateCocFormBean.DataBean.ProductListBean>) getIntent().getSerializableExtra("productInfoBeans");
        testReportBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean>) getIntent().getSerializableExtra("testReportBeans");
        packingInvoiceBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean>) getIntent().getSerializableExtra("packingInvoiceBeans");
        idfBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean>) getIntent().getSerializableExtra("idfBeanList");

        otherArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean>) getIntent().getSerializableExtra("otherArrayBeanList");

        pcArray = (List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean>) getIntent().getSerializableExtra("pcArray");
        testReportInArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean>) getIntent().getSerializableExtra("testReportInArray");
        scFormArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean>) getIntent().getSerializableExtra("scFormArrayBeanList");
        pcInArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean>) getIntent().getSerializableExtra("pcInArrayBeanList");
        // Passed through unchanged to the result extras on leaving.
        StampFileSrc = getIntent().getStringExtra("StampFileSrc");

        // Registering lets FinishActivityManager.finishAllActivity close this screen together with
        // the earlier steps after a save or submit.
        FinishActivityManager.getManager().addActivity(this);
        initView();
    }

    @BindView(R.id.lay_otherinfo)
    LinearLayout lay_otherinfo;
    /**
     * Fills the stamp, signature and other-file views from the form bean, then locks the screen
     * when the form may no longer be edited.
     */
    private void initView() {
        //印章
        if (cocFormBean.getStamp() != null && !cocFormBean.getStamp().equals("")) {
            if (cocFormBean.getStamp() != null && !cocFormBean.getStamp().equals("")) {
                String StampSrc = cocFormBean.getStamp();
                // Center-cropped, with a colour placeholder while loading and Glide's full disk
                // caching, so a stamp URL seen before is not fetched again.
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(StampSrc).apply(options)
                        .into(stampImg);
            }

        }
        // The signature URL is drawn into txt_signer by RedPointUtils.loadChapter.
        if (cocFormBean.getSignature() != null && !cocFormBean.getSignature().equals("")) {
            if (cocFormBean.getSignature() != null && !cocFormBean.getSignature().equals(""))
                RedPointUtils.loadChapter(this, cocFormBean.getSignature(), txt_signer, true);

        }
        // When the form bean carries an other-file array, that array replaces the list passed in
        // by extra; otherwise the extra's list is drawn, and an empty list hides the section.
        if (cocFormBean.getFileJson() != null && !cocFormBean.getFileJson().equals("")) {
            if (cocFormBean.getFileJson().getOtherArray() != null && !cocFormBean.getFileJson().getOtherArray().equals("")) {
                if (cocFormBean.getFileJson().getOtherArray() != null || cocFormBean.getFileJson().getOtherArray().size() > 0) {
                    lay_otherinfo.setVisibility(View.VISIBLE);
                    otherArrayBeanList = cocFormBean.getFileJson().getOtherArray();
                    if (otherArrayBeanList != null && !otherArrayBeanList.equals("") && otherArrayBeanList.size() > 0) {
                        lay_otherinfo.setVisibility(View.VISIBLE);
                        productFIleView(otherArrayBeanList);
                    } else {
                        lay_otherinfo.setVisibility(View.GONE);
                    }
                }
            } else {
                if (otherArrayBeanList != null && !otherArrayBeanList.equals("") && otherArrayBeanList.size() > 0) {
                    lay_otherinfo.setVisibility(View.VISIBLE);
                    productFIleView(otherArrayBeanList);
                } else {
                    lay_otherinfo.setVisibility(View.GONE);
                }
            }
        } else {
            // With no fileJson and no items from the extra, lay_otherinfo keeps whatever
            // visibility the layout gives it.
            if (otherArrayBeanList != null && !otherArrayBeanList.equals("") && otherArrayBeanList.size() > 0) {
                lay_otherinfo.setVisibility(View.VISIBLE);
                productFIleView(otherArrayBeanList);
            }
        }
        // Read-only mode applies when the operate status is "1", "2" or "4", or when
        // OrderDetailActivity.isRead is set. The stamp, signature, upload and save controls are
        // disabled and the action buttons hidden; productFIleView applies the same rule to each
        // delete button.
        if ((cocFormBean.getOperateStatus() != null && (cocFormBean.getOperateStatus().equals("1") || cocFormBean.getOperateStatus().equals("2")
                || cocFormBean.getOperateStatus().equals("4"))) || OrderDetailActivity.isRead) {
            txt_update.setEnabled(false);
            stampImg.setEnabled(false);
            txt_signer.setEnabled(false);
            txt_update.setEnabled(false);
            btn_submit.setEnabled(false);
            txt_revise.setEnabled(false);
            txt_revise.setVisibility(View.GONE);
            btn_accredit.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.txt_update)
    TextView txt_update;

    /**
     * The picker's provider authority is built from this app's package name and is set before each
     * launch. Request code 137 routes the picked files to updateList through onActivityResult, and
     * the current extras are forwarded to the picker.
     */
    @OnClick(R.id.txt_update)
    void updateFIle() {
        //初始化路径信息
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 137, 1);
    }

    /**
     * Replaced in onCreate by the bean from the intent; this default exists only until then.
     */
    private CertificateCocFormBean.DataBean cocFormBean = new CertificateCocFormBean.DataBean();
    private List<CertificateCocFormBean.DataBean.ProductListBean> productInfoBeans = new ArrayList<CertificateCocFormBean.DataBean.ProductListBean>();

    /**
     * The drawn signature comes back as bytes plus a timestamp under request code 999.
     */
    @OnClick(R.id.txt_signer)
    void save() {
        Intent tosign = new Intent(this, SignatureActivity.class);
        startActivityForResult(tosign, 999);
    }

    /**
     * Stays null until an image is picked; a null or non-existent file means SubOrSave sends no
     * stamp part, and the bean's stamp URL alone satisfies validation.
     */
    private File stampFile;
    /**
     * Set from SignatureUtils' path for the drawn signature; like stampFile, it is attached only
     * when it exists on disk.
     */
    private File signatureFile;

    @OnClick(R.id.stampImg)
    void stampImg() {
        showPop();
    }

    /**
     * Cancel closes every registered activity without sending anything. Confirm sends the form
     * with status "0" and skips conifmSubmit's checks. isFastClick keeps repeated taps from
     * sending the form twice.
     */
    @OnClick(R.id.txt_revise)
    void saveInspectForm() {
        RadioDialog.getInstance().showCloserDialog(this);
        RadioDialog.getInstance().setOnCancleListener(new RadioDialog.OnCancleListener() {
            @Override
            public void oncancle() {
                FinishActivityManager.getManager().finishAllActivity();
            }
        });
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                if (Utils.isFastClick()) {
                    submit("0");

                }
            }
        });

    }

    @OnClick(R.id.btn_accredit)
    void submit() {
        showErrorDialog();

    }

    /**
     * Checks run in a fixed order and stop at the first gap, which is named in a must-fill dialog;
     * submit("1") runs only after every check passes. For example, destination "Kenya" with
     * packing invoice "1" and an empty IDF list shows upload_idf and sends nothing.
     */
    void conifmSubmit() {
        if (cocFormBean.getCountryOfDestination() == null || cocFormBean.getCountryOfDestination().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.select_country));
            return;
        }
        if (cocFormBean.getCompanyName() == null || cocFormBean.getCompanyName().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_companyname));
            return;
        }
        if (cocFormBean.getCompanyAddress() == null || cocFormBean.getCompanyAddress().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_company_address));
            return;
        }
        if (cocFormBean.getCompanyContact() == null || cocFormBean.getCompanyContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_contact));
            return;
        }
        if (cocFormBean.getCompanyTel() == null || cocFormBean.getCompanyTel().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_tel));
            return;
        }
        if (cocFormBean.getCompanyEmail() == null || cocFormBean.getCompanyEmail().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_exmail));
            return;
        }


        if (cocFormBean.getImporterName() == null || cocFormBean.getImporterName().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_companyname));
            return;
        }
        if (cocFormBean.getImporterAddress() == null || cocFormBean.getImporterAddress().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_company_address));
            return;
        }
        if (cocFormBean.getImporterContact() == null || cocFormBean.getImporterContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_contact));
            return;
        }
        // getIsPayment is called without a null check, so the bean must carry a payment flag. The
        // seven payment fields are required only when that flag is "1".
        if (cocFormBean.getIsPayment().equals("1")) {
            if (cocFormBean.getPaymentCompanyName() == null || cocFormBean.getPaymentCompanyName().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_companyname));
                return;
            }
            if (cocFormBean.getPaymentTaxpayerNo() == null || cocFormBean.getPaymentTaxpayerNo().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_taxpaye));
                return;
            }
            if (cocFormBean.getPaymentAddress() == null || cocFormBean.getPaymentAddress().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_address));
                return;
            }
            if (cocFormBean.getPaymentTel() == null || cocFormBean.getPaymentTel().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_tel));
                return;
            }
            if (cocFormBean.getPaymentOpenBank() == null || cocFormBean.getPaymentOpenBank().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_bank));
                return;
            }
            if (cocFormBean.getPaymentBankAccount() == null || cocFormBean.getPaymentBankAccount().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_accountnum));
                return;
            }
            if (cocFormBean.getPaymentInvoiceSent() == null || cocFormBean.getPaymentInvoiceSent().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_Invoiceto));
                return;
            }
        }
        if (cocFormBean.getInspectDate() == null || cocFormBean.getInspectDate().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.select_inspect_date));
            return;
        }
        if (cocFormBean.getInspectPlace() == null || cocFormBean.getInspectPlace().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.select_inspect_place));
            return;
        }
        if (cocFormBean.getSiteContact() == null || cocFormBean.getSiteContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_site_contact));
            return;
        }
        if (cocFormBean.getSiteTel() == null || cocFormBean.getSiteTel().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_site_tel));
            return;
        }
        // At least one product is required, and every product needs a name, price, model and
        // manufacturer; the first incomplete product stops the check.
        if (productInfoBeans == null || productInfoBeans.equals("") || productInfoBeans.size() <= 0) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.add_prodect_info));
            return;
        } else {
            for (int i = 0; i < productInfoBeans.size(); i++) {
                if (productInfoBeans.get(i).getProductName() == null || productInfoBeans.get(i).getProductName().equals("")) {
                    RadioDialog.getInstance().showMustDialog(this, getString(R.string.product_name));
                    return;
                }
                if (productInfoBeans.get(i).getUnitPrice() == null || productInfoBeans.get(i).getUnitPrice().equals("")) {
                    RadioDialog.getInstance().showMustDialog(this, getString(R.string.product_price));
                    return;
                }
                if (productInfoBeans.get(i).getModel() == null || productInfoBeans.get(i).getModel().equals("")) {
                    RadioDialog.getInstance().showMustDialog(this, getString(R.string.product_model));
                    return;
                }
                if (productInfoBeans.get(i).getManufacturer() == null || productInfoBeans.get(i).getManufacturer().equals("")) {
                    RadioDialog.getInstance().showMustDialog(this, getString(R.string.product_manufacturer));
                    return;
                }
            }
            // When a test report is required, a list in either upload form passes, since only one
            // of the two may be filled depending on the upload type.
            if (cocFormBean.getIsTestReport() != null && !cocFormBean.getIsTestReport().equals("")) {
                if (cocFormBean.getIsTestReport().equals("1")) {
                    if ((testReportBeans == null || testReportBeans.equals("") || testReportBeans.size() <= 0)
                            && (testReportInArrayBeanList == null || testReportInArrayBeanList.equals("") || testReportInArrayBeanList.size() <= 0)) {
                        RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_test_report));
                        return;
                    }
                }
            }
            // The packing invoice flag must be exactly "1" to continue. A null, empty or any other
            // value shows the upload_invoice_packe dialog, so submit("1") is reachable only in
            // this branch.
            if (cocFormBean.getIsPackingInvoice() != null && !cocFormBean.getIsPackingInvoice().equals("")) {
                if (cocFormBean.getIsPackingInvoice().equals("1")) {
                    if (packingInvoiceBeans == null || packingInvoiceBeans.equals("") || packingInvoiceBeans.size() <= 0) {
                        RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_invoice_packe));
                        return;
                    }
                    // Only for destination "Nigeria SC" with PC flag "1": one of the two PC lists
                    // plus at least one SC form must be present.
                    if (cocFormBean.getCountryOfDestination() != null && !cocFormBean.getCountryOfDestination().equals("")) {
                        if (cocFormBean.getCountryOfDestination().equals("Nigeria SC")) {
                            if (cocFormBean.getIsPc() != null && !cocFormBean.getIsPc().equals("")) {
                                if (cocFormBean.getIsPc().equals("1")) {
                                    if ((pcArray == null || pcArray.equals("") || pcArray.size() <= 0) && (pcInArrayBeanList == null || pcInArrayBeanList.equals("") || pcInArrayBeanList.size() <= 0)) {
                                        RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_pc));
                                        return;
                                    }
                                    if (scFormArrayBeanList == null || scFormArrayBeanList.equals("") || scFormArrayBeanList.size() <= 0) {
                                        RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_form));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    if (cocFormBean.getCountryOfDestination() != null && !cocFormBean.getCountryOfDestination().equals("")) {
                        if (cocFormBean.getCountryOfDestination().equals("Kenya")) {
                            if (idfBeanList == null || idfBeanList.equals("") || idfBeanList.size() <= 0) {
                                RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_idf));
                                return;
                            }
                        }
                    }

                    // Either a newly drawn signature or a signature URL already on the form
                    // satisfies this check.
                    if (!(signatureFile != null && !signatureFile.equals("")) && !(cocFormBean.getSignature() != null && !cocFormBean.getSignature().equals(""))) {
                        RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_signed));
                        return;
                    }

                    // Either a picked stamp file or a stamp URL already on the form passes;
                    // otherwise the stamp dialog stops the submit.
                    if ((stampFile != null && !stampFile.equals("")) || (cocFormBean.getStamp() != null && !cocFormBean.getStamp().equals(""))) {

                    } else {
                        RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_stamped));
                        return;
                    }

                    submit("1");
                } else {
                    RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_invoice_packe));
                }
            } else {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.upload_invoice_packe));

                return;
            }
        }
    }

    /**
     * The status is written into the bean before it is serialized, so it travels inside
     * certificateCocFormJsonStr, and SubOrSave reads it back to decide on the certificateFormId
     * part. Any list not chosen below stays an empty string, and SubOrSave leaves out its part.
     */
    void submit(String status) {
        Gson gson = new Gson();
        cocFormBean.setOperateStatus(status);
        cocFormBean.setOperateNum(cocFormBean.getOperateNum());

        String certificateCocFormJsonStr = gson.toJson(cocFormBean);
        String productArrayJsonStr = gson.toJson(productInfoBeans);
        String packingInvoiceJsonStr = gson.toJson(packingInvoiceBeans);
        String idfJsonStr = "";
        String pcJsonStr = "";
        String pcInJsonStr = "";
        String scFormJsonStr = "";

        String testReportJsonStr = gson.toJson(testReportBeans);
        String testReportInJsonStr = gson.toJson(testReportInArrayBeanList);
        // For Nigeria SC with PC flag "1", PC upload type "2" sends pcArray and "1" sends
        // pcInArrayBeanList; any other type sends neither, but the SC forms are still sent.
        if (cocFormBean.getCountryOfDestination() != null && !cocFormBean.getCountryOfDestination().equals("")
                && cocFormBean.getCountryOfDestination().equals("Nigeria SC")) {
            if (cocFormBean.getIsPc() != null && !cocFormBean.getIsPc().equals("")) {
                if (cocFormBean.getIsPc().equals("1")) {
                    if (cocFormBean.getPcUpType() != null && !cocFormBean.getPcUpType().equals("") && cocFormBean.getPcUpType().equals("2")) {
                        pcJsonStr = gson.toJson(pcArray);
                    } else {
                        if (cocFormBean.getPcUpType() != null && !cocFormBean.getPcUpType().equals("") && cocFormBean.getPcUpType().equals("1")) {
                            pcInJsonStr = gson.toJson(pcInArrayBeanList);
                        }
                    }
                    scFormJsonStr = gson.toJson(scFormArrayBeanList);
                }
            }
        } else {
            // For every other destination, the PC flag and upload type are cleared on the bean and
            // no PC or SC form part is built.
            cocFormBean.setIsPc("");
            cocFormBean.setPcUpType("");
            pcJsonStr = "";
            pcInJsonStr = "";
            scFormJsonStr = "";
        }
        // IDF files are sent only for destination "Kenya".
        if (cocFormBean.getCountryOfDestination() != null && !cocFormBean.getCountryOfDestination().equals("")) {
            if (cocFormBean.getCountryOfDestination().equals("Kenya")) {
                idfJsonStr = gson.toJson(idfBeanList);
            }
        }
        String otherArrayBeanListStr = gson.toJson(otherArrayBeanList);
        SubOrSave(stampFile, signatureFile, certificateCocFormJsonStr, productArrayJsonStr, testReportJsonStr, testReportInJsonStr, packingInvoiceJsonStr, idfJsonStr, pcJsonStr, pcInJsonStr, scFormJsonStr, otherArrayBeanListStr);

    }

    /**
     * Text parts carry JSON strings, and empty strings are left out. A certificateFormId part is
     * added only for a status "0" save of a form that already has an id. The test report part
     * follows the upload type: "2" sends testReportJsonStr, "1" sends testReportInJsonStr, and any
     * other value sends neither.
     */
    private void SubOrSave(File stampFile, File signatureFile, String certificateCocFormJsonStr, String productArrayJsonStr, String testReportJsonStr, String testReportInJsonStr, String packingInvoiceJsonStr, String idfJsonStr, String pcJsonStr, String pcInJsonStr, String scFormJsonStr, String otherArrayBeanListStr) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("certificateCocFormJsonStr", certificateCocFormJsonStr);
        builder.addFormDataPart("productArrayJsonStr", productArrayJsonStr);
        if (cocFormBean.getCertificateFormId() != null && !cocFormBean.getCertificateFormId().equals("") && cocFormBean.getOperateStatus().equals("0")) {
            builder.addFormDataPart("certificateFormId", cocFormBean.getCertificateFormId());
        }
        if (cocFormBean.getTestReportUpType() != null && !cocFormBean.getTestReportUpType().equals("") && cocFormBean.getTestReportUpType().equals("2")) {
            if (testReportJsonStr != null && !testReportJsonStr.equals("")) {
                builder.addFormDataPart("testReportJsonStr", testReportJsonStr);
            }

        }
        if (cocFormBean.getTestReportUpType() != null && !cocFormBean.getTestReportUpType().equals("") && cocFormBean.getTestReportUpType().equals("1")) {
            if (testReportInJsonStr != null && !testReportInJsonStr.equals("")) {
                builder.addFormDataPart("testReportInJsonStr", testReportInJsonStr);
            }
        }
        if (packingInvoiceJsonStr != null && !packingInvoiceJsonStr.equals("") && (packingInvoiceJsonStr != null || !packingInvoiceJsonStr.equals(""))) {
            builder.addFormDataPart("packingInvoiceJsonStr", packingInvoiceJsonStr);
        }
        if (idfJsonStr != null && !idfJsonStr.equals("")) {
            builder.addFormDataPart("idfJsonStr", idfJsonStr);
        }
        if (pcJsonStr != null && !pcJsonStr.equals("")) {
            builder.addFormDataPart("pcJsonStr", pcJsonStr);
        }
        if (pcInJsonStr != null && !pcInJsonStr.equals("")) {
            builder.addFormDataPart("pcInJsonStr", pcInJsonStr);
        }
        if (scFormJsonStr != null && !scFormJsonStr.equals("")) {
            builder.addFormDataPart("scFormJsonStr", scFormJsonStr);
        }

        if (otherArrayBeanListStr != null && !otherArrayBeanListStr.equals("")) {
            builder.addFormDataPart("otherJsonStr", otherArrayBeanListStr);
        }

        // File parts go under the field names the server expects. A stamp set to new File("") from
        // an empty picker path fails exists(), so no stamp part is sent.
        if (stampFile != null && stampFile.exists()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), stampFile);
//  注意：这里 name 上传到后台的变量名
            builder.addFormDataPart("stampFile", stampFile.getName(), requestBody);
        }
        if (signatureFile != null && signatureFile.exists()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), signatureFile);
//  注意：这里 name 上传到后台的变量名
            builder.addFormDataPart("signatureFile", signatureFile.getName(), requestBody);
        }
        MultipartBody requestBody = builder.build();
        // The progress dialog opened here is closed in every response and error branch below.
        ProgressManager.showProgress(CocOtherActivity.this, "");
        // A form with an id is modified and one without is added; the two responses are handled
        // differently.
        if (cocFormBean.getCertificateFormId() != null && !cocFormBean.getCertificateFormId().equals("")) {
            JRetrofitHelper.modifyCertificateCocForm(requestBody)
                    .compose(JRxUtils.rxRetrofitHelper(CocOtherActivity.this, null, "请求失败"))
                    .subscribe(new Action1<CocSubmitBean>() {
                        @Override
                        public void call(CocSubmitBean cocSubmitBean) {
                            ProgressManager.closeProgress();
                            // An error field of "success" marks success; any other value is
                            // handled by result code.
                            if (cocSubmitBean.getError().equals("success")) {
                                JToastUtils.show(getString(R.string.changePassSuccess));
                                if (cocSubmitBean.getData() != null && !cocSubmitBean.getData().equals("")) {
                                    // Data status "1" opens TestingActivity before the flow is closed.
                                    // finishAllActivity then closes every activity registered with
                                    // FinishActivityManager, this one included.
                                    if ("1".equals(cocSubmitBean.getData().getStatus())) {
                                        Intent in = new Intent(CocOtherActivity.this, TestingActivity.class);
                                        startActivity(in);
                                    }
                                }
                                FinishActivityManager.getManager().finishAllActivity();

                            } else {
                                // HTTP_ERROR_CODE logs out only after the user confirms the error
                                // dialog, while HTTP_ERROR_CODE_LOGIN logs out at once. Logging
                                // out opens LoginActivity, clears the local database and
                                // preferences, disconnects RongIM and finishes this screen. Other
                                // codes just toast the server message.
                                if (cocSubmitBean.getResultCode().equals(HTTP_ERROR_CODE)) {
                                    RadioDialog.getInstance().showErrorDialog(CocOtherActivity.this, cocSubmitBean.getMessage());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(CocOtherActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            //删除本地保存的user信息
                                            JSharedPreferenceUtils.clearSharedPreferences(CocOtherActivity.this);
                                            //融云断开连接
                                            RongIM.getInstance().disconnect();
                                            CocOtherActivity.this.finish();
                                        }
                                    });
                                } else if (cocSubmitBean.getResultCode().equals(HTTP_ERROR_CODE_LOGIN)) {
                                    Intent intent = new Intent(CocOtherActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    //删除本地保存的user信息
                                    JSharedPreferenceUtils.clearSharedPreferences(CocOtherActivity.this);
                                    //融云断开连接
                                    RongIM.getInstance().disconnect();
                                    CocOtherActivity.this.finish();
                                } else {
                                    JToastUtils.show(cocSubmitBean.getMessage());
                                }

                                JLogUtils.i("错误提示", "错误：" + cocSubmitBean.getResultCode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.network_failed));
                            JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                        }
                    });

        } else {
            JRetrofitHelper.addCertificateCocForm(requestBody)
                    .compose(JRxUtils.rxRetrofitHelper(CocOtherActivity.this, null, "请求失败"))
                    .subscribe(new Action1<CocSubmitBean>() {
                        @Override
                        public void call(CocSubmitBean cocSubmitBean) {
                            // Status "0" finishes at once. Status "1" first shows the server's
                            // msg, and the flow closes only after the user confirms. Any other
                            // status, or null data, leaves the screen open with no toast.
                            if (cocSubmitBean.getError().equals("success")) {
                                ProgressManager.closeProgress();
                                if (cocSubmitBean.getData() != null && !cocSubmitBean.getData().equals("")) {
                                    if (cocSubmitBean.getData().getStatus() != null && !cocSubmitBean.getData().getStatus().equals("") && cocSubmitBean.getData().getStatus().equals("0")) {
                                        JToastUtils.show(getString(R.string.submit_successfully));
                                        FinishActivityManager.getManager().finishAllActivity();

                                    } else if (cocSubmitBean.getData().getStatus() != null && !cocSubmitBean.getData().getStatus().equals("") && cocSubmitBean.getData().getStatus().equals("1")) {
                                        RadioDialog.getInstance().showMessageDialog(CocOtherActivity.this, cocSubmitBean.getData().getMsg());
                                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                JToastUtils.show(getString(R.string.submit_successfully));
                                                FinishActivityManager.getManager().finishAllActivity();
                                            }
                                        });
                                    }
                                }
                            } else {
                                ProgressManager.closeProgress();
                                if (cocSubmitBean.getResultCode().equals(HTTP_ERROR_CODE)) {
                                    RadioDialog.getInstance().showErrorDialog(CocOtherActivity.this, cocSubmitBean.getMessage());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(CocOtherActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            //删除本地保存的user信息
                                            JSharedPreferenceUtils.clearSharedPreferences(CocOtherActivity.this);
                                            //融云断开连接
                                            RongIM.getInstance().disconnect();
                                            CocOtherActivity.this.finish();
                                        }
                                    });
                                } else if (cocSubmitBean.getResultCode().equals(HTTP_ERROR_CODE_LOGIN)) {
                                    Intent intent = new Intent(CocOtherActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    //删除本地保存的user信息
                                    JSharedPreferenceUtils.clearSharedPreferences(CocOtherActivity.this);
                                    //融云断开连接
                                    RongIM.getInstance().disconnect();
                                    CocOtherActivity.this.finish();
                                } else {
                                    JToastUtils.show(cocSubmitBean.getMessage());
                                }

                                JLogUtils.i("错误提示", "错误：" + cocSubmitBean.getResultCode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.network_failed));
                            JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                        }
                    });
        }


    }

    /**
     * Comes in as an extra and goes back out in the result extras; nothing on this screen changes
     * it.
     */
    private String StampFileSrc = "";

    /**
     * resultCode is not checked, so a cancelled child screen is ignored only through the null-data
     * checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file name comes from the returned timestamp, e.g. time 1234 gives
        // "Signature_1234.jpg"; a missing timestamp defaults to 0. The preview is decoded straight
        // from the returned bytes.
        if (requestCode == 999 && data != null) {
            byte[] byteArray = data.getByteArrayExtra("resultbit");
            long time = data.getLongExtra("time", 0);
            signatureFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", time));
            txt_signer.setImageBitmap(SignatureUtils.getPicFromBytes(byteArray, null));

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String imgPath = selectList.get(0).getPath();
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(imgPath).apply(options)
                        .into(stampImg);
                // An empty path yields new File(""), which fails the exists() check in SubOrSave,
                // so no stamp is uploaded.
                if (imgPath != null && !imgPath.equals("")) {
                    stampFile = new File(imgPath);
                } else {
                    stampFile = new File("");
                }
            }
        } else if (requestCode == 137 && data != null) {
            List<MediaBean> selectionData = data.getParcelableArrayListExtra("data");
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < selectionData.size(); i++) {
                pathList.add(selectionData.get(i).getPath());
            }
            updateList(pathList);
        }

    }

    /**
     * Attachment lists shared between onCreate's extras, validation, serialization and the result
     * extras; idfBeanList has package visibility.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean> testReportBeans = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean> packingInvoiceBeans = new ArrayList<>();
    List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean> idfBeanList = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeanList = new ArrayList<>();


    /**
     * Sends the picked files with a fixed subFilePath, plus otherId when the form already has an
     * id. Each file the server returns is appended as a name/url entry, e.g. two uploads onto one
     * existing file give three rows after the redraw.
     */
    private void updateList(List<String> paths) {
        ProgressManager.showProgress(CocOtherActivity.this, getString(R.string.updateing));
        List<String> filePaths = new ArrayList<>();

        HashMap<String, RequestBody> params = new HashMap();
        if (cocFormBean.getCertificateFormId() != null && !cocFormBean.getCertificateFormId().equals("")) {
            params.put("otherId",
                    MultipartBody.create(MediaType.parse("multipart/form-data"), cocFormBean.getCertificateFormId()));
        }
        params.put("subFilePath",
                MultipartBody.create(MediaType.parse("multipart/form-data"), "/certificate/other"));
        String[] files = (String[]) paths.toArray(new String[paths.size()]);
        List<MultipartBody.Part> parts = CocOtherActivity.files2Parts("files", files, MediaType.parse("multipart/form-data"));

        JRetrofitHelper.updateList(params, CocOtherActivity.files2Parts("files", files, MediaType.parse("multipart/form-data")))
                .compose(JRxUtils.rxRetrofitHelper(CocOtherActivity.this, null, "请求失败"))
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean uploadFileBean) {
                        ProgressManager.closeProgress();
                        if (uploadFileBean.getError().equals("success")) {
                            Gson gson = new Gson();
                            for (int i = 0; i < uploadFileBean.getData().getFileArray().size(); i++) {
                                // The list may be null when the extra was missing, so it is
                                // created before the first append.
                                if (otherArrayBeanList == null || otherArrayBeanList.equals("")) {
                                    otherArrayBeanList = new ArrayList<>();
                                }
                                CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean otherArrayBean = new CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean();
                                otherArrayBean.setName(uploadFileBean.getData().getFileArray().get(i).getName());
                                otherArrayBean.setUrl(uploadFileBean.getData().getFileArray().get(i).getUrl());
                                otherArrayBeanList.add(otherArrayBean);

                            }

                            if (otherArrayBeanList != null && otherArrayBeanList.size() > 0) {
                                productFIleView(otherArrayBeanList);
                            }

                        } else {
                            // Same logout and message handling as in SubOrSave's response
                            // branches.
                            if (uploadFileBean.getResultCode().equals(HTTP_ERROR_CODE)) {
                                RadioDialog.getInstance().showErrorDialog(CocOtherActivity.this, uploadFileBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocOtherActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        //删除本地保存的user信息
                                        JSharedPreferenceUtils.clearSharedPreferences(CocOtherActivity.this);
                                        //融云断开连接
                                        RongIM.getInstance().disconnect();
                                        CocOtherActivity.this.finish();
                                    }
                                });
                            } else if (uploadFileBean.getResultCode().equals(HTTP_ERROR_CODE_LOGIN)) {
                                Intent intent = new Intent(CocOtherActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                //删除本地保存的user信息
                                JSharedPreferenceUtils.clearSharedPreferences(CocOtherActivity.this);
                                //融云断开连接
                                RongIM.getInstance().disconnect();
                                CocOtherActivity.this.finish();
                            } else {
                                JToastUtils.show(uploadFileBean.getMessage());
                            }

                            JLogUtils.i("错误提示", "错误：" + uploadFileBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failure here closes the progress and shows a network message.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Rebuilds every row from scratch, so callers pass the whole current list after each change.
     * Date, size and message parts of the row layout are not filled here.
     */
    private void productFIleView(List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeanList) {
        lay_otherinfo.setVisibility(View.VISIBLE);
        lay_otherinfo.removeAllViews();
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < otherArrayBeanList.size(); i++) {
            View viewed = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) viewed.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) viewed.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) viewed.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) viewed.findViewById(R.id.txt_delete);
            LinearLayout lay_message = (LinearLayout) viewed.findViewById(R.id.lay_message);
            lay_message.setVisibility(View.GONE);

            // The delete button follows the same read-only rule as initView; without an operate
            // status it stays enabled.
            if ((cocFormBean.getOperateStatus() != null && !cocFormBean.getOperateStatus().equals(""))) {
                if (OrderDetailActivity.isRead || cocFormBean.getOperateStatus().equals("1")
                        || cocFormBean.getOperateStatus().equals("2") || cocFormBean.getOperateStatus().equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }

            } else {
                txt_delete.setEnabled(true);
            }

            // Each row captures its index for deletion. Removal happens only in the local list
            // after the confirm dialog, and the list is then redrawn so the remaining rows get
            // fresh indices; e.g. deleting row 1 of 3 redraws two rows, indexed 0 and 1.
            int postion = i;
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RadioDialog.getInstance().showConfirmDialog(CocOtherActivity.this, getString(R.string.delete_file));
                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                        @Override
                        public void onConfim() {
                            CocOtherActivity.this.otherArrayBeanList.remove(postion);
                            // Removing the last entry hides the section instead of drawing an
                            // empty container.
                            if (CocOtherActivity.this.otherArrayBeanList.size() < 1) {
                                lay_otherinfo.setVisibility(View.GONE);
                            } else {
                                productFIleView(CocOtherActivity.this.otherArrayBeanList);
                            }

                        }
                    });

                }
            });


            ImageView image_type = viewed.findViewById(R.id.image_type);
            // The row icon is chosen by FilePreviewUtils from the file's URL.
            int FileIcon = FilePreviewUtils.defaultFileIcon(otherArrayBeanList.get(i).getUrl());
            image_type.setImageResource(FileIcon);

            txt_name.setText(otherArrayBeanList.get(i).getName());
            lay_otherinfo.addView(viewed);

        }
    }

    /**
     * Deletes saveName on the server and, on success, removes the entry at potion from the bean's
     * other-file array and redraws. A transport failure is only logged, with no toast.
     */
    private void deletefile(String saveName, int potion) {
        JRetrofitHelper.deleteAppFile(saveName)
                .compose(JRxUtils.rxRetrofitHelper(CocOtherActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.delete_succeed));
                            cocFormBean.getFileJson().getOtherArray().remove(potion);
                            otherArrayBeanList = cocFormBean.getFileJson().getOtherArray();
                            if (otherArrayBeanList.size() <= 0) {
                                lay_otherinfo.setVisibility(View.GONE);
                            } else {
                                productFIleView(otherArrayBeanList);
                            }
                        } else {
                            if (jRetrofitBaseBean.getResultCode().equals(HTTP_ERROR_CODE)) {
                                RadioDialog.getInstance().showErrorDialog(CocOtherActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocOtherActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        //删除本地保存的user信息
                                        JSharedPreferenceUtils.clearSharedPreferences(CocOtherActivity.this);
                                        //融云断开连接
                                        RongIM.getInstance().disconnect();
                                        CocOtherActivity.this.finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals(HTTP_ERROR_CODE_LOGIN)) {
                                Intent intent = new Intent(CocOtherActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                //删除本地保存的user信息
                                JSharedPreferenceUtils.clearSharedPreferences(CocOtherActivity.this);
                                //融云断开连接
                                RongIM.getInstance().disconnect();
                                CocOtherActivity.this.finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }

                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    /**
     * Makes one part per path, all under the same form field and each named by its file name.
     * OkHttp reads each file when the body is written, so a bad path fails during the request, not
     * here.
     */
    public static List<MultipartBody.Part> files2Parts(String key, String[] files, MediaType type) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.length);
        for (String file : files) {
            File f = new File(file);
            RequestBody requestBody = RequestBody.create(type, f);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, f.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * The popup currently showing, if any; closePopupWindow clears it so each showPop builds a new
     * one.
     */
    private PopupWindow pop;
    /**
     * Limits the gallery to one image even though the selector runs in multiple mode.
     */
    private int maxSelectNum=1;
    /**
     * The window is dimmed to half alpha while the popup shows, and the dismiss listener restores
     * full alpha. A transparent background with outside-touch and focus lets a tap outside or the
     * back key close the popup.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        //相册
        TextView pirture = (TextView) bottomView.findViewById(R.id.tv_album);
        //拍照
        TextView funny = (TextView) bottomView.findViewById(R.id.tv_camera);
        //取消
        TextView tv_cancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        //设置屏幕透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置屏幕透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置弹窗动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Gallery and camera both report back under PictureConfig.CHOOSE_REQUEST. Every option,
        // including cancel, closes the popup afterwards.
        View.OnClickListener menuOnclick = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        //相册
                        PictureSelector.create(CocOtherActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum) // 最大图片选择数量
                                .minSelectNum(1)
                                .imageSpanCount(4) // 每行显示个数  imageSpanCount
                                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        //拍照
                        PictureSelector.create(CocOtherActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
                closePopupWindow();
            }
        };

        pirture.setOnClickListener(menuOnclick);
        funny.setOnClickListener(menuOnclick);
        tv_cancel.setOnClickListener(menuOnclick);
    }
    /**
     * Does nothing when no popup is showing; dismissing fires the listener that undims the window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
    /**
     * Returns null for null bytes; otherwise BitmapFactory decodes them, with the given options if
     * any, and yields null when the bytes are not an image.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null) {
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return null;
    }
    /**
     * Builds a path inside the SignaturePadLab album, e.g. time 42 gives "Signature_42.jpg".
     */
    public File addJpgSignatureToGallery(Bitmap signature, Long time) {
        File photo = new File(getAlbumStorageDir("SignaturePadLab"), String.format("Signature_%d.jpg", time));
        return photo;
    }

    /**
     * mkdirs also returns false when the folder already exists, so the log line appears in that
     * case too; the File is returned either way.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Shows the policy text with two clickable ranges and separate links to the terms of service
     * and the honest statement; its confirm button is the only path into conifmSubmit.
     */
    private void showErrorDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_content = ButterKnife.findById(view, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);
        TextView txt_service = ButterKnife.findById(view, R.id.txt_service);
        TextView txt_icac = ButterKnife.findById(view, R.id.txt_icac);

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getString(R.string.policy));

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));
        // Opens the user agreement page in the in-app web view and closes the dialog first.
        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                relationDialog.dismiss();
                String remarkNo = "userAgreement";
                String urlStr = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=" + remarkNo;

                Intent intent = new Intent(CocOtherActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", urlStr);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3E9BFA"));//设置文件颜色
                ds.setUnderlineText(false);
            }
        };
        // Opens the honest statement page by remarkNo, titled with the localized string.
        ClickableSpan serviceSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                relationDialog.dismiss();
                String remarkNo = "HonestStatement";
                String urlStr = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=" + remarkNo;

                Intent intent = new Intent(CocOtherActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", urlStr);
                intent.putExtra("title", getString(R.string.honest_statement));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3E9BFA"));//设置文件颜色
                ds.setUnderlineText(false);
            }
        };
        // Stored language "en" always selects the English offsets. An empty stored value defers to
        // the device language, and every other case uses the Chinese offsets; e.g. device "fr"
        // with nothing stored gets 69–83.
        String language = Locale.getDefault().getLanguage();
        //当前控件获取语言
        String lang = (String) SPUtils.get(this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        if (language.equals("zh") && lang.equals("")) {
            // The offsets must fall inside the chosen language's policy string, or setSpan throws
            // IndexOutOfBoundsException.
            style.setSpan(foregroundColorSpan, 69, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language.equals("en") && lang.equals("")) {
            style.setSpan(foregroundColorSpan, 204, 280, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (lang.equals("en")) {
            style.setSpan(foregroundColorSpan, 204, 280, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(foregroundColorSpan, 69, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The clickable ranges follow the same language choice as the colour span above.
        if (language.equals("zh") && lang.equals("")) {
            style.setSpan(serviceSpan, 69, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(serviceSpan1, 77, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (language.equals("en") && lang.equals("")) {
            style.setSpan(serviceSpan, 202, 232, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(serviceSpan1, 233, 280, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (lang.equals("en")) {
            style.setSpan(serviceSpan, 202, 232, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(serviceSpan1, 233, 280, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            style.setSpan(serviceSpan, 69, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(serviceSpan1, 77, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }
        txt_content.setText(style);
        //设置不能被点击时背景色的变化
        txt_content.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //设置一个movementMethod
        txt_content.setMovementMethod(LinkMovementMethod.getInstance());
        txt_content.setText(style);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        // The dialog closes before validation, so a failed check shows its own dialog on the bare
        // screen; isFastClick drops rapid repeat taps.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                if (Utils.isFastClick()) {
                    conifmSubmit();
                }
            }
        });
        // Opens the service conditions page selected by remarkType.
        txt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlStr = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkType=ConditionsOfService";

                Intent intent = new Intent(CocOtherActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", urlStr);
                intent.putExtra("title", getString(R.string.terms_of_service));
                startActivity(intent);
            }
        });
        txt_icac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlStr = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkType=HonestStatement ";

                Intent intent = new Intent(CocOtherActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", urlStr);
                intent.putExtra("title", getString(R.string.honest_statement));
                startActivity(intent);
            }
        });

        // The size is set after show(), so the two dimension resources override whatever size the
        // dialog layout asks for.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        params.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(params);
    }

    /**
     * Returns every edited list under the same keys as the back icon, then finishes.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("testReportBeans", (Serializable) testReportBeans);
        bundle.putSerializable("packingInvoiceBeans", (Serializable) packingInvoiceBeans);
        bundle.putSerializable("idfBeanList", (Serializable) idfBeanList);
        bundle.putSerializable("otherArrayBeanList", (Serializable) otherArrayBeanList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("cocFormBean", cocFormBean);
        intent.putExtra("productInfoBeans", (Serializable) productInfoBeans);
        intent.putExtra("pcArray", (Serializable) pcArray);
        intent.putExtra("testReportInArray", (Serializable) testReportInArrayBeanList);
        intent.putExtra("scFormArrayBeanList", (Serializable) scFormArrayBeanList);
        intent.putExtra("pcInArrayBeanList", (Serializable) pcInArrayBeanList);
        intent.putExtra("StampFileSrc", StampFileSrc);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Only carried between steps and serialized for submit; no control on this screen edits these
     * lists.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean> pcArray = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean> testReportInArrayBeanList = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean> scFormArrayBeanList = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean> pcInArrayBeanList = new ArrayList<>();


    /**
     * Compared with each response's result code: the first leads to a confirm-then-logout dialog,
     * the second logs out at once.
     */
    private static final String HTTP_ERROR_CODE = "101004";
    private static final String HTTP_ERROR_CODE_LOGIN = "101003";

}
