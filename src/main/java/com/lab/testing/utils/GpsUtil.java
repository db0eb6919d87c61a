/*
 * Checks whether the GPS location provider is on. If it is not, a confirm dialog asks the user to
 * open the system location settings, and that screen is started for a result with request code
 * 1000. The onActivityResult overloads react only to that code, so the code used in initGPS and
 * the one checked there must stay equal.
 */
package com.lab.testing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.fragment.HomePageFragment;
import com.lab.testing.ui.InspectApplyTwoActivity;

/**
 * GPS 开关检查工具
 */

public class GpsUtil {

    /**
     * check gps is open
     */
    public static boolean checkGPSIsOpen(Context context) {
        // Asks only about GPS_PROVIDER, so other location providers being on still gives false.
        android.location.LocationManager locationManager = (android.location.LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * init gps and set onActivityResult() in fragment
     * {@link #onActivityResult(Fragment, int, int, Intent)}
     */
    public static void initGPS(final Fragment fragment) {
        RadioDialog.getInstance().showConfirmDialog(fragment.getContext(), fragment.getResources().getString(R.string.gps_no_open_hint));
        // The listener is set after the dialog is shown, on the object getInstance returns. The
        // settings screen opens only when the user confirms.
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (fragment instanceof Fragment) {
                    fragment.startActivityForResult(i, 1000);
                }
            }
        });
    }

    /**
     * init gps and set onActivityResult() in activity
     * {@link #onActivityResult(Activity, int, int, Intent)}
     */
    public static void initGPS(final Activity context) {
        RadioDialog.getInstance().showConfirmDialog(context, context.getResources().getString(R.string.gps_no_open_hint));
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Only InspectApplyTwoActivity launches the settings screen; for any other
                // activity, confirming the dialog does nothing.
                if (context instanceof InspectApplyTwoActivity) {
                    ((InspectApplyTwoActivity) context).startActivityForResult(i, 1000);
                }
            }
        });
    }

    /**
     * handle return from the location settings
     */
    public static void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read. On request code 1000 only a HomePageFragment has
        // toast() called, and other fragments are left alone.
        if (requestCode == 1000) {
            if (fragment instanceof HomePageFragment)
                ((HomePageFragment) fragment).toast();
        }
    }


    /**
     * handle return from the location settings
     */
    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (context instanceof InspectApplyTwoActivity) {
            }
        }
    }

}
