/*
 * Stand-in for NewbieGuide (com.app.hubert.library), which no registry serves. Own code, written
 * from the app's one call (HomePageFragment, behind a branch that is never taken): a guide layout
 * laid over the whole screen once per label, removed on a tap.
 */
package com.app.hubert.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NewbieGuide {

    private static final String PREFS = "newbie_guide";

    private NewbieGuide() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public static final class Builder {
        private final Activity mActivity;
        private String mLabel = "";
        private boolean mFullScreen;
        private int mLayoutRes;

        Builder(Activity activity) {
            mActivity = activity;
        }

        /** Name under which "already shown" is remembered. */
        public Builder setLabel(String label) {
            mLabel = label;
            return this;
        }

        /** Over the whole window (status bar included) instead of the content area. */
        public Builder fullScreen(boolean fullScreen) {
            mFullScreen = fullScreen;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public void show() {
            if (mActivity == null || mLayoutRes == 0) {
                return;
            }
            final SharedPreferences prefs = mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(mLabel, false)) {
                return;
            }
            final ViewGroup parent = mFullScreen
                    ? (ViewGroup) mActivity.getWindow().getDecorView()
                    : (ViewGroup) mActivity.findViewById(android.R.id.content);
            final View guide = LayoutInflater.from(mActivity).inflate(mLayoutRes, parent, false);
            guide.setClickable(true);
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(guide);
                }
            });
            parent.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            prefs.edit().putBoolean(mLabel, true).apply();
        }
    }
}
