/*
 * Wires an OriginActivity_originInfo instance to its layout. The constructor looks up ten views by
 * id into the target's fields, and five of them also get click listeners that forward to
 * target.onViewClicked. Those five views are kept in the numbered fields so that unbind can detach
 * the listeners later. unbind clears every target field, listener and finally the target itself,
 * so a second call throws. The source passed to the constructor must already contain every listed
 * id.
 */
package com.tortalia.printseller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortalia.printseller.R;

public class OriginActivity_originInfo_ViewBinding<T extends OriginActivity_originInfo> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value here is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the back-button view so unbind can remove its listener. Each of the next four fields
   * does the same, in order, for the address view, time view, front button and next button.
   */
  private View view2131297488;

  private View view2131297149;

  private View view2131297150;

  private View view2131297143;

  private View view2131297144;

  @UiThread
  public OriginActivity_originInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tittleBarTvTittle = Utils.findRequiredViewAsType(source, R.id.tittle_bar_tv_tittle, "field 'tittleBarTvTittle'", TextView.class);
    // Looked up untyped first and then cast, because the plain View is also kept for listener
    // removal; a missing id throws with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.tittle_bar_ib_back, "field 'tittleBarIbBack' and method 'onViewClicked'");
    target.tittleBarIbBack = Utils.castView(view, R.id.tittle_bar_ib_back, "field 'tittleBarIbBack'", ImageButton.class);
    view2131297488 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is released on
    // a later main-thread pass, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.originOriginEtCompany = Utils.findRequiredViewAsType(source, R.id.origin_origin_et_company, "field 'originOriginEtCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.origin_origin_tv_addr, "field 'originOriginTvAddr' and method 'onViewClicked'");
    target.originOriginTvAddr = Utils.castView(view, R.id.origin_origin_tv_addr, "field 'originOriginTvAddr'", TextView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.originOriginEtContact = Utils.findRequiredViewAsType(source, R.id.origin_origin_et_contact, "field 'originOriginEtContact'", EditText.class);
    target.originOriginEtTangkou = Utils.findRequiredViewAsType(source, R.id.origin_origin_et_tangkou, "field 'originOriginEtTangkou'", EditText.class);
    target.originOriginEtOrigin = Utils.findRequiredViewAsType(source, R.id.origin_origin_et_origin, "field 'originOriginEtOrigin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.origin_origin_tv_time, "field 'originOriginTvTime' and method 'onViewClicked'");
    target.originOriginTvTime = Utils.castView(view, R.id.origin_origin_tv_time, "field 'originOriginTvTime'", TextView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin_origin_btn_front, "field 'originOriginBtnFront' and method 'onViewClicked'");
    target.originOriginBtnFront = Utils.castView(view, R.id.origin_origin_btn_front, "field 'originOriginBtnFront'", Button.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin_origin_btn_next, "field 'originOriginBtnNext' and method 'onViewClicked'");
    target.originOriginBtnNext = Utils.castView(view, R.id.origin_origin_btn_next, "field 'originOriginBtnNext'", Button.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tittleBarTvTittle = null;
    target.tittleBarIbBack = null;
    target.originOriginEtCompany = null;
    target.originOriginTvAddr = null;
    target.originOriginEtContact = null;
    target.originOriginEtTangkou = null;
    target.originOriginEtOrigin = null;
    target.originOriginTvTime = null;
    target.originOriginBtnFront = null;
    target.originOriginBtnNext = null;

    // Listeners are removed from the kept views before those references are dropped, so the views
    // no longer call back into the activity after unbind.
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;

    this.target = null;
  }
}
