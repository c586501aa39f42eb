/*
 * Lets the user search suppliers by name, pick one from a result list, see its details and licence
 * image, and go on to the purchase screen. Typing in et_gys or pressing search sends a post
 * through NewSuYuanManager_GYSList, and the reply returns through mHandler as one of the two codes
 * below. Rows show the shared NewSuYuanBean_GYSList list. Picking a row stores its supplier ID in
 * the shared NewSuYuanBean_sub, which NewSuYanActivity_JinHuo reads as the filter for its product
 * query. Next only proceeds once a supplier name is shown.
 */
package com.tortalia.printseller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.NewSuYuanAdapter_GYSList;
import com.tortalia.printseller.bean.NewSuYuanBean_GYSList;
import com.tortalia.printseller.bean.NewSuYuanBean_sub;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.NewSuYuanManager_GYSList;
import com.tortalia.printseller.utils.ToastUtil;

public class NewSuYanActivity_GYSList extends BaseActivity{

    ImageButton mIb_back;
    TextView mTv_tittle;
    TextView mTv_tittle_right;
    NewSuYuanAdapter_GYSList mNewSuYuanAdapter_GYSList;
    EditText et_gys;
    ListView lv_v;

    TextView tv_gysname;
    TextView tv_zy;
    TextView tv_zrr;
    TextView tv_phone;
    TextView tv_addr;
    TextView tv_auth;
    ImageView iv_yyzz;


    /**
     * These codes are handed to the manager in getGYSList, and myHandler switches on them, so the
     * two places must keep the same values.
     */
    private final int HANDLER_QUERY_GYS_OK=1;
    private final int HANDLER_QUERY_GYS_ERR=-1;


    @Override
    public void myHandler(Message msg) {
        switch (msg.what){
            case HANDLER_QUERY_GYS_OK:
                // The list is shown again because picking a row hides it. After the refresh it is
                // resized to its full content height.
                lv_v.setVisibility(View.VISIBLE);
                mNewSuYuanAdapter_GYSList.refreshView();
                setListViewHeightBasedOnChildren(lv_v);
                ToastUtil.StartToast(NewSuYanActivity_GYSList.this,"查询成功");
                break;

            case HANDLER_QUERY_GYS_ERR:
                lv_v.setVisibility(View.GONE);
                // On error msg.obj holds the text to show, and it must not be null here, since
                // toString is called on it.
                ToastUtil.StartToast(NewSuYanActivity_GYSList.this,msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_new_sy_gys_list);
    }

    @Override
    public void myInitView() {
        mIb_back=(ImageButton)findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle=(TextView)findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("供应商列表");
        mIb_back.setOnClickListener(this);
        mTv_tittle_right=(TextView)findViewById(R.id.tittle_bar_tv_right_text);
        mTv_tittle_right.setText("添加");
        mTv_tittle_right.setOnClickListener(this);
        et_gys=(EditText)findViewById(R.id.act_new_sy_gys_et_in);
        lv_v=(ListView)findViewById(R.id.act_new_sy_gys_lv_v);
        tv_gysname=(TextView)findViewById(R.id.act_new_sy_gys_tv_gysname);
        tv_zy=(TextView)findViewById(R.id.act_new_sy_gys_tv_zy);
        tv_zrr=(TextView)findViewById(R.id.act_new_sy_gys_tv_zrr);
        tv_phone=(TextView)findViewById(R.id.act_new_sy_gys_tv_phone);
        tv_addr=(TextView)findViewById(R.id.act_new_sy_gys_tv_addr);
        tv_auth=(TextView)findViewById(R.id.act_new_sy_gys_tv_auth);
        iv_yyzz=(ImageView)findViewById(R.id.act_new_sy_gys_iv_yyzz);
        findViewById(R.id.act_new_sy_gys_btn_next).setOnClickListener(this);
        findViewById(R.id.act_new_sy_gys_btn_search).setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        mNewSuYuanAdapter_GYSList=new NewSuYuanAdapter_GYSList(this);
        lv_v.setAdapter(mNewSuYuanAdapter_GYSList);

        lv_v.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes the shared list directly, so the adapter must show that
                    // same list in the same order. Any exception, such as an index out of range,
                    // stops the remaining steps and is only printed.
                    NewSuYuanBean_GYSList.ListBean  mListBean= NewSuYuanBean_GYSList.instance().getList().get(position);
                    tv_gysname.setText(mListBean.getName());
                    tv_zy.setText(mListBean.getMain_product());
                    tv_zrr.setText(mListBean.getPrincipal());
                    tv_phone.setText(mListBean.getPhone());
                    tv_addr.setText(mListBean.getLocal());
                    // Only the string "1" counts as verified. Any other value, null included,
                    // shows the unverified label, because equals is called on the literal.
                    tv_auth.setText("1".equals(mListBean.getAuth())?"已认证":"未认证");
                    // The chosen supplier ID goes into the shared submission bean, which is where
                    // the product query on the next screen takes its supplier filter from.
                    NewSuYuanBean_sub.instance().setGys_id(mListBean.getSupplierID());
                    // The URL is PHOTO_UPLOAD_PATH, then "/", then the licence file name. The
                    // image loads asynchronously, and the ImageView changes only in
                    // onLoadingComplete, so a failed load leaves the previous supplier's image in
                    // place.
                    ImageLoader.getInstance().loadImage(Constant.PHOTO_UPLOAD_PATH+"/"+mListBean.getLicense_png(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ToastUtil.StartToast(NewSuYanActivity_GYSList.this,"营业执照加载失败");
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            iv_yyzz.setImageBitmap(loadedImage);
                            ToastUtil.StartToast(NewSuYanActivity_GYSList.this,"营业执照加载成功");
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    // The result list is hidden so the detail fields show. The next successful
                    // query makes it visible again.
                    lv_v.setVisibility(View.GONE);
                    hideSoftKeyboard(NewSuYanActivity_GYSList.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        et_gys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request, including deleting all the text, which sends an
                // empty search string.
                getGYSList();
            }
        });
        // The first query runs with whatever et_gys holds at start, normally empty.
        getGYSList();
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:
                finish();
                break;

            case R.id.tittle_bar_tv_right_text:
                // Adding a supplier happens on a separate screen.
                startActivity(new Intent().setClass(NewSuYanActivity_GYSList.this,NewSuYanActivity_addGYS.class));
                break;

            case R.id.act_new_sy_gys_btn_next:
                // A supplier counts as chosen only when the name field is non-empty, and only the
                // row click fills that field.
                if("".equals(tv_gysname.getText().toString())){
                    ToastUtil.StartToast(NewSuYanActivity_GYSList.this,"请先选择供应商");
                    return;
                }
                startActivity(new Intent().setClass(NewSuYanActivity_GYSList.this,NewSuYanActivity_JinHuo.class));
                break;
            case R.id.act_new_sy_gys_btn_search:
                getGYSList();
                break;

        }
    }

    private void getGYSList(){
        // Arguments go in this order: the user's UUID, then the trimmed search text.
        NewSuYuanManager_GYSList.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_GYS_OK,HANDLER_QUERY_GYS_ERR},new String[]{UserBean.instance().getUUID(),et_gys.getText().toString().trim()});

    }

    /**
     * The keyboard is hidden only when some view has focus, since that view's window token is
     * needed for the call.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Each row is built with a fresh view, measured with unspecified size (measure(0, 0)) and
     * added up. For example, 3 rows of 100px with a 2px divider give 300 + 2 × 2 = 304px. With 0
     * rows, Math.max keeps the divider term at 0, so the height becomes 0.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // getLayoutParams is non-null only once the ListView sits in a layout, which holds here
        // because it comes from the inflated content view.
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myOnResume() {

    }
}
