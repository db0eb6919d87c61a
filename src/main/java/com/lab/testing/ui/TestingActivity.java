/*
 * Drives the first screen of a test application form: applicant company, invoice payer, report
 * title and report delivery. Started with a testFormId, it loads that form from the server and
 * paints it into the inputs through initview; without one, it prefills applicant and payer inputs
 * from the importer/payer endpoint. testFormInfoBean is the shared state: network responses and
 * returning screens replace it, initview copies it into views, and initData copies views back just
 * before next hands it, with the sample and attachment lists, to TestingSampleActivity. Picker
 * screens and bottom-sheet dialogs write choices straight into inputs, while location helpers
 * maintain latitude and longitude.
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

public class TestingActivity extends JBaseHeaderActivity {

    /**
     * These three recipient inputs, like the other-company name and address, only matter when
     * report delivery is Others: initData reads them and initview fills them only in that branch.
     */
    @BindView(R.id.edit_othermailbox)
    EditText edit_othermailbox;//其他接收人邮箱

    @BindView(R.id.edit_othercontacts)
    EditText edit_othercontacts;//其他接受人联系人

    @BindView(R.id.edit_otherreport_tel)
    EditText edit_otherreport_tel;//其他接收人电话

    /**
     * Opens the report title picker with two choices, Same as applicant and Other. The first entry
     * is always pre-ticked, whatever txt_headreport currently shows, and flag 0 tells showtDialog
     * to toggle lay_head_report afterwards.
     */
    @OnClick(R.id.txt_headreport)
    void headreport() {
        ArrayList<InspectionLabelBean> inspectionLabelBeans = new ArrayList<InspectionLabelBean>();
        ArrayList<String> labels = new ArrayList<String>();
        labels.add(getString(R.string.with_the_applicant));
        labels.add(getString(R.string.other));
        // One bean per label; index 0 gets flag true and the rest false, so exactly one option
        // starts selected.
        for (int i = 0; i < labels.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labels.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            inspectionLabelBeans.add(inspectionLabelBean);
        }

        showtDialog(inspectionLabelBeans, txt_headreport, 0);
    }

    /**
     * Opens the report delivery picker with Applicant, Payer and Other; as with the title picker
     * the first option starts ticked, and flag 1 makes showtDialog toggle lay_send instead of
     * lay_head_report.
     */
    @OnClick(R.id.txt_report_send)
    void sendreport() {
        ArrayList<InspectionLabelBean> inspectionLabelBeans = new ArrayList<InspectionLabelBean>();
        ArrayList<String> labels = new ArrayList<String>();
        labels.add(getString(R.string.with_the_applicant));
        labels.add(getString(R.string.payer));
        labels.add(getString(R.string.other));
        for (int i = 0; i < labels.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labels.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            inspectionLabelBeans.add(inspectionLabelBean);
        }

        showtDialog(inspectionLabelBeans, txt_report_send, 1);
    }

    /**
     * 测试样品列表
     */
    private List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean> testSampleList = new ArrayList<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>();

    private RecyclerView recyclerView;

    /**
     * 公司名称
     */
    @BindView(R.id.edit_companyname)
    EditText edit_companyname;

    /**
     * 公司地址
     */
    @BindView(R.id.txt_companyadress)
    EditText txt_companyadress;

    /**
     * 联系人
     */
    @BindView(R.id.edit_contacts)
    EditText edit_contacts;

    /**
     * 营业证号
     */
    @BindView(R.id.edit_business)
    EditText edit_business;

    /**
     * 电话号码
     */
    @BindView(R.id.edit_tel)
    EditText edit_tel;

    /**
     * 邮箱
     */
    @BindView(R.id.edit_mail)
    EditText edit_mail;

    /**
     * 是否需要开发票
     */
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;

    /**
     * Attachment entries carried with the form; like testSampleList it is sent to
     * TestingSampleActivity in next and replaced from the result of request 200, so changes made
     * on that screen are kept when the user comes back.
     */
    private List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeans = new ArrayList<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean>();

    /**
     * 付款公司名称
     */
    @BindView(R.id.edit_pay_companyname)
    EditText edit_pay_companyname;

    /**
     * 付款公司地址
     */
    @BindView(R.id.edit_pay_Companyadress)
    EditText edit_pay_Companyadress;

    /**
     * 纳税人识别号
     */
    @BindView(R.id.txt_payitin)
    EditText txt_payitin;

    /**
     * 电话号码
     */
    @BindView(R.id.edit_paytel)
    EditText edit_paytel;

    /**
     * 开户行
     */
    @BindView(R.id.edit_open_bank)
    EditText edit_open_bank;

    /**
     * 银行账号
     */
    @BindView(R.id.edit_account_number)
    EditText edit_account_number;

    /**
     * 寄送地址
     */
    @BindView(R.id.edit_invoice_address)
    EditText edit_invoice_address;

    /**
     * 需要付款的布局
     */
    @BindView(R.id.lay_payers)
    LinearLayout lay_payers;

    /**
     * Shown and hidden together with lay_payers whenever the invoice choice changes, both in
     * initview and in the finish callback of havereport.
     */
    @BindView(R.id.lay_payerinfo)
    LinearLayout lay_payerinfo;

    /**
     * 抬头
     */
    @BindView(R.id.txt_headreport)
    TextView txt_headreport;

    /**
     * 其他公司名称
     */
    @BindView(R.id.edit_othercompany_name)
    EditText edit_othercompany_name;

    /**
     * 其他公司地址
     */
    @BindView(R.id.txt_othercompany_address)
    EditText txt_othercompany_address;

    /**
     * 寄送
     */
    @BindView(R.id.txt_report_send)
    TextView txt_report_send;

    /**
     * 其他抬头名称
     */
    @BindView(R.id.edit_company_name)
    EditText edit_company_name;

    /**
     * 其他抬头公司地址地址
     */
    @BindView(R.id.txt_company_address)
    EditText txt_company_address;

    /**
     * 抬头布局
     */
    @BindView(R.id.lay_head_report)
    LinearLayout lay_head_report;

    /**
     * Holds the other-recipient inputs; it is visible only when report delivery is Other, as set
     * by initview and by the finish handler in showtDialog.
     */
    @BindView(R.id.lay_send)
    LinearLayout lay_send;

    /**
     * 出口商
     */
    @BindView(R.id.txt_exporter)
    TextView txt_exporter;

    /**
     * 付款人
     */
    @BindView(R.id.txt_payer)
    TextView txt_payer;

    /**
     * 导入历史
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 测试单对象
     */
    private TestFormInfoBean.DataBean testFormInfoBean = new TestFormInfoBean.DataBean();

    /**
     * 测试单id
     */
    private String testFormId = "";

    /**
     * Sets up the title bar, registers the activity with FinishActivityManager, then picks how to
     * fill the form: an existing form id loads that form, no id pulls default importer and payer
     * data instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * 影藏返回箭头
         */
        super.onCreate(savedInstanceState);
        // The navigation icon is cleared first and replaced below with ic_back; its listener only
        // calls closeKeyboard.
        clearNavigationIcon();
        //设置标题
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.detection_application_form);
        //箭头图标（下拉时显示）
        setTitleArrowVisible(false);
        setTitleClickListener(null);

        //设置控件的可见性
        setActionBarVisible(true);//设置顶部是否可见

        //背景
        setStatusBarBackgroundAlpha(1f);//设置状态栏背景颜色透明度 0.0f为完全透明 1.0f为完全不透明
        setActionBarBackgroundAlpha(0);//设置ActionBar背景颜色透明度 0.0f为完全透明 1.0f为完全不透明

        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(TestingActivity.this);
            }
        });
        // The import-history link is shown by default; initview hides it again when the loaded
        // form is locked.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.import_history));
        // A ColorStateList rather than a single color, so the link's text color can follow the
        // view's state.
        ColorStateList csl = (ColorStateList) getBaseContext().getResources().getColorStateList(R.color.history);
        txt_revise.setTextColor(csl);

        /**
         * 加入到Activity到活动管理器
         */
        FinishActivityManager.getManager().addActivity(TestingActivity.this);
        // getStringExtra returns null when the extra is absent, so both null and an empty id mean
        // a new form and take the import branch.
        testFormId = getIntent().getStringExtra("testFormId");
        if (testFormId != null && !testFormId.equals("")) {
            getSelectTestForm(testFormId);
        } else {
            getimporterPayInfo();
        }
        // isRead is a static flag on OrderDetailActivity shared across screens; it is reset here
        // unless the caller passed IS_READ_KEY, so without that extra only OperateStatus can lock
        // the inputs in initview.
        if (!getIntent().hasExtra(InspectActivity.IS_READ_KEY)) {
            OrderDetailActivity.isRead = false;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //公司名称
        testFormInfoBean.setCompanyName(edit_companyname.getText().toString());
        //公司地址
        testFormInfoBean.setCompanyAddress(txt_companyadress.getText().toString());
        //联系人
        testFormInfoBean.setCompanyContact(edit_contacts.getText().toString());
        //营业证号
        testFormInfoBean.setCompanyLicenseNo(edit_business.getText().toString());
        //电话
        testFormInfoBean.setCompanyTel(edit_tel.getText().toString());
        //邮箱
        testFormInfoBean.setCompanyEmail(edit_mail.getText().toString());

        // Maps the displayed invoice label back to the server code: no_invoice becomes 0 and
        // yes_invoice becomes 1. Any other text leaves the bean's existing isPayment unchanged.
        if (txt_invoice.getText().toString().equals(getString(R.string.no_invoice))) {
            testFormInfoBean.setIsPayment("0");
        } else if (txt_invoice.getText().toString().equals(getString(R.string.yes_invoice))) {
            testFormInfoBean.setIsPayment("1");
        }

        // Payment details are copied only when isPayment is 1; with 0 the bean keeps whatever
        // payment values it already held, for example from a form loaded by id.
        if (testFormInfoBean.getIsPayment() != null && testFormInfoBean.getIsPayment().equals("1")) {

            testFormInfoBean.setPaymentCompanyName(edit_pay_companyname.getText().toString());

            testFormInfoBean.setPaymentAddress(edit_pay_Companyadress.getText().toString());

            testFormInfoBean.setPaymentTaxpayerNo(txt_payitin.getText().toString());

            testFormInfoBean.setPaymentTel(edit_paytel.getText().toString());

            testFormInfoBean.setPaymentOpenBank(edit_open_bank.getText().toString());

            testFormInfoBean.setPaymentBankAccount(edit_account_number.getText().toString());

            testFormInfoBean.setPaymentInvoiceSent(edit_invoice_address.getText().toString());

        }

        //抬头
        if (txt_headreport.getText().toString().equals(getString(R.string.with_the_applicant))) {
            // The title is stored as a fixed English code, Same as applicant or Others, which
            // initview compares against when reading it back; the alternate name and address are
            // written only for Others.
            testFormInfoBean.setReportTitle("Same as applicant");
        } else if (txt_headreport.getText().toString().equals(getString(R.string.other))) {
            testFormInfoBean.setReportTitle("Others");
            //其他抬头公司名称
            testFormInfoBean.setTitleOtherName(edit_company_name.getText().toString());
            //其他公司抬头地址
            testFormInfoBean.setTitleOtherAddress(txt_company_address.getText().toString());
        }

        //测试报告发送方式
        if (txt_report_send.getText().toString().equals(getString(R.string.with_the_applicant))) {
            // Delivery codes are Applicant, Payer or Others, and initview maps the same three
            // codes back to labels, so both sides must change together. Only Others copies the
            // five other-recipient inputs.
            testFormInfoBean.setReportDelivered("Applicant");
        } else if (txt_report_send.getText().toString().equals(getString(R.string.payer))) {
            testFormInfoBean.setReportDelivered("Payer");
        } else if (txt_report_send.getText().toString().equals(getString(R.string.other))) {
            testFormInfoBean.setReportDelivered("Others");
            //其他接收方式公司名称
            testFormInfoBean.setDeliveredOtherCompanyName(edit_othercompany_name.getText().toString());
            //其他公司地址
            testFormInfoBean.setDeliveredOtherCompanyAddress(txt_othercompany_address.getText().toString());
            //其他公司邮箱
            testFormInfoBean.setDeliveredOtherCompanyEmail(edit_othermailbox.getText().toString());
            //其他公司电话
            testFormInfoBean.setDeliveredOtherCompanyTel(edit_otherreport_tel.getText().toString());
            //其他公司联系人
            testFormInfoBean.setDeliveredOtherCompanyContact(edit_othercontacts.getText().toString());
        }
    }

    /**
     * 初始化页面数据
     */
    private void initview() {

        // Reverse of initData: fills every input from testFormInfoBean after a form is loaded by
        // id or imported from history, then locks or unlocks the inputs.
        edit_companyname.setText(testFormInfoBean.getCompanyName());

        txt_companyadress.setText(testFormInfoBean.getCompanyAddress());

        edit_contacts.setText(testFormInfoBean.getCompanyContact());

        edit_business.setText(testFormInfoBean.getCompanyLicenseNo());

        edit_tel.setText(testFormInfoBean.getCompanyTel());

        edit_mail.setText(testFormInfoBean.getCompanyEmail());

        // A missing or empty isPayment is treated like 0: payer layouts hidden and the invoice
        // label set to no_invoice. A value other than 0 or 1 leaves both the layouts and the label
        // as they were.
        if (testFormInfoBean.getIsPayment() == null || testFormInfoBean.getIsPayment().equals("")) {
            lay_payers.setVisibility(View.GONE);
            lay_payerinfo.setVisibility(View.GONE);
            txt_invoice.setText(getString(R.string.no_invoice));
        } else {
            if (testFormInfoBean.getIsPayment().equals("0")) {
                lay_payers.setVisibility(View.GONE);
                lay_payerinfo.setVisibility(View.GONE);
                txt_invoice.setText(getString(R.string.no_invoice));
            } else if (testFormInfoBean.getIsPayment().equals("1")) {
                lay_payers.setVisibility(View.VISIBLE);
                lay_payerinfo.setVisibility(View.VISIBLE);
                txt_invoice.setText(getString(R.string.yes_invoice));
            }
        }

        // Payment inputs are filled even while the payer layouts stay hidden, so choosing
        // yes_invoice later shows the stored values.
        edit_pay_companyname.setText(testFormInfoBean.getPaymentCompanyName());

        edit_pay_Companyadress.setText(testFormInfoBean.getPaymentAddress());

        txt_payitin.setText(testFormInfoBean.getPaymentTaxpayerNo());

        edit_paytel.setText(testFormInfoBean.getPaymentTel());

        edit_open_bank.setText(testFormInfoBean.getPaymentOpenBank());

        edit_account_number.setText(testFormInfoBean.getPaymentBankAccount());

        edit_invoice_address.setText(testFormInfoBean.getPaymentInvoiceSent());


        // An empty or unrecognised report title leaves txt_headreport and lay_head_report as they
        // were.
        if (testFormInfoBean.getReportTitle() != null && !testFormInfoBean.getReportTitle().equals("")) {
            if (testFormInfoBean.getReportTitle().equals("Same as applicant")) {
                txt_headreport.setText(getString(R.string.with_the_applicant));
                lay_head_report.setVisibility(View.GONE);
            } else if (testFormInfoBean.getReportTitle().equals("Others")) {
                txt_headreport.setText(getString(R.string.other));
                lay_head_report.setVisibility(View.VISIBLE);
                edit_company_name.setText(testFormInfoBean.getTitleOtherName());
                txt_company_address.setText(testFormInfoBean.getTitleOtherAddress());
            }
        }

        // Coordinates are stored as strings; Double.valueOf throws NumberFormatException on
        // non-numeric text, so a stored value must be numeric, while null and empty are skipped
        // and keep the current field.
        if (testFormInfoBean.getAddressLatitude() != null && !testFormInfoBean.getAddressLatitude().equals("")) {
            latitude = Double.valueOf(testFormInfoBean.getAddressLatitude());
        }

        if (testFormInfoBean.getAddressLongitude() != null && !testFormInfoBean.getAddressLongitude().equals("")) {
            longitude = Double.valueOf(testFormInfoBean.getAddressLongitude());
        }

        //测试报告发送方式
        if (testFormInfoBean.getReportDelivered() != null && !testFormInfoBean.getReportDelivered().equals("")) {
            // Same scheme as the title: Applicant and Payer hide lay_send, Others shows it and
            // fills the five recipient inputs from the bean.
            if (testFormInfoBean.getReportDelivered().equals("Applicant")) {
                txt_report_send.setText(getString(R.string.with_the_applicant));
                lay_send.setVisibility(View.GONE);
            } else if (testFormInfoBean.getReportDelivered().equals("Payer")) {
                txt_report_send.setText(getString(R.string.payer));
                lay_send.setVisibility(View.GONE);
            } else if (testFormInfoBean.getReportDelivered().equals("Others")) {
                txt_report_send.setText(getString(R.string.other));
                lay_send.setVisibility(View.VISIBLE);
                //其他接收方式公司名称
                edit_othercompany_name.setText(testFormInfoBean.getDeliveredOtherCompanyName());
                //其他公司地址
                txt_othercompany_address.setText(testFormInfoBean.getDeliveredOtherCompanyAddress());
                //其他公司邮箱
                edit_othermailbox.setText(testFormInfoBean.getDeliveredOtherCompanyEmail());
                //其他公司电话
                edit_otherreport_tel.setText(testFormInfoBean.getDeliveredOtherCompanyTel());
                //其他公司联系人
                edit_othercontacts.setText(testFormInfoBean.getDeliveredOtherCompanyContact());

            }
        }

        // Locks the form when OperateStatus is 1, 2 or 4, or when OrderDetailActivity.isRead is
        // set; because the null check comes first, isRead is only consulted when OperateStatus is
        // non-null. Locking disables every input and picker link and hides the history link.
        if (testFormInfoBean.getOperateStatus() != null && (testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2") || testFormInfoBean.getOperateStatus().equals("4") || OrderDetailActivity.isRead)) {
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

            //获取位置
            txt_companyadress.setEnabled(false);
            // txt_exporter and txt_payer are the picker links; a disabled view receives no click,
            // so checkexporter and checkPay cannot open.
            txt_exporter.setEnabled(false);
            txt_payer.setEnabled(false);
            txt_invoice.setEnabled(false);
            txt_revise.setVisibility(View.GONE);
        } else {
            // Mirrors the locked branch view for view; a view added to one list has to be added to
            // the other so both states cover the same inputs.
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

            //获取位置
            txt_companyadress.setEnabled(true);
            txt_exporter.setEnabled(true);
            txt_payer.setEnabled(true);
            txt_invoice.setEnabled(true);
            txt_revise.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 导入出口商和付款公司信息
     */
    private void txtimportPay(ImproterPayerInfo parserImproterPayer) {

        /**
         * 公司名称
         */
        if (parserImproterPayer.getData().geteCompanyName() != null && !parserImproterPayer.getData().geteCompanyName().equals("")) {
            // Each imported value is applied only when non-null and non-empty, so a blank server
            // field leaves the current input text in place.
            edit_companyname.setText(parserImproterPayer.getData().geteCompanyName());
        }

        /**
         * 公司地址
         */
        if (parserImproterPayer.getData().geteCompanyAddress() != null && !parserImproterPayer.getData().geteCompanyAddress().equals("")) {
            txt_companyadress.setText(parserImproterPayer.getData().geteCompanyAddress());
        }

        /**
         * 联系人
         */
        if (parserImproterPayer.getData().geteCompanyContact() != null && !parserImproterPayer.getData().geteCompanyContact().equals("")) {
            edit_contacts.setText(parserImproterPayer.getData().geteCompanyContact());
        }

        /**
         * 电话
         */
        if (parserImproterPayer.getData().geteCompanyTel() != null && !parserImproterPayer.getData().geteCompanyTel().equals("")) {
            edit_tel.setText(parserImproterPayer.getData().geteCompanyTel());
        }

        /**
         * 营业证号
         */
        if (parserImproterPayer.getData().geteCompanyLicenseNo() != null && !parserImproterPayer.getData().geteCompanyLicenseNo().equals("")) {
            edit_business.setText(parserImproterPayer.getData().geteCompanyLicenseNo());
        }

        /**
         * 邮箱
         */
        if (parserImproterPayer.getData().geteCompanyEmail() != null && !parserImproterPayer.getData().geteCompanyEmail().equals("")) {
            edit_mail.setText(parserImproterPayer.getData().geteCompanyEmail());
        }

        /**
         * 付款公司名称
         */
        if (parserImproterPayer.getData().getpCompanyName() != null && !parserImproterPayer.getData().getpCompanyName().equals("")) {
            // The payment inputs follow with the same skip-if-blank rule, filled even if the payer
            // layouts are currently hidden.
            edit_pay_companyname.setText(parserImproterPayer.getData().getpCompanyName());
        }

        /**
         * 纳税人识别号
         */
        if (parserImproterPayer.getData().getpTaxpayerNo() != null && !parserImproterPayer.getData().getpTaxpayerNo().equals("")) {
            txt_payitin.setText(parserImproterPayer.getData().getpTaxpayerNo());
        }

        /**
         * 付款公司地址
         */
        if (parserImproterPayer.getData().getpCompanyAddress() != null && !parserImproterPayer.getData().getpCompanyAddress().equals("")) {
            edit_pay_Companyadress.setText(parserImproterPayer.getData().getpCompanyAddress());
        }

        /**
         * 付款人联系方式
         */
        if (parserImproterPayer.getData().getpCompanyTel() != null && !parserImproterPayer.getData().getpCompanyTel().equals("")) {
            edit_paytel.setText(parserImproterPayer.getData().getpCompanyTel());
        }

        /**
         * 开户行
         */
        if (parserImproterPayer.getData().getpOpenBank() != null && !parserImproterPayer.getData().getpOpenBank().equals("")) {
            edit_open_bank.setText(parserImproterPayer.getData().getpOpenBank());
        }

        /**
         * 银行账号
         */
        if (parserImproterPayer.getData().getpBankAccount() != null && !parserImproterPayer.getData().getpBankAccount().equals("")) {
            edit_account_number.setText(parserImproterPayer.getData().getpBankAccount());
        }

        /**
         * 发票寄送
         */
        if (parserImproterPayer.getData().getpInvoiceSent() != null && !parserImproterPayer.getData().getpInvoiceSent().equals("")) {
            edit_invoice_address.setText(parserImproterPayer.getData().getpInvoiceSent());
        }

        // The stamp path has no view; it is stored straight on testFormInfoBean, so it travels
        // with the bean when next sends it on.
        if (parserImproterPayer.getData().getcCompanyStampPath() != null && !parserImproterPayer.getData().getcCompanyStampPath().equals("")) {
            testFormInfoBean.setStamp(parserImproterPayer.getData().getcCompanyStampPath());
        }
    }

    /**
     * 获取导入信息
     */
    private void getimporterPayInfo() {
        // Fetches the importer/payer defaults used to prefill a new form; only the success
        // callback touches the inputs.
        JRetrofitHelper.importerPayerInfo()
                .compose(JRxUtils.rxRetrofitHelper(TestingActivity.this, null, "请求失败"))
                .subscribe(new Action1<ImproterPayerInfo>() {
                    @Override
                    public void call(ImproterPayerInfo parserImproterPayer) {
                        // A response counts as successful only when its error field equals
                        // success; the data is read only in that case.
                        if (parserImproterPayer.getError().equals("success")) {
                            if (parserImproterPayer != null && !parserImproterPayer.equals("")) {
                                /**
                                 * 导入数据
                                 */
                                txtimportPay(parserImproterPayer);
                            }
                        } else {
                            /**
                             * 出现异常，Token存在问题
                             */
                            if (parserImproterPayer.getResultCode().equals("101004")) {
                                // Result code 101004 shows an error dialog and logs out only after
                                // the user confirms; 101003 performs the same logout at once; any
                                // other code just shows the server message as a toast.
                                RadioDialog.getInstance().showErrorDialog(TestingActivity.this, parserImproterPayer.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout sequence: open LoginActivity, clear the local
                                        // database and shared preferences, disconnect from RongIM,
                                        // then finish this screen. The same steps repeat in every
                                        // response handler of this activity.
                                        Intent intent = new Intent(TestingActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        //清空数据库
                                        JDBUtils.clear();
                                        //清空sp
                                        JSharedPreferenceUtils.clearSharedPreferences(TestingActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (parserImproterPayer.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TestingActivity.this, LoginActivity.class);
                                startActivity(intent);
                                //清空数据库
                                JDBUtils.clear();
                                //清空sp
                                JSharedPreferenceUtils.clearSharedPreferences(TestingActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(parserImproterPayer.getMessage());
                            }
                            // Every non-success response logs its result code, whichever of the
                            // three branches ran.
                            JLogUtils.i("错误提示", "错误：" + parserImproterPayer.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures are only logged; the inputs are left exactly
                        // as they were.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 通过测试单ID获取测试单信息
     */
    private void getSelectTestForm(String testFormId) {
        // Loads an existing form by id; on success the whole bean is replaced and initview
        // repaints and locks or unlocks the inputs. Failure codes are handled exactly as in
        // getimporterPayInfo.
        JRetrofitHelper.queryTestFormById(testFormId)
                .compose(JRxUtils.rxRetrofitHelper(TestingActivity.this, null, "请求失败"))
                .subscribe(new Action1<TestFormInfoBean>() {
                    @Override
                    public void call(TestFormInfoBean parserLinkSample) {
                        if (parserLinkSample.getError().equals("success")) {
                            // Replacing the reference means later initData calls write into the
                            // server's bean, so fields this screen never shows still travel on to
                            // the next screen.
                            testFormInfoBean = parserLinkSample.getData();

                            initview();
                        } else {
                            /**
                             * 出现异常，Token存在问题
                             */
                            if (parserLinkSample.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(TestingActivity.this, parserLinkSample.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TestingActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        //清空数据库
                                        JDBUtils.clear();
                                        //清空sp
                                        JSharedPreferenceUtils.clearSharedPreferences(TestingActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (parserLinkSample.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TestingActivity.this, LoginActivity.class);
                                startActivity(intent);
                                //清空数据库
                                JDBUtils.clear();
                                //清空sp
                                JSharedPreferenceUtils.clearSharedPreferences(TestingActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(parserLinkSample.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + parserLinkSample.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @OnClick(R.id.txt_revise)
    void gudieInfo() {
        // Opens the history list with request 207; onActivityResult reads testFormId from the
        // result and imports that form through getuideTesttFormInfo.
        Intent intent = new Intent(TestingActivity.this, HistoryTestActivity.class);
        startActivityForResult(intent, 207);
    }


    /**
     * Shows a bottom sheet of single-choice labels. On finish, the first flagged label is copied
     * into textView and, by falgs (0 for the title, anything else for delivery), the matching
     * other-company layout is shown only when Other is the text on screen. Cancel just dismisses,
     * leaving textView and layouts unchanged.
     */
    private void showtDialog(ArrayList<InspectionLabelBean> inspectionLabelBeans, TextView textView, int falgs) {
        final BottomSheetDialog jBottomSheetDialog = new BottomSheetDialog(TestingActivity.this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(TestingActivity.this).inflate(R.layout.dialog_inspection, null);
        final View dialogExtrusionCancel = ButterKnife.findById(view, R.id.txt_cancle);
        // Each button carries the dialog as its tag; the listeners below use the captured
        // jBottomSheetDialog directly.
        dialogExtrusionCancel.setTag(jBottomSheetDialog);
        final View dialogExtrusionFinish = ButterKnife.findById(view, R.id.txt_finish);
        dialogExtrusionFinish.setTag(jBottomSheetDialog);

        final LinearLayout lay_label = (LinearLayout) ButterKnife.findById(view, R.id.lay_label);

        // addViews renders the options and updates the flags in inspectionLabelBeans as the user
        // taps, so the finish handler reads the choice from that same list.
        addViews(inspectionLabelBeans, lay_label);

        dialogExtrusionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jBottomSheetDialog.dismiss();

            }
        });

        dialogExtrusionFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // break keeps the first flagged label; after any tick addViews leaves at most one
                // entry flagged.
                for (int i = 0; i < inspectionLabelBeans.size(); i++) {
                    if (inspectionLabelBeans.get(i).isFlag()) {
                        textView.setText(inspectionLabelBeans.get(i).getLbael());
                        break;
                    }
                }
                //抬头
                if (falgs == 0) {
                    // Visibility is recomputed from the text now on screen, so when nothing was
                    // ticked the layout still matches the unchanged label.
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
                jBottomSheetDialog.dismiss();
            }
        });

        jBottomSheetDialog.setContentView(view);
        jBottomSheetDialog.show();
    }

    /**
     * 添加单选标签
     *
     * @param inspectionLabelBeans
     */
    private void addViews(ArrayList<InspectionLabelBean> inspectionLabelBeans, LinearLayout lay_label) {
        // Clears the container first, because the tick handler calls addViews again to redraw
        // every checkbox from the updated flags.
        lay_label.removeAllViews();
        for (int i = 0; i < inspectionLabelBeans.size(); i++) {
            View convertView = LayoutInflater.from(TestingActivity.this).inflate(R.layout.list_dialog_label, null);
            final CheckBox cb_label = (CheckBox) convertView.findViewById(R.id.cb_label);
            cb_label.setText(inspectionLabelBeans.get(i).getLbael());
            final int postion = i;
            if (inspectionLabelBeans.get(postion).isFlag()) {
                cb_label.setChecked(true);
            }

            // Runs after the CheckBox has already toggled itself. A tick flags this entry, clears
            // every other flag and redraws the list; with three labels where index 0 is flagged,
            // ticking index 2 gives flags false, false, true and only the third box shows checked.
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        inspectionLabelBeans.get(postion).setFlag(true);
                        ArrayList<InspectionLabelBean> inspectionLabelBeans1 = inspectionLabelBeans;
                        //取消其他选项
                        for (int i = 0; i < inspectionLabelBeans1.size(); i++) {
                            // For i equal to postion the flag was just set true, so this condition
                            // is false there and only the other entries are cleared.
                            if (i != postion || !inspectionLabelBeans1.get(i).isFlag()) {
                                inspectionLabelBeans1.get(i).setFlag(false);
                            }
                        }
                        addViews(inspectionLabelBeans1, lay_label);
                    } else {
                        // Unticking only clears this flag, so the sheet can end with nothing
                        // selected; the finish loop then finds no flag and leaves textView
                        // unchanged.
                        cb_label.setChecked(false);
                        inspectionLabelBeans.get(postion).setFlag(false);
                    }
                }
            });

            lay_label.addView(convertView);
        }
    }

    /**
     * 先挑入历史信息 调用查询测试单详情
     *
     * @param testFormId
     */
    private void getuideTesttFormInfo(final String testFormId) {
        // Uses the import query rather than queryTestFormById, then, like getSelectTestForm,
        // replaces the bean and repaints through initview; testSampleList and otherArrayBeans are
        // not touched.
        JRetrofitHelper.queryImportTestFormById(testFormId)
                .compose(JRxUtils.rxRetrofitHelper(TestingActivity.this, null, "请求失败"))
                .subscribe(new Action1<TestFormInfoBean>() {
                    @Override
                    public void call(TestFormInfoBean parserLinkSample) {
                        if (parserLinkSample.getError().equals("success")) {
                            testFormInfoBean = parserLinkSample.getData();

                            initview();
                        } else {
                            /**
                             * 出现异常，Token存在问题
                             */
                            if (parserLinkSample.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(TestingActivity.this, parserLinkSample.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TestingActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        //清空数据库
                                        JDBUtils.clear();
                                        //清空sp
                                        JSharedPreferenceUtils.clearSharedPreferences(TestingActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            } else if (parserLinkSample.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TestingActivity.this, LoginActivity.class);
                                startActivity(intent);
                                //清空数据库
                                JDBUtils.clear();
                                //清空sp
                                JSharedPreferenceUtils.clearSharedPreferences(TestingActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(parserLinkSample.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + parserLinkSample.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /***
     * 提交操作
     */
    @OnClick(2131296394)
    void next() {
        // The email is validated only when something was typed, so an empty field passes; a
        // non-empty address that fails RexUtisl.checkEmail shows a toast and nothing is sent.
        if (!edit_mail.getText().toString().equals("") && !RexUtisl.checkEmail(edit_mail.getText().toString())) {
            JToastUtils.show(getString(R.string.enter_email));
        } else {
            // initData must run before the bean goes into the intent, so the extra carries the
            // current input text rather than the last loaded values.
            initData();
            Intent intent = new Intent(TestingActivity.this, TestingSampleActivity.class);
            intent.putExtra("testFormInfoBean", testFormInfoBean);
            // The casts rely on the lists being serializable, as ArrayList is; a list restored
            // from the result of request 200 is whatever getSerializableExtra returned.
            intent.putExtra("testSampleList", (Serializable) testSampleList);
            intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);

            // Request 200: onActivityResult reads the bean and both lists back under these same
            // extra names, so the names must stay in step on both screens.
            startActivityForResult(intent, 200);
        }
    }

    /**
     * 选择付款人
     */
    @OnClick(R.id.txt_payer)
    void checkPay() {
        // Passes flag 1 to MyPayerActivity; the chosen payer returns under request 202 as a
        // GetMyPayerBean.DataBean extra named dataBean.
        Intent intent = new Intent(TestingActivity.this, MyPayerActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 202);
    }

    /***
     * 选择出口商
     */
    @OnClick(R.id.txt_exporter)
    void checkexporter() {
        // Passes flag 1 to ExporterListActivity; the chosen exporter returns under request 203 as
        // an ExportInfoBean.DataBean extra named dataBean.
        Intent intent = new Intent(TestingActivity.this, ExporterListActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 203);
    }

    /**
     * 选择地址
     */
    @OnClick(R.id.txt_companyadress)
    void selectorAddress() {
    }

    /**
     * 选择地址
     */
    @OnClick(2131296579)
    void payAdress() {
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_fcm_testing;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @OnClick(R.id.txt_invoice)
    void havereport() {
        // Invoice picker built on the shared RadioDialog rather than showtDialog; Yes is
        // pre-ticked regardless of the current txt_invoice text.
        ArrayList<InspectionLabelBean> inspectionLabelBeans = new ArrayList<InspectionLabelBean>();
        ArrayList<String> labels = new ArrayList<String>();
        labels.add(getString(R.string.yes_invoice));
        labels.add(getString(R.string.no_invoice));
        for (int i = 0; i < labels.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labels.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            inspectionLabelBeans.add(inspectionLabelBean);
        }
        // The finish listener is registered after showing the dialog; onFinish receives the chosen
        // label and shows both payer layouts only for yes_invoice, hiding them for anything else.
        RadioDialog.getInstance().showtDialog(this, inspectionLabelBeans, txt_invoice);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String text) {
                if (text.equals(getString(R.string.yes_invoice))) {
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
     * Request code for the location permission request; showGPSContacts passes the literal 100,
     * which has the same value.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求

    /**
     * Requested together by showGPSContacts: coarse and fine location plus phone state.
     */
    private static final String[] LOCATIONGPS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches on request code; every branch requires a non-null data intent, so a screen
        // that returns no intent changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // 999 carries a picked applicant address with coordinates; getDoubleExtra falls back to 0
        // when a coordinate is missing. This is the one branch that writes coordinates into the
        // bean, as strings.
        if (requestCode == 999 && data != null) {
            String result = data.getStringExtra("address");

            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);

            txt_companyadress.setText(result);

            testFormInfoBean.setAddressLongitude(String.valueOf(longitude));
            testFormInfoBean.setAddressLatitude(String.valueOf(latitude));

        } else if (requestCode == 888 && data != null) {
            // 888 fills the payment address and updates latitude and longitude, leaving the bean's
            // stored coordinates as they were.
            String result = data.getStringExtra("address");

            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);

            edit_pay_Companyadress.setText(result);
        } else if (requestCode == 200 && data != null) {
            // 200 restores the state sent in next, replacing the bean and both lists with what the
            // sample screen returned.
            testFormInfoBean = (TestFormInfoBean.DataBean) data.getSerializableExtra("testFormInfoBean");
            testSampleList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) data.getSerializableExtra("testSampleList");
            otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean>) data.getSerializableExtra("otherArrayBeans");
        } else if (requestCode == 202 && data != null) {
            // 202 and 203 copy a chosen payer or exporter into the inputs only; the bean picks the
            // values up at the next initData.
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
            // 207 keeps the chosen history id in testFormId and imports that form; a null or empty
            // id is ignored.
            testFormId = data.getStringExtra("testFormId");
            if (testFormId != null && !testFormId.equals("")) {
                getuideTesttFormInfo(testFormId);
            }
        }
    }

    private LocationManager mManager;

    //定位
    public void initGPS() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Kept in mManager because onProviderEnabled needs it later to read the last known
        // location.
        mManager = locationManager;
        // 判断GPS模块是否开启，如果没有则开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Without either location permission the method returns silently; it never asks for
            // permission itself.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            // 绑定监听，有4个参数
            // 参数1，设备：有GPS_PROVIDER和NETWORK_PROVIDER两种
            // 参数2，位置信息更新周期，单位毫秒
            // 参数3，位置变化最小距离：当位置距离变化超过此值时，将更新位置信息
            // 参数4，监听 备注：参数2和3，如果参数3不为0，则以参数3为准；参数3为0，则通过时间来定时更新；两者为0，则随时刷新

            // 1秒更新一次GPS信息
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
            // The network provider is registered with the same listener, so fixes from either
            // source update latitude and longitude, at most about once a second with no minimum
            // distance.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);

        } else {
            // GPS未开启时，弹出对话框提示用户设置GPS
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // With GPS off, a dialog offers to open the system location settings; confirm starts
            // them with request code 1000, and the neutral button only closes the dialog.
            String gps_open = getResources().getString(R.string.warm_prompt);
            String gps_description = getResources().getString(R.string.gps_no_open_hint);
            String gps_setting = getResources().getString(R.string.confirm);
            String cancel = getResources().getString(R.string.cancel);
            builder.setTitle(gps_open);
            builder.setMessage(gps_description);
            builder.setPositiveButton(gps_setting, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1000); // 设置完成后返回到原来的界面
                }
            });

            builder.setNeutralButton(cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
        }
    }

    /**
     * Last accepted fix; updateGPSInfo overwrites it and copies its coordinates into latitude and
     * longitude.
     */
    private Location mLocation;

    // 位置监听
    LocationListener locationListener = new LocationListener() {
        /**
         * 位置信息变化时触发
         */
        public void onLocationChanged(Location location) {
            updateGPSInfo(location);
        }

        /**
         * GPS状态变化时触发
         */
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        /**
         * GPS开启时触发
         */
        public void onProviderEnabled(String provider) {
            // Permission is checked again because getLastKnownLocation requires it; when a
            // provider comes back on, its last known fix is applied at once instead of waiting for
            // the next update.
            if (ActivityCompat.checkSelfPermission(TestingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TestingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            Location location = mManager.getLastKnownLocation(provider);
            updateGPSInfo(location);
        }

        /**
         * GPS禁用时触发
         */
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * 更新GPS信息
     *
     * @param location 位置信息
     */
    private void updateGPSInfo(Location location) {
        // A null location, or one whose longitude is exactly 0, is ignored, so latitude and
        // longitude keep their previous values.
        if (location != null) {
            if (location.getLongitude() != 0) {

                mLocation = location;
                longitude = mLocation.getLongitude();
                latitude = mLocation.getLatitude();
            }
        }
    }


    //定位
    public boolean showGPSContacts() {
        // Returns true whenever GPS is enabled, even when it only requested permission and read no
        // location; returns false after sending the user to the location settings.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Runtime permission applies from API 23; below that, getLocation runs directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, 100);
                } else {
                    getLocation();
                }
            } else {
                getLocation();
            }

            return true;
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // PRIVATE_CODE is the request code for this settings launch.
            startActivityForResult(intent, PRIVATE_CODE);
            return false;
        }
    }

    private static final int PRIVATE_CODE = 1315;

    /**
     * 获取经纬度
     */
    private void getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Criteria asks for fine accuracy at low power, without altitude or bearing and with cost
        // allowed; passing true to getBestProvider limits the choice to enabled providers.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = locationManager.getBestProvider(criteria, true);
        // Get the location from the given provider

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // Reads only the cached last fix and registers no updates, so the value may be old or
        // null; updateGPSInfo ignores null.
        Location location = locationManager.getLastKnownLocation(provider);
        updateGPSInfo(location);
    }
}
