/*
 * Lets the user change the phone number and name of one entry in the shared CardBean_vice_list
 * code list, picked by its position. showDialog stores the adapter that shows the list and builds
 * the dialog. The constructor loads the entry and puts its current phone and name into the fields
 * as hints. OK posts the values through CardManager_vice_bind with this dialog's Handler; only
 * when that Handler gets the success code does it write the values into the entry, refresh the
 * adapter and close. An error code shows the returned message instead.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.CardAdapter_vice_cardList;
import com.tortalia.printseller.bean.CardBean_vice_list;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.CardManager_vice_bind;
import com.tortalia.printseller.utils.PhoneUtil;
import com.tortalia.printseller.utils.ToastUtil;

public class CardDialog_bind {
    private static final String TAG = CardDialog_bind.class.getSimpleName();
    private static CardDialog_bind mCardDialog_bind = null;
    private MyDialog dialog;
    /**
     * Set again on every showDialog, so the success branch refreshes the adapter passed with the
     * latest dialog.
     */
    private CardAdapter_vice_cardList mCardAdapter_vice_cardList;

    private CardDialog_bind() {
    }

    public static CardDialog_bind instance() {
        if (mCardDialog_bind == null) {
            synchronized (CardDialog_bind.class) {
                if (mCardDialog_bind == null) {
                    mCardDialog_bind = new CardDialog_bind();
                }
            }
        }
        return mCardDialog_bind;
    }

    public void showDialog(final Context context, CardAdapter_vice_cardList mCardAdapter_vice_cardList, final int position) {
        try {
            this.mCardAdapter_vice_cardList = mCardAdapter_vice_cardList;
            dialog = new MyDialog(context, position);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyDialog extends Dialog {
        /**
         * Codes passed to CardManager_vice_bind so its reply lands in one of the two branches of
         * mHandler.
         */
        private final int HANDLER_BIND_OK = 1;
        private final int HANDLER_BIND_ERR = -1;
        private EditText mPhone, mName;
        private View mUDlinePhone, mUDlineName;
        private Button btn_ok;
        private Context context;
        public Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_BIND_ERR:
                        // Shows the reply's message object as toast text.
                        ToastUtil.StartToast(context, msg.obj.toString());
                        break;
                    case HANDLER_BIND_OK:
                        // Reads the fields again instead of reusing the values sent, with the same
                        // empty-means-hint rule and phone check. What gets stored matches the
                        // request only if the fields were not changed while it ran.
                        String aPhone = mPhone.getText().toString().trim();
                        if ("".equals(aPhone))
                            aPhone = mPhone.getHint().toString().trim();
                        if (!PhoneUtil.checkMobile(context, aPhone))
                            return;

                        String aName = mName.getText().toString().trim();
                        if ("".equals(aName))
                            aName = mName.getHint().toString().trim();

                        // The entry changes only after a success reply, so a failed request leaves
                        // the list as it was.
                        mCodeListBean.setMtel(aPhone);
                        mCodeListBean.setMname(aName);
                        mCardAdapter_vice_cardList.refreshView();

                        dismiss();
                        ToastUtil.StartToast(context, "修改成功");
                        break;
                }
            }
        };
        private CardBean_vice_list.CodeListBean mCodeListBean;

        MyDialog(Context context, final int position) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_cardlist_bind);
            this.context = context;
            initView();
            initData(position);
        }

        private void initView() {
            mPhone = (EditText) findViewById(R.id.dialog_cardlist_bind_et_phone);
            mName = (EditText) findViewById(R.id.dialog_cardlist_bind_et_name);

            mUDlinePhone = findViewById(R.id.dialog_cardlist_bind_udline_phone);
            mUDlineName = findViewById(R.id.dialog_cardlist_bind_udline_name);

            btn_ok = (Button) findViewById(R.id.dialog_cardlist_bind_btn_ok);
        }

        private void initData(final int position) {
            // Holds the list entry itself; the success branch writes into this same object.
            mCodeListBean = CardBean_vice_list.instance().getCodeList().get(position);
            // Current values go in as hints, not text, so a field left empty keeps the stored
            // value. An empty phone field sends the hint number.
            mPhone.setHint(mCodeListBean.getMtel());
            mName.setHint(mCodeListBean.getMname());

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String aPhone = mPhone.getText().toString().trim();
                    if ("".equals(aPhone))
                        aPhone = mPhone.getHint().toString().trim();
                    // When the phone check fails, nothing is sent and the dialog stays open.
                    if (!PhoneUtil.checkMobile(context, aPhone))
                        return;

                    String aName = mName.getText().toString().trim();
                    if ("".equals(aName))
                        aName = mName.getHint().toString().trim();

                    // Parameters go in this order: the user's UUID, phone, name, then the entry's
                    // code, along with the OK and error codes.
                    CardManager_vice_bind.instance().execute_http_post(mHandler, new int[]{HANDLER_BIND_OK, HANDLER_BIND_ERR}, new String[]{UserBean.instance().getUUID(), aPhone, aName, mCodeListBean.getMcode()});
                }
            });
            mPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    setUnDerLineSta(mUDlinePhone, hasFocus);
                }
            });
            mName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    setUnDerLineSta(mUDlineName, hasFocus);
                }
            });
            // The name field cannot take focus, so input goes to the phone field, and the name
            // normally stays empty and falls back to its hint.
            mName.setFocusable(false);
        }

        /**
         * Hides with INVISIBLE rather than GONE, so the underline keeps its space and the layout
         * does not shift as focus moves.
         */
        private void setUnDerLineSta(View underline, Boolean visible) {
            if (visible) {
                underline.setVisibility(View.VISIBLE);
            } else {
                underline.setVisibility(View.INVISIBLE);
            }
        }
    }

}
