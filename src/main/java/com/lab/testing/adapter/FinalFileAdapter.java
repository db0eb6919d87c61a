/*
 * Lists final files in a RecyclerView whose rows are swipeable SlideLayouts. setDatas replaces the
 * rows. Tapping a row's info area opens MAppWebViewActivity with a preview address. Tapping the
 * delete item does not remove anything here: it sends the file id to the owning screen through the
 * Handler with what set to 1. One field remembers the row whose slide menu is open, so a tap on
 * any row can close it.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.DownFileBean;
import com.lab.testing.module.bean.FinalFileBean;
import com.lab.testing.ui.MAppWebViewActivity;
import com.lab.testing.utils.FilePreviewUtils;
import com.lab.testing.utils.JAttachUtils;
import com.lab.testing.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

//定稿文件adapter

public class FinalFileAdapter extends RecyclerView.Adapter<FinalFileAdapter.MyViewHolder> {


    private Context mcontext;
    /**
     * The adapter owns this list; setDatas copies rows into it, so later changes to the caller's
     * list are not seen.
     */
    private List<FinalFileBean.DataBean.FinalDataArrayBean> fileArrayBeans = new ArrayList<>();
    /**
     * The row whose slide menu is currently open, or null when none is open.
     */
    private SlideLayout mSlideLayout;
    DownFileBean.DataBean dataBean = null;
    /**
     * Receives delete requests; each one carries the file id as obj.
     */
    private Handler handler;

    public FinalFileAdapter(Context mcontext, Handler handler) {
        this.mcontext = mcontext;
        this.handler = handler;
    }

    public void setDatas(List<FinalFileBean.DataBean.FinalDataArrayBean> fileArrayBeans) {
        // Empties the list held until now, then copies the caller's rows into it.
        this.fileArrayBeans.clear();
        this.fileArrayBeans.addAll(fileArrayBeans);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_file_view,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // This list hides the download and preview buttons, so tapping the info area is the only
        // way to open a file.
        holder.btn_download.setVisibility(View.GONE);
        holder.btn_preview.setVisibility(View.GONE);
        holder.txt_name.setText(fileArrayBeans.get(position).getName());
        holder.image_type.setImageResource(FilePreviewUtils.defaultFileIcon(fileArrayBeans.get(position).getUrl()));

        holder.lay_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Photos open directly, other files go through the online office preview service
                String url = JAttachUtils.isPhoto(fileArrayBeans.get(position).getUrl()) ? fileArrayBeans.get(position).getUrl() : "http://ow365.cn/?i=YOUR_OW365_ID&ssl=1&furl=" +
                        android.net.Uri.encode(fileArrayBeans.get(position).getOssUrl(), ":/");
                Intent intent = new Intent(mcontext, MAppWebViewActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("url", url);
                // The plain url is passed as the download address, whichever address is used for
                // the preview.
                intent.putExtra("dowloadurl", fileArrayBeans.get(position).getUrl());
                intent.putExtra("fileName", mcontext.getString(R.string.pdf_application));
                intent.putExtra("title", mcontext.getString(R.string.preview));
                mcontext.startActivity(intent);
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion is left to the Handler's owner. The row stays until that owner calls
                // setDatas with new data.
                Message message = new Message();
                message.what = 1;
                message.obj = fileArrayBeans.get(position).getFileId();
                handler.sendMessage(message);
            }
        });

        // The cast requires the root of list_file_view to be a SlideLayout; any other root throws
        // ClassCastException.
        SlideLayout itemSlideLayout = (SlideLayout) holder.itemView;
        itemSlideLayout.setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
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

            // A tap on any row closes whichever menu is open, not only the menu of the tapped row.
            @Override
            public void onClick(SlideLayout slideLayout) {
                //判断是否有菜单开着，如果有就关闭
                if (mSlideLayout != null) {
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
        private TextView tv_delete;
        private TextView btn_preview;
        private TextView btn_download;
        private LinearLayout lay_info;

        public MyViewHolder(View view) {
            super(view);
            image_type = (ImageView) view.findViewById(R.id.image_type);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            btn_preview = (TextView) view.findViewById(R.id.btn_preview);
            btn_download = (TextView) view.findViewById(R.id.btn_download);
            lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
        }
    }

}
