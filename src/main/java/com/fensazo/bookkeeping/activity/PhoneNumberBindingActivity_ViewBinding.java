/*
 * Connects PhoneNumberBindingActivity to its inflated layout. The constructor looks up each view
 * by id and stores it in the activity's matching field. For the return arrow, the send-messages
 * text and the submit button, it also installs a click listener that passes the tapped view to the
 * activity's onViewClicked. Those three views are also kept in this object's own fields. That lets
 * unbind, called once after construction, detach their listeners after it has nulled every
 * activity field.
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

public class PhoneNumberBindingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is what marks the binding as
     * already cleared.
     */
    private PhoneNumberBindingActivity target;

    /**
     * References to the three clickable views, held only so unbind can remove the listeners
     * installed here after the activity's own fields have been nulled.
     */
    private View pnbIvReturnView;
    private View pnbRegisteredSendMessagesView;
    private View pnbButView;

    public PhoneNumberBindingActivity_ViewBinding(PhoneNumberBindingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneNumberBindingActivity_ViewBinding(final PhoneNumberBindingActivity target, View source) {
        this.target = target;

        target.pnbTvName = Utils.findRequiredViewAsType(source, R.id.pnb_tv_name, "field 'pnbTvName'", TextView.class);
        View view;
        // Clickable views are fetched untyped first and cast afterwards because the same View
        // object is needed three ways: as the typed activity field, as the saved reference for
        // unbind, and as the listener owner. A missing id or wrong type throws
        // IllegalStateException naming the field in the quoted description.
        view = Utils.findRequiredView(source, R.id.pnb_iv_return, "field 'pnbIvReturn' and method 'onViewClicked'");
        target.pnbIvReturn = Utils.castView(view, R.id.pnb_iv_return, "field 'pnbIvReturn'", ImageView.class);
        pnbIvReturnView = view;
        // ButterKnife's DebouncingOnClickListener drops a tap that arrives before the previous tap
        // has been handled and the listener re-armed, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.pnbTitle = Utils.findRequiredViewAsType(source, R.id.pnb_title, "field 'pnbTitle'", RelativeLayout.class);
        target.pnbEtPhone = Utils.findRequiredViewAsType(source, R.id.pnb_et_phone, "field 'pnbEtPhone'", EditText.class);
        target.pnbEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.pnb_et_delete_phone, "field 'pnbEtDeletePhone'", ImageView.class);
        target.pnbRegisteredEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_verification_code, "field 'pnbRegisteredEtVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pnb_registered_send_messages, "field 'pnbRegisteredSendMessages' and method 'onViewClicked'");
        target.pnbRegisteredSendMessages = Utils.castView(view, R.id.pnb_registered_send_messages, "field 'pnbRegisteredSendMessages'", TextView.class);
        pnbRegisteredSendMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.pnbRegistered = Utils.findRequiredViewAsType(source, R.id.pnb_registered, "field 'pnbRegistered'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pnb_but, "field 'pnbBut' and method 'onViewClicked'");
        target.pnbBut = Utils.castView(view, R.id.pnb_but, "field 'pnbBut'", Button.class);
        pnbButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.pnbRegisteredPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_pwd, "field 'pnbRegisteredPwd'", EditText.class);
        target.pnbRegisteredEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_delete_pwd, "field 'pnbRegisteredEtDeletePwd'", ImageView.class);
        target.pnbRegisteredConfirmPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_confirm_pwd, "field 'pnbRegisteredConfirmPwd'", EditText.class);
        target.pnbRegisteredEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_delete_confirm_pwd, "field 'pnbRegisteredEtDeleteConfirmPwd'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhoneNumberBindingActivity target = this.target;
        // Reading target, failing when it is null and then clearing it makes unbind a one-shot
        // call; a second call throws instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pnbTvName = null;
        target.pnbIvReturn = null;
        target.pnbTitle = null;
        target.pnbEtPhone = null;
        target.pnbEtDeletePhone = null;
        target.pnbRegisteredEtVerificationCode = null;
        target.pnbRegisteredSendMessages = null;
        target.pnbRegistered = null;
        target.pnbBut = null;
        target.pnbRegisteredPwd = null;
        target.pnbRegisteredEtDeletePwd = null;
        target.pnbRegisteredConfirmPwd = null;
        target.pnbRegisteredEtDeleteConfirmPwd = null;

        // Listener removal needs the saved views because the activity fields holding the same
        // objects were nulled just above.
        pnbIvReturnView.setOnClickListener(null);
        pnbIvReturnView = null;
        pnbRegisteredSendMessagesView.setOnClickListener(null);
        pnbRegisteredSendMessagesView = null;
        pnbButView.setOnClickListener(null);
        pnbButView = null;
    }
}
