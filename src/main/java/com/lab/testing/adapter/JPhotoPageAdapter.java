/*
 * Feeds a ViewPager of photos. Each page inflates a layout holding a PhotoView and a progress bar,
 * loads the bean's path with Glide, and hides the bar once the load ends, whether it succeeds or
 * fails. The pages are the inflated views themselves: instantiateItem adds them to the container
 * and destroyItem removes them, which is why isViewFromObject compares by identity. A tap on the
 * photo is passed, with its coordinates, to the listener set through setPhotoViewClickListener, if
 * one is set.
 */
package com.lab.testing.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.common.collect.Lists;
import com.lab.testing.R;
import com.lab.testing.photo.JPhotoBean;
import com.lab.testing.utils.JLogUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 照片浏览器的适配器
 */
public class JPhotoPageAdapter extends PagerAdapter {
    private static final String TAG = "JPhotoPageAdapter";


    private ArrayList<JPhotoBean> images = Lists.newArrayList();
    private Activity mActivity;

    public JPhotoPageAdapter(Activity mActivity, ArrayList<JPhotoBean> images) {
        this.mActivity = mActivity;
        this.images = images;
    }

    /**
     * Only swaps the reference. The pager shows the new images once the owner calls
     * notifyDataSetChanged, which here rebuilds every page because getItemPosition returns
     * POSITION_NONE.
     */
    public void setData(ArrayList<JPhotoBean> images) {
        this.images = images;
    }


    /**
     * Public and may be null; taps are dropped while it is null.
     */
    public PhotoViewClickListener listener;

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.row_item_photo_pager, null);

        final ProgressBar progressBar = ButterKnife.findById(view, R.id.progress);
        final PhotoView photoView = ButterKnife.findById(view, R.id.photo);

        final JPhotoBean image = images.get(position);

        JLogUtils.i(TAG, "Review photo url:" + image.path);

        // Each page shows a centre-cropped image with a plain colour placeholder until it loads,
        // and both the original and the transformed image are cached on disk.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);



        Glide.with(mActivity).
                load(image.path).listener(new RequestListener<Drawable>() {
            // Returning false in both callbacks lets Glide carry on with its normal handling, so
            // on success the image is put into the PhotoView. The listener's only job is to hide
            // the progress bar.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).apply(options).into(photoView);


        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (null != listener) {
                    listener.OnPhotoTapListener(view, x, y);
                }
            }
        });


        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every existing page is stale, so each
        // notifyDataSetChanged destroys and re-creates all pages instead of keeping the ones whose
        // item only moved.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * Callback for a tap on a photo, which receives the tapped view and the two coordinates
     * reported by PhotoView.
     */
    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);
    }


}
