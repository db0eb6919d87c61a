/*
 * Runs the phone-number step of sign-up. The "next" button is enabled only while the phone field
 * has text. txt_policy gets a coloured, tappable privacy-policy link. Tapping "next" checks the
 * number and requests a code through JRetrofitHelper.verificationCode. A "success" reply opens
 * FindCodeActivity with the phone and the accountType from the launching intent. Result code
 * "301009" opens a dialog that can send the user to LoginActivity and close every activity
 * registered with FinishActivityManager. initview runs at the end of onCreate, after
 * super.onCreate, and reads edit_tel, txt_next and txt_policy, so those fields must be non-null by
 * then.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.lab.testing.utils.RexUtisl;
import com.lab.testing.utils.Utils;
import com.lab.testing.utils.switchs.SPUtils;

import java.util.Locale;

import rx.functions.Action1;

public class RegisterActivity extends JBaseHeaderActivity {
    @BindView(R.id.txt_next)
    TextView txt_next;
    @BindView(R.id.edit_tel)
    EditText edit_tel;
    @BindView(R.id.txt_policy)
    TextView txt_policy;
    private int recLen;
    /**
     * Replaced in onCreate by the intent extra and later passed unchanged to FindCodeActivity;
     * RegisterTypeActivity sends "1" or "2".
     */
    private String accountType = "";
    /**
     * SPUtils key for the language chosen inside the app; its stored value picks which span
     * offsets initview uses.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    @Override
    protected int requestLayout() {
        return R.layout.activity_regiser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.register));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The back arrow only finishes this screen and starts nothing else.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering here lets the confirm button in showErrorDialog close this screen along with
        // the others through finishAllActivity.
        FinishActivityManager.getManager().addActivity(this);
        // getStringExtra returns null when the extra is absent, so accountType can end up null
        // rather than "".
        accountType = getIntent().getStringExtra("accountType");
        initview();

    }

    private void initview() {
        // On each edit the watcher swaps the next button between its enabled and disabled
        // drawables; empty text disables it, so next() cannot be tapped.
        edit_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if(text==null||text.equals("")){
                    txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_next.setEnabled(false);
                }else {
                    txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_next.setEnabled(true);
                }
                // The 11-character LengthFilter is set from inside the watcher, so the cap takes
                // effect once the first change has happened; setFilters replaces any filters
                // edit_tel already had.
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                edit_tel.setFilters(filters);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The same empty check runs once at start-up, so the button state matches any text already
        // in the field before the first edit.
        if(edit_tel.getText().toString().equals("")){
            txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_next.setEnabled(false);
        }else {
            txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_next.setEnabled(true);
        }
        // appLanguage is the device locale's language; type is the language stored for the app and
        // falls back to the device language when nothing is stored, so only an empty stored value
        // lets the device language decide.
        String appLanguage = Locale.getDefault().getLanguage();
        String type = (String) SPUtils.get(RegisterActivity.this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.next_agree));
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));
        // The offsets are fixed character positions inside the next_agree string, so they must
        // match each translation; a range past the string's length makes setSpan throw. For
        // example, device "fr" with stored "" fails both language tests and, since type is not
        // "en", gets 17–23, while device "en" with stored "" gets 52–68.
        if (appLanguage.equals("zh")&&type.equals("")) {
            ssb.setSpan(fcs, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(appLanguage.equals("en")&&type.equals("")){
            ssb.setSpan(fcs, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(type.equals("en")){
            ssb.setSpan(fcs, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else{
            ssb.setSpan(fcs, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // updateDrawState paints the link in its own colour with no underline, replacing the
        // default link look.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#17a9e6"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Same page as lay_policy(): built from JRetrofitHelper.HOST and opened in
                // MAppWebViewActivity with a title extra.
                String url = JRetrofitHelper.HOST+"static/html/appRemark.html?remarkNo=privacyPolicy";
                Intent intent = new Intent(RegisterActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title",getString(R.string.privacy_policys));
                startActivity(intent);
            }
        };
        // Same branch order as the colour span, but in the Chinese-offset branches the clickable
        // range starts at 18 while the colour starts at 17.
        if(appLanguage.equals("zh")&&type.equals("")){
            ssb.setSpan(clickableSpan, 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if(appLanguage.equals("en")&&type.equals("")){
                ssb.setSpan(clickableSpan, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if(type.equals("en")){
                ssb.setSpan(clickableSpan, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                ssb.setSpan(clickableSpan, 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //设置文字
            txt_policy.setText(ssb);
        // A transparent highlight removes the background flash when the link is pressed;
        // LinkMovementMethod is what routes touches to the ClickableSpan, and without it the span
        // never receives onClick.
        txt_policy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //配置给TextView
        txt_policy.setMovementMethod(LinkMovementMethod.getInstance());
        txt_policy.setText(ssb);
    }
    @OnClick(R.id.txt_next)
    void next() {
        // Proceeds only when Utils.isFastClick() returns true; the text must also pass
        // RexUtisl.checkMobile, otherwise a toast appears and no request is sent.
        if (Utils.isFastClick()) {
            if (!RexUtisl.checkMobile(edit_tel.getText().toString())) {
                JToastUtils.show(getString(R.string.valid_phone));
                return;
            }
            vesCode(edit_tel.getText().toString(),"1");
    }

    }
    @OnClick(R.id.lay_policy)
    void lay_policy() {
        // Opens the privacy page directly; tapping the link span in txt_policy leads to the same
        // URL.
        String url = JRetrofitHelper.HOST+"static/html/appRemark.html?remarkNo=privacyPolicy";
        Intent intent = new Intent(RegisterActivity.this, MAppWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",getString(R.string.privacy_policys));
        startActivity(intent);
    }
    @OnClick(R.id.lay_login)
    void login(){
        // Finishing this screen means Back from LoginActivity does not return here.
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CustomeMovebutton and wm are not declared in this class; the view is removed from wm
        // only when it is non-null.
        if(CustomeMovebutton != null){
            wm.removeView(CustomeMovebutton);
        }
    }

    private void vesCode(final String phone, String tecType) {
        // The request passes through JRxUtils.rxRetrofitHelper with this activity and a failure
        // message before subscribe; the first Action1 handles replies, the second any Throwable.
        JRetrofitHelper.verificationCode(phone, tecType).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(RegisterActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        // Only "success" moves on. The phone extra is the phone argument the
                        // code was requested for, not the current edit_tel text.
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.enclosed));
                            Intent intent = new Intent(RegisterActivity.this, FindCodeActivity.class);
                            intent.putExtra("phonenumber", phone);
                            intent.putExtra("accountType", accountType);
                            startActivity(intent);
                        } else {
                            // Every non-success reply is logged with its result code, but only
                            // "301009" shows the dialog; other codes give the user no message
                            // here.
                            if (bean.getResultCode().equals("301009")) {
                                showErrorDialog();
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only logged; no toast or dialog is shown from this
                        // handler.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));

                    }
                });
    }

    private void showErrorDialog(){
        // The dialog uses the transparent style. Cancel only dismisses it. Confirm dismisses it,
        // starts LoginActivity and finishes every activity registered with FinishActivityManager,
        // this one included.
        View view = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(RegisterActivity.this, R.style.JDialog_Transparent).setView(view).create();
        Button bt_canel=ButterKnife.findById(view,R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                FinishActivityManager.getManager().finishAllActivity();
            }
        });
        relationDialog.show();
        // Gravity and width are applied to the window after show(); the width is the dp270
        // dimension converted to pixels.
        Window wind= relationDialog.getWindow();
        WindowManager.LayoutParams layoutParams = wind.getAttributes();
        wind.setGravity(Gravity.CENTER);
        layoutParams.width=relationDialog.getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp270);
        wind.setAttributes(layoutParams);
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobile(String number) {
        String num = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null and empty input return false before any matching. matches() requires the whole
        // string to fit the pattern, so a valid number is exactly 11 characters, and an extra
        // digit or a leading space fails.
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }
}
