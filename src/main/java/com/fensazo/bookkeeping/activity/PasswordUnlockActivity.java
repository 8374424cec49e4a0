/*
 * Settings screen that shows which single app-lock method is stored in preferences and sends each
 * switch tap to another screen. The stored unlock type 0 means no switch is checked, 1 the
 * fingerprint switch, 2 the gesture switch and 3 the numeric switch. init binds the views, mirrors
 * the stored type in the three switches and two modify rows, hides the fingerprint row when no
 * fingerprint hardware is found, and then installs the switch listeners. The switches never write
 * the preference themselves. Each tap only starts FingerprintActivity, GesturePasswordActivity or
 * NumericPasswordActivity with an int "type" extra chosen from the stored type, and onResume
 * re-reads the preference so the switches match whatever those screens saved.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

public class PasswordUnlockActivity extends BaseActivity {

    private AlertDialog dialog;
    /**
     * Cached copy of the stored unlock type; the click listeners branch on it rather than on the
     * switches' own checked state.
     */
    private int unlock_type = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_password_unlock);
        ButterKnife.bind(this);
        // settingStatus must run after ButterKnife.bind because it touches the bound switches and
        // rows, and it sets unlock_type before any listener below can be clicked.
        settingStatus();
        // With no fingerprint manager, or when the hardware query throws, the fingerprint row is
        // hidden so that option cannot be picked.
        if (!isHardwareDetected()) {
            puFingerprint.setVisibility(View.GONE);
        } else {
            puFingerprint.setVisibility(View.VISIBLE);
        }
        setCheckedChangeListener();

    }


    /**
     * Returns true only when the fingerprint service exists and reports hardware; a null manager
     * or any Throwable from the query gives false.
     */
    public boolean isHardwareDetected() {
        FingerprintManager fingerprintManager = getFingerprintManager(this);
        if (fingerprintManager == null) {
            return false;
        }
        try {
            return fingerprintManager.isHardwareDetected();
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Any Throwable during the service lookup is swallowed and null is returned, so callers must
     * handle null.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        FingerprintManager fingerprintManager = null;
        try {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        } catch (Throwable ignored) {
        }
        return fingerprintManager;
    }


    /**
     * The color string must be parseable by Color.parseColor; when isLight is true the title text
     * turns black with the black back arrow, otherwise the text turns white with the white arrow.
     */
    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        passwordUnlockTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            passwordUnlockSelectedDate.setTextColor(getResources().getColor(R.color.black));
            passwordUnlockIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            passwordUnlockSelectedDate.setTextColor(getResources().getColor(R.color.white));
            passwordUnlockIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    private void settingStatus() {
        // Values outside 0 to 3 match no branch, so the switches and modify rows keep whatever
        // state they already had.
        unlock_type = SharedPreferenceUtils.getInstance().getUnlockType();
        if (unlock_type == 0) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(false);
            puModifyGesturePassword.setVisibility(View.GONE);
            puModifyNumericPassword.setVisibility(View.GONE);
        } else if (unlock_type == 1) {
            puFingerprintSwitch.setChecked(true);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(false);
            puModifyGesturePassword.setVisibility(View.GONE);
            puModifyNumericPassword.setVisibility(View.GONE);
        } else if (unlock_type == 2) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(true);
            puGestureNumericSwitch.setChecked(false);
            // Only the active method's modify row is shown, so the modify cases in onViewClicked
            // can be reached only for types 2 and 3.
            puModifyGesturePassword.setVisibility(View.VISIBLE);
            puModifyNumericPassword.setVisibility(View.GONE);
        } else if (unlock_type == 3) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(true);
            puModifyGesturePassword.setVisibility(View.GONE);
            puModifyNumericPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncing here redraws the switches from the preference. This undoes the toggle a tap
        // already drew if the launched screen did not change the stored type, and shows the new
        // type if it did.
        settingStatus();

    }

    /**
     * Click listeners are used instead of checked-change listeners, so the setChecked calls in
     * settingStatus launch nothing. A Switch toggles before its click listener runs, so
     * isChecked() inside a listener reports the state after the tap.
     */
    private void setCheckedChangeListener() {
        puFingerprintSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sound plays even when the stored type matches no branch and nothing is
                // launched.
                ClickSoundEffectUtils.getInstance(PasswordUnlockActivity.this).PlayClick();
                if (unlock_type == 0) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (unlock_type == 1) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    // With fingerprint active, the switch's state after the tap picks the extra:
                    // still checked gives 0, turned off gives 1.
                    if (puFingerprintSwitch.isChecked()) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);
                } else if (unlock_type == 2) {
                    // Another method is active, so tapping fingerprint goes to that method's
                    // screen instead: the gesture screen gets 3 here, and the numeric screen gets
                    // 2 below.
                    Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if (unlock_type == 3) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
        puGesturePasswordSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(PasswordUnlockActivity.this).PlayClick();
                //选择手势密码
                if (unlock_type == 0) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (unlock_type == 1) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (unlock_type == 2) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    // Same pattern as the fingerprint switch: with gesture active, still checked
                    // after the tap gives 0 and turned off gives 1.
                    if (puGesturePasswordSwitch.isChecked()) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);

                } else if (unlock_type == 3) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }
        });
        puGestureNumericSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(PasswordUnlockActivity.this).PlayClick();
                //数字密码
                if (unlock_type == 0) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (unlock_type == 1) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if (unlock_type == 2) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                } else if (unlock_type == 3) {
                    // With numeric active, the state after the tap picks 0 when still checked and
                    // 1 when turned off; both branches open the same screen.
                    if (puGestureNumericSwitch.isChecked()) {
                        Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);

                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * These views are assigned by PasswordUnlockActivity_ViewBinding during ButterKnife.bind and
     * set back to null by its unbind, so they are null before init runs.
     */
    ImageView passwordUnlockIvReturn;
    TextView passwordUnlockSelectedDate;
    RelativeLayout passwordUnlockTitle;
    Switch puFingerprintSwitch;
    LinearLayout puFingerprint;
    Switch puGesturePasswordSwitch;
    LinearLayout puGesturePassword;
    LinearLayout puModifyGesturePassword;
    Switch puGestureNumericSwitch;
    LinearLayout puNumericPassword;
    LinearLayout puModifyNumericPassword;


    /**
     * The view binding routes the back arrow and the two modify rows here; the switches do not
     * come through this method.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_unlock_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;
            case R.id.pu_modify_gesture_password:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                Intent intent = new Intent(this, GesturePasswordActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.pu_modify_numeric_password:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                Intent intent1 = new Intent(this, NumericPasswordActivity.class);
                intent1.putExtra("type", 4);
                startActivity(intent1);
                break;
        }
    }
}
