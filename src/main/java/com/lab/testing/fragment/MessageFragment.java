/*
 * Shows two badges with the counts of unhandled tasks and system messages, and opens the matching
 * list on a tap. Every refresh ends in queryNoHandleInfoTotal: lazyLoad when the tab is picked,
 * onResume while the tab is visible, and a receiver registered on the host activity for as long as
 * the view exists. The query needs the views from onCreateView, so it returns early until
 * txt_task_count is set. It also drops responses that arrive after the fragment has left its
 * activity. showCount turns each returned count string into a badge.
 */
package com.lab.testing.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.fragment.base.JBaseTabFragment;
import com.lab.testing.module.bean.TaskAndSystemTotalBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.SystemMessageActivity;
import com.lab.testing.ui.TaskInfoActivity;
import com.lab.testing.utils.JRxUtils;

import rx.functions.Action1;

/**
 * Messages tab (MainActivity page 2): entries to the pending tasks (TaskInfoActivity) and to the
 * system messages (SystemMessageActivity), each with the number still unhandled. The numbers are
 * fetched again whenever the tab is shown, on MainActivity's "com.lab.testing.refresh_message"
 * and on the lists' own "com.lti.inpsect.Refresh".
 */
public class MessageFragment extends JBaseTabFragment implements View.OnClickListener {

    /**
     * Public so that other screens can broadcast it; it is received together with
     * TaskInfoActivity.INTENT_REFRESH.
     */
    public static final String INTENT_REFRESH_MESSAGE = "com.lab.testing.refresh_message";

    private TextView txt_task_count;
    private TextView txt_system_count;

    /**
     * The action is not checked: both registered actions lead to the same recount. The receiver is
     * registered through the activity without a handler, so onReceive runs on the main thread.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryNoHandleInfoTotal();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_message_center, container, false);
        // These two fields also act as the views-ready flag that lazyLoad and
        // queryNoHandleInfoTotal check.
        txt_task_count = ButterKnife.findById(mRootView, R.id.txt_task_count);
        txt_system_count = ButterKnife.findById(mRootView, R.id.txt_system_count);
        ButterKnife.findById(mRootView, R.id.lay_message_task).setOnClickListener(this);
        ButterKnife.findById(mRootView, R.id.lay_message_system).setOnClickListener(this);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(INTENT_REFRESH_MESSAGE);
        filter.addAction(TaskInfoActivity.INTENT_REFRESH);
        // Paired with unregisterReceiver in onDestroyView, and a new view registers again. The two
        // calls must stay in these callbacks, otherwise the receiver is registered twice or an
        // unregistered receiver is removed, which throws IllegalArgumentException.
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void updateParentActivityHeader() {
        clearNavigationIcon();
        getTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.message_center_title));
        getTxtMar().setVisibility(View.GONE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(1.0f);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The hint can arrive before the fragment is attached or has its views.
        if (getActivity() == null || txt_task_count == null) {
            return;
        }
        // The header belongs to the host activity, so it is rewritten for this tab each time the
        // tab loads.
        updateParentActivityHeader();
        queryNoHandleInfoTotal();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a list may have handled tasks or read messages.
        if (isVisible) {
            queryNoHandleInfoTotal();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_message_task:
                startActivity(new Intent(getActivity(), TaskInfoActivity.class));
                break;
            case R.id.lay_message_system:
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
            default:
                break;
        }
    }

    private void queryNoHandleInfoTotal() {
        if (getActivity() == null || txt_task_count == null) {
            return;
        }
        JRetrofitHelper.queryNoHandleInfoTotal()
                .compose(JRxUtils.<TaskAndSystemTotalBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TaskAndSystemTotalBean>() {
                    @Override
                    public void call(TaskAndSystemTotalBean bean) {
                        // The response can come back after the fragment has been detached; in that
                        // case nothing is shown.
                        if (getActivity() == null) {
                            return;
                        }
                        // Only "success" carries counts, and a null data leaves both badges as
                        // they were. Any other value passes the result code and message to
                        // RequestError.
                        if (bean.getError().equals("success")) {
                            if (bean.getData() != null) {
                                showCount(txt_task_count, bean.getData().getNoHandleTaskTotal());
                                showCount(txt_system_count, bean.getData().getNoHandleSysMessageInfoTotal());
                            }
                        } else {
                            RequestError.requestError(getActivity(), bean.getResultCode(), bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures go to RequestError, and the badges keep
                        // their last values.
                        RequestError.throwable(throwable);
                    }
                });
    }

    /**
     * The badge is hidden for 0 (or anything that is not a positive number) and shows "99+" above
     * 99.
     */
    private void showCount(TextView badge, String total) {
        int count;
        try {
            // For example, "5" shows 5 and "150" shows "99+". "0", "-3", "abc" and null all hide
            // the badge, because Integer.parseInt(null) also throws NumberFormatException.
            count = Integer.parseInt(total);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }
}
