/*
 * Shows the user's water-adding records in a pull-to-refresh expandable list. A pull-down clears
 * the shared AddWaterBean_record and fetches again, and a pull-up asks it to load more. Both then
 * post the user UUID and the bean's next end date through AddWaterManager_record, whose reply
 * reaches myHandler. Success redraws the adapter and opens every group, and either outcome closes
 * the pull indicator.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.AddWaterAdapter_record;
import com.tortalia.printseller.bean.AddWaterBean_record;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.AddWaterManager_record;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

public class WaterActivity_record extends BaseActivity{

	private ImageButton mIb_back;
	private TextView mTv_tittle;
	private TextView mTv_regin;
	
	private AddWaterAdapter_record mAddWaterAdapter_record;
	
	private MyPullToRefreshLayout mLv_ptrl;
	private MyPullableExpandableListView mMelv;
	
	/**
	 * Codes handed to AddWaterManager_record; its replies come back in myHandler under these what
	 * values.
	 */
	private final int HANDLER_GET_RECORD_OK = 1,HANDLER_GET_RECORD_ERR = -1;
	
	@Override
	public void myHandler(Message msg) {
		switch (msg.what) {
		case HANDLER_GET_RECORD_ERR:
			// Failure also ends the refresh, so the list leaves its loading state; the error text
			// travels in msg.obj.
			mLv_ptrl.refreshComplete();
			ToastUtil.StartToast(this, msg.obj.toString());
			
			break;
		case HANDLER_GET_RECORD_OK:
			mLv_ptrl.refreshComplete();
			mAddWaterAdapter_record.refreshView();
			int size_g = mAddWaterAdapter_record.getGroupCount();

			// Groups are opened again after each reload so all records show without tapping; with
			// a count of 3, groups 0, 1 and 2 are expanded.
			for (int i = 0; i < size_g; i++) {
				mMelv.expandGroup(i);
			}
			
			break;

		}
	}
	
	

	@Override
	public void myOnCreate() {
		setContentView(R.layout.activity_water_record);
	}

	@Override
	public void myOnResume() {
	}

	@Override
	public void myInitView() {
		mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
		mIb_back.setVisibility(View.VISIBLE);
		mIb_back.setOnClickListener(this);
		
		
		mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
		mTv_tittle.setVisibility(View.VISIBLE);
		mTv_tittle.setText("智慧加水");

		mLv_ptrl = (MyPullToRefreshLayout) findViewById(R.id.activity_water_lv_mptr);
		mMelv = (MyPullableExpandableListView) findViewById(R.id.activity_water_melv);
	
	}

	@Override
	public void myInitData() {

		mLv_ptrl.setOnRefreshListener(new MyPullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(MyPullToRefreshLayout mlv) {
				// Clearing first drops the old records, so a pull-down rebuilds the list instead
				// of adding to it.
				AddWaterBean_record.instance().clear();
				AddWaterBean_record.instance().refresh();
				queryDayOrder_day();
			}
			@Override
			public void onLoadMore(MyPullToRefreshLayout mlv) {
				AddWaterBean_record.instance().loadMore(1);
				queryDayOrder_day();
			}
			private void queryDayOrder_day(){
				mLoadingDialog.show();

				// The end date is read only after refresh() or loadMore(1) has run on the bean, so
				// the request follows the paging step just taken.
				AddWaterManager_record.instance().execute_http_post(mHandler,
					new int[]{
							HANDLER_GET_RECORD_OK,
							HANDLER_GET_RECORD_ERR
					},
					new String[]{
							UserBean.instance().getUUID(),
							AddWaterBean_record.instance().getNextEndDate()
				});	
			}
		});

		// The listener is set above before this call, so the refresh it starts reaches onRefresh.
		mLv_ptrl.autoRefresh();
	
		mAddWaterAdapter_record = new AddWaterAdapter_record(this, mHandler, this);
		mMelv.setAdapter(mAddWaterAdapter_record);
	}
	
	@Override
	public void myOnDestroy() {

	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tittle_bar_ib_back:
			this.finish();
			break;
		}
	}

	


}
