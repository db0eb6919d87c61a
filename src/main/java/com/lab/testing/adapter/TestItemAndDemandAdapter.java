/*
 * Shows one level of a test-item tree, up to four levels deep, and either records the user's item
 * choices or opens the next level. Choices live in TestItemsAndDemandActivity's static checkList
 * and the breadcrumb path in its static selectedItemAndDemand, so every level's adapter reads and
 * writes the same selection. In read mode (setRead(true)) a row tap calls goOther to open
 * toActivity for the tapped item; otherwise tapping the check area toggles the item in checkList
 * and redraws. Binding marks a row checked when its itemId is already in checkList, which keeps
 * ticks consistent when returning to a level.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.ItemsDemandCheckBean;
import com.lab.testing.module.bean.TestItemAndDemandBean;
import com.lab.testing.ui.TestItemsAndDemandActivity;
import com.lab.testing.ui.TestItemsAndDemandFourthActivity;
import com.lab.testing.ui.TestItemsAndDemandSecondActivity;
import com.lab.testing.ui.TestItemsAndDemandThirdActivity;
import com.lab.testing.utils.MyArraryUtils;
import com.lab.testing.utils.business.TestItemsAndDemandUtils;
import com.lab.testing.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

public class TestItemAndDemandAdapter extends RecyclerView.Adapter<TestItemAndDemandAdapter.MyViewHolder>  {

    private SlideLayout mSlideLayout;
    int subPosition = -1;
    OnSelected onSelected;
    private Context mcontext;
    private List<TestItemAndDemandBean.DataBean> arrayList=new ArrayList<>();
    private Handler handler;
    int selectPosition=-1;
    private boolean test=true;
    String bunldeVoucherId = "";
    Class toActivity;
    boolean isRead=false;

    public interface OnSelected{
        void selected(String id);
    }

    public void setOnSelected(OnSelected onSelected) {
        this.onSelected = onSelected;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isRead() {
        return isRead;
    }

    public TestItemAndDemandAdapter(Context context, Handler handler, Class toActivity){
        mcontext=context;
        this.handler=handler;
        this.toActivity=toActivity;
    }

    /**
     * A null list is ignored, and the old list is cleared only when it is a different object, so
     * passing the same list back does not empty it before it is adopted.
     */
    public void setDatas(List<TestItemAndDemandBean.DataBean> datas) {
        if(datas==null)return;
        if(this.arrayList!=datas)this.arrayList.clear();
        this.arrayList =datas;
        initConfiguration();
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_demand, null));
    }

    public void goOther(TestItemAndDemandBean.DataBean dataBean){
        if(toActivity!=null) {
            // the fourth level is the last one
            boolean isGo = false;
            // isGo is false only when the target is the fourth screen; it is passed to goIntent
            // along with the item's id and level.
            if (!toActivity.equals(TestItemsAndDemandFourthActivity.class)) {
                isGo = true;
            }
            String level = "";
            // The target screen sets the level: the second screen means level "1" and restarts the
            // path with this item's name plus a slash, while the third and fourth mean "2" and "3"
            // and append to the path. Picking A, then B, then C builds "A/B/C/".
            if (toActivity.equals(TestItemsAndDemandSecondActivity.class))
            {
                level = "1";
                TestItemsAndDemandActivity.selectedItemAndDemand = dataBean.getItemName() + "/";
            } else if (toActivity.equals(TestItemsAndDemandThirdActivity.class)) {
                level = "2";
                TestItemsAndDemandActivity.selectedItemAndDemand += dataBean.getItemName() + "/";
            } else if (toActivity.equals(TestItemsAndDemandFourthActivity.class)) {
                level = "3";
                TestItemsAndDemandActivity.selectedItemAndDemand += dataBean.getItemName() + "/";
            }
            TestItemsAndDemandUtils.goIntent(mcontext, toActivity, level, dataBean.getItemId(), isGo);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        final TestItemAndDemandBean.DataBean dataBean= (TestItemAndDemandBean.DataBean) MyArraryUtils.get(arrayList, position);
        if (arrayList==null)return;
        viewHolder.content.setText(dataBean.getItemName());
        TestItemAndDemandBean.DataBean bean;
        // A position outside the list ends the bind early and leaves the holder's remaining views
        // as they were.
        try {
          bean =arrayList.get(position);
        }catch (Exception e){
            return;
        }
        int type=getItemViewType(position);

        // Read mode swaps the checkbox for a navigation arrow.
        if(isRead){
            viewHolder.iv_check.setVisibility(View.GONE);
            viewHolder.iv_arrorw.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_check.setVisibility(View.VISIBLE);
            viewHolder.iv_arrorw.setVisibility(View.GONE);
        }
        // Restores the tick from the shared checkList; this loop only ever sets the flag to true,
        // and clearing happens in the click handler.
        for(ItemsDemandCheckBean checkbean: TestItemsAndDemandActivity.checkList){
            if(dataBean.getItemId().equals(checkbean.getItemId())){
                dataBean.setCheck(true);
            }
        }
       if(dataBean.isCheck()==true){
           viewHolder.iv_check.setImageResource(R.drawable.rc_cs_group_check);
       }else{
           viewHolder.iv_check.setImageResource(R.drawable.rc_cs_group_uncheck);
       }
        // An item whose id (not its itemId) equals a non-empty bunldeVoucherId is shown ticked
        // even when its flag is false.
        if (bunldeVoucherId != null && !"".equals(bunldeVoucherId)) {
            if (arrayList.get(position).getId().equals(bunldeVoucherId)) {
                viewHolder.iv_check.setImageResource(com.lab.testing.R.drawable.rc_cs_group_check);
            }
        }

        // The row itself only navigates, and only in read mode; outside read mode, selection goes
        // through the check area alone.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isRead)
                goOther(dataBean);
            }
        });

        viewHolder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isRead){
                    goOther(dataBean);
                    return;
                }
                // Flips the item's flag, then looks it up in checkList by itemId. If it is found
                // and now unchecked, the entry is removed and the loop breaks at once, so the
                // for-each never continues over the changed list. If it is found and still
                // checked, nothing changes, so no duplicate is added. If it is not found, a new
                // entry is added carrying the level, the parent id and the breadcrumb path plus
                // the item name, e.g. "A/B/" plus "C".
                boolean isExist=false;
                if(dataBean.isCheck()){
                    dataBean.setCheck(false);
                }else{
                    dataBean.setCheck(true);
                }
                for(ItemsDemandCheckBean checkBean:TestItemsAndDemandActivity.checkList){
                    if(checkBean.getItemId().equals(dataBean.getItemId())){
                        isExist=true;
                        if(!dataBean.isCheck())
                        TestItemsAndDemandActivity.checkList.remove(checkBean);
                        break;
                    }
                }
                if(isExist==false&&!isRead){
                    ItemsDemandCheckBean checkBean=new ItemsDemandCheckBean();
                    checkBean.setItemId(dataBean.getItemId());
                    checkBean.setItemLevel(dataBean.getItemLevel());
                    checkBean.setItemParId(dataBean.getItemParId());
                    checkBean.setItemName(TestItemsAndDemandActivity.selectedItemAndDemand+dataBean.getItemName());
                    TestItemsAndDemandActivity.checkList.add(checkBean);
                }
                // Redraws all rows so the tick images follow the new state.
                if(!isRead)
                notifyDataSetChanged();
            }
        });
    }

    public void initConfiguration() {

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_check,rl_content;
        private ImageView iv_check,iv_arrorw;
        private TextView content;

        public MyViewHolder(View view) {
            super(view);
            rl_check=(RelativeLayout)view.findViewById(R.id.rl_check);
            iv_check=(ImageView)view.findViewById(R.id.iv_check);
            iv_arrorw=(ImageView)view.findViewById(R.id.iv_right);
            rl_content=(RelativeLayout)view.findViewById(R.id.rl_content);
            content=(TextView)view.findViewById(R.id.content);
        }
    }

}
