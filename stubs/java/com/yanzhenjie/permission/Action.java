/*
 * Stand-in for AndPermission's Action (com.yanzhenjie.permission): what runs when the asked
 * permissions were granted or denied; the data is the list of permissions.
 */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
