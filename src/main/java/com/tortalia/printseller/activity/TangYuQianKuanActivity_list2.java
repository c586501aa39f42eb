/*
 * Lists debt records fetched for the buyer and seller numbers held in the static bean, and handles
 * opening one record's detail or repaying it. Every network result and list action arrives as a
 * Message in myHandler. Codes 1 and -1 end a list fetch. Code 100 opens PrintActivity_eachOrder
 * for one record, 101 shows the repayment dialog, 102 posts the repayment, and 2 and -2 report its
 * outcome. A successful repayment starts a new fetch. The adapter and the dialog both receive
 * mHandler so they can post into this flow.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.TangYuQianKuanAdapter_list2;
import com.tortalia.printseller.bean.TangTouQianKuanBean_list;
import com.tortalia.printseller.bean.TangTouQianKuanBean_list2;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.TangYuQianKuanManager_hk;
import com.tortalia.printseller.data.TangYuQianKuanManager_list2;
import com.tortalia.printseller.dialog.TangYuQianKuanDialog_huanKuan;
import com.tortalia.printseller.utils.ToastUtil;

public class TangYuQianKuanActivity_list2 extends BaseActivity{
    RecyclerView rv;
    RefreshLayout srl;
    TangYuQianKuanAdapter_list2 mTangYuQianKuanAdapter_list2;
    /**
     * Must be set before the screen starts loading, because refresh dereferences it with no null
     * check. myOnDestroy clears it, so it holds only for the life of one screen.
     */
    public static TangTouQianKuanBean_list.ListBean bean;

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    /**
     * Result codes given to the manager classes to post back. The list pair and the repayment pair
     * must stay distinct from each other and from the 100, 101 and 102 cases in myHandler.
     */
    private final int handler_ok = 1;
    private final int handler_err = -1;
    private final int handler_hk_ok = 2;
    private final int handler_hk_err = -2;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what){
            case handler_ok://获取单据成功
                // Both the load-more and refresh states are ended on success and on failure, so
                // the layout stops its indicator whatever started the fetch.
                srl.finishLoadMore();
                srl.finishRefresh();
                ToastUtil.StartToast(this,"查询成功");
                mTangYuQianKuanAdapter_list2.refreshView();
                break;

            case handler_err://获取单据失败
                srl.finishLoadMore();
                srl.finishRefresh();
                ToastUtil.StartToast(this,msg.obj.toString());
                break;

            case handler_hk_ok://还款成功
                // The dialog is closed only on success; on failure it stays open.
                TangYuQianKuanDialog_huanKuan.instance().dismissDialog();
                ToastUtil.StartToast(this,"还款成功");
                // Reloads the list after a repayment.
                refresh();//刷新界面
                break;
            case handler_hk_err://还款失败
                ToastUtil.StartToast(this,msg.obj.toString());
                break;

            case 100://查看详情
                TangTouQianKuanBean_list2.ListBean _xq_bean = (TangTouQianKuanBean_list2.ListBean) msg.obj;
                Intent _intent = new Intent();
                // The detail screen receives the order number, the debt time and a fixed type of
                // "consume".
                _intent.putExtra("oid",_xq_bean.getOrderNum());
                _intent.putExtra("date",_xq_bean.getDebtTime());
                _intent.putExtra("type","consume");
                _intent.setClass(this, PrintActivity_eachOrder.class);
                startActivity(_intent);
                break;

            case 101://显示还款对话框
                TangTouQianKuanBean_list2.ListBean _hk_bean = (TangTouQianKuanBean_list2.ListBean) msg.obj;
                // Code 102 and mHandler go to the dialog; case 102 below casts msg.obj to a list2
                // ListBean, so the dialog must post that type back.
                TangYuQianKuanDialog_huanKuan.instance().showLogOutDialog(mHandler,this,102,_hk_bean);
                break;
            case 102://确认还款
                TangTouQianKuanBean_list2.ListBean _hkQue_bean = (TangTouQianKuanBean_list2.ListBean) msg.obj;
                mLoadingDialog.show();
                // Arguments are positional: user UUID, order number, then the bean's getHuankuan,
                // getMoKuan, getFuKuanFangShi and getItemMoney values. Changing the order changes
                // what the manager sends.
                TangYuQianKuanManager_hk.instance().execute_http_post(mHandler,new int[]{handler_hk_ok,handler_hk_err},new String[]{
                        UserBean.instance().getUUID(),
                        _hkQue_bean.getOrderNum(),
                        _hkQue_bean.getHuankuan(),
                        _hkQue_bean.getMoKuan(),
                        _hkQue_bean.getFuKuanFangShi(),
                        _hkQue_bean.getItemMoney(),
                });
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_tangyu_qiankuan_list);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("塘鱼欠款");

        srl = findViewById(R.id.tangyu_qiankuan_srl);
        rv = findViewById(R.id.tangyu_qiankuan_rv);
    }

    @Override
    public void myInitData() {
        initRefreshLayout();
        mTangYuQianKuanAdapter_list2 = new TangYuQianKuanAdapter_list2(this, mHandler);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mTangYuQianKuanAdapter_list2);


    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {
        bean = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:
                finish();
                break;
        }
    }

    private void initRefreshLayout(){
        srl.setRefreshHeader(new ClassicsHeader(this));
        // Pull-down calls refresh. autoRefresh then starts one refresh as the screen is built, so
        // the list loads with no user action.
        srl.setOnRefreshListener(refreshlayout -> {
            refresh();
        });
        srl.autoRefresh();
    }

    /**
     * Shows the loading dialog and requests the records for the bean's buyer and seller numbers;
     * the result comes back as code 1 or -1.
     */
    private void refresh(){
        mLoadingDialog.show();
        TangYuQianKuanManager_list2.instance().execute_http_post(mHandler,new int[]{handler_ok,handler_err},new String[]{
                UserBean.instance().getUUID(),
                bean.getBuyerMno(),
                bean.getSellerMno(),
        });
    }
}
