/*
 * Handles the changeAccount request: it posts uuid, newCard, aUserType and aOs, treats status 0 as
 * success, and on success refills the shared UserBean from the reply. The parsing matches
 * LoginManager_autoLogin field for field. Top-level account, fee, permission and storage values
 * come first, then a rebuilt "members" list of MembersBean. It differs from autoLogin only in the
 * request name and the added newCard parameter, so after a switch UserBean has the same shape as
 * after an automatic login.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginManager_changeAccount extends BaseManager_httpPost {
    private static LoginManager_changeAccount mLoginManager_changeAccount;

    /**
     * Lazy singleton accessor. The outer check skips locking once the instance exists, and the
     * inner one under the class lock decides which thread creates it.
     */
    public static LoginManager_changeAccount instance() {
        if (mLoginManager_changeAccount == null)
            synchronized (LoginManager_changeAccount.class) {
                if (mLoginManager_changeAccount == null)
                    mLoginManager_changeAccount = new LoginManager_changeAccount();
            }
        return mLoginManager_changeAccount;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] param) {
        // param is read by position: [0] uuid, [1] newCard, [2] aUserType, [3] aOs. At least four
        // entries are required or indexing throws.
        builder.add("uuid", param[0]);
        builder.add("newCard", param[1]);
        builder.add("aUserType", param[2]);
        builder.add("aOs", param[3]);
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler conHandler, int[] msgCodeGroup) throws Exception {
        // Success is status 0 only. Any other status, for example -1, sends msg to conHandler
        // under msgCodeGroup[1] and returns false. No status gets its own code here, unlike -5 in
        // the stock-list manager.
        switch (status) {
            case 0:
                return true;
            default:
                HandlerUtils.sendMessage(conHandler, msgCodeGroup[1], msg);
                return false;
        }
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler conHandler,
                                int[] msgCodeGroup) throws Exception {
        // The reset happens before the instance is fetched and written, so values from the new
        // account are not removed by it.
        UserBean.instance().clear();
        UserBean userBean = UserBean.instance();
        String devid = JSONUtils.getString(jsonObject, "devid");
        String uuid = JSONUtils.getString(jsonObject, "uuid");
        String mainCardIdNum = JSONUtils.getString(jsonObject, "mainCardIdNum");
        // Unlike the other top-level strings, mainCardName goes through getStringBase64. Each
        // member's mname does too.
        String mainCardName = JSONUtils.getStringBase64(jsonObject, "mainCardName");
        String can_pay = JSONUtils.getString(jsonObject, "can_pay");
        String recharge_fee = JSONUtils.getString(jsonObject, "recharge_fee");
        String withdraw_fee = JSONUtils.getString(jsonObject, "withdraw_fee");
        String can_seller_pay = JSONUtils.getString(jsonObject, "can_seller_pay");
        String market_type = JSONUtils.getString(jsonObject, "market_type");
        String aliYunHost = JSONUtils.getString(jsonObject, "aliYunHost");
        String fileDir = JSONUtils.getString(jsonObject, "fileDir");
        String secretKey = JSONUtils.getString(jsonObject, "secretKey");
        String accessKey = JSONUtils.getString(jsonObject, "accessKey");
        String bucketName = JSONUtils.getString(jsonObject, "bucketName");

        String recharge_nh_fee = JSONUtils.getString(jsonObject, "recharge_nh_fee");

        // canModifyPrice from the reply ends up in UserBean through setCanModifyOrderPrice. The
        // four seller and buyer withdraw and recharge flags keep their JSON names.
        String canModifyPrice = JSONUtils.getString(jsonObject, "canModifyPrice");
        String sellerCanWithDraw = JSONUtils.getString(jsonObject, "sellerCanWithDraw");
        String sellerCanRecharge = JSONUtils.getString(jsonObject, "sellerCanRecharge");
        String buyerCanWithDraw = JSONUtils.getString(jsonObject, "buyerCanWithDraw");
        String buyerCanRecharge = JSONUtils.getString(jsonObject, "buyerCanRecharge");
        userBean.setCanModifyOrderPrice(canModifyPrice);
        userBean.setSellerCanWithDraw(sellerCanWithDraw);
        userBean.setSellerCanRecharge(sellerCanRecharge);
        userBean.setBuyerCanWithDraw(buyerCanWithDraw);
        userBean.setBuyerCanRecharge(buyerCanRecharge);

        userBean.setRecharge_nh_fee(recharge_nh_fee);

        userBean.setAliYunHost(aliYunHost);
        userBean.setFileDir(fileDir);
        userBean.setSecretKey(secretKey);
        userBean.setAccessKey(accessKey);
        userBean.setBucketName(bucketName);

        userBean.setMarket_type(market_type);
        userBean.setRecharge_fee(recharge_fee);
        userBean.setWithdraw_fee(withdraw_fee);
        userBean.setDevid(devid);
        userBean.setUUID(uuid);
        userBean.setMainCardIdNum(mainCardIdNum);//主账号的身份证号码
        userBean.setMainCardName(mainCardName);
        userBean.setCan_pay(can_pay);
        userBean.setCan_seller_pay(can_seller_pay);

        // Members are collected into a new local list and attached only once the whole array
        // parses. An exception from getJSONArray or getJSONObject propagates with the top-level
        // UserBean fields already replaced.
        ArrayList<UserBean.MembersBean> list = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("members");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jb = jsonArray.getJSONObject(i);
            String micfuncMaster = JSONUtils.getString(jb, "micfuncMaster");
            String mictype = JSONUtils.getString(jb, "mictype");
            String mcode = JSONUtils.getString(jb, "mcode");
            String mname = JSONUtils.getStringBase64(jb, "mname");

            String mrate = JSONUtils.getString(jb, "mrate");
            String mid = JSONUtils.getString(jb, "mid");
            String mmastercode = JSONUtils.getString(jb, "mmastercode");
            String mtype = JSONUtils.getString(jb, "mtype");
            String pwd = JSONUtils.getString(jb, "pwd");
            String ftype = JSONUtils.getString(jb, "ftype");
            String printed = JSONUtils.getString(jb, "printed");
            String pay = JSONUtils.getString(jb, "pay");
            String misuse = JSONUtils.getString(jb, "misuse");
            String balance = JSONUtils.getString(jb, "balance");
            String micfunc = JSONUtils.getString(jb, "micfunc");
            String mratere = JSONUtils.getString(jb, "mratere");
            // One MembersBean is made per array element, with sixteen string fields copied one to
            // one. Three elements give a three-entry list.
            UserBean.MembersBean membersBean = new UserBean.MembersBean();
            membersBean.setMicfuncMaster(micfuncMaster);
            membersBean.setMictype(mictype);
            membersBean.setMcode(mcode);
            membersBean.setMname(mname);

            membersBean.setMrate(mrate);
            membersBean.setMid(mid);
            membersBean.setMmastercode(mmastercode);
            membersBean.setMtype(mtype);
            membersBean.setPwd(pwd);
            membersBean.setFtype(ftype);
            membersBean.setPrinted(printed);
            membersBean.setPay(pay);
            membersBean.setMisuse(misuse);
            membersBean.setBalance(balance);
            membersBean.setMicfunc(micfunc);
            membersBean.setMratere(mratere);
            list.add(membersBean);
        }
        userBean.setMembers(list);
        return true;
    }

    @Override
    protected String call_fun_name() {
        return "changeAccount";
    }
}
