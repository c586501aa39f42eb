package com.tortalia.printseller.bean;

/**
 * Process-wide holder for the reply to adding a bank card: the new card's and its account's api
 * names, and the claim flag as text. Each starts as "".
 */
public class EleAccBean_bankNameList_rep {
    private static final String TAG = EleAccBean_bankNameList_rep.class.getSimpleName();

    private static EleAccBean_bankNameList_rep mEleAccBean_bankNameList_rep;

    private String cardApiName = "";
    private String isClaim = "";
    private String userApiName = "";

    private EleAccBean_bankNameList_rep() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops a waiting thread from building a second one.
     */
    public static EleAccBean_bankNameList_rep instance() {
        if (mEleAccBean_bankNameList_rep == null) {
            synchronized (EleAccBean_bankNameList_rep.class) {
                if (mEleAccBean_bankNameList_rep == null) {
                    mEleAccBean_bankNameList_rep = new EleAccBean_bankNameList_rep();
                }
            }
        }
        return mEleAccBean_bankNameList_rep;
    }

    /**
     * Swaps in a fresh instance; references taken before keep the old values.
     */
    public void clear() {
        mEleAccBean_bankNameList_rep = new EleAccBean_bankNameList_rep();
    }

    public String getCardApiName() {
        return cardApiName;
    }

    public void setCardApiName(String cardApiName) {
        this.cardApiName = cardApiName;
    }

    public String getIsClaim() {
        return isClaim;
    }

    public void setIsClaim(String isClaim) {
        this.isClaim = isClaim;
    }

    public String getUserApiName() {
        return userApiName;
    }

    public void setUserApiName(String userApiName) {
        this.userApiName = userApiName;
    }
}
