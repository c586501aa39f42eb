/*
 * Shows a seller's list of fish-pond arrears with pull-to-refresh. Each refresh posts a request
 * with the user's UUID, and the reply arrives in myHandler as handler_ok (1) or handler_err (-1).
 * Code 100 carries the tapped ListBean. It is stored in the static
 * TangYuQianKuanActivity_list2.bean field before that screen is started, which is how the detail
 * screen gets the selected entry.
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
import com.tortalia.printseller.adapter.TangYuQianKuanAdapter_list;
import com.tortalia.printseller.bean.TangTouQianKuanBean_list;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.TangYuQianKuanManager_list;
import com.tortalia.printseller.utils.ToastUtil;

public class TangYuQianKuanActivity_list extends BaseActivity {

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    RefreshLayout srl;
    RecyclerView rv;
    TangYuQianKuanAdapter_list mTangYuQianKuanAdapter_list;

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_tangyu_qiankuan_list);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        // The back button uses this activity as its listener, so taps go to onClick, which
        // finishes on tittle_bar_ib_back.
        mIb_back.setOnClickListener(this);

        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("塘鱼欠款");

        srl = findViewById(R.id.tangyu_qiankuan_srl);
        rv = findViewById(R.id.tangyu_qiankuan_rv);
    }

    @Override
    public void myInitData() {
        // Only a refresh header and listener are set up, with no load-more, so the list reloads
        // only on pull-down or autoRefresh.
        initRefreshLayout();
        mTangYuQianKuanAdapter_list = new TangYuQianKuanAdapter_list(this,mHandler);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mTangYuQianKuanAdapter_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:{
                 finish();
                 break;
            }
        }
    }

    @Override
    public void myHandler(Message msg) {
        switch (msg.what){
            // On success both spinners are stopped, a toast confirms the query, and the adapter
            // redraws its rows.
            case handler_ok:{
                srl.finishLoadMore();
                srl.finishRefresh();
                ToastUtil.StartToast(TangYuQianKuanActivity_list.this ,"查询成功");
                mTangYuQianKuanAdapter_list.refreshView();
            }break;

            case handler_err:{
                srl.finishLoadMore();
                srl.finishRefresh();
                // Here msg.obj holds the error text and must be non-null, or toString() throws.
                ToastUtil.StartToast(TangYuQianKuanActivity_list.this ,msg.obj.toString());
            }break;

            //卖家，点击某个欠款，查看用户欠款列表
            case 100:{
                try {
                    // The static field must be set before startActivity. A wrong object type
                    // throws ClassCastException, which sends the code to the catch that reloads
                    // the list.
                    TangYuQianKuanActivity_list2.bean = (TangTouQianKuanBean_list.ListBean) msg.obj;
                    startActivity(new Intent().setClass(this,TangYuQianKuanActivity_list2.class));
                }catch (Exception e){
                    refresh();
                    ToastUtil.StartToast(this,"请稍后再试");
                }
            }break;

        }
    }

    /***********************************************************************************************
     * 消息队列
     */
    private final int handler_ok = 1;
    private final int handler_err = -1;

    private void initRefreshLayout(){
        srl.setRefreshHeader(new ClassicsHeader(this));
        // autoRefresh fires this listener, so the first load starts when the screen opens.
        srl.setOnRefreshListener(refreshlayout -> refresh());
        srl.autoRefresh();
    }

    private void refresh(){
        mLoadingDialog.show();
        // The codes are {handler_ok, handler_err} = {1, -1}, and the only string parameter is the
        // user's UUID.
        TangYuQianKuanManager_list.instance().execute_http_post(mHandler,new int[]{
                handler_ok,handler_err},new String[]{
                UserBean.instance().getUUID()
        });
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myOnResume() {

    }

}
