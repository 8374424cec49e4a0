/*
 * Connects InvitationJoinActivity's view fields to its layout and routes clicks on the back arrow
 * to onViewClicked. The constructor looks each view up by id and assigns it into the activity.
 * unbind reverses this and may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class InvitationJoinActivity_ViewBinding implements Unbinder {
    private InvitationJoinActivity target;

    private View ijIvReturnView;

    public InvitationJoinActivity_ViewBinding(InvitationJoinActivity target) {
        // Uses the window's decor view as the root for every lookup, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InvitationJoinActivity_ViewBinding(final InvitationJoinActivity target, View source) {
        this.target = target;

        target.ijRlName = Utils.findRequiredViewAsType(source, R.id.ij_rl_name, "field 'ijRlName'", TextView.class);
        // Throws IllegalStateException naming the quoted field when the id is absent, so a layout
        // without this view fails at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.ij_iv_return, "field 'ijIvReturn' and method 'onViewClicked'");
        target.ijIvReturn = Utils.castView(view, R.id.ij_iv_return, "field 'ijIvReturn'", ImageView.class);
        // Kept so unbind can detach the listener after the target's fields are cleared.
        ijIvReturnView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ijRlTitle = Utils.findRequiredViewAsType(source, R.id.ij_rl_title, "field 'ijRlTitle'", RelativeLayout.class);
        target.ijImg = Utils.findRequiredViewAsType(source, R.id.ij_img, "field 'ijImg'", ImageView.class);
        target.addBookPrompt = Utils.findRequiredViewAsType(source, R.id.add_book_prompt, "field 'addBookPrompt'", TextView.class);
        target.ijLl = Utils.findRequiredViewAsType(source, R.id.ij_ll, "field 'ijLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InvitationJoinActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ijRlName = null;
        target.ijIvReturn = null;
        target.ijRlTitle = null;
        target.ijImg = null;
        target.addBookPrompt = null;
        target.ijLl = null;

        // Removing the listener drops its hold on the activity, which the anonymous class keeps
        // through target.
        ijIvReturnView.setOnClickListener(null);
        ijIvReturnView = null;
    }
}
