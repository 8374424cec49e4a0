/*
 * Runs the lock-pattern screen that creates or verifies the stored gesture pattern, with the
 * integer intent extra "type" choosing the flow. init binds the views, chooses which header shows,
 * and registers a listener on LockPatternViewGroup. That listener's first-set and second-set
 * callbacks drive the flow, with isFirstSet and isSecondSet switching the view between stages.
 * Patterns are stored and compared through SharedPreferenceUtils as cell numbers each followed by
 * a comma, and an unlock type is written alongside. onViewClicked handles the return and
 * forget-password views wired by the view binding.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.widget.GesturePassword.LockPatternViewGroup;

import java.util.List;

public class GesturePasswordActivity extends BaseActivity {


    /**
     * These package-private fields are filled by ButterKnife.bind in init and stay null until
     * then.
     */
    LockPatternViewGroup gesturePasswordPwd;
    TextView gesturePasswordText;
    ImageView gesturePasswordIvReturn;
    TextView gesturePasswordSelectedDate;
    RelativeLayout gesturePasswordTitle;
    /**
     * Flow selector read from the intent. 0 draws a new pattern twice and saves it. 1 verifies and
     * sets unlock type 0. 2 verifies, sets unlock type 0, then goes on as 0. 3 and 4 verify, then
     * open FingerprintActivity or NumericPasswordActivity. 5 and 6 verify, and 6 then opens
     * MainActivity.
     */
    private int gesture_type = 0;
    TextView gpForgetPassword;

    @Override
    protected void init() {
        setContentView(R.layout.activity_gesture_password);
        ButterKnife.bind(this);

        // A missing extra defaults to 0, the create flow.
        gesture_type = getIntent().getIntExtra("type", 0);
        // Only types 5 and 6 hide the title bar, and with it the return icon, and show the
        // forget-password link instead.
        if (gesture_type == 5 || gesture_type == 6) {
            gpForgetPassword.setVisibility(View.VISIBLE);
            gesturePasswordTitle.setVisibility(View.GONE);
        } else {
            gpForgetPassword.setVisibility(View.GONE);
            gesturePasswordTitle.setVisibility(View.VISIBLE);
        }
        // Every flow starts in the first stage, so the first drawn pattern always arrives in
        // onFirstSetPattern.
        gesturePasswordPwd.isFirstSet(true);
        gesturePasswordText.setText("请输入解锁图案");
        gesturePasswordPwd.setOnLockPatternViewListener(new LockPatternViewGroup.OnLockPatternViewListener() {

            @Override
            public void onGestureEvent(boolean matched, List<Integer> pattern) {

            }

            @Override
            public void onUnmatchedExceedBoundary() {

            }

            @Override
            public void onFirstSetPattern(boolean match, List<Integer> handlePattern) {
                // A false match only shows the minimum-points toast; the stage is left unchanged,
                // so the user simply draws again.
                if (match) {

                    if (gesture_type == 0) {

                        // For type 0, the view switches to the confirmation stage, so the next
                        // pattern is delivered to onSecondSetPattern.
                        gesturePasswordPwd.isFirstSet(false);
                        gesturePasswordText.setText(getResources().getString(R.string.create_second));
                        gesturePasswordPwd.isSecondSet(true);

                    } else if (gesture_type == 1
                            || gesture_type == 2
                            || gesture_type == 3
                            || gesture_type == 4
                            || gesture_type == 5
                            || gesture_type == 6) {
                        //关闭或修改手势密码
                        StringBuffer stringBuffer = new StringBuffer();
                        // Encodes the pattern the same way it is saved: cells 0, 1, 2, 5 become
                        // "0,1,2,5,". The equality check below therefore needs the same cells in
                        // the same order.
                        for (int hand : handlePattern) {
                            stringBuffer.append(hand + ",");
                        }
                        if (SharedPreferenceUtils.getInstance().getUnlockPassword().equals(stringBuffer.toString())) {
                            // On a correct pattern, types 1, 3 and 4 write unlock type 0, type 5
                            // only finishes, and type 6 opens MainActivity first.
                            if (gesture_type == 1) {

                                toast("关闭手势密码成功");
                                SharedPreferenceUtils.getInstance().setUnlockType(0);

                            } else if (gesture_type == 2) {

                                gesture_type = 0;
                                gesturePasswordText.setText("请输入新的解锁图案");
                                gesturePasswordPwd.isFirstSet(true);
                                SharedPreferenceUtils.getInstance().setUnlockType(0);
                                return;
                            } else if (gesture_type == 3) {
                                toast("手势密码验证成功");
                                Intent intent = new Intent(GesturePasswordActivity.this, FingerprintActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                SharedPreferenceUtils.getInstance().setUnlockType(0);
                            } else if (gesture_type == 4) {
                                toast("手势密码验证成功");
                                Intent intent = new Intent(GesturePasswordActivity.this, NumericPasswordActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                SharedPreferenceUtils.getInstance().setUnlockType(0);
                            } else if (gesture_type == 6) {
                                startActivity(MainActivity.class);
                            }
                            // Runs for every correctly verified type but 2, which stays open for
                            // the new pattern, so each of the other flows closes the screen here.
                            finish();
                        } else {
                            // A wrong pattern resets the prompt and returns the view to the first
                            // stage so that the user can draw again.
                            toast("密码错误,请重新输入");
                            gesturePasswordText.setText("请输入解锁图案");
                            gesturePasswordPwd.isFirstSet(true);
                        }
                    }
                } else {
                    toast("请输入4个点以上");
                }
            }

            @Override
            public void onSecondSetPattern(boolean match, List<Integer> handlePattern) {
                // A confirmed pattern is encoded exactly as at verification and saved together
                // with unlock type 2, so later comparisons in this class see the same string.
                if (match) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int hand : handlePattern) {
                        stringBuffer.append(hand + ",");
                    }
                    gesturePasswordPwd.isSecondSet(false);
                    ToastUtils.showShortToast("密码设置成功");
                    SharedPreferenceUtils.getInstance().setUnlockType(2);
                    SharedPreferenceUtils.getInstance().setUnlockPassword(stringBuffer.toString());
                    finish();
                } else {
                    // Handling of a mismatch depends on the type. 0 restarts creation from the
                    // first stage. 1 is checked against the stored pattern. 2 is moved to the
                    // create flow. All other types get an error.
                    if (gesture_type == 0) {
                        gesturePasswordPwd.isFirstSet(true);
                        gesturePasswordText.setText("请确认解锁图案");
                    } else if (gesture_type == 1) {
                        //关闭手势密码
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int hand : handlePattern) {
                            stringBuffer.append(hand + ",");
                        }

                        // Uses the same comma-terminated encoding as the save path, so only an
                        // identical cell sequence passes.
                        if (SharedPreferenceUtils.getInstance().getUnlockPassword().equals(stringBuffer.toString())) {
                            toast("成功关闭手势密码");
                            SharedPreferenceUtils.getInstance().setUnlockType(0);
                            finish();
                        } else {
                            toast("密码错误,请重新输入");
                            gesturePasswordText.setText("请输入原解锁图案");
                            gesturePasswordPwd.isFirstSet(true);
                        }

                    } else if (gesture_type == 2) {

                        SharedPreferenceUtils.getInstance().getUnlockPassword();
                        gesture_type = 0;
                        gesturePasswordText.setText("请输入新的解锁图案");
                        gesturePasswordPwd.isFirstSet(true);

                    } else {

                        // Types 3 to 6 reach this branch; they show the error and go back to the
                        // first stage.
                        toast("密码错误,请重新输入");
                        gesturePasswordText.setText("请输入原解锁图案");
                        gesturePasswordPwd.isFirstSet(true);
                    }
                }

            }

            @Override
            public void onBlockSelected(int cId) {
            }
        });

    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so callers
        // must pass a valid color such as "#FFFFFF".
        gesturePasswordTitle.setBackgroundColor(Color.parseColor(color));
        // true selects black date text and the black arrow; false selects white text and the other
        // arrow drawable.
        if (isLight) {
            gesturePasswordSelectedDate.setTextColor(getResources().getColor(R.color.black));
            gesturePasswordIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            gesturePasswordSelectedDate.setTextColor(getResources().getColor(R.color.white));
            gesturePasswordIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));

        }
    }


    /**
     * Called by the view binding's debounced click listeners; both cases play the click sound
     * before acting.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gesture_password_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.gp_forget_password:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // Opens LogInActivity with type 1 without calling finish, so this screen stays on
                // the back stack.
                Intent intent = new Intent(this, LogInActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
