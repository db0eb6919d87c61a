/*
 * Sets a new password for the phone number passed in the "phonenumber" extra. The user types it
 * twice, and on a valid submit its MD5 encoding is sent with the number to
 * JRetrofitHelper.commitUserGetbackPassword. Text watchers give live feedback: set_password warns
 * about special characters, and new_password decides whether the finish button is enabled. Two
 * checkboxes switch each field between masked and plain text. After a successful reply,
 * FinishActivityManager is asked to finish all registered activities, and this one registered
 * itself in onCreate.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

public class EntryPsActivity extends JBaseHeaderActivity {
    @BindView(R.id.set_password)
    EditText set_password;
    @BindView(R.id.txt_finish)
    TextView txt_finish;
    @BindView(R.id.cb_ps)
    CheckBox cb_ps;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.cb_new_ps)
    CheckBox cb_new_ps;
    /**
     * onCreate replaces this value with the "phonenumber" extra, which is null if the starting
     * Intent lacks it; the value is sent as it is along with the hash.
     */
    private String phonenumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registering here is what lets commitPs close this screen along with the other registered
        // ones after a successful reset.
        FinishActivityManager.getManager().addActivity(this);
        phonenumber = getIntent().getStringExtra("phonenumber");
        initview();
    }

    private void initview() {

        //设置密码框校验
        set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // After each edit, the special-character check runs on the full current text, so the
            // warning toast repeats on every change while such a character remains. It neither
            // removes the character nor disables the button.
            @Override
            public void afterTextChanged(Editable s) {
                String wb = set_password.getText().toString();
                compileExChar(wb.toString());

            }
        });
        //确认密码校验
        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The finish button's enabled state follows only new_password: empty text disables it
            // and gives it the inactive background, and any text enables it.
            @Override
            public void afterTextChanged(Editable s) {
                String pw = new_password.getText().toString();
                if (pw == null || pw.equals("")) {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_finish.setEnabled(false);
                } else {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_finish.setEnabled(true);
                }
            }
        });

        // The starting button state comes from set_password. When that field is empty the button
        // starts disabled, and from then on only the new_password watcher changes it.
        if (!set_password.getText().toString().equals("")){
            txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_finish.setEnabled(true);
        }else{
            txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_finish.setEnabled(false);
        }
    }

    @OnClick(R.id.cb_ps)
    void setCbPs() {
        // The click has already flipped the checkbox, so isChecked() is the new state: checked
        // shows the password as plain text, and unchecked masks it again.
        if (cb_ps.isChecked()) {
            cb_ps.setChecked(true);
            set_password.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        } else {
            cb_ps.setChecked(false);
            set_password.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        }
    }

    @OnClick(R.id.cb_new_ps)
    void cbnews() {
        if (cb_new_ps.isChecked()) {
            cb_new_ps.setChecked(true);
            new_password.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        } else {
            cb_new_ps.setChecked(false);
            new_password.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        }
    }

    @OnClick(R.id.txt_finish)
    void submit() {
        // The whole validation runs only when Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            // Checks stop at the first failure, each with its own toast: empty, missing a letter
            // or digit, fields differ, shorter than six. For example, "ab12" typed in both fields
            // passes the first three checks and fails on length, while "abc123" passes all four
            // and is hashed.
            if (TextUtils.isEmpty(set_password.getText())) {
                JToastUtils.show(getString(R.string.enter_set_password));
            } else if (!ispsd(set_password.getText().toString())) {
                JToastUtils.show(getString(R.string.letters_number));
            } else if (!set_password.getText().toString().equals(new_password.getText().toString())) {
                JToastUtils.show(getString(R.string.not_match));
            } else if (set_password.getText().toString().length() < 6) {
                JToastUtils.show(getString(R.string.password_six));
            } else {
                // commitPs receives only the MD5 encoding, not the typed text.
                String password = MD5.encode(set_password.getText().toString());
                commitPs(phonenumber, password);
            }
        }

    }

    private void commitPs(String phone, String password) {
        ProgressManager.showProgress(EntryPsActivity.this, getString(R.string.resetting_password));
        JRetrofitHelper.commitUserGetbackPassword(phone, password)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(final JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        // Success is signalled by an error value of "success". Otherwise the
                        // server's message is shown and the screen stays open for another try.
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.reset_successful));
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            JToastUtils.show(bean.getMessage());
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    //密码特殊字符的校验
    private void compileExChar(String str) {
        // The character class holds ASCII punctuation plus full-width punctuation, and find()
        // reports a match for any one of them anywhere. For example, "abc!1" warns, while "abc_1"
        // does not, because neither underscore nor hyphen is in the set.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            JToastUtils.show(getString(R.string.no_special));
        }
    }

    //判断密码必须为字母加数字
    public static boolean ispsd(String password) {
        // One alternative needs a letter before a digit and the other a digit before a letter, so
        // together they accept any string with at least one ASCII letter and one digit. "a1" and
        // "1a" match; "abcdef" and "123456" fail.
        Pattern pattern = Pattern
                .compile(".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_entry_password;
    }
}
