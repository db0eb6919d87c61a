/*
 * Validates phone, landline, email and web-address input. Each check is a precompiled pattern
 * anchored at both ends, so the whole text must match. The shared matches helper rejects null or
 * empty text before any pattern runs.
 */
package com.lab.testing.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验：手机号、座机号、邮箱、网址。空串和 null 都不通过。
 */
public class RexUtisl {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 座机号：可带 3-4 位区号（可用 "-" 隔开），7-8 位号码，可带 "-" 分机号
     */
    private static final Pattern CONTACT = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 网址：协议可省略（http/https），域名至少两段，可带端口、路径和参数
     */
    private static final Pattern URL = Pattern.compile("^((https?)://)?([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}(:\\d{1,5})?(/[^\\s]*)?$");

    public static boolean checkMobile(String mobile) {
        return matches(MOBILE, mobile);
    }

    /**
     * For example "0755-1234567" matches as area code, dash and seven digits, and "12345678-123"
     * matches as eight digits plus an extension.
     */
    public static boolean checkConteact(String contact) {
        return matches(CONTACT, contact);
    }

    public static boolean checkEmail(String email) {
        return matches(EMAIL, email);
    }

    public static boolean checkURL(String url) {
        return matches(URL, url);
    }

    private static boolean matches(Pattern pattern, String text) {
        return !TextUtils.isEmpty(text) && pattern.matcher(text).matches();
    }
}
