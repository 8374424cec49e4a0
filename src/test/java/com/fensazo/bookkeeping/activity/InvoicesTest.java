/*
 * Tests invoice titles through InvoiceAssistantActivity, AddInvoiceAssistantActvity and
 * InvoiceDetailsActivity, with each screen built by start from the intent the previous screen
 * started. Titles are stored through InvoiceAssistantUtils, and both the list and
 * getAllInvoiceAssistant return them newest first. Before any row is read, layout measures and
 * lays out the list's recycler view so its rows exist as children. The list is paused and resumed
 * to reload after edits made on other screens.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.InvoiceAssistantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The invoice titles: added, listed, shown, edited and deleted through their screens. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {

    @Test
    public void titlesAreAddedWithNameAndTaxNumberAndListedNewestFirst() {
        // Taken before anything is saved, to bound the stored creation time from below.
        long before = System.currentTimeMillis();
        ActivityController<InvoiceAssistantActivity> list = Robolectric.buildActivity(InvoiceAssistantActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.ia_recycler_view);
        layout(rows);
        // With no titles saved, the list's first row carries the empty-state text.
        assertEquals("暂无发票信息", firstText(rows.getChildAt(0)));

        click(list.get().findViewById(R.id.ia_add));
        AddInvoiceAssistantActvity add = start(list.get(), AddInvoiceAssistantActvity.class);
        assertEquals("新增发票", text(add, R.id.aia_selected_date));
        // The name is checked before the tax number, and nothing is stored until both are filled.
        click(add.findViewById(R.id.aia_ok));
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        fill(add, R.id.aia_name, "某某公司");
        click(add.findViewById(R.id.aia_ok));
        assertEquals("税号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(InvoiceAssistantUtils.getAllInvoiceAssistant().isEmpty());
        // The optional fields are filled for this title only; the second title gets just the two
        // required ones.
        fill(add, R.id.aia_tax_number, "91110000");
        fill(add, R.id.aia_unit_address, "北京市");
        fill(add, R.id.aia_telephone_number, "010-1234");
        fill(add, R.id.aia_bank_account, "工商银行");
        fill(add, R.id.aia_bank_account_number, "6222");
        click(add.findViewById(R.id.aia_ok));
        assertEquals("新建发票成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        click(list.get().findViewById(R.id.ia_add));
        add = start(list.get(), AddInvoiceAssistantActvity.class);
        fill(add, R.id.aia_name, "另一公司");
        fill(add, R.id.aia_tax_number, "91120000");
        click(add.findViewById(R.id.aia_ok));
        assertTrue(add.isFinishing());

        // Pausing and resuming reloads the list, and a fresh layout brings in the new rows.
        list.pause().resume();
        layout(rows);
        assertEquals(2, rows.getChildCount());
        // The later title comes first; getAllInvoiceAssistant follows the same order, so index 1
        // is the first title saved, with its optional fields kept.
        assertEquals("另一公司", text(rows.getChildAt(0), R.id.iai_name));
        assertEquals("某某公司", text(rows.getChildAt(1), R.id.iai_name));
        assertEquals("税号：91110000", text(rows.getChildAt(1), R.id.iai_tax_number));
        InvoiceAssistantBean first = InvoiceAssistantUtils.getAllInvoiceAssistant().get(1);
        assertEquals("北京市", first.getIa_unit_address());
        assertEquals("6222", first.getIa_bank_account_number());
        assertTrue(first.getIa_date() >= before);
        // The row's date is the stored creation time, formatted by Utils with the same arguments.
        assertEquals(Utils.getTheDatePartString(first.getIa_date(), 7, "yyyy-MM-dd HH:mm"),
                text(rows.getChildAt(1), R.id.iai_date));
    }

    @Test
    public void aTitleIsShownEditedAndDeleted() {
        InvoiceAssistantUtils.newInvoiceAssistant("某某公司", "91110000", "北京市", "010-1234", "工商银行", "6222");
        InvoiceAssistantUtils.newInvoiceAssistant("另一公司", "91120000", "", "", "", "");
        // Index 0 is the second title, the newest one.
        InvoiceAssistantBean bean = InvoiceAssistantUtils.getAllInvoiceAssistant().get(0);
        ActivityController<InvoiceAssistantActivity> list = Robolectric.buildActivity(InvoiceAssistantActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.ia_recycler_view);
        layout(rows);
        // Tapping the first row passes that title's timestamp as the "id" extra.
        click(rows.getChildAt(0));
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(bean.getIa_timestamp(), open.getLongExtra("id", 0));

        ActivityController<InvoiceDetailsActivity> details = Robolectric.buildActivity(InvoiceDetailsActivity.class, open).setup();
        InvoiceDetailsActivity d = details.get();
        assertEquals("另一公司", text(d, R.id.id_name));
        assertEquals("91120000", text(d, R.id.id_tax_number));
        // Optional fields left empty show "(无)".
        assertEquals("(无)", text(d, R.id.id_unit_address));
        assertEquals("(无)", text(d, R.id.id_telephone_number));
        assertEquals("(无)", text(d, R.id.id_bank_account));
        assertEquals("(无)", text(d, R.id.id_bank_account_number));
        assertEquals(Utils.getTheDatePartString(bean.getIa_date(), 7, "yyyy-MM-dd HH:mm"), text(d, R.id.id_creation_time));

        // The edit screen is started from the details screen, which is stopped meanwhile as it
        // would be behind the edit screen.
        click(d.findViewById(R.id.id_modify));
        AddInvoiceAssistantActvity edit = start(d, AddInvoiceAssistantActvity.class);
        details.pause().stop();
        // In edit mode the heading changes and the fields come prefilled, but the empty-name check
        // still applies.
        assertEquals("修改发票信息", text(edit, R.id.aia_selected_date));
        assertEquals("91120000", text(edit, R.id.aia_tax_number));
        fill(edit, R.id.aia_name, "");
        click(edit.findViewById(R.id.aia_ok));
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.aia_name, "另一集团");
        fill(edit, R.id.aia_unit_address, "上海市");
        click(edit.findViewById(R.id.aia_ok));
        // A successful edit leaves the edit screen open; restarting and resuming the details
        // screen shows the new values, while fields that stayed empty still show "(无)".
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        details.restart().resume();
        assertEquals("另一集团", text(d, R.id.id_name));
        assertEquals("上海市", text(d, R.id.id_unit_address));
        assertEquals("(无)", text(d, R.id.id_telephone_number));

        // Cancel closes the confirmation and keeps both titles; submit deletes the title, shows a
        // toast and finishes the details screen.
        click(d.findViewById(R.id.id_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定删除该发票信息吗？", text(dialog.findViewById(R.id.fd_link)));
        click(dialog.findViewById(R.id.fd_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(2, InvoiceAssistantUtils.getAllInvoiceAssistant().size());
        click(d.findViewById(R.id.id_delete));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.fd_submit));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        List<InvoiceAssistantBean> left = InvoiceAssistantUtils.getAllInvoiceAssistant();
        assertEquals(1, left.size());
        assertEquals("某某公司", left.get(0).getIa_name());

        // After resume, the list reloads to the one title that is left.
        list.pause().resume();
        layout(rows);
        assertEquals(1, rows.getChildCount());
        assertEquals("某某公司", text(rows.getChildAt(0), R.id.iai_name));
    }

    /** Builds the screen the activity started last, from the intent it started it with. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Checks that the intent targets type before building that activity from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The text of the first TextView in root, going down first children. */
    private static String firstText(android.view.View root) {
        // Casts each non-TextView to ViewGroup and takes its first child until a TextView is
        // reached.
        while (!(root instanceof TextView)) {
            root = ((android.view.ViewGroup) root).getChildAt(0);
        }
        return text(root);
    }

    private static void layout(RecyclerView rows) {
        // Exact 720 by 1280 specs, followed by a layout at the same size, make the RecyclerView
        // attach the rows that fit.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
    }
}
