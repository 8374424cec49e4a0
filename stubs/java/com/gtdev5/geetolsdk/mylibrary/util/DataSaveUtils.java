/*
 * Stand-in for the Geetol SDK's data store (com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils): keeps
 * the last update info the server sent, as JSON in SpUtils, so it outlives the process.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

public class DataSaveUtils {
    private static final DataSaveUtils instance = new DataSaveUtils();

    public static DataSaveUtils getInstance() {
        return instance;
    }

    public void saveUpdate(UpdateBean bean) {
        SpUtils.getInstance().putString("update", new Gson().toJson(bean));
    }

    /**
     * The last update info, or null when none came yet.
     */
    public UpdateBean getUpdate() {
        return new Gson().fromJson(SpUtils.getInstance().getString("update", null), UpdateBean.class);
    }
}
