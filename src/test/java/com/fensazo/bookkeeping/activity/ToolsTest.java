/*
 * Drives several tool screens under Robolectric and checks what each shows or writes: the
 * calculator keypad, the exchange-rate converter, the CSV export of a ledger's bills, the theme
 * colour picker, the feedback form with picked pictures, and the image viewer it opens. Each test
 * builds its activity, acts on views by id, then asserts on view text, toasts, preferences,
 * started intents or written files. Bills land in whichever ledger id SharedPreferenceUtils holds
 * when they are recorded, so the order of selecting and recording decides what the export sees.
 * The feedback test resets TestServer and signs in before using the form.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.feed.FeedbackListActivity;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Types a key sequence on the calculator: for every character it scans each row of the keypad
     * and clicks each key whose label equals that character. Every keypad child must be a
     * ViewGroup and every key a TextView, or the casts fail; a character with no matching key is
     * skipped without error.
     */
    private static void press(Activity a, String keys) {
        ViewGroup pad = a.findViewById(R.id.calculator_ll_keys);
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) pad.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (((TextView) row.getChildAt(j)).getText().toString().equals(String.valueOf(key))) {
                        click(row.getChildAt(j));
                    }
                }
            }
        }
    }

    @Test
    public void calculatorMultipliesBeforeAddingAndRefusesDivisionByZero() {
        CalculatorActivity a = Robolectric.setupActivity(CalculatorActivity.class);
        // Multiplication is done first: 3×4 gives 12, and 12 plus 12 gives 24, not the
        // left-to-right 60.
        press(a, "12+3×4=");
        assertEquals("12+3×4", text(a, R.id.calculator_tv_expression));
        assertEquals("24", text(a, R.id.calculator_tv_result));
        // Keys pressed after = continue from the shown result: 24÷5 is 4.8, minus .2 gives 4.6,
        // with the leading dot read as 0.2.
        press(a, "÷5-.2=");
        assertEquals("4.6", text(a, R.id.calculator_tv_result));
        // Dividing the running 4.6 by zero is reported by a toast.
        press(a, "÷0=");
        assertEquals("除数不能为0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeRatesConvertByTheShippedTable() {
        ExchangeRateCalculatorActivity a = Robolectric.setupActivity(ExchangeRateCalculatorActivity.class);
        List<String> codes = Arrays.asList(a.getResources().getStringArray(R.array.exchange_rate_currencies));
        // The USD rate is read from the shipped arrays, pairing the two string arrays by index, so
        // the expectations follow the table rather than fixed numbers.
        double usd = Double.parseDouble(a.getResources().getStringArray(R.array.exchange_rate_values)[codes.indexOf("USD 美元")]);
        EditText amount = a.findViewById(R.id.exchange_rate_et_amount);
        amount.setText("100");
        // No button is pressed: changing the amount text alone recomputes the result, which with
        // the default currency pair is the amount divided by the USD rate, formatted by Utils.df2
        // and followed by the target code.
        assertEquals(Utils.df2().format(100 / usd) + " USD", text(a, R.id.exchange_rate_tv_result));
        ((Spinner) a.findViewById(R.id.exchange_rate_sp_from)).setSelection(codes.indexOf("USD 美元"));
        ((Spinner) a.findViewById(R.id.exchange_rate_sp_to)).setSelection(codes.indexOf("CNY 人民币"));
        // Setting the amount again after choosing USD to CNY makes the result use the new pair;
        // now the amount is multiplied by the USD rate.
        amount.setText("2");
        assertEquals(Utils.df2().format(2 * usd) + " CNY", text(a, R.id.exchange_rate_tv_result));
    }

    @Test
    public void exportWritesTheSelectedLedgersBillsToCsv() throws Exception {
        SharedPreferenceUtils spu = SharedPreferenceUtils.getInstance();
        spu.setBookId("88");
        // A bill recorded while ledger 88 is selected must stay out of ledger 77's export; the
        // arguments are type (1 expense, 0 income), amount, category, account, time and remark, as
        // the expected CSV rows show.
        WritePenUtils.newWritePen(1, 9, "其他", "", 0, "另一个账本");
        spu.setBookId("77");
        ExportDataActivity a = Robolectric.setupActivity(ExportDataActivity.class);
        click(a.findViewById(R.id.export_data_tv_export));
        // With ledger 77 still empty, the export writes no file and the path view shows only a
        // message.
        assertEquals("当前账本还没有账单", text(a, R.id.export_data_tv_path));

        long day = Utils.getStringTurnDate("2024-03-05", "yyyy-MM-dd").getTime();
        // The remark holds a comma, so the exported field is expected in double quotes.
        WritePenUtils.newWritePen(1, 12.5, "餐饮", "现金", day, "午饭, 加蛋");
        WritePenUtils.newWritePen(0, 3000, "工资", "银行卡", day, "");
        click(a.findViewById(R.id.export_data_tv_export));
        // The path view's text has the written file's path on its second line.
        String path = text(a, R.id.export_data_tv_path).split("\n")[1];
        assertTrue(path.startsWith(a.getExternalFilesDir(null).getPath()));
        List<String> lines = Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
        // The header plus ledger 77's two bills; ledger 88's bill would make four.
        assertEquals(3, lines.size());
        // The header begins with a byte-order mark character; amounts use two decimals, so 12.5
        // exports as 12.50, and an empty remark leaves a trailing comma.
        assertEquals("\uFEFF日期,类型,分类,账户,金额,备注", lines.get(0));
        assertTrue(lines.contains("2024-03-05,支出,餐饮,现金,12.50,\"午饭, 加蛋\""));
        assertTrue(lines.contains("2024-03-05,收入,工资,银行卡,3000.00,"));
    }

    @Test
    public void aPickedColourPaintsTheNextScreensTitleBar() {
        ThemeSkinningActvity skins = Robolectric.setupActivity(ThemeSkinningActvity.class);
        ViewGroup grid = skins.findViewById(R.id.theme_skinning_gl_colors);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Swatches are matched by the hex string in their tag, and only the matching one is
            // clicked.
            if ("#FFD54F".equals(grid.getChildAt(i).getTag())) {
                click(grid.getChildAt(i));
            }
        }
        assertEquals("#FFD54F", SharedPreferenceUtils.getInstance().getThemeColor());
        AboutActivity next = Robolectric.setupActivity(AboutActivity.class);
        // The screen created after the pick takes the stored colour for its title bar background.
        assertEquals(Color.parseColor("#FFD54F"), ((ColorDrawable) next.findViewById(R.id.login_rl_title).getBackground()).getColor());
        // A light colour takes dark text.
        assertEquals(next.getResources().getColor(R.color.black), ((TextView) next.findViewById(R.id.login_rl_name)).getCurrentTextColor());
    }

    @Test
    public void feedbackWithTwoPicturesIsSentAndListedAndAnEmptyOneRefused() throws IOException {
        TestServer.fresh();
        TestServer.signIn(7);
        FeedbackListActivity a = Robolectric.setupActivity(FeedbackListActivity.class);
        RecyclerView list = a.findViewById(R.id.feedback_rv_list);
        click(a.findViewById(R.id.feedback_tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // The add-image row starts a picker for a result; the test answers that request itself
        // with two file URIs in the ClipData.
        click(a.findViewById(R.id.feedback_tv_add_image));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Two different pictures picked together.
        ClipData two = ClipData.newRawUri("", Uri.fromFile(new File("src/main/res/mipmap-xhdpi/logo.png")));
        two.addItem(new ClipData.Item(Uri.fromFile(new File("src/main/res/mipmap-xhdpi/book_01.png"))));
        Intent result = new Intent();
        result.setClipData(two);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
        LinearLayout picked = a.findViewById(R.id.feedback_ll_images);
        // Three children are expected while composing, and after sending only one is left, so two
        // of them are the picked pictures, cleared once the feedback is submitted.
        TestServer.await(() -> picked.getChildCount() == 3);
        ((EditText) a.findViewById(R.id.feedback_et_content)).setText("希望增加预算功能");
        click(a.findViewById(R.id.feedback_tv_submit));
        // The wait requires both a single row and its content view before the row's text is read.
        TestServer.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.feedback_item_tv_content) != null);
        assertEquals("希望增加预算功能", text(list.getChildAt(0), R.id.feedback_item_tv_content));
        assertEquals(1, picked.getChildCount());

        ViewGroup pictures = list.getChildAt(0).findViewById(R.id.feedback_item_ll_images);
        // Tapping the first picture opens the viewer at position 0, with every picture of that
        // feedback passed as a JSON array of ImageBean.
        click(pictures.getChildAt(0));
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagesVIewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra(ImagesVIewActivity.IMG_POS, -1));
        List<ImageBean> images = Arrays.asList(new Gson().fromJson(viewer.getStringExtra(ImagesVIewActivity.IMG_DATAS), ImageBean[].class));
        assertEquals(2, images.size());
        // The URLs come from the server under feedback/img/; fetching both and comparing bytes
        // shows the two different files were uploaded, not one twice.
        assertTrue(images.get(0).getUrl().contains("feedback/img/"));
        try (InputStream first = new URL(images.get(0).getUrl()).openStream();
             InputStream second = new URL(images.get(1).getUrl()).openStream()) {
            assertFalse(Arrays.equals(ByteStreams.toByteArray(first), ByteStreams.toByteArray(second)));
        }
    }

    @Test
    public void theImageViewerPagesThroughTwoImagesAndATapClosesIt() {
        ImageBean first = new ImageBean();
        first.setUrl("src/main/res/mipmap-xhdpi/logo.png");
        ImageBean second = new ImageBean();
        second.setUrl("src/main/res/mipmap-xhdpi/book_01.png");
        // The viewer takes its images as a JSON list in IMG_DATAS; here the URLs are local file
        // paths and no IMG_POS is given, so it opens on the first page.
        Intent intent = new Intent().putExtra(ImagesVIewActivity.IMG_DATAS, new Gson().toJson(Arrays.asList(first, second)));
        ImagesVIewActivity a = Robolectric.buildActivity(ImagesVIewActivity.class, intent).setup().get();
        // The page label is one-based: current page over page count.
        assertEquals("1/2", text(a, R.id.tv_image_page));
        ViewPager pager = a.findViewById(R.id.vp_images);
        pager.setCurrentItem(1);
        assertEquals("2/2", text(a, R.id.tv_image_page));
        // Tapping a page view finishes the viewer.
        click(pager.getChildAt(pager.getChildCount() - 1));
        assertTrue(a.isFinishing());
    }
}
