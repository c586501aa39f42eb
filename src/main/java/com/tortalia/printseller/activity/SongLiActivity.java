/*
 * Shows transaction records grouped by day in an expandable list with pull-to-refresh and
 * load-more. A refresh clears the shared SongLiBean_allRecord and queries from the current time.
 * Load-more keeps the days already loaded and queries from the next date the bean reports. Both
 * pass handler codes that myHandler switches on. Every reply except an error stops the pull
 * animation, redraws the adapter and expands all groups, and the replies differ only in their
 * toast. Tapping a child opens PrintActivity_eachOrder for that order, and tapping a group toggles
 * its expansion by hand.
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
import com.tortalia.printseller.adapter.SongLiAdapter;
import com.tortalia.printseller.bean.SongLiBean_allRecord;
import com.tortalia.printseller.bean.SongLiBean_record;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.SongLiManager_list;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

public class SongLiActivity extends BaseActivity {
    ImageButton mIb_back;
    TextView mTv_tittle;
    private MyPullableExpandableListView mMelv;
    private MyPullToRefreshLayout mptrl;
    private SongLiAdapter mSongLiAdapter;

    /**
     * The no-data code is chosen per request: refresh passes -11 and load-more passes -3, and both
     * are handled the same way below.
     */
    private final int HANDLER_QUERY_RECORD_DAY_OK = 1;
    private final int HANDLER_QUERY_RECORD_DAY_ERR = -1;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE = -3;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH = -11;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_QUERY_RECORD_DAY_OK:
                //刷新数据
                mptrl.refreshComplete();
                mSongLiAdapter.refreshView();
                // Groups are expanded again after each redraw, so every day's records are visible
                // without tapping the day's header.
                for (int i = 0; i < mSongLiAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "操作成功");
                break;

            // Unlike the other codes, an error leaves the adapter untouched, so data loaded
            // earlier stays on screen.
            case HANDLER_QUERY_RECORD_DAY_ERR:
                //弹出错误，并且取消刷新动画
                mptrl.refreshComplete();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;

            case HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE:
                //刷新数据
                mptrl.refreshComplete();
                mSongLiAdapter.refreshView();
                for (int i = 0; i < mSongLiAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "当天无交易数据");
                break;

            case HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH:
                //刷新数据
                mptrl.refreshComplete();
                mSongLiAdapter.refreshView();
                for (int i = 0; i < mSongLiAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "当天无交易数据");
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_songli);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);

        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("送礼列表");

        mIb_back.setOnClickListener(this);

        mMelv = (MyPullableExpandableListView) findViewById(R.id.activity_songli_melv);
        mptrl = (MyPullToRefreshLayout) findViewById(R.id.activity_songli_mptr);
    }

    @Override
    public void myInitData() {
        mptrl.setOnRefreshListener(new MyPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MyPullToRefreshLayout pullToRefreshLayout) {
                // Clearing first makes a refresh replace the loaded days instead of keeping them;
                // onLoadMore leaves the bean intact.
                SongLiBean_allRecord.instance().clear();
                mLoadingDialog.show();
                // Sends the user's UUID and the current time as the query date; the third code
                // marks a refresh that found no data.
                SongLiManager_list.instance().execute_http_post(mHandler, new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR, HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH}, new String[]{UserBean.instance().getUUID(), DataUtil.getYDMHMS()});
            }

            @Override
            public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
                mLoadingDialog.show();
                // The query date comes from the bean's getNextQueryDate, so load-more continues on
                // from the records already held.
                SongLiManager_list.instance().execute_http_post(mHandler, new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR, HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE}, new String[]{UserBean.instance().getUUID(), SongLiBean_allRecord.instance().getNextQueryDate()});
            }

        });

        // The transparent selector and the null group indicator remove the default row highlight
        // and the expand arrow.
        mMelv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mSongLiAdapter = new SongLiAdapter(this);
        mMelv.setAdapter(mSongLiAdapter);
        mMelv.setGroupIndicator(null);
        mMelv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions are checked against the bean's day list and each day's records, in
                // case the adapter shows rows the bean does not hold; returning false leaves such
                // a click unhandled.
                if (groupPosition >= SongLiBean_allRecord.instance().getmTm_allDay().size()) return false;
                if (childPosition >= SongLiBean_allRecord.instance().getmTm_allDay().get(groupPosition).getList().size())
                    return false;
                SongLiBean_record.ListBean listBean = SongLiBean_allRecord.instance().getmTm_allDay().get(groupPosition).getList().get(childPosition);
                Intent _intent = new Intent();
                // Passes the order number, the trade time and the fixed type "consume" as extras
                // to the per-order print screen.
                _intent.putExtra("oid", listBean.getOrderNum());
                _intent.putExtra("date", listBean.getTradeTime());
                _intent.putExtra("type", "consume");
                _intent.setClass(SongLiActivity.this, PrintActivity_eachOrder.class);
                startActivity(_intent);
                return true;

            }

        });

        mMelv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true after toggling by hand replaces the list's default group click
                // handling; groups beyond the bean's day list are left to the default.
                if (groupPosition >= SongLiBean_allRecord.instance().getmTm_allDay().size()) return false;
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });
        // Called after the listener is attached, so the first load on opening goes through
        // onRefresh.
        mptrl.autoRefresh();

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
        }
    }

    @Override
    public void myOnDestroy() {

    }
}
