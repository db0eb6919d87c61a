/*
 * Builds the settings screen inside the base header and sends every row click through one onClick
 * switch. onCreate styles the header, then initview fills the version and current-language labels
 * and registers this activity as the listener for the five rows. The language row flips the app
 * locale, persists it, tells MainActivity to rebuild and recreates this screen. The log-out button
 * asks for confirmation, then opens a fresh login task and clears local data, the IM connection
 * and the push account binding.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.ApkUpdateUtils;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.switchs.Utils;

import io.rong.imkit.RongIM;

import java.util.Locale;

/**
 * Settings screen opened from PersonalFragment (ll_setup), without extras. Rows: change password
 * (ChangePasswordActivity), language (Chinese / English, as on the login screen), feedback
 * (FeedbackActivity), about and version (AboutActivity), and log out.
 */
public class SetUpActivity extends JBaseHeaderActivity implements View.OnClickListener {

    /**
     * Kept as a field because its label depends on the current language; it is set again on each
     * onCreate, including the one that recreate() triggers.
     */
    private TextView txt_setup_language;

    @Override
    protected int requestLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base already showed its default back icon because requestNavigationIcon() returns
        // true; it is cleared here and replaced below by R.mipmap.ic_back, whose click also
        // finishes the screen.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.setup_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        // Opaque status strip over a fully transparent action bar, so only the title and the back
        // icon show in the bar; setStatusBar() then sizes the strip to the system status bar
        // height.
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
    }

    private void initview() {
        txt_setup_language = ButterKnife.findById(this, R.id.txt_setup_language);
        TextView txt_setup_version = ButterKnife.findById(this, R.id.txt_setup_version);
        txt_setup_version.setText(ApkUpdateUtils.getVersionName());
        // The row shows the language the app is in now.
        if ("en".equals(Utils.getAppLanguage(this))) {
            txt_setup_language.setText("English");
        } else {
            // Any other value, null included, lands here, matching switchLanguage(), which also
            // treats every non-"en" value as Chinese.
            txt_setup_language.setText("中文");
        }
        ButterKnife.findById(this, R.id.lay_setup_password).setOnClickListener(this);
        ButterKnife.findById(this, R.id.lay_setup_language).setOnClickListener(this);
        ButterKnife.findById(this, R.id.lay_setup_feedback).setOnClickListener(this);
        ButterKnife.findById(this, R.id.lay_setup_about).setOnClickListener(this);
        ButterKnife.findById(this, R.id.btn_setup_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_setup_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.lay_setup_language:
                switchLanguage();
                break;
            case R.id.lay_setup_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.lay_setup_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_setup_logout:
                onLogOutClick();
                break;
            default:
                // Other ids go to the base handler, which reacts only to the header's finish
                // button.
                super.onClick(v);
                break;
        }
    }

    /**
     * Same switch as LoginActivity.switch_language(): English becomes Chinese, anything else
     * becomes English. MainActivity (underneath) rebuilds itself on INTENT_Recreate, and this
     * screen is recreated in the new language.
     */
    private void switchLanguage() {
        Locale locale;
        // Example: with "en" current, the locale becomes SIMPLIFIED_CHINESE, and after recreate()
        // initview shows 中文 on the row.
        if ("en".equals(Utils.getAppLanguage(this))) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            locale = Locale.ENGLISH;
        }
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The configuration object is changed in place and pushed back with updateConfiguration,
        // so resources loaded from now on use the new locale; JBaseHeaderActivity.setLocale does
        // the same without the broadcast.
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        Utils.saveLanguageSetting(this, locale);
        // The broadcast is sent before recreate() so that the activity underneath rebuilds in the
        // new language as well as this one.
        sendBroadcast(new Intent(MainActivity.INTENT_Recreate));
        recreate();
    }

    /**
     * Same confirmation and clean-up as PersonalFragment's log out; the whole task is cleared so
     * no screen of the old session stays behind LoginActivity.
     */
    private void onLogOutClick() {
        // RadioDialog is a shared instance: the listener set next replaces any earlier one, and
        // loginOut() runs only when the user confirms.
        RadioDialog.getInstance().showErrorDialog(this, getString(R.string.out_not));
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                loginOut();
            }
        });
    }

    private void loginOut() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The login screen is started in a cleared task first; the local, IM and push clean-up
        // below still runs in this method before finish().
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        //清除本地缓存
        JDBUtils.clear();
        JSharedPreferenceUtils.clearSharedPreferences(this);
        //融云服务断开连接
        RongIM.getInstance().disconnect();
        //阿里云推送账号解绑
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("解绑成功", "onSuccess=======" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });
        finish();
    }
}
