/*
 * Shows feedback types as check boxes that act like single-choice buttons, working directly on the
 * TabTypeBean list from the constructor. A tap marks that bean, clears all others and sends the
 * whole list to the Handler as what 1, with the tapped position in arg1.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.TabTypeBean;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.MyViewHolder> {
    private Context mcontext;
    private List<TabTypeBean> arrayList;
    private Handler handler;

    public FeedbackAdapter(Context context, List<TabTypeBean> datas, Handler handler) {
        this.arrayList = datas;
        this.mcontext = context;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_feeback_type, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,  final int position) {
        holder.txt_label.setText(arrayList.get(position).getTitle());
        // Each bind sets the box from the bean's flag in both directions, so a recycled row never
        // keeps a stale check mark.
        if (arrayList.get(position).isFlag()) {
            holder.cb_check.setChecked(true);
        }else {
            holder.cb_check.setChecked(false);
        }

        holder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The flag is set to true whatever the box's new state, so tapping a checked
                    // box leaves it checked rather than clearing the choice.
                    arrayList.get(position).setFlag(true);
                    holder.cb_check.setChecked(true);
                    List<TabTypeBean> labelBeans = arrayList;
                    // E.g. with flags true, false, false, tapping position 2 yields false, false,
                    // true; other rows' boxes are redrawn only when they are rebound.
                    for (int i = 0; i < labelBeans.size(); i++) {
                        if (i == position && labelBeans.get(i).isFlag()) {
                        } else {
                            labelBeans.get(i).setFlag(false);
                        }
                    }
                    Message message = new Message();
                    message.obj = labelBeans;
                    message.what = 1;
                    message.arg1 = position;
                    handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    //创建ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cb_check;
        private TextView txt_label;
        private LinearLayout lay_check;

        public MyViewHolder(View view) {
            super(view);
            cb_check = (CheckBox) view.findViewById(R.id.cb_check);
            txt_label = (TextView) view.findViewById(R.id.txt_label);
            lay_check = (LinearLayout) view.findViewById(R.id.lay_check);

        }
    }
}
