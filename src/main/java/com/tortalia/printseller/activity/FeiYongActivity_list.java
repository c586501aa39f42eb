/*
 * Shows fee details as an expandable list grouped by day, inside a pull-to-refresh layout. A
 * pull-to-refresh clears the shared record store and queries from the date returned by
 * DataUtil.getYDM. Load-more instead queries the date the store gives as next, so the days pile
 * up. Replies reach myHandler, which stops the refresh animation, redraws the adapter and expands
 * every group; the two no-data codes do the same and also show a toast.
 */
package com.tortalia.printseller.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.FeiYongAdapter;
import com.tortalia.printseller.bean.FeiYongBean_allRecord;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.FeiYongManager_list;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

/**
 * Describe: 费用明细Activity  二级列表
 */
public class FeiYongActivity_list extends BaseActivity {
    
    ImageButton mIb_back;
    TextView    mTv_tittle;
    
    private MyPullableExpandableListView mMelv;
    private MyPullToRefreshLayout        mptrl;
    
    private FeiYongAdapter mFeiYongAdapter;
    
    /**
     * Error and no-data codes are negative and distinct. Each request passes three codes in order:
     * success, error, then the no-data code for its own path, so refresh and load-more stay apart
     * even though they are handled alike.
     */
    private final int HANDLER_QUERY_RECORD_DAY_OK                   = 1;
    private final int HANDLER_QUERY_RECORD_DAY_ERR                  = -1;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE    = -3;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH = -11;
    
    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_QUERY_RECORD_DAY_OK:
                // refreshComplete runs first in every branch, so the pull indicator stops whatever
                // the result.
                mptrl.refreshComplete();
                mFeiYongAdapter.refreshView();
                // Each group is expanded after every redraw; with the group indicator removed, a
                // collapsed group would show no arrow to open it.
                for (int i = 0; i < mFeiYongAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "操作成功");
                break;
            case HANDLER_QUERY_RECORD_DAY_ERR:
                mptrl.refreshComplete();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE:
                mptrl.refreshComplete();
                mFeiYongAdapter.refreshView();
                for (int i = 0; i < mFeiYongAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "当天无交易数据");
                break;
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH:
                mptrl.refreshComplete();
                mFeiYongAdapter.refreshView();
                for (int i = 0; i < mFeiYongAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "当天无交易数据");
                break;
        }
    }
    
    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_feiyong_list);
    }
    
    @Override
    public void myInitView() {
        mIb_back = (ImageButton) this.findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) this.findViewById(R.id.tittle_bar_tv_tittle);
        
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("费用明细");
        mIb_back.setOnClickListener(this);
        
        mMelv = (MyPullableExpandableListView) this.findViewById(R.id.activity_feiyong_melv);
        mptrl = (MyPullToRefreshLayout) this.findViewById(R.id.activity_feiyong_mptr);
    }
    
    @Override
    public void myInitData() {
        mptrl.setOnRefreshListener(new MyPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MyPullToRefreshLayout pullToRefreshLayout) {
                // Clearing before the request makes a refresh start from an empty list instead of
                // adding to days already shown.
                FeiYongBean_allRecord.instance().clear();
                mLoadingDialog.show();
                FeiYongManager_list.instance().execute_http_post(mHandler, new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR, HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH},
                        new String[]{UserBean.instance().getUUID(), DataUtil.getYDM()});
            }
            
            @Override
            public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
                mLoadingDialog.show();
                // No clear here: the next day's records are added to those already held, and the
                // store's getNextQueryDate chooses which day to fetch.
                FeiYongManager_list.instance().execute_http_post(mHandler, new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR, HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE},
                        new String[]{UserBean.instance().getUUID(), FeiYongBean_allRecord.instance().getNextQueryDate()});
            }
        });
        
        // A transparent selector hides the default highlight when a row is pressed.
        mMelv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mFeiYongAdapter = new FeiYongAdapter(this);
        mMelv.setAdapter(mFeiYongAdapter);
        // Null removes the expand arrow from the group headers.
        mMelv.setGroupIndicator(null);
        // Called last, once the listener and adapter are in place, so any refresh it sets off
        // finds both ready.
        mptrl.autoRefresh();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                this.finish();
                break;
        }
    }
    
    @Override
    public void myOnResume() {
        
    }
    
    @Override
    public void myOnDestroy() {

    }
}
