package com.fensazo.bookkeeping.utils.sql;

import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.AssetStewardBean_Table;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * The asset accounts (资金项): the built-in ones (as_customize 0) and those the user adds (1).
 */
public class AssetStewarUtils {

    /** Adds each built-in account that is not there yet, with a balance of 0. */
    public static void initializationAssetStewarBean(String[] names) {
        for (String name : names) {
            if (!hasAssetSteward(name)) {
                newAssetSteward(0, name, 0);
            }
        }
    }

    /** Every account, in the order they were added. */
    public static List<AssetStewardBean> getAllAssetSteward() {
        return SQLite.select().from(AssetStewardBean.class).where()
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("as_timestamp")).ascending())
                .queryList();
    }

    /** Whether an account has this name. */
    public static boolean hasAssetSteward(String name) {
        return SQLite.select().from(AssetStewardBean.class).where(AssetStewardBean_Table.as_name.is(name)).querySingle() != null;
    }

    public static boolean newAssetSteward(double amount, String name, int customize) {
        long timestamp = System.currentTimeMillis();
        while (getById(timestamp) != null) {
            timestamp++;
        }
        AssetStewardBean assetStewardBean = new AssetStewardBean();
        assetStewardBean.setAs_timestamp(timestamp);
        assetStewardBean.setAs_name(name);
        assetStewardBean.setAs_amount(amount);
        assetStewardBean.setAs_customize(customize);
        return assetStewardBean.save();
    }

    public static void deleteDataById(long timestamp) {
        SQLite.delete(AssetStewardBean.class).where(AssetStewardBean_Table.as_timestamp.is(timestamp)).execute();
    }

    /** Renames the account and sets its starting balance; its bills (found by name) take the new name. */
    public static void updateAssetStewar(long timestamp, String name, double amount) {
        AssetStewardBean assetStewardBean = getById(timestamp);
        if (assetStewardBean != null) {
            if (!name.equals(assetStewardBean.getAs_name())) {
                for (WritePenBean writePenBean : WritePenUtils.getWritePenListByAsName(assetStewardBean.getAs_name())) {
                    writePenBean.setAs_name(name);
                    writePenBean.update();
                }
            }
            assetStewardBean.setAs_name(name);
            assetStewardBean.setAs_amount(amount);
            assetStewardBean.update();
        }
    }

    private static AssetStewardBean getById(long timestamp) {
        return SQLite.select().from(AssetStewardBean.class).where(AssetStewardBean_Table.as_timestamp.is(timestamp)).querySingle();
    }
}
