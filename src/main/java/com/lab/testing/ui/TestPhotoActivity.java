/*
 * Shows the activity_info_view layout and finds its img_head view, which is cast to ImageView and
 * given a click listener.
 */
package com.lab.testing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.lab.testing.R;

public class TestPhotoActivity extends AppCompatActivity {
    private ImageView mIvImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_view);

        // The cast requires img_head in activity_info_view to be an ImageView.
        mIvImage = (ImageView) findViewById(R.id.img_head);

        mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
