/*
 * Sorts payment deal list entries newest first by deal_time in yyyy-MM-dd HH:mm:ss form, and
 * places entries with an empty time at the end.
 */
package com.tortalia.printseller.comparator;

import com.tortalia.printseller.bean.PrintBean_day_dPay;

import java.text.SimpleDateFormat;
import java.util.Comparator;

public class PrintComparator_day_dPay implements Comparator<PrintBean_day_dPay.DealListBean> {

    @Override
    public int compare(PrintBean_day_dPay.DealListBean o1, PrintBean_day_dPay.DealListBean o2) {
        if ("".equals(o1.getDeal_time())||"".equals(o2.getDeal_time())){
            // Boolean.compare ranks true above false, so o1 empty and o2 not gives 1 and o1 goes
            // last; both empty gives 0.
            return Boolean.compare("".equals(o1.getDeal_time()), "".equals(o2.getDeal_time()));
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time1;
            long time2;
            try {
                time1 = sdf.parse(o1.getDeal_time()).getTime();
                time2 = sdf.parse(o2.getDeal_time()).getTime();
            } catch (Exception e) {
                e.printStackTrace();
                // Times that cannot be parsed make the pair compare as equal.
                return 0;
            }
            // E.g. o1 at 5000 ms and o2 at 3000 ms gives -1, so o1 goes first. Equal times give 0.
            if (time1-time2>0){
                return -1;
            }else return time1==time2 ? 0 : 1;
        }
    }

}
