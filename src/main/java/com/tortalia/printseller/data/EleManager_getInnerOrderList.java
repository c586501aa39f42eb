/*
 * Fetches one page of internal orders from pay_api/inner/list and merges it into the shared
 * order-list bean as a year, month, day tree of maps keyed by the strings in the reply. The bean
 * is never cleared here, so each page adds to what earlier pages stored. diyDealData then flattens
 * that tree into the temporary bean as a list of months, each holding all of its orders. It always
 * posts the given action to the handler when it is done.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_InnerOrderList;
import com.tortalia.printseller.bean.EleAccBean_InnerOrderList.Year;
import com.tortalia.printseller.bean.EleAccBean_InnerOrderList.Year.Month;
import com.tortalia.printseller.bean.EleAccBean_InnerOrderList.Year.Month.Day;
import com.tortalia.printseller.bean.EleAccBean_InnerOrderList.Year.Month.Day.Order;
import com.tortalia.printseller.bean.EleAccBean_tmpInnerOrderList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class EleManager_getInnerOrderList extends BaseManager_httpPost {
	
	private static EleManager_getInnerOrderList mEleManager_getInnerOrderList;
	
	private EleManager_getInnerOrderList() {
		
	}
	
	public static EleManager_getInnerOrderList instance() {
		if (mEleManager_getInnerOrderList == null) {
			synchronized (EleManager_getInnerOrderList.class) {
				if (mEleManager_getInnerOrderList == null) {
					mEleManager_getInnerOrderList = new EleManager_getInnerOrderList();
				}
				
			}
			
		}
		return mEleManager_getInnerOrderList;
	}

	@Override
	protected void call_fun_param(FormBody.Builder builder, String[] args) {
		builder.add("uuid",args[0]);
		builder.add("userApiName",args[1]);
		// pageNum is passed as a string at args[2]; choosing which page comes next is up to the
		// caller.
		builder.add("pageNum",args[2]);
	}

	@Override
	protected boolean parseStatus(JSONObject jsonObject, int status, String errMsg, Handler mHandler, int[] args)
			throws Exception {
		boolean goon = true;
		if (status != 0) {
			// Nonzero status posts errMsg under args[1] and returns false, so nothing from the
			// reply is merged.
			HandlerUtils.sendMessage(mHandler, args[1], errMsg);
			goon = false;
		}
		return goon;
	}

	@Override
	protected boolean parseJson(JSONObject jsonObject, Handler mHandler, int[] args) throws Exception {
		EleAccBean_InnerOrderList innerOrderList = EleAccBean_InnerOrderList.instance();
		JSONObject data = jsonObject.getJSONObject("data");

		// The map is taken straight from the bean, so the put calls below change the bean itself.
		Map<String,Year> yearMap = innerOrderList.getYearsList();

		JSONArray yearList = data.getJSONArray("yearList");
		for(int yIdx = 0; yIdx < yearList.length(); yIdx++) {
			JSONObject jsonYear = yearList.getJSONObject(yIdx);
			// Looks up an existing year by its key and creates one only if it is missing, so a
			// year that spans pages is merged rather than duplicated.
			Year curYear = yearMap.get(JSONUtils.getString(jsonYear,"year"));
			if(curYear == null) {
				curYear = new Year();
				yearMap.put(JSONUtils.getString(jsonYear,"year"),curYear);
			}
			// Year, month and day totals are overwritten on every page with the value in the
			// latest reply.
			curYear.setYear(JSONUtils.getString(jsonYear,"year"));
			curYear.setTotalMoney(JSONUtils.getString(jsonYear,"totalMoney"));

			Map<String,Month> monthMap = curYear.getMonthList();
			JSONArray monthList = jsonYear.getJSONArray("monthList");
			for(int mIdx = 0; mIdx < monthList.length(); mIdx++) {
				JSONObject month = monthList.getJSONObject(mIdx);
				Month curM = monthMap.get(JSONUtils.getString(month,"month"));
				if(curM == null) {
					curM = new Month();
					monthMap.put(JSONUtils.getString(month,"month"),curM);
				}
				curM.setMonth(JSONUtils.getString(month,"month"));
				curM.setTotalMoney(JSONUtils.getString(month,"totalMoney"));

				Map<String,Day> dayMap = curM.getDayList();
				JSONArray dayList = month.getJSONArray("dayList");
				for(int dIdx = 0; dIdx < dayList.length(); dIdx++) {
					JSONObject day = dayList.getJSONObject(dIdx);
					Day curD = dayMap.get(JSONUtils.getString(day,"day"));
					if(curD == null) {
						curD = new Day();
						dayMap.put(JSONUtils.getString(day,"day"),curD);
					}
					curD.setDay(JSONUtils.getString(day,"day"));
					curD.setTotalMoney(JSONUtils.getString(day,"totalMoney"));

					List<Order> orderList = curD.getOrderList();
					JSONArray orders = day.getJSONArray("orderList");
					// Orders are always appended: a day key that already holds 3 orders and gets 2
					// more in this reply ends with 5.
					for(int oIdx = 0; oIdx < orders.length(); oIdx++) {
						JSONObject ord = orders.getJSONObject(oIdx);
						Order curOrd = new Order();

						curOrd.setCoreOrderId(JSONUtils.getString(ord,"coreOrderId"));
						curOrd.setState(JSONUtils.getString(ord,"state"));
						curOrd.setDate(JSONUtils.getString(ord,"date"));
						curOrd.setMoney(JSONUtils.getString(ord,"money"));//订单金额
						curOrd.setMktName(JSONUtils.getString(ord,"mktName"));
						curOrd.setCardNum(JSONUtils.getString(ord,"cardNum"));
						curOrd.setAccount(JSONUtils.getString(ord,"account"));
						curOrd.setCardMark(JSONUtils.getString(ord,"cardMark"));

						orderList.add(curOrd);
					}

				}
			}
		}
		return true;
	}

	/**
	 * @Desc 处理数据为月-日-小订单的格式
	 */
	public void diyDealData(Handler handler, int action) {
		// 处理数据
		EleAccBean_tmpInnerOrderList.instance().clear();
		try {
			Map<String, Year> yearsList = EleAccBean_InnerOrderList.instance().getYearsList();
			Iterator yIt = yearsList.entrySet().iterator();
			// 遍历每一年
			while (yIt.hasNext()) {
				Map.Entry yE = (Map.Entry) yIt.next();
				Year year = (Year) yE.getValue();
				Map<String, Month> monthList = year.getMonthList();
				Iterator mIt = monthList.entrySet().iterator();

				// 遍历对应月份
				while (mIt.hasNext()) {
					Map.Entry mE = (Map.Entry) mIt.next();
					Month month = (Month) mE.getValue();
					EleAccBean_tmpInnerOrderList.Month tmpMonth = new EleAccBean_tmpInnerOrderList.Month();
					tmpMonth.setMonth(month.getMonth());
					tmpMonth.setTotalMoney(month.getTotalMoney());

					// 每月份下的订单
					List<EleAccBean_tmpInnerOrderList.Month.Order> orderList = new ArrayList<EleAccBean_tmpInnerOrderList.Month.Order>();

					Map<String, Day> dayList = month.getDayList();
					Iterator dIt = dayList.entrySet().iterator();
					// 遍历每一天
					while (dIt.hasNext()) {
						Map.Entry dE = (Map.Entry) dIt.next();
						Day day = (Day) dE.getValue();

						// 遍历每一天的所有订单
						List<EleAccBean_InnerOrderList.Year.Month.Day.Order> dayOrder = day.getOrderList();
						for (EleAccBean_InnerOrderList.Year.Month.Day.Order order : dayOrder) {
							EleAccBean_tmpInnerOrderList.Month.Order tmp = new EleAccBean_tmpInnerOrderList.Month.Order();
							tmp.setAccount(order.getAccount());
							tmp.setCardMark(order.getCardMark());
							tmp.setCardNum(order.getCardNum());
							tmp.setCoreOrderId(order.getCoreOrderId());
							tmp.setDate(order.getDate());
							tmp.setMoney(order.getMoney());
							tmp.setState(order.getState());
							tmp.setMktName(order.getMktName());
							orderList.add(tmp);
						}
					}
					tmpMonth.setOrderList(orderList);
					// Each month is appended to the temporary bean's list, which was emptied at
					// the start.
					EleAccBean_tmpInnerOrderList.instance().getMonthList().add(tmpMonth);
				}
			}
		} catch (Exception e) {
		}

		// Sent whether or not the flattening finished, with an empty string as the message
		// content.
		HandlerUtils.sendMessage(handler, action, "");
	}

	@Override
	protected String call_fun_name() {
		return "pay_api/inner/list";
	}

}
