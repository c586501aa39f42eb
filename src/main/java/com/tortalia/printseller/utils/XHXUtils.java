/*
 * Converts stored numeric codes into display labels: item category codes 0 to 9 into
 * single-character names and weight type codes 0 to 3 into pricing labels, plus a two-decimal
 * number formatter.
 */
package com.tortalia.printseller.utils;

public class XHXUtils {


    /**
     * 品目数字转文字
     */
    public static String getStrProName(String proname) {
        // Codes outside "0" to "9", such as "10" or " 1", match no case and leave the empty
        // string.
        String strproName = "";
        switch (proname) {
            case "0":
                strproName = "直";
                break;
            case "1":
                strproName = "活";
                break;
            case "2":
                strproName = "冻";
                break;
            case "3":
                strproName = "大";
                break;
            case "4":
                strproName = "次";
                break;
            case "5":
                strproName = "中";
                break;
            case "6":
                strproName = "小";
                break;
            case "7":
                strproName = "甲";
                break;
            case "8":
                strproName = "乙";
                break;
            case "9":
                strproName = "丙";
                break;
        }
        return strproName;
    }

    /**
     * 品目数字转文字
     */
    public static String getStrProName(int proname) {
        // Mirrors the String overload so int and String codes give the same label; for example 5
        // and "5" both yield 中, while negative or larger values yield an empty string.
        String strproName = "";
        switch (proname) {
            case 0:
                strproName = "直";
                break;
            case 1:
                strproName = "活";
                break;
            case 2:
                strproName = "冻";
                break;
            case 3:
                strproName = "大";
                break;
            case 4:
                strproName = "次";
                break;
            case 5:
                strproName = "中";
                break;
            case 6:
                strproName = "小";
                break;
            case 7:
                strproName = "甲";
                break;
            case 8:
                strproName = "乙";
                break;
            case 9:
                strproName = "丙";
                break;
        }
        return strproName;
    }

    public static String getStrWeightType(String weighttype) {
        //计价方式:0皮重,1毛重,2净重,3录入
        String weightTypeName = "";
        // Any code besides "0" to "3" returns an empty string.
        switch (weighttype) {
            case "0":
                weightTypeName = "皮重";
                break;
            case "1":
                weightTypeName = "毛重";
                break;
            case "2":
                weightTypeName = "净重";
                break;
            case "3":
                weightTypeName = "录入";
                break;
        }

        return weightTypeName;
    }

    /**
     * Formats a numeric string to two decimal places, for example "3.456" gives "3.46" and "7"
     * gives "7.00"; null or unparsable text gives an empty string.
     */
    public static String get2f(String str){
        String s="";
        try{
            // Parsing goes through float, which holds about seven significant digits, so long
            // values may be rounded before formatting.
            float f=Float.parseFloat(str);
            s=String.format("%.2f",f);
        }catch (Exception e){
            s="";
        }
        return s;

    }

}
