/*
 * Country picker that returns the chosen entry as an activity result. It loads the
 * requested-country list from JRetrofitHelper.queryCertificateCocFormDics and shows each entry's
 * English name in a vertical RecyclerView. A row tap does not return the entry directly: the
 * adapter posts a Message with what 1 and the country bean to mHandler. The handler puts the bean
 * in the result Intent under "country", sets RESULT_OK and finishes. A progress dialog covers the
 * request, and each of the two subscribe callbacks closes it.
 */
package com.lab.testing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.lab.testing.R;
import com.lab.testing.module.bean.DestinationCyBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.widget.ProgressManager;

import java.util.List;

import rx.functions.Action1;

public class DestinationCountryActivity extends JBaseHeaderActivity{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * mHandler is the only path from a row tap back to the caller; a message with any other what
     * value is ignored and the screen stays open.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                DestinationCyBean.DataBean.RequestCountryBean con = new DestinationCyBean.DataBean.RequestCountryBean();
                con = (DestinationCyBean.DataBean.RequestCountryBean) msg.obj;
                Intent intent = new Intent();
                // putExtra with a bean compiles only because RequestCountryBean is Serializable or
                // Parcelable; the caller reads it back from the "country" extra.
                intent.putExtra("country", con);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

        }
    };


    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.country_destination);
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

        initView();
    }

    private void initView() {
        // The list is vertical and not reversed. The adapter is attached only after the request
        // succeeds, so until then the list shows nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        CYRequestApi();
    }

    private void CYRequestApi() {
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.queryCertificateCocFormDics()
                .compose(JRxUtils.<DestinationCyBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<DestinationCyBean>() {
                    @Override
                    public void call(final DestinationCyBean bean) {
                        ProgressManager.closeProgress();
                        // Only an error value of "success" counts as success; any other value is
                        // logged with the result code and no adapter is set.
                        if (bean.getError().equals("success")) {
                            if (bean.getData()!=null && !bean.getData().equals("")){
                                // An empty country list also sets no adapter, so the screen shows
                                // a blank list.
                                if (bean.getData().getRequestCountry().size()>0){
                                    recyclerView.setAdapter(new DestinationAdapter(bean.getData().getRequestCountry(),mHandler));
                                }

                            }

                        } else {
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    // A thrown error, such as a network failure, closes the progress, shows the
                    // network-failed toast and logs the JThrowableUtils message; the screen stays
                    // open so the user can go back.
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_dertination_country;
    }

    /**
     * Rows pass taps to the given handler as messages instead of acting on the activity directly.
     */
    public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.MyViewHolder> {
        private List<DestinationCyBean.DataBean.RequestCountryBean> arrayList;
        private Handler handler;

        public DestinationAdapter(List<DestinationCyBean.DataBean.RequestCountryBean> arrayList, Handler handler) {
            this.arrayList = arrayList;
            this.handler = handler;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without a parent, so the XML layout params of the row root are not
            // resolved against the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_standard_view,null);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The row layout's checkbox is hidden; a choice here is made with a single tap on the
            // label.
            holder.cb_check.setVisibility(View.GONE);
            holder.txt_label.setText(arrayList.get(position).getItemEnName());
            // Only the label is clickable, not the whole row. The final position captured here
            // picks the bean, so a tap on the third row sends arrayList.get(2).
            holder.txt_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = arrayList.get(position);
                    handler.sendMessage(msg);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView txt_label;
            private CheckBox cb_check;
            public MyViewHolder(View itemView) {
                super(itemView);
                txt_label = (TextView) itemView.findViewById(R.id.txt_label);
                cb_check = (CheckBox) itemView.findViewById(R.id.cb_checkchinese);
            }
        }

    }

}
