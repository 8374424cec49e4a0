package com.fensazo.bookkeeping.widget.GesturePassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fensazo.bookkeeping.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3×3 grid of dots that the user joins in one stroke. The pattern is the list of the cells
 * touched, in order, as indexes 0..8 row by row (0 1 2 / 3 4 5 / 6 7 8); a stroke straight across
 * a cell takes that cell too. When the finger lifts, the stage decides which callback gets it:
 * the first stage (isFirstSet(true)) onFirstSetPattern, matched with at least four cells, and that
 * pattern is kept; otherwise the second stage (isSecondSet(true)) onSecondSetPattern, matched when
 * it equals the kept pattern. Fewer than four cells never match. A pattern drawn in neither stage
 * goes nowhere: every flow of the gesture screen sets a stage first.
 */
public class LockPatternViewGroup extends ViewGroup {

    private static final int MIN_CELLS = 4;

    private final View[] blocks = new View[9];
    private final List<Integer> pattern = new ArrayList<>();
    private final List<Integer> firstPattern = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int selectedColor;
    private boolean firstSet;
    private boolean secondSet;
    private float touchX;
    private float touchY;
    private boolean drawing;
    private OnLockPatternViewListener listener;

    public LockPatternViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = getResources().getColor(R.color.gray);
        selectedColor = getResources().getColor(R.color.themeColor);
        linePaint.setColor(selectedColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = new View(context);
            addView(blocks[i]);
            paintBlock(i, false);
        }
    }

    public interface OnLockPatternViewListener {
        /** Not called: a pattern drawn in neither set stage goes nowhere. */
        void onGestureEvent(boolean matched, List<Integer> pattern);

        /** Not called: the view counts no misses. */
        void onUnmatchedExceedBoundary();

        /** A pattern drawn in the first stage; match = at least four cells. */
        void onFirstSetPattern(boolean match, List<Integer> handlePattern);

        /** A pattern drawn in the second stage; match = equal to the first stage's pattern. */
        void onSecondSetPattern(boolean match, List<Integer> handlePattern);

        /** A cell (0..8) joined the pattern being drawn. */
        void onBlockSelected(int cId);
    }

    public void setOnLockPatternViewListener(OnLockPatternViewListener listener) {
        this.listener = listener;
    }

    /** The next pattern goes to onFirstSetPattern while this is true (it wins over isSecondSet). */
    public void isFirstSet(boolean firstSet) {
        this.firstSet = firstSet;
    }

    /** The next pattern goes to onSecondSetPattern while this is true and isFirstSet is not. */
    public void isSecondSet(boolean secondSet) {
        this.secondSet = secondSet;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = w;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = h;
        } else {
            size = Math.min(w, h);
        }
        setMeasuredDimension(size, size);
        int block = MeasureSpec.makeMeasureSpec(blockSize(), MeasureSpec.EXACTLY);
        for (View v : blocks) {
            v.measure(block, block);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int half = blockSize() / 2;
        for (int i = 0; i < blocks.length; i++) {
            int cx = (int) centreX(i);
            int cy = (int) centreY(i);
            blocks[i].layout(cx - half, cy - half, cx - half + blockSize(), cy - half + blockSize());
        }
        linePaint.setStrokeWidth(cellWidth() / 16f);
    }

    private float cellWidth() {
        return getWidth() / 3f;
    }

    private float cellHeight() {
        return getHeight() / 3f;
    }

    private int blockSize() {
        return (int) (Math.min(getMeasuredWidth(), getMeasuredHeight()) / 3f * 0.4f);
    }

    private float centreX(int cell) {
        return (cell % 3 + 0.5f) * cellWidth();
    }

    private float centreY(int cell) {
        return (cell / 3 + 0.5f) * cellHeight();
    }

    private void paintBlock(int cell, boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? selectedColor : Color.TRANSPARENT);
        dot.setStroke((int) (2 * getResources().getDisplayMetrics().density), selected ? selectedColor : normalColor);
        blocks[cell].setBackground(dot);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                touchAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++) {
                    touchAt(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                touchAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                touchAt(event.getX(), event.getY());
                drawing = false;
                List<Integer> drawn = new ArrayList<>(pattern);
                clearPattern();
                if (!drawn.isEmpty()) {
                    deliver(drawn);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Takes the cell under (x, y), if the point is near enough its centre and it is still free. */
    private void touchAt(float x, float y) {
        touchX = x;
        touchY = y;
        int col = (int) (x / cellWidth());
        int row = (int) (y / cellHeight());
        if (x >= 0 && y >= 0 && col < 3 && row < 3) {
            int cell = row * 3 + col;
            float dx = x - centreX(cell);
            float dy = y - centreY(cell);
            float reach = Math.min(cellWidth(), cellHeight()) * 0.4f;
            if (dx * dx + dy * dy <= reach * reach && !pattern.contains(cell)) {
                if (!pattern.isEmpty()) {
                    int last = pattern.get(pattern.size() - 1);
                    if ((last / 3 + row) % 2 == 0 && (last % 3 + col) % 2 == 0) {
                        int middle = (last / 3 + row) / 2 * 3 + (last % 3 + col) / 2;
                        if (!pattern.contains(middle)) {
                            select(middle);
                        }
                    }
                }
                select(cell);
            }
        }
        invalidate();
    }

    private void select(int cell) {
        pattern.add(cell);
        paintBlock(cell, true);
        if (listener != null) {
            listener.onBlockSelected(cell);
        }
    }

    private void clearPattern() {
        for (int cell : pattern) {
            paintBlock(cell, false);
        }
        pattern.clear();
        invalidate();
    }

    private void deliver(List<Integer> drawn) {
        boolean enough = drawn.size() >= MIN_CELLS;
        if (firstSet) {
            if (enough) {
                firstPattern.clear();
                firstPattern.addAll(drawn);
            }
            if (listener != null) {
                listener.onFirstSetPattern(enough, drawn);
            }
            return;
        }
        if (secondSet && listener != null) {
            listener.onSecondSetPattern(enough && drawn.equals(firstPattern), drawn);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 1; i < pattern.size(); i++) {
            int a = pattern.get(i - 1);
            int b = pattern.get(i);
            canvas.drawLine(centreX(a), centreY(a), centreX(b), centreY(b), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centreX(last), centreY(last), touchX, touchY, linePaint);
        }
        super.dispatchDraw(canvas);
    }
}
