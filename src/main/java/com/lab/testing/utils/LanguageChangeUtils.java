/*
 * Keeps the app's current locale in a static field and rewrites the static text fields of the
 * smart-refresh ClassicsHeader and ClassicsFooter and of DynamicTimeFormat, so pull-to-refresh
 * controls and time labels read in English or Simplified Chinese. refreshStaticLanguage picks zh()
 * or en() from the given locale. Each of those first stores the locale and then overwrites the
 * same set of fields. Because both methods write the same fields, switching from one to the other
 * leaves no label behind in the previous language.
 */
package com.lab.testing.utils;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Locale;

/*
 * 多语言切换工具类
 */
public class LanguageChangeUtils
{

    /**
     * Defaults to Simplified Chinese until setLocale, en() or zh() replaces it. This only records
     * the value and does not change any labels by itself.
     */
    public static Locale locale = Locale.SIMPLIFIED_CHINESE;
    /**
     * Set to empty by en() and to a Chinese label by zh(). It starts empty, so it stays empty
     * until zh() runs, even though the default locale is Chinese.
     */
    public static String GXY = "";

    public static Locale getLocale()
    {
        return locale;
    }

    public static void setLocale(Locale locale)
    {
        LanguageChangeUtils.locale = locale;
    }

    /**
     * 刷新静态变量语言，主要切换控件的语言
     *
     * @param locale 目标语言
     */
    public static void refreshStaticLanguage(Locale locale)
    {
        // Matching uses equals, so only exact locales count. Locale.ENGLISH has no country, so
        // en_US matches neither branch. Any unmatched locale leaves the stored locale and all
        // labels unchanged, and a null locale throws here.
        if (locale.equals(Locale.SIMPLIFIED_CHINESE))
        {
            zh();
        }
        if (locale.equals(Locale.ENGLISH))
        {
            en();
        }
    }

    /**
     * 英文
     */
    public static void en()
    {
        setLocale(Locale.ENGLISH);
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "Loading...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "Loading";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "Release to refresh";
        ClassicsHeader.REFRESH_HEADER_FINISH = "Refresh done";
        ClassicsHeader.REFRESH_HEADER_FAILED = "Refresh failed";
        // This value is a date pattern with the time fields in it. The English version has no
        // leading text, while the Chinese version puts a prefix before the same pattern.
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_PULLUP = "Pull up to more";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "Release to loading";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "Loading...";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "Loading...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "Loading done";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "Loading fail";
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "All loading done";
        // Index 0 is Sunday. The moments array has five entries in a fixed order, so the zh()
        // arrays must keep the same length and order for lookups to stay in step.
        DynamicTimeFormat.weeks = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        DynamicTimeFormat.moments = new String[]{"Noon", "Dawn", "Morning", "Afternoon", "Night"};
        DynamicTimeFormat.YEAR = "Year";
        DynamicTimeFormat.MONTH = "Month";
        DynamicTimeFormat.DAY = "Day";
        GXY = "";
    }


    /**
     * 简体中文
     */
    public static void zh()
    {
        setLocale(Locale.SIMPLIFIED_CHINESE);
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
        ClassicsFooter.REFRESH_FOOTER_PULLUP = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "全部加载完成";
        DynamicTimeFormat.weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        DynamicTimeFormat.moments = new String[]{"中午", "凌晨", "早上", "下午", "晚上"};
        DynamicTimeFormat.YEAR = "年";
        DynamicTimeFormat.MONTH = "月";
        DynamicTimeFormat.DAY = "日";
        GXY = "更新于";

    }


}
