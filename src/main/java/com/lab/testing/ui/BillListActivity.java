/*
 * Shows one month of customer bills as a list, optionally filtered by a keyword, and switches to
 * an empty view when there is nothing to show. The month label txt_date is both what the user sees
 * and the query input. Startup, pull-to-refresh, month picking and typing in the search box all
 * read it and call queryCustomerBills, which builds a new adapter for each successful non-empty
 * result. Every request shares mQuerySeq, so a slow reply cannot overwrite a newer one. Two
 * session result codes send the user to the login screen and wipe local data.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lab.testing.R;
import com.lab.testing.adapter.BillListAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.BillListBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.DynamicTimeFormat;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.LanguageChangeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 账单列表
 */

public class BillListActivity extends JBaseHeaderActivity {
    /**
     * Receives a fresh BillListAdapter on every successful non-empty query and is hidden whenever
     * the empty view is shown.
     */
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    /**
     * Replaced, not updated in place, each time a query returns rows.
     */
    private BillListAdapter mAdapter;
    /**
     * Holds the selected month as a four-digit year, a dash and a two-digit month. Every query
     * takes its billYear from this text, so anything that writes it must keep that pattern.
     */
    @BindView(R.id.txt_date)
    TextView txt_date;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    
    private ClassicsHeader mClassicsHeader;

    /**
     * Counter raised by each queryCustomerBills call; each callback compares the number it
     * captured against it. Example: calls 1, 2 and 3 go out, and when reply 1 arrives mQuerySeq is
     * already 3, so reply 1 is dropped.
     */
    private int mQuerySeq;

    @Override
    protected int requestLayout() {
        return R.layout.activity_bill_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.txt_search)
    TextView txt_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared header to a visible title with no arrow, an opaque status bar and a
        // transparent action bar before the back icon is installed.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.bill));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The back icon here only closes the soft keyboard; the activity is not finished by this
        // listener.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(BillListActivity.this);
            }
        });
        initview();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The starting month is the device's current month, formatted with the default time zone
        // and locale.
        Long times = System.currentTimeMillis();
        Date date = new Date(times);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String showCurrentDate = format.format(date);
        /*获取当前的日期*/
        txt_date.setText(showCurrentDate);
        
        /*****************下拉刷新************************/
        mClassicsHeader = (ClassicsHeader) (mRefreshLayout.getRefreshHeader());
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(LanguageChangeUtils.GXY+"MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat(LanguageChangeUtils.GXY+"%s"));
        mClassicsHeader.setEnableLastTime(true);//是否更新时间
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新的回调
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A refresh re-queries the shown month with an empty keyword, even if the search
                // box holds text.
                queryCustomerBills(txt_date.getText().toString(),"");
                // The spinner stops after a fixed 2000 ms rather than when the reply comes back,
                // so a slower reply can arrive after the header has finished.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新刷新的时间
                        if (mClassicsHeader != null) {
                            mClassicsHeader .setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Initial unfiltered load for the current month.
        queryCustomerBills(txt_date.getText().toString(),"");
        
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box brings back the unfiltered list. Every keystroke sends its own
                // request, and only the response to the latest request is shown.
                if(s.toString() != null && !s.toString().equals("")){
                    queryCustomerBills(txt_date.getText().toString(),s.toString());
                } else {
                    queryCustomerBills(txt_date.getText().toString(),"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    
    @OnClick(R.id.txt_date)
    void date() {
        // GregorianCalendar counts months from 0, so month index 1 is February and this lower
        // bound falls one month after the epoch.
        Date minDate = (new GregorianCalendar(1970, 1, 1)).getTime();
        // The dialog shows only year and month wheels (Type.YEAR_MONTH), opens on the current
        // time, and does not wrap around at the ends.
        TimePickerDialog mDialogYearMonthDay1 = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked millis are cut down to year and month, written into txt_date,
                        // and then read back as the query month; the keyword is sent empty on a
                        // month change.
                        String dateToString = getDateToString(millseconds);
                        txt_date.setText(dateToString);
                        queryCustomerBills(txt_date.getText().toString(),"");
                    }
                })
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setCyclic(false)
                .setMinMillseconds(minDate.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 365 * 10))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogYearMonthDay1.show(getSupportFragmentManager(), "all");
    }

    /**
     * Every call passes the fixed values 0 and 10, and nothing here asks for further pages.
     * Unless a newer call has started, success or failure ends in either a new adapter or the
     * empty view.
     */
    private void queryCustomerBills( String billYear,String keyword) {
        // Pre-increment so this request's number equals mQuerySeq right after the call; both
        // callbacks below compare against it.
        final int seq = ++mQuerySeq;
        JRetrofitHelper.queryCustomerBills(0,10,billYear,keyword)
                .compose(JRxUtils.rxRetrofitHelper(BillListActivity.this, null, "请求失败"))
                .subscribe(new Action1<BillListBean>() {
                    @Override
                    public void call(BillListBean bean) {
                        // A newer query has started, so this reply is left unused and the screen
                        // stays with the newer one.
                        if (seq != mQuerySeq) {
                            return;
                        }
                        // Only an error field equal to "success" counts as success; any other
                        // value goes to the result-code handling.
                        if (bean.getError().equals("success")) {
                            // An empty data list is shown the same way as a failed reply, through
                            // the empty view.
                            if(bean.getData().size() > 0){
                                showErrorView(false);
                                mAdapter = new BillListAdapter(BillListActivity.this,bean.getData());
                                recyclervieworder.setAdapter(mAdapter);
                            }else{
                                showErrorView(true);
                            }
                        } else {
                            // The empty view is shown before the result code is examined, so every
                            // non-success reply hides the list.
                            showErrorView(true);
                            // 101004 shows the server message in a dialog and logs out only after
                            // the user confirms it.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(BillListActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Starts the login screen, then clears the local database
                                        // and shared preferences and disconnects RongIM before
                                        // finishing this screen.
                                        Intent intent = new Intent(BillListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(BillListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                // 101003 logs out at once, with the same steps as the confirm
                                // handler above.
                                Intent intent = new Intent(BillListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(BillListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other code only toasts the server message and leaves the
                                // user on this screen.
                                JToastUtils.show(bean.getMessage());
                            }

                            // Logged for every non-success reply, whichever branch ran.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Same staleness check as the success path, so an old failure cannot
                        // replace a newer list.
                        if (seq != mQuerySeq) {
                            return;
                        }
                        //请求失败
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    
    public String getDateToString(long time) {
        // Formats epoch millis with the same year-month pattern as initview, in the default time
        // zone, so the label stays usable as billYear.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
        return sf.format(d);
    }
    
    private void showErrorView(final boolean show) {
        // true swaps the list for the empty layout and resets its text to no_data; false shows the
        // list and leaves that text unchanged.
        if (show) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
