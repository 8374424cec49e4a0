/*
 * Binds JoinMembershipActivity's view fields to views found by id under a root view and routes
 * taps on the return icon to the activity's onViewClicked; unbind reverses both steps. A binding
 * must be built after the activity's content view is set, and it can be unbound only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class JoinMembershipActivity_ViewBinding implements Unbinder {
  private JoinMembershipActivity target;

  /**
   * Kept so unbind can remove the click listener set on the return icon.
   */
  private View jmIvReturnView;

  /**
   * Searches the activity's window decor view, which contains the content view set by
   * setContentView.
   */
  public JoinMembershipActivity_ViewBinding(JoinMembershipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinMembershipActivity_ViewBinding(final JoinMembershipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and the quoted text names the field and
    // method for that error; the return icon is found once and used both as the field value and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.jm_iv_return, "field 'jmIvReturn' and method 'onViewClicked'");
    target.jmIvReturn = Utils.castView(view, R.id.jm_iv_return, "field 'jmIvReturn'", ImageView.class);
    jmIvReturnView = view;
    // The debouncing listener filters repeated rapid clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jmName = Utils.findRequiredViewAsType(source, R.id.jm_name, "field 'jmName'", TextView.class);
    target.jmTitle = Utils.findRequiredViewAsType(source, R.id.jm_title, "field 'jmTitle'", LinearLayout.class);
    target.jmVi = Utils.findRequiredView(source, R.id.jm_vi, "field 'jmVi'");
    target.jmAvatar = Utils.findRequiredViewAsType(source, R.id.jm_avatar, "field 'jmAvatar'", CircleImageView.class);
    target.jmNickname = Utils.findRequiredViewAsType(source, R.id.jm_nickname, "field 'jmNickname'", TextView.class);
    target.mcVip = Utils.findRequiredViewAsType(source, R.id.mc_vip, "field 'mcVip'", ImageView.class);
    target.jmOpenVipPrompt = Utils.findRequiredViewAsType(source, R.id.jm_open_vip_prompt, "field 'jmOpenVipPrompt'", TextView.class);
    target.mcVipIv = Utils.findRequiredViewAsType(source, R.id.mc_vip_iv, "field 'mcVipIv'", ImageView.class);
    target.jmProgressbar = Utils.findRequiredViewAsType(source, R.id.jm_progressbar, "field 'jmProgressbar'", ProgressBar.class);
    target.jmMemberRemainingDays = Utils.findRequiredViewAsType(source, R.id.jm_member_remaining_days, "field 'jmMemberRemainingDays'", TextView.class);
    target.jmTop = Utils.findRequiredViewAsType(source, R.id.jm_top, "field 'jmTop'", LinearLayout.class);
    target.jmChooseVip = Utils.findRequiredViewAsType(source, R.id.jm_choose_vip, "field 'jmChooseVip'", TextView.class);
    target.jmLl2 = Utils.findRequiredViewAsType(source, R.id.jm_ll2, "field 'jmLl2'", LinearLayout.class);
    target.jmRecyclerView = Utils.findRequiredViewAsType(source, R.id.jm_recycler_view, "field 'jmRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JoinMembershipActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first and then every view field drops this binding's references to the
    // activity and its views.
    this.target = null;

    target.jmIvReturn = null;
    target.jmName = null;
    target.jmTitle = null;
    target.jmVi = null;
    target.jmAvatar = null;
    target.jmNickname = null;
    target.mcVip = null;
    target.jmOpenVipPrompt = null;
    target.mcVipIv = null;
    target.jmProgressbar = null;
    target.jmMemberRemainingDays = null;
    target.jmTop = null;
    target.jmChooseVip = null;
    target.jmLl2 = null;
    target.jmRecyclerView = null;

    // Removing the listener stops a later tap on the stored view from calling back into the
    // activity.
    jmIvReturnView.setOnClickListener(null);
    jmIvReturnView = null;
  }
}
