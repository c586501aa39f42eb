/*
 * Queries a batch of order records for a period and turns the reply into the shared day-consume
 * bean. call_fun_param fills five form fields from a positional array, and call_fun_name gives the
 * remote function name. parseStatus decides from the reply's status code whether to go on, and
 * posts msg to a Handler when it does not. parseJson rebuilds the PrintBean_day_consume singleton
 * from the totals and the deal_info array, sorts the deals, and appends the bean to the
 * PrintBean_allDay_consume singleton. All parsed state lives in those bean singletons, not in this
 * class.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.PrintBean_day_consume;
import com.tortalia.printseller.comparator.PrintComparator_day_consume;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Get some print order records
 */
public class PrintManager_getSomeOrder extends BaseManager_httpPost {
    /**
     * Lazily created single instance returned by instance(); the private constructor keeps other
     * code from making more.
     */
    private static PrintManager_getSomeOrder mPrintManager_getSomeOrder = null;

    private PrintManager_getSomeOrder() {
    }

    public static PrintManager_getSomeOrder instance() {
        // The first null check avoids taking the class lock once the instance exists. The second
        // check, inside the lock, stops two threads that both saw null from each building an
        // instance.
        if (mPrintManager_getSomeOrder == null)
            synchronized (PrintManager_getSomeOrder.class) {
                if (mPrintManager_getSomeOrder == null)
                    mPrintManager_getSomeOrder = new PrintManager_getSomeOrder();
            }
        return mPrintManager_getSomeOrder;
    }

    /**
     * str_fun_param is positional and must hold at least five entries, from index 0 as uuid to
     * index 4 as aOrderType. A shorter array throws ArrayIndexOutOfBoundsException at the first
     * missing index.
     */
    protected void call_fun_param(FormBody.Builder bodyBuilder,
                                  String[] str_fun_param) {

        bodyBuilder.add("uuid", str_fun_param[0]);
        bodyBuilder.add("aUserType", str_fun_param[1]);
        bodyBuilder.add("aQuryType", str_fun_param[2]);
        bodyBuilder.add("aQuryData", str_fun_param[3]);
        bodyBuilder.add("aOrderType", str_fun_param[4]);
    }

    @Override
    protected String call_fun_name() {
        return "getSomeRecord";
    }

    /**
     * @return is echo success and break the next step
     */
    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg,
                                  Handler mHandler, int[] handlerId) throws Exception {
        // handlerId must have at least three entries, since status -5 reports through handlerId[2]
        // while every other failure uses handlerId[1]. For example, -5 posts msg to handlerId[2]
        // and returns false. Status 1, or an unlisted code such as 7, falls into default, posts
        // msg to handlerId[1] and returns false. Only 0 returns true.
        switch (status) {
            case -5:
                HandlerUtils.sendMessage(mHandler, handlerId[2], msg);
                return false;
            case 1:
            default:
                HandlerUtils.sendMessage(mHandler, handlerId[1], msg);
                return false;
            case 0:
                return true;
        }
    }

    /**
     * echo success and +the data bean
     *
     * @return true
     */
    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler mHandler,
                                int[] handlerId) throws Exception {
        // The singleton is cleared before it is refilled, so totals or deals from an earlier reply
        // are dropped first.
        PrintBean_day_consume.instance().clear();
        PrintBean_day_consume consumeInfoBean = PrintBean_day_consume.instance();

        String deal_num = JSONUtils.getString(jsonObject, "deal_num");
        String total_weight = JSONUtils.getString(jsonObject, "total_weight");
        String total_money = JSONUtils.getString(jsonObject, "total_money");
        String total_fee = JSONUtils.getString(jsonObject, "total_fee");
        String total_balance = JSONUtils.getString(jsonObject, "total_balance");
        String total_daifu = JSONUtils.getString(jsonObject, "total_daifu");
        String query_begin = JSONUtils.getString(jsonObject, "query_begin");
        String query_end = JSONUtils.getString(jsonObject, "query_end");
        String total_water = JSONUtils.getString(jsonObject, "total_water");
        String total_debt_pay = JSONUtils.getString(jsonObject, "total_debt_pay");
        String total_balance_pay = JSONUtils.getString(jsonObject, "total_balance_pay");
        String total_cash_pay = JSONUtils.getString(jsonObject, "total_cash_pay");

        // Every top-level value is copied as a string; nothing is converted to a number here.
        consumeInfoBean.setTotal_debt_pay(total_debt_pay);
        consumeInfoBean.setTotal_balance_pay(total_balance_pay);
        consumeInfoBean.setTotal_cash_pay(total_cash_pay);

        consumeInfoBean.setDeal_num(deal_num);
        consumeInfoBean.setTotal_weight(total_weight);
        consumeInfoBean.setTotal_money(total_money);
        consumeInfoBean.setTotal_fee(total_fee);
        consumeInfoBean.setTotal_balance(total_balance);
        consumeInfoBean.setTotal_daifu(total_daifu);
        consumeInfoBean.setQuery_begin(query_begin);
        consumeInfoBean.setQuery_end(query_end);
        consumeInfoBean.setTotal_water(total_water);

        ArrayList<PrintBean_day_consume.DealInfoBean> mDeal_info = new ArrayList<>();

        // getJSONArray throws JSONException when deal_info is absent or not an array, so a reply
        // with a success status but no deal list aborts the parse. An empty array yields an empty
        // list.
        JSONArray deal_info = jsonObject.getJSONArray("deal_info");
        for (int i = 0; i < deal_info.length(); i++) {
            JSONObject mJsonObject = deal_info.getJSONObject(i);
            String deal_no = JSONUtils.getString(mJsonObject, "deal_no");
            String deal_ucode = JSONUtils.getString(mJsonObject, "deal_ucode");
            String deal_uname = JSONUtils.getString(mJsonObject, "deal_uname");
            String deal_fee = JSONUtils.getString(mJsonObject, "deal_fee");
            String deal_money = JSONUtils.getString(mJsonObject, "deal_money");
            String deal_time = JSONUtils.getString(mJsonObject, "deal_time");
            String deal_weight = JSONUtils.getString(mJsonObject, "deal_weight");
            String deal_payment = JSONUtils.getString(mJsonObject, "deal_payment");
            String count = JSONUtils.getString(mJsonObject, "count");
            String pname = JSONUtils.getString(mJsonObject, "pname");
            String price = JSONUtils.getString(mJsonObject, "price");
            String tare = JSONUtils.getString(mJsonObject, "tare");
            String is_debt = JSONUtils.getString(mJsonObject, "is_debt");

            PrintBean_day_consume.DealInfoBean bean_dealInfo = new PrintBean_day_consume.DealInfoBean();
            bean_dealInfo.setDeal_no(deal_no);
            bean_dealInfo.setDeal_ucode(deal_ucode);
            bean_dealInfo.setDeal_uname(deal_uname);
            bean_dealInfo.setDeal_fee(deal_fee);
            bean_dealInfo.setDeal_money(deal_money);
            bean_dealInfo.setDeal_time(deal_time);
            bean_dealInfo.setDeal_weight(deal_weight);
            bean_dealInfo.setDeal_payment(deal_payment);
            bean_dealInfo.setCount(count);
            bean_dealInfo.setPname(pname);
            bean_dealInfo.setTare(tare);
            bean_dealInfo.setPrice(price);
            bean_dealInfo.setIs_debt(is_debt);
            mDeal_info.add(bean_dealInfo);
        }
        // Deals are reordered with PrintComparator_day_consume before they are stored.
        // Collections.sort is stable, so deals the comparator treats as equal keep their reply
        // order.
        Collections.sort(mDeal_info, new PrintComparator_day_consume());
        consumeInfoBean.setDeal_info(mDeal_info);

        // The filled singleton itself is handed to the all-day bean, so this call must come after
        // the deal list is set.
        PrintBean_allDay_consume.instance().addmTm_allDay(consumeInfoBean);
        return true;
    }


}
