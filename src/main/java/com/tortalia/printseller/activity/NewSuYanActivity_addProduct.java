/*
 * Form for a new product, filled in two steps. Tapping the unit field fetches the unit list, and
 * HANDLER_QUERY_JIJIA_OK then opens the picker dialog. The dialog returns the chosen row index
 * with HANDLER_ON_SELECT_JIJIA, and myHandler turns it into curr_jijia_id and the unit name shown.
 * Submit needs a non-blank name and a chosen unit, and posts them with the supplier id held by
 * NewSuYuanBean_sub. Both managers and the dialog answer on the same mHandler.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.NewSuYuanBean_jiJiaList;
import com.tortalia.printseller.bean.NewSuYuanBean_sub;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.NewSuYuanManager_JiJiaList;
import com.tortalia.printseller.data.NewSuYuanManager_addProduct;
import com.tortalia.printseller.dialog.NewSuYuanDialog_selectJiJia;
import com.tortalia.printseller.utils.ToastUtil;

/**
 * Adds a product of the chosen supplier (NewSuYuanBean_sub's gys_id) through
 * NewSuYuanManager_addProduct (add_sy_product). The pricing unit is picked from the server's unit
 * list (get_sy_units_list) with NewSuYuanDialog_selectJiJia and sent by its id; the product picture
 * is sent empty. On success the screen closes back to the purchase screen.
 */
public class NewSuYanActivity_addProduct extends BaseActivity {

    /**
     * Query 1/-1, selection 2 and add 3/-3 must all differ, since every reply reaches myHandler
     * and only msg.what tells them apart.
     */
    private final int HANDLER_QUERY_JIJIA_OK = 1;
    private final int HANDLER_QUERY_JIJIA_ERR = -1;
    private final int HANDLER_ON_SELECT_JIJIA = 2;
    private final int HANDLER_ADD_PRODUCT_OK = 3;
    private final int HANDLER_ADD_PRODUCT_ERR = -3;

    private ImageButton mIb_back;
    private TextView mTv_tittle;
    private EditText et_name, et_alias;
    private TextView tv_jijia;
    /**
     * Empty until a unit is picked, and each later pick replaces it; submit refuses while it is
     * empty.
     */
    private String curr_jijia_id = "";

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_QUERY_JIJIA_OK:
                // The picker opens only after the query succeeds; its choice comes back as
                // HANDLER_ON_SELECT_JIJIA.
                NewSuYuanDialog_selectJiJia.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_JIJIA);
                break;
            case HANDLER_ON_SELECT_JIJIA:
                // msg.obj is the index of the chosen row in NewSuYuanBean_jiJiaList's list, e.g. 2
                // picks the third unit; the cast assumes the dialog sends an Integer.
                NewSuYuanBean_jiJiaList.ListBean unit = NewSuYuanBean_jiJiaList.instance().getList().get((Integer) msg.obj);
                curr_jijia_id = unit.getUnit_id();
                // The name is only shown to the user; the request sends the id kept in
                // curr_jijia_id.
                tv_jijia.setText(unit.getUnits_name());
                break;
            case HANDLER_ADD_PRODUCT_OK:
                ToastUtil.StartToast(this, "添加成功");
                finish();
                break;
            // Both failures share one toast, whose text comes from msg.obj.
            case HANDLER_QUERY_JIJIA_ERR:
            case HANDLER_ADD_PRODUCT_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_new_sy_add_product);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("添加产品");
        mIb_back.setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.act_new_sy_add_product_et_name);
        et_alias = (EditText) findViewById(R.id.act_new_sy_add_product_et_alias);
        tv_jijia = (TextView) findViewById(R.id.act_new_sy_add_product_tv_jijia);
        tv_jijia.setOnClickListener(this);
        findViewById(R.id.act_new_sy_add_product_btn_submit).setOnClickListener(this);
    }

    @Override
    public void myInitData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.act_new_sy_add_product_tv_jijia:
                // Each tap fetches the list again rather than reusing an earlier result.
                mLoadingDialog.show();
                NewSuYuanManager_JiJiaList.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_QUERY_JIJIA_OK, HANDLER_QUERY_JIJIA_ERR},
                        new String[]{UserBean.instance().getUUID()});
                break;
            case R.id.act_new_sy_add_product_btn_submit:
                String name = et_name.getText().toString().trim();
                // trim makes a name of spaces count as empty; the alias is optional and may be
                // sent as an empty string.
                if ("".equals(name)) {
                    ToastUtil.StartToast(this, "请输入产品名称");
                    return;
                }
                // Only the id is checked, so the label text of tv_jijia plays no part in the
                // check.
                if ("".equals(curr_jijia_id)) {
                    ToastUtil.StartToast(this, "请选择计价单位");
                    return;
                }
                mLoadingDialog.show();
                // uuid, sales_unit, supplier_id, name, alias, product_png
                NewSuYuanManager_addProduct.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_ADD_PRODUCT_OK, HANDLER_ADD_PRODUCT_ERR},
                        new String[]{UserBean.instance().getUUID(), curr_jijia_id, NewSuYuanBean_sub.instance().getGys_id(),
                                name, et_alias.getText().toString().trim(), ""});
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
