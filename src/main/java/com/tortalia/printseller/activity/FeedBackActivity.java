/*
 * Runs the feedback screen as four pages in a tabbed ViewPager: suggested questions, teaching
 * videos, a feedback form and an about page. myInitView inflates the pages, binds their adapters
 * and builds the pager. myInitData then starts the network loads, handing each one mHandler and a
 * pair of success and error codes. Those codes come back to myHandler, which refreshes the
 * matching adapter or shows the error text; row taps arrive the same way to open an answer screen
 * or a video. Submitting the form checks the text and type before posting, and a successful submit
 * closes the screen two seconds later.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.FeedAdapter_feedType;
import com.tortalia.printseller.adapter.FeedAdapter_guessYou;
import com.tortalia.printseller.adapter.FeedAdapter_videoYou;
import com.tortalia.printseller.bean.FeedBean_feedType;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.FeedManager_answerYou;
import com.tortalia.printseller.data.FeedManager_feedType;
import com.tortalia.printseller.data.FeedManager_guessYou;
import com.tortalia.printseller.data.FeedManager_submit;
import com.tortalia.printseller.data.FeedManager_videoYou;
import com.tortalia.printseller.update.UpdateManager_new;
import com.tortalia.printseller.utils.PrivacyUtils;
import com.tortalia.printseller.utils.QRCodeUtils;
import com.tortalia.printseller.utils.ScreenUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:意见反馈Activity
 */
public class FeedBackActivity extends BaseActivity {
    
    private ImageButton mIb_back;
    private TextView    mTv_tittle;
    
    private GridView mGV_feedType;
    private EditText mET_desc;
    private Button   mBTN_sub;
    
    private ListView mLv_guessYou, mLv_videoYou;
    
    private ImageView mIvDowm;
    private TextView  mTvVersion, mTvAgreement;
    /**
     * Side length in pixels of the square QR image, set in myInitData to half the screen height,
     * so a 1920 pixel high screen gives 960.
     */
    private int       QR_WIDTH;
    
    private FeedAdapter_feedType mFeedAdapter_feedType;
    private FeedAdapter_guessYou feedAdapter_guessYou;
    private FeedAdapter_videoYou feedAdapter_videoYou;
    
    /**
     * The four pager pages, inflated once in myInitView and kept for the activity's life; the
     * pager adds and removes these same instances rather than building new ones.
     */
    private View view1, view2, view3, view4;
    TabLayout   mTabLayout;
    ViewPager   mViewpager;
    
    /**
     * Static, so it outlives this instance; FeedBackActivity_answerYou reads it for its title bar.
     */
    public static String selectTittle = "";
    
    /**
     * Each load or submit gets a positive success code and a negative error code, passed to its
     * manager as a two-element array in that order; all values must stay distinct because
     * myHandler switches on them.
     */
    private final int HANDLER_GET_FEED_TYPE_OK       = 1;
    private final int HANDLER_GET_FEED_TYPE_ERR      = -1;
    private final int HANDLER_SUBMIT_FEED_OK         = 2;
    private final int HANDLER_SUBMIT_FEED_ERR        = -2;
    private final int HANDLER_GET_FEED_GUESS_YOU_OK  = 3;
    private final int HANDLER_GET_FEED_GUESS_YOU_ERR = -3;
    
    /**
     * Codes 4 and 7 are not given to any request here; myHandler treats them as list row
     * selections that carry the chosen value in msg.obj.
     */
    private final int HANDLER_SELECT_GUESS_YOU_ITEM   = 4;
    private final int HANDLER_GET_FEED_ANSWER_YOU_OK  = 5;
    private final int HANDLER_GET_FEED_ANSWER_YOU_ERR = -5;
    
    private final int HANDLER_GET_FEED_VIDEO_YOU_OK  = 6;
    private final int HANDLER_GET_FEED_VIDEO_YOU_ERR = -6;
    
    private final int HANDLER_SELECT_VIDEO_YOU_ITEM = 7;
    
    /**
     * Zero is used only for the delayed close after a successful submit.
     */
    private final int HANDLER_EXIT = 0;
    
    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_EXIT:
                finish();
                break;
            
            case HANDLER_GET_FEED_TYPE_OK:
                mFeedAdapter_feedType.refreshView();
                break;
            
            // Error branches call toString on msg.obj, so an error message must carry the text to
            // show.
            case HANDLER_GET_FEED_TYPE_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            
            case HANDLER_SUBMIT_FEED_OK:
                ToastUtil.StartToast(this, "谢谢您的建议,我们将持续为您改进!");
                // The two second delay lets the thank-you toast be seen before finish closes the
                // screen.
                mHandler.sendEmptyMessageDelayed(HANDLER_EXIT, 2000);
                break;
            
            case HANDLER_SUBMIT_FEED_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            
            case HANDLER_GET_FEED_GUESS_YOU_OK:
                feedAdapter_guessYou.refreshView();
                break;
            
            case HANDLER_GET_FEED_GUESS_YOU_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            
            case HANDLER_SELECT_GUESS_YOU_ITEM://猜你想问,列表子项点击
                //显示进度条
                ToastUtil.StartToast(this, "正在为您查询。。。");
                // The tapped row's value from msg.obj is sent along with the user id to fetch that
                // item's answers.
                mLoadingDialog.show();
                //查询当前项的子项
                FeedManager_answerYou.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_FEED_ANSWER_YOU_OK, HANDLER_GET_FEED_ANSWER_YOU_ERR},
                        new String[]{UserBean.instance().getUUID(), msg.obj.toString()});
                break;
            
            case HANDLER_GET_FEED_ANSWER_YOU_OK:
                //显示查询数据页面
                startActivity(new Intent(FeedBackActivity.this, FeedBackActivity_answerYou.class));
                break;
            
            case HANDLER_GET_FEED_ANSWER_YOU_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            
            case HANDLER_GET_FEED_VIDEO_YOU_OK:
                feedAdapter_videoYou.refreshView();
                break;
            
            case HANDLER_GET_FEED_VIDEO_YOU_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            
            case HANDLER_SELECT_VIDEO_YOU_ITEM:
                // 先按 mp4 视频打开, 失败则只按地址打开
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    intent.setDataAndType(Uri.parse(msg.obj.toString()), "video/mp4");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // setData clears the MP4 type set above, so this retry lets any app that
                        // views the bare URI open it; a second failure ends in a toast.
                        intent.setData(Uri.parse(msg.obj.toString()));
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtil.StartToast(this, "视频播放失败 ");
                    }
                }
                break;
        }
    }
    
    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_feed_back);
    }
    
    @Override
    public void myInitView() {
        mIb_back = (ImageButton) this.findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        
        mTv_tittle = (TextView) this.findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("意见反馈");
        
        // Inflated with a null parent because the pager, not this layout, attaches them in
        // instantiateItem.
        view1 = this.getLayoutInflater().inflate(R.layout.activity_feed_back_1, null);
        view2 = this.getLayoutInflater().inflate(R.layout.activity_feed_back_2, null);
        view3 = this.getLayoutInflater().inflate(R.layout.activity_feed_back_3, null);
        view4 = this.getLayoutInflater().inflate(R.layout.activity_feed_back_4, null);
        
        // The form widgets live on the third page, the lists on the first two and the about
        // widgets on the fourth, so each lookup must use the right page view rather than the
        // activity.
        mGV_feedType = (GridView) view3.findViewById(R.id.feed_3_gv_btns);
        mET_desc = (EditText) view3.findViewById(R.id.feed_3_et_desc);
        mBTN_sub = (Button) view3.findViewById(R.id.feed_3_btn_sub);
        mBTN_sub.setOnClickListener(this);
        
        mFeedAdapter_feedType = new FeedAdapter_feedType(this);
        mGV_feedType.setAdapter(mFeedAdapter_feedType);
        
        mLv_guessYou = (ListView) view1.findViewById(R.id.feed_1_lv_guessyou);
        // The list adapters are given mHandler so that row taps can reach myHandler as messages.
        feedAdapter_guessYou = new FeedAdapter_guessYou(this, mHandler);
        mLv_guessYou.setAdapter(feedAdapter_guessYou);
        
        mLv_videoYou = (ListView) view2.findViewById(R.id.feed_2_lv_videoyou);
        feedAdapter_videoYou = new FeedAdapter_videoYou(this, mHandler);
        mLv_videoYou.setAdapter(feedAdapter_videoYou);
        
        mTvVersion = (TextView) view4.findViewById(R.id.version);
        mTvVersion.setOnClickListener(this);
        mIvDowm = (ImageView) view4.findViewById(R.id.down);
        mIvDowm.setOnClickListener(this);
        mTvAgreement = (TextView) view4.findViewById(R.id.agreement);
        mTvAgreement.setOnClickListener(this);
        // Must run after the four pages are inflated, because the pager adapter captures them in
        // its list.
        initTabLayout(); // 初始化滑栏布局
    }
    
    @Override
    public void myInitData() {
        // The three loads below run independently, and their replies may arrive in any order; each
        // success refreshes only its own adapter.
        mLoadingDialog.show();
        FeedManager_guessYou.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_FEED_GUESS_YOU_OK, HANDLER_GET_FEED_GUESS_YOU_ERR}, new String[]{UserBean.instance().getUUID()});
        FeedManager_feedType.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_FEED_TYPE_OK, HANDLER_GET_FEED_TYPE_ERR}, new String[]{UserBean.instance().getUUID()});
        FeedManager_videoYou.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_FEED_VIDEO_YOU_OK, HANDLER_GET_FEED_VIDEO_YOU_ERR}, new String[]{UserBean.instance().getUUID()});
        
        QR_WIDTH = ScreenUtils.getScreenHeight(this) / 2;
        mIvDowm.setImageBitmap(QRCodeUtils.createQRImage("http://server.example:8672", QR_WIDTH, QR_WIDTH));
        // The label shows the installed version name, the same value later sent with a feedback
        // submit.
        mTvVersion.setText("客户通卖家版:  V " + UpdateManager_new.getPackageVersionName(this));
        //检测更新
        UpdateManager_new.check_update(this, this, mHandler);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            
            case R.id.feed_3_btn_sub:
                //提交
                String desc = mET_desc.getText().toString().trim();
                if ("".equals(desc)) {
                    ToastUtil.StartToast(this, "请输入反馈内容");
                    return;
                }
                
                ArrayList<FeedBean_feedType.ListBean> dataList = FeedBean_feedType.instance().getList();
                String type_code = "";
                // The type list is shared data filled by the type load. If several entries are
                // selected, the last one in list order wins; if none is selected, or the list is
                // still empty, type_code stays empty and the submit stops.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelect()) {
                        type_code = dataList.get(i).getTypeCode();
                    }
                }
                if ("".equals(type_code)) {
                    ToastUtil.StartToast(this, "请选择反馈类型");
                    return;
                }
                //通过验证
                mLoadingDialog.show();
                // Request fields in order: user id, a fixed client label, app version name, SDK
                // level as text, platform name, feedback type code and the trimmed text.
                FeedManager_submit.instance().execute_http_post(mHandler, new int[]{HANDLER_SUBMIT_FEED_OK, HANDLER_SUBMIT_FEED_ERR},
                        new String[]{UserBean.instance().getUUID(), "PrintBuyer", UpdateManager_new.getPackageVersionName(this), Build.VERSION.SDK_INT + "",
                                "android", type_code, desc});
                break;
            // Tapping the QR image and tapping the version label do the same thing: both open the
            // same address in the in-app web view.
            case R.id.down:
            case R.id.version:
                Intent toAgent = new Intent(FeedBackActivity.this, AgentWebViewActivity.class);
                toAgent.putExtra("url", "http://server.example:8672");
                startActivity(toAgent);
                break;
            case R.id.agreement:
                // The dialog's button listener only dismisses it.
                PrivacyUtils.showPrivacyDialog(FeedBackActivity.this, (dialog, which) -> dialog.dismiss());
                break;
        }
    }
    
    private void initTabLayout() {
        mViewpager = (ViewPager) this.findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) this.findViewById(R.id.tab_layout);
        // Final because the anonymous adapter below reads it.
        final List<View> mList = new ArrayList<>();
        mList.add(view1);
        mList.add(view2);
        mList.add(view3);
        mList.add(view4);
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }
            
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough to match a view to its page.
                return arg0 == arg1;
            }
            
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Adds the stored view rather than a new one; destroyItem removes it again, so a
                // page can be re-added later without already having a parent.
                container.addView(mList.get(position));
                return mList.get(position);
            }
            
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
            
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles must stay in the same order as mList: guessed questions, teaching videos,
                // feedback form, about.
                String[] stringArr = {"猜你想问", "视频教学", "意见反馈", "关于"};
                return stringArr[position];
            }
        });
        // Run after the adapter is set, so one tab is built per page from getPageTitle.
        mTabLayout.setupWithViewPager(mViewpager);
    }
    
    @Override
    public void myOnResume() {
        
    }
    
    @Override
    public void myOnDestroy() {
        
    }
}
