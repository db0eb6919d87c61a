/*
 * Shows a form for one importer company (name, address, contact, phone, email, licence number, a
 * default flag and a seal image) and either creates a new importer or updates an existing one with
 * a multipart request. onCreate reads the "flag" and "importerId" extras; with a non-empty id and
 * flag 0 or 2 it calls getImporter, which fills the fields and replaces dataBean, and the save
 * button stays visible only for flag 0. A save tap passes a fast-click check into saveInfo, which
 * validates the form, copies it into dataBean and calls modefyImporter when flag is 0 with an id,
 * otherwise addPayers. Both requests attach the file at sealPath when one is set, and every
 * response handler treats error "success" as done, while result codes 101004 and 101003 lead to
 * clearing local data and opening LoginActivity.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.GetImporterInfoBean;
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
import com.lab.testing.utils.RexUtisl;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.Utils;
import com.lab.testing.utils.photo.TakePhotoUtils;
import com.lab.testing.widget.ProgressManager;

import io.rong.imkit.RongIM;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class ImportersDetailActivity extends JBaseHeaderActivity{
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_address)
    EditText edit_address;
    @BindView(R.id.edit_contacts)
    EditText edit_contacts;
    @BindView(R.id.edit_telephone)
    EditText edit_telephone;
    @BindView(R.id.edit_exmali)
    EditText edit_exmali;
    @BindView(R.id.edit_business)
    EditText edit_business;
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.pay_need)
    CheckBox pay_need;
    @BindView(R.id.img_profile)
    ImageView iv_Profile;
    @BindView(R.id.img_profile_text)
    TextView txt_profile;
    @BindView(R.id.rl_upload_company_seal)
    RelativeLayout rlUploadSeal;
    @BindView(R.id.txt_default)
    TextView txt_default;
    /**
     * Local path of the seal image to upload; nothing in this class assigns it, so it is set only
     * through setSealPath or as a public field, and addPayers and modefyImporter skip the image
     * part while it is null or empty.
     */
    public String sealPath;
    /**
     * Mode read from the "flag" extra, default 0: with a non-empty importerId, 0 loads the
     * importer and allows saving as a modification and 2 loads it with save hidden; any other case
     * leaves the form blank and saving adds a new importer.
     */
    private int flag = 0;
    /**
     * Replaced in onCreate by the "importerId" extra; a non-empty value is what selects loading
     * and modifying instead of adding.
     */
    private String importerId = "";
    /**
     * Created on each tap of the seal row; while it is still null, onActivityResult ignores every
     * result.
     */
    TakePhotoUtils takePhotoUtils = null;
    public String getSealPath() {
        return sealPath;
    }

    public void setSealPath(String sealPath) {
        this.sealPath = sealPath;
    }

    /**
     * Layout resource this screen hands to the base header activity.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_importers_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header setup: title shown without arrow or click handler, action bar fully transparent
        // over an opaque status bar.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.am_an_importer);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // Back only finishes without setResult, so the caller receives RESULT_CANCELED and can
        // tell it apart from a save.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_default.setText(getString(R.string.set_importer));
        // Missing "flag" extra gives 0, so a caller that passes only an id gets the editable mode.
        flag = getIntent().getIntExtra("flag",0);
        importerId = getIntent().getStringExtra("importerId");
        // Flag 2 with an id is view-only: fields are loaded but the save button is removed from
        // the layout.
        if (flag==2&&!importerId.equals("")){
            getImporter(importerId);
            btn_save.setVisibility(View.GONE);
        }
        // Flag 0 with an id is edit mode; saveInfo checks the same condition to choose
        // modefyImporter over addPayers.
        if (flag==0&&!importerId.equals("")){
            getImporter(importerId);
            btn_save.setVisibility(View.VISIBLE);
        }
    }

    /**
     * saveInfo runs only when Utils.isFastClick returns true for this tap.
     */
    @OnClick(R.id.btn_save)
    void save() {
        if(Utils.isFastClick()) {
            saveInfo();
        }
    }
    /**
     * Each tap replaces the helper with a new one whose popup starts from this activity; its
     * result comes back through onActivityResult.
     */
    @OnClick(R.id.rl_upload_company_seal)
    void   photoDetail(){
        takePhotoUtils = new TakePhotoUtils();
        takePhotoUtils.showPop(this);
    }

    /**
     * Validates in a fixed order (name, address, contacts, telephone, then email format) and stops
     * at the first failure with one toast. For example, a filled name with an empty address shows
     * only the company-site prompt and sends nothing. The business licence number is never checked
     * and may be sent empty.
     */
    private void saveInfo() {
        String address = edit_address.getText().toString();
        String name = edit_name.getText().toString();
        String telephone = edit_telephone.getText().toString();
        String business = edit_business.getText().toString();
        String contacts = edit_contacts.getText().toString();
        String email = edit_exmali.getText().toString();


        if (TextUtils.isEmpty(name)) {
            JToastUtils.show(getResources().getString(R.string.enter_company_name));
            return;
        } else if (TextUtils.isEmpty(address)) {
            JToastUtils.show(getResources().getString(R.string.enter_company_site));
            return;
        } else if (TextUtils.isEmpty(contacts)) {
            JToastUtils.show(getResources().getString(R.string.enter_contacts));
            return;
        } else if (TextUtils.isEmpty(telephone)) {
            JToastUtils.show(getString(R.string.enter_sitephone));
            return;
        } else if (!RexUtisl.checkEmail(edit_exmali.getText().toString())) {
            JToastUtils.show(getResources().getString(R.string.enter_mailbox));
            return;
        } else {
            String is_default = "0";
            // Without a network connection the method returns with no message and no request.
            if (JSystemUtils.isNetworkConnected()) {
                // dataBean is the fresh bean from its declaration or the one loaded by
                // getImporter; form values overwrite its fields and the customer id comes from
                // RoleUtils.
                dataBean.setCompanyTel(telephone);
                dataBean.setCompanyName(name);
                dataBean.setCompanyAddress(address);
                dataBean.setCompanyLicenseNo(business);
                dataBean.setCompanyEmail(email);
                dataBean.setCompanyContact(contacts);
                dataBean.setCustomerId(RoleUtils.getUserId());
                // The checkbox decides the isDefault part sent to the server: "1" when checked,
                // "0" otherwise.
                if (pay_need.isChecked()) {
                    is_default = "1";
                    dataBean.setIsDefault("1");
                } else {
                    is_default = "0";
                }

                new Gson().toJson(dataBean);
                // Same test as in onCreate: edit mode sends the loaded importerId, while adding
                // sends an empty one.
                if(flag==0&&!importerId.equals("")){
                        modefyImporter(importerId, dataBean.getCustomerId(), name, address, dataBean.getCompanyContact(), business, telephone, email,
                                is_default);
                }else{
                        addPayers("", RoleUtils.getUserId(), name, address, contacts, business, telephone, email,
                                is_default);
                }
            }
        }

    }
    /**
     *添加进口商
     */
    private void addPayers(String importerId, String customerId, String companyName, String companyAddress
            , String companyContact, String companyLicenseNo, String companyTel, String companyEmail,String isDefault) {

        // Text parts are added in a fixed set, with userType always "customer"; addPayers is
        // called with an empty importerId.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("importerId", importerId)
                .addFormDataPart("customerId", customerId)
                .addFormDataPart("companyName", companyName)
                .addFormDataPart("companyAddress", companyAddress)
                .addFormDataPart("companyContact", companyContact)
                .addFormDataPart("companyLicenseNo", companyLicenseNo)
                .addFormDataPart("companyTel", companyTel)
                .addFormDataPart("companyEmail", companyEmail)
                .addFormDataPart("isDefault", isDefault)
                .addFormDataPart("userType", "customer");

        File file = null;
        // The seal file is attached only for a non-empty path; otherwise the request carries no
        // companySealFile part.
        if (sealPath != null && !sealPath.equals("")) {
            file = new File(sealPath);
        }
        if (file != null) {
            // The whole file becomes the part body, and its file name is sent as the part's
            // filename.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("companySealFile", file.getName(), requestBody);                                    //添加图片信息的参数
        }
        // The request is composed through JRxUtils.rxRetrofitHelper with this activity before
        // subscribing; the first action handles any decoded response, the second any thrown error.
        JRetrofitHelper.addImporter(builder.build()).compose(JRxUtils.rxRetrofitHelper(this,
                null
                , "请求失败")).subscribe(new Action1<JRetrofitBaseBean>() {
            @Override
            public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                // Success returns RESULT_OK with an empty intent and closes, letting the caller
                // refresh its list.
                if (jRetrofitBaseBean.getError().equals("success")) {
                    JToastUtils.show(getString(R.string.new_succeed));
                    Intent intent = new Intent();
                    setResult(android.app.Activity.RESULT_OK, intent);
                    finish();
                } else  {
                    // Result code 101004 shows the server message in a dialog and logs out only
                    // after the user confirms it.
                    if (jRetrofitBaseBean.getResultCode().equals("101004")){
                        RadioDialog.getInstance().showErrorDialog(ImportersDetailActivity.this,jRetrofitBaseBean.getMessage());
                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                            @Override
                            public void onConfim() {
                                // Logout sequence: open LoginActivity, clear the local database
                                // and shared preferences, disconnect RongIM, then close this
                                // screen.
                                Intent intent = new Intent(ImportersDetailActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ImportersDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }
                        });

                    }else if (jRetrofitBaseBean.getResultCode().equals("101003")){
                        Intent  intent = new Intent(ImportersDetailActivity.this,LoginActivity.class);
                        startActivity(intent);
                        JDBUtils.clear();
                        JSharedPreferenceUtils.clearSharedPreferences(ImportersDetailActivity.this);
                        RongIM.getInstance().disconnect();
                        finish();
                    }else {
                        JToastUtils.show(jRetrofitBaseBean.getMessage());
                    }
                    // Every non-success response logs its result code, whichever branch ran above.
                    JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors thrown by the request are only logged here; the form stays open with its
                // values.
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });

    }
    /**
     * 修改进口商
     */
    private void modefyImporter(String importerId, String customerId, String companyName, String companyAddress
            , String companyContact, String companyLicenseNo, String companyTel, String companyEmail,
                                String isDefault) {
        // Builds the same form as addPayers but with the real importerId, and wraps the request in
        // a progress dialog.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("importerId", importerId)
                .addFormDataPart("customerId", customerId)
                .addFormDataPart("companyName", companyName)
                .addFormDataPart("companyAddress", companyAddress)
                .addFormDataPart("companyContact", companyContact)
                .addFormDataPart("companyLicenseNo", companyLicenseNo)
                .addFormDataPart("companyTel", companyTel)
                .addFormDataPart("companyEmail", companyEmail)
                .addFormDataPart("isDefault", isDefault)
                .addFormDataPart("userType", "customer");

        File file = null;
        if (sealPath != null && !sealPath.equals("")) {
            file = new File(sealPath);
        }
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("companySealFile", file.getName(), requestBody);                                    //添加图片信息的参数
        }
        // Shown before the request and closed first thing in both the response and error actions,
        // so no outcome leaves it open.
        ProgressManager.showProgress(this, "正在修改");
        JRetrofitHelper.modefyImporter(builder.build()).compose(JRxUtils.rxRetrofitHelper(this,
                null
                , "请求失败")).subscribe(new Action1<JRetrofitBaseBean>() {
            @Override
            public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                ProgressManager.closeProgress();
                if (jRetrofitBaseBean.getError().equals("success")) {
                    JToastUtils.show(getString(R.string.modify_succeed));
                    Intent intent = new Intent();
                    setResult(android.app.Activity.RESULT_OK, intent);
                    finish();
                } else  {
                    if (jRetrofitBaseBean.getResultCode().equals("101004")){
                        RadioDialog.getInstance().showErrorDialog(ImportersDetailActivity.this,jRetrofitBaseBean.getMessage());
                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                            @Override
                            public void onConfim() {
                                Intent intent = new Intent(ImportersDetailActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ImportersDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }
                        });

                    }else if (jRetrofitBaseBean.getResultCode().equals("101003")){
                        Intent  intent = new Intent(ImportersDetailActivity.this,LoginActivity.class);
                        startActivity(intent);
                        JDBUtils.clear();
                        JSharedPreferenceUtils.clearSharedPreferences(ImportersDetailActivity.this);
                        RongIM.getInstance().disconnect();
                        finish();
                    }else {
                        JToastUtils.show(jRetrofitBaseBean.getMessage());
                    }
                    JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ProgressManager.closeProgress();
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });

    }

    /**
     * A null URL leaves the view as it is; otherwise the placeholder text is hidden and Glide
     * loads the image center-cropped, with a colour placeholder and disk caching of both the
     * source and the transformed result.
     */
    public  void setImage(String img){
        if (img==null){
            return;
        }
        iv_Profile.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        txt_profile.setVisibility(View.GONE);
        Glide.with(this).load(img).apply(options)
                .into(iv_Profile);
    }
    /**
     * Starts as an empty bean so adding works without a load; getImporter replaces it with the
     * server's copy, and saveInfo writes form values into whichever instance is current.
     */
    private GetImporterInfoBean.DataBean dataBean = new GetImporterInfoBean.DataBean();
    /**
     * Shows a progress dialog, fetches the importer and fills every form field from the response,
     * closing the dialog in both outcomes.
     */
    private void getImporter(String importerId) {
        ProgressManager.showProgress(this, "正在提交");
        JRetrofitHelper.getImporterInfo(importerId).compose(JRxUtils.rxRetrofitHelper(this,
                null
                , "请求失败")).subscribe(new Action1<GetImporterInfoBean>() {
            @Override
            public void call(GetImporterInfoBean getImporterInfoBean) {
                ProgressManager.closeProgress();
                if (getImporterInfoBean.getError().equals("success")) {
                    edit_address.setText(getImporterInfoBean.getData().getCompanyAddress());
                    edit_name.setText(getImporterInfoBean.getData().getCompanyName());
                    edit_business.setText(getImporterInfoBean.getData().getCompanyLicenseNo());
                    edit_telephone.setText(getImporterInfoBean.getData().getCompanyTel());
                    edit_exmali.setText(getImporterInfoBean.getData().getCompanyEmail());
                    edit_contacts.setText(getImporterInfoBean.getData().getCompanyContact());
                    // Only the exact value "1" checks the default box; any other value unchecks
                    // it.
                    if (getImporterInfoBean.getData().getIsDefault().equals("1")){
                        pay_need.setChecked(true);
                    }else{
                        pay_need.setChecked(false);
                    }
                    // The seal URL goes through setImage, which does nothing when the server sends
                    // none.
                    setImage(getImporterInfoBean.getData().getCompanySeal());
                    // Kept after the fields are filled so a later saveInfo updates this loaded
                    // bean instead of the fresh one.
                    dataBean = getImporterInfoBean.getData();
                } else  {
                    // Error handling matches addPayers: dialog then logout on 101004, immediate
                    // logout on 101003, a toast for other codes.
                    if (getImporterInfoBean.getResultCode().equals("101004")){
                        RadioDialog.getInstance().showErrorDialog(ImportersDetailActivity.this,getImporterInfoBean.getMessage());
                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                            @Override
                            public void onConfim() {
                                Intent intent = new Intent(ImportersDetailActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ImportersDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }
                        });

                    }else if (getImporterInfoBean.getResultCode().equals("101003")){
                        Intent  intent = new Intent(ImportersDetailActivity.this,LoginActivity.class);
                        startActivity(intent);
                        JDBUtils.clear();
                        JSharedPreferenceUtils.clearSharedPreferences(ImportersDetailActivity.this);
                        RongIM.getInstance().disconnect();
                        finish();
                    }else {
                        JToastUtils.show(getImporterInfoBean.getMessage());
                    }
                    JLogUtils.i("错误提示", "错误：" + getImporterInfoBean.getResultCode());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ProgressManager.closeProgress();
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });
    }
    @Override
    protected boolean requestNavigationIcon() {
        // Returns true so the base header activity treats this screen as having a navigation icon.
        return true;
    }

    /**
     * Every result is passed to TakePhotoUtils whatever its request code, once the seal picker has
     * been opened; it receives iv_Profile to show the chosen image, and the placeholder text's
     * hint is cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhotoUtils == null) {
            return;
        }
        iv_Profile.setVisibility(View.VISIBLE);
        takePhotoUtils.onActivityResult(this, requestCode, resultCode, data,iv_Profile);
        txt_profile.setHint("");
    }
}
