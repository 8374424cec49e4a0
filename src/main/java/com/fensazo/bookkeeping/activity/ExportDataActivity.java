/*
 * Writes every bill the bill query returns into a UTF-8 CSV file in the app's external files
 * directory, then shows how many rows were written and where the file is. init inflates the layout
 * and binds the views that the other methods use. setStatusColor tints the title bar and export
 * button to the given colour. The click handler either closes the screen or runs export. export
 * reads the bills, writes a header row and one row per bill, and reports the result both in
 * exportDataTvPath and in a toast. Free-text columns pass through csv so that their contents
 * cannot split or shift columns.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

/**
 * 导出数据：当前账本的全部账单写成CSV文件，放在应用的外部文件目录
 */
public class ExportDataActivity extends BaseActivity {

    @BindView(R.id.export_data_rl_title)
    RelativeLayout exportDataRlTitle;
    @BindView(R.id.export_data_iv_return)
    ImageView exportDataIvReturn;
    @BindView(R.id.export_data_rl_name)
    TextView exportDataRlName;
    @BindView(R.id.export_data_tv_export)
    TextView exportDataTvExport;
    /**
     * Holds the result of the last export attempt: either the empty-ledger notice or the row count
     * followed by the file's absolute path.
     */
    @BindView(R.id.export_data_tv_path)
    TextView exportDataTvPath;

    @Override
    protected void init() {
        setContentView(R.layout.activity_export_data);
        // Binding must come after setContentView, because the view lookups search the inflated
        // layout and throw when a required id is absent.
        ButterKnife.bind(this);
        setSlidr();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        exportDataRlTitle.setBackgroundColor(Color.parseColor(color));
        exportDataTvExport.setBackgroundColor(Color.parseColor(color));
        // A light theme colour gets black text and a dark one gets white; the title and the export
        // button share this one choice.
        int textColor = getResources().getColor(isLight ? R.color.black : R.color.white);
        exportDataRlName.setTextColor(textColor);
        exportDataTvExport.setTextColor(textColor);
        exportDataIvReturn.setImageDrawable(getResources().getDrawable(isLight ? R.mipmap.albb_black_left_arrow : R.mipmap.albb_left));
    }

    @OnClick({R.id.export_data_iv_return, R.id.export_data_tv_export})
    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        // @OnClick routes only these two ids here, so any view that is not the return arrow is the
        // export button.
        if (view.getId() == R.id.export_data_iv_return) {
            finish();
        } else {
            export();
        }
    }

    private void export() {
        // The range from the epoch up to the largest representable Date puts no practical date
        // limit on the query.
        List<WritePenBean> bills = WritePenUtils.getWritePenList(new Date(0), new Date(Long.MAX_VALUE));
        // With no bills, no file is created and the method returns before opening any stream.
        if (bills.isEmpty()) {
            exportDataTvPath.setText("当前账本还没有账单");
            toast("当前账本还没有账单");
            return;
        }
        // The name joins the ledger id from preferences with a yyyyMMddHHmmss stamp, so exports
        // made in different seconds get different names.
        File file = new File(getExternalFilesDir(null), "账单_" + SharedPreferenceUtils.getInstance().getBookId() + "_" + Utils.getDate("yyyyMMddHHmmss") + ".csv");
        // The byte order mark lets spreadsheet programs read the Chinese text as UTF-8.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // The six header columns are date, type, category, account, amount and note; rows end
            // in \r\n as CSV expects.
            out.write("\uFEFF日期,类型,分类,账户,金额,备注\r\n");
            for (WritePenBean bill : bills) {
                // Only the three free-text fields go through csv; the date and amount are
                // formatted by Utils and have no escaping. Type 1 becomes the expense label and
                // any other value becomes the income label.
                out.write(Utils.getTheDatePartString(bill.getWp_date(), 0, "yyyy-MM-dd") + ","
                        + (bill.getWp_type() == 1 ? "支出" : "收入") + ","
                        + csv(bill.getWp_source_use()) + ","
                        + csv(bill.getAs_name()) + ","
                        + Utils.df2().format(bill.getWp_amount_money()) + ","
                        + csv(bill.getWp_note()) + "\r\n");
            }
        } catch (IOException e) {
            // The failure path returns before the path view is touched, so that view keeps the
            // message from any earlier attempt.
            toast("导出失败");
            return;
        }
        // This line runs only after try-with-resources has closed the writer, so the file is fully
        // flushed by the time its path is shown.
        exportDataTvPath.setText("已导出" + bills.size() + "条账单到：\n" + file.getAbsolutePath());
        toast("导出成功");
    }

    /**
     * A field in quotes when it holds a comma, a quote or a line break, its quotes doubled.
     */
    private static String csv(String value) {
        // A null field becomes an empty column, so the row still has six columns.
        if (value == null) {
            return "";
        }
        // Example: a,b becomes "a,b" and 5" becomes "5""". A value with none of these four
        // characters is returned unchanged.
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
