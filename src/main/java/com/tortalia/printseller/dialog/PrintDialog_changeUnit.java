/*
 * Lets the user enter a new price for one order line. showDialog stores the context, handler and
 * bean in instance fields before building MyDialog, because the constructor reads bean and the
 * submit handler reads mContext and mHandler. On submit, a blank entry or one equal to the current
 * t_price shows a toast and closes the dialog. Any other value is stored with setNew_price, and
 * the same bean is sent to the handler with key 21. In that case the dialog stays open, and the
 * caller can close it through dismiss().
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
import com.tortalia.printseller.bean.PrintBean_eachOrder;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class PrintDialog_changeUnit {

    private final static String TAG = PrintDialog_changeUnit.class.getSimpleName();

    private MyDialog dialog;
    private static PrintDialog_changeUnit mPrintDialog_changeUnit;

    private Context mContext;
    private Handler mHandler;
    private Activity mActivity;
    private PrintBean_eachOrder.DealInfoBean bean;

    private PrintDialog_changeUnit() {
    }

    public static PrintDialog_changeUnit instance() {
        if (mPrintDialog_changeUnit == null) {
            synchronized (PrintDialog_changeUnit.class) {
                if (mPrintDialog_changeUnit == null) {
                    mPrintDialog_changeUnit = new PrintDialog_changeUnit();
                }
            }
        }
        return mPrintDialog_changeUnit;
    }

    /**
     * All four fields must be set before new MyDialog runs; each call overwrites what the previous
     * call stored.
     */
    public void showDialog(Context aContext, Activity aActivity, Handler aHandler, final PrintBean_eachOrder.DealInfoBean bean) {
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
     * dialog is null before the first showDialog, and the catch absorbs the resulting exception,
     * so an early call does nothing.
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
            setContentView(R.layout.dialog_print_each_order_change_unit);

            final TextView tvName = (TextView) findViewById(R.id.dialog_print_each_order_change_unit_tv_name);
            final TextView tvWeight = (TextView) findViewById(R.id.dialog_print_each_order_change_unit_tv_jingzhong);
            final TextView tvUnit = (TextView) findViewById(R.id.dialog_print_each_order_change_unit_tv_unit);
            final EditText etMoney = (EditText) findViewById(R.id.dialog_print_each_order_change_unit_et_money);
            final Button btnSubmit = (Button) findViewById(R.id.dialog_print_each_order_change_unit_btn_submit);

            tvName.setText(bean.getPname());
            tvWeight.setText(bean.getT_weight());
            // The unit label shows getT_price, which is the value the typed entry is compared
            // against on submit.
            tvUnit.setText(bean.getT_price());

            btnSubmit.setOnClickListener(v -> {
                try {
                    // The input is trimmed first, so an entry of only spaces counts as unchanged.
                    if ("".equals(etMoney.getText().toString().trim())) {
                        ToastUtil.StartToast(mContext, "价格未修改");
                        dismiss();
                    } else {
                        // This is a plain string comparison, so with a current price of "12",
                        // typing "12.0" counts as a change and is sent.
                        if (bean.getT_price().equals(etMoney.getText().toString().trim())) {
                            ToastUtil.StartToast(mContext, "价格未修改");
                            dismiss();
                        } else {
                            //修改价格
                            bean.setNew_price(etMoney.getText().toString().trim());
                            // The dialog is not dismissed on this path, unlike the two unchanged
                            // cases.
                            HandlerUtils.sendMessage(mHandler, 21, bean);
                        }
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
