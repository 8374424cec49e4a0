/*
 * Creates or edits an account book, taking the mode from the integer extra "type": 1 and 2 add a
 * personal or shared book, while 3 and 4 edit a book passed in as a serialized BookBean. Adding
 * needs the network: the server is called first, and only its success leads to the local insert.
 * Editing runs the other way, saving locally first and then, when online, sending the new name to
 * the server. The chosen cover is the position of a tapped picture in a ten-item grid, held in
 * icon_type until confirm.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.AddBookAdapter;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.BookUtils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class AddBookActivity extends BaseActivity {
    private static int[] mImages = {R.mipmap.book_01, R.mipmap.book_02, R.mipmap.book_03, R.mipmap.book_04,
            R.mipmap.book_05, R.mipmap.book_06, R.mipmap.book_07, R.mipmap.book_08,
            R.mipmap.book_09, R.mipmap.book_10,};

    EditText addBookName;
    ImageView addBookBgImage;
    LinearLayout addBookLlName;
    View addBookVi01;
    ImageView addBookExpand;
    LinearLayout addBookLlBg;
    RecyclerView addBookBackground;
    View addBookVi02;
    TextView addBookPrompt;
    View addBookVi03;
    View addBookVi04;
    TextView addBookOk;
    TextView addBookTitle;
    RelativeLayout addBookRlTitle;
    ImageView addBookIvReturn;
    private AddBookAdapter addBookAdapter;

    private int type = 1;
    private BookBean bookBean;

    //选择的背景类型
    private int icon_type = 0;

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        addBookRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            addBookTitle.setTextColor(getResources().getColor(R.color.black));
            addBookIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            addBookTitle.setTextColor(getResources().getColor(R.color.white));
            addBookIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_add_book);
        ButterKnife.bind(this);
        // The order of this list defines icon_type: the value stored for a book is its position
        // here. Reordering or removing entries changes which picture existing books show.
        final List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.book_01);
        list.add(R.mipmap.book_02);
        list.add(R.mipmap.book_03);
        list.add(R.mipmap.book_04);
        list.add(R.mipmap.book_05);
        list.add(R.mipmap.book_06);
        list.add(R.mipmap.book_07);
        list.add(R.mipmap.book_08);
        list.add(R.mipmap.book_09);
        list.add(R.mipmap.book_10);

        // Defaults to 1, so a missing extra opens the add-personal-book screen.
        type = getIntent().getIntExtra("type", 1);

        if (type == 1) {
            addBookTitle.setText("添加个人账本");
        } else if (type == 2) {
            addBookTitle.setText("添加共享账本");
        } else if (type == 3) {
            addBookTitle.setText("修改个人账本");
            // A missing bookBean extra leaves the form empty and icon_type at 0, and confirming
            // then does nothing, because both edit branches need bookBean.
            bookBean = (BookBean) getIntent().getSerializableExtra("bookBean");
            if (bookBean != null) {
                addBookName.setText(bookBean.getBook_name());
                icon_type = bookBean.getBook_icon_type();
                // The stored icon type is used as a list index, so it must lie between 0 and 9 or
                // list.get throws IndexOutOfBoundsException.
                addBookBgImage.setImageResource(list.get(bookBean.getBook_icon_type()));
            }
        } else if (type == 4) {
            addBookTitle.setText("修改共享账本");
            bookBean = (BookBean) getIntent().getSerializableExtra("bookBean");
            if (bookBean != null) {
                addBookName.setText(bookBean.getBook_name());
                icon_type = bookBean.getBook_icon_type();
                addBookBgImage.setImageResource(list.get(bookBean.getBook_icon_type()));
            }
        }

        // Three columns, so the ten pictures fill four rows of 3, 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(AddBookActivity.this, 3);

        addBookBackground.setLayoutManager(layoutManager);
        // bindToRecyclerView gives the adapter a reference to this list so it can reach the item
        // views.
        addBookAdapter = new AddBookAdapter(AddBookActivity.this, R.layout.personal_account_book_item, list);
        addBookBackground.setAdapter(addBookAdapter);
        addBookAdapter.bindToRecyclerView(addBookBackground);
        addBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(AddBookActivity.this).PlayClick();
                addBookBgImage.setImageResource(list.get(position));
                // Only the preview and icon_type change here; nothing is saved until the confirm
                // button is pressed.
                icon_type = position;
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_book_ll_bg:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // Toggles the picture grid and swaps the arrow between pointing down when open and
                // right when closed.
                if (addBookBackground.getVisibility() == View.GONE) {
                    addBookExpand.setImageResource(R.mipmap.albb_down);
                    addBookBackground.setVisibility(View.VISIBLE);
                } else {
                    addBookExpand.setImageResource(R.mipmap.albb_right);
                    addBookBackground.setVisibility(View.GONE);
                }
                break;
            case R.id.add_book_ok:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                final String name = addBookName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    toast("账本名字不能为空");
                    return;
                }
                // Modes 1 and 2 are also the book type sent to the server and to the local insert,
                // so the screen mode doubles as the book kind.
                if (type == 1 || type == 2) {//添加个人或者共享账本
                    //判断当前是否有网络
                    if (Utils.isNetworkConnected(AddBookActivity.this)) {
                        // The request starts only when a network is reported. The progress dialog
                        // opens in onRequestBefore, and each of the three result callbacks closes
                        // it before showing its message.
                        LocalHttpUtils.getInstance().postCreateAccountBook(name, type, new BaseCallback<CommonValueBean>() {
                            @Override
                            public void onRequestBefore() {
                                DialogUtils.showDialog(AddBookActivity.this);
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                DialogUtils.dissDialog();
                                toast("账本创建失败,请检查网络状态");
                            }

                            @Override
                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                DialogUtils.dissDialog();
                                LogUtils.i("创建账本:" + commonValueBean.toString());
                                if (commonValueBean.issucc()) {
                                    // The server's code must be a numeric string: Long.parseLong
                                    // throws NumberFormatException otherwise. It is passed with
                                    // the name, type and picture index to the local insert.
                                    if (BookUtils.newAccountBook(Long.parseLong(commonValueBean.getCode()), name, type,icon_type)) {
                                        toast("账本创建成功");
                                        finish();
                                    } else {
                                        toast("账本创建失败");
                                    }
                                } else {
                                    // A failure code of "0x1002" gets a message asking the user to
                                    // log in again; any other failure code gets the generic
                                    // network message.
                                    if (commonValueBean.getCode().equals("0x1002")) {
                                        toast("登录信息失效,请重新登录");
                                    } else {
                                        toast("账本创建失败,请检查网络状态");
                                    }
                                }
                            }

                            @Override
                            public void onError(Response response, int responseCode, Exception e) {
                                DialogUtils.dissDialog();
                                toast("账本创建失败,请检查网络状态");
                            }
                        });
                    } else {
                        toast("当前网络不可用，创建账本需要网络");
                    }
                } else if (type == 3) {//修改个人账本
                    if (bookBean != null) {
                        // Edit mode 3 updates a book of type 1, and mode 4 updates one of type 2.
                        postUpdateBookName(bookBean.getBook_timestamp(), 1, name, icon_type);
                    }
                } else if (type == 4) {//修改共享账本
                    if (bookBean != null) {
                        postUpdateBookName(bookBean.getBook_timestamp(), 2, name, icon_type);
                    }
                }
                break;
            case R.id.add_book_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;

        }
    }

    /**
     * Writes the local change first and finishes the screen right after starting the server
     * request, so the change is kept even when the request fails. When offline, no request is made
     * at all. The type parameter hides the field of the same name and carries the book type, not
     * the screen mode.
     */
    private void postUpdateBookName(long timestamp, int type, String name, int icon_type) {
        if (BookUtils.updateBook(timestamp, type, name, icon_type)) {
            toast("修改账本成功");
            //判断是否有网络
            if (Utils.isNetworkConnected(AddBookActivity.this)) {
                LocalHttpUtils.getInstance().postUpdateBookName(String.valueOf(timestamp), name, new BaseCallback<CommonValueBean>() {
                    @Override
                    public void onRequestBefore() {
                        DialogUtils.showDialog(AddBookActivity.this);
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // This callback may run after the finish() call below, so the dialog is
                        // closed here only while the activity is still alive.
                        if (!AddBookActivity.this.isFinishing() && !AddBookActivity.this.isDestroyed()) {
                            DialogUtils.dissDialog();
                        }
                        toast("修改账本信息失败");
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                        if (!AddBookActivity.this.isFinishing() && !AddBookActivity.this.isDestroyed()) {
                            DialogUtils.dissDialog();
                        }
                        LogUtils.i("修改账本信息:" + commonValueBean.toString());
                        if (commonValueBean.issucc()) {
                            // Only a server success sets the synchronization status to 0; on a
                            // failure the status is left unchanged here.
                            BookUtils.updateBookSynchronizationStatus(timestamp, 0);
                        } else {
                            if (commonValueBean.getCode().equals("0x1002")) {
                                toast("登录信息失效,请重新登录");
                            } else {
                                toast("修改账本信息失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int responseCode, Exception e) {
                        DialogUtils.dissDialog();
                        toast("修改账本信息失败");
                    }
                });
            }
            // Runs whether or not a request was sent, so the screen closes without waiting for the
            // server.
            finish();
        } else {
            toast("修改账本失败");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open, so a request still running when the screen closes
        // does not leave the dialog showing.
        DialogUtils.dissDialog();
    }
}
