package com.tortalia.printseller.bean;

/**
 * Process-wide holder for one transfer-out (withdrawal) order's detail. Every value is the text
 * the server sent and starts as "".
 */
public class EleAccBean_outterOrderInfo {
    private static final String TAG = EleAccBean_outterOrderInfo.class.getSimpleName();

    private static EleAccBean_outterOrderInfo mEleAccBean_outterOrderInfo;

    private String coreOrderId = "";
    private String state = "";
    private String date = "";
    private String money = "";
    private String account = "";
    private String cardMark = "";
    private String errMsg = "";
    private String balance = "";
    private String arrivedTime = "";

    private EleAccBean_outterOrderInfo() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops a waiting thread from building a second one.
     */
    public static EleAccBean_outterOrderInfo instance() {
        if (mEleAccBean_outterOrderInfo == null) {
            synchronized (EleAccBean_outterOrderInfo.class) {
                if (mEleAccBean_outterOrderInfo == null) {
                    mEleAccBean_outterOrderInfo = new EleAccBean_outterOrderInfo();
                }
            }
        }
        return mEleAccBean_outterOrderInfo;
    }

    /**
     * Swaps in a fresh instance; references taken from instance() before keep the old values.
     */
    public void clear() {
        mEleAccBean_outterOrderInfo = new EleAccBean_outterOrderInfo();
    }

    public String getCoreOrderId() {
        return coreOrderId;
    }

    public void setCoreOrderId(String coreOrderId) {
        this.coreOrderId = coreOrderId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCardMark() {
        return cardMark;
    }

    public void setCardMark(String cardMark) {
        this.cardMark = cardMark;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public void setArrivedTime(String arrivedTime) {
        this.arrivedTime = arrivedTime;
    }
}
