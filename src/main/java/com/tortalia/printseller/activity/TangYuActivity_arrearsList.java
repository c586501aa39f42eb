/*
 * Shows the user's arrears in a pull-to-refresh list and lets them repay one entry. A refresh or
 * load-more posts a request with the user's UUID. The reply arrives in myHandler as code 1 (redraw
 * the adapter) or -1 (show the error). Codes 20 and 30 carry a ListBean in msg.obj: 20 opens the
 * repay dialog for it, and 30 submits the repayment, whose reply comes back as 2 or -2. The list
 * data lives in the shared TangYuBean_arrearsList singleton that the refresh listener clears.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.TangYuAdapter_arrearslist;
import com.tortalia.printseller.bean.TangYuBean_arrearsList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.TangYuManager_arrearsList;
import com.tortalia.printseller.data.TangYuManager_doRePay;
import com.tortalia.printseller.dialog.TangYuDialog_doRePay;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class TangYuActivity_arrearsList extends BaseActivity {
    private TitleBar titleBar;

    private RecyclerView rv;
    private SmartRefreshLayout srl;
    TangYuAdapter_arrearslist tangYuAdapter_arrearslist;

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_tangyu_arrearslist);
    }

    @Override
    public void myInitView() {
        titleBar = (TitleBar)findViewById(R.id.my_new_title_bar);
        titleBar.setLeftClickListener(v -> finish());
        srl = (SmartRefreshLayout)findViewById(R.id.tangyu_arrearslist_list_srl);
        rv = (RecyclerView)findViewById(R.id.tangyu_arrearslist_list_rv);
    }

    @Override
    public void myInitData() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mHandler, the same handler that receives the list, dialog and repay
        // codes.
        tangYuAdapter_arrearslist = new TangYuAdapter_arrearslist(this,mHandler);
        rv.setAdapter(tangYuAdapter_arrearslist);
        srl.setRefreshHeader(new ClassicsHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        // Only a pull-down empties the shared TangYuBean_arrearsList. Load-more leaves it as it
        // is, so only a refresh starts the list over.
        srl.setOnRefreshListener(refreshlayout -> {
            getList();
            TangYuBean_arrearsList.instance().clear();
        });
        srl.setOnLoadMoreListener(refreshlayout -> getList());
        // autoRefresh fires the refresh listener above, so the first page loads as soon as the
        // screen opens.
        srl.autoRefresh();
    }

    @Override
    public void myHandler(Message msg) {
        // Both spinners are stopped for every message, including dialog codes 20 and 30, where
        // neither is running.
        srl.finishLoadMore();
        srl.finishRefresh();
        switch (msg.what){
            // -2 is the error code passed with the repay request in doRePay.
            case -2:
                TipsUtils.simpleTips(this,msg.obj.toString());
                break;

            // -1 is the error code passed with the list request in getList.
            case -1:
                TipsUtils.simpleTips(this,msg.obj.toString());
                break;

            case HANDLER_GET_LIST:{
                tangYuAdapter_arrearslist.refreshView();
                break;
            }

            case HANDLER_DO_REPAY:{
                TangYuDialog_doRePay.instance().dismiss();
                ToastUtil.StartToast(this,"还款完成！");
            }
            break;

            // If msg.obj is not a ListBean, the cast throws. The catch then shows a tip and
            // reloads the list so the user can pick again.
            case 20:{
                try {
                    TangYuBean_arrearsList.ListBean bean = (TangYuBean_arrearsList.ListBean) msg.obj;
                    TangYuDialog_doRePay.instance().showDialog(this,this,mHandler,bean);
                }catch (Exception e){
                    e.printStackTrace();
                    TipsUtils.simpleTips(this,"操作失败，请重试");
                    srl.autoRefresh();
                }

            }
            break;

            // 还款对话框确认后提交还款
            case 30:{
                try {
                    // A failed cast or an exception while building the request closes the repay
                    // dialog, so it is not left open with no request sent.
                    doRePay((TangYuBean_arrearsList.ListBean) msg.obj);
                }catch (Exception e){
                    e.printStackTrace();
                    TipsUtils.simpleTips(this,"操作失败，请重试");
                    TangYuDialog_doRePay.instance().dismiss();
                }

            }
            break;
        }
    }

    /***********************************************************************************************
     * 消息队列
     */
    private final int HANDLER_GET_LIST = 1;
    /**
     * HANDLER_GET_LIST and HANDLER_DO_REPAY are the success codes. They pair with -1 and -2 in the
     * request arrays below.
     */
    private final int HANDLER_DO_REPAY = 2;

    //获取欠款列表
    private void getList(){
        mLoadingDialog.show();
        // The int array is {success code, error code}, here {1, -1}, matching the cases in
        // myHandler. The only string parameter is the user's UUID.
        TangYuManager_arrearsList.instance().execute_http_post(mHandler,new int[]{
                HANDLER_GET_LIST,-1},new String[]{
                UserBean.instance().getUUID()
        });
    }

    //还款
    private void doRePay(TangYuBean_arrearsList.ListBean b){
        mLoadingDialog.show();
        // The four strings are passed in this order: UUID, buyer card, repay amount and pay type.
        // The codes are {2, -2}.
        TangYuManager_doRePay.instance().execute_http_post(mHandler,new int[]{
                HANDLER_DO_REPAY,-2},new String[]{
                UserBean.instance().getUUID(),
                b.getBuyerCard(),
                b.getRePayMoney(),
                b.getPayType()
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }
}
