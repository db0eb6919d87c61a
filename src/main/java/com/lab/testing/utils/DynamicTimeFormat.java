/*
 * Formats a date as "yyyy年 M月d日 HH:mm" and then shortens it by distance from the current time.
 * Today shows only a period name and time, one or two days back add 昨天 or 前天, and three to six
 * days back in the same week show a weekday. Other dates keep month and day, plus the year when
 * the year differs. The text is then wrapped in mFormat.
 */
package com.lab.testing.utils;

import android.support.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Description 日期转换工具类:按与当前日期的远近显示
 * <p>
 * yyyy年M月d日 HH:mm => "(中午|凌晨|早上|下午|晚上) HH:mm|昨天 ...|前天 ...|周? ...|M月d日 ...|yyyy年M月d日 ..."
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    public static Locale locale = Locale.CHINA;

    public static String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Index 0 is used only for hour 12. Other hours use hour / 6 + 1, so 0-5 give 凌晨, 6-11 早上,
     * 13-17 下午 and 18-23 晚上.
     */
    public static String[] moments = new String[]{"中午", "凌晨", "早上", "下午", "晚上"};

    public static String YEAR = "年";
    public static String MONTH = "月";
    public static String DAY = "日";

    public static String GXY = "更新于";

    /**
     * Applied last through String.format; it needs one %s to receive the shortened text.
     */
    private String mFormat = "%s";

    public DynamicTimeFormat(String first, String second, String third) {
        super(String.format(locale, "%s %s %s", first, second, third), locale);
    }

    /**
     * 定义日期格式 yyyy年M月d日 HH:mm（年月日的文字加引号：英文的 Year/Month/Day 不是日期格式字母）
     */
    public DynamicTimeFormat() {
        // Four arguments select the four-parameter constructor, so "%s" becomes mFormat and the
        // pattern is "yyyy'年' M'月'd'日' HH:mm".
        this("%s", "yyyy'" + YEAR + "'", "M'" + MONTH + "'d'" + DAY + "'", "HH:mm");
    }

    public DynamicTimeFormat(String format) {
        this();
        mFormat = format;
    }

    public DynamicTimeFormat(String format, String first, String second, String third) {
        this(first, second, third);
        mFormat = format;
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer buffer, @NonNull FieldPosition field) {
        StringBuffer tmp = super.format(date, buffer, field);
        // super.format has just set this.calendar to the date being formatted, so "now" holds that
        // date and "target" holds the current time.
        Calendar now = this.calendar;
        Calendar target = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);

        // The formatted text must split on spaces into year, month-day and time at indexes 0 to 2.
        String[] times = tmp.toString().split(" ");

        String ymd = times[1];

        // 12 点为中午,其余按每 6 小时一段取时段名
        String ymdhm = (hour == 12 ? moments[0] : moments[hour / 6 + 1]) + " " + times[2];

        ymd += " " + ymdhm;

        // Year and month are joined with no space, giving "yyyy年M月d日 下午 HH:mm".
        String ymdhms = times[0] + ymd;

        tmp.delete(0, tmp.length());
        while (true) {
            if (!(target.get(Calendar.YEAR) == now.get(Calendar.YEAR))) {
                tmp.append(ymdhms);
                break;
            }
            if (!(target.get(Calendar.MONTH) == now.get(Calendar.MONTH))) {
                tmp.append(ymd);
                break;
            }
            // Current day minus the date's day, within the same month. Cases 3 to 6 show the
            // weekday only when both days fall in the same week of the month and the date is not a
            // Sunday. Negative values from future dates and all other values end in month and day.
            switch ((target.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH))) {
                case 0:
                    tmp.append(ymdhm);
                    break;
                case 1:
                    tmp.append("昨天 ").append(ymdhm);
                    break;
                case 2:
                    tmp.append("前天 ").append(ymdhm);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    if (!(target.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH))) {
                        tmp.append(ymd);
                        break;
                    }
                    if (now.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                        tmp.append(weeks[now.get(Calendar.DAY_OF_WEEK) - 1]).append(' ').append(ymdhm);
                        break;
                    }
                default:
                    tmp.append(ymd);
                    break;
            }
            break;
        }

        // The wrapped text is appended after the current content, and then the old part is
        // deleted, so the buffer holds only mFormat's output.
        int pos = tmp.length();
        tmp.append(String.format(locale, mFormat, tmp.toString()));
        tmp.delete(0, pos);
        return tmp;
    }
}
