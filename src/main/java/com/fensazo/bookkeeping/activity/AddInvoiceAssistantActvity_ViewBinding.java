/*
 * Binds the invoice-assistant form's views into fields of AddInvoiceAssistantActvity and routes
 * clicks on the return icon and the OK button to its onViewClicked. Lookups happen once, in the
 * constructor, against a root view, and unbind reverses them exactly once.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class AddInvoiceAssistantActvity_ViewBinding implements Unbinder {
  private AddInvoiceAssistantActvity target;

  /**
   * The two clickable views are stored here so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View aiaIvReturnView;

  private View aiaOkView;

  public AddInvoiceAssistantActvity_ViewBinding(AddInvoiceAssistantActvity target) {
    // The default root is the window decor view, so this must run after setContentView, as init
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public AddInvoiceAssistantActvity_ViewBinding(final AddInvoiceAssistantActvity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.aia_iv_return, "field 'aiaIvReturn' and method 'onViewClicked'");
    target.aiaIvReturn = Utils.castView(view, R.id.aia_iv_return, "field 'aiaIvReturn'", ImageView.class);
    aiaIvReturnView = view;
    // A debounced listener ignores a repeat tap queued behind the first one, so OK cannot submit
    // the form twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aiaSelectedDate = Utils.findRequiredViewAsType(source, R.id.aia_selected_date, "field 'aiaSelectedDate'", TextView.class);
    target.aiaTitle = Utils.findRequiredViewAsType(source, R.id.aia_title, "field 'aiaTitle'", RelativeLayout.class);
    // The view is bound as a plain View, with no type check beyond existence.
    target.aiaVi = Utils.findRequiredView(source, R.id.aia_vi, "field 'aiaVi'");
    target.aiaName = Utils.findRequiredViewAsType(source, R.id.aia_name, "field 'aiaName'", EditText.class);
    target.aiaTaxNumber = Utils.findRequiredViewAsType(source, R.id.aia_tax_number, "field 'aiaTaxNumber'", EditText.class);
    target.aiaUnitAddress = Utils.findRequiredViewAsType(source, R.id.aia_unit_address, "field 'aiaUnitAddress'", EditText.class);
    target.aiaTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.aia_telephone_number, "field 'aiaTelephoneNumber'", EditText.class);
    target.aiaBankAccount = Utils.findRequiredViewAsType(source, R.id.aia_bank_account, "field 'aiaBankAccount'", EditText.class);
    target.aiaBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.aia_bank_account_number, "field 'aiaBankAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aia_ok, "field 'aiaOk' and method 'onViewClicked'");
    // A lookup fails if the view under aia_ok is not a Button. That matters because the activity
    // treats this view's background as a GradientDrawable.
    target.aiaOk = Utils.castView(view, R.id.aia_ok, "field 'aiaOk'", Button.class);
    aiaOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddInvoiceAssistantActvity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiaIvReturn = null;
    target.aiaSelectedDate = null;
    target.aiaTitle = null;
    target.aiaVi = null;
    target.aiaName = null;
    target.aiaTaxNumber = null;
    target.aiaUnitAddress = null;
    target.aiaTelephoneNumber = null;
    target.aiaBankAccount = null;
    target.aiaBankAccountNumber = null;
    target.aiaOk = null;

    // Listeners are detached so the removed handlers no longer call into the activity.
    aiaIvReturnView.setOnClickListener(null);
    aiaIvReturnView = null;
    aiaOkView.setOnClickListener(null);
    aiaOkView = null;
  }
}
