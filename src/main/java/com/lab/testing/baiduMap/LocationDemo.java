/*
 * Lets the person type an inspection address, attaches coordinates to it and hands both back to
 * the caller. onCreate reads the coordinates passed in and either shows them or calls locate.
 * locate builds one LocationClient on first use, registers this activity as its listener and asks
 * for a fix. onReceiveLocation keeps only the first fix after each locate and shows it through
 * showCoord on the UI thread. confirm returns the typed address with whatever coordinates are held
 * at that moment. onDestroy stops the client if one was made.
 */
package com.lab.testing.baiduMap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JToastUtils;

import java.util.Locale;

/**
 * Inspection-address picker, started for result 666 by InspectApplyTwoActivity and
 * ShipmentDetailsActivity with the coordinates they hold ("latitude", "longitude", 0 before the
 * first pick).
 * <p>
 * The person types the address; the coordinates are the ones passed in, or the device's current
 * Baidu location (bd09ll) when none were passed or "locate" is tapped. Confirm returns String
 * "address" and double "latitude", "longitude", as both callers read them.
 */
public class LocationDemo extends JBaseHeaderActivity implements BDLocationListener {

    private EditText edit_location_address;
    private TextView txt_location_coord;

    /**
     * Created by the first locate and kept for later taps, so the listener is registered only
     * once; null while locate has never run.
     */
    private LocationClient mLocationClient;
    private double latitude;
    private double longitude;
    /**
     * Guards onReceiveLocation: it is false from each locate until the first fix that follows it.
     */
    private boolean located;

    @Override
    protected int requestLayout() {
        return R.layout.activity_location_picker;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.location_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_location_address = ButterKnife.findById(this, R.id.edit_location_address);
        txt_location_coord = ButterKnife.findById(this, R.id.txt_location_coord);
        ButterKnife.findById(this, R.id.txt_location_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        ButterKnife.findById(this, R.id.btn_location_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // Both extras default to 0, and only both being exactly 0 counts as no point: (0, 116.4)
        // is shown as passed, while (0, 0) starts a fresh location.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        if (latitude == 0 && longitude == 0) {
            locate();
        } else {
            showCoord();
        }
    }

    private void locate() {
        txt_location_coord.setText(getString(R.string.location_locating));
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
        }
        // Cleared before each request, so a repeated tap on locate accepts a new fix instead of
        // being blocked by the previous one.
        located = false;
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only the first fix after each request is kept; later ones would move the point while
        // the person is typing.
        if (bdLocation == null || located || isFinishing()) {
            return;
        }
        located = true;
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        // The callback is not relied on to run on the UI thread, so the TextView update is posted
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCoord();
            }
        });
    }

    private void showCoord() {
        // Locale.US keeps the decimal separator a dot in any device language; 31.2304 is shown as
        // "31.230400", with six decimals.
        txt_location_coord.setText(getString(R.string.location_coord,
                String.format(Locale.US, "%.6f", latitude), String.format(Locale.US, "%.6f", longitude)));
    }

    private void confirm() {
        String address = edit_location_address.getText().toString().trim();
        // The text is trimmed first, so an entry of only spaces counts as empty, and the screen
        // stays open with a hint.
        if (TextUtils.isEmpty(address)) {
            JToastUtils.show(getString(R.string.enter_address));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", address);
        // The values are sent whatever state they are in: with nothing passed in and no fix
        // received yet, both are 0.
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Stops location updates for this finishing screen. This is skipped when coordinates
            // were passed in and locate was never tapped.
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
