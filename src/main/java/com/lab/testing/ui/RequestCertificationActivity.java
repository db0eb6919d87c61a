/*
 * Runs the first step of a certificate application, where the user fills in exporter, importer,
 * payer and destination details before moving on to shipment details. On start it either loads an
 * existing form by id through getSelectCocForm, or prefills the fields from the user's stored
 * company data through getimporterPayInfo and txtimportPay. initview copies the shared cocFormBean
 * into the fields and locks them when the form may only be viewed. Picker screens and the history
 * list send their choices back through onActivityResult, keyed by request codes 201 to 207. next
 * copies the fields back into cocFormBean with intData and passes it, with the batch and file
 * lists, to the next screen under request code 200, whose result replaces all of that state.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.CertificateCocFormBean;
import com.lab.testing.module.bean.DestinationCyBean;
import com.lab.testing.module.bean.ExportInfoBean;
import com.lab.testing.module.bean.GetImportersBean;
import com.lab.testing.module.bean.GetMyPayerBean;
import com.lab.testing.module.bean.ImproterPayerInfo;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.view.ClearEditText;
import com.lab.testing.view.MarqueeTextView;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 类描述:申请证书
 */
public class RequestCertificationActivity extends JBaseHeaderActivity {
    //导出商信息
    @BindView(R.id.edit_companyname)
    EditText edit_companyname;//公司名称
    @BindView(R.id.txt_companyadress)
    EditText txt_companyadress;//公司地址
    @BindView(R.id.edit_contacts)
    EditText edit_contacts;//联系人
    @BindView(R.id.edit_tel)
    EditText edit_tel;//电话
    @BindView(R.id.edit_mail)
    EditText edit_mail;//邮箱

    @BindView(R.id.edit_business)
    EditText edit_business;//证书号


    //进口商信息
    @BindView(R.id.edit_impcompanyname)
    ClearEditText edit_impcompanyname;//公司名称
    @BindView(R.id.txt_impcompanyadress)
    EditText txt_impcompanyadress;//公司地址
    @BindView(R.id.edit_impcontacts)
    EditText edit_impcontacts;//联系人
    @BindView(R.id.edit_imptel)
    EditText edit_imptel;//电话
    @BindView(R.id.edit_impmail)
    EditText edit_impmail;//邮箱

    @BindView(R.id.txt_country)
    TextView txt_country;//国家
    @BindView(R.id.edit_impbusiness)
    EditText edit_impbusiness;//证书号

    //是否需要代付
    @BindView(R.id.txt_invoice)
    TextView txt_invoice;

    //付款方信息
    @BindView(R.id.edit_pay_companyname)
    EditText edit_pay_companyname;//公司名称
    @BindView(R.id.txt_payitin)
    EditText txt_payitin;//企业税号
    @BindView(R.id.edit_pay_Companyadress)
    EditText edit_pay_Companyadress;//公司地址
    @BindView(R.id.edit_paytel)
    EditText edit_paytel;//电话

    @BindView(R.id.edit_open_bank)
    EditText edit_open_bank;//开户银行
    @BindView(R.id.edit_account_number)
    EditText edit_account_number;//银行账号

    @BindView(R.id.edit_invoice_address)
    EditText edit_invoice_address;//发票寄送详细地址

    @BindView(R.id.edit_date)
    TextView edit_date;//申请日期

    @BindView(R.id.txt_payer)
    TextView txt_payer;//选择付款方

    @BindView(R.id.lay_payerinfo)
    LinearLayout lay_payerinfo;//付款方信息

    /**
     * Id of the form being opened, read from the launching intent in onCreate; null or empty means
     * a new application.
     */
    private String certificateFormId = "";//申请编号

    /**
     * Id of an order chosen from the history screen, filled from the request-207 result and used
     * to copy that order's data into this form.
     */
    private String cocOrderId = "";//生产导入制证编号

    @BindView(R.id.lay_payers)
    LinearLayout lay_payers;

    @BindView(R.id.txt_exporter)
    TextView txt_exporter;

    @BindView(R.id.txt_impoeter)
    TextView txt_impoeter;

    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;//历史申请

    private RecyclerView recyclerView;

    /**
     * Single source of the form data: initview reads it into the fields, intData writes the fields
     * back into it, and next and the request-200 result pass it between this screen and the
     * shipment screen.
     */
    private CertificateCocFormBean.DataBean cocFormBean = new CertificateCocFormBean.DataBean();//基础信息基类

    /**
     * This and the following lists are never filled here; they are only carried through next to
     * the shipment screen and replaced by what that screen returns, so edits made there survive a
     * return to this step.
     */
    private List<CertificateCocFormBean.DataBean.ProductListBean> productInfoBeans = new ArrayList<>();//批次基类

    private List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean> testReportBeans = new ArrayList<>();//检测报告编号

    List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean> testReportInArrayBeanList = new ArrayList<>();//检测报告文件

    private List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean> packingInvoiceBeans = new ArrayList<>();//装箱单和发票信息

    List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean> idfBeanList = new ArrayList<>();//通关单信息

    private List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeanList = new ArrayList<>();//其他文件信息

    private List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean> pcArray = new ArrayList<>();//PC文件

    private List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean> scFormArrayBeanList = new ArrayList<>();//SC表文件

    private List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean> pcInArrayBeanList = new ArrayList<>();//PC表文件

    /**
     * Seal file path taken from the stored company data in txtimportPay, or from the shipment
     * screen's result, and forwarded in next.
     */
    private String StampFileSrc = "";//签章

    /**
     * The base header activity inflates this layout.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_request_certification;
    }

    /**
     * Tells the base header activity to show a navigation icon; onCreate then replaces the default
     * icon with the back icon.
     */
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    /**
     * Sets up the header, then decides how the form is filled: a non-empty "certificateFormId"
     * extra loads that saved form, and any other case, including a missing extra, prefills a blank
     * form from the user's stored company data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default icon is cleared first so the back icon set below is the only one in the
        // header.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.request_certification));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();

        // The listener only calls closeKeyboard; whatever else the back icon does depends on that
        // base-class method.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon closes the keyboard and the screen.
                closeKeyboard(RequestCertificationActivity.this);
            }
        });

        // The history link is shown by default here; initview hides it again when the form is
        // locked.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.import_history));
        ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.history);
        txt_revise.setTextColor(csl);
        // getStringExtra returns null when the extra is absent, which the next check treats the
        // same as an empty id.
        certificateFormId = getIntent().getStringExtra("certificateFormId");
        if(certificateFormId != null && !certificateFormId.equals("")){
            getSelectCocForm(certificateFormId);
        }else{

            getimporterPayInfo();
        }
        // Registers this screen with the shared activity manager so the application flow can close
        // it together with the other registered screens.
        FinishActivityManager.getManager().addActivity(this);
        // OrderDetailActivity.isRead is a static flag shared between screens and read by initview.
        // Only a launch that carries the IS_READ_KEY extra keeps whatever value is already set;
        // every other launch resets it to false, so a read-only state left by an earlier screen
        // does not lock a new form.
        if(!getIntent().hasExtra(InspectActivity.IS_READ_KEY)){
            OrderDetailActivity.isRead = false;
        }
    }

    //页面展示
    private  void initview(){
        // Copies cocFormBean into all three sections, then locks the screen when needed. The payer
        // section is shown only when isPayment is "1": for example, null, "" or "0" hides both
        // payer layouts and shows "no", while "1" shows them and shows "yes"; any other value
        // changes neither the layouts nor the label. The lock applies when operateStatus is "1",
        // "2" or "4", or when the shared isRead flag is set.
        if(cocFormBean != null && !cocFormBean.equals("")){
            Gson gson = new Gson();
            String strjson = gson.toJson(cocFormBean);
            edit_companyname.setText(cocFormBean.getCompanyName());
            txt_companyadress.setText(cocFormBean.getCompanyAddress());
            edit_contacts.setText(cocFormBean.getCompanyContact());
            edit_mail.setText(cocFormBean.getCompanyEmail());
            edit_tel.setText(cocFormBean.getCompanyTel());
            edit_business.setText(cocFormBean.getCompanyLicenseNo());

            edit_impcompanyname.setText(cocFormBean.getImporterName());
            txt_impcompanyadress.setText(cocFormBean.getImporterAddress());
            edit_impcontacts.setText(cocFormBean.getImporterContact());
            edit_impbusiness.setText(cocFormBean.getImporterLicenseNo());
            edit_imptel.setText(cocFormBean.getImporterTel());
            edit_impmail.setText(cocFormBean.getImporterEmail());

            edit_pay_companyname.setText(cocFormBean.getPaymentCompanyName());
            txt_payitin.setText(cocFormBean.getPaymentTaxpayerNo());
            edit_pay_Companyadress.setText(cocFormBean.getPaymentAddress());
            edit_paytel.setText(cocFormBean.getPaymentTel());
            edit_open_bank.setText(cocFormBean.getPaymentOpenBank());
            edit_account_number.setText(cocFormBean.getPaymentBankAccount());
            edit_invoice_address.setText(cocFormBean.getPaymentInvoiceSent());
            // A missing isPayment value is handled like "0", so forms loaded without that field
            // show no payer section.
            if(cocFormBean.getIsPayment() == null || cocFormBean.getIsPayment().equals("")){
                lay_payers.setVisibility(View.GONE);
                lay_payerinfo.setVisibility(View.GONE);
                txt_invoice.setText(getString(R.string.no));

            }else{
                if(cocFormBean.getIsPayment().equals("0")){
                    lay_payers.setVisibility(View.GONE);
                    lay_payerinfo.setVisibility(View.GONE);
                    txt_invoice.setText(getString(R.string.no));
                }else if(cocFormBean.getIsPayment().equals("1")){
                    lay_payers.setVisibility(View.VISIBLE);
                    lay_payerinfo.setVisibility(View.VISIBLE);
                    txt_invoice.setText(getString(R.string.yes));
                }
            }


            // The destination country is only a display label here; it is set through the country
            // picker, request 204.
            txt_country.setText(cocFormBean.getCountryOfDestination());
        }
        //APP端申请记录历史订单，只能查看该订单的所有状态，不能再进行编辑和编辑了
        if((cocFormBean.getOperateStatus() != null && (cocFormBean.getOperateStatus().equals("1") || cocFormBean.getOperateStatus().equals("2") ||
                cocFormBean.getOperateStatus().equals("4"))) || OrderDetailActivity.isRead){
            //导出商
            edit_companyname.setEnabled(false);
            // In a locked form every input and every picker button is disabled, so neither typing
            // nor the result screens can change the loaded data.
            txt_companyadress.setEnabled(false);
            edit_contacts.setEnabled(false);
            edit_tel.setEnabled(false);
            edit_mail.setEnabled(false);
            edit_business.setEnabled(false);
            //进口商
            edit_impcompanyname.setEnabled(false);
            txt_impcompanyadress.setEnabled(false);
            edit_impcontacts.setEnabled(false);
            edit_impcontacts.setEnabled(false);
            edit_imptel.setEnabled(false);
            edit_impmail.setEnabled(false);

            txt_country.setEnabled(false);
            edit_impbusiness.setEnabled(false);
            //付款公司
            txt_invoice.setEnabled(false);
            edit_pay_companyname.setEnabled(false);
            txt_payitin.setEnabled(false);
            edit_pay_Companyadress.setEnabled(false);
            edit_paytel.setEnabled(false);
            edit_open_bank.setEnabled(false);
            edit_account_number.setEnabled(false);
            edit_invoice_address.setEnabled(false);

            //申请日期
            edit_date.setEnabled(false);

            // Disabling these buttons also blocks the importer, exporter and payer pickers, so
            // requests 201 to 203 cannot overwrite a locked form.
            txt_exporter.setEnabled(false);
            txt_impoeter.setEnabled(false);
            txt_payer.setEnabled(false);

            //隐藏历史订单
            txt_revise.setVisibility(View.GONE);
        }
    }

    /**
     * 查询COC制证单位信息
     */
    private  void getSelectCocForm(String certificateFormId){
        // Loads a saved form by id. The shared Rx helper attaches the request to this activity and
        // supplies the failure text; the success callback then checks the server's status fields
        // itself.
        JRetrofitHelper.queryCertificateCocFormById(certificateFormId).compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<CertificateCocFormBean>() {
                    @Override
                    public void call(CertificateCocFormBean registerBean) {
                        // Only an error field equal to "success" replaces cocFormBean and redraws
                        // the fields; any other response leaves the current form untouched.
                        if(registerBean.getError().equals("success")) {
                            cocFormBean = registerBean.getData();
                            initview();
                        }else {//出现错误提示错误信息
                            // Result code 101004 first shows the server message in a dialog; only
                            // when the user confirms does the app open the login screen, clear the
                            // local database and preferences, disconnect the IM connection and
                            // close this screen.
                            if(registerBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(RequestCertificationActivity.this,registerBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(RequestCertificationActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                        // 跳转界面同时，清除数据库以及一些缓存数据
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(RequestCertificationActivity.this);
                                        // 跳转界面同时，注销当前的融云连接，这样再次进入app会重新连接融云
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if(registerBean.getResultCode().equals("101003")){
                                // Result code 101003 runs the same sign-out steps as the 101004
                                // branch, but immediately and without a dialog.
                                Intent intent = new Intent(RequestCertificationActivity.this,LoginActivity.class);
                                startActivity(intent);
                                // 跳转界面同时，清除数据库以及一些缓存数据
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(RequestCertificationActivity.this);
                                // 跳转界面同时，注销当前的融云连接，这样再次进入app会重新连接融云
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                // Any other failure code only shows the server message as a toast
                                // and leaves the form editable.
                                JToastUtils.show(registerBean.getMessage());
                            }
                            JLogUtils.i("错误提示","错误："+registerBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors are only logged here; the user-facing failure message
                        // comes from the shared Rx helper.
                        JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Used only for new forms: fetches the user's stored exporter, importer and payer details and,
     * on success, hands them to txtimportPay. Its error handling matches getSelectCocForm: 101004
     * signs out after a confirmation dialog, 101003 signs out at once, and any other code shows a
     * toast.
     */
    private  void getimporterPayInfo(){
        String token = RoleUtils.getToken();
        // The same Rx helper as in getSelectCocForm ties the request to this activity.
        JRetrofitHelper.importerPayerInfo().compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<ImproterPayerInfo>() {
                    @Override
                    public void call(ImproterPayerInfo improterPayerInfo) {
                        // The status check runs before the null check on the next line, so the
                        // response object is already dereferenced at this point.
                        if(improterPayerInfo.getError().equals("success")){
                            if(improterPayerInfo != null && !improterPayerInfo.equals("")){
                                txtimportPay(improterPayerInfo);
                            }
                        }else{
                            // Same branch order as in getSelectCocForm: the dialog-then-sign-out
                            // code is tested first, then the immediate sign-out code, then the
                            // generic toast.
                            if(improterPayerInfo.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(RequestCertificationActivity.this,improterPayerInfo.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(RequestCertificationActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                        // 跳转界面同时，清除数据库以及一些缓存数据
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(RequestCertificationActivity.this);
                                        // 跳转界面同时，注销当前的融云连接，这样再次进入app会重新连接融云
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            }else if(improterPayerInfo.getResultCode().equals("101003")){
                                Intent intent = new Intent(RequestCertificationActivity.this,LoginActivity.class);
                                startActivity(intent);
                                // 跳转界面同时，清除数据库以及一些缓存数据
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(RequestCertificationActivity.this);
                                // 跳转界面同时，注销当前的融云连接，这样再次进入app会重新连接融云
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(improterPayerInfo.getMessage());
                            }
                            JLogUtils.i("错误提示","错误："+improterPayerInfo.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    //赋值
    private  void txtimportPay(ImproterPayerInfo improterPayerInfo){
        // Each field is overwritten only when the stored value is non-null and non-empty, so a
        // blank stored value keeps whatever the field already shows; for example, a stored company
        // name of "" leaves the name field unchanged.
        if(improterPayerInfo.getData().geteCompanyName() != null &&!improterPayerInfo.getData().geteCompanyName().equals("")){
            edit_companyname.setText(improterPayerInfo.getData().geteCompanyName());//我的信息1公司名称
        }
        if(improterPayerInfo.getData().geteCompanyAddress() != null &&!improterPayerInfo.getData().geteCompanyAddress().equals("")){
            txt_companyadress.setText(improterPayerInfo.getData().geteCompanyAddress());//公司地址
        }
        if(improterPayerInfo.getData().geteCompanyContact() != null &&!improterPayerInfo.getData().geteCompanyContact().equals("")) {
            edit_contacts.setText(improterPayerInfo.getData().geteCompanyContact());
        }
        if(improterPayerInfo.getData().geteCompanyTel() != null &&!improterPayerInfo.getData().geteCompanyTel().equals("")) {
            edit_tel.setText(improterPayerInfo.getData().geteCompanyTel());
        }
        if(improterPayerInfo.getData().geteCompanyLicenseNo() != null &&!improterPayerInfo.getData().geteCompanyLicenseNo().equals("")) {
            edit_business.setText(improterPayerInfo.getData().geteCompanyLicenseNo());
        }
        if(improterPayerInfo.getData().geteCompanyEmail() != null &&!improterPayerInfo.getData().geteCompanyEmail().equals("")) {
            edit_mail.setText(improterPayerInfo.getData().geteCompanyEmail());
        }
        if(improterPayerInfo.getData().getiCompanyName() != null &&!improterPayerInfo.getData().getiCompanyName().equals("")) {
            edit_impcompanyname.setText(improterPayerInfo.getData().getiCompanyName());//公司名称
        }
        if(improterPayerInfo.getData().getiCompanyAddress() != null &&!improterPayerInfo.getData().getiCompanyAddress().equals("")) {
            txt_impcompanyadress.setText(improterPayerInfo.getData().getiCompanyAddress());//公司地址
        }
        if(improterPayerInfo.getData().getiCompanyContact() != null &&!improterPayerInfo.getData().getiCompanyContact().equals("")) {
            edit_impcontacts.setText(improterPayerInfo.getData().getiCompanyContact());
        }
        if(improterPayerInfo.getData().getiCompanyTel() != null &&!improterPayerInfo.getData().getiCompanyTel().equals("")) {
            edit_imptel.setText(improterPayerInfo.getData().getiCompanyTel());
        }
        if(improterPayerInfo.getData().getiCompanyEmail() != null &&!improterPayerInfo.getData().getiCompanyEmail().equals("")) {
            edit_impmail.setText(improterPayerInfo.getData().getiCompanyEmail());
        }
        if(improterPayerInfo.getData().getiCompanyLicense_no() != null &&!improterPayerInfo.getData().getiCompanyLicense_no().equals("")) {
            edit_impbusiness.setText(improterPayerInfo.getData().getiCompanyLicense_no());
        }
        if(improterPayerInfo.getData().getpCompanyName() != null &&!improterPayerInfo.getData().getpCompanyName().equals("")) {
            edit_pay_companyname.setText(improterPayerInfo.getData().getpCompanyName());//公司名称
        }
        if(improterPayerInfo.getData().getpTaxpayerNo() != null &&!improterPayerInfo.getData().getpTaxpayerNo().equals("")) {
            txt_payitin.setText(improterPayerInfo.getData().getpTaxpayerNo());
        }
        if(improterPayerInfo.getData().getpCompanyAddress() != null &&!improterPayerInfo.getData().getpCompanyAddress().equals("")) {
            edit_pay_Companyadress.setText(improterPayerInfo.getData().getpCompanyAddress());//公司地址
        }
        if(improterPayerInfo.getData().getpCompanyTel() != null &&!improterPayerInfo.getData().getpCompanyTel().equals("")) {
            edit_paytel.setText(improterPayerInfo.getData().getpCompanyTel());
        }
        if(improterPayerInfo.getData().getpOpenBank() != null &&!improterPayerInfo.getData().getpOpenBank().equals("")) {
            edit_open_bank.setText(improterPayerInfo.getData().getpOpenBank());
        }
        if(improterPayerInfo.getData().getpBankAccount() != null &&!improterPayerInfo.getData().getpBankAccount().equals("")) {
            edit_account_number.setText(improterPayerInfo.getData().getpBankAccount());
        }
        if(improterPayerInfo.getData().getpInvoiceSent() != null &&!improterPayerInfo.getData().getpInvoiceSent().equals("")) {
            edit_invoice_address.setText(improterPayerInfo.getData().getpInvoiceSent());

        }
        // Unlike the text fields, the seal path is assigned without a check, so a missing value
        // from the server replaces the "" default with whatever getiCompanySeal returns.
        StampFileSrc = improterPayerInfo.getData().getiCompanySeal();

    }


    /**
     * 基本信息页面数据
     */
    private void intData(){
        // Copies every field back into cocFormBean; next calls this before leaving, so the
        // shipment screen receives what is currently on screen rather than what was loaded.
        cocFormBean.setCompanyName(edit_companyname.getText().toString());//企业名称
        cocFormBean.setCompanyEmail(edit_mail.getText().toString());//企业邮箱
        cocFormBean.setCompanyContact(edit_contacts.getText().toString());//企业联系人
        cocFormBean.setCompanyTel(edit_tel.getText().toString());//企业联系人电话
        cocFormBean.setCompanyLicenseNo(edit_business.getText().toString());//企业证书号
        cocFormBean.setCompanyAddress(txt_companyadress.getText().toString());//导出商公司地址
        cocFormBean.setImporterName(edit_impcompanyname.getText().toString());//进口商公司
        cocFormBean.setImporterAddress(txt_impcompanyadress.getText().toString());//进口商地址
        cocFormBean.setImporterContact(edit_impcontacts.getText().toString());//进口商联系人
        cocFormBean.setImporterLicenseNo(edit_impbusiness.getText().toString());//进口商证书号
        cocFormBean.setImporterTel(edit_imptel.getText().toString());//进口商电话
        cocFormBean.setImporterEmail(edit_impmail.getText().toString());//进口商邮箱

        // isPayment is derived from the label shown in txt_invoice: "no" stores "0" and "yes"
        // stores "1". Any other label leaves the value already in cocFormBean.
        if(txt_invoice.getText().toString().equals(getString(R.string.no))){
            cocFormBean.setIsPayment("0");//是否需要付款方信息

        }else if(txt_invoice.getText().toString().equals(getString(R.string.yes))){
            cocFormBean.setIsPayment("1");//是否需要付款方信息

        }
        // Payer fields are copied only when isPayment is "1"; with "0" the bean keeps any payer
        // values it already held, even though the section is hidden.
        if(cocFormBean.getIsPayment().equals("1")){
            cocFormBean.setPaymentCompanyName(edit_pay_companyname.getText().toString());//付款方公司
            cocFormBean.setPaymentTaxpayerNo(txt_payitin.getText().toString());//付款方企业税号
            cocFormBean.setPaymentAddress(edit_pay_Companyadress.getText().toString());//付款方地址
            cocFormBean.setPaymentTel(edit_paytel.getText().toString());//付款方电话
            cocFormBean.setPaymentOpenBank(edit_open_bank.getText().toString());//付款方开户银行
            cocFormBean.setPaymentBankAccount(edit_account_number.getText().toString());//付款方银行账号
            cocFormBean.setPaymentInvoiceSent(edit_invoice_address.getText().toString());//付款方发票寄送地址
        }

        // The country is read from the label set by the picker or by initview, not from an input
        // field.
        cocFormBean.setCountryOfDestination(txt_country.getText().toString());//国家

    }

    /**
     * Opens the history list under request 207; a returned order id is then copied into this form
     * by getuideCocFormInfo.
     */
    @OnClick(R.id.txt_revise)
    void gudieInfo(){
        Intent intent = new Intent(this,HistoryCocActivity.class);
        startActivityForResult(intent,207);
    }

    //是否需要代付
    @OnClick(R.id.txt_invoice)
    void  havereport(){
        // Builds a two-option list, "yes" then "no", for the shared radio dialog. The dialog
        // writes the chosen label into txt_invoice, which intData later turns into isPayment.
        ArrayList<InspectionLabelBean> listbean = new ArrayList<>();


        List<String> option = new ArrayList<>();
        option.add(getString(R.string.yes));
        option.add(getString(R.string.no));

        for (int k = 0; k < option.size(); k++) {
            InspectionLabelBean bean = new InspectionLabelBean();
            bean.setLbael(option.get(k).toString());
            // The first entry, "yes", is the one marked as selected when the dialog opens.
            if (k == 0) {
                bean.setFlag(true);
            } else {
                bean.setFlag(false);
            }
            listbean.add(bean);
        }

        // The listener is set on the dialog's shared instance right after showing it, so it
        // replaces any listener registered earlier through that instance.
        RadioDialog.getInstance().showtDialog(this, listbean, txt_invoice);//弹出对话框
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String result) {
                // Any result other than the "yes" label hides both payer layouts; the payer field
                // values themselves are left as they are.
                if(result.equals(getString(R.string.yes))){
                    lay_payers.setVisibility(View.VISIBLE);
                    lay_payerinfo.setVisibility(View.VISIBLE);
                }else{
                    lay_payers.setVisibility(View.GONE);
                    lay_payerinfo.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Opens the importer list with flag 1 under request 201; onActivityResult copies the chosen
     * importer into the importer fields.
     */
    @OnClick(R.id.txt_impoeter)
    void  checkimporter(){
        Intent intent = new Intent(this, MyImportersActivity.class);
        intent.putExtra("flag",1);
        startActivityForResult(intent,201);
    }

    /**
     * Opens the payer list with flag 1 under request 202; the chosen payer fills all seven payer
     * fields.
     */
    @OnClick(R.id.txt_payer)
    void  checkPayer(){
        Intent intent = new Intent(this,MyPayerActivity.class);
        intent.putExtra("flag",1);
        startActivityForResult(intent,202);
    }

    /**
     * Opens the exporter list with flag 1 under request 203; the chosen exporter fills the
     * exporter fields.
     */
    @OnClick(R.id.txt_exporter)
    void  checkexporter(){
        Intent intent = new Intent(this, ExporterListActivity.class);
        intent.putExtra("flag",1);
        startActivityForResult(intent,203);
    }

    /**
     * Opens the country list under request 204; the result sets the country label.
     */
    @OnClick(R.id.txt_country)
    void  country(){
        Intent intent = new Intent(this, DestinationCountryActivity.class);
        startActivityForResult(intent,204);
    }

    /**
     * Moves on to the shipment-details step: collects the fields into cocFormBean, then sends it
     * with every batch and file list and the seal path.
     */
    @OnClick(R.id.next)
    void  next(){
        // Must run before the extras are added, otherwise the next screen would get the bean as it
        // was loaded, without the user's edits.
        intData();
        Intent intent = new Intent(this, ShipmentDetailsActivity.class);
        intent.putExtra("cocFormBean",cocFormBean);
        intent.putExtra("productInfoBeans",(Serializable) productInfoBeans);
        intent.putExtra("testReportBeans",(Serializable) testReportBeans);
        intent.putExtra("packingInvoiceBeans",(Serializable) packingInvoiceBeans);
        intent.putExtra("idfBeanList",(Serializable) idfBeanList);
        intent.putExtra("otherArrayBeanList",(Serializable) otherArrayBeanList);
        intent.putExtra("pcArray",(Serializable) pcArray);
        intent.putExtra("testReportInArray",(Serializable) testReportInArrayBeanList);
        intent.putExtra("scFormArrayBeanList",(Serializable) scFormArrayBeanList);
        intent.putExtra("pcInArrayBeanList",(Serializable) pcInArrayBeanList);
        intent.putExtra("StampFileSrc",StampFileSrc);

        // Request 200 lets the shipment screen return the whole state, which onActivityResult
        // copies back so going back and forth keeps the data.
        startActivityForResult(intent,200);

    }

    /**
     * 根据已有订单去编录进口和生产导入数据
     */
    private  void getuideCocFormInfo(String cocOrderId){
        // Copies a past order, chosen from history, into this form. On success cocFormBean is
        // replaced and the fields are redrawn; failures are only logged, with no sign-out or
        // toast. The batch and file lists are not touched by this request.
        JRetrofitHelper.queryImportCertificateCocFormById(cocOrderId).compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<CertificateCocFormBean>() {
                    @Override
                    public void call(CertificateCocFormBean registerBean) {
                        // Same success check as in getSelectCocForm; any other response leaves the
                        // current form as it is.
                        if(registerBean.getError().equals("success")) {
                            cocFormBean = registerBean.getData();
                            // Clears the id carried over from the past order, so the copied data
                            // no longer carries that order's certificateFormId.
                            cocFormBean.setCertificateFormId("");
                            initview();
                        }else {//出现错误提示错误信息
                            JLogUtils.i("错误提示","错误："+registerBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes each returned result by request code. A null data intent, for example after the
        // user backs out of a picker, changes nothing. Request 200 replaces the whole state; for
        // example, if the shipment screen leaves out "pcArray", that list becomes null here.
        if(requestCode == 200 && data != null){
            // Replacing cocFormBean here does not redraw the fields; they keep showing their
            // current text until the next initview, while the next intData copies that text into
            // the new bean.
            cocFormBean =(CertificateCocFormBean.DataBean) data.getSerializableExtra("cocFormBean");//申请基础信息
            productInfoBeans = (List<CertificateCocFormBean.DataBean.ProductListBean>) data.getSerializableExtra("productInfoBeans");//批次信息
            testReportBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean>) data.getSerializableExtra("testReportBeans");//检测报告编号
            packingInvoiceBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean>) data.getSerializableExtra("packingInvoiceBeans");//装箱单
            idfBeanList =  (List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean>) data.getSerializableExtra("idfBeanList");//通关单
            otherArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean>) data.getSerializableExtra("otherArrayBeanList");//其他
            pcArray = (List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean>) data.getSerializableExtra("pcArray");//PC
            testReportInArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean>) data.getSerializableExtra("testReportInArray");//检测报告
            scFormArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean>) data.getSerializableExtra("scFormArrayBeanList");//SC文件
            pcInArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean>) data.getSerializableExtra("pcInArrayBeanList");//PC表文件
            StampFileSrc = data.getStringExtra("StampFileSrc");//签章
        }else if(requestCode == 201 && data != null){
            // Requests 201, 202 and 203 each read a "dataBean" extra of their own type and only
            // fill their own section, so choosing an importer never changes the exporter or payer
            // fields.
            GetImportersBean.DataBean dataBean = (GetImportersBean.DataBean) data.getSerializableExtra("dataBean");
            if(dataBean != null && !dataBean.equals("")){
                edit_impcompanyname.setText(dataBean.getCompanyName());
                txt_impcompanyadress.setText(dataBean.getCompanyAddress());
                edit_impcontacts.setText(dataBean.getCompanyContact());
                edit_imptel.setText(dataBean.getCompanyTel());
                edit_impmail.setText(dataBean.getCompanyEmail());
                edit_impbusiness.setText(dataBean.getCompanyLicenseNo());
            }

        }else if(requestCode == 202 && data != null){
            GetMyPayerBean.DataBean dataBean = (GetMyPayerBean.DataBean) data.getSerializableExtra("dataBean");
            if(dataBean != null && !dataBean.equals("")){
                edit_pay_companyname.setText(dataBean.getCompanyName());
                txt_payitin.setText(dataBean.getTaxpayerNo());
                edit_pay_Companyadress.setText(dataBean.getCompanyAddress());
                edit_paytel.setText(dataBean.getCompanyTel());
                edit_open_bank.setText(dataBean.getOpenBank());
                edit_account_number.setText(dataBean.getBankAccount());
                edit_invoice_address.setText(dataBean.getInvoiceSent());
            }
        }else if(requestCode == 203 && data != null){
            ExportInfoBean.DataBean dataBean = (ExportInfoBean.DataBean) data.getSerializableExtra("dataBean");
            if(dataBean != null && !dataBean.equals("")){
                edit_companyname.setText(dataBean.getCompanyName());//公司名称
                txt_companyadress.setText(dataBean.getCompanyAddress());//公司地址
                edit_contacts.setText(dataBean.getCompanyContact());
                edit_tel.setText(dataBean.getCompanyTel());
                edit_business.setText(dataBean.getCompanyLicenseNo());
                edit_mail.setText(dataBean.getCompanyEmail());
            }
        }else if(requestCode == 204 && data != null){
            // The country label shows the English name of the chosen country.
            DestinationCyBean.DataBean.RequestCountryBean  requestCountryBean =(DestinationCyBean.DataBean.RequestCountryBean) data.getSerializableExtra("country");
            txt_country.setText(requestCountryBean.getItemEnName());
        }else if(requestCode == 207 && data != null){
            // The history screen returns the chosen order under "inspectFormId"; an empty or
            // missing id starts no request.
            cocOrderId = data.getStringExtra("inspectFormId");
            if(cocOrderId != null && !cocOrderId.equals("")){
                getuideCocFormInfo(cocOrderId);
            }
        }
    }
}
