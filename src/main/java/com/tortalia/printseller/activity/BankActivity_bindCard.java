/*
 * Collects the details for binding a bank card, either a personal card or a corporate account, and
 * submits them through asynchronous post requests whose results come back as messages to
 * myHandler. Typing a card number past six digits starts a bank-name lookup, and the first name
 * returned fills the bank-name field. A bank chosen from the adapter's list also arrives as a
 * message and overwrites that field. The select_geren flag, switched by the two tabs, decides
 * through refresh() which labels and company rows are shown, and on confirm whether the personal
 * or the company request is sent.
 */
package com.tortalia.printseller.activity;

import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.BankAdapter_bankNameList;
import com.tortalia.printseller.bean.BankBean_bankNameList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.BankManager_addBankCard;
import com.tortalia.printseller.data.BankManager_addCompanyBankCard;
import com.tortalia.printseller.data.BankManager_getBankName;
import com.tortalia.printseller.utils.BankUtil;
import com.tortalia.printseller.utils.IdCardUtil;
import com.tortalia.printseller.utils.PhoneUtil;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class BankActivity_bindCard extends BaseActivity {
    private ImageButton mIb_back;
    private TextView mTv_tittle;

    private EditText mEt_idNum;
    private EditText mEt_bankName;
    private EditText mEt_userName;
    private EditText mEt_cardNum;
    private EditText mEt_phone;
    private EditText mEt_alias;

    private Button mBtn_confirm;
    private Spinner mSp_select_bank_name;

    private BankAdapter_bankNameList mBankAdapter_bankNameList;
    private LinearLayout mLl_spin_item;

    private TextWatcher mBankNameTextWatcher;

    private TextView tv_tt_banknum;
    private TextView tv_tt_username;
    private TextView tv_tt_idnum;
    private TextView tv_tt_phone;

    private EditText et_company_name;
    private EditText et_company_id;

    private LinearLayout ll_company_id;
    private LinearLayout ll_company_name;

    /**
     * Message codes handled in myHandler. Each OK/FAIL pair is handed to a request manager, and
     * its replies are matched here as message.what; failure codes are negative.
     */
    private final int HANDLER_GET_BANKNAMELIST_OK = 1;
    private final int HANDLER_GET_BANKNAMELIST_FAIL = -1;
    private final int HANDLER_ON_BANKNAME_SELECT = 2;
    private final int HANDLER_ADD_BANKCARD_OK = 3;
    private final int HANDLER_ADD_BANKCARD_FAIL = -3;

    private TextView tv_geren;
    private TextView tv_gongsi;
    /**
     * True selects the personal form and false the corporate one. It starts true, so the refresh()
     * at the end of myInitData shows the personal layout first.
     */
    private boolean select_geren = true;
    @Override
    public void myHandler(Message message) {
        switch (message.what) {
            case HANDLER_GET_BANKNAMELIST_OK:
                // Reads the shared lookup result. With an empty list the field stays blank, since
                // it was cleared when the query was sent, so confirm later refuses with the
                // unsupported-bank toast.
                if (BankBean_bankNameList.instance().getList().size() > 0) {
                    mEt_bankName.setText(BankBean_bankNameList.instance().getList().get(0).getBank_name());
                }
                break;
            case HANDLER_GET_BANKNAMELIST_FAIL:
                // For failures, message.obj carries the text to show.
                TipsUtils.simpleTips(BankActivity_bindCard.this, message.obj.toString());
                break;

            case HANDLER_ON_BANKNAME_SELECT:
                // The chosen row arrives as the message object. The watcher is taken off around
                // setText so it is not told about this change, then put back, and the list layout
                // is hidden.
                BankBean_bankNameList.ListBean listBean = ((BankBean_bankNameList.ListBean) message.obj);
                //这里执行设置 mEt_bankName
                mEt_bankName.removeTextChangedListener(mBankNameTextWatcher);
                mEt_bankName.setText(listBean.getBank_name());
                mEt_bankName.addTextChangedListener(mBankNameTextWatcher);

                //隐藏布局
                mLl_spin_item.setVisibility(View.GONE);
                break;

            case HANDLER_ADD_BANKCARD_OK:
                ToastUtil.StartToast(BankActivity_bindCard.this, "操作成功!");
                // Closing returns to the caller; the card list screen refetches its cards on
                // resume.
                finish();
                break;
            case HANDLER_ADD_BANKCARD_FAIL:
                ToastUtil.StartToast(BankActivity_bindCard.this, message.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_bank_bindcard);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);

        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("绑定银行卡");
        mIb_back.setOnClickListener(this);

        mEt_alias = (EditText) findViewById(R.id.bank_bindcard_et_alias);
        mEt_idNum = (EditText) findViewById(R.id.bank_bindcard_et_idnum);
        mEt_userName = (EditText) findViewById(R.id.bank_bindcard_et_username);
        mEt_cardNum = (EditText) findViewById(R.id.bank_bindcard_et_cardnum);
        mEt_bankName = (EditText) findViewById(R.id.bank_bindcard_et_bankname);
        mEt_phone = (EditText) findViewById(R.id.bank_bindcard_et_phone);
        mBtn_confirm = (Button) findViewById(R.id.bank_bindcard_btn_confirm);
        mSp_select_bank_name = (Spinner) findViewById(R.id.bank_bindcard_apin_select_bank);
        mLl_spin_item = (LinearLayout) findViewById(R.id.bank_bindcard_ll_spin_item);

        mLl_spin_item.setVisibility(View.GONE);
        mBtn_confirm.setOnClickListener(this);
        mEt_idNum.setOnClickListener(this);

        tv_tt_banknum = (TextView) findViewById(R.id.bank_bindcard_tv_tt_banknum);
        tv_tt_username = (TextView) findViewById(R.id.bank_bindcard_tv_tt_username);
        tv_tt_idnum = (TextView) findViewById(R.id.bank_bindcard_tv_tt_idnum);
        tv_tt_phone = (TextView) findViewById(R.id.bank_bindcard_tv_tt_phone);

        et_company_name = (EditText) findViewById(R.id.bank_bindcard_et_company_name);
        et_company_id = (EditText) findViewById(R.id.bank_bindcard_et_company_id);

        ll_company_id = (LinearLayout) findViewById(R.id.bank_bindcard_ll_company_id);
        ll_company_name = (LinearLayout) findViewById(R.id.bank_bindcard_ll_company_name);

        tv_geren= (TextView) findViewById(R.id.bank_bindcard_tv_geren);
        tv_gongsi= (TextView) findViewById(R.id.bank_bindcard_tv_gongsi);
        tv_geren.setOnClickListener(this);
        tv_gongsi.setOnClickListener(this);
    }

    @Override
    public void myOnResume() {
    }

    @Override
    public void myInitData() {
        mEt_userName.setText(UserBean.instance().getMainCardName());
        mEt_idNum.setText(UserBean.instance().getMainCardIdNum());
        // The identity number is locked: it is not focusable and is greyed. A click on it,
        // registered in myInitView, only shows a toast saying it must be changed at the management
        // office with valid documents.
        mEt_idNum.setFocusable(false);
        mEt_idNum.setBackgroundColor(Color.GRAY);
        // The adapter gets mHandler so it can post selections back to myHandler.
        mBankAdapter_bankNameList = new BankAdapter_bankNameList(BankActivity_bindCard.this, mHandler);


        mSp_select_bank_name.setAdapter(mBankAdapter_bankNameList);

        mEt_cardNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String str_card_num = mEt_cardNum.getText().toString().trim();

                // Queries once per growth run. Example: from empty, pasting 16 digits gives length
                // 16 > 0 and > 6, so a query is sent and queryNames becomes true. Typing a 17th
                // digit sends nothing. Deleting one digit resets queryNames, so the next digit
                // typed queries again. Lengths of six or fewer never query.
                if (str_card_num.length() > lastBankCodeLen) {
                    if (!queryNames) {
                        if (str_card_num.length() > 6) {
                            BankManager_getBankName.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_BANKNAMELIST_OK, HANDLER_GET_BANKNAMELIST_FAIL}, new String[]{UserBean.instance().getUUID(), str_card_num});
                            mEt_bankName.setText("");
                            queryNames = true;
                        }
                    }
                } else {
                    queryNames = false;
                }
                // Storing the length after every edit is what lets the next edit tell growth from
                // shrinkage.
                lastBankCodeLen = str_card_num.length();

            }
        });
        // Applies the starting layout. This relies on myInitView having run, because refresh()
        // writes to the views found there.
        refresh();
    }

    /**
     * Both fields are shared with the card-number watcher above and start at zero length and no
     * query sent.
     */
    private int lastBankCodeLen = 0;//记录上次银行卡号长度
    private boolean queryNames = false;//是否执行查询银行卡名

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.bank_bindcard_btn_confirm:
                String bankName = mEt_bankName.getText().toString().trim();
                // An empty bank name means the lookup returned nothing or has not answered yet, so
                // binding is refused.
                if ("".equals(bankName)) {
                    ToastUtil.StartToast(BankActivity_bindCard.this, "暂不支持此开户行绑定");
                    return;
                }
                String cardNum = mEt_cardNum.getText().toString().trim();
                // Checks run in screen order, and the first failure returns without sending
                // anything; the check helpers get this activity as context.
                if (!BankUtil.isBankCard(this, cardNum)) {
                    return;
                }
                String idNum = mEt_idNum.getText().toString().trim();
                if (!IdCardUtil.isIdCard(this, idNum))
                    return;

                String phone = mEt_phone.getText().toString().trim();
                if (!PhoneUtil.checkMobile(this, phone))
                    return;
                String alias = mEt_alias.getText().toString().trim();
                String userName = mEt_userName.getText().toString().trim();
                if ("".equals(userName)) {
                    ToastUtil.StartToast(BankActivity_bindCard.this, "请输入用户姓名");
                    return;
                }
                // The personal request sends seven values in this order. The company request sends
                // the same seven and appends the company name and credit code, both of which must
                // be non-empty.
                if(select_geren){
                    // The loading dialog is shown only after every check passes, so a rejected
                    // form never shows it.
                    mLoadingDialog.show();
                    BankManager_addBankCard.instance().execute_http_post(mHandler, new int[]{HANDLER_ADD_BANKCARD_OK, HANDLER_ADD_BANKCARD_FAIL}, new String[]{UserBean.instance().getUUID(), cardNum, bankName, phone, idNum, userName, alias});
                }else{
                    String company_name = et_company_name.getText().toString().trim();
                    if ("".equals(company_name)) {
                        ToastUtil.StartToast(BankActivity_bindCard.this, "请输入公司名称");
                        return;
                    }
                    String company_id = et_company_id.getText().toString().trim();
                    if ("".equals(company_id)) {
                        ToastUtil.StartToast(BankActivity_bindCard.this, "请输入18位统一社会信用代码");
                        return;
                    }
                    mLoadingDialog.show();
                    BankManager_addCompanyBankCard.instance().execute_http_post(mHandler, new int[]{HANDLER_ADD_BANKCARD_OK, HANDLER_ADD_BANKCARD_FAIL}, new String[]{UserBean.instance().getUUID(), cardNum, bankName, phone, idNum, userName, alias,company_name,company_id});
                }

                break;
            case R.id.bank_bindcard_et_idnum:
                ToastUtil.StartToast(BankActivity_bindCard.this, "为了保护您的账户安全,请携带有效证件到管理处修改,非常抱歉,给您的使用带来了不便.");
                break;
            case R.id.bank_bindcard_tv_geren:
                // The tabs only flip the flag and relabel the form; typed values stay. In
                // corporate mode the same fields hold the legal representative's name, ID number
                // and phone.
                select_geren = true;
                refresh();
                break;
            case R.id.bank_bindcard_tv_gongsi:
                select_geren = false;
                refresh();
                break;
        }
    }

    /**
     * Switches labels, hints and company-row visibility between the two forms. The selected tab
     * gets the day_false background with white text and the other tab gets day_true with black
     * text.
     */
    private void refresh() {
        if(select_geren){
            tv_tt_banknum.setText("银行卡号");
            tv_tt_username.setText("真实姓名");
            tv_tt_idnum.setText("身份证号");
            tv_tt_phone.setText("手机号码");

            mEt_cardNum.setHint("请输入银行卡号");
            mEt_idNum.setHint("请输入身份证号");
            mEt_phone.setHint("请输入银行预留手机号");


            ll_company_id.setVisibility(View.GONE);
            ll_company_name.setVisibility(View.GONE);

            tv_geren.setBackgroundResource(R.drawable.activity_print_total_btn_day_false);
            tv_geren.setTextColor(Color.WHITE);
            tv_gongsi.setBackgroundResource(R.drawable.activity_print_total_btn_day_true);
            tv_gongsi.setTextColor(Color.BLACK);
        }else{
            tv_tt_banknum.setText("对公账户");
            tv_tt_username.setText("法人姓名");
            tv_tt_idnum.setText("法人证件");
            tv_tt_phone.setText("法人电话");
            mEt_cardNum.setHint("请输入开户行银行卡号");
            mEt_idNum.setHint("请输入法人身份证号");
            mEt_phone.setHint("请输入法人银行预留手机号");
            ll_company_id.setVisibility(View.VISIBLE);
            ll_company_name.setVisibility(View.VISIBLE);

            tv_gongsi.setBackgroundResource(R.drawable.activity_print_total_btn_day_false);
            tv_gongsi.setTextColor(Color.WHITE);

            tv_geren.setBackgroundResource(R.drawable.activity_print_total_btn_day_true);
            tv_geren.setTextColor(Color.BLACK);
        }
    }
}
