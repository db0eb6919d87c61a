/*
 * Shows one page of a multi-step test application form. It fills the sample fields from a
 * TestFormInfoBean.DataBean passed in the launching Intent, lets the user edit them, and writes
 * the edits back into that bean. Four other payloads (the sample item list, the EU bean, the
 * more-material list and the other-array list) are carried through unchanged under fixed extra
 * keys. Next forwards all five to FcmsReportActivity with request code 200 and takes back the
 * returned copies in onActivityResult. Back, from the toolbar arrow or the system key, saves the
 * fields and returns all five to the caller with RESULT_OK.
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
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.TestFcmsEuBean;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plugs into JBaseHeaderActivity through the requestNavigationIcon and requestLayout overrides and
 * the title and toolbar setters called in onCreate.
 */
public class FcmsSampleActivity extends JBaseHeaderActivity {

    @BindView(R.id.edit_name)
    EditText edit_name;//样品名称

    @BindView(R.id.edit_model)
    EditText edit_model;//型号

    @BindView(R.id.edit_lot_no)
    EditText edit_lot_no;//批号

    @BindView(R.id.edit_suppiler)
    EditText edit_suppiler;//供应商

    @BindView(R.id.txt_destination)
    TextView txt_destination;//出口目的地

    @BindView(R.id.txt_origins)
    TextView txt_origins;//产地

    @BindView(R.id.edit_buyer)
    EditText edit_buyer;//**购货商

    @BindView(R.id.edit_manufacturer)
    EditText edit_manufacturer;//生产工厂

    @BindView(R.id.edit_requirement)
    EditText edit_requirement;//其他要求客户确认

    @BindView(R.id.edit_quantityr)
    EditText edit_quantityr;//数量

    @BindView(R.id.edit_quality)
    EditText edit_quality;//材质

    @BindView(R.id.edit_trademark)
    EditText edit_trademark;//品牌

    @BindView(R.id.edit_specification)
    EditText edit_specification;//规格尺寸

    @BindView(R.id.edit_order_code)
    EditText edit_order_code;//订单号

    /**
     * These defaults are replaced in onCreate by the Intent extras. getSerializableExtra returns
     * null for an absent key, so the launching Intent must carry "testFormInfoBean" because
     * initview dereferences it right away.
     */
    private TestFormInfoBean.DataBean testFormInfoBean = new TestFormInfoBean.DataBean();
    private List<TestFormInfoBean.DataBean.ItemListBean> testSampleList = new ArrayList<>();
    private TestFcmsEuBean testFcmsEuBean = new TestFcmsEuBean();
    private List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean> testFormMoreMaterialListBeanList = new ArrayList<>();
    private List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean> otherArrayBeans = new ArrayList<>();


    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.detection_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);

        //状态栏透明和间距处理
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // The toolbar arrow does the same save-and-return as onBackPressed, so both ways out hand
        // the caller the edited bean together with the four carried payloads.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the current widget text into testFormInfoBean before the bean is packed
                // into the result Intent.
                initData();
                Intent intent = new Intent();
                intent.putExtra("testFormInfoBean", testFormInfoBean);
                // The lists are cast because putExtra has no List overload, which relies on the
                // runtime list object being Serializable.
                intent.putExtra("testSampleList", (Serializable) testSampleList);
                intent.putExtra("testFcmsEuBean", testFcmsEuBean);
                // The key "MoreMaterialLis" is spelled this way in every put and get in this
                // class, and a receiving screen has to read it with the same string.
                intent.putExtra("MoreMaterialLis", (Serializable) testFormMoreMaterialListBeanList);
                intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);
        // The caller's objects replace the field defaults, and any extra that is missing turns its
        // field into null.
        testFormInfoBean = (TestFormInfoBean.DataBean) getIntent().getSerializableExtra("testFormInfoBean");
        testFcmsEuBean = (TestFcmsEuBean) getIntent().getSerializableExtra("testFcmsEuBean");
        testSampleList = (List<TestFormInfoBean.DataBean.ItemListBean>) getIntent().getSerializableExtra("testSampleList");
        testFormMoreMaterialListBeanList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) getIntent().getSerializableExtra("MoreMaterialLis");
        otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean>) getIntent().getSerializableExtra("otherArrayBeans");
        // Must run after the extras are read, because initview reads testFormInfoBean.
        initview();
    }

    /**
     * Moves the bean's values into the widgets, then decides whether the fourteen inputs are
     * editable. Destination and origin are stored as fixed English codes and shown as localized
     * strings. An empty or unknown code leaves the text view as the layout set it.
     */
    private void initview() {
        edit_name.setText(testFormInfoBean.getSampleName());
        edit_model.setText(testFormInfoBean.getSampleModel());
        edit_quantityr.setText(testFormInfoBean.getSampleQuantity());
        edit_quality.setText(testFormInfoBean.getSampleMaterial());
        edit_trademark.setText(testFormInfoBean.getBrand());
        edit_specification.setText(testFormInfoBean.getSpecification());
        edit_order_code.setText(testFormInfoBean.getPoNo());
        edit_lot_no.setText(testFormInfoBean.getLotNo());
        edit_suppiler.setText(testFormInfoBean.getSupplier());
        edit_buyer.setText(testFormInfoBean.getBuyer());
        edit_manufacturer.setText(testFormInfoBean.getManufacturer());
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
        // Java evaluates this as (status non-empty) OR isRead. Inputs are locked when isRead is
        // true or the status is "1", "2" or "4". They stay editable for any other status, or when
        // the status is null or empty and isRead is false. For example, status "3" with isRead
        // false stays editable, while status null with isRead true is locked.
        if (testFormInfoBean.getOperateStatus() != null && !testFormInfoBean.getOperateStatus().equals("") || OrderDetailActivity.isRead) {
            // read-only mode is checked first: the status may be null when only isRead is set
            if (OrderDetailActivity.isRead || testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2") || testFormInfoBean.getOperateStatus().equals("4")) {
                edit_name.setEnabled(false);
                edit_model.setEnabled(false);
                edit_quantityr.setEnabled(false);
                edit_quality.setEnabled(false);
                edit_trademark.setEnabled(false);
                edit_specification.setEnabled(false);
                edit_order_code.setEnabled(false);
                edit_lot_no.setEnabled(false);
                edit_suppiler.setEnabled(false);
                edit_buyer.setEnabled(false);
                edit_manufacturer.setEnabled(false);
                txt_origins.setEnabled(false);
                txt_destination.setEnabled(false);
                edit_requirement.setEnabled(false);
            } else {
                edit_name.setEnabled(true);
                edit_model.setEnabled(true);
                edit_quantityr.setEnabled(true);
                edit_quality.setEnabled(true);
                edit_trademark.setEnabled(true);
                edit_specification.setEnabled(true);
                edit_order_code.setEnabled(true);
                edit_lot_no.setEnabled(true);
                edit_suppiler.setEnabled(true);
                edit_buyer.setEnabled(true);
                edit_manufacturer.setEnabled(true);
                txt_origins.setEnabled(true);
                txt_destination.setEnabled(true);
                edit_requirement.setEnabled(true);
            }
        } else {
            edit_name.setEnabled(true);
            edit_model.setEnabled(true);
            edit_quantityr.setEnabled(true);
            edit_quality.setEnabled(true);
            edit_trademark.setEnabled(true);
            edit_specification.setEnabled(true);
            edit_order_code.setEnabled(true);
            edit_lot_no.setEnabled(true);
            edit_suppiler.setEnabled(true);
            edit_buyer.setEnabled(true);
            edit_manufacturer.setEnabled(true);
            txt_origins.setEnabled(true);
            txt_destination.setEnabled(true);
            edit_requirement.setEnabled(true);
        }
    }

    /**
     * Reverses initview: copies each edit text into the bean and maps the destination and origin
     * display text back to its code by comparing it with the same string resources. If the text
     * matches none of them, for example a layout placeholder, the bean keeps its previous code
     * rather than being cleared.
     */
    private void initData() {
        testFormInfoBean.setSampleName(edit_name.getText().toString());
        testFormInfoBean.setSampleModel(edit_model.getText().toString());
        testFormInfoBean.setSampleQuantity(edit_quantityr.getText().toString());
        testFormInfoBean.setSampleMaterial(edit_quality.getText().toString());
        testFormInfoBean.setBrand(edit_trademark.getText().toString());
        testFormInfoBean.setSpecification(edit_specification.getText().toString());
        testFormInfoBean.setPoNo(edit_order_code.getText().toString());
        testFormInfoBean.setLotNo(edit_lot_no.getText().toString());
        testFormInfoBean.setSupplier(edit_suppiler.getText().toString());
        testFormInfoBean.setBuyer(edit_buyer.getText().toString());
        testFormInfoBean.setManufacturer(edit_manufacturer.getText().toString());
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

    /**
     * Saves the edits, then passes all five payloads forward. The request code 200 is the value
     * onActivityResult checks before taking them back.
     */
    @OnClick(R.id.btn_next)
    void next() {
        initData();
        Intent intent = new Intent(this, FcmsReportActivity.class);
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("testSampleList", (Serializable) testSampleList);
        intent.putExtra("testFcmsEuBean", testFcmsEuBean);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        intent.putExtra("MoreMaterialLis", (Serializable) testFormMoreMaterialListBeanList);
        startActivityForResult(intent, 200);
    }

    /**
     * Builds the three destination choices with the first one, Europe, preselected, whatever
     * txt_destination currently shows.
     */
    @OnClick(R.id.txt_destination)
    void destination() {
        ArrayList<InspectionLabelBean> inspectionLabelBeans = new ArrayList<>();
        //内容
        ArrayList texts = new ArrayList<>();
        texts.add(getString(R.string.europe));
        texts.add(getString(R.string.usa));
        texts.add(getString(R.string.other));
        for (int i = 0; i < texts.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(texts.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            inspectionLabelBeans.add(inspectionLabelBean);
        }
        showtDialog(inspectionLabelBeans, txt_destination);
    }


    /**
     * Works like destination but with two choices, China and Other, with China preselected.
     */
    @OnClick(R.id.txt_origins)
    void origins() {
        ArrayList<InspectionLabelBean> inspectionLabelBeans = new ArrayList<>();
        //内容
        ArrayList texts = new ArrayList<>();
        texts.add(getString(R.string.china));
        texts.add(getString(R.string.other));
        for (int i = 0; i < texts.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(texts.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            inspectionLabelBeans.add(inspectionLabelBean);
        }
        showtDialog(inspectionLabelBeans, txt_origins);
    }

    /**
     * Shows the choices as check boxes in a bottom sheet. The listeners share the same list
     * object, so the flags set in addViews are the ones Finish reads here. Cancel only dismisses,
     * leaving textView unchanged.
     */
    private void showtDialog(ArrayList<InspectionLabelBean> inspectionLabelBeans, TextView textView) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_inspection, null);
        View txt_cancle = ButterKnife.findById(view, R.id.txt_cancle);
        txt_cancle.setTag(dialog);
        View txt_finish = ButterKnife.findById(view, R.id.txt_finish);
        txt_finish.setTag(dialog);

        LinearLayout layout = ButterKnife.findById(view, R.id.lay_label);//添加标签
        // Fills lay_label with one check box per entry, in list order.
        addViews(inspectionLabelBeans, layout);
        //标签选择
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first flagged entry. addViews keeps at most one entry flagged, and if
                // none is flagged the text stays as it was.
                for (int i = 0; i < inspectionLabelBeans.size(); i++) {
                    if (inspectionLabelBeans.get(i).isFlag()) {
                        textView.setText(inspectionLabelBeans.get(i).getLbael());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Rebuilds every check box from the list. It clears the layout first so that repeated calls
     * from the listeners below replace the boxes instead of adding more.
     */
    private void addViews(ArrayList<InspectionLabelBean> inspectionLabelBeans, LinearLayout layout) {
        /*这里需要写个循环，按照list有多少个，添加多少个*/
        layout.removeAllViews();
        for (int j = 0; j < inspectionLabelBeans.size(); j++) {
            /*这里是根据需要添加多少个空间，我这里是一个checkebox标签，然后给它设置了一些文字*/
            View myview = LayoutInflater.from(this).inflate(R.layout.list_dialog_label, null);
            final CheckBox cb_label = (CheckBox) myview.findViewById(R.id.cb_label);
            cb_label.setText(inspectionLabelBeans.get(j).getLbael());
            if (inspectionLabelBeans.get(j).isFlag()) {
                cb_label.setChecked(true);
            }
            // Copied into a final local so the click listener sees this box's own index.
            final int postion = j;
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking a box flags its entry, unflags every other entry, then redraws all
                    // the boxes. For example, with Europe flagged, tapping U.S.A sets index 1 to
                    // true and clears indices 0 and 2, skipping 1 because it is flagged. The
                    // redraw then shows only U.S.A checked.
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        inspectionLabelBeans.get(postion).setFlag(true);
                        ArrayList<InspectionLabelBean> labelBeans = inspectionLabelBeans;
                        for (int i = 0; i < labelBeans.size(); i++) {
                            if (i == postion) {
                                if (labelBeans.get(i).isFlag()) {
                                    continue;
                                }
                            }
                            labelBeans.get(i).setFlag(false);
                        }
                        addViews(labelBeans, layout);
                    } else {
                        cb_label.setChecked(false);
                        inspectionLabelBeans.get(postion).setFlag(false);
                    }
                }
            });
            layout.addView(myview);
        }
    }


    @Override
    protected int requestLayout() {
        return R.layout.activity_fcms_sample;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes back all five payloads whenever request 200 returns with data, without checking
        // resultCode. Any extra missing from that data sets its field to null.
        if (requestCode == 200 && data != null) {
            testFormInfoBean = (TestFormInfoBean.DataBean) data.getSerializableExtra("testFormInfoBean");
            testSampleList = (List<TestFormInfoBean.DataBean.ItemListBean>) data.getSerializableExtra("testSampleList");
            testFcmsEuBean = (TestFcmsEuBean) data.getSerializableExtra("testFcmsEuBean");
            testFormMoreMaterialListBeanList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) data.getSerializableExtra("MoreMaterialLis");
            otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean>) (data.getSerializableExtra("otherArrayBeans"));
        }
    }

    /**
     * Does the same save-and-return as the toolbar arrow. super is not called, and finish closes
     * the screen once setResult has stored the data.
     */
    @Override
    public void onBackPressed() {
        initData();
        Intent intent = new Intent();
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("testSampleList", (Serializable) testSampleList);
        intent.putExtra("testFcmsEuBean", testFcmsEuBean);
        intent.putExtra("MoreMaterialLis", (Serializable) testFormMoreMaterialListBeanList);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        setResult(RESULT_OK, intent);
        finish();
    }
}
