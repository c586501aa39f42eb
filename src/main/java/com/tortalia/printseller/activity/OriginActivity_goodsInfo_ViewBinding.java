/*
 * Connects the goods screen's layout to its fields. The constructor finds each required view in
 * the source view, checks its type and assigns it to the activity's package-private field. Six of
 * those views also get listeners that all call onViewClicked, and they are kept here so unbind can
 * detach them. unbind nulls every field it set and the stored target, after which a second call
 * throws.
 */
package com.tortalia.printseller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortalia.printseller.R;

public class OriginActivity_goodsInfo_ViewBinding<T extends OriginActivity_goodsInfo> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    protected T target;
    /**
     * These six references exist only so unbind can remove each clickable view's listener; the
     * five views without clicks are not stored.
     */
    private View goodNameView;
    private View shopCodeView;
    private View valuationView;
    private View addView;
    private View nextView;
    private View backView;

    @UiThread
    public OriginActivity_goodsInfo_ViewBinding(final T target, View source) {
        this.target = target;
        // Found as a plain View first because the same object is used three times: cast into the
        // field, stored for unbind and given a listener.
        View origin_goods_tv_good_name= Utils.findRequiredView(source,R.id.origin_goods_tv_good_name,"field 'mTvGoodName' and method 'onViewClicked'");
        target.mTvGoodName=Utils.castView(origin_goods_tv_good_name, R.id.origin_goods_tv_good_name ,"field 'mTvGoodName'", TextView.class);
        goodNameView=origin_goods_tv_good_name;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onViewClicked only once.
        origin_goods_tv_good_name.setOnClickListener(new DebouncingOnClickListener() {
                                                         @Override
                                                         public void doClick(View source) {
                                                             target.onViewClicked(source);
                                                         }
                                                     }   );

        View origin_goods_tv_shop_code= Utils.findRequiredView(source,R.id.origin_goods_tv_shop_code,"field 'mTvShopCode' and method 'onViewClicked'");
        target.mTvShopCode=Utils.castView(origin_goods_tv_shop_code, R.id.origin_goods_tv_shop_code ,"field 'mTvShopCode'", TextView.class);
        shopCodeView=origin_goods_tv_shop_code;
        origin_goods_tv_shop_code.setOnClickListener(new DebouncingOnClickListener() {
                                                         @Override
                                                         public void doClick(View source) {
                                                             target.onViewClicked(source);
                                                         }
                                                     }   );

        View origin_goods_tv_valuation= Utils.findRequiredView(source,R.id.origin_goods_tv_valuation,"field 'mTvValuation' and method 'onViewClicked'");
        target.mTvValuation=Utils.castView(origin_goods_tv_valuation, R.id.origin_goods_tv_valuation ,"field 'mTvValuation'", TextView.class);
        valuationView=origin_goods_tv_valuation;
        origin_goods_tv_valuation.setOnClickListener(new DebouncingOnClickListener() {
                                                         @Override
                                                         public void doClick(View source) {
                                                             target.onViewClicked(source);
                                                         }
                                                     }   );

        // These views take no clicks, so one call does both the lookup and the type check.
        target.mTvGoodCount=Utils.findRequiredViewAsType(source, R.id.origin_goods_tv_good_count ,"field 'mTvGoodCount'", TextView.class);
        target.mTvGoodPrice=Utils.findRequiredViewAsType(source, R.id.origin_goods_tv_good_price ,"field 'mTvGoodPrice'", EditText.class);
        target.mLvGoods=Utils.findRequiredViewAsType(source, R.id.origin_goods_lv ,"field 'mLvGoods'", ListView.class);
        View origin_goods_btn_add= Utils.findRequiredView(source,R.id.origin_goods_btn_add,"field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd=Utils.castView(origin_goods_btn_add, R.id.origin_goods_btn_add ,"field 'mBtnAdd'", Button.class);
        addView=origin_goods_btn_add;
        origin_goods_btn_add.setOnClickListener(new DebouncingOnClickListener() {
                                                    @Override
                                                    public void doClick(View source) {
                                                        target.onViewClicked(source);
                                                    }
                                                }   );

        View origin_goods_btn_next= Utils.findRequiredView(source,R.id.origin_goods_btn_next,"field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext=Utils.castView(origin_goods_btn_next, R.id.origin_goods_btn_next ,"field 'mBtnNext'", Button.class);
        nextView=origin_goods_btn_next;
        origin_goods_btn_next.setOnClickListener(new DebouncingOnClickListener() {
                                                     @Override
                                                     public void doClick(View source) {
                                                         target.onViewClicked(source);
                                                     }
                                                 }   );

        // Because the title back button is bound here, the back key's performClick on mIb_back
        // reaches onViewClicked through this listener.
        View tittle_bar_ib_back= Utils.findRequiredView(source,R.id.tittle_bar_ib_back,"field 'mIb_back' and method 'onViewClicked'");
        target.mIb_back=Utils.castView(tittle_bar_ib_back, R.id.tittle_bar_ib_back ,"field 'mIb_back'", ImageButton.class);
        backView=tittle_bar_ib_back;
        tittle_bar_ib_back.setOnClickListener(new DebouncingOnClickListener() {
                                                  @Override
                                                  public void doClick(View source) {
                                                      target.onViewClicked(source);
                                                  }
                                              }   );

        target.mTv_tittle=Utils.findRequiredViewAsType(source, R.id.tittle_bar_tv_tittle ,"field 'mTv_tittle'", TextView.class);
        target.mTvDesc=Utils.findRequiredViewAsType(source, R.id.origin_goods_tv_desc ,"field 'mTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target=this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls the same eleven fields the constructor set, so the activity no longer holds its
        // views.
        target.mTvGoodName=null;
        target.mTvShopCode=null;
        target.mTvValuation=null;
        target.mTvGoodCount=null;
        target.mTvGoodPrice=null;
        target.mLvGoods=null;
        target.mBtnAdd=null;
        target.mBtnNext=null;
        target.mIb_back=null;
        target.mTv_tittle=null;
        target.mTvDesc=null;
        // Each listener is removed through its stored view before that reference is nulled; the
        // reverse order would throw.
        goodNameView.setOnClickListener((null));
        goodNameView=null;
        shopCodeView.setOnClickListener((null));
        shopCodeView=null;
        valuationView.setOnClickListener((null));
        valuationView=null;
        addView.setOnClickListener((null));
        addView=null;
        nextView.setOnClickListener((null));
        nextView=null;
        backView.setOnClickListener((null));
        backView=null;
        // Cleared last, so the guard at the top catches any later call.
        this.target=null;
    }
}
