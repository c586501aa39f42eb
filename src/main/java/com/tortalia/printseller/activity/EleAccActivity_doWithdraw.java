/*
 * Runs a two-tab withdrawal screen: the first tab requests a transfer of the SafeBean balance to a
 * bank card, and the second requests a transfer out of a bank's own balance. myInitView inflates
 * both pages. myInitData puts them in a ViewPager and fills them from saved preferences and the
 * EleAccBean_bankList singleton. onClick drives each tab's card picker, fill-all link and submit
 * button, and each submit posts through a manager singleton that reports back to myHandler by
 * message code. The first tab gets a fee quote, shows it, then takes a payment password; the
 * second goes straight to the password.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.EleAccBean_withdraw_getFee;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_withdraw_getFee;
import com.tortalia.printseller.data.EleManager_withdraw_innerPay;
import com.tortalia.printseller.data.EleManager_withdraw_outterPay;
import com.tortalia.printseller.utils.MyMD5Util;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包转出-转出申请
 */
public class EleAccActivity_doWithdraw extends BaseActivity {
    
    private TitleBar titleBar;

    //viewpager
    private ViewPager mViewpager;
    private TabLayout mTabLayout;

    //view 0
    private LinearLayout _1_ll_select_card;
    private TextView _1_tv_card_desc;
    /**
     * Package-visible, unlike its neighbours. It is read again when the password is entered, so
     * the submitted amount is whatever the field holds at that moment.
     */
    EditText _1_et_money;
    private TextView _1_tv_balance;
    private TextView _1_tv_wd_all;
    private Button _1_btn_do_withdraw;

    //view 1
    private LinearLayout _2_ll_select_card;
    /**
     * Card for the second tab. initData2 seeds it from the eleacc_bank_2_* preferences, then
     * replaces it with the live object from EleAccBean_bankList whose id matches, which also
     * supplies the balance that is shown and checked.
     */
    private EleAccBean_bankList.Account.Bank _2_selectBank;
    private TextView _2_tv_card_desc;
    private EditText _2_et_money;
    private TextView _2_tv_balance;
    private TextView _2_tv_wd_all;
    private Button _2_btn_do_withdraw;


    /**
     * Page roots built once in initView1/initView2 and given to the pager adapter. The adapter
     * adds and removes these same instances, so the field references stay valid across page swaps.
     */
    private View view1;
    private View view2;

    /**
     * Scratch slot for the card picked in the bottom sheet. It is reset to null before each
     * lookup, so a failed match is caught before it is copied into _1_selectBank or _2_selectBank.
     */
    private EleAccBean_bankList.Account.Bank selectBank;
    /**
     * Card for the first tab. It is filled from the eleacc_bank_1_* preferences while still null
     * and overwritten by the picker.
     */
    EleAccBean_bankList.Account.Bank _1_selectBank;

    /**
     * Shared by both tabs. Each new submit replaces it, and the success branches of myHandler
     * dismiss whichever dialog is current.
     */
    PayPassDialog mPwdDialog;


    /**
     * Success codes, passed as the first entry of each request's code pair. The second entry (-1,
     * -2, -3) is the matching failure code handled at the end of myHandler.
     */
    private final int HANDLER_GET_FEE = 1;
    private final int HANDLER_INNER_PAY = 2;
    private final int HANDLER_OUTTER_PAY = 3;
    @Override
    public void myHandler(Message msg) {
        // Dispatches request results. A fee quote opens the confirmation dialog, either payout
        // success opens the order list, and negative codes show the text carried in msg.obj.
        switch (msg.what) {
            case HANDLER_GET_FEE: {
                // The fee view is inflated fresh for each message. Its values come from the
                // EleAccBean_withdraw_getFee singleton, not from msg.
                View feeView = getLayoutInflater().inflate(R.layout.activity_eleacc_dowithdraw_fee_info, null);
                TextView eleacc_dowithdraw_fee_info_tv_arrivedmoney = (TextView) feeView.findViewById(R.id.eleacc_dowithdraw_fee_info_tv_arrivedmoney);
                TextView eleacc_dowithdraw_fee_info_tv_fee = (TextView) feeView.findViewById(R.id.eleacc_dowithdraw_fee_info_tv_fee);
                TextView eleacc_dowithdraw_fee_info_tv_actualfee = (TextView) feeView.findViewById(R.id.eleacc_dowithdraw_fee_info_tv_actualfee);
                TextView eleacc_dowithdraw_fee_info_tv_feedesc = (TextView) feeView.findViewById(R.id.eleacc_dowithdraw_fee_info_tv_feedesc);

                eleacc_dowithdraw_fee_info_tv_arrivedmoney.setText(EleAccBean_withdraw_getFee.instance().getArrivedMoney());
                eleacc_dowithdraw_fee_info_tv_fee.setText(EleAccBean_withdraw_getFee.instance().getFee());
                eleacc_dowithdraw_fee_info_tv_actualfee.setText(EleAccBean_withdraw_getFee.instance().getActualFee());
                eleacc_dowithdraw_fee_info_tv_feedesc.setText(EleAccBean_withdraw_getFee.instance().getFeeDesc());
                //drawLine
                eleacc_dowithdraw_fee_info_tv_actualfee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                eleacc_dowithdraw_fee_info_tv_actualfee.getPaint().setAntiAlias(true);
                eleacc_dowithdraw_fee_info_tv_actualfee.setTextColor(Color.RED);

                // Cancel only dismisses. Continue builds a password dialog whose completion posts
                // the inner payout with the first tab's card, the amount field read again, and the
                // password passed through MyMD5Util.encrypt.
                new MaterialDialog.Builder(this)
                        .customView(feeView, true)
                        .title("费用说明")
                        .positiveText("继续转出")
                        .negativeText("取消")
                        .positiveFocus(true)
                        .onNegative((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .onPositive((dialog, which) -> {
                            mPwdDialog = new PayPassDialog(this);
                            mPwdDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                                @Override
                                public void onPassFinish(String passContent) {
                                    mLoadingDialog.show();
                                    // A failure of this request comes back to myHandler as -2.
                                    EleManager_withdraw_innerPay.instance().execute_http_post(mHandler, new int[]{HANDLER_INNER_PAY, -2}, new String[]{
                                            UserBean.instance().getUUID(),
                                            _1_selectBank.getUserApiName(),
                                            _1_selectBank.getBankId(),
                                            _1_et_money.getText().toString().trim(),
                                            MyMD5Util.encrypt(passContent)
                                    });
                                }
                                @Override
                                public void onPayClose() {
                                    mPwdDialog.dismiss();
                                }
                                @Override
                                public void onPayForget() {
                                    // Forgotten password: closes the dialog and tells the user
                                    // that resets are done in person with ID, since the app offers
                                    // none.
                                    mPwdDialog.dismiss();
                                    TipsUtils.simpleTips(EleAccActivity_doWithdraw.this, "如忘记密码,请携带有效证件前往窗口进行重置！\n 移动端暂不提供修改功能");
                                }
                            });
                        })
                        .show();
            } break;
            case HANDLER_INNER_PAY: {
                ToastUtil.StartToast(this, "转出请求已被提交");
                // mPwdDialog is set here because this code only arrives after a password entry
                // made in a dialog assigned to it.
                mPwdDialog.dismiss();
                //完成后弹出转出订单列表
                Intent jump = new Intent(this, EleAccActivity_orderList.class);
                startActivity(jump);
                // finish removes this screen, so going back from the order list does not return to
                // the completed form.
                finish();
            } break;
            case HANDLER_OUTTER_PAY: {
                ToastUtil.StartToast(this, "转出请求已被提交");
                mPwdDialog.dismiss();
                //完成后弹出转出订单列表
                Intent jump = new Intent(this, EleAccActivity_orderList.class);
                // Adds the "tag" extra "2" to the order-list launch from the second tab. The
                // first-tab branch sends no extra.
                jump.putExtra("tag","2");
                startActivity(jump);
                finish();
            } break;
            // Fee quote failed. msg.obj must be non-null, because toString is called on it.
            case -1: {
                TipsUtils.simpleTips(this, msg.obj.toString());
            } break;
            // Inner payout from the first tab failed.
            case -2: {
                TipsUtils.simpleTips(this, msg.obj.toString());
            } break;
            // Outer payout from the second tab failed.
            case -3: {
                TipsUtils.simpleTips(this, msg.obj.toString());
            } break;
            default: break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_dowithdraw);
    }

    @Override
    public void myInitView() {
        titleBar = (TitleBar) findViewById(R.id.my_new_title_bar);
        titleBar.setLeftClickListener(v ->{
            finish();
        });
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);

        initView1();
        initView2();
    }
    @Override
    public void myInitData() {
        List<View> mList = new ArrayList<>();
        mList.add(view1);
        mList.add(view2);
        // Fixed two-page adapter over the prebuilt views. instantiateItem attaches a view and
        // returns that view as its own key, which is why isViewFromObject compares by identity.
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mList.get(position));
                return mList.get(position);
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles by position: 0 is the first tab and 1 the second; getCount keeps
                // positions within 0..1.
                String[] titles = new String[2];
                titles[0] = "从鱼卡转出";
                titles[1] = "从电子账户转出";
                return titles[position];
            }
        });
        //initData
        initData1();
        initData2();

        // Any non-empty "tag" extra opens the second tab. An absent or empty extra leaves the
        // pager on page 0.
        Intent jump = getIntent();
        try {
            String tag = jump.getStringExtra("tag");
            if (tag != null && !"".equals(tag)) {
                mViewpager.setCurrentItem(1);
            }
        } catch (Exception e) {}
    }




    private void initView1() {
        view1 = getLayoutInflater().inflate(R.layout.activity_eleacc_dowithdraw_1, null);
        _1_ll_select_card = (LinearLayout) view1.findViewById(R.id.eleacc_dowithdraw_1_ll_select_card);
        _1_tv_card_desc = (TextView) view1.findViewById(R.id.eleacc_dowithdraw_1_tv_card_desc);
        _1_et_money = (EditText) view1.findViewById(R.id.eleacc_dowithdraw_1_et_money);
        _1_tv_balance = (TextView) view1.findViewById(R.id.eleacc_dowithdraw_1_tv_balance);
        _1_tv_wd_all = (TextView) view1.findViewById(R.id.eleacc_dowithdraw_1_tv_wd_all);
        _1_btn_do_withdraw = (Button) view1.findViewById(R.id.eleacc_dowithdraw_1_btn_do_withdraw);
        // All three controls of each page send clicks to onClick, which tells them apart by view
        // id.
        _1_ll_select_card.setOnClickListener(this);
        _1_tv_wd_all.setOnClickListener(this);
        _1_btn_do_withdraw.setOnClickListener(this);
    }
    private void initData1() {
        // Restores the card from preferences only while the field is null. After the picker sets
        // _1_selectBank, this block is skipped and the chosen object is used directly.
        if (_1_selectBank == null) {
            _1_selectBank = new EleAccBean_bankList.Account.Bank();
            _1_selectBank.setUserApiName(SharedPreferencesUtils.instance(this).getString("eleacc_bank_1_userapi"));
            _1_selectBank.setBankId(SharedPreferencesUtils.instance(this).getString("eleacc_bank_1_bankapi"));
            _1_selectBank.setBankCode(SharedPreferencesUtils.instance(this).getString("eleacc_bank_1_code"));
            _1_selectBank.setBankAlias(SharedPreferencesUtils.instance(this).getString("eleacc_bank_1_alias"));
        }
        if (!"".equals(_1_selectBank.getBankCode())) {
            // Shows the alias and the last four characters of the code. For example, alias
            // "Salary" with code "12345678" gives "Salary(5678)".
            _1_tv_card_desc.setText(String.format("%s(%s)", _1_selectBank.getBankAlias(), _1_selectBank.getBankCode().substring(_1_selectBank.getBankCode().length() - 4)));
        }
        // The balance comes from SafeBean, the same source the fill-all link and the amount check
        // use.
        _1_tv_balance.setText(String.format("当前鱼卡余额 %s 元", SafeBean.instance().getBala()));
    }
    private void initView2() {
        view2 = getLayoutInflater().inflate(R.layout.activity_eleacc_dowithdraw_2, null);
        _2_ll_select_card = (LinearLayout) view2.findViewById(R.id.eleacc_dowithdraw_2_ll_select_card);
        _2_tv_card_desc = (TextView) view2.findViewById(R.id.eleacc_dowithdraw_2_tv_card_desc);
        _2_et_money = (EditText) view2.findViewById(R.id.eleacc_dowithdraw_2_et_money);
        _2_tv_balance = (TextView) view2.findViewById(R.id.eleacc_dowithdraw_2_tv_balance);
        _2_tv_wd_all = (TextView) view2.findViewById(R.id.eleacc_dowithdraw_2_tv_wd_all);
        _2_btn_do_withdraw = (Button) view2.findViewById(R.id.eleacc_dowithdraw_2_btn_do_withdraw);
        _2_ll_select_card.setOnClickListener(this);
        _2_tv_wd_all.setOnClickListener(this);
        _2_btn_do_withdraw.setOnClickListener(this);
    }
    private void initData2() {
        if (_2_selectBank == null) {
            _2_selectBank = new EleAccBean_bankList.Account.Bank();
            _2_selectBank.setUserApiName(SharedPreferencesUtils.instance(this).getString("eleacc_bank_2_userapi"));
            _2_selectBank.setBankId(SharedPreferencesUtils.instance(this).getString("eleacc_bank_2_bankapi"));
            _2_selectBank.setBankCode(SharedPreferencesUtils.instance(this).getString("eleacc_bank_2_code"));
            _2_selectBank.setBankAlias(SharedPreferencesUtils.instance(this).getString("eleacc_bank_2_alias"));
        }
        // With a non-empty stored bank id, the search is skipped. Otherwise it adopts a bank whose
        // account has a user API name and account and claim status "1", and whose own state is "1"
        // with a balance that parses above zero.
        boolean chosen = !"".equals(_2_selectBank.getBankId());
        for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()) {
            if (chosen) break;
            if ("".equals(account.getUserApiName())) continue;
            if (!"1".equals(account.getAccountStatus())) continue;
            if (!"1".equals(account.getClaimStatus())) continue;
            // The inner break leaves only this bank loop, so a qualifying bank in a later account
            // replaces one found in an earlier account.
            for (EleAccBean_bankList.Account.Bank bank : account.getBankList()) {
                if (!"1".equals(bank.getBankState())) continue;
                try {
                    // Balances that fail to parse go to the catch and are skipped, just like zero
                    // or negative ones. For example, "0.00" and "abc" are both passed over.
                    if (Double.parseDouble(bank.getBankBalance()) <= 0) continue;
                    _2_selectBank = bank;
                    break;
                } catch (Exception e) {continue;}
            }
        }
        if (!"".equals(_2_selectBank.getBankCode())) {
            _2_tv_card_desc.setText(String.format("%s(%s)", _2_selectBank.getBankAlias(), _2_selectBank.getBankCode().substring(_2_selectBank.getBankCode().length() - 4)));
        }
        // Swaps in the live bank object with the same id and state "1". The balance below then
        // comes from the current list, since the preferences store no balance.
        for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()) {
            for (EleAccBean_bankList.Account.Bank bank : account.getBankList()) {
                if (!"1".equals(bank.getBankState())) continue;
                if (!bank.getBankId().equals(_2_selectBank.getBankId())) continue;
                _2_selectBank = bank;
                break;
            }
        }
        _2_tv_balance.setText(String.format("电子账户余额 %s 元", _2_selectBank.getBankBalance()));
    }


    private void showSelectCardDialog(int type) {
        // Lists only banks in accounts that pass the same account filters as initData2, with bank
        // state "1" and at least one merchant in state "5".
        BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(this)
                .setTitle("选择银行卡");
        for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()) {
            if ("".equals(account.getUserApiName())) continue;
            if (!"1".equals(account.getAccountStatus())) continue;
            if (!"1".equals(account.getClaimStatus())) continue;
            for (EleAccBean_bankList.Account.Bank bank : account.getBankList()) {
                if (!"1".equals(bank.getBankState())) continue;
                boolean hasOpenedMerchant = false;
                for (EleAccBean_bankList.Account.Bank.Merchant merchant : bank.getMerchantList()) {
                    if ("5".equals(merchant.getMerchantState())) {
                        hasOpenedMerchant = true;
                        break;
                    } else continue;
                }
                if (!hasOpenedMerchant) continue;
                try {
                    // The item tag is userApiName + "&" + bankId, e.g. "u1&b9", and is split again
                    // when clicked. A bank whose code is too short for the last-four substring
                    // throws and is left out of the list.
                    builder.addItem(R.mipmap.home_left_bakcard, String.format("%s (%s)",
                            bank.getBankAlias(), bank.getBankCode().substring(bank.getBankCode().length() - 4)),
                            bank.getUserApiName() + "&" + bank.getBankId());
                } catch (Exception e) {
                }
            }
        }
        // A fixed last row tagged "add" opens the bank list screen instead of selecting a card.
        builder.addItem(R.mipmap.home_left_bakcard, "添加银行卡  >", "add")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    if ("add".equals(tag)) {
                        Intent jump = new Intent(this, EleAccActivity_bankList.class);
                        startActivity(jump);
                    } else {
                        // Looks up the live objects using both halves of the tag. There is no
                        // break, so the last match wins.
                        selectBank = null;
                        for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()) {
                            if (!tag.split("&")[0].equals(account.getUserApiName())) continue;
                            for (EleAccBean_bankList.Account.Bank bank : account.getBankList()) {
                                if (!tag.split("&")[1].equals(bank.getBankId())) continue;
                                selectBank = bank;
                            }
                        }
                        if (selectBank == null) {
                            TipsUtils.simpleTips(EleAccActivity_doWithdraw.this, "请重新选择银行卡");
                            return;
                        }
                        // Type 1 writes to the first tab's card and keys; any other value writes
                        // to the second's. All four fields are saved so initData can rebuild the
                        // card on a later launch, and then the tab is redrawn.
                        if (1 == type) {
                            _1_selectBank = selectBank;
                            SharedPreferencesUtils.instance(this).setString("eleacc_bank_1_code", _1_selectBank.getBankCode());
                            SharedPreferencesUtils.instance(this).setString("eleacc_bank_1_userapi", _1_selectBank.getUserApiName());
                            SharedPreferencesUtils.instance(this).setString("eleacc_bank_1_bankapi", _1_selectBank.getBankId());
                            SharedPreferencesUtils.instance(this).setString("eleacc_bank_1_alias", _1_selectBank.getBankAlias());
                            initData1();//refresh
                        } else {
                            _2_selectBank = selectBank;
                            SharedPreferencesUtils.instance(this).setString("eleacc_bank_2_code", _2_selectBank.getBankCode());
                            SharedPreferencesUtils.instance(this).setString("eleacc_bank_2_userapi", _2_selectBank.getUserApiName());
                            SharedPreferencesUtils.instance(this).setString("eleacc_bank_2_bankapi", _2_selectBank.getBankId());
                            SharedPreferencesUtils.instance(this).setString("eleacc_bank_2_alias", _2_selectBank.getBankAlias());
                            initData2();
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eleacc_dowithdraw_1_ll_select_card: {
                showSelectCardDialog(1);
            } break;
            case R.id.eleacc_dowithdraw_1_tv_wd_all: {
                // Fill-all copies the SafeBean balance string unchanged.
                _1_et_money.setText(SafeBean.instance().getBala());
            } break;
            case R.id.eleacc_dowithdraw_1_btn_do_withdraw: {
                // Checks run in order: card chosen, amount entered, amount parses, nonzero, not
                // above balance. For example, balance "100.50" with input "120" stops at the last
                // check.
                if ("".equals(_1_selectBank.getUserApiName())) {
                    TipsUtils.simpleTips(this, "请先选择可用的银行卡");
                    return;
                } else if ("".equals(_1_selectBank.getBankId())) {
                    TipsUtils.simpleTips(this, "请先选择可用的银行卡");
                    return;
                }
                String money = _1_et_money.getText().toString().trim();
                if ("".equals(money)) {
                    TipsUtils.simpleTips(this, "请输入转出金额！");
                    return;
                }
                Double amount = 0.0;
                try {
                    amount = Double.parseDouble(money);
                    Double balance = Double.parseDouble(SafeBean.instance().getBala());
                    if (0 == amount) {
                        TipsUtils.simpleTips(this, "转出金额不能为0哦！");
                        return;
                    } else if (amount > balance) {
                        TipsUtils.simpleTips(this, "转出金额不能超过账户可用余额！");
                        return;
                    }
                } catch (Exception e) {
                    // Reached when either the input or the balance string fails to parse, so a bad
                    // balance also shows this tip.
                    TipsUtils.simpleTips(this, "请输入正确的金额！");
                    return;
                }
                // The loading dialog shows while the fee quote runs; the reply arrives in
                // myHandler as HANDLER_GET_FEE or -1.
                mLoadingDialog.show();
                EleManager_withdraw_getFee.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_FEE, -1}, new String[]{
                        UserBean.instance().getUUID(),
                        _1_selectBank.getUserApiName(),
                        _1_selectBank.getBankId(),
                        money
                });

            } break;
            case R.id.eleacc_dowithdraw_2_ll_select_card: {
                showSelectCardDialog(2);
            } break;
            case R.id.eleacc_dowithdraw_2_tv_wd_all: {
                // The second tab fills from the selected bank's balance, not from SafeBean.
                _2_et_money.setText(_2_selectBank.getBankBalance());
            } break;
            case R.id.eleacc_dowithdraw_2_btn_do_withdraw: {
                if ("".equals(_2_selectBank.getUserApiName())) {
                    TipsUtils.simpleTips(this, "请先选择可用的银行卡");
                    return;
                } else if ("".equals(_2_selectBank.getBankId())) {
                    TipsUtils.simpleTips(this, "请先选择可用的银行卡");
                    return;
                }
                String money = _2_et_money.getText().toString().trim();
                if ("".equals(money)) {
                    TipsUtils.simpleTips(this, "请输入转出金额！");
                    return;
                }
                Double amount = 0.0;
                try {
                    amount = Double.parseDouble(money);
                    // The limit is the selected bank's balance, as refreshed by initData2.
                    Double balance = Double.parseDouble(_2_selectBank.getBankBalance());
                    if (0 == amount) {
                        TipsUtils.simpleTips(this, "转出金额不能为0哦！");
                        return;
                    } else if (amount > balance) {
                        TipsUtils.simpleTips(this, "转出金额不能超过账户可用余额！");
                        return;
                    }
                } catch (Exception e) {
                    TipsUtils.simpleTips(this, "请输入正确的金额！");
                    return;
                }
                // The second tab requests no fee quote and sets up the password dialog directly.
                // Its request reports HANDLER_OUTTER_PAY or -3.
                mPwdDialog = new PayPassDialog(this);
                mPwdDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        mLoadingDialog.show();
                        EleManager_withdraw_outterPay.instance().execute_http_post(mHandler, new int[]{HANDLER_OUTTER_PAY, -3}, new String[]{
                                UserBean.instance().getUUID(),
                                _2_selectBank.getUserApiName(),
                                _2_selectBank.getBankId(),
                                _2_et_money.getText().toString().trim(),
                                MyMD5Util.encrypt(passContent)
                        });
                    }
                    @Override
                    public void onPayClose() {
                        mPwdDialog.dismiss();
                    }
                    @Override
                    public void onPayForget() {
                        mPwdDialog.dismiss();
                        TipsUtils.simpleTips(EleAccActivity_doWithdraw.this, "如忘记密码,请携带有效证件前往窗口进行重置！\n 移动端暂不提供修改功能");
                    }
                });
            } break;
        }
    }





    @Override
    public void myOnDestroy() {
    }

    /**
     * Empty, so the pages are not refilled on return from the bank list screen. The bottom sheet
     * reads EleAccBean_bankList again each time it opens.
     */
    @Override
    public void myOnResume() {
    }
}
