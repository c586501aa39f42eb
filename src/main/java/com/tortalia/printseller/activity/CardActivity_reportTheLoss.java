/*
 * Lists cards that were reported lost. myInitData attaches an adapter that also holds mHandler,
 * shows the loading dialog and asks CardManager_reportTheLoss for the list by UUID. A
 * HANDLER_CHANGE_CARD_STATE message with a row index sends a state change for that card's loss
 * number through CardManager_changeCardState. On success the list is requested again, and each
 * successful list result refreshes the adapter. Every failure is shown as a toast using the text
 * in msg.obj.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.CardAdapter_reportTheLoss;
import com.tortalia.printseller.bean.CardBean_reportTheLoss;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.CardManager_changeCardState;
import com.tortalia.printseller.data.CardManager_reportTheLoss;
import com.tortalia.printseller.utils.ToastUtil;

/**
 * 挂失卡管理列表
 */
public class CardActivity_reportTheLoss extends BaseActivity {
    /**
     * The list uses codes 1 and -1 and the state change uses 2 and -2, so myHandler can tell the
     * two requests apart. Code 9 is not returned by a request here; it carries a row index in
     * msg.obj.
     */
    private final int HANDLER_GET_CARD_LIST_OK = 1;
    private final int HANDLER_GET_CARD_LIST_ERR = -1;
    private final int HANDLER_CHANGE_CARD_STATE = 9;
    private final int HANDLER_CHANGE_CARD_STATE_ERR = 2;
    private final int HANDLER_CHANGE_CARD_STATE_OK = -2;
    private ListView mLv;
    /**
     * Built in myInitData with mHandler so that its rows can post state-change messages to this
     * screen.
     */
    private CardAdapter_reportTheLoss mCardAdapter_reportTheLoss;

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_card_report_the_loss);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("挂失卡管理");

        mLv = findViewById(R.id.activity_card_report_the_loss_lv);

    }

    @Override
    public void myInitData() {
        mCardAdapter_reportTheLoss = new CardAdapter_reportTheLoss(this, mHandler);
        mLv.setAdapter(mCardAdapter_reportTheLoss);

        mLoadingDialog.show();
        CardManager_reportTheLoss.instance().execute_http_post(mHandler,
                new int[]{HANDLER_GET_CARD_LIST_OK, HANDLER_GET_CARD_LIST_ERR},
                new String[]{UserBean.instance().getUUID()});
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_CHANGE_CARD_STATE_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_GET_CARD_LIST_OK: {
                // Unlike the main-card list, a successful query only redraws the rows and shows no
                // toast.
                mCardAdapter_reportTheLoss.refreshView();
                break;
            }
            case HANDLER_CHANGE_CARD_STATE_OK: {
                //更新list
                CardManager_reportTheLoss.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_GET_CARD_LIST_OK, HANDLER_GET_CARD_LIST_ERR},
                        new String[]{UserBean.instance().getUUID()});
                break;
            }
            case HANDLER_CHANGE_CARD_STATE:
                try {
                    // msg.obj must be an Integer row index into CardBean_reportTheLoss. A null, a
                    // wrong type or an out-of-range index is caught, logged and shown as a generic
                    // error toast.
                    int index = (int) msg.obj;
                    // Sends the row's loseCardNum with the fixed argument "2"; the outcome returns
                    // as code -2 or 2.
                    CardManager_changeCardState.instance().execute_http_post(mHandler,
                            new int[]{HANDLER_CHANGE_CARD_STATE_OK, HANDLER_CHANGE_CARD_STATE_ERR},
                            new String[]{UserBean.instance().getUUID(), CardBean_reportTheLoss.instance().getList().get(index).getLoseCardNum(), "2"});
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.StartToast(this, "系统异常,请稍后再试!");
                }
                break;
            case HANDLER_GET_CARD_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
        }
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
