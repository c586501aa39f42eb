/*
 * Checks a bank card number by length only: null or empty, fewer than 15 characters, or more than
 * 21 characters each raise a specific toast and return false, and lengths from 15 to 21 inclusive
 * return true.
 */
package com.tortalia.printseller.utils;

import android.content.Context;

public class BankUtil {


    public static boolean isBankCard(Context context, String bankCard) {
        if (bankCard == null || bankCard.length() == 0) {
            ToastUtil.StartToast(context, "银行卡号不能为空");
            return false;
        }
        if (bankCard.length() < 15) {
            ToastUtil.StartToast(context, "银行卡号位数不足");
            return false;
        } else {
            if (bankCard.length() > 21) {
                ToastUtil.StartToast(context, "银行卡号不符合规则");
                return false;
            }
            return (bankCard.length() >= 15);
        }

    }

}
