/*
 * Checks only that pwd is not blank after trimming.
 */
package com.tortalia.printseller.utils;

import android.content.Context;
import android.text.TextUtils;

public class PasswordUtil {


    public static boolean checkPWD(Context context, String pwd) {
        // pwd must not be null because trim is called on it; whitespace-only input such as "  " is
        // rejected with a toast.
        if (TextUtils.isEmpty(pwd.trim())) {
            ToastUtil.StartToast(context, "验证码不能为空");
            return false;
        }
        return true;
    }
}
