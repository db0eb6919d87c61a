/*
 * Edits the name of one tested part and hands the result back to the caller. onCreate decides
 * between adding and modifying by whether an item bean arrived, and it locks the screen for the
 * read-only statuses. save() writes the trimmed name into that same bean and returns it with its
 * index and mode. Nothing is sent to a server here; the caller applies the change.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JToastUtils;

/**
 * Editor of one tested part of an FCMS sample, started for result 999 from FcmsReportActivity.
 * <p>
 * Adding (txt_part) passes no extras. Editing a row passes the Serializable "itemListBean", the
 * form's "operateStatus" and the row index "postion"; statuses "1", "2" and "4" are read-only, as
 * on the other FCMS screens. Saving returns "itemListBean", "postion" and "sign" (0 = added,
 * 1 = modified).
 */
public class FmcsTestPaetActivity extends JBaseHeaderActivity {

    private EditText edit_part_name;
    private Button btn_part_save;

    /**
     * Never null after onCreate: it is either the passed row or a new empty bean.
     */
    private TestFormInfoBean.DataBean.ItemListBean itemListBean;
    private String operateStatus = "";
    /**
     * Stays 0 when adding; the caller tells adds from edits by sign, not by this index.
     */
    private int postion = 0;
    /**
     * 0代表添加 1代表修改
     */
    private int sign = 0;

    @Override
    protected int requestLayout() {
        return R.layout.activity_fcms_test_part;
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
        setTitle(getString(R.string.fcms_part_title));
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
        FinishActivityManager.getManager().addActivity(this);

        edit_part_name = ButterKnife.findById(this, R.id.edit_part_name);
        btn_part_save = ButterKnife.findById(this, R.id.btn_part_save);

        itemListBean = (TestFormInfoBean.DataBean.ItemListBean) getIntent().getSerializableExtra("itemListBean");
        if (itemListBean != null) {
            sign = 1;
            // The index is read only when editing, since only an existing row has a position.
            postion = getIntent().getIntExtra("postion", 0);
            edit_part_name.setText(itemListBean.getLocationName());
        } else {
            itemListBean = new TestFormInfoBean.DataBean.ItemListBean();
        }
        // Null when nothing is passed, as when adding; the literal-first equals() calls then give
        // false, so the screen stays editable.
        operateStatus = getIntent().getStringExtra("operateStatus");
        if ("1".equals(operateStatus) || "2".equals(operateStatus) || "4".equals(operateStatus)) {
            edit_part_name.setEnabled(false);
            // With the save button hidden, the only way out is back, which finishes without
            // setResult(), so the caller gets no data.
            btn_part_save.setVisibility(View.GONE);
        }
        btn_part_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimmed, so a name of only spaces counts as empty and is rejected.
        String name = edit_part_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            JToastUtils.show(getString(R.string.fcms_part_empty));
            return;
        }
        // Only the location name is changed; every other field of a passed bean goes back as it
        // came.
        itemListBean.setLocationName(name);
        Intent intent = new Intent();
        intent.putExtra("itemListBean", itemListBean);
        intent.putExtra("postion", postion);
        intent.putExtra("sign", sign);
        setResult(RESULT_OK, intent);
        finish();
    }
}
