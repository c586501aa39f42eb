/*
 * Loads pages of the order list and merges them into the shared EleAccBean_OutterOrderList tree,
 * then flattens that tree into EleAccBean_tmpOutterOrderList. parseJson walks the response as
 * year, month, day, order and reuses any year, month or day node already stored under the same
 * key, so successive pages add to one tree instead of replacing it. diyDealData is the separate
 * second step: it rebuilds the flat per-month list from whatever the tree holds and then notifies
 * the given handler. Status handling and singleton creation follow the same pattern as the other
 * BaseManager_httpPost subclasses.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_OutterOrderList;
import com.tortalia.printseller.bean.EleAccBean_tmpOutterOrderList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/*
获取账单列表
 */
public class EleManager_getOutterOrderList extends BaseManager_httpPost {
    private static EleManager_getOutterOrderList mEleManager_getOutterOrderList;

    private EleManager_getOutterOrderList() {
    }

    /**
     * Lazily creates the single instance; the repeated null check inside the lock stops a second
     * construction by a thread that was waiting on it.
     */
    public static EleManager_getOutterOrderList instance() {
        if (mEleManager_getOutterOrderList == null) {
            synchronized (EleManager_getOutterOrderList.class) {
                if (mEleManager_getOutterOrderList == null) {
                    mEleManager_getOutterOrderList = new EleManager_getOutterOrderList();
                }
            }
        }
        return mEleManager_getOutterOrderList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("userApiName", Param[1]);
        builder.add("pageNum", Param[2]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/outter/list";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status_code, String msg, Handler handler, int[] mMghParams) throws Exception {
        boolean bRes = true;

        switch (status_code) {
            case 0:
                //操作成功
                break;
            default:
                //失败
                bRes = false;
                HandlerUtils.sendMessage(handler, mMghParams[1], msg);
                break;
        }

        return bRes;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] mMghParams) throws Exception {
        EleAccBean_OutterOrderList eleAccBean_OutterOrderList = EleAccBean_OutterOrderList.instance();
        JSONObject data = jsonObject.getJSONObject("data");
        Map<String, EleAccBean_OutterOrderList.Year> yearsList = eleAccBean_OutterOrderList.getYearsList();
        JSONArray yearArr = data.getJSONArray("yearList");
        for (int i = 0; i < yearArr.length(); i++) {
            JSONObject yearJson = yearArr.getJSONObject(i);
            // Years are keyed by the "year" string, so a year seen on an earlier page is reused
            // and its months keep growing.
            EleAccBean_OutterOrderList.Year year = yearsList.get(JSONUtils.getString(yearJson, "year"));
            if (year == null) {
                year = new EleAccBean_OutterOrderList.Year();
                yearsList.put(JSONUtils.getString(yearJson, "year"), year);
            }
            // Scalar fields of a reused node are overwritten, so the totals show the last page
            // that mentioned that year.
            year.setYear(JSONUtils.getString(yearJson, "year"));
            year.setTotalMoney(JSONUtils.getString(yearJson, "totalMoney"));

            Map<String, EleAccBean_OutterOrderList.Year.Month> monthList = year.getMonthList();
            JSONArray monthArr = yearJson.getJSONArray("monthList");
            for (int j = 0; j < monthArr.length(); j++) {
                JSONObject monthJson = monthArr.getJSONObject(j);
                // Months are keyed by their "month" string only within their own year, so the same
                // month under two years stays apart.
                EleAccBean_OutterOrderList.Year.Month month = monthList.get(JSONUtils.getString(monthJson, "month"));
                if (month == null) {
                    month = new EleAccBean_OutterOrderList.Year.Month();
                    monthList.put(JSONUtils.getString(monthJson, "month"), month);
                }
                month.setMonth(JSONUtils.getString(monthJson, "month"));
                month.setTotalMoney(JSONUtils.getString(monthJson, "totalMoney"));

                Map<String, EleAccBean_OutterOrderList.Year.Month.Day> dayList = month.getDayList();
                JSONArray dayArr = monthJson.getJSONArray("dayList");
                for (int k = 0; k < dayArr.length(); k++) {
                    JSONObject dayObj = dayArr.getJSONObject(k);
                    // Days are matched by their "day" string inside one month, the same way as
                    // years and months.
                    EleAccBean_OutterOrderList.Year.Month.Day day = dayList.get(JSONUtils.getString(dayObj, "day"));
                    if (day == null) {
                        day = new EleAccBean_OutterOrderList.Year.Month.Day();
                        dayList.put(JSONUtils.getString(dayObj, "day"), day);
                    }
                    day.setDay(JSONUtils.getString(dayObj, "day"));
                    day.setTotalMoney(JSONUtils.getString(dayObj, "totalMoney"));


                    // Orders are appended without checking coreOrderId: if page 1 brings 2 orders
                    // for a day and page 2 brings 3 more for that day, its list holds 5, and
                    // loading the same page twice stores its orders twice.
                    List<EleAccBean_OutterOrderList.Year.Month.Day.Order> orderList = day.getOrderList();
                    JSONArray orderArr = dayObj.getJSONArray("orderList");
                    for (int l = 0; l < orderArr.length(); l++) {
                        JSONObject orderObj = orderArr.getJSONObject(l);
                        EleAccBean_OutterOrderList.Year.Month.Day.Order order = new EleAccBean_OutterOrderList.Year.Month.Day.Order();
                        order.setCoreOrderId(JSONUtils.getString(orderObj, "coreOrderId"));
                        order.setState(JSONUtils.getString(orderObj, "state"));
                        order.setDate(JSONUtils.getString(orderObj, "date"));
                        order.setMoney(JSONUtils.getString(orderObj, "money"));
                        order.setAccount(JSONUtils.getString(orderObj, "account"));
                        order.setCardMark(JSONUtils.getString(orderObj, "cardMark"));

                        orderList.add(order);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Flattens the stored tree into one tmp Month per stored year and month pair, dropping the
     * year and day levels, and then notifies handler with what and an empty string.
     */
    public void diyDealData(Handler handler, int what) {

        // Clearing first keeps the flat list a copy of the current tree rather than growing on
        // each call.
        EleAccBean_tmpOutterOrderList.instance().clear();
        try {
            Map<String, EleAccBean_OutterOrderList.Year> yearsList = EleAccBean_OutterOrderList.instance().getYearsList();
            // Entries come out in the iteration order of the stored maps, which decides the order
            // of months in the flat list.
            for (Map.Entry<String, EleAccBean_OutterOrderList.Year> yearEntry : yearsList.entrySet()) {
                EleAccBean_OutterOrderList.Year year = yearEntry.getValue();
                Map<String, EleAccBean_OutterOrderList.Year.Month> monthList = year.getMonthList();

                for (Map.Entry<String, EleAccBean_OutterOrderList.Year.Month> monthEntry : monthList.entrySet()) {
                    EleAccBean_OutterOrderList.Year.Month month = monthEntry.getValue();
                    // A month with 2 days of 2 and 3 orders becomes one tmp Month holding 5
                    // orders, with the month's own totalMoney and no per-day totals.
                    EleAccBean_tmpOutterOrderList.Month tmp_month = new EleAccBean_tmpOutterOrderList.Month();
                    tmp_month.setMonth(month.getMonth());
                    tmp_month.setTotalMoney(month.getTotalMoney());

                    List<EleAccBean_tmpOutterOrderList.Month.Order> tmp_order_list = new ArrayList<>();
                    Map<String, EleAccBean_OutterOrderList.Year.Month.Day> dayList = month.getDayList();
                    for (Map.Entry<String, EleAccBean_OutterOrderList.Year.Month.Day> dayEntry : dayList.entrySet()) {

                        EleAccBean_OutterOrderList.Year.Month.Day day = dayEntry.getValue();
                        List<EleAccBean_OutterOrderList.Year.Month.Day.Order> orderList = day.getOrderList();
                        for (EleAccBean_OutterOrderList.Year.Month.Day.Order order : orderList) {
                            EleAccBean_tmpOutterOrderList.Month.Order tmp_order = new EleAccBean_tmpOutterOrderList.Month.Order();
                            tmp_order.setAccount(order.getAccount());
                            tmp_order.setCardMark(order.getCardMark());
                            tmp_order.setCoreOrderId(order.getCoreOrderId());
                            tmp_order.setDate(order.getDate());
                            tmp_order.setMoney(order.getMoney());
                            tmp_order.setState(order.getState());
                            tmp_order_list.add(tmp_order);
                        }
                    }
                    tmp_month.setOrderList(tmp_order_list);
                    // Months from different years are added as separate entries, and nothing
                    // records which year each came from.
                    EleAccBean_tmpOutterOrderList.instance().getMonthList().add(tmp_month);
                }

            }
        } catch (Exception e) {

        }
        // The handler is notified in every case, including after an exception left the flat list
        // only partly filled.
        HandlerUtils.sendMessage(handler, what, "");
    }
}
