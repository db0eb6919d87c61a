/*
 * Lets the user pick a certification application type. Each of two clickable views opens its own
 * form screen, and the back icon closes this one. On creation the screen also adds itself to
 * FinishActivityManager.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;

/**
 * 认证申请 - 类型
 */

public class CertificatioTypeActivity extends JBaseHeaderActivity {
    @Override
    protected int requestLayout() {
        return R.layout.activity_certificatio_type;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        // The title text is set below but its view stays hidden.
        getTxtTitle().setVisibility(View.GONE);
        setTitle(getString(R.string.application_type));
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
        FinishActivityManager.getManager().addActivity(this);
    }

    @OnClick(R.id.click_coc)
    void test() {
        // Opens RequestCertificationActivity with no extras and leaves this screen on the back
        // stack.
        startActivity(new Intent(CertificatioTypeActivity .this, RequestCertificationActivity.class));
    }
    
    @OnClick(R.id.click_fcms)
    void fcms() {
        // Opens FcmsTestActivity with no extras; this screen stays underneath, as with test().
        startActivity(new Intent(CertificatioTypeActivity .this, FcmsTestActivity.class));
    }
}
