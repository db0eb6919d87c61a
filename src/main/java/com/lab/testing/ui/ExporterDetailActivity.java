/*
 * Shows a form for one exporter record of the signed-in user and loads, updates or creates that
 * record through the server. onCreate reads the intent extras flag and exporterId, and when the id
 * is nonempty it calls getExporter to fill the fields, with flag 2 hiding the save button so the
 * form is view-only. Tapping save passes a fast-click guard into saveInfo, which validates the
 * fields and then calls modefyExporter in edit mode or addExporter otherwise. Both build the same
 * multipart form, attach the seal image from sealPath when one is set, and on success return
 * RESULT_OK and close. All three server callbacks share the same handling of failure result codes.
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
import com.lab.testing.module.bean.ExporterByIdBean;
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

public class ExporterDetailActivity extends JBaseHeaderActivity {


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
    RelativeLayout rl_upload_seal;
    @BindView(R.id.txt_default)
    TextView txt_default;



    /**
     * Mode from the launching intent. 0 with an id edits an existing record, and 2 with an id only
     * displays it. Any other combination leaves the form empty, and saving then creates a new
     * record.
     */
    private int flag = 0;
    /**
     * Id of the record being shown. An empty value means there is nothing to load, and saving
     * creates a record with an empty exporterId.
     */
    private String exporterId = "";
    /**
     * Local file path of the chosen seal image, set through setSealPath. addExporter and
     * modefyExporter attach the file only when this path is non-null and nonempty.
     */
    private String sealPath;

    @Override
    protected int requestLayout() {
        return R.layout.activity_importers_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.my_exporter));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        // Opaque status bar over a fully transparent action bar.
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt_default.setText(getString(R.string.set_exporter));
        // flag defaults to 0 when the extra is absent, so a caller that passes only exporterId
        // opens the screen in edit mode.
        flag =getIntent().getIntExtra("flag",0);
        exporterId =getIntent().getStringExtra("exporterId");
        // View-only mode: the fields are filled from the server, but the save button is hidden, so
        // saveInfo cannot be reached.
        if (flag == 2 &&!exporterId.equals("")){
            getExporter(exporterId);
            btn_save.setVisibility(View.GONE);
        }else if (flag == 0 &&!exporterId.equals("")){
            getExporter(exporterId);
            btn_save.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    public String getSealPath() {
        return sealPath;
    }

    public void setSealPath(String sealPath) {
        this.sealPath = sealPath;
    }
    /**
     * Created on a tap of the seal area. onActivityResult forwards results to it only once it
     * exists, so a result that arrives before any tap is not passed on.
     */
    TakePhotoUtils takePhotoUtils = null;
    @OnClick(R.id.rl_upload_company_seal)
    void photoDetail() {
            // A new instance on every tap replaces the previous one, so only the instance behind
            // the latest popup receives the activity result.
            takePhotoUtils = new TakePhotoUtils();
            takePhotoUtils.showPop(this);
    }


    @OnClick(R.id.btn_save)
    void save() {
        // saveInfo runs only when Utils.isFastClick returns true, which adds to the debouncing
        // already done by the click listener.
        if (Utils.isFastClick()) {
            saveInfo();
        }
    }

    /**
     * Checks name, address, contacts and telephone in that order, then the email format, and stops
     * at the first failure with a toast. The business field is optional. When there is no network,
     * nothing is sent and no message appears.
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
        }
        if (TextUtils.isEmpty(address)) {
            JToastUtils.show(getResources().getString(R.string.enter_company_site));
            return;
        }
        if (TextUtils.isEmpty(contacts)) {
            JToastUtils.show(getResources().getString(R.string.enter_contacts));
            return;
        }
        if (TextUtils.isEmpty(telephone)) {
            JToastUtils.show(getString(R.string.enter_sitephone));
            return;
        }

        // The email is judged by RexUtisl.checkEmail rather than by emptiness like the fields
        // above.
        if (!RexUtisl.checkEmail(edit_exmali.getText().toString())) {
            JToastUtils.show(getResources().getString(R.string.enter_mailbox));
            return;
        }

        if (JSystemUtils.isNetworkConnected()) {
            // isDefault is sent as the string "1" when pay_need is checked and "0" otherwise, the
            // same values getExporter reads back into the checkbox.
            String isDefault ="";
            if (pay_need.isChecked()){
                isDefault ="1";
            }else{
                isDefault ="0";
            }

            Gson gson = new Gson();
            // Only flag 0 with an id updates the record. Flag 2 never gets here because its save
            // button is hidden, and every other case creates a record with an empty exporterId.
            if (flag ==0&&!exporterId.equals("")){
                // The business field is sent as the companyLicenseNo part.
                modefyExporter(exporterId,RoleUtils.getUserId(),name,address, contacts,business,telephone,email,isDefault);
            }else{
                addExporter("",RoleUtils.getUserId(),name,address, contacts,business,telephone,email,isDefault);
            }
        }
    }

    /**
     * 显示印章图片
     * @param image
     */
    public void setImage(String image){
        // A null image leaves the placeholder text showing. Otherwise the text is hidden and Glide
        // loads the image center-cropped, with a colour placeholder while loading and both source
        // and transformed data cached on disk.
        if (image == null) {
            return ;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        txt_profile.setVisibility(View.GONE);
        iv_Profile.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(image)
                .apply(options)
                .into(iv_Profile);

    }
    /**
     * 新增委托方
     */
    private void addExporter(String exporterId,String customerId,String companyName, String companyAddress,String companyContact,String companyLicenseNo, String companyTel, String companyEmail,String isDefault) {
        // Every field is added as a form part even when empty, and userType is fixed to customer.
        // Unlike modefyExporter, no progress dialog is shown for this request.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("exporterId",exporterId);
        builder.addFormDataPart("customerId", customerId);
        builder.addFormDataPart("companyName", companyName);
        builder.addFormDataPart("companyAddress", companyAddress);
        builder.addFormDataPart("companyContact", companyContact);
        builder.addFormDataPart("companyLicenseNo", companyLicenseNo);
        builder.addFormDataPart("companyTel", companyTel);
        builder.addFormDataPart("companyEmail", companyEmail);
        builder.addFormDataPart("isDefault", isDefault);
        builder.addFormDataPart("userType", "customer");


        File file =null;
        // A null or empty path adds no seal part, and the request goes out with text fields only.
        if (sealPath!=null&&!sealPath.equals("")){
            file = new File(sealPath);
        }

        if (file != null) {
            // OkHttp reads the file bytes when it writes the body. The part carries the file's own
            // name.
            RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("companySealFile", file.getName(), imageFile);
        }
        // rxRetrofitHelper wraps the call with this activity and a failure message. The first
        // Action1 receives the parsed response, and the second receives a thrown error, which is
        // only logged.
        JRetrofitHelper.addExportInfo(builder.build())
                .compose(JRxUtils.rxRetrofitHelper(ExporterDetailActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        // Success is marked by the error field equal to "success". The empty
                        // Intent only carries RESULT_OK back to the launching screen before the
                        // activity finishes.
                        if (bean.getError().equals("success")){
                            JToastUtils.show(getString(R.string.new_succeed));
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            // Code 101004 shows an error dialog, and only after the user confirms
                            // does it open LoginActivity, clear the local database and shared
                            // preferences, disconnect RongIM and finish. Code 101003 does the same
                            // at once without a dialog. Any other code just toasts the server
                            // message.
                            if (bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(ExporterDetailActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ExporterDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ExporterDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (bean.getResultCode().equals("101003")){
                                Intent intent = new Intent(ExporterDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ExporterDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else{
                                JToastUtils.show(bean.getMessage());
                            }
                            // Every non-success code is logged after it has been handled.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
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
     * 修改委托方
     */
    private void modefyExporter(String exporterId,String customerId,String companyName, String companyAddress,String companyContact,String companyLicenseNo, String companyTel, String companyEmail,String isDefault) {
        // Builds the same form as addExporter but carries the real exporterId and posts to
        // modifyExportInfo.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("exporterId",exporterId);
        builder.addFormDataPart("customerId", customerId);
        builder.addFormDataPart("companyName", companyName);
        builder.addFormDataPart("companyAddress", companyAddress);
        builder.addFormDataPart("companyContact", companyContact);
        builder.addFormDataPart("companyLicenseNo", companyLicenseNo);
        builder.addFormDataPart("companyTel", companyTel);
        builder.addFormDataPart("companyEmail", companyEmail);
        builder.addFormDataPart("isDefault", isDefault);
        builder.addFormDataPart("userType", "customer");


        File file =null;
        if (sealPath!=null&&!sealPath.equals("")){
            file = new File(sealPath);
        }

        if (file != null) {
            RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("companySealFile", file.getName(), imageFile);
        }
        // The progress dialog is closed first in both the response and error callbacks, so it
        // never stays up after the call ends.
        ProgressManager.showProgress(this, "正在修改");
        JRetrofitHelper.modifyExportInfo(builder.build())
                .compose(JRxUtils.rxRetrofitHelper(ExporterDetailActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")){
                            JToastUtils.show(getString(R.string.modify_succeed));
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            if (bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(ExporterDetailActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ExporterDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ExporterDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (bean.getResultCode().equals("101003")){
                                Intent intent = new Intent(ExporterDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ExporterDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else{
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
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
     * 查询委托方
     */
    private void getExporter(String id) {
        // Opens a progress dialog before the query, and both callbacks close it. The response is
        // an ExporterByIdBean whose data holds the record.
        ProgressManager.showProgress(this, "正在提交");
        JRetrofitHelper.queryExportInfoById(id)
                .compose(JRxUtils.rxRetrofitHelper(ExporterDetailActivity.this, null, "请求失败"))
                .subscribe(new Action1<ExporterByIdBean>() {
                    @Override
                    public void call(ExporterByIdBean bean) {
                        ProgressManager.closeProgress();
                        // A non-null data payload fills the form. A null payload falls through to
                        // the same result-code handling the save calls use.
                        if (bean.getData()!=null&&!bean.getData().equals("")){
                            edit_address.setText(bean.getData().getCompanyAddress());
                            edit_name.setText(bean.getData().getCompanyName());
                            edit_business.setText(bean.getData().getCompanyLicenseNo());
                            edit_telephone.setText(bean.getData().getCompanyTel());
                            edit_exmali.setText(bean.getData().getCompanyEmail());
                            edit_contacts.setText(bean.getData().getCompanyContact());
                            // The checkbox is ticked only for "1", so any other value, including
                            // "0", leaves it unticked.
                            if (bean.getData().getIsDefault().equals("1")){
                                pay_need.setChecked(true);
                            }else{
                                pay_need.setChecked(false);
                            }
                            // setImage returns early on a null seal URL, so a record without a
                            // seal keeps the placeholder text.
                            setImage(bean.getData().getCompanySeal());
                        }else{
                            if (bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(ExporterDetailActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ExporterDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ExporterDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (bean.getResultCode().equals("101003")){
                                Intent intent = new Intent(ExporterDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ExporterDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else{
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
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
     * Every result is passed to takePhotoUtils when it exists, which draws the image into iv_Profile. The
     * placeholder hint is cleared whatever the outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The image view is made visible before forwarding, so takePhotoUtils can draw into it.
        iv_Profile.setVisibility(View.VISIBLE);
        if (takePhotoUtils != null) {
            takePhotoUtils.onActivityResult(this,requestCode,resultCode,intent,iv_Profile);
        }
        txt_profile.setHint("");



    }
}
