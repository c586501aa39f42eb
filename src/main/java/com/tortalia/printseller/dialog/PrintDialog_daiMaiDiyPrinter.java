/*
 * Lets the user edit the average price and net weight of one entry, with both fields prefilled
 * from the bean. showDialog stores the context, handler and bean in fields before building
 * MyDialog, whose constructor and submit handler read them. Submit requires both fields to be
 * non-blank after trimming. It writes the values straight into the bean and sends the bean to the
 * handler with key 21. A blank field only shows a toast, and the dialog stays open.
 */
package com.tortalia.printseller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PrintBean_total_dayOrMonth;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class PrintDialog_daiMaiDiyPrinter {

    private final static String TAG = PrintDialog_daiMaiDiyPrinter.class.getSimpleName();

    private MyDialog dialog;
    private static PrintDialog_daiMaiDiyPrinter mPrintDialog_daiMaiDiyPrinter;

    private Context mContext;
    private Handler mHandler;
    private Activity mActivity;
    private PrintBean_total_dayOrMonth.DealInfoBean bean;

    private PrintDialog_daiMaiDiyPrinter() {
    }

    public static PrintDialog_daiMaiDiyPrinter instance() {
        if (mPrintDialog_daiMaiDiyPrinter == null) {
            synchronized (PrintDialog_daiMaiDiyPrinter.class) {
                if (mPrintDialog_daiMaiDiyPrinter == null) {
                    mPrintDialog_daiMaiDiyPrinter = new PrintDialog_daiMaiDiyPrinter();
                }
            }
        }
        return mPrintDialog_daiMaiDiyPrinter;
    }

    /**
     * The bean must be assigned before new MyDialog, because the constructor reads it to fill the
     * fields.
     */
    public void showDialog(Context aContext, Activity aActivity, Handler aHandler, final PrintBean_total_dayOrMonth.DealInfoBean bean) {
        this.mContext = aContext;
        this.mHandler = aHandler;
        this.mActivity = aActivity;
        this.bean = bean;
        try {
            dialog = new MyDialog(aContext);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Absorbs the exception raised when no dialog has been built yet.
     */
    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    private class MyDialog extends Dialog {

        MyDialog(Context context) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_print_each_order_daimai_diy_printer);

            final TextView tvName = (TextView) findViewById(R.id.dialog_print_each_order_daimai_diy_printer_tv_name);
            final EditText etMoney = (EditText) findViewById(R.id.dialog_print_each_order_daimai_diy_printer_et_money);
            final EditText etWeight = (EditText) findViewById(R.id.dialog_print_each_order_daimai_diy_printer_et_weight);
            final Button btnSubmit = (Button) findViewById(R.id.dialog_print_each_order_daimai_diy_printer_btn_submit);

            tvName.setText(bean.getPname());
            // The fields are prefilled with the current weight and price, so untouched values are
            // sent back unchanged.
            etWeight.setText(bean.getT_weight());
            etMoney.setText(bean.getT_price());

            btnSubmit.setOnClickListener(v -> {
                try {
                    // The price is checked before the weight, so when both are blank only the
                    // price message appears.
                    if ("".equals(etMoney.getText().toString().trim())) {
                        ToastUtil.StartToast(mContext, "均价不能为空");
                    } else if ("".equals(etWeight.getText().toString().trim())) {
                        ToastUtil.StartToast(mContext, "净重不能为空");
                    } else {
                        //修改均价和净重
                        bean.setT_price(etMoney.getText().toString().trim());
                        bean.setT_weight(etWeight.getText().toString().trim());
                        // The dialog is not closed here; closing is left to the caller through
                        // dismiss().
                        HandlerUtils.sendMessage(mHandler, 21, bean);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    TipsUtils.simpleTips(mContext, "请检查数据格式！");
                    dismiss();
                }
            });
        }

    }

}
