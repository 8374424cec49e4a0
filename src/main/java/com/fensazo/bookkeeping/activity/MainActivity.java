/*
 * Runs the app's main screen: a bottom bar switches among three fragments (recent bills,
 * statistics, personal center) that share one container, and a left drawer shows personal and
 * shared ledgers in two grids. On setup it starts a sync service and fetches the ledger list from
 * the server. It copies that list into local storage, or creates a first personal ledger on the
 * server when the list is empty, and then rebuilds the drawer from local data. The selected ledger
 * id and type live in SharedPreferenceUtils; setDrawerlayout reads them and refreshes the bills
 * and statistics fragments. EventBus events, scanned QR codes for joining shared ledgers and
 * permission results all lead back into the same sync and drawer rebuild, while onResume reapplies
 * the stored theme color that the tab switches reuse.
 */
package com.fensazo.bookkeeping.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.PersonalAccountBookAdapter;
import com.fensazo.bookkeeping.adapter.SharedLedgerBookAdapter;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.BookHttpBean;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.SSMessageBean;
import com.fensazo.bookkeeping.fragment.main.PersonalCenterFragment;
import com.fensazo.bookkeeping.fragment.main.RecentBillFragment;
import com.fensazo.bookkeeping.fragment.main.StatisticalBillFragment;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.service.SynchronizeService;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.MyActivityManager;
import com.fensazo.bookkeeping.utils.PermissionUtils_Check;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.BookUtils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.DialogUtils;
import com.fensazo.bookkeeping.widget.DownloadApkDialog;
import com.fensazo.bookkeeping.widget.ServiceAgreementDialog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Request code used when the user is sent to the app's system settings page; onActivityResult
     * checks it to run the permission request again on return.
     */
    public static final int RESULT_ACTION_SETTING = 1;
    /**
     * Root layout whose background takes the theme color in onResume and setStatusColor.
     */
    ConstraintLayout mCl;
    /**
     * 底部标题
     */
    TextView mainTvBill, mainTvStatistics, mainTvPersonalCenter;
    //底部图标
    ImageView mainImageBill, mainImageStatistics, mainImagePersonalCenter;
    //底部按钮
    LinearLayout mainLayoutBill, mainLayoutStatistics, mainLayoutPersonalCenter;


    /**
     * 左侧侧滑栏
     */
    FrameLayout mainFrameContent;
    NavigationView mainNavView;
    LinearLayout mainFrameFrameMenu;
    CircleImageView mainHeadPortrait;

    /**
     * The two drawer grids: type 1 ledgers go in mainPersonalAccountBook and type 2 ledgers in
     * mainSharedLedger, as loaded by setDrawerlayout.
     */
    RecyclerView mainPersonalAccountBook, mainSharedLedger;
    /**
     * Drawer whose lock mode the tab switches change: it is unlocked on the bills tab and locked
     * closed on the other two.
     */
    DrawerLayout mainDrawerlayout;

    private FragmentManager manager;
    /**
     * 最近账单
     */
    private RecentBillFragment recentBillFragment;
    //    当前fragment
    private Fragment mCurrentFragment = null;
    /**
     * 统计
     */
    private StatisticalBillFragment statisticsFragment;
    /**
     * 我的
     */
    private PersonalCenterFragment personalCenterFragment;
    /**
     * 个人账本展示
     */
    private PersonalAccountBookAdapter personalAccountBookAdapter;
    /**
     * 共享账本
     */
    private SharedLedgerBookAdapter sharedLedgerAdapter;
    /**
     * Mirror of the drawer's open state that modifyNavigationViewState uses to decide whether to
     * open or close.
     */
    private boolean isDrawerOpen = false;
    /**
     * Index of the active bottom tab: 0 bills, 1 statistics, 2 personal center. The Setting
     * methods use it to skip reselecting the current tab, and onResume treats any value other than
     * 0 and 1 as personal center.
     */
    private int SelectedItem = 0;
    /**
     * Request code for the multi-permission request; onRequestPermissionsResult handles only
     * results that carry it.
     */
    private int RESULT_ACTION_USAGE_ACCESS_SETTINGS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only defers to the base class; the layout and all setup are done in init.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Order matters here: the layout must be set before views are used, EventBus registration
        // is paired with the unregister in onDestroy, and the adapters must exist before
        // SynchronizeLedgerData, because its callbacks and offline path call setDrawerlayout,
        // which fills them.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        //        启动同步服务
        Intent service = new Intent(this, SynchronizeService.class);
        // From Android 8.0 a service started while the app may be in the background must go
        // through startForegroundService, and the service then has to call startForeground within
        // the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }

        // All three fragments are created once and kept for the activity's life. switchFragment
        // adds each one on first use and afterwards only hides and shows it, so refreshData can be
        // called on any of them whether or not it is visible.
        recentBillFragment = new RecentBillFragment();
        personalCenterFragment = new PersonalCenterFragment();
        statisticsFragment = new StatisticalBillFragment();
        // Bills is the first tab shown, matching SelectedItem's initial 0.
        mCurrentFragment = recentBillFragment;


        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is the fragment's class name; switchFragment looks fragments up by this tag to
        // choose between adding and showing.
        transaction.add(R.id.main_frame_content, mCurrentFragment, mCurrentFragment.getClass().getName());
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost that this transaction can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();


        mainSharedLedger.setLayoutManager(new GridLayoutManager(this, 2));
        mainPersonalAccountBook.setLayoutManager(new GridLayoutManager(this, 2));

        personalAccountBookAdapter = new PersonalAccountBookAdapter(this, mainPersonalAccountBook);
        mainPersonalAccountBook.setAdapter(personalAccountBookAdapter);

        sharedLedgerAdapter = new SharedLedgerBookAdapter(this, mainSharedLedger);
        mainSharedLedger.setAdapter(sharedLedgerAdapter);
//        同步账本
        SynchronizeLedgerData();

        // A getWayLogin value of 0 shows the default head image and makes mLl4 visible; any other
        // value loads the avatar and hides mLl4. onEvent and onResume repeat this check.
        if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
            mainHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);
            mLl4.setVisibility(View.VISIBLE);
        } else {
            setAvatar();
            mLl4.setVisibility(View.GONE);

        }
    }


    /**
     * The loading dialog is shown in onRequestBefore and dismissed on every path. With a non-empty
     * server list, BookUtils.SynchronizeLedger writes it locally before setDrawerlayout reads
     * local data. Offline, the drawer is built from whatever is already stored. Called from init,
     * from the jumpToNext event and after joining a shared ledger.
     */
    private void SynchronizeLedgerData() {
        if (Utils.isNetworkConnected(this)) {
            LocalHttpUtils.getInstance().getAllAccountBook(new BaseCallback<CommonValueBean<List<BookHttpBean>>>() {
                @Override
                public void onRequestBefore() {
                    DialogUtils.showDialog(MainActivity.this);
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    DialogUtils.dissDialog();
                }

                @Override
                public void onSuccess(Response response, CommonValueBean<List<BookHttpBean>> result) {
                    DialogUtils.dissDialog();
                    LogUtils.i("所有账本数据:" + result.toString());
                    if (result.issucc()) {
                        List<BookHttpBean> books = result.getData();
                        // A null list and an empty list both mean the account has no ledger yet,
                        // so a first one is created.
                        if (books != null && books.size() > 0) {
//                            同步账本
                            BookUtils.SynchronizeLedger(books);
//                            设置侧滑栏
                            setDrawerlayout();
                        } else {
//                            初始化一个账本
                            LocalHttpUtils.getInstance().postCreateAccountBook("个人账本", 1, new BaseCallback<CommonValueBean>() {
                                @Override
                                public void onRequestBefore() {
                                    DialogUtils.showDialog(MainActivity.this);
                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    toast("初始化账本失败");
                                    LogUtils.i("创建账本:" + e.toString());
                                    DialogUtils.dissDialog();
                                }

                                @Override
                                public void onSuccess(Response response, CommonValueBean result) {
                                    DialogUtils.dissDialog();
                                    LogUtils.i("创建账本:" + result.toString());
                                    if (result.issucc()) {
                                        // The server returns the new ledger's timestamp id in the
                                        // code field. It becomes the local ledger's timestamp and
                                        // also the selected book id, so the new ledger is current
                                        // when the drawer is rebuilt; parseLong throws
                                        // NumberFormatException if the code is not a decimal
                                        // number.
                                        long time = Long.parseLong(result.getCode());
                                        BookUtils.newAccountBook(time, "个人账本", 1, 0);
                                        //标记第一次创建
                                        SharedPreferenceUtils.getInstance().setisFristOpen(true);
                                        SharedPreferenceUtils.getInstance().setBookId(result.getCode());
                                        // The saved type 1 matches the type passed to
                                        // newAccountBook.
                                        SharedPreferenceUtils.getInstance().setBookType(1);
//                                            设置侧滑栏
                                        setDrawerlayout();
                                    } else {
                                        // The code "0x1002" is treated as an expired login. Any
                                        // other failure code fails the first ledger.
                                        if (result.getCode().equals("0x1002")) {
                                            toast("登录信息失效,请重新登录");
                                        } else {
                                            toast("初始化账本失败");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    toast("初始化账本失败");
                                    LogUtils.i("创建账本:" + e.toString());
                                    DialogUtils.dissDialog();
                                }
                            });

                        }
                    } else {
                        // Failure codes other than this one produce no message, and the drawer is
                        // not rebuilt on any failure path.
                        if (result.getCode().equals("0x1002")) {
                            toast("登录信息失效,请重新登录");
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    // Errors only dismiss the dialog; the drawer keeps whatever it showed before.
                    DialogUtils.dissDialog();
                }
            });
        } else {
            // Without a network the drawer is still filled from local storage, so previously
            // synced ledgers stay usable.
            setDrawerlayout();
            toast("当前网络不可用，初始化账本需要网络");
        }

    }

    @Override
    protected void setStatusColor(boolean isLightColor, String color) {
        // The color string goes through Color.parseColor, so it must be a form that method
        // accepts, such as "#RRGGBB". Light backgrounds get black text on mLog and mLogTv and dark
        // ones get white, keeping the header readable.
        mCl.setBackgroundColor(Color.parseColor(color));
        if (isLightColor) {
            mLog.setTextColor(getResources().getColor(R.color.black));
            mLogTv.setTextColor(getResources().getColor(R.color.black));
        } else {
            mLog.setTextColor(getResources().getColor(R.color.white));
            mLogTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 设置侧滑栏
     */
    private void setDrawerlayout() {
        // Rebuilds both grids from local storage every time it runs: type 1 ledgers fill the
        // personal grid and type 2 the shared grid.
        List<BookBean> personalBookList = BookUtils.getBookList(1);
        List<BookBean> sharedBookList = BookUtils.getBookList(2);
        String bookid = SharedPreferenceUtils.getInstance().getBookId();
        //       判断是否有账本选中，没有的话，默认选中第一个
        if (TextUtils.isEmpty(bookid) || "0".equals(bookid)) {
            if (personalBookList != null && personalBookList.size() > 0) {
                SharedPreferenceUtils.getInstance().setBookId(personalBookList.get(0).getBook_timestamp() + "");
                SharedPreferenceUtils.getInstance().setBookType(personalBookList.get(0).getBook_type());
            }
        }
        // One placeholder with icon type -1 is appended as the last item of both lists, so each
        // grid ends with an add-ledger cell after the real ledgers. The lists from getBookList
        // must therefore allow add.
        BookBean bookBean = new BookBean();
        bookBean.setBook_icon_type(-1);
        bookBean.setBook_name("新增账本");

        personalBookList.add(bookBean);
        sharedBookList.add(bookBean);
//          把新增也加上去
        personalAccountBookAdapter.setNewData(personalBookList);
        sharedLedgerAdapter.setNewData(sharedBookList);

//          当前选中的账本更新，刷新
        String currentBookid = SharedPreferenceUtils.getInstance().getBookId();
        LogUtils.i("当前这个的数据是：" + currentBookid);
        // The id is read again because the default selection above may have just set it; the
        // fragments reload only once some ledger is selected.
        if (!TextUtils.isEmpty(currentBookid) && !"0".equals(currentBookid)) {
            if (recentBillFragment != null) {
                recentBillFragment.refreshData();
            }
            if (statisticsFragment != null) {
                statisticsFragment.refreshData();
            }
        }
        // Every call adds another drawer listener and replaces the adapter callbacks.
        // setDrawerlayout runs from onResume, refreshList, events and sync results, so listeners
        // pile up. They all only set isDrawerOpen, so the extra copies agree.
        mainDrawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpen = false;
            }

            @Override
            public void onDrawerSlide(View drawerView, float v) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        // When an adapter reports a change in its grid, both the bills and statistics fragments
        // reload so they show the currently selected ledger.
        personalAccountBookAdapter.setOnChangesHappenedClickListener(() -> {
            if (recentBillFragment != null) {
                recentBillFragment.refreshData();
            }
            if (statisticsFragment != null) {
                statisticsFragment.refreshData();
            }
        });
        sharedLedgerAdapter.setOnChangesHappenedClickListener(() -> {
            if (recentBillFragment != null) {
                recentBillFragment.refreshData();
            }
            if (statisticsFragment != null) {
                statisticsFragment.refreshData();
            }
        });
    }

    /**
     * flag true picks the shared grid and false the personal one. Either way setDrawerlayout
     * rebuilds both lists before the chosen adapter is notified, and nothing happens if that
     * adapter has not been created yet.
     */
    public void refreshList(boolean flag) {
//      刷新当前账本选中

        if (flag) {
            if (sharedLedgerAdapter != null) {
                setDrawerlayout();
                sharedLedgerAdapter.notifyDataSetChanged();
            }
        } else {
            if (personalAccountBookAdapter != null) {
                setDrawerlayout();

                personalAccountBookAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onEvent(String event) {
        // Handles string events posted on EventBus, and any string other than the two checked is
        // ignored. This subscriber uses EventBus's default thread mode, so it runs on whichever
        // thread posts the event; onSSMessage asks for the main thread instead.
        if (event.equals("updateApp")) {
            // 更新事件在此不做处理
        } else if (event.equals("jumpToNext")) {
//            同步账本列表信息
            SynchronizeLedgerData();
            if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
                mainHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);
                mLl4.setVisibility(View.VISIBLE);
            } else {
                setAvatar();
                mLl4.setVisibility(View.GONE);
            }
            // This rebuild uses local data right away; SynchronizeLedgerData's callback rebuilds
            // again once the server list arrives.
            setDrawerlayout();
            if (personalCenterFragment != null) {
                personalCenterFragment.refreshData();
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The theme color is read again on every resume so a change made on another screen takes
        // effect on return. The status bar, root background, header text and the active tab's
        // highlight all use it, and the tab switches reuse the field.
        themeColor = SharedPreferenceUtils.getInstance().getThemeColor();
        ImmersionBar.with(this)
                .statusBarColorTransform(themeColor)
                .statusBarColor(themeColor)
                .init();

        mCl.setBackgroundColor(Color.parseColor(themeColor));
        isLightColor = Utils.isLightColor(themeColor);
        int theme = Color.parseColor(themeColor);
        int black = getResources().getColor(R.color.black);
        int white = getResources().getColor(R.color.white);
        if (isLightColor) {
            mLog.setTextColor(black);
            mLogTv.setTextColor(black);
        } else {
            mLog.setTextColor(white);
            mLogTv.setTextColor(white);
        }
        // Only the active tab is recolored here; the other two keep the gray set by the last tab
        // switch.
        if (SelectedItem == 0) {
            mainTvBill.setTextColor(theme);
            mainImageBill.setBackgroundColor(theme);
        } else if (SelectedItem == 1) {
            mainTvStatistics.setTextColor(theme);
            mainImageStatistics.setBackgroundColor(theme);
        } else {
            mainTvPersonalCenter.setTextColor(theme);
            mainImagePersonalCenter.setBackgroundColor(theme);
        }
        // Unlike init and onEvent, the avatar is not reloaded when logged in; only mLl4's
        // visibility changes.
        if (SharedPreferenceUtils.getInstance().getWayLogin()==0){
            mLl4.setVisibility(View.VISIBLE);
            mainHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);

        }else {
            mLl4.setVisibility(View.GONE);

        }
        // The drawer is rebuilt on every resume, which picks up ledgers changed on other screens.
        setDrawerlayout();

        if (personalCenterFragment != null) {
            personalCenterFragment.refreshData();
        }
        // The service agreement dialog is requested on every resume with yszcBg. Accepting runs
        // PermissionUtils_Check's initData to start the permission checks, and declining does
        // nothing.
        ServiceAgreementDialog.showServiceAgreementDialog(MainActivity.this, yszcBg, new ServiceAgreementDialog.CallBack() {
            @Override
            public void next() {
                PermissionUtils_Check.getInstance(MainActivity.this).initData();
            }

            @Override
            public void cansel() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Builds a transaction but does not commit it; each caller commits. A target that is neither
     * added nor found by its class-name tag is added to the container, and any other target is
     * shown while the current one is hidden. mCurrentFragment is updated before the commit, so the
     * returned transaction must be committed or the field and the screen disagree.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!targetFragment.isAdded() && fragmentManager.findFragmentByTag(targetFragment.getClass().getName()) == null) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.main_frame_content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(mCurrentFragment)
                    .show(targetFragment);
        }
        mCurrentFragment = targetFragment;
        return transaction;
    }

    /**
     * Dispatches clicks by view id. The three bottom tabs play a click sound and switch fragments;
     * m_log leaves for the login screen; yszc_bg shows the service agreement dialog again with the
     * same accept action as onResume. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_layout_bill:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                SettingBill();
                break;
            case R.id.main_layout_statistics:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                SettingStatistics();
                break;
            case R.id.main_layout_personal_center:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                SettingPersonalCenter();
                break;
            case R.id.m_log:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // The activities tracked by MyActivityManager are closed before the login screen
                // starts, and finish ends this one as well.
                MyActivityManager.finishAll();
                startActivity(LogInActivity.class);
                finish();
                break;
            case R.id.yszc_bg:
                ServiceAgreementDialog.showServiceAgreementDialog(MainActivity.this, yszcBg, new ServiceAgreementDialog.CallBack() {
                    @Override
                    public void next() {
                        PermissionUtils_Check.getInstance(MainActivity.this).initData();
                    }

                    @Override
                    public void cansel() {
                    }
                });
                break;

        }
    }

    /**
     * 设置账单
     */
    private void SettingBill() {
        // Reselecting the current tab does nothing. Switching to bills colors its label and icon
        // with the theme, grays the other two and unlocks the drawer, which can only be opened on
        // this tab.
        if (SelectedItem != 0) {
            SelectedItem = 0;
//            设置颜色切换
            int theme = Color.parseColor(themeColor);
            int gray = getResources().getColor(R.color.gray);
            switchFragment(recentBillFragment).commit();
            mainTvBill.setTextColor(theme);
            mainTvStatistics.setTextColor(gray);
            mainTvPersonalCenter.setTextColor(gray);
            mainImageBill.setBackgroundColor(theme);
            mainImageStatistics.setBackgroundColor(gray);
            mainImagePersonalCenter.setBackgroundColor(gray);
            mainDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        }
    }

    /**
     * 设置统计
     */
    private void SettingStatistics() {
        // Besides the recoloring, the drawer is locked closed, and isDrawerOpen is cleared so
        // modifyNavigationViewState's next call tries to open rather than close.
        if (SelectedItem != 1) {

            SelectedItem = 1;
//            设置颜色切换
            int theme = Color.parseColor(themeColor);
            int gray = getResources().getColor(R.color.gray);
            switchFragment(statisticsFragment).commit();
            mainTvBill.setTextColor(gray);
            mainTvStatistics.setTextColor(theme);
            mainTvPersonalCenter.setTextColor(gray);
            mainImageBill.setBackgroundColor(gray);
            mainImageStatistics.setBackgroundColor(theme);
            mainImagePersonalCenter.setBackgroundColor(gray);
            mainDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            isDrawerOpen = false;
        }
    }

    /**
     * 设置个人中心
     */
    private void SettingPersonalCenter() {
        // Same pattern as SettingStatistics: the drawer is locked closed and the flag cleared
        // while personal center shows.
        if (SelectedItem != 2) {

            SelectedItem = 2;
//            设置颜色切换
            int theme = Color.parseColor(themeColor);
            int gray = getResources().getColor(R.color.gray);
            switchFragment(personalCenterFragment).commit();
            mainTvBill.setTextColor(gray);
            mainTvStatistics.setTextColor(gray);
            mainTvPersonalCenter.setTextColor(theme);
            mainImageBill.setBackgroundColor(gray);
            mainImageStatistics.setBackgroundColor(gray);
            mainImagePersonalCenter.setBackgroundColor(theme);
            mainDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            isDrawerOpen = false;
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within 2000 ms ends the process. Example: a press at 10000 shows the
            // toast and stores 10000; a press at 11500 gives 1500, not above 2000, so
            // System.exit(0) runs; a press at 12500 gives 2500 and shows the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                toast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
                // Each hint also sends an ACTION_APPWIDGET_UPDATE broadcast so widget providers
                // that listen for it can refresh.
                sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
            } else {
                System.exit(0);
            }
            // The back key is consumed in both cases, so the default back handling never finishes
            // the activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the drawer: closeDrawers closes every open drawer, while openDrawer opens only the
     * left one.
     */
    public void modifyNavigationViewState() {
        // isDrawerOpen is maintained only by the listener that setDrawerlayout adds and by the
        // tab switches, so it is false until that listener exists.
        if (isDrawerOpen) {
            //如果打开了，就关闭
            mainDrawerlayout.closeDrawers();
        } else {
            //如果关闭了就就打开
            mainDrawerlayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two kinds of result come in here. Returning from the settings page checks the permission
        // list again and binds the device once all are granted; any other result that has data is
        // tried as a ZXing scan.
        if (requestCode == RESULT_ACTION_SETTING) {
            PermissionUtils.checkAndRequestMorePermissions(this,
                    PermissionUtils_Check.getInstance(MainActivity.this).getPermissions(),
                    RESULT_ACTION_USAGE_ACCESS_SETTINGS, new PermissionUtils.PermissionRequestSuccessCallBack() {
                        @Override
                        public void onHasPermission() {
                            PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                        }
                    });
        } else {
            if (data != null) {
                // parseActivityResult returns null when the request code is not ZXing's, and null
                // contents mean the scan was cancelled; both cases are ignored.
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null && scanResult.getContents() != null) {
                    String bookId = scanResult.getContents();
                    // Everything after the first "&" in the scanned text is taken as the ledger
                    // id. If there is no "&", indexOf returns -1, so substring(0) keeps the whole
                    // text.
                    bookId = bookId.substring(bookId.indexOf("&") + 1);
                    // Example: scanned text "abc&12345" sends bookId "12345". Offline, no request
                    // is made and no message appears, but the raw text is still logged.
                    if (Utils.isNetworkConnected(this)) {
                        // A successful join syncs the ledger list again, so the new shared ledger
                        // appears in the drawer through SynchronizeLedgerData.
                        LocalHttpUtils.getInstance().postJoinBookMember(bookId, new BaseCallback<CommonValueBean>() {
                            @Override
                            public void onRequestBefore() {
                                DialogUtils.showDialog(MainActivity.this);
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                DialogUtils.dissDialog();
                            }

                            @Override
                            public void onSuccess(Response response, CommonValueBean result) {
                                DialogUtils.dissDialog();
                                LogUtils.i("加入共享账本:" + result.toString());
                                if (result.issucc()) {
                                    toast("成功加入");
//                                        加入成功后，同步一次账本列表
                                    SynchronizeLedgerData();
                                } else {
                                    if (result.getCode().equals("0x1002")) {
                                        toast("登录信息失效,请重新登录");
                                    } else {
                                        // Other failures show the server's own message.
                                        toast(result.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response response, int errorCode, Exception e) {
                                DialogUtils.dissDialog();
                            }
                        });
                    }

                    LogUtils.i(scanResult.getContents());
                }
            }
        }
    }

    /**
     * Shows a two-button dialog with the given title, text and OK label. OK runs OnDialogOK before
     * dismissing, while the cancel button dismisses first and then runs OnDialogExit. If the
     * activity is finishing, the dialog is not shown and its texts are not set.
     */
    public void ShowTipDialog(String title, String str, String ButText, OnDialogClickListener dialogClickListener) {
        int[] ints = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        CenterDialog partDialog = new CenterDialog(this, R.layout.dialog_show_tip, ints, false);
        partDialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                dialogClickListener.OnDialogOK();
                partDialog.dismiss();
            }
            if (view.getId() == R.id.dialog_bt_dis) {
                partDialog.dismiss();
                dialogClickListener.OnDialogExit();
            }
        });
        if (!isFinishing()) {
            partDialog.show();
            partDialog.setText(R.id.dialog_tv_title, title);
            partDialog.setText(R.id.dialog_tv_text, str);
            partDialog.setText(R.id.dialog_bt_ok, ButText);
        }
    }


    //    请求权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the multi-permission request code is handled. Full grant binds the device. A plain
        // refusal offers to ask again, and a refusal with never-ask-again offers the settings
        // page, whose return arrives in onActivityResult. Cancelling either dialog still binds the
        // device. Any exception thrown while handling the result is caught and ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
                PermissionUtils.onRequestMorePermissionsResult(this, permissions,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                ShowTipDialog("温馨提示", "授予权限能使数据绑定手机哦，点击确定继续授权", "确定", new OnDialogClickListener() {
                                    @Override
                                    public void OnDialogOK() {
                                        // Asks again for the same permissions array this result
                                        // reported.
                                        PermissionUtils.requestMorePermissions(MainActivity.this, permissions, RESULT_ACTION_USAGE_ACCESS_SETTINGS);

                                    }

                                    @Override
                                    public void OnDialogExit() {
                                        PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                                    }
                                });

                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                ShowTipDialog("温馨提示", "授予权限才能使用软件喔，请到设置中允许权限", "确定", new OnDialogClickListener() {
                                    @Override
                                    public void OnDialogOK() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                                        // The return from this screen is handled in
                                        // onActivityResult under RESULT_ACTION_SETTING.
                                        startActivityForResult(intent, RESULT_ACTION_SETTING);

                                    }

                                    @Override
                                    public void OnDialogExit() {
                                        PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                                    }
                                });
                            }
                        });
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Closes every open drawer; public so it can be called from outside this class.
     */
    public void closeDrawers() {
        mainDrawerlayout.closeDrawers();
    }

    private void setAvatar() {
        // Uses the bitmap cached under "HeadPortrait" when there is one. With no cached bitmap but
        // a stored avatar file name, and a network, the image string is fetched, decoded with
        // Utils.stringtoBitmap, cached and shown. Offline with no cache, nothing is changed. With
        // neither a cache nor a file name, null goes to GlideUtils with the default head as its
        // fallback image.
        Bitmap avatar = ShareBitmapUtils.getBitmap(this, "HeadPortrait", null);
        if (avatar == null && !TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAvatarFile())) {
            if (Utils.isNetworkConnected(this)) {
                HttpUtils.getInstance().getHeadImg(SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean<String> result) {
                        LogUtils.i("获取头像:" + result.toString());
                        if (result.issucc()) {
                            Bitmap bitmap = Utils.stringtoBitmap(result.getData());
                            ShareBitmapUtils.putBitmap(MainActivity.this, "HeadPortrait", bitmap);
                            GlideUtils.showBitmapError(MainActivity.this, bitmap, R.mipmap.zx_head_portrait, mainHeadPortrait);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                    }
                });
            }
        } else {
            GlideUtils.showBitmapError(MainActivity.this, avatar, R.mipmap.zx_head_portrait, mainHeadPortrait);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean event) {
        if (event != null) {
            if (event.getStatus() == 666) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setDrawerlayout();
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus stops delivering events to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * mLl4 is visible only when getWayLogin returns 0; mLog and mLogTv follow the theme's light or
     * dark text color; yszcBg is passed to the service agreement dialog.
     */
    LinearLayout mLl3, mLl4;
    TextView mLog, mLogTv;
    View mainFrameVi, yszcBg;

    /**
     * Online only: asks the server whether a newer app version exists. The update dialog, given
     * the app's FileProvider authority, appears only for an HTTP-successful response with a
     * non-null result whose isHasnew is true. Failures and errors are silent.
     */
    public void checkNews() {
        if (Utils.isNetworkConnected(this)) {
            HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }

                @Override
                public void onSuccess(Response response, GetNewBean result) {

                    LogUtils.i(String.valueOf(result));
                    if (response.isSuccessful()) {
                        if (result != null) {
//                            设置弹窗
                            if (result.isHasnew()) {
                                DownloadApkDialog dialog = new DownloadApkDialog(MainActivity.this, result, "com.fensazo.bookkeeping.fileprovider");
                                dialog.show();
                            }
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                }
            });
        }
    }

}
