/*
 * Shows two paged lists of electronic-account orders, transfer-in and transfer-out, as the two
 * pages of a ViewPager, always for one account the user picks from a bottom sheet. myInitData
 * builds both pages and wires pull-to-refresh and load-more to getInnerOrderList and
 * getOutterOrderList, then opens the account picker. Picking an account calls initRightButton,
 * which relabels the title action and auto-refreshes the visible page. Each request posts to a
 * manager with a success and a failure message code, and myHandler reacts to those codes. The page
 * indices are shared between the refresh listeners and the handler, which rolls them back when a
 * request fails.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.EleAccAdapter_InnerOrderList;
import com.tortalia.printseller.adapter.EleAccAdapter_outterOrderList;
import com.tortalia.printseller.bean.EleAccBean_InnerOrderList;
import com.tortalia.printseller.bean.EleAccBean_OutterOrderList;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.EleAccBean_tmpInnerOrderList;
import com.tortalia.printseller.bean.EleAccBean_tmpOutterOrderList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_getInnerOrderList;
import com.tortalia.printseller.data.EleManager_getOutterOrderList;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能:电子账户-订单列表
 */

public class EleAccActivity_orderList extends BaseActivity {

    private TitleBar titleBar;
    private ViewPager mViewpager;
    private TabLayout mTabLayout;

    @Override
    public void myHandler(Message msg) {

        // Every message ends both spinners, whichever tab sent the request, including the detail
        // messages -20 and 20; both layouts must already exist, so no message may arrive before
        // myInitData has run.
        _1_srl.finishLoadMore();
        _1_srl.finishRefresh();
        _2_srl.finishLoadMore();
        _2_srl.finishRefresh();

        switch (msg.what) {
            // On success the manager's diyDealData is given the handler and
            // HANDLER_DEAL_LIST_DATA; the adapters only redraw when that code arrives.
            case HANDLER_GET_INNER_LIST: {
                //获取内转订单成功

                EleManager_getInnerOrderList.instance().diyDealData(mHandler,HANDLER_DEAL_LIST_DATA);

                ToastUtil.StartToast(this,"操作成功");

                break;
            }
            case HANDLER_GET_WITHDRAW_LIST: {
                //获取提现订单成功
                EleManager_getOutterOrderList.instance().diyDealData(mHandler,HANDLER_DEAL_LIST_DATA);

                ToastUtil.StartToast(this,"操作成功");

                break;
            }
            // Both adapters are redrawn whichever list changed, so a tab that did not reload is
            // redrawn from its current data.
            case HANDLER_DEAL_LIST_DATA: {
                //处理列表成功

                eleAccAdapter_innerOrderList.refreshView();
                eleAccAdapter_outterOrderList.refreshView();

                break;
            }
            // No handling beyond the spinner calls above.
            case -3: {

                break;
            }
            case -2: {

                // Failure of a transfer-out page rolls the index back so the next load-more asks
                // for the same page again: load-more moves from 2 to 3, the call fails, the index
                // returns to 2. The guard keeps it at 0 or above, and msg.obj must be non-null for
                // toString.
                if(_2_pageIndex > 0){
                    _2_pageIndex--;
                }
                TipsUtils.simpleTips(this, msg.obj.toString());

                break;
            }
            case -1: {

                // Same rollback as -2, for the transfer-in index.
                if(_1_pageIndex > 0){
                    _1_pageIndex--;
                }
                TipsUtils.simpleTips(this, msg.obj.toString());

                break;
            }
            case -20: {
                // 查看转入订单详情
                try{

                    // msg.obj must be a transfer-in order; a wrong type, a null obj or no selected
                    // account throws inside the try and ends in the retry tip instead of opening
                    // the detail screen.
                    EleAccBean_tmpInnerOrderList.Month.Order tmpOrder = (EleAccBean_tmpInnerOrderList.Month.Order)msg.obj;
                    Intent intent = new Intent(this,EleAccActivity_innerOrderInfo.class);
                    // The account name comes from the current selection, not from the order, so it
                    // belongs to whichever account is selected now.
                    intent.putExtra("userApiName",selectAccount.getUserApiName());
                    intent.putExtra("order_id",tmpOrder.getCoreOrderId());
                    intent.putExtra("date",tmpOrder.getDate());
                    startActivity(intent);

                }catch (Exception ignored){

                    TipsUtils.simpleTips(this,"请刷新数据后，重试！");
                }
                break;
            }
            case 20: {
                // 查看转出订单详情
                try{

                    // Same as -20, for a transfer-out order and its detail screen.
                    EleAccBean_tmpOutterOrderList.Month.Order tmpOrder = (EleAccBean_tmpOutterOrderList.Month.Order)msg.obj;
                    Intent intent = new Intent(this,EleAccActivity_outterOrderInfo.class);
                    intent.putExtra("userApiName",selectAccount.getUserApiName());
                    intent.putExtra("order_id",tmpOrder.getCoreOrderId());
                    intent.putExtra("date",tmpOrder.getDate());
                    startActivity(intent);

                }catch (Exception ignored){

                    TipsUtils.simpleTips(this,"请刷新数据后，重试！");
                }
                break;
            }
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_orderlist);
    }

    @Override
    public void myInitView() {

        titleBar = findViewById(R.id.my_new_title_bar);
        titleBar.setLeftClickListener(v -> finish());

        mViewpager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tab_layout);

    }

    @Override
    public void myInitData() {

        // Both pages must be inflated first: mList, the PagerAdapter and initRightButton's
        // autoRefresh all use the views and refresh layouts these calls create.
        initView1();
        initView2();

        final List<View> mList = new ArrayList<>();
        mList.add(view1);
        mList.add(view2);

        // Pages are the two pre-inflated views; instantiateItem attaches the same View object each
        // time and destroyItem detaches it, so a page keeps its list when it leaves the screen.
        PagerAdapter mAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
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
            public CharSequence getPageTitle(int position) {
                // Index 0 is the transfer-in page (转入), index 1 the transfer-out page (转出),
                // matching the order of mList.
                String[] mTitle = new String[]{"转入", "转出"};
                return mTitle[position];
            }

        };

        mViewpager.setAdapter(mAdapter);

        Intent intent = getIntent();
        try{

            // Any non-empty "tag" extra opens the transfer-out page; a missing or empty tag stays
            // on page 0. This runs before initRightButton, so the first auto-refresh targets the
            // page chosen here.
            String tag = intent.getStringExtra("tag");
            if(!(tag == null || "".equals(tag))){
                mViewpager.setCurrentItem(1);
            }
        }catch (Exception ignored){

        }

        // No account is selected yet, so this only puts the "筛选" action on the title bar and
        // returns before refreshing.
        initRightButton();

        // Passing true lets the picker select silently when exactly one account qualifies.
        showSelectAccDialog(true);
    }

    //////////内转订单列表////////////////////
    private final int HANDLER_GET_INNER_LIST = 1;
    /**
     * Success codes 1, 2 and 3 are handled in myHandler next to the failure codes -1 and -2 that
     * the requests pass along.
     */
    private final int HANDLER_GET_WITHDRAW_LIST = 2;
    private final int HANDLER_DEAL_LIST_DATA = 3;
    private View view1;
    private SmartRefreshLayout _1_srl;
    private RecyclerView _1_rv;
    private EleAccAdapter_InnerOrderList eleAccAdapter_innerOrderList;
    //////////提现订单列表////////////////////
    private View view2;
    private SmartRefreshLayout _2_srl;
    private RecyclerView _2_rv;
    private EleAccAdapter_outterOrderList eleAccAdapter_outterOrderList;

    private void initView1(){

        // Inflated with no parent; the PagerAdapter attaches it to the ViewPager later.
        view1 = getLayoutInflater().inflate(R.layout.activity_eleacc_orderlist_1,null);

        _1_srl = view1.findViewById(R.id.eleacc_order_list_1_srl);
        _1_rv = view1.findViewById(R.id.eleacc_order_list_1_rv);

        //1.1设置RV
        _1_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets mHandler so it can post messages to this activity.
        eleAccAdapter_innerOrderList = new EleAccAdapter_InnerOrderList(this, mHandler);
        _1_rv.setAdapter(eleAccAdapter_innerOrderList);

        //1.2设置SRL
        _1_srl.setRefreshHeader(new ClassicsHeader(this));
        _1_srl.setRefreshFooter(new ClassicsFooter(this));
        _1_srl.setOnRefreshListener(refreshLayout -> {
            // _1_pageIndex holds the page index sent to the server, starting at 0. A refresh
            // returns to 0, which also clears the stored list. Load more asks for the next index.
            _1_pageIndex = 0;
            getInnerOrderList(_1_pageIndex);
        });
        _1_srl.setOnLoadMoreListener(refreshLayout -> {
            // The index moves up before the request; a -1 reply moves it back down.
            _1_pageIndex++;
            getInnerOrderList(_1_pageIndex);
        });

    }
    private int _1_pageIndex = 0;

    private void initView2(){

        view2 = getLayoutInflater().inflate(R.layout.activity_eleacc_orderlist_2,null);

        _2_srl = view2.findViewById(R.id.eleacc_order_list_2_srl);
        _2_rv = view2.findViewById(R.id.eleacc_order_list_2_rv);

        //2.1设置RV
        _2_rv.setLayoutManager(new LinearLayoutManager(this));
        eleAccAdapter_outterOrderList = new EleAccAdapter_outterOrderList(this, mHandler);
        _2_rv.setAdapter(eleAccAdapter_outterOrderList);

        //2.2设置SRL
        _2_srl.setRefreshHeader(new ClassicsHeader(this));
        _2_srl.setRefreshFooter(new ClassicsFooter(this));
        // Refresh resets to page 0, which also clears the stored transfer-out list; load-more asks
        // for the next index, rolled back on -2.
        _2_srl.setOnRefreshListener(refreshLayout -> {
            _2_pageIndex = 0;
            getOutterOrderList(_2_pageIndex);
        });
        _2_srl.setOnLoadMoreListener(refreshLayout -> {
            _2_pageIndex++;
            getOutterOrderList(_2_pageIndex);
        });

    }
    private int _2_pageIndex = 0;

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {

    }

    //////////共用////////////////////
    private EleAccBean_bankList.Account selectAccount = null;

    /**
     * Lists accounts whose userApiName is not empty and whose accountStatus and claimStatus are
     * both "1", each tagged with its idNum. With isAutoSelectYiGe true and exactly one such
     * account, that account is chosen without showing the sheet. Otherwise an "add account" item
     * tagged "add" is appended and the sheet is shown; with no eligible account the sheet holds
     * only that item.
     */
    private void showSelectAccDialog(boolean isAutoSelectYiGe){

        //-1.展示对话框
        BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(this)
                .setTitle("选择电子账户");

        List<EleAccBean_bankList.Account> accounts = EleAccBean_bankList.instance().getAccounts();
        EleAccBean_bankList.Account tmpSelectAccount = null;

        int eligibleCount = 0;
        for(EleAccBean_bankList.Account account : accounts){


            // A null userApiName is not equal to "", so it passes this check.
            if(!("".equals(account.getUserApiName()))){

                if("1".equals(account.getAccountStatus())){
                    if("1".equals(account.getClaimStatus())) {
                        // OK的可选项
                        eligibleCount++;

                        // After the loop this holds the last eligible account, which is the only
                        // one when eligibleCount is 1.
                        tmpSelectAccount = account;
                        builder.addItem(R.mipmap.home_menu_account_true, String.format("%s (%s)",account.getUserName(),account.getIdNum()),account.getIdNum());
                    }
                }
            }
        }

        // Two eligible accounts show the sheet even when the flag is true; the title action passes
        // false, so it always shows the sheet.
        if(isAutoSelectYiGe && eligibleCount == 1){
            selectAccount = tmpSelectAccount;
            ToastUtil.StartToast(this,"已帮您选择: "+ selectAccount.getUserName());
            initRightButton();
            return;
        }

        builder.addItem(R.mipmap.home_menu_account_true,"添加电子账户  >","add");

        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {

            dialog.dismiss();

            // The "add" item opens the bank-list screen and leaves the current selection
            // unchanged.
            if(!"add".equals(tag)){

                EleAccBean_bankList.Account selectAccount = null;

                // The account is looked up again by idNum in the current list at click time, and
                // the first match wins. If no account matches, for example because the list has
                // changed since the sheet was built, the loop ends with null.
                for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()) {
                    if(tag.equals(account.getIdNum())){
                        selectAccount = account;
                        break;
                    }
                }

                if(selectAccount == null){
                    TipsUtils.simpleTips(this,"请重新选择电子账户");
                }else{

                    // The local variable shadows the field, so the field is set explicitly here.
                    this.selectAccount = selectAccount;

                    initRightButton();
                }
            }else{

                Intent intent = new Intent(EleAccActivity_orderList.this, EleAccActivity_bankList.class);
                startActivity(intent);
            }
        }).build().show();
    }

    /**
     * All actions are removed first so repeated calls don't stack buttons. The label shows the
     * selected name, or "筛选" when none is selected. Only the visible page is auto-refreshed, which
     * runs its refresh listener and reloads page 0; the other page loads when the user pulls it.
     */
    private void initRightButton(){

        titleBar.removeAllActions();

        titleBar.addAction(new TitleBar.TextAction("账户: "+((selectAccount != null)?selectAccount.getUserName():"筛选")) {
            @Override
            public void performAction(View view) {

                showSelectAccDialog(false);
            }
        });

        if(selectAccount == null){
            return;
        }
        if(mViewpager.getCurrentItem() == 0){
            _1_srl.autoRefresh();
        }else{
            _2_srl.autoRefresh();
        }
    }

    /**
     * Page 0 clears the stored transfer-in list before the account check, so a refresh with no
     * account still empties it. With no account there is no request and no reply message, so the
     * spinners are ended here and the picker is reopened. Otherwise the request sends the user
     * UUID, the account's userApiName and the page index as a string, with codes 1 and -1 for the
     * reply.
     */
    private void getInnerOrderList(int pageIndex){

        if(pageIndex == 0){
            EleAccBean_InnerOrderList.instance().clear();
        }

        if(selectAccount == null){
            TipsUtils.simpleTips(this,"请先选择电子账户");

            showSelectAccDialog(false);

            _1_srl.finishLoadMore();
            _1_srl.finishRefresh();
            return;
        }

        mLoadingDialog.show();

        EleManager_getInnerOrderList.instance().execute_http_post(
                mHandler,
                new int[]{HANDLER_GET_INNER_LIST, -1},
                new String[]{UserBean.instance().getUUID(), selectAccount.getUserApiName(),pageIndex+""});
    }

    /**
     * Mirrors getInnerOrderList for the transfer-out list, with codes 2 and -2.
     */
    private void getOutterOrderList(int pageIndex){

        if(pageIndex == 0){
            EleAccBean_OutterOrderList.instance().clear();
        }

        if(selectAccount == null){
            TipsUtils.simpleTips(this,"请先选择电子账户");

            showSelectAccDialog(false);

            _2_srl.finishLoadMore();
            _2_srl.finishRefresh();
            return;
        }

        mLoadingDialog.show();

        EleManager_getOutterOrderList.instance().execute_http_post(
                mHandler,
                new int[]{HANDLER_GET_WITHDRAW_LIST, -2},
                new String[]{UserBean.instance().getUUID(), selectAccount.getUserApiName(),pageIndex+""});
    }

}
