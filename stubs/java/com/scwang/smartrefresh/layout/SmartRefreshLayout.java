/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, 1.x): a layout around one
 * content view. Pulling the content down from its top past a threshold shows a
 * header band in the primary colour and calls the OnRefreshListener; finishRefresh(delay) hides it
 * again after the delay. Loading more is not offered.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private boolean enableRefresh = true;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    /** How far the content is moved down now: the pull, or the header height while refreshing. */
    private float offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final int headerHeight;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint headerPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            setOffset(0);
        }
    };

    /**
     * Only the XML constructor exists and the attributes are passed on to the view unread, whereas
     * the library also has a Context-only constructor and reads its own srl attributes, such as
     * the primary colour.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * density);
        headerPaint.setColor(Color.parseColor("#EEEEEE"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private View content() {
        // Only the first child is measured, laid out and moved here; the library also takes header
        // and footer views given as further children.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                height = content.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            content.setTranslationY(offset);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (offset > 0) {
            canvas.drawRect(0, 0, getWidth(), offset, headerPaint);
            String text = refreshing ? "正在刷新..." : offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新";
            canvas.drawText(text, getWidth() / 2f, offset / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !content().canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= headerHeight) {
                    refresh();
                } else {
                    setOffset(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setOffset(0);
                return true;
            default:
                return true;
        }
    }

    /**
     * A pull past the threshold: shows the header and calls the listener.
     */
    private void refresh() {
        refreshing = true;
        handler.removeCallbacks(finishRunnable);
        setOffset(headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /**
     * Kept only: this stand-in has no load-more footer.
     */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /**
     * The (app's one) colour paints the header; its text is dark on a light header and white on a
     * dark one.
     */
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        // Only the first colour is used; the library's classic header takes a second colour as its
        // text (accent) colour, which here is picked from the first colour's brightness instead.
        int c = primaryColors[0];
        headerPaint.setColor(c);
        boolean light = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 > 160000;
        textPaint.setColor(light ? Color.parseColor("#333333") : Color.WHITE);
        invalidate();
        return this;
    }

    /**
     * Hides the header after the given delay in milliseconds.
     */
    public RefreshLayout finishRefresh(int delayed) {
        handler.removeCallbacks(finishRunnable);
        handler.postDelayed(finishRunnable, Math.max(0, delayed));
        return this;
    }
}
