/*
 * Lets the user pick an account type before registration. Tapping click_pu opens RegisterActivity
 * with accountType "1", and click_co opens it with "2". RegisterActivity forwards that value to
 * the code step. The header's back arrow only finishes this screen.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity;

public class RegisterTypeActivity extends JBaseHeaderActivity {
    @Override
    protected int requestLayout() {
        return R.layout.activity_register_type;
    }
 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        // The title string is set but its view is hidden here, whereas RegisterActivity shows it.
        getTxtTitle().setVisibility(View.GONE);
        setTitle(getString(R.string.register_type));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @OnClick(R.id.click_pu)
     void test(){
         // This screen is not finished after the launch, so Back from RegisterActivity returns to
         // the choice.
         Intent intent = new Intent(RegisterTypeActivity.this, RegisterActivity.class);
         intent.putExtra("accountType","1");
         startActivity(intent);
     }

   @OnClick (R.id. click_co)
    void fcms(){
        Intent intent = new Intent(RegisterTypeActivity.this, RegisterActivity.class);
        intent.putExtra("accountType","2");
        startActivity(intent);
    }

}
