/*
 * Connects the views of ChangePasswordActivity to its annotated fields and routes clicks on the
 * back arrow and the submit button to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the search root. The two-argument constructor looks up each id
 * in turn and fails with the given description if a required view is missing or has the wrong
 * type. unbind reverses this: it clears every bound field and detaches the two click listeners,
 * and it may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View ivReturnView;
  private View butView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cp_iv_return, "field 'cpIvReturn' and method 'onViewClicked'");
    target.cpIvReturn = Utils.castView(view, R.id.cp_iv_return, "field 'cpIvReturn'", ImageView.class);
    // The clickable views are kept in their own fields so unbind can still remove their listeners
    // after the target's fields are nulled.
    ivReturnView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled. It then passes on the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cpTitle = Utils.findRequiredViewAsType(source, R.id.cp_title, "field 'cpTitle'", RelativeLayout.class);
    target.cpEtPhone = Utils.findRequiredViewAsType(source, R.id.cp_et_phone, "field 'cpEtPhone'", EditText.class);
    target.cpEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_phone, "field 'cpEtDeletePhone'", ImageView.class);
    target.cpPwd = Utils.findRequiredViewAsType(source, R.id.cp_pwd, "field 'cpPwd'", EditText.class);
    target.cpEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_pwd, "field 'cpEtDeletePwd'", ImageView.class);
    target.cpConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cp_confirm_pwd, "field 'cpConfirmPwd'", EditText.class);
    target.cpEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_confirm_pwd, "field 'cpEtDeleteConfirmPwd'", ImageView.class);
    target.cpRegistered = Utils.findRequiredViewAsType(source, R.id.cp_registered, "field 'cpRegistered'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cp_but, "field 'cpBut' and method 'onViewClicked'");
    target.cpBut = Utils.castView(view, R.id.cp_but, "field 'cpBut'", Button.class);
    butView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cpTvName = Utils.findRequiredViewAsType(source, R.id.cp_tv_name, "field 'cpTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Nulling target right after this check makes a second unbind call throw instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpIvReturn = null;
    target.cpTitle = null;
    target.cpEtPhone = null;
    target.cpEtDeletePhone = null;
    target.cpPwd = null;
    target.cpEtDeletePwd = null;
    target.cpConfirmPwd = null;
    target.cpEtDeleteConfirmPwd = null;
    target.cpRegistered = null;
    target.cpBut = null;
    target.cpTvName = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    butView.setOnClickListener(null);
    butView = null;
  }
}
