/*
 * Moves money from the user's current card to a member card in another market. Once an 11-digit
 * phone number is typed or loaded from saved preferences, the screen requests that phone's market
 * list. Choosing a market loads the cards bound to the main card's ID number, and choosing a card
 * fills in the target card and its balance. "Next" checks the amount, asks for the fee and
 * switches to a confirmation panel. "Confirm" opens a payment-password dialog whose input sends
 * the transfer. Every request reports back to myHandler as a message whose OK and ERR codes are
 * paired.
 */
package com.tortalia.printseller.activity;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ChoseServerBean;
import com.tortalia.printseller.bean.LoginBean_phoneBindCardList;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.SpanMktBean_getSpanFee;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ChoseServerManager;
import com.tortalia.printseller.data.SpanMktManager_doSpanMktTA;
import com.tortalia.printseller.data.SpanMktManager_getIdNumBindCardList;
import com.tortalia.printseller.data.SpanMktManager_getSpanFee;
import com.tortalia.printseller.dialog.LoginDialog_phoneBindCardList;
import com.tortalia.printseller.dialog.LoginDialog_serverList;
import com.tortalia.printseller.utils.MyMD5Util;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.text.DecimalFormat;

public class SpanActivity_doSpan extends BaseActivity {


    /**
     * mBtn_next requests the fee from the input panel, and mBtn_dowithdraw opens the password
     * dialog from the confirmation panel.
     */
    private Button mBtn_next, mBtn_dowithdraw;
    private LinearLayout mLl_to_fee, mLl_to_fee_desc;
    private ImageButton mIb_back;
    private TextView mTv_tittle, mEt_card, mEt_money, mEt_phone, mTv_balance, mTv_to_balance, mTv_mkt_name, mTv_withdraw_all;
    private TextView
            mTv_from_mkt_name,
            mTv_from_name,
            mTv_from_code,
            mTv_from_money,
            mTv_to_mkt_name,
            mTv_to_name,
            mTv_to_code,
            mTv_to_money,
            mTv_to_new_balance,
            mTv_ori_balance,
            mTv_to_fee,
            mTv_to_fee_desc;
    /**
     * mLL_1 is the input panel and mLL_2 the confirmation panel; a fee success and the Prev button
     * switch between them so that one shows at a time.
     */
    private LinearLayout mLL_1, mLL_2;
    /**
     * A new dialog is built on each Confirm click and is dismissed when the transfer result
     * arrives, whether it succeeds or fails.
     */
    PayPassDialog mPwdDialog;

    /**
     * The chosen target card, set only when a card is picked from the bound-card list; it is read
     * to fill the confirmation panel and to send the transfer.
     */
    private LoginBean_phoneBindCardList.ListBean mLoginBean_phoneBindCardList;
    /**
     * The chosen target market, set when a market is picked; Next refuses to go on while it is
     * null.
     */
    private ChoseServerBean.ListBean mChoseServerBean;

    //处理收到的消息
    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_GET_MARKET_LIST_OK:
                LoginDialog_serverList.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_SERVER);
                break;
            case HANDLER_ON_SELECT_SERVER:
                // msg.obj carries the index picked in the dialog, which points into the list that
                // the market-list request filled on the ChoseServerBean singleton.
                mChoseServerBean = ChoseServerBean.instance().getList().get((Integer) msg.obj);
                mTv_mkt_name.setText(mChoseServerBean.getMarket_name());
                //请求该身份证绑定的卡列表
                mLoadingDialog.show();
                // Sends the main card's ID number and the chosen market ID; the reply arrives as
                // code 3 or -3.
                SpanMktManager_getIdNumBindCardList.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_GET_PHONE_BIND_CARD_LIST_OK, HANDLER_GET_PHONE_BIND_CARD_LIST_ERR},
                        new String[]{UserBean.instance().getMainCardIdNum(), mChoseServerBean.getMarket_ID()}
                );
                break;
            case HANDLER_GET_MARKET_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_GET_PHONE_BIND_CARD_LIST_OK:
                // An empty card list only shows a toast, so no dialog opens and any earlier card
                // choice stays as it was.
                if (LoginBean_phoneBindCardList.instance().getList().size() == 0) {
                    ToastUtil.StartToast(this, "此身份证未绑定会员卡!");
                    return;
                }
                LoginDialog_phoneBindCardList.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_PHONE_BIND_CODE);
                break;
            case HANDLER_ON_SELECT_PHONE_BIND_CODE:
                // The balance goes into two views; mTv_ori_balance is the one parsed later to
                // compute the balance after transfer.
                mLoginBean_phoneBindCardList = LoginBean_phoneBindCardList.instance().getList().get((Integer) msg.obj);
                mEt_card.setText(mLoginBean_phoneBindCardList.getCode());
                mTv_to_balance.setText(mLoginBean_phoneBindCardList.getBalance());
                mTv_ori_balance.setText(mLoginBean_phoneBindCardList.getBalance());
                break;
            case HANDLER_GET_PHONE_BIND_CARD_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_WITHDRAW_OK:
                mPwdDialog.dismiss();
                ToastUtil.StartToast(this, "转账成功!");
                finish();
                break;
            // On failure the activity stays on the confirmation panel, so pressing Confirm again
            // opens a new dialog and retries.
            case HANDLER_WITHDRAW_ERR:
                mPwdDialog.dismiss();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_GET_FEE_DESC_OK:
                //显示
                SharedPreferencesUtils tools = SharedPreferencesUtils.instance(this);
                // The source market name comes from the "market_name" preference, and from_money
                // was set by Next before the fee request went out.
                mTv_from_mkt_name.setText(tools.getString("market_name"));
                mTv_from_name.setText(SafeBean.instance().getUserBeanName());
                mTv_from_code.setText(SafeBean.instance().getUserBeanCurrentCode());
                mTv_from_money.setText(from_money + " 元");

                mTv_to_mkt_name.setText(mChoseServerBean.getMarket_name());
                mTv_to_name.setText(mLoginBean_phoneBindCardList.getName());
                mTv_to_code.setText(mLoginBean_phoneBindCardList.getCode());

                SpanMktBean_getSpanFee tmp_fee_bean = SpanMktBean_getSpanFee.instance();
                try {
                    // The amount that arrives is from_money minus the fee, formatted to two
                    // decimals: 100 with fee "1.5" gives "98.50". A zero fee hides both fee rows.
                    // An unparsable fee leaves the amount blank and keeps the rows' earlier
                    // visibility.
                    double fee = Double.parseDouble(tmp_fee_bean.getFee());
                    if (fee == 0) {
                        mLl_to_fee.setVisibility(View.GONE);
                        mLl_to_fee_desc.setVisibility(View.GONE);
                    } else {
                        mLl_to_fee.setVisibility(View.VISIBLE);
                        mLl_to_fee_desc.setVisibility(View.VISIBLE);
                    }
                    mTv_to_money.setText("" + new DecimalFormat("0.00").format(from_money - fee));
                } catch (Exception e) {
                    e.printStackTrace();
                    mTv_to_money.setText("");
                }

                // The raw fee and its description are shown even when the fee could not be parsed.
                mTv_to_fee.setText(tmp_fee_bean.getFee());
                mTv_to_fee_desc.setText(tmp_fee_bean.getFee_desc());

                //设置转入后余额
                try {
                    // The new balance is the original balance plus the arriving amount, shown
                    // without formatting: 20 + 98.50 gives "118.5". A blank amount or a
                    // non-numeric balance throws NumberFormatException, and a notice that the
                    // actual credited amount governs is shown instead.
                    Double dou = Double.parseDouble(mTv_ori_balance.getText().toString().trim()) +
                            Double.parseDouble(mTv_to_money.getText().toString().trim());
                    mTv_to_new_balance.setText("" + dou);
                } catch (NumberFormatException e) {
                    mTv_to_new_balance.setText("以实际到账金额为准");
                    e.printStackTrace();
                }

                // Only a successful fee reply moves the user to the confirmation panel.
                mLL_2.setVisibility(View.VISIBLE);
                mLL_1.setVisibility(View.GONE);
                break;
            case HANDLER_GET_FEE_DESC_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        //加载布局文件
        setContentView(R.layout.activity_span_do_span);
    }

    @Override
    public void myOnDestroy() {
    }

    @Override
    public void myInitView() {
        // Binds the title bar, both panels and their fields, then routes every click to onClick.
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("跨市场转账");

        mBtn_dowithdraw = (Button) findViewById(R.id.span_mkt_btn_dowithdraw);
        mBtn_next = (Button) findViewById(R.id.span_mkt_btn_next);
        mEt_card = (TextView) findViewById(R.id.span_mkt_et_card);
        mEt_money = (TextView) findViewById(R.id.span_mkt_et_money);
        mEt_phone = (TextView) findViewById(R.id.span_mkt_et_phone);
        mTv_balance = (TextView) findViewById(R.id.span_mkt_tv_balance);
        mTv_to_balance = (TextView) findViewById(R.id.span_mkt_tv_to_balance);
        mTv_mkt_name = (TextView) findViewById(R.id.span_mkt_tv_mkt_name);
        mTv_withdraw_all = (TextView) findViewById(R.id.span_mkt_tv_withdraw_all);
        //confirm
        mTv_from_mkt_name = (TextView) findViewById(R.id.span_mkt_tv_from_mkt_name);
        mTv_from_name = (TextView) findViewById(R.id.span_mkt_tv_from_name);
        mTv_from_code = (TextView) findViewById(R.id.span_mkt_tv_from_code);
        mTv_from_money = (TextView) findViewById(R.id.span_mkt_tv_from_money);
        mTv_to_mkt_name = (TextView) findViewById(R.id.span_mkt_tv_to_mkt_name);
        mTv_to_name = (TextView) findViewById(R.id.span_mkt_tv_to_name);
        mTv_to_code = (TextView) findViewById(R.id.span_mkt_tv_to_code);
        mTv_to_money = (TextView) findViewById(R.id.span_mkt_tv_to_money);
        mTv_to_new_balance = (TextView) findViewById(R.id.span_mkt_tv_to_new_balance);
        mTv_ori_balance = (TextView) findViewById(R.id.span_mkt_tv_ori_balance);
        mTv_to_fee = (TextView) findViewById(R.id.span_mkt_tv_to_fee);
        mTv_to_fee_desc = (TextView) findViewById(R.id.span_mkt_tv_to_fee_desc);
        mLl_to_fee = (LinearLayout) findViewById(R.id.span_mkt_ll_to_fee);
        mLl_to_fee_desc = (LinearLayout) findViewById(R.id.span_mkt_ll_to_fee_desc);

        mLL_1 = (LinearLayout) findViewById(R.id.span_mkt_ll_1);
        mLL_2 = (LinearLayout) findViewById(R.id.span_mkt_ll_2);

        mBtn_dowithdraw.setOnClickListener(this);
        mTv_withdraw_all.setOnClickListener(this);
        mBtn_next.setOnClickListener(this);
        findViewById(R.id.span_mkt_btn_prev).setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        // The available balance shown here is the same SafeBean value that Next checks the amount
        // against.
        mTv_balance.setText("可用余额 " + SafeBean.instance().getBala() + " 元");
        mEt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit that leaves exactly 11 trimmed characters hides the keyboard and sends
                // the market-list request again.
                String phone_num = mEt_phone.getText().toString().trim();
                if (phone_num.length() == 11) {
                    //隐藏键盘
                    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    //请求市场列表
                    mLoadingDialog.show();
                    ChoseServerManager.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_MARKET_LIST_OK, HANDLER_GET_MARKET_LIST_ERR}, new String[]{phone_num});
                }
            }
        });
        // The listener is attached first, so setting a stored phone number runs afterTextChanged,
        // and an 11-character number requests the markets at once.
        if (!"".equals(SharedPreferencesUtils.instance(this).getString("phone", ""))) {
            mEt_phone.setText(SharedPreferencesUtils.instance(this).getString("phone", ""));
        }
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;

            case R.id.span_mkt_tv_withdraw_all:
                // The full balance is shown first; if it is longer than one character, its last
                // character is then dropped, so "123.45" becomes "123.4".
                mEt_money.setText(SafeBean.instance().getBala());
                if (SafeBean.instance().getBala().length() > 1) {
                    mEt_money.setText(
                            SafeBean.instance().getBala().substring(0, SafeBean.instance().getBala().length() - 1));
                }
                break;
            // Going back keeps the chosen market, card and amount, so Next can be pressed again
            // straight away.
            case R.id.span_mkt_btn_prev:
                mLL_1.setVisibility(View.VISIBLE);
                mLL_2.setVisibility(View.GONE);
                break;
            case R.id.span_mkt_btn_dowithdraw:
                //弹出支付密码框
                mPwdDialog = new PayPassDialog(this);
                mPwdDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        mLoadingDialog.show();
                        // Sends the user UUID, the target market ID, the source market ID from the
                        // "market_id" preference, from_money as text (100 becomes "100.0"), the
                        // target card code and the MD5 of the typed password.
                        SpanMktManager_doSpanMktTA.instance().execute_http_post(mHandler,
                                new int[]{HANDLER_WITHDRAW_OK, HANDLER_WITHDRAW_ERR},
                                new String[]{
                                        UserBean.instance().getUUID(),
                                        mChoseServerBean.getMarket_ID(),
                                        SharedPreferencesUtils.instance(SpanActivity_doSpan.this).getString("market_id"),
                                        "" + from_money,
                                        mLoginBean_phoneBindCardList.getCode(),
                                        MyMD5Util.encrypt(passContent)});

                    }

                    @Override
                    public void onPayClose() {
                        mPwdDialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                        mPwdDialog.dismiss();
                        ToastUtil.StartToast(SpanActivity_doSpan.this, "如果忘记密码,请去窗口重置");
                    }
                });
                break;
            case R.id.span_mkt_btn_next:
                // The checks run in order: empty input, parsing of both amount and balance (either
                // failing gives the same toast), zero, more than the balance, then no market
                // chosen.
                String money_ = mEt_money.getText().toString().trim();
                if ("".equals(money_)) {
                    ToastUtil.StartToast(this, "请输入转出金额!");
                    return;
                }
                double m_money;
                double m_bala;
                try {
                    m_money = Double.parseDouble(money_);
                    m_bala = Double.parseDouble(SafeBean.instance().getBala());
                } catch (NumberFormatException e) {
                    ToastUtil.StartToast(this, "请输入正确的金额!");
                    return;
                }
                if (0 == m_money) {
                    ToastUtil.StartToast(this, "转出金额不能为0哦!");
                    return;
                }
                if (m_money > m_bala) {
                    ToastUtil.StartToast(this, "转出金额超过账户余额!");
                    return;
                }
                if (mChoseServerBean == null) {
                    ToastUtil.StartToast(this, "请先选择转入市场!");
                    return;
                }
                // from_money is stored before the request because the fee reply and the transfer
                // both read it, while the fee request itself sends the raw text money_.
                from_money = m_money;
                mLoadingDialog.show();
                SpanMktManager_getSpanFee.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_GET_FEE_DESC_OK, HANDLER_GET_FEE_DESC_ERR},
                        new String[]{mChoseServerBean.getMarket_ID(), money_, UserBean.instance().getUUID()});
                break;
        }
    }

    /**
     * Each request uses a positive OK code and its negation for ERR; the two dialog-selection
     * codes, 2 and 4, have no ERR pair.
     */
    private final int HANDLER_GET_MARKET_LIST_OK = 1;
    private final int HANDLER_GET_MARKET_LIST_ERR = -HANDLER_GET_MARKET_LIST_OK;

    private final int HANDLER_ON_SELECT_SERVER = 2;

    private final int HANDLER_GET_PHONE_BIND_CARD_LIST_OK = 3;
    private final int HANDLER_GET_PHONE_BIND_CARD_LIST_ERR = -HANDLER_GET_PHONE_BIND_CARD_LIST_OK;

    private final int HANDLER_ON_SELECT_PHONE_BIND_CODE = 4;

    private final int HANDLER_WITHDRAW_OK = 5;
    private final int HANDLER_WITHDRAW_ERR = -HANDLER_WITHDRAW_OK;

    private final int HANDLER_GET_FEE_DESC_OK = 6;
    private final int HANDLER_GET_FEE_DESC_ERR = -HANDLER_GET_FEE_DESC_OK;

    /**
     * The amount accepted by Next; it stays 0 until Next's checks pass.
     */
    private double from_money = 0;

}
