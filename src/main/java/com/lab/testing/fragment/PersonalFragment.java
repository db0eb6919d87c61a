/*
 * Drives the personal profile tab: it inflates and binds the layout, then loads the customer
 * record from the server when the view is created, on pull-to-refresh, and whenever an
 * INTENT_PERSONAL broadcast arrives. Each successful response goes through initData, which picks
 * the name, avatar, menu rows and certification badge by account type ("1" or "2") and
 * certification status. initData also saves the status through JDBUtils, and staff() later reads
 * it back from there. The receiver is registered in initview and unregistered in onDestroyView, so
 * those two calls must stay paired. Logout and some server result codes clear local storage,
 * disconnect RongIM and return to LoginActivity.
 */
package com.lab.testing.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.fragment.base.JBaseTabFragment;
import com.lab.testing.module.bean.CustomerInfoBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.BillListActivity;
import com.lab.testing.ui.CoAuthenticationActivity;
import com.lab.testing.ui.ExporterListActivity;
import com.lab.testing.ui.FeedbackActivity;
import com.lab.testing.ui.IntegralActivity;
import com.lab.testing.ui.InvitationCodeActivity;
import com.lab.testing.ui.LoginActivity;
import com.lab.testing.ui.MyImportersActivity;
import com.lab.testing.ui.MyPayerActivity;
import com.lab.testing.ui.MyVoucherActivity;
import com.lab.testing.ui.OrderDustbinActivity;
import com.lab.testing.ui.SetUpActivity;
import com.lab.testing.ui.StaffManageActivity;
import com.lab.testing.ui.TestingActivity;
import com.lab.testing.ui.UserInfoActivity;
import com.lab.testing.utils.DynamicTimeFormat;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.LanguageChangeUtils;
import com.lab.testing.utils.RoleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Tab fragment that also gets the base class's lazyLoad hook; all the View fields below are filled
 * by ButterKnife in onCreateView and are only valid between onCreateView and onDestroyView.
 */
public class PersonalFragment extends JBaseTabFragment implements View.OnClickListener {


    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_user_name)
    TextView txtName;
    @BindView(R.id.img_head_red)
    ImageView head_red;
    @BindView(R.id.lay_staff)
    LinearLayout lay_staff;
    @BindView(R.id.staff_line)
    View staff_line;
    @BindView(R.id.lay_inspect_q)
    LinearLayout lay_inspect_q;
    @BindView(R.id.line_jf)
    View line_jf;
    @BindView(R.id.txt_co)
    ImageView txt_co;

    @BindView(R.id.ll_my_voucher)
    LinearLayout llMyVoucher;
    @BindView(R.id.line_voucher)
    View lineVoucher;

    private String isJoin;
    private String certificationStatus;

    /**
     * Taken from the refresh layout in initview; the delayed refresh task null-checks it before
     * setting the last update time.
     */
    private ClassicsHeader mClassicsHeader;

    /**
     * Account type codes compared with the server's accountType; initData and clickInfo also
     * compare the same literal values "1" and "2" directly.
     */
    private static String PERSONAL_ACCOUNT = "1";
    private static String COMPANY_ACCOUNT = "2";
    private String accountType;
    /**
     * Broadcast action this fragment listens for; any component that sends it makes the profile
     * reload from the server.
     */
    public final static String INTENT_PERSONAL = "com.lab.testing.Personal";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Re-fetches the profile whenever a matching broadcast arrives, so changes made on other
     * screens show up without a manual refresh.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_PERSONAL)) {
                getUserInfo();
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_msg, container, false);
        // Binding must happen here, before onViewCreated runs initview, because initview
        // dereferences the bound mRefreshLayout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Hides the host's navigation icon, makes the status and action bars fully transparent, then
     * hides the action bar so this tab draws its own header.
     */
    @Override
    public void updateParentActivityHeader() {
        clearNavigationIcon();
        setStatusBarBackgroundAlpha(0);
        setActionBarBackgroundAlpha(0);
        setActionBarVisible(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
    }

    @Override
    public void onDestroyView() {
        // Matches the registerReceiver call in initview; Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered, so the two calls must stay
        // one-to-one per view lifecycle.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // After the base lazy-load work, reapplies this tab's transparent header settings in the
        // host activity.
        super.lazyLoad();
        updateParentActivityHeader();
    }

    private void initview() {
        IntentFilter intentFiliter = new IntentFilter(INTENT_PERSONAL);
        // Registered on the activity context, so it stays active until onDestroyView unregisters
        // it.
        getActivity().registerReceiver(mReceiver, intentFiliter);

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(LanguageChangeUtils.GXY + "MM-dd HH:mm", Locale.CHINA));
        // This call replaces the format set on the previous line, so the header shows
        // DynamicTimeFormat output with the GXY prefix.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat(LanguageChangeUtils.GXY + "%s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserInfo();
                // The spinner closes after a fixed 2000 ms, whether or not the request has
                // finished; the response updates the views later on its own.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Initial load when the view is first built.
        getUserInfo();

    }

    /**
     * Requests the current customer and branches on the reply. If getError is "success" and data
     * is present, initData renders it. Result code "101004" shows a dialog and only signs out when
     * the user confirms. "101003" signs out at once. Any other code shows the server message as a
     * toast. For example, with code "101003" LoginActivity is started, JDBUtils and shared
     * preferences are cleared, RongIM disconnects and the host activity finishes. The log line
     * after these branches still runs for every non-success reply.
     */
    private void getUserInfo() {
        JRetrofitHelper.queryCustomerById().compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<CustomerInfoBean>() {
                               @Override
                               public void call(CustomerInfoBean customerInfoBean) {
                                   if (customerInfoBean.getError().equals("success")) {
                                       if (customerInfoBean.getData() != null && !customerInfoBean.getData().equals("")) {
                                           initData(customerInfoBean);
                                       }
                                   } else {
                                       if (customerInfoBean.getResultCode()
                                               .equals("101004")) {
                                           // RadioDialog is a shared instance, so the confirm
                                           // listener set next replaces any listener left by an
                                           // earlier dialog, such as the logout confirmation.
                                           RadioDialog.getInstance().showErrorDialog(getContext(), customerInfoBean.getMessage());
                                           RadioDialog.getInstance().setOnConfimListener(
                                                   new RadioDialog.OnConfimListener() {
                                                       @Override
                                                       public void onConfim() {
                                                           Intent intent = new Intent(getContext(), LoginActivity.class);
                                                           getContext().startActivity(intent);
                                                           //清除本地缓存
                                                           JDBUtils.clear();
                                                           JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                                           RongIM.getInstance().disconnect();
                                                           getActivity().finish();
                                                       }
                                                   });

                                       } else if (customerInfoBean.getResultCode()
                                               .equals("101003")) {
                                           Intent intent = new Intent(getContext(), LoginActivity.class);
                                           getContext().startActivity(intent);
                                           //清除本地缓存
                                           JDBUtils.clear();
                                           JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                           RongIM.getInstance().disconnect();
                                           getActivity().finish();
                                       } else {
                                           JToastUtils.show(customerInfoBean.getMessage());
                                       }

                                       JLogUtils.i("错误提示",
                                               "错误：" + customerInfoBean.getResultCode());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                JToastUtils.show(getString(R.string.network_failed));
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        }

                );
    }
    /**
     * The voucher row and its divider line are always toggled together so no orphan divider is
     * left visible.
     */
    public void hideVoucherMenu() {
        llMyVoucher.setVisibility(View.GONE);
        lineVoucher.setVisibility(View.GONE);
    }
    public void showVoucherMenu() {
        llMyVoucher.setVisibility(View.VISIBLE);
        lineVoucher.setVisibility(View.VISIBLE);
    }

    private void initData(CustomerInfoBean data) {
        // Hiding first means any accountType other than "1" or "2", including null, leaves the
        // voucher row hidden.
        hideVoucherMenu();
        if (PERSONAL_ACCOUNT.equals(data.getData().getAccountType())) {
            hideVoucherMenu();
        }else if (COMPANY_ACCOUNT.equals(data.getData().getAccountType())) {
            showVoucherMenu();
        }
        // Company accounts ("2") show the company name and other accounts show the customer name;
        // either falls back to the cached login name from RoleUtils when null or empty.
        if (data.getData().getAccountType() != null && data.getData().getAccountType()
                .equals("2")) {
            if (data.getData().getCompanyName() != null && !data.getData().getCompanyName()
                    .equals("")) {
                txtName.setText(data.getData().getCompanyName());
            } else {
                txtName.setText(RoleUtils.getCustomerInfoBean().getLoginName());
            }
        } else {
            if (data.getData().getCustomerName() != null && !data.getData().getCustomerName()
                    .equals("")) {
                txtName.setText(data.getData().getCustomerName());
            } else {
                txtName.setText(RoleUtils.getCustomerInfoBean().getLoginName());
            }
        }

        // Kept so clickInfo can choose the detail screen without another request.
        accountType = data.getData().getAccountType();


        certificationStatus = data.getData().getCertificationStatus();




        // The logo branch covers every non-null type other than "1", while null or "1" uses the
        // personal head image. For example, type "3" would load logoUrl here, even though the menu
        // section below treats it like a personal account.
        if (accountType != null && !accountType.equals("1")) {
            if (data.getData().getLogoUrl() != null && !data.getData().getLogoUrl().equals("")) {//企业头像
                String logoUrl = data.getData().getLogoUrl();
                // Circle-cropped and cached on disk with both source and transformed images
                // (DiskCacheStrategy.ALL), so later refreshes can reuse the cached result.
                RequestOptions options = RequestOptions.circleCropTransform();
                options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(logoUrl).apply(options).into(img_head);
            } else {
                img_head.setImageResource(R.mipmap.icon_lti_header);
            }
        } else {
            if (data.getData().getHeadImg() != null && !data.getData().getHeadImg().equals("")) {//个人头像
                String headImg = data.getData().getHeadImg();
                RequestOptions options = RequestOptions.circleCropTransform();
                options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(headImg).apply(options).into(img_head);
            } else {
                img_head.setImageResource(R.mipmap.icon_lti_header);
            }
        }

        // The red marker on the avatar appears only when isJoin is exactly "1"; null or any other
        // value hides it.
        if (data.getData().getIsJoin() != null && data.getData().getIsJoin().equals("1")) {

            head_red.setVisibility(View.VISIBLE);
        } else {
            head_red.setVisibility(View.GONE);
        }
        // Company accounts swap the points row for the staff row and the certification badge;
        // every other type, including null, gets the reverse.
        if (accountType != null && accountType.equals("2")) {
            lay_inspect_q.setVisibility(View.GONE);
            line_jf.setVisibility(View.GONE);
            lay_staff.setVisibility(View.VISIBLE);
            staff_line.setVisibility(View.VISIBLE);
            txt_co.setVisibility(View.VISIBLE);
        } else {
            lay_inspect_q.setVisibility(View.VISIBLE);
            line_jf.setVisibility(View.VISIBLE);
            lay_staff.setVisibility(View.GONE);
            staff_line.setVisibility(View.GONE);
            txt_co.setVisibility(View.GONE);
        }

        isJoin = data.getData().getIsJoin();
        String stringLanguageType = (String) JDBUtils.get(JDBUtils.getlanguageType(), String.class);
        // Any stored language other than empty, null or "CN" picks the English badge images;
        // otherwise the Chinese ones are used.
        if (stringLanguageType != null && !stringLanguageType.equals("") && !stringLanguageType.equals("CN")) {
            if (data.getData().getCertificationStatus() != null) {
                // Status "0" and "3" share the unauthorized badge, and null also falls back to it.
                // An unlisted value such as "4" matches no branch and leaves whatever image was
                // set before.
                if (data.getData().getCertificationStatus().equals("0")) {
                    txt_co.setImageResource(R.mipmap.icon_enunauthorized_false);
                } else if (data.getData().getCertificationStatus().equals("1")) {
                    txt_co.setImageResource(R.mipmap.icon_enincertification_true);
                } else if (data.getData().getCertificationStatus().equals("2")) {
                    txt_co.setImageResource(R.mipmap.icon_encertified_true);
                } else if (data.getData().getCertificationStatus().equals(
                        "3")) {
                    txt_co.setImageResource(R.mipmap.icon_enunauthorized_false);
                }
            } else {
                txt_co.setImageResource(R.mipmap.icon_enunauthorized_false);
            }
        } else {
            if (data.getData().getCertificationStatus() != null) {
                if (data.getData().getCertificationStatus().equals("0")) {
                    txt_co.setImageResource(R.mipmap.icon_unauthorized_false);
                } else if (data.getData().getCertificationStatus().equals("1")) {
                    txt_co.setImageResource(R.mipmap.icon_incertification_true);
                } else if (data.getData().getCertificationStatus().equals("2")) {
                    txt_co.setImageResource(R.mipmap.icon_certified_true);
                } else if (data.getData().getCertificationStatus().equals(
                        "3")) {
                    txt_co.setImageResource(R.mipmap.icon_unauthorized_false);
                }
            } else {
                txt_co.setImageResource(R.mipmap.icon_unauthorized_false);
            }

        }

        String stringCertificationStatus = (String) JDBUtils.get(JDBUtils.getCertificationStatus(), String.class);
        // Persists the status for staff(); a null or empty status is saved as "0", so the staff
        // row then reports the company as uncertified.
        if (data.getData().getCertificationStatus() != null && !data.getData().getCertificationStatus().equals("")) {
            JDBUtils.save(JDBUtils.getCertificationStatus(), data.getData().getCertificationStatus());
        } else {
            JDBUtils.save(JDBUtils.getCertificationStatus(), "0");
        }


    }

    @OnClick(R.id.ll_into_user_info)
    void clickInfo() {
        if (accountType != null && accountType.equals("1")) {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            startActivity(intent);
        } else if (accountType != null && accountType.equals("2")) {
            Intent intent = new Intent(getActivity(), CoAuthenticationActivity.class);
            startActivity(intent);
        } else {
            JToastUtils.show("当前企业未审核通过");
        }
    }

    @OnClick(R.id.ll_payer_management)
    void payerClick() {
        Intent intent = new Intent(getActivity(), MyPayerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_importer_list)
    void importerClick() {
        Intent intent = new Intent(getActivity(), MyImportersActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_eutest)
    void eutest() {
        Intent intent = new Intent(getActivity(), InvitationCodeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lay_staff)
    void staff() {
        String stringCertificationStatus = (String) JDBUtils.get(JDBUtils.getCertificationStatus(), String.class);
        if (stringCertificationStatus != null && stringCertificationStatus.equals("2")) {
            Intent intent = new Intent(getActivity(), StaffManageActivity.class);
            startActivity(intent);
        } else if (stringCertificationStatus != null && stringCertificationStatus.equals("0")) {
            JToastUtils.show("当前公司账号未认证");
        } else if (stringCertificationStatus != null && stringCertificationStatus.equals("1")) {
            JToastUtils.show("当前公司账号认证中");
        } else if (stringCertificationStatus != null && stringCertificationStatus.equals("3")) {
            JToastUtils.show("当前公司账号认证失败");
        }
    }

    @OnClick(R.id.lay_inspect_q)
    void inspectQ() {
        Intent intent = new Intent(getActivity(), IntegralActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lay_test)
    void testQ() {
        Intent intent = new Intent(getActivity(), BillListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_my_dustbin)
    void myDustbin() {
        Intent intent = new Intent(getActivity(), OrderDustbinActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_my_voucher)
    void myVoucher() {
        Intent intent = new Intent(getActivity(), MyVoucherActivity.class);
        // Passes true under MyVoucherActivity.ISREADKEY along with the launch.
        intent.putExtra(MyVoucherActivity.ISREADKEY, true);
        startActivity(intent);
    }

    @OnClick(R.id.ll_setup)
    void setUp() {
        Intent intent = new Intent(getContext(), SetUpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_exporter)
    void exporter() {
        Intent intent = new Intent(getContext(), ExporterListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_log_out)
    void onLogOutClick() {
        RadioDialog.getInstance().showErrorDialog(getContext(), getString(R.string.out_not));
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                loginOut();
            }
        });
    }

    @OnClick(R.id.ll_test)
    void test() {
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_testing)
    void testing(){
        Intent intent = new Intent(getContext(), TestingActivity.class);
        startActivity(intent);
    }


    /**
     * Starts LoginActivity before clearing local data and finishing the host activity, so the app
     * keeps a screen on top while this one closes. The push unbind runs asynchronously and its
     * result is only logged; a failure is ignored and does not block the sign-out.
     */
    private void loginOut() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);

        RoleUtils.getUserId();
        //清除本地缓存
        JDBUtils.clear();
        JSharedPreferenceUtils.clearSharedPreferences(getContext());
        //融云服务断开连接
        RongIM.getInstance().disconnect();

        //阿里云推送账号解绑
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("解绑成功", "onSuccess=======" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        // Page analytics: onPageStart here and onPageEnd in onPause must use the same page name so
        // each visit is recorded as a single span.
        super.onResume();
        MobclickAgent.onPageStart("PersonalFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalFragment");
    }
}
