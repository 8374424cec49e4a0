/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban): told when a compression starts, and
 * on the main thread when it gave a file or failed.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
