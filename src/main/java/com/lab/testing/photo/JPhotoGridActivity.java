/*
 * Shows device images in a grid and returns the pick to the caller as a Parcelable list under
 * extra_result_items. On creation it resets the shared JPhotoPicker, registers for selection
 * changes and starts JPhotoDataLoader, and the loaded list then fills the adapter. A single-mode
 * tap or a camera capture clears the selection and selects one image. It then either opens
 * JPhotoCropActivity with request 103 or finishes at once. In multi mode the OK button finishes
 * with whatever the picker holds. Selection state lives in the singleton, so the listener must be
 * removed in onDestroy.
 */
package com.lab.testing.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity;

import java.util.ArrayList;
import java.util.List;

public class JPhotoGridActivity extends JBaseHeaderActivity implements JPhotoDataLoader.OnImagesLoadedListener, JPhotoGridAdapter.OnImageItemClickListener,
        JPhotoPicker.OnImageSelectedListener, View.OnClickListener {

    @BindView(R.id.gridview)
    GridView mGridView;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    private JPhotoGridAdapter mJPhotoGridAdapter;
    private JPhotoPicker imagePicker;
    public String fromWhere ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromWhere = getIntent().getStringExtra("user_info");
        imagePicker = JPhotoPicker.getInstance();
        // The reset runs before listener registration and before loading starts, so this screen
        // begins from the picker's cleared state.
        imagePicker.clear();
        imagePicker.addOnImageSelectedListener(this);
        if (imagePicker.isMultiMode()) {
            mBtnOk.setVisibility(View.VISIBLE);
        } else {
            mBtnOk.setVisibility(View.GONE);
        }

        // The adapter starts with no data; onImagesLoaded supplies the list once the query
        // finishes.
        mJPhotoGridAdapter = new JPhotoGridAdapter(this, null);
        // Called once with a placeholder item so the OK button gets its initial text and enabled
        // state before any selection happens.
        onImageSelected(0, null, false);
        // The loader registers itself with this activity's LoaderManager in its constructor, so no
        // reference needs to be kept.
        new JPhotoDataLoader(this, this);
    }

    @Override
    protected void onDestroy() {
        // The picker singleton outlives this activity; unregistering stops it from calling back
        // into a destroyed activity.
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    /**
     * Reached through btn_ok, which is shown only in multi mode; the result is the picker's
     * current selection as Parcelable beans.
     */
    @OnClick(R.id.btn_ok)
    void photoPicked() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_result_items", imagePicker.getSelectedImages());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 加载完手机中的图片之后返回的结果
     */
    @Override
    public void onImagesLoaded(List<JPhotoBean> images) {
        mJPhotoGridAdapter.refreshData(images);
        mJPhotoGridAdapter.setOnImageItemClickListener(this);
        mGridView.setAdapter(mJPhotoGridAdapter);
        // Glide loading pauses while a finger drags the grid and resumes when scrolling stops; a
        // fling changes nothing, so loads stay paused until the grid is idle.
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    Glide.with(JPhotoGridActivity.this).pauseRequests();
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    Glide.with(JPhotoGridActivity.this).resumeRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 点击图片网格中的条目回调
     */
    @Override
    public void onImageItemClick(View view, JPhotoBean imageItem, int position) {
        //根据是否有相机按钮确定位置
        position = imagePicker.isShowCamera() ? position - 1 : position;

        // For example, with the camera cell shown first, a tap on grid cell 3 becomes image
        // position 2. Only single mode is handled, so in multi mode a tap does nothing in this
        // method.
        if (!imagePicker.isMultiMode()) {        //单选模式
            imagePicker.clearSelectedImages();   //因为是单选，所以清理上次选中的图片
            imagePicker.addSelectedImageItem(position, imageItem, true);    //选中当前图片
            //是否需要裁剪
            if (imagePicker.isCrop()) {
                Intent intent = new Intent(this, JPhotoCropActivity.class);
                // The crop result comes back through the non-cancelled branch of onActivityResult,
                // which forwards extra_result_items.
                startActivityForResult(intent, 103);
            } else {
                //不需要裁剪，直接返回数据
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Called after every selection change and once from onCreate. With 2 of 9 selected, the button
     * shows select_complete formatted with 2 and 9 and is enabled. With none selected, it shows
     * complete and is disabled. The grid is then redrawn so its cells reflect the selection.
     */
    @Override
    public void onImageSelected(int position, JPhotoBean item, boolean isAdd) {
        if (imagePicker.getSelectImageCount() > 0) {
            mBtnOk.setText(getString(R.string.select_complete, imagePicker.getSelectImageCount(), imagePicker.getSelectLimit()));
            mBtnOk.setEnabled(true);

        } else {
            mBtnOk.setText(getString(R.string.complete));
            mBtnOk.setEnabled(false);
        }
        mJPhotoGridAdapter.notifyDataSetChanged();
    }

    /**
     * Request 102 is a camera capture. Its path comes from the picker's take-image file rather
     * than the Intent, so it is handled the same way whether or not data is returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK && requestCode == 102) {
                //通知图库新增了图片
                JPhotoPicker.galleryAddPic(this, imagePicker.getTakeImageFile());

                // The bean built for the capture carries only the file path; every other field
                // keeps its default.
                JPhotoBean imageItem = new JPhotoBean();
                imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();

                // Index 0 is used because the capture becomes the only selected item.
                imagePicker.clearSelectedImages();   //清理上次选中的图片
                imagePicker.addSelectedImageItem(0, imageItem, true);    //选中当前图片
                //是否裁剪
                if (imagePicker.isCrop()) {
                    Intent intent = new Intent(this, JPhotoCropActivity.class);
                    startActivityForResult(intent, 103);
                } else {
                    //不需要裁剪，直接返回数据
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("extra_result_items", imagePicker.getSelectedImages());
                    setResult(RESULT_OK, intent);
                    finish();
                }

            } else if (resultCode != RESULT_CANCELED) {
                // Any other non-cancelled result carrying an extra_result_items list, such as from
                // the crop screen, is passed through unchanged as this activity's result.
                ArrayList<JPhotoBean> images = data.getParcelableArrayListExtra("extra_result_items");
                if (images != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        } else {
            // Without data, only a camera capture is acted on; any other result leaves the grid
            // open.
            if (resultCode == RESULT_OK && requestCode == 102) {
                //通知图库新增了图片
                JPhotoPicker.galleryAddPic(this, imagePicker.getTakeImageFile());

                JPhotoBean imageItem = new JPhotoBean();
                imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();

                imagePicker.clearSelectedImages();   //清理上次选中的图片
                imagePicker.addSelectedImageItem(0, imageItem, true);    //选中当前图片
                //是否裁剪
                if (imagePicker.isCrop()) {
                    Intent intent = new Intent(this, JPhotoCropActivity.class);
                    startActivityForResult(intent, 103);
                } else {
                    //不需要裁剪，直接返回数据
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("extra_result_items", imagePicker.getSelectedImages());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * Layout resource supplied to JBaseHeaderActivity for this screen.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_image_grid;
    }

    /**
     * Asks the header base class to show its navigation icon.
     */
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }
}
