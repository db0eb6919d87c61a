/*
 * Shows a caller-supplied list of inspection standards with checkboxes and returns the ticked ones
 * as the activity result. onCreate reads the full list from the "stard" extra. initview seeds the
 * selection with every item whose flag is set and binds the full list to StandardAdapter. Each
 * checkbox tap posts a message to mHandler, which adds the item to or removes it from the
 * selection, and the adapter reads that same selection to draw its ticks. Tapping save puts the
 * selection in the "standard" extra, sets RESULT_OK and closes the screen.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.module.bean.InspectItemInfoBean;
import com.lab.testing.ui.base.JBaseHeaderActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class InspectionStandardActivity extends JBaseHeaderActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_save)
    Button btn_save;
    private  String operateStatus;
    private StandardAdapter adapter;
    @BindView(R.id.text)
    TextView tv;
    /**
     * Current selection. initview seeds it from flagged items, only mHandler changes it
     * afterwards, the adapter reads it when binding and save returns it.
     */
    private List<InspectItemInfoBean.DataBean.InspectStandardBean> inspectStandardBeanList = new ArrayList<>();
    /**
     * Full list shown in the RecyclerView. onCreate replaces it with the caller's extra, and the
     * adapter holds the same list object.
     */
    private  List<InspectItemInfoBean.DataBean.InspectStandardBean> labelBeans = new ArrayList<>();
    /**
     * Static, so lines appended by getString build up across calls and across every instance of
     * this activity.
     */
    private static List<String> list = new ArrayList<String>();
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.test_application_form);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The cast is unchecked, and the extra must hold a non-null list because initview loops
        // over it directly.
        labelBeans = (List<InspectItemInfoBean.DataBean.InspectStandardBean>)getIntent().getSerializableExtra("stard");
        operateStatus=getIntent().getStringExtra("operateStatus");
        initview();
    }
    // 读取 GBK 编码的文本，每行同时存入 list
    public static String getString(InputStream inStream) {
        // Each line read is appended followed by "\n", so input lines a and b give "a\nb\n". A
        // trailing newline is added even when the input had none, and \r\n or \r terminators come
        // out as \n.
        InputStreamReader inputReader = null;
        try {
            inputReader = new InputStreamReader(inStream, "gbk");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader bf = new BufferedReader(inputReader);
        // 接收返回值
        String line;
        StringBuffer result = new StringBuffer("");
        try {
            // Reading stops at end of stream; on IOException the trace is printed and the text
            // gathered so far is still returned.
            while ((line = bf.readLine()) != null) {
                result.append(line);
                list.add(line);
                result.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
    private void initview() {
        // Order matters here: the selection is seeded before the adapter is attached, so the first
        // bind already shows preset items as ticked.
        recyclerView.setLayoutManager(new LinearLayoutManager(InspectionStandardActivity.this, LinearLayoutManager.VERTICAL, false));
        for (InspectItemInfoBean.DataBean.InspectStandardBean bean : labelBeans) {
            if (bean.isFlag()) {
                inspectStandardBeanList.add(bean);
            }
        }
        // The adapter reports tick changes through mHandler instead of editing the selection
        // itself, and it reads the selection through its enclosing instance.
        adapter = new StandardAdapter(labelBeans,mHandler);
        recyclerView.setAdapter(adapter);
        adapter.checkBean(labelBeans);
        

    }
    /**
     * This handler runs on the thread that created the activity. Adds and removes posted by the
     * adapter apply after the current click returns, in the order they were sent. A what
     * of 1 adds; any other value removes.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                inspectStandardBeanList.add((InspectItemInfoBean.DataBean.InspectStandardBean) msg.obj);
            }
            else {
                // List.remove(Object) drops only the first element equal to the item and does
                // nothing if none matches.
                inspectStandardBeanList.remove((InspectItemInfoBean.DataBean.InspectStandardBean) msg.obj);
            }
        }
    };
    /**
     * Returns the items collected through mHandler. Flagged rows are added to this list when the
     * view is set up.
     */
    @OnClick(R.id.btn_save)
    void save() {

        Intent intent = new Intent();
        // The ArrayList is cast to Serializable so it fits the extra; the caller reads it back
        // under the key "standard".
        intent.putExtra("standard", (Serializable) inspectStandardBeanList);
        setResult(RESULT_OK, intent);
        finish();

    }




    /**
     * Inner (non-static) class, so binding can read the activity's selection list directly to
     * decide each tick.
     */
    public class StandardAdapter extends RecyclerView.Adapter<StandardAdapter.MyViewHolder> {

      /**
       * Rows to display, indexed by adapter position; getItemCount follows its size.
       */
      private List<InspectItemInfoBean.DataBean.InspectStandardBean> arrayList;
      private List<InspectItemInfoBean.DataBean.InspectStandardBean> dataBeans;
      private Handler handler;
        public StandardAdapter(List<InspectItemInfoBean.DataBean.InspectStandardBean> arrayList, Handler handler) {
            this.arrayList = arrayList;
            this.handler = handler;
        }



        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // The row layout is inflated without a parent, so it is not attached here;
            // RecyclerView attaches it later.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_standard_view, null));

            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
            myViewHolder.txt_label.setText(arrayList.get(i).getItemName());

            // The tick shows whether the item is in the collected list; preset flags are added there in initview.
            if (inspectStandardBeanList.contains(arrayList.get(i))){
                myViewHolder.cb_check.setChecked(true);
            }
            else {
                myViewHolder.cb_check.setChecked(false);
            }

            // A CheckBox toggles itself before its click listener runs, so isChecked reads the new
            // state. Checked posts what 1 (add), unchecked posts what 0 (remove), each carrying
            // the row's item.
            myViewHolder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (myViewHolder.cb_check.isChecked()) {
                        Message message = new Message();
                        message.what = 1;
                        // Uses the position captured at bind time to pick the item from the
                        // displayed list.
                        message.obj =arrayList.get(i);
                        handler.sendMessage(message);
                    }
                    else {
                        Message message = new Message();
                        message.what = 0;
                        message.obj =arrayList.get(i);
                        handler.sendMessage(message);
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public void checkBean(List<InspectItemInfoBean.DataBean.InspectStandardBean> beanList) {
            this.dataBeans = beanList;
        }

        /**
         * Caches the label and checkbox from list_standard_view so binding does no view lookups.
         */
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
    @Override
    protected int requestLayout() {
        // Supplies the layout that the base header activity inflates for this screen.
        return R.layout.activity_inspector_standard;
    }
}
