/*
 * Third step of a multi-step inspection application form, covering the inspection standard, the
 * AQL sampling level and the defect levels, the requested services, the product list and the test
 * items. onCreate reads the form bean and the working lists from the Intent, and initview draws
 * them into the views and then enables or disables every input according to
 * OrderDetailActivity.isRead and the operate status. User edits are held in fields and in the rows
 * of three LinearLayouts until the screen is left. Next (btn_setup) then starts
 * InspectApplyFourActivity for request 200, and back returns the same state to the caller. Server
 * calls go through JRetrofitHelper, and results from the pickers and sub-screens arrive in
 * onActivityResult by request code.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lab.testing.R;
import com.lab.testing.adapter.TransportAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.InspectFormBean;
import com.lab.testing.module.bean.InspectFormProductBean;
import com.lab.testing.module.bean.InspectItemBean;
import com.lab.testing.module.bean.InspectItemInfoBean;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;

import droidninja.filepicker.PickerManager;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 报验申请
 */

public class InspectApplyThreeActivity extends JBaseHeaderActivity {


    /**
     * Returning true asks JBaseHeaderActivity for a navigation icon; onCreate then clears it and
     * installs its own back arrow with a listener that packs the form state.
     */
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_inspect_applythree;
    }

    /**
     * Shows the chosen inspection standards as one comma-separated string; its enabled state also
     * gates standard(), so it doubles as the read-only switch for standard picking.
     */
    @BindView(R.id.txt_criterion)
    TextView txt_criterion;
    /**
     * Add button for custom test items; each click appends an empty row to lay_newtestitem through
     * addtest().
     */
    @BindView(R.id.image_new)
    ImageView image_new;
    /**
     * Holds the user-defined test item rows (list_new_item), each with a name and a requirement
     * EditText; getDataList reads them back from the views, not from any list.
     */
    @BindView(R.id.lay_newtestitem)
    LinearLayout lay_newtestitem;
    /**
     * Holds the catalogue test item rows (list_test_item); getJsonList reads the checked ones back
     * and takes each item id from inspectItemBeans by the row's index.
     */
    @BindView(R.id.lay_testitem)
    LinearLayout lay_testitem;
    /**
     * Shows the AQL sampling level; the localized "other" label is shown here while the bean
     * stores the token "other".
     */
    @BindView(R.id.txt_aql)
    TextView txt_aql;
    /**
     * Tapping it opens the critical/major/minor/other level dialog through level().
     */
    @BindView(R.id.txt_aql_level)
    TextView txt_aql_level;
    /**
     * Lists the chosen standards one row each (addview); it is shown only after
     * InspectionStandardActivity returns a non-empty selection.
     */
    @BindView(R.id.lay_criterion)
    LinearLayout lay_criterion;

    /**
     * These three boxes only display "Critical :", "Major :" and "Minor :" with the values parsed
     * from alqLevel; the values live in alqLevel, not in the checked state.
     */
    @BindView(R.id.cb_critical)
    CheckBox cb_critical;
    @BindView(R.id.cb_major)
    CheckBox cb_major;
    @BindView(R.id.cb_minor)
    CheckBox cb_minor;
    /**
     * Despite its name this is a CheckBox used as a label for the fourth AQL value; it is made
     * visible once a non-empty value exists.
     */
    @BindView(R.id.txt_aql_other)
    CheckBox txt_aql_other;
    /**
     * Holds the product rows, either one per manually entered product (productView) or one per
     * picked or uploaded file (productFIleView, productInfoFIleView).
     */
    @BindView(R.id.lay_product)
    LinearLayout lay_product;
    /**
     * txt_add and txt_update act as a two-way toggle: txt_add checked means product method "1"
     * (manual entries), txt_update checked means "0" (a document); code always sets them opposite
     * to each other.
     */
    @BindView(R.id.txt_add)
    CheckedTextView txt_add;
    @BindView(R.id.txt_update)
    CheckedTextView txt_update;
    /**
     * Each of the four service boxes adds or removes one fixed English name in listReq when
     * clicked, and initview ticks them from the saved serviceRequested string.
     */
    @BindView(R.id.cb_dupro)
    CheckBox cb_dupro;
    @BindView(R.id.cb_pre)
    CheckBox cb_pre;
    @BindView(R.id.cb_final)
    CheckBox cb_final;
    @BindView(R.id.cb_storage)
    CheckBox cb_storage;

    /**
     * Divider whose visibility depends on whether productInfoBeans is non-null.
     */
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Free-text remark saved to the bean as specialRemark by initData.
     */
    @BindView(R.id.edit_opinion)
    EditText edit_opinion;
    /**
     * The form being edited; onCreate replaces this instance with the "inspectForInfo2" extra, and
     * the request 200 result replaces it again. initview tolerates null, while most click handlers
     * dereference it directly.
     */
    private InspectFormBean.DataBean inspectFormBean = new InspectFormBean.DataBean();
    private InspectFormProductBean inspectFormProductBean = new InspectFormProductBean();
    /**
     * Files chosen for the product list through the file picker (request 137); passed back on back
     * navigation so the previous step can hand them in again.
     */
    private List<MediaBean> selectLists = new ArrayList<>();
    private StringBuffer stBuffer = new StringBuffer("");
    private List<String> list = new ArrayList<>();

    /**
     * Standards returned by InspectionStandardActivity on request 999; their names become
     * inspectStandard.
     */
    private List<InspectItemInfoBean.DataBean.InspectStandardBean> labelBeanArrayList = new ArrayList<>();
    private List<InspectItemInfoBean.DataBean.InspectItemBean> inspectItemBeanList = new ArrayList<>();
    /**
     * Manually entered products in display order; row positions in lay_product are indices into
     * this list for editing (request 777 with "postion") and deletion.
     */
    private ArrayList<InspectFormProductBean> productInfoBeans = new ArrayList<>();
    /**
     * The attached-file, packing, invoice and test report lists are not edited here; they are only
     * received from the Intent or from step four and forwarded in both directions so no step loses
     * them.
     */
    private List<InspectFormBean.DataBean.FileJsonBean.AttchedBean> attchedBeanLists = new ArrayList<>();
    List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean> packingInvoiceArrayBeans = new ArrayList<>();
    /**
     * RecyclerView of the AQL dialog currently open; mHandler swaps its adapter, so it must be set
     * before the adapter sends any message.
     */
    private RecyclerView recyclerView;
    private int flag = 1;
    /**
     * Names of the requested services in click order; initData joins them into serviceRequested.
     * Removal by value drops only the first equal entry.
     */
    private List<String> listReq = new ArrayList<>();
    private android.view.View layViews;
    /**
     * Operate status passed in by the caller; "1", "2" and "4" put every input on this screen into
     * read-only mode, and null or any other value leaves it editable unless
     * OrderDetailActivity.isRead is set.
     */
    private String inspectOperateStatus = "";
    /**
     * stringBuffer holds the sampling level label picked in the AQL dialog, testReportPath is only
     * forwarded to step four, and orderId is only forwarded as well.
     */
    private String stringBuffer,testReportPath,orderId = "";
    /**
     * Free-text value typed for the sampling level inside the AQL dialog, delivered by mHandler on
     * message 2; it keeps its value between dialog openings.
     */
    private String aqlSamplingLevelValue;
    /**
     * Comma-separated critical, major, minor and other levels; the default "0,2.5,4.0, " splits
     * into four parts whose last is a single space, so the level dialog always finds at least
     * three entries.
     */
    private String alqLevel = "0,2.5,4.0, ";
    /**
     * Scratch list rebuilt from alqLevel on each tap of txt_aql_level to prefill the level dialog.
     */
    private List<String> listalqLevel = new ArrayList<>();
    /**
     * Checked catalogue items as name, requirement and id, captured from lay_testitem; used by
     * getInspectItem to re-tick rows after returning to this screen.
     */
    private List<InspectItemBean.InspectItemJsonBean> itemJsonBeanList = new ArrayList<>();
    /**
     * Custom test items as captured from lay_newtestitem; when present, initview redraws
     * lay_newtestitem from them.
     */
    private List<InspectItemBean.InspectItemJsonBean> NewitemJsonBeanList = new ArrayList<>();
    /**
     * Path of the single product document chosen here; while it is non-empty update() refuses to
     * open the picker again.
     */
    private String productpath;
    private List<InspectFormBean.DataBean.FileJsonBean.TestReportBean>  testReportBeanList = new ArrayList<>();
    List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean> testReportInBeanList = new ArrayList<>();
    /**
     * Catalogue test items whose order matches the rows in lay_testitem; getJsonList reads
     * inspectItemBeans.get(j) for row j, so the two must stay index-aligned.
     */
    private List<InspectItemInfoBean.DataBean.InspectItemBean> inspectItemBeans = new ArrayList<>();
    /**
     * The Intent extras are read after the header setup and must be read before initview, which
     * draws everything from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.test_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // The toolbar arrow packs the same result as onBackPressed (with the same keys) and hides
        // the keyboard.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows are read from the live views first because initData and the result only
                // carry what is in the bean and in the fields.
                itemJsonBeanList = getJsonList();
                NewitemJsonBeanList = getDataList();
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemJsonBeanList",(Serializable) itemJsonBeanList);
                bundle.putSerializable("NewitemJsonBeanList",(Serializable) NewitemJsonBeanList);
                bundle.putSerializable("attchedBeanLists",(Serializable) attchedBeanLists);
                bundle.putSerializable("packingInvoiceArrayBeans",(Serializable) packingInvoiceArrayBeans);
                bundle.putSerializable("testReportBeanList", (Serializable)testReportBeanList);
                bundle.putSerializable("testReportInBeanList",(Serializable) testReportInBeanList);

                // Copies the remark, AQL fields and services into inspectFormBean so the bean put
                // in the result matches what is on screen.
                initData();
                Intent intent=new Intent();
                intent.putExtra("inspectFormBean", inspectFormBean);
                intent.putExtra("productInfoBeans", productInfoBeans);
                // getParcelableArrayListExtra returned an ArrayList, so this cast holds for
                // whatever onCreate or request 137 stored here.
                intent.putParcelableArrayListExtra("selectLists", (ArrayList<? extends Parcelable>) selectLists);
                intent.putExtras(bundle);
                intent.putExtra("productpath",productpath);
                setResult(RESULT_OK, intent);
                closeKeyboard(InspectApplyThreeActivity.this);
            }
        });
        // This runs before the extras are read, so productInfoBeans is still the field's initial
        // empty list, which is non-null; equals("") is false for a list, so view_line is hidden
        // here.
        if (productInfoBeans != null && !productInfoBeans.equals("")) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        // The keys must match those the previous step puts in. Any missing extra yields null,
        // replacing the empty lists set by the field initializers.
        inspectFormBean = (InspectFormBean.DataBean) getIntent().getSerializableExtra("inspectForInfo2");
        testReportPath = getIntent().getStringExtra("testReportPath");
        inspectOperateStatus = getIntent().getStringExtra("inspectOperateStatus");
        orderId = getIntent().getStringExtra("orderId");
        productpath = getIntent().getStringExtra("productpath");
        productInfoBeans = (ArrayList<InspectFormProductBean>) getIntent().getSerializableExtra("productInfoBeans");
        itemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) getIntent().getSerializableExtra("itemJsonBeanList");
        NewitemJsonBeanList = (List<InspectItemBean.InspectItemJsonBean>) getIntent().getSerializableExtra("NewitemJsonBeanList");
        attchedBeanLists = (List<InspectFormBean.DataBean.FileJsonBean.AttchedBean>) getIntent().getSerializableExtra("attchedBeanLists");
        packingInvoiceArrayBeans = (List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean>) getIntent().getSerializableExtra("packingInvoiceArrayBeans");
        selectLists= getIntent().getParcelableArrayListExtra("selectLists");
        // initview draws the restored state and applies the read-only rules, so it needs every
        // field above already set.
        initview();
        // The standard list opener is wired by hand here rather than through ButterKnife.
        findViewById(R.id.txt_standard_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                standard();
            }
        });
        FinishActivityManager.getManager().addActivity(this);
    }

    /**
     * Opens the standards of the form dictionary (queryInspectFormDics) in
     * InspectionStandardActivity, the chosen ones ticked; its answer comes back on request 999.
     */
    void standard() {
        // txt_criterion is disabled in read-only mode, so this early return also blocks the
        // standard picker there.
        if (!txt_criterion.isEnabled()) {
            return;
        }
        JRetrofitHelper.queryInspectItems()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectItemInfoBean>() {
                    @Override
                    public void call(InspectItemInfoBean jsonBean) {
                        // Any error value other than "success" is reported through RequestError
                        // and nothing opens.
                        if (!jsonBean.getError().equals("success")) {
                            RequestError.error(InspectApplyThreeActivity.this, jsonBean.getResultCode(), jsonBean.getMessage());
                            return;
                        }
                        // The list is copied into an ArrayList because putExtra needs a
                        // Serializable.
                        ArrayList<InspectItemInfoBean.DataBean.InspectStandardBean> standards = new ArrayList<>(jsonBean.getData().getInspectStandard());
                        // Wrapping the saved standards in commas and dropping the space after each
                        // comma lets each name be matched whole. For example, "A, B" becomes
                        // ",A,B,", so an item named "B" is ticked while "AB" is not. A null
                        // standard becomes ",null,".
                        String chosen = "," + String.valueOf(inspectFormBean.getInspectStandard()).replace(", ", ",") + ",";
                        for (InspectItemInfoBean.DataBean.InspectStandardBean bean : standards) {
                            bean.setFlag(chosen.contains("," + bean.getItemName() + ","));
                        }
                        Intent intent = new Intent(InspectApplyThreeActivity.this, InspectionStandardActivity.class);
                        intent.putExtra("stard", standards);
                        intent.putExtra("operateStatus", inspectOperateStatus);
                        // The chosen standards come back on request 999 in onActivityResult.
                        startActivityForResult(intent, 999);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RequestError.throwable(InspectApplyThreeActivity.this, throwable);
                    }
                });
    }

    /**
     * Writes the editable top-of-form fields into inspectFormBean; called before leaving in either
     * direction and before starting step four.
     */
    private void initData() {
        //下一步保存填过的数据
        inspectFormBean.setSpecialRemark(edit_opinion.getText().toString());
        // The localized "other" label is stored as the fixed token "other"; initview and the AQL
        // dialog map it back to the label.
        if (txt_aql.getText().toString().equals(getString(R.string.other))) {
            inspectFormBean.setAqlSamplingLevel("other");
        } else {
            inspectFormBean.setAqlSamplingLevel(txt_aql.getText().toString());
        }
        // alqLevel is stored as typed, including a trailing other part, for example "1,2,3,5".
        inspectFormBean.setAqlLevel(alqLevel);
        // List.toString gives "[a, b]", so stripping the brackets stores "a, b"; for example,
        // listReq ["Pre-shipment Inspection", "Loading Supervision"] becomes "Pre-shipment
        // Inspection, Loading Supervision". An empty list stores "".
        if (listReq.size() > 0) {
            listReq.toString().replace("[", "").replace("]", "");
            inspectFormBean.setServiceRequested(listReq.toString().replace("[", "").replace("]", ""));
        } else {
            inspectFormBean.setServiceRequested("");
        }
    }

    /**
     * Restores every view from inspectFormBean and the lists passed in, choosing between saved
     * server data and data carried over from other steps. It then sets the enabled state of the
     * inputs.
     */
    private void initview() {
        if (inspectFormBean != null && !inspectFormBean.equals("")) {
            edit_opinion.setText(inspectFormBean.getSpecialRemark());
            // Needs at least three comma parts, since split[0..2] are read unguarded. For example,
            // "0,2.5,4.0, " gives four parts, so the other label also gets the trailing space.
            if (inspectFormBean.getAqlLevel() != null && !inspectFormBean.getAqlLevel().equals("")) {
                String[] split = inspectFormBean.getAqlLevel().split(",");
                alqLevel = inspectFormBean.getAqlLevel();
                cb_critical.setText("Critical :" + split[0]);
                cb_major.setText("Major :" + split[1]);
                cb_minor.setText("Minor :" + split[2]);
                if (split.length > 3) {
                    txt_aql_other.setText(getString(R.string.aql_other) + split[3]);
                } else {
                    txt_aql_other.setText(getString(R.string.aql_other));
                }
            }
            // Mirrors the mapping in initData: the token "other" is shown as the localized label,
            // and any other value is shown as is.
            if (inspectFormBean.getAqlSamplingLevel() != null && !inspectFormBean.getAqlSamplingLevel().equals("")) {
                if (inspectFormBean.getAqlSamplingLevel().equals("other")){
                    txt_aql.setText(getString(R.string.other));
                }else {
                    txt_aql.setText(inspectFormBean.getAqlSamplingLevel());
                }
            }
            // Splits the saved standards on commas and shows any part containing "other" as the
            // localized label. For example, "A,other" is shown as "A, Other". Parts keep any
            // leading spaces from a ", " separator.
            if (inspectFormBean.getInspectStandard() != null && !inspectFormBean.getInspectStandard().equals("")) {
                if (inspectFormBean.getInspectStandard() != null && !inspectFormBean.getInspectStandard().equals("")) {
                    lay_criterion.setVisibility(View.GONE);
                    String[] split = inspectFormBean.getInspectStandard().split(",");
                    List<String> datalist=new ArrayList<>();
                    for (int j=0;j<split.length;j++) {
                        if (split[j].indexOf("other")!=-1) {
                            datalist.add(getString(R.string.other));
                        }else {
                            datalist.add(split[j]);
                        }
                    }
                    txt_criterion.setText(datalist.toString().replace("[", "").replace("]", ""));
                }
            }
            // getList splits on commas, each part is trimmed, added to listReq and matched exactly
            // against the four service names to tick its box. Unknown names still go into listReq.
            if (inspectFormBean.getServiceRequested() != null && !inspectFormBean.getServiceRequested().equals("")) {
                if (inspectFormBean.getServiceRequested() != null && !inspectFormBean.equals("")) {
                    List<String> list1 = getList(inspectFormBean.getServiceRequested());
                    // cb_pre is cleared before ticking so that it reflects only the saved list.
                    cb_pre.setChecked(false);
                    for (int j = 0; j < list1.size(); j++) {
                        listReq.add(list1.get(j).trim());
                        if (list1.get(j).trim().equals("During-production inspection")) {
                            cb_dupro.setChecked(true);
                        }else if (list1.get(j).trim().equals("Pre-shipment Inspection")) {
                            cb_pre.setChecked(true);
                        }else if (list1.get(j).trim().equals("Final Random Inspection")) {
                            cb_final.setChecked(true);
                        }else if (list1.get(j).trim().equals("Loading Supervision")) {
                            cb_storage.setChecked(true);
                        }
                    }
                }
            } else {
                // With no saved services, listReq starts with Pre-shipment Inspection and no
                // checkbox is touched here.
                listReq.add("Pre-shipment Inspection");
            }

            // Product method "1" means manually entered products; any other non-empty value is
            // treated as the document mode.
            if (inspectFormBean.getProductMethod() != null && !inspectFormBean.getProductMethod().equals("")) {
                if (inspectFormBean.getProductMethod().equals("1")) {
                    // If no products came in through the Intent, the list is rebuilt from the
                    // saved form, copying six fields per product; products passed in take
                    // precedence over the saved list.
                    if (inspectFormBean.getProductList() != null && !inspectFormBean.getProductList().equals("")) {
                        lay_product.setVisibility(View.VISIBLE);
                        if (productInfoBeans == null || productInfoBeans.equals("") || productInfoBeans.size() <= 0) {
                            if (productInfoBeans == null) {
                                productInfoBeans = new ArrayList<>();
                            }
                            for (int j = 0; j < inspectFormBean.getProductList().size(); j++) {
                                InspectFormProductBean productListBean = new InspectFormProductBean();
                                productListBean.setHsCode(inspectFormBean.getProductList().get(j).getHsCode());
                                productListBean.setBrand(inspectFormBean.getProductList().get(j).getBrand());
                                productListBean.setModel(inspectFormBean.getProductList().get(j).getModel());
                                productListBean.setProductName(inspectFormBean.getProductList().get(j).getProductName());
                                productListBean.setQuantity(inspectFormBean.getProductList().get(j).getQuantity());
                                productListBean.setManufacturer(inspectFormBean.getProductList().get(j).getManufacturer());
                                productInfoBeans.add(productListBean);
                            }
                        }
                        productView();

                    }  else if (productInfoBeans != null && !productInfoBeans.equals("") && productInfoBeans.size() > 0) {
                        lay_product.setVisibility(View.VISIBLE);
                        productView();
                    } else if (selectLists != null && !selectLists.equals("")&& selectLists.size()>0) {
                        lay_product.setVisibility(View.VISIBLE);
                        productFIleView(selectLists);
                    } else {
                        lay_product.setVisibility(View.GONE);
                    }
                    txt_add.setChecked(true);
                    txt_update.setChecked(false);
                } else {
                    txt_add.setChecked(false);
                    txt_update.setChecked(true);
                    if (inspectFormBean.getFileJson() != null && !inspectFormBean.getFileJson().equals("")) {
                        if (inspectFormBean.getFileJson().getProductJson() != null && !inspectFormBean.getFileJson().getProductJson().equals("")) {
                            lay_product.setVisibility(View.VISIBLE);
                            if (selectLists != null && !selectLists.equals("") && selectLists.size()>0) {
                                productFIleView(selectLists);
                            } else {
                                productInfoFIleView(inspectFormBean.getFileJson());
                            }
                        } else {
                            // A fileJson without productJson hides the product area.
                            lay_product.setVisibility(View.GONE);
                        }
                        txt_add.setChecked(false);
                        txt_update.setChecked(true);
                    } else {
                        // Without any fileJson, only files picked in this session can be shown.
                        if (selectLists != null && !selectLists.equals("") && selectLists.size()>0) {
                            lay_product.setVisibility(View.VISIBLE);
                            productFIleView(selectLists);
                        } else {
                            lay_product.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // No product method saved: manual entry is preselected.
                lay_criterion.setVisibility(View.GONE);
                txt_add.setChecked(true);
                txt_update.setChecked(false);
            }
            //初始化填过的数据
            if (inspectFormBean.getInspectItemArray() != null && (!inspectFormBean.getInspectItemArray().equals(""))) {
                if (itemJsonBeanList != null && !itemJsonBeanList.equals("") && itemJsonBeanList.size() > 0) {
                    getInspectItem();
                }else {
                    if (inspectFormBean.getInspectItemArray().size() > 0) {
                        // Rebuilds inspectItemBeans from the saved array so getJsonList can read
                        // an item id by row index for the rows revisetestItemView draws.
                        for (int j = 0; j < inspectFormBean.getInspectItemArray().size(); j++) {
                            InspectItemInfoBean.DataBean.InspectItemBean tpyeBean = new InspectItemInfoBean.DataBean.InspectItemBean();
                            tpyeBean.setItemName(inspectFormBean.getInspectItemArray().get(j).getItemName());
                            tpyeBean.setInspectRequirement(inspectFormBean.getInspectItemArray().get(j).getInspectRequirement());
                            tpyeBean.setItemId(inspectFormBean.getInspectItemArray().get(j).getItemId());
                            inspectItemBeans.add(tpyeBean);
                        }
                        //回显已存在测试项目
                        revisetestItemView(inspectFormBean.getInspectItemArray());
                        //回显新增的测试项目
                        customizetestItemView(inspectFormBean.getInspectItemArray());
                    } else {
                        getInspectItem();
                    }
                }
                //新增的原信息
                if (NewitemJsonBeanList!=null&&!NewitemJsonBeanList.equals("")&&NewitemJsonBeanList.size()>0){
                    List<InspectFormBean.DataBean.InspectItemArrayBean> inspectItemArrayBeans=new ArrayList<>();
                    for (int j=0;j<NewitemJsonBeanList.size();j++){
                        InspectFormBean.DataBean.InspectItemArrayBean newitemBean=new InspectFormBean.DataBean.InspectItemArrayBean();
                        newitemBean.setItemName(NewitemJsonBeanList.get(j).getItemName());
                        newitemBean.setInspectRequirement(NewitemJsonBeanList.get(j).getInspectRequirement());
                        // The "button" marker is what revisetestItemView and customizetestItemView
                        // use to tell custom items from catalogue items; customizetestNewItemView
                        // itself draws every entry.
                        newitemBean.setButton("button");
                        inspectItemArrayBeans.add(newitemBean);
                    }
                    customizetestNewItemView(inspectItemArrayBeans);
                }
            } else {
                // With no saved item array, the catalogue is fetched and any carried-over checks
                // are merged into it.
                getInspectItem();
                //新增的原信息
                if (NewitemJsonBeanList!=null&&!NewitemJsonBeanList.equals("")&&NewitemJsonBeanList.size()>0){
                    List<InspectFormBean.DataBean.InspectItemArrayBean> inspectItemArrayBeans=new ArrayList<>();
                    for (int j=0;j<NewitemJsonBeanList.size();j++){
                        InspectFormBean.DataBean.InspectItemArrayBean newitemBean=new InspectFormBean.DataBean.InspectItemArrayBean();
                        newitemBean.setItemName(NewitemJsonBeanList.get(j).getItemName());
                        newitemBean.setInspectRequirement(NewitemJsonBeanList.get(j).getInspectRequirement());
                        inspectItemArrayBeans.add(newitemBean);
                    }
                    customizetestNewItemView(inspectItemArrayBeans);
                }
            }
            // A saved other level value overrides the label set from the aqlLevel string above.
            if (inspectFormBean.getAqlLevelValue()!=null&&!inspectFormBean.getAqlLevelValue().equals("")){
                txt_aql_other.setVisibility(View.VISIBLE);
                txt_aql_other.setText(getString(R.string.aql_other) + inspectFormBean.getAqlLevelValue());
            }

        }
        // isRead is tested before inspectOperateStatus in the inner condition, so a null status
        // with isRead set still takes the read-only branch. For example, status "2" disables
        // everything, while status "3" or null with isRead false leaves everything enabled.
        if ((inspectOperateStatus != null && !inspectOperateStatus.equals(""))||OrderDetailActivity.isRead) {
            if (OrderDetailActivity.isRead||inspectOperateStatus.equals("1")||inspectOperateStatus.equals("2")||inspectOperateStatus.equals("4")||OrderDetailActivity.isRead) {
                edit_opinion.setEnabled(false);
                txt_aql_level.setEnabled(false);
                txt_aql.setEnabled(false);
                txt_add.setEnabled(false);
                txt_update.setEnabled(false);
                cb_dupro.setEnabled(false);
                cb_pre.setEnabled(false);
                cb_final.setEnabled(false);
                cb_storage.setEnabled(false);
                image_new.setEnabled(false);
                txt_criterion.setEnabled(false);
            } else {
                edit_opinion.setEnabled(true);
                txt_aql_level.setEnabled(true);
                txt_aql.setEnabled(true);
                txt_add.setEnabled(true);
                txt_update.setEnabled(true);
                cb_dupro.setEnabled(true);
                cb_pre.setEnabled(true);
                cb_final.setEnabled(true);
                cb_storage.setEnabled(true);
                image_new.setEnabled(true);
                txt_criterion.setEnabled(true);
            }
        } else {
            edit_opinion.setEnabled(true);
            txt_aql_level.setEnabled(true);
            txt_aql.setEnabled(true);
            txt_add.setEnabled(true);
            txt_update.setEnabled(true);
            cb_dupro.setEnabled(true);
            cb_pre.setEnabled(true);
            cb_final.setEnabled(true);
            cb_storage.setEnabled(true);
            image_new.setEnabled(true);
            txt_criterion.setEnabled(true);
        }

    }
    /**
     * ButterKnife calls this after the box has toggled, so isChecked() is the new state, and
     * listReq follows it. The other three service handlers below work the same way.
     */
    @OnClick(R.id.cb_dupro)
    void dupro(){
        if (cb_dupro.isChecked()){
            listReq.add("During-production inspection");
        }else {
            listReq.remove("During-production inspection");
        }
    }
    @OnClick(R.id.cb_pre)
    void pre(){
        if (cb_pre.isChecked()){
            listReq.add("Pre-shipment Inspection");
        }else {
            listReq.remove("Pre-shipment Inspection");
        }
    }
    @OnClick(R.id.cb_final)
    void finals(){
        if (cb_final.isChecked()){
            listReq.add("Final Random Inspection");
        }else {
            listReq.remove("Final Random Inspection");
        }
    }
    @OnClick(R.id.cb_storage)
    void storage(){
        if (cb_storage.isChecked()){
            listReq.add("Loading Supervision");
        }else {
            listReq.remove("Loading Supervision");
        }
    }

    /**
     * Builds the eight fixed sampling level options and marks the one equal to txt_aql's current
     * text, then shows them in the AQL dialog.
     */
    @OnClick(R.id.txt_aql)
    void aql() {
        ArrayList<InspectionLabelBean> labelBeans = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        strings.add("I");
        strings.add("II");
        strings.add("III");
        strings.add("S-1");
        strings.add("S-2");
        strings.add("S-3");
        strings.add("S-4");
        // The last option is the localized label, so it matches txt_aql after initview or the
        // dialog has mapped "other" back.
        strings.add(getString(R.string.other));
        for (int i = 0; i < strings.size(); i++) {
            InspectionLabelBean tpyeBean = new InspectionLabelBean();
            tpyeBean.setLbael((strings.get(i)).toString());
            // Every option carries the same saved free-text value; the adapter decides where it is
            // shown.
            if (inspectFormBean.getAqlSamplingLevelValue()!=null&&!inspectFormBean.getAqlSamplingLevelValue().equals("")){
                tpyeBean.setValue(inspectFormBean.getAqlSamplingLevelValue());
            }
            if (txt_aql.getText().toString() != null && !txt_aql.getText().toString().equals("")) {
                if ((txt_aql.getText().toString().equals(strings.get(i)))) {
                    tpyeBean.setFlag(true);
                } else {
                    tpyeBean.setFlag(false);
                }
            } else {
                tpyeBean.setFlag(false);
            }
            labelBeans.add(tpyeBean);
        }
        // Selection changes come back through mHandler while the dialog is open; the save button
        // in showAQLDialog applies them.
        showAQLDialog(labelBeans);
    }

    /**
     * Opens the RadioDialog prefilled with the saved standards split on commas, plus the saved
     * free-text value; the edit callback stores the result.
     */
    @OnClick(R.id.txt_criterion)
    void criterion() {
        if (inspectFormBean.getInspectStandard() != null && !inspectFormBean.getInspectStandard().equals("")) {
            String[] split = inspectFormBean.getInspectStandard().split(",");
            List<String> list1=new ArrayList<>();
            for (int j=0;j<split.length;j++) {
                list1.add(split[j]);
            }
            RadioDialog.getInstance().showRequireDialog(this,list1,inspectFormBean.getInspectStandardValue());
        }else {
            RadioDialog.getInstance().showRequireDialog(this,null,inspectFormBean.getInspectStandardValue());
        }
        // The listener is set on the shared RadioDialog instance after showing, replacing any
        // earlier listener.
        RadioDialog.getInstance().setOnEditListener(new RadioDialog.OnEditListener() {
            @Override
            public void OnEdit(List<String> list,String othervalue) {
                // The display text is set before the localized label is replaced, so the screen
                // keeps the localized word while the bean gets the token.
                txt_criterion.setText(list.toString().replace("[", "").replace("]", ""));
                // Each entry containing the localized label is removed and "other" is appended at
                // the end. For example, ["A","Other","B"] becomes ["A","B","other"] and is stored
                // as "A, B, other".
                for (int j=0;j<list.size();j++) {
                    if (list.get(j).indexOf(getString(R.string.other))!=-1){
                        list.remove(j);
                        list.add("other");
                    }
                }
                inspectFormBean.setInspectStandard(list.toString().replace("[", "").replace("]", ""));
                inspectFormBean.setInspectStandardValue(othervalue);
                lay_criterion.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Starting TestReqsActivity without extras means a new product; its result on 777 carries sign
     * 0 by default and is appended.
     */
    @OnClick(R.id.txt_add)
    void add() {
        Intent intent1=new Intent(this,TestReqsActivity.class);
        startActivityForResult(intent1,777);
    }
    /**
     * Collects the checked catalogue items and the custom items into one list, serializes it with
     * Gson, saves the top fields, and starts step four with all state.
     */
    @OnClick(R.id.btn_setup)
    void setup() {
        List<InspectItemBean.InspectItemJsonBean> jsonList = getJsonList();
        List<InspectItemBean.InspectItemJsonBean> dataList = getDataList();
        // Custom items are appended after the catalogue items. For example, two ticked catalogue
        // rows and one named custom row give a JSON array of three objects.
        if (dataList.size() > 0) {
            for (int j = 0; j < dataList.size(); j++) {
                jsonList.add(dataList.get(j));
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(jsonList);
        // itemJsonBeanList now holds the combined list, so on return it also carries the custom
        // items.
        itemJsonBeanList=jsonList;
        initData();
        Intent intent = new Intent(this, InspectApplyFourActivity.class);
        intent.putExtra("inspectForInfo3", inspectFormBean);
        intent.putExtra("productInfoBeans", productInfoBeans);
        intent.putExtra("inspectItemJsonStr", json);
        intent.putExtra("orderId",orderId);
        intent.putExtra("productPath",productpath);
        intent.putExtra("testReportPath",testReportPath);
        intent.putExtra("inspectOperateStatus",inspectOperateStatus);
        intent.putExtra("attchedBeanLists",(Serializable)attchedBeanLists);
        intent.putExtra("testReportBeanList", (Serializable) testReportBeanList);
        intent.putExtra("testReportInBeanList",(Serializable) testReportInBeanList);
        intent.putExtra("packingInvoiceArrayBeans",(Serializable)packingInvoiceArrayBeans);
        // NewitemJsonBeanList is sent with its current field value; this method does not refresh
        // it from the views.
        intent.putExtra("itemJsonBeanList",(Serializable) itemJsonBeanList);
        intent.putExtra("NewitemJsonBeanList",(Serializable) NewitemJsonBeanList);
        // Step four returns everything on request 200 so this screen can restore it.
        startActivityForResult(intent, 200);
    }

    /**
     * Opens the file picker for a product document unless one is already present, either as an
     * uploaded server file in document mode ("0") or as a path chosen here.
     */
    @OnClick(R.id.txt_update)
    void update() {
        // The product method is only compared once a non-empty server file id is found.
        if (inspectFormBean.getFileJson() != null && inspectFormBean.getFileJson().getProductJson() != null&&!TextUtils.isEmpty(inspectFormBean.getFileJson().getProductJson().getFileId())&&inspectFormBean.getProductMethod().equals("0")) {
            JToastUtils.show("只能有一个文档");
        }else if (productpath!=null&&!productpath.equals("")){
            JToastUtils.show("只能有一个文档");
        } else {
            // The picker library needs the FileProvider authority, built from the package name,
            // before it is launched.
            PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
            // The current Intent extras are handed to the picker, and the chosen files come back
            // on request 137.
            OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 137, 0);
        }
    }

    @OnClick(R.id.img_tips)
    void tipsaql() {
        RadioDialog.getInstance().showTipsDialog(this, getString(R.string.tipsin_aql), getString(R.string.tipsin_aqlen));
    }

    /**
     * Splits alqLevel into the dialog's prefill list. For example, "0,2.5,4.0, " gives
     * ["0","2.5","4.0"," "].
     */
    @OnClick(R.id.txt_aql_level)
    void level() {
        listalqLevel.clear();
        String[] split = alqLevel.split(",");
        for (int j = 0; j < split.length; j++) {
            listalqLevel.add(split[j]);
        }
        showeReportDialog(txt_aql_level, listalqLevel,inspectFormBean.getAqlLevelValue());
    }

    /**
     * Dialog for editing the four AQL levels. It is prefilled from list, which must have at least
     * three entries, with other as a fallback for the fourth. Save writes the values to the three
     * labels, alqLevel and, when non-empty, the bean's aqlLevelValue.
     */
    private void showeReportDialog(TextView content, List<String> list,String other) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_grade_view, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        EditText edit_critical = ButterKnife.findById(view, R.id.edit_critical);
        EditText edit_major = ButterKnife.findById(view, R.id.edit_major);
        EditText edit_minor = ButterKnife.findById(view, R.id.edit_minor);
        EditText edit_other = ButterKnife.findById(view, R.id.edit_other);
        // The saved other value is set first and is overwritten by a fourth list entry when one
        // exists.
        edit_other.setText(other);
        TextView txt_close = ButterKnife.findById(view, R.id.txt_close);
        Button save = ButterKnife.findById(view, R.id.btn_save);
        if (list != null && !list.equals("")) {
            edit_critical.setText(list.get(0));
            edit_major.setText(list.get(1));
            edit_minor.setText(list.get(2));
            if (list.size()>3){
                edit_other.setText(list.get(3));
            }
        }
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cb_critical.setText("Critical :" + edit_critical.getText().toString());
                cb_major.setText("Major :" + edit_major.getText().toString());
                cb_minor.setText("Minor :" + edit_minor.getText().toString());
                // Always four comma parts, even with an empty other field. For example, "1", "2",
                // "3" and "" give "1,2,3,", which String.split later reads back as three parts
                // because trailing empty strings are dropped.
                alqLevel = edit_critical.getText().toString() + "," +
                        edit_major.getText().toString() + "," +
                        edit_minor.getText().toString() + "," + edit_other.getText().toString();
                String otherValue = edit_other.getText().toString();
                // getText().toString() does not return null, so this reduces to a non-empty check.
                if (edit_other.getText().toString() != null && !edit_other.getText().toString().equals("")) {
                    txt_aql_other.setVisibility(View.VISIBLE);
                    inspectFormBean.setAqlLevelValue(edit_other.getText().toString());
                    txt_aql_other.setText(getString(R.string.aql_other) + edit_other.getText().toString());
                } else {
                    // An empty other field only resets the label; the bean's aqlLevelValue keeps
                    // its earlier value.
                    txt_aql_other.setText(getString(R.string.aql_other));
                }
            }
        });
        dialog.show();
        // The window size is applied after show() so it replaces the size set by the dialog theme.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp280);
        lp.height = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp410);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Dialog listing the sampling level options through TransportAdapter (mode 3), which reports
     * taps to mHandler. Save applies the selected label and any typed value to txt_aql and the
     * bean.
     */
    private void showAQLDialog(ArrayList<InspectionLabelBean> beans) {
        // stringBuffer is reset so a selection left over from an earlier dialog is not applied.
        stringBuffer = "";
        list.clear();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_seample_aql, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_close = ButterKnife.findById(view, R.id.txt_close);
        Button save = ButterKnife.findById(view, R.id.btn_save);
        // Stored in the field because mHandler replaces this RecyclerView's adapter on every
        // selection.
        recyclerView = ButterKnife.findById(view, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        TransportAdapter transportAdapter = new TransportAdapter(this, beans,mHandler,3);
        recyclerView.setAdapter(transportAdapter);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If no selection message arrived, the first pre-marked option is used. If none
                // was marked, stringBuffer stays "" and txt_aql is cleared.
                if (stringBuffer == null || stringBuffer.equals("")) {
                    for (int j = 0; j < beans.size(); j++) {
                        if (beans.get(j).isFlag()) {
                            stringBuffer = beans.get(j).getLbael();
                            break;
                        }
                    }
                }
                txt_aql.setText(stringBuffer.toString());
                if (txt_aql.getText().toString().equals(getString(R.string.other))) {
                    inspectFormBean.setAqlSamplingLevel("other");
                } else {
                    inspectFormBean.setAqlSamplingLevel(txt_aql.getText().toString());
                }
                // The free-text value only reaches the bean when mHandler has received a non-empty
                // one; since the field is not reset per dialog, an earlier value can also be
                // applied.
                if (aqlSamplingLevelValue!=null&&!aqlSamplingLevelValue.equals("")){
                    inspectFormBean.setAqlSamplingLevelValue(aqlSamplingLevelValue);
                }

            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        // Clearing these flags and asking for a visible soft input lets EditTexts inside the
        // dialog rows receive the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        window.setAttributes(lp);
    }

    /**
     * Receives messages from TransportAdapter. The default constructor binds it to the thread that
     * creates the activity, the main thread, so it can touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries the updated option list in obj and the tapped position in arg1.
            // The adapter is recreated on it, the list scrolled back to that position, and the
            // first flagged label recorded as the selection.
            if (msg.what == 1) {
                List<InspectionLabelBean >beans=new ArrayList<>();
                beans = (List<InspectionLabelBean>) msg.obj;
                int position = msg.arg1;
                TransportAdapter transportAdapter = new TransportAdapter(InspectApplyThreeActivity.this, beans,mHandler,3);
                recyclerView.setAdapter(transportAdapter);
                recyclerView.scrollToPosition(position);
                transportAdapter.notifyItemChanged(position);
                for (int j=0;j<beans.size();j++){
                    if (beans.get(j).isFlag()){
                        stringBuffer=beans.get(j).getLbael();
                        return;
                    }
                }
            } else {
                // Message 2 carries the free text typed for the option in obj.
                if (msg.what==2){
                    String s = msg.obj.toString();
                    aqlSamplingLevelValue = s;
                }
            }
        }
    };

    /**
     * Dispatches results by request code: 999 standards, 777 a new or edited product, 137 picked
     * files, 200 the full state coming back from step four. A null data Intent is ignored for all
     * of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            labelBeanArrayList = (List<InspectItemInfoBean.DataBean.InspectStandardBean>) data.getSerializableExtra("standard");
            List<String> beanList = new ArrayList<>();
            // Only the names are kept, joined as "A, B", which is the form standard() later
            // normalizes by removing the space after each comma.
            for (int j = 0; j < labelBeanArrayList.size(); j++) {
                beanList.add(labelBeanArrayList.get(j).getItemName());
            }
            inspectFormBean.setInspectStandard(beanList.toString().replace("[", "").replace("]", ""));
            txt_criterion.setText(inspectFormBean.getInspectStandard());
            // An empty selection hides the standard list but still stores the empty string as
            // inspectStandard.
            if (labelBeanArrayList.size() > 0) {
                lay_criterion.setVisibility(View.VISIBLE);
                addview(labelBeanArrayList);
            } else {
                lay_criterion.setVisibility(View.GONE);
            }
        } else if(requestCode==777&&data!=null){
            // sign 1 with postion means the product at that index was edited, and any other sign
            // means a new one. For example, three products with sign 1 and postion 1 replace index
            // 1 in place, while sign 0 appends once and leaves the loop.
            InspectFormProductBean inspectFormProductBean = (InspectFormProductBean) data.getSerializableExtra("productInfo");
            int postion = data.getIntExtra("postion", 0);
            int sign = data.getIntExtra("sign", 0);
            // equals("") is false for a list, so this only tests for null.
            if (productInfoBeans != null && !productInfoBeans.equals("")) {
                view_line.setVisibility(View.GONE);
                if (productInfoBeans != null && !productInfoBeans.equals("") && productInfoBeans.size() > 0) {
                    for (int j = 0; j < productInfoBeans.size(); j++) {
                        if (sign == 1) {
                            if (postion == j) {
                                productInfoBeans.remove(j);
                                productInfoBeans.add(postion, inspectFormProductBean);
                            }
                        } else {
                            productInfoBeans.add(inspectFormProductBean);
                            break;
                        }
                    }
                } else {
                    productInfoBeans.add(inspectFormProductBean);
                }
                // Entering a product manually clears the chosen document path and switches the
                // form to method "1".
                productpath="";
                productView();
                txt_add.setChecked(true);
                txt_update.setChecked(false);
                flag=1;
                inspectFormBean.setProductMethod("1");
            } else {
                // With a null list, a new list holding the product is created; this branch neither
                // redraws rows nor changes the product method.
                view_line.setVisibility(View.VISIBLE);
                productInfoBeans = new ArrayList<>();
                productInfoBeans.add(inspectFormProductBean);
            }
        } else if (requestCode == 137 && data != null) {
            // Only the first picked file's path is kept in productpath, which then blocks further
            // picks in update(), and the method becomes "0".
            List<MediaBean> selectList = data.getParcelableArrayListExtra("data");
            if (selectList != null && !selectList.equals("") && selectList.size() > 0) {
                productFIleView(selectList);
                selectLists=selectList;
                flag=0;
                productpath=selectList.get(0).getPath();
                txt_add.setChecked(false);
                txt_update.setChecked(true);
                inspectFormBean.setProductMethod("0");
            }
        }else if (requestCode==200&&data!=null){
            // Step four sends back every list and the bean under the same keys used when starting
            // it, so this screen's state matches what the user left there. The views are not
            // redrawn here.
            attchedBeanLists=(List<InspectFormBean.DataBean.FileJsonBean.AttchedBean>)data.getSerializableExtra("attchedBeanLists");
            packingInvoiceArrayBeans=(List<InspectFormBean.DataBean.FileJsonBean.PackingInvoiceArrayBean>)data.getSerializableExtra("packingInvoiceArrayBeans");
            InspectFormBean.DataBean inspectFormBean1 = (InspectFormBean.DataBean)data.getSerializableExtra("inspectFormBean");
            inspectFormBean=inspectFormBean1;
            selectLists=data.getParcelableArrayListExtra("selectLists");
            productpath=data.getStringExtra("productpath");
            itemJsonBeanList=(List<InspectItemBean.InspectItemJsonBean>)data.getSerializableExtra("itemJsonBeanList");
            NewitemJsonBeanList=(List<InspectItemBean.InspectItemJsonBean>)data.getSerializableExtra("NewitemJsonBeanList");
            productInfoBeans=(ArrayList<InspectFormProductBean>)data.getSerializableExtra("productInfoBeans");

            testReportBeanList=(List<InspectFormBean.DataBean.FileJsonBean.TestReportBean>)data.getSerializableExtra("testReportBeanList");
            testReportInBeanList=(List<InspectFormBean.DataBean.FileJsonBean.TestReportInBean>)data.getSerializableExtra("testReportInBeanList");
        }
    }

    /**
     * Redraws lay_criterion with one row per chosen standard name, removing earlier rows first.
     */
    private void addview(List<InspectItemInfoBean.DataBean.InspectStandardBean> list) {
        lay_criterion.removeAllViews();
        for (int j = 0; j < list.size(); j++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_txt_standard, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_standard);
            txt_name.setText(list.get(j).getItemName());
            lay_criterion.addView(view);
        }
    }

    /**
     * Redraws one row per manual product, showing name and model with the size field hidden.
     * Tapping a row reopens TestReqsActivity for edit on 777, and delete asks for confirmation.
     */
    private void productView() {
        lay_product.setVisibility(View.VISIBLE);
        lay_product.removeAllViews();
        for (int j = 0; j < productInfoBeans.size(); j++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);
            LinearLayout lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
            // In this check OrderDetailActivity.isRead only matters when a status string is
            // present.
            if (inspectOperateStatus != null && !inspectOperateStatus.equals("")) {
                if (OrderDetailActivity.isRead||inspectOperateStatus.equals("1")||inspectOperateStatus.equals("2")||inspectOperateStatus.equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }
            // The index is copied into a local for the click listeners; it stays valid because
            // every deletion redraws all rows.
            int postion=j;
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(InspectApplyThreeActivity.this, TestReqsActivity.class);
                    // postion is sent back unchanged with sign so onActivityResult replaces the
                    // product at the same index.
                    intent2.putExtra("productInfoBeans", (Serializable) productInfoBeans.get(postion));
                    intent2.putExtra("postion", postion);
                    intent2.putExtra("operateStatus", inspectOperateStatus);
                    startActivityForResult(intent2, 777);
                }
            });
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_product),postion);
                }
            });
            txt_size.setVisibility(View.GONE);
            txt_name.setText(productInfoBeans.get(j).getProductName());
            txt_date.setText(productInfoBeans.get(j).getModel());
            lay_product.addView(view);
        }
    }
    /**
     * Confirmation dialog for deleting the product at postion; confirming removes it and redraws,
     * or hides the area when the list becomes empty.
     */
    private void showConfirmDialog(String info,int postion){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_info = ButterKnife.findById(view, R.id.txt_info);

        Button btn_canel = ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);
        txt_info.setText(info);
        btn_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                productInfoBeans.remove(postion);
               // Redrawing renumbers the rows. For example, deleting index 0 of three products
               // leaves two rows with positions 0 and 1.
               if (productInfoBeans.size()<1){
                   lay_product.setVisibility(View.GONE);
               }else {
                   productView();
               }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        window.setAttributes(lp);
    }
    /**
     * Shows one row per picked file with icon, file name, modified time and formatted size.
     * MediaBean date and size are strings parsed as epoch milliseconds and bytes, so non-numeric
     * values throw NumberFormatException.
     */
    private void productFIleView(List<MediaBean> selectList) {
        lay_product.setVisibility(View.VISIBLE);
        lay_product.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        for (int j = 0; j < selectList.size(); j++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);
            int postion=j;
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the list that was passed in, which is selectLists for the calls
                    // made from this class, and clears productpath so update() allows a new pick.
                    selectList.remove(postion);
                    productpath="";
                    if (selectList.size()<1){
                        lay_product.setVisibility(View.GONE);
                    }else {
                        productFIleView(selectList);
                    }
                }
            });
            ImageView image_type = (ImageView) view.findViewById(R.id.image_type);
            image_type.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(j).getPath()));
            txt_name.setText(FilePreviewUtils.getFileName(selectList.get(j).getPath()));
            // Formatted as month-day hour:minute in the device's default locale and time zone.
            txt_date.setText(format.format(new Date(Long.parseLong(selectList.get(j).getDate()))));
            txt_size.setText(Formatter.formatFileSize(this, Long.parseLong(selectList.get(j).getSize())));
            lay_product.addView(view);
        }
    }

    /**
     * Shows the single product document already uploaded to the server (fileJson.productJson).
     * Date and size are hidden because only the URL and id are available.
     */
    private void productInfoFIleView(InspectFormBean.DataBean.FileJsonBean fileJsonBean) {
        lay_product.setVisibility(View.VISIBLE);
        lay_product.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
        TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
        TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
        TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the server file is allowed only outside read-only mode; otherwise the
                // tap does nothing.
                if (!OrderDetailActivity.isRead&&!"1".equals(inspectOperateStatus)&&!"2".equals(inspectOperateStatus)&&!"4".equals(inspectOperateStatus)){
                    deletefile(fileJsonBean.getProductJson().getFileId());
                }
            }
        });
        ImageView image_type = (ImageView) view.findViewById(R.id.image_type);
        image_type.setImageResource(FilePreviewUtils.defaultFileIcon(fileJsonBean.getProductJson().getUrl()));
        txt_name.setText(FilePreviewUtils.getFileName(fileJsonBean.getProductJson().getUrl()));
        txt_date.setVisibility(View.GONE);
        txt_size.setVisibility(View.GONE);
        lay_product.addView(view);
    }
    /**
     * Asks the server to delete the uploaded file by id. On success it hides the product area and
     * blanks the file's id, name and URL so update() allows a new document.
     */
    private void deletefile(String fileId) {
        JRetrofitHelper.deleteAppFile(fileId)
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean baseBean) {
                        if (baseBean.getError().equals("success")) {
                            JToastUtils.show("删除成功");
                            lay_product.setVisibility(View.GONE);
                            inspectFormBean.getFileJson().getProductJson().setFileId("");
                            inspectFormBean.getFileJson().getProductJson().setName("");
                            inspectFormBean.getFileJson().getProductJson().setUrl("");
                        } else {
                            //101004 重新登陆
                            if (baseBean.getResultCode().equals("101004")) {
                                // For this result code the user confirms an error dialog before
                                // being sent to login.
                                RadioDialog.getInstance().showErrorDialog(InspectApplyThreeActivity.this,baseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InspectApplyThreeActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InspectApplyThreeActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if(baseBean.getResultCode().equals("101003")){
                                // This code logs out at once: open LoginActivity, clear the local
                                // database and shared preferences, disconnect the RongIM client
                                // and finish this screen.
                                Intent intent = new Intent(InspectApplyThreeActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InspectApplyThreeActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(baseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + baseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // Network failures are only logged; no message is shown to the user.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Draws the saved catalogue items (button "") with their ticked state and requirement. Ticking
     * or unticking writes to the list item and redraws the whole container from the same list.
     */
    private void revisetestItemView(List<InspectFormBean.DataBean.InspectItemArrayBean> list) {
        lay_testitem.removeAllViews();
        //点击的报验项目
        for (int j = 0; j < list.size(); j++) {
            // Entries marked "button" are custom items and are drawn by customizetestItemView
            // instead.
            if (list.get(j).getButton().equals("")) {
                View view = LayoutInflater.from(this).inflate(R.layout.list_test_item, null);
                TextView txt_itemName = view.findViewById(R.id.txt_itemName);
                CheckBox cb_item = view.findViewById(R.id.cb_item);
                EditText edit_requirement = view.findViewById(R.id.edit_requirement);
                if (list.get(j).getCheckbox().equals("checked")){
                    cb_item.setChecked(true);
                    edit_requirement.setEnabled(true);
                }else {
                    cb_item.setChecked(false);
                    edit_requirement.setEnabled(false);
                }
                // k and finalJ keep the list index for the listeners; since rows are skipped for
                // custom items, the index is into list, not into the container.
                int k = j;
                // The state is written to the list before redrawing, because the redraw rebuilds
                // every row from the list and discards the current views.
                cb_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_item.isChecked()) {
                            cb_item.setChecked(true);
                            list.get(k).setCheckbox("checked");
                            list.get(k).setInspectRequirement(edit_requirement.getText().toString());
                            revisetestItemView(list);
                        } else {
                            cb_item.setChecked(false);
                            list.get(k).setCheckbox("");
                            revisetestItemView(list);
                        }
                    }
                });
                // Read-only mode disables both the box and the requirement; editable mode only
                // re-enables the box, so the requirement stays enabled only for ticked items.
                if (inspectOperateStatus != null && !inspectOperateStatus.equals("")) {
                    if (OrderDetailActivity.isRead||inspectOperateStatus.equals("1")||inspectOperateStatus.equals("2")||inspectOperateStatus.equals("4")) {
                        cb_item.setEnabled(false);
                        edit_requirement.setEnabled(false);
                    } else {
                        cb_item.setEnabled(true);
                    }
                } else {
                    cb_item.setEnabled(true);
                }
                int finalJ = j;
                edit_requirement.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text is ignored, so clearing a requirement leaves its previous
                        // value in the list item.
                        if (!s.toString().equals("")) {
                            list.get(finalJ).setInspectRequirement(s.toString());
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                txt_itemName.setText(list.get(j).getItemName());
                // setText runs after the watcher is attached, so it immediately writes the same
                // text back to the list item.
                edit_requirement.setText(list.get(j).getInspectRequirement());
                lay_testitem.addView(view);
            }
        }
    }
    //回显点击新增的报验项目
    private void customizetestItemView(List<InspectFormBean.DataBean.InspectItemArrayBean> list) {
        // Draws only the custom items (button "button"). The minus icon removes the view only,
        // which is enough because getDataList reads the views and not the list.
        lay_newtestitem.removeAllViews();
        for (int j = 0; j < list.size(); j++) {
            //区分是否是新增的item
            if (list.get(j).getButton().equals("button")) {
                // Inflating with the parent and attach false gives the row the container's layout
                // params without adding it twice.
                View view = LayoutInflater.from(this).inflate(R.layout.list_new_item, lay_newtestitem, false);
                EditText edit_itemName = view.findViewById(R.id.edit_itemName);
                EditText edit_requirement = view.findViewById(R.id.edit_requirement);
                ImageView image_add = view.findViewById(R.id.image_subtract);
                if (inspectOperateStatus != null && !inspectOperateStatus.equals("")) {
                    if (OrderDetailActivity.isRead||inspectOperateStatus.equals("1")||inspectOperateStatus.equals("2")||inspectOperateStatus.equals("4")) {
                        edit_itemName.setEnabled(false);
                        edit_requirement.setEnabled(false);
                        image_add.setEnabled(false);
                    } else {
                        edit_itemName.setEnabled(true);
                        edit_requirement.setEnabled(true);
                        image_add.setEnabled(true);
                    }
                } else {
                    edit_itemName.setEnabled(true);
                    edit_requirement.setEnabled(true);
                    image_add.setEnabled(true);
                }
                image_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lay_newtestitem.removeView(view);
                    }
                });
                edit_itemName.setText(list.get(j).getItemName());
                edit_requirement.setText(list.get(j).getInspectRequirement());
                lay_newtestitem.addView(view);
            }
        }
    }
    //点击的新增item
    private void customizetestNewItemView(List<InspectFormBean.DataBean.InspectItemArrayBean> list) {
        // Draws every entry as a custom row, without the read-only checks customizetestItemView
        // applies.
        lay_newtestitem.removeAllViews();
        for (int j = 0; j < list.size(); j++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_new_item, lay_newtestitem, false);
            EditText edit_itemName = view.findViewById(R.id.edit_itemName);
            EditText edit_requirement = view.findViewById(R.id.edit_requirement);
            ImageView image_add = view.findViewById(R.id.image_subtract);
            image_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lay_newtestitem.removeView(view);
                }
            });
            edit_itemName.setText(list.get(j).getItemName());
            edit_requirement.setText(list.get(j).getInspectRequirement());
            lay_newtestitem.addView(view);
        }
    }

    /**
     * Draws the catalogue items, ticking those whose flag is set and showing their requirement.
     * Each tick change updates the list item and redraws all rows from the list.
     */
    private void testItemView(List<InspectItemInfoBean.DataBean.InspectItemBean> list) {
        lay_testitem.removeAllViews();
        for (int j = 0; j < list.size(); j++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_test_item, null);
            TextView txt_itemName = view.findViewById(R.id.txt_itemName);
            CheckBox cb_item = view.findViewById(R.id.cb_item);
            EditText edit_requirement = view.findViewById(R.id.edit_requirement);
            // The requirement field is editable only for ticked items.
            if (list.get(j).isFlag()) {
                edit_requirement.setEnabled(true);
                cb_item.setChecked(true);
            } else {
                edit_requirement.setEnabled(false);
                cb_item.setChecked(false);
            }
            int k = j;
            cb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_item.isChecked()) {
                        cb_item.setChecked(true);
                        list.get(k).setFlag(true);
                        list.get(k).setInspectRequirement(edit_requirement.getText().toString());
                        // The live rows are read before redrawing so requirements typed into other
                        // ticked rows are not lost. Each non-empty one is copied by item name into
                        // list; for example, a typed "B-req" on row "B" survives ticking row "A".
                        List<InspectItemBean.InspectItemJsonBean> jsons = getJsonList();
                        if (jsons!=null&&jsons.size()>0) {
                            for (int j=0;j<jsons.size();j++) {
                                for (int i=0;i<list.size();i++){
                                    if (jsons.get(j).getInspectRequirement()!=null&&!jsons.get(j).getInspectRequirement().equals("")){
                                        if (jsons.get(j).getItemName().equals(list.get(i).getItemName())){
                                            list.get(i).setInspectRequirement(jsons.get(j).getInspectRequirement());
                                        }
                                    }
                                }
                            }
                        }
                        testItemView(list);
                    } else {
                        // Unticking also clears that item's requirement.
                        cb_item.setChecked(false);
                        list.get(k).setFlag(false);
                        list.get(k).setInspectRequirement("");
                        testItemView(list);
                    }
                }
            });
            // Only non-empty requirements are set, so rows for unset items keep the layout's empty
            // field.
            if (list.get(j).getInspectRequirement()!=null&&!list.get(j).getInspectRequirement().equals("")){
                edit_requirement.setText(list.get(j).getInspectRequirement());
            }
            txt_itemName.setText(list.get(j).getItemName());
            lay_testitem.addView(view);
        }
    }

    /**
     * Reads lay_testitem and returns one entry per ticked row with the trimmed name and the
     * requirement text. The item id comes from inspectItemBeans at the same index, so
     * inspectItemBeans must have at least as many entries as there are rows.
     */
    private List<InspectItemBean.InspectItemJsonBean> getJsonList() {
        List<InspectItemBean.InspectItemJsonBean> jsons = new ArrayList<>();
        for (int j = 0; j < lay_testitem.getChildCount(); j++) {
            InspectItemBean.InspectItemJsonBean inspectItemJsonBean = new InspectItemBean.InspectItemJsonBean();
            View lay_item = lay_testitem.getChildAt(j);
            TextView txt_name = lay_item.findViewById(R.id.txt_itemName);
            CheckBox cb_item = lay_item.findViewById(R.id.cb_item);
            EditText edit_requirement = lay_item.findViewById(R.id.edit_requirement);
            String itemName = txt_name.getText().toString().trim();
            if (cb_item.isChecked()) {
                inspectItemJsonBean.setItemName(itemName);
                inspectItemJsonBean.setInspectRequirement(edit_requirement.getText().toString());
                // With an empty inspectItemBeans the entries are returned without ids.
                if (inspectItemBeans!=null&&inspectItemBeans.size()>0) {
                    inspectItemJsonBean.setItemId(inspectItemBeans.get(j).getItemId());
                }
                jsons.add(inspectItemJsonBean);
            }
        }
        return jsons;
    }

    private void itemData() {
        listitem = new ArrayList<>();
        listitem.add(getString(R.string.count));
        listitem.add(getString(R.string.packaging));
        listitem.add(getString(R.string.label));
        listitem.add(getString(R.string.facade));
        listitem.add(getString(R.string.colour));
        listitem.add(getString(R.string.weight));
        listitem.add(getString(R.string.size));
        listitem.add(getString(R.string.function));
        listitem.add(getString(R.string.inspection_of_storage));
        for (int j=0;j<listitem.size();j++){
            InspectItemBean.InspectItemJsonBean inspectItemJsonBean=new InspectItemBean.InspectItemJsonBean();
            inspectItemJsonBean.setItemName(listitem.get(j));
            itemJsonBeanList.add(inspectItemJsonBean);
        }
    }

    /**
     * Fetches the test item catalogue and draws it in lay_testitem. Any item whose name matches an
     * entry in itemJsonBeanList is ticked and gets that entry's requirement; both branches on the
     * saved array do the same merge. For example, a carried-over "Weight" with requirement "R"
     * ticks the catalogue's "Weight" row and fills in "R".
     */
    private void getInspectItem() {
        JRetrofitHelper.queryInspectItems()
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<InspectItemInfoBean>() {
                    @Override
                    public void call(InspectItemInfoBean jsonBean) {
                        if (jsonBean.getError().equals("success")) {
                            // The field receives the catalogue list here so getJsonList can read
                            // item ids by row index for the rows drawn below.
                            inspectItemBeans = jsonBean.getData().getInspectItem();
                            if (inspectFormBean.getInspectItemArray()!=null&&!inspectFormBean.getInspectItemArray().equals("")&&inspectFormBean.getInspectItemArray().size() > 0) {
                                if (itemJsonBeanList!=null&&!itemJsonBeanList.equals("")&&itemJsonBeanList.size()>0){
                                    List<InspectItemInfoBean.DataBean.InspectItemBean> inspectItemBeans = jsonBean.getData().getInspectItem();
                                    for (int j = 0; j < itemJsonBeanList.size(); j++) {
                                        for (int i = 0; i < jsonBean.getData().getInspectItem().size(); i++) {
                                            if (itemJsonBeanList.get(j).getItemName().equals(inspectItemBeans.get(i).getItemName())) {
                                                inspectItemBeans.get(i).setInspectRequirement(itemJsonBeanList.get(j).getInspectRequirement());
                                                inspectItemBeans.get(i).setFlag(true);
                                            }
                                        }
                                    }
                                    testItemView(inspectItemBeans);
                                }else {
                                    testItemView(jsonBean.getData().getInspectItem());
                                }
                            } else {
                                if (itemJsonBeanList!=null&&!itemJsonBeanList.equals("")&&itemJsonBeanList.size()>0) {
                                    List<InspectItemInfoBean.DataBean.InspectItemBean> inspectItemBeans = jsonBean.getData().getInspectItem();
                                    for (int j = 0; j < itemJsonBeanList.size(); j++) {
                                        for (int i = 0; i < jsonBean.getData().getInspectItem().size(); i++) {
                                            if (itemJsonBeanList.get(j).getItemName().equals(inspectItemBeans.get(i).getItemName())) {
                                                inspectItemBeans.get(i).setInspectRequirement(itemJsonBeanList.get(j).getInspectRequirement());
                                                inspectItemBeans.get(i).setFlag(true);
                                            }
                                        }
                                    }
                                    testItemView(inspectItemBeans);
                                } else {
                                    testItemView(jsonBean.getData().getInspectItem());
                                }
                            }
                            // Caches the standards and the whole response through JDBUtils under
                            // two keys.
                            JDBUtils.save("getInspectStandard", jsonBean.getData().getInspectStandard());
                            JDBUtils.save(JDBUtils.getInspectStandard(),jsonBean.getData());
                        } else {
                            // A non-success response draws nothing, leaving lay_testitem as it
                            // was.
                            RequestError.error(InspectApplyThreeActivity.this,jsonBean.getResultCode(),jsonBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RequestError.throwable(InspectApplyThreeActivity.this,throwable);
                    }
                });
    }
    private int size = 0;
    private List<String> listitem = new ArrayList<String>();
    /**
     * Adds one empty custom item row; size only counts the clicks.
     */
    @OnClick(R.id.image_new)
    void addtest() {
        size++;
        addViewItem();
    }
    /**
     * Splits a comma-separated string without trimming. For example, "A, B" gives ["A"," B"], and
     * a string without commas gives a one-element list; callers trim the parts.
     */
    private List<String> getList(String string){
        List<String> list1=new ArrayList<>();
        if (string.indexOf(",")==-1){
            list1.add(string);
        }else {
            String[] string1 = string.split(",");
            for (int j=0;j<string1.length;j++){
                list1.add(string1[j]);
            }
        }
        return list1;
    }
    /**
     * Adds an empty custom row and then rewires every row's remove icon through sortViewItem.
     */
    private void addViewItem() {
        final View view = LayoutInflater.from(this).inflate(R.layout.list_new_item, lay_newtestitem, false);
        lay_newtestitem.addView(view);
        sortViewItem();
    }

    /**
     * Sets each custom row's minus icon to remove that row and run this wiring again for the rows
     * that remain.
     */
    private void sortViewItem() {
        for (int j = 0; j < lay_newtestitem.getChildCount(); j++) {
            final View view = lay_newtestitem.getChildAt(j);
            EditText edit_item = view.findViewById(R.id.edit_itemName);
            EditText edit_requirement = view.findViewById(R.id.edit_requirement);
            ImageView imge_add = view.findViewById(R.id.image_subtract);
            imge_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lay_newtestitem.removeView(view);
                    sortViewItem();
                }
            });
        }
    }

    /**
     * Reads the custom rows and returns those with a non-blank name. The name is trimmed and the
     * requirement kept as typed; for example, three rows where one name is blank give two entries.
     */
    private List<InspectItemBean.InspectItemJsonBean> getDataList() {
        List<String> list = new ArrayList<>();
        List<InspectItemBean.InspectItemJsonBean> beanList = new ArrayList<>();
        for (int j = 0; j < lay_newtestitem.getChildCount(); j++) {
            InspectItemBean.InspectItemJsonBean bean = new InspectItemBean.InspectItemJsonBean();
            View view = lay_newtestitem.getChildAt(j);
            EditText edit_item = view.findViewById(R.id.edit_itemName);
            EditText edit_requirement = view.findViewById(R.id.edit_requirement);
            // The null check skips any child of lay_newtestitem that has no item name field.
            if (edit_item != null) {
                String trim = edit_item.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                } else {
                    bean.setItemName(trim);
                    bean.setInspectRequirement(edit_requirement.getText().toString());
                    beanList.add(bean);
                }
            }
        }
        return beanList;
    }

    /**
     * Back returns the whole edited state to the previous step under the keys it reads, then
     * closes this screen; the toolbar arrow builds the same result.
     */
    @Override
    public void onBackPressed() {
        itemJsonBeanList = getJsonList();
        NewitemJsonBeanList = getDataList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemJsonBeanList",(Serializable) itemJsonBeanList);
        bundle.putSerializable("NewitemJsonBeanList",(Serializable) NewitemJsonBeanList);
        bundle.putSerializable("attchedBeanLists",(Serializable) attchedBeanLists);
        bundle.putSerializable("packingInvoiceArrayBeans",(Serializable) packingInvoiceArrayBeans);
        bundle.putSerializable("testReportBeanList", (Serializable)testReportBeanList);
        bundle.putSerializable("testReportInBeanList",(Serializable) testReportInBeanList);
        // initData runs before the bean is put so the returned bean carries the current remark,
        // AQL fields and services.
        initData();
        Intent intent=new Intent();
        intent.putExtra("inspectFormBean", inspectFormBean);
        intent.putExtra("productInfoBeans", productInfoBeans);
        intent.putParcelableArrayListExtra("selectLists", (ArrayList<? extends Parcelable>) selectLists);
        intent.putExtras(bundle);
        intent.putExtra("productpath",productpath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
