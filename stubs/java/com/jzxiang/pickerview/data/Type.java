/*
 * Stand-in for the jzxiang TimePickerDialog library (com.jzxiang.pickerview), which no registry
 * serves. Own code: which fields the picker offers.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year, month and day. */
    YEAR_MONTH_DAY,
    /** Year and month. */
    YEAR_MONTH
}
