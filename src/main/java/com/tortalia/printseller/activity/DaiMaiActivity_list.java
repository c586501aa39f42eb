/*
 * Lists consignment customers with pull-to-refresh, and lets each row open an edit screen or
 * toggle whether the customer is shown. The adapter is given mHandler. Message 99 stores the row's
 * bean in the DaiMaiBean_list singleton and opens the edit screen. Message 100 asks for
 * confirmation through TipDialog, which is given code 101 and the same bean, and the 101 case
 * sends the flipped state. A successful change reloads the list. The area list is fetched at start
 * only while its cache is empty, and the customer list reloads on every resume through the refresh
 * layout.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.DaiMaiAdapter_list;
import com.tortalia.printseller.bean.DaiMaiBean_list;
import com.tortalia.printseller.bean.DaiMaiBean_qyList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.DaiMaiManager_chState;
import com.tortalia.printseller.data.DaiMaiManager_list;
import com.tortalia.printseller.data.DaiMaiManager_qyList;
import com.tortalia.printseller.dialog.TipDialog;
import com.tortalia.printseller.utils.ToastUtil;

public class DaiMaiActivity_list extends BaseActivity {
    /**
     * myHandler switches on these values together with 99, 100 and 101, so all must stay distinct.
     */
    private final int Handler_ok = 1; //    1=>列表查询成功
    private final int Handler_err = -1;  //    -1=>列表查询失败
    private final int Handler_qy_ok = 3;
    private final int Handler_qy_err = -3;

    private final int Handler_ch_ok = 2;  //    2=>改变显示状态成功
    private final int Handler_ch_err = -2;  //    -2=>改变显示状态失败

    ListView lv;
    ImageButton mIb_back;
    TextView mTv_tittle;
    TextView mTv_right;
    RefreshLayout srl;
    DaiMaiAdapter_list mDaiMaiAdapter_list;
    private TextView tv_qy;

    TextWatcher mBankNameTextWatcher;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case Handler_ok:
                // finishRefresh is called on success and on error, so the pull-down header stops
                // in both cases.
                ToastUtil.StartToast(this, "查询成功");
                mDaiMaiAdapter_list.refreshView();
                srl.finishRefresh();
                break;
            case Handler_err:
                srl.finishRefresh();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case Handler_qy_ok:
                // Once the area list arrives, the rows are redrawn. An area error is ignored.
                mDaiMaiAdapter_list.refreshView();
                break;
            case Handler_qy_err:
                break;
            case Handler_ch_ok:
                ToastUtil.StartToast(this, "修改成功");
                // The list is reloaded after a change so each row shows its new state.
                get_list();
                break;
            case Handler_ch_err:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;

            case 99:
                try {
                    DaiMaiBean_list.ListBean mListBean = (DaiMaiBean_list.ListBean) msg.obj;
                    // The bean is handed to the edit screen through the DaiMaiBean_list singleton.
                    // The Intent carries no extras.
                    DaiMaiBean_list.instance().setBean(mListBean);
                    startActivity(new Intent().setClass(this, DaiMaiActivity_modDM.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    get_list();
                    ToastUtil.StartToast(this, "请重试");
                }
                break;
            case 100:
                // A null bean, or a failed cast below, reloads the list and asks the user to retry
                // instead of opening the dialog.
                if (msg.obj == null) {
                    get_list();
                    ToastUtil.StartToast(this, "请重试");
                    return;
                }
                try {
                    DaiMaiBean_list.ListBean mListBean = (DaiMaiBean_list.ListBean) msg.obj;
                    // A state of "1" shows "开启 => 关闭" (open to closed); any other state shows the
                    // reverse. The dialog gets code 101 and the bean for its confirm path.
                    TipDialog.instance().showLogOutDialog(mHandler, this,
                            "即将改变  : " + mListBean.getDm_fm_name() + "\n\t" + ("1".equals(mListBean.getState()) ? "开启 => 关闭" : "关闭 => 开启"),
                            101, mListBean);
                } catch (Exception e) {
                    get_list();
                    ToastUtil.StartToast(this, "请重试");
                }
                break;
            case 101:
                if (msg.obj == null) {
                    get_list();
                    ToastUtil.StartToast(this, "请重试");
                    return;
                }
                // 0表示取消显示，1表示恢复显示
                try {
                    DaiMaiBean_list.ListBean mListBean = (DaiMaiBean_list.ListBean) msg.obj;
                    DaiMaiManager_chState.instance().execute_http_post(mHandler, new int[]{Handler_ch_ok, Handler_ch_err},
                            new String[]{
                                    UserBean.instance().getUUID(),
                                    "1".equals(mListBean.getState()) ? "0" : "1",
                                    mListBean.getDm_fm_id()
                            });
                } catch (Exception e) {
                    get_list();
                    ToastUtil.StartToast(this, "请重试");
                }
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_dai_mai_list);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("代卖客户");
        mIb_back.setOnClickListener(this);
        mTv_right = findViewById(R.id.tittle_bar_tv_right_text);
        mTv_right.setText("添加");
        mTv_right.setOnClickListener(this);
        lv = findViewById(R.id.act_dai_mai_list_lv);
        srl = findViewById(R.id.daimai_srl);
    }

    @Override
    public void myInitData() {
        mDaiMaiAdapter_list = new DaiMaiAdapter_list(this, mHandler);
        lv.setAdapter(mDaiMaiAdapter_list);
        get_qy_list();
    }

    @Override
    public void myOnResume() {
        // The header and listener are set again and autoRefresh runs on every resume. Coming back
        // from the add or edit screen therefore reloads the list.
        initRefreshLayout();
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
            case R.id.tittle_bar_tv_right_text:
                startActivity(new Intent().setClass(this, DaiMaiActivity_addDM.class));
                break;
        }
    }

    private void initRefreshLayout() {
        srl.setRefreshHeader(new ClassicsHeader(this));
        srl.setOnRefreshListener(refreshLayout -> {
            get_list();
        });
        // autoRefresh plays the pull animation and calls the listener above, which calls get_list.
        srl.autoRefresh();
    }

    public void get_list() {
        // Both Handler_ok and Handler_err end the refresh animation in myHandler.
        mLoadingDialog.show();
        DaiMaiManager_list.instance().execute_http_post(mHandler, new int[]{Handler_ok, Handler_err}, new String[]{
                UserBean.instance().getUUID()
        });
    }

    public void get_qy_list() {
        // 区域列表已加载过则不再请求
        if (DaiMaiBean_qyList.instance().getList().size() != 0) {
            return;
        }
        DaiMaiManager_qyList.instance().execute_http_post(mHandler,
                new int[]{Handler_qy_ok, Handler_qy_err},
                new String[]{
                        UserBean.instance().getUUID()
                });
    }
}
