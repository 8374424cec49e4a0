/*
 * Stand-in for AndPermission's FileProvider (com.yanzhenjie.permission): the support library's
 * FileProvider under AndPermission's name, used for its static getUriForFile.
 */
package com.yanzhenjie.permission;

public class FileProvider extends android.support.v4.content.FileProvider {
}
