/*
 * Shows the answers for a question chosen on the feedback screen. The title comes from
 * FeedBackActivity.selectTittle, and the list comes from FeedAdapter_answerYou, filled once when
 * the data is initialised. The back button closes the screen, and myHandler acts on no messages.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.FeedAdapter_answerYou;

public class FeedBackActivity_answerYou extends BaseActivity {
    
    private ImageButton mIb_back;
    private TextView    mTv_tittle;
    
    private ListView listView;
    
    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_feed_back_answer_you);
    }
    
    @Override
    public void myInitView() {
        mIb_back = (ImageButton) this.findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        
        mTv_tittle = (TextView) this.findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        // The title is read once at view setup, so the static must be set before this activity
        // starts.
        mTv_tittle.setText(FeedBackActivity.selectTittle);
        
        listView = (ListView) this.findViewById(R.id.activity_feed_back_answer_you_lv);
    }
    
    @Override
    public void myInitData() {
        // The adapter gets no handler and is refreshed at once, so it shows whatever answer data
        // exists when the screen opens.
        FeedAdapter_answerYou feedAdapter_answerYou = new FeedAdapter_answerYou(this);
        listView.setAdapter(feedAdapter_answerYou);
        feedAdapter_answerYou.refreshView();
    }
    
    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            
        }
    }
    
    @Override
    public void myOnResume() {
        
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
        }
    }
}
