/*
 * Shows vouchers as a RecyclerView list with a check icon on each row and lets the user pick one,
 * reporting the picked voucher id through the OnSelected callback. subPosition holds the index of
 * the tapped row, or -1 for none. bunldeVoucherId marks a voucher that shows as checked whenever
 * its id matches. Each tap updates subPosition and redraws all rows so the icons follow the new
 * state. In read mode the check icons are hidden and taps are not wired.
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

import com.lab.testing.R;
import com.lab.testing.module.bean.VoucherInfoBean;
import com.lab.testing.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherAdapter extends RecyclerView.Adapter<MyVoucherAdapter.MyViewHolder> {

    private Context mcontext;
    private Handler handler;
    private List<VoucherInfoBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Index of the row chosen by tapping, with -1 meaning none. setDatas resets it through
     * initConfiguration, because an old index would point at a different voucher in the new list.
     */
    int subPosition = -1;
    int selectPosition = -1;
    String bunldeVoucherId = "";
    OnSelected onSelected;
    boolean isRead=false;
    private SlideLayout mSlideLayout;

    public MyVoucherAdapter(Context mcontext, Handler handler, String bunldeVoucherId) {
        this.mcontext = mcontext;
        this.handler = handler;
        this.bunldeVoucherId = bunldeVoucherId;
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

    public void initConfiguration() {
        subPosition = -1;
        selectPosition = -1;
    }

    /**
     * A null list is ignored and leaves the current data and selection as they are.
     */
    public void setDatas(List<VoucherInfoBean.DataBean> mList) {
        if (mList == null) {
            return;
        }
        arrayList.clear();
        arrayList = mList;
        initConfiguration();
        notifyDataSetChanged();
    }

    public void addData(List<VoucherInfoBean.DataBean> mList) {
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            arrayList.add(mList.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyVoucherAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyVoucherAdapter.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_my_voucher_info, null));
    }

    @Override
    public void onBindViewHolder(MyVoucherAdapter.MyViewHolder holder, final int position) {
        if (arrayList == null) {
            return;
        }
        // Skip positions that are no longer backed by the list
        try {
            arrayList.get(position);
        } catch (Exception e) {
            return;
        }
        getItemViewType(position);

        // Read mode hides the icon and attaches no click listener during this bind.
        if (isRead) {
            holder.iv_check_voucher.setVisibility(View.GONE);
        } else {
            holder.iv_check_voucher.setVisibility(View.VISIBLE);
            if (subPosition == -1) {
                holder.iv_check_voucher.setImageResource(R.drawable.rc_cs_group_uncheck);
            } else if (subPosition == position) {
                holder.iv_check_voucher.setImageResource(R.drawable.rc_cs_group_check);
            } else {
                holder.iv_check_voucher.setImageResource(R.drawable.rc_cs_group_uncheck);
            }

            // A row whose id equals a non-empty bunldeVoucherId is drawn checked even when another
            // row was tapped. With subPosition 2 and the matching voucher at row 0, both rows show
            // checked.
            if (bunldeVoucherId != null) {
                if (!"".equals(bunldeVoucherId) && arrayList.get(position).getId().equals(bunldeVoucherId)) {
                    holder.iv_check_voucher.setImageResource(R.drawable.rc_cs_group_check);
                }
            }
            holder.rl_check_voucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row again clears it: from -1, tapping row 3 sets 3, and
                    // tapping row 3 again sets -1.
                    if (subPosition == position) {
                        subPosition = -1;
                    } else {
                        subPosition = position;
                    }

                    if (onSelected != null) {
                        // The callback gets this row's id on both selecting and deselecting taps.
                        onSelected.selected(arrayList.get(position).getId());
                    }
                    // Redraws every row so the icon that was checked before is unchecked.
                    notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_check_voucher;
        private RelativeLayout rl_check_voucher;

        public MyViewHolder(View view) {
            super(view);
            rl_check_voucher = (RelativeLayout) view.findViewById(R.id.rl_check_voucher);
            iv_check_voucher = (ImageView) view.findViewById(R.id.iv_check_voucher);
        }
    }

    public interface OnSelected {
        void selected(String bunldeVoucherId);
    }
}
