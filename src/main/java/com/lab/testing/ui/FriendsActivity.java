/*
 * Shows two friend lists, employee friends and customer friends, loaded by one server request.
 * onCreate sets up the header bar and calls initview, which attaches an adapter to each
 * RecyclerView and wires the pull-to-refresh layout. The request runs from onResume and again on
 * each pull-to-refresh. The success callback fills or hides each section on its own, while
 * failures switch to the shared empty view. Result codes 101003 and 101004 both lead to one exit
 * sequence: LoginActivity is opened, the local database and shared preferences are cleared, RongIM
 * is disconnected and this screen finishes; for 101004 this waits until the user confirms a
 * dialog.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lab.testing.R;
import com.lab.testing.adapter.FriendsCustomerAdapter;
import com.lab.testing.adapter.FriendsEmployeeAdapter;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.FriendsBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

public class FriendsActivity extends JBaseHeaderActivity {

    /**
     * Container of the empty view; showErrorView(true) makes it visible, and a successful reply
     * with data hides it again.
     */
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Section title above the employee list; the success callback shows and hides it together with
     * recyclerviewel.
     */
    @BindView(R.id.txt_el)
    TextView txt_el;
    @BindView(R.id.recyclerviewel)
    RecyclerView recyclerviewel;
    @BindView(R.id.txt_cu)
    TextView txt_cu;
    @BindView(R.id.recyclerviewcu)
    RecyclerView recyclerviewcu;


    /**
     * Both adapters are created once in initview and refilled through setDatas on each successful
     * load; they are not cleared when a section comes back empty.
     */
    private FriendsEmployeeAdapter employeeAdapter;
    private FriendsCustomerAdapter customerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("好友列表");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // The back icon only finishes this screen.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initview only sets up views and listeners; the first request is sent from onResume,
        // which runs after onCreate.
        initview();
    }

    private void initview() {
        recyclerviewel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerviewcu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        employeeAdapter = new FriendsEmployeeAdapter(this);
        recyclerviewel.setAdapter(employeeAdapter);
        customerAdapter = new FriendsCustomerAdapter(this);
        recyclerviewcu.setAdapter(customerAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh reloads the whole list. This screen has no paging, so load-more only
        // ends the footer animation.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryAllRongFriendsinfo();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
            }
        });

    }

    /*
     * 获取好友user信息*/
    private void queryAllRongFriendsinfo() {
        // Each call subscribes anew and nothing here cancels an earlier request, so overlapping
        // calls from onResume and pull-to-refresh each update the views when their reply arrives.
        JRetrofitHelper.queryAllRongFriendsinfo().compose(JRxUtils.<FriendsBean>rxRetrofitHelper(this, null,
                "请求失败")).subscribe(new Action1<FriendsBean>() {
            @Override
            public void call(FriendsBean bean) {
                // Ends the header animation before the result is checked, so it stops for every
                // server reply, successful or not.
                mRefreshLayout.finishRefresh();
                // A reply counts as successful only when its error field equals "success";
                // anything else shows the empty view and is then handled by result code.
                if (bean.getError().equals("success")) {
                    if (bean.getData() != null && !bean.getData().equals("")) {
                        // The empty view is hidden directly rather than through
                        // showErrorView(false), so each list becomes visible only if its own
                        // branch below finds items.
                        allDataErrorView.setVisibility(View.GONE);

                        // Example: 3 employee friends and an empty customer list show the employee
                        // title and list and hide the customer title and list; the customer
                        // adapter keeps whatever it held before but stays hidden.
                        if (bean.getData().getEmployeeFriends() != null && bean.getData().getEmployeeFriends().size() > 0) {
                            txt_el.setVisibility(View.VISIBLE);
                            recyclerviewel.setVisibility(View.VISIBLE);
                            employeeAdapter.setDatas(bean.getData().getEmployeeFriends());
                        } else {
                            txt_el.setVisibility(View.GONE);
                            recyclerviewel.setVisibility(View.GONE);
                        }

                        if (bean.getData().getCustomerFriends() != null && bean.getData().getCustomerFriends().size() > 0) {
                            txt_cu.setVisibility(View.VISIBLE);
                            recyclerviewcu.setVisibility(View.VISIBLE);
                            customerAdapter.setDatas(bean.getData().getCustomerFriends());
                        } else {
                            txt_cu.setVisibility(View.GONE);
                            recyclerviewcu.setVisibility(View.GONE);
                        }


                    } else {
                        showErrorView(true);
                    }
                } else {
                    // The empty view is shown before the code-specific handling, so it is already
                    // visible behind any dialog.
                    showErrorView(true);
                    if (bean.getResultCode().equals("101004")) {
                        // The server message is shown in a dialog, and the exit sequence runs only
                        // once the user confirms it.
                        RadioDialog.getInstance().showErrorDialog(FriendsActivity.this, bean.getMessage());
                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                            @Override
                            public void onConfim() {
                                // LoginActivity is started before the local data is cleared and
                                // this screen finishes; the 101003 branch below runs the same
                                // steps.
                                Intent intent = new Intent(FriendsActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(FriendsActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }
                        });
                    } else if (bean.getResultCode().equals("101003")) {//需要登录
                        // Runs at once, without a dialog.
                        Intent intent = new Intent(FriendsActivity.this, LoginActivity.class);
                        startActivity(intent);
                        JDBUtils.clear();
                        JSharedPreferenceUtils.clearSharedPreferences(FriendsActivity.this);
                        RongIM.getInstance().disconnect();
                        finish();
                    } else {
                        // Any other failure code only shows the server message as a toast.
                        JToastUtils.show(bean.getMessage());
                    }
                    // Logged for every failure code, including the two that leave this screen.
                    JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Any error delivered to the subscriber shows the empty view and stops the refresh
                // animation, with no toast or dialog.
                showErrorView(true);
                mRefreshLayout.finishRefresh();
                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(e));
            }
        });
    }


    /**
     * Only the two lists and the empty view change; the section titles txt_el and txt_cu keep
     * their current visibility.
     */
    private void showErrorView(boolean isError) {
        if (isError) {
            recyclerviewcu.setVisibility(View.GONE);
            recyclerviewel.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            // The text is the no_data string both for an empty reply and for a failure.
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerviewcu.setVisibility(View.VISIBLE);
            recyclerviewel.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryAllRongFriendsinfo();
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_friends_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }
}
