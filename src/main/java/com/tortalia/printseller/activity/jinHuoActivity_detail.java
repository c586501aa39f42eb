/*
 * Shows one purchase order in detail. myInitData reads the "oid" and "date" extras set by
 * jinHuoActivity, shows the order number at once and asks JinHuoManager_detail for the order using
 * the user's UUID. On OK, myHandler refreshes the item list adapter and fills the header fields
 * from the shared JinHuoBean_detail singleton; on ERR it shows msg.obj in a toast.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.JinHuoAdapter_detail;
import com.tortalia.printseller.bean.JinHuoBean_detail;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.JinHuoManager_detail;
import com.tortalia.printseller.utils.ToastUtil;

public class jinHuoActivity_detail extends BaseActivity {
    /**
     * These are passed to JinHuoManager_detail as its reply codes, and must match the cases in
     * myHandler.
     */
    private final int HANDLER_QUERY_RECORD_DAY_OK = 1;
    private final int HANDLER_QUERY_RECORD_DAY_ERR = -1;

    private JinHuoAdapter_detail mJinHuoAdapter_detail;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_QUERY_RECORD_DAY_OK:
                // The header values come from the shared JinHuoBean_detail, so they show whatever
                // the last completed request stored there. The order number shown from the intent
                // is replaced with the value from that record.
                mJinHuoAdapter_detail.refreshView();
                jinhuo_detail_tv_orderid.setText(JinHuoBean_detail.instance().getStockOrderNum());
                jinhuo_detail_tv_date.setText(JinHuoBean_detail.instance().getStockTime());
                jinhuo_detail_tv_totalweight.setText("总重："+JinHuoBean_detail.instance().getStockWeight());
                jinhuo_detail_tv_totalmoney.setText("总金额："+JinHuoBean_detail.instance().getStockMoney());
                // Builds the operator line as the label, then the staff name, then the staff code
                // in parentheses.
                jinhuo_detail_tv_oper.setText("操作员："+JinHuoBean_detail.instance().getStaffName()+"("+JinHuoBean_detail.instance().getStaffCode()+")");
                jinhuo_detail_tv_company.setText("供应商："+JinHuoBean_detail.instance().getSupplierName());
                ToastUtil.StartToast(jinHuoActivity_detail.this, "操作成功");
                break;
            case HANDLER_QUERY_RECORD_DAY_ERR:
                // msg.obj must be non-null in the error reply, because toString is called on it.
                ToastUtil.StartToast(jinHuoActivity_detail.this, msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
    setContentView(R.layout.activity_jinhuo_detail);
    }

    ImageButton mIb_back;
    TextView mTv_tittle;
    TextView jinhuo_detail_tv_orderid;
    TextView jinhuo_detail_tv_totalweight;
    TextView jinhuo_detail_tv_date;
    TextView jinhuo_detail_tv_totalmoney;
    TextView jinhuo_detail_tv_company;
    TextView jinhuo_detail_tv_oper;
    ListView jinhuo_detail_lv;
    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("进货详情");
        mIb_back.setOnClickListener(this);


        jinhuo_detail_tv_orderid = (TextView) findViewById(R.id.jinhuo_detail_tv_orderid);
        jinhuo_detail_tv_totalweight = (TextView) findViewById(R.id.jinhuo_detail_tv_totalweight);
        jinhuo_detail_tv_date = (TextView) findViewById(R.id.jinhuo_detail_tv_date);
        jinhuo_detail_tv_totalmoney = (TextView) findViewById(R.id.jinhuo_detail_tv_totalmoney);
        jinhuo_detail_tv_company = (TextView) findViewById(R.id.jinhuo_detail_tv_company);
        jinhuo_detail_tv_oper = (TextView) findViewById(R.id.jinhuo_detail_tv_oper);
        jinhuo_detail_lv = (ListView) findViewById(R.id.jinhuo_detail_lv);
    }

    @Override
    public void myInitData() {
        Intent intent=getIntent();
        // Both extras are used as read; if the screen is started without them they are null and
        // are passed into the request that way.
        String order_id=intent.getStringExtra("oid");
        String date=intent.getStringExtra("date");
        jinhuo_detail_tv_orderid.setText(order_id);

        mLoadingDialog.show();
        // The adapter is created only after this request is sent. Because myHandler dereferences
        // mJinHuoAdapter_detail, the reply must not be handled before this method returns.
        JinHuoManager_detail.instance().execute_http_post(mHandler,
                new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR},
                new String[]{UserBean.instance().getUUID(), date, order_id});

        // The adapter receives mHandler so that it can post messages to this screen.
        mJinHuoAdapter_detail=new JinHuoAdapter_detail(jinHuoActivity_detail.this,
                mHandler);
        jinhuo_detail_lv.setAdapter(mJinHuoAdapter_detail);
    }

    @Override
    public void myOnResume() {
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tittle_bar_ib_back) {
            finish();
        }
    }

}
