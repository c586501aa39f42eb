/*
 * Lists records awaiting collection. myInitData attaches an adapter, shows the loading dialog and
 * posts a query, and myHandler reacts to three result codes. On success, refreshView shows either
 * the list, based on the PrintBean_day_dPay singleton, or a no-data image; the error and no-data
 * codes only toast the message text. Tapping a row is handled by HomeListener_dPay.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.OrderAdapter_waitPay;
import com.tortalia.printseller.bean.PrintBean_day_dPay;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.PrintManager_day_dPay;
import com.tortalia.printseller.listener.HomeListener_dPay;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.utils.ToastUtil;

public class OrderActivity_waitPay extends BaseActivity {
    private ImageButton         mIb_back;
    private ListView            mLv_main;
    private ImageView           mIv_main_lvNoData;
    private TextView            mTv_tittle;
    private OrderAdapter_waitPay mAdapter_main_dPay;
    /**
     * Result codes handed to the query; myHandler switches on these same values.
     */
    private final int HANDLER_QUERY_DPAY_RECORD_OK  = 3;
    private final int HANDLER_QUERY_DPAY_RECORD_ERR = -3;
    private final int HANDLER_QUERY_DPAY_RECORD_NO_DATA = -12;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_QUERY_DPAY_RECORD_OK:
                ToastUtil.StartToast(this, "查询成功");
                refreshView();
                break;
            case HANDLER_QUERY_DPAY_RECORD_ERR:
                ToastUtil.StartToast(OrderActivity_waitPay.this, msg.obj.toString());
                break;
            // Only toasts and leaves the list and placeholder visibility as they were; refreshView
            // runs for the OK code alone.
            case HANDLER_QUERY_DPAY_RECORD_NO_DATA:
                ToastUtil.StartToast(OrderActivity_waitPay.this, msg.obj.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_order_wait_pay);
    }


    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility( View.VISIBLE );
        mIb_back.setOnClickListener( this );
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility( View.VISIBLE );
        mTv_tittle.setText( "待收列表" );
        mIv_main_lvNoData = (ImageView) findViewById( R.id.home_main_lv_nodata );
        mLv_main = (ListView) findViewById( R.id.home_main_lv );
    }

    @Override
    public void myInitData() {
        // Used only to read the user type for the request.
        SafeBean safeBean = SafeBean.instance();
        // The adapter is attached before the request is sent, so the list view already has it when
        // the OK code triggers refreshView.
        mAdapter_main_dPay = new OrderAdapter_waitPay(OrderActivity_waitPay.this);
        mLv_main.setAdapter( mAdapter_main_dPay );
        mLv_main.setOnItemClickListener(new HomeListener_dPay(OrderActivity_waitPay.this));
        mLoadingDialog.show();
        // Parameters in order: user UUID, user type from SafeBean, two fixed values, the current
        // time from DataUtil.getYDMHMS and an empty string. myOnResume does not repeat the query.
        PrintManager_day_dPay.instance().execute_http_post(mHandler, new int[]{HANDLER_QUERY_DPAY_RECORD_OK,HANDLER_QUERY_DPAY_RECORD_ERR,HANDLER_QUERY_DPAY_RECORD_NO_DATA}, new String[]
                {UserBean.instance().getUUID(), safeBean.getUserBeanType(),"4","1", DataUtil.getYDMHMS(),""});
    }

    @Override
    public void onClick(View view) {
        switch( view.getId() ){
            case R.id.tittle_bar_ib_back:
                finish();
                break;
        }
    }

    private void refreshView(){
        // Example: a list of 3 deals hides the placeholder, re-attaches the adapter and redraws
        // it; a list of 0 hides the list and shows the image.
        if( PrintBean_day_dPay.instance().getDeal_list().size() != 0 ){
            mIv_main_lvNoData.setVisibility( View.GONE );
            mLv_main.setVisibility( View.VISIBLE );
            mLv_main.setAdapter( mAdapter_main_dPay );
            mAdapter_main_dPay.refreshView();
        }else{
            mIv_main_lvNoData.setVisibility( View.VISIBLE );
            mLv_main.setVisibility( View.GONE );
        }
    }

    @Override
    public void myOnResume() {

    }
    @Override
    public void myOnDestroy() {

    }
}
