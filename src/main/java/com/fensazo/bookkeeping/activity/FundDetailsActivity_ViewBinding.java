/*
 * Connects FundDetailsActivity's view fields to the views of its layout and sends clicks on the
 * return icon, the delete icon and the modify text to the activity's onViewClicked. The
 * constructor looks up each required view by id, checks its type, and assigns it to the activity.
 * It also keeps the three clickable views in fields of its own. unbind later clears every activity
 * field and detaches those listeners. Binding needs the content view to be set already, and unbind
 * may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class FundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, and that null also marks the
   * binding as already cleared.
   */
  private FundDetailsActivity target;

  /**
   * Holds the return icon so that unbind can still remove its click listener after the activity's
   * own field has been nulled.
   */
  private View dfIvReturnView;

  /**
   * Holds the modify text view for the same listener removal in unbind.
   */
  private View dfSelectedModifyView;

  /**
   * Holds the delete icon for the same listener removal in unbind.
   */
  private View dfDeleteView;

  public FundDetailsActivity_ViewBinding(FundDetailsActivity target) {
    // Searches from the window's decor view, so this works only after setContentView has attached
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  public FundDetailsActivity_ViewBinding(final FundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from source, and castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.df_iv_return, "field 'dfIvReturn' and method 'onViewClicked'");
    target.dfIvReturn = Utils.castView(view, R.id.df_iv_return, "field 'dfIvReturn'", ImageView.class);
    dfIvReturnView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so one shared onViewClicked handler is not fired twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dfSelectedDate = Utils.findRequiredViewAsType(source, R.id.df_selected_date, "field 'dfSelectedDate'", TextView.class);
    target.fdTitle = Utils.findRequiredViewAsType(source, R.id.fd_title, "field 'fdTitle'", RelativeLayout.class);
    target.dfCiv = Utils.findRequiredViewAsType(source, R.id.df_civ, "field 'dfCiv'", CircleImageView.class);
    target.dfName = Utils.findRequiredViewAsType(source, R.id.df_name, "field 'dfName'", TextView.class);
    target.dfAmount = Utils.findRequiredViewAsType(source, R.id.df_amount, "field 'dfAmount'", TextView.class);
    target.dfIncome = Utils.findRequiredViewAsType(source, R.id.df_income, "field 'dfIncome'", TextView.class);
    target.dfExpenditure = Utils.findRequiredViewAsType(source, R.id.df_expenditure, "field 'dfExpenditure'", TextView.class);
    target.dfLl = Utils.findRequiredViewAsType(source, R.id.df_ll, "field 'dfLl'", LinearLayout.class);
    target.dfOperating = Utils.findRequiredViewAsType(source, R.id.df_operating, "field 'dfOperating'", TextView.class);
    target.dfRecyclerView = Utils.findRequiredViewAsType(source, R.id.df_recycler_view, "field 'dfRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so no type check is made for it.
    target.dfVi01 = Utils.findRequiredView(source, R.id.df_vi01, "field 'dfVi01'");
    view = Utils.findRequiredView(source, R.id.df_delete, "field 'dfDelete' and method 'onViewClicked'");
    target.dfDelete = Utils.castView(view, R.id.df_delete, "field 'dfDelete'", ImageView.class);
    dfDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dfMenu = Utils.findRequiredViewAsType(source, R.id.df_menu, "field 'dfMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.df_selected_modify, "field 'dfSelectedModify' and method 'onViewClicked'");
    target.dfSelectedModify = Utils.castView(view, R.id.df_selected_modify, "field 'dfSelectedModify'", TextView.class);
    dfSelectedModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FundDetailsActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dfIvReturn = null;
    target.dfSelectedDate = null;
    target.fdTitle = null;
    target.dfCiv = null;
    target.dfName = null;
    target.dfAmount = null;
    target.dfIncome = null;
    target.dfExpenditure = null;
    target.dfLl = null;
    target.dfOperating = null;
    target.dfRecyclerView = null;
    target.dfVi01 = null;
    target.dfDelete = null;
    target.dfMenu = null;
    target.dfSelectedModify = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    dfIvReturnView.setOnClickListener(null);
    dfIvReturnView = null;
    dfSelectedModifyView.setOnClickListener(null);
    dfSelectedModifyView = null;
    dfDeleteView.setOnClickListener(null);
    dfDeleteView = null;
  }
}
