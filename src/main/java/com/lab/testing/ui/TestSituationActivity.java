/*
 * Shows one material entry of a test form in seven text fields and returns the edited entry to the
 * activity that started it. onCreate sets up the header, then reads a title, the entry, its list
 * position and an operate status from the launching intent. When an entry came in, initview copies
 * its values into the fields, may lock them, and sets sign to 1. Pressing save runs initData to
 * copy the field text back into the entry, then finishes with RESULT_OK, handing back the entry,
 * the unchanged position and sign; sign stays 0 only when no entry was supplied.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;

/**
 * 试验情况
 *
 */

public class TestSituationActivity extends JBaseHeaderActivity{
    @BindView(R.id.edit_part_name)
    EditText edit_part_name;
    @BindView(R.id.edit_sample_model)
    EditText edit_sample_model;
    @BindView(R.id.edit_texture)
    EditText edit_texture;
    @BindView(R.id.edit_sample_description)
    EditText edit_sample_description;
    @BindView(R.id.edit_test_project)
    EditText edit_test_project;
    @BindView(R.id.edit_judgment_basis)
    EditText edit_judgment_basis;
    @BindView(R.id.edit_opinion)
    EditText edit_opinion;
    @BindView(R.id.btn_save)
    TextView btn_save;
    /**
     * This initial value is replaced in onCreate by whatever the intent carries under this key,
     * which is null when that extra is absent; initData then builds a fresh entry.
     */
    private TestFormInfoBean.DataBean.TestFormMoreMaterialListBean testFormMoreMaterialListBea = new TestFormInfoBean.DataBean.TestFormMoreMaterialListBean();
    /**
     * postion is echoed back unchanged in the result; sign is 0 for a new entry and becomes 1 once
     * initview has filled the fields from a passed-in entry.
     */
    private int postion = 0,sign = 0;
    private String operateStatus = "";

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }
    @Override
    protected int requestLayout() {
        return R.layout.activity_test_situation;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getIntent().getStringExtra("title"));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // Leaving through the back icon finishes without setResult, so typed changes are not
        // returned.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);
        testFormMoreMaterialListBea = (TestFormInfoBean.DataBean.TestFormMoreMaterialListBean) getIntent().getSerializableExtra("testFormMoreMaterialListBea");
        postion = getIntent().getIntExtra("postion",0);
        operateStatus = getIntent().getStringExtra("operateStatus");
        // The fields are filled, and sign set, only when an entry was supplied; otherwise the form
        // starts empty.
        if(testFormMoreMaterialListBea != null && !testFormMoreMaterialListBea.equals("")){
            initview();
        }
    }

    private void initview() {
        edit_judgment_basis.setText(testFormMoreMaterialListBea.getAccordingTo());
        edit_sample_description.setText(testFormMoreMaterialListBea.getPartOfSampleDesc());
        edit_texture.setText(testFormMoreMaterialListBea.getPartOfSampleMaterial());
        edit_sample_model.setText(testFormMoreMaterialListBea.getPartOfSampleModel());
        edit_part_name.setText(testFormMoreMaterialListBea.getPartOfSampleName());
        edit_opinion.setText(testFormMoreMaterialListBea.getRemark());
        edit_test_project.setText(testFormMoreMaterialListBea.getTestItem());
        // Statuses 1, 2 and 4, or the read flag on OrderDetailActivity, make the form read-only:
        // every field is disabled and the save button is removed, so save cannot run and no result
        // is set. With a null status the form stays editable even if the read flag is set, because
        // the null check guards the whole condition.
        if(operateStatus != null && (operateStatus.equals("1") || operateStatus.equals("2") || operateStatus.equals("4") || OrderDetailActivity.isRead)){
            edit_judgment_basis.setEnabled(false);
            edit_sample_description.setEnabled(false);
            edit_texture.setEnabled(false);
            edit_sample_model.setEnabled(false);
            edit_part_name.setEnabled(false);
            edit_opinion.setEnabled(false);
            edit_test_project.setEnabled(false);
            btn_save.setVisibility(View.GONE);
        }
        sign = 1;
    }
    /**
     * Writes the current text of every field into the entry, replacing all seven values, so an
     * emptied field becomes an empty string rather than keeping its old value.
     */
    private void initData(){
        if(testFormMoreMaterialListBea == null)
            testFormMoreMaterialListBea = new TestFormInfoBean.DataBean.TestFormMoreMaterialListBean();
        testFormMoreMaterialListBea.setAccordingTo(edit_judgment_basis.getText().toString());
        testFormMoreMaterialListBea.setPartOfSampleDesc(edit_sample_description.getText().toString());
        testFormMoreMaterialListBea.setPartOfSampleMaterial(edit_texture.getText().toString());
        testFormMoreMaterialListBea.setPartOfSampleModel(edit_sample_model.getText().toString());
        testFormMoreMaterialListBea.setPartOfSampleName(edit_part_name.getText().toString());
        testFormMoreMaterialListBea.setRemark(edit_opinion.getText().toString());
        testFormMoreMaterialListBea.setTestItem(edit_test_project.getText().toString());
    }

    @OnClick({R.id.btn_save})
    void  save(){
        // The fields are copied into the entry first so that the entry put into the result carries
        // the edits.
        initData();
        Intent intent = new Intent();
        intent.putExtra("testFormMoreMaterialListBea",testFormMoreMaterialListBea);
        intent.putExtra("postion",postion);
        intent.putExtra("sign",sign);
        setResult(RESULT_OK,intent);
        finish();
    }
}
