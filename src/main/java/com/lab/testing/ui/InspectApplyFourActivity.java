/*
 * Runs one screen of an inspection application form. It collects the signature, the stamp image
 * and three kinds of file lists, then saves or submits the whole form. The form bean, product
 * list, file lists and paths arrive as intent extras in onCreate. initview then decides which file
 * sections to draw and whether editing is locked. Picked files are uploaded at once through
 * updateList, and the returned names and URLs are appended to the matching in-memory list and
 * redrawn. Signature and stamp results come back through onActivityResult. Saving a draft,
 * submitting after the agreement dialog, and the btn_accredit path all serialize the bean and
 * lists with Gson and hand them to SubOrSave, which posts one multipart body. Back navigation
 * packs the same state into a result intent.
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
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.lab.testing.module.bean.CiteTestBean;
import com.lab.testing.module.bean.InspectFormBean;
import com.lab.testing.module.bean.InspectFormProductBean;
import com.lab.testing.module.bean.InspectItemBean;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.UploadFileBean;
import com.lab.testing.module.bean.WhetherBean;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * The header base class supplies the toolbar helpers used in onCreate and asks this class for its
 * layout and navigation-icon choice. The fields annotated with BindView are filled by ButterKnife
 * from the ids in each annotation. The rest of the state lives in the plain fields below, which
 * both the click handlers and the upload callbacks read and change.
 */
public class InspectApplyFourActivity extends JBaseHeaderActivity {
    @BindView(R.id.txt_update)
    TextView txt_update;

    @BindView(R.id.stampImg)
    ImageView stampImg;

    @BindView(R.id.txt_invoiceupdate)
    TextView txt_invoiceupdate;

    @BindView(R.id.btn_submit)
    TextView btn_submit;

    /**
     * This field is an ImageView despite its name. Tapping it opens SignatureActivity, and the
     * returned signature bitmap is drawn into it. An existing signature from the bean is loaded
     * into it in initview.
     */
    @BindView(R.id.txt_signer)
    ImageView txt_signer;

    /**
     * The header action, labelled with the save string in onCreate. Tapping it opens
     * showCloserDialog, which offers to save a draft or to leave without saving. It is hidden when
     * initview locks the form.
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    @BindView(R.id.view_line)
    View view_line;

    @BindView(R.id.view_invoiceline)
    View view_invoiceline;

    /**
     * Child 0 stands for "test report: yes" and child 1 for "no". initview checks one of them from
     * the bean's isTestReport value, and its listener writes "1" or "0" back to the bean.
     */
    @BindView(R.id.radioGroup_report)
    RadioGroup radioGroup_report;

    /**
     * This option and txt_add are kept in opposite checked states. This one marks uploaded test
     * reports (up type "2"); txt_add marks reports cited from other orders.
     */
    @BindView(R.id.txt_reportupdate)
    CheckedTextView txt_reportupdate;

    @BindView(R.id.lay_invoice)
    LinearLayout lay_invoice;

    @BindView(R.id.txt_add)
    CheckedTextView txt_add;

    @BindView(R.id.radio_false)
    RadioButton radio_false;

    @BindView(R.id.radio_true)
    RadioButton radio_true;


    @BindView(R.id.lay_otherinfo)
    LinearLayout lay_otherinfo;

    @BindView(R.id.lay_report_update)
    LinearLayout lay_report_update;

    @BindView(R.id.lay_report)
    LinearLayout lay_report;


    /**
     * Calls baccredit when tapped. Every branch of initview sets it to GONE.
     */
    @BindView(R.id.btn_accredit)
    Button btn_accredit;

    /**
     * Preference key holding the saved app language. showErrorDialog compares it with the device
     * language to pick the span ranges of the agreement text.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";
    /**
     * Passed to the gallery picker in showPop as the maximum number of images, so the stamp picker
     * returns a single image.
     */
    private int maxSelectNum = 1;
    /**
     * A stamp picked in this session. onActivityResult sets it for request 188, and saveInfo and
     * baccredit rebuild it from stampImgPath. When it is null, submitInfo accepts the stamp URL
     * already on the bean instead.
     */
    private File stampFile;
    /**
     * Set only by the signature result (request 999). SubOrSave attaches it as signatureFile only
     * when it is non-null and exists on disk.
     */
    private File signatureFile;
    /**
     * Rebuilt from productPath before every send. With no path it becomes File(""), which never
     * exists, so SubOrSave skips the productFile part.
     */
    private File productFile;
    /**
     * The bottom popup currently shown by showPop. closePopupWindow dismisses it and sets the
     * field back to null.
     */
    private PopupWindow pop;

    /**
     * Replaced in onCreate by the "inspectForInfo3" extra. Every send mutates it (operate status,
     * status, cleared file JSON and product list) before it is serialized.
     */
    private InspectFormBean.DataBean inspectFormBean = new InspectFormBean.DataBean();
    /**
     * The product rows sent as productArrayJsonStr. submitInfo refuses to send when the list is
     * null or empty.
     */
    private ArrayList<InspectFormProductBean> productInfoBeans = new ArrayList<>();
    //产品信息照片
    private String productPath;
    private String attachedJsonStr;
    //印章图片
    private String stampImgPath;
    //订单id
    private String inspectFormId;

    /**
     * Read from the intent in onCreate and forwarded unchanged by SubOrSave whenever it is
     * non-empty.
     */
    String packingInvoiceJsonStr;
    String inspectItemJsonStr;
    private String infoAttachedPath;
    /**
     * The attachments shown in lay_otherinfo. List positions match row positions, so the delete
     * confirmation can remove an entry by row index.
     */
    List<InspectFormBean.DataBean.FileJsonBean.AttchedBean> attchedBeanLists = new ArrayList<>();

    /**
     * The packing-invoice files shown in lay_invoice, handled with the same position-based deletes
     * as the attachments.
     */
    List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean> packingInvoiceArrayBeans = new ArrayList<>();

    /**
     * Test reports uploaded from this device, used when the bean's test-report up type is "2".
     * They are sent as testReportJsonStr.
     */
    List<InspectFormBean.DataBean.FileJsonBean.TestReportBean> testReportBeanList = new ArrayList<>();
    /**
     * Reports cited from other orders through CiteTestActivity, used for any up type other than
     * "2". They are sent as testReportInJsonStr and drawn without delete buttons.
     */
    List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean> testReportInBeanList = new ArrayList<>();

    private List<String> pathList = new ArrayList<>();
    private File testReportFile;
    //测试报告
    private String testReportPath = "";
    /**
     * When this is "1", "2" or "4", or when OrderDetailActivity.isRead is set, initview and the
     * row builders disable every editing control.
     */
    private String inspectOperateStatus = "";
    /**
     * A non-empty value routes SubOrSave to modificationInfo instead of update.
     */
    private String orderId = "";

    private int flag = 0;
    /**
     * submitInfo requires at least one entry. Otherwise this list is only carried back to the
     * previous step, together with NewitemJsonBeanList.
     */
    private List<InspectItemBean.InspectItemJsonBean> itemJsonBeanList = new ArrayList<>();
    private List<InspectItemBean.InspectItemJsonBean> NewitemJsonBeanList = new ArrayList<>();
    /**
     * Replaced by the CiteTestActivity result (request 208) and flattened into
     * testReportInBeanList.
     */
    private List<CiteTestBean.DataBean> citeDataBean = new ArrayList<>();
    /**
     * Parcelable media handed in by the previous step and returned unchanged in the result intent.
     */
    private List<MediaBean> selectLists = new ArrayList<>();

    /**
     * Order matters here. The header is configured first, then every field is read from the
     * intent, and only then does initview run, because it reads those fields to build the sections
     * and lock state. Registering with FinishActivityManager lets the finishAllActivity calls
     * after a successful send or a discard close this screen along with the others.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.test_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();

        // Builds the same result intent as onBackPressed, so the previous step can restore every
        // list and path. This listener sets the result and closes the keyboard but does not call
        // finish itself.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemJsonBeanList", (Serializable) itemJsonBeanList);
                bundle.putSerializable("NewitemJsonBeanList", (Serializable) NewitemJsonBeanList);
                bundle.putSerializable("attchedBeanLists", (Serializable) attchedBeanLists);
                bundle.putSerializable("packingInvoiceArrayBeans", (Serializable) packingInvoiceArrayBeans);
                bundle.putSerializable("testReportBeanList", (Serializable) testReportBeanList);
                bundle.putSerializable("testReportInBeanList", (Serializable) testReportInBeanList);
                Intent intent = new Intent();
                intent.putExtra("inspectFormBean", inspectFormBean);
                intent.putExtra("productInfoBeans", productInfoBeans);
                intent.putParcelableArrayListExtra("selectLists", (ArrayList<? extends Parcelable>) selectLists);
                intent.putExtras(bundle);
                intent.putExtra("productPath", productPath);
                intent.putExtra("testReportPath", testReportPath);
                intent.putExtra("productInfoBeans", productInfoBeans);
                setResult(RESULT_OK, intent);
                closeKeyboard(InspectApplyFourActivity.this);
            }
        });

        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.save));
        ColorStateList colorStateList1 = getBaseContext().getResources().getColorStateList(R.color.black);
        txt_revise.setTextColor(colorStateList1);

        // Each cast assumes the previous step stored the extra under this exact key with this
        // type. A missing list extra makes the field null and replaces its empty initializer.
        inspectFormBean = (InspectFormBean.DataBean) getIntent().getSerializableExtra("inspectForInfo3");
        productInfoBeans = (ArrayList<InspectFormProductBean>) getIntent().getSerializableExtra("productInfoBeans");
        productPath = getIntent().getStringExtra("productPath");
        orderId = getIntent().getStringExtra("orderId");
        testReportPath = getIntent().getStringExtra("testReportPath");
        inspectOperateStatus = getIntent().getStringExtra("inspectOperateStatus");
        attchedBeanLists = (List<InspectFormBean.DataBean.FileJsonBean.AttchedBean>) getIntent().getSerializableExtra("attchedBeanLists");
        packingInvoiceArrayBeans = (List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean>) getIntent().getSerializableExtra("packingInvoiceArrayBeans");
        itemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) getIntent().getSerializableExtra("itemJsonBeanList");
        NewitemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) getIntent().getSerializableExtra("NewitemJsonBeanList");
        selectLists = getIntent().getParcelableArrayListExtra("selectLists");
        testReportBeanList = (List<InspectFormBean.DataBean.FileJsonBean.TestReportBean>) getIntent().getSerializableExtra("testReportBeanList");
        testReportInBeanList = (List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean>) getIntent().getSerializableExtra("testReportInBeanList");
        // Runs before inspectItemJsonStr is read, which is fine because initview never uses that
        // string.
        initview();
        inspectItemJsonStr = getIntent().getStringExtra("inspectItemJsonStr");
        FinishActivityManager.getManager().addActivity(this);
    }

    /**
     * Layout resource for this screen, returned when the header base class asks for it.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_inspect_applyfour;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @OnClick(R.id.txt_revise)
    void saveInspectForm() {

        showCloserDialog();
    }

    /**
     * Request 999 is handled in onActivityResult, which reads the "resultbit" bytes and the "time"
     * value from the returned intent.
     */
    @OnClick(R.id.txt_signer)
    void save() {

        Intent intent = new Intent(this, SignatureActivity.class);
        startActivityForResult(intent, 999);
    }

    /**
     * Opens the album/camera popup. Both of its choices return with request code 188, which loads
     * the picked image into stampImg and sets stampFile.
     */
    @OnClick(R.id.stampImg)
    void stampImg() {
        showPop();
    }


    /**
     * Forwards this screen's extras to the office file picker. Request code 137 comes back to
     * onActivityResult and uploads the picked paths through updateList with flag 0, the
     * attachments list.
     */
    @OnClick(R.id.txt_update)
    void updateFIle() {
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, this.getIntent().getExtras(), 137, 1);

    }

    /**
     * Opens the cited-test picker with flag 0. Request code 208 returns the chosen orders, whose
     * files become the testReportInBeanList entries.
     */
    @OnClick(R.id.txt_add)
    void add() {
        Intent intent;
        intent = new Intent(this, CiteTestActivity.class);
        intent.putExtra("flag", 0);
        startActivityForResult(intent, 208);
    }

    /**
     * Same picker as updateFIle, but with request code 301. That code maps to updateList flag 2,
     * which appends to testReportBeanList and switches the up type to "2".
     */
    @OnClick(R.id.txt_reportupdate)
    void reportupdate() {
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, this.getIntent().getExtras(), 301, 1);
    }

    /**
     * Request code 205 maps to updateList flag 1, so the picked files are uploaded and appended to
     * packingInvoiceArrayBeans.
     */
    @OnClick(R.id.txt_invoiceupdate)
    void updateinvoiceFile() {
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, this.getIntent().getExtras(), 205, 1);

    }

    /**
     * Submitting goes through the agreement dialog first. Only its confirm button calls
     * submitInfo("1").
     */
    @OnClick(R.id.btn_submit)
    void submit() {
        showErrorDialog();

    }

    /**
     * 上传
     */
    private void submitInfo(String vOperateStatus) {
        // Checks run in a fixed order and stop at the first gap, showing that field's message
        // through showMustDialog. A string counts as missing when it is null or equals "". For
        // example, a bean with a company name but an empty address stops here with the address
        // prompt, and nothing is sent.
        if (inspectFormBean.getCompanyName() == null || inspectFormBean.getCompanyName().equals("")) {
            showMustDialog(getString(R.string.enter_apply_companyname));
            return;
        }
        if (inspectFormBean.getCompanyAddress() == null || inspectFormBean.getCompanyAddress().equals("")) {
            showMustDialog(getString(R.string.enter_apply_company_address));
            return;
        }
        if (inspectFormBean.getCompanyContact() == null || inspectFormBean.getCompanyContact().equals("")) {
            showMustDialog(getString(R.string.enter_apply_contact));
            return;
        }
        if (inspectFormBean.getCompanyTel() == null || inspectFormBean.getCompanyTel().equals("")) {
            showMustDialog(getString(R.string.enter_apply_tel));
            return;
        }
        if (inspectFormBean.getCompanyEmail() == null || inspectFormBean.getCompanyEmail().equals("")) {
            showMustDialog(getString(R.string.enter_apply_exmail));
            return;
        }
        if (inspectFormBean.getImporterName() == null || inspectFormBean.getImporterName().equals("")) {
            showMustDialog(getString(R.string.enter_importer_companyname));
            return;
        }
        if (inspectFormBean.getImporterAddress() == null || inspectFormBean.getImporterAddress().equals("")) {
            showMustDialog(getString(R.string.enter_importer_company_address));
            return;
        }
        if (inspectFormBean.getImporterContact() == null || inspectFormBean.getImporterContact().equals("")) {
            showMustDialog(getString(R.string.enter_importer_contact));
            return;
        }

        // The seven payer and invoice fields are required only when isPayment is "1". With any
        // other value the checks go straight on to the report type.
        if (inspectFormBean.getIsPayment().equals("1")) {
            if (inspectFormBean.getPaymentCompanyName() == null || inspectFormBean.getPaymentCompanyName().equals("")) {
                showMustDialog(getString(R.string.enter_drawer_companyname));
                return;
            }
            if (inspectFormBean.getPaymentTaxpayerNo() == null || inspectFormBean.getPaymentTaxpayerNo().equals("")) {
                showMustDialog(getString(R.string.enter_drawer_taxpaye));
                return;
            }
            if (inspectFormBean.getPaymentAddress() == null || inspectFormBean.getPaymentAddress().equals("")) {
                showMustDialog(getString(R.string.enter_drawer_address));
                return;
            }
            if (inspectFormBean.getPaymentTel() == null || inspectFormBean.getPaymentTel().equals("")) {
                showMustDialog(getString(R.string.enter_drawer_tel));
                return;
            }
            if (inspectFormBean.getPaymentOpenBank() == null || inspectFormBean.getPaymentOpenBank().equals("")) {
                showMustDialog(getString(R.string.enter_drawer_bank));
                return;
            }
            if (inspectFormBean.getPaymentBankAccount() == null || inspectFormBean.getPaymentBankAccount().equals("")) {
                showMustDialog(getString(R.string.enter_drawer_accountnum));
                return;
            }
            if (inspectFormBean.getPaymentInvoiceSent() == null || inspectFormBean.getPaymentInvoiceSent().equals("")) {
                showMustDialog(getString(R.string.enter_drawer_Invoiceto));
                return;
            }
        }
        if (inspectFormBean.getReportType() == null || inspectFormBean.getReportType().equals("")) {
            showMustDialog(getString(R.string.select_report_type));
            return;
        }
        if (inspectFormBean.getReportSentType() == null || inspectFormBean.getReportSentType().equals("")) {
            showMustDialog(getString(R.string.select_report_send));
            return;
        }
        if (inspectFormBean.getInspectReportLanguage() == null || inspectFormBean.getInspectReportLanguage().equals("")) {
            showMustDialog(getString(R.string.select_report_language));
            return;
        }
        if (inspectFormBean.getInspectDate() == null || inspectFormBean.getInspectDate().equals("")) {
            showMustDialog(getString(R.string.select_inspect_date));
            return;
        }
        if (inspectFormBean.getInspectPlace() == null || inspectFormBean.getInspectPlace().equals("")) {
            showMustDialog(getString(R.string.select_inspect_place));
            return;
        }
        if (inspectFormBean.getSiteContact() == null || inspectFormBean.getSiteContact().equals("")) {
            showMustDialog(getString(R.string.enter_site_contact));
            return;
        }
        if (inspectFormBean.getSiteTel() == null || inspectFormBean.getSiteTel().equals("")) {
            showMustDialog(getString(R.string.enter_site_tel));
            return;
        }
        // A null or empty product list blocks submission. The extra equals("") test never matches
        // a list, so only the null and size checks decide.
        if (productInfoBeans == null || productInfoBeans.equals("") || productInfoBeans.size() <= 0) {
            showMustDialog(getString(R.string.add_prodect_info));
            return;
        }
        if (inspectFormBean.getServiceRequested() == null || inspectFormBean.getServiceRequested().equals("")) {
            showMustDialog(getString(R.string.select_service_requirement));
            return;
        }
        if (inspectFormBean.getInspectStandard() == null || inspectFormBean.getInspectStandard().equals("")) {
            showMustDialog(getString(R.string.select_inspect_requirement));
            return;
        }
        if (inspectFormBean.getAqlSamplingLevel() == null || inspectFormBean.getAqlSamplingLevel().equals("")) {
            showMustDialog(getString(R.string.select_aql_Sampling));
            return;
        }
        if (inspectFormBean.getAqlLevel() == null || inspectFormBean.getAqlLevel().equals("")) {
            showMustDialog(getString(R.string.select_aql_receive));
            return;
        }
        if (itemJsonBeanList == null || itemJsonBeanList.equals("") || itemJsonBeanList.size() <= 0) {
            showMustDialog(getString(R.string.select_inspection_item));
            return;
        }
        // A signature passes when either a new file was drawn this session or the bean already
        // holds a signature URL. Editing a form that already has a signature therefore needs no
        // new drawing. The stamp check below follows the same rule.
        if (signatureFile == null && inspectFormBean.getSignature() == null) {
            showMustDialog(getString(R.string.upload_signed));
            return;
        }
        if (stampFile == null && inspectFormBean.getStamp() == null) {
            showMustDialog(getString(R.string.upload_stamped));
            return;
        }
        Gson gson = new Gson();
        // The bean's file JSON and product list are cleared before serialization so
        // inspectFormJsonStr carries neither of them. Products travel in productArrayJsonStr and
        // files in the separate JSON strings built below. The clearing changes the in-memory bean
        // as well.
        inspectFormBean.setFileJson(null);
        if (inspectFormBean.getFileJson() != null && !inspectFormBean.getFileJson().equals("")) {
            inspectFormBean.getFileJson().setProductJson(null);
        }
        inspectFormBean.setProductList(null);
        // The operate status comes from the caller ("1" from the agreement dialog), while status
        // is always set to "1" in this method.
        inspectFormBean.setOperateStatus(vOperateStatus);
        inspectFormBean.setStatus("1");

        if (inspectFormBean.getOperateNum() != 0) {
            inspectFormBean.setOperateNum(inspectFormBean.getOperateNum());
        } else {
            inspectFormBean.setOperateNum(0);
        }
        // Gson serializes the bean as it stands after the mutations above, so any field set later
        // would not reach the server.
        String inspectFormJsonStr = gson.toJson(inspectFormBean);
        String productArrayJsonStr = gson.toJson(productInfoBeans);
        if (productPath != null && !productPath.equals("")) {
            productFile = new File(productPath);
        } else {
            productFile = new File("");
        }
        String testReportJsonStr = gson.toJson(testReportBeanList);
        String testReportInJsonStr = gson.toJson(testReportInBeanList);
        String attachedJsonStr = gson.toJson(attchedBeanLists);
        String packingInvoiceJsonStr = gson.toJson(packingInvoiceArrayBeans);
        // The operateStatus form field is "1" in all three callers. The status the server sees
        // inside the form JSON is the one set on the bean.
        SubOrSave(testReportJsonStr, testReportInJsonStr, productFile, stampFile, signatureFile, productArrayJsonStr, inspectFormJsonStr, attachedJsonStr, packingInvoiceJsonStr, "1");
    }

    /**
     * A one-message notice used by the validation chain. Both buttons only dismiss it. The window
     * width is applied after show(), once the dialog window exists, and is fixed to the dp270
     * dimension.
     */
    private void showMustDialog(String message) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dialogView)
                .create();
        TextView txt_message = ButterKnife.findById(dialogView, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(dialogView, R.id.btn_confirm);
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
        txt_message.setText(message);
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        window.setAttributes(params);
    }

    //草稿
    @OnClick(2131296400)
    void saveInfo() {
        // Draft save: no validation runs, and the operate status is "0". Because the status is
        // "0", SubOrSave also sends inspectFormId when one is known, and its success toast reads
        // "saved" instead of "submitted".
        Gson gson = new Gson();

        inspectFormBean.setOperateStatus("0");
        inspectFormBean.setFileJson(null);
        if (inspectFormBean.getFileJson() != null && !inspectFormBean.getFileJson().equals("")) {
            inspectFormBean.getFileJson().setProductJson(null);
        }
        inspectFormBean.setProductList(null);
        inspectFormBean.setStatus("1");
        String inspectFormJsonStr = gson.toJson(inspectFormBean);
        String productArrayJsonStr = gson.toJson(productInfoBeans);
        if (productPath != null && !productPath.equals("")) {
            productFile = new File(productPath);
        } else {
            productFile = new File("");
        }
        // The stamp file is rebuilt from the picked path. When no stamp was picked in this session
        // it stays null, so SubOrSave sends no stamp part and the server keeps whatever the form
        // JSON holds.
        if (stampImgPath != null && !stampImgPath.equals("")) {
            stampFile = new File(stampImgPath);
        } else {
            stampFile = null;
        }
        String testReportJsonStr = gson.toJson(testReportBeanList);
        String testReportInJsonStr = gson.toJson(testReportInBeanList);
        String attachedJsonStr = gson.toJson(attchedBeanLists);
        String packingInvoiceJsonStr = gson.toJson(packingInvoiceArrayBeans);
        SubOrSave(testReportJsonStr, testReportInJsonStr, productFile, stampFile, signatureFile, productArrayJsonStr, inspectFormJsonStr, attachedJsonStr, packingInvoiceJsonStr, "1");
    }

    @OnClick(R.id.btn_accredit)
    void baccredit() {
        // Same serialization as saveInfo but with operate status "2". The only check is that an
        // inspection place is present, and it runs after the strings are built, so the bean
        // already carries status "2" when it returns early.
        Gson gson = new Gson();

        inspectFormBean.setOperateStatus("2");
        inspectFormBean.setFileJson(null);
        if (inspectFormBean.getFileJson() != null && !inspectFormBean.getFileJson().equals("")) {
            inspectFormBean.getFileJson().setProductJson(null);
        }
        inspectFormBean.setProductList(null);
        inspectFormBean.setStatus("1");
        String inspectFormJsonStr = gson.toJson(inspectFormBean);
        String productArrayJsonStr = gson.toJson(productInfoBeans);
        if (productPath != null && !productPath.equals("")) {
            productFile = new File(productPath);
        } else {
            productFile = new File("");
        }
        if (stampImgPath != null && !stampImgPath.equals("")) {
            stampFile = new File(stampImgPath);
        } else {
            stampFile = null;
        }
        String testReportJsonStr = gson.toJson(testReportBeanList);
        String testReportInJsonStr = gson.toJson(testReportInBeanList);
        String attachedJsonStr = gson.toJson(attchedBeanLists);
        String packingInvoiceJsonStr = gson.toJson(packingInvoiceArrayBeans);
        if (inspectFormBean.getInspectPlace() == null || inspectFormBean.getInspectPlace().equals("")) {
            showMustDialog(getString(R.string.inspection_address));
            return;
        }
        SubOrSave(testReportJsonStr, testReportInJsonStr, productFile, stampFile, signatureFile, productArrayJsonStr, inspectFormJsonStr, attachedJsonStr, packingInvoiceJsonStr, "1");
    }

    private void initview() {
        // The radio group and the two source options are initialised from the bean. An up type of
        // "2" checks the upload option; any other value, including null, checks the cite option.
        // When isTestReport is not "1", both report sections are hidden.
        if (inspectFormBean.getIsTestReport() != null && inspectFormBean.getIsTestReport().equals("1")) {
            ((RadioButton) radioGroup_report.getChildAt(0)).setChecked(true);
            if (inspectFormBean.getTestReportUpType() != null && inspectFormBean.getTestReportUpType().equals("2")) {
                txt_reportupdate.setChecked(true);
                txt_add.setChecked(false);
            } else {
                txt_reportupdate.setChecked(false);
                txt_add.setChecked(true);
            }
            lay_report_update.setVisibility(View.VISIBLE);
            lay_report.setVisibility(View.VISIBLE);
        } else {
            ((RadioButton) radioGroup_report.getChildAt(1)).setChecked(true);
            lay_report_update.setVisibility(View.GONE);
            lay_report.setVisibility(View.GONE);
        }
        // Keeps the bean's isTestReport in step with the radio choice and shows or hides both
        // report sections. The chosen up type and the report lists are left untouched.
        radioGroup_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (((RadioButton) radioGroup_report.getChildAt(0)).isChecked()) {
                    lay_report_update.setVisibility(View.VISIBLE);
                    lay_report.setVisibility(View.VISIBLE);
                    inspectFormBean.setIsTestReport("1");
                } else {
                    lay_report_update.setVisibility(View.GONE);
                    lay_report.setVisibility(View.GONE);
                    inspectFormBean.setIsTestReport("0");
                }
            }
        });

        if (inspectFormBean != null && !inspectFormBean.equals("")) {
            // A stamp URL already on the bean is shown through Glide, with a grey placeholder
            // while it loads. A newly picked stamp later replaces it in onActivityResult.
            if (inspectFormBean.getStamp() != null && !inspectFormBean.getStamp().equals("") && inspectFormBean.getStamp() != null && !inspectFormBean.getStamp().equals("")) {
                String stamp = inspectFormBean.getStamp();
                RequestOptions myOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(stamp).apply(myOptions).into(stampImg);
            }

            if (inspectFormBean.getSignature() != null && !inspectFormBean.getSignature().equals("") && inspectFormBean.getSignature() != null && !inspectFormBean.getSignature().equals("")) {
                // An existing signature is drawn into txt_signer through
                // RedPointUtils.loadChapter, so the signature check in submitInfo can pass without
                // drawing again.
                RedPointUtils.loadChapter(this, inspectFormBean.getSignature(), txt_signer, true);
            }
            if (inspectFormBean.getFileJson() != null && !inspectFormBean.getFileJson().equals("")) {
                // Lists from the intent take precedence. The bean's attached array is copied in
                // only when the intent list is null or empty. For example, with an empty intent
                // list and two bean entries, the field now references the bean's list and two rows
                // are drawn.
                if (inspectFormBean.getFileJson().getAttachedArray() != null && !inspectFormBean.getFileJson().getAttachedArray().equals("")) {
                    if (inspectFormBean.getFileJson().getAttachedArray() != null || inspectFormBean.getFileJson().getAttachedArray().size() > 0) {
                        if (attchedBeanLists == null || attchedBeanLists.equals("") || attchedBeanLists.size() <= 0) {
                            attchedBeanLists = inspectFormBean.getFileJson().getAttachedArray();
                        }
                        if (attchedBeanLists != null && !attchedBeanLists.equals("") && attchedBeanLists.size() > 0) {
                            lay_otherinfo.setVisibility(View.VISIBLE);
                            productFIleView(attchedBeanLists);
                        } else {
                            lay_otherinfo.setVisibility(View.GONE);
                        }

                    }
                } else {
                    if (attchedBeanLists != null && !attchedBeanLists.equals("") && attchedBeanLists.size() > 0) {
                        lay_otherinfo.setVisibility(View.VISIBLE);
                        productFIleView(attchedBeanLists);
                    } else {
                        lay_otherinfo.setVisibility(View.GONE);
                    }

                }
                // Same precedence rule for packing invoices: the intent list wins when it is
                // non-empty, and the bean's array fills it otherwise. An empty result hides
                // lay_invoice.
                if (inspectFormBean.getFileJson().getPackingInvoiceArray() != null && !inspectFormBean.getFileJson().getPackingInvoiceArray().equals("")) {
                    if (inspectFormBean.getFileJson().getPackingInvoiceArray() != null && inspectFormBean.getFileJson().getPackingInvoiceArray().size() > 0) {
                        if (packingInvoiceArrayBeans == null || packingInvoiceArrayBeans.equals("") || packingInvoiceArrayBeans.size() <= 0) {
                            packingInvoiceArrayBeans = inspectFormBean.getFileJson().getPackingInvoiceArray();
                        }
                        if (packingInvoiceArrayBeans != null && !packingInvoiceArrayBeans.equals("") && packingInvoiceArrayBeans.size() > 0) {
                            lay_invoice.setVisibility(View.VISIBLE);
                            InvoiceFileView(packingInvoiceArrayBeans);
                        } else {
                            lay_invoice.setVisibility(View.GONE);
                        }

                    }
                } else {
                    if (packingInvoiceArrayBeans != null && !packingInvoiceArrayBeans.equals("") && packingInvoiceArrayBeans.size() > 0) {
                        lay_invoice.setVisibility(View.VISIBLE);
                        InvoiceFileView(packingInvoiceArrayBeans);
                    } else {
                        lay_invoice.setVisibility(View.GONE);
                    }

                }

                // Report rows are built only when isTestReport is "1". An up type of "2" draws the
                // uploaded reports with delete buttons; any other value draws the cited reports
                // without them. Each uses the same intent-first, bean-second rule as the
                // attachments.
                if (inspectFormBean.getIsTestReport() != null && !inspectFormBean.getIsTestReport().equals("") && inspectFormBean.getIsTestReport().equals("1")) {
                    if (inspectFormBean.getTestReportUpType() != null && !inspectFormBean.getTestReportUpType().equals("") && inspectFormBean.getTestReportUpType().equals("2")) {
                        if (inspectFormBean.getFileJson().getTestReportArray() != null && !inspectFormBean.getFileJson().getTestReportArray().equals("")) {
                            if (inspectFormBean.getFileJson().getTestReportArray() != null && inspectFormBean.getFileJson().getTestReportArray().size() > 0) {
                                if (testReportBeanList == null || testReportBeanList.equals("") || testReportBeanList.size() <= 0) {
                                    testReportBeanList = inspectFormBean.getFileJson().getTestReportArray();
                                }
                                if (testReportBeanList != null && !testReportBeanList.equals("") && testReportBeanList.size() > 0) {
                                    lay_report.setVisibility(View.VISIBLE);
                                    TestReportView(testReportBeanList);
                                } else {
                                    lay_report.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (testReportBeanList != null && !testReportBeanList.equals("") && testReportBeanList.size() > 0) {
                                lay_report.setVisibility(View.VISIBLE);
                                TestReportView(testReportBeanList);
                            } else {
                                lay_report.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        if (inspectFormBean.getFileJson().getTestReportInArray() != null && !inspectFormBean.getFileJson().getTestReportInArray().equals("")) {
                            if (inspectFormBean.getFileJson().getTestReportInArray() != null && inspectFormBean.getFileJson().getTestReportInArray().size() > 0) {
                                if (testReportInBeanList == null || testReportInBeanList.equals("") || testReportInBeanList.size() <= 0) {
                                    testReportInBeanList = inspectFormBean.getFileJson().getTestReportInArray();
                                }
                                if (testReportInBeanList != null && !testReportInBeanList.equals("") && testReportInBeanList.size() > 0) {
                                    lay_report.setVisibility(View.VISIBLE);
                                    TestReportInView(testReportInBeanList);
                                } else {
                                    lay_report.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (testReportInBeanList != null && !testReportInBeanList.equals("") && testReportInBeanList.size() > 0) {
                                lay_report.setVisibility(View.VISIBLE);
                                TestReportInView(testReportInBeanList);
                            } else {
                                lay_report.setVisibility(View.GONE);
                            }

                        }
                    }

                }


            } else {
                // With no file JSON on the bean, the sections are drawn purely from the lists
                // passed in the intent. Here lay_otherinfo is not hidden when the attachments list
                // is empty.
                if (attchedBeanLists != null && !attchedBeanLists.equals("") && attchedBeanLists.size() > 0) {
                    lay_otherinfo.setVisibility(View.VISIBLE);
                    productFIleView(attchedBeanLists);
                }
                if (packingInvoiceArrayBeans != null && !packingInvoiceArrayBeans.equals("") && packingInvoiceArrayBeans.size() > 0) {
                    lay_invoice.setVisibility(View.VISIBLE);
                    InvoiceFileView(packingInvoiceArrayBeans);
                } else {
                    lay_invoice.setVisibility(View.GONE);
                }

                // Both report sections are shown first, and then lay_report is hidden again if the
                // list for the current up type turns out to be empty.
                if (inspectFormBean.getIsTestReport() != null && !inspectFormBean.getIsTestReport().equals("") && inspectFormBean.getIsTestReport().equals("1")) {
                    lay_report_update.setVisibility(View.VISIBLE);
                    lay_report.setVisibility(View.VISIBLE);
                    if (inspectFormBean.getTestReportUpType() != null && !inspectFormBean.getTestReportUpType().equals("") && inspectFormBean.getTestReportUpType().equals("2")) {
                        if (testReportBeanList != null && !testReportBeanList.equals("") && testReportBeanList.size() > 0) {
                            lay_report.setVisibility(View.VISIBLE);
                            TestReportView(testReportBeanList);
                        } else {
                            lay_report.setVisibility(View.GONE);
                        }

                    } else {
                        if (testReportInBeanList != null && !testReportInBeanList.equals("") && testReportInBeanList.size() > 0) {
                            lay_report.setVisibility(View.VISIBLE);
                            TestReportInView(testReportInBeanList);
                        } else {
                            lay_report.setVisibility(View.GONE);
                        }

                    }

                } else {
                    lay_report.setVisibility(View.GONE);
                    lay_report_update.setVisibility(View.GONE);
                }

            }
            // inspectFormId is kept as "" for a form the server has not stored yet. SubOrSave then
            // omits the inspectFormId field.
            if (inspectFormBean.getInspectFormId() != null && !inspectFormBean.getInspectFormId().equals("")) {
                inspectFormId = inspectFormBean.getInspectFormId();
            } else {
                inspectFormId = "";
            }
        }

        // The form is locked when the global read-only flag is set or the status is "1", "2" or
        // "4". Locking disables every picker and button and hides save and submit. Any other
        // non-empty status, for example "3", takes the editable branch. The radio buttons are made
        // non-clickable individually, because making only the group non-clickable does not stop
        // taps on its children.
        if ((inspectOperateStatus != null && !inspectOperateStatus.equals("") || OrderDetailActivity.isRead)) {
            if (inspectOperateStatus != null && (inspectOperateStatus.equals("1") || inspectOperateStatus.equals("2") || inspectOperateStatus.equals("4")) || OrderDetailActivity.isRead) {
                txt_update.setEnabled(false);
                stampImg.setEnabled(false);
                txt_signer.setEnabled(false);
                txt_invoiceupdate.setEnabled(false);
                btn_submit.setEnabled(false);
                txt_revise.setEnabled(false);
                radioGroup_report.setClickable(false);
                txt_add.setEnabled(false);
                txt_reportupdate.setEnabled(false);
                radio_true.setClickable(false);
                radio_false.setClickable(false);
                txt_revise.setVisibility(View.GONE);
                btn_accredit.setVisibility(View.GONE);
                btn_submit.setVisibility(View.GONE);
            } else {
                txt_update.setEnabled(true);
                stampImg.setEnabled(true);
                txt_signer.setEnabled(true);
                txt_invoiceupdate.setEnabled(true);
                btn_submit.setEnabled(true);
                txt_revise.setEnabled(true);
                radioGroup_report.setClickable(true);
                txt_add.setEnabled(true);
                txt_reportupdate.setEnabled(true);
                radio_true.setClickable(true);
                radio_false.setClickable(true);
                txt_revise.setVisibility(View.VISIBLE);
                btn_accredit.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        } else {
            txt_update.setEnabled(true);
            stampImg.setEnabled(true);
            txt_signer.setEnabled(true);
            txt_invoiceupdate.setEnabled(true);
            btn_submit.setEnabled(true);
            txt_revise.setEnabled(true);
            radioGroup_report.setClickable(true);
            txt_add.setEnabled(true);
            txt_reportupdate.setEnabled(true);
            radio_true.setClickable(true);
            radio_false.setClickable(true);
            txt_revise.setVisibility(View.VISIBLE);
            btn_accredit.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code. The result code is not checked, so only a null
        // data intent skips a branch; for request 208 that null check sits inside the branch.
        super.onActivityResult(requestCode, resultCode, data);
        // 签名
        if (requestCode == 999 && data != null) {
            // The signature arrives as bytes, which are decoded straight into txt_signer.
            // signatureFile is pointed at a path named from the returned time, for example time 42
            // gives "Signature_42.jpg". SubOrSave attaches it only if a file exists at that path.
            byte[] bis = data.getByteArrayExtra("resultbit");
            long getTime = data.getLongExtra("time", 0);
            String filename = String.format("Signature_%d.jpg", getTime);
            File newSignatureFile = SignatureUtils.getAlbumStorageDir(filename);
            txt_signer.setImageBitmap(SignatureUtils.getPicFromBytes(bis, null));
            signatureFile = newSignatureFile;
        } else if (requestCode == 205 && data != null) {
            // The returned media paths are collected in picker order and uploaded as packing
            // invoices (flag 1). The other two picker branches below differ only in the flag they
            // pass.
            List<MediaBean> mediaBeans = data.getParcelableArrayListExtra("data");
            List<String> list = new ArrayList<>();
            list.clear();
            for (int i = 0; i < mediaBeans.size(); i++) {

                list.add(mediaBeans.get(i).getPath());
            }
            updateList(list, 1);
        } else if (requestCode == 137 && data != null) {
            List<MediaBean> mediaBeans = data.getParcelableArrayListExtra("data");
            List<String> list = new ArrayList<>();
            list.clear();
            for (int i = 0; i < mediaBeans.size(); i++) {

                list.add(mediaBeans.get(i).getPath());
            }
            updateList(list, 0);
        } else if (requestCode == 301 && data != null) {
            List<MediaBean> mediaBeans = data.getParcelableArrayListExtra("data");
            List<String> list = new ArrayList<>();
            list.clear();
            for (int i = 0; i < mediaBeans.size(); i++) {

                list.add(mediaBeans.get(i).getPath());
            }
            updateList(list, 2);
        } else if (requestCode == 208) {
            if (data != null) {
                // Cited orders are flattened: the previous cited list is cleared, and each file of
                // each order becomes one entry carrying that order's id. For example, two orders
                // with 3 files and 0 files give 3 entries. The up type is then set to "1", so
                // SubOrSave sends the cited JSON.
                citeDataBean = (List<CiteTestBean.DataBean>) data.getSerializableExtra("citeDataBean");
                if (citeDataBean != null && !citeDataBean.equals("") && citeDataBean.size() > 0) {
                    lay_report.setVisibility(View.VISIBLE);
                    txt_add.setChecked(true);
                    txt_reportupdate.setChecked(false);

                    testReportInBeanList.clear();
                    for (int i = 0; i < citeDataBean.size(); i++) {
                        if (citeDataBean.get(i).getFileArray() != null && !citeDataBean.get(i).getFileArray().equals("") && citeDataBean.get(i).getFileArray().size() > 0) {
                            for (int j = 0; j < citeDataBean.get(i).getFileArray().size(); j++) {
                                InspectFormBean.DataBean.FileJsonBean.TestReportInBean testReportInBean = new InspectFormBean.DataBean.FileJsonBean.TestReportInBean();
                                testReportInBean.setUrl(citeDataBean.get(i).getFileArray().get(j).getUrl());
                                testReportInBean.setName(citeDataBean.get(i).getFileArray().get(j).getName());
                                testReportInBean.setOrderId(citeDataBean.get(i).getOrderId());
                                testReportInBeanList.add(testReportInBean);
                            }
                        }

                    }
                    inspectFormBean.setTestReportUpType("1");
                    TestReportInView(testReportInBeanList);
                }

            }
        } else if (requestCode == 188) {
            if (data != null) {
                // Only the first selected image is used, matching maxSelectNum of 1. Its path is
                // shown at once through Glide, kept in stampImgPath for the draft and accredit
                // paths, and turned into stampFile for submitInfo.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String path = selectList.get(0).getPath();
                RequestOptions myOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(path).apply(myOptions).into(stampImg);
                stampImgPath = path;
                if (stampImgPath != null && !stampImgPath.equals("")) {
                    stampFile = new File(stampImgPath);
                } else {
                    stampFile = new File("");
                }
            }
        }
    }

    /**
     * 测试报告视图
     *
     * @param beanList
     */
    private void TestReportView(final List<InspectFormBean.DataBean.FileJsonBean.TestReportBean> beanList) {
        // Rebuilds every uploaded-report row from scratch on each call. The old rows are removed
        // first, so after a delete the row positions again match the list indices captured by the
        // delete listeners.
        lay_report.setVisibility(View.VISIBLE);
        lay_report.removeAllViews();
        for (int i = 0; i < beanList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);
            LinearLayout lay_message = (LinearLayout) view.findViewById(R.id.lay_message);
            lay_message.setVisibility(View.GONE);
            // Delete is disabled under the same lock rule as initview. For example, status "2"
            // disables it, and an empty status leaves it enabled.
            if (inspectOperateStatus != null && !inspectOperateStatus.equals("")) {
                if (OrderDetailActivity.isRead || inspectOperateStatus.equals("1") || inspectOperateStatus.equals("2") || inspectOperateStatus.equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }
            final int postion = i;
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 2 tells showConfirmDialog to remove from testReportBeanList at this
                    // row's index.
                    showConfirmDialog(getString(R.string.delete_file), beanList.get(postion).getFileId(), postion, 2);

                }
            });
            ImageView image_type = (ImageView) view.findViewById(R.id.image_type);
            image_type.setImageResource(FilePreviewUtils.defaultFileIcon(beanList.get(i).getUrl()));
            txt_name.setText(beanList.get(i).getName());
            lay_report.addView(view);
        }
    }


    /**
     * 测试报告视图
     *
     * @param beanList
     */
    private void TestReportInView(final List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean> beanList) {
        // Cited reports are drawn by name only with a different row layout, and they have no
        // delete action. A new citation in onActivityResult replaces the whole list instead.
        lay_report.setVisibility(View.VISIBLE);
        lay_report.removeAllViews();
        for (int i = 0; i < beanList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.lsit_coc_test, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_name.setText(beanList.get(i).getName());
            lay_report.addView(view);
        }
    }

    /**
     * Builds the attachment rows, following the same rebuild-and-lock pattern as TestReportView.
     * The delete listener passes flag 0 so the confirmation removes the entry from
     * attchedBeanLists.
     */
    private void productFIleView(final List<InspectFormBean.DataBean.FileJsonBean.AttchedBean> selectList) {
        lay_otherinfo.setVisibility(View.VISIBLE);
        lay_otherinfo.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < selectList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);
            LinearLayout lay_message = (LinearLayout) view.findViewById(R.id.lay_message);
            lay_message.setVisibility(View.GONE);
            if (inspectOperateStatus != null && !inspectOperateStatus.equals("")) {
                if (OrderDetailActivity.isRead || inspectOperateStatus.equals("1") || inspectOperateStatus.equals("2") || inspectOperateStatus.equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }

            final int postion = i;
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_file), selectList.get(postion).getFileId(), postion, 0);
                }
            });
            ImageView image_type = (ImageView) view.findViewById(R.id.image_type);
            image_type.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(i).getUrl()));
            txt_name.setText(selectList.get(i).getName());
            lay_otherinfo.addView(view);
        }

    }

    /**
     * Builds the packing-invoice rows the same way. The delete listener passes flag 1 so the
     * confirmation removes the entry from packingInvoiceArrayBeans.
     */
    private void InvoiceFileView(final List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean> selectList) {
        lay_invoice.setVisibility(View.VISIBLE);
        lay_invoice.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < selectList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            LinearLayout lay_message = (LinearLayout) view.findViewById(R.id.lay_message);
            lay_message.setVisibility(View.GONE);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);
            if (inspectOperateStatus != null && !inspectOperateStatus.equals("")) {
                if (OrderDetailActivity.isRead || inspectOperateStatus.equals("1") || inspectOperateStatus.equals("2") || inspectOperateStatus.equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }
            final int postion = i;
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_file), selectList.get(postion).getFileId(), postion, 1);
                }
            });
            ImageView image_type = (ImageView) view.findViewById(R.id.image_type);
            image_type.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(i).getUrl()));
            txt_name.setText(selectList.get(i).getName());
            lay_invoice.addView(view);
        }

    }

    public static Bitmap getPicFromBytes(byte[] bytes,
                                         BitmapFactory.Options opts) {
        // Returns null for null bytes. Decode options are applied only when given; otherwise
        // BitmapFactory uses its defaults. The result is also null when the bytes are not a
        // decodable image.
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /**
     * 弹出拍照和相册选项
     */
    private void showPop() {

        // 利用layoutInflater获得View
        View inflate = View.inflate(this, R.layout.layout_bottom_dialog, null);
        // Builds a full-width bottom popup with album, camera and cancel entries. The popup needs
        // the background drawable set below for outside touches to dismiss it.
        TextView tv_album = (TextView) inflate.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) inflate.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        pop.setBackgroundDrawable(new ColorDrawable(0x0000));// 要为popWindow设置一个背景才有效

        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // 产生背景变暗效果
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The activity window is dimmed to half opacity while the popup shows. The dismiss
        // listener restores full opacity, so every way of closing the popup, an outside touch or
        // closePopupWindow, undoes the dimming.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow()
                        .getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves all three entries. Album and camera both return with request 188,
        // cancel matches no case, and every tap ends by closing the popup.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // 相册
                        com.luck.picture.lib.PictureSelector.create(InspectApplyFourActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(2)///多选 or 单选
                                .forResult(188);

                        break;
                    case R.id.tv_camera:
                        // 拍照
                        com.luck.picture.lib.PictureSelector.create(InspectApplyFourActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);

                        break;

                }
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * PoP窗口关闭
     */
    public void closePopupWindow() {
        // Dismisses only a popup that is still showing. Clearing the field lets showPop create a
        // fresh one next time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * Only builds the target path inside the picture album folder; nothing is written to the file
     * here.
     */
    public File addJpgSignatureToGallery(Bitmap signature, Long time) {
        String filename = String.format("Signature_%d.jpg", time);
        File file = new File(getAlbumStorageDir("SignaturePadLab"), filename);
        return file;
    }

    /**
     * mkdirs returns false both on failure and when the folder already exists, so the log line
     * also appears for an existing album. The File is returned either way.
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

    private void update(File testReport, File productFilePhoto, File stamp, File signature,
                        String productArrayJsonStr, String inspectFormJsonStr, String attachedJsonStr, String operateStatus) {
        // Request bodies are created for all four files up front. Which of them join the multipart
        // body depends on the isDirectory tests below, which use the non-short-circuit & operator.
        RequestBody file2 = RequestBody.create(MediaType.parse("multipart/form-data"), testReport);
        RequestBody file3 = RequestBody.create(MediaType.parse("multipart/form-data"), stamp);

        productFilePhoto.equals("");
        RequestBody file5 = RequestBody.create(MediaType.parse("multipart/form-data"), productFilePhoto);
        RequestBody file6 = RequestBody.create(MediaType.parse("multipart/form-data"), signature);
        MultipartBody.Part partFile3 = MultipartBody.Part.createFormData("signatureFile", signature.getName(), file6);

        MultipartBody.Builder builder = null;
        if (testReport.isDirectory() & productFilePhoto.isDirectory()) {
            builder = new MultipartBody.Builder()
                    .addFormDataPart("userId", RoleUtils.getUserId())
                    .addFormDataPart("token", RoleUtils.getToken())
                    .addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName())
                    .addFormDataPart("inspectFormJsonStr", inspectFormJsonStr)
                    .addFormDataPart("attachedJsonStr", attachedJsonStr)
                    .addFormDataPart("operateStatus", operateStatus)
                    .addFormDataPart("productFile", productFilePhoto.getName(), file5)
                    .addFormDataPart("testReportFile", testReport.getName(), file2)
                    .addFormDataPart("stampFile", stamp.getName(), file3)
                    .addFormDataPart("signatureFile", signature.getName(), file6);
        } else if (!testReport.isDirectory() & productFilePhoto.isDirectory()) {
            builder = new MultipartBody.Builder()
                    .addFormDataPart("userId", RoleUtils.getUserId())
                    .addFormDataPart("token", RoleUtils.getToken())
                    .addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName())
                    .addFormDataPart("inspectFormJsonStr", inspectFormJsonStr)
                    .addFormDataPart("productArrayJsonStr", productArrayJsonStr)
                    .addFormDataPart("attachedJsonStr", attachedJsonStr)
                    .addFormDataPart("operateStatus", operateStatus)
                    .addFormDataPart("productFile", productFilePhoto.getName(), file5)
                    .addFormDataPart("stampFile", stamp.getName(), file3)
                    .addFormDataPart("signatureFile", signature.getName(), file6);
        } else if (testReport.isDirectory() & !productFilePhoto.isDirectory()) {
            builder = new MultipartBody.Builder()
                    .addFormDataPart("userId", RoleUtils.getUserId())
                    .addFormDataPart("token", RoleUtils.getToken())
                    .addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName())
                    .addFormDataPart("inspectFormJsonStr", inspectFormJsonStr)
                    .addFormDataPart("productArrayJsonStr", productArrayJsonStr)
                    .addFormDataPart("attachedJsonStr", attachedJsonStr)
                    .addFormDataPart("operateStatus", operateStatus)
                    .addFormDataPart("testReportFile", testReport.getName(), file2)
                    .addFormDataPart("stampFile", stamp.getName(), file3)
                    .addFormDataPart("signatureFile", signature.getName(), file6);
        }

        MultipartBody body = null;
        if (builder != null) {
            body = builder
                    .build();
        }
        // If none of the three directory combinations matched, builder stays null and the body
        // passed here is null. The response handling follows the same result-code pattern as
        // SubOrSave but never shows the progress overlay.
        JRetrofitHelper.update(body)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean baseBean) {
                        if (baseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.submit_successfully));
                        } else {
                            if (baseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(InspectApplyFourActivity.this, baseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(
                                                InspectApplyFourActivity.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils
                                                .clearSharedPreferences(InspectApplyFourActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (baseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(
                                        InspectApplyFourActivity.this,
                                        LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils
                                        .clearSharedPreferences(InspectApplyFourActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(baseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + baseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void SubOrSave(String testReportJsonStr, String testReportInJsonStr, File productFile, File stamp, File signature,
                           String productArrayJsonStr, String inspectFormJsonStr, String attachedJsonStr, String packingInvoiceJsonStr, String operateStatus) {
        // Every send carries the user id, token and login name from RoleUtils together with the
        // form and product JSON. The remaining parts are added only when their value or file is
        // present.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("inspectFormJsonStr", inspectFormJsonStr);
        builder.addFormDataPart("productArrayJsonStr", productArrayJsonStr);
        builder.addFormDataPart("operateStatus", operateStatus);
        // The form id is sent only for drafts, where the bean's operate status is "0". Submissions
        // with status "1" or "2" rely on the id inside inspectFormJsonStr, if the bean carries
        // one.
        if (inspectFormId != null && !inspectFormId.equals("") && inspectFormBean.getOperateStatus().equals("0")) {
            builder.addFormDataPart("inspectFormId", inspectFormId);
        }
        // Gson renders an empty list as "[]", so this check and the invoice check below pass for
        // any list that was serialized, even one with no entries.
        if (attachedJsonStr != null && !attachedJsonStr.equals("") && (attachedJsonStr != null || !attachedJsonStr.equals(""))) {
            builder.addFormDataPart("attachedJsonStr", attachedJsonStr);
        }
        if (inspectItemJsonStr != null && !inspectItemJsonStr.equals("")) {
            builder.addFormDataPart("inspectItemJsonStr", inspectItemJsonStr);
        }
        if (packingInvoiceJsonStr != null && !packingInvoiceJsonStr.equals("")) {
            builder.addFormDataPart("packingInvoiceJsonStr", packingInvoiceJsonStr);
        }
        // Files are attached only when they exist on disk. A File("") or a signature path with no
        // file behind it is skipped silently.
        if (productFile.exists()) {
            RequestBody productFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), productFile);
            builder.addFormDataPart("productFile", productFile.getName(), productFile1);
        }
        if (stamp != null && stamp.exists()) {
            RequestBody stamp1 = RequestBody.create(MediaType.parse("multipart/form-data"), stamp);
            builder.addFormDataPart("stampFile", stamp.getName(), stamp1);
        }
        if (signature != null && signature.exists()) {
            RequestBody signature1 = RequestBody.create(MediaType.parse("multipart/form-data"), signature);
            builder.addFormDataPart("signatureFile", signature.getName(), signature1);
        }
        // Only one test-report JSON is sent. An up type of "2" sends the uploaded list; anything
        // else, including null, sends the cited list.
        if (inspectFormBean.getTestReportUpType() != null && inspectFormBean.getTestReportUpType().equals("2")) {
            if (testReportJsonStr != null && !testReportJsonStr.equals("")) {
                builder.addFormDataPart("testReportJsonStr", testReportJsonStr);
            }
        } else {
            if (testReportInJsonStr != null && !testReportInJsonStr.equals("")) {
                builder.addFormDataPart("testReportInJsonStr", testReportInJsonStr);
            }
        }
        MultipartBody build = builder.build();
        // The progress overlay opened here is closed in every callback branch below, on success,
        // on server error and on network failure.
        ProgressManager.showProgress(this,"");
        // A non-empty orderId selects modificationInfo; otherwise the form goes to update. Both
        // paths handle the response the same way.
        if (orderId != null && !orderId.equals("")) {
            JRetrofitHelper.modificationInfo(build)
                    .compose(JRxUtils.<WhetherBean>rxRetrofitHelper(this, null, "请求失败"))
                    .subscribe(new Action1<WhetherBean>() {
                        @Override
                        public void call(WhetherBean baseBean) {
                            // On success the toast wording follows the bean's operate status, "0"
                            // meaning saved and anything else submitted. A data value of "1" also
                            // opens TestingActivity. finishAllActivity then closes every
                            // registered screen, this one included.
                            if (baseBean.getError().equals("success")) {
                                ProgressManager.closeProgress();
                                if (inspectFormBean.getOperateStatus().equals("0")) {
                                    JToastUtils.show(getString(R.string.save_successfully));
                                } else {
                                    JToastUtils.show(getString(R.string.submit_successfully));
                                }
                                if (baseBean.getData() != null && !baseBean.getData().equals("") && baseBean.getData().equals("1")) {
                                    Intent intent = new Intent(InspectApplyFourActivity.this, TestingActivity.class);
                                    startActivity(intent);
                                }
                                FinishActivityManager.getManager().finishAllActivity();
                            } else {
                                ProgressManager.closeProgress();
                                // Result code 101004 shows an error dialog whose confirm clears
                                // local data, disconnects RongIM and opens the login screen. Code
                                // 101003 does the same at once without a dialog. Any other code
                                // just toasts the server message.
                                if (baseBean.getResultCode().equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(InspectApplyFourActivity.this, baseBean.getMessage());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(
                                                    InspectApplyFourActivity.this,
                                                    LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils
                                                    .clearSharedPreferences(InspectApplyFourActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }
                                    });
                                } else if (baseBean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(
                                            InspectApplyFourActivity.this,
                                            LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils
                                            .clearSharedPreferences(InspectApplyFourActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(baseBean.getMessage());
                                }
                                JLogUtils.i("错误提示", "错误：" + baseBean.getResultCode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        // A transport failure closes the progress overlay and shows the
                        // network-failed toast. The form stays on screen so the user can retry.
                        @Override
                        public void call(Throwable throwable) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.network_failed));
                            JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                        }
                    });

        } else {
            JRetrofitHelper.update(build)
                    .compose(JRxUtils.<WhetherBean>rxRetrofitHelper(this, null, "请求失败"))
                    .subscribe(new Action1<WhetherBean>() {
                        @Override
                        public void call(WhetherBean baseBean) {
                            if (baseBean.getError().equals("success")) {
                                ProgressManager.closeProgress();
                                if (inspectFormBean.getOperateStatus().equals("0")) {
                                    JToastUtils.show(getString(R.string.save_successfully));
                                } else {
                                    JToastUtils.show(getString(R.string.submit_successfully));
                                }
                                if (baseBean.getData() != null && !baseBean.getData().equals("") && baseBean.getData().equals("1")) {
                                    Intent intent = new Intent(InspectApplyFourActivity.this, TestingActivity.class);
                                    startActivity(intent);
                                }
                                FinishActivityManager.getManager().finishAllActivity();
                            } else {
                                ProgressManager.closeProgress();
                                if (baseBean.getResultCode().equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(InspectApplyFourActivity.this, baseBean.getMessage());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(
                                                    InspectApplyFourActivity.this,
                                                    LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils
                                                    .clearSharedPreferences(InspectApplyFourActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }
                                    });
                                } else if (baseBean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(
                                            InspectApplyFourActivity.this,
                                            LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils
                                            .clearSharedPreferences(InspectApplyFourActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(baseBean.getMessage());
                                }
                                JLogUtils.i("错误提示", "错误：" + baseBean.getResultCode());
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
     * Builds one part per path, all under the same form key and each named after its file. No
     * existence check is made, so every path given is sent.
     */
    public static List<MultipartBody.Part> files2Parts(String key, String[] paths, MediaType type) {
        List<MultipartBody.Part> parts = new ArrayList<>(paths.length);
        for (String path : paths) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(type, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    private void updateList(final List<String> pathList, final int flag) {
        // The progress overlay stays up until the upload callback closes it. otherId links the
        // upload to a stored form, and subFilePath chooses the server folder by flag: 0 for
        // attachments, 1 for packing invoices, 2 for test reports.
        ProgressManager.showProgress(this, getString(R.string.updateing));
        List<String> infolist = new ArrayList<>();
        HashMap<String, RequestBody> fileParams = new HashMap<>();
        if (inspectFormBean.getInspectFormId() != null && !inspectFormBean.getInspectFormId().equals("")) {
            fileParams.put("otherId", MultipartBody.create(MediaType.parse("multipart/form-data"), inspectFormBean.getInspectFormId()));
        }
        RequestBody subFilePath = null;
        if (flag == 0) {
            subFilePath = MultipartBody.create(MediaType.parse("multipart/form-data"), "/inspect/attached");
        } else if (flag == 1) {
            subFilePath = MultipartBody.create(MediaType.parse("multipart/form-data"), "/inspect/packingInvoice");
        } else if (flag == 2) {
            subFilePath = MultipartBody.create(MediaType.parse("multipart/form-data"), "/inspect/testReport");
        }
        fileParams.put("subFilePath", subFilePath);
        String fileStrArray[] = pathList.toArray(new String[pathList.size()]);
        files2Parts("files", fileStrArray, MediaType.parse("multipart/form-data"));
        JRetrofitHelper.updateList(fileParams, files2Parts("files", fileStrArray, MediaType.parse("multipart/form-data")))
                .compose(JRxUtils.<UploadFileBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean baseBean) {

                        if (baseBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            Gson gson = new Gson();
                            // Returned files are appended, not replaced. For example, an invoice
                            // list with one entry plus an upload of two gives three rows. The
                            // section redraw also brings in the delete buttons.
                            if (flag == 0) {
                                view_line.setVisibility(View.GONE);
                                for (int i = 0; i < baseBean.getData().getFileArray().size(); i++) {
                                    InspectFormBean.DataBean.FileJsonBean.AttchedBean attchedBean =
                                            new InspectFormBean.DataBean.FileJsonBean.AttchedBean();
                                    attchedBean.setName(baseBean.getData().getFileArray().get(i).getName());
                                    attchedBean.setUrl(baseBean.getData().getFileArray().get(i).getUrl());
                                    attchedBeanLists.add(attchedBean);
                                }
                                productFIleView(attchedBeanLists);
                            } else if (flag == 1) {
                                view_invoiceline.setVisibility(View.VISIBLE);
                                for (int i = 0; i < baseBean.getData().getFileArray().size(); i++) {
                                    InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean packingInvoiceArrayBean =
                                            new InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean();
                                    packingInvoiceArrayBean.setName(baseBean.getData().getFileArray().get(i).getName());
                                    packingInvoiceArrayBean.setUrl(baseBean.getData().getFileArray().get(i).getUrl());
                                    packingInvoiceArrayBeans.add(packingInvoiceArrayBean);
                                }
                                InvoiceFileView(packingInvoiceArrayBeans);
                            } else if (flag == 2) {

                                // Uploading reports switches the form to the upload source: the up
                                // type becomes "2" and the upload option is checked. The cited
                                // list is left in memory, but SubOrSave will no longer send it.
                                for (int i = 0; i < baseBean.getData().getFileArray().size(); i++) {
                                    InspectFormBean.DataBean.FileJsonBean.TestReportBean testReportBean =
                                            new InspectFormBean.DataBean.FileJsonBean.TestReportBean();
                                    testReportBean.setName(baseBean.getData().getFileArray().get(i).getName());
                                    testReportBean.setUrl(baseBean.getData().getFileArray().get(i).getUrl());
                                    testReportBeanList.add(testReportBean);
                                }
                                txt_add.setChecked(false);
                                txt_reportupdate.setChecked(true);
                                inspectFormBean.setTestReportUpType("2");
                                TestReportView(testReportBeanList);
                            }
                        } else {
                            // Upload errors follow the same result-code handling as SubOrSave,
                            // after the progress overlay is closed.
                            ProgressManager.closeProgress();
                            if (baseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(InspectApplyFourActivity.this, baseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(
                                                InspectApplyFourActivity.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils
                                                .clearSharedPreferences(InspectApplyFourActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (baseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(
                                        InspectApplyFourActivity.this,
                                        LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils
                                        .clearSharedPreferences(InspectApplyFourActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(baseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + baseBean.getResultCode());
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

    /**
     * Draws upload-result entries directly. Delete removes the entry locally and redraws by
     * calling itself, or hides the section and shows view_line once the list is empty.
     */
    private void FIleView(final List<UploadFileBean.DataBean.FileArrayBean> selectList) {
        lay_otherinfo.setVisibility(View.VISIBLE);
        lay_otherinfo.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < selectList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);
            final int postion = i;
            txt_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectList.remove(postion);
                    if (selectList.size() < 1) {
                        lay_otherinfo.setVisibility(View.GONE);
                        view_line.setVisibility(View.VISIBLE);
                    } else {
                        FIleView(selectList);
                        view_line.setVisibility(View.GONE);
                    }
                }
            });
            ImageView image_type = (ImageView) view.findViewById(R.id.image_type);
            image_type.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(i).getUrl()));
            txt_name.setText(FilePreviewUtils.getFileName(selectList.get(i).getName()));
            lay_otherinfo.addView(view);
        }

    }

    private void deletefile(String fileId, final int postion) {

        // Deletes on the server first. On success it removes the index from the bean's attached
        // array and redraws from that array, not from attchedBeanLists.
        JRetrofitHelper.deleteAppFile(fileId)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean baseBean) {
                        if (baseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.delete_succeed));
                            inspectFormBean.getFileJson().getAttachedArray().remove(postion);
                            if (inspectFormBean.getFileJson().getAttachedArray().size() <= 0) {
                                lay_otherinfo.setVisibility(View.GONE);
                            } else {
                                productFIleView(inspectFormBean.getFileJson().getAttachedArray());
                            }
                        } else {
                            if (baseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(InspectApplyFourActivity.this, baseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(
                                                InspectApplyFourActivity.this,
                                                LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils
                                                .clearSharedPreferences(InspectApplyFourActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (baseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(
                                        InspectApplyFourActivity.this,
                                        LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils
                                        .clearSharedPreferences(InspectApplyFourActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(baseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + baseBean.getResultCode());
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
     * A yes/no dialog for removing one file row. flag selects the list (0 attachments, 1 packing
     * invoices, 2 uploaded reports), and postion is the row index captured when the row was built.
     */
    private void showConfirmDialog(String msg, final String fileId, final int postion, final int flag) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dialogView)
                .create();
        TextView txt_info = ButterKnife.findById(dialogView, R.id.txt_info);
        Button bt_canel = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(dialogView, R.id.btn_confirm);
        txt_info.setText(msg);

        bt_canel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();

            }
        });
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens only in the local list. An emptied section is hidden and its
                // rows cleared; otherwise it is redrawn so the indices shift down.
                relationDialog.dismiss();
                if (flag == 0) {
                    attchedBeanLists.remove(postion);
                    if (attchedBeanLists.size() < 1) {
                        lay_otherinfo.setVisibility(View.GONE);
                        lay_otherinfo.removeAllViews();
                        view_line.setVisibility(View.VISIBLE);
                    } else {
                        productFIleView(attchedBeanLists);
                        view_line.setVisibility(View.GONE);
                    }
                } else if (flag == 1) {
                    packingInvoiceArrayBeans.remove(postion);
                    if (packingInvoiceArrayBeans.size() < 1) {
                        lay_invoice.setVisibility(View.GONE);
                        lay_invoice.removeAllViews();
                        view_invoiceline.setVisibility(View.VISIBLE);
                    } else {
                        InvoiceFileView(packingInvoiceArrayBeans);
                        view_invoiceline.setVisibility(View.VISIBLE);
                    }
                } else if (flag == 2) {
                    testReportBeanList.remove(postion);
                    if (testReportBeanList.size() < 1) {
                        lay_report.setVisibility(View.GONE);
                        lay_report.removeAllViews();
                    } else {
                        lay_report.setVisibility(View.VISIBLE);
                        TestReportView(testReportBeanList);
                    }
                }
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        params.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(params);
    }


    /**
     * The leave dialog. Cancel discards all changes by finishing every registered activity without
     * saving, confirm saves a draft, and the close icon only dismisses.
     */
    private void showCloserDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_close_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dialogView)
                .create();
        TextView txt_cancel = ButterKnife.findById(dialogView, R.id.txt_cancel);
        TextView txt_confirm = ButterKnife.findById(dialogView, R.id.txt_confirm);
        ImageView close = ButterKnife.findById(dialogView, R.id.close);

        txt_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                FinishActivityManager.getManager().finishAllActivity();

            }
        });
        txt_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // Utils.isFastClick guards against double taps, so only a tap that passes it
                // triggers saveInfo.
                if (Utils.isFastClick()) {
                    saveInfo();
                }


            }
        });

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp320);
        window.setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // Packs every list, the bean and the paths into the result so the previous step can reopen
        // this screen with the same state. productInfoBeans is stored twice under the same key, so
        // the second put simply overwrites the first.
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemJsonBeanList", (Serializable) itemJsonBeanList);
        bundle.putSerializable("NewitemJsonBeanList", (Serializable) NewitemJsonBeanList);
        bundle.putSerializable("attchedBeanLists", (Serializable) attchedBeanLists);
        bundle.putSerializable("packingInvoiceArrayBeans", (Serializable) packingInvoiceArrayBeans);
        bundle.putSerializable("testReportBeanList", (Serializable) testReportBeanList);
        bundle.putSerializable("testReportInBeanList", (Serializable) testReportInBeanList);
        Intent intent = new Intent();
        intent.putExtra("inspectFormBean", inspectFormBean);
        intent.putExtra("productInfoBeans", productInfoBeans);
        intent.putParcelableArrayListExtra("selectLists", (ArrayList<? extends Parcelable>) selectLists);
        intent.putExtras(bundle);
        intent.putExtra("productPath", productPath);
        intent.putExtra("testReportPath", testReportPath);
        intent.putExtra("productInfoBeans", productInfoBeans);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 协议提示
     */
    private void showErrorDialog() {
        // The agreement dialog shown before submission. Two clickable spans inside the policy text
        // open the terms and honesty pages in MAppWebViewActivity, and two separate text views
        // link to the same kinds of pages.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dialogView)
                .create();
        TextView txt_message = ButterKnife.findById(dialogView, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(dialogView, R.id.btn_confirm);
        TextView txt_service = ButterKnife.findById(dialogView, R.id.txt_service);
        TextView txt_icac = ButterKnife.findById(dialogView, R.id.txt_icac);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(getString(R.string.policy));


        ForegroundColorSpan foregroundColorSpan_1 = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));
        ClickableSpan txtClick1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The dialog is dismissed before the web page opens, so coming back returns to the
                // form rather than the dialog.
                relationDialog.dismiss();
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=userAgreement";
                Intent intent = new Intent(InspectApplyFourActivity.this,
                        MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getString(R.string.terms_of_service));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3E9BFA"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan txtClick2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                relationDialog.dismiss();
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=HonestStatement ";
                Intent intent = new Intent(InspectApplyFourActivity.this,
                        MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getString(R.string.honest_statement));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3E9BFA"));
                ds.setUnderlineText(false);
            }
        };
        // Span ranges depend on the language. With an empty saved value the device language
        // decides between zh and en; otherwise a saved "en" picks the English ranges and any other
        // saved value the Chinese ones. For example, saved "en" on a zh device colours 204–280 and
        // makes 202–232 and 233–280 clickable. These offsets must fit the policy string of that
        // locale, or setSpan throws.
        String string = Locale.getDefault().getLanguage();
        String saveLagu = (String) SPUtils.get(InspectApplyFourActivity.this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        if (string.equals("zh") && saveLagu.equals("")) {
            spannableString.setSpan(foregroundColorSpan_1, 69, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (string.equals("en") && saveLagu.equals("")) {
            spannableString.setSpan(foregroundColorSpan_1, 204, 280, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (saveLagu.equals("en")) {
                spannableString.setSpan(foregroundColorSpan_1, 204, 280, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(foregroundColorSpan_1, 69, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (string.equals("zh") && saveLagu.equals("")) {
            spannableString.setSpan(txtClick1, 69, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(txtClick2, 80, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (string.equals("en") && saveLagu.equals("")) {
            spannableString.setSpan(txtClick1, 202, 232, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(txtClick2, 233, 280, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (saveLagu.equals("en")) {
                spannableString.setSpan(txtClick1, 202, 232, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(txtClick2, 233, 280, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(txtClick1, 69, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(txtClick2, 80, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        txt_message.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight keeps a tapped link from staying shaded.
        txt_message.setHighlightColor(getResources().getColor(android.R.color.transparent));
        txt_message.setMovementMethod(LinkMovementMethod.getInstance());
        txt_message.setText(spannableString);
        bt_canel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();

            }
        });


        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // Confirming is the only way into submitInfo. The fast-click guard stops a double
                // tap from sending the form twice.
                if (Utils.isFastClick()) {
                    submitInfo("1");
                }

            }
        });
        txt_service.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkType=ConditionsOfService";
                Intent intent = new Intent(InspectApplyFourActivity.this,
                        MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getString(R.string.terms_of_service));
                startActivity(intent);
            }
        });
        txt_icac.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkType=HonestStatement ";
                Intent intent = new Intent(InspectApplyFourActivity.this,
                        MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getString(R.string.honest_statement));
                startActivity(intent);
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        // The dialog's fixed width and height come from dimension resources and are applied after
        // show(), once the window exists.
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        params.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(params);
    }
}
