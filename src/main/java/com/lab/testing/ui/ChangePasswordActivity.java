/*
 * Lets the user change their password using old, new and confirm fields, each with a checkbox that
 * switches it between masked and plain text, plus a finish button. Text watchers warn about
 * special characters in the old and new fields, and enable the finish button only while the
 * confirm field has text. Focus listeners hint when a field is entered before the one above it is
 * filled. A tap on finish runs submit, which checks the input in a fixed order, MD5-hashes both
 * passwords and hands them to updateInspectorPassword. That method calls the server behind a
 * progress dialog and closes the screen on success.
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
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.MD5;
import com.lab.testing.widget.ProgressManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends JBaseHeaderActivity {

    /**
     * Filled in by ChangePasswordActivity_ViewBinding, so these fields cannot be private.
     */
    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.confirm_password)
    EditText confirm_password;
    @BindView(R.id.cb_old)
    CheckBox cb_old;
    @BindView(R.id.cb_new_ps)
    CheckBox cb_new_ps;
    @BindView(R.id.cb_confirm_ps)
    CheckBox cb_confirm_ps;
    @BindView(R.id.txt_finish)
    TextView txt_finish;

    /**
     * The layout must hold every id bound in this class, or binding throws.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.change_pwd));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();//设置沉浸式状态栏
        //初始化返回按钮
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initview reads the bound views, so it must run after they are bound.
        initview();
    }

    private void initview() {
        old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is re-scanned on each edit, so the warning repeats on every
                // keystroke while a special character stays in the field.
                String vn = old_password.getText().toString();
                compileExChar(vn.toString());
            }
        });

        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String vn = new_password.getText().toString();
                compileExChar(vn.toString());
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
                String vn = confirm_password.getText().toString();

                // Only the confirm field drives the finish button: typing in it enables the
                // button, and clearing it disables and re-styles it, whatever the other two fields
                // hold; submit checks those.
                if (vn == null || vn.equals("")) {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_finish.setEnabled(false);
                } else {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_finish.setEnabled(true);
                }
            }
        });

        // The starting state comes from the new-password field; on a fresh screen it is empty, so
        // the button starts disabled until the confirm field gets text.
        String vn = new_password.getText().toString();
        if (!vn.equals("")) {
            txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_finish.setEnabled(true);
        } else {
            txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_finish.setEnabled(false);
        }

        new_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus arrives; the toast is a hint and does not stop the user
                // typing.
                if (hasFocus) {
                    String old_password_s = old_password.getText().toString();
                    if (old_password_s.equals("")) {
                        JToastUtils.show(getString(R.string.old_passwords));
                    }
                }
            }
        });

        confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String new_password_ss = new_password.getText().toString();
                    if (new_password_ss.equals("")) {
                        JToastUtils.show(getString(R.string.new_password_isEmpty));
                    }
                }
            }
        });
    }

    @OnClick(R.id.cb_old)
    void setCbPs() {
        // By the time this runs the click has already toggled the box, so isChecked gives the new
        // state: checked shows the old password as plain text, unchecked masks it again.
        if (cb_old.isChecked()) {
            cb_old.setChecked(true);
            old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_old.setChecked(false);
            //设置不可见
            old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
    }

    @OnClick(R.id.cb_confirm_ps)
    void cbConfirm() {
        // The same switch as setCbPs, applied to the confirm field.
        if (cb_confirm_ps.isChecked()) {
            cb_confirm_ps.setChecked(true);
            confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_confirm_ps.setChecked(false);
            //设置不可见
            confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
    }

    @OnClick(R.id.cb_new_ps)
    void cbnews() {
        // The same switch as setCbPs, applied to the new-password field.
        if (cb_new_ps.isChecked()) {
            cb_new_ps.setChecked(true);
            new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_new_ps.setChecked(false);
            //设置不可见
            new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
    }

    @OnClick(R.id.txt_finish)
    void submit() {
        // Checks run in this order and stop at the first failure, so one toast shows per tap:
        // empty old, empty new, empty confirm, mismatch, under six characters, then no
        // letter-plus-digit.
        if (TextUtils.isEmpty(old_password.getText())) {
            JToastUtils.show(getString(R.string.old_passwords));
            return;
        }

        if (TextUtils.isEmpty(new_password.getText())) {
            JToastUtils.show(getString(R.string.new_password_isEmpty));
            return;
        }

        if (TextUtils.isEmpty(confirm_password.getText())) {
            JToastUtils.show(getString(R.string.again_password_isEmpty));
            return;
        }

        if (!new_password.getText().toString().equals(confirm_password.getText().toString())) {
            JToastUtils.show(getString(R.string.not_match));
            return;
        }

        // Length counts chars, so "abc12" (5) stops here and "abc123" (6) goes on to the
        // letter-and-digit check.
        if (new_password.getText().toString().length() < 6) {
            JToastUtils.show(getString(R.string.password_six));
            return;
        }

        if (!ispsd(new_password.getText().toString())) {
            JToastUtils.show(getString(R.string.letters_number));
            return;
        }

        // Both passwords are hashed with MD5.encode before sending; updateInspectorPassword only
        // receives the hashes.
        String newPassword = MD5.encode(new_password.getText().toString());
        String oldPassword = MD5.encode(old_password.getText().toString());
        updateInspectorPassword(oldPassword, newPassword);
    }

    private void updateInspectorPassword(String oldPassword, String newPassword) {
        // The dialog opened here is closed in both callbacks below, on a reply and on an error.
        ProgressManager.showProgress(this, getString(R.string.submitting_data));
        JRetrofitHelper
                .updateCustomerPassword(oldPassword,newPassword)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        // Only an error field equal to "success" counts as done; any other value
                        // shows the server's message, logs the result code and leaves the screen
                        // open for another try.
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.changePassSuccess));
                            finish();
                        } else {
                            JToastUtils.show(jRetrofitBaseBean.getMessage());
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport and other failures land here: the dialog is closed, a generic
                        // network toast is shown, and the cause is logged.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 检测特殊字符并提示
     */
    private void compileExChar(String s) {
        // One character class of ASCII and full-width punctuation; underscore, hyphen and space
        // are not in it, so "a_b-1" raises no warning while "a!b" does.
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        // find looks for a single match anywhere in the text, and the warning does not block
        // input; submit never runs this check.
        if (m.find()) {
            JToastUtils.show(getString(R.string.no_special));
        }
    }


    /**
     * Matches the whole string when a letter comes before a digit or a digit before a letter, so
     * it is true once there is at least one ASCII letter and one digit: "ab#1" passes, while
     * "123456" and "abcdef" fail.
     */
    public static boolean ispsd(String pwd) {
        return Pattern.compile(".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*").matcher(pwd).matches();
    }
}
