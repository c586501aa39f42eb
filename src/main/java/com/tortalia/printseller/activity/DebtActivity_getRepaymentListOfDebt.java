/*
 * Shows a debt's repayment records as an expandable list that loads in pages through
 * pull-to-refresh and load-more. myInitData builds the adapter around mHandler, installs the
 * refresh listener and then calls autoRefresh, which runs the first load. The shared DebtBean
 * singleton holds the loaded rows: a refresh clears it and asks for offset 0, and a load-more asks
 * from its current size. The network manager reports back by posting the OK or ERR code given to
 * it to mHandler. The handler then redraws the list or shows the error, and either way ends the
 * refresh animation.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.DebtAdapter_getRepaymentListOfDebt;
import com.tortalia.printseller.bean.DebtBean_getRepaymentListOfDebt;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.DebtManager_getRepaymentListOfDebt;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;
import com.tortalia.printseller.view.MyPullableExpandableListView;

public class DebtActivity_getRepaymentListOfDebt extends BaseActivity {

    /**
     * Message codes for mHandler: 0 opens an order's detail page, 1 and -1 are the success and
     * failure codes handed to the list request.
     */
    private final int HANDLER_CHANGE_NEXT_ACT = 0;
    private final int HANDLER_GET_DEBT_LIST_OK = 1;
    private final int HANDLER_GET_DEBT_LIST_ERR = -1;

    private ImageButton mIb_back;
    private TextView mTv_tittle;
    private MyPullToRefreshLayout mLl_refresh;
    private MyPullableExpandableListView mLv_record;

    private DebtAdapter_getRepaymentListOfDebt mDebtAdapter_getRepaymentListOfDebt;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            // The message object's text must hold the order id and the date joined by '&', for
            // example "A1&B2" gives oid "A1" and date "B2"; the adapter receives mHandler and is
            // the only other holder of it shown here.
            case HANDLER_CHANGE_NEXT_ACT: {
                Intent intent = new Intent();
                String str[] = msg.obj.toString().split("&");
                intent.putExtra("oid", str[0]);
                intent.putExtra("date", str[1]);
                // The detail page is always opened in its "consume" mode from this list.
                intent.putExtra("type", "consume");
                intent.setClass(DebtActivity_getRepaymentListOfDebt.this, PrintActivity_eachOrder.class);
                startActivity(intent);
                break;
            }
            case HANDLER_GET_DEBT_LIST_OK: {
                // The new rows already sit in the bean singleton, so the adapter only needs to
                // redraw from it.
                mDebtAdapter_getRepaymentListOfDebt.refreshView();
                mLl_refresh.refreshComplete();
                break;
            }
            case HANDLER_GET_DEBT_LIST_ERR: {
                ToastUtil.StartToast(this, msg.obj.toString());
                // The refresh or load-more animation is ended on failure too, so the layout does
                // not stay stuck in its loading state.
                mLl_refresh.refreshComplete();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_debt_repayment_list);
    }

    @Override
    public void myInitView() {
        //共有标题栏初始化
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("还款记录");

        mLl_refresh = findViewById(R.id.activity_debt_repayment_list_lv_mptr);
        mLv_record = findViewById(R.id.activity_debt_repayment_list_melv_day);
    }

    @Override
    public void myInitData() {

        mDebtAdapter_getRepaymentListOfDebt = new DebtAdapter_getRepaymentListOfDebt(this, mHandler);
        mLv_record.setAdapter(mDebtAdapter_getRepaymentListOfDebt);

        mLl_refresh.setOnRefreshListener(new MyPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MyPullToRefreshLayout pullToRefreshLayout) {
                // The rows are cleared before asking from offset "0", so a refresh replaces the
                // list instead of appending a second copy.
                DebtBean_getRepaymentListOfDebt.instance().clear();
                DebtManager_getRepaymentListOfDebt.instance().execute_http_post(
                        mHandler,
                        new int[]{HANDLER_GET_DEBT_LIST_OK, HANDLER_GET_DEBT_LIST_ERR},
                        new String[]{UserBean.instance().getUUID(), "0"});
            }

            @Override
            public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
                // The offset is the number of rows already held; with 20 rows loaded the request
                // asks from "20", and the new rows are added after them without clearing.
                DebtManager_getRepaymentListOfDebt.instance().execute_http_post(
                        mHandler,
                        new int[]{HANDLER_GET_DEBT_LIST_OK, HANDLER_GET_DEBT_LIST_ERR},
                        new String[]{UserBean.instance().getUUID(), DebtBean_getRepaymentListOfDebt.instance().getList().size() + ""});
            }
        });

        // Triggers onRefresh above, so the first page loads as soon as the screen opens.
        mLl_refresh.autoRefresh();
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {
        // The bean is a singleton that outlives this activity, so it is emptied here and the next
        // visit does not show old rows.
        DebtBean_getRepaymentListOfDebt.instance().clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
        }
    }
}
