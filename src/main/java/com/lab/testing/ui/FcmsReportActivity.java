/*
 * Shows and edits the report, sample-handling and food-contact settings of a test application
 * form, working on beans handed over in Intent extras. onCreate reads the beans and initview turns
 * their stored English codes into localized labels, checkbox states and enabled flags. The dialogs
 * and checkboxes then change only the TextViews and foodTypeList. initData turns the displayed
 * labels back into codes on the beans before every exit: the header back icon, onBackPressed and
 * next. Sample rows are edited in FmcsTestPaetActivity under request 999, and FcmsFinishActivity
 * answers request 200. The fields sign, returnText, returnTime and specify tie the contact dialog,
 * its adapter's mHandler messages and the dialog's save button together.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lab.testing.adapter.ContactAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.TestFcmsEuBean;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies its layout and navigation-icon choice to JBaseHeaderActivity through the two overrides
 * below; every other behaviour is driven by the click handlers bound with ButterKnife annotations.
 */
public class FcmsReportActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_report)
    TextView txt_report;
    @BindView(R.id.lay_sample_address)
    LinearLayout lay_sample_address;
    @BindView(R.id.txt_part)
    TextView txt_part;
    @BindView(R.id.txt_sample_treatment)
    TextView txt_sample_treatment;
    @BindView(R.id.txt_service)
    TextView txt_service;
    @BindView(R.id.lay_fcms_sample)
    LinearLayout lay_fcms_sample;
    @BindView(R.id.txt_report_language)
    TextView txt_report_language;
    @BindView(R.id.txt_report_framework)
    TextView txt_report_framework;
    @BindView(R.id.edit_opinion)
    EditText edit_opinion;
    @BindView(R.id.cb_wate)
    CheckBox cb_wate;
    @BindView(R.id.cb_acidity)
    CheckBox cb_acidity;
    @BindView(R.id.cb_fat)
    CheckBox cb_fat;
    @BindView(R.id.cb_dry)
    CheckBox cb_dry;
    @BindView(R.id.cb_dairy)
    CheckBox cb_dairy;
    @BindView(R.id.cb_fmc_type)
    CheckBox cb_fmc_type;
    @BindView(R.id.txt_temperature)
    TextView txt_temperature;
    @BindView(R.id.txt_fmc_time)
    TextView txt_fmc_time;
    @BindView(R.id.txt_sampel_address)
    TextView txt_sampel_address;
    /**
     * Replaced in onCreate by the "testFormInfoBean" extra and again by a request-200 result;
     * initview calls its getters without a null check, so the launching Intent must carry this
     * extra.
     */
    private TestFormInfoBean.DataBean testFormInfoBean = new TestFormInfoBean.DataBean();
    /**
     * Rows drawn by productView; initview replaces it with the form bean's item list when that
     * list is non-null, and onActivityResult and the delete dialog change it in place.
     */
    private List<TestFormInfoBean.DataBean.ItemListBean> testSampleList = new ArrayList<>();
    /**
     * Handed through from the incoming Intent to the returned result and to next(); only a
     * request-200 result replaces it.
     */
    private List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean> testFormMoreMaterialListBeanList = new ArrayList<>();
    /**
     * Receives contact temperature, contact time, their free-text values, the food-type list and
     * the "other food" text from initData and the contact dialog.
     */
    private TestFcmsEuBean testFcmsEuBean = new TestFcmsEuBean();
    /**
     * Passed through unchanged like the material list, replaced only by a request-200 result.
     */
    private List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean> otherArrayBeans = new ArrayList<>();
    /**
     * The list inside the most recent contact dialog; mHandler swaps its adapter, so it must be
     * set by showeGuideDialog before the adapter sends any message.
     */
    private RecyclerView recyclerView;
    /**
     * Label chosen in the temperature dialog; seeded in initview from the displayed text so that
     * saving without a new pick keeps the current value.
     */
    private String returnText;
    /**
     * Same role as returnText, for the contact-time dialog.
     */
    private String returnTime;
    /**
     * Free text typed for the "specific" option; seeded when a contact dialog opens, replaced by
     * non-empty what==0 messages and stored on the bean when the dialog is saved.
     */
    private String specify;
    private int pos = 0;
    /**
     * Last non-empty copies count typed in the report-way dialog, also copied onto the form bean
     * there.
     */
    private String reportCopyCopies;
    /**
     * Set before showeGuideDialog opens; mHandler reads this field, not a parameter, to decide
     * which of the two values a message updates.
     */
    private int sign = 0;  //0 接触温度 1接触时间
    /**
     * English food-type codes currently selected, in the order they were added; filled by
     * initview, toggled by the checkbox handlers and joined into one string by initData.
     */
    private List<String> foodTypeList = new ArrayList<>();

    @Override
    protected int requestLayout() {
        // Layout the base header activity inflates for this screen.
        return R.layout.activity_fmc_report;
    }

    @Override
    protected boolean requestNavigationIcon() {
        // Asks the base header to show a navigation icon; onCreate clears it and installs the back
        // icon with its own listener.
        return true;
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header setup: title shown without arrow or click handler, opaque status bar, fully
        // transparent action bar.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.detection_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // Same exit path as onBackPressed, so both must be kept in step: initData first, then all
        // five extras under the keys onCreate reads, with RESULT_OK.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs first so the beans put into the Intent carry the labels the user edited,
                // converted back to codes.
                initData();
                Intent intent = new Intent();
                intent.putExtra("testFormInfoBean", testFormInfoBean);
                intent.putExtra("testSampleList", (Serializable) testSampleList);
                intent.putExtra("testFcmsEuBean", testFcmsEuBean);
                intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
                intent.putExtra("MoreMaterialLis", (Serializable) testFormMoreMaterialListBeanList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);
        // The extras must be read before initview, which depends on every one of them; the keys
        // match those written back on exit.
        testFormInfoBean = (TestFormInfoBean.DataBean) getIntent().getSerializableExtra("testFormInfoBean");
        testFcmsEuBean = (TestFcmsEuBean) getIntent().getSerializableExtra("testFcmsEuBean");
        // Unchecked casts: the sender must have put Serializable lists with these element types,
        // otherwise a ClassCastException surfaces here.
        testSampleList = (List<TestFormInfoBean.DataBean.ItemListBean>) getIntent().getSerializableExtra("testSampleList");
        testFormMoreMaterialListBeanList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) getIntent().getSerializableExtra("MoreMaterialLis");
        otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean>) getIntent().getSerializableExtra("otherArrayBeans");
        initview();
    }

    private void initview() {
        // "English" and "Chinese" map to one label each; any other non-empty code, such as
        // "English,Chinese" written by initData, shows both labels joined with no separator, which
        // initData later maps back to "English,Chinese".
        if (testFormInfoBean.getReportLanguage() != null && !testFormInfoBean.getReportLanguage().equals("")) {
            if (testFormInfoBean.getReportLanguage().equals("")) {
                txt_report_language.setText("");
            } else if (testFormInfoBean.getReportLanguage().equals("English")) {
                txt_report_language.setText(getString(R.string.english));
            } else if (testFormInfoBean.getReportLanguage().equals("Chinese")) {
                txt_report_language.setText(getString(R.string.chinese));
            } else if (!testFormInfoBean.getReportLanguage().equals("")) {
                txt_report_language.setText(getString(R.string.chinese) + getString(R.string.english));
            }
        }
        // Codes without a match leave the TextView with the text it already has from the layout.
        if (testFormInfoBean.getReportFormat() != null && !testFormInfoBean.getReportFormat().equals("")) {
            if (testFormInfoBean.getReportFormat().equals("One report for one sample")) {
                txt_report_framework.setText(getString(R.string.a_sample));
            } else if (testFormInfoBean.getReportFormat().equals("One report for one application form")) {
                txt_report_framework.setText(getString(R.string.a_application_form));
            } else if (testFormInfoBean.getReportFormat().equals("One report for one test item")) {
                txt_report_framework.setText(getString(R.string.a_test));
            }
        }
        // The spelling "Experess" must match the codes initData writes, otherwise a round trip
        // would lose the service choice.
        if (testFormInfoBean.getServiceRequested() != null && !testFormInfoBean.getServiceRequested().equals("")) {
            if (testFormInfoBean.getServiceRequested().equals("Regular Service")) {
                txt_service.setText(getString(R.string.regular_service));
            } else if (testFormInfoBean.getServiceRequested().equals("Experess Service")) {
                txt_service.setText(getString(R.string.express_service));
            } else if (testFormInfoBean.getServiceRequested().equals("Double Experess Service")) {
                txt_service.setText(getString(R.string.double_express_service));
            }
        }
        // Read from the form bean, but initData writes the edited text to testFcmsEuBean instead.
        edit_opinion.setText(testFormInfoBean.getContactFoodTypeOther());
        StringBuffer sb = new StringBuffer();
        if (testFormInfoBean.getReportType() != null && !testFormInfoBean.getReportType().equals("")) {
            // Each matched type adds its label and a comma, and the trailing comma is dropped at
            // the end; for "Digital Report,Paper Report" with copies "2" the text becomes
            // electronic label, comma, paper label followed by "2".
            if (testFormInfoBean.getReportType().indexOf("Digital Report") != -1) {
                sb.append(getString(R.string.electronic_document));
                sb.append(",");
            }
            if (testFormInfoBean.getReportType().indexOf("Paper Report") != -1) {
                sb.append(getString(R.string.pape_document));
                // The copies count is glued onto the paper label; initData and showReportDialog
                // look for the paper label as a substring, so the number does not stop them from
                // finding it.
                sb.append(testFormInfoBean.getReportCopyCopies() != null ? testFormInfoBean.getReportCopyCopies() : "");
                sb.append(",");
            }
            txt_report.setText(sb.deleteCharAt(sb.length() - 1).toString());
        }
        // First pass maps the plain treatment codes; a "Return the sample" code is then refined by
        // the withdraw address type below, overwriting this label.
        if (testFormInfoBean.getSampleTreatment() != null && !testFormInfoBean.getSampleTreatment().equals("")) {
            if (testFormInfoBean.getSampleTreatment().equals("Return the sample")) {
                txt_sample_treatment.setText(getString(R.string.return_the_sample));
            } else if (testFormInfoBean.getSampleTreatment().equals("reserved sample (3 Months)")) {
                txt_sample_treatment.setText(getString(R.string.reserved_sample_time));
            }
            if (testFormInfoBean.getSampleTreatment().equals("Return the sample")) {
                // "With the Applicant" and "Others" give combined "return/option" labels that
                // initData and showReturnSampleDialog compare against; only "Others" reveals the
                // address row and fills it.
                if (testFormInfoBean.getWithdrawAddressType() != null && testFormInfoBean.getWithdrawAddressType().equals("With the Applicant")) {
                    //返样/申请人
                    txt_sample_treatment.setText(getString(R.string.return_Sample) + "/" + getString(R.string.proposer));
                } else if (testFormInfoBean.getWithdrawAddressType() != null && testFormInfoBean.getWithdrawAddressType().equals("Others")) {
                    //返样/其他
                    txt_sample_treatment.setText(getString(R.string.return_Sample) + "/" + getString(R.string.other));
                    lay_sample_address.setVisibility(View.VISIBLE);
                    if (testFormInfoBean.getWithdrawAddressOther() != null && !testFormInfoBean.getWithdrawAddressOther().equals("")) {
                        txt_sampel_address.setText(testFormInfoBean.getWithdrawAddressOther());
                    } else {
                        txt_sampel_address.setText("");
                    }
                }
            } else if (testFormInfoBean.getSampleTreatment().equals("Reserved sample")) {
                txt_sample_treatment.setText(getString(R.string.reserved_sample));
            }
        }
        // The form bean's food types take precedence; testFcmsEuBean's list is used only when the
        // form bean has none. Entries are trimmed, and unrecognized ones still go into
        // foodTypeList, so initData writes them back even though no checkbox shows them.
        if (testFormInfoBean.getContactFoodType() != null && !testFormInfoBean.getContactFoodType().equals("")) {
            if (testFormInfoBean.getContactFoodType() != null && !testFormInfoBean.getContactFoodType().equals("")) {
                List<String> listFoodType = getList(testFormInfoBean.getContactFoodType());
                for (int i = 0; i < listFoodType.size(); i++) {
                    String food = listFoodType.get(i).trim();
                    foodTypeList.add(listFoodType.get(i).trim());
                    if (listFoodType.get(i).trim().equals("Aqueous foods")) {
                        cb_wate.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("Acidic foods")) {
                        cb_acidity.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("Fatty foods")) {
                        cb_fat.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("Dry foods")) {
                        cb_dry.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("dairy products")) {
                        cb_dairy.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("Alcoholic foods")) {
                        cb_fmc_type.setChecked(true);
                    }
                }
            }
        } else {
            // Same parsing as above, applied to the EU bean's list; for "Aqueous foods, Fatty
            // foods" the water and fat boxes get checked and foodTypeList holds both codes.
            if (testFcmsEuBean.getContactFoodType() != null && !testFcmsEuBean.getContactFoodType().equals("")) {
                List<String> listFoodType = getList(testFcmsEuBean.getContactFoodType());
                for (int i = 0; i < listFoodType.size(); i++) {
                    String food = listFoodType.get(i).trim();
                    foodTypeList.add(listFoodType.get(i).trim());
                    if (listFoodType.get(i).trim().equals("Aqueous foods")) {
                        cb_wate.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("Acidic foods")) {
                        cb_acidity.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("Fatty foods")) {
                        cb_fat.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("Dry foods")) {
                        cb_dry.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("dairy products")) {
                        cb_dairy.setChecked(true);
                    } else if (listFoodType.get(i).trim().equals("Alcoholic foods")) {
                        cb_fmc_type.setChecked(true);
                    }
                }
            }
        }

        // Comparing a list with "" never matches, so these tests reduce to null checks; a non-null
        // form item list replaces testSampleList, so the list from the extras is shown only when
        // the form bean has none.
        if (testFormInfoBean.getItemList() != null && !testFormInfoBean.getItemList().equals("")) {
            if (testFormInfoBean.getItemList() != null && !testFormInfoBean.getItemList().equals("")) {
                lay_fcms_sample.setVisibility(View.VISIBLE);
                testSampleList = testFormInfoBean.getItemList();
                productView();
            } else {
                lay_fcms_sample.setVisibility(View.GONE);
            }
        } else {
            // Fallback: the section is shown only for a non-empty list; a non-null empty list
            // leaves its visibility as the layout sets it.
            if (testSampleList != null && !testSampleList.equals("")) {
                if (testSampleList.size() > 0) {
                    lay_fcms_sample.setVisibility(View.VISIBLE);
                    productView();
                }
            } else {
                lay_fcms_sample.setVisibility(View.GONE);
            }
        }

        // testFcmsEuBean's temperature wins over the form bean's; "Specific indicating" becomes
        // the localized specific label and any other value, such as "5<T≤20", is shown as stored.
        if (testFormInfoBean.getContactTemperature() != null && !testFormInfoBean.getContactTemperature().equals("")) {
            if (testFcmsEuBean.getContactTemperature() != null && !testFcmsEuBean.getContactTemperature().equals("")) {
                if (testFcmsEuBean.getContactTemperature().equals("Specific indicating")) {
                    txt_temperature.setText(getString(R.string.specific));
                } else {
                    txt_temperature.setText(testFcmsEuBean.getContactTemperature());
                }
            } else {
                if (testFormInfoBean.getContactTemperature().equals("Specific indicating")) {
                    txt_temperature.setText(getString(R.string.specific));
                } else {
                    txt_temperature.setText(testFormInfoBean.getContactTemperature());
                }
            }
        } else {
            if (testFcmsEuBean.getContactTemperature() != null && !testFcmsEuBean.getContactTemperature().equals("")) {
                if (testFcmsEuBean.getContactTemperature().equals("Specific indicating")) {
                    txt_temperature.setText(getString(R.string.specific));
                } else {
                    txt_temperature.setText(testFcmsEuBean.getContactTemperature());
                }
            }
        }
        // Seeded from the displayed text, which may be the localized specific label; the dialog's
        // save button writes it back unchanged if no option is picked.
        returnText = txt_temperature.getText().toString();
        // Fills the EU bean from the form bean only where the EU bean is empty, so temperature()
        // and initData read one source.
        if (testFormInfoBean.getContactTemperature() != null && !testFormInfoBean.getContactTemperature().equals("")) {
            if (testFcmsEuBean.getContactTemperature() == null || testFcmsEuBean.getContactTemperature().equals("")) {
                testFcmsEuBean.setContactTemperature(testFormInfoBean.getContactTemperature());
            }
        }
        if (testFormInfoBean.getContactTemperatureOther() != null && !testFormInfoBean.getContactTemperatureOther().equals("")) {
            if (testFcmsEuBean.getContactTemperatureOther() == null || testFcmsEuBean.getContactTemperatureOther().equals("")) {
                testFcmsEuBean.setContactTemperatureOther(testFormInfoBean.getContactTemperatureOther());
            }
        }
        // Same precedence as temperature: EU bean value first, then the form bean, with "Specific
        // indicating" shown as the localized label.
        if (testFormInfoBean.getContactTime() != null && !testFormInfoBean.getContactTime().equals("")) {
            if (testFcmsEuBean.getContactTime() != null && !testFcmsEuBean.getContactTime().equals("")) {
                if (testFcmsEuBean.getContactTime().equals("Specific indicating")) {
                    txt_fmc_time.setText(getString(R.string.specific));
                } else {
                    txt_fmc_time.setText(testFcmsEuBean.getContactTime());
                }
            } else {
                if (testFormInfoBean.getContactTime().equals("Specific indicating")) {
                    txt_fmc_time.setText(getString(R.string.specific));
                } else {
                    txt_fmc_time.setText(testFormInfoBean.getContactTime());
                }
            }
        } else {
            if (testFcmsEuBean.getContactTime() != null && !testFcmsEuBean.getContactTime().equals("")) {
                if (testFcmsEuBean.getContactTime().equals("Specific indicating")) {
                    txt_fmc_time.setText(getString(R.string.specific));
                } else {
                    txt_fmc_time.setText(testFcmsEuBean.getContactTime());
                }
            }
        }
        returnTime = txt_fmc_time.getText().toString();
        // Unlike temperature, the form bean's contact time and its free text overwrite the EU
        // bean's values whenever they are non-empty.
        if (testFormInfoBean.getContactTime() != null && !testFormInfoBean.getContactTime().equals("")) {
            testFcmsEuBean.setContactTime(testFormInfoBean.getContactTime());
        }
        if (testFormInfoBean.getContactTimeOther() != null && !testFormInfoBean.getContactTimeOther().equals("")) {
            testFcmsEuBean.setContactTimeOther(testFormInfoBean.getContactTimeOther());
        }
        // Editable when the form has no operate status and the static OrderDetailActivity.isRead
        // flag is clear; otherwise the widgets are disabled for isRead or statuses "1", "2" and
        // "4" and stay enabled for any other status.
        if ((testFormInfoBean.getOperateStatus() == null || testFormInfoBean.getOperateStatus().equals("")) && !OrderDetailActivity.isRead) {
            txt_report_language.setEnabled(true);
            txt_report_framework.setEnabled(true);
            txt_service.setEnabled(true);
            edit_opinion.setEnabled(true);
            txt_report.setEnabled(true);
            txt_sample_treatment.setEnabled(true);
            txt_temperature.setEnabled(true);
            txt_fmc_time.setEnabled(true);
            cb_wate.setEnabled(true);
            cb_acidity.setEnabled(true);
            cb_dairy.setEnabled(true);
            cb_dry.setEnabled(true);
            cb_fat.setEnabled(true);
            cb_fmc_type.setEnabled(true);
            txt_part.setEnabled(true);
        } else {
            // isRead is tested first, so a null status together with isRead set short-circuits
            // before equals is called on null.
            if (OrderDetailActivity.isRead || testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2") || testFormInfoBean.getOperateStatus().equals("4")) {
                txt_report_language.setEnabled(false);
                txt_report_framework.setEnabled(false);
                txt_service.setEnabled(false);
                edit_opinion.setEnabled(false);
                txt_report.setEnabled(false);
                txt_sample_treatment.setEnabled(false);
                txt_temperature.setEnabled(false);
                txt_fmc_time.setEnabled(false);
                cb_wate.setEnabled(false);
                cb_acidity.setEnabled(false);
                cb_dairy.setEnabled(false);
                cb_dry.setEnabled(false);
                cb_fat.setEnabled(false);
                cb_fmc_type.setEnabled(false);
                txt_part.setEnabled(false);

            } else {
                txt_report_language.setEnabled(true);
                txt_report_framework.setEnabled(true);
                txt_service.setEnabled(true);
                edit_opinion.setEnabled(true);
                txt_report.setEnabled(true);
                txt_sample_treatment.setEnabled(true);
                txt_temperature.setEnabled(true);
                txt_fmc_time.setEnabled(true);
                cb_wate.setEnabled(true);
                cb_acidity.setEnabled(true);
                cb_dairy.setEnabled(true);
                cb_dry.setEnabled(true);
                cb_fat.setEnabled(true);
                cb_fmc_type.setEnabled(true);
                txt_part.setEnabled(true);
            }
        }
    }

    /**
     * Splits on commas without trimming, so callers trim each entry; "Aqueous foods, Fatty foods"
     * gives "Aqueous foods" and " Fatty foods", and split drops trailing empty pieces, so "a,b,"
     * gives two entries.
     */
    private List<String> getList(String testFormInfoBean) {
        List<String> list = new ArrayList<>();
        if (testFormInfoBean.indexOf(",") == -1) {
            list.add(testFormInfoBean);
        } else {
            String split[] = testFormInfoBean.split(",");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
        }
        return list;
    }

    /**
     * Reverse of initview: turns each displayed label back into the English code stored on the
     * beans. Every exit path calls it first, because the dialogs and checkboxes change only the
     * widgets and foodTypeList.
     */
    private void initData() {
        // Empty text stores ""; a single-language label stores its code; any other text, such as
        // the two-language text from the language dialog, stores "English,Chinese".
        if (txt_report_language.getText().toString().equals("")) {
            testFormInfoBean.setReportLanguage("");
        } else if (txt_report_language.getText().toString().equals(getString(R.string.english))) {
            testFormInfoBean.setReportLanguage("English");
        } else if (txt_report_language.getText().toString().equals(getString(R.string.chinese))) {
            testFormInfoBean.setReportLanguage("Chinese");
        } else if (!txt_report_language.getText().toString().equals("")) {
            testFormInfoBean.setReportLanguage("English,Chinese");
        }

        // Text that matches none of the three labels leaves the previously stored format in place.
        if (txt_report_framework.getText().equals(getString(R.string.a_sample))) {
            testFormInfoBean.setReportFormat("One report for one sample");
        } else if (txt_report_framework.getText().equals(getString(R.string.a_application_form))) {
            testFormInfoBean.setReportFormat("One report for one application form");
        } else if (txt_report_framework.getText().toString().equals(getString(R.string.a_test))) {
            testFormInfoBean.setReportFormat("One report for one test item");
        }
        // Found by substring, so the copies count after the paper label does not matter;
        // "electronic,paper3" becomes "Digital Report,Paper Report", and neither label gives ""
        // through the length guard. The count itself is saved only by the report-way dialog.
        StringBuffer sb = new StringBuffer();
        if (txt_report.getText().toString().indexOf(getString(R.string.electronic_document)) != -1) {
            sb.append("Digital Report");
            sb.append(",");
        }
        if (txt_report.getText().toString().indexOf(getString(R.string.pape_document)) != -1) {
            sb.append("Paper Report");
            sb.append(",");
        }
        testFormInfoBean.setReportType(sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1).toString() : "");
        if (txt_service.getText().equals(getString(R.string.regular_service))) {
            testFormInfoBean.setServiceRequested("Regular Service");
        } else if (txt_service.getText().equals(getString(R.string.express_service))) {
            testFormInfoBean.setServiceRequested("Experess Service");
        } else if (txt_service.getText().toString().equals(getString(R.string.double_express_service))) {
            testFormInfoBean.setServiceRequested("Double Experess Service");
        }
        // The free text goes to the EU bean, while initview read it from the form bean.
        testFcmsEuBean.setContactFoodTypeOther(edit_opinion.getText().toString());
        // These combined labels are built the same way as in initview and in the sample-treatment
        // dialog's save; they match only if the dialog's label texts equal these string resources.
        // The reserved-sample-time label has no branch here, so the stored treatment stays as it
        // was.
        if (txt_sample_treatment.getText().toString().equals(getString(R.string.return_Sample) + "/" + getString(R.string.proposer))) {
            testFormInfoBean.setSampleTreatment("Return the sample");
            testFormInfoBean.setWithdrawAddressType("With the Applicant");
        } else if (txt_sample_treatment.getText().toString().equals(getString(R.string.return_Sample) + "/" + getString(R.string.other))) {
            testFormInfoBean.setSampleTreatment("Return the sample");
            testFormInfoBean.setWithdrawAddressType("Others");
            testFormInfoBean.setWithdrawAddressOther(txt_sampel_address.getText().toString());
        } else if (txt_sample_treatment.getText().toString().equals(getString(R.string.reserved_sample))) {
            testFormInfoBean.setSampleTreatment("Reserved sample");
        }
        if (foodTypeList.size() > 0) {
            foodTypeList.toString().replace("[", "").replace("]", "");
            // List.toString joins with ", ", so ["Aqueous foods", "Fatty foods"] becomes "Aqueous
            // foods, Fatty foods", which getList and trim split back apart on the next load.
            testFcmsEuBean.setContactFoodType(foodTypeList.toString().replace("[", "").replace("]", ""));
        } else {
            testFcmsEuBean.setContactFoodType("");
        }
        // The localized specific label becomes "Specific indicating"; range labels are stored
        // exactly as shown, and empty text stores "".
        if (txt_temperature.getText().toString().equals(getString(R.string.specific))) {
            testFcmsEuBean.setContactTemperature("Specific indicating");
        } else {
            testFcmsEuBean.setContactTemperature(txt_temperature.getText().toString());
        }
        if (txt_fmc_time.getText().toString().equals(getString(R.string.specific))) {
            testFcmsEuBean.setContactTime("Specific indicating");
        } else {
            testFcmsEuBean.setContactTime(txt_fmc_time.getText().toString());
        }
    }

    /**
     * CheckBox toggles its checked state before the click listener runs, so isChecked reflects the
     * new state; the code strings must match the ones initview compares, including case.
     */
    @OnClick({R.id.cb_fmc_type})
    void type() {
        if (cb_fmc_type.isChecked()) {
            foodTypeList.add("Alcoholic foods");
        } else {
            // List.remove(Object) drops only the first equal entry, so a code added twice needs
            // two unchecks to disappear.
            foodTypeList.remove("Alcoholic foods");
        }
    }

    @OnClick({R.id.cb_wate})
    void wate() {
        if (cb_wate.isChecked()) {
            // Same add/remove pattern as the alcoholic box, for the aqueous code.
            foodTypeList.add("Aqueous foods");
        } else {
            foodTypeList.remove("Aqueous foods");
        }
    }

    @OnClick({R.id.cb_acidity})
    void acidity() {
        if (cb_acidity.isChecked()) {
            foodTypeList.add("Acidic foods");
        } else {
            foodTypeList.remove("Acidic foods");
        }
    }

    @OnClick({R.id.cb_fat})
    void fat() {
        if (cb_fat.isChecked()) {
            foodTypeList.add("Fatty foods");
        } else {
            foodTypeList.remove("Fatty foods");
        }
    }

    @OnClick({R.id.cb_dry})
    void dry() {
        if (cb_dry.isChecked()) {
            foodTypeList.add("Dry foods");
        } else {
            foodTypeList.remove("Dry foods");
        }
    }

    @OnClick({R.id.cb_dairy})
    void dairy() {
        if (cb_dairy.isChecked()) {
            // Lower-case "dairy products" matches the string initview looks for.
            foodTypeList.add("dairy products");
        } else {
            foodTypeList.remove("dairy products");
        }
    }

    @OnClick({R.id.txt_part})
    void addpart() {
        // Opens the sample editor with no item or position; onActivityResult handles the reply by
        // its "sign" extra.
        Intent intent = new Intent(this, FmcsTestPaetActivity.class);
        startActivityForResult(intent, 999);
    }

    //温度
    @OnClick({R.id.txt_temperature})
    void temperature() {
        // Lists the temperature ranges followed by the localized specific option; the entry equal
        // to the displayed text is flagged, for example "20<T≤40" flags index 2, and a flagged
        // last entry is prefilled with the stored free text.
        List<InspectionLabelBean> list = new ArrayList<>();
        List<String> labelist = new ArrayList<>();
        labelist.add("\u22645");
        labelist.add("5<T\u226420");
        labelist.add("20<T\u226440");
        labelist.add("40<T\u226470");
        labelist.add("70<T\u2264100");
        labelist.add("100<T\u2264121");
        labelist.add("121<T\u2264130");
        labelist.add("130<T\u2264150");
        labelist.add("150<T\u2264175");
        labelist.add(">175");
        labelist.add(getString(R.string.specific));
        for (int i = 0; i < labelist.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labelist.get(i).toString());
            if (!txt_temperature.getText().toString().equals("")) {
                String text = txt_temperature.getText().toString();
                if (labelist.get(i).trim().equals(txt_temperature.getText().toString().trim())) {
                    inspectionLabelBean.setFlag(true);
                    if (i == labelist.size() - 1) {
                        if (testFcmsEuBean.getContactTemperatureOther() != null && !testFcmsEuBean.getContactTemperatureOther().equals("")) {
                            inspectionLabelBean.setValue(testFcmsEuBean.getContactTemperatureOther());
                        }
                    }
                }
            }
            list.add(inspectionLabelBean);
        }
        // Must be set before the dialog opens because mHandler reads the field to tell the two
        // dialogs apart.
        sign = 0;
        String text = "";
        if (testFcmsEuBean.getContactTemperatureOther() != null && !testFcmsEuBean.getContactTemperatureOther().equals("")) {
            text = testFcmsEuBean.getContactTemperatureOther();
        }
        showeGuideDialog(list, sign, text);
    }

    //接触时间
    @OnClick({R.id.txt_fmc_time})
    void fmcTime() {
        // Same construction as temperature(), with contact-time ranges; the specific option is
        // again last, so the "i == size - 1" check still finds it.
        List<InspectionLabelBean> list = new ArrayList<>();
        List<String> labelist = new ArrayList<>();
        labelist.add("\u22645min");
        labelist.add("5<T\u226430min");
        labelist.add("0.5<T\u22641h");
        labelist.add("1h<T\u22642h");
        labelist.add("2<T\u22646h");
        labelist.add("6<T\u226424h");
        labelist.add("1<T\u22643days");
        labelist.add("3<T\u226430days");
        labelist.add(">30days");
        labelist.add(getString(R.string.specific));

        for (int i = 0; i < labelist.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labelist.get(i).toString());
            if (!txt_fmc_time.getText().toString().equals("")) {
                if (labelist.get(i).trim().equals(txt_fmc_time.getText().toString().trim())) {
                    inspectionLabelBean.setFlag(true);
                    if (i == labelist.size() - 1) {
                        if (testFcmsEuBean.getContactTimeOther() != null && !testFcmsEuBean.getContactTimeOther().equals("")) {
                            inspectionLabelBean.setValue(testFcmsEuBean.getContactTimeOther());
                        }
                    }
                }
            }
            list.add(inspectionLabelBean);
        }
        // Routes mHandler messages and the save button to contact time.
        sign = 1;
        String text = "";
        if (testFcmsEuBean.getContactTimeOther() != null && !testFcmsEuBean.getContactTimeOther().equals("")) {
            text = testFcmsEuBean.getContactTimeOther();
        }
        showeGuideDialog(list, sign, text);
    }

    private void showeGuideDialog(List<InspectionLabelBean> labelist, int sign, String specify) {
        // Seeded with the stored free text so that saving without typing keeps it.
        FcmsReportActivity.this.specify = specify;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_guide_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_title = ButterKnife.findById(view, R.id.txt_title);
        if (sign == 0) {
            txt_title.setText(getString(R.string.contact_temperature));
        } else {
            txt_title.setText(getString(R.string.contact_time));
        }
        TextView txt_close = ButterKnife.findById(view, R.id.txt_close);
        Button btn_save = ButterKnife.findById(view, R.id.btn_save);
        btn_save.setText(getString(R.string.submit));
        recyclerView = ButterKnife.findById(view, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reports through mHandler: what==1 carries the updated list and position,
        // what==0 the typed text.
        ContactAdapter adapter = new ContactAdapter(this, labelist, mHandler);
        recyclerView.setAdapter(adapter);
        // Closing only dismisses; values mHandler has already written to returnText, returnTime or
        // the EU bean's free-text fields stay in place.
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the value typed in the dialog arrives through mHandler
                if (sign == 0) {
                    // Here sign is the method parameter captured when the dialog opened, while
                    // mHandler reads the field of the same name.
                    txt_temperature.setText(returnText);
                    testFcmsEuBean.setContactTemperatureOther(FcmsReportActivity.this.specify);
                } else {
                    txt_fmc_time.setText(returnTime);
                    testFcmsEuBean.setContactTimeOther(FcmsReportActivity.this.specify);
                }
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        // Cleared after show() so the text field inside the list rows can take focus and raise the
        // soft keyboard.
        relationDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        relationDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width set from a dimension after show(), when the dialog window exists.
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        window.setAttributes(params);

    }

    @OnClick({R.id.txt_report})
    void reportway() {
        // Set only when the text equals exactly one label; the stored copies count is passed so
        // the paper field can be prefilled.
        String sign = "";
        if (txt_report.getText().toString().equals(getString(R.string.electronic_document))) {
            sign = "0";
        } else if (txt_report.getText().toString().equals(getString(R.string.pape_document))) {
            sign = "1";
        }
        showReportDialog(txt_report, sign, testFormInfoBean.getReportCopyCopies());
    }

    private void showReportDialog(TextView tt, String sign, String reportCopyCopies) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_report_way, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_title = ButterKnife.findById(view, R.id.txt_title);
        TextView txt_electronic = ButterKnife.findById(view, R.id.txt_electronic);
        TextView txt_pape = ButterKnife.findById(view, R.id.txt_pape);
        EditText edit_pape = ButterKnife.findById(view, R.id.edit_pape);
        CheckBox cb_celectronic = ButterKnife.findById(view, R.id.cb_celectronic);
        CheckBox cb_pape = ButterKnife.findById(view, R.id.cb_pape);
        TextView txt_close = ButterKnife.findById(view, R.id.txt_close);
        Button btn_save = ButterKnife.findById(view, R.id.btn_save);
        txt_title.setText(getString(R.string.report_way));
        // Checkbox states come from substring checks on the current text, so a paper label
        // followed by a count still checks the paper box.
        if (tt.getText().toString().indexOf(getString(R.string.electronic_document)) != -1) {
            cb_celectronic.setChecked(true);
        } else {
            cb_celectronic.setChecked(false);
        }
        if (tt.getText().toString().indexOf(getString(R.string.pape_document)) != -1) {
            cb_pape.setChecked(true);
            edit_pape.setText(reportCopyCopies);
        } else {
            cb_pape.setChecked(false);
        }
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer stringBuffer = new StringBuffer();
                // Rebuilds the text from the dialog's own labels; with both boxes checked and
                // copies "2" it becomes electronic label, comma, paper label followed by "2", and
                // with neither checked it becomes "".
                if (cb_celectronic.isChecked()) {
                    stringBuffer.append(txt_electronic.getText().toString());
                    stringBuffer.append(",");
                }
                if (cb_pape.isChecked()) {
                    // An empty field keeps the previous copies count on the bean, although the
                    // label is still written without a number.
                    if (!edit_pape.getText().toString().equals("")) {
                        FcmsReportActivity.this.reportCopyCopies = edit_pape.getText().toString();
                        testFormInfoBean.setReportCopyCopies(FcmsReportActivity.this.reportCopyCopies);
                    }
                    stringBuffer.append(txt_pape.getText().toString() + edit_pape.getText().toString());
                    stringBuffer.append(",");
                }
                tt.setText(stringBuffer.length() > 0 ? stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString() : "");
                relationDialog.dismiss();
            }
        });

        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        window.setAttributes(params);
    }


    @OnClick({2131297679})
    void vendor() {
        // Offers the three report-format labels with the second one preselected, whatever
        // txt_report_framework currently shows; confirming copies the flagged label into it.
        ArrayList<InspectionLabelBean> list = new ArrayList<>();
        List<String> labelist = new ArrayList<>();
        labelist.add(getString(R.string.a_sample));
        labelist.add(getString(R.string.a_application_form));
        labelist.add(getString(R.string.a_test));
        for (int i = 0; i < labelist.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labelist.get(i).toString());
            if (i == 1) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            list.add(inspectionLabelBean);
        }
        showtDialog(list, txt_report_framework);
    }

    //服务要求
    @OnClick({R.id.txt_service})
    void service() {
        // Offers the three service labels with the first one preselected regardless of the current
        // text.
        ArrayList<InspectionLabelBean> list = new ArrayList<>();
        List<String> labelist = new ArrayList<>();
        labelist.add(getString(R.string.regular_service));
        labelist.add(getString(R.string.express_service));
        labelist.add(getString(R.string.double_express_service));

        for (int i = 0; i < labelist.size(); i++) {
            InspectionLabelBean inspectionLabelBean = new InspectionLabelBean();
            inspectionLabelBean.setLbael(labelist.get(i).toString());
            if (i == 0) {
                inspectionLabelBean.setFlag(true);
            } else {
                inspectionLabelBean.setFlag(false);
            }
            list.add(inspectionLabelBean);
        }
        showtDialog(list, txt_service);
    }

    //样品处理
    @OnClick({R.id.txt_sample_treatment})
    void sampleTreatment() {
        // Passes the current label and address so the dialog can restore the matching checkboxes.
        showReturnSampleDialog(txt_sample_treatment, txt_sample_treatment.getText().toString(), txt_sampel_address.getText().toString());
    }

    /**
     * Bottom sheet with one checkbox row per label; confirm writes the first flagged label into
     * the target TextView, and with nothing flagged the text stays as it was.
     */
    private void showtDialog(ArrayList<InspectionLabelBean> list, TextView textView) {
        final BottomSheetDialog dialog = new BottomSheetDialog(FcmsReportActivity.this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_inspection, null);
        final View btn_cancel = ButterKnife.findById(view, R.id.txt_cancle);
        btn_cancel.setTag(dialog);

        final View btn_confirm = ButterKnife.findById(view, R.id.txt_finish);
        btn_confirm.setTag(dialog);
        LinearLayout lay_label = ButterKnife.findById(view, R.id.lay_label);
        addViews(list, lay_label);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is built fresh for each dialog, so flags changed before cancelling do
                // not carry over.
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isFlag()) {
                        textView.setText(list.get(j).getLbael());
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
     * Rebuilds every row from the flags; checking a row flags only that row and redraws, while
     * unchecking clears its flag, so ending with nothing selected is allowed.
     */
    private void addViews(ArrayList<InspectionLabelBean> list, LinearLayout lay_label) {
        lay_label.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Copy of the loop index that the row's listener can capture.
            int postion = i;
            View va = LayoutInflater.from(this).inflate(R.layout.list_dialog_label, null);
            CheckBox cb_label = va.findViewById(R.id.cb_label);
            cb_label.setText(list.get(i).getLbael());
            if (list.get(i).isFlag()) {
                cb_label.setChecked(true);
            }
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        // With three rows, tapping row 2 leaves flags false, false, true before
                        // the redraw.
                        list.get(postion).setFlag(true);
                        ArrayList<InspectionLabelBean> listt = list;
                        // single choice: clear every other label
                        for (int i = 0; i < listt.size(); i++) {
                            if (i == postion) {
                                if (listt.get(i).isFlag()) {
                                } else {
                                    listt.get(i).setFlag(false);
                                }
                            } else {
                                listt.get(i).setFlag(false);
                            }
                        }
                        addViews(listt, lay_label);
                    } else {
                        cb_label.setChecked(false);
                        list.get(postion).setFlag(false);
                    }
                }
            });
            lay_label.addView(va);
        }
    }

    @OnClick(2131297465)
    void tipslanguage() {
        // Shows the tips text for report language in the shared RadioDialog with an empty title.
        String context = "";
        context = getString(R.string.tipstfcm_language);
        RadioDialog.getInstance().showTipsDialog(this, "", context);
    }

    @OnClick({2131297466})
    void tipsreport() {
        // Tips text for the report-way field, shown the same way.
        String context = "";
        context = getString(R.string.tipstfcm_report_way);
        RadioDialog.getInstance().showTipsDialog(this, "", context);
    }

    @OnClick({2131297468})
    void tipsservice() {
        // Service tips are the only ones shown with a title.
        String context = "";
        context = getString(R.string.tipsin_service);
        RadioDialog.getInstance().showTipsDialog(this, getString(R.string.tipsin_service_item), context);
    }

    @OnClick({2131297467})
    void tipssample() {
        // Tips text for sample handling.
        String context = "";
        context = getString(R.string.sample_info);
        RadioDialog.getInstance().showTipsDialog(this, "", context);
    }

    @OnClick({2131297680})
    void language() {
        // Opens the report-language picker.
        showApplytDialog();
    }

    /**
     * Bottom sheet with a Chinese and an English checkbox; nothing here pre-checks them from the
     * current text, so they open in their layout state.
     */
    private void showApplytDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(FcmsReportActivity.this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_inspection_view, null);
        final View btn_cancel = ButterKnife.findById(view, R.id.txt_cancle);
        btn_cancel.setTag(dialog);

        final View btn_confirm = ButterKnife.findById(view, R.id.txt_finish);
        btn_confirm.setTag(dialog);

        final TextView txt_chinese = ButterKnife.findById(view, R.id.txt_chinese);
        txt_chinese.setTag(dialog);

        final TextView txt_english = ButterKnife.findById(view, R.id.txt_english);
        txt_english.setTag(dialog);

        final CheckBox cb_checkenglish = ButterKnife.findById(view, R.id.cb_checkenglish);
        cb_checkenglish.setTag(dialog);

        final CheckBox cb_checkchinese = ButterKnife.findById(view, R.id.cb_checkchinese);
        cb_checkchinese.setTag(dialog);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Both boxes give the two labels joined by a comma, one box its label, neither an
                // empty string; initData turns the joined text into "English,Chinese".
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

    /**
     * Dialog for sample handling: keep the sample, or return it to the applicant or to another
     * address. Save writes the combined label that initview and initData compare against.
     */
    private void showReturnSampleDialog(TextView txt_sample_treatment, String treatment, String address) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sample_deal, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_reserved = ButterKnife.findById(view, R.id.txt_reserved);
        TextView txt_return = ButterKnife.findById(view, R.id.txt_return);
        EditText edit_address = ButterKnife.findById(view, R.id.edit_address);
        CheckBox cb_checkreserved = ButterKnife.findById(view, R.id.cb_checkreserved);
        CheckBox cb_checkreturn = ButterKnife.findById(view, R.id.cb_checkreturn);
        TextView txt_proposer = ButterKnife.findById(view, R.id.txt_proposer);
        TextView txt_other = ButterKnife.findById(view, R.id.txt_other);
        CheckBox cb_proposer = ButterKnife.findById(view, R.id.cb_proposer);
        CheckBox cb_checkother = ButterKnife.findById(view, R.id.cb_checkother);
        LinearLayout lay_return_sample = ButterKnife.findById(view, R.id.lay_return_sample);
        TextView txt_close = ButterKnife.findById(view, R.id.txt_close);
        Button btn_save = ButterKnife.findById(view, R.id.btn_save);
        // Prefill works by finding fixed substrings in the displayed label, so it only restores
        // state when the label contains those texts.
        if (treatment.indexOf("留样") != -1) {
            cb_checkreserved.setChecked(true);
            edit_address.setEnabled(false);
        } else if (treatment.indexOf("退样/申请人") != -1) {
            cb_checkreturn.setChecked(true);
            cb_checkother.setChecked(false);
            cb_checkreserved.setChecked(false);
            cb_proposer.setChecked(true);
            edit_address.setEnabled(false);
        } else if (treatment.indexOf("退样/其他") != -1) {
            cb_checkreserved.setChecked(false);
            cb_proposer.setChecked(false);
            cb_checkreturn.setChecked(true);
            cb_checkother.setChecked(true);

            edit_address.setEnabled(true);
            if (address != null && !treatment.equals("")) {
                edit_address.setText(address);
            }
        }
        cb_checkreserved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking reserve clears return and locks the address; the two top-level options
                // exclude each other only through these handlers.
                if (cb_checkreserved.isChecked()) {
                    cb_checkreserved.setChecked(true);
                    cb_checkreturn.setChecked(false);
                    edit_address.setEnabled(false);
                } else {
                    cb_checkreserved.setChecked(false);
                }
            }
        });
        cb_checkreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking return unlocks the address only when "other" is already chosen.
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
        cb_proposer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applicant and other exclude each other; choosing the applicant does not itself
                // lock the address field.
                if (cb_proposer.isChecked()) {
                    cb_proposer.setChecked(true);
                    cb_checkother.setChecked(false);
                } else {
                    cb_proposer.setChecked(false);
                }
            }
        });
        // Initial lock state follows the prefilled "other" box.
        if (cb_checkother.isChecked()) {
            edit_address.setEnabled(true);
        } else {
            edit_address.setEnabled(false);
        }
        cb_checkother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "other" unlocks the address field, and unchecking it locks it again.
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
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reserve wins if checked. Return with the applicant, or with other plus a
                // non-empty address, saves and closes; an empty address shows a toast and keeps
                // the dialog open, and return with no sub-option does nothing.
                if (cb_checkreserved.isChecked()) {
                    txt_sample_treatment.setText(txt_reserved.getText().toString());
                    lay_sample_address.setVisibility(View.GONE);
                    relationDialog.dismiss();
                } else {
                    if (cb_checkreturn.isChecked()) {
                        if (cb_proposer.isChecked()) {
                            txt_sample_treatment.setText(txt_return.getText().toString() + "/" + txt_proposer.getText().toString());
                            lay_sample_address.setVisibility(View.GONE);
                            relationDialog.dismiss();
                        } else {
                            if (cb_checkother.isChecked()) {
                                if (edit_address.getText().toString().equals("")) {
                                    JToastUtils.show("请输入地址");
                                } else {
                                    txt_sample_treatment.setText(txt_return.getText().toString() + "/" + txt_other.getText().toString());
                                    lay_sample_address.setVisibility(View.VISIBLE);
                                    // The address row on the main screen shows the typed address,
                                    // and initData copies it to the bean as the withdraw address.
                                    txt_sampel_address.setText(edit_address.getText().toString());
                                    relationDialog.dismiss();
                                }
                            }
                        }
                    }
                }
            }
        });

        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        window.setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An editor result with sign 0 appends the sample once, because of the break after the
        // first pass. Sign 1 replaces the element at index postion in place. An empty list simply
        // receives the new item.
        if (requestCode == 999 && data != null) {
            // Reply from the sample editor: the item, its position and a sign, with position and
            // sign defaulting to 0 when absent.
            TestFormInfoBean.DataBean.ItemListBean itemListBean = (TestFormInfoBean.DataBean.ItemListBean) data.getSerializableExtra("itemListBean");
            int postion = data.getIntExtra("postion", 0);
            int sign = data.getIntExtra("sign", 0);    //0代表添加 1代表修改
            // Comparing the bean with "" never matches, so this is a null check.
            if (itemListBean != null && !itemListBean.equals("")) {
                // With sign 1 and position 1 on a list of three, element 1 is removed and the new
                // item inserted at 1, keeping the size at three; a position outside the list
                // leaves it unchanged.
                if (testSampleList != null && !testSampleList.equals("") && testSampleList.size() > 0) {
                    for (int i = 0; i < testSampleList.size(); i++) {
                        if (sign == 1) {
                            if (postion == i) {
                                testSampleList.remove(i);
                                testSampleList.add(postion, itemListBean);
                            }
                        } else {
                            testSampleList.add(itemListBean);
                            break;
                        }
                    }
                } else {
                    if (testSampleList == null) {
                        testSampleList = new ArrayList<>();
                    }
                    testSampleList.add(itemListBean);
                }
                productView();
            }
        } else if (requestCode == 200 && data != null) {
            // FcmsFinishActivity's reply replaces these beans but not testFcmsEuBean, and initview
            // is not called again, so the widgets keep their current text.
            testFormInfoBean = (TestFormInfoBean.DataBean) data.getSerializableExtra("testFormInfoBean");
            testSampleList = (List<TestFormInfoBean.DataBean.ItemListBean>) data.getSerializableExtra("testSampleList");
            testFormMoreMaterialListBeanList = (List<TestFormInfoBean.DataBean.TestFormMoreMaterialListBean>) data.getSerializableExtra("MoreMaterialLis");
            otherArrayBeans = (List<TestFormInfoBean.DataBean.FileJsonBean.OtherFcmsArrayBean>) data.getSerializableExtra("otherArrayBeans");
        }
    }

    private void productView() {
        // Clears and redraws every row, so the index captured by each row's listeners always
        // matches testSampleList.
        lay_fcms_sample.setVisibility(View.VISIBLE);
        lay_fcms_sample.removeAllViews();
        for (int i = 0; i < testSampleList.size(); i++) {
            int index = i;
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = view.findViewById(R.id.txt_name);
            TextView txt_date = view.findViewById(R.id.txt_date);
            TextView txt_size = view.findViewById(R.id.txt_size);
            TextView txt_delete = view.findViewById(R.id.txt_delete);
            LinearLayout lay_info = view.findViewById(R.id.lay_info);
            // The delete action is disabled for operate statuses "1", "2" and "4" and enabled
            // otherwise, including when there is no status.
            if (testFormInfoBean.getOperateStatus() != null && !testFormInfoBean.getOperateStatus().equals("")) {
                if (testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2") || testFormInfoBean.getOperateStatus().equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening a row sends its item, the operate status and its position, which the
                    // editor can echo back so that onActivityResult replaces this row.
                    Intent intent = new Intent(FcmsReportActivity.this, FmcsTestPaetActivity.class);
                    intent.putExtra("itemListBean", (Serializable) testSampleList.get(index));
                    intent.putExtra("operateStatus", testFormInfoBean.getOperateStatus());
                    intent.putExtra("postion", index);
                    startActivityForResult(intent, 999);
                }

            });

            if (testFormInfoBean.getOperateStatus() != null && !testFormInfoBean.getOperateStatus().equals("")) {
                if (testFormInfoBean.getOperateStatus().equals("1") || testFormInfoBean.getOperateStatus().equals("2") || testFormInfoBean.getOperateStatus().equals("4")) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog("是否删除该条测试项目描述", index);
                }
            });
            txt_size.setVisibility(View.GONE);
            // Only the location name is shown; the size and date fields of the row layout are
            // hidden.
            txt_name.setText(testSampleList.get(i).getLocationName());
            txt_date.setVisibility(View.GONE);
            lay_fcms_sample.addView(view);
        }
    }


    /**
     * Confirm dialog for deleting the row at index; confirming removes it and either hides the
     * section when the list is empty or redraws, renumbering the remaining rows.
     */
    private void showConfirmDialog(String s, int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_info = ButterKnife.findById(view, R.id.txt_info);
        Button bt_canel = ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);
        txt_info.setText(s);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                testSampleList.remove(index);
                if (testSampleList.size() < 1) {
                    lay_fcms_sample.setVisibility(View.GONE);
                } else {
                    productView();
                }
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        params.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(params);
    }

    @OnClick(2131296394)
    void next() {
        // Converts the labels back to codes before the beans are handed to the finish screen under
        // request 200, whose reply onActivityResult reads.
        initData();
        Intent intent = new Intent(this, FcmsFinishActivity.class);
        intent.putExtra("testFormInfoBean", testFormInfoBean);
        intent.putExtra("testFcmsEuBean", testFcmsEuBean);
        intent.putExtra("MoreMaterialLis", (Serializable) testFormMoreMaterialListBeanList);
        // Sent under "itemListBeanList", while the returned list is read under "testSampleList".
        intent.putExtra("itemListBeanList", (Serializable) testSampleList);
        intent.putExtra("otherArrayBeans", (Serializable) otherArrayBeans);
        startActivityForResult(intent, 200);
    }

    /**
     * Receives the contact adapter's messages on the thread that created the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what==1 carries the whole label list in obj and the tapped position in arg1; a new
            // adapter is installed and the first flagged label becomes returnText or returnTime
            // depending on the sign field.
            if (msg.what == 1) {
                List<InspectionLabelBean> beanList = new ArrayList<>();
                beanList = (List<InspectionLabelBean>) msg.obj;
                int positon = msg.arg1;
                ContactAdapter adapter = new ContactAdapter(FcmsReportActivity.this, beanList, mHandler);
                recyclerView.setAdapter(adapter);
                recyclerView.scrollToPosition(positon);
                adapter.notifyItemChanged(positon);
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isFlag()) {
                        if (sign == 0) {
                            returnText = beanList.get(i).getLbael();
                        } else {
                            returnTime = beanList.get(i).getLbael();
                        }
                        // For temperature the row's value is stored only when the specific label
                        // is chosen; for time the flagged row's value is stored whatever its
                        // label, possibly null.
                        if (returnText.equals(getString(R.string.specific)) && sign == 0) {
                            testFcmsEuBean.setContactTemperatureOther(beanList.get(i).getValue());
                        } else if (sign == 1) {
                            testFcmsEuBean.setContactTimeOther(beanList.get(i).getValue());
                        }
                        break;
                    }
                }
            } else if (msg.what == 0) {
                // what==0 carries the typed text; empty text is ignored, so clearing the field
                // does not clear specify.
                if (!msg.obj.toString().equals("") && sign == 0) {
                    specify = msg.obj.toString();
                } else if (!msg.obj.toString().equals("") && sign == 1) {
                    specify = msg.obj.toString();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Mirrors the header back icon; finish() with the result replaces the default back
        // handling, so the caller always receives the edited beans with RESULT_OK.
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
