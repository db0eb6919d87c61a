package com.lab.testing.utils.switchs;

import android.content.Context;
import android.text.TextUtils;

import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.LanguageChangeUtils;

import java.util.Locale;

/**
 * 语言切换（中文 / 英文）
 */
public class Utils {

    /**
     * 记录App语言的key，各页面用 SPUtils 读取它
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    /**
     * The saved app language ("zh" or "en") when one has been saved, otherwise the language of the
     * context's current configuration.
     */
    public static String getAppLanguage(Context context) {
        String language = (String) SPUtils.get(context, KEY_APP_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        return language;
    }

    /**
     * Saves the chosen language: its code under KEY_APP_LANGUAGE (read by the screens), "EN" or
     * "CN" under JDBUtils.getlanguageType() (sent to the server in the languageType header), and
     * the texts of the pull-to-refresh widgets.
     */
    public static void saveLanguageSetting(Context context, Locale locale) {
        String language = locale.getLanguage();
        SPUtils.put(context, KEY_APP_LANGUAGE, language);
        JDBUtils.save(JDBUtils.getlanguageType(), Locale.ENGLISH.getLanguage().equals(language) ? "EN" : "CN");
        LanguageChangeUtils.refreshStaticLanguage(locale);
    }
}
