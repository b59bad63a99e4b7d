/*
 * Process-wide helpers built on a single static application Context. They cover screen metrics,
 * toasts, the server clock offset, login data kept in SharedPreferences, favourites and user rows
 * in the xUtils database, manifest meta-data, and request signing. initContext must be called
 * first, because nearly every method dereferences appContext. Preferences live in two files: ts
 * holds the clock offset and lt holds login data. Database helpers go through DatabaseHolder and
 * print DbException, returning null or false on failure.
 */
package com.ixtavo.ixtavo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.entity.ScmyRspCollectEle;
import com.ixtavo.ixtavo.entity.ScmyUserInfoTable;
import com.ixtavo.ixtavo.entity.request.ScmyReqBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspLogin;
import com.ixtavo.ixtavo.network.ApiClient;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 功能：核心工具类
 */

public class ScmyCoreUtils {

    /**
     * Accepts an 11-digit number starting with 1, or an international form: 00, then a non-zero
     * digit, then 3 to 15 more digits.
     */
    public static String PHONE_REGEX = "(^1[0-9]{10}$)|(^00[1-9]{1}[0-9]{3,15}$)";
    /**
     * CameraImageUtils passes these request codes to startActivityForResult, and callers match
     * them in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 20;
    public static final int REQUEST_CAPTURE_IMAGE = 21;
    public static final int REQUEST_CODE_OTHER = 30;
    public static final int RETRY_LIMIT = 10;
    public static final String TAG = "ScmyCoreUtils";
    public static String serverUrl;
    private static Context appContext;
    /**
     * Kept only in memory, so it reads false again after a process restart until setLoggedIn is
     * called.
     */
    private static boolean loggedIn = false;

    public static void showToast(String text) {
        Toast.makeText(ScmyCoreUtils.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth() {
        // Reads the default display's metrics through the stored app context.
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value for positive input: 3dp at
        // density 1.5 is 4.5, which gives 5.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Stores the response's sysTime minus local time as the offset that getServerTime adds later.
     * For example, sysTime 1000500 against a local 1000000 stores 500.
     */
    public static void syncServerTime(String json) {
        ScmyRspBase rsp = JSON.parseObject(json, ScmyRspBase.class);
        String currentTime = getCurrentTimestamp();
        SharedPreferences.Editor edit = appContext.getSharedPreferences("ts", Context.MODE_PRIVATE).edit();
        edit.putLong("ts", rsp.sysTime - Long.parseLong(currentTime)).apply();
    }

    public static String getCoordinates() {
        // Returns an empty string when the location source has no coordinates.
        return LocationManager.getInstance().getCoordinates() == null ? "" : LocationManager
                .getInstance().getCoordinates();
    }

    public static String getAddress() {
        return LocationManager.getInstance().getAddress();
    }

    private static long getServerTimeOffset() {
        return appContext.getSharedPreferences("ts", Context.MODE_PRIVATE).getLong("ts", 0);
    }

    public static String getServerTime() {
        // Returns local milliseconds plus the stored offset: an offset of 500 and a local 2000000
        // give "2000500". Before any sync the offset is 0, so plain local time is returned.
        long timestamp = getServerTimeOffset() + Long.parseLong(getCurrentTimestamp());
        return timestamp + "";
    }

    /**
     * Writes the username, token, id, nickname and avatar from the login response into the lt
     * file; apply() persists them asynchronously.
     */
    public static void saveLoginInfo(String json) {
        ScmyRspLogin rsp = JSON.parseObject(json, ScmyRspLogin.class);
        SharedPreferences.Editor edit = appContext.getSharedPreferences("lt", Context.MODE_PRIVATE).edit();
        edit.putString("usr", rsp.data.username).putString("lt", rsp.data.loginToken)
                .putLong("id", rsp.data.id).putString("nick", rsp.data.nickname)
                .putString("avatar", rsp.data.avatar).apply();
    }

    public static void setDoctorsCollectCount(int count) {
        SharedPreferences.Editor edit = appContext.getSharedPreferences("lt", Context.MODE_PRIVATE).edit();
        edit.putInt("doctorsCollectCount", count).apply();
    }

    public static int getDoctorsCollectCount() {
        return appContext.getSharedPreferences("lt", Context.MODE_PRIVATE).getInt("doctorsCollectCount", 0);
    }

    public static String getLoginToken() {
        return appContext.getSharedPreferences("lt", Context.MODE_PRIVATE).getString("lt", "");
    }

    public static String getUsername() {
        return appContext.getSharedPreferences("lt", Context.MODE_PRIVATE).getString("usr", "");
    }

    public static long getUserId() {
        return appContext.getSharedPreferences("lt", Context.MODE_PRIVATE).getLong("id", 0);
    }

    /**
     * Reads string entries only. id and doctorsCollectCount are stored as long and int, so they
     * need their own getters.
     */
    public static String getLoginValue(String key) {
        return appContext.getSharedPreferences("lt", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Wipes the whole lt file, including the collect count, but leaves loggedIn and the ts offset
     * untouched.
     */
    public static void clearLoginInfo() {
        appContext.getSharedPreferences("lt", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void setLoggedIn(boolean isLogin) {
        loggedIn = isLogin;
    }

    public static void setBaseUrl(String baseUrl) {
        serverUrl = baseUrl;
    }

    /**
     * Returns the first row whose uid matches, or null when there is no such row or the query
     * fails.
     */
    public static ScmyUserInfoTable queryUserInfo(long id) {
        ScmyUserInfoTable info;
        try {
            info = DatabaseHolder.getDatabase().selector(ScmyUserInfoTable.class).where("uid", "=", id).findFirst();
        } catch (DbException dbException) {
            info = null;
            dbException.printStackTrace();
        }
        return info;
    }

    /**
     * type is not part of the query, so any row matching the user and collect ids counts. Database
     * errors are printed and reported as not collected.
     */
    public static boolean isCollected(long userId, long collectId, int type) {
        ScmyRspCollectEle ele;
        try {
            ele = DatabaseHolder.getDatabase().selector(ScmyRspCollectEle.class)
                    .where("userId", "=", userId).and("collectId", "=", collectId)
                    .findFirst();
        } catch (DbException dbException) {
            ele = null;
            dbException.printStackTrace();
        }
        return ele != null;
    }

    /**
     * Builds the row and writes it with replace; failures are only printed.
     */
    public static void addCollect(long userId, long collectId, int type) {
        ScmyRspCollectEle ele = new ScmyRspCollectEle();
        ele.userId = userId;
        ele.collectId = collectId;
        ele.type = type;
        try {
            DatabaseHolder.getDatabase().replace(ele);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    /**
     * Deletes every row for this user and collect id, whatever its type.
     */
    public static void removeCollect(long userId, long collectId) {
        WhereBuilder condition = WhereBuilder.b("userId", "=", userId);
        condition.and("collectId", "=", collectId);
        try {
            DatabaseHolder.getDatabase().delete(ScmyRspCollectEle.class, condition);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    /**
     * Writes any xUtils-mapped entity with replace; errors are printed, not thrown.
     */
    public static void saveEntity(Object object) {
        try {
            DatabaseHolder.getDatabase().replace(object);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    /**
     * Takes the avatar from the database row for the stored user id, not from the avatar saved in
     * preferences. Returns null when no row exists.
     */
    public static String getCurrentAvatar() {
        ScmyUserInfoTable userInfo = queryUserInfo(getUserId());
        return userInfo == null ? null : userInfo.avatar;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Must run before the other helpers here, which all read appContext. It also triggers
     * ApiClient.syncSystemTime.
     */
    public static void initContext(Context context) {
        appContext = context;
        ApiClient.syncSystemTime();
    }

    public static String getAppVersionName() {
        String versionName;
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(
                    ScmyCoreUtils.getAppContext().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback name used when the package cannot be found; the version code falls back to
            // 0 in the same way.
            versionName = "0.0.0";
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getAppVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(
                    ScmyCoreUtils.getAppContext().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * The app key and secret come from manifest meta-data. If the entries are missing, the error_
     * defaults flow into signatures unchanged.
     */
    public static String getAppKey() {
        return ScmyCoreUtils.getMetaData("SCMY_APPKEY", "error_appkey");
    }

    public static String getAppSecret() {
        return ScmyCoreUtils.getMetaData("SCMY_APPSCRT", "error_appscrt");
    }

    /**
     * These are algorithm names for MessageDigest, defaulting to md5 when the manifest sets none.
     */
    private static String getEncodeType() {
        return ScmyCoreUtils.getMetaData("SCMY_ENCODE_TYPE", "md5");
    }

    private static String getPasswdEncodeType() {
        return ScmyCoreUtils.getMetaData("SCMY_PASSWD_ENCODE_TYPE", "md5");
    }

    public static String getCurrentTimestamp() {
        return System.currentTimeMillis() + "";
    }

    public static String getDeviceId() {
        return buildDeviceId();
    }

    // 由各项设备构建信息的长度拼出的伪设备号
    private static String buildDeviceId() {
        // The result is "35" followed by 13 digits, each the last digit of one build field's
        // length; a BRAND of length 6, for example, contributes 6. It depends only on build
        // properties, so devices of the same build share it.
        return ("35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI
                .length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST
                .length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL
                .length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE
                .length() % 10 + Build.USER.length() % 10);
    }

    /**
     * Serializes the base fields to JSON, sorts the keys in natural string order, and appends each
     * key and value with no separator. For example, appVersion=1.0 and os=android give
     * appVersion1.0osandroid. The app key is prepended and the app secret appended before hashing
     * with the meta-data algorithm, and the hex result is uppercased.
     */
    public static String signRequest(ScmyReqBase reqBase) {
        // Only the seven base fields are copied, so fields of any subclass stay out of the
        // signature.
        ScmyReqBase copyBase = copyRequestBase(reqBase);
        String jsonData = JSON.toJSONString(copyBase);
        // fastjson leaves null fields out by default, so unset base fields are absent from the map
        // and from the signature.
        HashMap<String, Object> map = JSON.parseObject(jsonData, HashMap.class);
        Object[] keys = map.keySet().toArray();
        Arrays.sort(keys);
        StringBuilder encodeData = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            Log.d("test", keys[i] + " : " + map.get(keys[i]).toString());
            encodeData.append("" + keys[i] + map.get(keys[i]));
        }
        String signData = getAppKey() + encodeData.toString() + getAppSecret();
        String encodeType = getEncodeType();
        String signValue = ScmyCoreUtils.digestString(signData, encodeType).toUpperCase();
        return signValue;
    }

    private static ScmyReqBase copyRequestBase(ScmyReqBase reqBase) {
        ScmyReqBase copyRequest = new ScmyReqBase();
        copyRequest.appVersion = reqBase.appVersion;
        copyRequest.appkey = reqBase.appkey;
        copyRequest.deviceId = reqBase.deviceId;
        copyRequest.lnglat = reqBase.lnglat;
        copyRequest.os = reqBase.os;
        copyRequest.osVersion = reqBase.osVersion;
        copyRequest.timestamp = reqBase.timestamp;
        return copyRequest;
    }

    public static String getMetaData(String key, String defValue) {
        ApplicationInfo info = null;
        try {
            info = appContext.getPackageManager().getApplicationInfo(
                    appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (info != null && info.metaData != null) ? info.metaData.getString(key, defValue) : defValue;
    }

    /**
     * Hashes the platform-default-charset bytes of text and returns lowercase hex.
     */
    private static String digestString(String text, String algorithm) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(text.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ScmyCoreUtils.bytesToHex(messageDigest.digest()).toLowerCase();
    }

    public static String encodePassword(String username, String password) {
        // username does not enter the hash; only the password is digested.
        return ScmyCoreUtils.digestString(password, getPasswdEncodeType());
    }

    private static String bytesToHex(byte[] bytes) {
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps a negative byte into the range 0 to 255, so -1 becomes ff. Single-digit
            // values get a leading zero, so 10 becomes 0a.
            int b = bytes[i] & 0xFF;
            String s = Integer.toHexString(b);
            if (s.length() == 1) {
                hex += "0";
            }
            hex += s;
        }
        return hex;
    }

    // text 非空时置位 index 位，否则清除该位
    public static byte setBitFlag(String text, int index, byte flags) {
        // With index 2, flags 1 becomes 5 for non-empty text, and flags 5 becomes 1 for empty
        // text. A null text counts as non-empty and sets the bit.
        return (!("".equals(text))) ? (byte) (1 << index | flags) : (byte) (~(1 << index) & flags);
    }
}
