/*
 * A form that adds a bank card to one of the accounts held in the EleAccBean_bankList singleton.
 * Picking an account fills the name, the id number and the user api name. Typing a card number
 * longer than 8 digits asks the server for the banks that support it, and the answer refills the
 * bank spinner. Submitting checks the required fields and posts the card. On success the
 * response's user and card api names are put into static fields on EleAccActivity_bankList and the
 * screen closes. Views are looked up in myOnCreate right after setContentView, and the other hooks
 * rely on them.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.EleAccBean_bankNameList;
import com.tortalia.printseller.bean.EleAccBean_bankNameList_rep;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_add_bank;
import com.tortalia.printseller.data.EleManager_supportBankNameList;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.List;

public class EleAccActivity_addBank extends BaseActivity {
    /**
     * Success codes for the add request and the bank-name lookup; their failure codes are -1 and
     * -2.
     */
    private final int HANDLER_ADD_BANK = 1;
    private final int HANDLER_GET_BANK_NAME = 2;

    private Spinner sp_acc_list, sp_bank_list, sp_bank_type;
    private EditText et_name, et_bank_code, et_phone, et_remark;
    private TextView tv_idnum;
    private TitleBar titleBar;

    /**
     * queryNames records that a lookup has already been sent while the card number keeps growing;
     * lastBankCodeLen is the trimmed length seen on the last edit.
     */
    private boolean queryNames = false;
    private int lastBankCodeLen = 0;
    private String selectBankName = "";
    private String selectUserApiName = "";
    /**
     * Holds a single placeholder entry until a lookup returns; the bank spinner's listener indexes
     * this array, so it must always be the array the spinner was last built with.
     */
    private String[] banks = {"请先输入银行卡号码"};

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_ADD_BANK: {
                EleAccBean_bankNameList_rep eleAccBeanBankNameListRep = EleAccBean_bankNameList_rep.instance();
                // These static fields are left on EleAccActivity_bankList so that it can use the
                // new card's account and card api names once this screen finishes.
                EleAccActivity_bankList.preUserApiName = eleAccBeanBankNameListRep.getUserApiName();
                EleAccActivity_bankList.preBankApiName = eleAccBeanBankNameListRep.getCardApiName();
                finish();
                break;
            }
            case -1: {
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;
            }
            case HANDLER_GET_BANK_NAME: {
                // The array is rebuilt from the lookup result and the spinner is set up again with
                // it, so that spinner positions and banks[position] stay aligned.
                banks = null;
                List<String> bankNames = EleAccBean_bankNameList.instance().getBankName();
                banks = new String[bankNames.size()];
                for (int i = 0; i < bankNames.size(); i++) {
                    banks[i] = bankNames.get(i);
                }
                WidgetUtils.initSpinnerStyle(sp_bank_list, banks);
                break;
            }
            case -2: {
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_add_bank);
        titleBar = findViewById(R.id.my_new_title_bar);
        sp_acc_list = findViewById(R.id.act_eleacc_add_bank_sp_acc_list);
        et_name = findViewById(R.id.act_eleacc_add_bank_et_name);
        tv_idnum = findViewById(R.id.act_eleacc_add_bank_tv_idnum);
        et_bank_code = findViewById(R.id.act_eleacc_add_bank_et_bank_code);
        sp_bank_list = findViewById(R.id.act_eleacc_add_bank_sp_bank_list);
        sp_bank_type = findViewById(R.id.act_eleacc_add_bank_sp_bank_type);
        et_phone = findViewById(R.id.act_eleacc_add_bank_et_phone);
        et_remark = findViewById(R.id.act_eleacc_add_bank_et_remark);

        Button btn_sub = findViewById(R.id.act_eleacc_add_bank_btn_sub);
        btn_sub.setOnClickListener(this);
    }

    @Override
    public void myInitView() {
        titleBar.setLeftClickListener(v -> finish());
    }

    @Override
    public void myInitData() {
        final EleAccBean_bankList bankListBean = EleAccBean_bankList.instance();
        // Account names are listed in the singleton's order, so a spinner position is also the
        // index of that account in getAccounts().
        final String[] accs = new String[bankListBean.getAccounts().size()];
        for (int i = 0; i < bankListBean.getAccounts().size(); i++) {
            accs[i] = bankListBean.getAccounts().get(i).getUserName();
        }

        final String[] types = {"普通个人户", "公司企业户", "个体工商户"};
        WidgetUtils.initSpinnerStyle(sp_bank_type, types);
        sp_bank_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        WidgetUtils.initSpinnerStyle(sp_bank_list, banks);
        sp_bank_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.StartToast(EleAccActivity_addBank.this, "已选则:" + banks[position]);
                // The selected bank name is sent with the add request; it stays empty until the
                // spinner reports a selection.
                selectBankName = banks[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        WidgetUtils.initSpinnerStyle(sp_acc_list, accs);
        sp_acc_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ToastUtil.StartToast(EleAccActivity_addBank.this, "点了:" + accs[position]);

                // The account at the selected position fills the fields.
                EleAccBean_bankList.Account account = bankListBean.getAccounts().get(position);
                et_name.setText(account.getUserName());
                tv_idnum.setText(account.getIdNum());
                selectUserApiName = account.getUserApiName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        et_bank_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 银行卡号变长且超过8位时查询一次支持的银行，变短后允许再次查询
                String str_code = et_bank_code.getText().toString().trim();
                // Worked trace: length goes 8 to 9 with the flag false, so the lookup runs and the
                // flag is set; at 10 nothing is sent; deleting back to 9 clears the flag; typing
                // to 10 sends a new lookup with the longer number.
                if (str_code.length() > lastBankCodeLen) {
                    if (!queryNames) {
                        if (str_code.length() > 8) {
                            getSupportBankList(str_code);
                            queryNames = true;
                        }
                    }
                } else {
                    queryNames = false;
                }
                // Recorded after every edit, whether or not a lookup was sent, so the next edit is
                // compared with this one.
                lastBankCodeLen = str_code.length();
            }
        });
    }

    @Override
    public void myOnResume() {

        // A resume reloads the bank list with an empty card number while no card number is entered.
        if (et_bank_code.getText().toString().trim().isEmpty()) {
            getSupportBankList("");
        }
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_eleacc_add_bank_btn_sub: {
                String str_bank_code = et_bank_code.getText().toString().trim();
                String str_idnum = tv_idnum.getText().toString().trim();
                String str_name = et_name.getText().toString().trim();
                String str_phone = et_phone.getText().toString().trim();
                String str_remark = et_remark.getText().toString().trim();
                // Fields are checked in this order and only the first empty one is reported; the
                // bank name and the user api name are not checked before sending.
                if ("".equals(str_bank_code)) {
                    TipsUtils.simpleTips(this, "请输入银行卡号");
                } else if ("".equals(str_idnum)) {
                    TipsUtils.simpleTips(this, "请输入身份证号");
                } else if ("".equals(str_name)) {
                    TipsUtils.simpleTips(this, "请输入姓名");
                } else if ("".equals(str_phone)) {
                    TipsUtils.simpleTips(this, "请输入预留手机号");
                } else {
                    mLoadingDialog.show();
                    // Sends the UUID, card number, bank name, id number, name, phone, remark and
                    // user api name, in that order.
                    EleManager_add_bank.instance().execute_http_post(
                            mHandler,
                            new int[]{HANDLER_ADD_BANK, -1},
                            new String[]{UserBean.instance().getUUID(), str_bank_code, selectBankName, str_idnum, str_name, str_phone, str_remark, selectUserApiName});
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and posts the UUID and card number; the result comes back to
     * myHandler as HANDLER_GET_BANK_NAME or -2.
     */
    private void getSupportBankList(String cardNum) {
        mLoadingDialog.show();
        EleManager_supportBankNameList.instance().execute_http_post(
                mHandler,
                new int[]{HANDLER_GET_BANK_NAME, -2},
                new String[]{UserBean.instance().getUUID(), cardNum});
    }
}
