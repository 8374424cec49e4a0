/*
 * Shows one square cell for each colour in the theme_colors array; tapping a cell saves that
 * colour as the theme colour and recolours this screen at once. init builds the cells, and each
 * cell carries its colour string as its tag. pick stores the colour, updates the inherited
 * themeColor and isLightColor fields, tints the status bar, and calls setStatusColor.
 * setStatusColor recolours the title and moves the tick to the cell whose tag matches the current
 * colour. Only the return arrow is bound through ButterKnife; the cells get their own listeners in
 * init.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;

/**
 * 主题换肤：点一种颜色即保存为主题色，之后打开的页面都用它
 */
public class ThemeSkinningActvity extends BaseActivity {

    @BindView(R.id.theme_skinning_rl_title)
    RelativeLayout themeSkinningRlTitle;
    @BindView(R.id.theme_skinning_iv_return)
    ImageView themeSkinningIvReturn;
    @BindView(R.id.theme_skinning_rl_name)
    TextView themeSkinningRlName;
    @BindView(R.id.theme_skinning_gl_colors)
    GridLayout themeSkinningGlColors;

    @Override
    protected void init() {
        setContentView(R.layout.activity_theme_skinning);
        ButterKnife.bind(this);
        setSlidr();
        // Each cell is 88dp square with an 8dp margin on every side, so one cell takes 104dp of
        // the grid's width.
        int size = Utils.dipToPx(this, 88);
        int margin = Utils.dipToPx(this, 8);
        for (String color : getResources().getStringArray(R.array.theme_colors)) {
            TextView cell = new TextView(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(params);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(28);
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // every entry in theme_colors must be a valid colour string.
            cell.setBackgroundColor(Color.parseColor(color));
            // The text colour follows the cell's own colour, not the theme, so the tick stays
            // readable on both light and dark squares.
            cell.setTextColor(getResources().getColor(Utils.isLightColor(color) ? R.color.black : R.color.white));
            // The tag is the only place where the cell's colour string is kept; both pick and the
            // tick loop read it back from here.
            cell.setTag(color);
            // Each cell gets its own listener, so taps on cells never reach onViewClicked.
            cell.setOnClickListener(v -> pick((String) v.getTag()));
            themeSkinningGlColors.addView(cell);
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        themeSkinningRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            themeSkinningRlName.setTextColor(getResources().getColor(R.color.black));
            themeSkinningIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            themeSkinningRlName.setTextColor(getResources().getColor(R.color.white));
            themeSkinningIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
        // The current colour carries a tick.
        for (int i = 0; i < themeSkinningGlColors.getChildCount(); i++) {
            TextView cell = (TextView) themeSkinningGlColors.getChildAt(i);
            // The comparison ignores case, so #ffffff and #FFFFFF count as the same colour.
            cell.setText(color.equalsIgnoreCase((String) cell.getTag()) ? "✓" : "");
        }
    }

    private void pick(String color) {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        // The colour is saved before any repainting, so screens opened later read the new value.
        SharedPreferenceUtils.getInstance().setThemeColor(color);
        themeColor = color;
        // The inherited fields are updated as well, so later code in BaseActivity sees the new
        // colour without reading preferences again.
        isLightColor = Utils.isLightColor(color);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor(color));
        }
        // This screen is already open, so it repaints itself directly; this call also moves the
        // tick to the chosen cell.
        setStatusColor(isLightColor, color);
        toast("主题已更换");
    }

    @OnClick(R.id.theme_skinning_iv_return)
    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        finish();
    }
}
