/*
 * Lists stock-count records grouped by day in an expandable list with pull-to-refresh and
 * load-more. A refresh clears the shared PanDianBean_allRecord singleton and queries from the
 * current time. A load-more queries from the date that the singleton reports as next. Each request
 * hands over mHandler with three message codes, and myHandler matches the same codes. On success
 * or no-data, myHandler redraws the adapter and expands every group. Tapping a child opens
 * PandianActivity_detail with that record's order number and time.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.PanDianAdapter;
import com.tortalia.printseller.bean.PanDianBean_allRecord;
import com.tortalia.printseller.bean.PanDianBean_record;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.PanDianManager_list;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

/**
 * 库存盘点
 */
public class PanDianActivity extends BaseActivity {
    /**
     * Message codes passed with each list request and matched in myHandler. Refresh and load-more
     * send different no-data codes, but both no-data cases below end the pull, redraw, expand and
     * show the same toast.
     */
    private final int HANDLER_QUERY_RECORD_DAY_OK=1;
    private final int HANDLER_QUERY_RECORD_DAY_ERR=-1;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE=-3;//二次查询时没有更多数据

    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH=-11;//第一次查询时



    ImageButton mIb_back;
    TextView mTv_tittle;

    private MyPullableExpandableListView mMelv;
    private PanDianAdapter mPanDianAdapter;
    private MyPullToRefreshLayout mptrl;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what){
            case HANDLER_QUERY_RECORD_DAY_OK://成功拿到数据

                // Ends the pull state before the list is redrawn.
                mptrl.refreshComplete();
                mPanDianAdapter.refreshView();
                //展开所有
                for (int i = 0; i<mPanDianAdapter.getGroupCount(); i++) {//展开所有父节点
                    // Runs after refreshView, so the loop bound is the group count of the
                    // refreshed adapter.
                    mMelv.expandGroup(i);
                }

                ToastUtil.StartToast(PanDianActivity.this,"操作成功");
                break;
            case HANDLER_QUERY_RECORD_DAY_ERR:

                // On error the adapter is not redrawn, so the rows shown before stay on screen.
                // The text comes from msg.obj.
                mptrl.refreshComplete();

                ToastUtil.StartToast(PanDianActivity.this,msg.obj.toString());break;
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE:
                mptrl.refreshComplete();
                mPanDianAdapter.refreshView();

                //展开所有
                for (int i = 0; i<mPanDianAdapter.getGroupCount(); i++) {//展开所有父节点
                    mMelv.expandGroup(i);
                }

                ToastUtil.StartToast(PanDianActivity.this,"当天无交易数据");break;
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH:

                mptrl.refreshComplete();
                mPanDianAdapter.refreshView();

                //展开所有
                for (int i = 0; i<mPanDianAdapter.getGroupCount(); i++) {//展开所有父节点
                    mMelv.expandGroup(i);
                }

                ToastUtil.StartToast(PanDianActivity.this,"当天无交易数据");break;


        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_pandian);
    }

    @Override
    public void myInitView() {
        mIb_back=findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle=findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("库存盘点");

        mIb_back.setOnClickListener(this);
        mMelv=findViewById(R.id.activity_pandian_melv);
        mptrl=findViewById(R.id.activity_pandian_mptr);
    }

    @Override
    public void myInitData() {
        // Both callbacks send a query with the user UUID and a date string. Only the date and the
        // no-data code differ between them.
        mptrl.setOnRefreshListener(new MyPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MyPullToRefreshLayout pullToRefreshLayout) {//刷新

                //清空数据
                PanDianBean_allRecord.instance().clear();

                // The shared records are cleared just before this, so a refresh rebuilds the list
                // from an empty state instead of adding to old days.
                mLoadingDialog.show();
                //第一次查询时的日期为当前日期
                PanDianManager_list.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_RECORD_DAY_OK,HANDLER_QUERY_RECORD_DAY_ERR,HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH},new String[]{UserBean.instance().getUUID(), DataUtil.getYDMHMS()});
            }

            @Override
            public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {//加载更多
                mLoadingDialog.show();
                // Takes the query date from the shared record rather than the current time, so it
                // depends on records already held there.
                PanDianManager_list.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_RECORD_DAY_OK,HANDLER_QUERY_RECORD_DAY_ERR,HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE},new String[]{UserBean.instance().getUUID(), PanDianBean_allRecord.instance().getNextQueryDate()});
            }
        });

        // A colour of 0 is fully transparent, so pressed rows get no visible selector.
        mMelv.setSelector(new ColorDrawable(0));
        mPanDianAdapter=new PanDianAdapter(this);
        mMelv.setAdapter(mPanDianAdapter);
        // Hides the default expand arrow on group rows.
        mMelv.setGroupIndicator(null);

        //设置child点击监听
        this.mMelv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Checks both indexes against the shared singleton before reading from it.
                // Returning false leaves the click to the list's default handling instead of
                // throwing on an out-of-range index.
                if(groupPosition>=PanDianBean_allRecord.instance().getmTm_allDay().size())
                    return false;
                if(childPosition>=PanDianBean_allRecord.instance().getmTm_allDay().get(groupPosition).getList().size())
                    return false;
                PanDianBean_record.ListBean listBean=PanDianBean_allRecord.instance().getmTm_allDay().get(groupPosition).getList().get(childPosition);
                Intent i=new Intent();
                // PandianActivity_detail reads these two extras under the same keys.
                i.putExtra("oid",listBean.getStockOrderNum());
                i.putExtra("date",listBean.getStockTime());
                i.setClass(PanDianActivity.this,PandianActivity_detail.class);
                startActivity(i);
                return true;
            }
        });
        //设置Group点击监听
        this.mMelv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The same bound check as for children. A position beyond the shared data gets
                // default handling.
                if(groupPosition>=PanDianBean_allRecord.instance().getmTm_allDay().size())
                    return false;
                // The group is toggled here and true is returned, so the list does not toggle it a
                // second time.
                if(parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                }else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });

        // Called last, after the adapter and listeners are set. The handler's redraw uses
        // mPanDianAdapter, so the adapter must exist first.
        mptrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tittle_bar_ib_back)
            finish();

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }
}
