/*
 * Lets the user search for one customer by keyword and invite them into the company. A keyboard
 * search action stores the typed text in keywords and calls queryCustomerInfo, and pull-to-refresh
 * repeats that query with the stored text. A successful response renders a single row into
 * lay_staff, and every other outcome shows the empty view instead. The row's invite button calls
 * saveCompanyCustomer. On success it toasts, broadcasts a refresh action and closes the screen; on
 * certain result codes it clears local data, disconnects RongIM and returns to the login screen.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.AddStaffBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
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

public class AddStaffActivity extends JBaseHeaderActivity {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    @BindView(R.id.lay_staff)
    LinearLayout lay_staff;
    /**
     * Last submitted search text. It starts empty, so a pull-to-refresh before any search sends an
     * empty key.
     */
    private String keywords = "";
    @Override
    protected int requestLayout() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reconfigures the shared header: the default navigation icon is cleared, and the title is
        // shown with no arrow and no click handler.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.addstaff);
        setTitleArrowVisible(false);
        setTitleClickListener(null);

        setActionBarVisible(true);

        setStatusBarBackgroundAlpha(1f);
        // Status bar stays fully opaque while the action bar background is made fully transparent.
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        // The back icon's listener only hides the soft keyboard; nothing here finishes the
        // activity from it.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(AddStaffActivity.this);
            }
        });
        initview();

    }

    private void initview() {

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Only refresh does work. It reuses the stored keywords rather than the field's current
        // text, so edits that were never submitted are ignored.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryCustomerInfo(keywords);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the IME search action and returns true to consume it. Any other
                // action returns false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Saved before querying so a later pull-to-refresh repeats this same search.
                    keywords = v.getText().toString();
                    queryCustomerInfo(keywords);

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Every branch, including the throwable handler, ends with finishRefresh, so the pull
     * indicator stops whether the query came from a search or a refresh.
     */
    private void queryCustomerInfo(String key) {
        JRetrofitHelper.queryCustomerInfo(key)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<AddStaffBean>() {
                    @Override
                    public void call(AddStaffBean bean) {
                        // Only an error field equal to "success" counts as success. Any other
                        // value shows the empty view and logs the result code.
                        if (bean.getError().equals("success")) {
                            if (bean.getData() != null && !bean.getData().equals("")) {
                                showErrorView(false);
                                addStaffView(bean.getData());
                            } else {
                                showErrorView(true);
                            }
                            mRefreshLayout.finishRefresh();
                        } else {
                            showErrorView(true);
                            mRefreshLayout.finishRefresh();
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showErrorView(true);
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    /**
     * Removes all existing children first, so the container holds at most one row. The previous
     * result is replaced, never appended to.
     */
    private void addStaffView(final AddStaffBean.DataBean data) {

        lay_staff.removeAllViews();
        final View view = LayoutInflater.from(this).inflate(R.layout.list_staff_view, null);
        ImageView img_head = (ImageView) view.findViewById(R.id.img_head);
        TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
        TextView txt_phone = (TextView) view.findViewById(R.id.txt_phone);
        ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);
        TextView txt_invite = (TextView) view.findViewById(R.id.txt_invite);
        img_delete.setVisibility(View.GONE);

        // The invite button is only shown for customers that have not joined yet and have account type "1"
        if (data.getIsJoin() == null || data.getIsJoin().equals("") || data.getIsJoin().equals("0")) {
            // Example: isJoin "0" with accountType "1" shows invite; isJoin "0" with accountType
            // "2" hides it; isJoin "1" hides it whatever the account type.
            if (data.getAccountType() == null || data.getAccountType().equals("") || !data.getAccountType().equals("1")) {
                txt_invite.setVisibility(View.GONE);
            } else {
                txt_invite.setVisibility(View.VISIBLE);
            }
        } else {
            txt_invite.setVisibility(View.GONE);
        }
        // Circle-cropped avatar that bypasses the memory cache but keeps all disk caching.
        // Placeholder, fallback and error all use the same header icon, so a null URL or a failed
        // load still shows the default.
        RequestOptions options = RequestOptions.circleCropTransform().skipMemoryCache(true);
        options.placeholder(R.mipmap.icon_lti_header);
        options.fallback(R.mipmap.icon_lti_header);
        options.error(R.mipmap.icon_lti_header);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(data.getHeadImg()).apply(options).into(img_head);
        // The listener captures this row's data, so the invite is sent for the customer id shown
        // in this row.
        txt_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCompanyCustomer(data.getCustomerId());
            }
        });
        txt_name.setText(data.getCustomerName());
        // The phone line is filled from the login name.
        txt_phone.setText(data.getLoginName());

        lay_staff.addView(view);
    }

    private void saveCompanyCustomer(String userId) {

        JRetrofitHelper.saveCompanyCustomer(userId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            // On success it toasts, sends the refresh broadcast so any receiver of
                            // that action can reload, and then closes this screen.
                            JToastUtils.show(getString(R.string.invitation_successful));
                            Intent intent = new Intent("com.lab.testing.refreshBallList");
                            sendBroadcast(intent);
                            AddStaffActivity.this.finish();
                        } else {
                            // For result code 101004 the server message is shown in a dialog. The
                            // logout steps run only once the user confirms.
                            if (bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(AddStaffActivity.this,bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout sequence: open login, clear the local database
                                        // and shared preferences, disconnect RongIM, then finish
                                        // this screen.
                                        Intent intent = new Intent(AddStaffActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(AddStaffActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (bean.getResultCode().equals("101003")) {
                                // Result code 101003 runs the same logout sequence at once,
                                // without a dialog.
                                Intent intent = new Intent(AddStaffActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(AddStaffActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other failure code just toasts the server's message.
                                JToastUtils.show(bean.getMessage());
                            }
                            // Reached after every failure branch: the empty view replaces the row
                            // and the result code is logged.
                            showErrorView(true);
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error also swaps in the empty view and logs the converted
                        // message.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * Toggles between the staff container and the empty layout. Showing the empty layout also sets
     * its text to no_data; hiding it leaves that text as it was.
     */
    private void showErrorView(boolean isShow) {
        if (isShow) {
            lay_staff.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            lay_staff.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

}
