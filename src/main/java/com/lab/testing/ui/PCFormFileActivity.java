/*
 * Shows the form files attached to an order, lets the user add files, and submits the whole list
 * back to the server. The order id comes from the launching intent, and initview fires
 * queryFormDataById, whose response either fills mDataBeans and the adapter or switches to the
 * empty view. Tapping txt_revise opens OfficeFilePickerActivity with request code 137.
 * onActivityResult takes the picked paths and updateList uploads them, appending one row per
 * uploaded file to the same mDataBeans. Tapping btn_save serialises mDataBeans to JSON for
 * UpdateScForm, which on success clears the list and reloads it from the server.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.FormFileAdapter;
import com.lab.testing.module.bean.FormFileBean;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.UploadFileBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestConfig;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.MultiFileUploadUtils;
import com.lab.testing.utils.NetWorkStateUtils;
import com.lab.testing.view.MarqueeTextView;
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import droidninja.filepicker.PickerManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

/**
 * 表单文件列表：上传并提交
 */
public class PCFormFileActivity extends JBaseHeaderActivity {
    /**
     * Layout resource id handed to the base header activity through this override.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_pc_form_file;
    }

    /**
     * Filled by PCFormFileActivity_ViewBinding when the activity is bound and nulled again by its
     * unbind.
     */
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    @BindView(R.id.btn_save)
    Button btn_save;

    private FormFileAdapter mAdapter;

    /**
     * Stays the empty string when the intent lacks ORDER_ID_KEY, and that empty value is still
     * sent with every query and submit.
     */
    private String orderId="";
    /**
     * 错误提示视图布局
     */
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    /**
     * 错误提示
     */
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default icon is cleared first, and later replaced by ic_back, which simply finishes
        // the activity.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.upload_form_file);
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
        // txt_revise is the entry point for adding files, so it is shown with the update text.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.update_final));

        // Read before initview, because initview issues the first query with this id.
        if (getIntent().hasExtra(RequestConfig.ORDER_ID_KEY)) {
            orderId = getIntent().getStringExtra(RequestConfig.ORDER_ID_KEY);
        }

        initview();
    }


    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FormFileAdapter(this);
        recyclervieworder.setAdapter(mAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-to-refresh does anything; onLoadmore is empty, so there is no paging.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared first because the query's success handler appends with addAll; without
                // this, every refresh would duplicate all rows.
                mDataBeans.clear();
                queryFormDataById(orderId);
            }
        });
        queryFormDataById(orderId);
    }

    /**
     * Single backing list for the adapter. Rows from the server and newly uploaded files both land
     * here, and saveToSubmit serialises all of it.
     */
    List<FormFileBean.DataBean.FormDataBean> mDataBeans = new LinkedList<>();

    @OnClick(R.id.txt_revise)
    void update() {
        // The provider authority is derived from the package name, e.g. package pkg gives
        // pkg.droidninja.filepicker.provider.
        PickerManager
                .getInstance()
                .setProviderAuthorities(getApplicationContext().getPackageName()+".droidninja.filepicker.provider");

        // The activity's own extras are forwarded, so the order id travels with the picker; 137 is
        // the request code onActivityResult matches.
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(),137,1);

    }


    /**
     * 获取表单文件
     *
     * @param orderId
     */
    public void queryFormDataById(final String orderId) {
        // The progress dialog opened here is closed in both the success and the error callback.
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.queryCertificateFromListById(orderId)
                .compose(JRxUtils.<FormFileBean>rxRetrofitHelper(PCFormFileActivity.this, null, getResources().getString(R.string.submit_fail)))
                .subscribe(new Action1<FormFileBean>() {
                    @Override
                    public void call(FormFileBean formFileBean) {
                        // Progress and the refresh animation are stopped before any branch, so
                        // they end whatever the outcome.
                        ProgressManager.closeProgress();
                        mRefreshLayout.finishRefresh();
                        // Any error value other than RequestConfig.SUCCESS shows the empty view
                        // and passes the result code and message to RequestError.
                        if (formFileBean.getError().equals(RequestConfig.SUCCESS)) {
                            if (formFileBean.getData() == null || formFileBean.getData().equals("")) {
                                showErrorView(true);
                            } else {
                                // Only a non-empty file array fills the list; null or empty shows
                                // the empty view and leaves mDataBeans as it was.
                                if (formFileBean.getData().getOrderFileArray() != null && formFileBean.getData().getOrderFileArray().size() > 0) {
                                    showErrorView(false);
                                    mDataBeans.addAll(formFileBean.getData().getOrderFileArray());
                                    // The same list instance is handed to the adapter on every
                                    // load.
                                    mAdapter.setDatas(mDataBeans);
                                } else {
                                    showErrorView(true);
                                }
                            }
                        } else {
                            showErrorView(true);
                            RequestError.error(PCFormFileActivity.this, formFileBean.getResultCode(), formFileBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        mRefreshLayout.finishRefresh();
                        // Transport or parsing failures also fall back to the empty view.
                        showErrorView(true);
                        RequestError.throwable(throwable);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 137 with returned data is handled; the result code is not checked.
        if (requestCode == 137 && data != null) {
            // Picked files arrive as MediaBean objects under the key "data"; only each path is
            // kept, in the same order.
            ArrayList<MediaBean> dataList = data.getParcelableArrayListExtra("data");
            List<String> list = new ArrayList<>();
            List<String> selectedPathList = new LinkedList<>();
            for (int i = 0; i < dataList.size(); i++) {
                selectedPathList.add(dataList.get(i).getPath());
            }
            updateList(selectedPathList);
        }

    }

    /**
     * 上传文件
     *
     * @param sourceInvalidPaths
     */
    private void updateList(List<String> sourceInvalidPaths) {
        // The upload parameters are context, local paths and the remote folder
        // "/certificate/form.m"; results arrive through the listener below.
        MultiFileUploadUtils.ParamsCommon paramsCommon = new MultiFileUploadUtils.ParamsCommon();
        paramsCommon.setContext(PCFormFileActivity.this);
        paramsCommon.setPathList(sourceInvalidPaths);
        paramsCommon.setOssFloderPath("/certificate/form.m");

        paramsCommon.setUploadListener(new MultiFileUploadUtils.MultiFileUploadListener() {
            @Override
            public void multiFileUploadSuccess(UploadFileBean uploadFileBean) {
                // With no data, nothing is added and no message is shown.
                if (uploadFileBean.getData() == null) {
                    return;
                }
                List<UploadFileBean.DataBean.FileArrayBean> fileArrayBeen = uploadFileBean.getData().getFileArray();
                // Each uploaded file becomes a new row holding its url, name and fileId. For
                // example, 3 uploads onto 2 loaded rows gives 5 rows. The adapter is reset after
                // each addition.
                for (UploadFileBean.DataBean.FileArrayBean str : fileArrayBeen) {
                    showErrorView(false);
                    FormFileBean.DataBean.FormDataBean mBean = new FormFileBean.DataBean.FormDataBean();
                    // Uploaded rows get an empty ossUrl, while rows loaded from the server keep
                    // whatever the response held.
                    mBean.setOssUrl("");
                    mBean.setUrl(str.getUrl());
                    mBean.setName(str.getName());
                    mBean.setFileId(str.getFileId());
                    mDataBeans.add(mBean);
                    mAdapter.setDatas(mDataBeans);
                }
            }

            @Override
            public void multiFileUploadFail() {
                // A toast appears only when NetWorkStateUtils reports -1; other upload failures
                // stay silent.
                if (NetWorkStateUtils.getNetState(PCFormFileActivity.this) == -1) {
                    JToastUtils.show(getResources().getString(R.string.network_failed));
                }
            }
        });

        MultiFileUploadUtils.updateListCommon(paramsCommon);
    }

    /**
     * 提交更新数据
     */
    private void UpdateScForm(final String orderId, String json) {
        // Sends the order id together with the JSON of every row currently listed.
        JRetrofitHelper.uploadCertificateCocScForm(orderId, json)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(PCFormFileActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean JRetrofitBaseBean) {
                        // Compares against the literal "success" rather than
                        // RequestConfig.SUCCESS.
                        if (JRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getResources().getString(R.string.successfully_upload));
                            // Clearing before the reload makes the list mirror the server after a
                            // save instead of appending to the old rows.
                            mDataBeans.clear();
                            queryFormDataById(orderId);
                        } else {
                            RequestError.error(PCFormFileActivity.this, JRetrofitBaseBean.getResultCode(), JRetrofitBaseBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures here are only logged, so the user sees no message.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @OnClick(R.id.btn_save)
    public void saveToSubmit() {
        // Serialises every row, including rows that were already loaded from the server.
        String json = GsonUtils.listToJson(mDataBeans);


        // A blank or whitespace-only JSON string sends nothing.
        if ("".equals(json.trim())) {
            return;
        }
        UpdateScForm(this.orderId, json);
    }

    /**
     * true hides the list and shows the empty layout with the no_data text; false does the reverse
     * and leaves that text as it was.
     */
    private void showErrorView(boolean isError) {
        if (isError) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
}
