/*
 * Queries the device's external MediaStore images through a support CursorLoader and turns each
 * row into a JPhotoBean. Constructing the object registers it with the activity's LoaderManager.
 * The manager then calls onCreateLoader and, once the query completes, onLoadFinished on the main
 * thread. Results are handed on in a fixed order: first into the JPhotoPicker singleton, then to
 * the listener passed in.
 */
package com.lab.testing.photo;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.google.common.collect.Lists;

import java.util.List;

public class JPhotoDataLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Column order matters because the query and the row reader refer to columns by index: 1 is
     * the file path, 6 the add time and 7 the row id.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    private FragmentActivity activity;
    private OnImagesLoadedListener loadedListener;

    /**
     * There is one loader per activity; initLoader reuses an existing loader with this id, for
     * example across a configuration change, instead of querying again.
     */
    private final static int LOADER_ID = 1;

    public JPhotoDataLoader(FragmentActivity activity, OnImagesLoadedListener loadedListener) {
        this.activity = activity;
        this.loadedListener = loadedListener;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    /**
     * The filter applies to the DATA path column and the ordering to DATE_ADDED, both picked by
     * index; id and args are ignored because only one loader is created.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // 排除 gif，按添加时间倒序
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_PROJECTION[1] + " not like '%.gif'", null, IMAGE_PROJECTION[6] + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<JPhotoBean> images = Lists.newArrayList();
        // A null cursor, or one with no rows, skips the loop, so an empty list is still stored and
        // delivered.
        if (data != null && data.moveToFirst()) {
            do {
                // getColumnIndexOrThrow raises IllegalArgumentException if a projected column is
                // missing from the cursor.
                String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                long size = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                int width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                int height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                String minmeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                long addTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));
                int id = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[7]));

                JPhotoBean jPhotoBean = new JPhotoBean();
                // The MediaStore row id is stored as text in the bean.
                jPhotoBean.id = String.valueOf(id);
                jPhotoBean.name = name;
                jPhotoBean.path = path;
                jPhotoBean.size = size;
                jPhotoBean.width = width;
                jPhotoBean.height = height;
                jPhotoBean.mimeType = minmeType;
                // MediaStore reports DATE_ADDED in seconds since the epoch, so addTime here is in
                // seconds, not milliseconds.
                jPhotoBean.addTime = addTime;
                jPhotoBean.sourceType = 0;
                images.add(jPhotoBean);
            } while (data.moveToNext());

        }

        // The singleton receives the list before the listener runs, so listener code can already
        // read it back from JPhotoPicker.
        JPhotoPicker.getInstance().setImages(images);
        loadedListener.onImagesLoaded(images);
    }

    /**
     * Nothing to release, because the beans were copied out of the cursor and hold no reference to
     * it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Implemented by JPhotoGridActivity, which binds the delivered list to its grid.
     */
    public interface OnImagesLoadedListener {

        void onImagesLoaded(List<JPhotoBean> imageFolders);
    }


}
