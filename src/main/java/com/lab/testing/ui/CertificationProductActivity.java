/*
 * Edits one product entry of a certification form and hands it back to the caller. onCreate reads
 * three extras: the product to edit, its position and an operate status. initview then fills the
 * fields from the product and locks them for read-only statuses. save() checks four required
 * fields, copies every input into the product through initData, and returns it with the position
 * and an add/edit flag as the activity result.
 */
package com.lab.testing.ui;

import android.app.Activity;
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
import com.lab.testing.module.bean.CertificateCocFormBean;
import com.lab.testing.ui.base.JBaseHeaderActivity;

/**
 *  产品信息
 */

public class CertificationProductActivity extends JBaseHeaderActivity {
    @BindView(R.id.edit_hs_code)
    EditText edit_hs_code;
    @BindView(R.id.edit_count)
    EditText edit_count;
    @BindView(R.id.edit_desscription)
    EditText edit_desscription;
    @BindView(R.id.edit_model)
    EditText edit_model;
    @BindView(R.id.edit_brand)
    EditText edit_brand;
    @BindView(R.id.edit_manufacturer)
    EditText edit_manufacturer;
    @BindView(R.id.edit_unit)
    EditText edit_unit;
    @BindView(R.id.edit_certificate)
    EditText edit_certificate;
    @BindView(R.id.edit_reference)
    EditText edit_reference;
    @BindView(R.id.edit_pack)
    EditText edit_pack;
    @BindView(R.id.edit_volume)
    EditText edit_volume;
    @BindView(R.id.edit_suttle)
    EditText edit_suttle;
    @BindView(R.id.edit_gross)
    EditText edit_gross;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Set to 1 only when a product extra was supplied, and sent back in the result under sign.
     */
    private int sign = 0; //0为新增，1为编辑
    /**
     * Sent back unchanged in the result; 0 when the extra is absent.
     */
    private int postion = 0;
    /**
     * Replaced by the extra in onCreate and may become null; initview treats null and empty the
     * same way.
     */
    private String operateStatus="";
    /**
     * This default instance is replaced in onCreate by the serialized extra, which is null when
     * none was passed; initData creates a new one in that case.
     */
    private CertificateCocFormBean.DataBean.ProductListBean productInfoBean = new CertificateCocFormBean.DataBean.ProductListBean();

    @Override
    protected int requestLayout() {
        return R.layout.activity_certification_product;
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
        setTitle(getString(R.string.request_certification));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        productInfoBean = (CertificateCocFormBean.DataBean.ProductListBean) getIntent().getSerializableExtra("productInfoBeans");
        postion = getIntent().getIntExtra("postion",0);
        operateStatus = getIntent().getStringExtra("operateStatus");
        initview();
    }
    
    private void initview() {
        // Filling the inputs from a passed product marks this as an edit; a null product is the
        // add case.
        if(productInfoBean != null && !productInfoBean.equals("")){
            edit_hs_code.setText(productInfoBean.getHsCode());
            edit_count.setText(productInfoBean.getQuantity());
            edit_brand.setText(productInfoBean.getBrand());
            edit_model.setText(productInfoBean.getModel());
            edit_desscription.setText(productInfoBean.getProductName());
            edit_manufacturer.setText(productInfoBean.getManufacturer());
            edit_unit.setText(productInfoBean.getUnitPrice());
            edit_certificate.setText(productInfoBean.getLicenseNo());
            edit_reference.setText(productInfoBean.getStandardReference());
            edit_pack.setText(productInfoBean.getPackages());
            edit_volume.setText(productInfoBean.getMeas());
            edit_suttle.setText(productInfoBean.getNetWeight());
            edit_gross.setText(productInfoBean.getGrossWeight());
            sign = 1;
        }
        if(operateStatus != null && !operateStatus.equals("")){
            // Statuses 1, 2 and 4 make the form read-only: all thirteen inputs are disabled and
            // Save is hidden, so save() cannot run.
            if(operateStatus.equals("1") || operateStatus.equals("2") || operateStatus.equals("4")){
                edit_hs_code.setEnabled(false);
                edit_count.setEnabled(false);
                edit_brand.setEnabled(false);
                edit_model.setEnabled(false);
                edit_desscription.setEnabled(false);
                edit_manufacturer.setEnabled(false);
                edit_unit.setEnabled(false);
                edit_certificate.setEnabled(false);
                edit_reference.setEnabled(false);
                edit_pack.setEnabled(false);
                edit_volume.setEnabled(false);
                edit_suttle.setEnabled(false);
                edit_gross.setEnabled(false);
                btn_save.setVisibility(View.GONE);
            }else{
                // Any other status re-enables the six core inputs and shows Save; the other seven
                // inputs keep whatever enabled state they already have.
                edit_hs_code.setEnabled(true);
                edit_count.setEnabled(true);
                edit_brand.setEnabled(true);
                edit_model.setEnabled(true);
                edit_desscription.setEnabled(true);
                edit_manufacturer.setEnabled(true);
                btn_save.setVisibility(View.VISIBLE);
            }
        }else{
            // A missing or empty status is handled like an editable status.
            edit_hs_code.setEnabled(true);
            edit_count.setEnabled(true);
            edit_brand.setEnabled(true);
            edit_model.setEnabled(true);
            edit_desscription.setEnabled(true);
            edit_manufacturer.setEnabled(true);
            btn_save.setVisibility(View.VISIBLE);
        }
    }
    
    private void initData(){
        // Every input's text is copied into the bean, which is created first when no product was
        // passed; blank inputs become empty strings, not null.
        if(productInfoBean == null)productInfoBean = new CertificateCocFormBean.DataBean.ProductListBean();
        productInfoBean.setHsCode(edit_hs_code.getText().toString());
        productInfoBean.setQuantity(edit_count.getText().toString());
        productInfoBean.setBrand(edit_brand.getText().toString());
        productInfoBean.setModel(edit_model.getText().toString());
        productInfoBean.setProductName(edit_desscription.getText().toString());
        productInfoBean.setManufacturer(edit_manufacturer.getText().toString());
        productInfoBean.setUnitPrice(edit_unit.getText().toString());
        productInfoBean.setLicenseNo(edit_certificate.getText().toString());
        productInfoBean.setStandardReference(edit_reference.getText().toString());
        productInfoBean.setPackages(edit_pack.getText().toString());
        productInfoBean.setMeas(edit_volume.getText().toString());
        productInfoBean.setNetWeight(edit_suttle.getText().toString());
        productInfoBean.setGrossWeight(edit_gross.getText().toString());
    }
    
    @OnClick(R.id.btn_save)
    void save() {
        // Required checks run in the order name, quantity, model, manufacturer and stop at the
        // first empty one. For example, with the name filled and the quantity blank, the quantity
        // label is shown and nothing is returned. Only exactly empty text fails, so spaces count
        // as filled.
        if(edit_desscription.getText().toString().equals("")){
            showMustDialog(getString(R.string.product_name));
            return;
        }
        if(edit_count.getText().toString().equals("")){
            showMustDialog(getString(R.string.product_quantity));
            return;
        }
        if(edit_model.getText().toString().equals("")){
            showMustDialog(getString(R.string.product_model));
            return;
        }
        if(edit_manufacturer.getText().toString().equals("")){
            showMustDialog(getString(R.string.product_manufacturer));
            return;
        }
        // Runs only after all four checks pass, so any returned product has those four fields
        // non-empty.
        initData();
        Intent intent = new Intent();
        // The product goes back as a Serializable extra under productInfo, together with postion
        // and sign.
        intent.putExtra("productInfo",productInfoBean);
        intent.putExtra("postion",postion);
        intent.putExtra("sign",sign);
        // RESULT_OK is set only here; leaving through the back icon finishes without a result,
        // which the caller receives as cancelled.
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }
    
    /**
     * 显示提示必填
     */
    private void showMustDialog(String tips) {
        // Builds a transparent-styled dialog whose message is the label of the missing field; both
        // buttons only dismiss it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(dialogView).create();
        TextView txt_message= ButterKnife.findById(dialogView, R.id.txt_message);
        Button bt_canel= ButterKnife.findById(dialogView, R.id.bt_canel);
        Button btn_confirm= ButterKnife.findById(dialogView, R.id.btn_confirm);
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
            }
        });
        txt_message.setText(tips);
        relationDialog.show();
        // Size is applied after show(), once the dialog window exists, so the dp270 by dp150
        // dimensions are not overridden by the dialog's own layout.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270); //设置宽
        attributes.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150); //设置高
        window.setAttributes(attributes);
    }
}
