/*
 * Stand-in for the Geetol SDK's dialog button listener
 * (com.gtdev5.geetolsdk.mylibrary.widget.OnDialogClickListener).
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

public interface OnDialogClickListener {
    void OnDialogOK();

    void OnDialogExit();
}
