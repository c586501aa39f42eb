/*
 * Shows a seller's consumption totals in two views: a day view in a pull-to-refresh expandable
 * list and a month view in a plain list, switched by two title buttons. Each request is handed
 * mHandler plus the message codes to reply with, and myHandler dispatches on those codes to update
 * the views or show toasts. In print mode, tapping day groups records their indices in mAl_select,
 * which is shared with the group click listener. Printing runs in a fixed order: fetch the printer
 * list, pick one in PrintListDialog, then doPrint with the selected days' IDs joined by "|".
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.PrintAdapter_total_day;
import com.tortalia.printseller.adapter.PrintAdapter_total_month;
import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.PrintBean_day_consume;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.PrintManager_doPrint;
import com.tortalia.printseller.data.PrintManager_totalMonth;
import com.tortalia.printseller.dialog.PrintListDialog;
import com.tortalia.printseller.listener.PrintListener_refresh;
import com.tortalia.printseller.listener.PrintListener_total_child;
import com.tortalia.printseller.listener.PrintListener_total_group;
import com.tortalia.printseller.listener.ReChargeListener_item;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

import java.util.ArrayList;

public class PrintActivity_total extends BaseActivity {
    private final String TAG = "PrintActivity_total";
    /**
     * Message codes passed to the managers and listeners and matched in myHandler; the values only
     * need to be distinct from each other.
     */
    private final int HANDLER_REFRESH = 0;
    private final int HANDLER_QUERY_RECORD_DAY_OK = 1;// 查询成功
    private final int HANDLER_QUERY_RECORD_DAY_ERR = -1;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE = -3;
    private final int HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH = -11;
    private final int HANDLER_QUERY_RECORD_MONTH_OK = 2;
    private final int HANDLER_QUERY_RECORD_MONTH_ERR = -2;
    private final int HANDLER_QUERY_PRINT_LIST_OK = 4;
    private final int HANDLER_QUERY_PRINT_LIST_ERR = -4;
    private final int HANDLER_DO_PRINT_OK = 5;
    private final int HANDLER_DO_PRINT_ERR = -5;
    private final int HANDLER_ON_SELECTED_PRINT = 10;

    /**
     * Public and static, so it outlives this activity and can be read from other classes;
     * myOnDestroy resets it so a new instance does not start in print mode.
     */
    public static Boolean inPrintMode = false;

    private LinearLayout mLl_menu_expend;
    private ImageView mIv_menu_expend;
    private TextView mTv_menu_expend;

    private LinearLayout mLl_menu_notice;
    private ImageView mIv_menu_notice;
    private TextView mTv_menu_notice;

    private LinearLayout mLl_menu_account;
    private ImageView mIv_menu_account;
    private TextView mTv_menu_account;

    private Button mBtn_day;
    private Button mBtn_month;
    private Button mBtn_doPrint;
    private MyPullableExpandableListView mMelv_day;
    private MyPullToRefreshLayout mLv_ptrl_day;
    private ListView mLv_month;

    private TextView mTv_print;
    private TextView mTv_screen;

    private TextView mTv_selectNum;

    private PrintAdapter_total_day mPrintAdapter_total_day;
    private PrintAdapter_total_month mPrintAdapter_total_month;

    private LinearLayout mLl_printBox;

    {
        // The field declared below has no initializer, so this value stands, and the list exists
        // before myInitData hands it to the group click listener.
        mAl_select = new ArrayList<>();
    }

    // total_day 全选记录
    private ArrayList<Integer> mAl_select;

    @Override
    public void onClick(View v) {
        // The separate switch statements below each test the same id; a view id matches at most
        // one case across them.
        switch (v.getId()) {
            case R.id.my_footer_bar_ll_menu_notice:
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one.
                startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).setClass(
                        PrintActivity_total.this, NoticeActivity.class));
                break;
            case R.id.my_footer_bar_ll_menu_account:
                startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).setClass(
                        PrintActivity_total.this, HomeActivity_2.class));
                break;
        }
        // 点击筛选按钮
        switch (v.getId()) {
            case R.id.tittle_bar_print_total_tv_screen:
                // Cycles through the four filter labels, e.g. an index of 3 goes to 4, which
                // reaches btn_right_desc.length and wraps back to 0.
                btn_right_ids++;
                if (btn_right_ids >= btn_right_desc.length) {
                    btn_right_ids = 0;
                }
                mTv_screen.setText(btn_right_desc[btn_right_ids]);
                // Stores the filter index in the refresh listener's static mQueryMode before
                // autoRefresh reloads the day list.
                PrintListener_refresh.mQueryMode = btn_right_ids;
                // Stored selections are group indices into the list being reloaded, so they are
                // cleared before the refresh.
                clearSelectedSta();
                mLv_ptrl_day.autoRefresh();
                break;
        }
        // 点击按钮切换按钮“打印”和“取消”状态
        switch (v.getId()) {
            case R.id.tittle_bar_print_total_tv_right_text:
                inPrintMode = !inPrintMode;
                if (PrintActivity_total.inPrintMode) {
                    mTv_print.setText("取消");
                    mLl_printBox.setVisibility(View.VISIBLE);
                } else {
                    mTv_print.setText("打印");
                    // Selections are cleared when leaving print mode, so the counter and
                    // checked state reset together.
                    clearSelectedSta();
                    mLl_printBox.setVisibility(View.GONE);
                }
                // Redraws the day list so the adapter picks up the new inPrintMode value.
                HandlerUtils.sendMessage(mHandler, HANDLER_REFRESH, "");
                break;
        }
        switch (v.getId()) {
            case R.id.tittle_bar_print_total_btn_day:
                changeSelBtnsSta(true);
                break;
            case R.id.tittle_bar_print_total_btn_month:
                // The month totals are requested again on every press, using the current time
                // string; the day button only swaps visibility and does not requery.
                queryDayOrder_month(DataUtil.getYDMHMS());// 查询月账
                changeSelBtnsSta(false);
                break;
        }
        // 点击拼单进行打印
        switch (v.getId()) {
            case R.id.print_total_btn_do_print:
                // With nothing selected the button does nothing, so no printer list is fetched.
                if (mAl_select.size() > 0) {
                    PrintManager_doPrint.instance().showPrintList(this, mHandler, HANDLER_QUERY_PRINT_LIST_OK,
                            HANDLER_QUERY_PRINT_LIST_ERR);
                }
                break;
        }
    }

    /** 切换按钮“日账”和“月账”的状态 */
    private void changeSelBtnsSta(Boolean isDay) {
        // The active button is made non-clickable so pressing it again does nothing; the filter
        // and print controls only apply to the day view and are hidden for the month view.
        if (isDay) {
            mTv_screen.setVisibility(View.VISIBLE);// 筛选
            mTv_print.setVisibility(View.VISIBLE);// 打印
            mLv_month.setVisibility(View.GONE);
            mLv_ptrl_day.setVisibility(View.VISIBLE);
            mBtn_day.setClickable(false);
            mBtn_month.setClickable(true);
            mBtn_day.setBackgroundResource(R.drawable.activity_print_total_btn_day_true);
            mBtn_month.setBackgroundResource(R.drawable.activity_print_total_btn_month_false);
            mBtn_day.setTextColor(Color.parseColor("#038DDE"));
            mBtn_month.setTextColor(Color.parseColor("#ffffff"));
        } else {
            mTv_screen.setVisibility(View.GONE);// 月筛选
            mTv_print.setVisibility(View.GONE);// 月打印
            mLv_month.setVisibility(View.VISIBLE);
            mLv_ptrl_day.setVisibility(View.GONE);
            mBtn_day.setClickable(true);
            mBtn_month.setClickable(false);
            mBtn_day.setBackgroundResource(R.drawable.activity_print_total_btn_day_false);
            mBtn_month.setBackgroundResource(R.drawable.activity_print_total_btn_month_true);
            mBtn_day.setTextColor(Color.parseColor("#ffffff"));
            mBtn_month.setTextColor(Color.parseColor("#038DDE"));
        }
    }

    @Override
    public void myHandler(Message msg) {
        // Runs for every message, including HANDLER_REFRESH, so any open loading dialog closes
        // whenever a reply arrives.
        mLoadingDialog.dismiss();
        switch (msg.what) {
            case HANDLER_QUERY_RECORD_DAY_OK:
                // Ends the pull gesture first, then posts HANDLER_REFRESH so refreshView_day
                // redraws and re-expands the groups.
                mLv_ptrl_day.refreshComplete();
                HandlerUtils.sendMessage(mHandler, HANDLER_REFRESH, "");
                ToastUtil.StartToast(this, "查询成功");
                break;
            case HANDLER_QUERY_RECORD_DAY_ERR:
                mLv_ptrl_day.refreshComplete();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH:
                mLv_ptrl_day.refreshComplete();
                // An empty pull-to-refresh reports the current time, while an empty load-more
                // below reports the next date the bean would query.
                ToastUtil.StartToast(this, String.format("%s 无交易数据", DataUtil.getYDMHMS()));
                break;
            case HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE:
                mLv_ptrl_day.refreshComplete();
                ToastUtil.StartToast(this, String.format("%s 无交易数据",
                        PrintBean_allDay_consume.instance().getNextQueryDate()));
                break;
            case HANDLER_QUERY_RECORD_MONTH_OK:
                refreshView_month();
                break;
            case HANDLER_QUERY_RECORD_MONTH_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_ON_SELECTED_PRINT:
                // msg.obj must be an Integer here (the printer's position in the dialog's list).
                // Any other type throws on the unboxing cast.
                int printerIndex = (int) msg.obj;
                // Joins each selected group's query_begin in selection order, e.g. selections [2,
                // 5] whose values are A and B give "A|B".
                String allOrderID = "";
                for (int i = 0; i < mAl_select.size(); i++) {
                    if (i != 0)
                        allOrderID += "|";
                    allOrderID += PrintBean_allDay_consume.instance().getmTm_allDay().get(mAl_select.get(i))
                            .getQuery_begin();
                }
                // 打印
                PrintManager_doPrint.instance().doPrint(
                        this,
                        mHandler,
                        new int[] { HANDLER_DO_PRINT_OK, HANDLER_DO_PRINT_ERR }, printerIndex, "1", allOrderID);
                break;
            case HANDLER_QUERY_PRINT_LIST_OK:
                // The printer list must be loaded before the dialog opens; the dialog reports the
                // chosen printer back as HANDLER_ON_SELECTED_PRINT.
                PrintListDialog.instance().showDialog(mHandler, this, HANDLER_ON_SELECTED_PRINT);
                break;
            case HANDLER_QUERY_PRINT_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_DO_PRINT_OK:
                ToastUtil.StartToast(this, msg.obj.toString());
                // The print box is only visible in print mode, so this click toggles print mode
                // off, which clears the selections and hides the box.
                mTv_print.performClick();
                break;
            case HANDLER_DO_PRINT_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_REFRESH:
                refreshView_day();
                break;
        }

    }

    /** 刷新日view */
    public void refreshView_day() {
        // The counter reads the size of mAl_select, so it matches the groups recorded as selected.
        mTv_selectNum.setText("已选择 " + mAl_select.size() + " 天");
        mPrintAdapter_total_day.refreshView();
        // Every group is expanded after each refresh, so the children of all days stay visible.
        int count = mPrintAdapter_total_day.getGroupCount();
        for (int i = 0; i < count; i++) {
            mMelv_day.expandGroup(i);
        }
    }

    /** 刷新月view */
    public void refreshView_month() {
        mPrintAdapter_total_month.refreshView();
    }

    @Override
    public void myInitView() {
        mLl_menu_expend = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_expend);
        mLl_menu_notice = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_notice);
        mLl_menu_account = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_account);
        mIv_menu_expend = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_expend);
        mIv_menu_notice = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_notice);
        mIv_menu_account = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_account);
        mTv_menu_expend = (TextView) findViewById(R.id.my_footer_bar_tv_menu_expend);
        mTv_menu_notice = (TextView) findViewById(R.id.my_footer_bar_tv_menu_notice);
        mTv_menu_account = (TextView) findViewById(R.id.my_footer_bar_tv_menu_account);
        // This screen is the expend tab of the footer bar, so that item is highlighted and only
        // the other two navigate away.
        mIv_menu_expend.setImageResource(R.mipmap.home_menu_expend_true);
        mTv_menu_expend.setTextColor(Color.parseColor("#4ca4ff"));
        mLl_menu_expend.setOnClickListener(this);
        mLl_menu_notice.setOnClickListener(this);
        mLl_menu_account.setOnClickListener(this);
        // 获取UI控件
        mBtn_day = (Button) findViewById(R.id.tittle_bar_print_total_btn_day);
        mBtn_doPrint = (Button) findViewById(R.id.print_total_btn_do_print);
        mBtn_month = (Button) findViewById(R.id.tittle_bar_print_total_btn_month);
        mTv_print = (TextView) findViewById(R.id.tittle_bar_print_total_tv_right_text);

        mMelv_day = (MyPullableExpandableListView) findViewById(R.id.print_total_melv_day);
        mLv_ptrl_day = (MyPullToRefreshLayout) findViewById(R.id.print_total_lv_mptr_day);
        mLv_month = (ListView) findViewById(R.id.print_total_lv_mlv_month);

        mTv_selectNum = (TextView) findViewById(R.id.print_total_tv_selectnum);
        mTv_screen = (TextView) findViewById(R.id.tittle_bar_print_total_tv_screen);
        // Matches the initial btn_right_ids of 0.
        mTv_screen.setText(btn_right_desc[0]);
        mLl_printBox = (LinearLayout) findViewById(R.id.print_total_ll_printbox);

        // 设置点击事件
        mTv_screen.setOnClickListener(this);
        mBtn_day.setOnClickListener(this);
        mBtn_month.setOnClickListener(this);
        mTv_print.setOnClickListener(this);

        mBtn_doPrint.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        // 下拉刷新，上啦加载日账单
        mLv_ptrl_day.setOnRefreshListener(new PrintListener_refresh(this, mHandler, mLoadingDialog,
                HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH, HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE,
                HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR));
        // 设置可以扩展的ListView
        mMelv_day.setSelector(new ColorDrawable(0));// 去点击黄色
        mPrintAdapter_total_day = new PrintAdapter_total_day(this);
        mMelv_day.setAdapter(mPrintAdapter_total_day);
        mMelv_day.setGroupIndicator(null);// 去掉ListView每一个Group旁边的箭头

        mMelv_day.setOnChildClickListener(new PrintListener_total_child(this));
        // Group taps go to a listener that is handed this activity's mAl_select, the day adapter
        // and HANDLER_REFRESH, so it can record selections and ask for a redraw.
        mMelv_day.setOnGroupClickListener(new PrintListener_total_group(this, mHandler, HANDLER_REFRESH,
                mPrintAdapter_total_day, mAl_select));
        // 默认刷新日账
        mLv_ptrl_day.autoRefresh();
        // 设置月账ListView
        mPrintAdapter_total_month = new PrintAdapter_total_month(this);
        mLv_month.setAdapter(mPrintAdapter_total_month);
        mLv_month.setOnItemClickListener(new ReChargeListener_item(this));
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {
        // Empties the shared day-record bean so a later instance does not start from stale data.
        PrintBean_allDay_consume.instance().clear();
        if (PrintActivity_total.inPrintMode) {
            clearSelectedSta();
            PrintActivity_total.inPrintMode = false;
        }
        // Ends any pull gesture that is still running.
        mLv_ptrl_day.refreshComplete();
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_print_total);
    }

    /** 查询月账 */
    private void queryDayOrder_month(String date) {
        // The dialog is dismissed in myHandler when either month reply code arrives.
        mLoadingDialog.show();
        SafeBean safeBean = SafeBean.instance();
        // The POST parameters are passed in a fixed order: the user UUID, the user type, the
        // literals "3" and "1", the date, and an empty string.
        PrintManager_totalMonth.instance().execute_http_post(
                mHandler,
                new int[] { HANDLER_QUERY_RECORD_MONTH_OK, HANDLER_QUERY_RECORD_MONTH_ERR },
                new String[] { UserBean.instance().getUUID(), safeBean.getUserBeanType(), "3", "1", date, "" });

    }

    /** 清除选择状态 */
    private void clearSelectedSta() {
        // Walks backwards because each changeGroupChildSta call removes its entry from mAl_select;
        // with [3, 7], index 1 removes 7 and then index 0 removes 3, whereas a forward loop would
        // skip one.
        for (int i = mAl_select.size() - 1; i >= 0; i--) {
            changeGroupChildSta(mAl_select.get(i), false);
        }
    }

    /** 改变第index组的数据的状态--选中或者不选中 */
    private void changeGroupChildSta(int index, Boolean selected) {
        // Marks the day group and each of its deal_info children with the same state, so a group
        // is either wholly selected or wholly unselected.
        PrintBean_day_consume day = (PrintBean_day_consume) mPrintAdapter_total_day.getGroup(index);
        day.setSelected(selected);
        for (int i = 0; i < day.getDeal_info().size(); i++) {
            day.getDeal_info().get(i).setSelected(selected);
        }
        if (!selected) {
            // The Integer cast makes this call remove(Object), which deletes the matching index
            // value; without it, remove(int) would delete by position.
            mAl_select.remove((Integer) index);
        } else {
            mAl_select.add(index);
        }
        // Each call posts its own refresh, so clearing n selections queues n redraws.
        HandlerUtils.sendMessage(mHandler, HANDLER_REFRESH, "");

    }

    // 按钮显示文字
    private String[] btn_right_desc = { "筛选 : 全部", "筛选 : 余额", "筛选 : 欠款", "筛选 : 现金" };
    /**
     * Index into btn_right_desc for the filter label; onClick keeps it between 0 and the array
     * length minus one.
     */
    private int btn_right_ids = 0;// 按钮索引

}
