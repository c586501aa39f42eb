/*
 * Process-wide holder for a list of devices, each with an equipment number and a MAC stored as
 * strings. Callers reach it through instance() and reset it with clear().
 */
package com.tortalia.printseller.bean;

import java.util.ArrayList;

public class AddWaterBean_DevList {
    private static final String TAG = AddWaterBean_DevList.class.getSimpleName();

    private static AddWaterBean_DevList mAddWaterBean_DevList;

    private ArrayList<ListBean> list = new ArrayList<>();

    private AddWaterBean_DevList() {
    }

    public static AddWaterBean_DevList instance() {
        // Creation is lazy, with a second null check inside the class lock, so two threads racing
        // past the first check still create only one instance.
        if (mAddWaterBean_DevList == null) {
            synchronized (AddWaterBean_DevList.class) {
                if (mAddWaterBean_DevList == null) {
                    mAddWaterBean_DevList = new AddWaterBean_DevList();
                }
            }
        }
        return mAddWaterBean_DevList;
    }

    public void clear() {
        // Swaps in a new empty instance; references already taken from instance() keep the old
        // object and its list.
        mAddWaterBean_DevList = new AddWaterBean_DevList();
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        // Stores the caller's list itself, so later edits to that list show up here.
        this.list = list;
    }

    public static class ListBean {
        private String equipmentNum;
        private String equipmentMac;

        public String getEquipmentNum() {
            return equipmentNum;
        }

        public void setEquipmentNum(String equipmentNum) {
            this.equipmentNum = equipmentNum;
        }

        public String getEquipmentMac() {
            return equipmentMac;
        }

        public void setEquipmentMac(String equipmentMac) {
            this.equipmentMac = equipmentMac;
        }
    }
}
