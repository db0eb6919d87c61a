/*
 * Form for one product's test requirements. onCreate reads a product bean, its list position and
 * an operate status from the launch intent, and initview fills the fields and decides whether they
 * can be edited. save checks the required fields, copies every field and a timestamp into the bean
 * through initData, and returns the bean with its position and sign under RESULT_OK. sign tells
 * the caller whether an existing product was opened (1) or a new one entered (0).
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.lab.testing.module.bean.InspectFormProductBean;
import com.lab.testing.ui.base.JBaseHeaderActivity;

import java.util.Calendar;

public class TestReqsActivity extends JBaseHeaderActivity {

    @BindView(R.id.edit_hs_code)
    EditText edit_hs_code;
    @BindView(R.id.edit_count)
    EditText edit_count;
    @BindView(R.id.edit_model)
    EditText edit_model;
    @BindView(R.id.edit_brand)
    EditText edit_brand;
    @BindView(R.id.edit_desscription)
    EditText edit_desscription;
    @BindView(R.id.edit_manufacturer)
    EditText edit_manufacturer;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Replaced in onCreate by the "productInfoBeans" extra. It becomes null when that extra is
     * absent, and initData then creates a fresh bean.
     */
    private InspectFormProductBean productInfoBean = new InspectFormProductBean();

    /**
     * Index of the product in the caller's list. It is returned unchanged as "postion" so the
     * caller knows which entry to replace.
     */
    private int postion = 0;
    /**
     * Stays 0 for a new product and becomes 1 when initview fills the form from an existing bean.
     */
    private int sign = 0;
    private String operateStatus = "";

    @Override
    protected int requestLayout() {
        return R.layout.activity_testing_requirements;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.test_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);

        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0);

        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        productInfoBean = (InspectFormProductBean) getIntent().getSerializableExtra("productInfoBeans");
        postion = getIntent().getIntExtra("postion", 0);
        operateStatus = getIntent().getStringExtra("operateStatus");
        initview();
    }

    private void initview() {

        // With a bean from the intent, all six fields are prefilled and sign is set to 1.
        if (productInfoBean != null && (!productInfoBean.equals(""))) {

            edit_hs_code.setText(productInfoBean.getHsCode());
            edit_count.setText(productInfoBean.getQuantity());
            edit_brand.setText(productInfoBean.getBrand());
            edit_model.setText(productInfoBean.getModel());
            edit_desscription.setText(productInfoBean.getProductName());
            edit_manufacturer.setText(productInfoBean.getManufacturer());
            sign = 1;
        }

        // Example: status "2" disables all fields and hides save, "3" leaves them editable, and a
        // null or empty status is always editable. OrderDetailActivity.isRead is a static flag
        // from the order detail screen that also forces read-only.
        if (operateStatus != null && (!operateStatus.equals(""))) {
            // 只读或状态为 1、2、4 时不可编辑
            if (OrderDetailActivity.isRead || operateStatus.equals("1") ||
                    operateStatus.equals("2") || operateStatus.equals("4")) {
                edit_hs_code.setEnabled(false);
                edit_count.setEnabled(false);
                edit_brand.setEnabled(false);
                edit_model.setEnabled(false);
                edit_desscription.setEnabled(false);
                edit_manufacturer.setEnabled(false);
                btn_save.setVisibility(View.GONE);
            } else {
                edit_hs_code.setEnabled(true);
                edit_count.setEnabled(true);
                edit_brand.setEnabled(true);
                edit_model.setEnabled(true);
                edit_desscription.setEnabled(true);
                edit_manufacturer.setEnabled(true);
                btn_save.setVisibility(View.VISIBLE);
            }

        } else {
            edit_hs_code.setEnabled(true);
            edit_count.setEnabled(true);
            edit_brand.setEnabled(true);
            edit_model.setEnabled(true);
            edit_desscription.setEnabled(true);
            edit_manufacturer.setEnabled(true);
            btn_save.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Copies the current text of all six fields into the bean, creating a bean first if none was
     * passed in, and stamps it with the current time.
     */
    private void initData() {

        if (productInfoBean == null) {
            productInfoBean = new InspectFormProductBean();
        }

        productInfoBean.setHsCode(edit_hs_code.getText().toString());
        productInfoBean.setQuantity(edit_count.getText().toString());
        productInfoBean.setBrand(edit_brand.getText().toString());
        productInfoBean.setModel(edit_model.getText().toString());
        productInfoBean.setProductName(edit_desscription.getText().toString());
        productInfoBean.setManufacturer(edit_manufacturer.getText().toString());

        Calendar c = Calendar.getInstance();

        //获取系统的日期
        //月
        int month = c.get(Calendar.MONTH) + 1;
        //日
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        StringBuffer dateb = new StringBuffer();
        dateb.append(String.valueOf(month) + "-" + String.valueOf(day) + " " + String.valueOf(hour) + ":" + String.valueOf(minute));
        productInfoBean.setDate(dateb.toString());

    }

    /**
     * Checks product name, quantity, model and brand in that order, and the first empty one shows
     * a dialog with that field's label and stops the save. HS code and manufacturer may be empty.
     * Only an exactly empty string fails, so text made only of spaces passes.
     */
    @OnClick(R.id.btn_save)
    void save() {

        if (edit_desscription.getText().toString().equals("")) {
            showMustDialog(getString(R.string.product_name));
            return;
        }
        if (edit_count.getText().toString().equals("")) {
            showMustDialog(getString(R.string.product_quantity));
            return;
        }
        if (edit_model.getText().toString().equals("")) {
            showMustDialog(getString(R.string.product_model));
            return;
        }
        if (edit_brand.getText().toString().equals("")) {
            showMustDialog(getString(R.string.product_brand));
            return;
        }

        initData();

        // The caller reads the bean as "productInfo", along with "postion" and "sign".
        Intent mIntent = new Intent();
        mIntent.putExtra("productInfo", productInfoBean);
        mIntent.putExtra("postion", postion);
        mIntent.putExtra("sign", sign);
        setResult(RESULT_OK, mIntent);
        finish();


    }

    /**
     * Shows hint in the dialog_reginer_view layout, centred and sized by the dp270 and dp150
     * dimensions. Both buttons only dismiss it.
     */
    private void showMustDialog(String hint) {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, null);

        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).
                setView(dialogView).create();

        TextView txtMessage = ButterKnife.findById(dialogView, R.id.txt_message);
        Button nextTimeBt = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button doorBt = ButterKnife.findById(dialogView, R.id.btn_confirm);

        nextTimeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });

        doorBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });

        txtMessage.setText(hint);
        relationDialog.show();

        // The size is applied after show(), once the dialog window exists with its view set.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        params.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(params);
    }


}
