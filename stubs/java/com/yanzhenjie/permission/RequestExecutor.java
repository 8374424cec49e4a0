/*
 * Stand-in for AndPermission's RequestExecutor (com.yanzhenjie.permission): handed to a rationale;
 * execute() asks for the permissions, cancel() gives up (the denied action runs).
 */
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
