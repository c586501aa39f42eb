/*
 * Keeps one shared list of payment methods for the whole process; instance() creates it lazily,
 * and setList() fills it by handing over a list. clear() does not empty that list but installs a
 * fresh holder, so code must call instance() again afterwards to see the empty one.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the payment methods the server supports for a recharge, each with its api
 * name, shown name, fee and fee text.
 */
public class ReCharge2Bean_supportPaymentMethod {
    private static final String TAG = ReCharge2Bean_supportPaymentMethod.class.getSimpleName();

    private static ReCharge2Bean_supportPaymentMethod mReCharge2Bean_supportPaymentMethod;

    private List<PayType> list = new ArrayList<>();

    private ReCharge2Bean_supportPaymentMethod() {
    }

    /**
     * Double-checked creation: the class lock is taken only while no holder exists, and the second
     * check stops two first callers from both creating one.
     */
    public static ReCharge2Bean_supportPaymentMethod instance() {
        if (mReCharge2Bean_supportPaymentMethod == null) {
            synchronized (ReCharge2Bean_supportPaymentMethod.class) {
                if (mReCharge2Bean_supportPaymentMethod == null) {
                    mReCharge2Bean_supportPaymentMethod = new ReCharge2Bean_supportPaymentMethod();
                }
            }
        }
        return mReCharge2Bean_supportPaymentMethod;
    }

    /**
     * Replaces the shared instance; references fetched before keep the old data.
     */
    public void clear() {
        mReCharge2Bean_supportPaymentMethod = new ReCharge2Bean_supportPaymentMethod();
    }

    public List<PayType> getList() {
        return list;
    }

    /**
     * Keeps the given list itself, of any List type; null is stored as is, so getList() would then
     * return null.
     */
    public void setList(List<PayType> list) {
        this.list = list;
    }

    /**
     * One payment method; apiName is what the fee and order requests send.
     */
    public static class PayType {
        /**
         * Each text starts as "", so an unset field reads as empty rather than null.
         */
        private String apiName = "";
        private String fee = "";
        private String feeDesc = "";
        private String name = "";
        private String recommend = "";

        public String getApiName() {
            return apiName;
        }

        public void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFeeDesc() {
            return feeDesc;
        }

        public void setFeeDesc(String feeDesc) {
            this.feeDesc = feeDesc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }
    }
}
