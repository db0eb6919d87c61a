/*
 * Shows a list of InspectionLabelBean rows, each with a label, a checkbox and a text field, and
 * passes user input to the caller's Handler as Messages. A checkbox click writes the bean's flag
 * straight into the shared list and then sends either what=1 with the whole list and the position
 * (types 3, single choice) or what=0 with the label (any other types). Unchecking only clears the
 * flag. When types is 3, the last row shows the text field, and each edit there sends what=2 with
 * the text and the position. The adapter never calls a notify method itself.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.InspectionLabelBean;

import java.util.List;

public class TransportAdapter extends RecyclerView.Adapter<TransportAdapter.MyViewHolder> {

    private Context mcontext;

    /**
     * Held by reference, not copied: flags set here change the caller's beans, and the list sent
     * with what=1 is this same object.
     */
    private List<InspectionLabelBean> arrayList;

    private Handler handler;
    /**
     * A value of 3 turns on single-choice mode with a trailing free-text row; any other value
     * leaves the rows independent of each other.
     */
    private int types=0;
    public static final int NOTIFY_ET = 10087;

    public TransportAdapter(Context context, List<InspectionLabelBean> list, Handler handler,
                            int types) {

        arrayList = list;
        mcontext = context;
        this.handler = handler;
        this.types = types;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_label_view, null);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        InspectionLabelBean inspectionLabelBean = arrayList.get(myViewHolder.getAdapterPosition());

        myViewHolder.txt_label.setText(arrayList.get(position).getLbael());
        myViewHolder.cb_check.setChecked(arrayList.get(position).isFlag());
        // Only the final row of a types-3 list shows the text field; with 5 items that is position
        // 4, and rows 0 to 3 are set to GONE.
        if (position == arrayList.size() - 1&&types==3) {
            myViewHolder.lay_other.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.lay_other.setVisibility(View.GONE);
        }
        // A recycled holder still carries the watcher from its last bind. Removing it first stops
        // the setText below from sending a what=2 message for the old position, and stops watchers
        // piling up on one field.
        if (myViewHolder.edit_other.getTag() instanceof TextWatcher) {
            myViewHolder.edit_other.removeTextChangedListener((TextWatcher) myViewHolder.edit_other.getTag());
        }
        myViewHolder.edit_other.setText(arrayList.get(position).getValue());

        // The listener captures position at bind time, so it matches the row only as long as the
        // row is rebound after the list changes.
        myViewHolder.cb_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A CheckBox toggles its state before click listeners run, so this reads the state
                // after the click.
                if (myViewHolder.cb_check.isChecked()) {
                    if(types==3){
                        arrayList.get(position).setFlag(true);
                        myViewHolder.cb_check.setChecked(true);
                        List<InspectionLabelBean> beanList = arrayList;
                        // Clears every flag except the clicked one; clicking position 2 in a list
                        // of 4 leaves false, false, true, false. The other rows' checkboxes on
                        // screen are not redrawn here.
                        for (int i = 0; i < beanList.size(); i++) {
                            if (i == position && beanList.get(i).isFlag()) {
                            } else {
                                beanList.get(i).setFlag(false);
                            }
                        }
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = beanList;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }else {
                        arrayList.get(position).setFlag(true);
                        myViewHolder.cb_check.setChecked(true);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = arrayList.get(position).getLbael();
                        handler.sendMessage(msg);
                    }
                } else {
                    // Unchecking sends no message in either mode.
                    myViewHolder.cb_check.setChecked(false);
                    arrayList.get(position).setFlag(false);
                }
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The bind-time setText runs before this watcher is attached, so only later text
                // changes reach here.
                if(s!=null&&!s.equals("")){
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = myViewHolder.edit_other.getText().toString();
                    msg.arg1 = position ;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        myViewHolder.edit_other.addTextChangedListener(watcher);
        // Stored in the tag so that the next bind of this holder can find this watcher and remove
        // it.
        myViewHolder.edit_other.setTag(watcher);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_label;
        private CheckBox cb_check;
        private LinearLayout lay_other;
        private EditText edit_other;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_label = itemView.findViewById(R.id.txt_label);
            cb_check = itemView.findViewById(R.id.cb_checkchinese);
            lay_other = itemView.findViewById(R.id.lay_other);
            edit_other = itemView.findViewById(R.id.edit_other);
        }
    }
}
