/*
 * Checks the SMS code typed for one phone number and, if the server accepts it, passes it to the
 * next screen. onCreate reads the extras, builds the views and locks the resend button for 60
 * seconds. The int flag chooses between the recovery and registration branches in next(), goOn()
 * and resend(). next() validates the code and goOn() builds the follow-up intent. resend() asks
 * for a new code and restarts the same countdown on success. The single timer field is shared by
 * startCountDown() and onDestroy(), so at most one countdown writes to the resend label.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.Utils;

import rx.Observable;
import rx.functions.Action1;

/**
 * SMS-code step shared by registration and password recovery.
 * <p>
 * RegisterActivity starts it with "phonenumber" and "accountType" after sending a code of type
 * "1"; the checked code goes on to SetPasswordActivity as "verCode" together with the number and
 * the account type. RetrievePsActivity starts it with "phonenumber" and int "flag" = 1 after
 * sending a code of type "3"; the checked code goes on to EntryPsActivity with the number.
 */
public class FindCodeActivity extends JBaseHeaderActivity {

    /**
     * Code types the server was asked for by the screen before this one.
     */
    private static final String TYPE_REGISTER = "1";
    private static final String TYPE_RETRIEVE = "3";
    /**
     * Seconds before another code may be requested.
     */
    private static final int RESEND_SECONDS = 60;

    /**
     * Found in initview(), so that method must run before anything touches these views,
     * startCountDown() included.
     */
    private TextView txt_code_phone;
    private EditText edit_code;
    private TextView txt_resend;
    private TextView txt_next;

    /**
     * Defaults to "" when the extra is missing, so the "sent to" text and both requests get an
     * empty number rather than null.
     */
    private String phonenumber = "";
    private String accountType = "";
    /**
     * 1 = password recovery; anything else = registration.
     */
    private int flag = 0;
    /**
     * Replaced on each startCountDown(); the old one is cancelled first.
     */
    private CountDownTimer timer;

    @Override
    protected int requestLayout() {
        return R.layout.activity_find_code;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the base header to a visible plain title with no arrow or title click, an opaque
        // status bar over a transparent action bar, and a back icon that only finishes this
        // screen.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.find_code_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Joins the registration / recovery chain, which the last step closes with
        // finishAllActivity().
        FinishActivityManager.getManager().addActivity(this);

        phonenumber = getIntent().getStringExtra("phonenumber");
        if (phonenumber == null) {
            phonenumber = "";
        }
        accountType = getIntent().getStringExtra("accountType");
        // Defaults to 0 when the extra is absent, so a caller that omits it, such as registration,
        // takes the registration branch.
        flag = getIntent().getIntExtra("flag", 0);
        // Must come before startCountDown(), which enables and disables txt_resend.
        initview();
        // The previous screen has just sent a code, so the resend button starts locked.
        startCountDown();
    }

    private void initview() {
        txt_code_phone = ButterKnife.findById(this, R.id.txt_code_phone);
        edit_code = ButterKnife.findById(this, R.id.edit_code);
        txt_resend = ButterKnife.findById(this, R.id.txt_resend);
        txt_next = ButterKnife.findById(this, R.id.txt_code_next);

        txt_code_phone.setText(getString(R.string.find_code_sent_to, phonenumber));
        // Starts disabled; the watcher below turns it on once any text is typed.
        setNextEnabled(false);
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw length, so "  " enables the button, but next() trims it to "" and
                // shows the empty-code toast instead of calling the server.
                setNextEnabled(s != null && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resend();
            }
        });
    }

    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            // The background is swapped together with the enabled state so the button looks
            // disabled while it can't be pressed.
            txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
        } else {
            txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
        }
        txt_next.setEnabled(enabled);
    }

    private boolean isRetrieve() {
        return flag == 1;
    }

    /**
     * Checks the typed code with the server; only a "success" answer moves on.
     */
    void next() {
        // A tap goes on only when Utils.isFastClick() returns true; otherwise it is dropped
        // silently.
        if (!Utils.isFastClick()) {
            return;
        }
        // Trimmed, so " 1234 " is sent as "1234". It is final so the success callback can hand the
        // same value to goOn().
        final String code = edit_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            JToastUtils.show(getString(R.string.find_code_empty));
            return;
        }
        Observable<JRetrofitBaseBean> check;
        // The type sent here matches the one the previous screen used to request the code: "3" for
        // recovery and "1" for registration.
        if (isRetrieve()) {
            check = JRetrofitHelper.validateUserGetbackPasswordCode(phonenumber, code, TYPE_RETRIEVE);
        } else {
            check = JRetrofitHelper.validateIdentifyCodeToInspector(phonenumber, code, TYPE_REGISTER);
        }
        check.compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        // Any answer other than "success" keeps the user here with the server's
                        // message, so the code can be corrected and checked again.
                        if (bean.getError().equals("success")) {
                            goOn(code);
                        } else {
                            JToastUtils.show(bean.getMessage());
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failure only shows a toast; the button stays enabled so the
                        // check can be retried.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Registration sets the first password (with the code the server checks again on submit);
     * recovery sets a new one.
     */
    private void goOn(String code) {
        // This screen is not finished here, so back from the next step returns to it; the whole
        // chain is closed later through FinishActivityManager.
        Intent intent;
        if (isRetrieve()) {
            intent = new Intent(this, EntryPsActivity.class);
        } else {
            intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("accountType", accountType);
        }
        intent.putExtra("phonenumber", phonenumber);
        // Both branches get the checked code as "verCode", along with the phone number.
        intent.putExtra("verCode", code);
        startActivity(intent);
    }

    /**
     * Asks for a new code of the same kind the previous screen asked for.
     */
    void resend() {
        Observable<JRetrofitBaseBean> send;
        if (isRetrieve()) {
            send = JRetrofitHelper.sendUserGetbackPasswordCode(phonenumber);
        } else {
            send = JRetrofitHelper.verificationCode(phonenumber, TYPE_REGISTER);
        }
        // Disabled before the request so a second tap can't send twice while waiting. Both failure
        // branches re-enable it, and on success startCountDown() keeps it locked.
        txt_resend.setEnabled(false);
        send.compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.enclosed));
                            startCountDown();
                        } else {
                            txt_resend.setEnabled(true);
                            JToastUtils.show(bean.getMessage());
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        txt_resend.setEnabled(true);
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        txt_resend.setEnabled(false);
        // 60 * 1000L = 60000 ms, with a tick every 1000 ms; the long literal keeps the product in
        // long arithmetic.
        timer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows 59.
                txt_resend.setText(getString(R.string.find_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                txt_resend.setText(getString(R.string.find_code_resend));
                txt_resend.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick or finish callback writes to the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
