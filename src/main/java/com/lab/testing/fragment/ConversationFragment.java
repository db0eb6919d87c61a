package com.lab.testing.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lab.testing.IM.model.RongUserInfoBean;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.fragment.base.JBaseTabFragment;
import com.lab.testing.module.bean.FriendsBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.FriendsActivity;
import com.lab.testing.ui.LoginActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 会话页面,利用融云提供的接口方便使用
 */

public class ConversationFragment extends JBaseTabFragment implements RongIM.UserInfoProvider {


    /**
     * TAG is also the broadcast action this fragment listens for, so a sender must use exactly
     * this string as the intent action to trigger a friend refresh.
     */
    public static final String TAG = "ConversationFragment";
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it only reacts while the
     * view exists; each matching broadcast starts a new friend-list request.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(TAG)) {

                //刷新好友信息
                queryAllRongFriendsinfo();
            }

        }
    };


    /**
     * Latest friend data. It starts as an empty bean so getUserInfo can run before any response
     * arrives, and each successful response replaces it as a whole.
     */
    private FriendsBean.DataBean dataBean = new FriendsBean.DataBean();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.conversationlist, container, false); //加载布局
        ButterKnife.bind(this, mRootView);// 绑定ButterKnife
        return mRootView;
    }


    /**
     * Sets up the host activity's shared header for this tab: the title shows the dialogue text,
     * the right-side text shows the friends label, and both bars are fully opaque; the click on
     * that right-side text is wired in onViewCreated.
     */
    @Override
    public void updateParentActivityHeader() {
        clearNavigationIcon();
        getTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.dialogue));
        getTxtMar().setVisibility(View.VISIBLE);
        setTxtMar(getString(R.string.good_friend));

        setTitleArrowVisible(false);
        setTitleClickListener(null);

        setActionBarVisible(true);

        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(1.0f);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initview();
        // Opens FriendsActivity, the same target as friend(), which is bound to txt_revise.
        getTxtMar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FriendsActivity.class));
            }
        });

        // The receiver is held by the activity, so this registration must stay paired with the
        // unregister call in onDestroyView.
        IntentFilter intentFilter = new IntentFilter(TAG);
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    private void initview() {

        queryAllRongFriendsinfo();

        // The list fragment reads its configuration from this URI, so setUri must run before the
        // transaction commits; only the SYSTEM type is given the flag "true".
        ConversationListFragment fragment = new ConversationListFragment();  //会话列表的fragment封装到了融云的Fragment里面
        Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话
                .build();

        fragment.setUri(uri);
        // The activity's fragment manager is used rather than a child manager, and replace swaps
        // out any list fragment already in R.id.conversationlist each time the view is created.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.conversationlist, fragment);//显示会话列表
        transaction.commit();
    }

    @Override
    protected void lazyLoad() {
        // The base-class work runs first, then this tab's header settings are applied on every
        // lazyLoad call.
        super.lazyLoad();

        updateParentActivityHeader();
    }

    /*
    好友列表方法
     */
    private void queryAllRongFriendsinfo() {

        // The JRxUtils transformer is bound to this fragment and given the failure text; the
        // server's own error codes still arrive in the success callback and are handled there.
        JRetrofitHelper.queryAllRongFriendsinfo()
                .compose(JRxUtils.<FriendsBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<FriendsBean>() {
                    @Override
                    public void call(FriendsBean friendsBean) {

                        // An error field of "success" marks a usable response; any other value is
                        // handled by result code below.
                        if (friendsBean.getError().equals("success")) {
                            if (friendsBean.getData() == null || friendsBean.getData().equals("")) {
                                return;
                            }

                            // Passing true asks RongIM to cache the UserInfo objects this provider
                            // returns, so getUserInfo is not called again for a cached id.
                            dataBean = friendsBean.getData();

                            //数据结构完成获取用户信息，利用getUserInfo
                            RongIM.setUserInfoProvider(ConversationFragment.this, true);

                            //刷新当前用户的缓存信息
                            RongUserInfoBean rongUserInfoBean = JDBUtils.get(
                                    JDBUtils.getRongyunUser(), RongUserInfoBean.class);
                            // The current user's info comes from the local database. A null
                            // portrait stays null instead of being parsed, so the cache entry
                            // simply has no portrait.
                            if (rongUserInfoBean != null) {
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                                        rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserId(),

                                        rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserName(),

                                        rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongPortraitUri() == null ? null : Uri.parse(rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongPortraitUri())
                                ));
                            }

                        } else {
                            //错误提示
                            if (friendsBean.getResultCode().equals("101004")) {
                                // For 101004 the error dialog is shown and logout waits for the
                                // user to confirm. For 101003 logout happens at once, with the
                                // same steps: open login, clear the database and preferences,
                                // disconnect RongIM, finish the host activity. Any other code only
                                // shows the message as a toast.
                                RadioDialog.getInstance().showErrorDialog(getContext(), friendsBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        //跳转到到登录页面
                                        Intent intent1 = new Intent(getContext(), LoginActivity.class);
                                        startActivity(intent1);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();
                                    }
                                });


                            } else if (friendsBean.getResultCode().equals("101003")) {  //跳转到登录页面
                                Intent intent1 = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent1);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                JToastUtils.show(friendsBean.getMessage());//错误提示
                            }
                            // Runs for every non-success response, whichever branch handled it.
                            JLogUtils.i("错误提示", "错误：" + friendsBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request or parsing failures are only logged here; dataBean keeps its
                        // previous contents.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * Called by RongIM with a user id. It first folds customer friends into the employee list,
     * then scans that list in order and returns the first match, refreshing RongIM's cache with
     * the same values. It returns null when nothing matches. Example: 3 employee and 2 customer
     * friends become 5 employee entries and an empty customer list, so the next call skips the
     * merge.
     */
    @Override
    public UserInfo getUserInfo(String userId) {


        //把客户好友合并到员工好友列表
        if (dataBean.getCustomerFriends() != null &&
                dataBean.getCustomerFriends().size() > 0) {
            if (dataBean.getEmployeeFriends() == null) {
                dataBean.setEmployeeFriends(new ArrayList<>());
            }
            // Customer friends are copied into the employee list as EmployeeFriendsBean objects
            // once per response, so the search below covers both kinds of friend.
            for (int j = 0; j < dataBean.getCustomerFriends().size(); j++) {

                FriendsBean.DataBean.EmployeeFriendsBean employeeFriendsBean =
                        new FriendsBean.DataBean.EmployeeFriendsBean();

                employeeFriendsBean.setUserId(dataBean.getCustomerFriends().get(j).getUserId());
                employeeFriendsBean.setUserName(dataBean.getCustomerFriends().get(j).getUserName());
                employeeFriendsBean.setFriendType(dataBean.getCustomerFriends().get(j).getFriendType());
                employeeFriendsBean.setPortraitUri(dataBean.getCustomerFriends().get(j).getPortraitUri());
                employeeFriendsBean.setServiceType(dataBean.getCustomerFriends().get(j).getServiceType());
                dataBean.getEmployeeFriends().add(employeeFriendsBean);
            }
            // Clearing stops the same customers from being appended again on later lookups; a new
            // response brings a fresh customer list with its new dataBean.
            dataBean.getCustomerFriends().clear();
        }


        //按userId查找好友信息
        if (dataBean.getEmployeeFriends() != null && dataBean.getEmployeeFriends().size() > 0) {

            for (int i = 0; i < dataBean.getEmployeeFriends().size(); i++) {
                // Employees come before the appended customers, so an employee entry wins over a
                // customer entry with the same userId.
                if (dataBean.getEmployeeFriends().get(i).getUserId().equals(userId)) {
                    JLogUtils.e(TAG, dataBean.getEmployeeFriends().get(i).getPortraitUri());

                    //更新缓存
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(dataBean.getEmployeeFriends().get(i).getUserId(),
                            dataBean.getEmployeeFriends().get(i).getUserName(),
                            Uri.parse(dataBean.getEmployeeFriends().get(i).getPortraitUri())));

                    return new UserInfo(dataBean.getEmployeeFriends().get(i).getUserId(),
                            dataBean.getEmployeeFriends().get(i).getUserName(),
                            Uri.parse(dataBean.getEmployeeFriends().get(i).getPortraitUri()));
                }

            }
        }

        // Reached when the list is empty or no entry matches; returning null leaves RongIM without
        // info for this id.
        JLogUtils.e(TAG, "UserId is : " + userId);
        return null;
    }

    /**
     * Wired by ConversationFragment_ViewBinding through a debounced click listener on txt_revise.
     */
    @OnClick(R.id.txt_revise)
    void friend() {

        startActivity(new Intent(getActivity(), FriendsActivity.class));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from FriendsActivity or LoginActivity reloads
        // friend data; on first display this follows the request already made in initview.
        queryAllRongFriendsinfo();
    }
}
