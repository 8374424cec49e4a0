/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api,
 * 1.x): the refresh layout as the refresh listener receives it; the app calls its settings on
 * SmartRefreshLayout itself, so the interface names none.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
