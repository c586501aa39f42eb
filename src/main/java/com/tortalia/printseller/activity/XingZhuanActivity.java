/*
 * Shows records grouped by day in a pull-to-refresh expandable list backed by the shared
 * XingZhuanBean_allRecord store. A pull-down clears the store and requests with the current
 * timestamp. A pull-up keeps the store and requests the date from getNextQueryDate(), so results
 * accumulate. Each request reports back to myHandler with an OK, error or no-data code; every code
 * except the error one refreshes the adapter and expands all groups. Tapping a record opens
 * XingZhuanActivity_detail with its order number and time.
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
import com.tortalia.printseller.adapter.XingZhuanAdapter;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.bean.XingZhuanBean_allRecord;
import com.tortalia.printseller.bean.XingZhuanBean_record;
import com.tortalia.printseller.data.XingZhuanManager_list;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

/**
 * 形转列表界面 按日期分组显示形转记录
 */
public class XingZhuanActivity extends BaseActivity {
    /**
     * Codes are passed to XingZhuanManager_list in the order OK, error, no-data. The two no-data
     * codes tell a refresh from a load-more, though the handler treats both alike.
     */
    private final int HANDLER_QUERY_RECORD_DAY_OK = 1;
    private final int HANDLER_QUERY_RECORD_DAY_ERR = -1;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE = -3;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH = -11;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            // Every group is expanded after each load, so all rows are visible without tapping a
            // day header.
            case HANDLER_QUERY_RECORD_DAY_OK:
                // 完成
                mptrl.refreshComplete();
                // 刷新界面
                mXingZhuanAdapter.refreshView();
                // 设置界面
                for (int i = 0; i < mXingZhuanAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "操作成功");
                break;
            // An error only stops the pull indicator and shows the returned message; the adapter
            // is not refreshed.
            case HANDLER_QUERY_RECORD_DAY_ERR:
                mptrl.refreshComplete();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            // No data still refreshes the adapter, so a refresh that cleared the store shows an
            // empty list.
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH:
                // 完成
                mptrl.refreshComplete();
                // 刷新界面
                mXingZhuanAdapter.refreshView();
                // 设置界面
                for (int i = 0; i < mXingZhuanAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "当天无交易数据");
                break;
            // Handled the same as the refresh case; only the code differs.
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE:
                mptrl.refreshComplete();
                // 刷新界面
                mXingZhuanAdapter.refreshView();
                // 设置界面
                for (int i = 0; i < mXingZhuanAdapter.getGroupCount(); i++) {
                    mMelv.expandGroup(i);
                }
                ToastUtil.StartToast(this, "当天无交易数据");
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_xingzhuan);
    }

    ImageButton mIb_back;
    TextView mTv_tittle;

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("形转列表");
        mIb_back.setOnClickListener(this);
        mMelv = (MyPullableExpandableListView) findViewById(R.id.activity_xingzhuan_melv);
        mptrl = (MyPullToRefreshLayout) findViewById(R.id.activity_xingzhuan_mptr);
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {
    }

    private MyPullToRefreshLayout mptrl;
    private MyPullableExpandableListView mMelv;
    private XingZhuanAdapter mXingZhuanAdapter;


    @Override
    public void myInitData() {
        // The listener must be set before autoRefresh at the end of this method, which is what
        // loads the first page.
        mptrl.setOnRefreshListener(new MyPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MyPullToRefreshLayout pullToRefreshLayout) {
                // Clearing before the request means the response replaces the stored days instead
                // of adding to them.
                XingZhuanBean_allRecord.instance().clear();//清除老日期的数据
                mLoadingDialog.show();
                XingZhuanManager_list.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR, HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH},
                        new String[]{UserBean.instance().getUUID(), DataUtil.getYDMHMS()});
            }

            @Override
            public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps the stored days and asks for the date the store reports as next.
                mLoadingDialog.show();
                XingZhuanManager_list.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR, HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE},
                        new String[]{UserBean.instance().getUUID(), XingZhuanBean_allRecord.instance().getNextQueryDate()});
            }
        });
        mMelv.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除点击时的背景
        mXingZhuanAdapter = new XingZhuanAdapter(this);
        mMelv.setAdapter(mXingZhuanAdapter);
        // Removing the group indicator drops the expand arrow; expansion is driven by the group
        // click listener and the handler.
        mMelv.setGroupIndicator(null);
        // 子项点击事件
        mMelv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The bounds checks read the store, not the adapter, because a refresh clears the
                // store before its response arrives while the list may still show old rows.
                // Returning false leaves such taps to the default handling.
                if (groupPosition >= XingZhuanBean_allRecord.instance().getmTm_allDay().size()) {
                    return false;
                }
                if (childPosition >= XingZhuanBean_allRecord.instance().getmTm_allDay().get(groupPosition).getList().size()) {
                    return false;
                }
                XingZhuanBean_record.ListBean bean = XingZhuanBean_allRecord.instance().getmTm_allDay().get(groupPosition).getList().get(childPosition);
                Intent intent = new Intent();
                // The detail screen reads these two extras under the keys "oid" and "date".
                intent.putExtra("oid", bean.getStockOrderNum());
                intent.putExtra("date", bean.getStockTime());
                intent.setClass(XingZhuanActivity.this, XingZhuanActivity_detail.class);
                startActivity(intent);
                return true;
            }
        });
        // 组点击时自行切换 展开/收缩
        mMelv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //return true为禁用groupExpand点击事件
                if (groupPosition >= XingZhuanBean_allRecord.instance().getmTm_allDay().size()) {
                    return false;
                }
                // Toggling here and returning true consumes the click, so the list's own
                // expand/collapse does not also run.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });
        //刷新取得第一页数据
        mptrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back button is registered with this listener.
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            default:
                break;
        }
    }


}
