package com.lab.testing.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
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
import com.lab.testing.view.MarqueeTextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class ConversationListActivity extends JBaseHeaderActivity implements RongIM.UserInfoProvider {
    private static final String TAG = "ConversationListActivity";
    /**
     * Starts as an empty bean, so getUserInfo returns null until a successful response replaces
     * it; getUserInfo also changes its lists in place.
     */
    private FriendsBean.DataBean dataBean = new FriendsBean.DataBean();
    /**
     * The header text is reused as a "friends" button; a click on it goes to friend().
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;


    @Override
    protected int requestLayout() {
        return R.layout.conversationlist;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        this.getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("会话");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        // The status bar is made fully opaque, while the action bar background alpha is set to 0.
        setStatusBarBackgroundAlpha(1f);
        // 计算Actionbar和statusbar透明度是（0-1）
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        JLogUtils.e("打开", "第一次");
        // The back icon only closes this screen.
        setNavigationIcon(R.mipmap.ic_back, view -> {
            finish();
        });
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText("好友");
        // The request runs in the background, so the fragment URI below is set before any friend
        // data arrives; Rong asks this activity for user info only after the provider is
        // registered on success.
        queryAllRongFriendsinfo();
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        // Each conversation type is added as a query parameter named after the type. "false" keeps
        // private, group and discussion chats as separate rows, and "true" collapses system
        // conversations into one aggregated entry.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .build();
        fragment.setUri(uri);
    }

    @OnClick({R.id.txt_revise})
    void friend() {
        Intent intent = new Intent(ConversationListActivity.this, FriendsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // This unregisters the provider set after a successful fetch, so Rong no longer calls back
        // into this destroyed activity.
        RongIM.setUserInfoProvider(null, true);
        super.onDestroy();
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // On the first call after a fetch, every customer friend is copied into the employee list
        // with five fields, and then the customer list is emptied. For example, 2 customer and 3
        // employee friends become 5 employee and 0 customer friends, so later calls skip this
        // merge and add no duplicates.
        if (dataBean.getCustomerFriends() != null && dataBean.getCustomerFriends().size() > 0) {
            if (dataBean.getEmployeeFriends() == null) {
                dataBean.setEmployeeFriends(new ArrayList<>());
            }
            for (int i = 0; i < dataBean.getCustomerFriends().size(); i++) {
                FriendsBean.DataBean.EmployeeFriendsBean employeeFriendsBean = new FriendsBean.DataBean.EmployeeFriendsBean();
                employeeFriendsBean.setUserId(dataBean.getCustomerFriends().get(i).getUserId());
                employeeFriendsBean.setUserName(dataBean.getCustomerFriends().get(i).getUserName());
                employeeFriendsBean.setFriendType(dataBean.getCustomerFriends().get(i).getFriendType());
                employeeFriendsBean.setPortraitUri(dataBean.getCustomerFriends().get(i).getPortraitUri());
                employeeFriendsBean.setServiceType(dataBean.getCustomerFriends().get(i).getServiceType());
                dataBean.getEmployeeFriends().add(employeeFriendsBean);
            }
            // Clearing the list after the copy is what prevents the same customers from being
            // appended again on the next lookup.
            dataBean.getCustomerFriends().clear();
        }
        if (dataBean.getEmployeeFriends() != null && dataBean.getEmployeeFriends().size() > 0) {
            // This is a linear scan by userId, and the first match wins.
            for (int i = 0; i < dataBean.getEmployeeFriends().size(); i++) {
                if (dataBean.getEmployeeFriends().get(i).getUserId().equals(userId)) {
                    JLogUtils.e(TAG, dataBean.getEmployeeFriends().get(i).getPortraitUri());
                    // The match is also pushed into Rong's user cache, so already displayed rows
                    // can update, and a separate UserInfo with the same values is returned.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(dataBean.getEmployeeFriends().get(i).getUserId(), dataBean.getEmployeeFriends().get(i).getUserName(), Uri.parse(dataBean.getEmployeeFriends().get(i).getPortraitUri())));
                    return new UserInfo(dataBean.getEmployeeFriends().get(i).getUserId(), dataBean.getEmployeeFriends().get(i).getUserName(), Uri.parse(dataBean.getEmployeeFriends().get(i).getPortraitUri()));
                }
            }
        }
        JLogUtils.e(TAG, "UserId is : " + userId);
        // Returns null when there is no friend data or no friend has this id; Rong then has no
        // name or portrait for this user.
        return null;
    }

    private void queryAllRongFriendsinfo() {
        JRetrofitHelper.queryAllRongFriendsinfo()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(bean -> {
                    // Only an error field equal to "success" counts as success; any other value
                    // goes to the result-code branch.
                    if (bean.getError().equals("success")) {
                        if (bean.getData() != null && !bean.getData().equals("")) {
                            dataBean = bean.getData();
                            // The second argument asks Rong to cache the info this provider
                            // returns.
                            RongIM.setUserInfoProvider(ConversationListActivity.this, true);
                        }
                    } else {
                        // Code 101004 first shows an error dialog, and logout happens only when
                        // the user confirms it.
                        if (bean.getResultCode().equals("101004")) {
                            RadioDialog.getInstance().showErrorDialog(ConversationListActivity.this, bean.getMessage());
                            RadioDialog.getInstance().setOnConfimListener(() -> {
                                // Logout opens the login screen, clears the local database and
                                // shared preferences, disconnects from Rong and then closes this
                                // activity.
                                Intent intent = new Intent(ConversationListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ConversationListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            });
                        } else if (bean.getResultCode().equals("101003")) {
                            // Code 101003 logs out at once with the same steps, without a dialog.
                            Intent intent = new Intent(ConversationListActivity.this, LoginActivity.class);
                            startActivity(intent);
                            JDBUtils.clear();
                            JSharedPreferenceUtils.clearSharedPreferences(ConversationListActivity.this);
                            RongIM.getInstance().disconnect();
                            finish();
                        } else {
                            // Any other failure code just shows the server's message as a toast.
                            JToastUtils.show(bean.getMessage());
                        }
                        // Every non-success code is logged, including the two logout codes.
                        JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                    }
                }, throwable -> JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable)));
    }
}
