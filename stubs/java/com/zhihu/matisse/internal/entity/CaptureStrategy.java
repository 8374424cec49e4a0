/*
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where a photo taken
 * inside the picker goes (public folder or not) and the FileProvider authority that shares it.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    /** Kept only: the stand-in's picker takes no photos. */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
