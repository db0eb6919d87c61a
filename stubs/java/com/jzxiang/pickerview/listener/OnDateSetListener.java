/*
 * Stand-in for the jzxiang TimePickerDialog library (com.jzxiang.pickerview). Own code.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    /** Called when the user confirms; the time picked, in epoch milliseconds (local time). */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
