package com.lab.testing.utils.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Navigation through the four levels of the test-items tree (TestItemsAndDemandActivity, then the
 * Second, Third and Fourth activities).
 */
public class TestItemsAndDemandUtils {

    /**
     * Extra keys read by the level screens. ISREADKEY has the same value as the ISREADKEY field
     * each level screen declares for itself.
     */
    public static final String ISREADKEY = "isReadkey";
    public static final String ITEM_LEVEL_KEY = "itemLevel";
    public static final String ITEM_PAR_ID = "itemParId";

    /**
     * Opens the next level with the items whose parent is itemParId. level is the level being
     * opened ("1" to "3"). isGo is true while the next screen only browses further down (read
     * mode); the last level gets false, so its items can be ticked.
     */
    public static void goIntent(Context context, Class<?> toActivity, String level, String itemParId, boolean isGo) {
        Intent intent = new Intent(context, toActivity);
        intent.putExtra(ITEM_LEVEL_KEY, level);
        intent.putExtra(ITEM_PAR_ID, itemParId);
        intent.putExtra(ISREADKEY, isGo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
