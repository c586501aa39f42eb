/*
 * Connects OriginActivity_photoInfo's fields to the views in its layout and forwards clicks on six
 * of them to onViewClicked. The constructor looks up each view by id, failing if a required one is
 * missing or of the wrong type, and stores it on the target. It wraps each click in a
 * DebouncingOnClickListener, which drops rapid repeat clicks. Each clickable view is also kept in
 * a field here so unbind can remove its listener. unbind then clears the target's fields and can
 * run only once.
 */
package com.tortalia.printseller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortalia.printseller.R;

public class OriginActivity_photoInfo_ViewBinding<T extends OriginActivity_photoInfo> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Clickable views are held here only so unbind can detach their listeners.
   */
  private View view2131297488;

  private View view2131297155;

  private View view2131297154;

  private View view2131297153;

  private View view2131297151;

  private View view2131297152;

  @UiThread
  public OriginActivity_photoInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title text has no click handler, so no reference to it is kept.
    target.tittleBarTvTittle = Utils.findRequiredViewAsType(source, R.id.tittle_bar_tv_tittle, "field 'tittleBarTvTittle'", TextView.class);
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tittle_bar_ib_back, "field 'tittleBarIbBack' and method 'onViewClicked'");
    target.tittleBarIbBack = Utils.castView(view, R.id.tittle_bar_ib_back, "field 'tittleBarIbBack'", ImageButton.class);
    view2131297488 = view;
    // The anonymous listener captures target, so every bound click reaches the same onViewClicked
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin_photo_ib_license, "field 'originPhotoIbLicense' and method 'onViewClicked'");
    target.originPhotoIbLicense = Utils.castView(view, R.id.origin_photo_ib_license, "field 'originPhotoIbLicense'", ImageButton.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin_photo_ib_goods, "field 'originPhotoIbGoods' and method 'onViewClicked'");
    target.originPhotoIbGoods = Utils.castView(view, R.id.origin_photo_ib_goods, "field 'originPhotoIbGoods'", ImageButton.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin_photo_ib_check, "field 'originPhotoIbCheck' and method 'onViewClicked'");
    target.originPhotoIbCheck = Utils.castView(view, R.id.origin_photo_ib_check, "field 'originPhotoIbCheck'", ImageButton.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin_photo_btn_front, "field 'originPhotoBtnFront' and method 'onViewClicked'");
    target.originPhotoBtnFront = Utils.castView(view, R.id.origin_photo_btn_front, "field 'originPhotoBtnFront'", Button.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin_photo_btn_submit, "field 'originPhotoBtnSubmit' and method 'onViewClicked'");
    target.originPhotoBtnSubmit = Utils.castView(view, R.id.origin_photo_btn_submit, "field 'originPhotoBtnSubmit'", Button.class);
    view2131297152 = view;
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
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tittleBarTvTittle = null;
    target.tittleBarIbBack = null;
    target.originPhotoIbLicense = null;
    target.originPhotoIbGoods = null;
    target.originPhotoIbCheck = null;
    target.originPhotoBtnFront = null;
    target.originPhotoBtnSubmit = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // captured reference.
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;

    this.target = null;
  }
}
