/*
 * Loads and lists the items of one record, identified by the "oid" and "date" extras set by
 * XingZhuanActivity. The request goes out in myInitData and its result arrives in myHandler. On
 * success the handler refreshes a PanDianAdapter_detail; on failure it shows the returned message.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.PanDianAdapter_detail;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.XingZhuanManager_detail;
import com.tortalia.printseller.utils.ToastUtil;

/**
 * 显示形转单的详情  其实就是清单
 */
public class XingZhuanActivity_detail extends BaseActivity {
    /**
     * Result codes passed to XingZhuanManager_detail, success first, then failure.
     */
    private final int HANDLER_QUERY_RECORD_DAY_OK = 1;
    private final int HANDLER_QUERY_RECORD_DAY_ERR = -1;

    ImageButton mIb_back;
    TextView mTv_tittle;
    ListView pandian_detail_lv;
    private PanDianAdapter_detail mPanDianAdapter_detail;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_QUERY_RECORD_DAY_OK:
                //显示清单信息
                mPanDianAdapter_detail.refreshView();
                ToastUtil.StartToast(this, "操作成功");
                break;
            case HANDLER_QUERY_RECORD_DAY_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
        }
    }


    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_pandian_detail);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("形转详情");
        mIb_back.setOnClickListener(this);
        pandian_detail_lv = (ListView) findViewById(R.id.pandian_detail_lv);
    }


    @Override
    public void myInitData() {
        Intent intent = getIntent();
        String oid = intent.getStringExtra("oid");
        String date = intent.getStringExtra("date");
        mLoadingDialog.show();
        // The request array order is UUID, date, oid, the reverse of the order in which the extras
        // are read. A missing extra is sent as null.
        XingZhuanManager_detail.instance().execute_http_post(mHandler, new int[]{HANDLER_QUERY_RECORD_DAY_OK, HANDLER_QUERY_RECORD_DAY_ERR},
                new String[]{UserBean.instance().getUUID(), date, oid});
        // The adapter is created right after the request starts. myHandler calls refreshView on
        // it, so it must exist before the success message is handled.
        mPanDianAdapter_detail = new PanDianAdapter_detail(this, mHandler);
        pandian_detail_lv.setAdapter(mPanDianAdapter_detail);
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}
