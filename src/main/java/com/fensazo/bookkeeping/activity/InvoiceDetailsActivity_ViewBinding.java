/*
 * Connects InvoiceDetailsActivity's thirteen view fields to its layout. Clicks on the back arrow,
 * the edit button and the delete button all go to the one onViewClicked, which tells them apart by
 * the clicked view's id. The constructor must finish before the activity touches any field. unbind
 * nulls every field, removes the three listeners and can run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
    private InvoiceDetailsActivity target;

    private View idIvReturnView;
    private View idModifyView;
    private View idDeleteView;

    public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
        // All lookups start from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceDetailsActivity_ViewBinding(final InvoiceDetailsActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException with the quoted description if the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.id_iv_return, "field 'idIvReturn' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws otherwise.
        target.idIvReturn = Utils.castView(view, R.id.id_iv_return, "field 'idIvReturn'", ImageView.class);
        // Stored so unbind can detach the listener after the fields are nulled.
        idIvReturnView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.idSelectedDate = Utils.findRequiredViewAsType(source, R.id.id_selected_date, "field 'idSelectedDate'", TextView.class);
        target.idTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'idTitle'", RelativeLayout.class);
        target.idName = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'idName'", TextView.class);
        target.idTaxNumber = Utils.findRequiredViewAsType(source, R.id.id_tax_number, "field 'idTaxNumber'", TextView.class);
        target.idUnitAddress = Utils.findRequiredViewAsType(source, R.id.id_unit_address, "field 'idUnitAddress'", TextView.class);
        target.idTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.id_telephone_number, "field 'idTelephoneNumber'", TextView.class);
        target.idBankAccount = Utils.findRequiredViewAsType(source, R.id.id_bank_account, "field 'idBankAccount'", TextView.class);
        target.idBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.id_bank_account_number, "field 'idBankAccountNumber'", TextView.class);
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        // The local view is reused for each clickable button; each one's own field keeps it for
        // unbind.
        view = Utils.findRequiredView(source, R.id.id_modify, "field 'idModify' and method 'onViewClicked'");
        target.idModify = Utils.castView(view, R.id.id_modify, "field 'idModify'", Button.class);
        idModifyView = view;
        // All three listeners call the same method with the clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_delete, "field 'idDelete' and method 'onViewClicked'");
        target.idDelete = Utils.castView(view, R.id.id_delete, "field 'idDelete'", Button.class);
        idDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and type check for views that need no listener.
        target.idCreationTime = Utils.findRequiredViewAsType(source, R.id.id_creation_time, "field 'idCreationTime'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoiceDetailsActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idIvReturn = null;
        target.idSelectedDate = null;
        target.idTitle = null;
        target.idName = null;
        target.idTaxNumber = null;
        target.idUnitAddress = null;
        target.idTelephoneNumber = null;
        target.idBankAccount = null;
        target.idBankAccountNumber = null;
        target.idLl = null;
        target.idModify = null;
        target.idDelete = null;
        target.idCreationTime = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity.
        idIvReturnView.setOnClickListener(null);
        idIvReturnView = null;
        idModifyView.setOnClickListener(null);
        idModifyView = null;
        idDeleteView.setOnClickListener(null);
        idDeleteView = null;
    }
}
