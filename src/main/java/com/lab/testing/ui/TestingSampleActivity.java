/*
 * Shows the sample section of a test application form and carries the form between the calling
 * screen and TestingReportActivity. onCreate takes the form bean and two lists from the intent.
 * initview then copies the bean's fields into the inputs and enables or disables them by the
 * form's status. initData writes the inputs back into the bean. next calls initData before passing
 * all three objects on with request code 200, and onBackPressed and the back icon call it before
 * returning them as the result. onActivityResult replaces the three fields with what the report
 * screen sends back.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestingSampleActivity extends JBaseHeaderActivity {

    /**
     * The initial empty bean and lists are replaced in onCreate by the intent extras; from then
     * on, these three references are what every outgoing intent carries.
     */
    private TestFormInfoBean.DataBean testFormInfoBean = new TestFormInfoBean.DataBean();
    private List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean> testSampleList = new ArrayList<>();
    private List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeans = new ArrayList<>();
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_model)
    EditText edit_model;
    @BindView(R.id.edit_quantityr)
    EditText edit_quantityr;
    @BindView(R.id.edit_quality)
    EditText edit_quality;
    @BindView(R.id.edit_trademark)
    EditText edit_trademark;
    @BindView(R.id.edit_type)
    EditText edit_type;
    @BindView(R.id.edit_lot_no)
    EditText edit_lot_no;
    @BindView(R.id.edit_specification)
    EditText edit_specification;
    @BindView(R.id.edit_suppiler)
    EditText edit_suppiler;
    @BindView(R.id.edit_order_code)
    EditText edit_order_code;
    @BindView(R.id.edit_buyer)
    EditText edit_buyer;
    @BindView(R.id.edit_manufacturer)
    EditText edit_manufacturer;
    @BindView(R.id.txt_origins)
    TextView txt_origins;
    @BindView(R.id.txt_destination)
    TextView txt_destination;
    @BindView(R.id.edit_requirement)
    EditText edit_requirement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the header as a plain title with no dropdown arrow, an opaque status bar and a
        // fully transparent action bar.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.detection_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // Packs the edited form into the same three extras as onBackPressed and sets them as the
        // result, but this listener itself does not call finish.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                Intent intent = new Intent();
                intent.putExtra("testFormInfoBean", testFormInfoBean);
                intent.putExtra("testSampleList", (Serializable) testSampleList);
                intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
                setResult(RESULT_OK, intent);
                closeKeyboard(TestingSampleActivity.this);
            }
        });
        // Registers this activity with FinishActivityManager's list of activities.
        FinishActivityManager.getManager().addActivity(this);
        // The extras must be read before initview, which reads every sample field from
        // testFormInfoBean; getSerializableExtra returns null for an absent extra.
        testFormInfoBean = (TestFormInfoBean.DataBean) getIntent().getSerializableExtra("testFormInfoBean");
        testSampleList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) getIntent().getSerializableExtra("testSampleList");
        otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean>) getIntent().getSerializableExtra("otherArrayBeans");
        initview();
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_fcm_sample;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    private void initview() {
        edit_name.setText(testFormInfoBean.getSampleName());
        edit_model.setText(testFormInfoBean.getSampleModel());
        edit_quantityr.setText(testFormInfoBean.getSampleQuantity());
        edit_quality.setText(testFormInfoBean.getSampleMaterial());
        edit_trademark.setText(testFormInfoBean.getBrand());
        edit_type.setText(testFormInfoBean.getModel());
        edit_lot_no.setText(testFormInfoBean.getLotNo());
        edit_specification.setText(testFormInfoBean.getSpecification());
        edit_suppiler.setText(testFormInfoBean.getSupplier());
        edit_order_code.setText(testFormInfoBean.getPoNo());
        edit_buyer.setText(testFormInfoBean.getBuyer());
        edit_manufacturer.setText(testFormInfoBean.getManufacturer());
        // Maps the stored codes to localized labels, for example 'U.S.A' shows R.string.usa; a
        // null, empty or unrecognised code leaves the text as the layout set it.
        if (testFormInfoBean.getExportedTo() != null && !testFormInfoBean.getExportedTo().equals("")) {
            if (testFormInfoBean.getExportedTo().equals("Europe")) {
                txt_destination.setText(getString(R.string.europe));
            } else if (testFormInfoBean.getExportedTo().equals("U.S.A")) {
                txt_destination.setText(getString(R.string.usa));
            } else if (testFormInfoBean.getExportedTo().equals("Others")) {
                txt_destination.setText(getString(R.string.other));
            }
        }
        if (testFormInfoBean.getCountryOrigin() != null && !testFormInfoBean.getCountryOrigin().equals("")) {
            if (testFormInfoBean.getCountryOrigin().equals("China")) {
                txt_origins.setText(getString(R.string.china));
            } else if (testFormInfoBean.getCountryOrigin().equals("Others")) {
                txt_origins.setText(getString(R.string.other));
            }
        }
        edit_requirement.setText(testFormInfoBean.getOtherInfo());
        // Because && binds tighter than ||, this reads as (status non-empty) || isRead. With
        // status '3' and isRead false the fields are enabled. With '1', '2' or '4', or whenever
        // OrderDetailActivity.isRead is true, they are disabled. With no status and isRead false,
        // the outer else enables them.
        if (testFormInfoBean.getOperateStatus() != null && !testFormInfoBean.getOperateStatus().equals("") || OrderDetailActivity.isRead) {
            if (!"1".equals(testFormInfoBean.getOperateStatus()) && !"2".equals(testFormInfoBean.getOperateStatus()) &&
                    !"4".equals(testFormInfoBean.getOperateStatus()) && !OrderDetailActivity.isRead) {
                edit_name.setEnabled(true);
                edit_model.setEnabled(true);
                edit_quantityr.setEnabled(true);
                edit_quality.setEnabled(true);
                edit_trademark.setEnabled(true);
                edit_type.setEnabled(true);
                edit_lot_no.setEnabled(true);
                edit_specification.setEnabled(true);
                edit_suppiler.setEnabled(true);
                edit_order_code.setEnabled(true);
                edit_buyer.setEnabled(true);
                edit_manufacturer.setEnabled(true);
                txt_origins.setEnabled(true);
                txt_destination.setEnabled(true);
                edit_requirement.setEnabled(true);
            } else {
                edit_name.setEnabled(false);
                edit_model.setEnabled(false);
                edit_quantityr.setEnabled(false);
                edit_quality.setEnabled(false);
                edit_trademark.setEnabled(false);
                edit_type.setEnabled(false);
                edit_lot_no.setEnabled(false);
                edit_specification.setEnabled(false);
                edit_suppiler.setEnabled(false);
                edit_order_code.setEnabled(false);
                edit_buyer.setEnabled(false);
                edit_manufacturer.setEnabled(false);
                txt_origins.setEnabled(false);
                txt_destination.setEnabled(false);
                edit_requirement.setEnabled(false);
            }
        } else {
            edit_name.setEnabled(true);
            edit_model.setEnabled(true);
            edit_quantityr.setEnabled(true);
            edit_quality.setEnabled(true);
            edit_trademark.setEnabled(true);
            edit_type.setEnabled(true);
            edit_lot_no.setEnabled(true);
            edit_specification.setEnabled(true);
            edit_suppiler.setEnabled(true);
            edit_order_code.setEnabled(true);
            edit_buyer.setEnabled(true);
            edit_manufacturer.setEnabled(true);
            txt_origins.setEnabled(true);
            txt_destination.setEnabled(true);
            edit_requirement.setEnabled(true);
        }
    }

    private void initData() {
        // Each input's text is copied back as typed, even when empty, overwriting what the bean
        // held.
        testFormInfoBean.setSampleName(edit_name.getText().toString());
        testFormInfoBean.setSampleModel(edit_model.getText().toString());
        testFormInfoBean.setSampleQuantity(edit_quantityr.getText().toString());
        testFormInfoBean.setSampleMaterial(edit_quality.getText().toString());
        testFormInfoBean.setBrand(edit_trademark.getText().toString());
        testFormInfoBean.setModel(edit_type.getText().toString());
        testFormInfoBean.setLotNo(edit_lot_no.getText().toString());
        testFormInfoBean.setSpecification(edit_specification.getText().toString());
        testFormInfoBean.setSupplier(edit_suppiler.getText().toString());
        testFormInfoBean.setPoNo(edit_order_code.getText().toString());
        testFormInfoBean.setBuyer(edit_buyer.getText().toString());
        testFormInfoBean.setManufacturer(edit_manufacturer.getText().toString());
        // Reverses initview's mapping by comparing the displayed label with the localized strings,
        // so a label showing R.string.other becomes 'Others'. Text that matches none of them, such
        // as an empty view, leaves the previous ExportedTo code unchanged; origins below work the
        // same way.
        if (txt_destination.getText().toString().equals(getString(R.string.europe))) {
            testFormInfoBean.setExportedTo("Europe");
        } else if (txt_destination.getText().toString().equals(getString(R.string.usa))) {
            testFormInfoBean.setExportedTo("U.S.A");
        } else if (txt_destination.getText().toString().equals(getString(R.string.other))) {
            testFormInfoBean.setExportedTo("Others");
        }
        if (txt_origins.getText().toString().equals(getString(R.string.china))) {
            testFormInfoBean.setCountryOrigin("China");
        } else if (txt_origins.getText().toString().equals(getString(R.string.other))) {
            testFormInfoBean.setCountryOrigin("Others");
        }
        testFormInfoBean.setOtherInfo(edit_requirement.getText().toString());
    }


    @OnClick(R.id.btn_next)
    void next() {
        // Saves the edits into the bean before the intent is built, so the report screen receives
        // the current input.
        initData();
        Intent intent = new Intent(this, TestingReportActivity.class);
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("testSampleList", (Serializable) testSampleList);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        // Request code 200 is the code onActivityResult checks before taking back the report
        // screen's copy.
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.txt_destination)
    void destination() {
        // The dialog gets the current label and the stored id so it can show the present choice.
        RadioDialog.getInstance().showexportyDialog(TestingSampleActivity.this, txt_destination.getText().toString(), testFormInfoBean.getExportedToValue());
        // The callback sets both the displayed label and ExportedToValue; ExportedTo itself is
        // updated from the label only later, in initData.
        RadioDialog.getInstance().setOnEditCountryListener(new RadioDialog.OnEditCountryListener() {
            @Override
            public void OnEditCounry(String country, String countryid) {
                txt_destination.setText(country);
                testFormInfoBean.setExportedToValue(countryid);
            }
        });
    }

    @OnClick(R.id.txt_origins)
    void origins() {
        // Same flow as destination, but it writes CountryOriginValue; CountryOrigin follows from
        // the label in initData.
        RadioDialog.getInstance().showCountryDialog(TestingSampleActivity.this, txt_origins.getText().toString(), testFormInfoBean.getCountryOriginValue());
        RadioDialog.getInstance().setOnEditCountryListener(new RadioDialog.OnEditCountryListener() {
            @Override
            public void OnEditCounry(String country, String countryid) {
                txt_origins.setText(country);
                testFormInfoBean.setCountryOriginValue(countryid);
            }
        });
    }

    /**
     * Builds a bottom sheet that lists the labels as check boxes. The rows change the beans' flags
     * directly, so a flag changed before Cancel stays in the list even though textView is left
     * unchanged.
     */
    private void showtDialog(final ArrayList<InspectionLabelBean> inspectionLabelBeans, final TextView textView) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_inspection, null);
        TextView txt_cancle = ButterKnife.findById(view, R.id.txt_cancle);
        txt_cancle.setTag(bottomSheetDialog);
        TextView txt_finish = ButterKnife.findById(view, R.id.txt_finish);
        txt_finish.setTag(bottomSheetDialog);
        LinearLayout lay_label = ButterKnife.findById(view, R.id.lay_label);
        addViews(inspectionLabelBeans, lay_label);
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the first flagged label into textView; if no label is flagged, the text
                // stays as it was.
                for (int i = 0; i < inspectionLabelBeans.size(); i++) {
                    if (inspectionLabelBeans.get(i).isFlag()) {
                        textView.setText(inspectionLabelBeans.get(i).getLbael());
                        break;
                    }
                }
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    private void addViews(final ArrayList<InspectionLabelBean> inspectionLabelBeans, final LinearLayout lay_label) {
        // Clearing first lets a click rebuild the list in place without adding duplicate rows.
        lay_label.removeAllViews();
        for (int i = 0; i < inspectionLabelBeans.size(); i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.list_dialog_label, null);
            final CheckBox cb_label = item.findViewById(R.id.cb_label);
            cb_label.setText(inspectionLabelBeans.get(i).getLbael());
            if (inspectionLabelBeans.get(i).isFlag()) {
                cb_label.setChecked(true);
            }
            final int postion = i;
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with three labels and a click on index 1: its flag is set, and the
                    // loop clears indexes 0 and 2. It keeps 1 because that is both the clicked
                    // position and flagged. The rebuild then redraws rows 0 and 2 unchecked.
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        inspectionLabelBeans.get(postion).setFlag(true);
                        ArrayList<InspectionLabelBean> list = inspectionLabelBeans;
                        // single choice: clear every other label
                        for (int a = 0; a < list.size(); a++) {
                            if (a != postion || !list.get(a).isFlag()) {
                                list.get(a).setFlag(false);
                            }
                        }
                        addViews(list, lay_label);
                    } else {
                        // Unchecking only clears this label's flag, so no label may end up
                        // selected, which Finish then treats as no choice.
                        cb_label.setChecked(false);
                        inspectionLabelBeans.get(postion).setFlag(false);
                    }
                }
            });
            lay_label.addView(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the report screen's request; resultCode is not checked, and with null data
        // the current objects are kept.
        if (requestCode == 200) {
            if (null != data) {
                // The bean is replaced but the inputs are not refreshed from it, so the next
                // initData writes the on-screen text over the returned bean's sample fields.
                testFormInfoBean = (TestFormInfoBean.DataBean) data.getSerializableExtra("testFormInfoBean");
                testSampleList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) data.getSerializableExtra("testSampleList");
                otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean>) data.getSerializableExtra("otherArrayBeans");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the result is built from the saved input first and
        // then finish closes the screen, so the caller receives RESULT_OK with the three objects.
        initData();
        Intent intent = new Intent();
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("testSampleList", (Serializable) testSampleList);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        setResult(RESULT_OK, intent);
        finish();
    }
}
