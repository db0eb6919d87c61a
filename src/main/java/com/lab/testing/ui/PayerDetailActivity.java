/*
 * Shows a form for one payer's billing details (company name, taxpayer number, addresses, phone,
 * bank and account) and saves it to the server. onCreate reads the "flag" and "paymentId" extras.
 * When an id is given with flag 0 or 2, getPayerInfo fills the form, and flag 2 also hides the
 * save button. The save click runs initview, which checks the fields and copies them into
 * dataBean. It then calls modlPayer for an existing record or addPayers for a new one. All three
 * requests treat "success" the same way; on failure, result codes 101004 and 101003 log the user
 * out and any other code shows the server message.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.GetPayerInfoBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JSystemUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.Utils;
import com.lab.testing.widget.ProgressManager;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

public class PayerDetailActivity extends JBaseHeaderActivity {

    /**
     * Finishes the screen directly instead of calling super, the same action as the toolbar back
     * icon set in onCreate.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_address)
    EditText edit_address;
    @BindView(R.id.edit_itin)
    EditText edit_itin;
    @BindView(R.id.edit_telephone)
    EditText edit_telephone;
    @BindView(R.id.edit_location)
    EditText edit_location;
    @BindView(R.id.edit_account)
    EditText edit_account;
    @BindView(R.id.edit_bank)
    EditText edit_bank;
    @BindView(R.id.pay_need)
    CheckBox checkdefault;
    @BindView(R.id.btn_save)
    TextView btn_save;

    /**
     * Read from the "flag" extra; it is 0 when the extra is absent. Only 0 and 2 are tested. 0
     * with an id means load and allow editing, 2 with an id means load with saving hidden, and any
     * other case saves as a new payer.
     */
    private int flag = 0;
    /**
     * Set from the intent in onCreate; empty for a new payer, also when the caller passes no
     * "paymentId" extra (btn_new, txt_test).
     */
    private String paymentId = "";

    /**
     * Starts as an empty bean, is replaced by the server's copy in getPayerInfo, and receives the
     * form values in initview before a save.
     */
    private GetPayerInfoBean.DataBean dataBean = new GetPayerInfoBean.DataBean();

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_payer_detail;
    }


    /**
     * Sets up the header first, then decides from the extras whether an existing payer must be
     * fetched before the user sees the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.billing_info));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Missing extra gives 0, so a plain launch takes the new-payer path.
        flag = getIntent().getIntExtra("flag",0);
        paymentId = getIntent().getStringExtra("paymentId");
        // Normalising null to "" lets the equals("") checks here and in initview run without a
        // null check.
        if (paymentId == null) paymentId = "";
        //获取付款信息
        if(flag==2&&!paymentId.equals("")){
            // Flag 2 with an id loads the record for viewing only.
            getPayerInfo(paymentId);
            // Hiding the button removes the only way to reach save, so the loaded data cannot be
            // resubmitted from this mode.
            btn_save.setVisibility(View.GONE);
        }else if(flag==0&&!paymentId.equals("")){
            getPayerInfo(paymentId);
            // Flag 0 with an id loads the record and keeps save visible, which later routes to
            // modlPayer.
            btn_save.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_save)
    void save(){
        // The form is processed only when Utils.isFastClick() returns true, on top of the
        // debounced listener the generated binding attaches.
        if(Utils.isFastClick()){
            initview();
        }
    }

    /**
     * Despite its name, this validates and submits the form rather than building views.
     */
    private void initview() {
        String location = edit_location.getText().toString();//公司地址
        String companyName = edit_name.getText().toString();//公司名称
        String tel = edit_telephone.getText().toString();//公司电话
        String itin = edit_itin.getText().toString();//纳税人识别号
        String openBank = edit_bank.getText().toString();//开户银行
        String account = edit_account.getText().toString();//银行账号
        String address = edit_address.getText().toString();//发送地址
        // Fields are checked in a fixed order (name, taxpayer number, company address, phone,
        // invoice address, account, bank), and the first empty one stops the save with its own
        // toast. For example, a filled name with an empty taxpayer number shows enter_taxpayer and
        // sends nothing. TextUtils.isEmpty only tests for length 0, so text made of spaces passes.
        if (TextUtils.isEmpty(companyName)) {
            JToastUtils.show(getResources().getString(R.string.enter_company_name));
            return;
        }
        if(TextUtils.isEmpty(itin)){
            JToastUtils.show(getString(R.string.enter_taxpayer));
            return;
        }
        if (TextUtils.isEmpty(location)) {
            JToastUtils.show(getString(R.string.enter_address));
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            JToastUtils.show(getString(R.string.enter_sitephone));
            return;
        }
        if(TextUtils.isEmpty(address)){
            JToastUtils.show(getString(R.string.enter_invoice));
            return;
        }
        if(TextUtils.isEmpty(account)){
            JToastUtils.show(getString(R.string.enter_account));
            return;
        }
        if(TextUtils.isEmpty(openBank)){
            JToastUtils.show(getString(R.string.enter_bank));
            return;
        }
        // When no network is reported, the method returns without a toast or a request.
        if(JSystemUtils.isNetworkConnected()){
            // Form values are written over dataBean, so any other fields loaded by getPayerInfo
            // stay as the server sent them.
            dataBean.setCompanyTel(tel);
            dataBean.setCompanyName(companyName);
            dataBean.setCompanyAddress(location);
            dataBean.setTaxpayerNo(itin);
            dataBean.setOpenBank(openBank);
            dataBean.setBankAccount(account);
            dataBean.setInvoiceSent(address);
            dataBean.setCustomerId(RoleUtils.getUserId());
            // The request always gets "0" or "1" as the default flag, taken from the checkbox at
            // the moment of saving.
            String isDefault = "0";
            if(checkdefault.isChecked()){
                dataBean.setIsDefault("1");
                isDefault = "1";
            }
            Gson gson = new Gson();
           gson.toJson(dataBean);
           // Editing needs both flag 0 and a non-empty id. For example, flag 0 with no id, or flag
           // 1 with id "7", both go to addPayers.
           if(flag==0&&!paymentId.equals("")){
               //编辑付款人信息
               modlPayer(paymentId,RoleUtils.getUserId(),companyName,itin,location,tel,openBank,account,address,isDefault);
           }else{
               // An empty id is passed so the server treats the record as new.
               addPayers("",RoleUtils.getUserId(),companyName,itin,location,tel,openBank,account,address,isDefault);
           }
        }
    }

    /**
     * Sends a new payer record. On success it toasts, broadcasts a list refresh and closes; on
     * failure it handles the session codes the same way as modlPayer and getPayerInfo.
     */
    private void addPayers(String paymentId,String customerId,String companyName,String taxpayerNo,String companyAddress,String companyTel,String openBank,String bankAccount,String invoiceSent,String isDefault){
        String userId = RoleUtils.getUserId();
        String token = RoleUtils.getToken();
        String event = "正在添加";
        // The progress dialog is closed at the start of both the result and the error callbacks,
        // so it does not stay up after either outcome.
        ProgressManager.showProgress(this,event);
        JRetrofitHelper.savepayerInfo(paymentId,customerId,companyName,taxpayerNo,companyAddress,companyTel,openBank,bankAccount,invoiceSent,isDefault)
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean baseBeanjRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        // Only an error field equal to "success" counts as success; any other
                        // value goes to the result-code checks.
                        if (baseBeanjRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.new_succeed));
                            // Other screens listening for this action can reload their list before
                            // this one finishes.
                            Intent intent = new Intent("com.lab.testing.refreshBallList");
                            sendBroadcast(intent);
                            finish();
                        } else {
                            // For 101004 the server message is shown first, and the logout runs
                            // only when the user confirms the dialog.
                            if (baseBeanjRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(PayerDetailActivity.this, baseBeanjRetrofitBaseBean.getMessage());
                                RadioDialog
                                        .getInstance()
                                        .setOnConfimListener(new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                // Logout sequence: open the login screen, clear the
                                                // local database and shared preferences, disconnect
                                                // RongIM, then close this screen.
                                                Intent intent = new Intent(PayerDetailActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                JDBUtils.clear();
                                                JSharedPreferenceUtils.clearSharedPreferences(PayerDetailActivity.this);
                                                RongIM.getInstance().disconnect();
                                                finish();
                                            }
                                        });
                            } else if (baseBeanjRetrofitBaseBean.getResultCode().equals("101003")) {
                                // For 101003 the same logout runs at once, with no dialog.
                                Intent intent = new Intent(PayerDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(PayerDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other code just shows the server's message and leaves the
                                // form open for another try.
                                JToastUtils.show(baseBeanjRetrofitBaseBean.getMessage());
                            }
                            // The result code is logged for every non-success reply, including the
                            // logout cases.
                            JLogUtils.i("错误提示", "错误：" + baseBeanjRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport failure closes the progress dialog and is only logged, so
                        // the form stays as the user left it.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Updates an existing payer with the same parameters as addPayers. It shows no progress
     * dialog, so its callbacks have none to close.
     */
    private void modlPayer(String paymentId,String customerId,String companyName,String taxpayerNo,String companyAddress,String companyTel,String openBank,String bankAccount,String invoiceSent,String isDefault){
        JRetrofitHelper.modlPayer(paymentId,customerId,companyName,taxpayerNo,companyAddress,companyTel,openBank,bankAccount,invoiceSent,isDefault)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean baseBeanjRetrofitBaseBean) {
                        if (baseBeanjRetrofitBaseBean.getError().equals("success")) {
                            // Success differs from adding only in the toast text; it broadcasts
                            // the same refresh and closes.
                            JToastUtils.show(getString(R.string.modify_succeed));
                            Intent intent = new Intent("com.lab.testing.refreshBallList");
                            sendBroadcast(intent);
                            finish();
                        } else {
                            if (baseBeanjRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(PayerDetailActivity.this, baseBeanjRetrofitBaseBean.getMessage());
                                RadioDialog
                                        .getInstance()
                                        .setOnConfimListener(new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                Intent intent = new Intent(PayerDetailActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                JDBUtils.clear();
                                                JSharedPreferenceUtils.clearSharedPreferences(PayerDetailActivity.this);
                                                RongIM.getInstance().disconnect();
                                                finish();
                                            }
                                        });
                            } else if (baseBeanjRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(PayerDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(PayerDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(baseBeanjRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + baseBeanjRetrofitBaseBean.getResultCode());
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
     * Fetches one payer by id and copies each field into the matching input. It keeps the whole
     * returned record in dataBean so a later save builds on it.
     */
    private void getPayerInfo(String paymentId){
        JRetrofitHelper.getPayerInfo(paymentId)
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<GetPayerInfoBean>() {
                    @Override
                    public void call(GetPayerInfoBean getProductListBean) {
                        if (getProductListBean.getError().equals("success")){
                            // Each input is filled from the returned data before dataBean is
                            // replaced.
                            edit_address.setText(getProductListBean.getData().getInvoiceSent());
                            edit_name.setText(getProductListBean.getData().getCompanyName());
                            edit_itin.setText(getProductListBean.getData().getTaxpayerNo());
                            edit_telephone.setText(getProductListBean.getData().getCompanyTel());
                            edit_location.setText(getProductListBean.getData().getCompanyAddress());
                            edit_account.setText(getProductListBean.getData().getBankAccount());
                            edit_bank.setText(getProductListBean.getData().getOpenBank());
                            // The checkbox is ticked only for exactly "1"; any other value leaves
                            // it unticked.
                            if(getProductListBean.getData().getIsDefault().equals("1")){
                                checkdefault.setChecked(true);
                            }else{
                                checkdefault.setChecked(false);
                            }
                            // Keeping the server's bean means fields without an input on this form
                            // survive into the next save.
                            dataBean = getProductListBean.getData();
                        }else{
                            // Failure replies use the same session handling as the save requests:
                            // 101004 asks first, 101003 logs out at once, and other codes show the
                            // message.
                            if(getProductListBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(PayerDetailActivity.this,getProductListBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(PayerDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(PayerDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if(getProductListBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(PayerDetailActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(PayerDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else{
                                JToastUtils.show(getProductListBean.getMessage());
                            }
                            JLogUtils.i("错误提示","错误："+getProductListBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a transport failure the form stays as it was and the error is only
                        // logged.
                        JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }
}
