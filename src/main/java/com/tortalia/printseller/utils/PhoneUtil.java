/*
 * Validates a user-entered mobile number, showing a toast for the first rule it breaks and
 * returning whether the number passed.
 */
package com.tortalia.printseller.utils;

import android.content.Context;
import android.text.TextUtils;

public class PhoneUtil {

    private static int PHONE_LEN = 11;
    private static String mobile = "0?(13|14|15|17|18|19)[0-9]{9}"; // 手机号码

    /**
     * 判断手机号码位数及格式
     */
    public static boolean checkMobile(Context context, String phoneNum) {

        phoneNum = phoneNum.trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.StartToast(context, "手机号码不能为空");
            return false;
        }

        // After trimming, the length must be exactly PHONE_LEN (11); shorter and longer inputs get
        // separate messages.
        if (phoneNum.length() < PHONE_LEN) {
            ToastUtil.StartToast(context, "手机号码位数不足" + PHONE_LEN + "位");
            return false;
        }
        if (phoneNum.length() > PHONE_LEN) {
            ToastUtil.StartToast(context, "手机号码位数大于" + PHONE_LEN + "位");
            return false;
        }
        // The whole string must match, so 13812345678 passes while 16812345678 fails because 16 is
        // not an allowed prefix.
        if (phoneNum.matches(mobile)) {
            return true;
        } else {
            ToastUtil.StartToast(context, "手机号码格式不正确");
            return false;
        }

    }
}
