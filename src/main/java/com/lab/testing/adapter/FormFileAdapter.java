/*
 * Lists the files attached to an order form in a RecyclerView of swipeable SlideLayout rows. Each
 * row shows the file name and a type icon, and shows a preview button only when the OSS address
 * contains "http". The delete item opens a confirmation dialog; confirming removes the file from
 * the adapter's list. This is a local removal only, with no callback. One field remembers the row
 * whose slide menu is open, so a tap on any row closes it.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.module.bean.DownFileBean;
import com.lab.testing.module.bean.FormFileBean;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.MyArrayUtils;
import com.lab.testing.utils.business.MyFileOnlinePreviewUtils;
import com.lab.testing.view.SlideLayout;

import java.util.LinkedList;
import java.util.List;

//委托单文件adapter

public class FormFileAdapter extends RecyclerView.Adapter<FormFileAdapter.MyViewHolder> {

    private Context mcontext;
    /**
     * setDatas replaces this list with the caller's own list, so removals made by the confirm
     * dialog also change the caller's list.
     */
    private List<FormFileBean.DataBean.FormDataBean> fileArrayBeans = new LinkedList<>();
    /**
     * The row whose slide menu is currently open, or null when none is open.
     */
    private SlideLayout mSlideLayout;
    DownFileBean.DataBean dataBean = null;

    public FormFileAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public void setDatas(List<FormFileBean.DataBean.FormDataBean> fileArrayBeans) {
        this.fileArrayBeans = fileArrayBeans;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_form_file,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Held in a final local so the preview and delete listeners work on the item bound in this
        // call.
        final FormFileBean.DataBean.FormDataBean dataBean = (FormFileBean.DataBean.FormDataBean) MyArrayUtils.get(fileArrayBeans, position);
        holder.btn_download.setVisibility(View.GONE);
        // A null OSS address throws here, while binding.
        if(dataBean.getOssUrl().contains("http")){
            holder.btn_preview.setVisibility(View.VISIBLE);
        }else {
            holder.btn_preview.setVisibility(View.GONE);
        }

        holder.txt_name.setText(fileArrayBeans.get(position).getName());
        holder.image_type.setImageResource(FilePreviewUtils.defaultFileIcon(fileArrayBeans.get(position).getUrl()));

        holder.btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the url and the OSS address to MyFileOnlinePreviewUtils, which
                // chooses how to preview the file.
                MyFileOnlinePreviewUtils.previewFile(mcontext, dataBean.getUrl(), dataBean.getOssUrl());
            }
        });

        // The row is removed only after the user confirms in the dialog.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(
                        mcontext.getResources().getString(R.string.whether_delete_file)
                        , dataBean);
            }
        });

        // The cast requires the root of list_form_file to be a SlideLayout; any other root throws
        // ClassCastException.
        SlideLayout itemLayout = (SlideLayout) holder.itemView;
        itemLayout.setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            @Override
            public void onMenuOpen(SlideLayout layout) {
                mSlideLayout = layout;

            }

            @Override
            public void onMenuClose(SlideLayout layout) {
                if (mSlideLayout != null) {
                    mSlideLayout = null;
                }
            }

            @Override
            public void onClick(SlideLayout slideLayout) {
                //判断是否有菜单开着，如果有就关闭
                if (mSlideLayout != null) {
                    // A tap on any row closes whichever menu is open, not only the menu of the
                    // tapped row.
                    mSlideLayout.closeMenu();
                }
            }

        });
    }


    @Override
    public int getItemCount() {
        return fileArrayBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_type;
        private TextView txt_name;
        private TextView btn_preview;
        private TextView btn_download;
        private LinearLayout lay_info;
        private TextView delete;

        public MyViewHolder(View view) {
            super(view);
            image_type = (ImageView) view.findViewById(R.id.image_type);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            btn_preview = (TextView) view.findViewById(R.id.btn_preview);
            btn_download = (TextView) view.findViewById(R.id.btn_download);
            lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
            delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }


    /**
     * Builds a confirmation dialog from dialog_confirm_view with the given message. Cancel only
     * dismisses it. Confirm dismisses it, removes the item from the list and redraws every row.
     */
    private void showConfirmDialog(
            String txt_content
            , final FormFileBean.DataBean.FormDataBean dataBean) {
        View view = LayoutInflater.from(mcontext)
                .inflate(R.layout.dialog_confirm_view, null);

        final AlertDialog relationDialog = new AlertDialog.Builder(mcontext, R.style.JDialog_Transparent)
                .setView(view)
                .create();

        TextView txtInfo = (TextView) ButterKnife.findById(view, R.id.txt_info);
        Button cancelButton = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button confirmButton = (Button) ButterKnife.findById(view, R.id.btn_confirm);

        txtInfo.setText(txt_content);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // remove(Object) drops the first element equal to dataBean. If the list no longer
                // holds it, nothing is removed.
                fileArrayBeans.remove(dataBean);
                notifyDataSetChanged();
            }
        });

        // The window size is set after show(), so the dp270 by dp150 dimensions apply to the
        // dialog window as it is shown, centred on screen.
        relationDialog.show();

        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = mcontext.getResources().getDimensionPixelSize(R.dimen.dp270);
        params.height = mcontext.getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(params);
    }
}
