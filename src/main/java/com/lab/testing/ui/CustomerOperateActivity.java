/*
 * Screen with two image buttons: one opens TestingActivity and the other opens FcmsTestActivity,
 * each as a new activity on top of this one. onCreate sets up the shared header with a visible
 * title, a back arrow that closes the screen, and an opaque status bar over a transparent action
 * bar. It then registers the activity with FinishActivityManager so it can be finished together
 * with the others registered there.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;

public class CustomerOperateActivity extends JBaseHeaderActivity{
    @BindView(R.id.click_test)
    ImageView click_test;
    @BindView(R.id.click_fcms)
    ImageView click_fcms;
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any default icon is cleared first, so the icon shown is the back arrow set below, whose
        // click calls finish().
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.application_type));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);

        initview();
    }


    @OnClick(R.id.click_test)
    void test() {
        startActivity(new Intent(CustomerOperateActivity.this,TestingActivity.class));
    }
    @OnClick(R.id.click_fcms)
    void fcms() {
        startActivity(new Intent(CustomerOperateActivity.this,FcmsTestActivity.class));
    }
    private void initview() {

    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_customer_operate;
    }
}
