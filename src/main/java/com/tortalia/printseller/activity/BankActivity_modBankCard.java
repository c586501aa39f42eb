/*
 * Edits one saved bank card. myInitData fills the form from the launching Intent's extras and from
 * UserBean. It greys out the holder name, ID number, bank name and card number and makes them
 * unfocusable, so only the alias and phone can be typed. Confirming sends every field with the
 * card id to BankManager_modBankCard. The title-bar delete text opens a TipDialog, and its
 * confirmation comes back as a message that starts BankManager_delBankCard. Both results arrive on
 * the shared mHandler; myHandler toasts and closes the screen on success.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.BankManager_delBankCard;
import com.tortalia.printseller.data.BankManager_modBankCard;
import com.tortalia.printseller.dialog.TipDialog;
import com.tortalia.printseller.utils.PhoneUtil;
import com.tortalia.printseller.utils.ToastUtil;

/**
 * 修改银行卡
 */
public class BankActivity_modBankCard extends BaseActivity {
    /**
     * Message codes that myHandler switches on, so they must stay distinct. Each success code has
     * its negative as the matching failure code, and 3 is the dialog's confirm signal.
     */
    private final int HANDLER_ON_CONFIRM_DEL = 3;
    private final int HANDLER_ON_MOD_CARD_OK = 4;
    private final int HANDLER_ON_MOD_CARD_FAIL = -4;
    private final int HANDLER_ON_DEL_CARD_OK = 5;
    private final int HANDLER_ON_DEL_CARD_FAIL = -5;
    /**
     * Id of the card being edited, read from the "id" extra and sent with both the update and the
     * delete request. It becomes null if the launching Intent has no such extra.
     */
    private String mCurrentSelectId = "";
    private EditText mEt_alias, mEt_idNum, mEt_userName, mEt_cardNum, mEt_bankName, mEt_phone;
    private Button mBtn_confirm;
    private ImageButton mIb_back;
    private TextView mTv_tittle, mTv_del;

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_bank_mod_bank_card);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle =  findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("修改银行卡");

        mTv_del =  findViewById(R.id.tittle_bar_tv_right_text);
        mTv_del.setOnClickListener(this);
        mTv_del.setText("删除");

        mEt_alias = findViewById(R.id.bank_modcard_et_alias);
        mEt_idNum = findViewById(R.id.bank_modcard_et_idnum);
        mEt_userName = findViewById(R.id.bank_modcard_et_username);
        mEt_cardNum = findViewById(R.id.bank_modcard_et_cardnum);
        mEt_bankName = findViewById(R.id.bank_modcard_et_bankname);
        mEt_phone = findViewById(R.id.bank_modcard_et_phone);
        mBtn_confirm = findViewById(R.id.bank_modcard_btn_confirm);
        mBtn_confirm.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        Intent intent = getIntent();
        mCurrentSelectId = intent.getStringExtra("id");
        // "code" carries the card number shown in the read-only card field.
        String code = intent.getStringExtra("code");
        String alias = intent.getStringExtra("alias");
        String bankName = intent.getStringExtra("bank_name");
        String phone = intent.getStringExtra("phone");

        mEt_userName.setText(UserBean.instance().getMainCardName());
        // A non-focusable field cannot be typed into but still gets clicks, and onClick answers
        // those clicks with a "cannot modify" toast.
        mEt_userName.setFocusable(false);
        mEt_userName.setBackgroundColor(Color.GRAY);
        mEt_userName.setOnClickListener(this);

        mEt_idNum.setText(UserBean.instance().getMainCardIdNum());
        mEt_idNum.setFocusable(false);
        mEt_idNum.setBackgroundColor(Color.GRAY);
        mEt_idNum.setOnClickListener(this);

        mEt_bankName.setText(bankName);
        mEt_bankName.setFocusable(false);
        mEt_bankName.setBackgroundColor(Color.GRAY);
        mEt_bankName.setOnClickListener(this);

        mEt_cardNum.setText(code);
        mEt_cardNum.setFocusable(false);
        mEt_cardNum.setBackgroundColor(Color.GRAY);
        mEt_cardNum.setOnClickListener(this);

        // Alias and phone keep their default focus, so these two are the only values the user can
        // change.
        mEt_alias.setText(alias);
        mEt_phone.setText(phone);
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_ON_MOD_CARD_OK:
                ToastUtil.StartToast(this, "修改成功!");
                this.finish();
                break;
            case HANDLER_ON_MOD_CARD_FAIL:
            case HANDLER_ON_DEL_CARD_FAIL:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;

            case HANDLER_ON_DEL_CARD_OK:
                ToastUtil.StartToast(this, "删除成功!");
                this.finish();
                break;

            // msg.obj holds the card id that onClick handed to the dialog. It is sent with the
            // user's UUID as the delete request, and the result returns as code 5 or -5.
            case HANDLER_ON_CONFIRM_DEL:
                ToastUtil.StartToast(this, "即将删除: " + msg.obj.toString());
                BankManager_delBankCard.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_ON_DEL_CARD_OK, HANDLER_ON_DEL_CARD_FAIL},
                        new String[]{UserBean.instance().getUUID(), msg.obj.toString()});
                break;
        }
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_tv_right_text://删除
                // The dialog receives mHandler, HANDLER_ON_CONFIRM_DEL and the card id, so the
                // user's confirmation reaches myHandler with the id in msg.obj.
                TipDialog.instance().showLogOutDialog(mHandler, this, "删除后\n1.您将无法使用该银行卡转出", HANDLER_ON_CONFIRM_DEL, mCurrentSelectId);
                break;
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.bank_modcard_btn_confirm: {
                // The read-only fields are read back too, so the update request carries the full
                // card record, not just the two edited values.
                String bank_name = mEt_bankName.getText().toString().trim();
                String card_num = mEt_cardNum.getText().toString().trim();
                String id_number = mEt_idNum.getText().toString().trim();
                String phone_number = mEt_phone.getText().toString().trim();
                String user_name = mEt_userName.getText().toString().trim();
                String alias_name = mEt_alias.getText().toString().trim();
                // An invalid phone number stops here, before the loading dialog is shown or any
                // request is sent.
                if (!PhoneUtil.checkMobile(this, phone_number)) {
                    return;
                }
                // The loading dialog stays up until the result message arrives; BaseActivity's
                // handler dismisses it before myHandler sees the message.
                mLoadingDialog.show();
                // The string array is positional: UUID, card id, card number, bank name, phone, ID
                // number, name, alias. Reordering it changes which value lands in which request
                // field.
                BankManager_modBankCard.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_ON_MOD_CARD_OK, HANDLER_ON_MOD_CARD_FAIL},
                        new String[]{UserBean.instance().getUUID(), mCurrentSelectId, card_num, bank_name,
                                phone_number, id_number, user_name, alias_name});
                break;
            }
            case R.id.bank_modcard_et_username:
            case R.id.bank_modcard_et_idnum:
              case R.id.bank_modcard_et_bankname:
              case R.id.bank_modcard_et_cardnum:
                  // There is no break here, so control falls into default, which only breaks.
                  ToastUtil.StartToast(this,"您不能修改此选项");
            default:
                break;
        }
    }
}
