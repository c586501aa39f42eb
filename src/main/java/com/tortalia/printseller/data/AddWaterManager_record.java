/*
 * Defines the call for water-adding records for a uuid and one date, and appends them to the
 * shared AddWaterBean_record singleton. The overrides give the base class the two form fields, the
 * call name, a status check that rejects nonzero states, and a parser. The parser wraps every
 * record in the reply's list into a single ListBean, dated from the bean itself, and appends that
 * group.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.AddWaterBean_record;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddWaterManager_record extends BaseManager_httpPost {
    private static AddWaterManager_record mAddWaterManager_record;

    /**
     * Lazily builds the shared instance; the null test is repeated inside the class lock so two
     * threads arriving together end up with one object.
     */
    public static AddWaterManager_record instance() {
        if (mAddWaterManager_record == null) {
            synchronized (AddWaterManager_record.class) {
                if (mAddWaterManager_record == null)
                    mAddWaterManager_record = new AddWaterManager_record();
            }
        }
        return mAddWaterManager_record;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        // param[0] is the uuid and param[1] the date; both must be present.
        builder.add("uuid", param[0]);
        builder.add("date", param[1]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int state, String description, Handler handler, int[] handler_message) throws Exception {
        if (state != 0) {
            // On a nonzero state the description goes out with message code handler_message[1] and
            // false is returned.
            HandlerUtils.sendMessage(handler, handler_message[1], description);
            return false;
        }
        return true;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] handler_message) throws Exception {
        AddWaterBean_record addWaterRecord = AddWaterBean_record.instance();
        ArrayList<AddWaterBean_record.ListBean> lDatas = new ArrayList<>();
        // Unlike AccessManager_record, this reply has no per-date grouping, so one ListBean is
        // built here to hold all of its records.
        AddWaterBean_record.ListBean listBean = new AddWaterBean_record.ListBean();
        // The group's date is taken from the bean's getNextEndDate(), not from the reply.
        listBean.setDate(addWaterRecord.getNextEndDate());
        ArrayList<AddWaterBean_record.ListBean.TmpListBean> tmpListBeans = new ArrayList<>();
        // A missing list makes getJSONArray throw out of parseJson, and nothing is appended.
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        for (int j = 0; j < jsonArray.length(); j++) {
            JSONObject object1 = jsonArray.getJSONObject(j);

            String start_time = JSONUtils.getString(object1, "start_time");      //开始时间
            String stop_time = JSONUtils.getString(object1, "stop_time");       //结束时间
            String use_time = JSONUtils.getString(object1, "use_time");        //使用时长
            String start_tones = JSONUtils.getString(object1, "start_tones");     //起始脉冲个数
            String stop_tones = JSONUtils.getString(object1, "stop_tones");      //结束脉冲个数
            String use_tones = JSONUtils.getString(object1, "use_tones");       //总使用脉冲个数
            String price = JSONUtils.getString(object1, "price");           //单价
            String money = JSONUtils.getString(object1, "money");           //消费金额
            String state = JSONUtils.getString(object1, "state");
            String posid = JSONUtils.getString(object1, "posid");           //设备唯一标识
            String type = JSONUtils.getString(object1, "type");
            AddWaterBean_record.ListBean.TmpListBean tmpListBean = new AddWaterBean_record.ListBean.TmpListBean();
            tmpListBean.setStart_time(start_time);
            tmpListBean.setStop_time(stop_time);
            tmpListBean.setUse_time(use_time);
            tmpListBean.setStart_tones(start_tones);
            tmpListBean.setStop_tones(stop_tones);
            tmpListBean.setUse_tones(use_tones);
            tmpListBean.setPrice(price);
            tmpListBean.setMoney(money);
            tmpListBean.setState(state);
            tmpListBean.setPosid(posid);
            tmpListBean.setType(type);
            tmpListBeans.add(tmpListBean);
        }
        listBean.setTmpList(tmpListBeans);
        lDatas.add(listBean);
        // Appends rather than replaces: each reply adds one more dated group, so after three
        // replies the bean's list has grown by three groups.
        addWaterRecord.getList().addAll(lDatas);
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "get_add_water_record";
    }
}
