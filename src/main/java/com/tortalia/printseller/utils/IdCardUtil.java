package com.tortalia.printseller.utils;

import android.content.Context;

/**
 * Checks a mainland ID number, as BankUtil and PhoneUtil check theirs: a toast names what is
 * wrong and false is returned. Eighteen characters (seventeen digits and a check digit or X that
 * matches the weighted sum of the seventeen), or the old fifteen digits.
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIdCard(Context context, String idCard) {
        if (idCard == null || idCard.trim().length() == 0) {
            ToastUtil.StartToast(context, "身份证号不能为空");
            return false;
        }
        idCard = idCard.trim().toUpperCase();
        if (idCard.length() == 15) {
            if (idCard.matches("[0-9]{15}")) {
                return true;
            }
            ToastUtil.StartToast(context, "身份证号格式不正确");
            return false;
        }
        if (idCard.length() != 18) {
            ToastUtil.StartToast(context, "身份证号位数不正确");
            return false;
        }
        if (!idCard.matches("[0-9]{17}[0-9X]")) {
            ToastUtil.StartToast(context, "身份证号格式不正确");
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES[sum % 11] != idCard.charAt(17)) {
            ToastUtil.StartToast(context, "身份证号校验位不正确");
            return false;
        }
        return true;
    }
}
