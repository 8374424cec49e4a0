/*
 * Connects a PersonalCenterFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's matching field. For every clickable row it also
 * attaches a debounced listener that forwards to target.onViewClicked(v). Clickable views are kept
 * in this object's own fields as well, so unbind() can detach their listeners later. unbind()
 * undoes everything in one pass and may run only once. The constructor must receive a view tree
 * that contains every id listed, or it throws before the fragment has any views.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

/**
 * Implements Unbinder, so the fragment keeps this object and calls unbind() when its views are
 * torn down. Each field below is set once in the constructor and cleared once in unbind().
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats a null value here as proof of a
   * second call.
   */
  private PersonalCenterFragment target;

  /**
   * Each private view field holds one clickable view only so that unbind() can remove its
   * listener. These fields do not rely on the fragment's copy, which unbind() nulls first.
   */
  private View viewSkinning;

  private View viewHeadPortrait;

  private View viewLogin;

  private View viewShareApp;

  private View viewAboutUs;

  private View viewCheckVersion;

  private View viewMyMember;

  private View viewCloud;

  private View viewExchangeRate;

  private View viewAccount;

  private View viewLlCalculator;

  private View viewLlInvoiceAssistant;

  private View viewContactCustomerService;

  private View viewLlExportData;

  private View viewLlUnlockPassword;

  private View viewFeedback;

  private View viewDesktopWidget;

  private View viewYszc;

  private View viewYhxy;

  private View viewOneclickSharing;

  /**
   * This is the only reference to the logout view, because the fragment has no field for it.
   * Without it, unbind() could not reach that listener.
   */
  private View viewLoginOut;

  /**
   * source is the root of the fragment's inflated layout. target is final because every anonymous
   * listener below captures it, so those listeners keep the fragment reachable until unbind()
   * removes them.
   */
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The view is found once, cast for the fragment field,
    // stored for unbind(), and then given its listener.
    View view;
    // findRequiredView throws IllegalStateException naming the description string when the id is
    // absent. A layout missing any id therefore fails here at bind time rather than with a null
    // later. The description string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.personsl_center_skinning, "field 'personslCenterSkinning' and method 'onViewClicked'");
    // castView throws IllegalStateException when the found view is not an ImageView, so a wrong
    // layout type surfaces here rather than as a ClassCastException inside the fragment.
    target.personslCenterSkinning = Utils.castView(view, R.id.personsl_center_skinning, "field 'personslCenterSkinning'", ImageView.class);
    // Stored separately from the fragment field, because unbind() clears the fragment fields
    // before it removes the listeners.
    viewSkinning = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
    // clickable row shares the single handler onViewClicked and passes it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling go through findRequiredViewAsType, which does the lookup and
    // the type check in one call. Nothing is kept here for them, because unbind() only has to null
    // the fragment field.
    target.personslCenterRlTitle = Utils.findRequiredViewAsType(source, R.id.personsl_center_rl_title, "field 'personslCenterRlTitle'", RelativeLayout.class);
    // CircleImageView is checked by castView just like the platform classes, so the layout element
    // with this id must be that type or a subclass.
    view = Utils.findRequiredView(source, R.id.personsl_center_head_portrait, "field 'personslCenterHeadPortrait' and method 'onViewClicked'");
    target.personslCenterHeadPortrait = Utils.castView(view, R.id.personsl_center_head_portrait, "field 'personslCenterHeadPortrait'", CircleImageView.class);
    viewHeadPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personsl_center_login, "field 'personslCenterLogin' and method 'onViewClicked'");
    target.personslCenterLogin = Utils.castView(view, R.id.personsl_center_login, "field 'personslCenterLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterShare = Utils.findRequiredViewAsType(source, R.id.personsl_center_share, "field 'personslCenterShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_share_app, "field 'personslCenterShareApp' and method 'onViewClicked'");
    target.personslCenterShareApp = Utils.castView(view, R.id.personsl_center_share_app, "field 'personslCenterShareApp'", LinearLayout.class);
    viewShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personsl_center_about_us, "field 'personslCenterAboutUs' and method 'onViewClicked'");
    target.personslCenterAboutUs = Utils.castView(view, R.id.personsl_center_about_us, "field 'personslCenterAboutUs'", LinearLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A display-only TextView sits between clickable rows. The order of lookups carries no
    // dependency, since each one reads only source and writes one field.
    target.personslCenterCurrentVersion = Utils.findRequiredViewAsType(source, R.id.personsl_center_current_version, "field 'personslCenterCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_check_version, "field 'personslCenterCheckVersion' and method 'onViewClicked'");
    target.personslCenterCheckVersion = Utils.castView(view, R.id.personsl_center_check_version, "field 'personslCenterCheckVersion'", LinearLayout.class);
    viewCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredView with no type check stores a plain View, so any view type at this id is
    // accepted.
    target.personslCenterVi1 = Utils.findRequiredView(source, R.id.personsl_center_vi1, "field 'personslCenterVi1'");
    view = Utils.findRequiredView(source, R.id.personsl_center_my_member, "field 'personslCenterMyMember' and method 'onViewClicked'");
    target.personslCenterMyMember = Utils.castView(view, R.id.personsl_center_my_member, "field 'personslCenterMyMember'", LinearLayout.class);
    viewMyMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personsl_center_cloud, "field 'personslCenterCloud' and method 'onViewClicked'");
    target.personslCenterCloud = Utils.castView(view, R.id.personsl_center_cloud, "field 'personslCenterCloud'", LinearLayout.class);
    viewCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personsl_center_exchange_rate, "field 'personslCenterExchangeRate' and method 'onViewClicked'");
    target.personslCenterExchangeRate = Utils.castView(view, R.id.personsl_center_exchange_rate, "field 'personslCenterExchangeRate'", LinearLayout.class);
    viewExchangeRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personsl_center_account, "field 'personslCenterAccount' and method 'onViewClicked'");
    target.personslCenterAccount = Utils.castView(view, R.id.personsl_center_account, "field 'personslCenterAccount'", LinearLayout.class);
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterLl2 = Utils.findRequiredViewAsType(source, R.id.personsl_center_ll2, "field 'personslCenterLl2'", LinearLayout.class);
    target.personslCenterVi2 = Utils.findRequiredView(source, R.id.personsl_center_vi2, "field 'personslCenterVi2'");
    target.personslCenterCalculator = Utils.findRequiredViewAsType(source, R.id.personsl_center_calculator, "field 'personslCenterCalculator'", ImageView.class);
    // The calculator row and its icon are separate lookups, and only the row gets a listener.
    // personslCenterCalculator above is bound for display only.
    view = Utils.findRequiredView(source, R.id.personsl_center_ll_calculator, "field 'personslCenterLlCalculator' and method 'onViewClicked'");
    target.personslCenterLlCalculator = Utils.castView(view, R.id.personsl_center_ll_calculator, "field 'personslCenterLlCalculator'", LinearLayout.class);
    viewLlCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterInvoiceAssistant = Utils.findRequiredViewAsType(source, R.id.personsl_center_invoice_assistant, "field 'personslCenterInvoiceAssistant'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_ll_invoice_assistant, "field 'personslCenterLlInvoiceAssistant' and method 'onViewClicked'");
    target.personslCenterLlInvoiceAssistant = Utils.castView(view, R.id.personsl_center_ll_invoice_assistant, "field 'personslCenterLlInvoiceAssistant'", LinearLayout.class);
    viewLlInvoiceAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personsl_center_contact_customer_service, "field 'personslCenterContactCustomerService' and method 'onViewClicked'");
    target.personslCenterContactCustomerService = Utils.castView(view, R.id.personsl_center_contact_customer_service, "field 'personslCenterContactCustomerService'", LinearLayout.class);
    viewContactCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterExportData = Utils.findRequiredViewAsType(source, R.id.personsl_center_export_data, "field 'personslCenterExportData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_ll_export_data, "field 'personslCenterLlExportData' and method 'onViewClicked'");
    target.personslCenterLlExportData = Utils.castView(view, R.id.personsl_center_ll_export_data, "field 'personslCenterLlExportData'", LinearLayout.class);
    viewLlExportData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // As with the other rows, the clickable container and its icon are bound separately, and only
    // the container forwards clicks.
    target.personslCenterUnlockPassword = Utils.findRequiredViewAsType(source, R.id.personsl_center_unlock_password, "field 'personslCenterUnlockPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_ll_unlock_password, "field 'personslCenterLlUnlockPassword' and method 'onViewClicked'");
    target.personslCenterLlUnlockPassword = Utils.castView(view, R.id.personsl_center_ll_unlock_password, "field 'personslCenterLlUnlockPassword'", LinearLayout.class);
    viewLlUnlockPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterVip = Utils.findRequiredViewAsType(source, R.id.personsl_center_vip, "field 'personslCenterVip'", ImageView.class);
    target.pcName = Utils.findRequiredViewAsType(source, R.id.pc_name, "field 'pcName'", TextView.class);
    target.personslCenterIvMyMember = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_my_member, "field 'personslCenterIvMyMember'", ImageView.class);
    target.personslIvCenterCloud = Utils.findRequiredViewAsType(source, R.id.personsl_iv_center_cloud, "field 'personslIvCenterCloud'", ImageView.class);
    target.personslCenterIvExchangeRate = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_exchange_rate, "field 'personslCenterIvExchangeRate'", ImageView.class);
    target.personslCenterIvAccount = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_account, "field 'personslCenterIvAccount'", ImageView.class);
    // This field is checked as a TextView. The layout element with this id must be a TextView or a
    // subclass, or binding throws.
    target.personslCenterIvCalculator = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_calculator, "field 'personslCenterIvCalculator'", TextView.class);
    target.personslCenterIvcustomerService = Utils.findRequiredViewAsType(source, R.id.personsl_center_ivcustomer_service, "field 'personslCenterIvcustomerService'", ImageView.class);
    target.personslCenterIvCheckVersion = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_check_version, "field 'personslCenterIvCheckVersion'", ImageView.class);
    target.personslCenterIvAboutUs = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_about_us, "field 'personslCenterIvAboutUs'", ImageView.class);
    target.fpCustomerServiceQq = Utils.findRequiredViewAsType(source, R.id.fp_customer_service_qq, "field 'fpCustomerServiceQq'", TextView.class);
    target.personslCenterIvFeedback = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_feedback, "field 'personslCenterIvFeedback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_feedback, "field 'personslCenterFeedback' and method 'onViewClicked'");
    target.personslCenterFeedback = Utils.castView(view, R.id.personsl_center_feedback, "field 'personslCenterFeedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterIvDesktopWidget = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_desktop_widget, "field 'personslCenterIvDesktopWidget'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_desktop_widget, "field 'personslCenterDesktopWidget' and method 'onViewClicked'");
    target.personslCenterDesktopWidget = Utils.castView(view, R.id.personsl_center_desktop_widget, "field 'personslCenterDesktopWidget'", LinearLayout.class);
    viewDesktopWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterIvSoundSwitch = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_sound_switch, "field 'personslCenterIvSoundSwitch'", ImageView.class);
    // The sound switch is bound as a Switch with no listener here, so any reaction to toggling
    // must be attached by the fragment itself. The row that contains it is not made clickable
    // either.
    target.personslCenterSwSoundSwitch = Utils.findRequiredViewAsType(source, R.id.personsl_center_sw_sound_switch, "field 'personslCenterSwSoundSwitch'", Switch.class);
    target.personslCenterSoundSwitch = Utils.findRequiredViewAsType(source, R.id.personsl_center_sound_switch, "field 'personslCenterSoundSwitch'", LinearLayout.class);
    target.personslCenterCl = Utils.findRequiredViewAsType(source, R.id.personsl_center_cl, "field 'personslCenterCl'", ConstraintLayout.class);
    target.personslCenterLl1 = Utils.findRequiredViewAsType(source, R.id.personsl_center_ll1, "field 'personslCenterLl1'", LinearLayout.class);
    target.personslCenterIvYszc = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_yszc, "field 'personslCenterIvYszc'", ImageView.class);
    // Changing a clickable row takes three matching edits: the lookup here, the field reset in
    // unbind(), and the listener removal in unbind(). Missing the last one leaves a listener that
    // holds the fragment.
    view = Utils.findRequiredView(source, R.id.personsl_center_yszc, "field 'personslCenterYszc' and method 'onViewClicked'");
    target.personslCenterYszc = Utils.castView(view, R.id.personsl_center_yszc, "field 'personslCenterYszc'", LinearLayout.class);
    viewYszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterIvYhxy = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_yhxy, "field 'personslCenterIvYhxy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_yhxy, "field 'personslCenterYhxy' and method 'onViewClicked'");
    target.personslCenterYhxy = Utils.castView(view, R.id.personsl_center_yhxy, "field 'personslCenterYhxy'", LinearLayout.class);
    viewYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personslCenterOneclickSharingIv = Utils.findRequiredViewAsType(source, R.id.personsl_center_oneclick_sharing_iv, "field 'personslCenterOneclickSharingIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personsl_center_oneclick_sharing, "field 'personslCenterOneclickSharing' and method 'onViewClicked'");
    target.personslCenterOneclickSharing = Utils.castView(view, R.id.personsl_center_oneclick_sharing, "field 'personslCenterOneclickSharing'", LinearLayout.class);
    viewOneclickSharing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sharing view is bound as a plain View for display only, with no listener to remove
    // later.
    target.personslCenterOneclickSharingView = Utils.findRequiredView(source, R.id.personsl_center_oneclick_sharing_view, "field 'personslCenterOneclickSharingView'");
    // The logout view is looked up only for its click. The description names no field, no castView
    // is done and nothing is stored on the fragment, so any view type is accepted.
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs at most once. Afterwards every view field on the fragment is null, so fragment code that
   * touches them after unbinding sees null rather than views from the destroyed layout.
   */
  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second call finds target already null and throws, so a double unbind is reported instead
    // of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared at once so this object stops holding the fragment. The local copy keeps
    // the remaining lines working.
    this.target = null;

    // Every fragment field assigned in the constructor is nulled here, so the fragment keeps no
    // references into the old view tree. A field added to the constructor needs a matching line in
    // this list.
    target.personslCenterSkinning = null;
    target.personslCenterRlTitle = null;
    target.personslCenterHeadPortrait = null;
    target.personslCenterLogin = null;
    target.personslCenterShare = null;
    target.personslCenterShareApp = null;
    target.personslCenterAboutUs = null;
    target.personslCenterCurrentVersion = null;
    target.personslCenterCheckVersion = null;
    target.personslCenterVi1 = null;
    target.personslCenterMyMember = null;
    target.personslCenterCloud = null;
    target.personslCenterExchangeRate = null;
    target.personslCenterAccount = null;
    target.personslCenterLl2 = null;
    target.personslCenterVi2 = null;
    target.personslCenterCalculator = null;
    target.personslCenterLlCalculator = null;
    target.personslCenterInvoiceAssistant = null;
    target.personslCenterLlInvoiceAssistant = null;
    target.personslCenterContactCustomerService = null;
    target.personslCenterExportData = null;
    target.personslCenterLlExportData = null;
    target.personslCenterUnlockPassword = null;
    target.personslCenterLlUnlockPassword = null;
    target.personslCenterVip = null;
    target.pcName = null;
    target.personslCenterIvMyMember = null;
    target.personslIvCenterCloud = null;
    target.personslCenterIvExchangeRate = null;
    target.personslCenterIvAccount = null;
    target.personslCenterIvCalculator = null;
    target.personslCenterIvcustomerService = null;
    target.personslCenterIvCheckVersion = null;
    target.personslCenterIvAboutUs = null;
    target.fpCustomerServiceQq = null;
    target.personslCenterIvFeedback = null;
    target.personslCenterFeedback = null;
    target.personslCenterIvDesktopWidget = null;
    target.personslCenterDesktopWidget = null;
    target.personslCenterIvSoundSwitch = null;
    target.personslCenterSwSoundSwitch = null;
    target.personslCenterSoundSwitch = null;
    target.personslCenterCl = null;
    target.personslCenterLl1 = null;
    target.personslCenterIvYszc = null;
    target.personslCenterYszc = null;
    target.personslCenterIvYhxy = null;
    target.personslCenterYhxy = null;
    target.personslCenterOneclickSharingIv = null;
    target.personslCenterOneclickSharing = null;
    target.personslCenterOneclickSharingView = null;

    // Each anonymous listener captures the fragment, so a view that outlives unbind would
    // otherwise keep the fragment reachable. Every view here is non-null, because the constructor
    // either stored all of them or threw.
    viewSkinning.setOnClickListener(null);
    viewSkinning = null;
    viewHeadPortrait.setOnClickListener(null);
    viewHeadPortrait = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewCheckVersion.setOnClickListener(null);
    viewCheckVersion = null;
    viewMyMember.setOnClickListener(null);
    viewMyMember = null;
    viewCloud.setOnClickListener(null);
    viewCloud = null;
    viewExchangeRate.setOnClickListener(null);
    viewExchangeRate = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewLlCalculator.setOnClickListener(null);
    viewLlCalculator = null;
    viewLlInvoiceAssistant.setOnClickListener(null);
    viewLlInvoiceAssistant = null;
    viewContactCustomerService.setOnClickListener(null);
    viewContactCustomerService = null;
    viewLlExportData.setOnClickListener(null);
    viewLlExportData = null;
    viewLlUnlockPassword.setOnClickListener(null);
    viewLlUnlockPassword = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewDesktopWidget.setOnClickListener(null);
    viewDesktopWidget = null;
    viewYszc.setOnClickListener(null);
    viewYszc = null;
    viewYhxy.setOnClickListener(null);
    viewYhxy = null;
    viewOneclickSharing.setOnClickListener(null);
    viewOneclickSharing = null;
    // The logout listener is reachable only through viewLoginOut, since the fragment has no field
    // for that view.
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
  }
}
