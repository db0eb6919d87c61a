/*
 * Loads the files attached to the order whose id arrives in the launching intent, lists them in a
 * RecyclerView and lets the user preview or download each one. A download tap runs through a fixed
 * chain: the notification check, the storage permission request (which stores the tapped item in
 * cacheDataBean), a server query that sets isNeedPay, and then either an immediate download or a
 * choice between WeChat and Alipay. Payment success comes back as one of two broadcasts, and the
 * receiver registered in onCreate then downloads cacheDataBean. The receiver is unregistered in
 * onDestroy, and a finished download reloads the list through queryFileById.
 */
package com.lab.testing.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lab.testing.IsInstallWeChatOrAliPay;
import com.lab.testing.R;
import com.lab.testing.alipay.PayResult;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.DownFileBean;
import com.lab.testing.module.bean.DownFileWhetherBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestConfig;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.service.DownloadFileService;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.ClickUtils;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.JAttachUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.MyDownloadListener;
import com.lab.testing.utils.NotificationPermissionUtils;
import com.lab.testing.utils.SDownloadUtils;
import com.lab.testing.widget.ProgressManager;
import com.lab.testing.wxapi.WxUtil;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class FileListDownloadActivity  extends JBaseHeaderActivity {
    /**
     * Action sent by the Alipay result handler on success; it is one of the two actions the
     * receiver downloads on.
     */
    public static   String FILE_PAY_SUCCESS="File_Download_Pay";
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    /**
     * Created again by initview on every successful load, so it is null until the first list
     * arrives.
     */
    private  FileAdapter mAdapter;
    /**
     * 订单数据
     */
    private List<DownFileBean.DataBean> fileArrayBeanList=new ArrayList<>();
    /**
     * Stays empty when the intent has no order id; in that case no list request is made and no
     * adapter is ever attached.
     */
    private  String orderId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the inherited header: a visible title with no arrow or click action, an opaque
        // status bar, a transparent action bar and a back icon that closes the screen.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.file_download);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(getIntent().hasExtra(RequestConfig.ORDER_ID_KEY)){
            orderId=getIntent().getStringExtra(RequestConfig.ORDER_ID_KEY);
        }
        // getStringExtra can yield null even when hasExtra is true, so both null and empty are
        // checked before querying.
        if(orderId!=null&&!"".equals(orderId)){
            queryFileById(orderId);
        }
        /**
         * 支付成功广播
         */
        IntentFilter filter = new IntentFilter();
        // Both actions are registered before any payment can start, so a result broadcast always
        // reaches mReceiver while the screen exists.
        filter.addAction(FILE_PAY_SUCCESS);
        filter.addAction("com.lab.testing.wxapi.WXPayEntryActivity.PAY");
        registerReceiver(mReceiver,filter);
    }

    /**
     * Shows a progress dialog, requests the order's files and closes the dialog on every path. A
     * missing body, null data or an empty list shows the empty view; a success code stores the
     * list and rebuilds the adapter; any other code goes to RequestError. The download listener
     * also calls this to refresh.
     */
    public void queryFileById(String orderId){
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.queryOrderFileById(orderId)
                .compose(JRxUtils.rxRetrofitHelper(this, null,  getResources().getString(R.string.submit_fail)))
                .subscribe(new Action1<DownFileBean>() {
                    @Override
                    public void call(DownFileBean bean) {
                        ProgressManager.closeProgress();
                        if (bean == null) {
                            showErrorView(true);
                            return;
                        }
                        if(bean.getData() == null){
                            showErrorView(true);
                            return;
                        }
                        // The emptiness checks run before the error code is read, so a failed
                        // response with no data shows the empty view instead of the error
                        // handling.
                        if(bean.getData().size()<=0){
                            showErrorView(true);
                            return;
                        }
                        if (bean.getError().equals(RequestConfig.SUCCESS)) {
                            // Replaces the field with the response's own list, which initview then
                            // hands to the adapter.
                            fileArrayBeanList=bean.getData();
                            initview();
                        } else  {
                            RequestError.error(FileListDownloadActivity.this,bean.getResultCode(),bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        RequestError.throwable(throwable);
                    }
                });
    }
    /**
     * Written only by queryIsNeePay and read by downloadFileIsPay, which always runs after it.
     */
    boolean isNeedPay=false;
    /**
     * 查询文件是否需要支付接口
     * @param dataBean
     */
    public void queryIsNeePay(final DownFileBean.DataBean dataBean){
        // Reset first, so a reply whose data is neither "1" nor "0" is treated as free.
        isNeedPay=false;
        ProgressManager.showProgress(this, "正在提交");
        // Asks the server, by file id and order id, whether this file must be paid for before
        // download.
        JRetrofitHelper.downloadOrderFile(dataBean.getFileId(),orderId)
                .compose(JRxUtils.rxRetrofitHelper(this, null,  getResources().getString(R.string.submit_fail)))
                .subscribe(new Action1<DownFileWhetherBean>() {
                    @Override
                    public void call(DownFileWhetherBean bean) {
                        ProgressManager.closeProgress();
                        if (bean == null) {
                            return;
                        }
                        if (bean.getError().equals(RequestConfig.SUCCESS)) {
                            // A data value of "1" means payment is required and "0" means it is
                            // not.
                            if(bean.getData().equals("1")){
                                isNeedPay=true;
                            }else   if(bean.getData().equals("0")){
                                isNeedPay=false;
                            }
                            // Continues with cacheDataBean, which executeDownloadFile set to this
                            // same item before the query, so the later payment broadcast downloads
                            // the same file.
                            downloadFileIsPay(cacheDataBean);
                        } else  {
                            RequestError.error(FileListDownloadActivity.this,bean.getResultCode(),bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        RequestError.throwable(throwable);
                    }
                });
    }
    /**
     * 设置推送权限
     */
    public void judgeNotificationDownloadFile(final DownFileBean.DataBean dataBean) {
        // With notifications on, the download flow starts at once; otherwise a dialog is shown and
        // only its cancel action continues the download.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            executeDownloadFile(dataBean);
            //已打开
        } else {
            //未打开
            RadioDialog.getInstance().showtNotificateDialog(this);
            RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                @Override
                public void onFinish(String reason) {
                    // This branch only opens the notification settings; the download is not
                    // started, so the user has to tap again.
                    NotificationPermissionUtils.goToSet(FileListDownloadActivity.this);
                }
            }) .setOnCancleListener(new RadioDialog.OnCancleListener() {
                @Override
                public void oncancle() {
                        executeDownloadFile(dataBean);
                }
            });
        }
    }
    /**
     * 获取写入SDcard权限
     */
    boolean isWrite=false;
    /**
     * The item whose download is in progress; it is set only once storage permission is granted
     * and is read again by the payment receiver.
     */
    private  DownFileBean.DataBean cacheDataBean=null;
    public void executeDownloadFile(final DownFileBean.DataBean dataBean){
        isWrite=false;
        // RxPermissions emits one Boolean for the whole request, true only when both storage
        // permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean granted) throws Exception {
                        isWrite=granted;
                        if(isWrite){
                            cacheDataBean=dataBean;
                            // Only a granted request moves on to the payment query; a refusal just
                            // shows a toast.
                            queryIsNeePay(dataBean);
                        }else{
                            JToastUtils.show(getResources().getString(R.string.storage_permission));
                        }
                    }
                });
    }
    /**
     * 下载文件
     * @param dataBean
     */
    public void downloadFileIsPay(final DownFileBean.DataBean dataBean){
        // For a paid file the dialog's result picks the channel, "0" for WeChat and anything else
        // for Alipay. The method returns here, so the download waits for a payment broadcast.
        if(isNeedPay){
            RadioDialog.getInstance().shoPayDialog(this);
            RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                @Override
                public void onFinish(String way) {
                    if(way.equals("0")){
                        wechatPay(dataBean.getFileId(),orderId);
                    }else {
                        alizhipay(dataBean.getFileId(),orderId);
                    }
                }
            });
            return;
        }
             // Free files go straight to the download.
             downloadFile(dataBean);
    }

    // 判断微信是否安装
    private void wechatPay(String fileId,String payPrice) {
        // Stops before any server request when the WeChat client is missing.
        if(!IsInstallWeChatOrAliPay.isWeixinAvilible(this)){
            JToastUtils.show("请安装微信APP客户端");
            return;
        }
        wxpay(fileId,payPrice);
    }
    // 支付宝支付
    private void alizhipay(String fileId,String payPrice) {
        // Stops before any server request when the Alipay client is missing.
        if(!IsInstallWeChatOrAliPay.checkAliPayInstalled(this)){
            JToastUtils.show("请安装支付宝APP客户端");
            return;
        }
        alipay(fileId,payPrice);
    }
    // 微信支付
    private void wxpay(String fileId,String payPrice) {
        // Requests a WeChat order. On result "success" the "data" string is parsed, then its
        // nested "wxPayReturn" object, whose partnerid, prepayid, noncestr, timestamp and sign are
        // passed to WxUtil.wxAppPay. Any other result only logs resultCode. The payment outcome
        // arrives later as the WeChat PAY broadcast.
        ProgressManager.showProgress(this, "正在加载中");
        Log.e("test","fileId ="+fileId);
        JRetrofitHelper.weixinPayFile(fileId,payPrice)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody bean) {
                        ProgressManager.closeProgress();
                        try {
                            JSONObject jsontext = new JSONObject(bean.string());
                            if (jsontext.getString("result").equals("success")) {
                                com.alibaba.fastjson.JSONObject jssqrwxn = JSON.parseObject(jsontext.getString("data"));
                                com.alibaba.fastjson.JSONObject jssqrwx = JSON.parseObject(jssqrwxn.getString("wxPayReturn"));
                                WxUtil.wxAppPay(FileListDownloadActivity.this,jssqrwx.getString("partnerid"),
                                        jssqrwx.getString("prepayid"),
                                        jssqrwx.getString("noncestr"),
                                        jssqrwx.getString("timestamp"),
                                        jssqrwx.getString("sign"), String.valueOf(0.01));
                            } else {
                                JLogUtils.i("错误提示", "错误：" + jsontext.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            // JSON parse errors are rethrown unchecked, carrying only the original
                            // message.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show("网络请求错误");
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    // 支付宝支付
    private void alipay(String fileId,String payPrice) {
        // Requests an Alipay order; on result "success" the "alipayReturn" string inside "data"
        // becomes the order string for viewPay, and any other result only logs resultCode.
        ProgressManager.showProgress(this, "正在加载中");
        Log.e("test", "fileId =" + fileId);
        JRetrofitHelper.alipayPayFile(fileId,payPrice)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody bean) {
                        ProgressManager.closeProgress();
                        try {
                            JSONObject jsontext = new JSONObject(bean.string());
                            if (jsontext.getString("result").equals("success")) {
                                com.alibaba.fastjson.JSONObject jssqrwxn = JSON.parseObject(jsontext.getString("data"));
                                viewPay(jssqrwxn.getString("alipayReturn"));
                            } else {
                                JLogUtils.i("错误提示", "错误：" + jsontext.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show("网络请求错误");

                    }
                });
    }


    // 支付宝支付
    private void viewPay(final String payRecordIDs) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and the result
        // is passed back to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(FileListDownloadActivity.this);
                String result = alipay.pay(payRecordIDs, true);
                // A null or empty result sends no message, so the user gets neither a toast nor a
                // download.
                if (result != null && !result.equals("")) {
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * The only message code mHandler handles; any other code falls through to the default case.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument constructor while the activity is created, so it is bound to the
     * main thread's looper and handleMessage can show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the SDK's raw result string into a status code and a result
                    // text.
                    PayResult payResult = new PayResult((String) msg.obj);
                    //支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success is turned into a broadcast instead of a direct download, so
                        // Alipay and WeChat end in the same receiver path.
                        Intent intent=new Intent(FILE_PAY_SUCCESS);
                        sendBroadcast(intent);
                    } else if(TextUtils.equals(resultStatus, "8000")){
                        // 支付结果确认中
                        Toast.makeText(FileListDownloadActivity.this, "支付宝支付结果确认中" , Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.equals(resultStatus, "6001")){
                        // 支付取消
                        Toast.makeText(FileListDownloadActivity.this, "支付已取消" , Toast.LENGTH_SHORT).show();
                        //其他值判断为支付失败
                    } else {
                        Toast.makeText(FileListDownloadActivity.this, "支付宝支付失败" + resultInfo , Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**接受广播
     * 1、微信支付回调
     * 2、支付宝回调
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either action starts the download of cacheDataBean, the item chosen before payment.
            if (intent.getAction().equals(FILE_PAY_SUCCESS)||
                    intent.getAction().equals("com.lab.testing.wxapi.WXPayEntryActivity.PAY")) {
                //支付成功
                Log.e("tag","pay success");
                downloadFile(cacheDataBean);
            }
        }
    };
    /**
     * Saves into DownloadFileService.DOWNLOAD_SAVE_PATH under the file's own name and fetches from
     * its OSS url; a name of "a.pdf" gives DOWNLOAD_SAVE_PATH + "/a.pdf".
     */
    public void downloadFile(DownFileBean.DataBean dataBean){
        String downUrl=DownloadFileService.DOWNLOAD_SAVE_PATH+"/"+dataBean.getName();
        SDownloadUtils sDownloadUtils=new SDownloadUtils();
        sDownloadUtils.download(downUrl,dataBean.getOssUrl(),new MyDownloadListener(FileListDownloadActivity.this){
            @Override
            public void refresh() {
                // The listener's refresh reloads the order's files with the same non-empty order
                // id check as onCreate.
                if(orderId!=null&&!"".equals(orderId)){
                    queryFileById(orderId);
                }
            }
        });
    }


    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_file_list;
    }

    /**
     * Each call attaches a fresh vertical layout manager and adapter, then fills the adapter or
     * shows the empty view.
     */
    private  void  initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FileAdapter(this);
        recyclervieworder.setAdapter(mAdapter);
        if((fileArrayBeanList!=null&&!fileArrayBeanList.equals(""))&&fileArrayBeanList.size()>0){
            showErrorView(false);
            mAdapter.setDatas(fileArrayBeanList);
        }else{
            showErrorView(true);
        }
    }
    /**
     * True hides the list and shows the empty layout with the no-data text; false does the reverse
     * and leaves the text unchanged.
     */
    private void showErrorView(boolean isShow) {
        if (isShow) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the activity would stay registered
        // after it is destroyed.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

/**
 * A non-static inner class, so each row can call the activity's getString, getResources,
 * startActivity and judgeNotificationDownloadFile.
 */
public class  FileAdapter  extends  RecyclerView.Adapter<FileAdapter.MyViewHolder>{

    private  List<DownFileBean.DataBean> fileArrayBeans=new ArrayList<>();
    private  Context  mcontext;
    public FileAdapter(Context context){
        this.mcontext=context;
    }
    /**
     * Clears the old list, then keeps the caller's list itself as its data, not a copy.
     */
    public  void setDatas( List<DownFileBean.DataBean> list){
        fileArrayBeans.clear();
        fileArrayBeans=list;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mcontext).inflate(R.layout.list_file_view, parent, false);
        return new  MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  final int position) {
          // Rows here cannot be deleted, so the delete control is always hidden.
          holder.tv_delete.setVisibility(View.GONE);
          holder.txt_name.setText(fileArrayBeans.get(position).getName());
          // The row icon is chosen from getUrl, while preview and download both use getOssUrl.
          holder.image_type.setImageResource(FilePreviewUtils.defaultFileIcon(fileArrayBeans.get(position).getUrl()));
          holder.btn_preview.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  String flagType="";
                  String oosurl_xlsx= fileArrayBeans.get(position).getOssUrl();
                  if( JAttachUtils.isPhoto(fileArrayBeans.get(position).getUrl())){//图片直接显示原图
                      flagType=fileArrayBeans.get(position).getOssUrl();
                  }else if(oosurl_xlsx.contains("https")){//在线文件预览链接
                      flagType="http://ow365.cn/?i=YOUR_OW365_ID&ssl=1&furl="+android.net.Uri.encode(fileArrayBeans.get(position).getOssUrl(), ":/");
                  }else{
                      flagType="http://ow365.cn/?i=YOUR_OW365_ID&ssl=0&furl="+android.net.Uri.encode(fileArrayBeans.get(position).getOssUrl(), ":/");
                  }
                  // The web view screen receives flag 0, the display url, the raw OSS url for
                  // downloading, a fixed file name string and the preview title.
                  Intent intent=new Intent(mcontext,MAppWebViewActivity.class);
                  intent.putExtra("flag",0);
                  intent.putExtra("url",flagType);
                  intent.putExtra("dowloadurl", fileArrayBeans.get(position).getOssUrl());
                  intent.putExtra("fileName",getString(R.string.pdf_application));
                  intent.putExtra("title",getString(R.string.preview));
                  startActivity(intent);
              }
          });
        holder.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored, so overlapping permission and payment flows are
                // not started.
                if(!ClickUtils.isFastDoubleClick()){
                    judgeNotificationDownloadFile(fileArrayBeans.get(position));
                }
            }
        });

        // File types "3", "6" and "4" get the paid label and style; every other type gets the free
        // style. This only changes the button; whether payment is needed is decided by the server
        // in queryIsNeePay.
        if(fileArrayBeans.get(position).getFileType().equals("3")||
                fileArrayBeans.get(position).getFileType().equals("6")||
                fileArrayBeans.get(position).getFileType().equals("4")){
            holder.btn_download.setText(getResources().getString(R.string.download_pay));
            holder.btn_download.setBackgroundResource(R.drawable.selector_cancle_view);
            // The themed getColor overload exists only from API 23, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.btn_download.setTextColor(getResources().getColor(R.color.white,null));
            } else {
                holder.btn_download.setTextColor(getResources().getColor(R.color.white));
            }

        }else {
            holder.btn_download.setText(getResources().getString(R.string.download_free));
            holder.btn_download.setBackgroundResource(R.drawable.selector_blue_border);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.btn_download.setTextColor(getResources().getColor(R.color.blue_border,null));
            } else {
                holder.btn_download.setTextColor(getResources().getColor(R.color.blue_border));
            }

        }
    }

    @Override
    public int getItemCount() {
        return fileArrayBeans.size();
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    public class  MyViewHolder  extends  RecyclerView.ViewHolder{
        private ImageView image_type;
        private TextView txt_name, tv_delete,btn_preview,btn_download;
        public MyViewHolder(View itemView){
            super(itemView);
            image_type=(ImageView)itemView.findViewById(R.id.image_type);
            txt_name=(TextView)itemView.findViewById(R.id.txt_name);
            tv_delete=(TextView)itemView.findViewById(R.id.tv_delete);
            btn_preview=(TextView)itemView.findViewById(R.id.btn_preview);
            btn_download=(TextView)itemView.findViewById(R.id.btn_download);
        }
    }
  }
}
