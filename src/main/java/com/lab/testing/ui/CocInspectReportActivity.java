/*
 * Collects the attachments of a certificate application on one screen of a multi-screen form: test
 * reports, packing invoices, IDF files, PC files and SC form files. onCreate reads the shared form
 * bean and every file list from the launching Intent, and initView restores the radio choices and
 * file rows from them. User actions then upload picked files through updateList, cite files of
 * other orders through CiteTestActivity, generate an invoice, or submit the whole form through
 * GentertestReport. All results come back through onActivityResult, keyed by request code. The
 * same state is forwarded to CocOtherActivity and returned to the caller on back, so each screen
 * edits one shared set of objects in turn.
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
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.CertificateCocFormBean;
import com.lab.testing.module.bean.CiteTestBean;
import com.lab.testing.module.bean.CocSubmitBean;
import com.lab.testing.module.bean.InvoicePackBean;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.UploadFileBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.widget.ProgressManager;

import droidninja.filepicker.PickerManager;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/*
 *检测报告
 */
public class CocInspectReportActivity extends JBaseHeaderActivity {
    /**
     * Yes/no choice for the test report. initView checks child 0 when the form says "1" and child
     * 1 otherwise, while selectRadioButton decides by comparing the checked button's text with
     * R.string.have, so the layout's child order and texts must stay consistent.
     */
    @BindView(R.id.radioGroup_report)
    RadioGroup radioGroup_report;
    @BindView(R.id.lay_report_test)
    LinearLayout lay_report_test;
    @BindView(R.id.lay_report_file)
    LinearLayout lay_report_file;
    @BindView(R.id.lay_generate_report)
    LinearLayout lay_generate_report;
    @BindView(R.id.lay_report_update)
    LinearLayout lay_report_update;
    /**
     * Checked state marks batch-upload mode for the test report (TestReportUpType "2"), and
     * txt_add below marks cite mode (type "1"). Both are set as a pair wherever the mode changes.
     */
    @BindView(R.id.txt_update)
    CheckedTextView txt_update;
    @BindView(R.id.txt_add)
    CheckedTextView txt_add;
    /**
     * Yes/no choice for the packing invoice, handled by selectRadioButton with kind 1 and restored
     * by child index like radioGroup_report.
     */
    @BindView(R.id.radio_invoice)
    RadioGroup radio_invoice;
    @BindView(R.id.lay_invoice_file)
    LinearLayout lay_invoice_file;
    /**
     * Generate-invoice area, shown by selectRadioButton when the invoice choice is "no" and hidden
     * when it is "have".
     */
    @BindView(R.id.lay_generate_invoice)
    LinearLayout lay_generate_invoice;
    @BindView(R.id.lay_invoice_update)
    LinearLayout lay_invoice_update;
    @BindView(R.id.txt_genterate_invoice)
    TextView txt_genterate_invoice;
    @BindView(R.id.txt_invoice_update)
    TextView txt_invoice_update;
    /**
     * IDF section container, made visible by initView only when the destination country is exactly
     * "Kenya".
     */
    @BindView(R.id.lay_idf_view)
    LinearLayout lay_idf_view;
    @BindView(R.id.lay_idf_file)
    LinearLayout lay_idf_file;
    @BindView(R.id.txt_idf_update)
    TextView txt_idf_update;
    @BindView(R.id.txt_genterate_report)
    TextView txt_genterate_report;
    @BindView(R.id.radio_true)
    RadioButton radio_true;
    @BindView(R.id.radio_false)
    RadioButton radio_false;
    @BindView(R.id.radio_packtrue)
    RadioButton radio_packtrue;
    @BindView(R.id.radio_packfalse)
    RadioButton radio_packfalse;
    /**
     * Yes/no choice for PC files, handled by selectRadioButton with kind 2. For this kind the
     * method toggles lay_form and lay_pc_file instead of the text and layout arguments.
     */
    @BindView(R.id.radio_pc)
    RadioGroup radio_pc;
    @BindView(R.id.radio_pctrue)
    RadioButton radio_pctrue;
    @BindView(R.id.radio_pcfalse)
    RadioButton radio_pcfalse;
    @BindView(R.id.lay_pc_file)
    LinearLayout lay_pc_file;
    @BindView(R.id.lay_pc_update)
    LinearLayout lay_pc_update;
    /**
     * Checked state marks cite mode for PC files (PcUpType "1"), and txt_pcupdate marks
     * batch-upload mode (PcUpType "2").
     */
    @BindView(R.id.txt_pcadd)
    CheckedTextView txt_pcadd;
    @BindView(R.id.txt_pcupdate)
    CheckedTextView txt_pcupdate;
    /**
     * SC section container, made visible only when the destination is exactly "Nigeria SC".
     * GenterateTest uses the same check to decide whether PC and SC data are sent.
     */
    @BindView(R.id.lay_sc)
    LinearLayout lay_sc;
    /**
     * Holds the SC form upload area. It is shown or hidden with the PC yes/no choice, so SC form
     * files are offered only while PC is "have".
     */
    @BindView(R.id.lay_form)
    LinearLayout lay_form;
    /**
     * Row container for SC form files, rebuilt by SCFormFIleView and emptied by the delete dialog
     * when the last file is removed.
     */
    @BindView(R.id.lay_fm_file)
    LinearLayout lay_fm_file;
    @BindView(R.id.txt_fm_update)
    TextView txt_fm_update;

    /**
     * Product rows of the application. This screen does not edit them, but validates them before
     * generating a report or invoice, serializes them for the server, and passes them through
     * between screens.
     */
    private List<CertificateCocFormBean.DataBean.ProductListBean> productInfoBeans = new ArrayList<>();
    /**
     * Shared form state. Yes/no flags are the strings "1" and "0", upload types are "1" for cite
     * and "2" for batch, and OperateStatus "1", "2" or "4" puts the screen in read-only mode.
     * onCreate replaces this default instance with the one from the Intent.
     */
    private CertificateCocFormBean.DataBean cocFormBean = new CertificateCocFormBean.DataBean();
    /**
     * Batch-uploaded test report files. Upload kind 1 appends to this list and delete flag 0
     * removes from it.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean> testReportBeans = new ArrayList<>();
    /**
     * Test report files cited from other orders. Every non-empty cite result (request 208) clears
     * and rebuilds this list.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean> testReportInArrayBeanList = new ArrayList<>();
    /**
     * Packing invoice files. Both upload kind 2 and generateInvoicePack append here, and delete
     * flag 1 removes from it.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean> packingInvoiceBeans = new ArrayList<>();
    /**
     * IDF files. Upload kind 3 appends and delete flag 2 removes.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean> idfBeanList = new ArrayList<>();
    /**
     * Other attachments, not shown on this screen. They are only carried between screens under the
     * key "otherArrayBeanList".
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeanList = new ArrayList<>();
    /**
     * Holds the last selection returned by CiteTestActivity. The 208 and 301 branches overwrite it
     * before flattening it into cited-file lists.
     */
    private List<CiteTestBean.DataBean> citeDataBean = new ArrayList<>();
    /**
     * Batch-uploaded PC files. Upload kind 4 appends and delete flag 3 removes.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean> pcArray = new ArrayList<>();
    /**
     * SC form files. Upload kind 5 appends and delete flag 4 removes. They are serialized only
     * when PC is "have" for a "Nigeria SC" destination.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean> scFormArrayBeanList = new ArrayList<>();
    /**
     * PC files cited from other orders. Every non-empty cite result (request 301) clears and
     * rebuilds this list.
     */
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean> pcInArrayBeanList = new ArrayList<>();
    private String test = "";
    /**
     * Stamp file source passed to invoice generation and carried between screens under the key
     * "StampFileSrc".
     */
    private String StampFileSrc = "";
    private int iden = 0;


    /**
     * Sets up the header, wires the back icon, loads the shared state from the Intent, then draws
     * it. The order matters because initView reads cocFormBean and the lists straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configures the header: visible title, no title arrow or click handler, opaque status bar
        // and transparent action bar background.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.request_certification));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // Tapping the back icon packs the same extras as onBackPressed and sets RESULT_OK, so the
        // previous screen receives the edited state.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four lists go into a Bundle and the rest go through putExtra. Both routes end up
                // in the same Intent extras, so the receiver reads every value by its key either
                // way.
                Bundle bundle = new Bundle();
                bundle.putSerializable("testReportBeans", (Serializable) testReportBeans);
                bundle.putSerializable("packingInvoiceBeans", (Serializable) packingInvoiceBeans);
                bundle.putSerializable("idfBeanList", (Serializable) idfBeanList);
                bundle.putSerializable("otherArrayBeanList", (Serializable) otherArrayBeanList);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.putExtra("cocFormBean", cocFormBean);
                intent.putExtra("productInfoBeans", (Serializable) productInfoBeans);
                intent.putExtra("pcArray", (Serializable) pcArray);
                intent.putExtra("testReportInArray", (Serializable) testReportInArrayBeanList);
                intent.putExtra("scFormArrayBeanList", (Serializable) scFormArrayBeanList);
                intent.putExtra("pcInArrayBeanList", (Serializable) pcInArrayBeanList);
                intent.putExtra("StampFileSrc", StampFileSrc);
                setResult(RESULT_OK, intent);
                closeKeyboard(CocInspectReportActivity.this);
            }
        });

        // Reads each value by the same key that next() and onBackPressed write, which lets state
        // travel across the screens. A missing extra makes getSerializableExtra return null, and
        // that null replaces the field's empty default.
        cocFormBean = (CertificateCocFormBean.DataBean) getIntent().getSerializableExtra("cocFormBean");
        productInfoBeans = (List<CertificateCocFormBean.DataBean.ProductListBean>) getIntent().getSerializableExtra("productInfoBeans");
        testReportBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean>) getIntent().getSerializableExtra("testReportBeans");
        packingInvoiceBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean>) getIntent().getSerializableExtra("packingInvoiceBeans");
        idfBeanList  = (List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean>) getIntent().getSerializableExtra("idfBeanList");
        otherArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean>) getIntent().getSerializableExtra("otherArrayBeanList");
        pcArray = (List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean>) getIntent().getSerializableExtra("pcArray");
        testReportInArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean>) getIntent().getSerializableExtra("testReportInArray");
        scFormArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean>) getIntent().getSerializableExtra("scFormArrayBeanList");
        pcInArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean>) getIntent().getSerializableExtra("pcInArrayBeanList");
        StampFileSrc = getIntent().getStringExtra("StampFileSrc");
        // initView must run after all fields are filled, because it restores the radio choices and
        // file rows from them.
        initView();

        // Registers the screen so FinishActivityManager.finishAllActivity, called after a
        // successful submission, closes it together with the other screens of the flow.
        FinishActivityManager.getManager().addActivity(this);
    }

    private void initView() {
        // These listeners are attached before the restore code below calls setChecked. Because a
        // RadioGroup reports programmatic checks too, the restore also runs selectRadioButton,
        // which writes the "1" or "0" flag back into cocFormBean and sets the section's
        // visibility.
        radioGroup_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioButton(radioGroup_report, lay_report_file, lay_generate_report, lay_report_update, 0);
            }
        });
        radio_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectRadioButton(radio_invoice, lay_invoice_file, lay_generate_invoice, lay_invoice_update, 1);
            }
        });
        radio_pc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The PC group passes null for the text and layout views, because
                // selectRadioButton's kind 2 branch uses lay_form and lay_pc_file instead.
                selectRadioButton(radio_pc, null, null, lay_pc_update, 2);
            }
        });
        // The SC section shows only for the exact string "Nigeria SC". A null, empty or different
        // destination hides it.
        if (cocFormBean.getCountryOfDestination() != null && !cocFormBean.getCountryOfDestination().equals("")) {
            if (cocFormBean.getCountryOfDestination().equals("Nigeria SC")) {
                lay_sc.setVisibility(View.VISIBLE);
            } else {
                lay_sc.setVisibility(View.GONE);
            }
        } else {
            lay_sc.setVisibility(View.GONE);
        }
        // Restores the test report choice. When the flag is "1", TestReportUpType "2" selects
        // batch mode and any other value, including null, selects cite mode. A flag that is null,
        // empty or anything but "1" takes the "no" branch.
        if (cocFormBean.getIsTestReport() != null && !cocFormBean.getIsTestReport().equals("") && cocFormBean.getIsTestReport().equals("1")) {  //有
            RadioButton radbutton = (RadioButton) radioGroup_report.getChildAt(0);
            radbutton.setChecked(true);
            if (cocFormBean.getTestReportUpType() != null && !cocFormBean.getTestReportUpType().equals("") && cocFormBean.getTestReportUpType().equals("2")) {  //批量上传
                txt_update.setChecked(true);
                txt_add.setChecked(false);
                if (cocFormBean.getFileJson() != null && !cocFormBean.getFileJson().equals("")) {
                    if (cocFormBean.getFileJson().getTestReportArray() != null && !cocFormBean.getFileJson().getTestReportArray().equals("") && cocFormBean.getFileJson().getTestReportArray().size() > 0) {
                        // A non-empty list from the Intent wins over fileJson. For example, if the
                        // Intent carries 2 files and fileJson holds 3, the 2 are shown. When
                        // fileJson supplies the list, the field refers to the same list object, so
                        // later adds and removes change fileJson's list as well.
                        if (testReportBeans == null || testReportBeans.equals("") || testReportBeans.size() <= 0) {
                            testReportBeans = cocFormBean.getFileJson().getTestReportArray();
                        }
                    }
                }
                if (testReportBeans != null && !testReportBeans.equals("") && testReportBeans.size() > 0) {
                    productFIleView(testReportBeans);
                }
            } else {  //引用检测
                txt_update.setChecked(false);
                txt_add.setChecked(true);
                if (cocFormBean.getFileJson() != null && !cocFormBean.getFileJson().equals("")) {
                    if (cocFormBean.getFileJson().getTestReportInArray() != null && !cocFormBean.getFileJson().getTestReportInArray().equals("") && cocFormBean.getFileJson().getTestReportInArray().size() > 0) {
                        if (testReportInArrayBeanList == null || testReportInArrayBeanList.equals("") || testReportInArrayBeanList.size() <= 0) {
                            testReportInArrayBeanList = cocFormBean.getFileJson().getTestReportInArray();
                        }
                    }
                }
                if (testReportInArrayBeanList != null && !testReportInArrayBeanList.equals("") && testReportInArrayBeanList.size() > 0) {
                    TestReportView(testReportInArrayBeanList);
                }
            }
        } else {  //没有
            // Checking the "no" button fires the group listener, which sets IsTestReport to "0". A
            // missing flag therefore becomes an explicit "0" here.
            RadioButton radbutton = (RadioButton) radioGroup_report.getChildAt(1);
            radbutton.setChecked(true);
            lay_report_update.setVisibility(View.GONE);
        }
        // The packing invoice has no upload-type split: uploaded and generated invoices share one
        // list. It is pulled from fileJson only when the Intent list is null or empty.
        if (cocFormBean.getIsPackingInvoice() != null && !cocFormBean.getIsPackingInvoice().equals("") && cocFormBean.getIsPackingInvoice().equals("1")) {  //有
            RadioButton radbutton = (RadioButton) radio_invoice.getChildAt(0);
            radbutton.setChecked(true);
            if (cocFormBean.getFileJson() != null && !cocFormBean.getFileJson().equals("")) {
                if (cocFormBean.getFileJson().getPackingInvoiceArray() != null && !cocFormBean.getFileJson().getPackingInvoiceArray().equals("") && cocFormBean.getFileJson().getPackingInvoiceArray().size() > 0) {
                    if (packingInvoiceBeans == null || packingInvoiceBeans.equals("") || packingInvoiceBeans.size() <= 0) {
                        packingInvoiceBeans = cocFormBean.getFileJson().getPackingInvoiceArray();
                    }
                }
            }
            if (packingInvoiceBeans != null && !packingInvoiceBeans.equals("") && packingInvoiceBeans.size() > 0) {
                InvoiceFIleView(packingInvoiceBeans);
            }
        } else {  //没有
            RadioButton radbutton = (RadioButton) radio_invoice.getChildAt(1);
            radbutton.setChecked(true);
        }
        // IDF files are restored whatever the destination. Only the section's visibility, decided
        // further down, depends on the country.
        if (cocFormBean.getFileJson() != null && !cocFormBean.getFileJson().equals("")) {
            if (cocFormBean.getFileJson().getIdf() != null && !cocFormBean.getFileJson().getIdf().equals("") && cocFormBean.getFileJson().getIdf().size() > 0) {
                if (idfBeanList == null || idfBeanList.equals("") || idfBeanList.size() <= 0) {
                    idfBeanList = cocFormBean.getFileJson().getIdf();
                }
            }
        }
        if (idfBeanList != null && !idfBeanList.equals("") && idfBeanList.size() > 0) {
            IdfFIleView(idfBeanList);
        }
        // Restores the PC choice the same way as the test report: "1" means have, PcUpType "2"
        // means batch and anything else means cite. lay_form is set here directly, in addition to
        // what the listener does.
        if (cocFormBean.getIsPc() != null && !cocFormBean.getIsPc().equals("") && cocFormBean.getIsPc().equals("1")) {  //有
            RadioButton radbutton = (RadioButton) radio_pc.getChildAt(0);
            radbutton.setChecked(true);
            lay_form.setVisibility(View.VISIBLE);
            if (cocFormBean.getPcUpType() != null && !cocFormBean.getPcUpType().equals("") && cocFormBean.getPcUpType().equals("2")) {  //批量上传
                txt_pcupdate.setChecked(true);
                txt_pcadd.setChecked(false);
                if (cocFormBean.getFileJson() != null && !cocFormBean.getFileJson().equals("")) {
                    if (cocFormBean.getFileJson().getPcArray() != null && !cocFormBean.getFileJson().getPcArray().equals("") && cocFormBean.getFileJson().getPcArray().size() > 0) {
                        if (pcArray == null || pcArray.equals("") || pcArray.size() <= 0) {
                            pcArray = cocFormBean.getFileJson().getPcArray();
                        }
                    }
                }
                if (pcArray != null && !pcArray.equals("") && pcArray.size() > 0) {
                    PCFIleView(pcArray);
                }
            } else {  //引用检测
                txt_pcupdate.setChecked(false);
                txt_pcadd.setChecked(true);
                if (cocFormBean.getFileJson() != null && !cocFormBean.getFileJson().equals("")) {
                    if (cocFormBean.getFileJson().getPcInArray() != null && !cocFormBean.getFileJson().getPcInArray().equals("") && cocFormBean.getFileJson().getPcInArray().size() > 0) {
                        if (pcInArrayBeanList == null || pcInArrayBeanList.equals("") || pcInArrayBeanList.size() <= 0) {
                            pcInArrayBeanList = cocFormBean.getFileJson().getPcInArray();
                        }
                    }
                }
                if (pcInArrayBeanList != null && !pcInArrayBeanList.equals("") && pcInArrayBeanList.size() > 0) {
                    PcInView(pcInArrayBeanList);
                }
            }
            // SC form files are read from fileJson only inside the PC "have" branch. With PC "no"
            // they stay as the Intent delivered them and are not drawn.
            if (cocFormBean.getFileJson() != null && !cocFormBean.getFileJson().equals("")) {
                if (cocFormBean.getFileJson().getScFormArray() != null && !cocFormBean.getFileJson().getScFormArray().equals("") && cocFormBean.getFileJson().getScFormArray().size() > 0) {
                    if (scFormArrayBeanList == null || scFormArrayBeanList.equals("") || scFormArrayBeanList.size() <= 0) {
                        scFormArrayBeanList = cocFormBean.getFileJson().getScFormArray();
                    }
                }
            }
            if (scFormArrayBeanList != null && !scFormArrayBeanList.equals("") && scFormArrayBeanList.size() > 0) {
                SCFormFIleView(scFormArrayBeanList);
            }
        } else {  //没有
            lay_form.setVisibility(View.GONE);
        }

        // Like the SC check above, the IDF section needs an exact match, here "Kenya". Null or
        // empty hides it.
        if (cocFormBean.getCountryOfDestination() != null && !cocFormBean.getCountryOfDestination().equals("")) {
            if (cocFormBean.getCountryOfDestination().equals("Kenya")) {
                lay_idf_view.setVisibility(View.VISIBLE);
            } else {
                lay_idf_view.setVisibility(View.GONE);
            }
        } else {
            lay_idf_view.setVisibility(View.GONE);
        }

        // Read-only mode applies when OperateStatus is "1", "2" or "4", or when the static
        // OrderDetailActivity.isRead is set. It runs after the restore, so the programmatic checks
        // above still took effect before the controls were locked.
        if (cocFormBean.getOperateStatus() != null && (cocFormBean.getOperateStatus().equals("1") || cocFormBean.getOperateStatus().equals("2") || cocFormBean.getOperateStatus().equals("4")) || OrderDetailActivity.isRead) {
            radioGroup_report.setClickable(false);
            radio_true.setClickable(false);
            radio_false.setClickable(false);
            txt_genterate_report.setEnabled(false);
            txt_add.setEnabled(false);
            txt_update.setEnabled(false);
            radio_invoice.setClickable(false);
            radio_packtrue.setClickable(false);
            radio_packfalse.setClickable(false);
            txt_invoice_update.setEnabled(false);
            txt_genterate_invoice.setEnabled(false);
            txt_idf_update.setEnabled(false);
            radio_pc.setClickable(false);
            radio_pctrue.setClickable(false);
            radio_pcfalse.setClickable(false);
            txt_pcadd.setEnabled(false);
            txt_pcupdate.setEnabled(false);
            txt_fm_update.setEnabled(false);
        }
    }

    /**
     * Turns null or empty test-report and packing-invoice flags into "0", so the forwarded or
     * serialized form carries an explicit "no".
     */
    private void initData() {
        if(cocFormBean.getIsTestReport() == null || cocFormBean.getIsTestReport().equals("")){
            cocFormBean.setIsTestReport("0");
        }
        if(cocFormBean.getIsPackingInvoice() == null || cocFormBean.getIsPackingInvoice().equals("")){
            cocFormBean.setIsPackingInvoice("0");
        }
    }

    /**
     * Forwards the whole state to CocOtherActivity with request code 200. onActivityResult's 200
     * branch reads the returned values back under the same keys.
     */
    @OnClick(2131296394)
    void next() {
        initData();
        Intent intent = new Intent(CocInspectReportActivity.this, CocOtherActivity.class);
        intent.putExtra("cocFormBean", cocFormBean);
        intent.putExtra("productInfoBeans", (Serializable) productInfoBeans);
        intent.putExtra("testReportBeans", (Serializable) testReportBeans);
        intent.putExtra("packingInvoiceBeans", (Serializable) packingInvoiceBeans);
        intent.putExtra("idfBeanList", (Serializable) idfBeanList);
        intent.putExtra("otherArrayBeanList", (Serializable) otherArrayBeanList);
        intent.putExtra("testReportInArray", (Serializable) testReportInArrayBeanList);
        intent.putExtra("pcArray", (Serializable) pcArray);
        intent.putExtra("scFormArrayBeanList", (Serializable) scFormArrayBeanList);
        intent.putExtra("pcInArrayBeanList", (Serializable) pcInArrayBeanList);
        intent.putExtra("StampFileSrc", StampFileSrc);
        startActivityForResult(intent, 200);
    }

    /**
     * Opens the citation picker with flag 0 for test reports. Its selection returns under request
     * code 208.
     */
    @OnClick(R.id.txt_add)
    void add() {
        Intent intent = new Intent(CocInspectReportActivity.this, CiteTestActivity.class);
        intent.putExtra("flag", 0);
        startActivityForResult(intent, 208);
    }

    /**
     * Opens the citation picker with flag 1 for PC files. Its selection returns under request code
     * 301.
     */
    @OnClick(R.id.txt_pcadd)
    void pcadd() {
        Intent intent = new Intent(CocInspectReportActivity.this, CiteTestActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 301);
    }

    /**
     * Sets the picker's provider authority from the package name before each launch. The files
     * picked return under request code 137, which onActivityResult uploads as kind 1.
     */
    @OnClick({R.id.txt_update})
    void reportupdate() {
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 137, 1);
    }

    /**
     * Validates the form and submits it with OperateStatus "1". It returns without any message
     * when the test report flag is "1", so it proceeds only when the flag is null, empty or
     * another value. The required fields are checked in a fixed order, and the first missing one
     * shows its dialog and stops the method.
     */
    @OnClick({R.id.txt_genterate_report})
    void GenterateTest() {
        if (cocFormBean.getIsTestReport() != null && !cocFormBean.getIsTestReport().equals("")) {
            if (cocFormBean.getIsTestReport().equals("1")) {
                return;
            }
        }
        if (cocFormBean.getCompanyName() == null || cocFormBean.getCompanyName().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_companyname));
            return;
        }
        if (cocFormBean.getCompanyAddress() == null || cocFormBean.getCompanyAddress().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_company_address));
            return;
        }
        if (cocFormBean.getCompanyContact() == null || cocFormBean.getCompanyContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_contact));
            return;
        }
        if (cocFormBean.getCompanyTel() == null || cocFormBean.getCompanyTel().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_tel));
            return;
        }
        if (cocFormBean.getCompanyEmail() == null || cocFormBean.getCompanyEmail().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_exmail));
            return;
        }
        if (cocFormBean.getImporterName() == null || cocFormBean.getImporterName().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_companyname));
            return;
        }
        if (cocFormBean.getImporterAddress() == null || cocFormBean.getImporterAddress().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_company_address));
            return;
        }
        if (cocFormBean.getImporterContact() == null || cocFormBean.getImporterContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_contact));
            return;
        }
        // Payment fields are required only when IsPayment is "1". Otherwise the checks go straight
        // on to the inspection fields.
        if (cocFormBean.getIsPayment().equals("1")) { //true
            if (cocFormBean.getPaymentCompanyName() == null || cocFormBean.getPaymentCompanyName().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_companyname));
                return;
            }
            if (cocFormBean.getPaymentTaxpayerNo() == null || cocFormBean.getPaymentTaxpayerNo().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_taxpaye));
                return;
            }
            if (cocFormBean.getPaymentAddress() == null || cocFormBean.getPaymentAddress().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_address));
                return;
            }
            if (cocFormBean.getPaymentTel() == null || cocFormBean.getPaymentTel().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_tel));
                return;
            }
            if (cocFormBean.getPaymentOpenBank() == null || cocFormBean.getPaymentOpenBank().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_bank));
                return;
            }
            if (cocFormBean.getPaymentBankAccount() == null || cocFormBean.getPaymentBankAccount().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_accountnum));
                return;
            }
            if (cocFormBean.getPaymentInvoiceSent() == null || cocFormBean.getPaymentInvoiceSent().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_Invoiceto));
                return;
            }
        }
        if (cocFormBean.getInspectDate() == null || cocFormBean.getInspectDate().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.select_inspect_date));
            return;
        }
        if (cocFormBean.getInspectPlace() == null || cocFormBean.getInspectPlace().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.select_inspect_place));
            return;
        }
        if (cocFormBean.getSiteContact() == null || cocFormBean.getSiteContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_site_contact));
            return;
        }
        if (cocFormBean.getSiteTel() == null || cocFormBean.getSiteTel().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_site_tel));
            return;
        }
        // At least one product row is required here, but its fields are not checked individually,
        // unlike genterateInvoice.
        if (productInfoBeans == null || productInfoBeans.equals("") || productInfoBeans.size() <= 0) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.add_prodect_info));
            return;
        }
        // Flags are defaulted before serializing, so the JSON carries "0" rather than null for the
        // test report and packing invoice flags.
        initData();
        Gson gson = new Gson();
        // The status is set before toJson so the submitted form carries "1". The file views drawn
        // afterwards then disable their delete buttons, because "1" counts as locked.
        cocFormBean.setOperateStatus("1");
        cocFormBean.setOperateNum(cocFormBean.getOperateNum());
        String cocjson = gson.toJson(cocFormBean);
        String productjson = gson.toJson(productInfoBeans);
        // Gson never returns an empty string, so the packing and IDF parts are included in every
        // submission. An empty list is sent as [].
        String packingjson = gson.toJson(packingInvoiceBeans);
        String pcjson = "";
        String pcinjson = "";
        String scjson = "";
        String idfjson = gson.toJson(idfBeanList);
        // PC data goes out only for "Nigeria SC" with PC "1". For example, with PcUpType "2"
        // pcjson comes from pcArray and pcinjson stays empty. With PcUpType null neither PC part
        // is sent, but scjson is still filled.
        if (cocFormBean.getCountryOfDestination() != null && !cocFormBean.getCountryOfDestination().equals("") && cocFormBean.getCountryOfDestination().equals("Nigeria SC")) {
            if (cocFormBean.getIsPc() != null && !cocFormBean.getIsPc().equals("") && cocFormBean.getIsPc().equals("1")) {
                if (cocFormBean.getPcUpType() != null && !cocFormBean.getPcUpType().equals("") && cocFormBean.getPcUpType().equals("2")) {
                    pcjson = gson.toJson(pcArray);
                } else if (cocFormBean.getPcUpType() != null && !cocFormBean.getPcUpType().equals("") && cocFormBean.getPcUpType().equals("1")) {
                    pcinjson = gson.toJson(pcInArrayBeanList);
                }
                scjson = gson.toJson(scFormArrayBeanList);
            } else {
                pcjson = "";
                pcinjson = "";
                scjson = "";
            }
        } else {
            // For other destinations the PC flags on the in-memory bean are cleared, and the three
            // PC and SC strings stay empty, so GentertestReport leaves those parts out.
            cocFormBean.setIsPc("");
            cocFormBean.setPcUpType("");
            pcjson = "";
            pcinjson = "";
            scjson = "";
        }
        GentertestReport(cocjson, productjson, packingjson, pcjson,pcinjson,scjson,idfjson);
    }

    /**
     * The invoices picked return under request code 205 and are uploaded as kind 2.
     */
    @OnClick({R.id.txt_invoice_update})
    void invoiceupdate() {
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 205, 1);
    }

    /**
     * Validates the form for invoice generation. The company, importer, payment and inspection
     * checks match GenterateTest, without the early return on the test report flag, and every
     * product row is checked field by field.
     */
    @OnClick({R.id.txt_genterate_invoice})
    void genterateInvoice() {
        if (cocFormBean.getCompanyName() == null || cocFormBean.getCompanyName().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_companyname));
            return;
        }
        if (cocFormBean.getCompanyAddress() == null || cocFormBean.getCompanyAddress().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_company_address));
            return;
        }
        if (cocFormBean.getCompanyContact() == null || cocFormBean.getCompanyContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_contact));
            return;
        }
        if (cocFormBean.getCompanyTel() == null || cocFormBean.getCompanyTel().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_tel));
            return;
        }
        if (cocFormBean.getCompanyEmail() == null || cocFormBean.getCompanyEmail().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_apply_exmail));
            return;
        }
        if (cocFormBean.getImporterName() == null || cocFormBean.getImporterName().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_companyname));
            return;
        }
        if (cocFormBean.getImporterAddress() == null || cocFormBean.getImporterAddress().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_company_address));
            return;
        }
        if (cocFormBean.getImporterContact() == null || cocFormBean.getImporterContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_importer_contact));
            return;
        }
        if (cocFormBean.getIsPayment().equals("1")) { //true
            if (cocFormBean.getPaymentCompanyName() == null || cocFormBean.getPaymentCompanyName().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_companyname));
                return;
            }
            if (cocFormBean.getPaymentTaxpayerNo() == null || cocFormBean.getPaymentTaxpayerNo().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_taxpaye));
                return;
            }
            if (cocFormBean.getPaymentAddress() == null || cocFormBean.getPaymentAddress().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_address));
                return;
            }
            if (cocFormBean.getPaymentTel() == null || cocFormBean.getPaymentTel().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_tel));
                return;
            }
            if (cocFormBean.getPaymentOpenBank() == null || cocFormBean.getPaymentOpenBank().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_bank));
                return;
            }
            if (cocFormBean.getPaymentBankAccount() == null || cocFormBean.getPaymentBankAccount().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_accountnum));
                return;
            }
            if (cocFormBean.getPaymentInvoiceSent() == null || cocFormBean.getPaymentInvoiceSent().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_drawer_Invoiceto));
                return;
            }
        }
        if (cocFormBean.getInspectDate() == null || cocFormBean.getInspectDate().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.select_inspect_date));
            return;
        }
        if (cocFormBean.getInspectPlace() == null || cocFormBean.getInspectPlace().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.select_inspect_place));
            return;
        }
        if (cocFormBean.getSiteContact() == null || cocFormBean.getSiteContact().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_site_contact));
            return;
        }
        if (cocFormBean.getSiteTel() == null || cocFormBean.getSiteTel().equals("")) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.enter_site_tel));
            return;
        }
        if (productInfoBeans == null || productInfoBeans.equals("") || productInfoBeans.size() <= 0) {
            RadioDialog.getInstance().showMustDialog(this, getString(R.string.add_prodect_info));
            return;
        }
        // Walks the products in order and stops at the first missing field. For example, if
        // product 0 is complete and product 1 has no brand, the pro_brand dialog appears and
        // nothing is sent.
        for (int i = 0; i < productInfoBeans.size(); i++) {
            if (productInfoBeans.get(i).getHsCode() == null || productInfoBeans.get(i).getHsCode().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_hscode));
                return;
            }
            if (productInfoBeans.get(i).getProductName() == null || productInfoBeans.get(i).getProductName().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_name));
                return;
            }
            if (productInfoBeans.get(i).getQuantity() == null || productInfoBeans.get(i).getQuantity().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_quantity));
                return;
            }
            if (productInfoBeans.get(i).getUnitPrice() == null || productInfoBeans.get(i).getUnitPrice().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_price));
                return;
            }
            if (productInfoBeans.get(i).getModel() == null || productInfoBeans.get(i).getModel().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_model));
                return;
            }
            if (productInfoBeans.get(i).getBrand() == null || productInfoBeans.get(i).getBrand().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_brand));
                return;
            }
            if (productInfoBeans.get(i).getManufacturer() == null || productInfoBeans.get(i).getManufacturer().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_manufacturer));
                return;
            }
            if (productInfoBeans.get(i).getLicenseNo() == null || productInfoBeans.get(i).getLicenseNo().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_no));
                return;
            }
            if (productInfoBeans.get(i).getStandardReference() == null || productInfoBeans.get(i).getStandardReference().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.pro_standard));
                return;
            }
            if (productInfoBeans.get(i).getPackages() == null || productInfoBeans.get(i).getPackages().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.product_packs));
                return;
            }
            if (productInfoBeans.get(i).getMeas() == null || productInfoBeans.get(i).getMeas().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.product_meas));
                return;
            }
            if (productInfoBeans.get(i).getNetWeight() == null || productInfoBeans.get(i).getNetWeight().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.product_netWeight));
                return;
            }
            if (productInfoBeans.get(i).getGrossWeight() == null || productInfoBeans.get(i).getGrossWeight().equals("")) {
                RadioDialog.getInstance().showMustDialog(this, getString(R.string.product_grossWeight));
                return;
            }
        }
        // Passes form JSON, product JSON and the stamp source, in that order, as
        // generateInvoicePack's three parameters.
        Gson gson = new Gson();
        String cocjson = gson.toJson(cocFormBean);
        String productjson = gson.toJson(productInfoBeans);
        generateInvoicePack(cocjson, productjson, StampFileSrc);
    }

    /**
     * The IDF files picked return under request code 206 and are uploaded as kind 3.
     */
    @OnClick({R.id.txt_idf_update})
    void idfupdate() {
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 206, 1);
    }

    /**
     * The PC files picked return under request code 209 and are uploaded as kind 4.
     */
    @OnClick({R.id.txt_pcupdate})
    void pcupdate() {
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 209, 1);
    }

    /**
     * The SC form files picked return under request code 300 and are uploaded as kind 5.
     */
    @OnClick({R.id.txt_fm_update})
    void fmupdate() {
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 300, 1);
    }

    /**
     * Uploads local files for one section, chosen by kind from 1 to 5. On success it appends each
     * returned file to that section's list and redraws it. Kinds 1 and 4 also switch their section
     * into batch mode. A progress dialog stays open until the response or the error arrives.
     */
    private void updateList(List<String> lists, int i) {
        ProgressManager.showProgress(this, getString(R.string.updateing));
        List<MultipartBody.Part> parts = new ArrayList<>();
        HashMap<String, RequestBody> params = new HashMap<>();
        // otherId links the upload to an existing form and is sent only when the form already has
        // an id.
        if (cocFormBean.getCertificateFormId() != null && !cocFormBean.getCertificateFormId().equals("")) {
            params.put("otherId", MultipartBody.create(MediaType.parse("multipart/form-data"), cocFormBean.getCertificateFormId()));
        }
        // Maps kind to server folder: 1 test report, 2 packing invoice, 3 IDF, 4 PC, 5 SC form.
        params.put("subFilePath", i == 1 ? MultipartBody.create(MediaType.parse("multipart/form-data"), "/certificate/testReport") : i == 2 ? MultipartBody.create(MediaType.parse("multipart/form-data"), "/certificate/packingInvoice") : i == 3 ? MultipartBody.create(MediaType.parse("multipart/form-data"), "/certificate/idf") : i == 4 ? MultipartBody.create(MediaType.parse("multipart/form-data"), "/certificate/pc") : i == 5 ? MultipartBody.create(MediaType.parse("multipart/form-data"), "/certificate/form.m") : null);
        // Converts the paths to an array for files2Parts. Every file becomes a part under the
        // shared field name "files".
        String[] arr = lists.toArray(new String[lists.size()]);
        parts = files2Parts("files", arr, MediaType.parse("multipart/form-data"));
        JRetrofitHelper.updateList(params, files2Parts("files", arr, MediaType.parse("multipart/form-data")))
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean uploadFileBean) {
                        ProgressManager.closeProgress();
                        // A response counts as successful only when its error field equals
                        // "success". Any other value goes to the result-code branch.
                        if (uploadFileBean.getError().equals("success")) {
                            Gson gson = new Gson();
                            // A null or empty file array adds nothing and redraws nothing, though
                            // the progress dialog has already been closed.
                            if (uploadFileBean.getData().getFileArray() != null && uploadFileBean.getData().getFileArray().size() > 0) {
                                if (i == 1) {
                                    // Each returned entry becomes a new bean with its name, url
                                    // and fileId. New entries are appended after the existing
                                    // ones, so earlier uploads stay in the list.
                                    for (int a = 0; a < uploadFileBean.getData().getFileArray().size(); a++) {
                                        CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean testBean = new CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean();
                                        testBean.setName(FilePreviewUtils.getFileName(uploadFileBean.getData().getFileArray().get(a).getName()));
                                        testBean.setUrl(uploadFileBean.getData().getFileArray().get(a).getUrl());
                                        testBean.setFileId(uploadFileBean.getData().getFileArray().get(a).getFileId());
                                        testReportBeans.add(testBean);
                                    }
                                    productFIleView(testReportBeans);
                                    // A test report upload switches the section to batch mode.
                                    // productFIleView has just hidden the cited area, and the
                                    // cited list itself is kept.
                                    cocFormBean.setTestReportUpType("2");
                                    txt_update.setChecked(true);
                                    txt_add.setChecked(false);
                                } else if (i == 2) {
                                    for (int a = 0; a < uploadFileBean.getData().getFileArray().size(); a++) {
                                        CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean invoiceBean = new CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean();
                                        invoiceBean.setName(FilePreviewUtils.getFileName(uploadFileBean.getData().getFileArray().get(a).getName()));
                                        invoiceBean.setUrl(uploadFileBean.getData().getFileArray().get(a).getUrl());
                                        invoiceBean.setFileId(uploadFileBean.getData().getFileArray().get(a).getFileId());
                                        packingInvoiceBeans.add(invoiceBean);
                                    }
                                    // Invoice uploads do not touch the yes/no flag, unlike
                                    // generateInvoicePack.
                                    InvoiceFIleView(packingInvoiceBeans);
                                } else if (i == 3) {
                                    for (int a = 0; a < uploadFileBean.getData().getFileArray().size(); a++) {
                                        CertificateCocFormBean.DataBean.FileJsonBean.IDFBean testBean = new CertificateCocFormBean.DataBean.FileJsonBean.IDFBean();
                                        testBean.setName(FilePreviewUtils.getFileName(uploadFileBean.getData().getFileArray().get(a).getName()));
                                        testBean.setUrl(uploadFileBean.getData().getFileArray().get(a).getUrl());
                                        testBean.setFileId(uploadFileBean.getData().getFileArray().get(a).getFileId());
                                        idfBeanList.add(testBean);
                                    }
                                    IdfFIleView(idfBeanList);
                                } else if (i == 4) {
                                    for (int a = 0; a < uploadFileBean.getData().getFileArray().size(); a++) {
                                        CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean arrayBean = new CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean();
                                        arrayBean.setName(FilePreviewUtils.getFileName(uploadFileBean.getData().getFileArray().get(a).getName()));
                                        arrayBean.setUrl(uploadFileBean.getData().getFileArray().get(a).getUrl());
                                        arrayBean.setFileId(uploadFileBean.getData().getFileArray().get(a).getFileId());
                                        pcArray.add(arrayBean);
                                    }
                                    // A PC upload switches to batch mode, as test reports do,
                                    // before the batch rows are redrawn into the container that
                                    // PcInView also uses.
                                    cocFormBean.setPcUpType("2");
                                    txt_pcupdate.setChecked(true);
                                    txt_pcadd.setChecked(false);
                                    PCFIleView(pcArray);
                                } else if (i == 5) {
                                    for (int a = 0; a < uploadFileBean.getData().getFileArray().size(); a++) {
                                        CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean arrayBean = new CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean();
                                        arrayBean.setName(FilePreviewUtils.getFileName(uploadFileBean.getData().getFileArray().get(a).getName()));
                                        arrayBean.setUrl(uploadFileBean.getData().getFileArray().get(a).getUrl());
                                        arrayBean.setFileId(uploadFileBean.getData().getFileArray().get(a).getFileId());
                                        scFormArrayBeanList.add(arrayBean);
                                    }
                                    SCFormFIleView(scFormArrayBeanList);
                                }
                            }

                        } else {
                            // Result code 101004 shows an error dialog whose confirm opens
                            // LoginActivity, clears JDBUtils data and shared preferences,
                            // disconnects RongIM and finishes. Code 101003 does the same at once
                            // without a dialog. Any other code shows the server message, and every
                            // code is logged.
                            if (uploadFileBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(CocInspectReportActivity.this, uploadFileBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (uploadFileBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(uploadFileBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + uploadFileBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport failure closes the progress and shows network_failed, as
                        // invoice generation and form submission do. The delete request only logs.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });


    }

    /**
     * 图片批量转换parts
     *
     * @param parmsName 参数名
     * @param files     文件
     * @param mediaType 媒体格式
     * @return list of part
     */
    public static List<MultipartBody.Part> files2Parts(String parmsName, String[] files, MediaType mediaType) {
        // The list is presized to the file count. For example, ["/a/r.pdf", "/b/s.doc"] gives two
        // parts, both named parmsName, with filenames r.pdf and s.doc. An empty array gives an
        // empty list. Each body is backed by the File itself rather than by bytes read here.
        List<MultipartBody.Part> parts = new ArrayList<>(files.length);
        for (String file : files) {
            File file1 = new File(file);
            RequestBody requestBody = RequestBody.create(mediaType, file1);
            MultipartBody.Part part = MultipartBody.Part.createFormData(parmsName, file1.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Dispatches on request code. Only the presence of data is checked, not resultCode, so any
     * return that carries an Intent is processed. The picker codes 137, 205, 206, 209 and 300
     * upload as kinds 1 to 5, 200 reloads state, and 208 and 301 rebuild cited lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (data == null) {
                return;
            }
        } else if (requestCode == 137 && data != null) {
            // The picker returns MediaBean parcelables under "data", and only their paths are
            // passed on to the upload.
            List<MediaBean> list = data.getParcelableArrayListExtra("data");
            List<String> spath = new ArrayList<>();
            spath.clear();
            for (int i = 0; i < list.size(); i++) {
                spath.add(list.get(i).getPath());
            }
            updateList(spath, 1);
        } else if (requestCode == 205 && data != null) {
            List<MediaBean> list = data.getParcelableArrayListExtra("data");
            List<String> spath = new ArrayList<>();
            spath.clear();
            for (int i = 0; i < list.size(); i++) {
                spath.add(list.get(i).getPath());
            }
            updateList(spath, 2);
        } else if (requestCode == 206 && data != null) {
            List<MediaBean> list = data.getParcelableArrayListExtra("data");
            List<String> spath = new ArrayList<>();
            spath.clear();
            for (int i = 0; i < list.size(); i++) {
                spath.add(list.get(i).getPath());
            }
            updateList(spath, 3);
        } else if (requestCode == 200 && data != null) {
            // Replaces every field with what CocOtherActivity returned under the same keys, so
            // edits made on that screen carry back here.
            cocFormBean = (CertificateCocFormBean.DataBean) data.getSerializableExtra("cocFormBean");
            productInfoBeans = (List<CertificateCocFormBean.DataBean.ProductListBean>) data.getSerializableExtra("productInfoBeans");
            testReportBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean>) data.getSerializableExtra("testReportBeans");
            packingInvoiceBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean>) data.getSerializableExtra("packingInvoiceBeans");
            idfBeanList  = (List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean>) data.getSerializableExtra("idfBeanList");
            otherArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean>) data.getSerializableExtra("otherArrayBeanList");
            pcArray = (List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean>) data.getSerializableExtra("pcArray");
            testReportInArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean>) data.getSerializableExtra("testReportInArray");
            scFormArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean>) data.getSerializableExtra("scFormArrayBeanList");
            pcInArrayBeanList = (List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean>) data.getSerializableExtra("pcInArrayBeanList");
            StampFileSrc = data.getStringExtra("StampFileSrc");
        } else if (requestCode == 208 && data != null) {
            // Only a non-empty selection changes anything. A null or empty result leaves the cited
            // list and the mode as they were.
            citeDataBean = (List<CiteTestBean.DataBean>) data.getSerializableExtra("citeDataBean");
            if (citeDataBean != null && !citeDataBean.equals("") && citeDataBean.size() > 0) {
                lay_report_test.setVisibility(View.VISIBLE);
                lay_report_file.setVisibility(View.GONE);
                cocFormBean.setTestReportUpType("1");
                txt_update.setChecked(false);
                txt_add.setChecked(true);
                // The cited list is emptied in place and rebuilt, so the new selection replaces
                // the old one instead of adding to it. Because it is the same list object, a list
                // taken from fileJson is emptied too.
                testReportInArrayBeanList.clear();
                // Flattens every file of every cited order, tagging each file with its order id.
                // For example, order A with 2 files and order B with none give 2 entries, both
                // carrying A's orderId.
                for (int i = 0; i < citeDataBean.size(); i++) {
                    if (citeDataBean.get(i).getFileArray() != null && !citeDataBean.get(i).getFileArray().equals("") && citeDataBean.get(i).getFileArray().size() > 0) {
                        for (int j = 0; j < citeDataBean.get(i).getFileArray().size(); j++) {
                            CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean reportInArrayBean = new CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean();
                            reportInArrayBean.setUrl(citeDataBean.get(i).getFileArray().get(j).getUrl());
                            reportInArrayBean.setName(citeDataBean.get(i).getFileArray().get(j).getName());
                            reportInArrayBean.setOrderId(citeDataBean.get(i).getOrderId());
                            testReportInArrayBeanList.add(reportInArrayBean);
                        }
                    }
                }
                TestReportView(testReportInArrayBeanList);
            }
        } else if (requestCode == 301 && data != null) {
            // Same flattening as 208, but into the PC cited list, with PcUpType set to "1".
            citeDataBean = (List<CiteTestBean.DataBean>) data.getSerializableExtra("citeDataBean");
            if (citeDataBean != null && !citeDataBean.equals("") && citeDataBean.size() > 0) {
                lay_pc_file.setVisibility(View.VISIBLE);
                cocFormBean.setPcUpType("1");
                txt_pcadd.setChecked(true);
                txt_pcupdate.setChecked(false);
                pcInArrayBeanList.clear();
                for (int i = 0; i < citeDataBean.size(); i++) {
                    if (citeDataBean.get(i).getFileArray() != null && !citeDataBean.get(i).getFileArray().equals("") && citeDataBean.get(i).getFileArray().size() > 0) {
                        for (int j = 0; j < citeDataBean.get(i).getFileArray().size(); j++) {
                            CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean reportInArrayBean = new CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean();
                            reportInArrayBean.setUrl(citeDataBean.get(i).getFileArray().get(j).getUrl());
                            reportInArrayBean.setName(citeDataBean.get(i).getFileArray().get(j).getName());
                            reportInArrayBean.setOrderId(citeDataBean.get(i).getOrderId());
                            pcInArrayBeanList.add(reportInArrayBean);
                        }
                    }
                }
                PcInView(pcInArrayBeanList);
            }
        } else if (requestCode == 209 && data != null) {
            List<MediaBean> list = data.getParcelableArrayListExtra("data");
            List<String> spath = new ArrayList<>();
            spath.clear();
            for (int i = 0; i < list.size(); i++) {
                spath.add(list.get(i).getPath());
            }
            updateList(spath, 4);
        } else if (requestCode == 300 && data != null) {
            List<MediaBean> list = data.getParcelableArrayListExtra("data");
            List<String> spath = new ArrayList<>();
            spath.clear();
            for (int i = 0; i < list.size(); i++) {
                spath.add(list.get(i).getPath());
            }
            updateList(spath, 5);
        }
    }

    /**
     * Rebuilds the test-report row container with one name-only row per cited file, with no delete
     * action. productFIleView draws into the same container, so the last of the two to run decides
     * what is shown.
     */
    private void TestReportView(List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean> testInArrayBeanList) {
        lay_report_file.setVisibility(View.VISIBLE);
        lay_report_file.removeAllViews();
        for (int i = 0; i < testInArrayBeanList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.lsit_coc_test, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_name.setText(testInArrayBeanList.get(i).getName());
            lay_report_file.addView(view);
        }
    }

    private void InvoicePackView(InvoicePackBean.DataBean beans) {
        lay_invoice_file.setVisibility(View.VISIBLE);
        lay_invoice_file.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.lsit_coc_test, null);
        TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_name.setText(beans.getName());
        lay_invoice_file.addView(view);
    }

    /**
     * Rebuilds the PC row container with name-only rows for cited files. It shares the container
     * with PCFIleView, so the last call wins.
     */
    private void PcInView(List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean> pcInArrayBeanList) {
        lay_pc_file.setVisibility(View.VISIBLE);
        lay_pc_file.removeAllViews();
        for (int i = 0; i < pcInArrayBeanList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.lsit_coc_test, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_name.setText(pcInArrayBeanList.get(i).getName());
            lay_pc_file.addView(view);
        }
    }

    /**
     * 显示文件列表
     */
    private void productFIleView(final List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean> selectList) {
        // Hides the cited-report area and redraws the batch list from scratch, so calling it again
        // after a change never duplicates rows.
        lay_report_test.setVisibility(View.GONE);
        lay_report_file.setVisibility(View.VISIBLE);
        lay_report_file.removeAllViews();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < selectList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            txt_date.setVisibility(View.GONE);
            txt_size.setVisibility(View.GONE);
            TextView delete = (TextView) view.findViewById(R.id.txt_delete);
            if (cocFormBean.getOperateStatus() != null && !cocFormBean.getOperateStatus().equals("")) {
                // Because && binds tighter than ||, this reads as (not null and "1") or "2" or
                // "4", and the outer check has already excluded null. Delete stays enabled for any
                // other status, such as "0" or "3".
                if (cocFormBean.getOperateStatus() != null && cocFormBean.getOperateStatus().equals("1") || cocFormBean.getOperateStatus().equals("2") || cocFormBean.getOperateStatus().equals("4")) {
                    delete.setEnabled(false);
                } else {
                    delete.setEnabled(true);
                }
            } else {
                delete.setEnabled(true);
            }
            delete.setVisibility(View.VISIBLE);
            // Each row captures its own index. Every removal redraws the whole list, so the
            // indexes stay aligned with the list.
            int postion = i;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 0 tells showConfirmDialog to remove from testReportBeans. The delete
                    // flags run 0 to 4, one below the upload kinds of the same sections.
                    showConfirmDialog(getString(R.string.delete_file), selectList.get(postion).getFileId(), postion, 0);
                }
            });
            ImageView imageView = (ImageView) view.findViewById(R.id.image_type);
            // The row icon is chosen from the file's url, and the name is shown as stored.
            imageView.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(i).getUrl()));
            txt_name.setText(selectList.get(i).getName());
            lay_report_file.addView(view);
        }
    }

    /**
     * 显示文件列表
     */
    private void InvoiceFIleView(final List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean> selectList) {
        // Same row pattern as productFIleView for packing invoices. Deletes use flag 1. No cited
        // area needs hiding here.
        lay_invoice_file.setVisibility(View.VISIBLE);
        lay_invoice_file.removeAllViews();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < selectList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            txt_date.setVisibility(View.GONE);
            txt_size.setVisibility(View.GONE);
            TextView delete = (TextView) view.findViewById(R.id.txt_delete);
            if (cocFormBean.getOperateStatus() != null && !cocFormBean.getOperateStatus().equals("")) {
                if (cocFormBean.getOperateStatus() != null && cocFormBean.getOperateStatus().equals("1") || cocFormBean.getOperateStatus().equals("2") || cocFormBean.getOperateStatus().equals("4")) {
                    delete.setEnabled(false);
                } else {
                    delete.setEnabled(true);
                }
            } else {
                delete.setEnabled(true);
            }
            delete.setVisibility(View.VISIBLE);
            int postion = i;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 1 removes from packingInvoiceBeans, whether the entry came from an
                    // upload or from invoice generation.
                    showConfirmDialog(getString(R.string.delete_file), selectList.get(postion).getFileId(), postion, 1);
                }
            });
            ImageView imageView = (ImageView) view.findViewById(R.id.image_type);
            imageView.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(i).getUrl()));
            txt_name.setText(selectList.get(i).getName());
            lay_invoice_file.addView(view);
        }
    }

    /**
     * 显示文件列表
     */
    private void IdfFIleView(final List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean> selectList) {
        // Same row pattern for IDF files. Deletes use flag 2.
        lay_idf_file.setVisibility(View.VISIBLE);
        lay_idf_file.removeAllViews();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < selectList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            txt_date.setVisibility(View.GONE);
            txt_size.setVisibility(View.GONE);
            TextView delete = (TextView) view.findViewById(R.id.txt_delete);
            if (cocFormBean.getOperateStatus() != null && !cocFormBean.getOperateStatus().equals("")) {
                if (cocFormBean.getOperateStatus() != null && cocFormBean.getOperateStatus().equals("1") || cocFormBean.getOperateStatus().equals("2") || cocFormBean.getOperateStatus().equals("4")) {
                    delete.setEnabled(false);
                } else {
                    delete.setEnabled(true);
                }
            } else {
                delete.setEnabled(true);
            }
            delete.setVisibility(View.VISIBLE);
            int postion = i;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_file), selectList.get(postion).getFileId(), postion, 2);
                }
            });
            ImageView imageView = (ImageView) view.findViewById(R.id.image_type);
            imageView.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(i).getUrl()));
            txt_name.setText(selectList.get(i).getName());
            lay_idf_file.addView(view);
        }
    }

    /**
     * 显示文件列表
     */
    private void PCFIleView(final List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean> selectList) {
        // Same row pattern for batch PC files. Deletes use flag 3. These rows share lay_pc_file
        // with the cited rows of PcInView.
        lay_pc_file.setVisibility(View.VISIBLE);
        lay_pc_file.removeAllViews();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < selectList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            txt_date.setVisibility(View.GONE);
            txt_size.setVisibility(View.GONE);
            TextView delete = (TextView) view.findViewById(R.id.txt_delete);
            if (cocFormBean.getOperateStatus() != null && !cocFormBean.getOperateStatus().equals("")) {
                if (cocFormBean.getOperateStatus() != null && cocFormBean.getOperateStatus().equals("1") || cocFormBean.getOperateStatus().equals("2") || cocFormBean.getOperateStatus().equals("4")) {
                    delete.setEnabled(false);
                } else {
                    delete.setEnabled(true);
                }
            } else {
                delete.setEnabled(true);
            }
            delete.setVisibility(View.VISIBLE);
            int postion = i;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_file), selectList.get(postion).getFileId(), postion, 3);
                }
            });
            ImageView imageView = (ImageView) view.findViewById(R.id.image_type);
            imageView.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(i).getUrl()));
            txt_name.setText(selectList.get(i).getName());
            lay_pc_file.addView(view);
        }
    }

    /**
     * 显示文件列表
     */
    private void SCFormFIleView(final List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean> selectList) {
        // Same row pattern for SC form files. Deletes use flag 4.
        lay_fm_file.setVisibility(View.VISIBLE);
        lay_fm_file.removeAllViews();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < selectList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            txt_date.setVisibility(View.GONE);
            txt_size.setVisibility(View.GONE);
            TextView delete = (TextView) view.findViewById(R.id.txt_delete);
            if (cocFormBean.getOperateStatus() != null && !cocFormBean.getOperateStatus().equals("")) {
                if (cocFormBean.getOperateStatus() != null && cocFormBean.getOperateStatus().equals("1") || cocFormBean.getOperateStatus().equals("2") || cocFormBean.getOperateStatus().equals("4")) {
                    delete.setEnabled(false);
                } else {
                    delete.setEnabled(true);
                }
            } else {
                delete.setEnabled(true);
            }
            delete.setVisibility(View.VISIBLE);
            int postion = i;
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(getString(R.string.delete_file), selectList.get(postion).getFileId(), postion, 4);
                }
            });
            ImageView imageView = (ImageView) view.findViewById(R.id.image_type);
            imageView.setImageResource(FilePreviewUtils.defaultFileIcon(selectList.get(i).getUrl()));
            txt_name.setText(selectList.get(i).getName());
            lay_fm_file.addView(view);
        }
    }

    /**
     * Shows a centered confirm dialog. Cancel only dismisses it. Confirm removes the item at
     * postion from the list chosen by flag, in memory only, then either empties and hides the
     * container or redraws the rest.
     */
    private void showConfirmDialog(String msg, String fileId, int postion, int flag) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(dialogView).create();
        TextView txt_info = (TextView) ButterKnife.findById(dialogView, R.id.txt_info);
        Button confim = (Button) ButterKnife.findById(dialogView, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(dialogView, R.id.btn_confirm);
        txt_info.setText(msg);
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // For example, with 3 test reports, confirming index 1 leaves 2 rows that are
                // redrawn as indexes 0 and 1. With 1 report, confirming index 0 empties and hides
                // the container.
                if (flag == 0) {
                    testReportBeans.remove(postion);
                    if (testReportBeans.size() < 1) {
                        lay_report_file.removeAllViews();
                        lay_report_file.setVisibility(View.GONE);
                    } else {
                        productFIleView(testReportBeans);
                    }
                } else if (flag == 1) {
                    packingInvoiceBeans.remove(postion);
                    if (packingInvoiceBeans.size() < 1) {
                        lay_invoice_file.removeAllViews();
                        lay_invoice_file.setVisibility(View.GONE);
                    } else {
                        InvoiceFIleView(packingInvoiceBeans);
                    }
                } else if (flag == 2) {
                    idfBeanList.remove(postion);
                    if (idfBeanList.size() < 1) {
                        lay_idf_file.removeAllViews();
                        lay_idf_file.setVisibility(View.GONE);
                    } else {
                        IdfFIleView(idfBeanList);
                    }
                } else if (flag == 3) {
                    pcArray.remove(postion);
                    if (pcArray.size() < 1) {
                        lay_pc_file.removeAllViews();
                        lay_pc_file.setVisibility(View.GONE);
                    } else {
                        PCFIleView(pcArray);
                    }
                } else if (flag == 4) {
                    scFormArrayBeanList.remove(postion);
                    if (scFormArrayBeanList.size() < 1) {
                        lay_fm_file.removeAllViews();
                        lay_fm_file.setVisibility(View.GONE);
                    } else {
                        SCFormFIleView(scFormArrayBeanList);
                    }
                }
            }
        });
        // The window attributes are set after show(), once the dialog window exists. The size
        // comes from the dp270 and dp150 dimensions.
        relationDialog.show();
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        lp.width = (int) relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);  //宽度
        lp.height = (int) relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        dialogWindow.setAttributes(lp);
    }

    private void deletefile(String FileId, int postion, int flag) {
        ProgressManager.showProgress(this, getString(R.string.deleting));
        JRetrofitHelper.deleteAppFile(FileId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.delete_succeed));
                            if (flag == 0) {
                                testReportBeans.remove(postion);
                                if (testReportBeans.size() <= 0) {
                                    lay_report_file.removeAllViews();
                                    lay_report_file.setVisibility(View.GONE);
                                } else {
                                    productFIleView(testReportBeans);
                                }
                            } else if (flag == 1) {
                                packingInvoiceBeans.remove(postion);
                                if (packingInvoiceBeans.size() <= 0) {
                                    lay_invoice_file.removeAllViews();
                                    lay_invoice_file.setVisibility(View.GONE);
                                } else {
                                    InvoiceFIleView(packingInvoiceBeans);
                                }
                            } else if (flag == 2) {
                                idfBeanList.remove(postion);
                                if (idfBeanList.size() <= 0) {
                                    lay_idf_file.removeAllViews();
                                    lay_idf_file.setVisibility(View.GONE);
                                } else {
                                    IdfFIleView(idfBeanList);
                                }
                            } else if (flag == 3) {
                                pcArray.remove(postion);
                                if (pcArray.size() <= 0) {
                                    lay_pc_file.removeAllViews();
                                    lay_pc_file.setVisibility(View.GONE);
                                } else {
                                    PCFIleView(pcArray);
                                }
                            } else if (flag == 4) {
                                scFormArrayBeanList.remove(postion);
                                if (scFormArrayBeanList.size() <= 0) {
                                    lay_fm_file.removeAllViews();
                                    lay_fm_file.setVisibility(View.GONE);
                                } else {
                                    SCFormFIleView(scFormArrayBeanList);
                                }
                            }
                        } else {
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(CocInspectReportActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 是否选中
     *
     * @param group
     */
    private void selectRadioButton(RadioGroup group, LinearLayout text, LinearLayout layout, LinearLayout lay_update, int kind) {
        RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
        if (radioButton.getText().equals(getString(R.string.have))) {
            if (kind != 2) {
                lay_update.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            } else {
                // The PC kind has no generate area. It toggles its upload area, the SC form block
                // and the PC file container together.
                lay_update.setVisibility(View.VISIBLE);
                lay_form.setVisibility(View.VISIBLE);
                lay_pc_file.setVisibility(View.VISIBLE);
            }
            if (kind == 0) {
                cocFormBean.setIsTestReport("1");
            } else if (kind == 1) {
                cocFormBean.setIsPackingInvoice("1");
            } else if (kind == 2) {
                cocFormBean.setIsPc("1");
            }
        } else {
            if (kind != 2) {
                lay_update.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
            } else {
                lay_update.setVisibility(View.GONE);
                lay_form.setVisibility(View.GONE);
                lay_pc_file.setVisibility(View.GONE);
            }
            if (kind == 0) {
                cocFormBean.setIsTestReport("0");
            } else if (kind == 1) {
                cocFormBean.setIsPackingInvoice("0");
            } else if (kind == 2) {
                cocFormBean.setIsPc("0");
            }

        }
    }

    /**
     * Asks the server to generate an invoice and packing list. A successful response with data
     * adds one entry with url and name but no fileId, switches the invoice choice to "have" and
     * redraws the list. A successful response with null or empty data returns with nothing added.
     */
    private void generateInvoicePack(String operate, String cocForm, String stamp) {
        ProgressManager.showProgress(this, "正在生成中");
        JRetrofitHelper.generateInvoiceAndPackingList(operate, cocForm, stamp)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InvoicePackBean>() {
                    @Override
                    public void call(InvoicePackBean invoicePackBean) {
                        ProgressManager.closeProgress();
                        if (invoicePackBean.getError().equals("success")) {
                            if (invoicePackBean.getData() == null || invoicePackBean.getData().equals("")) {
                                return;
                            }
                            CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean invoiceBean = new CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean();
                            invoiceBean.setUrl(invoicePackBean.getData().getUrl());
                            invoiceBean.setName(invoicePackBean.getData().getName());
                            packingInvoiceBeans.add(invoiceBean);
                            // Checking the "have" button fires the group listener, which shows the
                            // upload area and file container before the list is redrawn.
                            RadioButton radTrue = (RadioButton) radio_invoice.getChildAt(0);
                            radTrue.setChecked(true);
                            cocFormBean.setIsPackingInvoice("1");
                            InvoiceFIleView(packingInvoiceBeans);
                        } else {
                            ProgressManager.closeProgress();
                            if (invoicePackBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(CocInspectReportActivity.this, invoicePackBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (invoicePackBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(invoicePackBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + invoicePackBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Builds the submission as multipart form fields. The form and product JSON are always sent.
     * The form id is sent only when it is non-empty and OperateStatus is "0". The optional parts
     * are added only when their string is non-empty.
     */
    private void GentertestReport(String cocFormJsonStr, String productArrayJsonStr, String packingInvoiceJsonStr, String pcJsonStr,String pcInJsonStr, String scFormJsonStr, String idfJsonStr) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("certificateCocFormJsonStr", cocFormJsonStr);
        builder.addFormDataPart("productArrayJsonStr", productArrayJsonStr);
        if (cocFormBean.getCertificateFormId() != null && !cocFormBean.getCertificateFormId().equals("") && cocFormBean.getOperateStatus().equals("0")) {
            builder.addFormDataPart("certificateFormId", cocFormBean.getCertificateFormId());
        }
        if (packingInvoiceJsonStr != null && !packingInvoiceJsonStr.equals("")) {
            builder.addFormDataPart("packingInvoiceJsonStr", packingInvoiceJsonStr);
        }
        if (idfJsonStr != null && !idfJsonStr.equals("")) {
            builder.addFormDataPart("idfJsonStr", idfJsonStr);
        }
        // GenterateTest passes empty strings for PC, cited PC and SC data when they do not apply,
        // so these fields are left out of the request.
        if (pcJsonStr != null && !pcJsonStr.equals("")) {
            builder.addFormDataPart("pcJsonStr", pcJsonStr);
        }
        if (pcInJsonStr != null && !pcInJsonStr.equals("")) {
            builder.addFormDataPart("pcInJsonStr", pcInJsonStr);
        }
        if (scFormJsonStr != null && !scFormJsonStr.equals("")) {
            builder.addFormDataPart("scFormJsonStr", scFormJsonStr);
        }
        MultipartBody requestBody = builder.build();

        ProgressManager.showProgress(this, "");
        JRetrofitHelper.addCertificateCocForm(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<CocSubmitBean>() {
                    @Override
                    public void call(CocSubmitBean cocSubmitBean) {
                        // On success the dialog appears only when data carries status "1".
                        // Confirming it shows a toast and finishes every registered activity of
                        // the flow. Any other status just closes the progress dialog.
                        if (cocSubmitBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            if (cocSubmitBean.getData() != null && !cocSubmitBean.getData().equals("") && cocSubmitBean.getData().getStatus() != null && !cocSubmitBean.getData().getStatus().equals("")) {
                                if (cocSubmitBean.getData().getStatus().equals("1")) {
                                    RadioDialog.getInstance().showMessageDialog(CocInspectReportActivity.this, cocSubmitBean.getData().getMsg());
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            JToastUtils.show(getString(R.string.submit_successfully));
                                            FinishActivityManager.getManager().finishAllActivity();
                                        }
                                    });
                                }
                            }
                        } else {
                            ProgressManager.closeProgress();
                            // Same result-code handling as updateList: 101004 asks before
                            // returning to login, 101003 returns at once, and any other code shows
                            // the server message.
                            if (cocSubmitBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(CocInspectReportActivity.this, cocSubmitBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (cocSubmitBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(cocSubmitBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + cocSubmitBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Returns the edited state under the same keys that onCreate reads, with RESULT_OK, then
     * finishes. This lets the previous screen pick up every change made here or on later screens.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("testReportBeans", (Serializable) testReportBeans);
        bundle.putSerializable("packingInvoiceBeans", (Serializable) packingInvoiceBeans);
        bundle.putSerializable("idfBeanList", (Serializable) idfBeanList);
        bundle.putSerializable("otherArrayBeanList", (Serializable) otherArrayBeanList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("cocFormBean", cocFormBean);
        intent.putExtra("productInfoBeans", (Serializable) productInfoBeans);
        intent.putExtra("pcArray", (Serializable) pcArray);
        intent.putExtra("testReportInArray", (Serializable) testReportInArrayBeanList);
        intent.putExtra("scFormArrayBeanList", (Serializable) scFormArrayBeanList);
        intent.putExtra("pcInArrayBeanList", (Serializable) pcInArrayBeanList);
        intent.putExtra("StampFileSrc", StampFileSrc);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Supplies this screen's layout resource to JBaseHeaderActivity.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_inspect_report;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }
}
