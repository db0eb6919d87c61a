/*
 * Runs the first page of an inspection application: exporter, importer and optional payer details
 * plus an inspection date, all gathered into the InspectFormBean.DataBean draft. onCreate takes
 * one of two paths. With a form id it loads that form through checkRevise, which replaces the
 * draft and calls initview. Without one it prefills defaults through getimporterPayInfo, which
 * writes non-empty values straight into the views. Picker screens return through onActivityResult
 * keyed by request code, and setup copies the views back with initData before handing the draft
 * and its attachment lists to InspectApplyTwoActivity under code 200, whose result replaces that
 * state. The location helpers get a fix from LocationManager, convert it to Baidu coordinates and
 * leave it in latitude and longitude, which initData stores only when both are nonzero.
 */
package com.lab.testing.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.ExportInfoBean;
import com.lab.testing.module.bean.GetImportersBean;
import com.lab.testing.module.bean.GetMyPayerBean;
import com.lab.testing.module.bean.GuideInspectBean;
import com.lab.testing.module.bean.ImproterPayerInfo;
import com.lab.testing.module.bean.InspectFormBean;
import com.lab.testing.module.bean.InspectFormProductBean;
import com.lab.testing.module.bean.InspectItemBean;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RexUtisl;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.view.ClearEditText;
import com.lab.testing.view.MarqueeTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * Description: 报检一 (选择)
 */
public class InspectActivity extends JBaseHeaderActivity implements OnDateSetListener {
    //发票
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;
    //导入历史
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    //出口商
    @BindView(R.id.edit_companyname)
    EditText edit_companyname;
    /**
     * Exporter address view; the 999 address pick, the 203 exporter pick, txtimportPay defaults
     * and initview all write it, and initData reads it into the company address.
     */
    @BindView(R.id.txt_companyadress)
    EditText txt_companyadress;
    @BindView(R.id.edit_contacts)
    EditText edit_contacts;
    @BindView(R.id.edit_tel)
    EditText edit_tel;
    @BindView(R.id.edit_business)
    EditText edit_business;
    /**
     * Exporter email; setup rejects non-empty text that RexUtisl.checkEmail refuses, while an
     * empty field passes.
     */
    @BindView(R.id.edit_mail)
    EditText edit_mail;
    //进口商
    @BindView(R.id.edit_impcompanyname)
    ClearEditText edit_impcompanyname;
    /**
     * Importer address; the 888 address pick, the 201 importer pick, defaults and loaded forms
     * write here.
     */
    @BindView(R.id.txt_impcompanyadress)
    EditText txt_impcompanyadress;
    @BindView(R.id.edit_impcontacts)
    EditText edit_impcontacts;
    @BindView(R.id.edit_impbusiness)
    EditText edit_impbusiness;
    @BindView(R.id.edit_imptel)
    EditText edit_imptel;
    @BindView(R.id.edit_impmail)
    EditText edit_impmail;
    //付款人
    @BindView(R.id.edit_pay_companyname)
    EditText edit_pay_companyname;
    @BindView(R.id.txt_payitin)
    EditText txt_payitin;
    /**
     * Payer address; the 777 pick, the 202 payer pick and defaults all write here, and initData
     * copies it only when isPayment resolves to "1".
     */
    @BindView(R.id.edit_pay_Companyadress)
    EditText edit_pay_Companyadress;
    @BindView(R.id.edit_paytel)
    EditText edit_paytel;
    @BindView(R.id.edit_open_bank)
    EditText edit_open_bank;
    @BindView(R.id.edit_account_number)
    EditText edit_account_number;
    /**
     * Last view of the payer block. The visibility of lay_payers and lay_payerinfo follows the
     * invoice choice, but initData decides from txt_invoice's text, not from visibility.
     */
    @BindView(R.id.edit_invoice_address)
    EditText edit_invoice_address;
    //付款人布局
    @BindView(R.id.lay_payers)
    LinearLayout lay_payers;
    //付款人详情
    @BindView(R.id.lay_payerinfo)
    LinearLayout lay_payerinfo;
    //报检时间
    @BindView(R.id.edit_date)
    TextView edit_date;

    //进口商
    @BindView(R.id.txt_impoeter)
    TextView txt_impoeter;
    //出口商
    @BindView(R.id.txt_exporter)
    TextView txt_exporter;
    //付款人
    @BindView(R.id.txt_payer)
    TextView txt_payer;

    //日期选择标识
    private int flag = 0;
    //权限码
    private static final int PRIVATE_CODE = 1315;
    /**
     * Request code for the permission request in showGPSContacts; onRequestPermissionsResult acts
     * on this code alone and does nothing for any other.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    //位置权限
    private static final String[] LOCATIONGPS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Assigned in initGPS before locationListener is registered, which is why onProviderEnabled
     * can use it; null until initGPS first runs.
     */
    private LocationManager mManager;
    /**
     * After a fix passes through gpsToBaidu these hold Baidu coordinates, while the 999 pick and
     * txtimportPay store their values as received.
     */
    private double longitude;
    private double latitude;
    /**
     * Draft shared by the whole screen. initData writes view text into it, initview reads it back
     * into the views, and setup sends it to step two. checkRevise, the 207 import and the 200
     * result each replace the reference outright with whatever their source returned.
     */
    private InspectFormBean.DataBean inspectFormBean = new InspectFormBean.DataBean();
    /**
     * Passed through to step two and replaced from its 200 result; this screen does nothing else
     * with them.
     */
    private String testReportPath, productpath;
    /**
     * Product rows for step two, sent as a Serializable extra and replaced from the 200 result,
     * where an absent extra leaves null.
     */
    private ArrayList<InspectFormProductBean> productInfoBeans = new ArrayList<>();
    //选项集合
    private List<InspectItemBean.InspectItemJsonBean> itemJsonBeanList = new ArrayList<>();
    /**
     * Both option lists travel to step two and back as Serializable extras without being read
     * here.
     */
    private List<InspectItemBean.InspectItemJsonBean> NewitemJsonBeanList = new ArrayList<>();
    /**
     * Attachment groups of the form's file data, round-tripped with step two under extra names
     * equal to the field names.
     */
    private List<InspectFormBean.DataBean.FileJsonBean.AttchedBean> attchedBeanLists = new ArrayList<>();
    List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean> packingInvoiceArrayBeans = new ArrayList<>();
    private List<InspectFormBean.DataBean.FileJsonBean.TestReportBean> testReportBeanList = new ArrayList<>();
    List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean> testReportInBeanList = new ArrayList<>();
    /**
     * Selected media, sent as a Parcelable list. The cast in setup needs an ArrayList, which the
     * initial value is and getParcelableArrayListExtra returns.
     */
    private List<MediaBean> selectLists = new ArrayList<>();

    /**
     * Set from the intent, then overwritten by the loaded detail in checkRevise; initview locks
     * the inputs for "1", "2" or "4".
     */
    private String inspectOperateStatus = "";
    /**
     * Both come from the launching intent and are null when the extra is absent. A non-empty
     * inspectFormId makes onCreate load that form, and orderId is only forwarded to step two.
     */
    private String inspectFormId = "", orderId = "";
    /**
     * Id chosen on the history screen under 207; mHandler clears it for any message whose what is
     * not 1.
     */
    private String importInspectId = "";//导入的报检单id
    private int gpsSatatus = 0;
    /**
     * Public static and non-final; callers pass the read-only flag under this key.
     */
    public static String IS_READ_KEY = "isRead";//intent中只读标识的键
    /**
     * Set only when the intent carries the extra; initview bases its lock decision on
     * OrderDetailActivity.isRead instead.
     */
    private boolean isRead = false;//是否只读
    private RecyclerView recyclerView;
    /**
     * Last accepted raw fix, kept before conversion; latitude and longitude hold the converted
     * values.
     */
    private Location mLocation;

    /**
     * Submits step one. Each email is checked only when non-empty, and the first invalid one shows
     * its toast and stops before anything is sent. initData must run before the intent is built,
     * or the draft would carry stale view text. Request code 200 pairs with the onActivityResult
     * branch that restores everything sent here.
     */
    @OnClick(R.id.submit_export)
    void setup() {
        if (!edit_mail.getText().toString().equals("")) {
            if (RexUtisl.checkEmail(edit_mail.getText().toString()) == false) {
                JToastUtils.show(getString(R.string.enter_email));
                return;
            }
        }
        if (!edit_impmail.getText().toString().equals("")) {
            if (RexUtisl.checkEmail(edit_impmail.getText().toString()) == false) {
                JToastUtils.show(getString(R.string.importer_email));
                return;
            }
        }
        initData();
        Intent intent = new Intent(this, InspectApplyTwoActivity.class);
        // Sent under inspectForInfo1, but the 200 result returns the draft under inspectFormBean.
        intent.putExtra("inspectForInfo1", inspectFormBean);
        intent.putExtra("inspectOperateStatus", inspectOperateStatus);
        intent.putExtra("orderId", orderId);
        intent.putExtra("testReportPath", testReportPath);
        intent.putExtra("productpath", productpath);
        // These casts select the Serializable overload of putExtra; the lists start as ArrayLists,
        // which implement Serializable.
        intent.putExtra("itemJsonBeanList", (Serializable) itemJsonBeanList);
        intent.putExtra("NewitemJsonBeanList", (Serializable) NewitemJsonBeanList);
        intent.putExtra("attchedBeanLists", (Serializable) attchedBeanLists);
        intent.putExtra("packingInvoiceArrayBeans", (Serializable) packingInvoiceArrayBeans);
        intent.putExtra("testReportBeanList", (Serializable) testReportBeanList);
        intent.putExtra("testReportInBeanList", (Serializable) testReportInBeanList);
        intent.putExtra("productInfoBeans", productInfoBeans);
        intent.putParcelableArrayListExtra("selectLists", (ArrayList<? extends Parcelable>) selectLists);
        startActivityForResult(intent, 200);
    }

    /**
     * Opens the history list. A pick returns under 207 with an inspectFormId extra that triggers
     * getuideInspectFormInfo.
     */
    @OnClick(R.id.guide_inspect)
    void gudieInfo() {
        Intent intent = new Intent(this, HistoryInspectActivity.class);
        startActivityForResult(intent, 207);
    }

    /**
     * Builds the two invoice choices from string resources, so the chosen text can later be
     * matched exactly in onFinish and initData.
     */
    @OnClick(R.id.txt_invoice)
    void havereport() {
        ArrayList<InspectionLabelBean> xList = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        list1.add(getString(R.string.yes_invoice));
        list1.add(getString(R.string.no_invoice));
        for (int i = 0; i < list1.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            String s = list1.get(i).toString();
            inspectionLabelBean.setLbael(s);
            // Only the first entry, the with-invoice label, gets flag true.
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            xList.add(inspectionLabelBean);
        }
        RadioDialog.getInstance().showtDialog(this, xList, txt_invoice);
        // The listener is attached after showtDialog, on the instance getInstance returns.
        // onFinish compares the chosen text with the with-invoice label, so any other text, the
        // without-invoice label included, hides both payer layouts.
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String msg) {
                if (msg.equals(InspectActivity.this.getString(R.string.yes_invoice))) {
                    lay_payers.setVisibility(View.VISIBLE);
                    lay_payerinfo.setVisibility(View.VISIBLE);
                } else {
                    lay_payers.setVisibility(View.GONE);
                    lay_payerinfo.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick(R.id.ly_selectDate)
    void selectorDate() {
        // The picker range runs from the current instant to 315360000000 ms later, which is 3650
        // days (315360000000 / 86400000 = 3650). The date and time wheels are all shown.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000l)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
        // flag is reset to 0 after show. onDateSet writes the formatted date only while flag is 0
        // and clears the field for any other value.
        flag = 0;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        if (flag == 0) {
            edit_date.setText(text);
        } else {
            edit_date.setText("");
        }
    }

    /**
     * Formats epoch milliseconds with a new SimpleDateFormat on each call, using the device's
     * default time zone. The pattern gives zero-padded text of 19 characters: four-digit year,
     * month and day joined by dashes, a space, then hours, minutes and seconds joined by colons.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    /**
     * The three picker launches share the flag 1 extra and differ only by request code: 201
     * importer, 202 payer, 203 exporter. Each code matches an onActivityResult branch that copies
     * the returned dataBean into the views.
     */
    @OnClick(R.id.txt_impoeter)
    void checkimporter() {
        Intent intent = new Intent(this, MyImportersActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 201);
    }

    @OnClick(R.id.txt_payer)
    void checkPayer() {
        Intent intent = new Intent(this, MyPayerActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 202);
    }

    @OnClick(R.id.txt_exporter)
    void checkexporter() {
        Intent intent = new Intent(this, ExporterListActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 203);
    }

    /**
     * Dispatches on requestCode alone. resultCode is never inspected, so any returned Intent is
     * applied, and every branch ignores a null Intent. Address picks 888 and 777 only set text.
     * 201 to 203 copy contact blocks, 200 restores step-two state, and 207 starts a network
     * import.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            //出口商地址
            String string = data.getStringExtra("address");
            // latitude and longitude are written by the exporter address picker (999), by GPS
            // fixes and by the imported defaults, and the last writer wins. Only the 999
            // branch also writes them into the bean here. initData copies whatever the fields hold
            // at submit. The importer and payer picks (888, 777) leave them alone. A
            // missing extra defaults to 0, which initData treats as unset.
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            txt_companyadress.setText(string);
            inspectFormBean.setAddressLongitude(String.valueOf(longitude));
            inspectFormBean.setAddressLatitude(String.valueOf(latitude));
        } else if (requestCode == 888 && data != null) {
            //进口商地址
            String string = data.getStringExtra("address");
            txt_impcompanyadress.setText(string);
        } else if (requestCode == 777 && data != null) {
            //付款地址
            String string = data.getStringExtra("address");
            edit_pay_Companyadress.setText(string);
        } else if (requestCode == 200 && data != null) {
            //从下个界面返回上个界面做的判断
            inspectFormBean = (InspectFormBean.DataBean) data.getSerializableExtra("inspectFormBean");
            testReportPath = data.getStringExtra("testReportPath");
            itemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) data.getSerializableExtra("itemJsonBeanList");
            NewitemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) data.getSerializableExtra("NewitemJsonBeanList");
            attchedBeanLists = (List<InspectFormBean.DataBean.FileJsonBean.AttchedBean>) data.getSerializableExtra("attchedBeanLists");
            packingInvoiceArrayBeans = (List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean>) data.getSerializableExtra("packingInvoiceArrayBeans");
            productInfoBeans = (ArrayList<InspectFormProductBean>) data.getSerializableExtra("productInfoBeans");
            testReportBeanList = (List<InspectFormBean.DataBean.FileJsonBean.TestReportBean>) data.getSerializableExtra("testReportBeanList");
            testReportInBeanList = (List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean>) data.getSerializableExtra("testReportInBeanList");
            productpath = data.getStringExtra("productpath");
            selectLists = data.getParcelableArrayListExtra("selectLists");
        } else if (requestCode == 201 && data != null) {
            //导入进口商信息
            GetImportersBean.DataBean dataBean = (GetImportersBean.DataBean) data.getSerializableExtra("dataBean");
            // Only a non-null bean is applied, and its values overwrite the importer views even
            // when empty; a null value shows as empty text.
            if (dataBean != null && !dataBean.equals("")) {
                edit_impcompanyname.setText(dataBean.getCompanyName());
                txt_impcompanyadress.setText(dataBean.getCompanyAddress());
                edit_impcontacts.setText(dataBean.getCompanyContact());
                edit_imptel.setText(dataBean.getCompanyTel());
                edit_impmail.setText(dataBean.getCompanyEmail());
                edit_impbusiness.setText(dataBean.getCompanyLicenseNo());
            }
        } else if (requestCode == 202 && data != null) {
            //导入付款人信息
            GetMyPayerBean.DataBean dataBean = (GetMyPayerBean.DataBean) data.getSerializableExtra("dataBean");
            // Same pattern for the payer block: the seven payer views take the bean's values as
            // they are.
            if (dataBean != null && !dataBean.equals("")) {
                edit_pay_companyname.setText(dataBean.getCompanyName());
                txt_payitin.setText(dataBean.getTaxpayerNo());
                edit_pay_Companyadress.setText(dataBean.getCompanyAddress());
                edit_paytel.setText(dataBean.getCompanyTel());
                edit_open_bank.setText(dataBean.getOpenBank());
                edit_account_number.setText(dataBean.getBankAccount());
                edit_invoice_address.setText(dataBean.getInvoiceSent());
            }
        } else if (requestCode == 203 && data != null) {
            //出口商信息
            ExportInfoBean.DataBean dataBean = (ExportInfoBean.DataBean) data.getSerializableExtra("dataBean");
            // The exporter pick sets text only and stores no coordinates, so the previous latitude
            // and longitude remain in effect for initData.
            if (dataBean != null && !dataBean.equals("")) {
                edit_companyname.setText(dataBean.getCompanyName());
                txt_companyadress.setText(dataBean.getCompanyAddress());
                edit_contacts.setText(dataBean.getCompanyContact());
                edit_tel.setText(dataBean.getCompanyTel());
                edit_business.setText(dataBean.getCompanyLicenseNo());
                edit_mail.setText(dataBean.getCompanyEmail());
            }
        } else if (requestCode == 207 && data != null) {
            //导入其他报检(点击导入按钮)
            importInspectId = data.getStringExtra("inspectFormId");
            // A null or empty id skips the import. Otherwise the fetched form replaces the whole
            // draft when the request succeeds.
            if (importInspectId != null && !importInspectId.equals("")) {
                getuideInspectFormInfo(importInspectId);
            }
        }
    }

    /**
     * Any message whose what is not 1 clears importInspectId, and what 1 keeps it. The no-argument
     * Handler constructor binds it to the looper of the thread that creates the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                importInspectId = "";
            }
        }
    };

    @Override
    protected int requestLayout() {
        return R.layout.activity_inspect;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the id, order and status are read from the intent before choosing between
        // checkRevise and getimporterPayInfo. The views fill only when the chosen request's
        // callback runs.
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
        // The back icon's listener calls closeKeyboard only.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(InspectActivity.this);
            }
        });
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.import_history));
        ColorStateList colorStateLis = getBaseContext().getResources().getColorStateList(R.color.history);
        txt_revise.setTextColor(colorStateLis);
        inspectFormId = getIntent().getStringExtra("inspectFormId");
        orderId = getIntent().getStringExtra("orderId");
        inspectOperateStatus = getIntent().getStringExtra("inspectOperateStatus");
        if (inspectFormId != null && !inspectFormId.equals("")) {
            checkRevise(inspectFormId);
        } else {
            getimporterPayInfo();
        }
        //把当前界面添加到容器，便于终止程序
        FinishActivityManager.getManager().addActivity(this);
        // When the extra is missing, the shared static OrderDetailActivity.isRead is reset to
        // false, and initview reads that static later. When the extra is present, only the local
        // field changes.
        if (getIntent().hasExtra(IS_READ_KEY)) {
            isRead = getIntent().getBooleanExtra(IS_READ_KEY, false);
        } else {
            OrderDetailActivity.isRead = false;
        }
    }

    /**
     * Copies view text into the draft just before submit. isPayment follows txt_invoice's text:
     * the without-invoice label gives "0" and the with-invoice label gives "1". Any other text
     * keeps the previous value, which must then be non-null for the check below. Payer fields are
     * copied only under "1", so under "0" the draft keeps whatever payer values it already had.
     */
    private void initData() {
        inspectFormBean.setCompanyName(edit_companyname.getText().toString());
        inspectFormBean.setCompanyEmail(edit_mail.getText().toString());
        inspectFormBean.setCompanyContact(edit_contacts.getText().toString());
        inspectFormBean.setCompanyTel(edit_tel.getText().toString());
        inspectFormBean.setCompanyLicenseNo(edit_business.getText().toString());
        inspectFormBean.setCompanyAddress(txt_companyadress.getText().toString());
        inspectFormBean.setDate(edit_date.getText().toString());

        inspectFormBean.setImporterName(edit_impcompanyname.getText().toString());
        inspectFormBean.setImporterAddress(txt_impcompanyadress.getText().toString());
        inspectFormBean.setImporterContact(edit_impcontacts.getText().toString());
        inspectFormBean.setImporterLicenseNo(edit_impbusiness.getText().toString());
        inspectFormBean.setImporterTel(edit_imptel.getText().toString());
        inspectFormBean.setImporterEmail(edit_impmail.getText().toString());
        if (txt_invoice.getText().toString().equals(getString(R.string.no_invoice))) {
            inspectFormBean.setIsPayment("0");
        } else if (txt_invoice.getText().toString().equals(getString(R.string.yes_invoice))) {
            inspectFormBean.setIsPayment("1");
        }
        if (inspectFormBean.getIsPayment().equals("1")) {
            //有发票
            inspectFormBean.setPaymentCompanyName(edit_pay_companyname.getText().toString());
            inspectFormBean.setPaymentTaxpayerNo(txt_payitin.getText().toString());
            inspectFormBean.setPaymentAddress(edit_pay_Companyadress.getText().toString());
            inspectFormBean.setPaymentTel(edit_paytel.getText().toString());
            inspectFormBean.setPaymentOpenBank(edit_open_bank.getText().toString());
            inspectFormBean.setPaymentBankAccount(edit_account_number.getText().toString());
            inspectFormBean.setPaymentInvoiceSent(edit_invoice_address.getText().toString());
        }
        // Both values must be nonzero: latitude 31.2 with longitude 0 leaves the draft's address
        // position as it was.
        if (longitude != 0 && latitude != 0) {
            inspectFormBean.setAddressLongitude(String.valueOf(longitude));
            inspectFormBean.setAddressLatitude(String.valueOf(latitude));
        }
    }

    /**
     * Requests fine and coarse location through RxPermissions, which emits whether they were
     * granted. doOnNext turns a denial into an error, so the success action runs only on a grant
     * and the error action just logs. The status value is copied into a final local so the
     * anonymous subscriber can capture it.
     */
    private void initOnClick(int i) {
        final int gpsSatatusTwo = i;
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            //未开启权限
                            throw Exceptions.propagate(new Throwable("权限被拒绝"));
                        }
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        //授权成功
                        getGPSInfo(gpsSatatusTwo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //授权失败
                        JLogUtils.d("ScreenShoot", "RxPermissions subscribe :" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Delegates to initGPS with the same argument.
     */
    public void getGPSInfo(int i) {
        initGPS(i);
    }

    /**
     * 位置变化监听
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateGPSInfo(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {
            if (ActivityCompat.checkSelfPermission(InspectActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(InspectActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            updateGPSInfo(mManager.getLastKnownLocation(s));
        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };


    /**
     * With the GPS provider off, it shows a dialog whose confirm opens location settings under
     * code 1000, then returns without registering anything, so a later call is needed once GPS is
     * on. Otherwise, with a location permission held, it registers locationListener for the GPS
     * and network providers at a 1000 ms minimum interval and 0 m minimum distance. Fixes from
     * either provider then overwrite the coordinates, and the last one wins.
     */
    public void initGPS(int i) {
        mManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.warm_prompt));
            builder.setMessage(getResources().getString(R.string.gps_no_open_hint));
            builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1000);
                }
            });
            builder.setNeutralButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.show();
            return;
        }
        //定位服务打开了之后
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
        mManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);

    }



    /**
     * Drops a null fix and any fix whose longitude is exactly 0; latitude 0 is accepted, so
     * latitude 0 with longitude 30 passes. The raw values are stored first, then gpsToBaidu
     * replaces both. LatLng takes latitude before longitude.
     */
    private void updateGPSInfo(Location location) {
        if (location == null) {
            return;
        } else if (location.getLongitude() == 0) {
            return;
        }
        mLocation = location;
        longitude = mLocation.getLongitude();
        latitude = mLocation.getLatitude();
        LatLng sourceLatLng = new LatLng(latitude, longitude);
        gpsToBaidu(sourceLatLng);
    }

    /**
     * Runs after checkRevise or a history import replaces the draft; a null getter value shows as
     * empty text. isPayment "0" or null/empty hides the payer layouts and shows the
     * without-invoice label. "1" shows them with the with-invoice label. Any other value leaves
     * both the layouts and the label untouched.
     */
    private void initview() {
        if (inspectFormBean != null) {
            if (!inspectFormBean.equals("")) {
                new Gson().toJson(inspectFormBean);
                edit_companyname.setText(inspectFormBean.getCompanyName());
                txt_companyadress.setText(inspectFormBean.getCompanyAddress());
                edit_contacts.setText(inspectFormBean.getCompanyContact());
                edit_mail.setText(inspectFormBean.getCompanyEmail());
                edit_tel.setText(inspectFormBean.getCompanyTel());
                edit_business.setText(inspectFormBean.getCompanyLicenseNo());

                edit_impcompanyname.setText(inspectFormBean.getImporterName());
                txt_impcompanyadress.setText(inspectFormBean.getImporterAddress());
                edit_impcontacts.setText(inspectFormBean.getImporterContact());
                edit_impbusiness.setText(inspectFormBean.getImporterLicenseNo());
                edit_imptel.setText(inspectFormBean.getImporterTel());
                edit_impmail.setText(inspectFormBean.getImporterEmail());
                edit_pay_companyname.setText(inspectFormBean.getPaymentCompanyName());
                txt_payitin.setText(inspectFormBean.getPaymentTaxpayerNo());
                edit_pay_Companyadress.setText(inspectFormBean.getPaymentAddress());
                edit_paytel.setText(inspectFormBean.getPaymentTel());
                edit_open_bank.setText(inspectFormBean.getPaymentOpenBank());
                edit_account_number.setText(inspectFormBean.getPaymentBankAccount());
                edit_invoice_address.setText(inspectFormBean.getPaymentInvoiceSent());
                edit_date.setText(inspectFormBean.getDate());
                if (inspectFormBean.getIsPayment() != null && !inspectFormBean.getIsPayment().equals("")) {
                    if (inspectFormBean.getIsPayment().equals("0")) {
                        lay_payers.setVisibility(View.GONE);
                        lay_payerinfo.setVisibility(View.GONE);
                        txt_invoice.setText(getString(R.string.no_invoice));
                    } else if (inspectFormBean.getIsPayment().equals("1")) {
                        lay_payers.setVisibility(View.VISIBLE);
                        lay_payerinfo.setVisibility(View.VISIBLE);
                        txt_invoice.setText(getString(R.string.yes_invoice));
                    }
                } else {
                    lay_payers.setVisibility(View.GONE);
                    lay_payerinfo.setVisibility(View.GONE);
                    txt_invoice.setText(getString(R.string.no_invoice));
                }
            }
        }


        // Locks the inputs when the status is "1", "2" or "4" or when the shared read-only static
        // is set. Constant-first equals keeps a null status from throwing. The locked branch also
        // disables and hides txt_revise.
        if ("1".equals(inspectOperateStatus) || "2".equals(inspectOperateStatus) || "4".equals(inspectOperateStatus) || OrderDetailActivity.isRead) {
            //不可修改
            edit_companyname.setEnabled(false);
            txt_companyadress.setEnabled(false);
            edit_contacts.setEnabled(false);
            edit_mail.setEnabled(false);
            edit_tel.setEnabled(false);
            edit_business.setEnabled(false);

            edit_impcompanyname.setEnabled(false);
            txt_impcompanyadress.setEnabled(false);
            edit_impcontacts.setEnabled(false);
            edit_impbusiness.setEnabled(false);
            edit_imptel.setEnabled(false);
            edit_impmail.setEnabled(false);
            txt_revise.setEnabled(false);

            edit_pay_companyname.setEnabled(false);
            txt_payitin.setEnabled(false);
            edit_pay_Companyadress.setEnabled(false);
            edit_paytel.setEnabled(false);
            edit_open_bank.setEnabled(false);
            edit_account_number.setEnabled(false);
            edit_invoice_address.setEnabled(false);
            edit_date.setEnabled(false);
            txt_exporter.setEnabled(false);
            txt_impoeter.setEnabled(false);
            txt_payer.setEnabled(false);
            txt_invoice.setEnabled(false);
            txt_revise.setVisibility(View.GONE);
        } else {
            //可修改
            edit_companyname.setEnabled(true);
            txt_companyadress.setEnabled(true);
            edit_contacts.setEnabled(true);
            edit_tel.setEnabled(true);
            edit_business.setEnabled(true);

            edit_impcompanyname.setEnabled(true);
            txt_impcompanyadress.setEnabled(true);
            edit_impcontacts.setEnabled(true);
            edit_impcontacts.setEnabled(true);
            edit_imptel.setEnabled(true);
            edit_impmail.setEnabled(true);
            txt_invoice.setEnabled(true);
            txt_revise.setVisibility(View.VISIBLE);

            edit_pay_companyname.setEnabled(true);
            txt_payitin.setEnabled(true);
            edit_pay_Companyadress.setEnabled(true);
            edit_paytel.setEnabled(true);
            edit_open_bank.setEnabled(true);
            edit_account_number.setEnabled(true);
            edit_invoice_address.setEnabled(true);
            edit_date.setEnabled(true);
            txt_exporter.setEnabled(true);
            txt_impoeter.setEnabled(true);
            txt_payer.setEnabled(true);
        }

    }

    /**
     * Loads an existing form by id. On "success", both the draft and the operate status come from
     * the response before initview runs, so the lock follows the server status. Other replies
     * branch on resultCode: "101004" shows the message and signs out on confirm, "101003" signs
     * out at once, and any other code shows the message as a toast. A transport error is only
     * logged and leaves the screen as it was.
     */
    private void checkRevise(String inspectFormId) {
        JRetrofitHelper.inspectDetail(inspectFormId)
                .compose(JRxUtils.<InspectFormBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectFormBean>() {
                    @Override
                    public void call(InspectFormBean inspectFormBean) {
                        if (inspectFormBean.getError().equals("success")) {
                            InspectActivity.this.inspectFormBean = inspectFormBean.getData();
                            InspectActivity.this.inspectOperateStatus = inspectFormBean.getData().getOperateStatus();
                            initview();
                        } else {
                            if (inspectFormBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(InspectActivity.this, inspectFormBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Sign-out sequence, repeated in getimporterPayInfo: start
                                        // LoginActivity, clear the local database and shared
                                        // preferences, disconnect the RongIM session, then finish
                                        // this screen.
                                        Intent intent = new Intent(InspectActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InspectActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else {
                                if (inspectFormBean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(InspectActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(InspectActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(inspectFormBean.getMessage());
                                }
                            }
                            // Logged after whichever branch ran, including after the immediate
                            // sign-out has called finish.
                            JLogUtils.i("错误提示", "错误：" + inspectFormBean.getResultCode());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));

                    }
                });


    }

    /**
     * Requests a history page with arguments 0 and 10 for pid. The response is not stored; a
     * non-success reply or a transport error is only logged.
     */
    private void getuideList(String pid) {
        JRetrofitHelper.importInspect(0, 10, pid)
                .compose(JRxUtils.<GuideInspectBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<GuideInspectBean>() {
                    @Override
                    public void call(GuideInspectBean guideInspectBean) {
                        if (!guideInspectBean.getError().equals("success")) {
                            JLogUtils.i("错误提示", "错误：" + guideInspectBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));

                    }
                });
    }

    /**
     * Replaces the draft with the form fetched for the chosen history id and redraws the views.
     * inspectOperateStatus is not changed, so initview keeps the current lock decision. Failures
     * are only logged.
     */
    private void getuideInspectFormInfo(String importInspectId) {
        JRetrofitHelper.importInspectByID(importInspectId)
                .compose(JRxUtils.<InspectFormBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectFormBean>() {
                    @Override
                    public void call(InspectFormBean inspectFormBean) {
                        if (inspectFormBean.getError().equals("success")) {
                            InspectActivity.this.inspectFormBean = inspectFormBean.getData();
                            initview();
                        } else {
                            JLogUtils.i("错误提示", "错误：" + inspectFormBean.getResultCode());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
                    }
                });
    }

    /**
     * Fills the three contact blocks from defaults. A field is applied only when non-null and
     * non-empty, so blank defaults never wipe text already present. The stamp path and coordinates
     * go into the draft, and the coordinate strings must parse as doubles.
     */
    private void txtimportPay(ImproterPayerInfo inspectFormBean){
        if (inspectFormBean.getData().geteCompanyName() != null && !inspectFormBean.getData().geteCompanyName().equals("")) {
            edit_companyname.setText(inspectFormBean.getData().geteCompanyName());
        }
        if (inspectFormBean.getData().geteCompanyAddress() != null && !inspectFormBean.getData().geteCompanyAddress().equals("")) {
            txt_companyadress.setText(inspectFormBean.getData().geteCompanyAddress());
        }
        if (inspectFormBean.getData().geteCompanyContact() != null && !inspectFormBean.getData().geteCompanyContact().equals("")) {
            edit_contacts.setText(inspectFormBean.getData().geteCompanyContact());
        }
        if (inspectFormBean.getData().geteCompanyTel() != null && !inspectFormBean.getData().geteCompanyTel().equals("")) {
            edit_tel.setText(inspectFormBean.getData().geteCompanyTel());
        }
        if (inspectFormBean.getData().geteCompanyLicenseNo() != null && !inspectFormBean.getData().geteCompanyLicenseNo().equals("")) {
            edit_business.setText(inspectFormBean.getData().geteCompanyLicenseNo());
        }
        if (inspectFormBean.getData().geteCompanyEmail() != null && !inspectFormBean.getData().geteCompanyEmail().equals("")) {
            edit_mail.setText(inspectFormBean.getData().geteCompanyEmail());
        }
        if (inspectFormBean.getData().getiCompanyName() != null && !inspectFormBean.getData().getiCompanyName().equals("")) {
            edit_impcompanyname.setText(inspectFormBean.getData().getiCompanyName());
        }
        if (inspectFormBean.getData().getiCompanyAddress() != null && !inspectFormBean.getData().getiCompanyAddress().equals("")) {
            txt_impcompanyadress.setText(inspectFormBean.getData().getiCompanyAddress());
        }
        if (inspectFormBean.getData().getiCompanyContact() != null && !inspectFormBean.getData().getiCompanyContact().equals("")) {
            edit_impcontacts.setText(inspectFormBean.getData().getiCompanyContact());
        }
        if (inspectFormBean.getData().getiCompanyTel() != null && !inspectFormBean.getData().getiCompanyTel().equals("")) {
            edit_imptel.setText(inspectFormBean.getData().getiCompanyTel());
        }
        if (inspectFormBean.getData().getiCompanyEmail() != null && !inspectFormBean.getData().getiCompanyEmail().equals("")) {
            edit_impmail.setText(inspectFormBean.getData().getiCompanyEmail());
        }
        if (inspectFormBean.getData().getiCompanyLicense_no() != null && !inspectFormBean.getData().getiCompanyLicense_no().equals("")) {
            edit_impbusiness.setText(inspectFormBean.getData().getiCompanyLicense_no());
        }
        if (inspectFormBean.getData().getpCompanyName() != null && !inspectFormBean.getData().getpCompanyName().equals("")) {
            edit_pay_companyname.setText(inspectFormBean.getData().getpCompanyName());
        }
        if (inspectFormBean.getData().getpTaxpayerNo() != null && !inspectFormBean.getData().getpTaxpayerNo().equals("")) {
            txt_payitin.setText(inspectFormBean.getData().getpTaxpayerNo());
        }
        if (inspectFormBean.getData().getpCompanyAddress() != null && !inspectFormBean.getData().getpCompanyAddress().equals("")) {
            edit_pay_Companyadress.setText(inspectFormBean.getData().getpCompanyAddress());
        }
        if (inspectFormBean.getData().getpCompanyTel() != null && !inspectFormBean.getData().getpCompanyTel().equals("")) {
            edit_paytel.setText(inspectFormBean.getData().getpCompanyTel());
        }
        if (inspectFormBean.getData().getpOpenBank() != null && !inspectFormBean.getData().getpOpenBank().equals("")) {
            edit_open_bank.setText(inspectFormBean.getData().getpOpenBank());
        }
        if (inspectFormBean.getData().getpBankAccount() != null && !inspectFormBean.getData().getpBankAccount().equals("")) {
            edit_account_number.setText(inspectFormBean.getData().getpBankAccount());
        }
        if (inspectFormBean.getData().getpInvoiceSent() != null && !inspectFormBean.getData().getpInvoiceSent().equals("")) {
            edit_invoice_address.setText(inspectFormBean.getData().getpInvoiceSent());
        }
        if (inspectFormBean.getData().getcCompanyStampPath() != null && !inspectFormBean.getData().getcCompanyStampPath().equals("")) {
            // The parameter shadows the draft field, hence this.inspectFormBean for the draft.
            this.inspectFormBean.setStamp(inspectFormBean.getData().getcCompanyStampPath());
        }
        if (inspectFormBean.getData().getcAddressLatitude() != null && !inspectFormBean.getData().getcAddressLatitude().equals("")) {
            this.inspectFormBean.setAddressLatitude(inspectFormBean.getData().getcAddressLatitude());
            // Setting latitude here without longitude, for example latitude "31.2" alone, leaves
            // longitude at its old value. initData copies the pair only when both are nonzero.
            latitude = Double.valueOf(inspectFormBean.getData().getcAddressLatitude());
        }
        if (inspectFormBean.getData().getcAddressLongitude() != null && !inspectFormBean.getData().getcAddressLongitude().equals("")) {
            // The longitude branch also re-parses the latitude string, so it expects a latitude
            // whenever a longitude is present.
            this.inspectFormBean.setAddressLongitude(inspectFormBean.getData().getcAddressLongitude());
            longitude = Double.valueOf(inspectFormBean.getData().getcAddressLongitude());
            latitude = Double.valueOf(inspectFormBean.getData().getcAddressLatitude());
        }

    }

    /**
     * Fetches the default exporter, importer and payer data for a new form. On "101003" this path
     * logs out at once, as the other requests here do.
     */
    private void getimporterPayInfo() {
        RoleUtils.getToken();
        JRetrofitHelper.importerPayerInfo()
                .compose(JRxUtils.<ImproterPayerInfo>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ImproterPayerInfo>() {
                    @Override
                    public void call(ImproterPayerInfo inspectFormBean) {
                        // A success reply fills the views through txtimportPay; failure handling
                        // mirrors checkRevise, sign-out paths included.
                        if (inspectFormBean.getError().equals("success")) {
                            if (inspectFormBean != null && !inspectFormBean.equals("")) {
                                txtimportPay(inspectFormBean);
                            }
                        } else {
                            if (inspectFormBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(InspectActivity.this, inspectFormBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InspectActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InspectActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else {
                                if (inspectFormBean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(InspectActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(InspectActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(inspectFormBean.getMessage());
                                }
                            }
                            JLogUtils.i("错误提示", "错误：" + inspectFormBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));

                    }
                });
    }

    /**
     * Acts only on BAIDU_READ_PHONE_STATE and reads just the first result, which belongs to
     * LOCATIONGPS[0], coarse location. An empty result array, as when the request is interrupted,
     * counts as denied. A grant reads a fix through getLocation; a denial goes back through
     * showGPSContacts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获取到权限，作相应处理（调用定位SDK应当确保相关权限均被授权，否则可能引起定位失败）
                    getLocation();
                } else {
                    // 没有获取到权限，做特殊处理
                    showGPSContacts();
                }
                break;
            default:
                break;
        }
    }

    //系统跳转
    public boolean showGPSContacts() {
        // Returns whether the GPS provider is on. When it is, on API 23 and above it requests the
        // LOCATIONGPS set if fine location is missing and otherwise reads a fix. Below API 23
        // permissions are granted at install, so it reads a fix directly. When GPS is off, it
        // opens location settings under PRIVATE_CODE.
        LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // GPS定位提供的方式，检测是否开启手机定位功能
        boolean mIsGPSLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (mIsGPSLocation) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    getLocation();
                }
            } else {
                getLocation();
            }
            return true;
        } else {
            // GPS定位功能
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // onActivityResult has no branch for PRIVATE_CODE, so returning from settings does not
            // by itself read a fix.
            startActivityForResult(intent, PRIVATE_CODE);
            return false;
        }
    }

    //获取地址GPS信息
    private void getLocation() {
        //获取地址管理员
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //设置查询条件
        Criteria criteria = new Criteria();
        // Fine accuracy, low power and cost allowed. getBestProvider with true considers only
        // enabled providers and can return null when none match.
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        //使用省电模式
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        //获得当前的位置提供者
        String provider = locationManager.getBestProvider(criteria, true);
        // Returns silently only when both location permissions are missing. Otherwise the
        // provider's last cached fix is passed once to updateGPSInfo, which ignores null; no
        // updates are registered here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        //获得当前的位置
        Location location = locationManager.getLastKnownLocation(provider);
        //地址更新
        updateGPSInfo(location);
    }


    /**
     * Converts a WGS-84 GPS position to Baidu map coordinates through CoordinateConverter and
     * overwrites latitude and longitude. Any fix reaching initData by this path is therefore in
     * Baidu's system, unlike values from the 999 pick or txtimportPay.
     */
    public void gpsToBaidu(LatLng sourceLatLng) {

        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        //传入的gps经纬度
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        //保存转换后的经纬度
        latitude = desLatLng.latitude;
        longitude = desLatLng.longitude;
    }
}
