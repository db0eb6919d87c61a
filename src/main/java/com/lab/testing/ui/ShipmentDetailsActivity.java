/*
 * Edits the shipment-details step of a certification request and passes the whole request state on
 * to the next screen or back to the caller. onCreate reads the form bean, product list and
 * attachment lists from the launching Intent, and initView copies them into the form, shows only
 * the rows that apply to the destination country and locks the form for some statuses. Pickers, a
 * map screen, a product editor and a transport-method sheet write their results into the fields or
 * the shared lists. initData copies the edited text back into cocFormBean before next() forwards
 * everything with request code 200. Back and the navigation icon return the same state under the
 * same extra keys.
 */
package com.lab.testing.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lab.testing.R;
import com.lab.testing.adapter.TransportAdapter;
import com.lab.testing.baiduMap.LocationDemo;
import com.lab.testing.module.bean.CertificateCocFormBean;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The three date pickers share one OnDateSetListener, so onDateSet relies on the flag field that
 * each picker method sets to route the chosen date.
 */
public class ShipmentDetailsActivity extends JBaseHeaderActivity implements OnDateSetListener {

    /**
     * Selects which text view onDateSet fills: 0 is the survey date, 1 the sailing date, and any
     * other value the invoice date.
     */
    private int flag = 0;

    @BindView(R.id.txt_survey_date)
    TextView txt_survey_date;
    @BindView(R.id.txt_inspection_address)
    TextView txt_inspection_address;
    @BindView(R.id.edit_adress_detail)
    EditText edit_address_detail;
    @BindView(R.id.txt_sail)
    TextView txt_sail;
    @BindView(R.id.edit_pol)
    EditText edit_pol;
    @BindView(R.id.edit_destination)
    EditText edit_destination;
    @BindView(R.id.edit_linkman)
    EditText edit_linkman;
    @BindView(R.id.edit_contacts)
    EditText edit_contacts;
    @BindView(R.id.edit_invoice_number)
    EditText edit_invoice_number;
    @BindView(R.id.txt_invoice_date)
    TextView txt_invoice_date;
    @BindView(R.id.txt_transportation)
    TextView txt_transportation;
    @BindView(R.id.edit_goods)
    EditText edit_goods;
    @BindView(R.id.edit_country)
    EditText edit_country;
    @BindView(R.id.edit_bl)
    EditText edit_bl;
    @BindView(R.id.edit_lc)
    EditText edit_lc;
    @BindView(R.id.edit_cono)
    EditText edit_cono;
    @BindView(R.id.lay_product)
    LinearLayout lay_product;
    @BindView(R.id.edit_idf)
    EditText edit_idf;
    @BindView(R.id.edit_ucr)
    EditText edit_ucr;
    @BindView(R.id.edit_wl)
    EditText edit_wl;
    @BindView(R.id.edit_cd)
    EditText edit_cd;
    @BindView(R.id.edit_ic)
    EditText edit_ic;
    @BindView(R.id.edit_pc)
    EditText edit_pc;
    @BindView(R.id.edit_form)
    EditText edit_form;
    @BindView(R.id.edit_ba)
    EditText edit_ba;
    @BindView(R.id.edit_tin)
    EditText edit_tin;
    @BindView(R.id.edit_rc)
    EditText edit_rc;
    @BindView(R.id.edit_fdi)
    EditText edit_fdi;

    @BindView(R.id.lay_idf)
    LinearLayout lay_idf;
    @BindView(R.id.lay_ucr)
    LinearLayout lay_ucr;
    @BindView(R.id.lay_wl)
    LinearLayout lay_wl;
    @BindView(R.id.lay_cd)
    LinearLayout lay_cd;
    @BindView(R.id.lay_ic)
    LinearLayout lay_ic;
    @BindView(R.id.lay_pc)
    LinearLayout lay_pc;
    @BindView(R.id.lay_form)
    LinearLayout lay_form;
    @BindView(R.id.lay_ba)
    LinearLayout lay_ba;
    @BindView(R.id.lay_tin)
    LinearLayout lay_tin;
    @BindView(R.id.lay_rc)
    LinearLayout lay_rc;
    @BindView(R.id.lay_fdi)
    LinearLayout lay_fdi;
    
    @BindView(R.id.line_idf)
    View line_idf;
    @BindView(R.id.line_ucr)
    View line_ucr;
    @BindView(R.id.line_wl)
    View line_wl;
    @BindView(R.id.line_cd)
    View line_cd;
    @BindView(R.id.line_ic)
    View line_ic;
    @BindView(R.id.line_pc)
    View line_pc;
    @BindView(R.id.line_form)
    View line_form;
    @BindView(R.id.line_ba)
    View line_ba;
    @BindView(R.id.line_tin)
    View line_tin;
    @BindView(R.id.line_rc)
    View line_rc;
    @BindView(R.id.line_fdi)
    View line_fdi;

    @BindView(R.id.txt_add)
    TextView txt_add;

    /**
     * Display labels picked in the transport sheet, in the order mHandler receives them.
     * showTransporttDialog clears it every time the sheet opens.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Shipment-method codes ("Air", "Sea", "FCL", "xx", "LCL") that parallel list and are written
     * to cocFormBean when the sheet is confirmed.
     */
    private List<String> listInfo = new ArrayList<String>();
    /**
     * Comma-joined labels built when the sheet is confirmed. It is replaced on every open so that
     * appends do not pile up across sheets.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    /**
     * 手机权限
     **/
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    /**
     * Request code used to open the system location-source settings when the GPS provider is off.
     * onActivityResult has no branch for it.
     */
    private static final int PRIVATE_CODE = 1315;//设置权限
    /**
     * Requested together when fine location is missing. The request code BAIDU_READ_PHONE_STATE
     * has no result handler here, so the user must tap the address field again after granting.
     */
    private static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    //坐标系为百度坐标系
    private double latitude, longitude;
    /**
     * 退出相关变量
     **/
    private List<CertificateCocFormBean.DataBean.ProductListBean> productInfoBeans = new ArrayList<CertificateCocFormBean.DataBean.ProductListBean>();
    /**
     * The field initializers are placeholders; onCreate overwrites every one of them with the
     * launching Intent's extras, and a missing extra becomes null.
     */
    private CertificateCocFormBean.DataBean cocFormBean = new CertificateCocFormBean.DataBean();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean> testReportBeans = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean> packingInvoiceBeans = new ArrayList<>();
    List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean> idfBeanList = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean> otherArrayBeanList = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean> pcArray = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean> testReportInArrayBeanList = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean> scFormArrayBeanList = new ArrayList<>();
    private List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean> pcInArrayBeanList = new ArrayList<>();
    /**
     * Passed through untouched. It is read from the Intent or from the report screen's result and
     * forwarded under the key "StampFileSrc".
     */
    private String StampFileSrc = "";

    private Location mLocation;

    @Override
    protected int requestLayout() {
        return R.layout.activity_shipment_details;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters here. The back listener reads the fields only when clicked, so it
        // sends whatever values they hold then. initView dereferences cocFormBean, so the extras
        // must be read before initView runs.
        super.onCreate(savedInstanceState);

        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.request_certification));
        setTitleArrowVisible(false);
        setTitleClickListener(null);

        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();

        // Returns RESULT_OK with the same keys that onBackPressed uses and closes the keyboard.
        // This listener does not call finish() itself.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("testReportBeans",(Serializable) testReportBeans);
                bundle.putSerializable("packingInvoiceBeans",(Serializable) packingInvoiceBeans);
                bundle.putSerializable("idfBeanList",(Serializable) idfBeanList);
                bundle.putSerializable("otherArrayBeanList",(Serializable) otherArrayBeanList);
                Intent intent=new Intent();
                intent.putExtras(bundle);
                intent.putExtra("cocFormBean",cocFormBean);
                intent.putExtra("productInfoBeans",(Serializable)productInfoBeans);
                intent.putExtra("pcArray",(Serializable)pcArray);
                intent.putExtra("testReportInArray",(Serializable) testReportInArrayBeanList);
                intent.putExtra("scFormArrayBeanList",(Serializable) scFormArrayBeanList);
                intent.putExtra("pcInArrayBeanList",(Serializable) pcInArrayBeanList);
                intent.putExtra("StampFileSrc",StampFileSrc);
                ShipmentDetailsActivity.this.setResult(RESULT_OK,intent);
                closeKeyboard(ShipmentDetailsActivity.this);
            }
        });
        // The casts assume the caller used exactly these keys. Any key the caller did not send
        // leaves its field null, and a null cocFormBean makes initView fail on its first line.
        cocFormBean = (CertificateCocFormBean.DataBean) getIntent().getSerializableExtra("cocFormBean");
        productInfoBeans = (List<CertificateCocFormBean.DataBean.ProductListBean>) getIntent().getSerializableExtra("productInfoBeans");
        testReportBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean>) getIntent().getSerializableExtra("testReportBeans");
        packingInvoiceBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean>) getIntent().getSerializableExtra("packingInvoiceBeans");
        idfBeanList= (List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean>)getIntent().getSerializableExtra("idfBeanList");
        otherArrayBeanList= (List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean>)getIntent().getSerializableExtra("otherArrayBeanList");
        pcArray=(List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean>)getIntent().getSerializableExtra("pcArray");
        testReportInArrayBeanList=(List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean>)getIntent().getSerializableExtra("testReportInArray");
        scFormArrayBeanList= (List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean>)getIntent().getSerializableExtra("scFormArrayBeanList");
        pcInArrayBeanList=(List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean>)getIntent().getSerializableExtra("pcInArrayBeanList");
        StampFileSrc=(String)getIntent().getStringExtra("StampFileSrc");
        // Fills the form from the state just read, so it must follow the extras above.
        initView();
        // Registers this screen with the shared FinishActivityManager so that it can be closed
        // together with the other steps of the flow.
        FinishActivityManager.getManager().addActivity(ShipmentDetailsActivity.this);
    }

    /**
     * Runs once, from onCreate. It copies cocFormBean into the views, builds the product rows,
     * decodes the stored shipment method, toggles the country-specific rows and then disables
     * editing for locked statuses.
     */
    private void initView() {

        // The site phone wins, and the company phone is the fallback when the site phone is null
        // or empty. The block below repeats this and gives the same result.
        if (cocFormBean.getSiteTel()==null||cocFormBean.getSiteTel().equals("")){
            edit_contacts.setText(cocFormBean.getCompanyTel());
        }else {
            edit_contacts.setText(cocFormBean.getSiteTel());
        }
        if (cocFormBean.getSiteTel()==null||cocFormBean.getSiteTel().equals("")){
            edit_contacts.setText(cocFormBean.getCompanyTel());
        }else {
            edit_contacts.setText(cocFormBean.getSiteTel());
        }
        // Same fallback for the contact name: an empty site contact is replaced by the company
        // contact.
        if (cocFormBean.getSiteContact()==null||cocFormBean.getSiteContact().equals("")){
            edit_linkman.setText(cocFormBean.getCompanyContact());
        }else {
            edit_linkman.setText(cocFormBean.getSiteContact());
        }
        txt_survey_date.setText(cocFormBean.getInspectDate());
        txt_inspection_address.setText(cocFormBean.getInspectPlace());
        edit_address_detail.setText(cocFormBean.getInspectPlaceDetail());
        txt_sail.setText(cocFormBean.getShipmentDate());
        edit_pol.setText(cocFormBean.getPortOfLoading());
        edit_destination.setText(cocFormBean.getPortOfArrive());
        edit_invoice_number.setText(cocFormBean.getInvoiceNo());
        txt_invoice_date.setText(cocFormBean.getInvoiceDate());
        edit_goods.setText(cocFormBean.getFobValue());
        edit_country.setText(cocFormBean.getCountryOfOrigin());
        edit_bl.setText(cocFormBean.getBlAwbNo());
        edit_lc.setText(cocFormBean.getLcNo());
        edit_cono.setText(cocFormBean.getCoNoDate());
        // Products passed in the Intent take priority. The bean's own list is used only when the
        // passed list is null or empty. For example, an Intent list of 2 and a bean list of 5
        // shows 2 rows.
        if (cocFormBean.getProductList() != null && !cocFormBean.getProductList().equals("") && cocFormBean.getProductList().size() > 0) {
            if (productInfoBeans == null || productInfoBeans.equals("") || productInfoBeans.size() <= 0) {
                productInfoBeans = cocFormBean.getProductList();
            }
            productView();
        } else {
            // The bean has no products but the Intent supplied some, so rows are built from those.
            // When neither source has any, the product container is hidden.
            if (productInfoBeans != null && !productInfoBeans.equals("") && productInfoBeans.size() > 0) {
                lay_product.setVisibility(View.VISIBLE);
                productView();
            } else {
                lay_product.setVisibility(View.GONE);
            }
        }

        // The stored value is a comma-separated list of codes. For example, "Air, Sea" splits into
        // "Air" and " Sea", trim() matches both, and the view shows the localized air and sea
        // labels. Any unknown code is silently dropped.
        if (cocFormBean.getMethodOfShipment() != null && !cocFormBean.getMethodOfShipment().equals("")) {
            List<String> info = new ArrayList<>();
            String[] test = cocFormBean.getMethodOfShipment().split(",");
            List<String> lis = new ArrayList<>();
            for (int i = 0; i < test.length; i++) {
                lis.add(test[i]);
            }
            for (int i = 0; i < lis.size(); i++) {
                if (lis.get(i).trim().equals("Air")) {
                    info.add(getString(R.string.air_parcel));
                } else if (lis.get(i).trim().equals("Sea")) {
                    info.add(getString(R.string.sea));
                } else if (lis.get(i).trim().equals("FCL")) {
                    info.add(getString(R.string.fcl));
                } else if (lis.get(i).trim().equals("LCL")) {
                    info.add(getString(R.string.lcl));
                } else if (lis.get(i).trim().equals("xx")) {
                    info.add(getString(R.string.x20));
                }
            }
            // List.toString gives "[a, b]", so removing the brackets leaves "a, b", with a space
            // after each comma.
            txt_transportation.setText(info.toString().replace("[", "").replace("]", ""));
        }else {
            // With no stored method, the view shows the Air and Sea labels.
            list.add(getString(R.string.air_parcel));
            // The view text matches the "Air,Sea" default that initData stores when no method was
            // chosen. The two labels added to list are cleared the next time the transport sheet
            // opens.
            list.add(getString(R.string.sea));
            txt_transportation.setText(getString(R.string.air_parcel)+","+getString(R.string.sea));
        }

        /**
         * 目的地国家赛选
         */
        //肯尼亚
        if (cocFormBean.getCountryOfDestination() != null && !cocFormBean.getCountryOfDestination().equals("")) {
            // Each rule below sets both the row and its divider line, so that hidden rows leave no
            // stray separators. Kenya shows the IDF row here, and the UCR and TIN rules below also
            // match it.
            if (cocFormBean.getCountryOfDestination().equals("Kenya")) {
                lay_idf.setVisibility(View.VISIBLE);
                line_idf.setVisibility(View.VISIBLE);
            } else {
                lay_idf.setVisibility(View.GONE);
                line_idf.setVisibility(View.GONE);
            }
            //加蓬
            //肯尼亚
            //加纳
            if (cocFormBean.getCountryOfDestination().equals("Gabon") || cocFormBean.getCountryOfDestination().equals("Ghana") || cocFormBean.getCountryOfDestination().equals("Kenya")) {
                // Gabon, Ghana and Kenya all use the UCR row.
                lay_ucr.setVisibility(View.VISIBLE);
                line_ucr.setVisibility(View.VISIBLE);
            } else {
                lay_ucr.setVisibility(View.GONE);
                line_ucr.setVisibility(View.GONE);
            }
            //沙特阿拉伯
            if (cocFormBean.getCountryOfDestination().equals("Saudi")||cocFormBean.getCountryOfDestination().equals("Arabia")){
                // This matches only the single words "Saudi" or "Arabia". The last rule in this
                // chain rewrites the same wl row, so its result is the one that shows.
                lay_wl.setVisibility(View.VISIBLE);
                line_wl.setVisibility(View.VISIBLE);
            }else {
                lay_wl.setVisibility(View.GONE);
                line_wl.setVisibility(View.GONE);
            }
            //科特迪瓦
            if (cocFormBean.getCountryOfDestination().equals("Ivory Coast")) {
                // Ivory Coast shows both the ic and fdi rows. The TIN rule below also matches it.
                lay_ic.setVisibility(View.VISIBLE);
                lay_fdi.setVisibility(View.VISIBLE);
                line_ic.setVisibility(View.VISIBLE);
                line_fdi.setVisibility(View.VISIBLE);
            } else {
                lay_ic.setVisibility(View.GONE);
                lay_fdi.setVisibility(View.GONE);
                line_ic.setVisibility(View.GONE);
                line_fdi.setVisibility(View.GONE);
            }
            //尼日利亚
            if (cocFormBean.getCountryOfDestination().indexOf("Nigeria") != -1) {
                // The Nigeria test is a substring match (indexOf), so any destination text
                // containing "Nigeria" shows the pc, form, ba and rc rows.
                lay_pc.setVisibility(View.VISIBLE);
                lay_form.setVisibility(View.VISIBLE);
                lay_ba.setVisibility(View.VISIBLE);
                lay_rc.setVisibility(View.VISIBLE);
                line_pc.setVisibility(View.VISIBLE);
                line_form.setVisibility(View.VISIBLE);
                line_ba.setVisibility(View.VISIBLE);
                line_rc.setVisibility(View.VISIBLE);
            } else {
                lay_pc.setVisibility(View.GONE);
                lay_form.setVisibility(View.GONE);
                lay_ba.setVisibility(View.GONE);
                lay_rc.setVisibility(View.GONE);
                line_pc.setVisibility(View.GONE);
                line_form.setVisibility(View.GONE);
                line_ba.setVisibility(View.GONE);
                line_rc.setVisibility(View.GONE);
            }

            //     科特迪瓦    尼日利业   肯尼亚   乌干达
            if (cocFormBean.getCountryOfDestination().equals("Ivory Coast") || cocFormBean.getCountryOfDestination().indexOf("Nigeria") != -1 || cocFormBean.getCountryOfDestination().equals("Kenya") || cocFormBean.getCountryOfDestination().equals("Uganda")) {
                // TIN applies to Ivory Coast, Kenya, Uganda and any value containing "Nigeria",
                // using the same substring test as above.
                lay_tin.setVisibility(View.VISIBLE);
                line_tin.setVisibility(View.VISIBLE);
            } else {
                lay_tin.setVisibility(View.GONE);
                line_tin.setVisibility(View.GONE);
            }
            //埃及
            if (cocFormBean.getCountryOfDestination().equals("Egypt")) {
                lay_cd.setVisibility(View.VISIBLE);
                line_cd.setVisibility(View.VISIBLE);
            } else {
                lay_cd.setVisibility(View.GONE);
                line_cd.setVisibility(View.GONE);
            }
            //沙特阿拉伯
            if (cocFormBean.getCountryOfDestination().equals("Saudi Arabia")) {
                // This runs last for the wl row, so it decides the final state: only the exact
                // text "Saudi Arabia" leaves the row visible. "Saudi" alone ends up hidden.
                lay_wl.setVisibility(View.VISIBLE);
                line_wl.setVisibility(View.VISIBLE);
            } else {
                lay_wl.setVisibility(View.GONE);
                line_wl.setVisibility(View.GONE);
            }
        } else {
            // With no destination country, every country-specific row and its line is hidden.
            lay_pc.setVisibility(View.GONE);
            lay_form.setVisibility(View.GONE);
            lay_ba.setVisibility(View.GONE);
            lay_rc.setVisibility(View.GONE);
            lay_cd.setVisibility(View.GONE);
            lay_ic.setVisibility(View.GONE);
            lay_fdi.setVisibility(View.GONE);
            lay_wl.setVisibility(View.GONE);
            lay_ucr.setVisibility(View.GONE);
            lay_idf.setVisibility(View.GONE);
            lay_tin.setVisibility(View.GONE);

            line_pc.setVisibility(View.GONE);
            line_form.setVisibility(View.GONE);
            line_ba.setVisibility(View.GONE);
            line_rc.setVisibility(View.GONE);
            line_cd.setVisibility(View.GONE);
            line_tin.setVisibility(View.GONE);
            line_ic.setVisibility(View.GONE);
            line_fdi.setVisibility(View.GONE);
            line_wl.setVisibility(View.GONE);
            line_ucr.setVisibility(View.GONE);
            line_idf.setVisibility(View.GONE);
        }


        // The country-specific fields are filled even when their rows are hidden, so initData
        // still copies their values back unchanged.
        edit_idf.setText(cocFormBean.getIdfNo());
        edit_ucr.setText(cocFormBean.getUcrNo());
        edit_wl.setText(cocFormBean.getWarehouseLicenceNo());
        edit_cd.setText(cocFormBean.getCustomerDealerNo());
        edit_ic.setText(cocFormBean.getImporterCode());
        edit_pc.setText(cocFormBean.getPcNo());
        edit_ba.setText(cocFormBean.getBaNo());
        edit_tin.setText(cocFormBean.getTin());
        edit_rc.setText(cocFormBean.getRcBnNo());
        edit_fdi.setText(cocFormBean.getFdiNo());
        edit_form.setText(cocFormBean.getFormMNo());
        // Statuses "1", "2" and "4", or the global OrderDetailActivity.isRead switch, make the
        // form read-only. A null status with isRead false leaves the form editable.
        if (cocFormBean.getOperateStatus() != null && ((cocFormBean.getOperateStatus().equals("1")) || (cocFormBean.getOperateStatus().equals("2")) || (cocFormBean.getOperateStatus().equals("4"))) || OrderDetailActivity.isRead) {
            txt_survey_date.setEnabled(false);
            txt_inspection_address.setEnabled(false);
            edit_address_detail.setEnabled(false);
            txt_sail.setEnabled(false);
            edit_pol.setEnabled(false);
            edit_destination.setEnabled(false);
            edit_contacts.setEnabled(false);
            edit_linkman.setEnabled(false);
            edit_invoice_number.setEnabled(false);
            txt_invoice_date.setEnabled(false);
            txt_transportation.setEnabled(false);
            edit_goods.setEnabled(false);
            edit_country.setEnabled(false);
            edit_bl.setEnabled(false);
            edit_lc.setEnabled(false);
            edit_cono.setEnabled(false);
            edit_idf.setEnabled(false);
            edit_ucr.setEnabled(false);
            edit_wl.setEnabled(false);
            edit_cd.setEnabled(false);
            edit_ic.setEnabled(false);
            edit_pc.setEnabled(false);
            edit_form.setEnabled(false);
            edit_ba.setEnabled(false);
            edit_tin.setEnabled(false);
            edit_rc.setEnabled(false);
            edit_fdi.setEnabled(false);
            txt_add.setEnabled(false);
        }


    }

    /**
     * Copies every field back into cocFormBean. next() calls it before forwarding. The back paths
     * do not call it, so edits to the text fields are not in the returned bean.
     */
    private void initData() {
        cocFormBean.setInspectDate(txt_survey_date.getText().toString());
        cocFormBean.setInspectPlace(txt_inspection_address.getText().toString());
        cocFormBean.setInspectPlaceDetail(edit_address_detail.getText().toString().trim());
        cocFormBean.setShipmentDate(txt_sail.getText().toString());
        // When no transport choice was ever confirmed, the stored method becomes "Air,Sea",
        // matching what initView shows.
        if (cocFormBean.getMethodOfShipment() == null || cocFormBean.getMethodOfShipment().equals("")) {
            cocFormBean.setMethodOfShipment("Air,Sea");
        }
        cocFormBean.setPortOfLoading(edit_pol.getText().toString());
        cocFormBean.setPortOfArrive(edit_destination.getText().toString());
        cocFormBean.setSiteTel(edit_contacts.getText().toString());
        cocFormBean.setSiteContact(edit_linkman.getText().toString());
        cocFormBean.setInvoiceNo(edit_invoice_number.getText().toString());
        cocFormBean.setInvoiceDate(txt_invoice_date.getText().toString());
        cocFormBean.setFobValue(edit_goods.getText().toString());
        cocFormBean.setCountryOfOrigin(edit_country.getText().toString());
        cocFormBean.setBlAwbNo(edit_bl.getText().toString());
        cocFormBean.setLcNo(edit_lc.getText().toString());
        cocFormBean.setCoNoDate(edit_cono.getText().toString());
        cocFormBean.setIdfNo(edit_idf.getText().toString());
        cocFormBean.setUcrNo(edit_ucr.getText().toString());
        cocFormBean.setCustomerDealerNo(edit_cd.getText().toString());
        cocFormBean.setImporterCode(edit_ic.getText().toString());
        cocFormBean.setPcNo(edit_pc.getText().toString());
        cocFormBean.setFormMNo(edit_form.getText().toString());
        cocFormBean.setBaNo(edit_ba.getText().toString());
        cocFormBean.setTin(edit_tin.getText().toString());
        cocFormBean.setRcBnNo(edit_rc.getText().toString());
        cocFormBean.setFdiNo(edit_fdi.getText().toString());
        cocFormBean.setWarehouseLicenceNo(edit_wl.getText().toString());
    }

    @OnClick(R.id.txt_add)
    void add() {
        // Opened with no extras. In onActivityResult the missing "sign" and "postion" default to
        // 0, so the returned product takes the append path.
        startActivityForResult(new Intent(ShipmentDetailsActivity.this, CertificationProductActivity.class), 777);
    }

    @OnClick(R.id.bt_up)
    void next() {
        // The bean must hold the current field values before it is serialized into the Intent.
        initData();
        // Request code 200. The report screen's result replaces all of this screen's state in
        // onActivityResult, but it does not refresh the visible fields.
        Intent intent = new Intent(ShipmentDetailsActivity.this, CocInspectReportActivity.class);
        intent.putExtra("cocFormBean", cocFormBean);
        intent.putExtra("productInfoBeans", (Serializable) productInfoBeans);
        intent.putExtra("testReportBeans",(Serializable) testReportBeans);
        intent.putExtra("packingInvoiceBeans",(Serializable) packingInvoiceBeans);
        intent.putExtra("idfBeanList",(Serializable) idfBeanList);
        intent.putExtra("otherArrayBeanList",(Serializable) otherArrayBeanList);
        intent.putExtra("pcArray",(Serializable)pcArray);
        intent.putExtra("testReportInArray",(Serializable)testReportInArrayBeanList);
        intent.putExtra("scFormArrayBeanList",(Serializable)scFormArrayBeanList);
        intent.putExtra("pcInArrayBeanList",(Serializable)pcInArrayBeanList);
        intent.putExtra("StampFileSrc",StampFileSrc);
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.txt_transportation)
    void transport() {
        // Offers five choices, each starting with flag false and value "Original". The order here
        // sets their order in the sheet.
        ArrayList<InspectionLabelBean> list = new ArrayList<>();
        ArrayList<String> strlist = new ArrayList<>();
        strlist.add(getString(R.string.air_parcel));
        strlist.add(getString(R.string.sea));
        strlist.add(getString(R.string.fcl));
        strlist.add(getString(R.string.x20));
        strlist.add(getString(R.string.lcl));
        for (int i = 0; i < strlist.size(); i++) {
            InspectionLabelBean bean = new InspectionLabelBean();
            bean.setLbael(strlist.get(i).toString());
            bean.setValue("Original");
            bean.setFlag(false);
            list.add(bean);
        }
        showTransporttDialog(list);
    }

    @OnClick(R.id.txt_survey_date)
    void date() {
        // Survey date uses Type.ALL (date and time) and is formatted by getDateToString. The
        // allowed range is now to now + 315360000000 ms, which is 3650 days.
        final TimePickerDialog mEndDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setHourText(getString(R.string.hour))
                .setMinuteText(getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mEndDialog.show(getSupportFragmentManager(), "all");
        // Set after show(); onDateSet runs only on a later confirm, by which point the flag
        // already reads 0.
        flag = 0;

    }

    @OnClick(R.id.txt_sail)
    void sail() {
        // Same range as the survey picker, but day precision only. onDateSet formats the result
        // with getDateDDToString.
        final TimePickerDialog mEndDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setHourText(getString(R.string.hour))
                .setMinuteText(getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mEndDialog.show(getSupportFragmentManager(), "all");
        // Routes the next onDateSet to txt_sail.
        flag = 1;
    }

    @OnClick(R.id.txt_invoice_date)
    void invoicedate() {
        final TimePickerDialog mEndDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setHourText(getString(R.string.hour))
                .setMinuteText(getString(R.string.minute))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        mEndDialog.show(getSupportFragmentManager(), "all");
        // Any flag other than 0 or 1 routes to the invoice date, so 2 is simply the default
        // branch.
        flag = 2;
    }

    @OnClick(R.id.txt_inspection_address)
    void selectorimpAddress() {
        //打开百度地图选择坐标
        if (showGPSContacts()) {
            // Sends the current latitude/longitude, which are 0.0 until a location fix or a map
            // result sets them. The map result returns under code 666.
            Intent intent = new Intent(ShipmentDetailsActivity.this, LocationDemo.class);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            startActivityForResult(intent, 666);
        }
    }

    /**
     * The sheet starts a fresh selection. The adapter reports picks through mHandler into list and
     * listInfo, and Finish turns those into the view text and the stored method codes. Cancel only
     * dismisses the sheet, but list and listInfo keep the picks made so far.
     */
    private void showTransporttDialog(final ArrayList<InspectionLabelBean> list) {
        stringBuffer = new StringBuffer("");
        this.list.clear();
        listInfo.clear();
        final BottomSheetDialog dialog = new BottomSheetDialog(ShipmentDetailsActivity.this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(ShipmentDetailsActivity.this).inflate(R.layout.dialog_transport_view, null);
        TextView txt_cancle = ButterKnife.findById(view, R.id.txt_cancle);
        txt_cancle.setTag(dialog);
        TextView txt_finish = ButterKnife.findById(view, R.id.txt_finish);
        txt_finish.setTag(dialog);
        RecyclerView recyclerView = ButterKnife.findById(view, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(ShipmentDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets mHandler, which is how selections reach list and listInfo. The 2 is
        // passed to TransportAdapter as is.
        TransportAdapter adapter = new TransportAdapter(this, list, mHandler, 2);
        recyclerView.setAdapter(adapter);
        //取消
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //完成
        txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The field list, not the method parameter, which holds the label beans.
                List<String> selected = ShipmentDetailsActivity.this.list;
                for (int i = 0; i < selected.size(); i++) {
                    if (i == selected.size() - 1) {
                        stringBuffer.append(selected.get(i).toString());
                    } else {
                        stringBuffer.append(selected.get(i).toString() + ",");
                    }
                }
                // Stores codes, not labels. For example, picks of air then sea give listInfo [Air,
                // Sea], stored as "Air, Sea", which initView can decode after trimming.
                cocFormBean.setMethodOfShipment(listInfo.toString().replace("[", "").replace("]", ""));
                txt_transportation.setText(stringBuffer.toString());
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 666 is the map screen. Its coordinates are stored as strings in the bean and kept
        // in the fields for the next map launch.
        if (requestCode == 666 && data != null) {
            String result = data.getStringExtra("address");
            latitude = data.getDoubleExtra("latitude", 0.0);
            longitude = data.getDoubleExtra("longitude", 0.0);
            cocFormBean.setAddressLatitude(String.valueOf(latitude));
            cocFormBean.setAddressLongitude(String.valueOf(longitude));
            txt_inspection_address.setText(result);
        } else if (requestCode == 777 && data != null) {
            // Code 777 is the product editor. "sign" 1 means replace the item at "postion"; any
            // other value appends.
            CertificateCocFormBean.DataBean.ProductListBean productInfoBeans_s = (CertificateCocFormBean.DataBean.ProductListBean) data.getSerializableExtra("productInfo");
            int postion = data.getIntExtra("postion", 0);
            int sign = data.getIntExtra("sign", 0);
            // Null and non-null lists are handled separately. A null list is replaced by a new
            // list holding only the returned product.
            if (productInfoBeans != null && !productInfoBeans.equals("")) {
                if (productInfoBeans != null && !productInfoBeans.equals("") && productInfoBeans.size() > 0) {
                    for (int i = 0; i < productInfoBeans.size(); i++) {
                        // Replace case: with size 3 and postion 1, index 1 is removed and the new
                        // product is inserted at 1, so the size stays 3. A postion outside the
                        // list matches no index and changes nothing.
                        if (sign == 1) {
                            if (postion == i) {
                                productInfoBeans.remove(i);
                                productInfoBeans.add(postion, productInfoBeans_s);
                            }
                        } else {
                            // Append case: adds once on the first iteration and then breaks, so
                            // the product lands at the end.
                            productInfoBeans.add(productInfoBeans_s);
                            break;
                        }
                    }
                } else {
                    productInfoBeans.add(productInfoBeans_s);
                }
                productView();
                // Sets the date-picker routing flag; every picker method resets it before use.
                flag = 1;
            } else {
                productInfoBeans = new ArrayList<CertificateCocFormBean.DataBean.ProductListBean>();
                productInfoBeans.add(productInfoBeans_s);
                productView();
            }
        }else if (requestCode==200&&data!=null){
            // The report screen's result replaces all shared state. A key that is missing from its
            // result sets that field to null.
            cocFormBean = (CertificateCocFormBean.DataBean) data.getSerializableExtra("cocFormBean");
            productInfoBeans = (List<CertificateCocFormBean.DataBean.ProductListBean>) data.getSerializableExtra("productInfoBeans");
            testReportBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportBean>) data.getSerializableExtra("testReportBeans");
            packingInvoiceBeans = (List<CertificateCocFormBean.DataBean.FileJsonBean.PackingInvoiceBean>) data.getSerializableExtra("packingInvoiceBeans");
            idfBeanList= (List<CertificateCocFormBean.DataBean.FileJsonBean.IDFBean>)data.getSerializableExtra("idfBeanList");
            otherArrayBeanList= (List<CertificateCocFormBean.DataBean.FileJsonBean.OtherArrayBean>)data.getSerializableExtra("otherArrayBeanList");
            pcArray=(List<CertificateCocFormBean.DataBean.FileJsonBean.PcArrayBean>)data.getSerializableExtra("pcArray");
            testReportInArrayBeanList=(List<CertificateCocFormBean.DataBean.FileJsonBean.TestReportInArrayBean>)data.getSerializableExtra("testReportInArray");
            scFormArrayBeanList= (List<CertificateCocFormBean.DataBean.FileJsonBean.SCFormArrayBean>)data.getSerializableExtra("scFormArrayBeanList");
            pcInArrayBeanList=(List<CertificateCocFormBean.DataBean.FileJsonBean.PcInArrayBean>)data.getSerializableExtra("pcInArrayBeanList");
            StampFileSrc=(String)data.getStringExtra("StampFileSrc");
        }
    }

    /**
     * Rebuilds all rows from productInfoBeans on every call, so row positions always match list
     * indices after an add, replace or delete.
     */
    private void productView() {
        lay_product.setVisibility(View.VISIBLE);
        lay_product.removeAllViews();
        for (int i = 0; i < productInfoBeans.size(); i++) {
            final int postion = i;
            View view = LayoutInflater.from(this).inflate(R.layout.list_require_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);
            LinearLayout lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
            // Delete is disabled under the same locking rule as the form. An empty or null status
            // keeps it enabled unless isRead is set.
            if (cocFormBean.getOperateStatus() != null && !cocFormBean.getOperateStatus().equals("")) {
                if (OrderDetailActivity.isRead || ((cocFormBean.getOperateStatus().equals("1")) || (cocFormBean.getOperateStatus().equals("2")) || (cocFormBean.getOperateStatus().equals("4")))) {
                    txt_delete.setEnabled(false);
                } else {
                    txt_delete.setEnabled(true);
                }
            } else {
                txt_delete.setEnabled(true);
            }
            // Opens the editor with this row's product, index and status under 777, so the result
            // takes the replace path when the editor returns sign 1.
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShipmentDetailsActivity.this, CertificationProductActivity.class);
                    intent.putExtra("productInfoBeans", (Serializable) productInfoBeans.get(postion));
                    intent.putExtra("postion", postion);
                    intent.putExtra("operateStatus", cocFormBean.getOperateStatus());
                    startActivityForResult(intent, 777);
                }
            });
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDialog(getString(R.string.delete_product), postion);
                }
            });
            // The size line of the row layout is not used for products. The date slot shows the
            // model instead.
            txt_size.setVisibility(View.GONE);
            txt_name.setText(productInfoBeans.get(i).getProductName());
            txt_date.setText(productInfoBeans.get(i).getModel());
            lay_product.addView(view);
        }
    }

    /**
     * Confirm removes the product at postion and then hides the container or rebuilds it.
     * Rebuilding re-indexes the rows, so earlier positions stay valid.
     */
    private void showConfirmDialog(String message, final int postion) {
        View view = LayoutInflater.from(ShipmentDetailsActivity.this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(ShipmentDetailsActivity.this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_info = (TextView) ButterKnife.findById(view, R.id.txt_info);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        txt_info.setText(message);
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
                // Removing shifts later items down by one. For example, deleting index 0 of [A, B]
                // leaves B at index 0, which the rebuild below reflects.
                productInfoBeans.remove(postion);
                if (productInfoBeans.size() < 1) {
                    lay_product.setVisibility(View.GONE);
                } else {
                    productView();
                }
            }
        });
        relationDialog.show();
        // The window is centered and sized from the dp270 and dp150 dimensions after show().
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 获取权限
     */
    public boolean showGPSContacts() {
        // Returns true whenever the GPS provider is enabled, even while a permission prompt is
        // pending, so the caller launches the map straight away. When GPS is off it opens location
        // settings and returns false.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        if (gps) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(ShipmentDetailsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ShipmentDetailsActivity.this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    //具有权限
                    getLocation();
                }
            } else {
                //系统不高于6.0直接执行
                getLocation();
            }
            // With GPS on, the map opens whether or not a fix was obtained. Without a fix the map
            // receives the previous coordinates.
            return true;
        } else {
            //打开定位设置
            Intent intent = new Intent();
            // Opens the system location settings; nothing handles PRIVATE_CODE on return.
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
        return false;
    }

    /**
     * 获取位置
     **/
    private void getLocation() {
        LocationManager lm;
        // 获取系统LocationManager服务
        String serviceName = Context.LOCATION_SERVICE;
        lm = (LocationManager) this.getSystemService(serviceName);
        // 设置Criteria对象
        Criteria criteria = new Criteria();
        // 设置根据精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否需要海拔
        criteria.setAltitudeRequired(false);
        // 设置是否需要方位
        criteria.setBearingRequired(false);
        // 设置是否允许产生费用
        criteria.setCostAllowed(true);
        // 设置查询的耗电量为低功耗
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Picks the best enabled provider for fine accuracy, low power and no altitude or bearing.
        // This can be null if no provider matches.
        String provider = lm.getBestProvider(criteria, true);
        // Needs either fine or coarse location; with neither granted it returns before reading any
        // location.
        if (ActivityCompat.checkSelfPermission(ShipmentDetailsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ShipmentDetailsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 获取最后的定位信息
        Location location = lm.getLastKnownLocation(provider);
        // Uses only the cached last-known fix; no live updates are requested.
        updateGPSInfo(location);
    }

    /**
     * 坐标
     **/
    private void updateGPSInfo(Location location) {
        // A null fix, or a longitude of exactly 0, leaves the previous coordinates in place.
        if (location != null) {
            if (location.getLongitude() != 0) {
                this.mLocation = location;
                //查看坐标
                longitude = mLocation.getLongitude();
                latitude = mLocation.getLatitude();
                gpsToBaidu(new LatLng(latitude, longitude));
            }
        }
    }

    //百度坐标系
    public void gpsToBaidu(LatLng latLng) {
        // Converts the GPS (WGS-84) fix into Baidu coordinates and overwrites latitude/longitude,
        // so the map screen receives Baidu-system values.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // latLng待转换坐标
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        //转换后------------------------
        latitude = desLatLng.latitude;
        longitude = desLatLng.longitude;
    }

    /**
     * 回调
     *
     * @param timePickerView
     * @param millseconds
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Survey dates keep the time, and the other two keep only the day. For example, a pick at
        // 14:30 on 5 March 2025 gives "2025-03-05 14:30:00" or "2025-03-05".
        String text;
        text = getDateToString(millseconds);
        if (flag == 0) {
            txt_survey_date.setText(text);
        } else if (flag == 1) {
            txt_sail.setText(getDateDDToString(millseconds));
        } else {
            txt_invoice_date.setText(getDateDDToString(millseconds));
        }

    }


    /**
     * Formats with the device's default time zone; a new formatter per call avoids sharing a
     * non-thread-safe SimpleDateFormat.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    public String getDateDDToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    @Override
    public void onBackPressed() {
        // Returns the same state as the navigation icon but without running initData, so field
        // edits that were never forwarded are not included.
        Bundle bundle=new Bundle();
        bundle.putSerializable("testReportBeans",(Serializable) testReportBeans);
        bundle.putSerializable("packingInvoiceBeans",(Serializable) packingInvoiceBeans);
        bundle.putSerializable("idfBeanList",(Serializable) idfBeanList);
        bundle.putSerializable("otherArrayBeanList",(Serializable) otherArrayBeanList);
        Intent intent=new Intent();
        intent.putExtras(bundle);
        intent.putExtra("cocFormBean",cocFormBean);
        intent.putExtra("productInfoBeans",(Serializable)productInfoBeans);
        intent.putExtra("pcArray",(Serializable)pcArray);
        intent.putExtra("testReportInArray",(Serializable) testReportInArrayBeanList);
        intent.putExtra("scFormArrayBeanList",(Serializable) scFormArrayBeanList);
        intent.putExtra("pcInArrayBeanList",(Serializable) pcInArrayBeanList);
        // The Intent is stored by reference, so the StampFileSrc extra added on the next line is
        // still part of the result when finish() delivers it.
        ShipmentDetailsActivity.this.setResult(RESULT_OK,intent);
        intent.putExtra("StampFileSrc",StampFileSrc);
        finish();
    }

    /**
     * Receives the transport adapter's selections on the main thread. A message with what 0
     * carries a display label; it is added to list, and its matching code, if one exists, is added
     * to listInfo. Labels that match none add no code, so the two lists can differ in length.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    list.add(msg.obj.toString());
                    if (msg.obj.toString().equals(getString(R.string.air_parcel))) {
                        listInfo.add("Air");
                    } else if (msg.obj.toString().equals(getString(R.string.sea))) {
                        listInfo.add("Sea");
                    } else if (msg.obj.toString().equals(getString(R.string.fcl))) {
                        listInfo.add("FCL");
                    } else if (msg.obj.toString().equals(getString(R.string.x20))) {
                        listInfo.add("xx");
                    } else if (msg.obj.toString().equals(getString(R.string.lcl))) {
                        listInfo.add("LCL");
                    }
                    break;
            }
        }
    };
}
