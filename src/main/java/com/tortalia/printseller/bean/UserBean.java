/*
 * Process-wide holder for the current user's settings. It holds an int status, device, card and
 * uuid strings, fee and permission values kept as text, storage connection settings, and a list of
 * MembersBean entries. Fields start at 0, an empty string or an empty list, so getters return
 * non-null values until a setter is handed null. Code fills it through setters and reads it
 * anywhere via instance(). clear() installs a fresh object, so later instance() calls see none of
 * the old values, including the key strings, while earlier references keep them.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class UserBean {
    private static UserBean mUserBean = null;
    private UserBean() {}
    /**
     * Lazily builds the shared object and checks again under the class lock, so concurrent first
     * calls create it only once.
     */
    public static UserBean instance(){
        if (mUserBean == null){
            synchronized (UserBean.class){
                if (mUserBean == null){
                    mUserBean = new UserBean();
                }
            }
        }
        return mUserBean;
    }
    /**
     * Resets by replacing the static reference rather than clearing fields, so callers must fetch
     * instance() again to see the empty object.
     */
    public void clear(){
        mUserBean = new UserBean();
    }


    /**
     * The only int field and the only one defaulting to 0. Every other flag, fee and code is a
     * string that callers compare or parse as text.
     */
    private int status = 0;
    private String devid = "";
    private String mainCardName = "";
    private String mainCardIdNum = "";
    private String uuid = "";
    private String can_pay = ""; // 商户支付类型可使用. 0当前非扫码，可手输金额加密码  1当前扫码，直接输密码. 要根据此字段修改UI显示
    private String recharge_fee = ""; // 充值手续费
    private String withdraw_fee = ""; // 提现手续费
    private String can_seller_pay = ""; // 该商家是否支持扫码支付
    private String market_type = ""; // 该商家市场类型，1海南专用
    /**
     * These five strings hold the storage host, directory, key pair and bucket name. They stay
     * empty until their setters run.
     */
    private String aliYunHost = "";
    private String fileDir = "";
    private String secretKey = "";
    private String accessKey = "";
    private String bucketName = "";
    private String recharge_nh_fee = ""; // 该商家提现到农信账户的手续费
    private String canModifyOrderPrice = ""; // 是否可在商家手机上修改商品价格
    private String sellerCanWithDraw = ""; // 商户可提现
    private String sellerCanRecharge = ""; // 商户可转账
    private String buyerCanWithDraw = ""; // 管理者可提现
    private String buyerCanRecharge = ""; // 管理者可转账

    public String getSellerCanWithDraw() {
        return sellerCanWithDraw;
    }

    public void setSellerCanWithDraw(String sellerCanWithDraw) {
        this.sellerCanWithDraw = sellerCanWithDraw;
    }

    public String getSellerCanRecharge() {
        return sellerCanRecharge;
    }

    public void setSellerCanRecharge(String sellerCanRecharge) {
        this.sellerCanRecharge = sellerCanRecharge;
    }

    public String getBuyerCanWithDraw() {
        return buyerCanWithDraw;
    }

    public void setBuyerCanWithDraw(String buyerCanWithDraw) {
        this.buyerCanWithDraw = buyerCanWithDraw;
    }

    public String getBuyerCanRecharge() {
        return buyerCanRecharge;
    }

    public void setBuyerCanRecharge(String buyerCanRecharge) {
        this.buyerCanRecharge = buyerCanRecharge;
    }

    public String getCanModifyOrderPrice() {
        return canModifyOrderPrice;
    }

    public void setCanModifyOrderPrice(String canModifyOrderPrice) {
        this.canModifyOrderPrice = canModifyOrderPrice;
    }


    public String getRecharge_nh_fee() {
        return recharge_nh_fee;
    }

    public void setRecharge_nh_fee(String recharge_nh_fee) {
        this.recharge_nh_fee = recharge_nh_fee;
    }

    /**
     * Declared after some accessors but still initialised when the object is built, so it is an
     * empty list until setMembers replaces it.
     */
    private ArrayList<MembersBean> members = new ArrayList<>();

    public String getAliYunHost() {
        return aliYunHost;
    }

    public void setAliYunHost(String aliYunHost) {
        this.aliYunHost = aliYunHost;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getMarket_type() {
        return market_type;
    }

    public void setMarket_type(String market_type) {
        this.market_type = market_type;
    }

    public String getCan_seller_pay() {
        return can_seller_pay;
    }

    public void setCan_seller_pay(String can_seller_pay) {
        this.can_seller_pay = can_seller_pay;
    }

    public String getRecharge_fee() {
        return recharge_fee;
    }

    public void setRecharge_fee(String recharge_fee) {
        this.recharge_fee = recharge_fee;
    }

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public void setWithdraw_fee(String withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public String getCan_pay() {
        return can_pay;
    }

    public void setCan_pay(String can_pay) {
        this.can_pay = can_pay;
    }

    public String getMainCardName() {
        return mainCardName;
    }

    public void setMainCardName(String mainCardName) {
        this.mainCardName = mainCardName;
    }

    public String getMainCardIdNum() {
        return mainCardIdNum;
    }

    public void setMainCardIdNum(String mainCardIdNum) {
        this.mainCardIdNum = mainCardIdNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    /**
     * Under JavaBeans naming, getUUID and setUUID form a property called UUID, not uuid, even
     * though the field is named uuid.
     */
    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the live list; adding to or removing from it changes the shared user's members
     * directly.
     */
    public ArrayList<MembersBean> getMembers() {
        return members;
    }

    /**
     * Stores the caller's list object itself, so later edits to that list show here, and null
     * replaces the empty default.
     */
    public void setMembers(ArrayList<MembersBean> members) {
        this.members = members;
    }

    /**
     * One member entry. Every field, including the rate fields and balance, is a string defaulting
     * to empty, so any numeric use needs parsing by the caller.
     */
    public static class MembersBean {
        private String micfuncMaster = "";
        private String mictype = "";
        private String mcode = "";

        private String mname = "";

        public String getMrate() {
            return mrate;
        }

        public void setMrate(String mrate) {
            this.mrate = mrate;
        }

        private String mrate = "";
        private String mid = "";
        private String mmastercode = "";
        private String mtype = "";
        private String pwd = "";
        private String ftype = "";
        private String printed = "";
        private String pay = "";
        private String misuse = "";
        private String balance = "";
        private String micfunc = "";
        private String mratere = "";   // 转账利率


        public String getMicfuncMaster() {
            return micfuncMaster;
        }

        public void setMicfuncMaster(String micfuncMaster) {
            this.micfuncMaster = micfuncMaster;
        }

        public String getMictype() {
            return mictype;
        }

        public void setMictype(String mictype) {
            this.mictype = mictype;
        }

        public String getMcode() {
            return mcode;
        }

        public void setMcode(String mcode) {
            this.mcode = mcode;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMmastercode() {
            return mmastercode;
        }

        public void setMmastercode(String mmastercode) {
            this.mmastercode = mmastercode;
        }

        /**
         * Protected, unlike every other accessor in this class, so code outside this package and
         * its subclasses can set mtype but cannot read it.
         */
        protected String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getFtype() {
            return ftype;
        }

        public void setFtype(String ftype) {
            this.ftype = ftype;
        }

        public String getPrinted() {
            return printed;
        }

        public void setPrinted(String printed) {
            this.printed = printed;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getMisuse() {
            return misuse;
        }

        public void setMisuse(String misuse) {
            this.misuse = misuse;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getMicfunc() {
            return micfunc;
        }

        public void setMicfunc(String micfunc) {
            this.micfunc = micfunc;
        }

        public String getMratere() {
            return mratere;
        }

        public void setMratere(String mratere) {
            this.mratere = mratere;
        }
    }
}
