/*
 * Connects FingerprintActivity's view fields to its layout and routes clicks on the return arrow
 * and the forget-password link to onViewClicked. The constructor looks up each required view in
 * the source view and keeps the two clickable ones, so unbind can remove their listeners. unbind
 * nulls every field and works once; a second call throws.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  private View viewReturn;

  private View viewForget;

  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FingerprintActivity_ViewBinding(final FingerprintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing
    // from the layout; the view found is cast for the field and kept in viewReturn.
    view = Utils.findRequiredView(source, R.id.fingerprint_iv_return, "field 'fingerprintIvReturn' and method 'onViewClicked'");
    target.fingerprintIvReturn = Utils.castView(view, R.id.fingerprint_iv_return, "field 'fingerprintIvReturn'", ImageView.class);
    viewReturn = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before handing the view to
    // onViewClicked, which then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fingerprintSelectedDate = Utils.findRequiredViewAsType(source, R.id.fingerprint_selected_date, "field 'fingerprintSelectedDate'", TextView.class);
    target.fingerprintTitle = Utils.findRequiredViewAsType(source, R.id.fingerprint_title, "field 'fingerprintTitle'", RelativeLayout.class);
    target.fingerprintTv = Utils.findRequiredViewAsType(source, R.id.fingerprint_tv, "field 'fingerprintTv'", TextView.class);
    target.fingerprintIv = Utils.findRequiredViewAsType(source, R.id.fingerprint_iv, "field 'fingerprintIv'", ImageView.class);
    target.fHeadPortrait = Utils.findRequiredViewAsType(source, R.id.f_head_portrait, "field 'fHeadPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.f_forget_password, "field 'fForgetPassword' and method 'onViewClicked'");
    target.fForgetPassword = Utils.castView(view, R.id.f_forget_password, "field 'fForgetPassword'", TextView.class);
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintActivity target = this.target;
    // target is cleared on the first call, so this check makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerprintIvReturn = null;
    target.fingerprintSelectedDate = null;
    target.fingerprintTitle = null;
    target.fingerprintTv = null;
    target.fingerprintIv = null;
    target.fHeadPortrait = null;
    target.fForgetPassword = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
