/*
 * Shows the report settings of a test application form and lets the user edit them, then hands the
 * updated form back to the caller or on to the next page. onCreate reads the form bean and two
 * lists from the Intent extras, and initview turns the bean's stored English keywords into
 * localized labels in the TextViews. The pickers write new labels into those views, and initData
 * maps the labels back into keywords on the bean. It must run before the bean is put into any
 * outgoing Intent. The chosen test items live in the static TestItemsAndDemandActivity.checkList,
 * which this activity shares with the item picker and joins into the bean's comma-separated item
 * strings.
 */
package com.lab.testing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.lab.testing.module.bean.ItemsDemandCheckBean;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.MyArrayUtils;
import com.lab.testing.utils.business.TestItemsAndDemandUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The bound TextViews are the working state of the form between initview and initData. Dialogs
 * only write localized labels into them, and initData reads those labels back. Because of this,
 * every label a dialog can write must be one that initData compares against, or the bean keeps its
 * old value.
 */
public class TestingReportActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_report_language) TextView txt_report_language;
    @BindView(R.id.txt_report_framework) TextView txt_report_framework;
    @BindView(R.id.txt_service) TextView txt_service;
    @BindView(R.id.edit_opinion) EditText edit_opinion;//其他要求
    @BindView(R.id.txt_report) TextView txt_report;//报告方式
    @BindView(R.id.txt_sample_treatment) TextView txt_sample_treatment;//样品处理
    @BindView(R.id.txt_sampel_address) TextView txt_sampel_address;//样品退样地址
    /**
     * Holds one inflated row per entry in checkList; loadingView clears it and rebuilds it
     * completely every time.
     */
    @BindView(R.id.ll_loading) LinearLayout llLoading;//检测项目列表
    /**
     * Hidden by default from the layout's point of view here; it is made visible only when the
     * sample is returned to an "Others" address, and hidden again when a reserved or applicant
     * return is saved.
     */
    @BindView(R.id.lay_sample_address) LinearLayout lay_sample_address;
    @BindView(R.id.ll_items_and_demand) LinearLayout ll_items_and_demand;

    /**
     * Replaced in onCreate by the caller's bean, and again in onActivityResult by the bean that
     * the next page returns; the default instance is only a placeholder until onCreate runs.
     */
    private TestFormInfoBean.DataBean testFormInfoBean = new TestFormInfoBean.DataBean();
    /**
     * This list and otherArrayBeans are never edited on this page; they are only read from the
     * incoming Intent and forwarded in every outgoing one, so later pages receive them unchanged.
     */
    private List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean> testSampleList = new ArrayList<>();
    private List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeans = new ArrayList<>();

    /**
     * Copies of the bean's item id and item value strings as they arrived, taken before initview
     * rebuilds checkList; either may be null when the bean carries no items.
     */
    private String itemCache = "";
    private String itemValueCache = "";

    @Override
    protected int requestLayout() {
        return R.layout.activity_report_info;
    }

    /**
     * Last non-empty paper copy count typed in the report dialog; the same value is written
     * straight into the bean, which is where initview and the dialog read it from.
     */
    private String reportCopyCopies;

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
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        // The custom back icon does the same sync as onBackPressed: initData first, then the bean
        // and both lists are returned with RESULT_OK. Here it closes the keyboard instead of
        // calling finish().
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                Intent intent = new Intent();
                intent.putExtra("testFormInfoBean", testFormInfoBean);
                // The cast picks the Serializable overload of putExtra, because Intent has no
                // overload taking a generic List; the list objects themselves must be serializable
                // at runtime.
                intent.putExtra("testSampleList", (Serializable) testSampleList);
                intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
                setResult(Activity.RESULT_OK, intent);
                closeKeyboard(TestingReportActivity.this);
            }
        });
        // Registers this page with the shared FinishActivityManager so that code elsewhere can
        // close it together with the other registered screens.
        FinishActivityManager.getManager().addActivity(this);
        // The caller must supply this extra. If it is missing, the field becomes null and the
        // getter calls just below throw.
        testFormInfoBean = (TestFormInfoBean.DataBean) getIntent().getSerializableExtra("testFormInfoBean");

        itemCache = new String();
        itemCache = testFormInfoBean.getTestItemRequirement();
        itemValueCache = new String();
        itemValueCache = testFormInfoBean.getTestItemRequirementValue();

        // These lists may end up null if the caller left the extras out; in that case null is
        // forwarded unchanged to the next page and back to the caller.
        testSampleList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) getIntent().getSerializableExtra("testSampleList");
        otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean>) getIntent().getSerializableExtra("otherArrayBeans");
        // initview must come after the bean is read, because it renders every field and the
        // editable state from that bean.
        initview();
    }

    // 检测项目及要求
    @OnClick(R.id.ll_items_and_demand)
    public void toSelectItemsAndDemand() {
        // Request code 101 makes onActivityResult rebuild the bean's item strings and the row list
        // from the shared checkList, whatever result code comes back.
        Intent intent = new Intent(TestingReportActivity.this, TestItemsAndDemandActivity.class);
        intent.putExtra(TestItemsAndDemandUtils.ISREADKEY, true);
        startActivityForResult(intent, 101);
    }

    // 弹窗确认
    private void showConfirmDialog(String data, final ItemsDemandCheckBean bean){
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView txt_info = ButterKnife.findById(view, R.id.txt_info);
        Button bt_canel = ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);

        txt_info.setText(data);

        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();//点击取消
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();//点击确认
                TestItemsAndDemandActivity.checkList.remove(bean);
                // The bean strings are refreshed before the rows are redrawn; both read checkList,
                // so the removal above must happen first.
                refreshItemAndDemandData();
                loadingView(TestItemsAndDemandActivity.checkList);
            }
        });

        relationDialog.show();
        Window win = relationDialog.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        layoutParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        layoutParams.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        win.setAttributes(layoutParams);
    }

    /**
     * Inflates one row per item and shows only its name. The delete label's tag carries the item
     * object, so the click handler knows exactly which entry to remove. The row's index goes into
     * lay_info's tag.
     */
    private void loadingView(List<ItemsDemandCheckBean> data) {
        llLoading.removeAllViews();
        for (int q = 0; q < data.size(); q++) {
            View contentview = LayoutInflater.from(TestingReportActivity.this).inflate(R.layout.list_loading_info, null);

            TextView txt_name = (TextView) contentview.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) contentview.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) contentview.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) contentview.findViewById(R.id.txt_delete);//删除

            LinearLayout lay_info = (LinearLayout) contentview.findViewById(R.id.lay_info);//整体布局相关的
            lay_info.setTag(q);
            txt_delete.setTag(data.get(q));

            // Delete is disabled when the operate status is "1", "2" or "4". When the status is
            // set to anything else, it is disabled only if OrderDetailActivity.isRead is true. A
            // null or empty status always leaves delete enabled, even when isRead is set. For
            // example, status "3" with isRead false gives an enabled delete button, and status "2"
            // gives a disabled one.
            if ((testFormInfoBean.getOperateStatus() != null && !testFormInfoBean.getOperateStatus().equals(""))) {
                if ((testFormInfoBean.getOperateStatus().equals("1")
                        || testFormInfoBean.getOperateStatus().equals("2")
                        || testFormInfoBean.getOperateStatus().equals("4")) || OrderDetailActivity.isRead) {
                    txt_delete.setEnabled(false);
                } else{
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }

            txt_delete.setOnClickListener(new View.OnClickListener() {//删除功能点
                @Override
                public void onClick(View v) {
                    // The tag is read at click time, so the dialog receives the same object that
                    // sits in checkList, and remove() in the confirm handler can find it.
                    showConfirmDialog(getString(R.string.isDelete), (ItemsDemandCheckBean) txt_delete.getTag());
                }
            });
            txt_size.setVisibility(View.VISIBLE);
            txt_name.setText(data.get(q).getItemName());
            llLoading.addView(contentview);
        }
    }


    /**
     * Loads the screen from the bean. The items and their values are split on commas and paired by
     * index into the static checkList. The list is cleared first because, being static, it would
     * otherwise keep entries from an earlier visit.
     */
    private void initview() {
//        加载数据
        TestItemsAndDemandActivity.checkList.clear();
        String testItem = testFormInfoBean.getTestItemRequirement();
        String testItemValue = testFormInfoBean.getTestItemRequirementValue() == null ? "" : testFormInfoBean.getTestItemRequirementValue();
        if (testItem != null && !testItem.equals("")) {
            String [] items = testItem.split(",");
            // A null value string is treated as empty, so split gives one empty element and every
            // item gets an empty name. For items "7,9,12" and values "pH,Pb", the third item
            // reaches index 2, the lookup throws, and its name stays "".
            String [] values = testItemValue.split(",");
            for(int i = 0;i < items.length;i ++) {
                String value = "";
                try {
                    value = values[i];
                } catch (Exception e) { }
                ItemsDemandCheckBean bean = new ItemsDemandCheckBean();
                bean.setItemId(items[i]);
                bean.setItemName(value);
                TestItemsAndDemandActivity.checkList.add(bean);
            }
            loadingView(TestItemsAndDemandActivity.checkList);
        }

//  报告语言s
        if (testFormInfoBean.getReportLanguage() != null && !testFormInfoBean.getReportLanguage().equals("")) {
            if (testFormInfoBean.getReportLanguage().equals("")) {//全部没选
                txt_report_language.setText("");
            } else if (testFormInfoBean.getReportLanguage().equals("English")) {//英文
                txt_report_language.setText(getString(R.string.english));
            } else if (testFormInfoBean.getReportLanguage().equals("Chinese")) {//中文
                txt_report_language.setText(getString(R.string.chinese));
            } else if (!testFormInfoBean.getReportLanguage().equals("")) {
                txt_report_language.setText(getString(R.string.chinese) + getString(R.string.english));//全部选择
            }
        }

//  报告形式
        if (testFormInfoBean.getReportFormat() != null && !testFormInfoBean.getReportFormat().equals("")) {
            if (testFormInfoBean.getReportFormat().equals("One report for one sample")) {
                txt_report_framework.setText(getString(R.string.a_sample));
            } else if (testFormInfoBean.getReportFormat().equals("One report for one application form")) {
                txt_report_framework.setText(getString(R.string.a_application_form));
            } else if (testFormInfoBean.getReportFormat().equals("One report for one test item")) {
                txt_report_framework.setText(getString(R.string.a_test));
            }
        }

//  服务项目
        if (testFormInfoBean.getServiceRequested() != null && !testFormInfoBean.getServiceRequested().equals("")) {
            if (testFormInfoBean.getServiceRequested().equals("Regular Service")) {
                txt_service.setText(getString(R.string.regular_service));
            } else if (testFormInfoBean.getServiceRequested().equals("Express Service")) {
                txt_service.setText(getString(R.string.express_service));
            } else if (testFormInfoBean.getServiceRequested().equals("Double Express Service")) {
                txt_service.setText(getString(R.string.double_express_service));
            }
        }

//  其他证书要求
        edit_opinion.setText(testFormInfoBean.getDefineItemRequirement());
//  报告方式
        StringBuffer stringBuffer = new StringBuffer();
        // Report type is a comma list of keywords. Paper gets the stored copy count appended
        // directly to its label. The trailing comma is then dropped. For example, "Digital
        // Report,Paper Report" with 2 copies becomes electronic label, a comma, and the paper
        // label followed by "2".
        if (testFormInfoBean.getReportType() != null && !testFormInfoBean.getReportType().equals("")) {
            if (testFormInfoBean.getReportType().indexOf("Digital Report") != -1) {//电子文档
                stringBuffer.append(getString(R.string.electronic_document));
                stringBuffer.append(",");
            }
            if (testFormInfoBean.getReportType().indexOf("Paper Report") != -1) {//纸质文档
                stringBuffer.append(getString(R.string.pape_document));
                if (testFormInfoBean.getReportCopyCopies() != null) {
                    stringBuffer.append(testFormInfoBean.getReportCopyCopies());
                }
                stringBuffer.append(",");
            }
            txt_report.setText(stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString());
        }
//  样品处理意见
        if (testFormInfoBean.getSampleTreatment() != null && !testFormInfoBean.getSampleTreatment().equals("")) {
            // This first pass sets the plain label; the block below overrides it with a combined
            // label when the sample is returned and the withdraw type is known.
            if (testFormInfoBean.getSampleTreatment().equals("Return the sample")) {
                txt_sample_treatment.setText(getString(R.string.return_the_sample));
            } else if (testFormInfoBean.getSampleTreatment().equals("reserved sample (3 Months)")) {
                txt_sample_treatment.setText(getString(R.string.reserved_sample_time));
            }
            if (testFormInfoBean.getSampleTreatment().equals("Return the sample")) {//退还样品
                // Applicant returns show return_Sample and proposer joined by "/". "Others" also
                // shows the address row, filled with the stored address or cleared when there is
                // none. Any other withdraw type keeps the plain return label from above.
                if (testFormInfoBean.getWithdrawAddressType() != null && testFormInfoBean.getWithdrawAddressType().equals("With the Applicant")) {
                    txt_sample_treatment.setText(getString(R.string.return_Sample) + "/" + getString(R.string.proposer));
                } else if (testFormInfoBean.getWithdrawAddressType() != null && testFormInfoBean.getWithdrawAddressType().equals("Others")) {
                    txt_sample_treatment.setText(getString(R.string.return_Sample) + "/" + getString(R.string.other));
                    lay_sample_address.setVisibility(View.VISIBLE);
                    if (testFormInfoBean.getWithdrawAddressOther() != null && !testFormInfoBean.getWithdrawAddressOther().equals("")) {
                        txt_sampel_address.setText(testFormInfoBean.getWithdrawAddressOther());
                    } else {
                        txt_sampel_address.setText("");
                    }
                }
            } else if (testFormInfoBean.getSampleTreatment().equals("Reserved sample")) {//留样
                txt_sample_treatment.setText(getString(R.string.reserved_sample));
            }
        }

        // Editing is allowed when there is no operate status and the page is not read-only. It is
        // also allowed for any status other than "1", "2" or "4" when isRead is false. Status "1",
        // "2" or "4", or isRead with a status present, locks every picker, the opinion field and
        // the item list.
        if ((testFormInfoBean.getOperateStatus() == null || testFormInfoBean.getOperateStatus().equals("")) && !OrderDetailActivity.isRead) {//看权限
            txt_report_language.setEnabled(true);
            txt_report_framework.setEnabled(true);
            txt_service.setEnabled(true);
            edit_opinion.setEnabled(true);
            txt_report.setEnabled(true);
            txt_sample_treatment.setEnabled(true);
            ll_items_and_demand.setEnabled(true);
        } else {
            if (("1".equals(testFormInfoBean.getOperateStatus())
                    || "2".equals(testFormInfoBean.getOperateStatus())
                    || "4".equals(testFormInfoBean.getOperateStatus())) || OrderDetailActivity.isRead) {
                txt_report_language.setEnabled(false);
                txt_report_framework.setEnabled(false);
                txt_service.setEnabled(false);
                edit_opinion.setEnabled(false);
                txt_report.setEnabled(false);
                txt_sample_treatment.setEnabled(false);
                ll_items_and_demand.setEnabled(false);
            } else {
                txt_report_language.setEnabled(true);
                txt_report_framework.setEnabled(true);
                txt_service.setEnabled(true);
                edit_opinion.setEnabled(true);
                txt_report.setEnabled(true);
                txt_sample_treatment.setEnabled(true);
                ll_items_and_demand.setEnabled(true);
            }
        }
    }

    /**
     * Reverses initview: it reads each displayed label and writes the matching keyword into the
     * bean. Language, report type and the opinion text are always overwritten. Format, service and
     * sample treatment change only when the text matches a known label, so anything else keeps the
     * bean's previous value.
     */
    private void initData() {
//  报告语言
        if (txt_report_language.getText().toString().equals("")) {//全部未设置
            testFormInfoBean.setReportLanguage("");
        } else if (txt_report_language.getText().toString().equals(getString(R.string.english))) {//英文
            testFormInfoBean.setReportLanguage("English");
        } else if (txt_report_language.getText().toString().equals(getString(R.string.chinese))) {//中文
            testFormInfoBean.setReportLanguage("Chinese");
        } else if (!txt_report_language.getText().toString().equals("")) {//全部选择
            testFormInfoBean.setReportLanguage("English,Chinese");
        }

//  报告形式
        if (txt_report_framework.getText().equals(getString(R.string.a_sample))) {
            testFormInfoBean.setReportFormat("One report for one sample");
        } else if (txt_report_framework.getText().equals(getString(R.string.a_application_form))) {
            testFormInfoBean.setReportFormat("One report for one application form");
        } else if (txt_report_framework.getText().toString().equals(getString(R.string.a_test))) {
            testFormInfoBean.setReportFormat("One report for one test item");
        }

//  报告方式
        StringBuffer stringBuffer = new StringBuffer();
        // Matching is done by substring, so a paper label with a copy count after it, such as the
        // paper label followed by "3", still counts as Paper Report. The count itself is not
        // parsed here, because the report dialog already stored it on the bean.
        if (txt_report.getText().toString().indexOf(getString(R.string.electronic_document)) != -1) {//电子文档
            stringBuffer.append("Digital Report");
            stringBuffer.append(",");
        }
        if (txt_report.getText().toString().indexOf(getString(R.string.pape_document)) != -1) {//纸质文档
            stringBuffer.append("Paper Report");
            stringBuffer.append(",");
        }
        // 去掉末尾的逗号
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        testFormInfoBean.setReportType(stringBuffer.toString());

//  服务项目
        if (txt_service.getText().equals(getString(R.string.regular_service))) {
            testFormInfoBean.setServiceRequested("Regular Service");
        } else if (txt_service.getText().equals(getString(R.string.express_service))) {
            testFormInfoBean.setServiceRequested("Express Service");
        } else if (txt_service.getText().toString().equals(getString(R.string.double_express_service))) {
            testFormInfoBean.setServiceRequested("Double Express Service");
        }

//  其他证书要求
        testFormInfoBean.setDefineItemRequirement(edit_opinion.getText().toString());//其他证书要求
//  样品处理意见
        if (txt_sample_treatment.getText().toString().equals(getString(R.string.return_Sample) + "/" + getString(R.string.proposer))) {
            testFormInfoBean.setSampleTreatment("Return the sample");//退样/申请人
            testFormInfoBean.setWithdrawAddressType("With the Applicant");
        } else if (txt_sample_treatment.getText().toString().equals(getString(R.string.return_Sample) + "/" + getString(R.string.other))) {//退样/其他
            testFormInfoBean.setSampleTreatment("Return the sample");
            testFormInfoBean.setWithdrawAddressType("Others");
            testFormInfoBean.setWithdrawAddressOther(txt_sampel_address.getText().toString());
        } else if (txt_sample_treatment.getText().toString().equals(getString(R.string.reserved_sample))) {//留样
            testFormInfoBean.setSampleTreatment("Reserved sample");
        }
    }

    /**
     * dialog相关
     */

    //选择报告方式 电子和纸质点击事件
    @OnClick({R.id.txt_report})
    void reportway() {
        // Works out a type code from the current text and passes it along with the bean's stored
        // copy count, which prefills the paper copies field.
        String type = "";
        if (txt_report.getText().toString().equals(getString(R.string.electronic_document))) {
            type = "0";
        } else if (txt_report.getText().toString().equals(getString(R.string.pape_document))) {
            type = "1";
        }
        showReportDialog(txt_report, type, testFormInfoBean.getReportCopyCopies());
    }

    //选择报告方式 电子和纸质文档
    private void showReportDialog(final TextView textView, String type, String text) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_report_way, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView txt_title = ButterKnife.findById(view, R.id.txt_title);
        TextView txt_electronic = ButterKnife.findById(view, R.id.txt_electronic);
        TextView txt_pape = ButterKnife.findById(view, R.id.txt_pape);
        EditText edit_pape = ButterKnife.findById(view, R.id.edit_pape);
        CheckBox cb_celectronic = ButterKnife.findById(view, R.id.cb_celectronic);//复选框
        CheckBox cb_pape = ButterKnife.findById(view, R.id.cb_pape);
        TextView txt_close = ButterKnife.findById(view, R.id.txt_close);
        Button btn_save = ButterKnife.findById(view, R.id.btn_save);

        txt_title.setText(getString(R.string.report_way));
        if (textView.getText().toString().indexOf(getString(R.string.electronic_document)) != -1) {//电子文档
            cb_celectronic.setChecked(true);
        } else {
            cb_celectronic.setChecked(false);
        }
        if (textView.getText().toString().indexOf(getString(R.string.pape_document)) != -1) {//纸质文档
            cb_pape.setChecked(true);
            edit_pape.setText(text);
        } else {
            cb_pape.setChecked(false);
        }

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuffer stringBuffer = new StringBuffer();
                if (cb_celectronic.isChecked()) {
                    stringBuffer.append(txt_electronic.getText().toString());
                    stringBuffer.append(",");
                }
                if (cb_pape.isChecked()) {
                    // An empty copies field leaves the bean's earlier count in place, but the
                    // paper label is still written without a number.
                    if (!edit_pape.getText().toString().equals("")) {
                        reportCopyCopies = edit_pape.getText().toString();
                        testFormInfoBean.setReportCopyCopies(reportCopyCopies);
                    }
                    stringBuffer.append(txt_pape.getText().toString() + edit_pape.getText().toString());
                    stringBuffer.append(",");
                }
                // 去掉末尾的逗号
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                textView.setText(stringBuffer.toString());
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        Window win = relationDialog.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        layoutParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        win.setAttributes(layoutParams);
    }

    //选择报告形式 弹窗
    @OnClick(R.id.txt_report_framework)
    void vendor() {
        ArrayList<InspectionLabelBean> labelBeans = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(R.string.a_sample));
        labels.add(getString(R.string.a_application_form));
        labels.add(getString(R.string.a_test));
        for (int i = 0; i < labels.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labels.get(i).toString());
            if (i == 1) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            labelBeans.add(inspectionLabelBean);
        }
        showtDialog(labelBeans, txt_report_framework);
    }

    //选择服务项目 弹窗
    @OnClick(R.id.txt_service)
    void service() {
        ArrayList<InspectionLabelBean> labelBeans = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(R.string.regular_service));
        labels.add(getString(R.string.express_service));
        labels.add(getString(R.string.double_express_service));
        for (int i = 0; i < labels.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labels.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            labelBeans.add(inspectionLabelBean);
        }
        showtDialog(labelBeans, txt_service);
    }

    //选择样品处理意见 弹窗
    @OnClick(R.id.txt_sample_treatment)
    void sampleTreatment() {//退样和留样
        // Passes the current label and the current address so the dialog can restore its
        // checkboxes and prefill the address field.
        showReturnSampleDialog(txt_sample_treatment, txt_sample_treatment.getText().toString(), txt_sampel_address.getText().toString());
    }

    //选择报告形式 或 服务项目 弹窗---只能选择其中一个
    private void showtDialog(ArrayList<InspectionLabelBean> inspectionLabelBeans, final TextView textView) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_inspection, null);
        final ArrayList<InspectionLabelBean> labels = inspectionLabelBeans;
        View view_cancle = ButterKnife.findById(view, R.id.txt_cancle);
        view_cancle.setTag(dialog);
        View view_sure = ButterKnife.findById(view, R.id.txt_finish);
        view_sure.setTag(dialog);

        LinearLayout lay_label = ButterKnife.findById(view, R.id.lay_label);
        addViews(inspectionLabelBeans, lay_label);

        view_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < labels.size(); i++) {
                    if (labels.get(i).isFlag()) {
                        textView.setText(labels.get(i).getLbael());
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
     * Draws one checkbox per label and enforces a single selection. Checking a box flags it,
     * clears all other flags, and redraws the whole list so the other boxes appear unchecked.
     * Unchecking only clears that box's flag, so no option may be selected at all.
     */
    private void addViews(final ArrayList<InspectionLabelBean> inspectionLabelBeans, final LinearLayout lay_label) {
        lay_label.removeAllViews();
        for (int m = 0; m < inspectionLabelBeans.size(); m++) {
            View contentview = LayoutInflater.from(TestingReportActivity.this).inflate(R.layout.list_dialog_label, null);

            final CheckBox cb_label = (CheckBox) contentview.findViewById(R.id.cb_label);//复选框
            cb_label.setText(inspectionLabelBeans.get(m).getLbael());
            if (inspectionLabelBeans.get(m).isFlag()) {
                cb_label.setChecked(true);
            }
            final int postion = m;
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        inspectionLabelBeans.get(postion).setFlag(true);
                        ArrayList<InspectionLabelBean> inspectionLabelBeanList = inspectionLabelBeans;
                        // 取消其他选项，只保留当前选中
                        for (int p = 0; p < inspectionLabelBeanList.size(); p++) {
                            // This keeps only the clicked index flagged. Starting from flags F,T,F
                            // and tapping index 0 gives T,T,F after the set above, and this loop
                            // turns it into T,F,F.
                            if (p != postion || !inspectionLabelBeanList.get(p).isFlag()) {
                                inspectionLabelBeanList.get(p).setFlag(false);
                            }
                        }
                        addViews(inspectionLabelBeanList, lay_label);
                    } else {
                        cb_label.setChecked(false);
                        inspectionLabelBeans.get(postion).setFlag(false);
                    }
                }
            });
            lay_label.addView(contentview);
        }
    }


    //报告语言
    @OnClick(R.id.lay_tipslanguage)
    void tipslanguage() {
        // The three tip handlers show help text through the shared RadioDialog instance, using a
        // title resource and a body resource; the report tip has an empty title.
        RadioDialog.getInstance().showTipsDialog(this, getString(R.string.tipstest_languageitem), getString(R.string.tipstest_language));
    }

    //选择报告方式 电子和纸质的提示文字
    @OnClick(R.id.lay_tipsreport)
    void tipsreport() {
        RadioDialog.getInstance().showTipsDialog(this, "", getString(R.string.tipsin_report));
    }

    //选择服务项目 标准和快速服务---提示文字
    @OnClick(R.id.lay_tipsservice)
    void tipsservice() {
        RadioDialog.getInstance().showTipsDialog(this, getString(R.string.tipsin_service), getString(R.string.tipsin_service_item));
    }

    //选择报告语言
    @OnClick(R.id.txt_report_language)
    void language() {
        showApplytDialog();
    }

    //选择报告语言的中英文语言 弹窗
    private void showApplytDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_inspection_view, null);
        View view_cancle = ButterKnife.findById(view, R.id.txt_cancle);
        view_cancle.setTag(dialog);
        View view_sure = ButterKnife.findById(view, R.id.txt_finish);
        view_sure.setTag(dialog);
        TextView txt_chinese = ButterKnife.findById(view, R.id.txt_chinese);
        txt_chinese.setTag(dialog);
        TextView txt_english = ButterKnife.findById(view, R.id.txt_english);
        txt_english.setTag(dialog);
        CheckBox cb_checkenglish = ButterKnife.findById(view, R.id.cb_checkenglish);
        cb_checkenglish.setTag(dialog);
        CheckBox cb_checkchinese = ButterKnife.findById(view, R.id.cb_checkchinese);
        cb_checkchinese.setTag(dialog);
        view_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cb_checkchinese.isChecked() && cb_checkenglish.isChecked()) {
                    txt_report_language.setText(txt_chinese.getText().toString() + "," + txt_english.getText().toString());
                } else if (cb_checkchinese.isChecked() && !cb_checkenglish.isChecked()) {
                    txt_report_language.setText(txt_chinese.getText().toString());
                } else if (!cb_checkchinese.isChecked() && cb_checkenglish.isChecked()) {
                    txt_report_language.setText(txt_english.getText().toString());
                } else {
                    txt_report_language.setText("");
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    //选择样品处理意见 弹窗
    private void showReturnSampleDialog(final TextView textView, String text, String str) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_sample_deal, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView txt_reserved = ButterKnife.findById(view, R.id.txt_reserved);
        TextView txt_return = ButterKnife.findById(view, R.id.txt_return);
        final EditText edit_address = ButterKnife.findById(view, R.id.edit_address);
        final CheckBox cb_checkreserved = ButterKnife.findById(view, R.id.cb_checkreserved);//复选框
        final CheckBox cb_checkreturn = ButterKnife.findById(view, R.id.cb_checkreturn);
        final TextView txt_proposer = ButterKnife.findById(view, R.id.txt_proposer);
        final TextView txt_other = ButterKnife.findById(view, R.id.txt_other);
        final CheckBox cb_proposer = ButterKnife.findById(view, R.id.cb_proposer);
        final CheckBox cb_checkother = ButterKnife.findById(view, R.id.cb_checkother);
        final LinearLayout lay_return_sample = ButterKnife.findById(view, R.id.lay_return_sample);
        TextView txt_close = ButterKnife.findById(view, R.id.txt_close);
        Button btn_save = ButterKnife.findById(view, R.id.btn_save);

        if (text.indexOf("留样") != -1) {//留样
            cb_checkreserved.setChecked(true);
            edit_address.setEnabled(false);
        } else if (text.indexOf("退样/申请人") != -1) {//退样/申请人
            cb_checkreturn.setChecked(true);
            cb_checkother.setChecked(false);
            cb_checkreserved.setChecked(false);
            cb_proposer.setChecked(true);
            edit_address.setEnabled(false);
        } else if (text.indexOf("退样/其他") != -1) {//退样/其他
            cb_checkreserved.setChecked(false);
            cb_proposer.setChecked(false);
            cb_checkreturn.setChecked(true);
            cb_checkother.setChecked(true);
            edit_address.setEnabled(true);
            if (str != null && !text.equals("")) {
                edit_address.setText(str);
            }
        }

        cb_checkreserved.setOnClickListener(new View.OnClickListener() {//留样
            @Override
            public void onClick(View v) {
                if (cb_checkreserved.isChecked()) {
                    cb_checkreserved.setChecked(true);
                    cb_checkreturn.setChecked(false);
                    edit_address.setEnabled(false);
                } else {
                    cb_checkreserved.setChecked(false);
                }
            }
        });

        cb_checkreturn.setOnClickListener(new View.OnClickListener() {//退样
            @Override
            public void onClick(View v) {
                if (cb_checkreturn.isChecked()) {
                    cb_checkreturn.setChecked(true);
                    cb_checkreserved.setChecked(false);
                    if (cb_checkother.isChecked()) {
                        edit_address.setEnabled(true);
                    } else {
                        edit_address.setEnabled(false);
                    }
                } else {
                    cb_checkreturn.setChecked(false);
                }
            }
        });
        cb_proposer.setOnClickListener(new View.OnClickListener() {//申请人
            @Override
            public void onClick(View v) {
                if (cb_proposer.isChecked()) {
                    cb_proposer.setChecked(true);
                    cb_checkother.setChecked(false);
                } else {
                    cb_proposer.setChecked(false);
                }
            }
        });

        // Runs after the prefill above, so the address field starts enabled only for a restored
        // "return to other" state.
        if (cb_checkother.isChecked()) {
            edit_address.setEnabled(true);
        } else {
            edit_address.setEnabled(false);
        }
        cb_checkother.setOnClickListener(new View.OnClickListener() {//其他
            @Override
            public void onClick(View v) {
                if (cb_checkother.isChecked()) {
                    cb_checkother.setChecked(true);
                    cb_proposer.setChecked(false);
                    edit_address.setEnabled(true);
                } else {
                    cb_checkother.setChecked(false);
                    edit_address.setEnabled(false);
                }
            }
        });
        txt_close.setOnClickListener(new View.OnClickListener() {//右上角的关闭
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save writes the combined label, built with "/", that initData expects, and only
                // if the dialog's own labels match the return_Sample, proposer, other and
                // reserved_sample string resources. A return to other with an empty address shows
                // a toast and keeps the dialog open. A return with no sub-choice, or nothing
                // checked at all, does nothing.
                if (cb_checkreserved.isChecked()) {//留样
                    textView.setText(txt_reserved.getText().toString());
                    lay_sample_address.setVisibility(View.GONE);
                    relationDialog.dismiss();
                } else if (cb_checkreturn.isChecked()) {//退样
                    if (cb_proposer.isChecked()) {
                        textView.setText(txt_return.getText().toString() + "/" + txt_proposer.getText().toString());
                        lay_sample_address.setVisibility(View.GONE);
                        relationDialog.dismiss();
                    } else if (cb_checkother.isChecked()) {
                        if (edit_address.getText().toString().equals("")) {
                            JToastUtils.show("请输入地址");
                            return;
                        }
                        textView.setText(txt_return.getText().toString() + "/" + txt_other.getText().toString());
                        lay_sample_address.setVisibility(View.VISIBLE);
                        txt_sampel_address.setText(edit_address.getText().toString());
                        relationDialog.dismiss();
                    }
                }
            }
        });

        relationDialog.show();
        Window win = relationDialog.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        layoutParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        win.setAttributes(layoutParams);
    }

    /**
     * 下页相关
     */
    @OnClick(R.id.ll_next)
    void next() {
        initData();
        Intent intent = new Intent(TestingReportActivity.this, TestingFinishActivity.class);
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("testSampleList", (Serializable) testSampleList);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && data != null) {
            testFormInfoBean = (TestFormInfoBean.DataBean) data.getSerializableExtra("testFormInfoBean");
            testSampleList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) data.getSerializableExtra("testSampleList");
            otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherArrayBean>) data.getSerializableExtra("otherArrayBeans");
        } else if (requestCode == 101) {
            refreshItemAndDemandData();
            loadingView(TestItemsAndDemandActivity.checkList);
        }
    }

    /**
     * Joins checkList into parallel comma strings of ids and names. For items (7, pH) and (9, Pb)
     * the bean gets "7,9" and "pH,Pb". An empty list sets both to empty strings, and a null list
     * leaves the bean unchanged.
     */
    public void refreshItemAndDemandData() {
        StringBuffer items = new StringBuffer();
        StringBuffer value = new StringBuffer();
        if (TestItemsAndDemandActivity.checkList == null) return;
        for (int i = 0; i < TestItemsAndDemandActivity.checkList.size(); i++) {
            ItemsDemandCheckBean item = (ItemsDemandCheckBean) MyArrayUtils.get(TestItemsAndDemandActivity.checkList, i);
            if (item != null) {
                if (i == 0) {
                    items.append(item.getItemId());
                    value.append(item.getItemName());
                } else {
                    items.append("," + item.getItemId());
                    value.append("," + item.getItemName());
                }
            }
        }
        testFormInfoBean.setTestItemRequirement(items.toString());
        testFormInfoBean.setTestItemRequirementValue(value.toString());

    }

    @Override
    public void onBackPressed() {
        // 按返回键时把参数返回给上一页面
        initData();
        Intent intent = new Intent();
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("testSampleList", (Serializable) testSampleList);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(2131296569)
    public void toSelect() {
    }
}
