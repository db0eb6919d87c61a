/*
 * Shows the installed version and, when opened, asks the server for the latest release of type
 * "2". The reply decides whether the version label reads as up to date or as a new version, using
 * compareVersion on dotted numbers. Tapping that label starts the update check in
 * SmartUpdateManager.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.module.bean.VersionBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.ApkUpdateUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.SmartUpdateManager;

import rx.functions.Action1;

/**
 * 更新版本
 */

public class AboutActivity extends JBaseHeaderActivity {
    @OnClick(R.id.version)
    void updateVersion() {

        SmartUpdateManager.getInstance().checkUpdateFile(this, false);

    }
    @BindView(R.id.version)
    TextView mTvVersion;
    @BindView(R.id.txt_version)
    TextView txt_version;

    /**
     * Holds the installed version without 'v'; it stays empty until initUI runs, which happens
     * before the query.
     */
    private String currentVerson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.about));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initUI();
        queryAppVersionByType();
    }

    private void initUI() {
        // replace removes every 'v', not only a leading one, so v1.2.3 becomes 1.2.3 and
        // compareVersion receives plain dotted numbers.
        currentVerson = ApkUpdateUtils.getVersionName().replace("v","");
        txt_version.setText(currentVerson);
    }

    /**
     * 检查APP版本
     */
    private void queryAppVersionByType(){
        JRetrofitHelper.queryAppVersionByType("2")
                 .compose(JRxUtils.rxRetrofitHelper(this,null,"登陆请求失败"))
                .subscribe(new Action1<VersionBean>() {
                    @Override
                    public void call(VersionBean versionBean) {
                        if (versionBean.getError().equals("success")){
                            // A success reply with no data only shows the installed version again,
                            // and the version label keeps its layout text.
                            if (versionBean.getData() == null || versionBean.getData().equals("")){
                                initUI();
                            }else if (versionBean.getData().getVersionNo() == null || versionBean.getData().getVersionNo().equals("") || compareVersion(versionBean.getData().getVersionNo(),currentVerson) <= 0){
                                mTvVersion.setText(getString(R.string.latest_version));
                            }else {
                                mTvVersion.setText(getString(R.string.new_version));
                            }
                        }else {
                            // A reply other than success is only logged, and the labels are left
                            // unchanged.
                            JLogUtils.i("错误提示","错误："+versionBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JToastUtils.show("网络请求失败");
                        JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    @Override
    protected int requestLayout() {
        return R.layout.activity_about_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    private void initview() {


    }


    /**
     * 版本比较
     * @return a>b 1  a=b 0 a<b -1
     */
    public static int compareVersion(String a, String b) {
        // Identical strings return early, without parsing.
        if (a.equals(b)) {
            return 0;
        }

        String[] version1Array = a.split("\\.");
        String[] version2Array = b.split("\\.");

        int diff = 0;
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        // Walks the shared parts until one differs; index ends just past the deciding part, or at
        // the shorter length on a tie. For example, 1.10 against 1.9 gives diff 10 - 9 = 1 at the
        // second part, so the result is 1.
        while(index < minLen) {
            diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index]);
            index++;
            if (diff != 0){
                break;
            }
        }

        // On a tie, extra trailing parts count only if they are nonzero: 1.2.0 against 1.2 returns
        // 0, and 1.2.1 against 1.2 returns 1. A part that is not a plain integer makes parseInt
        // throw NumberFormatException.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }

            return 0;
        } else {
            // Only the sign of diff is kept, so the result is always -1, 0 or 1.
            return diff > 0 ? 1 : -1;
        }
    }
}
