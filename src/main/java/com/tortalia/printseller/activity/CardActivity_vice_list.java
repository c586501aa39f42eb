/*
 * Shows the user's secondary cards in a ListView and lets a row change a card's state. myInitData
 * requests the list with the user's UUID, and a result under HANDLER_QUERY_LIST_OK redraws the
 * adapter. The adapter is given mHandler, and the HANDLER_CHANGE_CARD_STATE case reads an Integer
 * row index from msg.obj. It sends the state change for that row, and a successful change requests
 * the list again so the rows show the new state.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.CardAdapter_vice_cardList;
import com.tortalia.printseller.bean.CardBean_vice_list;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.CardManager_changeCardState;
import com.tortalia.printseller.data.CardManager_vice_list;
import com.tortalia.printseller.utils.ToastUtil;

public class CardActivity_vice_list extends BaseActivity {
    private ImageButton mIb_back;
    private TextView mTv_tittle;
    private ListView mLv;
    /**
     * myHandler switches on these values, so they must stay distinct. Each request is given one
     * OK/error pair from this set, and HANDLER_CHANGE_CARD_STATE is the code that carries a row
     * index.
     */
    private final int HANDLER_QUERY_LIST_OK = 1;
    private final int HANDLER_QUERY_LIST_ERR = -1;
    private final int HANDLER_CHANGE_CARD_STATE = 0;
    private final int HANDLER_CHANGE_CARD_STATE_ERR = 2;
    private final int HANDLER_CHANGE_CARD_STATE_OK = -2;

    private CardAdapter_vice_cardList mCardAdapter_vice_cardList;
    @Override
    public void myHandler(Message msg) {
        // Dismissed for every message. In the HANDLER_CHANGE_CARD_STATE case a new request then
        // starts without the dialog being shown again.
        mLoadingDialog.dismiss();
        switch (msg.what){
            case HANDLER_QUERY_LIST_OK:
                mCardAdapter_vice_cardList.refreshView();
                break;
            case HANDLER_QUERY_LIST_ERR:
                ToastUtil.StartToast(this,msg.obj.toString());
                break;
            case HANDLER_CHANGE_CARD_STATE_OK:
                SafeBean.instance();
                // Re-fetches the list after a successful change. Its OK code leads back to the
                // refreshView case, so the new state shows without leaving the screen.
                CardManager_vice_list.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_LIST_OK,HANDLER_QUERY_LIST_ERR},
                        new String[]{
                                UserBean.instance().getUUID(),
                        });
                break;
            case HANDLER_CHANGE_CARD_STATE_ERR:
                ToastUtil.StartToast(this,msg.obj.toString());
                break;
            case HANDLER_CHANGE_CARD_STATE:
                try {
                    // msg.obj is cast to Integer and used as an index into the cached code list. A
                    // wrong type or an index outside that list throws and lands in the catch,
                    // which shows a generic toast instead of sending. The third value is always
                    // the fixed string "2".
                    CardManager_changeCardState.instance().execute_http_post(mHandler,
                            new int[]{HANDLER_CHANGE_CARD_STATE_OK,HANDLER_CHANGE_CARD_STATE_ERR},new String[]{
                                    UserBean.instance().getUUID(),
                                    CardBean_vice_list.instance().getCodeList().get((Integer)msg.obj).getMcode(),
                                    "2",
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.StartToast(this,"系统异常,请稍后再试!");
                }
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_card_vice_card_list);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("副卡管理");
        mLv = findViewById(R.id.activity_card_vice_card_list_lv);
    }

    @Override
    public void myInitData() {
        // The adapter must exist before the first request, because the OK case calls refreshView
        // on it.
        mCardAdapter_vice_cardList = new CardAdapter_vice_cardList(this,mHandler);
        mLv.setAdapter(mCardAdapter_vice_cardList);
        mLoadingDialog.show();
        SafeBean.instance();
        CardManager_vice_list.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_LIST_OK,HANDLER_QUERY_LIST_ERR},
                new String[]{
                        UserBean.instance().getUUID(),
                });
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:
                finish();
                break;
        }
    }
}
