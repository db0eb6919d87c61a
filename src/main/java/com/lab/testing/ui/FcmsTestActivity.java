/*
 * Runs the first page of a test application form, covering the applicant company, the invoice and
 * payer details, the report title and report delivery. On create it either loads a saved form by
 * the testFormId extra, which replaces testFormInfoBean and pushes it into the widgets through
 * initview, or fetches importer and payer defaults that fill only the widgets. Choice dialogs and
 * picker activities change the widgets and show or hide sub-sections; picker results come back
 * through onActivityResult keyed by request code. initData copies the widgets back into the bean
 * before next sends it, with the carried lists, to FcmsSampleActivity, and before back press
 * returns it. A separate set of location helpers updates latitude and longitude.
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
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.ExportInfoBean;
import com.lab.testing.module.bean.GetMyPayerBean;
import com.lab.testing.module.bean.ImproterPayerInfo;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.TestFcmsEuBean;
import com.lab.testing.module.bean.TestFormInfoBean;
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
import com.lab.testing.view.MarqueeTextView;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FcmsTestActivity extends JBaseHeaderActivity {

    /**
     * Request code for the location-settings screen opened by showGPSContacts; onActivityResult
     * has no branch for it.
     */
    private static final int PRIVATE_CODE = 1315;
    /**
     * Applicant section. initData reads these fields, and initview, txtimportPay and the exporter
     * result (203) write them.
     */
    @BindView(R.id.txt_companyadress)
    EditText txt_companyadress;
    @BindView(R.id.edit_companyname)
    EditText edit_companyname;
    @BindView(R.id.edit_contacts)
    EditText edit_contacts;
    @BindView(R.id.edit_business)
    EditText edit_business;
    @BindView(R.id.edit_tel)
    EditText edit_tel;
    @BindView(R.id.edit_mail)
    EditText edit_mail;
    /**
     * Opens MyPayerActivity; the chosen payer comes back under request code 202.
     */
    @BindView(R.id.txt_payer)
    TextView txt_payer;
    /**
     * lay_payers and lay_payerinfo are shown only while the invoice choice is yes_invoice, both in
     * initview and in the invoice dialog.
     */
    @BindView(R.id.lay_payers)
    LinearLayout lay_payers;
    @BindView(R.id.lay_payerinfo)
    LinearLayout lay_payerinfo;
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;
    /**
     * Payment fields. initData copies them into the bean only when IsPayment is "1", but initview
     * and txtimportPay fill them whatever the invoice choice is.
     */
    @BindView(R.id.edit_pay_companyname)
    EditText edit_pay_companyname;
    @BindView(R.id.edit_pay_Companyadress)
    EditText edit_pay_Companyadress;
    @BindView(R.id.txt_payitin)
    EditText txt_payitin;
    @BindView(R.id.edit_paytel)
    EditText edit_paytel;
    @BindView(R.id.edit_open_bank)
    EditText edit_open_bank;
    @BindView(R.id.edit_account_number)
    EditText edit_account_number;
    @BindView(R.id.edit_invoice_address)
    EditText edit_invoice_address;
    /**
     * Report-title picker. Its displayed text is the selection state that initData maps to a code,
     * and lay_head_report is visible only when it reads R.string.other.
     */
    @BindView(R.id.txt_headreport)
    TextView txt_headreport;
    @BindView(R.id.edit_company_name)
    EditText edit_company_name;
    @BindView(R.id.txt_company_address)
    EditText txt_company_address;
    @BindView(R.id.lay_head_report)
    LinearLayout lay_head_report;
    /**
     * Report-delivery picker. lay_send and the five "other" fields below are visible only when it
     * reads R.string.other.
     */
    @BindView(R.id.txt_report_send)
    TextView txt_report_send;
    @BindView(R.id.lay_send)
    LinearLayout lay_send;
    @BindView(R.id.edit_othercompany_name)
    EditText edit_othercompany_name;
    @BindView(R.id.txt_othercompany_address)
    EditText txt_othercompany_address;
    @BindView(R.id.edit_othermailbox)
    EditText edit_othermailbox;
    @BindView(R.id.edit_otherreport_tel)
    EditText edit_otherreport_tel;
    @BindView(R.id.edit_othercontacts)
    EditText edit_othercontacts;
    /**
     * Reused as the import-history link in the header; tapping it runs gudieInfo.
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    /**
     * Opens ExporterListActivity; the chosen exporter refills the applicant section under request
     * code 203.
     */
    @BindView(R.id.txt_exporter)
    TextView txt_exporter;
    /**
     * Last fix that updateGPSInfo accepted, meaning a non-null location whose longitude is not 0.
     */
    private Location mLocation;

    /**
     * Permissions that showGPSContacts requests together when fine location is not yet granted;
     * the set also includes READ_PHONE_STATE.
     */
    private final static String[] LOCATIONGPS = new String[]{
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.READ_PHONE_STATE};
    private LocationManager mManager;
    /**
     * latitude and longitude are set by initview from the bean's string coordinates, by the 999
     * and 888 picker results, and by updateGPSInfo. Only the 999 result writes them back into the
     * bean.
     */
    private double latitude;
    private double longitude;
    /**
     * The single form model for this screen. Server responses and the 200 result replace it as a
     * whole object rather than merging into it, so every later read sees the latest replacement.
     */
    private TestFormInfoBean.DataBean testFormInfoBean = new TestFormInfoBean.DataBean();
    /**
     * This list and the three fields below are never edited here. next forwards them to
     * FcmsSampleActivity, and the 200 result stores whatever that screen sends back, so edits made
     * there survive a return trip.
     */
    private List<TestFormInfoBean.DataBean.ItemListBean> testSampleList = new ArrayList<>();
    private TestFcmsEuBean testFcmsEuBean = new TestFcmsEuBean();
    private List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean> testFormMoreMaterialListBeanList = new ArrayList<>();
    private List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean> otherArrayBeans = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Empty means a new form. It holds the id of the form to load, either from the launching
     * intent or from the history result (207).
     */
    private String testFormId = "";

    /**
     * Asks the header base class for a navigation icon; onCreate then clears it and installs its
     * own back icon.
     */
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom back icon only calls finish, so unlike onBackPressed it neither runs initData
        // nor sets a result.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.detection_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);

        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The marquee view is turned into an import-history link with its own text and the
        // R.color.history colour state list.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.import_history));
        ColorStateList color = this.getBaseContext().getResources().getColorStateList(R.color.history);
        txt_revise.setTextColor(color);
        FinishActivityManager.getManager().addActivity(this);
        testFormId = getIntent().getStringExtra("testFormId");
        // A non-empty id loads the saved form, which also runs initview and sets the read-only
        // state. Otherwise only importer and payer defaults are fetched, initview never runs, and
        // fields keep their layout-default enabled state.
        if (testFormId != null && !testFormId.equals("")) {
            getSelectTestForm(testFormId);
        } else {
            getimporterPayInfo();
        }
        // OrderDetailActivity.isRead is a static flag that initview treats as read-only. Resetting
        // it when the caller did not pass IS_READ_KEY stops a value left by an earlier screen from
        // locking this form.
        if (!getIntent().hasExtra(InspectActivity.IS_READ_KEY)) {
            OrderDetailActivity.isRead = false;
        }
    }

    /**
     * Copies the widgets into testFormInfoBean, turning displayed option labels into stored codes,
     * and must run before the bean leaves this screen. Each choice is matched against localized
     * strings, so if a picker shows neither expected label, the matching field in the bean keeps
     * its earlier value. For example, "yes_invoice" text sets IsPayment to "1" and copies the
     * seven payment fields.
     */
    private void initData() {
        testFormInfoBean.setCompanyName(edit_companyname.getText().toString());//我的公司名
        testFormInfoBean.setCompanyAddress(txt_companyadress.getText().toString());//我的公司地址
        testFormInfoBean.setCompanyContact(edit_contacts.getText().toString());//我的公司联系人
        testFormInfoBean.setCompanyLicenseNo(edit_business.getText().toString());//我的公司联系执照
        testFormInfoBean.setCompanyTel(edit_tel.getText().toString());//我的公司联系电话
        testFormInfoBean.setCompanyEmail(edit_mail.getText().toString());//我的公司邮箱
        if (txt_invoice.getText().toString().equals(getString(R.string.no_invoice))) {
            testFormInfoBean.setIsPayment("0");
        } else if (txt_invoice.getText().toString().equals(getString(R.string.yes_invoice))) {
            testFormInfoBean.setIsPayment("1");
        }
        // Payment fields are written only for "1". Choosing "no invoice" sets "0" but leaves any
        // payment values already in the bean as they were.
        if (testFormInfoBean.getIsPayment().equals("1")) {
            testFormInfoBean.setPaymentCompanyName(edit_pay_companyname.getText().toString());
            testFormInfoBean.setPaymentAddress(edit_pay_Companyadress.getText().toString());//地址
            testFormInfoBean.setPaymentTaxpayerNo(txt_payitin.getText().toString());//税号
            testFormInfoBean.setPaymentTel(edit_paytel.getText().toString());//Tel
            testFormInfoBean.setPaymentOpenBank(edit_open_bank.getText().toString());//open_bank开户银行
            testFormInfoBean.setPaymentBankAccount(edit_account_number.getText().toString());//account_number开户账号
            testFormInfoBean.setPaymentInvoiceSent(edit_invoice_address.getText().toString());//invoice_address开票所需地址
        }
        // These English codes ("Same as applicant", "Others") are the values initview matches when
        // it restores the picker. The other-title name and address are written only for "Others".
        if (txt_headreport.getText().toString().equals(getString(R.string.with_the_applicant))) {
            testFormInfoBean.setReportTitle("Same as applicant");//与申请人相同
        } else if (txt_headreport.getText().toString().equals(getString(R.string.other))) {
            testFormInfoBean.setReportTitle("Others");//其他
            testFormInfoBean.setTitleOtherName(edit_company_name.getText().toString());//其他公司名
            testFormInfoBean.setTitleOtherAddress(txt_company_address.getText().toString());//其他公司地址
        }
        // Delivery codes are "Applicant", "Payer" and "Others". Only "Others" copies the five
        // delivery-contact fields, so for the other two choices earlier contact values stay in the
        // bean.
        if (txt_report_send.getText().toString().equals(getString(R.string.with_the_applicant))) {
            testFormInfoBean.setReportDelivered("Applicant");//与申请人相同
        } else if (txt_report_send.getText().toString().equals(getString(R.string.payer))) {
            testFormInfoBean.setReportDelivered("Payer");//付款人
        } else if (txt_report_send.getText().toString().equals(getString(R.string.other))) {
            testFormInfoBean.setReportDelivered("Others");//其他
            testFormInfoBean.setDeliveredOtherCompanyName(edit_othercompany_name.getText().toString());//友好关系公司
            testFormInfoBean.setDeliveredOtherCompanyAddress(txt_othercompany_address.getText().toString());//地址
            testFormInfoBean.setDeliveredOtherCompanyEmail(edit_othermailbox.getText().toString());//邮箱
            testFormInfoBean.setDeliveredOtherCompanyTel(edit_otherreport_tel.getText().toString());//电话
            testFormInfoBean.setDeliveredOtherCompanyContact(edit_othercontacts.getText().toString());//联系人
        }
    }

    /**
     * Inverse of initData: it pushes the bean into the widgets, turns stored codes back into
     * picker labels and section visibility, and then enables or locks every input. It is called
     * after each server load of a form, and it requires getOperateStatus to be non-null.
     */
    private void initview() {
        edit_companyname.setText(testFormInfoBean.getCompanyName());//公司名
        txt_companyadress.setText(testFormInfoBean.getCompanyAddress());//公司地址
        edit_contacts.setText(testFormInfoBean.getCompanyContact());//公司联系人
        edit_business.setText(testFormInfoBean.getCompanyLicenseNo());//营业执照
        edit_tel.setText(testFormInfoBean.getCompanyTel());//公司电话
        edit_mail.setText(testFormInfoBean.getCompanyEmail());//公司邮箱
        // A null, empty or "0" IsPayment all show "no invoice" with both payer sections hidden;
        // only "1" shows them.
        if (testFormInfoBean.getIsPayment() == null || testFormInfoBean.getIsPayment().equals("")) {
            lay_payers.setVisibility(View.GONE);
            lay_payerinfo.setVisibility(View.GONE);
            txt_invoice.setText(getString(R.string.no_invoice));
        } else if (testFormInfoBean.getIsPayment().equals("0")) {
            lay_payers.setVisibility(View.GONE);
            lay_payerinfo.setVisibility(View.GONE);
            txt_invoice.setText(getString(R.string.no_invoice));
        } else if (testFormInfoBean.getIsPayment().equals("1")) {
            lay_payers.setVisibility(View.VISIBLE);
            lay_payerinfo.setVisibility(View.VISIBLE);
            txt_invoice.setText(getString(R.string.yes_invoice));

        }
        // Payment fields are filled even when their sections are hidden, so a later switch to "yes
        // invoice" reveals the loaded values.
        edit_pay_companyname.setText(testFormInfoBean.getPaymentCompanyName());//付款公司名称
        edit_pay_Companyadress.setText(testFormInfoBean.getPaymentAddress());//付款地址
        txt_payitin.setText(testFormInfoBean.getPaymentTaxpayerNo());//付款公司税号
        edit_paytel.setText(testFormInfoBean.getPaymentTel());//付款公司电话
        edit_open_bank.setText(testFormInfoBean.getPaymentOpenBank());//开户行
        edit_account_number.setText(testFormInfoBean.getPaymentBankAccount());//开户账号
        edit_invoice_address.setText(testFormInfoBean.getPaymentInvoiceSent());//开票所需地址
        // An empty or null title leaves the picker text and lay_head_report visibility unchanged.
        if (testFormInfoBean.getReportTitle() == null || testFormInfoBean.getReportTitle().equals("")) {

        } else if (testFormInfoBean.getReportTitle().equals("Same as applicant")) {
            txt_headreport.setText(getString(R.string.with_the_applicant));//报告抬头与申请人相同
            lay_head_report.setVisibility(View.GONE);
        } else if (testFormInfoBean.getReportTitle().equals("Others")) {
            txt_headreport.setText(getString(R.string.other));
            lay_head_report.setVisibility(View.VISIBLE);
            edit_company_name.setText(testFormInfoBean.getTitleOtherName());
            txt_company_address.setText(testFormInfoBean.getTitleOtherAddress());
        }
        // Coordinates are stored in the bean as strings and parsed with Double.valueOf here, so a
        // non-numeric string throws NumberFormatException. An empty or null string keeps the
        // current field value.
        if (testFormInfoBean.getAddressLatitude() != null && !testFormInfoBean.getAddressLatitude().equals("")) {
            latitude = Double.valueOf(testFormInfoBean.getAddressLatitude());
        }
        if (testFormInfoBean.getAddressLongitude() != null && !testFormInfoBean.getAddressLongitude().equals("")) {
            longitude = Double.valueOf(testFormInfoBean.getAddressLongitude());
        }
        // "Applicant" and "Payer" both hide lay_send; only "Others" shows it and fills its five
        // fields.
        if (testFormInfoBean.getReportDelivered() == null || testFormInfoBean.getReportDelivered().equals("")) {

        } else if (testFormInfoBean.getReportDelivered().equals("Applicant")) {
            txt_report_send.setText(getString(R.string.with_the_applicant));//报告寄送与申请人相同
            lay_send.setVisibility(View.GONE);
        } else if (testFormInfoBean.getReportDelivered().equals("Payer")) {
            txt_report_send.setText(getString(R.string.payer));//报告寄送与付款人相同
            lay_send.setVisibility(View.GONE);
        } else if (testFormInfoBean.getReportDelivered().equals("Others")) {
            txt_report_send.setText(getString(R.string.other));
            lay_send.setVisibility(View.VISIBLE);
            edit_othercompany_name.setText(testFormInfoBean.getDeliveredOtherCompanyName());
            txt_othercompany_address.setText(testFormInfoBean.getDeliveredOtherCompanyAddress());
            edit_othermailbox.setText(testFormInfoBean.getDeliveredOtherCompanyEmail());
            edit_otherreport_tel.setText(testFormInfoBean.getDeliveredOtherCompanyTel());
            edit_othercontacts.setText(testFormInfoBean.getDeliveredOtherCompanyContact());
        }
        // Operate status "1", "2" or "4", or the static read flag, locks every listed input and
        // picker. Any other status unlocks them, so loading a different form can switch the screen
        // between the two modes.
        if (testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2")
                || testFormInfoBean.getOperateStatus().equals("4") || OrderDetailActivity.isRead) {
            edit_companyname.setEnabled(false);
            edit_contacts.setEnabled(false);
            edit_business.setEnabled(false);
            edit_tel.setEnabled(false);
            edit_mail.setEnabled(false);
            edit_pay_companyname.setEnabled(false);
            edit_pay_Companyadress.setEnabled(false);
            txt_payitin.setEnabled(false);
            edit_paytel.setEnabled(false);
            edit_open_bank.setEnabled(false);
            edit_account_number.setEnabled(false);
            edit_invoice_address.setEnabled(false);
            txt_headreport.setEnabled(false);
            txt_report_send.setEnabled(false);
            edit_company_name.setEnabled(false);
            txt_company_address.setEnabled(false);
            edit_othercompany_name.setEnabled(false);
            txt_othercompany_address.setEnabled(false);
            edit_othermailbox.setEnabled(false);
            edit_otherreport_tel.setEnabled(false);
            edit_othercontacts.setEnabled(false);
            txt_companyadress.setEnabled(false);
            txt_exporter.setEnabled(false);
            txt_payer.setEnabled(false);
        } else {
            edit_companyname.setEnabled(true);
            edit_contacts.setEnabled(true);
            edit_business.setEnabled(true);
            edit_tel.setEnabled(true);
            edit_mail.setEnabled(true);
            edit_pay_companyname.setEnabled(true);
            edit_pay_Companyadress.setEnabled(true);
            txt_payitin.setEnabled(true);
            edit_paytel.setEnabled(true);
            edit_open_bank.setEnabled(true);
            edit_account_number.setEnabled(true);
            edit_invoice_address.setEnabled(true);
            txt_headreport.setEnabled(true);
            txt_report_send.setEnabled(true);
            edit_company_name.setEnabled(true);
            txt_company_address.setEnabled(true);
            edit_othercompany_name.setEnabled(true);
            txt_othercompany_address.setEnabled(true);
            edit_othermailbox.setEnabled(true);
            edit_otherreport_tel.setEnabled(true);
            edit_othercontacts.setEnabled(true);
            txt_companyadress.setEnabled(true);
            txt_exporter.setEnabled(true);
            txt_payer.setEnabled(true);
        }
    }

    /**
     * Layout resource that the base activity inflates for this screen.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_fcm_testing;
    }

    /**
     * Opens the history list under request code 207; the chosen form's id comes back and is loaded
     * by getuideFcmTesttFormInfo.
     */
    @OnClick(R.id.txt_revise)
    void gudieInfo() {
        Intent intent = new Intent(this, HistoryFcmTestActivity.class);
        startActivityForResult(intent, 207);
    }

    /**
     * Prefills the applicant widgets from the getters starting with "e" and the payment widgets
     * from those starting with "p". A field is overwritten only when the server value is non-null
     * and non-empty, so blank server data keeps what is already shown. Apart from the stamp, these
     * values reach the bean only when initData runs later.
     */
    private void txtimportPay(ImproterPayerInfo info) {
        if (info.getData().geteCompanyName() != null && !info.getData().geteCompanyName().equals("")) {
            edit_companyname.setText(info.getData().geteCompanyName());//公司名字
        }
        if (info.getData().geteCompanyAddress() != null && !info.getData().geteCompanyAddress().equals("")) {
            txt_companyadress.setText(info.getData().geteCompanyAddress());//公司地址
        }
        if (info.getData().geteCompanyContact() != null && !info.getData().geteCompanyContact().equals("")) {
            edit_contacts.setText(info.getData().geteCompanyContact());//联系人
        }
        if (info.getData().geteCompanyTel() != null && !info.getData().geteCompanyTel().equals("")) {
            edit_tel.setText(info.getData().geteCompanyTel());//电话
        }
        if (info.getData().geteCompanyLicenseNo() != null && !info.getData().geteCompanyLicenseNo().equals("")) {
            edit_business.setText(info.getData().geteCompanyLicenseNo());//营业执照
        }
        if (info.getData().geteCompanyEmail() != null && !info.getData().geteCompanyEmail().equals("")) {
            edit_mail.setText(info.getData().geteCompanyEmail());//邮箱
        }
        if (info.getData().getpCompanyName() != null && !info.getData().getpCompanyName().equals("")) {
            edit_pay_companyname.setText(info.getData().getpCompanyName());//付款公司名字
        }
        if (info.getData().getpTaxpayerNo() != null && !info.getData().getpTaxpayerNo().equals("")) {
            txt_payitin.setText(info.getData().getpTaxpayerNo());//税号
        }
        if (info.getData().getpCompanyAddress() != null && !info.getData().getpCompanyAddress().equals("")) {
            edit_pay_Companyadress.setText(info.getData().getpCompanyAddress());//付款地址
        }
        if (info.getData().getpCompanyTel() != null && !info.getData().getpCompanyTel().equals("")) {
            edit_paytel.setText(info.getData().getpCompanyTel());//付款电话
        }
        if (info.getData().getpOpenBank() != null && !info.getData().getpOpenBank().equals("")) {
            edit_open_bank.setText(info.getData().getpOpenBank());//开户银行
        }
        if (info.getData().getpBankAccount() != null && !info.getData().getpBankAccount().equals("")) {
            edit_account_number.setText(info.getData().getpBankAccount());//开户账号
        }
        if (info.getData().getpInvoiceSent() != null && !info.getData().getpInvoiceSent().equals("")) {
            edit_invoice_address.setText(info.getData().getpInvoiceSent());//邮寄地址
        }
        // The stamp path has no widget, so it goes straight into the bean. initData never touches
        // it, so it is still there when the bean is sent.
        if (info.getData().getcCompanyStampPath() != null && !info.getData().getcCompanyStampPath().equals("")) {
            testFormInfoBean.setStamp(info.getData().getcCompanyStampPath());//公司盖章
        }

    }

    /**
     * Fetches importer and payer defaults and passes a "success" reply to txtimportPay. Result
     * code 101004 shows the server message in an error dialog and, on confirm, sends the user to
     * LoginActivity after clearing local data. 101003 does the same at once. Any other code only
     * shows a toast. The two form loaders below handle replies the same way.
     */
    private void getimporterPayInfo() {
        JRetrofitHelper.importerPayerInfo().compose(JRxUtils.<ImproterPayerInfo>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ImproterPayerInfo>() {
                    @Override
                    public void call(ImproterPayerInfo improterPayerInfo) {
                        if (improterPayerInfo.getError().equals("success")) {// 判断发送给服务端数据是否正确
                            if (improterPayerInfo != null && !improterPayerInfo.equals("")) {
                                txtimportPay(improterPayerInfo);
                            }
                        } else {
                            if (improterPayerInfo.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(FcmsTestActivity.this, improterPayerInfo
                                        .getMessage());
                                // Clearing happens only when the user confirms the dialog, not
                                // when it is shown.
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(FcmsTestActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // Clears JDBUtils storage and shared preferences and
                                        // disconnects the RongIM client before this activity
                                        // finishes, so none of that session data is left behind.
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(FcmsTestActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (improterPayerInfo.getResultCode().equals("101003")) {
                                Intent intent = new Intent(FcmsTestActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(FcmsTestActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(improterPayerInfo.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + improterPayerInfo.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Here a thrown request failure is only logged; the form keeps whatever it
                        // already shows.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    /**
     * Loads a saved form by id. On success the response's data replaces testFormInfoBean as a
     * whole, and initview refreshes every widget and the read-only state.
     */
    private void getSelectTestForm(String testFormId) {
        JRetrofitHelper.queryTestFcmsEuById(testFormId).
                compose(JRxUtils.<TestFormInfoBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TestFormInfoBean>() {
                    @Override
                    public void call(TestFormInfoBean orderList) {
                        if (orderList.getError().equals("success")) {// 判断发送给服务端数据是否正确
                            testFormInfoBean = orderList.getData();
                            initview();
                        } else {
                            if (orderList.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(FcmsTestActivity.this, orderList.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(FcmsTestActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(FcmsTestActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (orderList.getResultCode().equals("101003")) {
                                Intent intent = new Intent(FcmsTestActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(FcmsTestActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(orderList.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + orderList.getResultCode());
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
     * Offers two report-title choices with the first preselected, whatever the picker currently
     * shows; flag 0 tells showtDialog to update lay_head_report.
     */
    @OnClick(R.id.txt_headreport)
    void headreport() {
        //文本选择框
        ArrayList<InspectionLabelBean> list = new ArrayList<>();
        ArrayList list1 = new ArrayList<>();
        list1.add(getString(R.string.with_the_applicant));
        list1.add(getString(R.string.other));
        for (int i = 0; i < list1.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(list1.get(i).toString());
            // Only the first entry starts flagged, so the sheet always opens on "with the
            // applicant" rather than on the current choice.
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            list.add(inspectionLabelBean);

        }
        showtDialog(list, txt_headreport, 0);
    }

    /**
     * Same as headreport but with a third "payer" option; flag 1 makes showtDialog update lay_send
     * instead.
     */
    @OnClick(R.id.txt_report_send)
    void sendreport() {//报告寄送
        //文本选择框
        ArrayList<InspectionLabelBean> list = new ArrayList<>();
        ArrayList list1 = new ArrayList<>();
        list1.add(getString(R.string.with_the_applicant));
        list1.add(getString(R.string.payer));
        list1.add(getString(R.string.other));
        for (int i = 0; i < list1.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(list1.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            list.add(inspectionLabelBean);

        }
        showtDialog(list, txt_report_send, 1);
    }

    /**
     * Shows the options as checkboxes in a bottom sheet. Finish writes the first flagged label
     * into textView and then sets section visibility from the resulting text; cancel closes the
     * sheet and changes nothing. For example, choosing "other" from sendreport sets
     * txt_report_send to R.string.other, which makes lay_send VISIBLE.
     */
    private void showtDialog(final ArrayList<InspectionLabelBean> inspectionLabelBeans, final TextView textView, final int flag) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_inspection, null);
        View txt_cancle = ButterKnife.findById(root, R.id.txt_cancle);
        txt_cancle.setTag(dialog);
        View txt_finish = ButterKnife.findById(root, R.id.txt_finish);
        txt_finish.setTag(dialog);
        LinearLayout lay_label = ButterKnife.findById(root, R.id.lay_label);
        addViews(inspectionLabelBeans, lay_label);
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user unchecked every option, no label matches and the picker text stays
                // as it was.
                for (int i = 0; i < inspectionLabelBeans.size(); i++) {
                    if (inspectionLabelBeans.get(i).isFlag()) {
                        textView.setText(inspectionLabelBeans.get(i).getLbael());//赋值
                        break;
                    }
                }

                // Visibility is worked out again from the picker text rather than from the option
                // picked, so it also stays right when nothing was chosen.
                if (flag == 0) {
                    if (txt_headreport.getText().toString().equals(getString(R.string.other))) {
                        lay_head_report.setVisibility(View.VISIBLE);
                    } else {
                        lay_head_report.setVisibility(View.GONE);
                    }
                } else {
                    if (txt_report_send.getText().toString().equals(getString(R.string.other))) {
                        lay_send.setVisibility(View.VISIBLE);
                    } else {
                        lay_send.setVisibility(View.GONE);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }


    /**
     * Rebuilds one checkbox row per bean, checked where the bean is flagged. Checking a box makes
     * it the only flagged bean and rebuilds the rows; unchecking clears just that bean, which can
     * leave none selected. The beans, not the views, hold the state that showtDialog reads.
     */
    private void addViews(final ArrayList<InspectionLabelBean> beans, final LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            // A final copy of the index so the click listener can reach this row's bean.
            final int postion = i;
            View v = LayoutInflater.from(this).inflate(R.layout.list_dialog_label, null);
            final CheckBox cb_label = (CheckBox) v.findViewById(R.id.cb_label);
            cb_label.setText(beans.get(i).getLbael());
            if (beans.get(i).isFlag()) {
                cb_label.setChecked(true);
            }
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        beans.get(postion).setFlag(true);
                        for (int i = 0; i < beans.size(); i++) {
                            // The empty branch keeps the clicked bean flagged and clears every
                            // other one. For example, with flags [A true, B false, C false],
                            // checking C gives [false, false, true].
                            if (i == postion && beans.get(i).isFlag()) {

                            } else {
                                beans.get(i).setFlag(false);
                            }
                        }
                        // The other rows' checkboxes are not updated directly, so the whole list
                        // is rebuilt from the beans to show a single check.
                        addViews(beans, linearLayout);
                    } else {
                        cb_label.setChecked(false);
                        beans.get(postion).setFlag(false);
                    }
                }
            });
            linearLayout.addView(v);
        }

    }

    /**
     * Loads a form picked from history through the import query. It replaces the bean, including
     * its operate status, so initview may lock or unlock the screen to match the imported form.
     */
    private void getuideFcmTesttFormInfo(String testFormId) {
        JRetrofitHelper.queryImportTestFcmsEuById(testFormId).
                compose(JRxUtils.<TestFormInfoBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TestFormInfoBean>() {
                    @Override
                    public void call(TestFormInfoBean orderList) {
                        if (orderList.getError().equals("success")) {// 判断发送给服务端数据是否正确
                            testFormInfoBean = orderList.getData();
                            initview();
                        } else {
                            if (orderList.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(FcmsTestActivity.this, orderList.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(FcmsTestActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(FcmsTestActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (orderList.getResultCode().equals("101003")) {
                                Intent intent = new Intent(FcmsTestActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(FcmsTestActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(orderList.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + orderList.getResultCode());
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
     * An empty email is allowed; a non-empty one must pass RexUtisl.checkEmail, or a toast is
     * shown and nothing is sent.
     */
    @OnClick(R.id.btn_next)
    void next() {
        if (!edit_mail.getText().toString().equals("")) {
            if (!RexUtisl.checkEmail(edit_mail.getText().toString())) {
                JToastUtils.show(getString(R.string.enter_email));
                return;
            }
        }
        // Must run before the bean is attached, so the values currently in the widgets go to
        // FcmsSampleActivity. Its reply arrives under request code 200.
        initData();
        Intent intent = new Intent(this, FcmsSampleActivity.class);
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("testFcmsEuBean", testFcmsEuBean);
        intent.putExtra("testSampleList", (Serializable) testSampleList);
        intent.putExtra("MoreMaterialLis", (Serializable) testFormMoreMaterialListBeanList);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        startActivityForResult(intent, 200);
    }

    /**
     * Flag 1 is passed to MyPayerActivity; the chosen payer comes back as "dataBean" under request
     * code 202.
     */
    @OnClick(R.id.txt_payer)
    void checkPay() {
        Intent intent = new Intent(this, MyPayerActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 202);
    }

    /**
     * Uses RadioDialog for the invoice choice, with "yes" preselected. txt_invoice is handed to
     * the dialog, and initData later reads the choice back from that view's text.
     */
    @OnClick(R.id.txt_invoice)
    void havereport() {
        //文本选择框
        ArrayList<InspectionLabelBean> list = new ArrayList<>();
        ArrayList list1 = new ArrayList<>();
        list1.add(getString(R.string.yes_invoice));
        list1.add(getString(R.string.no_invoice));
        for (int i = 0; i < list1.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(list1.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            list.add(inspectionLabelBean);
        }
        RadioDialog.getInstance().showtDialog(this, list, txt_invoice);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String flag) {
                // Any label other than yes_invoice, including no_invoice, hides both payer
                // sections.
                if (flag.equals(getString(R.string.yes_invoice))) {
                    lay_payers.setVisibility(View.VISIBLE);
                    lay_payerinfo.setVisibility(View.VISIBLE);
                } else {
                    lay_payers.setVisibility(View.GONE);
                    lay_payerinfo.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Flag 1 is passed to ExporterListActivity; the chosen exporter comes back as "dataBean" under
     * request code 203.
     */
    @OnClick(R.id.txt_exporter)
    void checkexporter() {
        Intent intent = new Intent(this, ExporterListActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 203);
    }

    /**
     * Handles each request code in its own branch, and every branch needs non-null data, so a
     * picker closed without returning data changes nothing. Missing double extras default to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applicant address pick: sets the address text and stores both coordinates in the bean as
        // strings, which initview parses again later.
        if (requestCode == 999 && data != null) {
            String address = data.getStringExtra("address");
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            txt_companyadress.setText(address);
            testFormInfoBean.setAddressLongitude(String.valueOf(longitude));
            testFormInfoBean.setAddressLatitude(String.valueOf(latitude));
        } else if (requestCode == 888 && data != null) {
            String address = data.getStringExtra("address");
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            edit_pay_Companyadress.setText(address);
        } else if (requestCode == 200 && data != null) {
            testFormInfoBean = (TestFormInfoBean.DataBean) data.getSerializableExtra("testFormInfoBean");
            testSampleList = (List<TestFormInfoBean.DataBean.ItemListBean>) data.getSerializableExtra("testSampleList");
            testFcmsEuBean = (TestFcmsEuBean) data.getSerializableExtra("testFcmsEuBean");
            testFormMoreMaterialListBeanList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) data.getSerializableExtra("MoreMaterialLis");
            otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean>) data.getSerializableExtra("otherArrayBeans");
        } else if (requestCode == 202 && data != null) {
            GetMyPayerBean.DataBean dataBean = (GetMyPayerBean.DataBean) data.getSerializableExtra("dataBean");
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
            ExportInfoBean.DataBean dataBean = (ExportInfoBean.DataBean) data.getSerializableExtra("dataBean");
            if (dataBean != null && !dataBean.equals("")) {
                edit_companyname.setText(dataBean.getCompanyName());
                txt_companyadress.setText(dataBean.getCompanyAddress());
                edit_contacts.setText(dataBean.getCompanyContact());
                edit_tel.setText(dataBean.getCompanyTel());
                edit_business.setText(dataBean.getCompanyLicenseNo());
                edit_mail.setText(dataBean.getCompanyEmail());
            }
        } else if (requestCode == 207 && data != null) {
            testFormId = data.getStringExtra("testFormId");
            if (testFormId != null && !testFormId.equals("")) {
                getuideFcmTesttFormInfo(testFormId);
            }
        }
    }

    @OnClick({R.id.txt_payAdress})
    void payAdress() {
    }

    @OnClick({R.id.txt_selectorAddress})
    void selectorAddress() {
    }

    /**
     * If the GPS provider is off, shows a dialog whose confirm button opens location settings with
     * request code 1000. Otherwise it needs fine or coarse permission, returning silently if both
     * are denied, and registers locationListener for updates from both the GPS and network
     * providers.
     */
    public void initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mManager = locationManager;
        //  判断GPS是否正常启动
        if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("温馨提示");
            dialog.setMessage(getResources().getString(R.string.gps_no_open_hint));
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 返回开启GPS导航设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1000);

                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.show();
        } else {
            // Returns only when both permissions are denied; either one alone is enough to go on.
            // No permission request is made here.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                return;
            }
            // The minimum interval is 1000 ms and the minimum distance 0 m. Both providers feed
            // the same listener, so the latitude and longitude fields hold whichever fix was
            // accepted last.
            locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
            locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
        }
    }

    /**
     * Passes each new fix to updateGPSInfo. When a provider is switched on, it reads that
     * provider's last known location from mManager to get a fix before fresh updates arrive.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateGPSInfo(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            if ((ActivityCompat.checkSelfPermission(FcmsTestActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(FcmsTestActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                return;
            }
            // mManager is set in initGPS before this listener is registered, so it is available
            // when these callbacks come through that registration.
            updateGPSInfo(mManager.getLastKnownLocation(provider));
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Ignores a null location or a longitude of exactly 0, which keeps the previous coordinates.
     * For example, a fix at longitude 0.0 and latitude 30.0 is dropped. Accepted values go into
     * the fields only, not into the bean.
     */
    private void updateGPSInfo(Location location) {
        if (location != null) {
            if (location.getLongitude() != 0) {
                mLocation = location;
                longitude = mLocation.getLongitude();
                latitude = mLocation.getLatitude();
            }
        }
    }

    /**
     * Request code passed to requestPermissions in showGPSContacts.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求

    /**
     * Returns false only when the GPS provider is off, after opening location settings with
     * PRIVATE_CODE. On API 23 and later it checks only fine location and, if that is missing,
     * requests all of LOCATIONGPS; it returns true even though no location has been read yet.
     * Older versions have no runtime permissions, so it reads the location directly.
     */
    public boolean showGPSContacts() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (Build.VERSION.SDK_INT >= 23) {
                int checkPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    getLocation();
                }
            } else {
                getLocation();
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
            return false;
        }
        return true;
    }

    /**
     * Reads a single last known location, without registering for updates, from the best enabled
     * provider for fine accuracy at low power with cost allowed, and passes it to updateGPSInfo.
     */
    private void getLocation() {

        LocationManager locationManager;
        String contextService = Context.LOCATION_SERVICE;
        locationManager = (LocationManager) getSystemService(contextService);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // The true argument limits the choice to providers that are currently enabled.
        String provider = locationManager.getBestProvider(criteria, true);

        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        updateGPSInfo(location);
    }

    /**
     * Collects the widgets into the bean and returns it with RESULT_OK, then finishes without
     * calling super. Only the bean is returned, not the carried lists.
     */
    @Override
    public void onBackPressed() {
        initData();
        Intent intent = new Intent();
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
