/*
 * Connects InvoiceAssistantActivity's view fields to its layout. It routes clicks on the back
 * arrow and on the add button to onViewClicked, passing the clicked view so the activity can
 * switch on its id. unbind clears both the fields and the two listeners.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceAssistantActivity_ViewBinding implements Unbinder {
    private InvoiceAssistantActivity target;

    private View iaIvReturnView;
    private View iaAddView;

    public InvoiceAssistantActivity_ViewBinding(InvoiceAssistantActivity target) {
        // Lookups start from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceAssistantActivity_ViewBinding(final InvoiceAssistantActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.ia_iv_return, "field 'iaIvReturn' and method 'onViewClicked'");
        target.iaIvReturn = Utils.castView(view, R.id.ia_iv_return, "field 'iaIvReturn'", ImageView.class);
        // Stored so unbind can remove the listener later.
        iaIvReturnView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iaSelectedDate = Utils.findRequiredViewAsType(source, R.id.ia_selected_date, "field 'iaSelectedDate'", TextView.class);
        target.iaTitle = Utils.findRequiredViewAsType(source, R.id.ia_title, "field 'iaTitle'", RelativeLayout.class);
        target.iaRecyclerView = Utils.findRequiredViewAsType(source, R.id.ia_recycler_view, "field 'iaRecyclerView'", RecyclerView.class);
        // The same local is reused for the second clickable view; its own field keeps it for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ia_add, "field 'iaAdd' and method 'onViewClicked'");
        target.iaAdd = Utils.castView(view, R.id.ia_add, "field 'iaAdd'", TextView.class);
        iaAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType also checks the type, so a layout element that is not a
        // SmartRefreshLayout fails here.
        target.iaSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.ia_smartrefreshlayout, "field 'iaSmartrefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InvoiceAssistantActivity target = this.target;
        // Only one unbind is allowed, because the target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iaIvReturn = null;
        target.iaSelectedDate = null;
        target.iaTitle = null;
        target.iaRecyclerView = null;
        target.iaAdd = null;
        target.iaSmartrefreshlayout = null;

        iaIvReturnView.setOnClickListener(null);
        iaIvReturnView = null;
        // Listeners are removed so the views no longer reach the activity through them.
        iaAddView.setOnClickListener(null);
        iaAddView = null;
    }
}
