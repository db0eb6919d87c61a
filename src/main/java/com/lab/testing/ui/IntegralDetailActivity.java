/*
 * Lists point-log entries for one month and lets the user pick another month or pull to refresh.
 * initview shows the current month as "yyyy-MM" in txt_date and loads it. That text is the only
 * query key: the date picker rewrites it and reloads, and refresh reloads whatever it holds. Each
 * reply either puts a fresh adapter on the list or switches to the empty view, and the failure
 * codes also log the user out or show a message.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lab.testing.R;
import com.lab.testing.adapter.IntegralListAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.IntegralDetailBean;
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

public class IntegralDetailActivity extends JBaseHeaderActivity {
   @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView                emptyViewTv;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Refresh header, kept so the delayed refresh task can stamp the last update time.
     */
    private ClassicsHeader mClassicsHeader;
    private IntegralListAdapter mAdapter;
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.integral_subsidiary));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initview();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(IntegralDetailActivity.this, LinearLayoutManager.VERTICAL, false));

        // The current month becomes both the visible label and the first query key, in the same
        // format getDateToString produces.
        Long tsLong = System.currentTimeMillis();
        Date date =new Date(tsLong);
        String d = new SimpleDateFormat("yyyy-MM").format(date);
        txt_date.setText(d);
        // The cast assumes the layout's refresh header is a ClassicsHeader.
        mClassicsHeader = (ClassicsHeader)mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(LanguageChangeUtils.GXY+"MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat(LanguageChangeUtils.GXY+"%s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the month currently shown in txt_date.
                ueryIntegralLogJsonObjectList(txt_date.getText().toString());
                // The refresh animation ends after a fixed 2000 ms, whether or not the reply has
                // arrived by then.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader!=null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });


        // Initial load for the current month once the list and refresh header are configured.
        ueryIntegralLogJsonObjectList(txt_date.getText().toString());
    }
    /**
     * 时间选择
     */
    @OnClick(R.id.txt_date)
    void date() {
        // Ten 365-day years in milliseconds: 365 × 86,400,000 = 31,536,000,000, times 10 =
        // 315,360,000,000. Leap days are not counted.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // GregorianCalendar months are zero-based, so month 1 makes the lower bound 1 February
        // 1970, not January.
        Date datedata = new GregorianCalendar(1970, 1, 1).getTime();

        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The chosen moment is reduced to "yyyy-MM", so only year and month reach
                        // the query, matching the picker's YEAR_MONTH type.
                        String text = getDateToString(millseconds);
                        txt_date.setText(text);
                        ueryIntegralLogJsonObjectList(txt_date.getText().toString());
                    }
                })
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setCyclic(false)
                .setMinMillseconds(datedata.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                 .setType(Type.YEAR_MONTH)
                 .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build()
                .show(getSupportFragmentManager(), "all");

    }
    private void ueryIntegralLogJsonObjectList(String date ) {
       // Every request passes the month string with the fixed values 0 and 10, whatever was shown
       // before.
       JRetrofitHelper.ueryIntegralLogJsonObjectList(date,0,10).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<IntegralDetailBean>() {
                    @Override
                    public void call(IntegralDetailBean resp) {
                        if (resp.getError().equals("success")) {

                            // A non-empty list replaces the adapter with a new one built on the
                            // reply's list; an empty list shows the no-data view.
                            if (resp.getData().getIntegralLogJsonList().size()>0) {
                                showErrorView(false);
                                mAdapter = new IntegralListAdapter(IntegralDetailActivity.this, resp.getData().getIntegralLogJsonList());
                                recyclervieworder.setAdapter(mAdapter);
                            }
                            else {
                                showErrorView(true);
                            }

                        }
                        else {
                            // Any non-success reply first hides the list, so stale entries from an
                            // earlier month are not left on screen.
                            showErrorView(true);
                            if (resp.getResultCode().equals("101004")) {
                                // For code 101004 the message is shown, and logout (login screen,
                                // cleared database and preferences, chat disconnect, finish) runs
                                // only on confirm.
                                RadioDialog.getInstance().showErrorDialog(IntegralDetailActivity.this, resp.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(IntegralDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(IntegralDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }

                                });
                            }
                            else if (resp.getResultCode().equals("101003")) {
                                // For code 101003 that logout runs at once.
                                Intent intent = new Intent(IntegralDetailActivity.this, LoginActivity.class);
                                startActivity(intent);

                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(IntegralDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }
                            else {
                                JToastUtils.show(resp.getMessage());
                            }

                            // Logged for every non-success reply, including ones that began
                            // logout, since finish() does not return early.
                            JLogUtils.i("错误提示","错误："+resp.getResultCode());
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // A transport or mapping error also switches to the empty view, with no
                        // toast, only a log entry.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * Formats milliseconds as a four-digit year, a dash and a two-digit month in the default time
     * zone, the same form initview puts in txt_date.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
        return sf.format(d);
    }

    private void showErrorView(boolean asShow) {
        // true hides the list and shows the empty layout with the no-data text; false does the
        // reverse and leaves the empty text as it was.
        if (asShow) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
