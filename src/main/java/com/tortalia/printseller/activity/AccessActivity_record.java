/*
 * Lists transfer-out and transfer-in records in an expandable list that can be pulled to refresh.
 * A tab sets `mTypeSelectMode` ("0" for out, "1" for in), and the right-hand title text cycles a
 * day interval that is used when loading more. Refresh and load-more both update the
 * `AccessBean_record` singleton's date window and then post a query through `AccessManager_record`
 * with the user UUID, mode and window dates. The reply comes back to `myHandler` as code 1 or -1.
 * On success, the handler attaches the adapter that matches the current mode and expands its
 * groups.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.AccessAdapter_record_recharge;
import com.tortalia.printseller.adapter.AccessAdapter_record_withdraw;
import com.tortalia.printseller.bean.AccessBean_record;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.AccessManager_record;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

/**
 * `mHandler`, `mLoadingDialog` and the lifecycle hooks overridden here come from `BaseActivity`.
 */
public class AccessActivity_record extends BaseActivity{
	
	private ImageButton mIb_back;
    private MyPullToRefreshLayout mLv_ptrl_day;
    private MyPullableExpandableListView mMelv_day;
    private TextView mTv_tittle;
	private TextView mTv_right_text;
	private TabLayout mTabLayout;
	private AccessAdapter_record_recharge mAccessAdapter_record_recharge;
	private AccessAdapter_record_withdraw mAccessAdapter_record_withdraw;
    private final int HANDLER_GET_RECORD_OK = 1;
    private final int HANDLER_GET_RECORD_ERR  = -1;
	private String mTypeSelectMode = "0";
    
    	
	@Override
	public void myHandler(Message msg) {
		// Runs for every reply, success or error, before the branch. Each branch then calls
		// `refreshComplete` so the pull header or footer is released.
		mLoadingDialog.dismiss();
        switch (msg.what){
	        case HANDLER_GET_RECORD_ERR:
	            mLv_ptrl_day.refreshComplete();
	            ToastUtil.StartToast(this, msg.obj.toString());
	            break;
	        case HANDLER_GET_RECORD_OK:
	        	mLv_ptrl_day.refreshComplete();

				// The adapter is chosen from the mode at the time the reply arrives, not the mode
				// at the time of the request.
				if("0".equals(mTypeSelectMode)){
					// Calling `setAdapter` on every success swaps adapters between tabs. The loop
					// then opens every date group so records show without a tap.
					mMelv_day.setAdapter(mAccessAdapter_record_withdraw);
					mAccessAdapter_record_withdraw.refreshView();
					int groupCount = mAccessAdapter_record_withdraw.getGroupCount();
					for (int i = 0; i < groupCount; i++) {
						mMelv_day.expandGroup(i);
					}
				}else {
					mMelv_day.setAdapter(mAccessAdapter_record_recharge);
					mAccessAdapter_record_recharge.refreshView();
					int groupCount = mAccessAdapter_record_recharge.getGroupCount();
					for (int i = 0; i < groupCount; i++) {
						mMelv_day.expandGroup(i);
					}
				}

	        	ToastUtil.StartToast(this, "查询成功");
	            break;
        }
	}
	/**
	 * Parallel to `btn_right_space`. Both hold 5 entries and share the index `btn_right_ids`, so
	 * "每7天" pairs with 7 days.
	 */
	private final String[] btn_right_desc = {"每1天", "每3天", "每7天", "每15天", "每1个月"};
	private int btn_right_ids = 0;
	private final int btn_right_space[] = {1,3,7,15,30};

	@Override
	public void myOnCreate() {
		setContentView(R.layout.activity_access_record);
	}

	@Override
	public void myInitView() {
		mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
		mTv_right_text = (TextView) findViewById(R.id.tittle_bar_tv_right_text);
		mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);

		mTv_right_text.setText(btn_right_desc[0]);
		mTv_tittle.setVisibility(View.VISIBLE);
		mTv_tittle.setText("转入转出记录");
		mIb_back.setVisibility(View.VISIBLE);
		mIb_back.setOnClickListener(this);
		mTv_right_text.setOnClickListener(this);

		mLv_ptrl_day = (MyPullToRefreshLayout) findViewById(R.id.access_record_lv_mptr);
		mMelv_day = (MyPullableExpandableListView)findViewById(R.id.access_record_melv_day);
		mTabLayout = findViewById(R.id.access_record_tl_tittle);
	}

	@Override
	public void myInitData() {

		mLv_ptrl_day.setOnRefreshListener(new MyPullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(MyPullToRefreshLayout pullToRefreshLayout) {
				// A full refresh resets the singleton's records and date window before querying.
				// The interval is passed only on load-more.
				AccessBean_record.instance().clear();
				AccessBean_record.instance().refresh();
				queryDayOrder_day();
			}

			@Override
			public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
				// Moves the window on by the selected number of days; with index 2 that is 7 days.
				AccessBean_record.instance().loadMore(btn_right_space[btn_right_ids]);
				queryDayOrder_day();

			}
			private void queryDayOrder_day() {
				AccessManager_record.instance().execute_http_post(mHandler,
						new int[]{HANDLER_GET_RECORD_OK, HANDLER_GET_RECORD_ERR},
						new String[]{
								UserBean.instance().getUUID(),
								mTypeSelectMode,
								AccessBean_record.instance().getNextBeginDate(),
								AccessBean_record.instance().getNextEndDate()
						});
			}
		});
		
		mAccessAdapter_record_recharge = new AccessAdapter_record_recharge(this, mHandler, this);
		mAccessAdapter_record_withdraw = new AccessAdapter_record_withdraw(this, mHandler, this);
		// A null indicator removes the expand arrows, since all groups are expanded in code.
		mMelv_day.setGroupIndicator(null); 

		mTabLayout.addTab(mTabLayout.newTab().setText("转出"));
		mTabLayout.addTab(mTabLayout.newTab().setText("转入"));
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				// Any tab text other than "转出" maps to "1". Selecting a tab triggers a fresh
				// pull-to-refresh with the new mode.
				mTypeSelectMode = "转出".equals(tab.getText())?"0":"1";
				mLv_ptrl_day.autoRefresh();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		// The first tab added is already selected, so `select()` here reaches the empty
		// `onTabReselected`. The explicit `autoRefresh` below does the first load.
		recomputeTlOffset(0);
		//自动刷新
		mLv_ptrl_day.autoRefresh();
	}
	
	@Override
	public void myOnDestroy() {
		// Clears the singleton so the next time the screen opens it does not start with stale
		// records.
		AccessBean_record.instance().clear();
	}
	@Override
	public void myOnResume() {

	}

	public void onClick(View view) {
		switch (view.getId()) {  
		case R.id.tittle_bar_ib_back:
			finish();
			break;
		case R.id.tittle_bar_tv_right_text:

			// Wraps after the last entry: index 4 becomes 5, which is ≥ 5, so it resets to 0
			// ("每1天"). Each change then reloads the list.
			btn_right_ids ++;
			if(btn_right_ids >= btn_right_desc.length){
				btn_right_ids = 0;
			}
			mTv_right_text.setText(btn_right_desc[btn_right_ids]);
			mLv_ptrl_day.autoRefresh();
			break;
		}
	}

	private void recomputeTlOffset(int tabIndex) {
		if (mTabLayout.getTabAt(tabIndex) != null) {
			TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
			tab.select();
		}

		float v = getResources().getDisplayMetrics().density;
		// The offset is in dp and is converted to pixels by screen density. For tab 2: 80 dp at
		// density 3 gives 240 px.
		int offset = (int) (getTablayoutOffsetWidth(tabIndex) * v);

		// Posted so the scroll runs after the TabLayout has been laid out.
		mTabLayout.post(new Runnable() {
			@Override
			public void run() {
				mTabLayout.smoothScrollTo(offset, 0);
			}
		});
	}

	private int getTablayoutOffsetWidth(int length) {
		String blank = "";
		for (int i = 0; i < length; i++) {
			blank += "两个";
		}
		// Each loop step adds 2 characters, so this equals 12·length + 28·length = 40·length. Tab
		// 0 gives 0, and tab 2 gives 80.
		return 12 * length + blank.length() * 14;
	}

}
