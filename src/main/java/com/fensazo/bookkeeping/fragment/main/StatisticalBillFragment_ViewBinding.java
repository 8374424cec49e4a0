/*
 * Connects the views of a statistics-bill fragment's layout to that fragment's fields, including
 * pie, bar and line charts from MPAndroidChart and two recycler lists. Nine of the views also get
 * debounced click listeners that all call the fragment's onViewClicked. The constructor does every
 * lookup and registration in one pass and throws when the layout lacks an id or holds a view of
 * the wrong class. unbind reverses that work once: it clears the target reference, nulls each
 * bound field on the fragment and detaches each listener through the holders kept here.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.fensazo.bookkeeping.R;

/**
 * The target is held only until unbind; once it is null, any further unbind call is rejected.
 */
public class StatisticalBillFragment_ViewBinding implements Unbinder {
    private StatisticalBillFragment target;

    /**
     * One holder per clickable view; unbind needs these because the fragment's own fields are
     * cleared before the listeners are removed.
     */
    private View viewSbSwitchGraphics;
    private View viewSbTvMonth;
    private View viewSbTvWeek;
    private View viewSbSelectDate;
    private View viewSbTvDay;
    private View viewSbSelectTypr;
    private View viewSbTvYear;
    private View viewSbHbClose;
    private View viewSbHd;

    /**
     * source is the inflated root to search. Lookups run in a single pass, and the first missing
     * or mistyped view throws, which leaves the fragment partly bound.
     */
    public StatisticalBillFragment_ViewBinding(final StatisticalBillFragment target, View source) {
        this.target = target;

        // Reused for each clickable view so it can be cast, stored on the target, kept in a holder
        // and given a listener.
        View view;
        // Non-clickable views are looked up and cast in one call and need no holder.
        target.sbLl = Utils.findRequiredViewAsType(source, R.id.sb_ll, "field 'sbLl'", LinearLayout.class);
        // The type here is ConstraintLayout, while the neighbouring containers are LinearLayout;
        // each lookup's class must match the matching field in the fragment.
        target.sbLl2 = Utils.findRequiredViewAsType(source, R.id.sb_ll2, "field 'sbLl2'", ConstraintLayout.class);
        target.sbAmount = Utils.findRequiredViewAsType(source, R.id.sb_amount, "field 'sbAmount'", TextView.class);
        // The untyped lookup comes first because the same View object is needed both for the cast
        // and for setOnClickListener.
        view = Utils.findRequiredView(source, R.id.sb_switch_graphics, "field 'sbSwitchGraphics' and method 'onViewClicked'");
        target.sbSwitchGraphics = Utils.castView(view, R.id.sb_switch_graphics, "field 'sbSwitchGraphics'", ImageView.class);
        viewSbSwitchGraphics = view;
        // The anonymous listener closes over the final target parameter. Because the debouncing
        // base class shares its enabled flag across instances, a tap on any debounced view blocks
        // the others until its posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Chart and list views are only bound here; filling them with data is left to the
        // fragment.
        target.sbPieChart = Utils.findRequiredViewAsType(source, R.id.sb_pie_chart, "field 'sbPieChart'", PieChart.class);
        target.sbRecyclerview = Utils.findRequiredViewAsType(source, R.id.sb_recyclerview, "field 'sbRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sb_select_date, "field 'sbSelectDate' and method 'onViewClicked'");
        target.sbSelectDate = Utils.castView(view, R.id.sb_select_date, "field 'sbSelectDate'", TextView.class);
        viewSbSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sbBarChart = Utils.findRequiredViewAsType(source, R.id.sb_bar_chart, "field 'sbBarChart'", BarChart.class);
        target.sbTypr = Utils.findRequiredViewAsType(source, R.id.sb_typr, "field 'sbTypr'", TextView.class);
        // A LinearLayout can take the click as well, so the whole container acts as one tap
        // target.
        view = Utils.findRequiredView(source, R.id.sb_select_typr, "field 'sbSelectTypr' and method 'onViewClicked'");
        target.sbSelectTypr = Utils.castView(view, R.id.sb_select_typr, "field 'sbSelectTypr'", LinearLayout.class);
        viewSbSelectTypr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sbLineChart = Utils.findRequiredViewAsType(source, R.id.sb_line_chart, "field 'sbLineChart'", LineChart.class);
        // The year, month, week and day views each get their own listener but share the one
        // handler, so that handler must switch on the view id to pick the period.
        view = Utils.findRequiredView(source, R.id.sb_tv_year, "field 'sbTvYear' and method 'onViewClicked'");
        target.sbTvYear = Utils.castView(view, R.id.sb_tv_year, "field 'sbTvYear'", TextView.class);
        viewSbTvYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_tv_month, "field 'sbTvMonth' and method 'onViewClicked'");
        target.sbTvMonth = Utils.castView(view, R.id.sb_tv_month, "field 'sbTvMonth'", TextView.class);
        viewSbTvMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_tv_week, "field 'sbTvWeek' and method 'onViewClicked'");
        target.sbTvWeek = Utils.castView(view, R.id.sb_tv_week, "field 'sbTvWeek'", TextView.class);
        viewSbTvWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_tv_day, "field 'sbTvDay' and method 'onViewClicked'");
        target.sbTvDay = Utils.castView(view, R.id.sb_tv_day, "field 'sbTvDay'", TextView.class);
        viewSbTvDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sbLl5 = Utils.findRequiredViewAsType(source, R.id.sb_ll5, "field 'sbLl5'", LinearLayout.class);
        target.sbAccountRecyclerview = Utils.findRequiredViewAsType(source, R.id.sb_account_recyclerview, "field 'sbAccountRecyclerview'", RecyclerView.class);
        target.sbXia = Utils.findRequiredViewAsType(source, R.id.sb_xia, "field 'sbXia'", ImageView.class);
        target.sbRqxia = Utils.findRequiredViewAsType(source, R.id.sb_rqxia, "field 'sbRqxia'", ImageView.class);
        target.sbQrxz = Utils.findRequiredViewAsType(source, R.id.sb_qrxz, "field 'sbQrxz'", LinearLayout.class);
        // Plain View fields use the untyped lookup because no cast is needed.
        target.sbVi1 = Utils.findRequiredView(source, R.id.sb_vi1, "field 'sbVi1'");
        target.sbVi2 = Utils.findRequiredView(source, R.id.sb_vi2, "field 'sbVi2'");
        target.sbVi3 = Utils.findRequiredView(source, R.id.sb_vi3, "field 'sbVi3'");
        // Clickable image views follow the same four steps: look up, cast, keep in a holder,
        // register the listener.
        view = Utils.findRequiredView(source, R.id.sb_hd, "field 'sbHd' and method 'onViewClicked'");
        target.sbHd = Utils.castView(view, R.id.sb_hd, "field 'sbHd'", ImageView.class);
        viewSbHd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last registration; after this point every holder field is non-null, which unbind
        // relies on.
        view = Utils.findRequiredView(source, R.id.sb_hb_close, "field 'sbHbClose' and method 'onViewClicked'");
        target.sbHbClose = Utils.castView(view, R.id.sb_hb_close, "field 'sbHbClose'", ImageView.class);
        viewSbHbClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Callable only once per binding; a second call throws IllegalStateException from the null
     * check.
     */
    @Override
    public void unbind() {
        // Reading into a local first lets this.target be cleared before the fields are nulled
        // through the local.
        StatisticalBillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so the fragment keeps no reference to the
        // destroyed view tree.
        target.sbLl = null;
        target.sbLl2 = null;
        target.sbAmount = null;
        target.sbSwitchGraphics = null;
        target.sbPieChart = null;
        target.sbRecyclerview = null;
        target.sbSelectDate = null;
        target.sbBarChart = null;
        target.sbTypr = null;
        target.sbSelectTypr = null;
        target.sbLineChart = null;
        target.sbTvYear = null;
        target.sbTvMonth = null;
        target.sbTvWeek = null;
        target.sbTvDay = null;
        target.sbLl5 = null;
        target.sbAccountRecyclerview = null;
        target.sbXia = null;
        target.sbRqxia = null;
        target.sbQrxz = null;
        target.sbVi1 = null;
        target.sbVi2 = null;
        target.sbVi3 = null;
        target.sbHd = null;
        target.sbHbClose = null;

        // Clearing each listener breaks the link from the view back to the fragment held by the
        // anonymous class; the holder is then nulled as well.
        viewSbSwitchGraphics.setOnClickListener(null);
        viewSbSwitchGraphics = null;
        viewSbSelectDate.setOnClickListener(null);
        viewSbSelectDate = null;
        viewSbSelectTypr.setOnClickListener(null);
        viewSbSelectTypr = null;
        viewSbTvYear.setOnClickListener(null);
        viewSbTvYear = null;
        viewSbTvMonth.setOnClickListener(null);
        viewSbTvMonth = null;
        viewSbTvWeek.setOnClickListener(null);
        viewSbTvWeek = null;
        viewSbTvDay.setOnClickListener(null);
        viewSbTvDay = null;
        viewSbHd.setOnClickListener(null);
        viewSbHd = null;
        viewSbHbClose.setOnClickListener(null);
        viewSbHbClose = null;
    }
}
