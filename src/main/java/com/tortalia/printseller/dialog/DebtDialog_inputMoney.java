/*
 * Asks for an amount of money up to a limit and sends it, joined with a code, to the caller's
 * Handler. showLogOutDialog parses the limit, builds the dialog and wires three listeners: a text
 * watcher that caps the entered value, OK which sends a nonzero amount, and Cancel which closes
 * the dialog. The dialog lives in a static field, so dismissDialog closes the last one shown by
 * any caller.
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
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.utils.HandlerUtils;

public class DebtDialog_inputMoney {

    public static final String TAG = "DebtDialog_inputMoney";
    private static volatile DebtDialog_inputMoney mDebtDialog_inputMoney = null;
    /**
     * Static, so one reference is shared process-wide; each showLogOutDialog replaces it.
     */
    private static MyDialog dialog;

    private DebtDialog_inputMoney() {
    }

    public static DebtDialog_inputMoney instance() {
        if (mDebtDialog_inputMoney == null) {
            synchronized (DebtDialog_inputMoney.class) {
                if (mDebtDialog_inputMoney == null) {
                    mDebtDialog_inputMoney = new DebtDialog_inputMoney();
                }
            }
        }
        return mDebtDialog_inputMoney;
    }

    public void showLogOutDialog(final Handler aHandler, Context context, final int aHandlerKey, final String aCode, String aMaxMoney) {
        try {
            // Parsed first, so a null or non-numeric limit throws before any dialog is built, and
            // nothing is shown.
            final double maxMoney = Double.parseDouble(aMaxMoney);
            dialog = new MyDialog(context);
            dialog.setTitle("请输入金额");
            dialog.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Caps the value by rewriting the text, which fires this watcher again. With
                    // limit "50" and input 80, the text becomes "50.0"; that is not above 50, so
                    // the second pass leaves it alone.
                    if (dialog.getMoney() > maxMoney) {
                        dialog.setMoney(maxMoney);
                    }
                }
            });

            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero amount, whether the field is empty, unparsable or holds 0, leaves the
                    // dialog open and sends nothing.
                    if (0 != dialog.getMoney()) {
                        dialog.dismiss();
                    }
                    // The message object is the amount as double text, then "&", then the code. An
                    // entry of 12.5 with code "A1" gives "12.5&A1", and 12 gives "12.0&A1".
                    if (0 != dialog.getMoney())
                        HandlerUtils.sendMessage(aHandler, aHandlerKey, dialog.getMoney() + "&" + aCode);
                }
            });
            dialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        // Does nothing when no dialog was built yet or it is already closed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private class MyDialog extends Dialog {
        private TextView title;
        private EditText content;
        private Button positiveButton;
        private Button negativeButton;

        public MyDialog(Context context) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_debt_input_money);

            title = ((TextView) findViewById(R.id.title));
            content = ((EditText) findViewById(R.id.content));
            positiveButton = ((Button) findViewById(R.id.positiveButton));
            negativeButton = ((Button) findViewById(R.id.negativeButton));
            positiveButton.setText("确认");
            negativeButton.setText("取消");
        }

        /**
         * Empty text counts as 0. Any other text goes to Double.parseDouble; text that is not a
         * number, such as a lone ".", also counts as 0.
         */
        public double getMoney() {
            if ("".equals(content.getText().toString().trim())) {
                return 0;
            } else {
                try {
                    return Double.parseDouble(content.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }

        /**
         * Joining with the empty string gives Java's double text, so whole amounts gain ".0": 50
         * becomes "50.0".
         */
        public void setMoney(double aMoney) {
            content.setText(aMoney + "");
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void addTextChangedListener(TextWatcher aTextWatcher) {
            content.addTextChangedListener(aTextWatcher);
        }

        public void setOnPositiveListener(View.OnClickListener listener) {
            positiveButton.setOnClickListener(listener);
        }

        public void setOnNegativeListener(View.OnClickListener listener) {
            negativeButton.setOnClickListener(listener);
        }
    }
}
