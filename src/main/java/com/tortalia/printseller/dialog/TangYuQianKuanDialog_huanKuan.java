/*
 * Shows a non-cancelable repayment dialog for one debt item, with order number, outstanding
 * amount, an editable mk amount, a repayment amount and a radio choice of method. Editing mk
 * refills the repayment field with the outstanding amount minus mk. Confirm checks the values,
 * writes the repayment, mk and method into the item, and sends it to the caller's handler under
 * the caller's message code. Cancel closes the dialog, but confirm leaves it open, so the caller
 * closes it with dismissDialog. The dialog is held in a static field, and a show request while it
 * is visible is ignored.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.TangTouQianKuanBean_list2;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.ToastUtil;

//欠款还款dialog
public class TangYuQianKuanDialog_huanKuan {

    public static final String TAG = "TangYuQianKuanDialog_huanKuan";

    private static volatile TangYuQianKuanDialog_huanKuan mTangYuQianKuanDialog_huanKuan;
    /**
     * Static, so dismissDialog and the re-show guard always refer to the most recently built
     * dialog.
     */
    private static LogOutDialog dialog;

    private TangYuQianKuanDialog_huanKuan() {
    }

    public static TangYuQianKuanDialog_huanKuan instance() {
        if (mTangYuQianKuanDialog_huanKuan == null) {
            synchronized (TangYuQianKuanDialog_huanKuan.class) {
                if (mTangYuQianKuanDialog_huanKuan == null) {
                    mTangYuQianKuanDialog_huanKuan = new TangYuQianKuanDialog_huanKuan();
                }
            }
        }
        return mTangYuQianKuanDialog_huanKuan;
    }


    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * what is the message code the caller's handler receives, along with the updated bean.
     */
    public void showLogOutDialog(Handler handler, Context context, int what, TangTouQianKuanBean_list2.ListBean bean) {
        try {
            // While a dialog is visible, further calls return here and their item is dropped.
            if (null != dialog) {
                if (dialog.isShowing()) {
                    return;
                }
            }
            dialog = new LogOutDialog(context, bean);
            // The checks run in order. With outstanding 100 and mk 20, the repayment field fills
            // with 80, and 80 + 20 = 100 passes. If the user then types 90, 90 + 20 exceeds 100
            // and is rejected. getHk gives -1 for unparsable text, which the first check catches,
            // and getFKFS gives "" when no method is checked.
            dialog.setOnPositiveListener(v -> {
                double hk = dialog.getHk();//还款金额
                if (hk < 0) {
                    ToastUtil.StartToast(context, "还款金额不能小于 0");
                    return;
                }
                if (hk > dialog.getMoney()) {
                    ToastUtil.StartToast(context, "还款金额不能大于欠款金额");
                    return;
                }
                if ((hk + dialog.getMk()) > dialog.getMoney()) {
                    ToastUtil.StartToast(context, "抹款金额不正确");
                    return;
                }
                if ("".equals(dialog.getFKFS())) {
                    ToastUtil.StartToast(context, "请选择还款方式");
                    return;
                }
                // The doubles become strings by concatenation, so a repayment of 80 is stored as
                // "80.0".
                bean.setHuankuan(hk + "");
                bean.setMoKuan(dialog.getMk() + "");
                bean.setFuKuanFangShi(dialog.getFKFS());
                HandlerUtils.sendMessage(handler,what,bean);

            });
            dialog.setOnNegativeListener(v -> {
                dismissDialog();
            });
            // Back presses and outside touches are disabled, so only the negative button closes
            // the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class LogOutDialog extends Dialog {
        private Button positiveButton;
        private Button negativeButton;
        TextView tv_order;

        TextView tv_qk;

        EditText et_hk;

        EditText et_mk;

        RadioGroup rg;

        /**
         * If the item amount cannot be parsed, money stays 0. Any positive repayment then fails
         * the outstanding-amount check.
         */
        private double money = 0;
        /**
         * Holds the last parsable mk value. Unparsable mk text keeps the previous value and leaves
         * the repayment field unchanged.
         */
        private double mk = 0;

        public LogOutDialog(Context context, TangTouQianKuanBean_list2.ListBean bean) {

            super(context, R.style.MainUpdateDialog);
            this.setContentView(R.layout.dialog_tangyu_qiankuan_huankuan);

            positiveButton = findViewById(R.id.positiveButton);
            negativeButton = findViewById(R.id.negativeButton);
            tv_order = findViewById(R.id.dialog_tangyu_qiankuan_huankuan_tv_order);
            tv_qk = findViewById(R.id.dialog_tangyu_qiankuan_huankuan_tv_qk);
            et_hk = findViewById(R.id.dialog_tangyu_qiankuan_huankuan_et_hk);
            et_mk = findViewById(R.id.dialog_tangyu_qiankuan_huankuan_et_mk);
            rg = findViewById(R.id.dialog_tangyu_qiankuan_huankuan_rg);

            try{
                money = Double.parseDouble(bean.getItemMoney());
            }catch (Exception e){
                e.printStackTrace();
            }

            tv_order.setText(bean.getOrderNum());

            tv_qk.setText(bean.getItemMoney());

            et_mk.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try{
                        mk = Double.parseDouble(et_mk.getText().toString().trim());
                        // This overwrites any repayment the user typed. For example, money 100
                        // with mk 30.5 writes "69.5".
                        et_hk.setText((money - mk)+"");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // The listener does nothing. The method is read only at confirm time through getFKFS.
            rg.setOnCheckedChangeListener((group, checkedId) -> {

            });

            // This must come after the watcher is added. Setting "0" fires the watcher, which sets
            // mk to 0 and fills the repayment field with the full outstanding amount.
            et_mk.setText("0");
        }

        public double getMk(){
            return mk;
        }

        public double getMoney(){
            return money;
        }

        public double getHk() {
            try {
                return Double.parseDouble(et_hk.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * Returns the tag of the first checked child. Every child must be a RadioButton with a
         * non-null tag, or the cast or toString throws.
         */
        public String getFKFS(){
            int cnt = rg.getChildCount();
            for(int i=0;i<cnt;i++){
                RadioButton rb = (RadioButton)rg.getChildAt(i);
                if(rb.isChecked()){
                    return rb.getTag().toString();
                }
            }
            return "";
        }

        public void setOnPositiveListener(View.OnClickListener listener) {
            positiveButton.setOnClickListener(listener);
        }

        public void setOnNegativeListener(View.OnClickListener listener) {
            negativeButton.setOnClickListener(listener);
        }
    }
}
