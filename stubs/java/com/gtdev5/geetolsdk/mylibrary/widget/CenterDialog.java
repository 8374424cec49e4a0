/*
 * Stand-in for the Geetol SDK's centred dialog (com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog):
 * shows a layout of the app in the middle of the screen and reports clicks on the given views.
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class CenterDialog extends Dialog {
    private final int layoutResId;
    private final int[] clickIds;
    private final boolean isEdit;
    private OnCenterItemClickListener listener;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, android.view.View view);
    }

    /**
     * @param isEdit the layout holds a text field, so the keyboard may push the dialog up
     */
    public CenterDialog(Context context, int layoutResId, int[] clickIds, boolean isEdit) {
        super(context);
        this.layoutResId = layoutResId;
        this.clickIds = clickIds;
        this.isEdit = isEdit;
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(lp);
        if (isEdit) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnCenterItemClick(this, v);
                }
            });
        }
    }

    /**
     * Sets the text of a TextView of the layout; call it after show().
     */
    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }
}
