/*
 * Second purchase step. It searches the products of the supplier chosen on
 * NewSuYanActivity_GYSList, lets the user pick one and enter a spec and quantity, and appends each
 * entry to the list held by the shared NewSuYuanBean_sub, shown in lv_add. Product queries go
 * through NewSuYuanManager_productList with the user's UUID, the stored supplier ID and the
 * trimmed search text, and replies come back through mHandler. Long-pressing an added row opens
 * TipDialog with HANDLER_DEL_ONE_PRODUCT and the row position, and the handler then removes that
 * index. Next opens NewSuYanActivity_other only when at least one entry has been added.
 */
package com.tortalia.printseller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.NewSuYuanAdapter_productAddList;
import com.tortalia.printseller.adapter.NewSuYuanAdapter_productList;
import com.tortalia.printseller.bean.NewSuYuanBean_prodcutList;
import com.tortalia.printseller.bean.NewSuYuanBean_sub;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.NewSuYuanManager_productList;
import com.tortalia.printseller.dialog.TipDialog;
import com.tortalia.printseller.utils.ToastUtil;

public class NewSuYanActivity_JinHuo extends BaseActivity{

    ImageButton mIb_back;
    TextView mTv_tittle;
    TextView mTv_tittle_right;
    NewSuYuanAdapter_productList mNewSuYuanAdapter_productList;
    NewSuYuanAdapter_productAddList mNewSuYuanAdapter_productAddList;
    EditText et_in,et_guige,et_count;
    ListView lv_pro,lv_add;
    TextView tv_name,tv_jijia,tv_count;
    /**
     * The IDs of the last picked product, set by the product row click and copied into each added
     * entry. They are not reset after an add, but the empty-name check forces a new pick.
     */
    private String curr_pro_id = "";
    private String curr_pro_jijia_id = "";

    private final int HANDLER_QUERY_PRODUCT_OK=1;
    private final int HANDLER_QUERY_PRODUCT_ERR=-1;
    /**
     * TipDialog is handed this code, so the handler receives it, with msg.obj expected to hold the
     * row position as an Integer.
     */
    private final int HANDLER_DEL_ONE_PRODUCT=2;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what){
            case HANDLER_QUERY_PRODUCT_OK:
                lv_pro.setVisibility(View.VISIBLE);
                mNewSuYuanAdapter_productList.refreshView();
                setListViewHeightBasedOnChildren(lv_pro);
                ToastUtil.StartToast(NewSuYanActivity_JinHuo.this,"查询成功");
                break;

            case HANDLER_QUERY_PRODUCT_ERR:
                lv_pro.setVisibility(View.GONE);
                ToastUtil.StartToast(NewSuYanActivity_JinHuo.this,msg.obj.toString());
                break;

            case HANDLER_DEL_ONE_PRODUCT:
                // Unboxing to int makes this List.remove(int index) rather than remove(Object).
                // For example, obj 2 removes the third entry, not an element equal to 2.
                NewSuYuanBean_sub.instance().getList().remove(((Integer)msg.obj).intValue());
                ToastUtil.StartToast(NewSuYanActivity_JinHuo.this,"已删除");
                // lv_add reads the same shared list, so a refresh is enough to drop the removed
                // row.
                mNewSuYuanAdapter_productAddList.refreshView();
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_new_sy_jinhuo);
    }

    @Override
    public void myInitView() {
        mIb_back=(ImageButton)findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle=(TextView)findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("进货信息");
        mIb_back.setOnClickListener(this);
        mTv_tittle_right=(TextView)findViewById(R.id.tittle_bar_tv_right_text);
        mTv_tittle_right.setText("添加产品");
        mTv_tittle_right.setOnClickListener(this);
        mTv_tittle_right.setVisibility(View.GONE);
        et_in=(EditText)findViewById(R.id.act_new_sy_product_et_in);
        et_guige=(EditText)findViewById(R.id.act_new_sy_product_et_guige);
        et_count=(EditText)findViewById(R.id.act_new_sy_product_et_count);
        lv_pro=(ListView)findViewById(R.id.act_new_sy_product_lv_pro);
        lv_add=(ListView)findViewById(R.id.act_new_sy_product_lv_add);
        tv_name=(TextView)findViewById(R.id.act_new_sy_product_tv_name);
        tv_jijia=(TextView)findViewById(R.id.act_new_sy_product_tv_jijia);
        tv_count=(TextView)findViewById(R.id.act_new_sy_product_tv_count);
        findViewById(R.id.act_new_sy_product_btn_front).setOnClickListener(this);
        findViewById(R.id.act_new_sy_product_btn_next).setOnClickListener(this);
        findViewById(R.id.act_new_sy_product_btn_search).setOnClickListener(this);
        findViewById(R.id.act_new_sy_product_btn_add).setOnClickListener(this);

    }

    @Override
    public void myInitData() {
        mNewSuYuanAdapter_productList=new NewSuYuanAdapter_productList(this);
        mNewSuYuanAdapter_productAddList = new NewSuYuanAdapter_productAddList(this);
        lv_add.setAdapter(mNewSuYuanAdapter_productAddList);
        // Entries already in NewSuYuanBean_sub's list appear at once, before any product query
        // returns.
        mNewSuYuanAdapter_productAddList.refreshView();
        lv_pro.setAdapter(mNewSuYuanAdapter_productList);
        lv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes the shared product list directly. Any exception skips the
                    // remaining steps and is only printed.
                    NewSuYuanBean_prodcutList.ListBean  mListBean= NewSuYuanBean_prodcutList.instance().getList().get(position);
                    // The unit ID is kept aside because only its display text goes into tv_jijia.
                    curr_pro_jijia_id = mListBean.getUnitsID();
                    tv_name.setText(mListBean.getName());
                    tv_jijia.setText(mListBean.getSales_unit());
                    curr_pro_id = mListBean.getProductID();
                    hideSoftKeyboard(NewSuYanActivity_JinHuo.this);
                    // Hiding the results reveals the selected name. The next successful query
                    // shows them again.
                    lv_pro.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        et_in.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-queries, including an empty search string.
                getProductList();
            }
        });

        lv_add.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain tap only tells the user that deleting needs a long press.
                ToastUtil.StartToast(NewSuYanActivity_JinHuo.this,"长按删除");
            }
        });

        lv_add.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the submission list, which lv_add's adapter displays.
                NewSuYuanBean_sub.ListBean  temp_item =  NewSuYuanBean_sub.instance().getList().get(position);
                ToastUtil.StartToast(NewSuYanActivity_JinHuo.this,"即将删除："+temp_item.getProduct_name());
                TipDialog.instance().showLogOutDialog(mHandler,NewSuYanActivity_JinHuo.this,"即将删除：\n\n     "+temp_item.getProduct_name(),HANDLER_DEL_ONE_PRODUCT,position);
                // Returning true consumes the long press, so the plain-click hint does not also
                // fire.
                return true;
            }
        });

        // The first query runs with the supplier ID stored by the previous screen and the initial
        // search text.
        getProductList();
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:
                finish();
                break;

            case R.id.tittle_bar_tv_right_text:
                startActivity(new Intent().setClass(this,NewSuYanActivity_addProduct.class));
                break;

            case R.id.act_new_sy_product_btn_front:
                // The front button leaves the same way as back, and entries already added remain
                // in the shared list.
                finish();
                break;

            case R.id.act_new_sy_product_btn_next:
                // An empty submission list blocks the move to the next step.
                if(NewSuYuanBean_sub.instance().getList().size()==0){
                    ToastUtil.StartToast(NewSuYanActivity_JinHuo.this,"请先添加进货产品信息");
                    return;
                }

                startActivity(new Intent().setClass(this,NewSuYanActivity_other.class));
                break;
            case R.id.act_new_sy_product_btn_search:
                getProductList();
                break;

            case R.id.act_new_sy_product_btn_add:
                // A product is chosen only when its name is shown. The name is cleared after each
                // add, so each entry needs a new pick.
                if("".equals(tv_name.getText().toString())){
                    ToastUtil.StartToast(NewSuYanActivity_JinHuo.this,"请先选择产品");
                    return;
                }
                if("".equals(et_count.getText().toString())){
                    ToastUtil.StartToast(NewSuYanActivity_JinHuo.this,"请输入进货数量");
                    return;
                }

                // Count and spec are stored as the raw text entered. The unit is stored both as
                // its display text and as its ID.
                NewSuYuanBean_sub.ListBean temp_add = new NewSuYuanBean_sub.ListBean();
                temp_add.setProduct_id(curr_pro_id);
                temp_add.setProduct_name(tv_name.getText().toString());
                temp_add.setProduct_jijia(tv_jijia.getText().toString());
                temp_add.setProduct_jijia_id(curr_pro_jijia_id);
                temp_add.setProduct_count(et_count.getText().toString());
                temp_add.setProduct_guige(et_guige.getText().toString());

                NewSuYuanBean_sub.instance().getList().add(temp_add);
                mNewSuYuanAdapter_productAddList.refreshView();
                hideSoftKeyboard(NewSuYanActivity_JinHuo.this);
                // Clearing the inputs resets the form for the next entry, while the two ID fields
                // keep their old values.
                et_count.setText("");
                et_guige.setText("");
                tv_name.setText("");
                tv_jijia.setText("");
                break;

        }
    }

    private void getProductList(){
        // Arguments go in this order: UUID, supplier ID from the shared bean, then the trimmed
        // search text.
        NewSuYuanManager_productList.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_PRODUCT_OK,HANDLER_QUERY_PRODUCT_ERR},
                new String[]{UserBean.instance().getUUID(), NewSuYuanBean_sub.instance().getGys_id(),et_in.getText().toString().trim()});

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myOnResume() {

    }

    /**
     * Hides the keyboard only when a view has focus, using that view's window token.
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
     * Row heights are summed from freshly built, unspecified-size measurements, and one divider
     * height is added between each pair of rows. For example, 2 rows of 80px with a 1px divider
     * give 161px.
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

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
