/*
 * Binds the title text, back arrow and title bar of DesktopWidgetDescriptionActivity to its fields
 * and passes debounced clicks on the arrow to the no-argument onViewClicked. Lookups run against
 * the window's decor view unless another root is given, and a missing view or one of the wrong
 * type fails at binding time with the field description. unbind clears the three fields and the
 * arrow's listener, and it may run only once.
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

public class DesktopWidgetDescriptionActivity_ViewBinding implements Unbinder {
  private DesktopWidgetDescriptionActivity target;

  private View ivReturnView;

  public DesktopWidgetDescriptionActivity_ViewBinding(DesktopWidgetDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DesktopWidgetDescriptionActivity_ViewBinding(final DesktopWidgetDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.dwdRlName = Utils.findRequiredViewAsType(source, R.id.dwd_rl_name, "field 'dwdRlName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dwd_iv_return, "field 'dwdIvReturn' and method 'onViewClicked'");
    target.dwdIvReturn = Utils.castView(view, R.id.dwd_iv_return, "field 'dwdIvReturn'", ImageView.class);
    ivReturnView = view;
    // The clicked view is not passed on, because the target method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dwdRlTitle = Utils.findRequiredViewAsType(source, R.id.dwd_rl_title, "field 'dwdRlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DesktopWidgetDescriptionActivity target = this.target;
    // This throws on a repeat call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dwdRlName = null;
    target.dwdIvReturn = null;
    target.dwdRlTitle = null;

    // The listener is removed so the arrow view no longer calls into the released activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
