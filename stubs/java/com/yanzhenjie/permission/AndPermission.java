/*
 * Stand-in for AndPermission (com.yanzhenjie.permission, 2.x call chain): with(context).runtime()
 * .permission(...).rationale(...).onGranted(...).onDenied(...).start(). start() checks the
 * permissions: all granted runs onGranted; otherwise the rationale is shown (or, without one, the
 * request goes on at once). Executing asks for the missing permissions when the context is an
 * activity, then checks again and runs onGranted or onDenied; cancelling runs onDenied. The
 * answer to the system dialog is not waited for: what counts is the state at the check.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {
    private static final int REQUEST_CODE = 0x2A2A;

    public static Option with(Context context) {
        return new Option(context);
    }

    public static class Option {
        private final Context context;

        Option(Context context) {
            this.context = context;
        }

        public Request runtime() {
            return new Request(context);
        }
    }

    public static class Request {
        private final Context context;
        private String[] permissions = new String[0];
        private Rationale<List<String>> rationale;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(Rationale<List<String>> rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            final List<String> missing = missing();
            if (missing.isEmpty()) {
                dispatch();
                return;
            }
            RequestExecutor executor = new RequestExecutor() {
                @Override
                public void execute() {
                    if (context instanceof Activity) {
                        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
                    }
                    dispatch();
                }

                @Override
                public void cancel() {
                    if (denied != null) {
                        denied.onAction(missing);
                    }
                }
            };
            if (rationale != null) {
                rationale.showRationale(context, missing, executor);
            } else {
                executor.execute();
            }
        }

        private List<String> missing() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            return missing;
        }

        private void dispatch() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(permissions));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
