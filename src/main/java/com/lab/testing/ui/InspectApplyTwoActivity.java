/*
 * Second page of an inspection application form. It fills its views from an
 * InspectFormBean.DataBean and several serialized lists received by intent, and lets the user
 * change fields through pickers and dialogs. initData then turns the on-screen text back into
 * fixed English codes on the bean. onCreate reads every extra before calling initview. setup, the
 * back navigation icon and onBackPressed each call initData first, so the bean matches the screen
 * before it is sent on with request 200 or returned with RESULT_OK. The lists this page does not
 * edit travel unchanged and are replaced wholesale when the next page returns. The three date
 * pickers share the flag field to route onDateSet, and the transport dialog shares list, listInfo
 * and stringBuffer with mHandler.
 */
package com.lab.testing.ui;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lab.testing.R;
import com.lab.testing.adapter.TransportAdapter;
import com.lab.testing.baiduMap.LocationDemo;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.InspectFormBean;
import com.lab.testing.module.bean.InspectFormProductBean;
import com.lab.testing.module.bean.InspectItemBean;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.GpsUtil;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import droidninja.filepicker.PickerManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * Implements OnDateSetListener so that the survey, sailing and invoice date pickers all report to
 * one callback, onDateSet, which uses the flag field to tell them apart.
 */
public class InspectApplyTwoActivity extends JBaseHeaderActivity implements OnDateSetListener {

    /**
     * The bound views are the form's only working copy of the user's choices: initview writes bean
     * values into them, and initData reads their displayed text back. Any change to a label's
     * wording therefore has to be matched in both methods.
     */
    @BindView(R.id.txt_inspection)
    TextView txt_inspection;
    @BindView(R.id.txt_report)
    TextView txt_report;
    @BindView(R.id.txt_past)
    TextView txt_past;
    @BindView(R.id.txt_changeplan)
    TextView txt_changeplan;
    @BindView(R.id.txt_report_language)
    TextView txt_report_language;
    /**
     * Holds the localized yes or no for whether a test report exists; showtDialog reads this text
     * after every single-choice dialog to decide which sections are visible.
     */
    @BindView(R.id.txt_have_report)
    TextView txt_have_report;
    /**
     * Filled by onDateSet when flag is 0, using the full yyyy-MM-dd HH:mm:ss form; initData copies
     * the text to the bean as it stands.
     */
    @BindView(R.id.txt_survey_date)
    TextView txt_survey_date;

    /**
     * Set from the address returned by the map screen under request 666; initview fills it only
     * when the bean already has a place.
     */
    @BindView(R.id.txt_inspection_address)
    TextView txt_inspection_address;

    @BindView(R.id.edit_adress_detail)
    EditText edit_adress_detail;

    /**
     * Filled by onDateSet when flag is 1, date only (yyyy-MM-dd).
     */
    @BindView(R.id.txt_sail)
    TextView txt_sail;

    /**
     * Shows localized shipment labels, while the bean stores the English codes such as Air or LCL;
     * initview and showTransporttDialog convert between the two.
     */
    @BindView(R.id.txt_transportation)
    TextView txt_transportation;

    @BindView(R.id.edit_pol)
    EditText edit_pol;
    @BindView(R.id.edit_destination)
    EditText edit_destination;
    @BindView(R.id.edit_contacts)
    EditText edit_contacts;
    @BindView(R.id.edit_linkman)
    EditText edit_linkman;
    @BindView(R.id.edit_invoice_number)
    EditText edit_invoice_number;
    /**
     * Filled by onDateSet for any flag other than 0 or 1, which invoicedate sets to 2; date only.
     */
    @BindView(R.id.txt_invoice_date)
    TextView txt_invoice_date;

    @BindView(R.id.edit_goods)
    EditText edit_goods;

    @BindView(R.id.edit_country)
    EditText edit_country;

    @BindView(R.id.edit_country_destination)
    EditText edit_cydestination;
    @BindView(R.id.edit_po)
    EditText edit_po;
    /**
     * Row that shows the chosen test report file (icon, name, date, size); shown after a pick
     * under request 137 and hidden again by the delete confirmation.
     */
    @BindView(R.id.lay_report_file)
    LinearLayout lay_report_file;

    @BindView(R.id.lay_examining_report)
    LinearLayout lay_examining_report;

    @BindView(R.id.image_type)
    ImageView image_type;

    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.txt_date)
    TextView txt_date;

    @BindView(R.id.lay_sample)
    LinearLayout lay_sample;

    @BindView(R.id.txt_sample_treatment)
    TextView txt_sample_treatment;

    /**
     * Shown only when showReturnSampleDialog saves a return to another address, and hidden for the
     * reserved or return-to-proposer choices.
     */
    @BindView(R.id.lay_sample_address)
    LinearLayout lay_sample_address;
    @BindView(R.id.txt_sampel_address)
    TextView txt_sampel_address;

    @BindView(R.id.view_line)
    View view_line;

    @BindView(R.id.txt_size)
    TextView txt_size;
    @BindView(R.id.txt_use_sample)
    TextView txt_use_sample;
    @BindView(R.id.txt_examining_report)
    TextView txt_examining_report;
    @BindView(R.id.txt_sample)
    TextView txt_sample;
    @BindView(R.id.txt_vendor)
    TextView txt_vendor;
    @BindView(R.id.txt_delete)
    TextView txt_delete;

    /**
     * Coordinates from the map screen; both stay 0 until request 666 returns, and they are also
     * sent to that screen as its starting point.
     */
    private double latitude;
    private double longitude;
    /**
     * Shared form model for the whole multi-page flow; onCreate overwrites this initial instance
     * with the intent extra, and onActivityResult replaces it with the next page's copy.
     */
    InspectFormBean.DataBean inspectFormBean = new InspectFormBean.DataBean();
    /**
     * This list and the ones below are carried, not edited, by this page: they go forward to
     * InspectApplyThreeActivity and back to the caller under the same extra keys they arrived
     * with.
     */
    private ArrayList<InspectFormProductBean> productInfoBeans = new ArrayList<>();
    private List<InspectItemBean.InspectItemJsonBean> itemJsonBeanList = new ArrayList<>();
    private List<InspectItemBean.InspectItemJsonBean> NewitemJsonBeanList = new ArrayList<>();
    private List<InspectFormBean.DataBean.FileJsonBean.AttchedBean> attchedBeanLists = new ArrayList<>();
    List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean> packingInvoiceArrayBeans = new ArrayList<>();
    private List<InspectFormBean.DataBean.FileJsonBean.TestReportBean> testReportBeanList = new ArrayList<>();
    List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean> testReportInBeanList = new ArrayList<>();
    /**
     * Picked media items passed through as a Parcelable list; the putParcelableArrayListExtra
     * casts later require it to be an ArrayList at runtime.
     */
    private List<MediaBean> selectLists = new ArrayList<>();
    /**
     * Selects which field the next onDateSet fills: 0 survey date, 1 sailing date, anything else
     * invoice date. Each picker sets it right after showing its dialog.
     */
    private int flag = 0;
    /**
     * Copy count typed in the report-way dialog; it is stored on the bean only when the field is
     * non-empty.
     */
    private String reportCopyCopies;
    /**
     * Comma-joined localized labels built when the transport dialog is finished; replaced with a
     * new empty buffer each time that dialog opens.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Localized transport labels added by mHandler as the user picks them; showTransporttDialog
     * clears it on each open, and initview adds the codes Air and LCL when the bean has no
     * shipment method.
     */
    private List<String> list = new ArrayList<>();
    /**
     * English shipment codes paired with the labels in list; joined into the bean's
     * methodOfShipment when the transport dialog is finished.
     */
    private List<String> listInfo = new ArrayList<>();
    /**
     * Order status from the intent; initview locks all inputs when it is 1, 2 or 4, and a null
     * value is handled there like an empty one.
     */
    private String inspectOperateStatus = "";
    private String orderId = "";
    private Location mLocation;
    private LocationManager mManager;
    /**
     * Path of the chosen test report file; set by a pick under request 137, cleared to an empty
     * string by the delete confirmation, and passed on to both neighbouring pages.
     */
    private String testReportPath;
    private String productpath;


    /**
     * Layout resource that the base header activity uses for this screen.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_inspect_applytwo;
    }


    @Override
    protected boolean requestNavigationIcon() {

        return true;
    }


    /**
     * Sets up the header first, then reads all intent extras, and only then calls initview,
     * because initview reads both the bean and testReportPath.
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
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // The back icon packs the same result as onBackPressed; this listener itself only sets the
        // result and closes the keyboard, and does not call finish.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData must run before packing, otherwise edits still only shown in the views
                // would not be in the bean that is returned.
                initData();
                //数据传入上一页
                Bundle bundle2 = new Bundle();
                // The fields are declared as List, so each one is cast to Serializable to fit the
                // Bundle; the runtime lists must really be serializable or packing fails.
                bundle2.putSerializable("itemJsonBeanList", (Serializable) itemJsonBeanList);
                bundle2.putSerializable("NewitemJsonBeanList", (Serializable) NewitemJsonBeanList);
                bundle2.putSerializable("attchedBeanLists", (Serializable) attchedBeanLists);
                bundle2.putSerializable("productInfoBeans", (Serializable) productInfoBeans);
                bundle2.putSerializable("packingInvoiceArrayBeans", (Serializable) packingInvoiceArrayBeans);
                bundle2.putSerializable("testReportBeanList", (Serializable) testReportBeanList);
                bundle2.putSerializable("testReportInBeanList", (Serializable) testReportInBeanList);
                Intent intent = new Intent();
                intent.putExtras(bundle2);
                intent.putExtra("inspectFormBean", inspectFormBean);
                intent.putExtra("productpath", productpath);
                intent.putExtra("testReportPath", testReportPath);
                intent.putParcelableArrayListExtra("selectLists", (ArrayList<? extends Parcelable>) selectLists);
                setResult(RESULT_OK, intent);
                closeKeyboard(InspectApplyTwoActivity.this);
            }
        });
        // The bean arrives under inspectForInfo1, is sent forward under inspectForInfo2, and goes
        // back to the caller under inspectFormBean, so each page must use the matching key.
        inspectFormBean = (InspectFormBean.DataBean) getIntent().getSerializableExtra("inspectForInfo1");
        inspectOperateStatus = getIntent().getStringExtra("inspectOperateStatus");
        orderId = getIntent().getStringExtra("orderId");
        testReportPath = getIntent().getStringExtra("testReportPath");
        // An absent extra makes the field null, replacing its empty initial list; later code casts
        // and forwards these values without null checks.
        productInfoBeans = (ArrayList<InspectFormProductBean>) getIntent().getSerializableExtra("productInfoBeans");
        itemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) getIntent().getSerializableExtra("itemJsonBeanList");
        NewitemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) getIntent().getSerializableExtra("NewitemJsonBeanList");
        attchedBeanLists = (List<InspectFormBean.DataBean.FileJsonBean.AttchedBean>) getIntent().getSerializableExtra("attchedBeanLists");
        packingInvoiceArrayBeans = (List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean>) getIntent().getSerializableExtra("packingInvoiceArrayBeans");
        testReportBeanList = (List<InspectFormBean.DataBean.FileJsonBean.TestReportBean>) getIntent().getSerializableExtra("testReportBeanList");
        productpath = getIntent().getStringExtra("productpath");
        selectLists = getIntent().getParcelableArrayListExtra("selectLists");
        testReportInBeanList = (List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean>) getIntent().getSerializableExtra("testReportInBeanList");
        // Must stay after every extra is read: initview dereferences inspectFormBean and reads
        // testReportPath and inspectOperateStatus.
        initview();
        FinishActivityManager.getManager().addActivity(this);
    }

    /**
     * Turns the displayed, localized text back into stored English codes by comparing it against
     * string resources. Text that matches none of the expected labels takes the last branch of
     * each block, which either clears the value or leaves the bean's earlier value in place, so
     * renaming a resource silently changes what is saved.
     */
    private void initData() {
        //供应商
        inspectFormBean.setSupplier(txt_vendor.getText().toString());
        //验证报告次数
        if (txt_inspection.getText().equals(getString(R.string.orginal))) {
            inspectFormBean.setExamineNum("Original");
        } else if (txt_inspection.getText().equals(getString(R.string.revised1))) {
            inspectFormBean.setExamineNum("Revised 1");
        } else if (txt_inspection.getText().equals(getString(R.string.revised2))) {
            inspectFormBean.setExamineNum("Revised 2");
        } else {
            inspectFormBean.setExamineNum("");
        }

        //验证报告次数
        if (txt_inspection.getText().equals(getString(R.string.orginal))) {
            inspectFormBean.setExamineNum("Original");
        } else if (txt_inspection.getText().equals(getString(R.string.revised1))) {
            inspectFormBean.setExamineNum("Revised 1");
        } else if (txt_inspection.getText().equals(getString(R.string.revised2))) {
            inspectFormBean.setExamineNum("Revised 2");
        } else {
            inspectFormBean.setExamineNum("");
        }

        //报告下发方式
        if (txt_past.getText().equals(getString(R.string.proposer))) {
            inspectFormBean.setReportSentType("Applicant");
        } else if (txt_past.getText().equals(getString(R.string.other))) {
            inspectFormBean.setReportSentType("Other");


        } else {

            if (txt_past.getText().toString().equals( (getString(R.string.proposer) + "/" + getString(R.string.other)))) {
                inspectFormBean.setReportSentType("Applicant,other");
            }
        }
        //整改方案下发方式
        if (txt_changeplan.getText().equals(getString(R.string.proposer))) {
            inspectFormBean.setCorrectiveSentType("Applicant");
        } else if (txt_changeplan.getText().equals(getString(R.string.other))) {
            inspectFormBean.setCorrectiveSentType("Other");
        } else {
            if (txt_changeplan.getText().toString().equals((getString(R.string.proposer) + "/" + getString(R.string.other)))) {
                inspectFormBean.setCorrectiveSentType("Applicant,Other");
            }
        }
        //报告方式
        StringBuffer buffer = new StringBuffer();
        // indexOf is used rather than equals because showReportDialog appends the copy count
        // straight after the paper label. A view showing both labels therefore yields "Digital
        // Report,Paper Report".
        if (txt_report.getText().toString().indexOf(getString(R.string.electronic_document)) != -1) {
            buffer.append("Digital Report");
            buffer.append(",");
        }
        if (txt_report.getText().toString().indexOf(getString(R.string.pape_document)) != -1) {
            buffer.append("Paper Report");
            buffer.append(",");
        }
        // drop the trailing separator, if any
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        inspectFormBean.setReportType(buffer.toString());
        //报告语言
        if (txt_report_language.getText().toString().equals("")) {
            inspectFormBean.setInspectReportLanguage("");
        } else if (txt_report_language.getText().toString().equals(getString(R.string.english))) {
            inspectFormBean.setInspectReportLanguage("English");
        } else if (txt_report_language.getText().toString().equals(getString(R.string.chinese))) {
            inspectFormBean.setInspectReportLanguage("Chinses");
        } else {
            inspectFormBean.setInspectReportLanguage("English,Chinses");
        }
        // Final language value: English, Chinese, or English,Chinese for any other non-empty text
        // (such as both labels joined by a comma from showApplytDialog); an empty view keeps the
        // empty string set above.
        if (txt_report_language.getText().toString().equals(getString(R.string.english))) {
            inspectFormBean.setInspectReportLanguage("English");
        } else if(txt_report_language.getText().toString().equals(getString(R.string.chinese))){
            inspectFormBean.setInspectReportLanguage("Chinese");
        }else {
            if (!txt_report_language.getText().toString().equals("")){
                inspectFormBean.setInspectReportLanguage("English,Chinese");
            }

        }


        //送检样品
        if (txt_sample.getText().toString().equals(getString(R.string.send_to_lti))) {
            inspectFormBean.setApprovalSampleGet("Send to LTI");
        } else {
            if (txt_sample.getText().toString().equals(getString(R.string.sealed_at_factory))) {
                inspectFormBean.setApprovalSampleGet("Sealed at Factory");
            } else {
                inspectFormBean.setApprovalSampleGet("");
            }
        }
        //测试样品使用
        if (txt_use_sample.getText().toString().equals(getString(R.string.testing))) {
            inspectFormBean.setSampleUse("Testing");
        } else {
            if (txt_use_sample.getText().toString().equals(getString(R.string.reserved_samples))) {
                inspectFormBean.setSampleUse("Reserved sample");
            } else {
                if (!txt_use_sample.getText().toString().equals("")) {
                    inspectFormBean.setSampleUse("Testing,Reserved sample");
                } else {
                    inspectFormBean.setSampleUse("");
                }
            }
        }

        //样品处理
        if (txt_sample_treatment.getText().toString().equals(getString(R.string.reserved_sample_one))) {
            inspectFormBean.setSamplePreparation("Reserved sample");
        }
        //运输方式
        if (inspectFormBean.getMethodOfShipment() == null || inspectFormBean.getMethodOfShipment().equals("")) {
            inspectFormBean.setMethodOfShipment("Air,LCL");
        }

        // Plain copies of view text; the dates are stored in the formatted form the pickers
        // produced, not as timestamps.
        inspectFormBean.setInspectDate(txt_survey_date.getText().toString());
        inspectFormBean.setInspectPlace(txt_inspection_address.getText().toString());
        // Only the address detail is trimmed; the other text fields are stored exactly as typed.
        inspectFormBean.setInspectPlaceDetail(edit_adress_detail.getText().toString().trim());
        inspectFormBean.setShipmentDate(txt_sail.getText().toString());
        inspectFormBean.setPortOfLoading(edit_pol.getText().toString());
        inspectFormBean.setPortOfArrive(edit_destination.getText().toString());
        inspectFormBean.setSiteTel(edit_contacts.getText().toString());
        inspectFormBean.setSiteContact(edit_linkman.getText().toString());
        inspectFormBean.setInvoiceNo(edit_invoice_number.getText().toString());
        inspectFormBean.setInvoiceDate(txt_invoice_date.getText().toString());
        inspectFormBean.setFobValue(edit_goods.getText().toString());
        inspectFormBean.setCountryOfOrigin(edit_country.getText().toString());
        inspectFormBean.setCountryOfDestination(edit_cydestination.getText().toString());
        inspectFormBean.setPoNo(edit_po.getText().toString());

        // Coordinates are written only when latitude is non-zero, which happens only after the map
        // screen has returned; otherwise the bean keeps the values it had.
        if (latitude != 0 && latitude != 0) {
            inspectFormBean.setAddressLongitude(String.valueOf(longitude));
            inspectFormBean.setAddressLatitude(String.valueOf(latitude));
        }


    }

    /**
     * Reverse of initData: maps stored English codes to localized text, fills plain fields with
     * fallbacks, then enables or disables every input according to inspectOperateStatus and
     * OrderDetailActivity.isRead.
     */
    private void initview() {


        // The address detail is filled only together with a non-empty place, so a detail stored
        // without a place is not shown.
        if (!(inspectFormBean.getInspectPlace() == null || inspectFormBean.getInspectPlace().equals(""))) {
            txt_inspection_address.setText(inspectFormBean.getInspectPlace());
            edit_adress_detail.setText(inspectFormBean.getInspectPlaceDetail());
        }
        if (!(inspectFormBean.getSupplier() == null || inspectFormBean.getSupplier().equals(""))) {
            txt_vendor.setText(inspectFormBean.getSupplier());

        }
        if (!(inspectFormBean.getExamineNum() == null || inspectFormBean.getExamineNum().equals(""))) {
            if (inspectFormBean.getExamineNum() == null || inspectFormBean.getExamineNum().equals("")){
            }else {
                // A stored value other than the three known codes leaves the view with its layout
                // text.
                if (inspectFormBean.getExamineNum().equals("Original")) {
                    txt_inspection.setText(getString(R.string.orginal));
                } else if (inspectFormBean.getExamineNum().equals("Revised 1")) {
                    txt_inspection.setText(getString(R.string.revised1));
                } else if (inspectFormBean.getExamineNum().equals("Revised 2")) {
                    txt_inspection.setText(getString(R.string.revised2));
                }

            }
        }
        StringBuffer buffer = new StringBuffer();
        // Rebuilds the report-way text from the stored codes, ending each part with a comma that
        // deleteCharAt then removes.
        if (!(inspectFormBean.getReportType() == null || inspectFormBean.getReportType().equals(""))) {
            if (inspectFormBean.getReportType().indexOf("Digital Report") != -1) {
                buffer.append(getString(R.string.electronic_document));
                buffer.append(",");
            }
            if (inspectFormBean.getReportType().indexOf("Paper Report") != -1) {
                buffer.append(getString(R.string.pape_document));
                // The copy count is appended with no separator, e.g. the paper label followed by
                // 2, the same shape showReportDialog builds, so initData's indexOf still finds the
                // paper label.
                if (inspectFormBean.getReportCopyCopies() != null) {
                    buffer.append(inspectFormBean.getReportCopyCopies());
                }
                buffer.append(",");
            }
            txt_report.setText(buffer.deleteCharAt(buffer.length() - 1).toString());
        }
        if (!(inspectFormBean.getReportSentType() == null || inspectFormBean.getReportSentType().equals(""))) {
            if (inspectFormBean.getReportSentType() == null || inspectFormBean.getReportSentType().equals("")) {
            } else {
                // Applicant shows R.string.applicant, Other shows R.string.other, and any other
                // non-empty value shows the two labels joined by a slash.
                if (inspectFormBean.getReportSentType().equals("Applicant")) {
                    txt_past.setText(getString(R.string.applicant));
                } else if (inspectFormBean.getReportSentType().equals("Other")) {
                    txt_past.setText(getString(R.string.other));
                } else if (!inspectFormBean.getReportSentType().equals("")) {
                    txt_past.setText((getString(R.string.proposer) + "/" + getString(R.string.other)));
                }
            }
        }
        if (!(inspectFormBean.getCorrectiveSentType() == null || inspectFormBean.getCorrectiveSentType().equals(""))) {
            if (inspectFormBean.getCorrectiveSentType() == null || inspectFormBean.getCorrectiveSentType().equals("")) {
            } else {
                if (inspectFormBean.getCorrectiveSentType().equals("Applicant")) {
                    txt_changeplan.setText(getString(R.string.applicant));
                } else if (inspectFormBean.getCorrectiveSentType().equals("Other")) {
                    txt_changeplan.setText(getString(R.string.other));
                } else if (!inspectFormBean.getCorrectiveSentType().equals("")) {
                    txt_changeplan.setText(getString(R.string.applicant) + "/" + getString(R.string.other));
                }
            }
        }
        if (!(inspectFormBean.getInspectReportLanguage() == null || inspectFormBean.getInspectReportLanguage().equals(""))) {
            if (inspectFormBean.getInspectReportLanguage() == null || inspectFormBean.getInspectReportLanguage().equals("")) {

            } else {
                // Any value other than English or Chinese, such as English,Chinese, shows
                // R.string.ce.
                if (inspectFormBean.getInspectReportLanguage().equals("English")) {
                    txt_report_language.setText(getString(R.string.english));
                } else if (inspectFormBean.getInspectReportLanguage().equals("Chinese")) {
                    txt_report_language.setText(getString(R.string.chinese));
                } else {
                    txt_report_language.setText(getString(R.string.ce));
                }
            }
        }
        // This first pass shows either the literal Yes or the raw stored value; the block below
        // then decides the final text.
        if (inspectFormBean.getIsTestReport() == null || inspectFormBean.getIsTestReport().equals("")) {
            txt_have_report.setText("Yes");
        }else {
            txt_have_report.setText(inspectFormBean.getIsTestReport());

        }
        // A stored 1 shows the localized yes, and when the bean has no fileJson but a report path
        // came in, it shows that file's icon and name. Any other non-empty value shows the
        // localized no; both cases keep lay_examining_report hidden.
        if (inspectFormBean.getIsTestReport() == null || inspectFormBean.getIsTestReport().equals("")) {
            txt_have_report.setText("Yes");
        } else {
            //是否有检验报告 1：是
            if (inspectFormBean.getIsTestReport().equals("1")) {
                lay_examining_report.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                txt_have_report.setText(getString(R.string.yes));
                if ((inspectFormBean.getFileJson() == null || inspectFormBean.getFileJson().equals(""))) {
                    if (!(testReportPath == null || testReportPath.equals(""))) {
                        lay_report_file.setVisibility(View.VISIBLE);
                        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                        image_type.setImageResource(FilePreviewUtils.defaultFileIcon(testReportPath));
                        txt_name.setText(FilePreviewUtils.getFileName(testReportPath));
                        // Only the path is known here, so the date line is hidden instead of
                        // showing an empty value.
                        txt_date.setVisibility(View.GONE);
                    }
                }

            } else {
                txt_have_report.setText(getString(R.string.no));
                lay_examining_report.setVisibility(View.GONE);
            }
        }
        txt_survey_date.setText(inspectFormBean.getInspectDate());
        txt_sail.setText(inspectFormBean.getShipmentDate());
        // Only the exact code Reserved sample is mapped; other values leave the view text as it
        // is.
        if (inspectFormBean.getSamplePreparation() != null) {

            if (!(inspectFormBean.getSamplePreparation().equals(""))) {
                if (inspectFormBean.getSamplePreparation().equals("Reserved sample")) {
                    txt_sample_treatment.setText(getString(R.string.reserved_sample_one));
                }
            }
        }

        // An unrecognised non-empty code clears the view, which makes initData store an empty
        // approvalSampleGet on the next save.
        if (inspectFormBean.getApprovalSampleGet() != null) {
            if (!(inspectFormBean.getApprovalSampleGet().equals(""))) {
                if (inspectFormBean.getApprovalSampleGet().equals("Send to LTI")) {
                    txt_sample.setText(getString(R.string.send_to_lti));
                } else {
                    if (inspectFormBean.getApprovalSampleGet().equals("Sealed at Factory")) {
                        txt_sample.setText(getString(R.string.sealed_at_factory));
                    } else {
                        txt_sample.setText("");

                    }

                }
            }
        }

        // Any non-empty value other than the two single codes shows R.string.testing_reserved.
        if (inspectFormBean.getSampleUse() != null) {
            if (!(inspectFormBean.getSampleUse().equals(""))) {
                if (inspectFormBean.getSampleUse().equals("Testing")) {
                    txt_use_sample.setText(getString(R.string.testing));
                } else {
                    if (inspectFormBean.getSampleUse().equals("Reserved sample")) {
                        txt_use_sample.setText(getString(R.string.reserved_sample));
                    } else{
                        txt_use_sample.setText(getString(R.string.testing_reserved));
                    }

                }
            }

        }

        txt_transportation.setText(inspectFormBean.getMethodOfShipment());

        // With no stored method, the two default labels are shown and the codes Air and LCL are
        // added to the list field, matching the default initData writes.
        if (inspectFormBean.getMethodOfShipment() == null || inspectFormBean.getMethodOfShipment().equals("")) {
            this.list.add("Air");
            this.list.add("LCL");
            txt_transportation.setText(getString(R.string.air_parcel) + "," + getString(R.string.lcl));
        } else {
            // The local list hides the field of the same name, so this branch only builds display
            // text and leaves the field untouched.
            List<String> list = new ArrayList<>();
            String[] method = inspectFormBean.getMethodOfShipment().split(",");
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < method.length; i++) {
                list1.add(method[i]);
            }


            // Each part is trimmed, so both "Air,Sea" and "Air, Sea" map to the air and sea
            // labels; unknown codes are dropped.
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).trim().equals("Air")) {
                    list.add(getString(R.string.air_parcel));
                } else if (list1.get(j).trim().equals("Sea")) {
                    list.add(getString(R.string.sea));
                } else if (list1.get(j).trim().equals("FCL")) {
                    list.add(getString(R.string.fcl));
                } else if (list1.get(j).trim().equals("LCL")) {
                    list.add(getString(R.string.lcl));
                } else if (list1.get(j).trim().equals("xx")) {
                    list.add(getString(R.string.x20));
                }

            }
            // List.toString joins with ", ", so two labels show as "label1, label2" once the
            // brackets are removed.
            txt_transportation.setText(list.toString().replace("[", "").replace("]", ""));
        }


        edit_pol.setText(inspectFormBean.getPortOfLoading());
        edit_destination.setText(inspectFormBean.getPortOfArrive());
        // An empty site phone falls back to the company phone, and an empty site contact to the
        // company contact, so saving then stores the company values as site values.
        if (!(inspectFormBean.getSiteTel() == null || inspectFormBean.getSiteTel().equals(""))) {
            edit_contacts.setText(inspectFormBean.getSiteTel());
        } else {
            edit_contacts.setText(inspectFormBean.getCompanyTel());

        }
        if (!(inspectFormBean.getSiteContact() == null || inspectFormBean.getSiteContact().equals(""))) {
            edit_linkman.setText(inspectFormBean.getSiteContact());
        } else {
            edit_linkman.setText(inspectFormBean.getCompanyContact());

        }


        edit_invoice_number.setText(inspectFormBean.getInvoiceNo());
        txt_invoice_date.setText(inspectFormBean.getInvoiceDate());
        edit_goods.setText(inspectFormBean.getFobValue());
        // An empty country of origin defaults to R.string.china.
        if (!(inspectFormBean.getCountryOfOrigin() == null || inspectFormBean.getCountryOfOrigin().equals(""))) {
            edit_country.setText(inspectFormBean.getCountryOfOrigin());
        } else {
            edit_country.setText(getString(R.string.china));
        }


        edit_cydestination.setText(inspectFormBean.getCountryOfDestination());
        edit_po.setText(inspectFormBean.getPoNo());
        // Inputs stay editable when the status is empty or null and isRead is false, or when the
        // status is set but is not 1, 2 or 4. isRead true always locks them: for example status 3
        // is editable, while status 2 or any status with isRead locks.
        if (inspectOperateStatus != null && !inspectOperateStatus.equals("") || OrderDetailActivity.isRead) {
            if (!"1".equals(inspectOperateStatus) && !"2".equals(inspectOperateStatus)
                    && !"4".equals(inspectOperateStatus) && !OrderDetailActivity.isRead) {
                txt_examining_report.setEnabled(true);
                txt_vendor.setEnabled(true);
                txt_inspection.setEnabled(true);
                txt_report.setEnabled(true);
                txt_past.setEnabled(true);
                txt_changeplan.setEnabled(true);
                txt_report_language.setEnabled(true);
                txt_have_report.setEnabled(true);
                txt_survey_date.setEnabled(true);
                txt_inspection_address.setEnabled(true);
                edit_adress_detail.setEnabled(true);
                txt_sail.setEnabled(true);
                txt_transportation.setEnabled(true);
                edit_pol.setEnabled(true);
                edit_destination.setEnabled(true);
                edit_contacts.setEnabled(true);
                edit_linkman.setEnabled(true);
                edit_invoice_number.setEnabled(true);
                txt_invoice_date.setEnabled(true);
                edit_goods.setEnabled(true);
                edit_country.setEnabled(true);
                txt_delete.setEnabled(true);
                edit_cydestination.setEnabled(true);
                edit_po.setEnabled(true);
                txt_sample.setEnabled(true);
                txt_use_sample.setEnabled(true);
                txt_sample_treatment.setEnabled(true);
            } else {
                txt_vendor.setEnabled(false);
                txt_inspection.setEnabled(false);
                txt_report.setEnabled(false);
                txt_past.setEnabled(false);
                txt_changeplan.setEnabled(false);
                txt_report_language.setEnabled(false);
                txt_have_report.setEnabled(false);
                txt_survey_date.setEnabled(false);
                txt_inspection_address.setEnabled(false);
                edit_adress_detail.setEnabled(false);
                txt_sail.setEnabled(false);
                txt_transportation.setEnabled(false);
                edit_pol.setEnabled(false);
                edit_destination.setEnabled(false);
                edit_contacts.setEnabled(false);
                edit_linkman.setEnabled(false);
                edit_invoice_number.setEnabled(false);
                txt_invoice_date.setEnabled(false);
                edit_goods.setEnabled(false);
                edit_country.setEnabled(false);
                txt_delete.setEnabled(false);
                txt_examining_report.setEnabled(false);
                edit_cydestination.setEnabled(false);
                edit_po.setEnabled(false);
                txt_sample.setEnabled(false);
                txt_use_sample.setEnabled(false);
                txt_sample_treatment.setEnabled(false);
            }

        } else {
            txt_vendor.setEnabled(true);
            txt_inspection.setEnabled(true);
            txt_report.setEnabled(true);
            txt_past.setEnabled(true);
            txt_changeplan.setEnabled(true);
            txt_report_language.setEnabled(true);
            txt_have_report.setEnabled(true);
            txt_survey_date.setEnabled(true);
            txt_inspection_address.setEnabled(true);
            edit_adress_detail.setEnabled(true);
            txt_sail.setEnabled(true);
            txt_transportation.setEnabled(true);
            edit_pol.setEnabled(true);
            edit_destination.setEnabled(true);
            edit_contacts.setEnabled(true);
            edit_linkman.setEnabled(true);
            txt_examining_report.setEnabled(true);
            txt_sample.setEnabled(true);
            txt_use_sample.setEnabled(true);
            txt_sample_treatment.setEnabled(true);
            edit_invoice_number.setEnabled(true);
            txt_invoice_date.setEnabled(true);
            edit_goods.setEnabled(true);
            edit_country.setEnabled(true);
            txt_delete.setEnabled(true);
            edit_cydestination.setEnabled(true);
            edit_po.setEnabled(true);
        }


    }

    /**
     * Asks for fine and coarse location. A denial is thrown in doOnNext, so the success action
     * runs only when permission is granted, and the error action just logs.
     */
    @OnClick({R.id.txt_inspection_address})
    void selectorimpAddress() {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            // Exceptions.propagate wraps the Throwable in a RuntimeException,
                            // which RxJava sends to the error action instead of the next one.
                            throw Exceptions.propagate(new Throwable("权限被拒绝"));
                        }
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // With GPS on, the map screen opens with the current coordinates under
                        // request 666, which onActivityResult handles; otherwise GpsUtil.initGPS
                        // runs and the map is not opened.
                        if (GpsUtil.checkGPSIsOpen(InspectApplyTwoActivity.this)) {
                            Intent intent = new Intent(InspectApplyTwoActivity.this, LocationDemo.class);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);

                            startActivityForResult(intent, 666);


                        } else {
                            GpsUtil.initGPS(InspectApplyTwoActivity.this);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.d("ScreenShoot", "RxPermissions subscribe :" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Saves the screen into the bean, then opens the next page with the bean and every carried
     * list under request 200. The next page's result replaces all of them in onActivityResult.
     */
    @OnClick({R.id.txt_save})
    void setup() {

        initData();
        Intent intent = new Intent(this, InspectApplyThreeActivity.class);
        intent.putExtra("inspectForInfo2", inspectFormBean);
        intent.putExtra("orderId", orderId);
        intent.putExtra("testReportPath", testReportPath);
        intent.putExtra("productpath", productpath);
        // productInfoBeans is declared as ArrayList, so it needs no cast to be put as a
        // Serializable extra.
        intent.putExtra("productInfoBeans", productInfoBeans);
        intent.putExtra("inspectOperateStatus", inspectOperateStatus);
        intent.putExtra("itemJsonBeanList", (Serializable) itemJsonBeanList);
        intent.putExtra("NewitemJsonBeanList", (Serializable) NewitemJsonBeanList);
        intent.putExtra("attchedBeanLists", (Serializable) attchedBeanLists);
        intent.putExtra("packingInvoiceArrayBeans", (Serializable) packingInvoiceArrayBeans);
        intent.putExtra("testReportBeanList", (Serializable) testReportBeanList);
        intent.putExtra("testReportInBeanList", (Serializable) testReportInBeanList);
        intent.putParcelableArrayListExtra("selectLists", (ArrayList<? extends Parcelable>) selectLists);
        startActivityForResult(intent, 200);

    }

    //验证报告次数
    @OnClick({R.id.txt_inspection})
    void insepction() {
        // Each option bean gets the constant value Original, and the first is pre-flagged whatever
        // the view currently shows; showtDialog copies the flagged label into the view on finish.
        ArrayList<InspectionLabelBean> inspectionLabelBeanArrayList = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(getString(R.string.orginal));
        stringArrayList.add(getString(R.string.revised1));
        stringArrayList.add(getString(R.string.revised2));
        for (int i = 0; i < stringArrayList.size(); i++) {
            InspectionLabelBean labelBean = new InspectionLabelBean();
            labelBean.setLbael(stringArrayList.get(i).toString());
            labelBean.setValue("Original");
            if (i == 0) {
                labelBean.setFlag(true);
            } else {
                labelBean.setFlag(false);
            }
            inspectionLabelBeanArrayList.add(labelBean);

        }
        showtDialog(inspectionLabelBeanArrayList, txt_inspection);
    }

    /**
     * Yes and no options go into txt_vendor, whose text initData stores as supplier as it is.
     */
    @OnClick({R.id.txt_vendor})
    void vendor() {
        ArrayList<InspectionLabelBean> inspectionLabelBeanArrayList = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(getString(R.string.yes));
        stringArrayList.add(getString(R.string.no));
        for (int i = 0; i < stringArrayList.size(); i++) {
            InspectionLabelBean labelBean = new InspectionLabelBean();
            labelBean.setLbael(stringArrayList.get(i).toString());
            labelBean.setValue("Original");
            if (i == 0) {
                labelBean.setFlag(true);
            } else {
                labelBean.setFlag(false);
            }
            inspectionLabelBeanArrayList.add(labelBean);

        }
        showtDialog(inspectionLabelBeanArrayList, txt_vendor);
    }

    //是否有检验报告
    @OnClick({R.id.txt_have_report})
    void havereport() {
        // Choosing here also changes visibility: showtDialog shows lay_sample when this view ends
        // up showing the localized no.
        ArrayList<InspectionLabelBean> inspectionLabelBeanArrayList = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(getString(R.string.yes));
        stringArrayList.add(getString(R.string.no));
        for (int i = 0; i < stringArrayList.size(); i++) {
            InspectionLabelBean labelBean = new InspectionLabelBean();
            labelBean.setLbael(stringArrayList.get(i).toString());
            labelBean.setValue("Original");
            if (i == 0) {
                labelBean.setFlag(true);
            } else {
                labelBean.setFlag(false);
            }
            inspectionLabelBeanArrayList.add(labelBean);

        }
        showtDialog(inspectionLabelBeanArrayList, txt_have_report);
    }

    @OnClick({R.id.txt_sample_treatment})
    void sampleTreatment() {
        // The only option is the reserved label, pre-selected; the RadioDialog finish callback
        // writes the chosen value into txt_sample_treatment.
        ArrayList<InspectionLabelBean> inspectionLabelBeanArrayList = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(getString(R.string.reserved_sample_one));
        for (int i = 0; i < stringArrayList.size(); i++) {
            InspectionLabelBean labelBean = new InspectionLabelBean();
            labelBean.setLbael(stringArrayList.get(i).toString());
            labelBean.setValue("Original");
            if (i == 0) {
                labelBean.setFlag(true);
            } else {
                labelBean.setFlag(false);
            }
            inspectionLabelBeanArrayList.add(labelBean);

        }
        RadioDialog.getInstance().showtDialog(this, inspectionLabelBeanArrayList, txt_sample_treatment);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String value) {
                txt_sample_treatment.setText(value);

            }
        });
    }

    @OnClick({R.id.txt_use_sample})
    void useSample() {
        showSampleDialog();
    }

    @OnClick({R.id.txt_report})
    void reportway() {
        // The result is set from the current text and is not used to pre-check the boxes;
        // showReportDialog works that out itself from the text.
        String flag = "";
        if (txt_report.getText().toString().equals(getString(R.string.electronic_document))) {
            flag = "0";
        } else if (txt_report.getText().toString().equals(getString(R.string.pape_document))) {
            flag = "1";
        }
        showReportDialog(txt_report, flag, inspectFormBean.getReportCopyCopies());
    }

    @OnClick({R.id.txt_changeplan})
    void changePlan() {
        // Picks the boxes to pre-check: 0 applicant only, 1 other only, and any other text,
        // including an empty view, 2 (both). The stored corrective text is pre-filled, and the
        // second argument 1 sends the saved text to the corrective value.
        int flag = 0;
        if (txt_changeplan.getText().equals(getString(R.string.applicant))) {
            flag = 0;
        } else if (txt_changeplan.getText().equals(getString(R.string.other))) {
            flag = 1;
        } else {
            flag = 2;

        }

        if (inspectFormBean.getCorrectiveSentValue() != null && !inspectFormBean.getCorrectiveSentValue().equals("")) {
            showeReportDialog(txt_changeplan, 1, flag, inspectFormBean.getCorrectiveSentValue());
        } else {
            showeReportDialog(txt_changeplan, 1, flag, "");
        }

    }

    @OnClick({R.id.txt_report_language})
    void language() {

        showApplytDialog();

    }

    @OnClick({R.id.image_tips_in_lan})
    void tipslanguage() {
        // Shows the two language tip strings through the shared RadioDialog instance.
        RadioDialog.getInstance().showTipsDialog(this, getString(R.string.tipsin_languageen), getString(R.string.tipsin_language));
    }

    @OnClick({R.id.txt_survey_date})
    void date() {
        // Ten 365-day years in milliseconds, 315,360,000,000; the leading 10L makes the whole
        // product long so it cannot overflow int.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setHourText(getString(R.string.hour))
                .setMinuteText(getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        dialog.show(getSupportFragmentManager(), "all");
        // Setting flag after show works because onDateSet runs only later, when the user confirms.
        flag = 0;
    }

    @OnClick({R.id.txt_sail})
    void sail() {
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setHourText(getString(R.string.hour))
                .setMinuteText(getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        dialog.show(getSupportFragmentManager(), "all");
        flag = 1;
    }

    @OnClick({R.id.txt_invoice_date})
    void invoicedate() {
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setHourText(getString(R.string.hour))
                .setMinuteText(getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        dialog.show(getSupportFragmentManager(), "all");
        // Any value other than 0 or 1 sends the date to the invoice field.
        flag = 2;
    }

    @OnClick({R.id.txt_transportation})
    void transport() {
        // Five options with none pre-selected; choices come back one by one through mHandler from
        // TransportAdapter instead of through the bean flags.
        ArrayList<InspectionLabelBean> inspectionLabelBeanArrayList = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(getString(R.string.air_parcel));
        stringArrayList.add(getString(R.string.sea));
        stringArrayList.add(getString(R.string.fcl));
        stringArrayList.add(getString(R.string.x20));
        stringArrayList.add(getString(R.string.lcl));
        for (int i = 0; i < stringArrayList.size(); i++) {
            InspectionLabelBean labelBean = new InspectionLabelBean();
            labelBean.setLbael(stringArrayList.get(i).toString());
            labelBean.setValue("Original");
            labelBean.setFlag(false);
            inspectionLabelBeanArrayList.add(labelBean);

        }
        showTransporttDialog(inspectionLabelBeanArrayList);
    }

    @OnClick({R.id.txt_sample})
    void sample() {
        ArrayList<InspectionLabelBean> inspectionLabelBeanArrayList = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();
        // Single choice between two sample options, with the first pre-selected; initData maps the
        // result back to its two codes.
        stringArrayList.add(getString(R.string.send_to_lti));
        stringArrayList.add(getString(R.string.sealed_at_factory));

        for (int i = 0; i < stringArrayList.size(); i++) {
            InspectionLabelBean labelBean = new InspectionLabelBean();
            labelBean.setLbael(stringArrayList.get(i).toString());
            labelBean.setValue("Original");
            if (i == 0) {
                labelBean.setFlag(true);
            } else {
                labelBean.setFlag(false);
            }
            inspectionLabelBeanArrayList.add(labelBean);

        }
        showtDialog(inspectionLabelBeanArrayList, txt_sample);
    }

    @OnClick({R.id.btn_upload})
    void updateFIle() {
        // The provider authority is derived from the package name and must be set before the
        // picker launches; the pick returns under request 137.
        PickerManager.getInstance()
                .setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 137, 0);
    }

    @OnClick({R.id.txt_past})
    void past() {
        // Same mapping as changePlan, but compares with R.string.proposer, and the second argument
        // 0 sends the saved text to the report-sending value.
        int flag = 0;
        if (txt_past.getText().equals(getString(R.string.proposer))) {
            flag = 0;
        } else if (txt_past.getText().equals(getString(R.string.other))) {
            flag = 1;
        } else {
            flag = 2;

        }
        if (inspectFormBean.getReportSentValue() != null && !inspectFormBean.getReportSentValue().equals("")) {
            showeReportDialog(txt_past, 0, flag, inspectFormBean.getReportSentValue());
        } else {
            showeReportDialog(txt_past, 0, flag, "");
        }


    }

    //报告下发/整改方案 0 报告下发 1  整改方案下发
    private void showeReportDialog(final TextView textView, int flag, final int select, String inspectReportValue1) {
        // select pre-checks the boxes: 0 proposer only, 1 other only, 2 both. Saving requires text
        // when other is checked, and that text goes to the report value when flag is 0 or to the
        // corrective value when flag is 1. With other unchecked, only the label changes and the
        // stored text stays as it was.
        View view = LayoutInflater.from(InspectApplyTwoActivity.this).inflate(R.layout.dialog_report_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(InspectApplyTwoActivity.this, R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView txt_title = (TextView) ButterKnife.findById(view, R.id.txt_title);
        final EditText editText = (EditText) ButterKnife.findById(view, R.id.edit_opinion);
        final TextView txt_proposer = (TextView) ButterKnife.findById(view, R.id.txt_proposer);
        final TextView txt_other = (TextView) ButterKnife.findById(view, R.id.txt_other);
        final CheckBox cb_checkproposer = (CheckBox) ButterKnife.findById(view, R.id.cb_checkproposer);
        final CheckBox cb_checkother = (CheckBox) ButterKnife.findById(view, R.id.cb_checkother);
        TextView txt_close = (TextView) ButterKnife.findById(view, R.id.txt_close);
        Button btn_save = (Button) ButterKnife.findById(view, R.id.btn_save);
        if (flag == 0) {
            txt_title.setText(getString(R.string.report_past));
        } else {
            txt_title.setText(getString(R.string.change_plan));
        }
        cb_checkproposer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cb_checkother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The previously stored text is shown whether or not other ends up checked.
        editText.setText(inspectReportValue1);


        if (select == 0) {
            cb_checkproposer.setChecked(true);

        } else if (select == 1) {
            cb_checkother.setChecked(true);
            cb_checkproposer.setChecked(false);
        } else if (select == 2) {
            cb_checkproposer.setChecked(true);
            cb_checkother.setChecked(true);

        }

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_checkother.isChecked()) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        JToastUtils.show("填写内容不能为空");
                        // Returning without dismissing keeps the dialog open so the user can type
                        // the required text.
                        return;
                    } else {
                        relationDialog.dismiss();
                        if (cb_checkproposer.isChecked() && cb_checkother.isChecked()) {
                            // initData compares this text with R.string.proposer and
                            // R.string.other joined by a slash, so the dialog's labels must equal
                            // those resources for the choice to be saved.
                            textView.setText(txt_proposer.getText().toString() + "/" + txt_other.getText().toString());
                        } else if (cb_checkproposer.isChecked() && !cb_checkother.isChecked()) {
                            textView.setText(txt_proposer.getText().toString());
                        } else if (!cb_checkproposer.isChecked() && cb_checkother.isChecked()) {
                            textView.setText(txt_other.getText().toString());
                        } else {
                            textView.setText("");
                        }
                        if (flag == 0) {
                            inspectFormBean.setReportSentValue(editText.getText().toString());
                        } else if (flag == 1) {
                            inspectFormBean.setCorrectiveSentValue(editText.getText().toString());
                        }

                    }
                } else {
                    if (cb_checkproposer.isChecked()) {
                        textView.setText(txt_proposer.getText().toString());


                    } else {
                        textView.setText("");
                    }

                    relationDialog.dismiss();
                }

            }
        });
        relationDialog.show();
        // The size is set after show, using dp280 by dp410 dimension resources, centred on screen.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        windowParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp280);
        windowParams.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp410);
        window.setAttributes(windowParams);
    }

    private void showApplytDialog() {
        // Language picker with two checkboxes; both checked gives the chinese label, a comma and
        // the english label, which initData saves as English,Chinese, and none checked clears the
        // view.
        final BottomSheetDialog dialog = new BottomSheetDialog(InspectApplyTwoActivity.this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(InspectApplyTwoActivity.this).inflate(R.layout.dialog_inspection_view, null);
        View cancle = ButterKnife.findById(view, R.id.txt_cancle);
        cancle.setTag(dialog);
        View finish = ButterKnife.findById(view, R.id.txt_finish);
        finish.setTag(dialog);
        final TextView txt_chinese = (TextView) ButterKnife.findById(view, R.id.txt_chinese);
        txt_chinese.setTag(dialog);
        final TextView txt_english = (TextView) ButterKnife.findById(view, R.id.txt_english);
        txt_english.setTag(dialog);
        final CheckBox cb_checkenglish = (CheckBox) ButterKnife.findById(view, R.id.cb_checkenglish);
        cb_checkenglish.setTag(dialog);
        final CheckBox cb_checkchinese = (CheckBox) ButterKnife.findById(view, R.id.cb_checkchinese);
        cb_checkchinese.setTag(dialog);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cb_checkchinese.isChecked() && cb_checkenglish.isChecked()) {
                    txt_report_language.setText(txt_chinese.getText().toString() + "," + txt_english.getText().toString());
                } else if (cb_checkchinese.isChecked() && !cb_checkenglish.isChecked()) {
                    txt_report_language.setText(txt_chinese.getText().toString());
                } else if (!cb_checkchinese.isChecked() && cb_checkenglish.isChecked()) {
                    txt_report_language.setText(txt_english.getText().toString());
                } else {
                    txt_report_language.setText("");
                }
            }
        });

        dialog.setContentView(view);

        dialog.show();
    }

    private void showSampleDialog() {
        // Sample-use picker: both boxes checked give the testing and samples labels joined by a
        // comma; none checked clears the view, which initData saves as an empty sampleUse.
        final BottomSheetDialog dialog = new BottomSheetDialog(InspectApplyTwoActivity.this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(InspectApplyTwoActivity.this).inflate(R.layout.dialog_sample_use, null);
        View cancle = ButterKnife.findById(view, R.id.txt_cancle);
        cancle.setTag(dialog);
        View finish = ButterKnife.findById(view, R.id.txt_finish);
        finish.setTag(dialog);
        final TextView txt_testing = (TextView) ButterKnife.findById(view, R.id.txt_testing);
        txt_testing.setTag(dialog);
        final TextView txt_samples = (TextView) ButterKnife.findById(view, R.id.txt_samples);
        txt_samples.setTag(dialog);
        final CheckBox cb_samples = (CheckBox) ButterKnife.findById(view, R.id.cb_samples);
        cb_samples.setTag(dialog);
        final CheckBox cb_checktesting = (CheckBox) ButterKnife.findById(view, R.id.cb_checktesting);
        cb_checktesting.setTag(dialog);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cb_checktesting.isChecked() && cb_samples.isChecked()) {
                    txt_use_sample.setText(txt_testing.getText().toString() + "," + txt_samples.getText().toString());
                } else if (cb_checktesting.isChecked() && !cb_samples.isChecked()) {
                    txt_use_sample.setText(txt_testing.getText().toString());
                } else if (!cb_checktesting.isChecked() && cb_samples.isChecked()) {
                    txt_use_sample.setText(txt_samples.getText().toString());
                } else {
                    txt_use_sample.setText("");
                }
            }
        });

        dialog.setContentView(view);

        dialog.show();
    }

    private void showTransporttDialog(ArrayList<InspectionLabelBean> inspectionLabelBeans) {
        // The buffer and both lists are reset on every open, so only choices made in this dialog
        // session are applied on finish.
        stringBuffer = new StringBuffer("");

        list.clear();
        listInfo.clear();
        final BottomSheetDialog dialog = new BottomSheetDialog(InspectApplyTwoActivity.this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(InspectApplyTwoActivity.this).inflate(R.layout.dialog_transport_view, null);
        View cancle = ButterKnife.findById(view, R.id.txt_cancle);
        cancle.setTag(dialog);
        View finish = ButterKnife.findById(view, R.id.txt_finish);
        finish.setTag(dialog);
        RecyclerView recyclerView = (RecyclerView) ButterKnife.findById(view, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reports each choice to mHandler, which fills list and listInfo while the
        // dialog is open.
        final TransportAdapter adapter = new TransportAdapter(InspectApplyTwoActivity.this, inspectionLabelBeans, mHandler, 2);
        recyclerView.setAdapter(adapter);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Joins the labels with bare commas for display, e.g. air then sea gives "air,sea"
                // in localized text. The bean instead gets listInfo's "Air, Sea", and initview's
                // trim accepts both forms.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        stringBuffer.append(list.get(i).toString());
                    } else {
                        stringBuffer.append(list.get(i).toString() + ",");
                    }

                }
                // Finishing with nothing picked stores an empty method, which initData later
                // replaces with the Air,LCL default.
                inspectFormBean.setMethodOfShipment(listInfo.toString().replace("[", "").replace("]", ""));
                txt_transportation.setText(stringBuffer.toString());
            }
        });
        dialog.setContentView(view);

        dialog.show();
    }


    /**
     * Generic single-choice sheet: addViews builds one checkbox per option, and finish copies the
     * first flagged label into textView. With no option flagged, the text is left unchanged.
     */
    private void showtDialog(ArrayList<InspectionLabelBean> inspectionLabelBeans, final TextView textView) {
        final BottomSheetDialog dialog = new BottomSheetDialog(InspectApplyTwoActivity.this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(InspectApplyTwoActivity.this).inflate(R.layout.dialog_inspection, null);
        View cancle = ButterKnife.findById(view, R.id.txt_cancle);
        cancle.setTag(dialog);
        View finish = ButterKnife.findById(view, R.id.txt_finish);
        finish.setTag(dialog);
        LinearLayout lay_label_container = (LinearLayout) ButterKnife.findById(view, R.id.lay_label);
        addViews(inspectionLabelBeans, lay_label_container);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < inspectionLabelBeans.size(); i++) {
                    if (inspectionLabelBeans.get(i).isFlag()) {
                        textView.setText(inspectionLabelBeans.get(i).getLbael());
                        break;
                    }
                }
                // Compared with the R.string.no resource.
                if (txt_have_report.getText().toString().equals(getString(R.string.no))) {
                    lay_sample.setVisibility(View.VISIBLE);
                    lay_examining_report.setVisibility(View.GONE);
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    lay_examining_report.setVisibility(View.GONE);
                    view_line.setVisibility(View.VISIBLE);
                }

                dialog.dismiss();
            }
        });
        dialog.setContentView(view);

        dialog.show();
    }

    //报告方式  0 电子版     1 纸质版
    private void showReportDialog(final TextView textView, String flag, String reportCopy) {
        // Boxes are pre-checked from the current text with indexOf, and the copy field is filled
        // only when the paper label is present. Saving electronic plus paper with count 2 gives
        // "electronic,paper2".
        View view = LayoutInflater.from(InspectApplyTwoActivity.this).inflate(R.layout.dialog_report_way, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(InspectApplyTwoActivity.this, R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView txt_title = (TextView) ButterKnife.findById(view, R.id.txt_title);
        final TextView txt_electronic = (TextView) ButterKnife.findById(view, R.id.txt_electronic);
        final TextView txt_pape = (TextView) ButterKnife.findById(view, R.id.txt_pape);
        final EditText editText = (EditText) ButterKnife.findById(view, R.id.edit_pape);
        final CheckBox cb_celectronic = (CheckBox) ButterKnife.findById(view, R.id.cb_celectronic);
        final CheckBox cb_pape = (CheckBox) ButterKnife.findById(view, R.id.cb_pape);
        TextView txt_close = (TextView) ButterKnife.findById(view, R.id.txt_close);
        Button btn_save = (Button) ButterKnife.findById(view, R.id.btn_save);
        txt_title.setText(getString(R.string.report_way));
        if (textView.getText().toString().indexOf(getString(R.string.electronic_document)) != -1) {
            cb_celectronic.setChecked(true);
        } else {
            cb_celectronic.setChecked(false);
        }
        if (textView.getText().toString().indexOf(getString(R.string.pape_document)) != -1) {
            cb_pape.setChecked(true);
            editText.setText(reportCopy);
        } else {
            cb_pape.setChecked(false);

        }

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer buffer = new StringBuffer();
                if (cb_celectronic.isChecked()) {
                    buffer.append(txt_electronic.getText().toString());
                    buffer.append(",");
                }

                if (cb_pape.isChecked()) {
                    // The count is saved to the bean only when it is non-empty, so clearing the
                    // field keeps the old stored count while the display drops it.
                    if (!editText.getText().toString().equals("")) {
                        reportCopyCopies = editText.getText().toString();
                        inspectFormBean.setReportCopyCopies(reportCopyCopies);

                    }
                    buffer.append(txt_pape.getText().toString() + editText.getText().toString());
                    buffer.append(",");
                }
                // drop the trailing separator, if any
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                textView.setText(buffer.toString());
                relationDialog.dismiss();
            }
        });
        relationDialog.show();

        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        // Only the width is set; the height stays as the layout measures it.
        windowParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        window.setAttributes(windowParams);
    }

    //样品处理：留样 / 退样
    private void showReturnSampleDialog(final TextView textView, String sample, String address) {
        // Reserved and return exclude each other, as do proposer and other, and the address field
        // is enabled only while other is checked. The starting state is chosen by finding literal
        // substrings in the sample text.
        View view = LayoutInflater.from(InspectApplyTwoActivity.this).inflate(R.layout.dialog_sample_deal, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(InspectApplyTwoActivity.this, R.style.JDialog_Transparent)
                .setView(view)
                .create();
        final TextView txt_reserved = (TextView) ButterKnife.findById(view, R.id.txt_reserved);
        final TextView txt_return = (TextView) ButterKnife.findById(view, R.id.txt_return);
        final EditText editText = (EditText) ButterKnife.findById(view, R.id.edit_address);
        final CheckBox cb_checkreserved = (CheckBox) ButterKnife.findById(view, R.id.cb_checkreserved);
        final CheckBox cb_checkreturn = (CheckBox) ButterKnife.findById(view, R.id.cb_checkreturn);
        final TextView txt_proposer = (TextView) ButterKnife.findById(view, R.id.txt_proposer);
        final TextView txt_other = (TextView) ButterKnife.findById(view, R.id.txt_other);
        final CheckBox cb_proposer = (CheckBox) ButterKnife.findById(view, R.id.cb_proposer);
        final CheckBox cb_checkother = (CheckBox) ButterKnife.findById(view, R.id.cb_checkother);
        final LinearLayout lay_return_sample = (LinearLayout) ButterKnife.findById(view, R.id.lay_return_sample);

        TextView txt_close = (TextView) ButterKnife.findById(view, R.id.txt_close);
        Button btn_save = (Button) ButterKnife.findById(view, R.id.btn_save);


        if (sample.indexOf("留样") != -1) {
            cb_checkreserved.setChecked(true);
            editText.setEnabled(false);
        } else {
            if (sample.indexOf("退样/申请人") != -1) {
                cb_checkreturn.setChecked(true);
                cb_checkother.setChecked(false);
                cb_checkreserved.setChecked(false);
                cb_proposer.setChecked(true);
                editText.setEnabled(false);

            } else {
                if (sample.indexOf("退样/其他") != -1) {
                    cb_checkreserved.setChecked(false);
                    cb_proposer.setChecked(false);
                    cb_checkreturn.setChecked(true);
                    cb_checkother.setChecked(true);
                    editText.setEnabled(true);
                    // The address is pre-filled only when one was passed in.
                    if (!(address == null || sample.equals(""))) {
                        editText.setText(address);
                    }


                }
            }
        }

        // Ticking reserved unticks return and locks the address field; unticking it changes
        // nothing else.
        cb_checkreserved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_checkreserved.isChecked()) {
                    cb_checkreserved.setChecked(true);
                    cb_checkreturn.setChecked(false);
                    editText.setEnabled(false);
                } else {
                    cb_checkreserved.setChecked(false);
                }


            }
        });

        // Ticking return unticks reserved and enables the address field only if other is already
        // ticked.
        cb_checkreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_checkreturn.isChecked()) {
                    cb_checkreturn.setChecked(true);
                    cb_checkreserved.setChecked(false);
                    if (cb_checkother.isChecked()) {
                        editText.setEnabled(true);
                    } else {
                        editText.setEnabled(false);
                    }

                } else {
                    cb_checkreturn.setChecked(false);
                }


            }
        });

        cb_proposer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_proposer.isChecked()) {
                    cb_proposer.setChecked(true);
                    cb_checkother.setChecked(false);
                } else {
                    cb_proposer.setChecked(false);
                }


            }
        });
        // Sets the starting enabled state from the pre-check above, before any click.
        if (cb_checkother.isChecked()) {
            editText.setEnabled(true);
        } else {
            editText.setEnabled(false);
        }

        cb_checkother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_checkother.isChecked()) {
                    cb_checkother.setChecked(true);
                    cb_proposer.setChecked(false);
                    editText.setEnabled(true);
                } else {
                    cb_checkother.setChecked(false);
                    editText.setEnabled(false);
                }


            }
        });


        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reserved hides the address row. Return to the proposer also hides it. Return to
                // other requires an address and shows it in lay_sample_address. Return with
                // neither sub-option ticked, or nothing ticked at all, closes the dialog without
                // changing the view.
                if (cb_checkreserved.isChecked()) {
                    textView.setText(txt_reserved.getText().toString());
                    lay_sample_address.setVisibility(View.GONE);

                } else {
                    if (cb_checkreturn.isChecked()) {
                        if (cb_proposer.isChecked()) {
                            textView.setText(txt_return.getText().toString() + "/" + txt_proposer.getText().toString());
                            lay_sample_address.setVisibility(View.GONE);
                        } else {
                            if (cb_checkother.isChecked()) {
                                textView.setText(txt_return.getText().toString() + "/" + txt_other.getText().toString());
                                if (editText.getText().toString().equals("")) {
                                    JToastUtils.show(getString(R.string.enter_address));
                                    // Returning here keeps the dialog open until an address is
                                    // entered.
                                    return;
                                }
                                lay_sample_address.setVisibility(View.VISIBLE);
                                txt_sampel_address.setText(editText.getText().toString());
                            }
                        }


                    }
                }

                relationDialog.dismiss();
            }
        });
        relationDialog.show();

        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        windowParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        window.setAttributes(windowParams);
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or remove
     * entries.
     */
    private List<String> createProvinceDatas() {
        String[] provinceTexts;
        provinceTexts = new String[]{"电子文档", "纸质文档", "副本"};
        return Arrays.asList(provinceTexts);
    }


    /**
     * Pairs each top-level label with the options array at the same index: the first gets three
     * choices, the second two, the third four. The two arrays must therefore stay the same length.
     */
    private HashMap<String, List<String>> createCityDatas() {
        HashMap<String, List<String>> cityDatas = new HashMap<>();
        String[] provinceTexts;
        provinceTexts = new String[]{"电子文档", "纸质文档", "副本"};
        String[] cities1 = {"1份", "2份", "3份"};
        String[] cities2 = {"1份", "2份"};
        String[] cities3 = {"1份", "2份", "3份", "4份"};
        String[][] cities;
        cities = new String[][]{cities1, cities2, cities3};
        for (int i = 0; i < provinceTexts.length; i++) {


            cityDatas.put(provinceTexts[i], Arrays.asList(cities[i]));
        }

        return cityDatas;
    }

    /**
     * Rebuilds every checkbox from the beans each time. Ticking one flags it, clears all other
     * flags, and redraws, so the other boxes appear unticked. Unticking only clears that bean's
     * flag, so no option may end up flagged.
     */
    private void addViews(final ArrayList<InspectionLabelBean> inspectionLabelBeans, final LinearLayout lay_label_container) {
        lay_label_container.removeAllViews();
        int i = 0;
        while (i < inspectionLabelBeans.size()) {
            LayoutInflater inflater = LayoutInflater.from(InspectApplyTwoActivity.this);
            View convertView = null;
            convertView = inflater.inflate(R.layout.list_dialog_label, null);
            final CheckBox cb_label = (CheckBox) convertView.findViewById(R.id.cb_label);
            cb_label.setText(inspectionLabelBeans.get(i).getLbael());
            if (inspectionLabelBeans.get(i).isFlag()) {
                cb_label.setChecked(true);
            }
            // Copied into a final local so each click listener keeps its own index after the loop
            // moves on.
            final int position = i;
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);

                        // Example: with A flagged and B clicked, B becomes true, the loop clears
                        // A, and the redraw shows only B ticked.
                        inspectionLabelBeans.get(position).setFlag(true);
                        // single choice: clear every other label
                        for (int i = 0; i < inspectionLabelBeans.size(); i++) {
                            if (i == position && inspectionLabelBeans.get(i).isFlag()) {
                            } else {
                                inspectionLabelBeans.get(i).setFlag(false);
                            }

                        }
                        addViews(inspectionLabelBeans, lay_label_container);


                    } else {
                        cb_label.setChecked(false);
                        inspectionLabelBeans.get(position).setFlag(false);
                    }


                }
            });
            lay_label_container.addView(convertView);
            i++;

        }
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        if (flag == 0) {
            txt_survey_date.setText(text);
        } else if (flag == 1) {
            txt_sail.setText(getDateDDToString(millseconds));

        } else {
            txt_invoice_date.setText(getDateDDToString(millseconds));
        }

    }


    /**
     * Formats in the device's default time zone; a new formatter is built on each call, so no
     * formatter state is shared between calls.
     */
    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Date-only form, e.g. the instant of 0 ms formats as 1970-01-01 in a UTC zone.
     */
    public String getDateDDToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.txt_delete})
    void delete() {
        // Asks before removing the chosen test report; the real clearing happens in
        // showConfirmDialog's confirm handler.
        showConfirmDialog(getString(R.string.delete_report));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && data != null) {
            String address = data.getStringExtra("address");
            // A missing coordinate extra becomes 0, which initData treats as no location.
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            txt_inspection_address.setText(address);
        } else if (requestCode == 137 && data != null) {
            List<MediaBean> list = data.getParcelableArrayListExtra("data");
            if (null != list && list.size() > 0) {
                lay_report_file.setVisibility(View.VISIBLE);
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                // Only the first picked file is used. getDate must hold a numeric
                // epoch-millisecond string and getSize a numeric byte count, otherwise
                // Long.parseLong throws.
                image_type.setImageResource(FilePreviewUtils.defaultFileIcon(list.get(0).getPath()));
                txt_name.setText(FilePreviewUtils.getFileName(list.get(0).getPath()));
                txt_date.setText(format.format(new Date(Long.parseLong(list.get(0).getDate()))));
                String size = Formatter.formatFileSize(this, Long.parseLong(list.get(0).getSize()));
                txt_size.setText(size);
                testReportPath = list.get(0).getPath();
            }
        } else if (requestCode == 200 && data != null) {
            // Everything is replaced wholesale, so edits made on the next page become this page's
            // state. testReportPath and orderId are not read back.
            inspectFormBean = (InspectFormBean.DataBean) data.getSerializableExtra("inspectFormBean");
            productpath = data.getStringExtra("productpath");
            productInfoBeans = (ArrayList<InspectFormProductBean>) data.getSerializableExtra("productInfoBeans");
            itemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) data.getSerializableExtra("itemJsonBeanList");
            NewitemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) data.getSerializableExtra("NewitemJsonBeanList");
            attchedBeanLists = (List<InspectFormBean.DataBean.FileJsonBean.AttchedBean>) data.getSerializableExtra("attchedBeanLists");
            packingInvoiceArrayBeans = (List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean>) data.getSerializableExtra("packingInvoiceArrayBeans");
            testReportBeanList = (List<InspectFormBean.DataBean.FileJsonBean.TestReportBean>) data.getSerializableExtra("testReportBeanList");
            testReportInBeanList = (List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean>) data.getSerializableExtra("testReportInBeanList");
            selectLists = data.getParcelableArrayListExtra("selectLists");

        }
    }

    /**
     * Confirming hides the file row, clears its views and sets testReportPath to an empty string,
     * which initview and the next page treat as no file.
     */
    private void showConfirmDialog(String info) {
        View view = LayoutInflater.from(InspectApplyTwoActivity.this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(InspectApplyTwoActivity.this, R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView txt_info = (TextView) ButterKnife.findById(view, R.id.txt_info);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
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
                lay_report_file.setVisibility(View.GONE);
                image_type.setImageResource(0);
                txt_name.setText("");
                txt_date.setText("");
                txt_size.setText("");
                testReportPath = "";
            }
        });
        relationDialog.show();

        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        windowParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        windowParams.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(windowParams);
    }

    @Override
    public void onBackPressed() {
        initData();
        //数据传入上一页
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("itemJsonBeanList", (Serializable) itemJsonBeanList);
        bundle2.putSerializable("NewitemJsonBeanList", (Serializable) NewitemJsonBeanList);
        bundle2.putSerializable("attchedBeanLists", (Serializable) attchedBeanLists);
        bundle2.putSerializable("productInfoBeans", (Serializable) productInfoBeans);
        bundle2.putSerializable("packingInvoiceArrayBeans", (Serializable) packingInvoiceArrayBeans);
        bundle2.putSerializable("testReportBeanList", (Serializable) testReportBeanList);
        bundle2.putSerializable("testReportInBeanList", (Serializable) testReportInBeanList);
        Intent intent = new Intent();
        intent.putExtras(bundle2);
        intent.putExtra("inspectFormBean", inspectFormBean);
        intent.putExtra("productpath", productpath);
        intent.putExtra("testReportPath", testReportPath);
        intent.putParcelableArrayListExtra("selectLists", (ArrayList<? extends Parcelable>) selectLists);
        setResult(RESULT_OK, intent);

        finish();

    }

    /**
     * Receives one message with what 0 per transport choice and adds the label to list and its
     * English code to listInfo. For example, the air label adds the label and Air. A label that
     * matches none of the five resources is added to list only, so the two lists can differ in
     * length. Other message codes are ignored, and nothing removes an entry until the dialog is
     * reopened.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                list.add(msg.obj.toString());
                if (msg.obj.toString().equals(getString(R.string.air_parcel))) {
                    listInfo.add("Air");
                } else if (msg.obj.toString().equals(getString(R.string.sea))) {
                    listInfo.add("Sea");
                } else if (msg.obj.toString().equals(getString(R.string.fcl))) {
                    listInfo.add("FCL");
                } else if (msg.obj.toString().equals(getString(R.string.x20))) {
                    listInfo.add("xx");
                } else if (msg.obj.toString().equals(getString(R.string.lcl))) {
                    listInfo.add("LCL");
                }


            }

        }
    };
}
