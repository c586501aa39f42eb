/*
 * Shows one bank card handed over through the static bank field, and lets the user edit it, delete
 * it or open the merchant records under it. myInitData fills the views from that card, then finds
 * the same card in the shared EleAccBean_bankList. If any of its merchants has a state other than
 * "0", only the remark stays editable. Submitting sends either a full edit or a remark-only edit,
 * and deleting goes through a confirmation dialog. A successful edit or delete writes the card's
 * user API name to EleAccActivity_bankList.preUserApiName and closes the page, while typing a card
 * number fetches the names for the bank-name spinner.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.EleAccAdapter_bankManagerAccList;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.EleAccBean_bankNameList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_del_bank;
import com.tortalia.printseller.data.EleManager_modify_bank_all;
import com.tortalia.printseller.data.EleManager_modify_bank_remark;
import com.tortalia.printseller.data.EleManager_supportBankNameList;
import com.tortalia.printseller.dialog.TipDialog;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.List;

/**
 * 卡片管理
 */
public class EleAccActivity_bankManager extends BaseActivity {
    /**
     * Card to show, set by the caller before this page starts; myInitData closes the page when it
     * is null, and myOnDestroy clears it.
     */
    public static EleAccBean_bankList.Account.Bank bank;

    /**
     * Set to false in myInitData when the card has a merchant past state "0". It decides which
     * edit request onClick sends and whether the card number, phone and bank name can be changed.
     */
    private boolean modifyAll = true;// 修改全部

    private TitleBar titleBar;
    private TextView tv_name;
    private TextView tv_idnum;
    private TextView tv_acc_state;
    private TextView tv_card_state;
    private TextView tv_balance;
    private EditText et_card;
    private Spinner sp_bank_name;
    private Spinner sp_bank_type;
    private EditText et_phone;
    private EditText et_remark;
    private Button btn_sub;
    private RecyclerView rv_acc_list;

    /**
     * Items of the bank-name spinner. Its listener indexes this array, so the array is replaced
     * together with the spinner items.
     */
    private String[] bankNames;
    /**
     * Bank name sent with a full edit. It stays "" until the spinner reports a selection, and
     * onClick refuses a full edit while it is empty.
     */
    private String selectBankName = "";

    /**
     * Set once a bank-name lookup has been sent for the current run of growing input, and reset
     * when the card number stops growing.
     */
    private boolean queryNames = false;
    /**
     * Length of the card number after the previous edit. Starting at 100 means the first edit only
     * records the length and sends no lookup.
     */
    private int lastBankCodeLen = 100;

    /**
     * Each request gets a code and its negative: positive replies mean success, and negative ones
     * carry error text in msg.obj.
     */
    private final int HANDLER_DEL_BANK = 1;
    private final int HANDLER_MODIFY_BANK = 2;
    private final int HANDLER_GET_BANK_NAME = 3;

    /**
     * Local code, not a request reply: the delete confirmation dialog is given it, and its case
     * sends the delete request.
     */
    private final int HANDLER_DIALOG_DEL_BANK = 10;


    private EleAccAdapter_bankManagerAccList eleAccAdapter_bankManagerAccList;

    /*   ****************** 生命周期，线程回调 ********************   */

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {

            // The delete request goes out from here; the title-bar action itself only opens the
            // confirmation dialog.
            case HANDLER_DIALOG_DEL_BANK:
                mLoadingDialog.show();
                EleManager_del_bank.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_DEL_BANK, -HANDLER_DEL_BANK},
                        new String[]{
                                UserBean.instance().getUUID(),
                                bank.getUserApiName(),
                                bank.getBankId(),
                                ""
                        });
                break;

            case HANDLER_DEL_BANK:// 删除银行卡
                // Handing the user API name back makes the list page reload its accounts on resume
                // and look for this account again.
                EleAccActivity_bankList.preUserApiName = bank.getUserApiName();
                ToastUtil.StartToast(EleAccActivity_bankManager.this, "该银行卡已删除");
                finish();
                break;
            case -HANDLER_DEL_BANK:
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;

            case HANDLER_GET_BANK_NAME:// 获取银行名称列表
                bankNames = null;
                List<String> bankNameList = EleAccBean_bankNameList.instance().getBankName();
                // The array is sized from the returned list, so an empty reply leaves the spinner
                // with no items.
                bankNames = new String[bankNameList.size()];
                for (int i = 0; i < bankNameList.size(); i++) {
                    bankNames[i] = bankNameList.get(i);
                }
                // The spinner now offers the names returned for the typed number in place of the
                // card's current name.
                WidgetUtils.initSpinnerStyle(sp_bank_name, bankNames);
                break;
            case -HANDLER_GET_BANK_NAME:
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;

            case HANDLER_MODIFY_BANK:// 修改银行卡
                // Same hand-back as after a delete, so the list reloads and shows the edited card.
                EleAccActivity_bankList.preUserApiName = bank.getUserApiName();
                ToastUtil.StartToast(EleAccActivity_bankManager.this, "信息已更新");
                finish();
                break;
            case -HANDLER_MODIFY_BANK:
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;

            case 20:// 商户待办
                try {
                    // A null obj or a wrong type throws inside the try and shows the refresh tip
                    // instead of opening anything.
                    EleAccBean_bankList.Account.Bank.Merchant merchant = (EleAccBean_bankList.Account.Bank.Merchant) msg.obj;
                    // States "0", "1", "2", "4" and "5" open the merchant page, and all but "5"
                    // show a toast first. States "-2", "-1" and "3" only show a tip, and any other
                    // value is reported as an unknown state.
                    switch (merchant.getMerchantState()) {
                        case "-2":// 已注销
                            TipsUtils.simpleTips(this, "该商户已注销");
                            break;
                        case "-1":// 不支持
                            TipsUtils.simpleTips(this, "暂不支持此银行");
                            break;
                        case "0":// 已创建，待签约
                            ToastUtil.StartToast(this, "请完成创建");
                            EleAccActivity_merchantManager.merchant = merchant;
                            startActivity(new Intent(this, EleAccActivity_merchantManager.class));
                            break;
                        case "1":// 已签约，待审核
                            ToastUtil.StartToast(this, "请先完成签约");
                            EleAccActivity_merchantManager.merchant = merchant;
                            startActivity(new Intent(this, EleAccActivity_merchantManager.class));
                            break;
                        case "2":// 已上传，待审核
                            ToastUtil.StartToast(this, "请先完成审核");
                            EleAccActivity_merchantManager.merchant = merchant;
                            startActivity(new Intent(this, EleAccActivity_merchantManager.class));
                            break;
                        case "3":// 审核中
                            TipsUtils.simpleTips(this, "信息审核中");
                            break;
                        case "4":// 驳回
                            ToastUtil.StartToast(this, "提交的审核被拒了");
                            EleAccActivity_merchantManager.merchant = merchant;
                            startActivity(new Intent(this, EleAccActivity_merchantManager.class));
                            break;
                        case "5":// 正常
                            EleAccActivity_merchantManager.merchant = merchant;
                            startActivity(new Intent(this, EleAccActivity_merchantManager.class));
                            break;
                        default:
                            TipsUtils.simpleTips(this, "该账户状态不明");
                            break;
                    }
                } catch (Exception e) {
                    TipsUtils.simpleTips(this, "请刷新数据后，重试！");
                }
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_bank_manager);
    }

    @Override
    public void myInitView() {
        titleBar = (TitleBar) findViewById(R.id.my_new_title_bar);
        tv_name = (TextView) findViewById(R.id.act_eleacc_bank_manager_tv_name);
        tv_idnum = (TextView) findViewById(R.id.act_eleacc_bank_manager_tv_idnum);
        tv_acc_state = (TextView) findViewById(R.id.act_eleacc_bank_manager_tv_acc_state);
        tv_card_state = (TextView) findViewById(R.id.act_eleacc_bank_manager_tv_card_state);
        tv_balance = (TextView) findViewById(R.id.act_eleacc_bank_manager_tv_balance);
        et_card = (EditText) findViewById(R.id.act_eleacc_bank_manager_et_code);
        sp_bank_name = (Spinner) findViewById(R.id.act_eleacc_bank_manager_sp_bank_name);
        sp_bank_type = (Spinner) findViewById(R.id.act_eleacc_bank_manager_sp_bank_type);
        et_phone = (EditText) findViewById(R.id.act_eleacc_bamk_manager_et_phone);
        et_remark = (EditText) findViewById(R.id.act_eleacc_bamk_manager_et_remark);
        btn_sub = (Button) findViewById(R.id.act_eleacc_bank_manager_btn_sub);
        rv_acc_list = (RecyclerView) findViewById(R.id.act_eleacc_bamk_manager_rv_acc_list);

        // The button is routed to onClick, which checks the view id.
        btn_sub.setOnClickListener(this);

        titleBar.setLeftClickListener(v -> {
            finish();
        });
        titleBar.addAction(new TitleBar.TextAction("删除") {
            @Override
            public void performAction(View view) {
                // The dialog is given mHandler and HANDLER_DIALOG_DEL_BANK, the code whose case
                // sends the delete request.
                TipDialog.instance().showLogOutDialog(mHandler, EleAccActivity_bankManager.this,
                        "银行卡删除后，将无法使用该卡转出", HANDLER_DIALOG_DEL_BANK, null);
                XToast.normal(XUI.getContext(), "请确认！").show();
            }
        });

    }

    @Override
    public void myInitData() {
        // Without a card there is nothing to show or edit, so the page closes before any view is
        // filled.
        if (bank == null) {
            finish();
            return;
        }

        // 用户名
        tv_name.setText(bank.getUserName());
        // 证件号
        tv_idnum.setText(bank.getIdNum());
        // 账户状态
        tv_acc_state.setText(("1".equals(bank.getAccountStatus()) ? "正常" : "禁用"));
        // 卡片状态
        tv_card_state.setText(("1".equals(bank.getBankState()) ? "正常" : "禁用"));
        // 余额
        tv_balance.setText(bank.getBankBalance());
        // 卡号
        et_card.setText(bank.getBankCode());
        // 号码
        et_phone.setText(bank.getBankPhone());
        // 备注
        et_remark.setText(bank.getBankAlias());

        // 银行类型下拉控件
        String[] bankTypes = {"普通个人户", "公司企业户", "个体工商户"};
        // Until a lookup returns, the bank-name spinner holds only the card's current bank name.
        bankNames = new String[]{bank.getBankName()};
        WidgetUtils.initSpinnerStyle(sp_bank_type, bankTypes);
        sp_bank_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // 银行名称下拉控件
        WidgetUtils.initSpinnerStyle(sp_bank_name, bankNames);
        // Each selection stores the chosen name for a full edit and toasts it.
        sp_bank_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ToastUtil.StartToast(EleAccActivity_bankManager.this, "已选则:" + bankNames[i]);
                selectBankName = bankNames[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // 输入银行卡监听
        et_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number is read from the field and trimmed. The stored number was filled in
                // before this listener was attached, so filling it sends no lookup.
                String cardCode = et_card.getText().toString().trim();
                // A lookup goes out only on an edit that makes the number longer than before and
                // longer than 8 characters, and only if none was sent in this run. After clearing
                // the field, typing digits 1 to 8 sends nothing, the 9th sends one lookup and
                // later digits send none. Any deletion resets queryNames, so the next added digit
                // looks up again.
                if (cardCode.length() > lastBankCodeLen) {
                    if (!queryNames && cardCode.length() > 8) {
                        // 查询银行名称
                        getSupportBankList(cardCode);
                        queryNames = true;
                    }
                } else {
                    queryNames = false;
                }
                // The length is recorded after the check, so the next edit is compared against
                // this one.
                lastBankCodeLen = cardCode.length();
            }
        });

        // 账户列表

        eleAccAdapter_bankManagerAccList = new EleAccAdapter_bankManagerAccList(EleAccActivity_bankManager.this, mHandler);
        // The merchant rows are filled in myOnResume, so they are redrawn from this card's list
        // each time the page comes back to the front.
        rv_acc_list.setLayoutManager(new LinearLayoutManager(EleAccActivity_bankManager.this));
        rv_acc_list.setAdapter(eleAccAdapter_bankManagerAccList);

        // 判断是否能够修改全部
        for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()){
            // The shared list is searched, not this card object: first the account with the same
            // user API name, then the card with the same bank id.
            if (!bank.getUserApiName().equals(account.getUserApiName())){
                continue;
            }
            for (EleAccBean_bankList.Account.Bank bank1 : account.getBankList()){
                if (!bank.getBankId().equals(bank1.getBankId())){
                    continue;
                }
                // Any merchant whose state is not "0" blocks a full edit. Merchants in states "0"
                // and "3" give false, while "0","0" or no merchants keep true. The break leaves
                // only the merchant loop.
                for(EleAccBean_bankList.Account.Bank.Merchant merchant : bank1.getMerchantList()){
                    if ("0".equals(merchant.getMerchantState())){
                        continue;
                    }
                    modifyAll = false;
                    break;
                }
            }
        }

        // 调整可否编辑
        et_card.setFocusable(modifyAll);
        et_phone.setFocusable(modifyAll);
        sp_bank_name.setFocusable(modifyAll);
        sp_bank_name.setEnabled(modifyAll);
    }

    @Override
    public void myOnResume() {
        // Merchant rows come from the card object itself, not from the shared list searched in
        // myInitData.
        eleAccAdapter_bankManagerAccList.refreshView(bank.getMerchantList());
    }

    @Override
    public void myOnDestroy() {
        // Clearing the handoff means a later launch without a new card closes at once instead of
        // showing this one.
        bank=null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_eleacc_bank_manager_btn_sub) {
            String remark = et_remark.getText().toString().trim();
            // The remark is required for both kinds of edit and is checked first.
            if ("".equals(remark)) {
                TipsUtils.simpleTips(EleAccActivity_bankManager.this, "卡片备注不可为空");
                return;
            } else {
                // A full edit also needs a card number, a selected bank name and a phone, checked
                // in that order; the first empty one stops with a tip.
                if (modifyAll) {
                    String cardCode = et_card.getText().toString().trim();
                    if ("".equals(cardCode)) {
                        TipsUtils.simpleTips(EleAccActivity_bankManager.this, "银行卡号不可为空");
                        return;
                    }
                    String bankName = selectBankName;
                    if ("".equals(bankName)) {
                        TipsUtils.simpleTips(EleAccActivity_bankManager.this, "请选择银行名称");
                        return;
                    }
                    String phone = et_phone.getText().toString().trim();
                    if ("".equals(phone)) {
                        TipsUtils.simpleTips(EleAccActivity_bankManager.this, "预留电话不可为空");
                        return;
                    }
                    mLoadingDialog.show();
                    EleManager_modify_bank_all.instance().execute_http_post(mHandler,
                            new int[]{HANDLER_MODIFY_BANK, -HANDLER_MODIFY_BANK},
                            new String[]{
                                    UserBean.instance().getUUID(),
                                    bank.getUserApiName(),
                                    bank.getBankId(),
                                    remark,
                                    cardCode,
                                    bankName,
                                    phone
                            });
                } else {
                    // A locked card sends only its identifiers and the new remark.
                    mLoadingDialog.show();
                    EleManager_modify_bank_remark.instance().execute_http_post(mHandler,
                            new int[]{HANDLER_MODIFY_BANK, -HANDLER_MODIFY_BANK},
                            new String[]{
                                    UserBean.instance().getUUID(),
                                    bank.getUserApiName(),
                                    bank.getBankId(),
                                    remark
                            });
                }
            }
        }
    }

    /*   ****************** 网络请求 ********************   */

    // 查询银行名称
    private void getSupportBankList(String code) {
        // This is called at most once per run of growing input, and its reply refills the
        // bank-name spinner.
        mLoadingDialog.show();
        EleManager_supportBankNameList.instance().execute_http_post(mHandler,
                new int[]{HANDLER_GET_BANK_NAME, -HANDLER_GET_BANK_NAME},
                new String[]{
                        UserBean.instance().getUUID(),
                        code
                });
    }
}
