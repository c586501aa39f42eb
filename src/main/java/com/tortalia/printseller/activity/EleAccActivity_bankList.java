/*
 * Lists the user's accounts and their bank cards in a pull-to-refresh list, and opens the account
 * or card page for rows the adapter reports through mHandler. A refresh first fetches the account
 * list. Its success reply sends one bank-card request per account that has a user API name, and
 * each bank-card reply redraws the adapter from the shared EleAccBean_bankList data. The two
 * static fields let another page ask this one to reopen an account or card after a reload:
 * myOnResume reloads when preUserApiName is set, and the bank-card replies look for the matching
 * account.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.EleAccAdapter_bankList;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_account_list;
import com.tortalia.printseller.data.EleManager_bank_list;
import com.tortalia.printseller.utils.TipsUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class EleAccActivity_bankList extends BaseActivity {
    /**
     * User API name of the account to reopen after the next reload; "" means none. The card page
     * writes it after a delete or edit, and it is cleared here once the account page opens.
     */
    public static String preUserApiName = "";
    /**
     * Bank id of the card to reopen for an account whose claim status is "1"; it is compared with
     * each card's bank id and cleared once that card's page opens.
     */
    public static String preBankApiName = "";

    private TitleBar titleBar;
    RefreshLayout srl;
    private RecyclerView rv;

    private EleAccAdapter_bankList eleAccAdapter_bankList;

    /**
     * Each request gets a code and its negative: positive replies mean success, and negative ones
     * carry error text in msg.obj.
     */
    private final int HANDLER_GET_BANK_LIST = 1;
    private final int HANDLER_GET_ACCOUNT_LIST = 2;

    /*   ****************** 生命周期，线程回调 ********************   */

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_GET_ACCOUNT_LIST:// 获取账户列表
                // Both finish calls are made, so the indicator stops whether the fetch came from a
                // pull-down or a load-more.
                srl.finishLoadMore();
                srl.finishRefresh();
                eleAccAdapter_bankList.refreshView();
                // One bank-card request goes out per account, so three accounts bring three
                // HANDLER_GET_BANK_LIST replies and three redraws. Accounts with an empty user API
                // name are skipped and get no cards loaded.
                for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()){
                    if ("".equals(account.getUserApiName())){
                        continue;
                    }
                    EleManager_bank_list.instance().execute_http_post(mHandler,
                            new int[]{HANDLER_GET_BANK_LIST, -HANDLER_GET_BANK_LIST},
                            new String[]{
                                    UserBean.instance().getUUID(),
                                    account.getUserApiName()
                            });
                }
                break;
            case -HANDLER_GET_ACCOUNT_LIST:
                srl.finishLoadMore();
                srl.finishRefresh();
                eleAccAdapter_bankList.refreshView();
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;

            case HANDLER_GET_BANK_LIST:// 获取银行卡列表
                eleAccAdapter_bankList.refreshView();
                // The reopen search runs only when another page asked for it; otherwise a
                // bank-card reply just redraws the list.
                if (!"".equals(preUserApiName)) {
                    for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()){
                        if (!preUserApiName.equals(account.getUserApiName())){
                            continue;
                        }
                        // Claim status "1" opens the card whose bank id equals preBankApiName, once
                        // the reply that holds it is in. Any other status opens the account page.
                        if ("1".equals(account.getClaimStatus())){
                            for (EleAccBean_bankList.Account.Bank bank : account.getBankList()){
                                if (!preBankApiName.equals(bank.getBankId())){
                                    continue;
                                }
                                EleAccActivity_bankManager.bank = bank;
                                startActivity(new Intent().setClass(this, EleAccActivity_bankManager.class));
                                // Clearing the id stops later replies in this refresh from
                                // matching the same card again.
                                preBankApiName = "";
                            }
                        }else {
                            EleAccActivity_accManager.account = account;
                            startActivity(new Intent().setClass(this, EleAccActivity_accManager.class));
                            // The name is cleared before the break, so the remaining bank-card
                            // replies of this refresh skip the reopen step and the account page
                            // opens once.
                            preUserApiName = "";
                            break;
                        }
                    }
                }
                break;
            case -HANDLER_GET_BANK_LIST:
                eleAccAdapter_bankList.refreshView();
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;

            case -20:// 银行卡待办
                try {
                    // A wrong object type throws and is caught below. A null obj casts to null,
                    // and the card page then closes itself on start because its bank is null.
                    EleAccBean_bankList.Account.Bank bank = (EleAccBean_bankList.Account.Bank) msg.obj;
                    EleAccActivity_bankManager.bank = bank;
                    startActivity(new Intent().setClass(this, EleAccActivity_bankManager.class));
                } catch (Exception e) {
                    TipsUtils.simpleTips(this, "请刷新数据后，重试！");
                }
                break;

            case 20:// 账户待办
                try {
                    EleAccBean_bankList.Account account = (EleAccBean_bankList.Account) msg.obj;
                    // An account whose status is not "1" opens the account page, and so does a
                    // normal account whose claim status is not "1".
                    if ("1".equals(account.getAccountStatus())){// 账户正常
                        if ("1".equals(account.getClaimStatus())){// 代理商账户

                        }else {// 个人账户
                            EleAccActivity_accManager.account = account;
                            startActivity(new Intent().setClass(this, EleAccActivity_accManager.class));
                        }
                    }else {// 账户有问题
                        EleAccActivity_accManager.account = account;
                        startActivity(new Intent().setClass(this, EleAccActivity_accManager.class));
                    }
                } catch (Exception e) {
                    TipsUtils.simpleTips(this, "请刷新数据后，重试！");
                }
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_bank_list);
    }

    @Override
    public void myInitView() {
        titleBar = (TitleBar) findViewById(R.id.my_new_title_bar);
        titleBar.setLeftClickListener(v -> {
            finish();
        });
        titleBar.addAction(new TitleBar.TextAction("添加") {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(EleAccActivity_bankList.this, EleAccActivity_addBank.class));
            }
        });
        srl = findViewById(R.id.eleacc_bank_list_srl);
        rv = findViewById(R.id.eleacc_bank_list_rv);
    }

    @Override
    public void myInitData() {
        initRefreshLayout();
        eleAccAdapter_bankList = new EleAccAdapter_bankList(EleAccActivity_bankList.this, mHandler);
        rv.setLayoutManager(new LinearLayoutManager(EleAccActivity_bankList.this));
        rv.setAdapter(eleAccAdapter_bankList);
    }

    @Override
    public void myOnResume() {
        // A non-empty name means a page asked for a reopen, so the accounts are fetched again;
        // otherwise the list keeps its data on return.
        if (!"".equals(preUserApiName)) {
            getAccountList();
        }
    }

    @Override
    public void myOnDestroy() {
    }

    @Override
    public void onClick(View v) {
    }

    /*   ****************** 网络请求 ********************   */
    // 获取账户列表
    private void getAccountList() {
        mLoadingDialog.show();
        EleManager_account_list.instance().execute_http_post(mHandler,
                new int[]{HANDLER_GET_ACCOUNT_LIST, -HANDLER_GET_ACCOUNT_LIST},
                new String[]{UserBean.instance().getUUID()});
    }

    // 初始化刷新控件
    private void initRefreshLayout() {
        srl.setRefreshHeader(new ClassicsHeader(EleAccActivity_bankList.this));
        srl.setOnRefreshListener(refreshLayout -> {
            getAccountList();
        });
        // autoRefresh fires the listener set above, so the first account fetch starts as soon as
        // the page opens.
        srl.autoRefresh();
    }
}
