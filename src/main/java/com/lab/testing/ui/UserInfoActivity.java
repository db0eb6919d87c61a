/*
 * Shows the signed-in customer's profile, lets the user change the avatar and nickname, and sends
 * each change to the server. On creation it hides the header bars, loads a default avatar, and
 * requests the customer record, which initData spreads over the nickname, company fields, licence
 * and logo images and stored coordinates. Tapping the avatar opens a bottom popup with gallery,
 * camera and cancel; a picked image comes back through onActivityResult, is previewed and
 * uploaded. All three requests handle responses the same way: error "success" is success, code
 * 101004 shows a dialog whose confirm logs out, 101003 logs out at once, and any other code is
 * toasted.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.lab.testing.utils.RedPointUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.widget.ProgressManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

//个人中心
public class UserInfoActivity extends JBaseHeaderActivity {

    /**
     * Filled by UserInfoActivity_ViewBinding from the layout given by requestLayout and reset to
     * null by its unbind, so these view fields are usable only while bound.
     */
    @BindView(R.id.img_logo_text)
    TextView img_logo_text;
    @BindView(R.id.txt_back)
    TextView txt_back;
    @BindView(R.id.lay_companyinfo)
    LinearLayout lay_companyinfo;
    @BindView(R.id.edit_nickname)
    EditText edit_nickname;
    /**
     * The company fields are only written by initData and never read by save, so changes shown
     * here are not sent.
     */
    @BindView(R.id.edit_companyname)
    TextView edit_companyname;
    @BindView(R.id.edit_address)
    TextView edit_address;
    @BindView(R.id.edit_telephone)
    TextView edit_telephone;
    @BindView(R.id.edit_exmali)
    TextView edit_exmali;
    @BindView(R.id.edit_website)
    TextView edit_website;

    /**
     * Placeholder labels over the licence and logo images; setImage and setLogoImage hide them
     * once a URL is loaded, and they stay visible otherwise.
     */
    @BindView(R.id.img_business_text)
    TextView img_business_text;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.img_business)
    ImageView img_business;

    /**
     * Image file chosen in onActivityResult and read by updateHeadImage as the upload part; null
     * until the first pick.
     */
    private File headPath;//文件路径
    private File stamppath;
    private String urlSeal;
    @BindView(R.id.img_head)
    ImageView headImg;
    /**
     * Popup currently on screen; showPop makes a new one on every call, and closePopupWindow
     * dismisses it and sets it to null.
     */
    private PopupWindow pop;
    /**
     * Caps gallery selection at one image, which matches onActivityResult reading only item 0 of
     * the result list.
     */
    private int maxSelectNum = 1;
    /**
     * Set to 0 by headClick; onActivityResult treats a picked image as the avatar only while it is
     * 0.
     */
    private int flag = 0;
    /**
     * Filled from the customer record in initData or from a request-code-999 result, and 0 until
     * then; save does not send them.
     */
    private double latitude;
    private double longitude;
    private Location mLocation;
    private LocationManager mManager;
    private final static int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    private static final int PRIVATE_CODE = 1315;
    private static final String[] LOCATIONGPS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};
    /**
     * Supplies the layout resource for this screen to the base header activity.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_info_view;
    }

    /**
     * super.onCreate runs first so the base activity is set up before the header changes below and
     * before views are used; the bars are made fully transparent (alpha 0) and hidden, then the
     * profile request is started, and its response fills the views when it arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        setStatusBarBackgroundAlpha(0);
        setActionBarBackgroundAlpha(0);
        setActionBarVisible(false);
        initview();
        getUserInfo();
    }

    private void initview() {

        // Shows a default avatar in headImg; if the server record has a head image, initData later
        // loads it into the same view and replaces this one.
        RedPointUtils.loadChapter(this, "", headImg, true);//加载头像
    }

    /**
     * Hides the soft keyboard and closes the screen.
     */
    @OnClick(R.id.lay_back)
    void backclick() {
        closeKeyboard(this);
    }

    /**
     * Resets flag to 0 before opening the picker, so the image that comes back is treated as the
     * new avatar.
     */
    @OnClick(R.id.img_my_head)
    void headClick() {
        flag = 0;
        showPop();
    }

    /**
     * Sends userId and token, the login name, and the same user id again as CustomerId;
     * customerName is added only when the nickname text is not empty, so an empty field sends no
     * name part. A progress dialog opens before the request and both callbacks close it.
     */
    @OnClick(R.id.btn_save)
    void save() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("CustomerId", RoleUtils.getUserId());
        if (!edit_nickname.getText().toString().equals("")) {
            builder.addFormDataPart("customerName", edit_nickname.getText().toString());
        }
        MultipartBody requestBody = builder.build();
        ProgressManager.showProgress(UserInfoActivity.this, "");
        JRetrofitHelper.modifyCustomer(requestBody).compose(JRxUtils.rxRetrofitHelper(UserInfoActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        // Success is judged by the error field reading "success", not by the
                        // result code; on success the screen closes.
                        if (bean.getError().equals("success")) {
                            JToastUtils.show("修改成功");
                            finish();
                        } else {
                            // For 101004 the server message is shown in the shared RadioDialog and
                            // a confirm listener is registered; logout runs only when the user
                            // confirms.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UserInfoActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout sequence: open the login screen, clear the local
                                        // database and shared preferences, disconnect the RongIM
                                        // connection, then close this screen.
                                        Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UserInfoActivity.this);
                                        RongIM.getInstance().disconnect();//断开融云连接
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UserInfoActivity.this);
                                RongIM.getInstance().disconnect();//断开融云连接
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Each non-success result code is logged after whichever branch ran.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Closing the progress here as well keeps the dialog from staying up after
                        // a network failure.
                        ProgressManager.closeProgress();
                        JToastUtils.show("网络请求失败");
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    //更新头像
    private void updateHeadImage() {
        // Builds the avatar upload: session identifiers, otherId set to the user id and userType
        // "customer", plus the image under part name "img" with the file's own name. No progress
        // dialog is shown, and a network error is only logged.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("otherId",RoleUtils.getUserId());
        builder.addFormDataPart("userType","customer");
        // With headPath null the request carries no image part; it is only called right after
        // onActivityResult sets headPath.
        if (headPath != null && !headPath.equals("")) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), headPath);
            builder.addFormDataPart("img", headPath.getName(), requestBody);
        }
        MultipartBody requestBody = builder.build();
        JRetrofitHelper.uploadAppHeadImg(requestBody).compose(JRxUtils.rxRetrofitHelper(UserInfoActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        // Same response handling as save, except that success only shows a toast
                        // and the screen stays open.
                        if (bean.getError().equals("success")) {
                            JToastUtils.show("上传成功");
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UserInfoActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UserInfoActivity.this);
                                        RongIM.getInstance().disconnect();//断开融云连接
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UserInfoActivity.this);
                                RongIM.getInstance().disconnect();//断开融云连接
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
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
     * Handles results of the picker started in showPop and of request code 999; a null data intent
     * skips handling in both cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择
            if (data != null) {
                // Gallery and camera both return through CHOOSE_REQUEST; with min and max
                // selection both 1 the list holds a single item, so item 0 is the picked image.
                List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = obtainMultipleResult.get(0);
                String path = localMedia.getPath();
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The new image is shown from its local path before the upload starts, so it stays
                // on screen even if the upload later fails.
                if (flag == 0) {
                    Glide.with(this).load(path).apply(options).into(headImg);
                    headPath = new File(path);//文件路径
                    updateHeadImage();
                }
            }
        } else if (requestCode == 999) {
            if (data != null) {
                String address = data.getStringExtra("address");
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                edit_address.setText(address);
            }
        }
    }

    /**
     * Builds the bottom popup on every call, full screen width (-1, match parent) and wrap-content
     * height (-2).
     */
    private void showPop() {

        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, -1, -2);
        // The transparent background, together with outside-touchable and focusable, lets a tap
        // outside the popup or the back key dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity window to alpha 0.5 while the popup shows; the dismiss listener sets
        // it back to 1, which covers every way the popup closes, including closePopupWindow.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves all three rows: album opens an image gallery in a four-column grid
        // allowing one to maxSelectNum picks, camera opens the image camera, and cancel does
        // nothing; each case then closes the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册或相机
                switch (v.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(UserInfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);

                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(UserInfoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * Does nothing when no popup exists or it is already hidden, so repeated calls are harmless;
     * otherwise it dismisses the popup and drops the reference.
     */
    public void closePopupWindow() {

        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * The company block is visible only when accountType is "1" and isJoin is "1"; a null or any
     * other value for either field hides it.
     */
    private void initData(CustomerInfoBean customerInfoBean) {
        if (customerInfoBean.getData().getAccountType() != null && customerInfoBean.getData().getAccountType().equals("1")) {
            if (customerInfoBean.getData().getIsJoin() != null && customerInfoBean.getData().getIsJoin().equals("1")) {
                lay_companyinfo.setVisibility(View.VISIBLE);
            } else {
                lay_companyinfo.setVisibility(View.GONE);
            }
        } else {
            lay_companyinfo.setVisibility(View.GONE);
        }

        edit_nickname.setText(customerInfoBean.getData().getCustomerName());
        edit_companyname.setText(customerInfoBean.getData().getCompanyName());
        edit_address.setText(customerInfoBean.getData().getCompanyAddress());
        edit_telephone.setText(customerInfoBean.getData().getCompanyTel());
        edit_exmali.setText(customerInfoBean.getData().getCompanyEmail());
        edit_website.setText(customerInfoBean.getData().getCompanySite());
        // The licence, logo and head images load only for a non-null, non-empty URL; otherwise the
        // placeholder label or the default avatar stays.
        if (customerInfoBean.getData().getCompanyLicenseUrl() != null && !customerInfoBean.getData().getCompanyLicenseUrl().equals("")) {
            setImage(customerInfoBean.getData().getCompanyLicenseUrl());
        }
        if (customerInfoBean.getData().getLogoUrl() != null && !customerInfoBean.getData().getLogoUrl().equals("")) {
            setLogoImage(customerInfoBean.getData().getLogoUrl());
        }
        if (customerInfoBean.getData().getHeadImg() != null && !customerInfoBean.getData().getHeadImg().equals("")) {
            String headimg = customerInfoBean.getData().getHeadImg();
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(UserInfoActivity.this).load(headimg).apply(options).into(headImg);
        }
        // Coordinates arrive as strings and are parsed with Double.valueOf, so "31.23" becomes
        // 31.23; a null or empty string keeps the previous value, and a non-numeric one throws
        // NumberFormatException.
        String lat = customerInfoBean.getData().getAddressLatitude();
        String lng = customerInfoBean.getData().getAddressLongitude();
        if (lat != null && !lat.equals("")) {
            latitude = Double.valueOf(lat);
        }
        if (lng != null && !lng.equals("")) {
            longitude = Double.valueOf(lng);
        }
    }

    /**
     * Returns early on a null URL, leaving the licence label visible; otherwise hides the label
     * and loads the image center-cropped with a placeholder colour and full disk caching.
     */
    private void setImage(String url) {
        if (url == null)
            return;
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        img_business_text.setVisibility(View.GONE);
        Glide.with(this).load(url).apply(options).into(img_business);
    }

    /**
     * Same as setImage, for the logo view and its label.
     */
    private void setLogoImage(String url) {
        if (url == null)
            return;
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        img_logo_text.setVisibility(View.GONE);
        Glide.with(this).load(url).apply(options).into(img_logo);
    }

    //获取用户信息
    private void getUserInfo() {
        // Requests the current customer's record; on success with data present it calls initData,
        // error codes get the shared handling, and a network error is only logged, leaving the
        // views as the layout defines them.
        JRetrofitHelper.queryCustomerById().compose(JRxUtils.rxRetrofitHelper(UserInfoActivity.this, null, "请求失败"))
                .subscribe(new Action1<CustomerInfoBean>() {
                    @Override
                    public void call(CustomerInfoBean customerInfoBean) {
                        if (customerInfoBean.getError().equals("success")) {
                            if (customerInfoBean.getData() != null && !customerInfoBean.getData().equals("")) {
                                initData(customerInfoBean);
                            }
                        } else {
                            if (customerInfoBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(UserInfoActivity.this, customerInfoBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(UserInfoActivity.this);
                                        RongIM.getInstance().disconnect();//断开融云连接
                                        finish();
                                    }
                                });
                            } else if (customerInfoBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(UserInfoActivity.this);
                                RongIM.getInstance().disconnect();//断开融云连接
                                finish();
                            } else {
                                JToastUtils.show(customerInfoBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + customerInfoBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }






}
