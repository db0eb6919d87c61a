/*
 * Stand-in for TimePickerDialog of the jzxiang TimePickerDialog library (com.jzxiang.pickerview),
 * which no registry serves. Own code, written from the app's calls: a support DialogFragment
 * built by TimePickerDialog.Builder that shows the platform DatePicker (and, for Type.ALL, a
 * 24-hour TimePicker) in spinner form, and on the confirm button calls
 * OnDateSetListener.onDateSet(dialog, millis) with the time picked, kept within the min/max.
 * Type.YEAR_MONTH hides the day field and answers the first of the month; the dates without time
 * answer midnight. The wheel styling (cyclic, unit texts, wheel colours and text size) has no
 * counterpart on the platform pickers and is kept but not shown.
 */
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private String mCancelString = "Cancel";
    private String mSureString = "OK";
    private String mTitleString = "";
    private long mMinMillseconds;
    private long mMaxMillseconds;
    private long mCurrentMillseconds;
    private int mThemeColor;
    private boolean mHasThemeColor;
    private Type mType = Type.ALL;

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(clamp(mCurrentMillseconds != 0 ? mCurrentMillseconds : System.currentTimeMillis()));

        mDatePicker = new DatePicker(context);
        mDatePicker.setCalendarViewShown(false);
        mDatePicker.setSpinnersShown(true);
        if (mMinMillseconds != 0) {
            mDatePicker.setMinDate(mMinMillseconds);
        }
        if (mMaxMillseconds != 0 && mMaxMillseconds > mMinMillseconds) {
            mDatePicker.setMaxDate(mMaxMillseconds);
        }
        mDatePicker.init(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH), null);
        if (mType == Type.YEAR_MONTH) {
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId != 0 ? mDatePicker.findViewById(dayId) : null;
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        content.addView(mDatePicker);

        if (mType == Type.ALL) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(true);
            if (Build.VERSION.SDK_INT >= 23) {
                mTimePicker.setHour(current.get(Calendar.HOUR_OF_DAY));
                mTimePicker.setMinute(current.get(Calendar.MINUTE));
            } else {
                mTimePicker.setCurrentHour(current.get(Calendar.HOUR_OF_DAY));
                mTimePicker.setCurrentMinute(current.get(Calendar.MINUTE));
            }
            content.addView(mTimePicker);
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(mTitleString)
                .setView(content)
                .setNegativeButton(mCancelString, null)
                .setPositiveButton(mSureString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mCallBack != null) {
                            mCallBack.onDateSet(TimePickerDialog.this, pickedMillis());
                        }
                    }
                })
                .create();
        if (mHasThemeColor) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mThemeColor);
                }
            });
        }
        return dialog;
    }

    /** The time shown on the pickers, in epoch milliseconds, kept within min/max. */
    long pickedMillis() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        int day = mType == Type.YEAR_MONTH ? 1 : mDatePicker.getDayOfMonth();
        picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), day, 0, 0, 0);
        if (mTimePicker != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                picked.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
                picked.set(Calendar.MINUTE, mTimePicker.getMinute());
            } else {
                picked.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
                picked.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
            }
        }
        return clamp(picked.getTimeInMillis());
    }

    private long clamp(long millis) {
        if (mMinMillseconds != 0 && millis < mMinMillseconds) {
            return mMinMillseconds;
        }
        if (mMaxMillseconds != 0 && millis > mMaxMillseconds) {
            return mMaxMillseconds;
        }
        return millis;
    }

    public static class Builder {

        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            mDialog.mCancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mDialog.mSureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            mDialog.mTitleString = text;
            return this;
        }

        /** Unit label of the year wheel; the platform picker has none. */
        public Builder setYearText(String text) {
            return this;
        }

        /** Unit label of the month wheel; the platform picker has none. */
        public Builder setMonthText(String text) {
            return this;
        }

        /** Unit label of the day wheel; the platform picker has none. */
        public Builder setDayText(String text) {
            return this;
        }

        /** Unit label of the hour wheel; the platform picker has none. */
        public Builder setHourText(String text) {
            return this;
        }

        /** Unit label of the minute wheel; the platform picker has none. */
        public Builder setMinuteText(String text) {
            return this;
        }

        /** Whether the wheels wrap around; the platform spinners decide this themselves. */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mDialog.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mDialog.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mDialog.mCurrentMillseconds = millseconds;
            return this;
        }

        /** Colour of the dialog's buttons. */
        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            mDialog.mHasThemeColor = true;
            return this;
        }

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        /** Wheel text colour; the platform spinners keep their own. */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        /** Wheel text colour of the selected item; the platform spinners keep their own. */
        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        /** Wheel text size; the platform spinners keep their own. */
        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
