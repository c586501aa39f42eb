/*
 * Shows a screen titled "高速通行" that loads no data and handles no messages. myInitView makes the
 * shared title bar's back button and title visible and routes back clicks to onClick, which closes
 * the activity.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;

public class ExtendActivity_etc extends BaseActivity {

    private TextView mTv_tittle;
    private ImageButton mIb_back;

    @Override
    public void myHandler(Message msg) {

    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_etend_etc);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("高速通行");
    }

    @Override
    public void myInitData() {

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener.
        if (v.getId() == R.id.tittle_bar_ib_back) {
            finish();
        }
    }
}
