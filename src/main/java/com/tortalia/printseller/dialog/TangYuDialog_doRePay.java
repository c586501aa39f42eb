/*
 * Shows an offline repayment dialog for one arrears entry, with buyer, card and total owed. The
 * user picks a payment method and enters an amount, and the entry is handed back to the caller's
 * handler with message code 30. showDialog stores the handler and the entry in the shared
 * singleton before building MyDialog, which reads them. The spinner writes the method into the
 * entry, and submit checks the amount before sending. The dialog stays open after submit, and the
 * caller closes it through dismiss.
 */
package com.tortalia.printseller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.TangYuBean_arrearsList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.xuexiang.xui.utils.WidgetUtils;

//线下还款 对话框
public class TangYuDialog_doRePay {

    private static final String TAG = "TangYuDialog_doRePay";
    private static TangYuDialog_doRePay mTangYuDialog_doRePay;
    /**
     * The caller's handler that receives the submitted entry. It is replaced on every showDialog
     * call.
     */
    private Handler mHandler;
    private Context mContext;
    private Activity mActivity;
    private MyDialog dialog;
    /**
     * The entry is edited in place through setPayType and setRePayMoney, so the caller receives
     * the same object it passed in.
     */
    private TangYuBean_arrearsList.ListBean bean;

    private TangYuDialog_doRePay() {
    }

    public static TangYuDialog_doRePay instance() {
        if (mTangYuDialog_doRePay == null) {
            synchronized (TangYuDialog_doRePay.class) {
                if (mTangYuDialog_doRePay == null) {
                    mTangYuDialog_doRePay = new TangYuDialog_doRePay();
                }
            }
        }
        return mTangYuDialog_doRePay;
    }

    /**
     * The fields must be assigned before MyDialog is built, because its constructor and listeners
     * read bean, mContext and mHandler.
     */
    public void showDialog(Context context,
                           Activity activity,
                           Handler handler,
                           TangYuBean_arrearsList.ListBean bean) {
        mContext = context;
        mHandler = handler;
        mActivity = activity;
        this.bean = bean;
        try {
            dialog = new MyDialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the first showDialog the dialog is null, and the resulting exception is swallowed.
     */
    public void dismiss() {
        try {
            dialog.dismiss();
        }catch (Exception e){

        }
    }

    private class MyDialog extends Dialog {

        MyDialog(Context context) {
            super(context, R.style.MainUpdateDialog);
            this.setContentView(R.layout.dialog_tangyu_arreras_repay);

            TextView tv_name = findViewById(R.id.dialog_tangyu_arreras_repay_tv_buyer_name);
            TextView tv_card = findViewById(R.id.dialog_tangyu_arreras_repay_tv_buyer_card);
            TextView tv_money = findViewById(R.id.dialog_tangyu_arreras_repay_tv_total_money);
            EditText et_repay_money = findViewById(R.id.dialog_tangyu_arreras_repay_et_money);
            Spinner sp_type = findViewById(R.id.dialog_tangyu_arreras_repay_sp_type);
            Button btn_submit = findViewById(R.id.dialog_tangyu_arreras_repay_btn_submit);

            // The pay type is the spinner index stored as text. Picking the third label, WeChat,
            // sets "2".
            WidgetUtils.initSpinnerStyle(sp_type, new String[]{"现金", "银行卡", "微信", "支付宝"});
            sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    bean.setPayType(position + "");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            tv_name.setText(bean.getBuyerName());
            tv_card.setText(bean.getBuyerCard());
            tv_money.setText(bean.getMoney());

            // Both amounts are parsed as doubles, and only amounts above the total are rejected.
            // With a total of "100", entering "100.5" shows a tip, while "100" or "50" is
            // accepted. An empty or non-numeric field, or an unparsable total, ends in the format
            // tip.
            btn_submit.setOnClickListener(v -> {
                try {
                    double totalMoney = Double.parseDouble(bean.getMoney());
                    double rePayMoney = Double.parseDouble(et_repay_money.getText().toString().trim());
                    if (rePayMoney > totalMoney) {
                        TipsUtils.simpleTips(mContext, "还款金额不能大于合计欠款！");
                    } else {
                        // The trimmed text is stored rather than the parsed double, so the caller
                        // gets the amount as typed.
                        bean.setRePayMoney(et_repay_money.getText().toString().trim());
                        HandlerUtils.sendMessage(mHandler, 30, bean);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    TipsUtils.simpleTips(mContext, "请检查数据格式！");
                }

            });
        }
    }
}
