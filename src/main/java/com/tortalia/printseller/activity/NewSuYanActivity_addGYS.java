/*
 * Form screen for a new supplier. myInitView binds the title bar, five text fields and the submit
 * button. onClick checks that the name and phone are not blank, shows the loading dialog and posts
 * every field through the manager. The manager answers on mHandler with one of the two codes it
 * was given. myHandler closes the screen on the success code, and on the error code shows the text
 * carried in msg.obj.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.NewSuYuanManager_addGYS;
import com.tortalia.printseller.utils.ToastUtil;

/**
 * Adds a supplier for the traceability entry through NewSuYuanManager_addGYS (add_sy_supplier).
 * The licence picture and the location are sent empty; on success the screen closes back to the
 * supplier list, where a search finds the new supplier.
 */
public class NewSuYanActivity_addGYS extends BaseActivity {

    /**
     * Passed to the manager as {ok, err}; myHandler switches on the same values, so the two must
     * stay distinct.
     */
    private final int HANDLER_ADD_GYS_OK = 1;
    private final int HANDLER_ADD_GYS_ERR = -1;

    private ImageButton mIb_back;
    private TextView mTv_tittle;
    private EditText et_name, et_zrr, et_phone, et_addr, et_zy;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_ADD_GYS_OK:
                ToastUtil.StartToast(this, "添加成功");
                // Closing returns to the screen that opened this one; nothing is passed back.
                finish();
                break;
            case HANDLER_ADD_GYS_ERR:
                // msg.obj is expected to hold the error text; a null obj would throw here.
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_new_sy_add_gys);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("添加供应商");
        mIb_back.setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.act_new_sy_add_gys_et_name);
        et_zrr = (EditText) findViewById(R.id.act_new_sy_add_gys_et_zrr);
        et_phone = (EditText) findViewById(R.id.act_new_sy_add_gys_et_phone);
        et_addr = (EditText) findViewById(R.id.act_new_sy_add_gys_et_addr);
        et_zy = (EditText) findViewById(R.id.act_new_sy_add_gys_et_zy);
        findViewById(R.id.act_new_sy_add_gys_btn_submit).setOnClickListener(this);
    }

    @Override
    public void myInitData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                // Leaves without sending anything, even if fields were filled in.
                finish();
                break;
            case R.id.act_new_sy_add_gys_btn_submit:
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                // Only the name and phone are required, and trim makes a field of spaces count as
                // empty; address, person in charge and main product may be sent as empty strings.
                if ("".equals(name)) {
                    ToastUtil.StartToast(this, "请输入供应商名称");
                    return;
                }
                if ("".equals(phone)) {
                    ToastUtil.StartToast(this, "请输入联系电话");
                    return;
                }
                // Shown before the request so the user sees it is running.
                mLoadingDialog.show();
                // uuid, name, local, principal, phone, main_product, license_png, latitude, longitude
                NewSuYuanManager_addGYS.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_ADD_GYS_OK, HANDLER_ADD_GYS_ERR},
                        new String[]{UserBean.instance().getUUID(), name, et_addr.getText().toString().trim(),
                                et_zrr.getText().toString().trim(), phone, et_zy.getText().toString().trim(), "", "", ""});
                break;
        }
    }

    @Override
    public void myOnResume() {
    }

    @Override
    public void myOnDestroy() {
    }
}
