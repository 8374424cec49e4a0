/*
 * Shows a swipeable full-screen pager of images passed in as a JSON list, with a position counter
 * like "3/5" and a return button. init sets the layout, binds the views, then attaches the page
 * listener before loading the data, so the first swipe already updates the counter.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.util.GsonUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.ImagePagerAdapter;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.widget.MutipleTouchViewPager;

import java.io.File;
import java.util.List;

public class ImagesVIewActivity extends BaseActivity {

    public static final String IMG_URL = "url";
    public static final String IMG_POS = "pos";
    public static final String IMG_DATAS = "datas";
    MutipleTouchViewPager vpImages;
    TextView tvImagePage;
    TextView sivName;
    ImageView sivReturn;
    RelativeLayout sivTitle;

    private String url;
    private ImagePagerAdapter pagerAdapter;
    private int positon = 0;
    private List<ImageBean> datas;

    @Override
    protected void init() {
        setContentView(R.layout.su_activity_images_view);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {

        // Color.parseColor throws on a string it cannot parse. A light bar gets black text and a
        // black arrow; a dark one gets white versions.
        sivTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            sivName.setTextColor(getResources().getColor(R.color.black));
            sivReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            sivName.setTextColor(getResources().getColor(R.color.white));
            sivReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    protected void initView() {
        vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third of five pages shows "3/5"; File.separator
                // supplies the slash.
                tvImagePage.setText(String.valueOf(position + 1) + File.separator + String.valueOf(pagerAdapter.getSize()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    protected void initData() {
        Intent intent = getIntent();
        positon = intent.getIntExtra(IMG_POS, 0);

        // A missing, unparsable or empty list ends the screen with an error toast before any view
        // is filled.
        datas = GsonUtils.getFromList(getIntent().getStringExtra(IMG_DATAS), ImageBean.class);
        if (datas == null || datas.size() < 1) {
            toast("参数错误");
            finish();
            return;
        }
        // The counter is written here for the opening state; the page listener updates it on later
        // changes.
        tvImagePage.setText("1" + File.separator + String.valueOf(datas.size()));
        pagerAdapter = new ImagePagerAdapter(this, datas);
        // Pages can close the screen through this listener.
        pagerAdapter.setListener(() -> finish());
        vpImages.setAdapter(pagerAdapter);
        // Positions past the end fall back to the first image, so pos 7 with 5 images opens at
        // "1/5".
        vpImages.setCurrentItem(positon < datas.size() ? positon : 0);
    }

    /**
     * Wired to the return button by the view binding class; plays the click sound before closing.
     */
    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        finish();
    }
}
