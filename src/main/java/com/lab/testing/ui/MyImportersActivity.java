/*
 * Shows a paged list of importers fetched through JRetrofitHelper inside a SmartRefreshLayout,
 * where pull-to-refresh and load-more both move the shared index/num window and then call
 * getImportersList. Row actions from MyImportersAdapter come back as Handler messages that do one
 * of three things: open the detail screen (or, when the starting intent's flag is non-zero, return
 * the tapped row as this screen's result), confirm and delete an importer, or link an importer to
 * an exporter. Deleting, returning from a screen started with request 999, and the first load all
 * restart the window at 0..10. In all three request paths, result code 101003 or 101004 clears
 * local data and sends the user to LoginActivity.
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
import com.lab.testing.adapter.MyImportersAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.ExportInfoBean;
import com.lab.testing.module.bean.GetImportersBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JDialogUtils;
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
 * 进口商列表
 */

public class MyImportersActivity extends JBaseHeaderActivity {

    /**
     * Holds the importer rows. showErrorView swaps its visibility with allDataErrorView, so at
     * most one of the two is shown.
     */
    @BindView(R.id.recyclerviewstuden)
    RecyclerView recyclerviewstuden;


    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;

    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    /**
     * Created in initview with mHandler, which is how row taps and buttons reach handleMessage.
     */
    private MyImportersAdapter mAdapter;

    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    /**
     * index and num are the start and end of the window sent to getImporterList. A refresh sets
     * them to 0 and 10. Each load-more sets index to num + 1 and then adds 10 to num, giving 0–10,
     * then 11–20, then 21–30. Callbacks also read num > 10 to tell a load-more from a refresh.
     */
    private int index = 0;
    private int num = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the shared header from JBaseHeaderActivity: visible title, no title arrow, an
        // opaque status bar and a transparent action bar, with a back icon that just finishes.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.am_an_importer);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // txt_revise starts hidden. Its click handler is lead(), wired by the view binding.
        txt_revise.setVisibility(View.GONE);
        txt_revise.setText("导入出口商");
        initview();

        // Read after initview has already sent the first request. That is harmless because flag is
        // only consulted inside mHandler. When the extra is missing it stays 0, which selects
        // detail-screen mode.
        flag = getIntent().getIntExtra("flag",0);
    }

    private void initview(){
        recyclerviewstuden.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets mHandler so that row actions come back as messages with what codes 0 to
        // 3.
        mAdapter = new MyImportersAdapter(this, mHandler);
        recyclerviewstuden.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));// 设置下拉刷新样式
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));// 设置上拉加载样式
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: from 0/10 this gives index 11 and num 20. The next load-more gives
                // 21/30.
                index = num + 1;
                num = num + 10;
                getImportersList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at the first window. The success callback then replaces the adapter
                // data, because index is not above 10.
                index = 0;
                num = 10;
                getImportersList();
            }
        });
        // Initial load with index 0 and num 10. It runs before flag is read in onCreate.
        getImportersList();
    }

    private void getImportersList() {
        RoleUtils.getUserId();
        RoleUtils.getToken();
        RoleUtils.getCustomerInfoBean().getLoginName();
        // The success callback either fills the list or shows the empty view, and it closes
        // whichever refresh or load-more gesture is running. The error callback rolls the window
        // back through finishFailedLoad.
        JRetrofitHelper.getImporterList( index, num)
                .compose(JRxUtils.<GetImportersBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<GetImportersBean>() {
                    @Override
                    public void call(GetImportersBean bean) {
                        if (bean.getError().equals("success")) {
                            if (bean.getData().size() > 0) {
                                showErrorView(false);
                                // Only a load-more window starts above 10, so its rows are
                                // appended. A refresh (index 0) replaces the whole list.
                                if (index > 10) {
                                    mAdapter.addData(bean.getData());
                                } else {
                                    mAdapter.setDatas(bean.getData());
                                }
                            } else {
                                // An empty reply to a load-more keeps the rows already shown. Only
                                // an empty first window switches to the empty view.
                                if (index <= 0) {
                                    showErrorView(true);
                                }
                            }
                            // num above 10 means this request came from load-more, so the footer
                            // is closed. Otherwise the header's refresh is closed.
                            if (num > 10) {
                                mRefreshLayout.finishLoadmore();

                            } else {
                                mRefreshLayout.finishRefresh();

                            }
                            // Load-more stays enabled only when the reply fills the requested range
                            // (num - index rows). A shorter reply is taken as the end of the list.
                            mRefreshLayout.setEnableLoadmore((bean.getData() == null || bean.getData().size() < num - index) ? false : true);
                        } else {
                            // Code 101004 shows a RadioDialog with the server message and waits
                            // for confirmation. Only then does it open LoginActivity, clear
                            // JDBUtils and shared preferences, disconnect RongIM and finish. Code
                            // 101003 does the same steps at once, without the dialog.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(MyImportersActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(MyImportersActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(MyImportersActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(MyImportersActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(MyImportersActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Any non-success reply hides the list, even on a load-more. It also
                            // undoes that load-more's window change through finishFailedLoad.
                            showErrorView(true);
                            finishFailedLoad();
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse failure on a load-more keeps the current rows
                        // visible. Only a failure on the first window shows the empty view.
                        if (index <= 0) {
                            showErrorView(true);
                        }
                        finishFailedLoad();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Closes the running gesture and, for a failed load-more, steps the window back one page.
     * Example: a failure at 21/30 leaves num 20 and index 11, so the next load-more asks for 21/30
     * again. A failure at 11/20 returns to 0/10.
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
     * Sends importerToExporter for the given exporter id and reports the outcome with a toast.
     * Both callbacks close the ProgressManager dialog whether or not one was opened on this path.
     */
    private void leading(String exporterId) {
        JRetrofitHelper.importerToExporter(exporterId)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.import_success));
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(MyImportersActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(MyImportersActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(MyImportersActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(MyImportersActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(MyImportersActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "登陆错误：" + bean.getResultCode());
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
     * 显示对话框
     *
     * @param info      消息
     */
    private void showConfirmDialog(String info,String importerId) {
        // Builds a centred confirm dialog from dialog_confirm_view. Cancel only dismisses it.
        // Confirm dismisses it, shows a progress dialog and sends deleteImporter for importerId.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(dialogView).create();
        TextView txtInfo = ButterKnife.findById(dialogView, R.id.txt_info);
        Button btnCanel = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button btnConfirm = ButterKnife.findById(dialogView, R.id.btn_confirm);
        txtInfo.setText(info);
        btnCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                // The progress dialog opened here is closed in both the success and the error
                // callback below.
                ProgressManager.showProgress(MyImportersActivity.this,getString(R.string.deleting));
                JRetrofitHelper.deleteImporter(importerId)
                        .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(MyImportersActivity.this, null, "请求失败"))
                        .subscribe(new Action1<JRetrofitBaseBean>() {
                            @Override
                            public void call(JRetrofitBaseBean bean) {
                                ProgressManager.closeProgress();
                                if (bean.getError().equals("success")) {
                                    JToastUtils.show(getString(R.string.delete_succeed));
                                    // Reloads from the first window after a delete so the
                                    // removed row disappears.
                                    index = 0;
                                    num = 10;
                                    getImportersList();
                                } else {
                                    if (bean.getResultCode().equals("101004")) {
                                        RadioDialog.getInstance().showErrorDialog(MyImportersActivity.this, bean.getMessage());
                                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                            @Override
                                            public void onConfim() {
                                                Intent intent = new Intent(MyImportersActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                JDBUtils.clear();
                                                JSharedPreferenceUtils.clearSharedPreferences(MyImportersActivity.this);
                                                RongIM.getInstance().disconnect();
                                                finish();
                                            }
                                        });
                                    } else if (bean.getResultCode().equals("101003")) {
                                        Intent intent = new Intent(MyImportersActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(MyImportersActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    } else {
                                        JToastUtils.show(bean.getMessage());
                                    }
                                    JLogUtils.i("错误提示", "登陆错误：" + bean.getResultCode());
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

        // The width and height from the dp270 and dp150 dimensions are written to the window
        // attributes after show().
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);

        window.setAttributes(lp);
    }

    /**
     * 0 (also the default) makes row taps open ImportersDetailActivity. Any other value makes them
     * return the tapped DataBean to the caller under "dataBean" with RESULT_OK.
     */
    private int flag = 0;

    @Override
    protected int requestLayout() {
        return R.layout.activity_importers;
    }

    /**
     * Created while the activity is being constructed, so it uses that thread's Looper. The
     * adapter posts what 0 and 2 with a DataBean in obj, and what 1 and 3 with an id whose
     * toString() is used.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // what 1 carries the importer id to delete. Nothing is sent until the user
                // confirms in the dialog.
                showConfirmDialog(getString(R.string.delete_importers), msg.obj.toString());
            }else if (msg.what == 0){
                GetImportersBean.DataBean dataBean = (GetImportersBean.DataBean) msg.obj;
                // In detail mode the screen is opened with flag 0 under request 999, so coming
                // back from it reloads the list from the first window.
                if (flag ==0){
                    Intent intent = new Intent(MyImportersActivity.this, ImportersDetailActivity.class);
                    intent.putExtra("flag",0);
                    intent.putExtra("importerId",dataBean.getImporterId());
                    startActivityForResult(intent,999);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("dataBean",dataBean);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }else if (msg.what == 2){
                GetImportersBean.DataBean dataBean = (GetImportersBean.DataBean) msg.obj;
                // Same choice as what 0, except the detail screen gets flag 2 and is started
                // without a request code. Returning from it therefore does not reload the list.
                if (flag ==0){
                    Intent intent = new Intent(MyImportersActivity.this, ImportersDetailActivity.class);
                    intent.putExtra("flag",2);
                    intent.putExtra("importerId",dataBean.getImporterId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("dataBean",dataBean);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }else if (msg.what == 3){
                // what 3 links the importer with this id at once, without a confirm dialog.
                leading(msg.obj.toString());
            }
        }
    };

    @OnClick(R.id.btn_new)
    void addPayer() {
        // Opens the detail screen with flag 1. Request 999 makes the list reload from the first
        // window when it returns.
        Intent intent = new Intent(MyImportersActivity.this, ImportersDetailActivity.class);
        intent.putExtra("flag",1);
        startActivityForResult(intent,999);
    }

    @OnClick(R.id.txt_revise)
    void lead() {
        // Opens ExporterListActivity with flag 1. Its chosen exporter comes back under request 204
        // and is linked in onActivityResult.
        Intent intent = new Intent(MyImportersActivity.this, ExporterListActivity.class);
        intent.putExtra("flag",1);
        startActivityForResult(intent, 204);
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 reloads the list from the first window for any result code, including cancel.
        if (requestCode == 999) {
            index = 0;
            num = 10;
            getImportersList();
        } else if (requestCode == 204) {
            // A cancelled pick may return no Intent, so the extra is only read when data is
            // present. The DataBean's exporter id is then passed to leading.
            if (data != null) {
                ExportInfoBean.DataBean dataBean = (ExportInfoBean.DataBean) data.getSerializableExtra("dataBean");
                if (dataBean != null && !dataBean.equals("")){
                    leading(dataBean.getExporterId());
                }
            }
        }
    }

    private Dialog dgLoading;

    /**
     * Creates a new loading dialog only when none exists or the last one is no longer showing, so
     * repeated calls do not stack dialogs.
     */
    private void showDialog() {
        if (dgLoading == null || !dgLoading.isShowing()) {
            dgLoading = JDialogUtils.showLoadDialog(this, "正在加载");
        }
    }

    private void hideDialog() {
        if (dgLoading != null && dgLoading.isShowing()) {
            dgLoading.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * true shows the empty view with the no_data text and hides the list. false restores the list
     * and hides the empty view.
     */
    private void showErrorView(boolean isError) {
        if (isError) {
            recyclerviewstuden.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerviewstuden.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
