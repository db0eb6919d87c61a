/*
 * Handles login, registration and password-reset navigation, and the app's Chinese/English
 * language switch. switchclick validates input, saves the username, shows a loading dialog and
 * calls loadCourse with the MD5 of the password. On success, loadCourse stores the RoleBean, opens
 * MainActivity and then calls regRongyun, which fetches a RongIM token and passes it to
 * connectRongServer. The language toggle persists the chosen locale and recreates the activity.
 * showEditDialog lets the API host be edited and saved.
 */
package com.lab.testing.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lab.testing.App;
import com.lab.testing.IM.model.RongUserInfoBean;
import com.lab.testing.R;
import com.lab.testing.module.bean.RoleBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JDialogUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JSystemUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.MD5;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.switchs.SPUtils;
import com.lab.testing.utils.switchs.Utils;
import com.lab.testing.view.ClearEditText;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Locale;

import rx.functions.Action1;

/**
 * @descri：登陆
 */
public class LoginActivity extends JBaseHeaderActivity {

    @BindView(R.id.loginname)
    ClearEditText mEditUsr;
    @BindView(R.id.loginnpassword)
    ClearEditText mEditPwd;
    @BindView(R.id.btn_fetch_account_info)
    TextView btnLogin;
    @BindView(R.id.txt_switchover)
    TextView txt_switchover;
    /**
     * Loading dialog shared by showDialog and hideDialog; showDialog creates a new one only when
     * none is currently showing.
     */
    private Dialog dgLoading;

    private static final String TAG = "LoginActivity";
    /**
     * 记录App语言的key
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    @Override
    protected int requestLayout() {
        return R.layout.activity_login;
    }

    /**
     * clearService runs only when the inherited CustomeMovebutton field is non-null; initview then
     * fills the username field from saved preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        setStatusBarBackgroundAlpha(0.0f);
        setActionBarBackgroundAlpha(0.0f);
        setActionBarVisible(false);
        if (CustomeMovebutton != null) {
            clearService();
        }
        initview();
    }

    /**
     * Returns false, so the long press is not consumed and nothing else happens.
     */
    @OnLongClick(2131296484)
    boolean onChangeHost() {
        return false;
    }


    /**
     * Checks run in order: empty username, then empty password, each with a toast. The request is
     * sent only when the network is connected; otherwise nothing is shown. The username is saved
     * before the request, so it is kept even if login fails.
     */
    @OnClick(R.id.btn_fetch_account_info)
    void switchclick() {
        final String loginname = mEditUsr.getText().toString();
        final String loginnpassword = mEditPwd.getText().toString();
        String md5Str = MD5.encode(loginnpassword);
        if (TextUtils.isEmpty(loginname)) {
            JToastUtils.show(getString(R.string.login_no_username));
        } else if (TextUtils.isEmpty(loginnpassword)) {
            JToastUtils.show(getString(R.string.login_no_passward));
        } else if (JSystemUtils.isNetworkConnected()) {
            showDialog();
            JSharedPreferenceUtils.setUsername(loginname);
            loadCourse(loginname, md5Str);
        }

    }

    @OnClick(R.id.txt_register)
    void register() {
        Intent intent = new Intent(this, RegisterTypeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.txt_forget_password)
    void forget() {
        Intent intent = new Intent(this, RetrievePsActivity.class);
        startActivity(intent);
    }

    /**
     * switch_language flips the locale and persists it. The label then shows the other language: a
     * stored "zh" gives "English" and "en" gives "Chinese". Any other stored code falls back to
     * Utils.getAppLanguage, and if that is also neither, the label stays as it was.
     */
    @OnClick(R.id.txt_switchover)
    void switchEC() {


        switch_language();
        // The device's default language is the fallback when no language has been stored under
        // KEY_APP_LANGUAGE.
        String language = (String) SPUtils.get(this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        if (language.equals("zh")) {
            txt_switchover.setText("English");
        } else if (language.equals("en")) {
            txt_switchover.setText("Chinese");
        } else {
            String language2 = Utils.getAppLanguage(this);
            if (language2.equals("zh")) {
                txt_switchover.setText("English");
            } else if (language2.equals("en")) {
                txt_switchover.setText("Chinese");

            }
        }

    }

    /**
     * 加载显示中
     */
    private void showDialog() {
        // A new dialog is created only when none exists or the old one is no longer showing, so
        // repeated taps do not stack dialogs.
        if ((dgLoading == null) || (!dgLoading.isShowing())) {
            dgLoading = JDialogUtils.showLoadDialog(this, getString(R.string.later_on));
            btnLogin.setEnabled(true);
        }
    }

    /**
     * 隐藏加载框
     */
    private void hideDialog() {
        // Dismisses only a dialog that is actually showing, so calling it twice, or before any
        // dialog exists, is harmless.
        if ((dgLoading != null) && dgLoading.isShowing()) {
            dgLoading.dismiss();
            btnLogin.setEnabled(true);
        }
    }

    /**
     * 弹出修改IP地址 API接口
     */
    public void showEditDialog(Context context, String host) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_edit_ip, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent)
                .setView(dialogView).create();
        final ClearEditText edit_desc = ButterKnife.findById(dialogView, R.id.edit_desc);
        TextView txtTitle = ButterKnife.findById(dialogView, R.id.txt_title);
        Button bt_canel = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(dialogView, R.id.btn_confirm);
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
                JSharedPreferenceUtils.setHost(edit_desc.getText().toString());

            }
        });
        edit_desc.setText(host);
        relationDialog.show();
        // The window's layout params are changed after show() and written back with setAttributes,
        // centering the dialog with a width taken from R.dimen.dp300.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        window.setAttributes(params);
    }

    /**
     * Places the cursor at the end of a pre-filled username; the length check skips setSelection
     * when nothing was saved.
     */
    private void initview() {
        mEditUsr.setText(JSharedPreferenceUtils.getUsername());
        if (mEditUsr.getText().length() > 0) {
            mEditUsr.setSelection(mEditUsr.getText().length());
        }
        mEditUsr.addTextChangedListener(new CodeTextWatch());
        mEditPwd.addTextChangedListener(new CodeTextWatch());
    }

    /**
     * Attached to both input fields; only afterTextChanged has a body, and it sets the login
     * button's enabled state.
     */
    private class CodeTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edit) {
            if (!TextUtils.isEmpty(edit) && !TextUtils.isEmpty(mEditUsr.getText()) && !TextUtils.isEmpty(mEditPwd.getText())) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(true);
            }
        }
    }

    /**
     * 切换语言
     */
    public void switch_language() {
        String language = Utils.getAppLanguage(this);
        Locale.getDefault().getLanguage();
        if (language.equals("en")) {
            //切换为中文
            setLocale(Locale.SIMPLIFIED_CHINESE);
        } else {
            //切换为英语
            setLocale(Locale.ENGLISH);
        }
    }



    /**
     * Writes the locale into the resource configuration, persists it with
     * Utils.saveLanguageSetting, then calls recreate() so the activity's layouts and strings are
     * reloaded in the new language.
     */
    @Override
    public void setLocale(Locale mLocale) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = mLocale;
        resources.updateConfiguration(config, dm);
        Utils.saveLanguageSetting(this, mLocale);
        //重新创建当前Activity，刷新Activity界面
        recreate();
    }

    /**
     * Finishes this activity and starts WelcomeActivity with NEW_TASK | CLEAR_TASK, so the task is
     * rebuilt with WelcomeActivity as its only activity.
     */
    public void refreshSelf() {
        LoginActivity.this.finish();
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Divides the value by the screen density and adds 0.5 so the int cast rounds to the nearest
     * integer. For example, 92 at density 3.0 gives 30.67 + 0.5 = 31.17, which becomes 31.
     */
    public static int px2dip(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue / scale + 0.5f);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * userPwd is the MD5 string from switchclick. Both callbacks hide the loading dialog first. On
     * success the RoleBean is stored under the JDBUtils.getRole() key, MainActivity is started
     * with extra "login" = "0", this activity finishes, and only then does RongIM registration
     * start.
     */
    private void loadCourse(String userName, String userPwd) {
        JRetrofitHelper.login(userName, userPwd)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "登陆请求失败"))
                .subscribe(new Action1<RoleBean>() {
                    @Override
                    public void call(RoleBean loginBean) {
                        hideDialog();
                        if (loginBean.getError().equals("success")) {
                            JDBUtils.save(JDBUtils.getRole(), loginBean);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("login", "0");
                            startActivity(intent);
                            finish();
                            regRongyun();
                        } else {
                            // Codes 102004, 102005 and 102003 insert the server message into fixed
                            // Chinese text; any other failure code shows the server message
                            // unchanged.
                            if (loginBean.getResultCode().equals("102004")) {
                                JToastUtils.show("密码错误，错误五次将被锁定当前错误次数" + loginBean.getMessage());
                            } else if (loginBean.getResultCode().equals("102005")) {
                                JToastUtils.show("用户被锁定" + loginBean.getMessage() + "分钟后重试");
                            } else if (loginBean.getResultCode().equals("102003")) {
                                JToastUtils.show("用户被锁定,剩余时间" + loginBean.getMessage() + "分钟");
                            } else {
                                JToastUtils.show(loginBean.getMessage());
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport failures show the generic network_failed string, and the
                        // throwable's message is only logged.
                        hideDialog();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));

                    }
                });
    }

    //注册融云数据
    private void regRongyun() {
        // Requests RongIM user data with the fixed argument "1". On success the bean is stored
        // under the JDBUtils.getRongyunUser() key, and its customer token is used to connect.
        // Non-success codes are only logged, with no toast.
        JRetrofitHelper.getRongUserInfo("1")
                .compose(JRxUtils.rxRetrofitHelper(this, null, "登陆请求失败"))
                .subscribe(new Action1<RongUserInfoBean>() {
                    @Override
                    public void call(RongUserInfoBean rongUserInfoBean) {
                        hideDialog();
                        if (rongUserInfoBean.getError().equals("success")) {
                            JDBUtils.save(JDBUtils.getRongyunUser(), rongUserInfoBean);
                            connectRongServer(App.getApp(), rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserToken());
                        } else {
                            JLogUtils.i("错误提示", "登陆错误：" + rongUserInfoBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideDialog();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));

                    }
                });
    }

    /**
     * 建立与融云服务器的连接
     */
    private void connectRongServer(Context context, String token) {

        // Connects only when the current process name equals the package name, so a call from any
        // other process of the app does nothing.
        String processName = JSystemUtils.getCurProcessName(context.getApplicationContext());
        if (context.getApplicationInfo().packageName.equals(processName)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e(TAG, "token is error ,please check token and app key");
                }

                // The token is saved under RoleUtils.getUserId(), not the userId passed to this
                // callback. Token and connection errors are only logged.
                @Override
                public void onSuccess(String userId) {
                    // 此处处理连接成功。
                    JSharedPreferenceUtils.setIMToken(RoleUtils.getUserId(), token);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // 此处处理连接错误
                    Log.e(TAG, "connect failure errorCode is : " + errorCode.getValue());

                }
            });

        }
    }



}
