/*
 * Connects MemberCentreActivity's annotated view fields to the views in its layout and sends taps
 * on two views to the activity's onViewClicked. The two views are the return arrow and the open
 * button. The single-argument constructor passes the window's decor view as the search root, and
 * the two-argument constructor performs every lookup. Views that only need a reference are found
 * and cast in one call. The two tappable views are found first, then cast, then given a listener,
 * and are also kept in fields of this binding. unbind clears the target first, nulls every field
 * it set on the activity, and then removes both listeners.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

/**
 * Binds MemberCentreActivity's @BindView fields and sends the return arrow's and the open button's
 * clicks to onViewClicked, as ButterKnife's processor would generate it.
 */
public class MemberCentreActivity_ViewBinding implements Unbinder {
  /**
   * This reference is cleared on unbind; a null value is how a repeated unbind is detected.
   */
  private MemberCentreActivity target;

  /**
   * Kept only so that unbind can remove the return arrow's listener.
   */
  private View viewMemberCentreIvReturn;

  /**
   * Kept only so that unbind can remove the open button's listener.
   */
  private View viewMcOpenImmediately;

  /**
   * This overload only works after the activity has set its content view, because the lookups
   * search the decor view.
   */
  public MemberCentreActivity_ViewBinding(MemberCentreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCentreActivity_ViewBinding(final MemberCentreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent from the
    // layout or the view is not of the stated class.
    target.memberCentreTop = Utils.findRequiredViewAsType(source, R.id.member_centre_top, "field 'memberCentreTop'", LinearLayout.class);
    // Tappable views are first found as plain View and then cast, so that the same object can also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.member_centre_iv_return, "field 'memberCentreIvReturn' and method 'onViewClicked'");
    target.memberCentreIvReturn = Utils.castView(view, R.id.member_centre_iv_return, "field 'memberCentreIvReturn'", ImageView.class);
    viewMemberCentreIvReturn = view;
    // The debouncing listener drops a tap that lands while an earlier one is still pending, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.memberCentreLl2 = Utils.findRequiredViewAsType(source, R.id.member_centre_ll2, "field 'memberCentreLl2'", LinearLayout.class);
    target.memberCentreTitle = Utils.findRequiredViewAsType(source, R.id.member_centre_title, "field 'memberCentreTitle'", LinearLayout.class);
    target.memberCentreNickname = Utils.findRequiredViewAsType(source, R.id.member_centre_nickname, "field 'memberCentreNickname'", TextView.class);
    target.memberCentreMemberRemainingDays = Utils.findRequiredViewAsType(source, R.id.member_centre_member_remaining_days, "field 'memberCentreMemberRemainingDays'", TextView.class);
    target.memberCentreOpenVipPrompt = Utils.findRequiredViewAsType(source, R.id.member_centre_open_vip_prompt, "field 'memberCentreOpenVipPrompt'", TextView.class);
    target.memberCentreChooseVip = Utils.findRequiredViewAsType(source, R.id.member_centre_choose_vip, "field 'memberCentreChooseVip'", TextView.class);
    target.memberCentreProgressbar = Utils.findRequiredViewAsType(source, R.id.member_centre_progressbar, "field 'memberCentreProgressbar'", ProgressBar.class);
    // The cast checks that the layout uses the app's own CircleImageView at this id, not a plain
    // ImageView.
    target.memberCentreAvatar = Utils.findRequiredViewAsType(source, R.id.member_centre_avatar, "field 'memberCentreAvatar'", CircleImageView.class);
    // Each cl_0N id is bound as a LinearLayout and each iv_0N id as an ImageView, in pairs from 01
    // to 08.
    target.cl01 = Utils.findRequiredViewAsType(source, R.id.cl_01, "field 'cl01'", LinearLayout.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.cl02 = Utils.findRequiredViewAsType(source, R.id.cl_02, "field 'cl02'", LinearLayout.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.cl03 = Utils.findRequiredViewAsType(source, R.id.cl_03, "field 'cl03'", LinearLayout.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", ImageView.class);
    target.cl04 = Utils.findRequiredViewAsType(source, R.id.cl_04, "field 'cl04'", LinearLayout.class);
    target.iv04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv04'", ImageView.class);
    target.cl05 = Utils.findRequiredViewAsType(source, R.id.cl_05, "field 'cl05'", LinearLayout.class);
    target.iv05 = Utils.findRequiredViewAsType(source, R.id.iv_05, "field 'iv05'", ImageView.class);
    target.mcVip = Utils.findRequiredViewAsType(source, R.id.mc_vip, "field 'mcVip'", ImageView.class);
    // This is the only field bound with no class check, so any view type at this id is accepted.
    target.mcVi = Utils.findRequiredView(source, R.id.mc_vi, "field 'mcVi'");
    target.mcVipIv = Utils.findRequiredViewAsType(source, R.id.mc_vip_iv, "field 'mcVipIv'", ImageView.class);
    target.mcName = Utils.findRequiredViewAsType(source, R.id.mc_name, "field 'mcName'", TextView.class);
    target.cl06 = Utils.findRequiredViewAsType(source, R.id.cl_06, "field 'cl06'", LinearLayout.class);
    target.iv06 = Utils.findRequiredViewAsType(source, R.id.iv_06, "field 'iv06'", ImageView.class);
    target.cl07 = Utils.findRequiredViewAsType(source, R.id.cl_07, "field 'cl07'", LinearLayout.class);
    target.iv07 = Utils.findRequiredViewAsType(source, R.id.iv_07, "field 'iv07'", ImageView.class);
    // The open button is cast to Button; a view of another class at this id would make the cast
    // throw.
    view = Utils.findRequiredView(source, R.id.mc_open_immediately, "field 'mcOpenImmediately' and method 'onViewClicked'");
    target.mcOpenImmediately = Utils.castView(view, R.id.mc_open_immediately, "field 'mcOpenImmediately'", Button.class);
    viewMcOpenImmediately = view;
    // This is the same handler as the return arrow's; onViewClicked receives the tapped view and
    // can tell the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl08 = Utils.findRequiredViewAsType(source, R.id.cl_08, "field 'cl08'", LinearLayout.class);
    target.iv08 = Utils.findRequiredViewAsType(source, R.id.iv_08, "field 'iv08'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberCentreActivity target = this.target;
    // A second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.memberCentreTop = null;
    target.memberCentreIvReturn = null;
    target.memberCentreLl2 = null;
    target.memberCentreTitle = null;
    target.memberCentreNickname = null;
    target.memberCentreMemberRemainingDays = null;
    target.memberCentreOpenVipPrompt = null;
    target.memberCentreChooseVip = null;
    target.memberCentreProgressbar = null;
    target.memberCentreAvatar = null;
    target.cl01 = null;
    target.iv01 = null;
    target.cl02 = null;
    target.iv02 = null;
    target.cl03 = null;
    target.iv03 = null;
    target.cl04 = null;
    target.iv04 = null;
    target.cl05 = null;
    target.iv05 = null;
    target.mcVip = null;
    target.mcVi = null;
    target.mcVipIv = null;
    target.mcName = null;
    target.cl06 = null;
    target.iv06 = null;
    target.cl07 = null;
    target.iv07 = null;
    target.mcOpenImmediately = null;
    target.cl08 = null;
    target.iv08 = null;

    // Listener removal comes last, after the fields are nulled; each stored view is then dropped
    // as well.
    viewMemberCentreIvReturn.setOnClickListener(null);
    viewMemberCentreIvReturn = null;
    viewMcOpenImmediately.setOnClickListener(null);
    viewMcOpenImmediately = null;
  }
}
