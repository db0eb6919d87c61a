package com.lab.testing;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.model.BaseRequest;
import com.lab.testing.IM.OrderPrivateConversationProvider;
import com.lab.testing.IM.listener.IMConnectionStatusListener;
import com.lab.testing.IM.model.OrderInfo;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JSystemUtils;
import com.lab.testing.utils.LanguageChangeUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.switchs.Utils;
import com.litesuits.orm.LiteOrm;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用入口（manifest 中的 application）：全局 Context、本地数据库、Activity 栈、网络请求、融云 IM、
 * 阿里云推送、友盟统计和百度鹰眼轨迹客户端。
 */
public class App extends Application {

    private static final String TAG = "App";

    /**
     * 本地数据库文件名（JDBUtils 的键值表、操作日志表）
     */
    private static final String DB_NAME = "lab_testing.db";

    private static App app;

    private static LiteOrm liteOrm;

    /**
     * Set by WelcomeActivity (false) when the app starts from its launcher screen.
     */
    private static boolean appStatus = true;

    /**
     * Activities alive in this process, oldest first, added in onActivityCreated and removed in
     * onActivityDestroyed. Held weakly so this list never keeps a screen in memory.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * 鹰眼轨迹服务客户端（TrackQueryActivity 用它查询历史轨迹）
     */
    public LBSTraceClient mClient;

    /**
     * 鹰眼轨迹服务ID
     */
    private long serviceId = 0;

    /**
     * 轨迹请求标识
     */
    private final AtomicInteger mSequenceGenerator = new AtomicInteger();

    public static App getApp() {
        return app;
    }

    /**
     * 本地数据库（LiteOrm）
     */
    public static LiteOrm getSql() {
        return liteOrm;
    }

    public static void setAppStatus(boolean status) {
        appStatus = status;
    }

    @Override
    public void onCreate() {
        // Set before anything else: JConstants reads App.getApp().getCacheDir() in a static
        // initializer, and JDBUtils, JToastUtils and the preferences all go through getApp().
        app = this;
        super.onCreate();
        liteOrm = LiteOrm.newSingleInstance(this, DB_NAME);
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        JRetrofitHelper.init();
        // The pull-to-refresh texts in the app's language; a switch changes them in Utils.saveLanguageSetting.
        LanguageChangeUtils.refreshStaticLanguage("en".equals(Utils.getAppLanguage(this)) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE);
        // 友盟统计：AppKey 和渠道取自 manifest 的 UMENG_APPKEY、UMENG_CHANNEL；会话由 Activity 的
        // onResume/onPause 统计，页面由 Fragment 的 onPageStart/onPageEnd 统计
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        mClient = new LBSTraceClient(this);
        if (isMainProcess()) {
            initRongIM();
            initCloudChannel();
        }
    }

    /**
     * Current time in milliseconds for the operation log. There is no server clock to correct
     * it with, so this is the device clock.
     */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The activities alive in this process, oldest first, as weak references. A reference whose
     * get() is null belongs to a screen already collected. (An Activity is never equal to one of
     * these references, so WelcomeActivity's contains(activity) check is false and its launch
     * countdown runs.)
     */
    public List<WeakReference<Activity>> getActivities() {
        return activities;
    }

    /**
     * 关闭所有 Activity（退出应用）
     */
    public void finishAllActivities() {
        for (Activity activity : liveActivities()) {
            activity.finish();
        }
    }

    /**
     * 只保留最上面（最后创建）的 Activity，关闭其余所有 Activity
     */
    public void keepCurrentActivity() {
        List<Activity> live = liveActivities();
        for (int i = 0; i < live.size() - 1; i++) {
            live.get(i).finish();
        }
    }

    /**
     * 初始化轨迹请求：设置请求标识和鹰眼服务ID
     */
    public void initRequest(BaseRequest request) {
        request.setTag(getTag());
        request.setServiceId(serviceId);
    }

    /**
     * 获取请求标识
     */
    private int getTag() {
        return mSequenceGenerator.incrementAndGet();
    }

    private List<Activity> liveActivities() {
        List<Activity> live = new ArrayList<>();
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                live.add(activity);
            }
        }
        return live;
    }

    /**
     * The IM kit and the push SDK run their own processes too; they are set up in the app's main
     * process only. A process name that cannot be read (null or empty) counts as the main process.
     */
    private boolean isMainProcess() {
        String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Application.getProcessName() : JSystemUtils.getCurProcessName(this);
        return TextUtils.isEmpty(processName) || getPackageName().equals(processName);
    }

    /**
     * 初始化融云：注册订单消息及其展示模板、连接状态监听；已登录且存有 IM token 时重新连接
     */
    private void initRongIM() {
        RongIM.init(this);
        RongIM.registerMessageType(OrderInfo.class);
        RongIM.registerMessageTemplate(new OrderPrivateConversationProvider());
        RongIM.setConnectionStatusListener(new IMConnectionStatusListener());
        if (RoleUtils.isLogged()) {
            String token = JSharedPreferenceUtils.getIMToken(RoleUtils.getUserId());
            if (!TextUtils.isEmpty(token)) {
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        JLogUtils.e(TAG, "融云 token 无效");
                    }

                    @Override
                    public void onSuccess(String userId) {
                        JLogUtils.i(TAG, "融云连接成功：" + userId);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        JLogUtils.e(TAG, "融云连接失败：" + errorCode);
                    }
                });
            }
        }
    }

    /**
     * 初始化阿里云推送通道
     */
    private void initCloudChannel() {
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                JLogUtils.i(TAG, "推送通道初始化成功");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                JLogUtils.e(TAG, "推送通道初始化失败：" + errorCode + " " + errorMessage);
            }
        });
    }

    /**
     * Keeps the activity list in step with the activities' lives.
     */
    private class ActivityStackCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(new WeakReference<>(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Iterator<WeakReference<Activity>> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity item = iterator.next().get();
                if (item == null || item == activity) {
                    iterator.remove();
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
