/*
 * Connects ThemeSkinningActvity's four annotated view fields to its layout and forwards taps on
 * the return arrow to onViewClicked. The activity-only constructor uses the decor view as the
 * lookup root. The two-argument constructor performs the lookups, and each one throws with the
 * field named when an id is missing or has the wrong class. The arrow's view is kept in a field so
 * that unbind can remove its listener. unbind nulls the activity's fields and throws on a second
 * call.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class ThemeSkinningActvity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private ThemeSkinningActvity target;

  private View themeSkinningIvReturnView;

  @UiThread
  public ThemeSkinningActvity_ViewBinding(ThemeSkinningActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeSkinningActvity_ViewBinding(final ThemeSkinningActvity target, View source) {
    this.target = target;

    View view;
    target.themeSkinningRlTitle = Utils.findRequiredViewAsType(source, R.id.theme_skinning_rl_title, "field 'themeSkinningRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.theme_skinning_iv_return, "field 'themeSkinningIvReturn' and method 'onViewClicked'");
    target.themeSkinningIvReturn = Utils.castView(view, R.id.theme_skinning_iv_return, "field 'themeSkinningIvReturn'", ImageView.class);
    themeSkinningIvReturnView = view;
    // Debouncing drops a tap that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameters, so the tapped view p0 is discarded.
        target.onViewClicked();
      }
    });
    target.themeSkinningRlName = Utils.findRequiredViewAsType(source, R.id.theme_skinning_rl_name, "field 'themeSkinningRlName'", TextView.class);
    // Only the grid itself is bound; the colour cells inside it are created and managed by the
    // activity.
    target.themeSkinningGlColors = Utils.findRequiredViewAsType(source, R.id.theme_skinning_gl_colors, "field 'themeSkinningGlColors'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSkinningActvity target = this.target;
    // A second unbind throws here before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeSkinningRlTitle = null;
    target.themeSkinningIvReturn = null;
    target.themeSkinningRlName = null;
    target.themeSkinningGlColors = null;

    // Removing the listener drops the arrow's reference to the activity held through the anonymous
    // listener.
    themeSkinningIvReturnView.setOnClickListener(null);
    themeSkinningIvReturnView = null;
  }
}
