/*
 * The constructor fills every field RetrievePasswordActivity reads and throws
 * IllegalStateException if an id is missing or holds the wrong view type. It also saves the three
 * clickable views so unbind can later detach their listeners. Construction must happen after the
 * activity's content view is set, and unbind can succeed only once per instance.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

/**
 * Binds the views of RetrievePasswordActivity by id into its fields and routes taps on the return
 * arrow, the send-SMS button and the submit button to its onViewClicked; unbind undoes all of it.
 */
public class RetrievePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is what marks the binding as
     * already cleared.
     */
    private RetrievePasswordActivity target;

    /**
     * Held only for listener removal in unbind, which runs after the activity's own fields are
     * nulled.
     */
    private View retrievePasswordIvReturnView;
    private View retrievePasswordButView;
    private View retrievePasswordSendMessagesView;

    public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
        // Searches the decor view, which contains the content view once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
        this.target = target;

        View view;
        // The untyped view is fetched first so it can serve as the typed field, the saved
        // reference and the listener owner; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.retrieve_password_iv_return, "field 'retrievePasswordIvReturn' and method 'onViewClicked'");
        target.retrievePasswordIvReturn = Utils.castView(view, R.id.retrieve_password_iv_return, "field 'retrievePasswordIvReturn'", ImageView.class);
        retrievePasswordIvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.retrievePasswordTitle = Utils.findRequiredViewAsType(source, R.id.retrieve_password_title, "field 'retrievePasswordTitle'", RelativeLayout.class);
        target.retrievePasswordEtPhone = Utils.findRequiredViewAsType(source, R.id.retrieve_password_et_phone, "field 'retrievePasswordEtPhone'", EditText.class);
        target.loginRegisteredEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_phone, "field 'loginRegisteredEtDeletePhone'", ImageView.class);
        target.retrievePasswordVerificationCode = Utils.findRequiredViewAsType(source, R.id.retrieve_password_verification_code, "field 'retrievePasswordVerificationCode'", EditText.class);
        // This listener is what delivers send-messages taps to onViewClicked, whose switch has a
        // case for this id.
        view = Utils.findRequiredView(source, R.id.retrieve_password_send_messages, "field 'retrievePasswordSendMessages' and method 'onViewClicked'");
        target.retrievePasswordSendMessages = Utils.castView(view, R.id.retrieve_password_send_messages, "field 'retrievePasswordSendMessages'", TextView.class);
        retrievePasswordSendMessagesView = view;
        // DebouncingOnClickListener ignores a tap arriving before the previous tap has been
        // handled and the listener re-armed, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.retrievePasswordPwd = Utils.findRequiredViewAsType(source, R.id.retrieve_password_pwd, "field 'retrievePasswordPwd'", EditText.class);
        target.loginRegisteredEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_pwd, "field 'loginRegisteredEtDeletePwd'", ImageView.class);
        target.retrievePasswordConfirmPwd = Utils.findRequiredViewAsType(source, R.id.retrieve_password_confirm_pwd, "field 'retrievePasswordConfirmPwd'", EditText.class);
        target.loginRegisteredEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_confirm_pwd, "field 'loginRegisteredEtDeleteConfirmPwd'", ImageView.class);
        target.retrievePasswordRegistered = Utils.findRequiredViewAsType(source, R.id.retrieve_password_registered, "field 'retrievePasswordRegistered'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.retrieve_password_but, "field 'retrievePasswordBut' and method 'onViewClicked'");
        target.retrievePasswordBut = Utils.castView(view, R.id.retrieve_password_but, "field 'retrievePasswordBut'", Button.class);
        retrievePasswordButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rpName = Utils.findRequiredViewAsType(source, R.id.rp_name, "field 'rpName'", TextView.class);
    }

    @Override
    public void unbind() {
        RetrievePasswordActivity target = this.target;
        // Failing on a null target makes a second unbind call throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.retrievePasswordIvReturn = null;
        target.retrievePasswordTitle = null;
        target.retrievePasswordEtPhone = null;
        target.loginRegisteredEtDeletePhone = null;
        target.retrievePasswordVerificationCode = null;
        target.retrievePasswordSendMessages = null;
        target.retrievePasswordPwd = null;
        target.loginRegisteredEtDeletePwd = null;
        target.retrievePasswordConfirmPwd = null;
        target.loginRegisteredEtDeleteConfirmPwd = null;
        target.retrievePasswordRegistered = null;
        target.retrievePasswordBut = null;
        target.rpName = null;

        // Listener removal uses the saved references because the activity fields holding the same
        // views are already null; the three removals are independent of one another.
        retrievePasswordIvReturnView.setOnClickListener(null);
        retrievePasswordIvReturnView = null;
        retrievePasswordButView.setOnClickListener(null);
        retrievePasswordButView = null;
        retrievePasswordSendMessagesView.setOnClickListener(null);
        retrievePasswordSendMessagesView = null;
    }
}
