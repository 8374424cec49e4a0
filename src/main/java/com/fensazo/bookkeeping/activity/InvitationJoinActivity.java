/*
 * Shows a QR code built from a timestamp passed in the launching intent. init inflates the layout
 * and lets ButterKnife fill the view fields. It then encodes a fixed prefix plus the timestamp
 * into a 150 by 150 QR bitmap. setStatusColor tints the title bar, and onViewClicked closes the
 * screen.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;

public class InvitationJoinActivity extends BaseActivity {

    TextView ijRlName;
    ImageView ijIvReturn;
    RelativeLayout ijRlTitle;
    ImageView ijImg;
    TextView addBookPrompt;
    LinearLayout ijLl;
    /**
     * Read from the "timestamp" extra; 0 means the extra was absent, since getLongExtra falls back
     * to 0.
     */
    private long timestamp;

    @Override
    protected void init() {

        setContentView(R.layout.activity_invitation_join);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        timestamp = getIntent().getLongExtra("timestamp", 0);
        // With no timestamp, only a toast appears and the image view keeps what the layout gives
        // it.
        if (timestamp == 0) {
            toast("二维码异常");
        } else {
            // The payload is the constant prefix followed directly by the decimal timestamp, with
            // no separator.
            String content = "bo$ok55k@eepi%n15g*vj564dns#dvbb@1241v%4815&" + timestamp;

            Bitmap bitmap = encodeAsBitmap(content);
            // When encoding fails, encodeAsBitmap returns null, and null is what the image view
            // receives.
            ijImg.setImageBitmap(bitmap);
        }
    }


    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        ijRlTitle.setBackgroundColor(Color.parseColor(color));
        // isLight picks dark title text and a dark arrow, otherwise white ones; Color.parseColor
        // throws IllegalArgumentException for a malformed color string.
        if (isLight) {
            ijRlName.setTextColor(getResources().getColor(R.color.black));
            ijIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));

        } else {
            ijRlName.setTextColor(getResources().getColor(R.color.white));
            ijIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));

        }
    }

    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
        finish();
    }

    /**
     * Both failure paths give null: a WriterException is printed and bitmap stays null, and an
     * IllegalArgumentException returns null at once.
     */
    private Bitmap encodeAsBitmap(String str) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix matrix = null;
        Bitmap bitmap = null;
        try {
            matrix = multiFormatWriter.encode(str, BarcodeFormat.QR_CODE, 150, 150);

            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException iae) {
            return null;
        }
        return bitmap;
    }


}
