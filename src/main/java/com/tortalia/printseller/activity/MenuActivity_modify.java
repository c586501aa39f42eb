/*
 * Shows a title bar and a grid of menu entries filled by Home2Adapter_menuList. The right-hand
 * "edit" text in the title bar only shows a toast. myInitView must run before myInitData, because
 * the adapter is attached to the grid that myInitView looks up.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.Home2Adapter_menuList;
import com.tortalia.printseller.utils.ToastUtil;

public class MenuActivity_modify extends BaseActivity{

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_menu_modify);

    }

    @Override
    public void myInitView() {
        mIb_back=(ImageButton)findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        // Clicks on the back button and the right-hand text both go to this activity's onClick,
        // which tells them apart by view id.
        mIb_back.setOnClickListener(this);
        mTv_tittle=(TextView)findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("功能编辑");

        mTv_right_tittle=(TextView)findViewById(R.id.tittle_bar_tv_right_text);
        mTv_right_tittle.setVisibility(View.VISIBLE);
        mTv_right_tittle.setText("编辑");
        mTv_right_tittle.setOnClickListener(this);

        mGV_meun=(GridView)findViewById(R.id.activity_menu_modify_gv_menu);

    }

    @Override
    public void myInitData() {
        // The adapter receives mHandler, so it can post messages back through this activity's
        // handler.
        mHome2Adapter_menuList = new Home2Adapter_menuList(this,mHandler);
        mGV_meun.setAdapter(mHome2Adapter_menuList);
        // refreshView runs after setAdapter so the grid already has an adapter when its data is
        // loaded.
        mHome2Adapter_menuList.refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:
                finish();
                break;

            // No edit mode exists here, so this tap only shows a notice.
            case R.id.tittle_bar_tv_right_text:
                ToastUtil.StartToast(MenuActivity_modify.this,"编辑功能,即将开放!");
                break;

        }
    }

    /**
     * These fields are set in myInitView and myInitData, so they stay null until those calls have
     * run.
     */
    private TextView mTv_right_tittle;
    private GridView mGV_meun;
    private Home2Adapter_menuList mHome2Adapter_menuList;


    @Override
    public void myHandler(Message msg) {

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myOnResume() {

    }
}
