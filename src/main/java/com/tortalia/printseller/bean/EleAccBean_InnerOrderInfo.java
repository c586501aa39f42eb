/*
 * Keeps one transfer-in order's detail per process: instance() hands out the shared object,
 * callers fill it through its setters and read it through its getters, and clear() swaps in a
 * blank object for the next order. Nothing here validates or converts a value, so a getter returns
 * exactly the last text set.
 */
package com.tortalia.printseller.bean;

/**
 * Process-wide holder for one transfer-in order's detail. Every value is the text the server
 * sent, so money and fee fields are strings; each starts as "".
 */
public class EleAccBean_InnerOrderInfo {
    private static final String TAG = EleAccBean_InnerOrderInfo.class.getSimpleName();

    /**
     * Null until the first instance() call; clear() overwrites it, so later instance() calls see
     * the blank object.
     */
    private static EleAccBean_InnerOrderInfo mEleAccBean_InnerOrderInfo;

    /**
     * Two order ids are held apart, this core id and the outside one further down, each set on its
     * own.
     */
    private String coreOrderId = "";
    /**
     * State and date are text as set, so any check against a status or a time needs string
     * comparison or parsing.
     */
    private String state = "";
    private String date = "";
    private String money = "";//订单金额
    private String mktName = "";
    /**
     * Card number, account and card mark are text too, kept exactly as given with no trimming or
     * reformatting here.
     */
    private String cardNum = "";
    private String account = "";
    private String cardMark = "";
    /**
     * Order amount, arrived amount and fee are separate texts; nothing here computes one from the
     * others, so each must be set in turn.
     */
    private String arrivedMoney = "";//到账金额
    private String actualFee = "";//交易手续费
    private String errMsg = "";//失败原因
    private String outterOrderId = "";//第三方单号
    /**
     * Balance and arrival time are set like the rest and stay empty until their setter is called.
     */
    private String balance = "";//账户余额
    private String arrivedTime = "";//到账时间

    private EleAccBean_InnerOrderInfo() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops a waiting thread from building a second one.
     */
    public static EleAccBean_InnerOrderInfo instance() {
        if (mEleAccBean_InnerOrderInfo == null) {
            synchronized (EleAccBean_InnerOrderInfo.class) {
                if (mEleAccBean_InnerOrderInfo == null) {
                    mEleAccBean_InnerOrderInfo = new EleAccBean_InnerOrderInfo();
                }
            }
        }
        return mEleAccBean_InnerOrderInfo;
    }

    /**
     * Swaps in a fresh instance; references taken from instance() before keep the old values.
     */
    public void clear() {
        mEleAccBean_InnerOrderInfo = new EleAccBean_InnerOrderInfo();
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

    public String getMktName() {
        return mktName;
    }

    public void setMktName(String mktName) {
        this.mktName = mktName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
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

    public String getArrivedMoney() {
        return arrivedMoney;
    }

    public void setArrivedMoney(String arrivedMoney) {
        this.arrivedMoney = arrivedMoney;
    }

    public String getActualFee() {
        return actualFee;
    }

    public void setActualFee(String actualFee) {
        this.actualFee = actualFee;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getOutterOrderId() {
        return outterOrderId;
    }

    public void setOutterOrderId(String outterOrderId) {
        this.outterOrderId = outterOrderId;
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
