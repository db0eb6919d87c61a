/*
 * Feeds JPhotoGridActivity's grid with two kinds of cell: an optional camera cell at position 0
 * and one image cell per loaded JPhotoBean, every row mImageSize tall. Position and item lookups
 * shift by one whenever the picker shows the camera, and the click listener receives the unshifted
 * cell position. The camera cell asks for camera permission and then starts the picker's capture
 * under REQUEST_CODE_TAKE. In multi mode the tick box checks the picker's select limit before
 * adding or removing an image, and a mask marks the selected cells. The selection itself lives in
 * the picker singleton, so it survives view recycling.
 */
package com.lab.testing.photo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lab.testing.R;
import com.lab.testing.utils.JToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of JPhotoGridActivity's grid: the camera cell first when JPhotoPicker.isShowCamera(),
 * then the images, each with a tick box in multi mode. Tapping an image reports the cell position
 * (camera cell included) to the OnImageItemClickListener; the tick box adds or removes the image
 * through JPhotoPicker, within its limit.
 */
public class JPhotoGridAdapter extends BaseAdapter {

    /**
     * View-type ids must stay within 0 to getViewTypeCount()-1, so that ListView recycles camera
     * and image cells separately.
     */
    private static final int ITEM_TYPE_CAMERA = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    private Activity mActivity;
    private JPhotoPicker imagePicker;
    private List<JPhotoBean> images;
    /**
     * Cell height in pixels from JPhotoPickerUtils.getPhotoWidth, used for both kinds of cell so
     * the rows stay even.
     */
    private int mImageSize;
    private OnImageItemClickListener listener;

    public JPhotoGridAdapter(Activity activity, List<JPhotoBean> images) {
        this.mActivity = activity;
        // A null list becomes an empty one, so getCount and getItem never dereference null.
        this.images = images == null ? new ArrayList<JPhotoBean>() : images;
        this.imagePicker = JPhotoPicker.getInstance();
        this.mImageSize = JPhotoPickerUtils.getPhotoWidth(activity);
    }

    public void refreshData(List<JPhotoBean> images) {
        // The caller's list is used directly, not copied.
        this.images = images == null ? new ArrayList<JPhotoBean>() : images;
        notifyDataSetChanged();
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only while the camera cell is on, is the camera.
        if (imagePicker.isShowCamera() && position == 0) {
            return ITEM_TYPE_CAMERA;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        // One extra cell for the camera: 20 images give 21 cells.
        return imagePicker.isShowCamera() ? images.size() + 1 : images.size();
    }

    @Override
    public JPhotoBean getItem(int position) {
        if (imagePicker.isShowCamera()) {
            if (position == 0) {
                // The camera cell has no image; getView returns before calling getItem for it.
                return null;
            }
            // With the camera shown, cell 1 is image 0.
            return images.get(position - 1);
        }
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == ITEM_TYPE_CAMERA) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_jphoto_camera, parent, false);
                // Layout params are set only on a newly inflated view; a recycled view already has
                // them.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mImageSize));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Permission is checked at tap time. Only a granted result opens the camera,
                    // whose result returns to mActivity under REQUEST_CODE_TAKE.
                    CameraPermissionCompatUtils.checkCameraPermission(mActivity, new CameraPermissionCompatUtils.OnCameraPermissionListener() {
                        @Override
                        public void onGrantResult(boolean granted) {
                            if (granted) {
                                imagePicker.takePicture(mActivity, JPhotoPicker.REQUEST_CODE_TAKE);
                            } else {
                                JToastUtils.show(mActivity.getString(R.string.photo_camera_denied));
                            }
                        }
                    });
                }
            });
            return convertView;
        }

        final ViewHolder holder;
        // The holder is kept in the view tag, so recycled cells skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_jphoto_image, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mImageSize));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listeners below capture this bind's item and position, and they are set again on
        // every bind, so a recycled view never acts on the previous cell's image.
        final JPhotoBean imageItem = getItem(position);
        holder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the grid position with the camera cell counted, not the index in
                    // images.
                    listener.onImageItemClick(holder.rootView, imageItem, position);
                }
            }
        });
        if (imagePicker.isMultiMode()) {
            holder.cbCheck.setVisibility(View.VISIBLE);
            // The checked state comes from the picker rather than the box, since a recycled box
            // may still show the previous image's state.
            boolean checked = imagePicker.isSelect(imageItem);
            holder.cbCheck.setChecked(checked);
            holder.mask.setVisibility(checked ? View.VISIBLE : View.GONE);
            holder.cbCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectLimit = imagePicker.getSelectLimit();
                    // By the time onClick runs the box has already toggled, so isChecked is the
                    // new state, and a new tick at the limit is undone. With a limit of 9 and 9
                    // selected, ticking a tenth shows the toast and clears the tick. Unticking is
                    // never blocked.
                    if (holder.cbCheck.isChecked() && imagePicker.getSelectImageCount() >= selectLimit) {
                        JToastUtils.show(mActivity.getString(R.string.photo_select_limit, selectLimit));
                        holder.cbCheck.setChecked(false);
                        holder.mask.setVisibility(View.GONE);
                    } else {
                        // Adds the image when the box is now ticked and removes it otherwise; the
                        // picker tells its listeners in both cases.
                        imagePicker.addSelectedImageItem(position, imageItem, holder.cbCheck.isChecked());
                        holder.mask.setVisibility(holder.cbCheck.isChecked() ? View.VISIBLE : View.GONE);
                    }
                }
            });
        } else {
            // In single mode there is no tick box or mask, and a tap on the thumbnail is the only
            // action.
            holder.cbCheck.setVisibility(View.GONE);
            holder.mask.setVisibility(View.GONE);
        }
        Glide.with(mActivity).load(imageItem.path).into(holder.ivThumb);
        return convertView;
    }

    private static class ViewHolder {
        /**
         * The whole cell, passed to the click listener as its view.
         */
        View rootView;
        ImageView ivThumb;
        View mask;
        CheckBox cbCheck;

        ViewHolder(View view) {
            rootView = view;
            ivThumb = (ImageView) view.findViewById(R.id.iv_photo_thumb);
            mask = view.findViewById(R.id.view_photo_mask);
            cbCheck = (CheckBox) view.findViewById(R.id.cb_photo_check);
        }
    }

    public interface OnImageItemClickListener {
        /**
         * view is the cell root, imageItem the tapped image, and position the grid position with
         * the camera cell counted.
         */
        void onImageItemClick(View view, JPhotoBean imageItem, int position);
    }
}
