package com.fensazo.bookkeeping.fragment.main;

import com.fensazo.bookkeeping.fragment.BaseFragment;

/**
 * The statistics tab, in its smallest form (an empty page) until the statistics-tab issue writes
 * it.
 */
public class StatisticalBillFragment extends BaseFragment {

    /**
     * Reloads the selected ledger's statistics.
     */
    public void refreshData() {
    }
}
