/*
 * Reads and writes app settings in the private "jsp" preferences file. The one exception is the
 * language value, which goes to the default preferences of the given Context. The simple setters
 * use apply, which writes to disk in the background, while clearSharedPreferences and
 * setLanguageLocal use commit. When a key is absent, getters return "", false or the disconnected
 * status, so callers cannot tell an unset value from one stored as that default.
 */
package com.lab.testing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lab.testing.App;

import io.rong.imlib.RongIMClient;

public class JSharedPreferenceUtils {

    private static final String NAME = "jsp";

    private static SharedPreferences getSharedPreferences() {
        // Opens the file through the App instance on each call, so App.getApp() must already be
        // set before any of these methods run.
        return App.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setHost(String host) {
        getSharedPreferences().edit().putString("HOST", host).apply();
    }

    public static String getHost() {
        return getSharedPreferences().getString("HOST","");
    }

    /**
     * 是否显示过权限提醒
     */
    private static final String PREF_SHOWED_PERMISSIONS = "showed_permissions";

    public static void setHasShowedPermissions() {
        getSharedPreferences().edit().putBoolean(PREF_SHOWED_PERMISSIONS, true).apply();
    }

    public static boolean hasShowedPermissions() {
        return getSharedPreferences().getBoolean(PREF_SHOWED_PERMISSIONS, false);
    }

    /**
     * 设置登录用户的名字
     */
    private static final String PREF_USERNAME = "username";

    public static void setUsername(String name) {
        getSharedPreferences().edit().putString(PREF_USERNAME, name).apply();
    }


    public static String getUsername() {
        return getSharedPreferences().getString(PREF_USERNAME, "");
    }

    /**
     * 更新
     */
    private static final String UPDATE_NET_MOBILE = "update_net_mobile";

    /**
     * Defaults to false when never set.
     */
    public static void setMobileNetAvailable(boolean can) {
        getSharedPreferences().edit().putBoolean(UPDATE_NET_MOBILE, can).apply();
    }

    public static boolean getMobileNetAvailable() {
        return getSharedPreferences().getBoolean(UPDATE_NET_MOBILE, false);
    }

    /**
     * 存储登陆的状态
     */
    private static final String PREF_LOGIN = "statusLogin";

    /**
     * Stored as a string; an empty result from getStartLogin means nothing was saved.
     */
    public static void setStartLogin(String statusLogin) {
        getSharedPreferences().edit().putString(PREF_LOGIN, statusLogin).apply();

    }

    public static String getStartLogin() {
        return getSharedPreferences().getString(PREF_LOGIN, "");

    }


    /**
     * 清空用户数据
     */
    public static void clearSharedPreferences(Context context) {
        // Empties the private "jsp" preferences file. commit writes synchronously,
        // unlike the apply calls elsewhere.
        SharedPreferences sharedPreferences4 = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor4 = sharedPreferences4.edit();
        editor4.clear();
        // The permission screen shows once per install, so its flag outlives the clear.
        editor4.putBoolean(PREF_SHOWED_PERMISSIONS, sharedPreferences4.getBoolean(PREF_SHOWED_PERMISSIONS, false));
        //提交当前数据
        editor4.commit();
    }



    
    public static void setIMToken(String token, String extra) {
        // The key is the token followed by "_IM": token "abc" stores under "abc_IM".
        getSharedPreferences().edit().putString(token + "_IM", extra).apply();

    }

    public static String getIMToken(String token) {
        return getSharedPreferences().getString(token + "_IM", "");
    }
    
    
    /**
     * Uses the same "<token>_IM" key as setIMToken and getIMToken, so the two pairs replace each
     * other's value for the same token.
     */
    public static void setOrderIm(String token, String extra) {
        getSharedPreferences().edit().putString(token + "_IM", extra).apply();

    }

    public static String getOrderIm(String token) {
        return getSharedPreferences().getString(token + "_IM", "");
    }


    public static void setIMState(int state){
        getSharedPreferences().edit().putInt("IM_state", state).apply();
    }

    public static int getIMState()
    {
        // Falls back to the numeric value of the Rong IM DISCONNECTED status when no state has
        // been stored.
        return getSharedPreferences().getInt("IM_state", RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.getValue());
        
    }
    
    
    
    
    
    /**
     * 多语言切换
     */
    //设置语言参数
    public static void setLanguageLocal(Context context, String locale) {
        // Written to the default preferences rather than "jsp", so clearSharedPreferences leaves
        // the chosen language in place.
        SharedPreferences mySharedPreferences;
        mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context); //通过PreferenceManager的API取得SharedPreferences
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("language", locale);
        editor.commit();
    }

    //获取语言参数
    public static String getLanguageLocal(Context context) {
        SharedPreferences mySharedPreferences;
        mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context); //通过PreferenceManager的API取得SharedPreferences
        // Returns "" until a language has been set.
        return mySharedPreferences.getString("language", "");
    }





}
