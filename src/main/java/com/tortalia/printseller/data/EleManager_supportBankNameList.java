/*
 * Fetches the bank names the server supports for an account and stores them in the shared
 * EleAccBean_bankNameList singleton. call_fun_param sends only uuid and account, unlike most of
 * these requests, which also send userApiName. parseJson reads "data" as an array of objects and
 * collects each one's "bankName" in response order. A non-zero status skips the data and sends the
 * server's msg to the handler.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.EleAccBean_bankNameList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**文件说明
 * 获取支持的银行名称列表
 */
public class EleManager_supportBankNameList extends BaseManager_httpPost {
    /**
     * The single instance, created lazily by instance().
     */
    private static EleManager_supportBankNameList mEleManager_supportBankNameList;

    private EleManager_supportBankNameList() {
    }

    /**
     * Builds the instance once; the second null check inside the class lock keeps two first
     * callers from each creating one.
     */
    public static EleManager_supportBankNameList instance() {
        if (mEleManager_supportBankNameList == null) {
            synchronized (EleManager_supportBankNameList.class) {
                if (mEleManager_supportBankNameList == null) {
                    mEleManager_supportBankNameList = new EleManager_supportBankNameList();
                }
            }
        }
        return mEleManager_supportBankNameList;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("account", Param[1]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/merchant/supportbankname";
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
        // Clearing first means a failed parse leaves no names from an earlier account behind.
        EleAccBean_bankNameList.instance().clear();
        EleAccBean_bankNameList eleAccBean_bankNameList = EleAccBean_bankNameList.instance();
        // Names are collected in a new list and handed over once, so the bean receives the whole
        // list at the end rather than item by item.
        List<String> items = new ArrayList<>();
        JSONArray data = jsonObject.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            // Only the "bankName" key of each element is kept; three elements give a list of three
            // names in the same order.
            items.add(JSONUtils.getString(item, "bankName"));
        }
        eleAccBean_bankNameList.setBankName(items);

        return true;
    }
}
