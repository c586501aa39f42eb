/*
 * Shows purchase records grouped by day in a pull-to-refresh expandable list, and opens a detail
 * screen for the tapped record. myInitData wires pull-to-refresh and load-more to
 * JinHuoManager_list requests that report back to mHandler, then calls autoRefresh. myHandler ends
 * the pull state, rebuilds the adapter and expands every group. Refresh clears the shared
 * JinHuoBean_allRecord singleton before querying, while load-more keeps it and queries from the
 * date it reports as next. The click listeners read their items from that same singleton.
 * myInitData uses mPtrl and mMelv, so it must run after myInitView has found them.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.JinHuoAdapter;
import com.tortalia.printseller.bean.JinHuoBean_allRecord;
import com.tortalia.printseller.bean.JinHuoBean_record;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.JinHuoManager_list;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

public class jinHuoActivity extends BaseActivity {
    /**
     * These codes are handed to JinHuoManager_list as the message what values it replies with, so
     * they must stay distinct from one another. Refresh and load-more share the OK and ERR codes
     * and differ only in their no-data code.
     */
    private final int HANDLER_QUERY_RECORD_DAY_OK = 1;
    private final int HANDLER_QUERY_RECORD_DAY_ERR = -1;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE = -3;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH = -11;
    private JinHuoAdapter mJinHuoAdapter;

    private MyPullableExpandableListView mMelv;
    private MyPullToRefreshLayout mPtrl;


    //<editor-fold desc="生命周期">
    @Override
    public void myHandler(Message msg) {
        // Every case first calls refreshComplete, so the pull-to-refresh layout leaves its
        // refreshing state whether the request worked or not.
        switch (msg.what) {
            case HANDLER_QUERY_RECORD_DAY_OK:
                mPtrl.refreshComplete();
                mJinHuoAdapter.refreshView();
                // Loops up to the adapter's own group count, so every loaded day is shown open;
                // with zero groups nothing is expanded.
                for (int i = 0; i < mJinHuoAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(jinHuoActivity.this, "操作成功");
                break;
            case HANDLER_QUERY_RECORD_DAY_ERR:
                mPtrl.refreshComplete();
                // The error reply must carry a non-null msg.obj, because toString is called on it.
                ToastUtil.StartToast(jinHuoActivity.this, msg.obj.toString());
                break;
            // Even with no new data the adapter is rebuilt and expanded. After load-more it still
            // holds the earlier days, since that path does not clear the shared record.
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE:
                mPtrl.refreshComplete();
                mJinHuoAdapter.refreshView();
                for (int i = 0; i < mJinHuoAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(jinHuoActivity.this, "当天无交易数据");
                break;
            // Reached from a refresh that found nothing, so the adapter is rebuilt from a record
            // that was cleared just before the request.
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH:
                mPtrl.refreshComplete();
                mJinHuoAdapter.refreshView();
                for (int i = 0; i < mJinHuoAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(jinHuoActivity.this, "当天无交易数据");
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_jinhuo);
    }

    ImageButton mIb_back;
    TextView mTv_tittle;

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("进货查询");
        mIb_back.setOnClickListener(this);
        mMelv = (MyPullableExpandableListView) findViewById(R.id.activity_jinhuo_melv);
        mPtrl = ((MyPullToRefreshLayout) findViewById(R.id.activity_jinhuo_mptr));
    }

    @Override
    public void myInitData() {
        mPtrl.setOnRefreshListener(new MyPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MyPullToRefreshLayout pullToRefreshLayout) {
                // Clearing here makes a refresh replace the list instead of adding to it;
                // onLoadMore skips this step so that older days are appended.
                JinHuoBean_allRecord.instance().clear();

                mLoadingDialog.show();
                // Sends the user's UUID and the string from DataUtil.getYDMHMS() as the query
                // date, together with the codes to reply with.
                JinHuoManager_list.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR, HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH},
                        new String[]{UserBean.instance().getUUID(), DataUtil.getYDMHMS()});
            }

            @Override
            public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
                mLoadingDialog.show();
                JinHuoManager_list.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR, HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE},
                        new String[]{UserBean.instance().getUUID(),JinHuoBean_allRecord.instance().getNextQueryDate()});
            }
        });

        // The transparent selector removes the press highlight, and setGroupIndicator(null) on the
        // adapter line below removes the expand arrow.
        mMelv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mJinHuoAdapter = new JinHuoAdapter(jinHuoActivity.this);
        mMelv.setAdapter(mJinHuoAdapter);
        mMelv.setGroupIndicator(null);

        mMelv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Bounds are checked against the shared record the item is read from. A click on a
                // position it no longer holds, for example just after a refresh has cleared it,
                // returns false instead of throwing.
                if(groupPosition>=JinHuoBean_allRecord.instance().getmTm_allDay().size()){
                    return false;
                }
                if(childPosition>=JinHuoBean_allRecord.instance().getmTm_allDay().get(groupPosition).getList().size()){
                    return false;
                }
                JinHuoBean_record.ListBean item=JinHuoBean_allRecord.instance().getmTm_allDay().get(groupPosition).getList().get(childPosition);
                // Passes the keys "oid" and "date", which jinHuoActivity_detail reads back to
                // build its request.
                Intent intent=new Intent();
                intent.putExtra("oid",item.getStockOrderNum());
                intent.putExtra("date",item.getStockTime());
                intent.setClass(jinHuoActivity.this, jinHuoActivity_detail.class);
                startActivity(intent);
                return true;
            }
        });

        // Toggles the group by hand and returns true to consume the click. Groups beyond the
        // shared record's size return false, which leaves the list's default handling in place.
        mMelv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if(groupPosition>=JinHuoBean_allRecord.instance().getmTm_allDay().size()){
                    return false;
                }
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });

        // Placed last, so that any refresh it starts finds the listener and adapter already set
        // up.
        mPtrl.autoRefresh();
    }

    @Override
    public void myOnResume() {
    }

    @Override
    public void myOnDestroy() {
        // Ends any pull still in progress when the screen is destroyed.
        mPtrl.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tittle_bar_ib_back) {
            finish();
        }
    }
    //</editor-fold>


}
