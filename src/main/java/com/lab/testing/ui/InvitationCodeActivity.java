/*
 * Shows the user's invitation screen. onCreate sets up the header and pull-to-refresh, then asks
 * the server for an HTML description and for the referral info. The referral reply fills the
 * count, name and code views and stores shareUrl and qrCodeUrl. When a QR address is present, a
 * worker thread loads it into myBitmap through Glide. The two options-menu items pass those stored
 * values to RadioDialog share dialogs, so they stay null until a referral reply has arrived.
 * Refreshing only repeats the referral request. Copy puts the shown code on the clipboard, and
 * tapping the count area opens the invitee list.
 */
package com.lab.testing.ui;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.DynamicTimeFormat;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.LanguageChangeUtils;
import com.lab.testing.view.MarqueeTextView;
import com.lab.testing.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class InvitationCodeActivity extends JBaseHeaderActivity {
    /**
     * The generated InvitationCodeActivity_ViewBinding assigns these package-private fields, so
     * they are null before binding and after unbind.
     */
    @BindView(R.id.txt_html)
    TextView txt_html;
    @BindView(R.id.txt_code)
    TextView txt_code;
    @BindView(R.id.txt_copy)
    TextView txt_copy;
    @BindView(R.id.txt_invitation_num)
    TextView txt_invitation_num;
    @BindView(R.id.txt_invitation_name)
    TextView txt_invitation_name;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    /**
     * Taken from the refresh layout in initview() and used after each refresh to stamp the last
     * update time.
     */
    private ClassicsHeader mClassicsHeader;
    //二维码内容
    private String qrCodeUrl;
    /**
     * Holds "shareUrl" from the referral data, or "" when that key is absent. It is null until the
     * first successful reply and is given to the share dialog.
     */
    private String shareUrl;
    /**
     * Written by the UIThread worker once Glide returns the QR image for qrCodeUrl. It stays null
     * if the menu is opened before the load finishes or if the load fails.
     */
    private Bitmap myBitmap;
    /**
     * Menu item id of the first submenu entry, the one labelled for sharing; onOptionsItemSelected
     * opens the link share dialog for it.
     */
    private static final int ACTION_SAVE2DISK = 1;
    /**
     * Menu item id of the second submenu entry, which opens the QR code dialog.
     */
    private static final int SHARE2QQ = 2;

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default navigation icon and sets up the title and translucent action bar; a
        // back icon is installed below whose click only finishes the activity.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.my_invitation_code));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);
        // Hidden, so share() cannot be reached through this view while it stays GONE; sharing goes
        // through the options menu instead.
        txt_revise.setVisibility(View.GONE);
        txt_revise.setText(getString(R.string.share));
        // initview() runs before the two requests so that the refresh listener and header are
        // ready when the data comes in.
        initview();
        queryDesc("CustomerReferralDesc");
        queryReferralInfo();
    }

    private void initview() {

        // The cast requires the layout's refresh header to be a ClassicsHeader; any other header
        // type throws ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        //监听刷新和加载动作
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(LanguageChangeUtils.GXY+"MM-dd HH:mm", Locale.CHINA));
        // The header's time text uses DynamicTimeFormat with LanguageChangeUtils.GXY put before
        // the "%s" placeholder.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat(LanguageChangeUtils.GXY+"%s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed on a fixed 2000 ms timer, not when this request
                // finishes, so it can close before or after the new data arrives.
                queryReferralInfo();
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The header field is checked again before use because the delayed
                        // runnable runs 2 s later.
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        //结束刷新
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    @OnClick(R.id.txt_revise)
    void share() {
        // RxPermissions emits a single true only when all four permissions are granted. doOnNext
        // turns a false into an error, and the error action only logs it. The success action does
        // nothing, so a grant has no further visible effect.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (!aBoolean)
                            throw Exceptions.propagate(new Throwable("权限被拒绝"));
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.d("ScreenShoot", "RxPermissions subscribe :" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Shared by both share dialogs. It shows a long toast for result, error and cancel, and does
     * nothing on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(InvitationCodeActivity.this,  "成功了" , Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InvitationCodeActivity.this,  "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InvitationCodeActivity.this,  "取消了" , Toast.LENGTH_LONG).show();
        }
    };

    @OnClick(R.id.lay_num)
    void num() {
        // Opens the invitee list with no extras.
        Intent intent = new Intent(this, InvitationListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.txt_copy)
    void copy() {
        // Copies whatever txt_code is showing, which is "" when the last referral reply had no
        // referralCode.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(txt_code.getText());
        JToastUtils.show(getString(R.string.copy_success));
    }

    /**
     * 好友邀请说明
     */
    private void queryDesc(String descKey) {
        // The progress indicator is closed in both the success and the error action. If parsing
        // throws, the rethrown error goes to RxJava's error action, which closes the indicator
        // again and shows the network error toast.
        ProgressManager.showProgress(this, "正在加载中");
        JRetrofitHelper.queryDesc(descKey)
                .compose(JRxUtils.<ResponseBody>rxRetrofitHelper(InvitationCodeActivity.this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        ProgressManager.closeProgress();
                        try {
                            // string() reads and uses up the body, so the response is parsed only
                            // from this one string.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // org.json's getString throws when "result" or "data" is missing, so a
                            // reply without them ends in the error action rather than in the else
                            // branch.
                            if (jsonObject.getString("result").equals("success")) {
                                com.alibaba.fastjson.JSONObject jSONObject = JSON.parseObject(jsonObject.getString("data"));
                                // fastjson's getString returns null for a missing key, so an
                                // absent "desc" clears the text instead of throwing.
                                if (jSONObject.getString("desc") != null) {
                                    txt_html.setText(Html.fromHtml(jSONObject.getString("desc")));
                                } else {
                                    txt_html.setText("");
                                }

                            } else {
                                // A reply that is not "success" only logs its resultCode here; the
                                // description text is left unchanged.
                                JLogUtils.i("错误提示", "错误：" + jsonObject.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show("网络请求错误");
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 邀请码查询
     */
    private void queryReferralInfo() {
        // The envelope is read with org.json and "data" with fastjson, as in queryDesc. Each
        // optional key shows its value or "". For example, count "3" shows "3" followed by the
        // people string.
        ProgressManager.showProgress(this, "正在加载中");
        JRetrofitHelper.queryReferralInfo()
                .compose(JRxUtils.<ResponseBody>rxRetrofitHelper(InvitationCodeActivity.this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        ProgressManager.closeProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.getString("result").equals("success")) {
                                com.alibaba.fastjson.JSONObject jSONObject = JSON.parseObject(jsonObject.getString("data"));
                                //推荐会员
                                if (jSONObject.getString("count") != null) {
                                    txt_invitation_num.setText(jSONObject.getString("count") + getString(R.string.people));
                                } else {
                                    txt_invitation_num.setText("");
                                }
                                if (jSONObject.getString("customerName") != null) {
                                    txt_invitation_name.setText(jSONObject.getString("customerName"));
                                } else {
                                    txt_invitation_name.setText("");
                                }
                                //邀请码
                                if (jSONObject.getString("referralCode") != null) {
                                    txt_code.setText(jSONObject.getString("referralCode"));
                                } else {
                                    txt_code.setText("");
                                }
                                //分享url
                                if (jSONObject.getString("shareUrl") != null) {
                                    shareUrl = jSONObject.getString("shareUrl");
                                } else {
                                    shareUrl = "";
                                }
                                //分享二维码Url
                                if (jSONObject.getString("qrCodeUrl") != null) {
                                    qrCodeUrl = jSONObject.getString("qrCodeUrl");
                                    // A new worker thread is started on every reply that carries
                                    // qrCodeUrl, so each refresh starts another download.
                                    new UIThread().start();
                                } else {
                                    qrCodeUrl = "";
                                }
                            } else {
                                // For resultCode 101004, a dialog shows resultMsg, and its confirm
                                // button runs the same reset that 101003 runs at once. Any other
                                // code shows resultMsg as a toast. Every failed reply logs its
                                // code.
                                if (jsonObject.getString("resultCode").equals("101004")) {
                                    RadioDialog.getInstance().showErrorDialog(InvitationCodeActivity.this, jsonObject.getString("resultMsg"));
                                    // The confirm listener is set on the shared RadioDialog
                                    // instance right after the dialog is shown.
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            // Opens login, clears the local database and shared
                                            // preferences, disconnects RongIM and then finishes
                                            // this screen.
                                            Intent intent = new Intent(InvitationCodeActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(InvitationCodeActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }
                                    });
                                } else if (jsonObject.getString("resultCode").equals("101003")) {
                                    Intent intent = new Intent(InvitationCodeActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(InvitationCodeActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(jsonObject.getString("resultMsg"));
                                }
                                JLogUtils.i("错误提示", "错误：" + jsonObject.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show("网络请求错误");
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A submenu with an empty title and the share icon holds the two items, keyed by
        // ACTION_SAVE2DISK and SHARE2QQ.
        SubMenu subMenu1 = menu.addSubMenu("");
        subMenu1.setIcon(R.drawable.icon_share_bg);
        subMenu1.add(0, ACTION_SAVE2DISK, 0, "分享");
        subMenu1.add(0, SHARE2QQ, 0, "我的二维码");
        MenuItem item1 = subMenu1.getItem();
        // Only the submenu's own item goes in the action bar, always shown; the two entries appear
        // when it is tapped.
        item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A plain Thread, because Glide's submit().get() blocks the calling thread until the bitmap
     * has loaded.
     */
    private class UIThread extends Thread{
        @Override
        public void run() {
            try{
                FutureTarget<Bitmap> submit = Glide.with(InvitationCodeActivity.this)
                        .asBitmap()
                        .load(qrCodeUrl)
                        .submit();
                try {
                    // On failure the stack trace is printed and myBitmap keeps its previous value,
                    // which is null before the first successful load.
                    myBitmap = submit.get();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ACTION_SAVE2DISK: {

                // Passes the current shareUrl, which is null before the first referral reply and
                // "" when the reply had none.
                RadioDialog.getInstance().showShareDialog(InvitationCodeActivity.this, shareUrl, 0, shareListener);
                return true;
            }
            case SHARE2QQ: {

                // Passes qrCodeUrl together with myBitmap, which may still be null if the worker
                // thread has not finished.
                RadioDialog.getInstance().showQCDialogfin(InvitationCodeActivity.this,qrCodeUrl,myBitmap,shareListener);
                return true;

            }
            default:
                // Any other item, such as the back action, goes to the base class.
                return super.onOptionsItemSelected(item);
        }

    }
}
