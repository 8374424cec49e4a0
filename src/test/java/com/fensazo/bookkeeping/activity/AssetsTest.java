/*
 * Drives the asset-account screens through Robolectric against what the utils classes store, then
 * reads back what the views show. Each test reaches a screen the way a user does: a click on one
 * screen records an intent, and that intent is used to build the next activity, so openDetails and
 * the add flow both rely on the started-activity shadow. Bills are written straight through
 * WritePenUtils, so a screen opened earlier shows them only after it is paused and resumed. The
 * row and texts helpers read only the recycler view's attached children, and the tall screen
 * qualifier gives more rows room to attach.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** The asset accounts: the list with its totals, adding one, its details, editing and deleting it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AssetsTest {
    /**
     * Fixed noon timestamps on two days of one month, so the details list order and its formatted
     * dates can be compared exactly.
     */
    private static final long MARCH_1 = new GregorianCalendar(2024, Calendar.MARCH, 1, 12, 0).getTimeInMillis();
    private static final long MARCH_5 = new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 0).getTimeInMillis();

    /**
     * Sets the ledger id that every write and screen in each test runs under.
     */
    @Before
    public void selectLedger() {
        SharedPreferenceUtils.getInstance().setBookId("100");
    }

    @Test
    public void addedAccountShowsItsBalanceInTheTotalsAndItsBillsInItsDetails() {
        // The controller is kept so this same list screen can later be paused and resumed to
        // reload.
        ActivityController<AssetStewardActivity> controller = Robolectric.buildActivity(AssetStewardActivity.class).setup();
        // A second list screen is set up before the count, so seven accounts must stand after two
        // openings, not just one.
        Robolectric.buildActivity(AssetStewardActivity.class).setup();
        assertEquals(7, AssetStewarUtils.getAllAssetSteward().size());

        AssetStewardActivity list = controller.get();
        // The add icon starts AddAssetStewardActivity, and the recorded intent is checked and then
        // reused to build that screen.
        click(list.findViewById(R.id.calendar_iv_add));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAssetStewardActivity.class.getName(), intent.getComponent().getClassName());
        AddAssetStewardActivity add = Robolectric.buildActivity(AddAssetStewardActivity.class, intent).setup().get();
        // A name that already exists (现金) is refused, and so is an amount with two points; the
        // screen stays open until a valid pair is saved, then finishes and the count rises to
        // eight.
        assertEquals("已存在该资金项", addAccount(add, "现金", "10"));
        assertEquals("金额格式不正确", addAccount(add, "旅行基金", "1.2.3"));
        assertFalse(add.isFinishing());
        assertEquals("新增成功", addAccount(add, "旅行基金", "1000"));
        assertTrue(add.isFinishing());
        assertEquals(8, AssetStewarUtils.getAllAssetSteward().size());

        // One income (type 0) and two expenses (type 1) are written without any screen: two on the
        // new account and one on cash.
        WritePenUtils.newWritePen(0, 300, "奖金", "旅行基金", MARCH_5, "年终");
        WritePenUtils.newWritePen(1, 120, "餐饮", "旅行基金", MARCH_1, "午饭");
        WritePenUtils.newWritePen(1, 30, "交通", "现金", MARCH_1, "");
        // Pausing and resuming the kept list screen makes it pick up the bills just written.
        controller.pause().resume();
        // Advances the main looper two seconds so that delayed updates of the totals have run
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Totals over all accounts: revenue 300, expenses 120 + 30 = 150, and assets 1150, which
        // is the new account's 1180 plus cash at -30.
        assertEquals("300.00", text(list, R.id.asset_steward_total_revenue));
        assertEquals("150.00", text(list, R.id.asset_steward_total_expenses));
        assertEquals("1150.00", text(list, R.id.asset_steward_total_assets));
        // The account's row shows its balance, 1000 opening + 300 - 120 = 1180, beside its own
        // income and spending only.
        View row = row(list.findViewById(R.id.asset_steward_recycler_view), R.id.asi_name, "旅行基金");
        assertEquals(Arrays.asList("1180.00", "收入：300.00", "支出：120.00"),
                Arrays.asList(text(row, R.id.asi_balance), text(row, R.id.asi_revenue), text(row, R.id.asi_expenses)));

        // The details show the opening 1000 in the amount field, not the 1180 balance, and they
        // list only this account's bills, with the March 5 bill before the March 1 bill.
        FundDetailsActivity details = openDetails("旅行基金");
        assertEquals("旅行基金", text(details, R.id.df_selected_date));
        assertEquals(Arrays.asList("1000.00", "300.00", "120.00"),
                Arrays.asList(text(details, R.id.df_amount), text(details, R.id.df_income), text(details, R.id.df_expenditure)));
        RecyclerView bills = details.findViewById(R.id.df_recycler_view);
        assertEquals(Arrays.asList("奖金", "餐饮"), texts(bills, R.id.fdi_source_use));
        assertEquals(Arrays.asList("+300.00", "-120.00"), texts(bills, R.id.fdi_amount));
        assertEquals(Arrays.asList("2024-03-05", "2024-03-01"), texts(bills, R.id.fdi_date));
        // The menu view is visible for an account the user added; for the built-in cash account
        // below, it is gone.
        assertEquals(View.VISIBLE, details.findViewById(R.id.df_menu).getVisibility());
    }

    @Test
    public void customAccountIsRenamedReamountedAndDeletedBuiltInOnlyReamounted() {
        // The account is created directly with amount 1000 and has one 120 expense under it.
        AssetStewarUtils.newAssetSteward(1000, "旅行基金", 1);
        WritePenUtils.newWritePen(1, 120, "餐饮", "旅行基金", MARCH_1, "");
        FundDetailsActivity details = openDetails("旅行基金");

        // The dialog opens filled with the account's current name and amount.
        Dialog dialog = openModify(details);
        EditText name = dialog.findViewById(R.id.fm_modify_name);
        assertEquals("旅行基金", name.getText().toString());
        assertEquals("1000.00", text(dialog.findViewById(R.id.df_modify_amount)));
        // An empty name is refused, while a new name and amount are written, close the dialog and
        // update the details header.
        assertEquals("资金项名称不能为空", modify(dialog, "", "1500"));
        assertEquals("修改完成", modify(dialog, "旅游基金", "1500"));
        assertFalse(dialog.isShowing());
        assertEquals("旅游基金", text(details, R.id.df_name));
        assertAccount("旅游基金", 1500);
        // Editing back to the first values in the same visit is written too.
        modify(openModify(details), "旅行基金", "1000");
        assertAccount("旅行基金", 1000);
        // The bills follow their account's name.
        modify(openModify(details), "旅游基金", "1000");
        // A fresh list screen is needed to find the row under its new name.
        assertEquals(Arrays.asList("餐饮"), texts(openDetails("旅游基金").findViewById(R.id.df_recycler_view), R.id.fdi_source_use));

        // Deleting asks for confirmation; confirming finishes the details screen and removes the
        // account under its latest name.
        click(details.findViewById(R.id.df_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        assertFalse(AssetStewarUtils.hasAssetSteward("旅游基金"));

        // A built-in account hides both the menu view and the name field, so modify leaves the
        // empty name alone and only the amount changes.
        FundDetailsActivity cash = openDetails("现金");
        assertEquals(View.GONE, cash.findViewById(R.id.df_menu).getVisibility());
        dialog = openModify(cash);
        assertEquals(View.GONE, dialog.findViewById(R.id.fm_modify_name).getVisibility());
        assertEquals("修改完成", modify(dialog, "", "200"));
        assertAccount("现金", 200);
    }

    /** Opens AssetStewardActivity and taps the account's row, as a user reaches its details. */
    private static FundDetailsActivity openDetails(String name) {
        // A new list screen is built on each call, so its rows reflect whatever is stored at that
        // moment.
        AssetStewardActivity list = Robolectric.buildActivity(AssetStewardActivity.class).setup().get();
        click(row(list.findViewById(R.id.asset_steward_recycler_view), R.id.asi_name, name));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FundDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FundDetailsActivity.class, intent).setup().get();
    }

    /**
     * Types both fields and taps confirm, returning whichever toast was shown last.
     */
    private static String addAccount(AddAssetStewardActivity add, String name, String amount) {
        ((EditText) add.findViewById(R.id.add_as_name)).setText(name);
        ((EditText) add.findViewById(R.id.add_as_amount)).setText(amount);
        click(add.findViewById(R.id.add_as_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The modify action shows a dialog, which is taken as the latest one Robolectric recorded.
     */
    private static Dialog openModify(FundDetailsActivity details) {
        click(details.findViewById(R.id.df_selected_modify));
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the modify dialog (the name only when it shows) and confirms; returns the toast. */
    private static String modify(Dialog dialog, String name, String amount) {
        EditText nameField = dialog.findViewById(R.id.fm_modify_name);
        if (nameField.getVisibility() == View.VISIBLE) {
            nameField.setText(name);
        }
        ((EditText) dialog.findViewById(R.id.df_modify_amount)).setText(amount);
        click(dialog.findViewById(R.id.fm_modify));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks the account up by exact name and compares its stored amount within 0.001; a name that
     * is not found fails the test.
     */
    private static void assertAccount(String name, double amount) {
        for (AssetStewardBean bean : AssetStewarUtils.getAllAssetSteward()) {
            if (bean.getAs_name().equals(name)) {
                assertEquals(amount, bean.getAs_amount(), 0.001);
                return;
            }
        }
        throw new AssertionError("no account " + name);
    }

    /**
     * Returns the first attached child whose view with the given id shows exactly this text; rows
     * that are not laid out are never searched.
     */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), id))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Collects that view's text from each attached child in display order, which is the order the
     * assertions compare.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }
}
