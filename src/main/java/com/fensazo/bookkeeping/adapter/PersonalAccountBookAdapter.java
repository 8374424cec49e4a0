/*
 * Lists the drawer's ledgers and switches between them. A tap saves the chosen ledger's id and
 * type in SharedPreferenceUtils, asks MainActivity to reload and close its drawers, then notifies
 * the optional listener. The trailing entry with icon type -1 opens AddBookActivity to create a
 * ledger instead. convert reads the same saved id to highlight the current ledger, and isShared()
 * picks the personal or shared AddBookActivity modes.
 */
package com.fensazo.bookkeeping.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.AddBookActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

/**
 * The drawer's personal ledgers, ending with the "新增账本" entry (icon type -1). A tap selects a
 * ledger, or on the entry opens AddBookActivity to add one; a long press opens AddBookActivity to
 * edit the ledger. The selected ledger's name shows in the theme colour.
 */
public class PersonalAccountBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
    /**
     * The covers by icon type, as AddBookActivity offers them.
     */
    private static final int[] COVERS = {R.mipmap.book_01, R.mipmap.book_02, R.mipmap.book_03, R.mipmap.book_04,
            R.mipmap.book_05, R.mipmap.book_06, R.mipmap.book_07, R.mipmap.book_08,
            R.mipmap.book_09, R.mipmap.book_10};

    public interface OnChangesHappenedClickListener {
        /**
         * Another ledger was selected.
         */
        void onChangesHappened();
    }

    /**
     * Starts AddBookActivity and, when it is a MainActivity, refreshes its lists; it is protected
     * so a subclass's click handlers can start activities with it too.
     */
    protected final Activity activity;
    private OnChangesHappenedClickListener onChangesHappenedClickListener;

    public PersonalAccountBookAdapter(Activity activity, RecyclerView recyclerView) {
        // Starts with a null data list, and bindToRecyclerView attaches the adapter to the
        // RecyclerView it was given.
        super(R.layout.personal_account_book_item, null);
        this.activity = activity;
        mContext = activity;
        bindToRecyclerView(recyclerView);
        setOnItemClickListener((adapter, view, position) -> {
            ClickSoundEffectUtils.getInstance(activity).PlayClick();
            BookBean item = getItem(position);
            // Icon type -1 marks the add entry, not a stored ledger.
            if (item.getBook_icon_type() == -1) {
                Intent intent = new Intent(activity, AddBookActivity.class);
                // The mode is 1 from the personal list and 2 from the shared one; the long press
                // uses 3 and 4 to edit.
                intent.putExtra("type", isShared() ? 2 : 1);
                activity.startActivity(intent);
            } else {
                select(item);
            }
        });
    }

    /**
     * false: the personal list, true: the shared one.
     */
    protected boolean isShared() {
        return false;
    }

    public void setOnChangesHappenedClickListener(OnChangesHappenedClickListener listener) {
        onChangesHappenedClickListener = listener;
    }

    private void select(BookBean item) {
        // The id is saved as the decimal string of the timestamp, for example 1600000000000
        // becomes "1600000000000", and convert compares the row's String.valueOf against it to
        // find the selected row.
        SharedPreferenceUtils.getInstance().setBookId(item.getBook_timestamp() + "");
        SharedPreferenceUtils.getInstance().setBookType(item.getBook_type());
        // Outside MainActivity the choice is still saved and the listener still notified, but no
        // list is refreshed.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshList(isShared());
            ((MainActivity) activity).closeDrawers();
        }
        if (onChangesHappenedClickListener != null) {
            onChangesHappenedClickListener.onChangesHappened();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BookBean item) {
        int icon = item.getBook_icon_type();
        // Icon types outside 0..9 fall back to the first cover, so type 12 shows book_01 instead
        // of throwing ArrayIndexOutOfBoundsException.
        helper.setImageResource(R.id.item_book_icon, icon == -1 ? R.mipmap.calendar_plus_black
                : COVERS[icon >= 0 && icon < COVERS.length ? icon : 0]);
        helper.setText(R.id.item_book_name, item.getBook_name());
        // The add entry is never highlighted, even if its timestamp matches the saved id.
        boolean selected = icon != -1 && String.valueOf(item.getBook_timestamp()).equals(SharedPreferenceUtils.getInstance().getBookId());
        // The theme colour is saved as a colour string and parsed with Color.parseColor on every
        // bind.
        helper.setTextColor(R.id.item_book_name, selected ? Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor())
                : mContext.getResources().getColor(R.color.black));
        // The background is set in both branches because rows are recycled, so a reused row must
        // drop the highlight of the ledger it showed before.
        helper.itemView.setBackgroundColor(selected ? mContext.getResources().getColor(R.color.background) : Color.TRANSPARENT);
        // On the add entry, returning false leaves the long press unconsumed. For a ledger, the
        // ledger itself goes along as "bookBean" so AddBookActivity edits that ledger.
        helper.itemView.setOnLongClickListener(v -> {
            if (item.getBook_icon_type() == -1) {
                return false;
            }
            Intent intent = new Intent(activity, AddBookActivity.class);
            intent.putExtra("type", isShared() ? 4 : 3);
            intent.putExtra("bookBean", item);
            activity.startActivity(intent);
            return true;
        });
    }
}
