/*
 * Clears locally held session data at two depths. clearCacheOnChangeAccount drops the cached print
 * report beans and the saved bank selection. It keeps the user and the stored login, server and
 * market settings. clearCache additionally blanks the stored password, phone, server and market
 * settings and clears UserBean. Both write through SharedPreferencesUtils using the Context
 * captured by the first instance() call.
 */
package com.tortalia.printseller.data;

import android.content.Context;

import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.PrintBean_day_consume;
import com.tortalia.printseller.bean.PrintBean_day_dPay;
import com.tortalia.printseller.bean.PrintBean_eachOrder;
import com.tortalia.printseller.bean.PrintBean_month;
import com.tortalia.printseller.bean.PrintBean_printList;
import com.tortalia.printseller.bean.PrintBean_total_dayOrMonth;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.utils.SharedPreferencesUtils;

public class LoginOutManager {

    private static LoginOutManager mLoginOutManager;
    /**
     * Static and assigned only when the singleton is first created; later calls to instance() with
     * another Context do not replace it.
     */
    private static Context mContext;

    private LoginOutManager() {
    }

    /**
     * The context argument takes effect only on the first call. It is stored inside the lock
     * together with creation, so the two statics are set as a pair.
     */
    public static LoginOutManager instance(Context context) {
        if (mLoginOutManager == null) {
            synchronized (LoginOutManager.class) {
                if (mLoginOutManager == null) {
                    mLoginOutManager = new LoginOutManager();
                    mContext = context;
                }
            }
        }
        return mLoginOutManager;
    }

    //切换账号需要清除的缓存
    public void clearCacheOnChangeAccount() {
        // The seven report beans cleared here are the same seven cleared at the end of clearCache.
        PrintBean_allDay_consume.instance().clear();
        PrintBean_day_consume.instance().clear();
        PrintBean_eachOrder.instance().clear();
        PrintBean_month.instance().clear();
        PrintBean_printList.instance().clear();
        PrintBean_total_dayOrMonth.instance().clear();
        PrintBean_day_dPay.instance().clear();
        SharedPreferencesUtils.instance(mContext).setString("bank_select_id", "");
        SharedPreferencesUtils.instance(mContext).setString("bank_select_alias", "");
    }


    public void clearCache() {
        // Besides the two bank keys, this also blanks the saved pwd and phone and the server and
        // market settings that clearCacheOnChangeAccount leaves in place.
        SharedPreferencesUtils.instance(mContext).setString("pwd", "");
        SharedPreferencesUtils.instance(mContext).setString("phone", "");
        SharedPreferencesUtils.instance(mContext).setString("bank_select_id", "");
        SharedPreferencesUtils.instance(mContext).setString("bank_select_alias", "");

        SharedPreferencesUtils.instance(mContext).setString("server_name", "");
        SharedPreferencesUtils.instance(mContext).setString("server_ip", "");
        SharedPreferencesUtils.instance(mContext).setString("server_port", "");
        SharedPreferencesUtils.instance(mContext).setString("picture_url", "");
        SharedPreferencesUtils.instance(mContext).setString("source_url", "");
        SharedPreferencesUtils.instance(mContext).setString("showSource", "");
        SharedPreferencesUtils.instance(mContext).setString("market_name", "");
        SharedPreferencesUtils.instance(mContext).setString("market_phone", "");
        SharedPreferencesUtils.instance(mContext).setString("market_id", "");
        SharedPreferencesUtils.instance(mContext).setString("showDebt", "");


        PrintBean_allDay_consume.instance().clear();
        PrintBean_day_consume.instance().clear();
        PrintBean_eachOrder.instance().clear();
        PrintBean_month.instance().clear();
        PrintBean_printList.instance().clear();
        PrintBean_total_dayOrMonth.instance().clear();
        PrintBean_day_dPay.instance().clear();
        // UserBean is cleared only here, not on an account change.
        UserBean.instance().clear();
    }
}
