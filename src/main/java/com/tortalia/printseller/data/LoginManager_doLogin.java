/*
 * Logs a device user in and fills the shared UserBean with the reply. call_fun_param maps five
 * positional strings onto form fields, and call_fun_name names the remote function "devUserLogin".
 * parseStatus turns a non-zero status into a handler message and returns false. parseJson copies
 * the reply into the UserBean singleton, so each successful login replaces whatever user data an
 * earlier one left there. parseJson never looks at the status itself, so handing it a failed reply
 * would still clear and refill UserBean.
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

//登录
public class LoginManager_doLogin extends BaseManager_httpPost {

    /**
     * The single object handed out by instance(); it is created on the first call and reused
     * afterwards.
     */
    private static LoginManager_doLogin mLoginManager_doLogin;

    /**
     * Double-checked creation: the unsynchronized null test skips locking once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static LoginManager_doLogin instance() {
        if (mLoginManager_doLogin == null) {
            synchronized (LoginManager_doLogin.class) {
                if (mLoginManager_doLogin == null) {
                    mLoginManager_doLogin = new LoginManager_doLogin();
                }
            }
        }
        return mLoginManager_doLogin;
    }

    /**
     * params is positional and needs at least five entries: user code, user type, verify code, OS
     * and mkt_key, in that order. A shorter array throws ArrayIndexOutOfBoundsException here,
     * partway through filling the builder.
     */
    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] params) {
        builder.add("aUserCode", params[0]);
        builder.add("aUserType", params[1]);
        builder.add("aVerifyCode", params[2]);
        builder.add("aOs", params[3]);
        builder.add("mkt_key", params[4]);
    }

    /**
     * Status 0 counts as success and returns true. Any other value, e.g. 2, posts the server's msg
     * to h with what = msgWhat[1] and returns false, so msgWhat needs at least two slots;
     * msgWhat[0] is not used here.
     */
    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status, String msg, Handler h, int[] msgWhat) throws Exception {
        boolean isSuc = true;
        if (status != 0) {
            isSuc = false;
            HandlerUtils.sendMessage(h, msgWhat[1], msg);
        } else {
            isSuc = true;
        }
        return isSuc;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler h, int[] msgWhat) throws Exception {
        // Clearing first means fields of UserBean that this method does not set cannot keep values
        // from a previous login; the same instance is then filled in place.
        UserBean.instance().clear();
        UserBean loginBean = UserBean.instance();
        String devid = JSONUtils.getString(jsonObject, "devid");
        String uuid = JSONUtils.getString(jsonObject, "uuid");
        String mainCardIdNum = JSONUtils.getString(jsonObject, "mainCardIdNum");
        // mainCardName, like each member's mname below, is read through getStringBase64 instead of
        // getString, unlike every other field in this method.
        String mainCardName = JSONUtils.getStringBase64(jsonObject, "mainCardName");
        String can_pay = JSONUtils.getString(jsonObject, "can_pay");
        String recharge_fee = JSONUtils.getString(jsonObject, "recharge_fee");
        String withdrawFee = JSONUtils.getString(jsonObject, "withdraw_fee");
        String can_seller_pay = JSONUtils.getString(jsonObject, "can_seller_pay");
        String market_type = JSONUtils.getString(jsonObject, "market_type");

        String aliYunHost = JSONUtils.getString(jsonObject, "aliYunHost");
        String fileDir = JSONUtils.getString(jsonObject, "fileDir");
        String secretKey = JSONUtils.getString(jsonObject, "secretKey");
        String accessKey = JSONUtils.getString(jsonObject, "accessKey");
        String bucketName = JSONUtils.getString(jsonObject, "bucketName");

        String recharge_nh_fee = JSONUtils.getString(jsonObject, "recharge_nh_fee");


        String canModifyPrice = JSONUtils.getString(jsonObject, "canModifyPrice");
        String sellerCanWithDraw= JSONUtils.getString(jsonObject, "sellerCanWithDraw");
        String sellerCanRecharge= JSONUtils.getString(jsonObject, "sellerCanRecharge");

        String buyerCanWithDraw= JSONUtils.getString(jsonObject, "buyerCanWithDraw");
        String buyerCanRecharge= JSONUtils.getString(jsonObject, "buyerCanRecharge");

        // Permission flags and fee values are stored as the raw strings from the reply; nothing
        // here converts them to numbers or booleans.
        loginBean.setCanModifyOrderPrice(canModifyPrice);
        loginBean.setSellerCanWithDraw(sellerCanWithDraw);
        loginBean.setSellerCanRecharge(sellerCanRecharge);

        loginBean.setBuyerCanWithDraw(buyerCanWithDraw);
        loginBean.setBuyerCanRecharge(buyerCanRecharge);

        loginBean.setRecharge_nh_fee(recharge_nh_fee);
        loginBean.setAliYunHost(aliYunHost);
        loginBean.setFileDir(fileDir);
        loginBean.setSecretKey(secretKey);
        loginBean.setAccessKey(accessKey);
        loginBean.setBucketName(bucketName);
        loginBean.setMarket_type(market_type);
        loginBean.setRecharge_fee(recharge_fee);

        loginBean.setWithdraw_fee(withdrawFee);
        loginBean.setDevid(devid);
        loginBean.setUUID(uuid);
        loginBean.setMainCardIdNum(mainCardIdNum);
        loginBean.setMainCardName(mainCardName);
        loginBean.setCan_pay(can_pay);
        loginBean.setCan_seller_pay(can_seller_pay);
        // Members are collected in a local list and attached only after the loop, so the bean
        // never holds a partly built list.
        ArrayList<UserBean.MembersBean> members = new ArrayList<>();
        // getJSONArray throws JSONException when "members" is absent or not an array. At that
        // point the scalar fields above are already set on the bean but members is not. An empty
        // array yields an empty list.
        JSONArray membersJson = jsonObject.getJSONArray("members");
        for (int i = 0; i < membersJson.length(); ++i) {
            JSONObject membersData = membersJson.getJSONObject(i);
            String micfuncMaster = JSONUtils.getString(membersData, "micfuncMaster");
            String mictype = JSONUtils.getString(membersData, "mictype");
            String mcode = JSONUtils.getString(membersData, "mcode");
            String mname = JSONUtils.getStringBase64(membersData, "mname");
            String mrate = JSONUtils.getString(membersData, "mrate");
            String mid = JSONUtils.getString(membersData, "mid");
            String mmastercode = JSONUtils.getString(membersData, "mmastercode");
            String mtype = JSONUtils.getString(membersData, "mtype");
            String pwd = JSONUtils.getString(membersData, "pwd");
            String ftype = JSONUtils.getString(membersData, "ftype");
            String printed = JSONUtils.getString(membersData, "printed");
            String pay = JSONUtils.getString(membersData, "pay");
            String misuse = JSONUtils.getString(membersData, "misuse");
            String balance = JSONUtils.getString(membersData, "balance");
            String micfunc = JSONUtils.getString(membersData, "micfunc");
            String mratere = JSONUtils.getString(membersData, "mratere");
            // A fresh MembersBean is made per array element and appended in array order, so
            // element 0 becomes the first member.
            UserBean.MembersBean item = new UserBean.MembersBean();
            item.setMicfuncMaster(micfuncMaster);
            item.setMictype(mictype);
            item.setMcode(mcode);
            item.setMname(mname);
            item.setMrate(mrate);
            item.setMid(mid);
            item.setMmastercode(mmastercode);
            item.setMtype(mtype);
            item.setPwd(pwd);
            item.setFtype(ftype);
            item.setPrinted(printed);
            item.setPay(pay);
            item.setMisuse(misuse);
            item.setBalance(balance);
            item.setMicfunc(micfunc);
            item.setMratere(mratere);
            members.add(item);
        }
        loginBean.setMembers(members);
        return true;
    }


    /**
     * Remote function name sent along with the form fields.
     */
    @Override
    protected String call_fun_name() {
        return "devUserLogin";
    }
}
