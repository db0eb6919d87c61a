/*
 * Callback that receives a clicked view together with its ContactMessage.
 */
package com.lab.testing.message;

import android.view.View;

public interface IContactCardClickListener {
    void onContactCardClick(View view, ContactMessage message);
}
