/*
 * Stand-in for AndPermission's FileProvider (com.yanzhenjie.permission): the support library's
 * FileProvider under AndPermission's name: its static getUriForFile, and the manifest's provider of
 * one authority.
 */
package com.yanzhenjie.permission;

public class FileProvider extends android.support.v4.content.FileProvider {
}
