/*
 * Stand-in for ClassicsHeader of the SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh).
 * Own code: a plain header showing the pull/refresh text and, if enabled, the last update time.
 * The texts are public statics because the app swaps them when the language changes
 * (LanguageChangeUtils); they are read at every state change.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Header with a centered title and an optional last-update line beneath it, both set again at each
 * state change; unlike the library's ClassicsHeader it draws no arrow or progress icon.
 */
public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    /** Date pattern of the last update line when no time format was set. */
    public static String REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private DateFormat mFormat;
    private Date mLastTime;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        setMinimumHeight(dp(60));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        mLastUpdateText.setVisibility(GONE);
        center.addView(mTitleText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        center.addView(mLastUpdateText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(center, lp);
    }

    /** Format of the last update line; takes effect at once. */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        updateLastTimeText();
        return this;
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        updateLastTimeText();
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        updateLastTimeText();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        // All other states, Loading among them, show the pull-down text, so the loading and failed
        // texts never appear here, unlike in the library.
        switch (state) {
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case RefreshFinish:
                mTitleText.setText(REFRESH_HEADER_FINISH);
                break;
            default:
                mTitleText.setText(REFRESH_HEADER_PULLDOWN);
                break;
        }
        updateLastTimeText();
    }

    private void updateLastTimeText() {
        // The time line stays hidden until setLastUpdateTime gives a date, and a finished refresh
        // does not set the time to now, as the library's header does.
        if (!mEnableLastTime || mLastTime == null) {
            mLastUpdateText.setVisibility(GONE);
            return;
        }
        DateFormat format = mFormat != null ? mFormat
                : new SimpleDateFormat(REFRESH_HEADER_LASTTIME, Locale.getDefault());
        mLastUpdateText.setText(format.format(mLastTime));
        mLastUpdateText.setVisibility(VISIBLE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
