/*
 * Fetches "reqFishPondDebtList" for a uuid and replaces the list in the TangTouQianKuanBean_list
 * singleton with one bean per debt entry. Each entry carries debtName, cardNum, phoneNum,
 * debtMoney, buyerMno and sellerMno as strings. parseStatus sends any non-zero status message to
 * the handler, and parseJson rebuilds the list.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.TangTouQianKuanBean_list;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class TangYuQianKuanManager_list extends BaseManager_httpPost {
    /**
     * Shared instance, created lazily by instance() behind a private constructor.
     */
    private static TangYuQianKuanManager_list mTangYuQianKuanManager_list = null;

    private TangYuQianKuanManager_list() {
    }

    public static TangYuQianKuanManager_list instance() {
        if (mTangYuQianKuanManager_list == null) {
            synchronized (TangYuQianKuanManager_list.class) {
                if (mTangYuQianKuanManager_list == null)
                    mTangYuQianKuanManager_list = new TangYuQianKuanManager_list();
            }
        }
        return mTangYuQianKuanManager_list;
    }

    @Override
    protected void call_fun_param(FormBody.Builder params, String[] values) {
        // Only values[0], the uuid, is read; any further entries are ignored.
        params.add("uuid", values[0]);
    }

    @Override
    protected String call_fun_name() {
        return "reqFishPondDebtList";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] distributes_handler_msg) throws Exception {
        boolean flag = true;
        switch (status) {
            case 0:
                break;
            default:
                // Any non-zero status sends msg under distributes_handler_msg[1] and returns
                // false.
                HandlerUtils.sendMessage(handler, distributes_handler_msg[1], msg);
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jo, Handler handler, int[] distributes_handler_msg) throws Exception {
        // The bean is cleared before parsing, unlike the accumulating arrears list, so it reflects
        // only the latest reply.
        TangTouQianKuanBean_list.instance().clear();
        TangTouQianKuanBean_list debtList = TangTouQianKuanBean_list.instance();
        ArrayList<TangTouQianKuanBean_list.ListBean> items = new ArrayList<>();
        JSONArray listArray = jo.getJSONArray("list");
        for (int i = 0; i < listArray.length(); i++) {
            JSONObject itemJson = listArray.getJSONObject(i);

            String debtName = JSONUtils.getString(itemJson, "debtName");
            String cardNum = JSONUtils.getString(itemJson, "cardNum");
            String phoneNum = JSONUtils.getString(itemJson, "phoneNum");
            String debtMoney = JSONUtils.getString(itemJson, "debtMoney");
            String buyerMno = JSONUtils.getString(itemJson, "buyerMno");
            String sellerMno = JSONUtils.getString(itemJson, "sellerMno");

            TangTouQianKuanBean_list.ListBean itemBean = new TangTouQianKuanBean_list.ListBean();
            itemBean.setDebtName(debtName);
            itemBean.setCardNum(cardNum);
            itemBean.setPhoneNum(phoneNum);
            itemBean.setDebtMoney(debtMoney);
            itemBean.setBuyerMno(buyerMno);
            itemBean.setSellerMno(sellerMno);
            items.add(itemBean);
        }
        // The list is replaced, not appended to: a reply with two entries leaves exactly two
        // beans, and an empty "list" leaves none.
        debtList.setList(items);
        return true;
    }
}
