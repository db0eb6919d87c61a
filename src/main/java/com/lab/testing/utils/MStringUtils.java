/*
 * String helpers for URLs, input checks, compression and file encoding. Query values are pulled
 * out by plain substring splitting rather than a URL parser, so a key is found anywhere in the
 * text. compress and uncompress are a pair: gzip bytes are carried in a String through ISO-8859-1.
 * getIMEncode relies on fileToByteArray and passes on its null result for unreadable files.
 */
package com.lab.testing.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.collect.Maps;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 描述：字符串处理工具类
 */

public class MStringUtils {

    /**
     * 对比两个字符串是否一样
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean passCheck(String a, String b) {
        // Returns false if either value is null or empty, so two empty strings do not count as a
        // match.
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && a.equals(b);
    }


    public static String getUrlTitle(String url) {
        String title = "";
        // Takes the text after the first "title=" up to the next '&', then URL-decodes it. For
        // example, "p?title=My%20Doc&x=1" gives "My Doc". Because this is a substring match,
        // "subtitle=" also matches. With no match, "" is decoded and returned.
        String[] s1 = url.split("title=");
        if (s1.length >= 2) {
            title = s1[1];
            int index = title.indexOf("&");
            if (index != -1) {
                title = title.substring(0, index);
            }
        }
        return decodeUrl(title);
    }


    public static String getUrlmodelType(String url) {
        String title = "";
        // Works the same way as getUrlTitle, but for the modelType key.
        String[] s1 = url.split("modelType=");
        if (s1.length >= 2) {
            title = s1[1];
            int index = title.indexOf("&");
            if (index != -1) {
                title = title.substring(0, index);
            }
        }
        return decodeUrl(title);
    }

    public static String encodeUrl(String url) {
        String title = null;
        try {
            // Encodes with the GBK charset. If that charset is unsupported, the stack trace is
            // printed and null is returned.
            title = URLEncoder.encode(url, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return title;
    }

    public static String decodeUrl(String url) {
        String title = null;
        try {
            // Decodes as UTF-8, and URLDecoder turns '+' into a space. A malformed %-sequence
            // throws IllegalArgumentException, which is not caught here.
            title = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return title;
    }

    public static boolean checkIsHorizontal(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Returns true only when the first character after the first "isHorizontal=" is "0". For
        // example, "a?isHorizontal=0&b=1" gives true and "isHorizontal=1" gives false.
        if (url.contains("isHorizontal")) {
            String[] tempString = url.split("isHorizontal=");
            if (tempString.length >= 2 && !TextUtils.isEmpty(tempString[1]) && TextUtils.equals("0", tempString[1].substring(0, 1))) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkForGotoApp(String url) {
        // The pattern needs a leading '&', so "?urlfrom=0" as the first parameter does not match.
        // A null url throws.
        return url.contains("&urlfrom=0");
    }

    /**
     * Method checkEmail.
     *
     * @param email String
     * @return boolean
     */
    public static boolean checkEmail(String email) {
        boolean flag = false;
        try {
            String check = "^[A-Za-z0-9\\u4e00-\\u9fa5]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;

        }
        return flag;
    }

    /**
     * Method checkPassword.由6到22位字母和数字组成
     *
     * @param password String
     * @return boolean
     */
    public static boolean checkPassword(String password) {
        boolean flag = false;
        try {
            // Allows 6 to 22 ASCII letters or digits. "abc123" passes, while "abc12" (too short)
            // and "abc_123" (underscore) fail.
            String check = "^[A-Za-z0-9]{6,22}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(password);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public static String replacePort(String str) {
        Pattern pattern = Pattern.compile("(:[0-9]{1,5})");
        Matcher matcher = pattern.matcher(str);
        StringBuffer sbr = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sbr, "");
        }
        matcher.appendTail(sbr);
        return sbr.toString();
    }

    public static String removeCharacter(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Trims the text, then keeps only the first line. "  a\nb " becomes "a". With CRLF
            // line endings, "a\r\nb" keeps the '\r' and gives "a\r".
            return url.trim().split("\n")[0];
        }
        return "";
    }

    public static String getNameFromUrl(String url) {
        String[] tempStrings = url.split("/");
        if (tempStrings.length >= 1) {
            String tempString = tempStrings[tempStrings.length - 1];
            if (!TextUtils.isEmpty(tempString)) {
                return tempString;
            }
        }
        return "";
    }

    public static String replaceLF(String str1) {
        // Removes only LF characters. Any CR characters remain in the result.
        if (str1.contains("\n")) {
            String a = str1.replaceAll("\n", "");
            return a;

        } else {
            return str1;
        }
    }

    public static String createThumbOSSUrl(String photoUrl, int width, int height) {
        JLogUtils.e("photoUrl = ", Environment.getExternalStorageDirectory().toString());
        if (TextUtils.isEmpty(photoUrl)) {
            return "";
        }
        if (!photoUrl.contains("?x-oss-process=image") && photoUrl.contains("http://")) {
            StringBuilder sb = new StringBuilder(photoUrl);
            sb.append("?x-oss-process=image/resize,m_lfit");
            if (height > 0) {
                sb.append(",h_");
                sb.append(height);
                if (width > 0) {
                    sb.append(",w_");
                    sb.append(width);
                    JLogUtils.i("OSSTHUMB", "缩略图地址 = " + sb);
                    return sb.toString();
                }
                return photoUrl;
            }

            return photoUrl;
        } else {
            return photoUrl;
        }
    }

    public static String getUrlParams(String url, String key) {
        String returnValue = "";
        // Returns "" when there is no '?' or when '?' is the first character. If the key is absent
        // from the query, the map returns null. For duplicate keys, the later value wins.
        int index = url.indexOf("?");
        if (index > 0) {
            String substring = url.substring(index + 1);
            String[] split = substring.split("&");
            HashMap<String, String> stringStringHashMap = Maps.newHashMap();
            for (String s : split) {
                // A pair with no value, such as "flag" or "a=", splits to a single element, so
                // split1[1] throws ArrayIndexOutOfBoundsException. A value that contains '=' is
                // cut at its first '='.
                String[] split1 = s.split("=");
                stringStringHashMap.put(split1[0], split1[1]);
            }

            returnValue = stringStringHashMap.get(key);
        }

        return returnValue;
    }

    public static boolean hasEquals(CharSequence a, CharSequence b) {
        // Equal references, including two nulls, count as equal. A null compared with blank text
        // also counts as equal, so (null, "  ") gives true, while (null, "x") falls through to
        // false.
        if (a == b)
            return true;

        if (a == null && b.toString().trim().length() == 0)
            return true;

        if (b == null && a.toString().trim().length() == 0)
            return true;

        return TextUtils.equals(a, b);
    }

    public static String spliteByUrl(String url) {
        // Same extraction as getUrlTitle, but for bsResourseID, and the value is not URL-decoded.
        String[] s = url.split("bsResourseID=");

        if (s.length >= 2) {
            if (s[1].contains("&")) {
                int index = s[1].indexOf("&");
                return s[1].substring(0, index);
            } else {
                return s[1];
            }

        }
        return "";
    }

    /**
     * GZIP 压缩字符串，结果按 ISO-8859-1 转成字符串
     *
     * @param str
     * @return
     */
    public static String compress(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // getBytes uses the platform default charset, which matches uncompress's
            // out.toString(). ISO-8859-1 maps each byte to exactly one char, so the gzip bytes
            // survive the trip through a String.
            gzip.write(str.getBytes());
            gzip.close();
            return out.toString("ISO-8859-1");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;

    }

    /**
     * 解压 compress 生成的字符串
     *
     * @param str
     * @return
     */
    public static String uncompress(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Converting back through ISO-8859-1 restores the exact gzip bytes. Input that is not
            // gzip makes GZIPInputStream throw an IOException, so the input string is returned
            // unchanged.
            ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 描述：文件内容 Base64 编码，并去掉换行
     */
    public static String getIMEncode(File f) {
        // Base64.DEFAULT inserts line breaks, and all of them are stripped so the result is one
        // line. A file that cannot be read gives null, as fileToByteArray does.
        byte[] bytes = fileToByteArray(f);
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT).replace("\r\n", "").replace("\r", "").replace("\n", "");
    }

    public static byte[] fileToByteArray(File f) {
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;

        try {
            // Reads the whole file into memory in 1 KB chunks. A missing or unreadable file is
            // caught as an IOException and gives null.
            bis = new BufferedInputStream(new FileInputStream(f));
            baos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int len = 0;

            while ((len = bis.read(b)) != -1) {
                baos.write(b, 0, len);
            }
            bis.close();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static final int ATTCH_TYPE_MSG = 0;
    public static final int ATTCH_TYPE_FEEDBACK = 1;

}
