/*
 * Holds the details of a single order in one shared object. instance() creates it on the first
 * call and returns it from then on; the setters store the response texts and the getters give them
 * back unchanged. Every value, money included, stays a String, so nothing here parses, rounds or
 * checks an amount. clear() swaps in a new empty object instead of blanking this one, which
 * matters to any screen that kept a reference.
 */
package com.tortalia.printseller.bean;

/**
 * Process-wide state of one order as the order-state screen shows it. state_tittle keeps the
 * spelling of the response key.
 */
public class RecordBean_getOrderState {
    private static final String TAG = RecordBean_getOrderState.class.getSimpleName();

    private static RecordBean_getOrderState mRecordBean_getOrderState;

    /**
     * Each field starts as "", so a screen shown before the state arrives reads empty texts, not
     * null.
     */
    private String order_id = "";
    private String date = "";
    private String state_tittle = "";
    private String state_img = "";
    private String state_desc = "";
    private String type = "";
    private String bank_card = "";
    /**
     * money, balance, red_package and fee are kept as the server's text; any arithmetic on them
     * needs parsing first, and parsing the empty default as a number throws.
     */
    private String money = "";
    private String balance = "";
    private String red_package = "";
    private String fee = "";

    private RecordBean_getOrderState() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static RecordBean_getOrderState instance() {
        if (mRecordBean_getOrderState == null) {
            synchronized (RecordBean_getOrderState.class) {
                if (mRecordBean_getOrderState == null) {
                    mRecordBean_getOrderState = new RecordBean_getOrderState();
                }
            }
        }
        return mRecordBean_getOrderState;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mRecordBean_getOrderState = new RecordBean_getOrderState();
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Setters store whatever they receive, null included; a null here makes the getter return null
     * instead of "".
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getState_tittle() {
        return state_tittle;
    }

    public void setState_tittle(String state_tittle) {
        this.state_tittle = state_tittle;
    }

    public String getState_img() {
        return state_img;
    }

    public void setState_img(String state_img) {
        this.state_img = state_img;
    }

    public String getState_desc() {
        return state_desc;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRed_package() {
        return red_package;
    }

    public void setRed_package(String red_package) {
        this.red_package = red_package;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
