/*
 * Lets a user finish registration by choosing a password for the phone number and verification
 * code passed in the launching intent, with an optional invitation code. Typing in the first
 * password field warns about special characters, and the confirm field's content decides whether
 * the finish button is enabled. A tap on finish runs a chain of checks. When all of them pass, it
 * sends the MD5 hash of the password with the other fields as a registration request. On success
 * the manager's finish-all call runs; otherwise the server message is shown.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.MD5;
import com.lab.testing.utils.Utils;
import com.lab.testing.widget.ProgressManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class SetPasswordActivity extends JBaseHeaderActivity {

    @BindView(R.id.set_password)
    EditText set_password;//设置密码
    @BindView(R.id.confirm_password)
    EditText confirm_password;//确认密码
    @BindView(R.id.inva_code)
    EditText inva_code;//邀请码 选填
    @BindView(R.id.txt_finish)
    TextView txt_finish;//完成
    @BindView(R.id.cb_ps)
    CheckBox cb_ps;//设置密码
    @BindView(R.id.cb_confirm_ps)
    CheckBox cb_confirm_ps;//确认密码

    /**
     * Overwritten in onCreate from the extras phonenumber, verCode and accountType and sent
     * unchanged with the registration; each becomes null if its extra is absent.
     */
    private String phonenumber = "";//手机号
    private String verCode = "";//验证码
    private String accountType = "";

    @Override
    protected int requestLayout() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tracked so that the finish-all call after a successful registration closes this screen
        // together with the other tracked screens.
        FinishActivityManager.getManager().addActivity(this);
        phonenumber = getIntent().getStringExtra("phonenumber");
        verCode = getIntent().getStringExtra("verCode");
        accountType = getIntent().getStringExtra("accountType");
        initview();
    }

    private void initview() {
        set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns: the text stays as typed even when it contains a listed character,
                // and submit does not repeat this check.
                String s1 = set_password.getText().toString();
                compileExChar(s1.toString());
            }
        });
        confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button follows the confirm field alone: non-empty text enables it with the
                // login style, and empty text disables it with the register style.
                String s1 = confirm_password.getText().toString();

                if (s1 != null && !s1.equals("")) {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_finish.setEnabled(true);
                } else {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_finish.setEnabled(false);
                }
            }
        });

        // Sets the starting button state from the first password field; after this, only edits to
        // the confirm field change it.
        if (!set_password.getText().toString().equals("")) {
            txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_finish.setEnabled(true);
        } else {
            txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_finish.setEnabled(false);
        }
    }

    @OnClick(R.id.txt_finish)
    void submit() {
        // All checks and the request run only when Utils.isFastClick returns true; otherwise the
        // tap does nothing.
        if (Utils.isFastClick()) {
            // Checks stop at the first failure with a toast, in this order: both fields filled,
            // both equal, at least 6 characters, then a letter and a digit. For example "abc12"
            // typed twice passes the match check but fails on length, and "abcdef" fails the
            // letter-and-digit check.
            if (TextUtils.isEmpty(set_password.getText())) {
                JToastUtils.show(getString(R.string.enter_set_password));
                return;
            }
            if (TextUtils.isEmpty(confirm_password.getText())) {
                JToastUtils.show(getString(R.string.enter_confirm_password));
                return;
            }
            if (!set_password.getText().toString().equals(confirm_password.getText().toString())) {
                JToastUtils.show(getString(R.string.not_match));
                return;
            }
            if (set_password.getText().toString().length() < 6) {
                JToastUtils.show(getString(R.string.password_six));
                return;
            }
            if (!ispsd(set_password.getText().toString())) {
                JToastUtils.show(getString(R.string.letters_number));
                return;
            }
            // Only the MD5 hash of the password is sent; the invitation code goes as typed and may
            // be empty.
            String psd = MD5.encode(set_password.getText().toString());
            userRegister(phonenumber, verCode, psd, inva_code.getText().toString(), accountType);
        }
    }
    @OnClick(R.id.cb_ps)
    void setCbPs() {
        // A checked box shows the password as plain visible text; unchecked masks it again.
        // cbConfirm does the same for the confirm field.
        if (cb_ps.isChecked()) {
            cb_ps.setChecked(true);
            set_password.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_ps.setChecked(false);
            set_password.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
    @OnClick(R.id.cb_confirm_ps)
    void cbConfirm() {
        if (cb_confirm_ps.isChecked()) {
            cb_confirm_ps.setChecked(true);
            confirm_password.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_confirm_ps.setChecked(false);
            confirm_password.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 用户注册
     * @param Account  账号
     * @param VerifyCode  验证码
     * @param Password  密码
     * @param IntroduceUserAccount  邀请码
     * @param AccountType  账号类型
     */
    private void userRegister(String Account, String VerifyCode, String Password, String IntroduceUserAccount, String AccountType) {
        // The progress dialog is closed in both callbacks before the reply is handled.
        ProgressManager.showProgress(this, getString(R.string.submitting_data));
        JRetrofitHelper.userRegister(Account, VerifyCode, Password, IntroduceUserAccount, AccountType)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        // A reply counts as success only when its error field equals "success". It
                        // then toasts and calls finishAllActivity on the manager this screen
                        // registered with.
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.registered_successfully));
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            JToastUtils.show(jRetrofitBaseBean.getMessage());
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure of the request itself only toasts a generic network message
                        // and logs the cause, leaving the form filled for another try.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void compileExChar(String str) {
        // A single occurrence of any one of these ASCII or full-width punctuation characters is
        // enough for find to report a match. For example "abc!1" triggers the warning and "abc123"
        // does not.
        String limitEx = "[`~!@#$%^&*()+=|{}\':;\',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(limitEx);
        Matcher m = pattern.matcher(str);
        if (m.find()) {
            JToastUtils.show(getString(R.string.no_special));
        }
    }

    /**
     * 验证密码 需同时含有字母和数字
     *
     * @param password
     */
    public static boolean ispsd(String password) {
        // matches requires the whole string to fit one alternative: an ASCII letter somewhere
        // before a digit, or a digit before a letter. "abc123" fits the first and "123abc" the
        // second; "abcdef" and "123456" fit neither and return false.
        String telRegex = ".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(password);
        return m.matches();
    }
}
