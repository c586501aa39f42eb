/*
 * Sends "selPro" with a uuid and turns the reply's "pdlists" array into PdlistsBean rows stored in
 * the OriginBean_productList singleton. Status 0 is accepted; any other status posts msg under
 * messageIds[1] and returns false. parseJson clears the shared bean, builds a fresh list in server
 * order and replaces the bean's list with it.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.OriginBean_productList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class OriginManager_projectList extends BaseManager_httpPost {


    private static OriginManager_projectList mOriginManager_projectList;

    private OriginManager_projectList() {
    }

    public static OriginManager_projectList instance() {
        if (null == mOriginManager_projectList) {
            synchronized (OriginManager_projectList.class) {
                if (null == mOriginManager_projectList) {
                    mOriginManager_projectList = new OriginManager_projectList();
                }
            }
        }

        return mOriginManager_projectList;
    }


    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] obj) {
        builder.add("uuid", obj[0]);
    }


    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler handler, int[] messageIds)
            throws Exception {
        boolean flag = true;
        switch (status) {
            case 0:
                break;
            default:
                HandlerUtils.sendMessage(handler, messageIds[1], msg);
                flag = false;
                break;

        }

        return flag;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] messageIds) throws Exception {
        OriginBean_productList.instance().clear();
        OriginBean_productList instance = OriginBean_productList.instance();

        ArrayList<OriginBean_productList.PdlistsBean> list = new ArrayList<>();
        // The array key here is "pdlists". getJSONArray throws JSONException if it is missing,
        // after the bean has already been cleared.
        JSONArray pdlistsArray = jsonObject.getJSONArray("pdlists");
        for (int i = 0; i < pdlistsArray.length(); i++) {
            JSONObject lsbean = pdlistsArray.getJSONObject(i);
            // pname alone is read through JSONUtils.getStringBase64, while psn uses
            // JSONUtils.getString like the other requests in this package. A change to either
            // reply field must keep the helper that matches it.
            String pname = JSONUtils.getStringBase64(lsbean, "pname");
            String psn = JSONUtils.getString(lsbean, "psn");
            OriginBean_productList.PdlistsBean pdlistsBean = new OriginBean_productList.PdlistsBean();
            pdlistsBean.setPname(pname);
            pdlistsBean.setPsn(psn);
            list.add(pdlistsBean);
        }
        // The whole list is replaced at once. A reply with zero elements leaves the bean holding
        // an empty list.
        instance.setPdlists(list);
        return true;

    }

    @Override
    protected String call_fun_name() {
        return "selPro";
    }


}
