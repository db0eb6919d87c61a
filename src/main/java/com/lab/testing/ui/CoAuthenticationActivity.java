/*
 * Shows the company certification form, fills it from the customer record fetched from the server,
 * and submits edits as a multipart request. getUserInfo runs when the screen opens and on every
 * pull-to-refresh, and its result goes to initData. initData stores the record in dataBean, fills
 * the fields and locks the form when the status is "1" or "2". Tapping the license or logo image
 * opens a TakePhotoUtils picker and sets sign, so onActivityResult knows which ImageView receives
 * the picture. setSealPath and setLogoPath record the local file paths that the submit requests
 * attach, and submit validates the fields before calling updateCompanyInfo or saveCompanyInfo
 * depending on the stored status.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.CustomerInfoBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RexUtisl;
import com.lab.testing.utils.Utils;
import com.lab.testing.utils.photo.TakePhotoUtils;
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 企业认证信息
 */
public class CoAuthenticationActivity extends JBaseHeaderActivity {
    @BindView(R.id.edit_companyname)
    EditText edit_companyname;//公司名称
    @BindView(R.id.edit_address)
    EditText edit_address;//公司地址
    @BindView(R.id.edit_exmali)
    EditText edit_exmali;//邮箱
    @BindView(R.id.edit_telephone)
    EditText edit_telephone;// 联系电话
    @BindView(R.id.edit_website)
    EditText edit_website;//公司网址
    @BindView(R.id.img_profile)
    ImageView img_profile;//营业执照
    @BindView(R.id.img_profile_text)
    TextView txt_profile;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.img_logo_text)
    TextView img_logo_text;

    /**
     * Recreated on each image tap. It stays null until the first tap, and onActivityResult uses
     * that to return early for results when no picker was opened.
     */
    TakePhotoUtils takePhotoUtils = null;
    /**
     * 0 sends the next picker result to the license image and 1 sends it to the logo image.
     * photoDetail or logo sets it before the result comes back.
     */
    private int sign = 0;
    /**
     * 营业执照和logo
     **/
    private String companyLicenseUrl;
    /**
     * Local file paths that only setSealPath and setLogoPath write. A non-empty value makes the
     * save and update requests attach that file. Images loaded from the server go straight into
     * the ImageViews and never touch these fields, so an existing license is not sent again unless
     * a new one is picked.
     */
    private String logoUrl;

    /**
     * Starts as an empty DataBean rather than null, so submit can read getCertificationStatus
     * before any server reply arrives. That null status then selects saveCompanyInfo. initData
     * replaces it with the server record.
     */
    private CustomerInfoBean.DataBean dataBean = new CustomerInfoBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.enterprise_certification));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        // The status bar is drawn fully opaque and the action bar background fully transparent.
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // This click handler hides the keyboard and closes the screen.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Passes this activity to closeKeyboard. Nothing else runs when the back icon is
               // tapped.
               closeKeyboard(CoAuthenticationActivity.this);
            }
        });
        // Wires pull-to-refresh and starts the first load.
        initview();

    }

    @Override
    protected int requestLayout() {
        // Layout resource id handed back to the base class.
        return R.layout.activity_enterprise_authentication;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    private void initview() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // The load-more callback is empty, so only pulling down has an effect.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull fetches the record again and reruns initData, which overwrites any
                // unsaved text in the fields.
                getUserInfo();
            }

        });
        // Initial load when the screen opens, without needing a pull gesture.
        getUserInfo();
    }

    //初始化数据
    private void initData(CustomerInfoBean bean) {
        //判断三种状态 是否不可编辑
        dataBean = bean.getData();
        // dataBean has just been replaced, so the status checks below and any later submit see
        // this record.
        edit_companyname.setText(bean.getData().getCompanyName());
        edit_address.setText(bean.getData().getCompanyAddress());
        edit_telephone.setText(bean.getData().getCompanyTel());
        edit_exmali.setText(bean.getData().getCompanyEmail());
        // Images load only for non-null, non-empty URLs. Without a license URL the hint text stays
        // visible and img_profile gets no drawable from here, which makes submit's license check
        // fail until one is picked.
        if (bean.getData().getCompanyLicenseUrl() != null && !bean.getData().getCompanyLicenseUrl().equals("")) {
            setImage(bean.getData().getCompanyLicenseUrl());
        }
        if (bean.getData().getLogoUrl() != null && !bean.getData().getLogoUrl().equals("")) {
            setLogoImage(bean.getData().getLogoUrl());
        }
        edit_website.setText(bean.getData().getCompanySite());
        // Statuses "1" and "2" both disable every input and both image taps and hide the save
        // button, so submit cannot be reached from the button for those records. For example, a
        // record with status "2" is shown read-only.
        if (dataBean.getCertificationStatus() != null && dataBean.getCertificationStatus().equals("1")) {
            edit_companyname.setEnabled(false);
            edit_address.setEnabled(false);
            edit_telephone.setEnabled(false);
            edit_exmali.setEnabled(false);
            edit_website.setEnabled(false);
            img_profile.setEnabled(false);
            img_logo.setEnabled(false);
            btn_save.setVisibility(View.GONE);
        } else if (dataBean.getCertificationStatus() != null && dataBean.getCertificationStatus().equals("2")) {
            edit_companyname.setEnabled(false);
            edit_address.setEnabled(false);
            edit_telephone.setEnabled(false);
            edit_exmali.setEnabled(false);
            edit_website.setEnabled(false);
            img_profile.setEnabled(false);
            img_logo.setEnabled(false);
            btn_save.setVisibility(View.GONE);
        } else {
            // Any other status, including null and "0", only makes the save button visible. The
            // enabled state of the inputs is left as it is.
            btn_save.setVisibility(View.VISIBLE);
        }
    }

    //营业执照
    public void setSealPath(String path) {
        // The path is uploaded as companyLicenseFile on the next submit. The hint text over the
        // license image is hidden.
        companyLicenseUrl = path;
        txt_profile.setVisibility(View.GONE);
    }

    //logo
    public void setLogoPath(String path) {
        // The path is uploaded as logoUrlFile on the next submit. The hint text over the logo
        // image is hidden.
        logoUrl = path;
        img_logo_text.setVisibility(View.GONE);
    }

    //查询个人信息
    private void getUserInfo() {
        // Both callbacks call finishRefresh, so the refresh header stops whether the request
        // succeeds, returns an error or throws.
        JRetrofitHelper.queryCustomerById().compose(JRxUtils.
                <CustomerInfoBean>rxRetrofitHelper(CoAuthenticationActivity.this, null, "请求失败"))
                .subscribe(new Action1<CustomerInfoBean>() {

                    @Override
                    public void call(CustomerInfoBean bean) {
                        mRefreshLayout.finishRefresh();
                        // A reply counts as success only when getError equals "success". Any other
                        // value goes to the result-code branches below.
                        if (bean.getError().equals("success")) {
                            // The record is applied only if the data part is present.
                            if (bean.getData() != null && !bean.getData().equals("")) {
                                //初始化数据
                                initData(bean);
                            }
                        } else {
                            // Code 101004 shows the server message in a dialog and logs out only
                            // after the user confirms. Code 101003 logs out at once, and any other
                            // code shows the message as a toast.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(CoAuthenticationActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout sequence: open LoginActivity, clear JDBUtils and
                                        // shared preferences, disconnect RongIM, then finish this
                                        // screen.
                                        Intent intent = new Intent(CoAuthenticationActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CoAuthenticationActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(CoAuthenticationActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CoAuthenticationActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Logged for every non-success reply, whichever branch ran.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // This path shows no toast, unlike the submit requests. The user only sees
                        // the refresh stop.
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));

                    }
                });
    }

    //保存企业信息
    private void saveCompanyInfo(String sysFileId, String customerId, String companyName, String companyAddress, String companyTel, String companyEmail, String companySite, String certificationStatus, String createTime) {
        // Parts are added in a fixed order: text fields first, then up to two file parts. submit
        // always passes "" as sysFileId.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", sysFileId);
        // A null customerId is sent as an empty string instead.
        builder.addFormDataPart("customerId", customerId != null ? customerId : "");
        builder.addFormDataPart("companyName", companyName);
        builder.addFormDataPart("companyAddress", companyAddress);
        builder.addFormDataPart("companyTel", companyTel);
        builder.addFormDataPart("companyEmail", companyEmail);
        builder.addFormDataPart("companySite", companySite);
        // Null and empty statuses are both sent as an empty string. For example, a new record with
        // a null status sends certificationStatus="".
        if (certificationStatus != null && !certificationStatus.equals("")) {
            builder.addFormDataPart("certificationStatus", certificationStatus);
        } else {
            builder.addFormDataPart("certificationStatus", "");
        }


        // createTime is the millisecond timestamp string that submit built when the button was
        // tapped.
        builder.addFormDataPart("createTime", createTime);
        File licenseFile = null;
        File logoFile = null;
        // Files come only from paths set through setSealPath and setLogoPath. With neither path
        // set, the request carries only text parts.
        if (companyLicenseUrl != null && !companyLicenseUrl.equals("")) {
            licenseFile = new File(companyLicenseUrl);
        }
        if (logoUrl != null && !logoUrl.equals("")) {
            logoFile = new File(logoUrl);
        }

        if (licenseFile != null) {
            // Each file part uses the file's own name as its filename and multipart/form-data as
            // its content type. OkHttp reads the file when it writes the request body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), licenseFile);
            builder.addFormDataPart("companyLicenseFile", licenseFile.getName(), requestBody);
        }
        if (logoFile != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logoFile);
            builder.addFormDataPart("logoUrlFile", logoFile.getName(), requestBody);
        }
        // The progress dialog opened here is closed in both callbacks, so it is dismissed whatever
        // the outcome.
        ProgressManager.showProgress(this, "");
        JRetrofitHelper.saveCompanyInfo(builder.build()).compose(JRxUtils.
                <JRetrofitBaseBean>rxRetrofitHelper(CoAuthenticationActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        // On success, a broadcast with action com.lab.testing.Personal is sent
                        // before the screen finishes, so any receiver registered for that action
                        // is notified.
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.submit_successfully));
                            Intent intent = new Intent("com.lab.testing.Personal");
                            sendBroadcast(intent);
                            finish();
                        } else {
                            // Result codes are handled the same way as in getUserInfo.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(CoAuthenticationActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CoAuthenticationActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CoAuthenticationActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(CoAuthenticationActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CoAuthenticationActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Any thrown error shows the network_failed toast.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
                    }
                });

    }

    //更新企业信息
    private void updateCompanyInfo(String sysFileId, String customerId, String companyName, String companyAddress, String companyTel, String companyEmail, String companySite, String certificationStatus, String createTime) {
        // Builds the same form as saveCompanyInfo, part for part. Only the endpoint differs, so
        // any change to the fields must be made in both methods.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", sysFileId);
        builder.addFormDataPart("customerId", customerId != null ? customerId : "");
        builder.addFormDataPart("companyName", companyName);
        builder.addFormDataPart("companyAddress", companyAddress);
        builder.addFormDataPart("companyTel", companyTel);
        builder.addFormDataPart("companyEmail", companyEmail);
        builder.addFormDataPart("companySite", companySite);
        if (certificationStatus != null && !certificationStatus.equals("")) {
            builder.addFormDataPart("certificationStatus", certificationStatus);
        } else {
            builder.addFormDataPart("certificationStatus", "");
        }
        builder.addFormDataPart("createTime", createTime);
        File licenseFile = null;
        File logoFile = null;
        if (companyLicenseUrl != null && !companyLicenseUrl.equals("")) {
            licenseFile = new File(companyLicenseUrl);
        }
        if (logoUrl != null && !logoUrl.equals("")) {
            logoFile = new File(logoUrl);
        }

        if (licenseFile != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), licenseFile);
            builder.addFormDataPart("companyLicenseFile", licenseFile.getName(), requestBody);
        }
        if (logoFile != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logoFile);
            builder.addFormDataPart("logoUrlFile", logoFile.getName(), requestBody);
        }
        ProgressManager.showProgress(this, "");
        // Success and error handling match saveCompanyInfo.
        JRetrofitHelper.updateCompanyInfo(builder.build()).compose(JRxUtils.
                <JRetrofitBaseBean>rxRetrofitHelper(CoAuthenticationActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.submit_successfully));
                            Intent intent = new Intent("com.lab.testing.Personal");
                            sendBroadcast(intent);
                            finish();
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(CoAuthenticationActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CoAuthenticationActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CoAuthenticationActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(CoAuthenticationActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CoAuthenticationActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
                    }
                });
    }

    private void setImage(String url) {
        // Null URLs are ignored, and initData filters out empty ones before calling.
        if (url == null) return;
        // The image is center-cropped into the view, color_f6 shows while loading, and
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The hint is hidden before the load starts, so it stays hidden even if the load fails.
        txt_profile.setVisibility(View.GONE);
        Glide.with(this)
                .load(url)
                .apply(requestOptions)
                .into(img_profile);
    }

    /**
     * Works like setImage, but for the logo view and its hint.
     */
    private void setLogoImage(String url) {
        if (url == null) return;
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        img_logo_text.setVisibility(View.GONE);
        Glide.with(this)
                .load(url)
                .apply(requestOptions)
                .into(img_logo);
    }

    @OnClick({R.id.btn_save})
    void submit() {
        // The checks run only when Utils.isFastClick returns true; otherwise the tap does nothing.
        if (Utils.isFastClick()) {
            // Checks stop at the first failure with a toast, in this order: name, address, phone,
            // phone format, email, email format, license image, website.
            if (edit_companyname.getText().toString().equals("")) {
                JToastUtils.show(getString(R.string.enter_company_name));
                return;
            }
            if (edit_address.getText().toString().equals("")) {
                JToastUtils.show(getString(R.string.enter_company_site));
                return;
            }
            if (edit_telephone.getText().toString().equals("")) {
                JToastUtils.show(getString(R.string.enter_sitephone));
                return;
            }
            // The phone passes if either checkMobile or checkConteact accepts it. It is rejected
            // only when both fail.
            if (!RexUtisl.checkMobile(edit_telephone.getText().toString()) && !RexUtisl.checkConteact(edit_telephone.getText().toString())) {
                JToastUtils.show(getString(R.string.valid_contact));
                return;
            }
            if (edit_exmali.getText().toString().equals("")) {
                JToastUtils.show(getString(R.string.enter_mailbox));
                return;
            }
            if (!RexUtisl.checkEmail(edit_exmali.getText().toString())) {
                JToastUtils.show(getString(R.string.valid_mailbox));
                return;
            }
            // The license is required by checking that img_profile holds any drawable, whether
            // loaded from the server or picked. The logo has no such check.
            if (img_profile.getDrawable() == null) {
                JToastUtils.show(getString(R.string.up_business));
                return;
            }
            // The website is optional, and only a non-empty value is checked with checkURL.
            if (!edit_website.getText().toString().equals("")) {
                if (!RexUtisl.checkURL(edit_website.getText().toString())) {
                    JToastUtils.show(getString(R.string.valid_website));
                    return;
                }
            }

            // A null or "0" status goes to saveCompanyInfo and any other status to
            // updateCompanyInfo. For example, an untouched dataBean has a null status and saves,
            // while status "3" would update.
            if (dataBean.getCertificationStatus() != null && !dataBean.getCertificationStatus().equals("0")) {
                updateCompanyInfo("", dataBean.getCustomerId(), edit_companyname.getText().toString(), edit_address.getText().toString(), edit_telephone.getText().toString(), edit_exmali.getText().toString(), edit_website.getText().toString(), dataBean.getCertificationStatus(), String.valueOf(System.currentTimeMillis()));

            } else {
                saveCompanyInfo("", dataBean.getCustomerId(), edit_companyname.getText().toString(), edit_address.getText().toString(), edit_telephone.getText().toString(), edit_exmali.getText().toString(), edit_website.getText().toString(), dataBean.getCertificationStatus(), String.valueOf(System.currentTimeMillis()));

            }
        }
    }

    //照相机 拍照上传照片
    @OnClick({R.id.img_profile})
    void photoDetail() {
        // A new TakePhotoUtils replaces the previous one, so only the latest picker's result is
        // handled.
        takePhotoUtils = new TakePhotoUtils();
        takePhotoUtils.showPop(CoAuthenticationActivity.this);
        // sign is set before any result can come back, because results arrive later through
        // onActivityResult.
        sign = 0;
        takePhotoUtils.setSign(sign);
    }

    //照相机 拍照上传照片
    @OnClick({R.id.img_logo})
    void logo() {
        takePhotoUtils = new TakePhotoUtils();
        takePhotoUtils.showPop(CoAuthenticationActivity.this);
        // 1 sends the next result to img_logo.
        sign = 1;
        takePhotoUtils.setSign(sign);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every result.
        super.onActivityResult(requestCode, resultCode, data);
        // No picker has been opened yet, so there is nothing to route.
        if (takePhotoUtils == null) {
            return;
        }
        // sign from the last tap chooses the target view. For example, after a logo tap sign is 1,
        // so the picture goes into img_logo.
        if (sign == 0) {
            takePhotoUtils.onActivityResult(this, requestCode, resultCode, data, img_profile);
            // The hint is cleared for any result, including a cancelled one, since resultCode is
            // not checked here.
            txt_profile.setHint("");
        } else {
            takePhotoUtils.onActivityResult(this, requestCode, resultCode, data, img_logo);
            img_logo_text.setHint("");
        }
    }


}
