/*
 * Shows the final documents attached to one certificate form and lets the user upload or delete
 * them. The form id arrives as the intent extra certificateFormId. Loading always goes through
 * queryFinalDataById, which either fills FinalFileAdapter or shows the empty view;
 * pull-to-refresh, a successful upload and a successful delete all call it again. Upload starts
 * from the txt_revise click, which opens OfficeFilePickerActivity, and the picker's result reaches
 * updateList through onActivityResult. Delete requests arrive from the adapter as Handler
 * messages, and the user confirms each one before deletefile runs.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.adapter.FinalFileAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.FinalFileBean;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.module.bean.UploadFileBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestConfig;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.view.MarqueeTextView;
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import droidninja.filepicker.PickerManager;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * The base header activity gets its layout from requestLayout and is asked for a navigation icon
 * by requestNavigationIcon.
 */
public class FinalFileActivity extends JBaseHeaderActivity {

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;//无数据界面
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.txt_revise)//更新
    MarqueeTextView txt_revise;

    /**
     * The same id is sent as the query id and as the upload's otherId. It is set in onCreate
     * before the first load, and is null if the intent lacks the extra.
     */
    private String certificateFormId = "";
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    private FinalFileAdapter mAdapter;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the paths from the latest picker result; it is cleared and refilled on each result,
     * then uploaded.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * The adapter receives this handler in initview. A message with what 1 carries a file id in
     * obj and opens a confirm dialog whose confirm action deletes that file; any other what value
     * is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Declared final so the anonymous dialog listener can use it after
                    // handleMessage returns.
                    final String fileId = msg.obj.toString();
                    //删除通知对话框
                    RadioDialog.getInstance().showConfirmDialog(FinalFileActivity.this, getString(R.string.delete_file));
                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                        @Override
                        public void onConfim() {
                            deletefile(fileId);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected int requestLayout() {
        return R.layout.activity_final_file;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up the header with a visible title, no title arrow or title click, an opaque status
        // bar, a transparent action bar, and a back icon that just finishes the activity.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.final_data);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // txt_revise acts as the header's upload button; its click is bound to update().
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.update_final));
        // This must be read before initview, because initview starts the first query with this id.
        certificateFormId = getIntent().getStringExtra("certificateFormId");

        //初始化列表
        initview();
    }

    private void initview(){
        // Uses a vertical list whose adapter holds mHandler, so rows can request deletes.
        recyclervieworder.setLayoutManager(new LinearLayoutManager(FinalFileActivity.this,RecyclerView.VERTICAL,false));
        mAdapter = new FinalFileAdapter(this,mHandler);
        recyclervieworder.setAdapter(mAdapter);
        
        //设置下拉刷新的样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-down refresh does anything: it reloads the same form, and load-more is left
        // empty.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryFinalDataById(certificateFormId);
            }
        });

        queryFinalDataById(certificateFormId);
    }

    //文件上传
    @OnClick(R.id.txt_revise)
        //更新
    void update() {
        // Sets the picker's provider authority to the package name plus a fixed suffix, before the
        // picker is launched.
        PickerManager.getInstance().setProviderAuthorities(getApplicationContext().getPackageName() + ".droidninja.filepicker.provider");
        // Passes this activity's extras, request code 0x89 (the code onActivityResult checks) and
        // 1 as the last argument.
        OfficeFilePickerActivity.launch(this, getIntent().getExtras(), 0x89, 1);
    }

    //查询数据
    public void queryFinalDataById(String typeId) {
        // Each outcome closes the progress dialog and ends any refresh animation, whether it is a
        // success reply, an error reply or a throwable. Otherwise a failed load would leave the
        // spinner running.
        ProgressManager.showProgress(this,getString(R.string.loading));
        JRetrofitHelper.queryFinalDataById(typeId).compose(JRxUtils.<FinalFileBean>rxRetrofitHelper(FinalFileActivity.this,null,getResources().getString(R.string.submit_fail))).subscribe(new Action1<FinalFileBean>() {
            @Override
            public void call(FinalFileBean finalFileBean) {
                ProgressManager.closeProgress();
                mRefreshLayout.finishRefresh();
                if(finalFileBean.getError().equals(RequestConfig.SUCCESS)){
                    // The empty view is shown when data is null or the array is null or empty.
                    // Only a non-empty array reaches the adapter's setDatas.
                    if (finalFileBean.getData()==null || finalFileBean.getData().equals("")){
                        showErrorView(true);
                    }else{
                        if (finalFileBean.getData().getFinalDataArray()==null || finalFileBean.getData().getFinalDataArray().size()<=0){
                            showErrorView(true);
                        }else{
                            showErrorView(false);
                            mAdapter.setDatas(finalFileBean.getData().getFinalDataArray());
                        }
                    }
                }else{
                    // A reply whose error is not RequestConfig.SUCCESS shows the empty view and
                    // passes resultCode and message to RequestError.
                    showErrorView(true);
                    RequestError.error(FinalFileActivity.this,finalFileBean.getResultCode(), finalFileBean.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ProgressManager.closeProgress();
                mRefreshLayout.finishRefresh();
                showErrorView(true);
                RequestError.throwable(throwable);
            }
        });
    }

    /**
     * 选择后的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0x89 that carry an intent are handled; resultCode itself
        // is not checked.
        if (requestCode == 0x89 && data != null) {
            List<MediaBean> photoPaths = data.getParcelableArrayListExtra("data");
            new ArrayList<>();
            // Clearing first means only the latest selection is uploaded. For example, picking two
            // files yields two paths, taken from each MediaBean's getPath.
            pathList.clear();
            for (int i = 0; i < photoPaths.size(); i++) {
                pathList.add(photoPaths.get(i).getPath());
            }
            updateList(pathList);
        }
    }

    //上传文件网络请求
    private void updateList(List<String> pathList) {
        new ArrayList<>();
        // Both text fields are plain multipart bodies: otherId carries the form id, and
        // subFilePath carries a fixed server folder. They travel with one "files" part per path.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("otherId", MultipartBody.create(MediaType.parse("multipart/form-data"), certificateFormId));//其他id
        params.put("subFilePath", MultipartBody.create(MediaType.parse("multipart/form-data"), "/certificate/finalData"));//分包路径

        // The list becomes an array for files2Parts; three paths yield three parts, all named
        // files.
        String[] path = pathList.toArray(new String[pathList.size()]);
        List<MultipartBody.Part> mlist = files2Parts("files", path, MediaType.parse("multipart/form-data"));

        // Unlike the query, no progress dialog is shown. An error field equal to "success" shows a
        // toast and reloads the list. Any other reply goes to RequestError, and a throwable goes
        // to RequestError.throwable.
        JRetrofitHelper.updateList(params,files2Parts("files", path, MediaType.parse("multipart/form-data"))).compose(JRxUtils.<UploadFileBean>rxRetrofitHelper(FinalFileActivity.this,null,"请求失败")).subscribe(new Action1<UploadFileBean>() {
            @Override
            public void call(UploadFileBean uploadFileBean) {
                if(uploadFileBean.getError().equals("success")){
                    JToastUtils.show(getString(R.string.successfully_upload));
                    queryFinalDataById(certificateFormId);
                }else{
                    RequestError.error(FinalFileActivity.this,uploadFileBean.getResultCode(), uploadFileBean.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                RequestError.throwable(throwable);
            }
        });
    }

    /**
     * Deletes one file by id and reloads on success. Result code 101004 shows an error dialog, and
     * its confirm opens LoginActivity, clears the local database and shared preferences,
     * disconnects RongIM and finishes. Code 101003 does the same at once without a dialog. Other
     * codes toast the server message. Each failure reply logs its result code, and a throwable is
     * only logged.
     */
    private void deletefile(String fileId) {
        JRetrofitHelper.deleteAppFile(fileId).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(FinalFileActivity.this,null,"请求失败")).subscribe(new Action1<JRetrofitBaseBean>() {
            @Override
            public void call(JRetrofitBaseBean rxRetrofitBaseBean) {
                if(rxRetrofitBaseBean.getError().equals("success")){
                    JToastUtils.show(getString(R.string.delete_succeed));
                    queryFinalDataById(certificateFormId);
                }else{
                    if (rxRetrofitBaseBean.getResultCode().equals("101004")) {
                        RadioDialog.getInstance().showErrorDialog(FinalFileActivity.this,rxRetrofitBaseBean.getMessage());
                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                            @Override
                            public void onConfim() {
                                Intent intent = new Intent(FinalFileActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();//清除数据库中所有的数据
                                JSharedPreferenceUtils.clearSharedPreferences(FinalFileActivity.this);//清除SharePreference中所有的数据
                                RongIM.getInstance().disconnect();//退出融云
                                FinalFileActivity.this.finish();
                            }
                        });
                    } else if (rxRetrofitBaseBean.getResultCode().equals("101003")) {
                        Intent intent = new Intent(FinalFileActivity.this, LoginActivity.class);
                        startActivity(intent);
                        JDBUtils.clear();//清除数据库中所有的数据
                        JSharedPreferenceUtils.clearSharedPreferences(FinalFileActivity.this);//清除SharePreference中所有的数据
                        RongIM.getInstance().disconnect();//退出融云
                        FinalFileActivity.this.finish();
                    }else {
                        JToastUtils.show(rxRetrofitBaseBean.getMessage());
                    }
                    JLogUtils.i("错误提示", "错误：" + rxRetrofitBaseBean.getResultCode());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
            }
        });
    }

    //file 转化成 Part
    public static List<MultipartBody.Part> files2Parts(String partName, String[] files, MediaType mediaType) {
        // Builds one form-data part per path, named partName, with the file's own name as
        // filename. For example, partName files and path /a/b.pdf give a part named files with
        // filename b.pdf. An empty array yields an empty list, and OkHttp reads each file only
        // when the body is written.
        List<MultipartBody.Part> parts = new ArrayList<>(files.length);
        for (String file : files) {
            File file2=new File(file);
            RequestBody requestBody = RequestBody.create(mediaType, file2);
            MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file2.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * With true, the list is hidden and the empty layout appears with the no-data text. With
     * false, the reverse happens and the empty text is left unchanged.
     */
    private void showErrorView(boolean isShow) {
        if (isShow){
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        }else{
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }


}
