package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.BankBean_bankNameList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends getBankNameList, which searches banks by a name keyword, and copies every match into the
 * object from BankBean_bankNameList.instance(). That is the same object BankManager_getBankName
 * fills, so each of the two replaces what the other stored. The base class runs the request. This
 * subclass gives the name, the form fields, the status check and the parsing of the "list" array.
 */
public class BankManager_getBankNameList extends BaseManager_httpPost {

    /**
     * Shared instance, set on the first instance() call.
     */
    static private BankManager_getBankNameList mBankManager_getBankNameList;

    private BankManager_getBankNameList() {}

    static public BankManager_getBankNameList instance(){
        if(null == mBankManager_getBankNameList){
            synchronized (BankManager_getBankNameList.class){
                if(null == mBankManager_getBankNameList){
                    mBankManager_getBankNameList = new BankManager_getBankNameList();
                }
            }
        }
        return mBankManager_getBankNameList;
    }

    @Override
    protected String call_fun_name() {
        return "getBankNameList";
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        builder.add("uuid"          ,param[0]);//用户的uuid字符串
        builder.add("aBankName"         ,param[1]);//银行名称的关键字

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
        BankBean_bankNameList.instance().clear();
        BankBean_bankNameList bankList = BankBean_bankNameList.instance();

        ArrayList<BankBean_bankNameList.ListBean> beens = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        // One ListBean is built per array element, in reply order, keeping only bank_name and id.
        // An array of three objects gives three entries, and an empty array stores an empty list.
        for(int i = 0;i<jsonArray.length();i++){
            JSONObject dabaO = jsonArray.getJSONObject(i);
            String bankName		        = JSONUtils.getString(dabaO,"bank_name");
            String id		            = JSONUtils.getString(dabaO,"id");

            BankBean_bankNameList.ListBean bean = new BankBean_bankNameList.ListBean();
            bean.setBank_name(bankName);
            bean.setId(id);
            beens.add(bean);
        }
        bankList.setList(beens);
        return true;
    }


}
