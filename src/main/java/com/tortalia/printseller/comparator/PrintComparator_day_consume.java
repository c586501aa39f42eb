/*
 * Orders consumption deal records newest first by their deal_time string, parsed as yyyy-MM-dd
 * HH:mm:ss. Records whose time is empty are placed after all the others.
 */
package com.tortalia.printseller.comparator;

import com.tortalia.printseller.bean.PrintBean_day_consume;

import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * 功能概要：
 * 代码功能：消费列表的排序
 */
public class PrintComparator_day_consume implements Comparator<PrintBean_day_consume.DealInfoBean> {

    @Override
    public int compare(PrintBean_day_consume.DealInfoBean o1, PrintBean_day_consume.DealInfoBean o2) {
        boolean empty1 = "".equals(o1.getDeal_time());
        boolean empty2 = "".equals(o2.getDeal_time());
        if (empty1||empty2){
            // An empty time sorts last: o1 empty and o2 not gives 1, the reverse gives -1, and
            // both empty gives 0.
            return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time1;
            long time2;
            try {
                time1 = sdf.parse(o1.getDeal_time()).getTime();
                time2 = sdf.parse(o2.getDeal_time()).getTime();
            } catch (Exception e) {
                e.printStackTrace();
                // A time that fails to parse makes the pair compare as equal.
                return 0;
            }
            // E.g. o1 at 5000 ms and o2 at 3000 ms gives -1, so o1 goes first. Equal times give 0.
            if (time1-time2>0){
                return -1;
            }else if (time1==time2){
                return 0;
            }else return 1;
        }
    }

}
