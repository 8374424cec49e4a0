/*
 * Stand-in for AndPermission's Rationale (com.yanzhenjie.permission): shown before the permissions
 * not yet granted are asked for; the executor goes on with the request or cancels it.
 */
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
