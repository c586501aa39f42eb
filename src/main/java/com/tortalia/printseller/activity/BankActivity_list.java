/*
 * Lists the user's bound bank cards and lets them add, delete or open a card. Every resume
 * refetches the list through BankManager_list, whose reply reaches myHandler and refreshes the
 * adapter. The adapter holds mHandler and reports delete and tap actions as messages. Deletion
 * goes from a confirmation dialog to the delete request and then to a refetch. When the screen is
 * started with a "mod" extra it acts as a picker and returns the tapped card instead of opening
 * the edit screen.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.BankAdapter_list;
import com.tortalia.printseller.bean.BankBean_lsit;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.BankManager_delBankCard;
import com.tortalia.printseller.data.BankManager_list;
import com.tortalia.printseller.dialog.TipDialog;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class BankActivity_list extends BaseActivity {
    private ImageButton mIb_back;
    private ImageButton mIb_add;

    private ListView mMyLv;
    private BankAdapter_list mBankAdapter_list;

    private final int HANDLER_GET_LIST_OK = 1;
    private final int HANDLER_GET_LIST_FAIL = -1;
    private final int HANDLER_ON_SELECT_DEL = 2;
    private final int HANDLER_ON_CONFIRM_DEL = 3;
    private final int HANDLER_ON_SELECT_MODIFY = 4;
    private final int HANDLER_ON_DEL_CARD_OK = 5;
    private final int HANDLER_ON_DEL_CARD_FAIL = -5;



    @Override
    public void myHandler(Message message) {
        switch (message.what) {
            case HANDLER_GET_LIST_OK:
                mBankAdapter_list.refreshView();
                // With no cards left, the stored selected card id and alias are cleared so a
                // deleted card is not reused.
                if (BankBean_lsit.instance().getList().size() == 0) {
                    SharedPreferencesUtils.instance(this).setString("bank_select_id", "");
                    SharedPreferencesUtils.instance(this).setString("bank_select_alias", "");
                }
                break;
            case HANDLER_GET_LIST_FAIL:
                ToastUtil.StartToast(this, message.obj.toString());
                break;
            case HANDLER_ON_CONFIRM_DEL:
                // message.obj is the row's value carried through the dialog, and it is sent as the
                // second request parameter after the user id.
                ToastUtil.StartToast(BankActivity_list.this, "即将删除: " + message.obj.toString());
                BankManager_delBankCard.instance().execute_http_post(mHandler,new int[]{HANDLER_ON_DEL_CARD_OK,HANDLER_ON_DEL_CARD_FAIL}, new String[]{UserBean.instance().getUUID(),message.obj.toString()});
                break;
            case HANDLER_ON_SELECT_DEL:
                // The dialog is given mHandler, the confirm code and the row's value; the
                // HANDLER_ON_CONFIRM_DEL case reads that value back from message.obj.
                TipDialog.instance().showLogOutDialog(mHandler, BankActivity_list.this, "删除后\n1.您将无法使用该银行卡转出", HANDLER_ON_CONFIRM_DEL, message.obj.toString());
                break;
            case HANDLER_ON_SELECT_MODIFY:
                BankBean_lsit.ListBean  listBean= (BankBean_lsit.ListBean) message.obj;

                if (mIsInSelectMod) {
                    //此界面处于选择模式
                    Intent intent = new Intent();
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("code", listBean.getBank_code());
                    intent.putExtra("alias",listBean.getAlias());
                    // The caller must match on result code 10010 to read the id, code and alias
                    // extras.
                    setResult(10010, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("code", listBean.getBank_code());
                    intent.putExtra("alias", listBean.getAlias());
                    intent.putExtra("bank_name", listBean.getBank_name());
                    intent.putExtra("phone", listBean.getPhone());
                    intent.setClass(this, BankActivity_modBankCard.class);
                    startActivity(intent);
                }
                break;
            case HANDLER_ON_DEL_CARD_OK:
                ToastUtil.StartToast(BankActivity_list.this, "删除成功!");
                // After a delete the whole list is fetched again rather than the row being removed
                // locally, so an emptied list also clears the stored selection.
                BankManager_list.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_LIST_OK, HANDLER_GET_LIST_FAIL}, new String[]{UserBean.instance().getUUID()});
                break;
            case HANDLER_ON_DEL_CARD_FAIL:
                ToastUtil.StartToast(BankActivity_list.this, message.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_bank_list);
    }

    @Override
    public void myOnResume() {
        // Fetching on every resume also refreshes the list after returning from the bind or edit
        // screens.
        mLoadingDialog.show();
        BankManager_list.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_LIST_OK, HANDLER_GET_LIST_FAIL}, new String[]{UserBean.instance().getUUID()});
    }

    @Override
    public void myInitView() {
        mBankAdapter_list = new BankAdapter_list(BankActivity_list.this,mHandler);
        mMyLv = (ListView) findViewById(R.id.activity_bank_list_lv);
        mMyLv.setAdapter(mBankAdapter_list);
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_bank_ib_back);

        mIb_add = (ImageButton) findViewById(R.id.tittle_bar_bank_ib_add);


        mIb_back.setOnClickListener(this);
        mIb_add.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        // Any non-null "mod" value turns on picker mode, whatever its content. The field is
        // declared just below and defaults to false.
        mIsInSelectMod = getIntent().getStringExtra("mod")!=null;
    }

    //是否处于选择单个银行卡模式
    private boolean mIsInSelectMod = false;

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_bank_ib_back:
                finish();
                break;
            case R.id.tittle_bar_bank_ib_add:
                startActivity(new Intent().setClass(BankActivity_list.this, BankActivity_bindCard.class));
                break;
        }
    }
}
