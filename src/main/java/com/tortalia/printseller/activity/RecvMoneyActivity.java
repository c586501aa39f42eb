/*
 * Runs a checkout screen that keeps polling for incoming payment texts, reloads the payment list
 * and reads each text aloud. myHandler drives a loop: handler_refresh sends a pull request through
 * RecvMoneyManager_pullMsg, and each of its result codes (Handler_ok, Handler_err, hander_on_msg)
 * schedules the next handler_refresh, so polling continues until the activity is finishing. A
 * non-empty text starts a list refresh and joins the speech queue; queue and isIdle are shared
 * with the synthesizer's onCompleted so texts are spoken one at a time. The list is loaded by
 * get_list through RecvMoneyManager_list, and both of its result codes end the refresh animation.
 */
package com.tortalia.printseller.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.RecvMoneyAdapter_list;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.RecvMoneyManager_list;
import com.tortalia.printseller.data.RecvMoneyManager_pullMsg;
import com.tortalia.printseller.utils.ToastUtil;

import java.util.LinkedList;
import java.util.Queue;

public class RecvMoneyActivity extends BaseActivity {

    private String TAG = "RecvMoneyActivity";

    ListView lv;
    RefreshLayout srl;

    RecvMoneyAdapter_list mRecvMoneyAdapter_list;

    /**
     * Codes posted back to myHandler; they are handed to the manager calls in arrays, and -3 is
     * used as a literal code for list failures.
     */
    private final int handler_refresh = 0;
    private final int Handler_get_list = 3;
    private final int Handler_ok = 1;
    private final int Handler_err = -1;
    private final int hander_on_msg = 2;

    ImageButton mIb_back;
    TextView mTv_tittle;

    boolean isIdle = true;
    /**
     * Texts waiting to be spoken, filled in myHandler and drained in onCompleted.
     */
    Queue<String> queue = new LinkedList<>();
    private SpeechSynthesizer mTts;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case handler_refresh:
                // Stopping here ends the poll loop: no request is sent, so no result message
                // arrives to schedule another refresh.
                if (isFinishing()) {
                    return;
                }
                RecvMoneyManager_pullMsg.instance().execute_http_post(
                        mHandler,
                        new int[]{Handler_ok, Handler_err, hander_on_msg},
                        new String[]{UserBean.instance().getUUID()}
                );
                break;
            case Handler_ok:
                // After a successful pull with nothing to speak, the next poll runs 1000 ms later.
                mHandler.sendEmptyMessageDelayed(handler_refresh, 1000);
                break;
            case Handler_err:
                mHandler.sendEmptyMessageDelayed(handler_refresh, 1000);
                break;
            case hander_on_msg:
                // The next poll is scheduled before the text is handled, so an empty text only
                // reschedules.
                mHandler.sendEmptyMessageDelayed(handler_refresh, 1500);
                if (!"".equals(msg.obj.toString())) {
                    // autoRefresh fires the listener set in initRefreshLayout, which calls
                    // get_list to reload the list.
                    srl.autoRefresh();
                    if (null != mTts) {
                        queue.offer(msg.obj.toString());
                        // isIdle is true only while nothing is being spoken. The first text plays
                        // at once, and later texts wait in the queue for onCompleted to play them.
                        if (isIdle) {
                            playVoice(queue.poll());
                            // isIdle was true in this branch, so this sets it to false until
                            // onCompleted finds the queue empty.
                            isIdle = !isIdle;
                        }
                    }
                }
                break;
            case Handler_get_list:
                // Both list results end the pull-to-refresh animation; -3 also shows the error
                // text.
                mRecvMoneyAdapter_list.refreshView();
                srl.finishRefresh();
                break;
            case -3:
                srl.finishRefresh();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_recv_money);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("收银台");
        mIb_back.setOnClickListener(this);

        lv = findViewById(R.id.recv_money_lv);
        srl = (RefreshLayout) findViewById(R.id.recv_money_srl);

    }

    @Override
    public void myInitData() {

        // The utility is created before createSynthesizer below.
        SpeechUtility.createUtility(RecvMoneyActivity.this, "appid=YOUR_IFLYTEK_APPID");

        // The adapter gets mHandler.
        mRecvMoneyAdapter_list = new RecvMoneyAdapter_list(this, mHandler);
        lv.setAdapter(mRecvMoneyAdapter_list);

        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(RecvMoneyActivity.this, mTtsInitListener);
        // 设置参数
        if (null != mTts) {
            // Parameters are set only when createSynthesizer returned an object.
            mTts.setParameter("speed", "50");                 //合成语速
            mTts.setParameter("volume", "100");            //合成音量
        }

        // Starts the poll loop 1500 ms after data setup.
        mHandler.sendEmptyMessageDelayed(handler_refresh, 1500);
    }

    @Override
    public void myOnResume() {
        // Runs on every resume, so each return to the screen re-attaches the header and triggers
        // autoRefresh, reloading the list.
        initRefreshLayout();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置当前常亮显示
    }

    @Override
    public void myOnDestroy() {
        if (null != mTts) {
            // Speaking is stopped before the synthesizer is destroyed.
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
        }
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        srl.setRefreshHeader(new ClassicsHeader(this));
        srl.setOnRefreshListener(refreshLayout -> {
            get_list();
        });
        srl.autoRefresh();
    }

    public void get_list() {
        RecvMoneyManager_list.instance().execute_http_post(
                mHandler,
                new int[]{
                        Handler_get_list
                        , -3
                },
                new String[]{
                        UserBean.instance().getUUID()
                }
        );
    }

    /**
     * Does nothing when the text is null (as when poll finds an empty queue) or there is no
     * synthesizer; otherwise speaks it through mTtsListener and shows it as a toast too.
     */
    private void playVoice(String tip_string) {

        if (null == tip_string) {
            return;
        }

        if (null == mTts) {
            return;
        }

        mTts.startSpeaking(tip_string, mTtsListener);
        ToastUtil.StartToast(RecvMoneyActivity.this, tip_string);

    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        // A code of 0 means the synthesizer is ready; because the greeting uses mTtsListener, its
        // completion also runs onCompleted, which plays any queued text or sets isIdle back to
        // true.
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                ToastUtil.StartToast(RecvMoneyActivity.this, "语音功能初始化失败");
            } else {
                mTts.startSpeaking("收银台已就绪", mTtsListener);
            }
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            Log.e("MscSpeechLog_", "oncompleted");
            // The next queued text plays, or isIdle is reset, after every completion; an error
            // is only logged.
            if (error != null) {
                Log.e(TAG, "onCompleted error = " + error.getMessage());
            }
            if (!queue.isEmpty()) {
                playVoice(queue.poll());
            } else {
                isIdle = true;
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Log.d(TAG, "session id =" + sid);
            }

            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog_", "bufis =" + buf.length);
            }
        }
    };
}
