/*
 * Shows a pull-to-refresh, paged list of exporters fetched through
 * JRetrofitHelper.queryExportInfos, and lets the user open, add, delete or import entries. The
 * requested window lives in index and num. onRefresh, onLoadmore, onActivityResult and a
 * successful delete reset or advance it before calling queryExportInfos, and finishFailedLoad
 * rolls it back after a failure. ExporterInfoAdapter receives mHandler, whose message codes send
 * row actions to the detail screen, the delete dialog or leading. When the launching intent
 * carries a nonzero flag, tapping a row returns that row to the caller instead of opening its
 * details.
 */
package com.lab.testing.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.ExporterInfoAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.ExportInfoBean;
import com.lab.testing.module.bean.GetImportersBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.view.MarqueeTextView;
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

/**
 * 出口商界面
 *
 */
public class ExporterListActivity extends JBaseHeaderActivity {

    /**
     * These views are filled in by ExporterListActivity_ViewBinding from the layout returned by
     * requestLayout.
     */
    @BindView(R.id.recyclerviewexport)
    RecyclerView recyclerviewexport;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    private Dialog dgLoading;
    /**
     * Mode read from the launching intent's "flag" extra in onCreate. With 0, rows open
     * ExporterDetailActivity. With any other value, row taps hand the row back through setResult
     * and finish.
     */
    private int flag = 0;
    /**
     * index and num form the requested row window. The first page is 0 and 10, and each load-more
     * moves the window to num + 1 and num + 10, so successive windows are 0–10, 11–20, 21–30.
     */
    private int index = 0;
    private int num = 10;
    private ExporterInfoAdapter mAdapter;
    /**
     * Layout resource handed to JBaseHeaderActivity. It must contain every id the binding class
     * looks up, because those required lookups throw when an id is missing.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_exportinfo_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置AppBar的mActionBar左侧按钮为空
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.my_exporter));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The icon cleared above is replaced with a back arrow that only finishes the activity.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The import link is hidden here, so Import() runs only if txt_revise is made visible
        // again.
        txt_revise.setVisibility(View.GONE);
        txt_revise.setText("导入进口商");
        initview();
        // flag is read after initview() has already started the first query. That order is
        // harmless, because flag is only consulted when a row message arrives.
        flag = getIntent().getIntExtra("flag",0);
    }

    /**
     * Sets up the vertical list, the adapter that posts row actions to mHandler, and the refresh
     * header and footer, then fires the first-page query.
     */
    private void initview() {
        recyclerviewexport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ExporterInfoAdapter(this,mHandler);
        recyclerviewexport.setAdapter(mAdapter);
        // 设置刷新头部样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 设置加载更多尾部样式
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            /**
             * 加载更多操作
             * @param refreshlayout
             */
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the window. From index 0 and num 10 this yields index 11 and num 20,
                // then index 21 and num 30.
                index = num + 1;
                num = num + 10;
                queryExportInfos();
            }
            /**
             * 下拉刷新操作
             * @param refreshlayout
             */
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down resets to the first window, so the response replaces the list instead
                // of appending to it.
                index = 0;
                num = 10;
                queryExportInfos();
            }
        });
        queryExportInfos();
    }

    /**
     * Opens the importer picker in pick mode (flag 1). The chosen importer comes back through
     * onActivityResult with request code 204.
     */
    @OnClick(R.id.txt_revise)
    void Import(){
        Intent intent = new Intent(ExporterListActivity.this, MyImportersActivity.class);
        intent.putExtra("flag",1);
        startActivityForResult(intent,204);
    }

    /**
     * Routes adapter messages by what. Code 1 asks to delete the exporter whose id is msg.obj as
     * text. Codes 0 and 2 carry an ExportInfoBean.DataBean row. Code 3 imports the id in msg.obj
     * through leading.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                showConfirmDialog(getString(R.string.delete_ex),msg.obj.toString());
            }else if (msg.what == 0){
                ExportInfoBean.DataBean dataBean = (ExportInfoBean.DataBean) msg.obj;
                if (flag == 0) {
                    // In browse mode, code 0 opens the detail screen with flag 0 and request 999,
                    // so returning reloads the list from the first page.
                    Intent intent = new Intent(ExporterListActivity.this, ExporterDetailActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("exporterId", dataBean.getExporterId());
                    startActivityForResult(intent,999);
                }else {
                    // In pick mode the row goes back to the caller; -1 is the value of
                    // Activity.RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("dataBean", dataBean);
                    setResult(-1, intent);
                    finish();
                }
            }else if (msg.what == 2){
                ExportInfoBean.DataBean dataBean = (ExportInfoBean.DataBean) msg.obj;
                if (flag == 0) {
                    // Unlike code 0, this opens details with flag 2 through startActivity, so
                    // coming back does not trigger the 999 reload.
                    Intent intent = new Intent(ExporterListActivity.this, ExporterDetailActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("exporterId", dataBean.getExporterId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("dataBean", dataBean);
                    setResult(-1, intent);
                    finish();
                }
            }else if (msg.what == 3){
                leading(msg.obj.toString());
            }
        }
    };

    /**
     * Requests rows index..num and merges the reply. When index is above 10 the rows are appended;
     * otherwise they replace the list. An empty first page shows the empty view, while an empty
     * later page leaves the rows already shown. num decides whether the footer or the header is
     * stopped, since num exceeds 10 only during a load-more.
     */
    private void queryExportInfos() {
        RoleUtils.getUserId();
        RoleUtils.getToken();
        RoleUtils.getCustomerInfoBean().getLoginName();
        JRetrofitHelper.queryExportInfos(index,num)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ExportInfoBean>() {
                    @Override
                    public void call(ExportInfoBean commonResultBean) {
                        if (commonResultBean.getError().equals("success")) {
                            if (commonResultBean.getData().size() > 0){
                                showErrorView(false);
                                if (index >10) {
                                    mAdapter.addData(commonResultBean.getData());
                                }else {
                                    mAdapter.setDatas(commonResultBean.getData());
                                }
                            }else {
                                if (index <= 0){
                                    showErrorView(true);
                                }
                            }
                            if (num > 10){
                                mRefreshLayout.finishLoadmore();
                            }else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays enabled only while the server filled the requested
                            // range, num - index rows. With index 11 and num 20, a page of 5 rows
                            // turns it off.
                            mRefreshLayout.setEnableLoadmore((commonResultBean.getData() != null && commonResultBean.getData().size() >= num - index) ? true : false);

                        } else {
                            // Code 101004 shows a dialog and, only once the user confirms, opens
                            // LoginActivity, clears JDBUtils data and shared preferences,
                            // disconnects RongIM and finishes. Code 101003 does the same at once,
                            // without asking.
                            if (commonResultBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(ExporterListActivity.this, commonResultBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ExporterListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ExporterListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (commonResultBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(ExporterListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ExporterListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(commonResultBean.getMessage());
                            }
                            // After any of the three branches above, every non-success reply shows
                            // the empty view and rolls the window back.
                            showErrorView(true);
                            finishFailedLoad();
                            JLogUtils.i("错误提示", "错误：" + commonResultBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure on a later page keeps the rows already shown; only a
                        // first-page failure shows the empty view.
                        if (index <= 0){
                            showErrorView(true);
                        }
                        finishFailedLoad();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Undoes a load-more advance so the next attempt asks for the same window again. From index 21
     * and num 30 it gives num 20 and index 11. From index 11 and num 20 it gives num 10 and index
     * 0, which matches the first window. A failed refresh (num 10) only stops the header.
     */
    private void finishFailedLoad() {
        if (num > 10) {
            mRefreshLayout.finishLoadmore();
            num = num - 10;
            index = num > 10 ? num - 9 : 0;
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Opens a blank detail screen with flag 1. Request 999 makes the list reload from the first
     * page on return.
     */
    @OnClick(R.id.btn_new)
    void addPayer() {
        Intent intent = new Intent(this, ExporterDetailActivity.class);
        intent.putExtra("flag",1);
        startActivityForResult(intent,999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded whatever the resultCode, so returning from the detail screen
        // without saving also re-queries from the first page.
        if (requestCode == 999){
            index = 0;
            num = 10;
            queryExportInfos();
        }else if (requestCode == 204){
            if (data != null) {
                GetImportersBean.DataBean dataBean = (GetImportersBean.DataBean) data.getSerializableExtra("dataBean");
                if (dataBean != null && !dataBean.equals("")) {
                    leading(dataBean.getImporterId());
                }
            }
        }
    }

    /**
     * Builds a centred confirmation dialog showing msg. Confirm dismisses it, shows a progress
     * indicator and calls deleteExportInfo with exporterId, and both result callbacks close that
     * indicator. The login-expiry codes are handled the same way as in queryExportInfos.
     */
    private void showConfirmDialog(String msg,String exporterId){
        View dilogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(dilogView)
                .create();
        TextView txtInfo = ButterKnife.findById(dilogView, R.id.txt_info);
        Button cancelBtn = ButterKnife.findById(dilogView,R.id.bt_canel);
        Button confirmBtn = ButterKnife.findById(dilogView,R.id.btn_confirm);
        txtInfo.setText(msg);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                ProgressManager.showProgress(ExporterListActivity.this, getString(R.string.deleting));
                JRetrofitHelper.deleteExportInfo(exporterId)
                        .compose(JRxUtils.rxRetrofitHelper(ExporterListActivity.this, null, "请求失败"))
                        .subscribe(new Action1<JRetrofitBaseBean>() {
                            @Override
                            public void call(JRetrofitBaseBean commonResultBean) {
                                ProgressManager.closeProgress();
                                if (commonResultBean.getError().equals("success")) {
                                    JToastUtils.show(getString(R.string.delete_succeed));
                                    // After a successful delete, the list is reloaded from the
                                    // first page.
                                    index = 0;
                                    num = 10;
                                    queryExportInfos();
                                } else {
                                    if (commonResultBean.getResultCode().equals("101004")) {
                                        RadioDialog.getInstance().showErrorDialog(ExporterListActivity.this, commonResultBean.getMessage());
                                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                Intent intent = new Intent(ExporterListActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                JDBUtils.clear();
                                                JSharedPreferenceUtils.clearSharedPreferences(ExporterListActivity.this);
                                                RongIM.getInstance().disconnect();
                                                finish();
                                            }
                                        });
                                    } else if (commonResultBean.getResultCode().equals("101003")) {
                                        Intent intent = new Intent(ExporterListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ExporterListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    } else {
                                        JToastUtils.show(commonResultBean.getMessage());
                                    }
                                    JLogUtils.i("错误提示", "登陆错误：" + commonResultBean.getResultCode());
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
        });
        relationDialog.show();

        // The size is applied after show(), because AlertDialog sets up its own window layout when
        // shown and would override earlier changes. The width and height come from the dp270 and
        // dp150 dimension resources.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(lp);
    }

    /**
     * Sends id to exporterToImporter and reports the outcome only through a toast or the
     * login-expiry handling; the list is not reloaded afterwards. It is reached from handler code
     * 3 and from the importer picker result.
     */
    private void leading(String id) {
        JRetrofitHelper.exporterToImporter(id)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean commonResultBean) {
                        ProgressManager.closeProgress();
                        if (commonResultBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.import_success));
                        } else {
                            if (commonResultBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(ExporterListActivity.this, commonResultBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ExporterListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ExporterListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (commonResultBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(ExporterListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ExporterListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(commonResultBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "登陆错误：" + commonResultBean.getResultCode());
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
     * Swaps between the list and the empty layout. Showing the empty layout always resets its text
     * to no_data.
     */
    private void showErrorView(boolean isShow) {
        if (isShow) {
            recyclerviewexport.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerviewexport.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

}
