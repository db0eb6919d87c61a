/*
 * Shows home-screen inspection orders, each with a description, date, place, inspector and travel
 * status. The status string picks the label and whether the start-off area is shown. Tapping a row
 * whose status is not "0" opens TrackQueryActivity for the inspector's track when GPS is on;
 * otherwise it asks for GPS through GpsUtil. Tapping the phone field requests CALL_PHONE through
 * RxPermissions and dials the inspector if permission is granted.
 */
package com.lab.testing.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.baiduMap.track.TrackQueryActivity;
import com.lab.testing.module.bean.HomeOrderBean;
import com.lab.testing.utils.GpsUtil;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class FirstOrderAdapter extends RecyclerView.Adapter<FirstOrderAdapter.MyViewHolder> {


    private Context mcontext;
    /**
     * This is the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    private List<HomeOrderBean.DataBean> arrayList;
    private Handler handler;

    public FirstOrderAdapter(Context mcontext, List<HomeOrderBean.DataBean> arrayList, Handler handler) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_first_order,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txt_desc.setText(arrayList.get(position).getOrderDesc());
        holder.txt_date.setText(arrayList.get(position).getInspectDate());
        holder.txt_adress.setText(arrayList.get(position).getInspectPlace());
        holder.txt_contacts.setText(arrayList.get(position).getInspectorName());

        // "0" means not started and shows the start-off area, "1" means set out and "2" means
        // arrived. Any other value leaves the label and visibility the recycled view already had,
        // and a null status throws.
        if (arrayList.get(position).getInspectorTravelStatus().equals("0")) {
            holder.lay_statr_off.setVisibility(View.VISIBLE);
            holder.txt_inspector.setText(mcontext.getString(R.string.not_start));
        } else if (arrayList.get(position).getInspectorTravelStatus().equals("1")) {
            holder.lay_statr_off.setVisibility(View.GONE);
            holder.txt_inspector.setText(mcontext.getString(R.string.set_out));
        } else if (arrayList.get(position).getInspectorTravelStatus().equals("2")) {
            holder.lay_statr_off.setVisibility(View.GONE);
            holder.txt_inspector.setText(mcontext.getString(R.string.has_arrived));
        }


        holder.txt_depart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        holder.txt_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(arrayList.get(position).getInspectorContact());
            }
        });

        holder.lay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders that have not started ignore the tap.
                if (!arrayList.get(position).getInspectorTravelStatus().equals("0")) {
                    if (GpsUtil.checkGPSIsOpen(mcontext)) {
                        Intent intent = new Intent(mcontext, TrackQueryActivity.class);
                        intent.putExtra("inspectorContact", arrayList.get(position).getInspectorContact());
                        // startTime is added only when the begin time is non-empty. It is parsed
                        // with Long.valueOf, so a non-numeric value throws NumberFormatException.
                        if (arrayList.get(position).getTravelBeginTime() != null && !arrayList.get(position).getTravelBeginTime().equals("")){
                            intent.putExtra("startTime", Long.valueOf(arrayList.get(position).getTravelBeginTime()));
                        }
                        mcontext.startActivity(intent);
                    } else {
                        if (mcontext instanceof Activity) {
                            GpsUtil.initGPS((Activity) mcontext);
                        } else {
                            GpsUtil.initGPS((Activity) mcontext);

                        }
                    }
                }
            }
        });

    }

    /**
     * The context must be an Activity for the cast to work. doOnSubscribe records that the
     * permission prompt was shown before the request runs. If permission is denied, nothing
     * happens.
     */
    private void call(final String phone) {
        new RxPermissions((Activity) mcontext)
                .request(Manifest.permission.CALL_PHONE)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        JSharedPreferenceUtils.setHasShowedPermissions();
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void call(Boolean isGranted) {
                        if (isGranted) {
                            // ACTION_CALL starts the call at once instead of opening the dialer,
                            // which is why CALL_PHONE must be granted first.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            mcontext.startActivity(intent);
                        }
                    }
                });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_desc;
        private TextView txt_contacts;
        private TextView txt_phone;
        private TextView txt_date;
        private TextView txt_adress;
        private TextView txt_depart;
        private TextView txt_inspector;
        private LinearLayout lay_order;
        private LinearLayout lay_statr_off;

        public MyViewHolder(View view) {
            super(view);
            txt_desc = (TextView) view.findViewById(R.id.txt_desc);
            txt_contacts = (TextView) view.findViewById(R.id.txt_contacts);
            txt_phone = (TextView) view.findViewById(R.id.txt_phone);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_adress = (TextView) view.findViewById(R.id.txt_adress);
            txt_depart = (TextView) view.findViewById(R.id.txt_depart);
            txt_inspector = (TextView) view.findViewById(R.id.txt_inspector);
            lay_order = (LinearLayout) view.findViewById(R.id.lay_order);
            lay_statr_off = (LinearLayout) view.findViewById(R.id.lay_statr_off);
        }
    }
}
