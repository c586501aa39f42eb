package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.BankBean_lsit;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends getBankCardList for a user and rebuilds the object from BankBean_lsit.instance() with one
 * entry per card in the reply. The base class runs the request. This subclass supplies the name,
 * the single uuid field and the status check, and turns the "list" array into ListBean objects
 * with seven string fields each.
 */
public class BankManager_list extends BaseManager_httpPost {

    /**
     * Shared instance, created on the first instance() call.
     */
    static private BankManager_list mBankManager_list;

    private BankManager_list() {}

    static public BankManager_list instance(){
        if(null == mBankManager_list){
            synchronized (BankManager_list.class){
                if(null == mBankManager_list){
                    mBankManager_list = new BankManager_list();
                }
            }
        }
        return mBankManager_list;
    }

    @Override
    protected String call_fun_name() {
        return "getBankCardList";
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid"          ,param[0]);//用户的uuid字符串
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject,int statusCode, String statusMeg, Handler userHandler, int[] handler_what) throws Exception {
        boolean bResult = true;
        if(0 != statusCode){
            HandlerUtils.sendMessage(userHandler, handler_what[1], statusMeg);
            bResult = false;
        }

        return bResult;

    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler userHandler, int[] handler_what) throws Exception {
        BankBean_lsit.instance().clear();
        BankBean_lsit bankList = BankBean_lsit.instance();

        ArrayList<BankBean_lsit.ListBean> beens = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        // Each element becomes one ListBean in reply order, with bank_name, alias, id, phone,
        // bank_code, bg_view and bank_name_short copied across. A reply listing two cards stores
        // two entries, and an empty array stores an empty list.
        for(int i = 0;i<jsonArray.length();i++){
            JSONObject dabaO = jsonArray.getJSONObject(i);
            String bankName		        = JSONUtils.getString(dabaO,"bank_name");
            String alias		        = JSONUtils.getString(dabaO,"alias");
            String id		            = JSONUtils.getString(dabaO,"id");
            String phone		        = JSONUtils.getString(dabaO,"phone");
            String bank_code		    = JSONUtils.getString(dabaO,"bank_code");
            String bgView		        = JSONUtils.getString(dabaO,"bg_view");
            String bankNameShort		= JSONUtils.getString(dabaO,"bank_name_short");
            BankBean_lsit.ListBean bean = new BankBean_lsit.ListBean();
            bean.setBank_code(bank_code);
            bean.setBank_name(bankName);
            bean.setAlias(alias);
            bean.setId(id);
            bean.setPhone(phone);
            bean.setBg_view(bgView);
            bean.setBank_name_short(bankNameShort);
            beens.add(bean);
        }
        // The new list is set only after the loop finishes. An element that is not an object makes
        // getJSONObject throw first, so a partly built list is never stored.
        bankList.setList(beens);
        return true;
    }


}
