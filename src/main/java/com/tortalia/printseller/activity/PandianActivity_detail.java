/*
 * Shows the line items of one stock-count order. It reads the order number and time from the
 * launching intent and posts a detail query with the user UUID. It redraws the list adapter when
 * myHandler receives the success code. On error, the text from msg.obj is shown as a toast.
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
import com.tortalia.printseller.data.PanDianManager_detail;
import com.tortalia.printseller.utils.ToastUtil;

public class PandianActivity_detail extends BaseActivity {
    /**
     * Passed with the detail request and matched in myHandler. There is no separate no-data code
     * here.
     */
    private final int HANDLER_QUERY_RECORD_DAY_OK=1;
    private final int HANDLER_QUERY_RECORD_DAY_ERR=-1;


    ImageButton mIb_back;
    TextView mTv_tittle;

    private PanDianAdapter_detail mPanDianAdapter_detail;
    ListView pandian_detail_lv;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what){
            case HANDLER_QUERY_RECORD_DAY_OK://成功拿到数据
                mPanDianAdapter_detail.refreshView();
                ToastUtil.StartToast(PandianActivity_detail.this,"操作成功");break;
            case HANDLER_QUERY_RECORD_DAY_ERR:ToastUtil.StartToast(PandianActivity_detail.this,msg.obj.toString());break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_pandian_detail);
    }

    @Override
    public void myInitView() {
        mIb_back=findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle=findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("盘点详情");

        mIb_back.setOnClickListener(this);
        pandian_detail_lv=findViewById(R.id.pandian_detail_lv);
    }

    @Override
    public void myInitData() {
        Intent i=getIntent();
        String oid=i.getStringExtra("oid");
        // Both extras come from PanDianActivity's child click and are passed on unchanged.
        String date=i.getStringExtra("date");

        mLoadingDialog.show();
        // Parameter order is UUID, then date, then order number. This differs from the two-value
        // array the list screen sends.
        PanDianManager_detail.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_RECORD_DAY_OK,HANDLER_QUERY_RECORD_DAY_ERR},new String[]{UserBean.instance().getUUID(),date,oid});
        // The adapter also receives mHandler, so it can post messages to this screen's handler.
        mPanDianAdapter_detail=new PanDianAdapter_detail(PandianActivity_detail.this,mHandler);
        pandian_detail_lv.setAdapter(mPanDianAdapter_detail);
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
