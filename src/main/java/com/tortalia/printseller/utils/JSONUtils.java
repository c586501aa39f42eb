/*
 * Reads values from an org.json JSONObject without throwing. A null object, an empty key, a
 * missing key or a value that cannot be converted all yield the fallback: 0 or a given default for
 * ints, and an empty string or a given default for strings. The Base64 variants decode a non-empty
 * value with Base64Utils and build a String using the platform default charset.
 */
package com.tortalia.printseller.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 操作工具类
 */

public class JSONUtils {

    /**
     * @param json
     * @param key
     * @return 返回json对象中的int.如果不存在返回0.
     */
    public static int getInt(JSONObject json, String key) {
        int result = 0;
        if (json == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        try {
            if (json.has(key)) {
                // JSONObject.getInt also converts numeric strings, so "12" gives 12; a non-numeric
                // value throws, is logged, and leaves result at 0.
                result = json.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param json
     * @param key
     * @return 返回json对象中的int.如果不存在返回默认的defaultValue.
     */
    public static int getInt(JSONObject json, String key, int defaultValue) {
        int result = defaultValue;
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        try {
            if (json.has(key)) {
                result = json.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param json
     * @param key
     * @return 返回json对象中的String.如果不存在返回空字符串.
     */
    public static String getString(JSONObject json, String key) {
        String result = "";
        if (json == null || TextUtils.isEmpty(key)) {
            return "";
        }

        try {
            if (json.has(key)) {
                // A value that is not a string is converted by getString, so 5 is returned as "5".
                result = json.getString(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * @param json
     * @param key
     * @return 返回json对象中被Base64编码的String.如果不存在返回空字符串.
     */
    public static String getStringBase64(JSONObject json, String key) {
        String result = "";
        if (json == null || TextUtils.isEmpty(key)) {
            return "";
        }

        try {
            // An empty value is skipped, so "" is returned without calling the decoder.
            if (json.has(key) && json.getString(key).length() > 0) {
                // Only JSONException is caught here, so any other exception raised while decoding
                // reaches the caller.
                result = new String(Base64Utils.decode(json.getString(key)));
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * @param json
     * @param key
     * @param defaultValue 当key对应的value不存在时,返回defaultValue
     * @return 返回json对象中被Base64编码的String.如果不存在返回defaultValue字符串.
     */
    public static String getStringBase64(JSONObject json, String key, String defaultValue) {
        String result = defaultValue;
        if (json == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        try {
            if (json.has(key) && json.getString(key).length() > 0) {
                result = new String(Base64Utils.decode(json.getString(key)));
            }
        } catch (Exception e) {
        }
        return result;
    }
}
