/*
 * Runs a four-digit PIN pad that either sets a new unlock password or checks an entered one
 * against the stored one, depending on the integer "type" extra read in init. Each digit press
 * goes from onViewClicked to clickNumber, which fills the dot indicators; inputCheck then
 * classifies the entry and doForResult acts on it. The fields numInput, tmpPassword, checkInput
 * and gesture_type carry state between presses. Setting needs two matching entries, while checking
 * modes compare every full entry with the value from SharedPreferenceUtils. Delete and clear edit
 * numInput and the dots together, and a delayed runnable blanks the dots after each completed
 * entry.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InputResult;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码设置和修改
 */
public class NumericPasswordActivity extends BaseActivity {

    /**
     * The view fields below are assigned by NumericPasswordActivity_ViewBinding from the layout,
     * so they are null before binding and again after unbind.
     */
    ImageView npIvReturn;
    TextView npSelectedDate;
    RelativeLayout npTitle;
    TextView npText;
    //顶部的圆点
    ImageView npPoint1;
    ImageView npPoint2;
    ImageView npPoint3;
    ImageView npPoint4;
    //数字
    Button number1;
    Button number2;
    Button number3;
    Button number4;
    Button number5;
    Button number6;
    Button number7;
    Button number8;
    Button number9;
    ImageButton numberClear;
    Button number10;
    ImageButton numberDelete;
    TextView npForgetPassword;

    /**
     * The four dot views in display order; the dot at index i shows whether digit i+1 has been
     * entered.
     */
    private List<ImageView> pointList;

    //限制个数
    private final static int COUNT = 4;

    /**
     * False while taking a first entry or verifying an existing password. It becomes true only
     * after a first full entry in mode 0, so the next full entry is checked against tmpPassword as
     * a confirmation.
     */
    private boolean checkInput = false;

    /**
     * Digits entered so far, each stored as a button's label text; clickNumber never lets it grow
     * past COUNT.
     */
    private List<String> numInput;

    /**
     * Concatenated digits of the most recent full entry made while checkInput was false; verify
     * modes compare it with the stored password, and SUCCESS saves it.
     */
    private String tmpPassword;


    //类型
    private int gesture_type = 0;//0:从新设置密码,1、输入密码关闭 2。从指纹解锁跳转
    //3。从手势设置跳转  4。修改密码 5.从首页跳转 6.闪屏跳转


    @Override
    protected void init() {
        // The layout must be set before binding, or the binder's lookups by id would find no
        // views.
        setContentView(R.layout.activity_numeric_password);
        ButterKnife.bind(this);

        //获取类型
        Intent intent = getIntent();
        // A missing extra falls back to 0, the mode that sets a new password.
        gesture_type = intent.getIntExtra("type", 0);

        // Modes 5 and 6 hide the title bar and its back arrow and show the forgot-password link
        // instead; every other mode does the reverse.
        if (gesture_type == 5 || gesture_type == 6) {
            npTitle.setVisibility(View.GONE);
            npForgetPassword.setVisibility(View.VISIBLE);
        } else {
            npTitle.setVisibility(View.VISIBLE);
            npForgetPassword.setVisibility(View.GONE);
        }

        if (gesture_type == 0) {
            npText.setText("请设置解锁密码");
        } else {
            npText.setText("请输入密码");
        }
        numInput = new ArrayList<>();
        pointList = new ArrayList<>(COUNT);
        pointList.add(npPoint1);
        pointList.add(npPoint2);
        pointList.add(npPoint3);
        pointList.add(npPoint4);

        //默认状态点
        for (ImageView imageView : pointList) {
            // Every dot starts in the empty look; clickNumber switches entered positions to
            // yt_no_bg.
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. When isLight
        // is true, the date text and back arrow use the black variants, and when it is false, the
        // white ones.
        npTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            npSelectedDate.setTextColor(getResources().getColor(R.color.black));
            npIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            npSelectedDate.setTextColor(getResources().getColor(R.color.white));
            npIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * This is the single click handler for every bound view, and each branch plays the same click
     * sound first. All digit buttons pass type 1, so clickNumber always takes a dot-repainting
     * branch.
     */
    public void onViewClicked(View view) {
        //点击的声音
        switch (view.getId()) {
            case R.id.np_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);

                // The back arrow closes the screen without storing anything.
                finish();
                break;
            case R.id.number_1:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number1, 1);
                break;
            case R.id.number_2:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number2, 1);
                break;
            case R.id.number_3:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number3, 1);
                break;
            case R.id.number_4:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number4, 1);
                break;
            case R.id.number_5:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number5, 1);
                break;
            case R.id.number_6:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number6, 1);
                break;
            case R.id.number_7:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number7, 1);
                break;
            case R.id.number_8:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number8, 1);
                break;
            case R.id.number_9:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number9, 1);
                break;
            case R.id.number_clear:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clearNumber();
                break;
            case R.id.number_10:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // Like the other digit buttons, whatever text this button shows is the character
                // appended to the entry.
                clickNumber(number10, 1);
                break;
            case R.id.number_delete:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                deleteNumber();
                break;
            case R.id.np_forget_password:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);

                //进登录界面
                Intent intent = new Intent(this, LogInActivity.class);
                // Forgot password starts LogInActivity with type 1 and does not finish this
                // screen.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * 功能
     *  点击数字，更新圆点状态
     *
     * @param type 0、1 更新圆点，其他值不更新
     */
    private void clickNumber(Button view, int type) {
        // A new digit cancels the pending blanking of the last full entry's dots.
        npText.removeCallbacks(showImageRunnable);
        // Presses made once COUNT digits are held are not stored.
        if (numInput.size() < COUNT) {
            // The digit is taken from the button's visible label, trimmed, so the layout text
            // defines the password characters.
            numInput.add(view.getText().toString().trim());
        }

        int i = 0;
        // Both cases repaint the same way: dots at positions below numInput.size() get the filled
        // drawable and the rest the empty one. For example, with two digits held, dots 1 and 2
        // fill and dots 3 and 4 clear.
        switch (type) {
            case 0:
                for (ImageView imageView : pointList) {
                    i++;
                    //第一个必然背景要变
                    if (i - 1 < numInput.size()) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_no_bg));
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
                    }
                }
                break;

            case 1:
                for (ImageView imageView : pointList) {
                    i++;
                    //第一个必然背景要变
                    if (i - 1 < numInput.size()) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_no_bg));
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
                    }
                }
                break;
            default:
                break;
        }
        // Joins the held digits in order, for example "1", "2", "3", "4" into "1234", which
        // inputCheck then stores or compares.
        StringBuffer passwordString = new StringBuffer();
        for (String psd : numInput) {
            passwordString.append(psd);
        }

        doForResult(numInput, pointList, inputCheck(numInput, passwordString.toString()));
    }


    /**
     * 设置密码检验
     */
    private InputResult inputCheck(List<String> numInput, String patternCode) {
        // Fewer than COUNT digits gives CONTINUE. A full entry with checkInput false gives ONCE
        // and overwrites tmpPassword. With checkInput true, a full entry gives SUCCESS if it
        // equals tmpPassword and ERROR otherwise. In mode 0, typing 1234 gives ONCE; typing 1234
        // again then gives SUCCESS, while 1235 gives ERROR.
        if (numInput.size() == COUNT) {
            if (checkInput) {
                if (patternCode.equals(tmpPassword)) {
                    return InputResult.SUCCESS;
                } else {
                    return InputResult.ERROR;
                }
            } else {
                tmpPassword = patternCode;
                return InputResult.ONCE;
            }
        } else {
            return InputResult.CONTINUE;

        }
    }


    /**
     * 功能
     * 删除
     */
    private void deleteNumber() {
        // Empty input has nothing to remove. The dot index comes from the current size, so the dot
        // is cleared before the digit is removed; with three digits held, dot index 2 clears and
        // the list drops to two.
        if (numInput.size() == 0) return;
        pointList.get(numInput.size() - 1).setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
        numInput.remove(numInput.size() - 1);
    }

    /**
     * 功能
     * 清空
     */
    private void clearNumber() {
        // Returns early when nothing is held; otherwise it blanks all dots and empties the entry
        // at once.
        if (numInput.size() == 0) return;
        for (ImageView imageView : pointList) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
        }
        numInput.clear();
    }


    /**
     * 根据检验结果来更新结果
     *
     */
    private void doForResult(List<String> numInput, List<ImageView> points, InputResult result) {

        // Only ONCE, SUCCESS and ERROR change state. Every path that keeps the screen open clears
        // numInput, so the next press starts a new entry at the first dot.
        switch (result) {
            //第一次记录完成
            case ONCE:
                //设置密码
                if (gesture_type == 0) {
                    // A first entry in mode 0 arms confirmation, so the next full entry is
                    // compared with tmpPassword instead of replacing it.
                    checkInput = true;
                    updateLockTipString("2131689571", false);
                    npText.setText(getString(R.string.create_num_second));
                    numInput.clear();//清空图案记录

                } else if (gesture_type == 1) {//输入密码关闭
                    // Verify modes compare the stored password with the entry just captured in
                    // tmpPassword. checkInput stays false here, so every retry is classified as
                    // ONCE again.
                    String unlockPwd = SharedPreferenceUtils.getInstance().getUnlockPassword();
                    if (unlockPwd.equals(tmpPassword)) {
                        // A correct entry in mode 1 sets the unlock type to 0 and closes the
                        // screen.
                        SharedPreferenceUtils.getInstance().setUnlockType(0);

                        finish();
                    } else {
                        checkInput = false;
                        numInput.clear();//清空图案记录
                        updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                        npText.setText("密码验证错误，请重新输入正确的密码");
                    }
                } else if (gesture_type == 2) {//从指纹解锁跳转
                    String unlockPwd = SharedPreferenceUtils.getInstance().getUnlockPassword();
                    if (unlockPwd.equals(tmpPassword)) {
                        SharedPreferenceUtils.getInstance().setUnlockType(0);

                        // A correct entry in mode 2 sets the unlock type to 0, then opens
                        // FingerprintActivity with type 0 and closes this screen.
                        Intent intent = new Intent(this, FingerprintActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        finish();
                    } else {
                        checkInput = false;
                        numInput.clear();//清空图案记录
                        updateLockTipString("密码错误", false);
                        npText.setText("密码错误");
                    }
                } else if (gesture_type == 3) {//从手势设置跳转

                    String unlockPwd = SharedPreferenceUtils.getInstance().getUnlockPassword();
                    if (unlockPwd.equals(tmpPassword)) {
                        SharedPreferenceUtils.getInstance().setUnlockType(0);

                        // A correct entry in mode 3 sets the unlock type to 0, then opens
                        // GesturePasswordActivity with type 0 and closes this screen.
                        Intent intent = new Intent(this, GesturePasswordActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        finish();
                    } else {
                        checkInput = false;
                        numInput.clear();//清空图案记录
                        updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                        npText.setText("密码验证错误，请重新输入正确的密码");
                    }
                } else if (gesture_type == 4) {//修改密码，先验证原密码
                    String unlockPwd = SharedPreferenceUtils.getInstance().getUnlockPassword();
                    if (unlockPwd.equals(tmpPassword)) {
                        //如果原密码输入正确，继续输入两次新密码进入密码修改模式
                        gesture_type = 0;
                        checkInput = false;
                        numInput.clear();//清空图案记录
                        updateLockTipString("请设置新的解锁密码", false);
                        npText.setText("请设置新的解锁密码");

                    } else {
                        checkInput = false;
                        numInput.clear();//清空图案记录
                        updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                        npText.setText("密码错误");
                    }
                } else if (gesture_type == 5) {//从首页跳转

                    String unlockPwd = SharedPreferenceUtils.getInstance().getUnlockPassword();
                    if (unlockPwd.equals(tmpPassword)) {
                        // A correct entry in mode 5 only closes the screen and leaves stored
                        // settings unchanged.
                        finish();
                    } else {
                        checkInput = false;
                        numInput.clear();//清空图案记录
                        updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                        npText.setText("密码错误");
                    }
                } else if (gesture_type == 6) {//闪屏跳转
                    String unlockPwd = SharedPreferenceUtils.getInstance().getUnlockPassword();
                    if (unlockPwd.equals(tmpPassword)) {
                        // A correct entry in mode 6 opens MainActivity and closes this screen.
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        checkInput = false;
                        numInput.clear();//清空图案记录
                        updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                        npText.setText("密码错误");
                    }
                }
                break;
            //成功
            case SUCCESS:
                //记录
                SharedPreferenceUtils.getInstance().setUnlockType(3);
                SharedPreferenceUtils.getInstance().setUnlockPassword(tmpPassword);
                updateLockTipString("2131689570", false);
                createLockSuccess();
                break;
            case ERROR://失败直接重来
                // A mismatched confirmation drops back to first-entry mode, so both entries must
                // be typed again, and the prompt says so. Passing true blanks the dots
                // immediately.
                checkInput = false;
                numInput.clear();//清空图案记录
                updateLockTipString("2131689568", true);
                npText.setText(getString(R.string.create_num_error));
                break;
            case CONTINUE:
                //啥也不干
                break;
            default:
                break;
        }

    }

    /**
     * 创建成功
     */
    public void createLockSuccess() {
        // Finishing here ends both the set flow and the change flow, because change mode has
        // already become mode 0 by the time SUCCESS occurs.
        ToastUtils.showShortToast("密码修改成功");
        finish();


    }

    /**
     * 功能
     * 更新圆点和提示，出错时立即重置圆点
     */
    public void updateLockTipString(String str, boolean isError) {
        // When isError is true, the dots are blanked at once. In every case showImageRunnable
        // blanks them again after 1000 ms, unless a digit is typed first, which is what resets
        // the dots after an ONCE entry has already emptied numInput.
        if (isError) {
            for (ImageView imageView : pointList) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
            }
        }
        npText.postDelayed(showImageRunnable, 1000);
        // If the prompt currently shows the create_num_error text, it is reset to the
        // create_num_first text.
        if (npText.getText().toString().equals(getString(R.string.create_num_error))) {
            npText.setText(getString(R.string.create_num_first));
        }
    }

    /**
     * Blanks all four dots. It is posted with a delay so a completed entry stays visible briefly
     * before the pad resets.
     */
    private Runnable showImageRunnable = () -> {
        for (ImageView imageView : pointList) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
