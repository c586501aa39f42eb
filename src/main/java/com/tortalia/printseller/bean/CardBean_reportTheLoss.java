/*
 * Process-wide singleton list of card entries. Each entry has a card number, a holder name, a
 * phone number and an isLose flag, all strings that default to empty. It uses the same lazy
 * instance(), clear() and setList pattern as the other bean holders.
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class CardBean_reportTheLoss {
    private static final String TAG = CardBean_reportTheLoss.class.getSimpleName();

    private static CardBean_reportTheLoss mCardBean_reportTheLoss;

    private ArrayList<ListBean> list = new ArrayList<>();

    private CardBean_reportTheLoss() {
    }

    public static CardBean_reportTheLoss instance() {
        // The double null check under the class lock yields a single instance even when threads
        // race.
        if (mCardBean_reportTheLoss == null) {
            synchronized (CardBean_reportTheLoss.class) {
                if (mCardBean_reportTheLoss == null) {
                    mCardBean_reportTheLoss = new CardBean_reportTheLoss();
                }
            }
        }
        return mCardBean_reportTheLoss;
    }

    public void clear() {
        // Only the static reference is renewed; an object obtained earlier keeps its old list.
        mCardBean_reportTheLoss = new CardBean_reportTheLoss();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        // The list is stored by reference, so the caller and this holder share it.
        this.list = list;
    }

    public static class ListBean {




        private String loseCardNum = "";
        private String hostName = "";
        private String phoneNum = "";
        /**
         * Held as a String, not a boolean, so callers compare its text.
         */
        private String isLose = "";

        public String getLoseCardNum() {
            return loseCardNum;
        }

        public void setLoseCardNum(String loseCardNum) {
            this.loseCardNum = loseCardNum;
        }

        public String getHostName() {
            return hostName;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getIsLose() {
            return isLose;
        }

        public void setIsLose(String isLose) {
            this.isLose = isLose;
        }
    }
}
