/*
 * Lists the user's past report tasks with pull-to-refresh and opens a task's detail screen when it
 * is tapped. Each resume sets up the refresh layout and starts an automatic refresh, whose
 * listener sends a list request. Replies come back to myHandler as Handler_list or -1, and the
 * adapter is redrawn from shared data. Tapping a row looks up the task id in the shared
 * ReportBean_list singleton and requests its details. ReportActivity_taskInfo is started only when
 * that reply arrives as Handler_info.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.ReportAdapter_taskList;
import com.tortalia.printseller.bean.ReportBean_list;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ReportManager_reporttList;
import com.tortalia.printseller.data.ReportManager_taskInfo;
import com.tortalia.printseller.utils.ToastUtil;

public class ReportActivity_taskList extends BaseActivity {
    ImageButton mIb_back;
    TextView mTv_tittle;
    RefreshLayout srl;
    ListView lv;

    ReportAdapter_taskList mReportAdapter_taskList;

    /**
     * Handler_list pairs with -1 for list requests, and Handler_info pairs with -2 for detail
     * requests, so each failure code tells whether a refresh animation is running.
     */
    final int Handler_list = 1;
    final int Handler_info = 2;

    private DatePickDialog mDatePickDialog;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case Handler_list:
                //刷新数据
                srl.finishRefresh();
                mReportAdapter_taskList.refreshView();
                ToastUtil.StartToast(ReportActivity_taskList.this, "查询成功");
                break;

            // A failed detail lookup leaves the refresh layout alone, because no refresh was
            // started for it.
            case -2:
                //弹出错误
                ToastUtil.StartToast(ReportActivity_taskList.this, msg.obj.toString());
                break;
            case -1:
                //弹出错误，并且取消刷新动画
                srl.finishRefresh();
                ToastUtil.StartToast(ReportActivity_taskList.this, msg.obj.toString());
                break;

            case Handler_info:
                // The detail screen fetches the task again in its own resume, so here only the
                // fact that the lookup succeeded is used.
                startActivity(new Intent().setClass(ReportActivity_taskList.this, ReportActivity_taskInfo.class));
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_report_list);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);

        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);

        mTv_tittle.setText("历史报表");

        mIb_back.setOnClickListener(this);

        srl = findViewById(R.id.report_task_list_srl);
        lv = findViewById(R.id.report_task_list_lv);
    }

    @Override
    public void myInitData() {
        mReportAdapter_taskList = new ReportAdapter_taskList(ReportActivity_taskList.this, mHandler);
        lv.setAdapter(mReportAdapter_taskList);

        lv.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // The row position indexes the shared list directly. If the list changed after the
                // rows were drawn, an out-of-range index or a null list ends in the catch, which
                // asks the user to refresh.
                ReportBean_list.listsBean mListsBean = ReportBean_list.instance().getList().get(position);

                getInfo(mListsBean.getId());
            } catch (Exception e) {
                ToastUtil.StartToast(ReportActivity_taskList.this, "操作失败，请刷新数据后重试");
                e.printStackTrace();

            }

        });
    }

    @Override
    public void myOnResume() {
        // Running this on every resume sets the header and listener again and triggers
        // autoRefresh, so coming back from the detail screen reloads the list.
        initRefreshLayout();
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


    private void initRefreshLayout() {
        srl.setRefreshHeader(new ClassicsHeader(this));
        srl.setOnRefreshListener(refreshLayout -> {
            getList();
        });

        // The listener is attached before this call, so the automatic refresh reaches getList.
        srl.autoRefresh();
    }


    /**
     * 查询列表
     */
    private void getList() {
        // Only the user's UUID is sent; the request carries no paging parameters.
        ReportManager_reporttList.instance().execute_http_post(mHandler, new int[]{Handler_list, -1}, new String[]{UserBean.instance().getUUID()});
    }

    /**
     * 查询一个详情
     */
    private void getInfo(String task_id) {
        ReportManager_taskInfo.instance().execute_http_post(mHandler, new int[]{Handler_info, -2}, new String[]{UserBean.instance().getUUID(), task_id});

    }


}
