/*
 * Connects ExportDataActivity's five annotated fields to views in its layout and sends taps on the
 * return arrow and the export button to onViewClicked. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor does all the lookups; each lookup throws and
 * names the field when its id is missing or the view has the wrong class. The two tappable views
 * are kept in fields so that unbind can detach their listeners. unbind also nulls the activity's
 * fields and refuses to run a second time.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class ExportDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been cleared.
   */
  private ExportDataActivity target;

  private View exportDataIvReturnView;
  private View exportDataTvExportView;

  @UiThread
  public ExportDataActivity_ViewBinding(ExportDataActivity target) {
    // The decor view is the root of the whole window, so ids inflated by setContentView can be
    // found from it; this is why binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportDataActivity_ViewBinding(final ExportDataActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in a single call.
    target.exportDataRlTitle = Utils.findRequiredViewAsType(source, R.id.export_data_rl_title, "field 'exportDataRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.export_data_iv_return, "field 'exportDataIvReturn' and method 'onViewClicked'");
    target.exportDataIvReturn = Utils.castView(view, R.id.export_data_iv_return, "field 'exportDataIvReturn'", ImageView.class);
    exportDataIvReturnView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier tap is still
    // pending, which filters out rapid repeated taps on the return arrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exportDataRlName = Utils.findRequiredViewAsType(source, R.id.export_data_rl_name, "field 'exportDataRlName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.export_data_tv_export, "field 'exportDataTvExport' and method 'onViewClicked'");
    target.exportDataTvExport = Utils.castView(view, R.id.export_data_tv_export, "field 'exportDataTvExport'", TextView.class);
    exportDataTvExportView = view;
    // Export taps go to the same onViewClicked as the return arrow; the method tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exportDataTvPath = Utils.findRequiredViewAsType(source, R.id.export_data_tv_path, "field 'exportDataTvPath'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportDataActivity target = this.target;
    // A second unbind fails loudly here instead of running the listener removals against fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportDataRlTitle = null;
    target.exportDataIvReturn = null;
    target.exportDataRlName = null;
    target.exportDataTvExport = null;
    target.exportDataTvPath = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    exportDataIvReturnView.setOnClickListener(null);
    exportDataIvReturnView = null;
    exportDataTvExportView.setOnClickListener(null);
    exportDataTvExportView = null;
  }
}
