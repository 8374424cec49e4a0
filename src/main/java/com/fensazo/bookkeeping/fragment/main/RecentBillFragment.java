package com.fensazo.bookkeeping.fragment.main;

import com.fensazo.bookkeeping.fragment.BaseFragment;

/**
 * The bills tab, in its smallest form (an empty page) until the bills-tab issue writes it.
 */
public class RecentBillFragment extends BaseFragment {

    /**
     * Reloads the selected ledger's bills.
     */
    public void refreshData() {
    }
}
