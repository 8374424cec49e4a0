/*
 * Connects NumericPasswordActivity to its layout. It looks up each view by id under a source view,
 * casts it to the expected widget type, and stores it in the activity's package-visible fields.
 * Every clickable view also gets a DebouncingOnClickListener that forwards to the activity's
 * onViewClicked. Those clickable views are kept in this object so that unbind can later remove
 * their listeners and null out both the activity's fields and its own.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class NumericPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private NumericPasswordActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can detach that
   * listener. Display-only views need no such field.
   */
  private View npIvReturnView;

  private View number1ClickView;

  private View number2ClickView;

  private View number3ClickView;

  private View number4ClickView;

  private View number5ClickView;

  private View number6ClickView;

  private View number7ClickView;

  private View number8ClickView;

  private View number9ClickView;

  private View numberClearView;

  private View number10ClickView;

  private View numberDeleteView;

  private View npForgetPasswordView;

  public NumericPasswordActivity_ViewBinding(NumericPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NumericPasswordActivity_ViewBinding(final NumericPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in its message. A layout missing any of these ids therefore fails at bind time rather
    // than with a later null.
    view = Utils.findRequiredView(source, R.id.np_iv_return, "field 'npIvReturn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, and reports the
    // field name if it is not.
    target.npIvReturn = Utils.castView(view, R.id.np_iv_return, "field 'npIvReturn'", ImageView.class);
    npIvReturnView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one. This keeps rapid double taps from entering a digit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.npSelectedDate = Utils.findRequiredViewAsType(source, R.id.np_selected_date, "field 'npSelectedDate'", TextView.class);
    target.npTitle = Utils.findRequiredViewAsType(source, R.id.np_title, "field 'npTitle'", RelativeLayout.class);
    target.npText = Utils.findRequiredViewAsType(source, R.id.np_text, "field 'npText'", TextView.class);
    target.npPoint1 = Utils.findRequiredViewAsType(source, R.id.np_point_1, "field 'npPoint1'", ImageView.class);
    target.npPoint2 = Utils.findRequiredViewAsType(source, R.id.np_point_2, "field 'npPoint2'", ImageView.class);
    target.npPoint3 = Utils.findRequiredViewAsType(source, R.id.np_point_3, "field 'npPoint3'", ImageView.class);
    target.npPoint4 = Utils.findRequiredViewAsType(source, R.id.np_point_4, "field 'npPoint4'", ImageView.class);
    // Each digit button follows the same pattern: find it, cast it to Button, keep it for unbind,
    // and forward its clicks to onViewClicked, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.number_1, "field 'number1' and method 'onViewClicked'");
    target.number1 = Utils.castView(view, R.id.number_1, "field 'number1'", Button.class);
    number1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_2, "field 'number2' and method 'onViewClicked'");
    target.number2 = Utils.castView(view, R.id.number_2, "field 'number2'", Button.class);
    number2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_3, "field 'number3' and method 'onViewClicked'");
    target.number3 = Utils.castView(view, R.id.number_3, "field 'number3'", Button.class);
    number3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_4, "field 'number4' and method 'onViewClicked'");
    target.number4 = Utils.castView(view, R.id.number_4, "field 'number4'", Button.class);
    number4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_5, "field 'number5' and method 'onViewClicked'");
    target.number5 = Utils.castView(view, R.id.number_5, "field 'number5'", Button.class);
    number5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_6, "field 'number6' and method 'onViewClicked'");
    target.number6 = Utils.castView(view, R.id.number_6, "field 'number6'", Button.class);
    number6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_7, "field 'number7' and method 'onViewClicked'");
    target.number7 = Utils.castView(view, R.id.number_7, "field 'number7'", Button.class);
    number7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_8, "field 'number8' and method 'onViewClicked'");
    target.number8 = Utils.castView(view, R.id.number_8, "field 'number8'", Button.class);
    number8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_9, "field 'number9' and method 'onViewClicked'");
    target.number9 = Utils.castView(view, R.id.number_9, "field 'number9'", Button.class);
    number9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clear and delete are ImageButtons rather than Buttons, so they are cast to that type. Their
    // clicks reach the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.number_clear, "field 'numberClear' and method 'onViewClicked'");
    target.numberClear = Utils.castView(view, R.id.number_clear, "field 'numberClear'", ImageButton.class);
    numberClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_10, "field 'number10' and method 'onViewClicked'");
    target.number10 = Utils.castView(view, R.id.number_10, "field 'number10'", Button.class);
    number10ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_delete, "field 'numberDelete' and method 'onViewClicked'");
    target.numberDelete = Utils.castView(view, R.id.number_delete, "field 'numberDelete'", ImageButton.class);
    numberDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgot-password text is cast to TextView and is clickable like the buttons.
    view = Utils.findRequiredView(source, R.id.np_forget_password, "field 'npForgetPassword' and method 'onViewClicked'");
    target.npForgetPassword = Utils.castView(view, R.id.np_forget_password, "field 'npForgetPassword'", TextView.class);
    npForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NumericPasswordActivity target = this.target;
    // A second call to unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails at the guard above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; code that reads
    // them after this point gets null.
    target.npIvReturn = null;
    target.npSelectedDate = null;
    target.npTitle = null;
    target.npText = null;
    target.npPoint1 = null;
    target.npPoint2 = null;
    target.npPoint3 = null;
    target.npPoint4 = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;
    target.number5 = null;
    target.number6 = null;
    target.number7 = null;
    target.number8 = null;
    target.number9 = null;
    target.numberClear = null;
    target.number10 = null;
    target.numberDelete = null;
    target.npForgetPassword = null;

    // Each kept view has its listener removed so the anonymous listener, which captures target, no
    // longer references the activity.
    npIvReturnView.setOnClickListener(null);
    npIvReturnView = null;
    number1ClickView.setOnClickListener(null);
    number1ClickView = null;
    number2ClickView.setOnClickListener(null);
    number2ClickView = null;
    number3ClickView.setOnClickListener(null);
    number3ClickView = null;
    number4ClickView.setOnClickListener(null);
    number4ClickView = null;
    number5ClickView.setOnClickListener(null);
    number5ClickView = null;
    number6ClickView.setOnClickListener(null);
    number6ClickView = null;
    number7ClickView.setOnClickListener(null);
    number7ClickView = null;
    number8ClickView.setOnClickListener(null);
    number8ClickView = null;
    number9ClickView.setOnClickListener(null);
    number9ClickView = null;
    numberClearView.setOnClickListener(null);
    numberClearView = null;
    number10ClickView.setOnClickListener(null);
    number10ClickView = null;
    numberDeleteView.setOnClickListener(null);
    numberDeleteView = null;
    npForgetPasswordView.setOnClickListener(null);
    npForgetPasswordView = null;
  }
}
