/*
 * Shows a single image, whose path comes from the "urlSeal" extra, in a full-screen pager. The
 * photo list always holds one entry, and tapping the photo closes the screen. The activity
 * registers itself as the page listener in onCreate and removes itself in onDestroy; its page
 * callbacks are empty.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.lab.testing.R;
import com.lab.testing.adapter.JPhotoPageAdapter;
import com.lab.testing.photo.JPhotoBean;
import com.lab.testing.view.JViewPagerFixed;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * 相册详情
 */

public class PhotoDetailActivity extends RxAppCompatActivity implements
        ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    JViewPagerFixed viewPager;
    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.img_save)
    ImageView img_save;
    /**
     * Always holds exactly the one bean built in onCreate.
     */
    private ArrayList<JPhotoBean> photos;
    private String urlSeal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);
        photos = Lists.newArrayList();
        urlSeal = getIntent().getStringExtra("urlSeal");
        JPhotoBean bean = new JPhotoBean();
        // The path is whatever the "urlSeal" extra holds, and it is null when the extra is
        // missing. The name is left empty.
        bean.path = urlSeal;
        bean.name = "";
        photos.add(bean);
        // ViewPager clamps setCurrentItem to the adapter's range, so with one page any index (for
        // example 3) ends on page 0.
        int index = getIntent().getIntExtra("index", 0);
        // Looks up the same view id that ButterKnife.bind already assigned just above.
        viewPager = ButterKnife.findById(this, R.id.viewpager);
        viewPager.addOnPageChangeListener(this);
        JPhotoPageAdapter adapter = new JPhotoPageAdapter(this, photos);
        // Tapping the photo closes the screen, whatever the tap coordinates.
        adapter.setPhotoViewClickListener(new JPhotoPageAdapter.PhotoViewClickListener() {

            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index, false);
        viewPager.setSlide(false);
    }


    @Override
    protected void onDestroy() {
        // Removes the page listener registered in onCreate before the activity goes away.
        viewPager.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
