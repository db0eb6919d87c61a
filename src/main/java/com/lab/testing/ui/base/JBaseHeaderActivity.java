package com.lab.testing.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.service.FloatingButtonService;
import com.lab.testing.utils.switchs.Utils;
import com.lab.testing.view.MarqueeTextView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Locale;

/**
 * 带 header 的基类 Activity。
 * <p>
 * The screen is layout/activity_base_header: a status-bar strip, the action bar (navigation icon,
 * finish button, title with its arrow, the right-hand text txt_revise) and a container into which
 * the subclass's requestLayout() is inflated. All views, the subclass's included, are bound with
 * ButterKnife before onCreate returns. Subclasses set the header up after super.onCreate through
 * the public helpers below, which JBaseTabFragment also calls for the tab fragments.
 */
public class JBaseHeaderActivity extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * The floating customer-service button (FloatingButtonService) and the window manager it was
     * added to; null while no button is shown. clearService() removes it.
     */
    public static View CustomeMovebutton;
    public static WindowManager wm;

    @BindView(R.id.header_status_bar)
    View mStatusBar;
    @BindView(R.id.header_action_bar)
    View mActionBar;
    @BindView(R.id.header_navigation)
    ImageView mNavigation;
    @BindView(R.id.header_finish)
    TextView mTxtFinish;
    @BindView(R.id.header_title_layout)
    View mTitleLayout;
    @BindView(R.id.header_title)
    TextView mTxtTitle;
    @BindView(R.id.header_title_arrow)
    ImageView mTitleArrow;
    @BindView(R.id.txt_revise)
    MarqueeTextView mTxtRevise;
    @BindView(R.id.header_content)
    FrameLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_header);
        int layout = requestLayout();
        if (layout != 0) {
            ViewGroup content = (ViewGroup) findViewById(R.id.header_content);
            LayoutInflater.from(this).inflate(layout, content, true);
        }
        // Subclasses never bind themselves: their fields are used right after super.onCreate.
        ButterKnife.bind(this);
        // The header's toolbar carries the screen's options menu; the title is the header's own.
        setSupportActionBar((Toolbar) findViewById(R.id.header_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTxtTitle.setText(getTitle());
        if (requestNavigationIcon()) {
            mNavigation.setVisibility(View.VISIBLE);
            mNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (requestFinishBtn()) {
            mTxtFinish.setVisibility(View.VISIBLE);
            mTxtFinish.setOnClickListener(this);
        }
        if (requestActionBarPadding()) {
            setStatusBar();
        }
    }

    ///////////////////////////////////
    /////// 子类可重写的配置
    ///////////////////////////////////

    /**
     * @return 内容布局，0 表示没有内容
     */
    protected int requestLayout() {
        return 0;
    }

    /**
     * @return true 时显示默认的返回图标，点击关闭页面
     */
    protected boolean requestNavigationIcon() {
        return false;
    }

    /**
     * @return true 时显示"关闭"按钮，点击交给 onClick(View)
     */
    protected boolean requestFinishBtn() {
        return false;
    }

    /**
     * @return true 时 header 从一开始就在动作栏上方留出状态栏的高度（同 setStatusBar()）
     */
    protected boolean requestActionBarPadding() {
        return false;
    }

    /**
     * Header clicks handled here: the finish button closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_finish) {
            finish();
        }
    }

    ///////////////////////////////////
    /////// header 设置方法
    ///////////////////////////////////

    /**
     * setTitle(CharSequence) and setTitle(int) end here, so the header title shows the activity
     * title.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTxtTitle != null) {
            mTxtTitle.setText(title);
        }
    }

    public TextView getTxtTitle() {
        return mTxtTitle;
    }

    public MarqueeTextView getTxtRevise() {
        return mTxtRevise;
    }

    public void setTxtRevise(String text) {
        mTxtRevise.setText(text);
    }

    /**
     * 标题点击事件，null 时标题不可点击
     */
    public void setTitleClickListener(View.OnClickListener onClickListener) {
        mTitleLayout.setOnClickListener(onClickListener);
        mTitleLayout.setClickable(onClickListener != null);
    }

    public void setTitleArrowVisible(boolean isVisible) {
        mTitleArrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setNavigationIcon(int resId, View.OnClickListener onClickListener) {
        mNavigation.setImageResource(resId);
        showNavigation(onClickListener);
    }

    public void setNavigationIcon(Drawable drawable, View.OnClickListener onClickListener) {
        mNavigation.setImageDrawable(drawable);
        showNavigation(onClickListener);
    }

    private void showNavigation(View.OnClickListener onClickListener) {
        mNavigation.setOnClickListener(onClickListener);
        mNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏导航图标并移除其点击事件
     */
    public void clearNavigationIcon() {
        mNavigation.setOnClickListener(null);
        mNavigation.setClickable(false);
        mNavigation.setVisibility(View.GONE);
    }

    public void setActionBarVisible(boolean actionBarVisible) {
        mActionBar.setVisibility(actionBarVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 状态栏背景透明度，0（透明）到 1（不透明）
     */
    public void setStatusBarBackgroundAlpha(float statusBarBackgroundAlpha) {
        setBackgroundAlpha(mStatusBar, statusBarBackgroundAlpha);
    }

    /**
     * 动作栏背景透明度，0（透明，只剩标题和按钮）到 1（白色）
     */
    public void setActionBarBackgroundAlpha(float actionBarBackgroundAlpha) {
        setBackgroundAlpha(mActionBar, actionBarBackgroundAlpha);
    }

    private static void setBackgroundAlpha(View view, float alpha) {
        Drawable background = view.getBackground();
        if (background != null) {
            float clamped = Math.max(0f, Math.min(1f, alpha));
            background.mutate().setAlpha(Math.round(clamped * 255));
        }
    }

    /**
     * Immersive status bar (Android 4.4 and later): the window is laid out behind a transparent
     * system status bar and the header's status-bar strip takes its height, so the strip's colour
     * (and alpha) is what shows there.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
        params.height = getStatusBarHeight();
        mStatusBar.setLayoutParams(params);
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    ///////////////////////////////////
    /////// 其他工具方法
    ///////////////////////////////////

    /**
     * 切换语言：更新资源配置、保存语言设置并重建页面
     */
    public void setLocale(Locale locale) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        Utils.saveLanguageSetting(this, locale);
        recreate();
    }

    /**
     * 关闭软键盘并关闭页面（各页面的返回按钮调用，有的先 setResult）
     */
    public void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        activity.finish();
    }

    /**
     * 移除悬浮客服按钮并停止悬浮按钮服务
     */
    public void clearService() {
        if (CustomeMovebutton != null && wm != null && ViewCompat.isAttachedToWindow(CustomeMovebutton)) {
            wm.removeView(CustomeMovebutton);
        }
        CustomeMovebutton = null;
        stopService(new Intent(this, FloatingButtonService.class));
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
