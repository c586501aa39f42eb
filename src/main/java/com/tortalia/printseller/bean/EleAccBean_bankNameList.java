package com.tortalia.printseller.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the bank names the server supports for a card number.
 */
public class EleAccBean_bankNameList {
    private static final String TAG = EleAccBean_bankNameList.class.getSimpleName();

    private static EleAccBean_bankNameList mEleAccBean_bankNameList;

    private List<String> bankName = new ArrayList<>();

    private EleAccBean_bankNameList() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops a waiting thread from building a second one.
     */
    public static EleAccBean_bankNameList instance() {
        if (mEleAccBean_bankNameList == null) {
            synchronized (EleAccBean_bankNameList.class) {
                if (mEleAccBean_bankNameList == null) {
                    mEleAccBean_bankNameList = new EleAccBean_bankNameList();
                }
            }
        }
        return mEleAccBean_bankNameList;
    }

    /**
     * Swaps in a fresh instance with an empty list; a list fetched before keeps its names.
     */
    public void clear() {
        mEleAccBean_bankNameList = new EleAccBean_bankNameList();
    }

    public List<String> getBankName() {
        return bankName;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setBankName(List<String> bankName) {
        this.bankName = bankName;
    }
}
