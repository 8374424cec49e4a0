/*
 * Binds the add-book screen's views into the fields of AddBookActivity and sends clicks on the
 * return icon, the OK text and the background row to its single onViewClicked handler. The
 * constructor looks up each id under a root view, checks and casts it to the field's declared
 * type, and stores it on the target. The three clickable views are also kept here, because unbind
 * needs them after it has nulled the target's fields. unbind is meant to run once after binding:
 * it clears every bound field and detaches the three listeners, and a second call throws.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class AddBookActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private AddBookActivity target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still detach their
   * listeners after the target fields are cleared.
   */
  private View addBookIvReturnView;

  private View addBookOkView;

  private View addBookLlBgView;

  public AddBookActivity_ViewBinding(AddBookActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddBookActivity_ViewBinding(final AddBookActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.add_book_iv_return, "field 'addBookIvReturn' and method 'onViewClicked'");
    target.addBookIvReturn = Utils.castView(view, R.id.add_book_iv_return, "field 'addBookIvReturn'", ImageView.class);
    addBookIvReturnView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBookTitle = Utils.findRequiredViewAsType(source, R.id.add_book_title, "field 'addBookTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_book_ok, "field 'addBookOk' and method 'onViewClicked'");
    target.addBookOk = Utils.castView(view, R.id.add_book_ok, "field 'addBookOk'", TextView.class);
    addBookOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBookRlTitle = Utils.findRequiredViewAsType(source, R.id.add_book_rl_title, "field 'addBookRlTitle'", RelativeLayout.class);
    target.addBookName = Utils.findRequiredViewAsType(source, R.id.add_book_name, "field 'addBookName'", EditText.class);
    target.addBookLlName = Utils.findRequiredViewAsType(source, R.id.add_book_ll_name, "field 'addBookLlName'", LinearLayout.class);
    // These fields are typed as plain View, so no cast is needed.
    target.addBookVi01 = Utils.findRequiredView(source, R.id.add_book_vi01, "field 'addBookVi01'");
    target.addBookVi04 = Utils.findRequiredView(source, R.id.add_book_vi04, "field 'addBookVi04'");
    view = Utils.findRequiredView(source, R.id.add_book_ll_bg, "field 'addBookLlBg' and method 'onViewClicked'");
    target.addBookLlBg = Utils.castView(view, R.id.add_book_ll_bg, "field 'addBookLlBg'", LinearLayout.class);
    addBookLlBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addBookVi02 = Utils.findRequiredView(source, R.id.add_book_vi02, "field 'addBookVi02'");
    target.addBookBackground = Utils.findRequiredViewAsType(source, R.id.add_book_background, "field 'addBookBackground'", RecyclerView.class);
    target.addBookVi03 = Utils.findRequiredView(source, R.id.add_book_vi03, "field 'addBookVi03'");
    target.addBookPrompt = Utils.findRequiredViewAsType(source, R.id.add_book_prompt, "field 'addBookPrompt'", TextView.class);
    target.addBookBgImage = Utils.findRequiredViewAsType(source, R.id.add_book_bg_image, "field 'addBookBgImage'", ImageView.class);
    target.addBookExpand = Utils.findRequiredViewAsType(source, R.id.add_book_expand, "field 'addBookExpand'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind fails at the null check instead
    // of working on a half-cleared activity.
    this.target = null;

    target.addBookIvReturn = null;
    target.addBookTitle = null;
    target.addBookOk = null;
    target.addBookRlTitle = null;
    target.addBookName = null;
    target.addBookLlName = null;
    target.addBookVi01 = null;
    target.addBookVi04 = null;
    target.addBookLlBg = null;
    target.addBookVi02 = null;
    target.addBookBackground = null;
    target.addBookVi03 = null;
    target.addBookPrompt = null;
    target.addBookBgImage = null;
    target.addBookExpand = null;

    // The saved view references are used here because the matching target fields were nulled
    // above.
    addBookIvReturnView.setOnClickListener(null);
    addBookIvReturnView = null;
    addBookOkView.setOnClickListener(null);
    addBookOkView = null;
    addBookLlBgView.setOnClickListener(null);
    addBookLlBgView = null;
  }
}
