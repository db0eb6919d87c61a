/*
 * Runs the home tab: a banner carousel of articles fetched from the server, a list of today's
 * orders, and entry buttons whose access depends on account type and certification status.
 * onViewCreated sets things up in order: lazyLoad for the title bar, initview (banner size,
 * pull-to-refresh, broadcast receiver, first order query), a location permission request, the
 * article request, then the banner pager and its autoplay timer. The banner state (adList,
 * imageViews, currentItem) is shared by buildDate, MyAdapter, MyPageChangeListener, ScrollTask on
 * a background thread, and adHandler on the main thread. A broadcast carrying INTENT_HOMePAGE
 * reloads the orders, and onDestroyView unregisters that receiver and stops the timer.
 */
package com.lab.testing.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.library.NewbieGuide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lab.testing.R;
import com.lab.testing.adapter.FirstOrderAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.fragment.base.JBaseTabFragment;
import com.lab.testing.module.bean.ArticleInfoBean;
import com.lab.testing.module.bean.HomeOrderBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.CertificatioTypeActivity;
import com.lab.testing.ui.CustomerOperateActivity;
import com.lab.testing.ui.InspectActivity;
import com.lab.testing.ui.LoginActivity;
import com.lab.testing.ui.MAppWebViewActivity;
import com.lab.testing.ui.SearchInfoActivity;
import com.lab.testing.utils.DynamicTimeFormat;
import com.lab.testing.utils.GpsUtil;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.LanguageChangeUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * 首页Fragment
 */

public class HomePageFragment extends JBaseTabFragment {

    @BindView(R.id.txt_test)
    TextView txt_test;
    @BindView(R.id.txt_inpsect)
    TextView txt_inpsect;
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Banner pager, which also serves as the lock object that ScrollTask synchronizes on.
     */
    private ViewPager adViewPager;


    private List<ImageView> imageViews;// 滑动的图片集合
    private List<View> dots; // 图片标题正文的那些点
    /**
     * Collects each dot that addDynamicView makes visible.
     */
    private List<View> dotList;
    /**
     * The eight indicator views the layout provides; they cap the number of dots at eight whatever
     * the ad count.
     */
    private View dot0, dot1, dot2, dot3, dot4, dot5, dot6, dot7;
    /**
     * Written by ScrollTask on the executor thread and by onPageSelected on the main thread, and
     * read by adHandler, so autoplay resumes from the page the user last swiped to.
     */
    private int currentItem = 0; // 当前图片的索引号
    /**
     * Created by startAd and shut down in onDestroyView.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Filled only by updateGPSInfo, and only from a location whose longitude is nonzero.
     */
    private double longitude, latitude;
    private Location mLocation;
    /**
     * Replaced by a new instance on every successful, non-empty order query.
     */
    private FirstOrderAdapter mAdapter;
    // 百度检测gps权限
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Permission set requested by showGPSContacts, with BAIDU_READ_PHONE_STATE as the request
     * code, when fine location is not yet granted.
     */
    private static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Request code for the system location settings screen, which showGPSContacts opens when the
     * GPS provider is off; the result comes back through onActivityResult.
     */
    private static final int PRIVATE_CODE = 1315;// 开启GPS设置
    /**
     * Set at the end of updateParentActivityHeader; once true, lazyLoad stops updating the header
     * again.
     */
    private boolean mHasLoadedOnce;
    /**
     * Set in onViewCreated so that lazyLoad does nothing before the views exist.
     */
    private boolean isPrepared;
    /**
     * 上次更新时间的字段
     */
    private ClassicsHeader mClassicsHeader;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.adArea)
    FrameLayout adLayout;

    /**
     * Holds the last non-empty order list; an empty or failed response leaves it unchanged.
     */
    private List<HomeOrderBean.DataBean> arrayList = new ArrayList<>();

    /**
     * Action string: any broadcast sent with it makes this fragment re-query today's orders.
     */
    public static final String INTENT_HOMePAGE = "com.lab.testing.HomePage";

    /**
     * Registered on the host activity in initview and unregistered in onDestroyView, so it only
     * reacts while the view exists.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_HOMePAGE)) {
                queryCustomerTodayOrderInfo();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_home_page_info, container, false);
        // ButterKnife绑定
        ButterKnife.bind(this, view);

        return view;
    }
    /**
     * Passed to each FirstOrderAdapter so list rows can trigger the GPS check; only what == 1 does
     * anything, and any other message is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showGPSContacts();
            }
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before lazyLoad so that lazyLoad gets past its first guard.
        isPrepared = true;
        lazyLoad();
        initview();


        // Asks for fine and coarse location; on a grant it checks the GPS switch and lets GpsUtil
        // prompt if GPS is off, while a denial ends in the error action and is only logged.
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            // Throwing here turns a false result into onError, so the success
                            // action runs only when permission was granted.
                            throw Exceptions.propagate(new Throwable("权限被拒绝"));
                        }
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!GpsUtil.checkGPSIsOpen(getContext())) {
                            GpsUtil.initGPS(HomePageFragment.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.d("ScreenShoot", "RxPermissions subscribe :" + JThrowableUtils.toMessage(throwable));
                    }
                });
        // The article request is subscribed before initAdData runs, and buildDate needs the
        // imageViews and adViewPager created there, so the result must arrive after this method
        // returns.
        geArticleInfos();
        initAdData(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }




    @Override
    public void updateParentActivityHeader() {
        // 首页主菜单
        clearNavigationIcon();
        getTitle().setVisibility(View.VISIBLE);
        getTxtMar().setVisibility(View.GONE);
        setTitle(getString(R.string.home_page));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);

        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(1.0f);
        if (TextUtils.equals("1.0.2", "1.0.0")) {
            NewbieGuide.with(this)
                    .setLabel("collect_lp")
                    .fullScreen(true)
                    .setLayoutRes(R.layout.guide_sort_appcollect)
                    .show();
        }
        // 设置状态栏颜色
        setStatusBar();
        // 首次加载后的值为true
        mHasLoadedOnce = true;
    }


    /**
     * The banner height is 40% of the screen width; for example, a 1080 px wide display gives 1080
     * * 4 / 10 = 432 px.
     */
    private void initview() {

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        //设置图片大小
        adLayout.getLayoutParams().height = width *4 / 10;

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(LanguageChangeUtils.GXY + "MM-dd HH:mm", LanguageChangeUtils.getLocale()));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat(LanguageChangeUtils.GXY + "%s"));
        mClassicsHeader.setEnableLastTime(true);
        // A pull reloads both the banner and the orders, then ends the spinner after a fixed 2000
        // ms and stamps the current time, whether or not the requests have finished.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                geArticleInfos();
                queryCustomerTodayOrderInfo();
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The header can be null here if the refresh layout had no ClassicsHeader,
                        // so the time stamp is skipped in that case.
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        IntentFilter filter = new IntentFilter(INTENT_HOMePAGE);
        // Registered on the activity rather than the fragment, so it must be paired with the
        // unregisterReceiver call in onDestroyView.
        getActivity().registerReceiver(mReceiver, filter);
        recyclervieworder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // First load of today's orders; later loads come from pull-to-refresh and the
        // INTENT_HOMePAGE broadcast.
        queryCustomerTodayOrderInfo();
    }

    /**
     * Fragment可见后才更新标题栏
     */
    @Override
    protected void lazyLoad() {
        // isVisible comes from the base tab fragment; the header is updated only when the view is
        // prepared, the tab is visible and no earlier update has run.
        super.lazyLoad();
        if (!isPrepared) {
            return;
        }
        // 防止重复加载
        if (!isVisible || mHasLoadedOnce) {
            return;
        }
        // 调用更新头方法
        updateParentActivityHeader();
    }



    @OnClick({R.id.txt_test})
    void test() {
        // The certification status string is read from JDBUtils and may be null when nothing is
        // stored.
        String status = JDBUtils.get(JDBUtils.getCertificationStatus(), String.class);
        // Gate shared by all four entry buttons: account type "2" opens the screen only when
        // status is "2"; statuses "0", "1" and "3" each show their own toast, and null or any
        // other value shows the no_auth toast. Any other account type, null included, opens the
        // screen directly. For example, type "2" with status "1" shows company_account_authing and
        // does not navigate.
        if (RoleUtils.getAccountType() != null && RoleUtils.getAccountType().equals("2")) {
            if (status != null && status.equals("2")) {
                startActivity(new Intent(getContext(), CustomerOperateActivity.class));
            } else if (status != null && status.equals("0")) {
                JToastUtils.show(getResources().getString(R.string.company_account_no_auth));
            } else if (status != null && status.equals("1")) {
                JToastUtils.show(getResources().getString(R.string.company_account_authing));
            } else if (status != null && status.equals("3")) {
                JToastUtils.show(getResources().getString(R.string.company_account_auth_fail));
            } else {
                JToastUtils.show(getResources().getString(R.string.company_account_no_auth));
            }
        } else {
            startActivity(new Intent(getContext(), CustomerOperateActivity.class));
        }
    }

    @OnClick({R.id.txt_certification})
    void certification() {
        // Same gate as test, but it leads to CertificatioTypeActivity.
        String status = JDBUtils.get(JDBUtils.getCertificationStatus(), String.class);
        if (RoleUtils.getAccountType() != null && RoleUtils.getAccountType().equals("2")) {
            if (status != null && status.equals("2")) {
                startActivity(new Intent(getContext(), CertificatioTypeActivity.class));
            } else if (status != null && status.equals("0")) {
                JToastUtils.show(getResources().getString(R.string.company_account_no_auth));
            } else if (status != null && status.equals("1")) {
                JToastUtils.show(getResources().getString(R.string.company_account_authing));
            } else if (status != null && status.equals("3")) {
                JToastUtils.show(getResources().getString(R.string.company_account_auth_fail));
            } else {
                JToastUtils.show(getResources().getString(R.string.company_account_no_auth));
            }
        } else {
            startActivity(new Intent(getContext(), CertificatioTypeActivity.class));
        }
    }

    @OnClick({R.id.rel_search})
    void search() {
        // Same gate as test, but it leads to SearchInfoActivity.
        String status = JDBUtils.get(JDBUtils.getCertificationStatus(), String.class);
        if (RoleUtils.getAccountType() != null && RoleUtils.getAccountType().equals("2")) {
            if (status != null && status.equals("2")) {
                startActivity(new Intent(getContext(), SearchInfoActivity.class));
            } else if (status != null && status.equals("0")) {
                JToastUtils.show(getResources().getString(R.string.company_account_no_auth));
            } else if (status != null && status.equals("1")) {
                JToastUtils.show(getResources().getString(R.string.company_account_authing));
            } else if (status != null && status.equals("3")) {
                JToastUtils.show(getResources().getString(R.string.company_account_auth_fail));
            } else {
                JToastUtils.show(getResources().getString(R.string.company_account_no_auth));
            }
        } else {
            startActivity(new Intent(getContext(), SearchInfoActivity.class));
        }
    }


    /**
     * Shows a progress dialog, then requests today's orders with the arguments 0 and 10; both the
     * success and the error callback close the dialog, so each call opens and closes it exactly
     * once.
     */
    private void queryCustomerTodayOrderInfo() {
        ProgressManager.showProgress(getContext(), getString(R.string.loading));
        Observable<HomeOrderBean> observable =
                JRetrofitHelper.queryCustomerTodayOrderInfo(0, 10);
        observable.compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<HomeOrderBean>() {
                    @Override
                    public void call(HomeOrderBean result) {
                        ProgressManager.closeProgress();
                        // Only an error field equal to "success" counts as success; any other
                        // value shows the empty view and logs the result code.
                        if (result.getError().equals("success")) {
                            if (result.getData().size() > 0) {
                                showErrorView(false);
                                // Builds a new adapter on every load rather than updating the old
                                // one, and hands it mHandler so a row can start the GPS check.
                                mAdapter = new FirstOrderAdapter(getContext(), result.getData(),mHandler);
                                recyclervieworder.setAdapter(mAdapter);
                                arrayList = result.getData();

                            } else {
                                // An empty list hides the recycler and shows the no-data view.
                                showErrorView(true);
                            }

                        } else {
                            showErrorView(true);

                            JLogUtils.i("错误提示", "错误：" + result.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        // Network or parse failures only show a toast; the list or empty view from
                        // the previous load stays as it was.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * Replaced whole by buildDate; MyAdapter reads its count and items from this list.
     */
    private List<ArticleInfoBean.DataBean> adList = new ArrayList<>();
    /**
     * Fetches the banner articles with the argument "1". On success, non-null data goes to
     * buildDate. Result code "101003" logs the user out at once, "101004" shows the server message
     * and logs out when the user confirms, and every failure code is logged.
     */
    private void geArticleInfos() {
        Observable<ArticleInfoBean> observable = JRetrofitHelper.queryArticleInfos("1");
        observable.compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ArticleInfoBean>() {
                    @Override
                    public void call(ArticleInfoBean result) {


                        if (result.getError().equals("success")) {


                            if (result.getData() != null && !result.getData().equals("")) {
                                //广告位
                                buildDate(result.getData());
                            }

                        } else {
                            if (result.getResultCode().equals("101003")) {
                                // Logout sequence: open LoginActivity, clear the JDBUtils store
                                // and shared preferences, disconnect RongIM, then finish the host
                                // activity so that only the login screen remains.
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                                RoleUtils.getUserId();
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else if (result.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(getContext(), result.getMessage());
                                // The logout runs only from the dialog's confirm callback; until
                                // the user confirms, the session data stays in place.
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        getActivity().startActivity(intent);
                                        RoleUtils.getUserId();
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();

                                    }
                                });
                            }
                            JLogUtils.i("错误提示", "错误：" + result.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * 预约实验室
     */
    @OnClick({R.id.txt_inpsect})
    void inpsect() {
        // Same gate as test, but it leads to InspectActivity.
        String status = JDBUtils.get(JDBUtils.getCertificationStatus(), String.class);
        if (RoleUtils.getAccountType() != null && RoleUtils.getAccountType().equals("2")) {
            if (status != null && status.equals("2")) {
                startActivity(new Intent(getContext(), InspectActivity.class));
            } else if (status != null && status.equals("0")) {
                JToastUtils.show(getResources().getString(R.string.company_account_no_auth));
            } else if (status != null && status.equals("1")) {
                JToastUtils.show(getResources().getString(R.string.company_account_authing));
            } else if (status != null && status.equals("3")) {
                JToastUtils.show(getResources().getString(R.string.company_account_auth_fail));
            } else {
                JToastUtils.show(getResources().getString(R.string.company_account_no_auth));
            }
        } else {
            startActivity(new Intent(getContext(), InspectActivity.class));
        }
    }
    /**
     * 初始化广告ViewPager
     */
    private void initAdData(View view) {
        // Builds fresh lists; the dot views are looked up in the given root view, so this must run
        // after the layout is inflated.
        imageViews = new ArrayList<ImageView>();
        // 点
        dots = new ArrayList<View>();
        dotList = new ArrayList<View>();
        dot0 = view.findViewById(R.id.v_dot0);
        dot1 = view.findViewById(R.id.v_dot1);
        dot2 = view.findViewById(R.id.v_dot2);
        dot3 = view.findViewById(R.id.v_dot3);
        dot4 = view.findViewById(R.id.v_dot4);
        dot5 = view.findViewById(R.id.v_dot5);
        dot6 = view.findViewById(R.id.v_dot6);
        dot7 = view.findViewById(R.id.v_dot7);
        dots.add(dot0);
        dots.add(dot1);
        dots.add(dot2);
        dots.add(dot3);
        dots.add(dot4);
        dots.add(dot5);
        dots.add(dot6);
        dots.add(dot7);
        adViewPager = (ViewPager) view.findViewById(R.id.vp);
        // Autoplay starts before any ad has loaded; ScrollTask skips its turns while imageViews is
        // empty.
        startAd();
    }
    /**
     * 启动广告自动轮播
     */
    private void startAd() {
        // A single background thread, so ScrollTask runs never overlap one another.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first step runs 5 s after start, then every 5 s. The executor is shut down in
        // onDestroyView.
        scheduledExecutorService.scheduleAtFixedRate(new HomePageFragment.ScrollTask(), 5, 5, TimeUnit.SECONDS);
    }
    /**
     * 定时任务
     */
    private class ScrollTask implements Runnable {

        /**
         * Runs on the executor thread. It advances the index with wraparound (for example, with 3
         * images, index 2 becomes 0) and leaves the page change to adHandler, because the
         * ViewPager may only be touched on the main thread.
         */
        public void run() {
            synchronized (adViewPager) {
                // 广告图片尚未加载时跳过
                int size = imageViews.size();
                if (size == 0) {
                    return;
                }
                currentItem = (currentItem + 1) % size;
                // The message carries no data; adHandler reads currentItem when the message is
                // handled.
                adHandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }

    }
    /**
     * 图片轮播 Handler
     */
    private Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adViewPager.setCurrentItem(currentItem);
        }

    };
    /**
     * 动态添加图片和底部小点
     */
    private void addDynamicView() {
        // 动态添加图片和下面指示的圆点
        // 初始化图片资源
        for (int i = 0; i < adList.size(); i++) {
            // One ImageView per ad, so that imageViews index i matches adList index i;
            // instantiateItem relies on that match.
            ImageView imageView = new ImageView(getActivity());
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // A null or empty surface URL leaves an empty path, and the image view then shows the
            // color placeholder set in the request options.
            String picPath= "";
            if(adList.get(i).getSurfaceUrl() != null && !adList.get(i).getSurfaceUrl().equals("")){
                picPath = adList.get(i).getSurfaceUrl();
            }

            Glide.with(HomePageFragment.this).load(picPath)
                    .apply(mRequestOptions).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
            // Only the eight dot views v_dot0 to v_dot7 exist; later ads get no dot. dotList
            // grows on every call and is never cleared.
            if (i < dots.size()) {
                dots.get(i).setVisibility(View.VISIBLE);
                dotList.add(dots.get(i));
            }
        }
    }
    /**
     * 当有广告图片的时候
     *
     * @param advertiseDomainList
     */
    public void buildDate(List<ArticleInfoBean.DataBean> advertiseDomainList) {
        // A null or empty list leaves the current banner untouched. Otherwise the list replaces
        // adList, imageViews is cleared and rebuilt to match, and a new adapter and page listener
        // are installed. Any exception is caught and printed, so a failure here does not reach the
        // subscriber.
        try {
            if (null != advertiseDomainList && advertiseDomainList.size() > 0) {
                adList = advertiseDomainList;
                imageViews.clear();
                addDynamicView();
                // The new adapter resets the pager, which then draws its pages from the freshly
                // rebuilt imageViews.
                adViewPager.setAdapter(new HomePageFragment.MyAdapter());
                // 设置一个监听器，当ViewPager中的页面改变时调用
                adViewPager.setOnPageChangeListener(new HomePageFragment.MyPageChangeListener());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 填充ViewPager页面的适配器
     */
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // After buildDate this equals imageViews.size(), since both lists are built from the
            // same loop.
            return adList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the right test.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            ((ViewPager) container).addView(imageView);
            final ArticleInfoBean.DataBean adDomain = adList.get(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = adDomain.getArticleId();
                    String url = JRetrofitHelper.HOST + "static/html/appnews.html?articleId=" + id ;
                    Intent intent = new Intent(getContext(), MAppWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", adDomain.getArticleTitle());
                    startActivity(intent);

                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }
    }
    /**
     * ViewPager的监听器 当ViewPager中页面的状态发生改变时调用
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the page whose dot is currently focused; it starts at 0 to match the first
         * page.
         */
        private int oldPosition = 0;

        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            // Clears the old dot and focuses the new one, with bounds checks because there can be
            // more pages than eight dots. For example, going from page 9 to page 0 skips the reset
            // (9 is not below 8) and focuses dot0.
            currentItem = position;
            if (oldPosition < dots.size()) {
                dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            }
            if (position < dots.size()) {
                dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            }
            oldPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    /**
     * 百度 检查权限
     */
    public boolean showGPSContacts() {
        // With the GPS provider on, it reads the location, first requesting permissions on API 23
        // and above if fine location is missing, and returns true. With GPS off, it opens the
        // location settings screen under PRIVATE_CODE and returns false.
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            if (Build.VERSION.SDK_INT >= 23) {
                int checkCallPhonePermission = ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    getLocation();
                }
            } else {
                getLocation();
            }
            return true;
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
            return false;
        }
    }

    /**
     * 获取经纬度
     */
    private void getLocation() {
        // Picks the best enabled provider for fine accuracy and low power, returns early when
        // neither location permission is granted, and otherwise passes the provider's last known
        // location, which may be null, to updateGPSInfo.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
        String provider = locationManager.getBestProvider(criteria, true);
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest
                .permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(provider);
        updateGPSInfo(location);
    }

    /**
     * 定位之后
     *
     * @param location
     */
    private void updateGPSInfo(Location location) {
        // A null location, or one with a longitude of exactly 0, is ignored, and the earlier
        // mLocation, longitude and latitude are kept.
        if (null != location) {
            if (location.getLongitude() != 0) {
                mLocation = location;
                longitude = location.getLongitude(); // 经度
                latitude = location.getLatitude(); // 纬度
            }
        }
    }

    /**
     * 没有数据时错误图片展示,占位图展示
     *
     * @param isError
     */
    private void showErrorView(boolean isError) {
        // true hides the list and shows the no_data text; false does the reverse. Both the empty
        // and the failed order responses use true.
        if (isError) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to GpsUtil, which receives the fragment together with the request
        // and result codes.
        GpsUtil.onActivityResult(this, requestCode, resultCode, data);
    }
    public void toast() {
        JToastUtils.show(getResources().getString(R.string.permission_opened_succ));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause so the analytics page time covers only the span when
        // this fragment is resumed.
        MobclickAgent.onPageStart("HomePageFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomePageFragment");

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销广播接收器
        getActivity().unregisterReceiver(mReceiver);
        if (scheduledExecutorService != null) {
            // shutdownNow stops future ScrollTask runs, so no new page-change messages are posted
            // once the view is gone.
            scheduledExecutorService.shutdownNow();
        }
    }
}
