/*
 * Row data comes in through setDatas, which replaces the list and forgets all check states, or
 * through addData, which appends after the existing rows so the stored states still match their
 * positions. Binding reads a row's state back, and the click listener writes it before messaging.
 */
package com.lab.testing.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.CiteTestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A check list whose taps are reported to the given Handler; the adapter keeps only each row's
 * check state so that reused rows are redrawn correctly.
 */
public class CiteTestAdapter extends RecyclerView.Adapter<CiteTestAdapter.MyViewHolder>{

    private Activity mcontext;
    private List<CiteTestBean.DataBean> arrayList = new ArrayList<>();
    private int types;
    private Handler handler ;
    /**
     * Check state keyed by adapter position; a position never stored reads as false, so new rows
     * start unchecked.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    public CiteTestAdapter(Activity activity,Handler handler){
        this.handler = handler;
        this.mcontext=activity;
    };

    public static final int NOTIFY_ET = 10087;

    /**
     * Keeps the caller's list itself rather than a copy, so later addData calls append to that
     * same list.
     */
    public void setDatas(List<CiteTestBean.DataBean> datas){
        this.arrayList.clear();
        this.checkedStates.clear();
        this.arrayList=datas;
        this.notifyDataSetChanged();
    }

    public void addData(List<CiteTestBean.DataBean> datas) {
        for (int i=0;i<datas.size();i++){
            this.arrayList.add(datas.get(i));
        }
        this.notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_guide_view, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        myViewHolder.txt_label.setText(arrayList.get(position).getDesc());
        myViewHolder.cb_check.setVisibility(View.VISIBLE);
        // Restores this position's state so a recycled row does not keep the previous row's check
        // mark.
        myViewHolder.cb_check.setChecked(checkedStates.get(position));
        myViewHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled by the time its click listener runs, so
                // isChecked is the new state, and it is stored before the message is built.
                checkedStates.put(position, myViewHolder.cb_check.isChecked());
                if(myViewHolder.cb_check.isChecked()){
                    myViewHolder.cb_check.setChecked(true);
                    Message message = new Message();
                    // what 1 means checked: obj is the row's bean and arg1 is its position.
                    message.what =1;
                    message.obj = arrayList.get(position);
                    message.arg1 = position;
                    handler.sendMessage(message);
                }else {
                    myViewHolder.cb_check.setChecked(false);
                    Message message = new Message();
                    // what 0 means unchecked: obj is the bean and arg1 is left at its default of
                    // 0.
                    message.what =0;
                    message.obj = arrayList.get(position);
                    handler.sendMessage(message);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    //创建ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_label;
        private CheckBox cb_check;
        private LinearLayout lay_choose;

        public MyViewHolder(View view) {
            super(view);
            txt_label = (TextView)view.findViewById(R.id.txt_label);
            cb_check = (CheckBox)view.findViewById(R.id.cb_checkchinese);
            lay_choose = (LinearLayout)view.findViewById(R.id.lay_choose);

        }
    }
}
