/*
 * Starts password recovery from a phone number. The next button is enabled only while the field is
 * non-empty, and a tap checks the number and then requests a verification code with flag "3". A
 * success response opens FindCodeActivity with the number and flag 1. A failure with result code
 * 102012 shows a centered dialog, and any other failure toasts the server's message. onCreate sets
 * up the header, adds the activity to FinishActivityManager and then wires the field and button
 * through initview.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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

import rx.functions.Action1;

public class RetrievePsActivity extends JBaseHeaderActivity{
    /**
     * The phone number input; its text sets the button state on each change and is read again when
     * the button is tapped.
     */
    @BindView(R.id.edit_tel)
    EditText edit_tel;
    @BindView(R.id.txt_next)
    TextView txt_next;
    @Override
    protected int requestLayout() {
        return R.layout.activity_retrieve_password;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header setup: the default navigation icon is cleared, an empty title is shown without
        // its arrow or click handler, and the action bar is fully transparent over an opaque
        // status bar.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The back icon finishes only this activity.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // Adds this activity to the list held by FinishActivityManager before the views are wired.
        FinishActivityManager.getManager().addActivity(this);
        initview();
    }

    private void initview(){
        edit_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so deleting the last digit leaves an empty string
                // and the button is disabled again.
                String tel = s.toString();
                if (tel==null||tel.equals("")){
                    txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_next.setEnabled(false);
                }else{
                    txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_next.setEnabled(true);
                }
                // Installs a length filter on every change, capping the field at 11 characters
                // from the first edit on.
                edit_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Applies the same empty or non-empty rule once at setup, because the watcher fires only
        // on later changes.
        String tel = edit_tel.getText().toString();
        if (tel.equals("")){
            txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_next.setEnabled(false);
        }else{
            txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_next.setEnabled(true);
        }
    }

    @OnClick(R.id.txt_next) void next(){
        // Nothing happens unless Utils.isFastClick() returns true for this tap.
        if (Utils.isFastClick()){
            // The number must pass RexUtisl.checkMobile before any request is sent; otherwise only
            // the valid_phone toast appears.
            boolean phone = RexUtisl.checkMobile(edit_tel.getText().toString());
            if (!phone){
                JToastUtils.show(getString(R.string.valid_phone));
            }else{
                retrieveCode(edit_tel.getText().toString(),"3");
            }
        }
    }

    /**
     * Opens LoginActivity without finishing this screen, so going back from login returns here.
     */
    @OnClick(R.id.lay_login) void login(){
        startActivity(new Intent(this,LoginActivity.class));
    }

    /**
     * Sends the code request through JRxUtils.rxRetrofitHelper with this activity, then branches
     * on whether bean.getError() equals "success".
     */
    private void retrieveCode(final String number,String flag){
        JRetrofitHelper.verificationCode(number,flag)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.enclosed));
                            Intent intent = new Intent(RetrievePsActivity.this, FindCodeActivity.class);
                            // The number passed is the one the code was requested for, so an
                            // edit made while waiting does not reach FindCodeActivity.
                            intent.putExtra("phonenumber", number);
                            intent.putExtra("flag",1);
                            startActivity(intent);
                        } else {
                            // Result code 102012 gets the dialog instead of a toast, and every
                            // other failure shows bean.getMessage(); the result code is logged in
                            // both cases.
                            if (bean.getResultCode().equals("102012")){
                                showErrorDialog();
                            }else{
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error is only logged here through JThrowableUtils.toMessage.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Builds a transparent-style dialog from dialog_reginer_view with a fixed message text.
     */
    private void showErrorDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dialogView)
                .create();

        TextView txt_message = ButterKnife.findById(dialogView, R.id.txt_message);
        // Both buttons found here only dismiss the dialog, so which id is held by which variable
        // does not change what a tap does.
        Button btn_confirm = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button txt_right = ButterKnife.findById(dialogView, R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        txt_message.setText("手机号未注册，请先注册");
        relationDialog.show();

        // The window is adjusted after show(), setting the dialog width to the dp270 dimension and
        // centering it.
        Window window3 = relationDialog.getWindow();
        WindowManager.LayoutParams lp11 = window3.getAttributes();
        window3.setGravity(Gravity.CENTER);
        lp11.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        window3.setAttributes(lp11);
    }
}
