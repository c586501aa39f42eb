/*
 * Builds a list of goods entries before moving on to the origin details screen. ButterKnife binds
 * the views in myOnCreate, myInitData starts a product request and attaches the entry adapter, and
 * tapping the name or code field opens a picker dialog that returns the chosen index to myHandler.
 * The add button checks the form, appends an entry to the shared OriginBean_originList and clears
 * the form; the next button needs at least one entry. Leaving by the title back button or the back
 * key clears that shared list.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.OriginAdapter_originList;
import com.tortalia.printseller.bean.OriginBean_originList;
import com.tortalia.printseller.bean.OriginBean_productList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.OriginManager_projectList;
import com.tortalia.printseller.dialog.OriginDialog_goodList;
import com.tortalia.printseller.utils.ToastUtil;

public class OriginActivity_goodsInfo extends BaseActivity {
    @BindView(R.id.tittle_bar_ib_back)
    ImageButton             mIb_back;
    @BindView(R.id.tittle_bar_tv_tittle)
    TextView                mTv_tittle;
    @BindView(R.id.origin_goods_tv_good_name)
    TextView                mTvGoodName;
    @BindView(R.id.origin_goods_tv_shop_code)
    TextView                mTvShopCode;
    @BindView(R.id.origin_goods_tv_valuation)
    TextView                mTvValuation;
    @BindView(R.id.origin_goods_tv_good_count)
    TextView                mTvGoodCount;
    /**
     * Declared as an EditText, unlike the other form fields, and the binding looks it up with that
     * type too.
     */
    @BindView(R.id.origin_goods_tv_good_price)
    EditText                mTvGoodPrice;
    @BindView(R.id.origin_goods_lv)
    ListView                mLvGoods;
    @BindView(R.id.origin_goods_btn_add)
    Button                  mBtnAdd;
    @BindView(R.id.origin_goods_btn_next)
    Button                  mBtnNext;
    @BindView(R.id.origin_goods_tv_desc)
    TextView                mTvDesc;
    private final String    TAG = getClass().getSimpleName();
    private OriginDialog_goodList mOriginDialog_goodList;
    /**
     * Taken from a singleton instance, so entries added here are still present when
     * OriginActivity_originInfo opens; only the back path clears them.
     */
    private OriginBean_originList mOriginBean_originList;
    private OriginAdapter_originList mOriginAdapter_originList;

    /*
    *  0       true      计量
    *  1       false     计件
    * */
    private boolean         mCurrentSelectCount             = false;
    private final int HANDLER_GET_PRODUCT_OK  = 1;
    private final int HANDLER_GET_PRODUCT_ERR = -1;
    /**
     * Code passed to the picker dialog; it must differ from the two request codes, because
     * myHandler tells them apart only by msg.what.
     */
    private final int HANDLER_ON_SELECT_GOOD  = 0;              //商品选择

    @Override
    public void myHandler(Message msg) {
        // Dismisses the loading dialog for every message, including a product pick, so the two
        // request codes need no case body of their own.
        mLoadingDialog.dismiss();
        switch( msg.what ){
            case HANDLER_ON_SELECT_GOOD:
                // The dialog's row index arrives in msg.obj as an Integer and indexes
                // OriginBean_productList's pdlists, so that row must still exist; a null obj would
                // throw on unboxing.
                int position = (int) msg.obj;
                OriginBean_productList.PdlistsBean selectBean = OriginBean_productList.instance().getPdlists().get(position);
                mTvShopCode.setText(selectBean.getPsn());
                mTvGoodName.setText(selectBean.getPname());
                break;
            case HANDLER_GET_PRODUCT_ERR:
                break;
            case HANDLER_GET_PRODUCT_OK:
                break;
            default:
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_origin_goods_info);
        // Binding must follow setContentView, since it looks up each view in the inflated layout,
        // and must precede myInitView's use of mIb_back and mTv_tittle.
        ButterKnife.bind( this );
    }

    @Override
    public void myInitView() {
        mIb_back.setVisibility( View.VISIBLE );
        mTv_tittle.setVisibility( View.VISIBLE );
        mTv_tittle.setText( "比尔可视化水产溯源" );
    }

    @Override
    public void myInitData() {
        mLoadingDialog.show();
        // Sends only the user UUID; both result codes just close the loading dialog in myHandler.
        OriginManager_projectList.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_PRODUCT_OK, HANDLER_GET_PRODUCT_ERR}, new String[]{UserBean.instance().getUUID()});
        mOriginAdapter_originList = new OriginAdapter_originList(this);
        mOriginDialog_goodList = OriginDialog_goodList.instance();
        mOriginBean_originList = OriginBean_originList.instance();
        mLvGoods.setAdapter( mOriginAdapter_originList );
        // Redraws at once, so entries already in the shared list show when this screen opens.
        mOriginAdapter_originList.refreshView();
    }


    @OnClick({R.id.tittle_bar_ib_back, R.id.origin_goods_tv_good_name, R.id.origin_goods_tv_shop_code, R.id.origin_goods_tv_valuation,
            R.id.origin_goods_btn_add, R.id.origin_goods_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tittle_bar_ib_back:
                mOriginBean_originList.clear();
                finish();
                break;
            case R.id.origin_goods_tv_good_name:
                // The name and code fields open the same picker, and one choice fills both.
                mOriginDialog_goodList.showDialog(mHandler,this,HANDLER_ON_SELECT_GOOD);
                break;
            case R.id.origin_goods_tv_shop_code:
                mOriginDialog_goodList.showDialog(mHandler,this,HANDLER_ON_SELECT_GOOD);
                break;
            case R.id.origin_goods_tv_valuation:
                // The flag starts false, so the first tap switches to 计量. Each later tap flips the
                // label, description and count hint between the two modes. The flag is not reset
                // after an add, so after adding a 计量 entry the next tap shows 计件.
                mCurrentSelectCount = !mCurrentSelectCount;
                if( mCurrentSelectCount ){  //true -> 计量
                    mTvDesc.setText( "进货数量 :" );
                    mTvGoodCount.setHint( "输入进货数量" );
                    mTvValuation.setText( "计量" );
                }else{
                    mTvValuation.setText( "计件" );
                    mTvDesc.setText( "进货件数 :" );
                    mTvGoodCount.setHint( "输入进货件数" );
                }
                break;
            case R.id.origin_goods_btn_add:
                String goodName = mTvGoodName.getText().toString();
                // Checks run in the order name, code, unit, count and stop with a toast at the
                // first empty one. The price is not checked, so an entry may carry an empty price.
                if( "".equals(goodName) ){
                    ToastUtil.StartToast(this,"请选择商品名称");
                    return;
                }
                String shopCode = mTvShopCode.getText().toString();
                if( "".equals(shopCode) ){
                    ToastUtil.StartToast(this,"请选择商品编码");
                    return;
                }
                String valuation = mTvValuation.getText().toString();
                // An add clears the unit text, so the unit must be tapped again before the next
                // add passes this check.
                if( "".equals(valuation) ){
                    ToastUtil.StartToast(this,"请选择计价单位");
                    return;
                }
                String goodCount = mTvGoodCount.getText().toString();
                if( "".equals(goodCount) ){
                    // The prompt follows the current mode, matching the hint the valuation toggle
                    // set.
                    if( mCurrentSelectCount )
                        ToastUtil.StartToast(this,"请输入进货数量");
                    else
                        ToastUtil.StartToast(this,"请输入进货件数");
                    return;
                }
                String goodPrice = mTvGoodPrice.getText().toString();
                OriginBean_originList.ListBean listBean = new OriginBean_originList.ListBean();
                listBean.setCount( goodCount );
                listBean.setName( goodName );
                listBean.setPrice( goodPrice );
                listBean.setSn( shopCode );
                // Stores the unit as a code taken from the label: 计件 gives "1", and any other
                // text, here 计量, gives "0".
                listBean.setValaution("计件".equals(valuation) ? "1" : "0" );
                mOriginBean_originList.getPdlists().add(listBean);
                mOriginAdapter_originList.refreshView();

                // Empties all five fields for the next entry; the mode flag keeps its value.
                mTvGoodName.setText( "" );
                mTvShopCode.setText( "" );
                mTvValuation.setText( "" );
                mTvGoodCount.setText( "" );
                mTvGoodPrice.setText( "" );
                // Shows and then hides the soft keyboard for the clicked button's window, so it
                // ends hidden after an add.
                InputMethodManager methodManager = ( InputMethodManager )getSystemService(INPUT_METHOD_SERVICE);
                methodManager.showSoftInput( view, InputMethodManager.SHOW_FORCED );
                methodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.origin_goods_btn_next:
                 // The list is not cleared here, so it is still filled when the next screen opens
                 // and when the user comes back.
                 if( mOriginBean_originList.getPdlists().size() == 0 ){
                     ToastUtil.StartToast(this,"至少添加一条!");
                     return;
                 }
                 startActivity( new Intent().setClass(this,OriginActivity_originInfo.class) );
                break;
        }
    }

     @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Routes the back key through the title button, so it takes the same path: the shared
            // list is cleared and the activity finishes.
            mIb_back.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void onClick(View view) {

    }
}
