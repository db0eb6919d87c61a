/*
 * Records a button press as a local database row holding the current user's ID, the button code
 * and a formatted timestamp. The timestamp comes from the application's own clock, not the device
 * clock.
 */
package com.lab.testing.photo;

import com.lab.testing.App;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.RoleUtils;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveOperationLogUtils {

    public static void addOperationLogData(String BtnCodeEncode) {
        SaveOperationLogBean.LogDatasBean logDatasBean = new SaveOperationLogBean.LogDatasBean();
        logDatasBean.setUserID(RoleUtils.getUserId());
        logDatasBean.setBtnCode(BtnCodeEncode);
        logDatasBean.setLogDate(getCurrentStringTime());
        // The row is written through the shared LiteOrm instance with ConflictAlgorithm.Abort, so
        // a conflicting row makes the insert abort.
        App.getSql().insert(logDatasBean, ConflictAlgorithm.Abort);
    }

    /**
     * Returns time as text like 2020-01-05 14:03:09, with 24-hour hours and zero-padded fields,
     * and logs it before returning.
     */
    public static String getCurrentStringTime() {
        //设置时间格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JLogUtils.d("YTimeUtils Current Time:", df.format(getCurrentTime()));
        return df.format(getCurrentTime());
    }

    private static Date getCurrentTime() {
        // Reads milliseconds from App.getCurrentTimeMillis rather than System.currentTimeMillis,
        // so logged times follow whatever clock the app keeps.
        return new Date(App.getApp().getCurrentTimeMillis());
    }
}
