/*
 * Applies the same picker pattern to test guide entries. Each row shows an entry's description,
 * and a tap returns its order id as "testFormId" with RESULT_OK, then closes the hosting Activity.
 * setDatas swaps in a new backing list and addData appends to the current one, and each is
 * followed by a full refresh. The row's checkbox is always hidden.
 */
package com.lab.testing.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.GuideTestBean;

import java.util.ArrayList;
import java.util.List;

public class GuideTestAdapter extends RecyclerView.Adapter<GuideTestAdapter.MyViewHolder> {

    private List<GuideTestBean.DataBean> arrayList = new ArrayList<>();
    private Activity mcontext;
    private Handler handler;

    public static final int NOTIFY_ET = 10087;

    public GuideTestAdapter(Activity mcontext) {
        this.mcontext = mcontext;
    }

    private int types;


    public void setDatas(List<GuideTestBean.DataBean> arrayList) {
        // The old list is cleared only when it is a different object. If the caller passes back
        // the list the adapter already holds, clearing it would empty the very rows being
        // installed.
        if (this.arrayList != arrayList) {
            this.arrayList.clear();
        }
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    /**
     * Adds into whatever list is held, which after setDatas may be the caller's own list, then
     * rebinds every row.
     */
    public void addData(List<GuideTestBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i));
        }
        notifyDataSetChanged();
    }


    @Override
    public GuideTestAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuideTestAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_guide_view, null));


    }


    @Override
    public void onBindViewHolder(final GuideTestAdapter.MyViewHolder holder, final int position) {

        holder.txt_label.setText(arrayList.get(position).getDesc());

        if (arrayList.get(position).isFlag()) {

            holder.cb_check.setChecked(true);

        }
        holder.cb_check.setVisibility(View.GONE);

        // Each tap returns the entry bound at this position. For example, tapping the third row
        // sends the order id of arrayList.get(2) back to the Activity that started this one for a
        // result.
        holder.lay_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("testFormId", arrayList.get(position).getOrderId());
                mcontext.setResult(Activity.RESULT_OK, intent);
                mcontext.finish();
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
        private LinearLayout lay_choose;

        public MyViewHolder(View itemView) {
            super(itemView);

            txt_label = (TextView) itemView.findViewById(R.id.txt_label);
            cb_check = (CheckBox) itemView.findViewById(R.id.cb_checkchinese);
            lay_choose = (LinearLayout) itemView.findViewById(R.id.lay_choose);

        }
    }


}
