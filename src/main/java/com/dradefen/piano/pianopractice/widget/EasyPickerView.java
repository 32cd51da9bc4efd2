/*
 * Draws a vertical wheel picker over a list of strings, with the chosen row at the centre and rows
 * fading towards edgeAlpha as they move away from it. Finger drags, Scroller-driven flings and
 * taps in the top or bottom third all feed scrollOffset. updateSelection turns that pixel offset
 * into whole-row steps, and settle rounds to the nearest row, commits selectedIndex and clears the
 * offsets. The row under the centre is selectedIndex - stepCount passed through resolveIndex,
 * which wraps in circular mode and clamps otherwise. The listener hears each row crossing and then
 * the settled row.
 */
package com.dradefen.piano.pianopractice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.dradefen.piano.pianopractice.R;

import java.util.ArrayList;
import java.util.List;

public class EasyPickerView extends View {
    private List<String> dataList = new ArrayList<>(0);

    private float scaleFactor;
    private float edgeAlpha;
    private int itemsToShow;
    public int visibleCount;

    private int textSize;
    private int textHeight;
    private int textColor;
    private int itemGap;

    private int selectedIndex;

    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;

    /**
     * Pixel distance the content has moved since the last settle; positive means dragged down,
     * which brings lower indices to the centre.
     */
    private float scrollOffset;
    /**
     * scrollOffset at the start of a fling; the Scroller itself starts at 0, so computeScroll adds
     * its position to this.
     */
    private float flingStartOffset;
    private float lastOffset;
    /**
     * Whole rows contained in scrollOffset, truncated toward zero; subtracted from selectedIndex
     * to find the centred row.
     */
    private int stepCount;
    private float downY;

    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private boolean isDragging = false;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int touchSlop;

    private OnScrollChangedListener listener;

    private boolean circular;

    private int contentWidth, contentHeight, centerX, centerY;
    private float maxTextWidth;

    public interface OnScrollChangedListener {
        void onItemSettled(int position);
        void onItemScrolled(int position);
    }

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EasyPickerView, defStyleAttr, 0);

        //常规设置
        textSize = ta.getDimensionPixelSize(R.styleable.EasyPickerView_epvTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textColor = ta.getColor(R.styleable.EasyPickerView_epvTextColor, Color.BLACK);
        itemGap = ta.getDimensionPixelSize(R.styleable.EasyPickerView_epvTextPadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        scaleFactor = ta.getFloat(R.styleable.EasyPickerView_epvTextMaxScale, 2f);
        edgeAlpha = ta.getFloat(R.styleable.EasyPickerView_epvTextMinAlpha, 0.4f);

        circular = ta.getBoolean(R.styleable.EasyPickerView_epvRecycleMode, false);
        // This runs before any setDataList call, so itemsToShow falls back to five rows rather
        // than the list size at construction time.
        if (5 <= dataList.size())
            visibleCount = 5;
        else
            visibleCount = dataList.size();
        // Rows that fit in the measured height; it also sets how many rows onDraw paints on each
        // side of the centre.
        itemsToShow = ta.getInteger(R.styleable.EasyPickerView_epvMaxShowNum, 5);

        //及时清理
        ta.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetrics();
        // Row height without the gap; one row step is textHeight + itemGap everywhere below.
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        //流畅度滑动
        scroller = new Scroller(context);

        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops any parent, such as a scroll container, from intercepting, so vertical drags stay
        // with the picker.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    //跟踪速率
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //获取y轴速率
    private int getScrollYVelocity() {
        // Pixels per second, capped at the system maximum fling speed; only meaningful after
        // trackVelocity has added the gesture's events.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        return (int) velocityTracker.getYVelocity();
    }

    //重置滑动距离
    private void resetScrollState() {
        scrollOffset = 0f;
        flingStartOffset = 0f;
        stepCount = 0;
        lastOffset = 0f;
    }

    /**
     * During a scroll this is the row currently crossing the centre, which may differ from the
     * committed selectedIndex.
     */
    public int getCurIndex() {
        return resolveIndex(-stepCount);
    }

    public void smoothScrollToIndex(int toIdx) {
        //是否在合理范围
        if (toIdx < 0 || toIdx >= dataList.size())
            return;

        if (selectedIndex == toIdx)
            return;

        if (!scroller.isFinished())
            scroller.forceFinished(true);

        // Commits any partial drag first, so selectedIndex is current and flingStartOffset is 0
        // when the new scroll starts.
        settle();

        //计算滑动距离
        int dis, offSet = selectedIndex - toIdx;
        int h = textHeight + itemGap;

        if (!circular) {
            dis = offSet * h;
        } else {
            if (offSet > 0) {
                dis = offSet * h;
                int disNowAbs = dis;
                int disSmoothAbs = h * (dataList.size() - offSet);
                if (disNowAbs < disSmoothAbs)
                    dis = disNowAbs;//向下
                else
                    dis = -disSmoothAbs;//向上
            } else {
                dis = Math.abs(offSet) * h;
                int disAbsNow = dis;
                int disAbsNew = h * (dataList.size() - Math.abs(offSet));
                if (disAbsNow < disAbsNew)
                    dis = -disAbsNow;//向上
                else
                    dis = disAbsNew;//向下
            }
        }

        // Runs for 500 ms; computeScroll then feeds the Scroller's y into scrollOffset each frame
        // and settles when it finishes.
        scroller.startScroll(0, 0, 0, dis, 500);
        invalidate();
    }

    /**
     * delta is relative to selectedIndex, e.g. -1 for the previous row, and goes through the same
     * wrap or clamp before scrolling.
     */
    public void scrollByItems(int delta) {
        smoothScrollToIndex(resolveIndex(delta));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Wide enough for the widest string seen so far, scaled by scaleFactor, unless the parent
        // fixes the width exactly.
        contentWidth = (int) (maxTextWidth * scaleFactor + getPaddingLeft() + getPaddingRight());
        if (modeWidth != MeasureSpec.EXACTLY) {
            sizeWidth = contentWidth;
        }

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        contentHeight = textHeight * itemsToShow + itemGap * itemsToShow;
        if (modeHeight != MeasureSpec.EXACTLY) {
            sizeHeight = contentHeight + getPaddingTop() + getPaddingBottom();
        }

        // Centre of the whole measured view; onDraw centres the content box on it.
        centerX = sizeWidth / 2;
        centerY = sizeHeight / 2;
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    // 按偏移量计算目标下标，循环时首尾相接，否则限制在范围内
    private int resolveIndex(int delta) {
        // Example with 5 items in circular mode: -1 becomes 0, then 4 + 0 = 4; -7 becomes -6, then
        // 4 + (-1) = 3, which equals -7 mod 5. In non-circular mode results stay in 0..size-1, but
        // an empty list yields -1.
        int nextIndex = selectedIndex + delta;
        if (circular && !dataList.isEmpty()) {
            if (nextIndex < 0) {
                nextIndex += 1;
                nextIndex = dataList.size() - 1 + nextIndex % dataList.size();
            } else if (nextIndex > dataList.size() - 1) {
                nextIndex = nextIndex % dataList.size();
            }
        } else {
            if (nextIndex < 0) {
                nextIndex = 0;
            } else if (nextIndex > dataList.size() - 1) {
                nextIndex = dataList.size() - 1;
            }
        }
        return nextIndex;
    }

    private void updateSelection() {
        int prevStepCount = stepCount;
        int h = textHeight + itemGap;
        // This local shadows the field until it is stored below; a 130 px drag with a 60 px row
        // step gives 2.
        int stepCount = (int) (scrollOffset / h);
        //非循环并且到头了，执行停止滑动，
        if (!circular) {
            // Past either end of a non-circular list the drag stops, and settle commits a row
            // clamped into range.
            if (selectedIndex - stepCount < 0 || selectedIndex - stepCount >= dataList.size()) {
                settle();
                return;
            }
        }
        // The listener hears only row crossings, not every pixel of movement.
        if (prevStepCount != stepCount) {
            this.stepCount = stepCount;
            if (listener != null) {
                listener.onItemScrolled(resolveIndex(-stepCount));
            }
        }
        postInvalidate();
    }


    private void settle() {
        int h = textHeight + itemGap;
        // Java's % keeps the sign of scrollOffset, so the two tests below round half a row in
        // either direction. Example: row 60, offset 160 with stepCount 2 leaves 40, which is above
        // 30, so stepCount becomes 3.
        float remainder = scrollOffset % h;

        if (remainder > h * 0.5f) {
            stepCount += 1;
        } else if (remainder < h * -0.5f) {
            stepCount -= 1;
        }

        // Relies on stepCount already matching the truncated offset, which updateSelection
        // maintains during drags and flings.
        selectedIndex = resolveIndex(-stepCount);
        int stepAlignOffset = (int) (stepCount * h);

        lastOffset = stepAlignOffset - scrollOffset;
        scrollOffset += lastOffset;
        if (listener != null) {
            listener.onItemSettled(selectedIndex);
        }

        // Clears the offsets so the next frame draws the new selectedIndex with no shift.
        resetScrollState();
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame adds the Scroller's travel to the offset held when the fling or
            // programmatic scroll began.
            scrollOffset = flingStartOffset + scroller.getCurrY();
            if (!scroller.isFinished()) {
                updateSelection();
            } else {
                settle();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dataList == null || dataList.size() <= 0)
            return;

        int startX = centerX - contentWidth / 2;
        int startY = centerY - contentHeight / 2;

        int endX = centerX + contentWidth / 2;
        int endY = centerY + contentHeight / 2;

        //滑动区域
        canvas.clipRect(startX, startY, endX, endY);

        int size = dataList.size();
        int h = textHeight + itemGap;
        // Draws one row more than half of itemsToShow on each side, e.g. 5 gives rows -3..3, so
        // partly visible rows at the clipped edges appear while scrolling.
        int centerIndex = itemsToShow / 2 + 1;


        //绘制区域，这里绘制完所有都在滑动区域之内
        for (int i = -centerIndex; i <= centerIndex; i++) {
            // Uses the same wrap as resolveIndex; in non-circular mode, rows out of range are
            // skipped instead of clamped.
            int pos = selectedIndex - stepCount + i;
            if (circular) {
                if (pos < 0) {
                    pos += 1;
                    pos = dataList.size() - 1 + pos % dataList.size();
                } else if (pos > dataList.size() - 1) {
                    pos = pos % dataList.size();
                }
            }
            if (pos < 0 || pos >= size) {
                continue;
            }
            // scrollOffset % h is the sub-row shift; whole rows are already folded into pos
            // through stepCount.
            int drawY = (int) (centerY + i * h + scrollOffset % h);

            // scaleOffset is 1 at the centre and falls to 0 one row away; scale is floored at 1,
            // so rows farther out match the edge value.
            float scaleOffset = 1.0f - Math.abs(drawY - centerY) * 1.0f / h;
            float scale = 1 + scaleOffset * (scaleFactor - 1);
            if (scale < 1)
                scale = 1;

            float alpha = edgeAlpha;
            if (scaleFactor != 1) {
                // Maps scale linearly onto alpha: edgeAlpha 0.4 and scaleFactor 2 give 1.0 at the
                // centre and 0.7 half a row away. With scaleFactor 1 every row uses edgeAlpha.
                alpha = alpha + (1 - alpha) * ((scale - 1) / (scaleFactor - 1));
            }

            textPaint.setTextSize(textSize);
            textPaint.setAlpha((int) (alpha * 255));

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            String drawText = dataList.get(pos);
            float textWidth = textPaint.measureText(drawText);
            // Shifts by the midpoint of ascent and descent so the glyphs are vertically centred on
            // drawY.
            float baseline = drawY - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(drawText, centerX - textWidth / 2.f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A touch during a fling stops it and commits the current row before the new
                // gesture begins.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    settle();
                }
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Measured from the down point, so each move replaces the offset rather than
                // adding to it.
                scrollOffset = event.getY() - downY;
                // Rows move only after the finger passes touchSlop; once dragging starts it stays
                // on for the rest of the gesture.
                if (isDragging || Math.abs(scrollOffset) > touchSlop) {
                    isDragging = true;
                    updateSelection();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Velocity is damped to two thirds before the fling threshold test.
                int velocity = getScrollYVelocity() * 2 / 3;
                if (Math.abs(velocity) > minFlingVelocity) {
                    flingStartOffset = scrollOffset;
                    // The Scroller's y range is effectively unbounded; non-circular ends are
                    // handled by updateSelection calling settle.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    settle();
                }
                // A tap without a drag moves to the previous row if it lands in the top third and
                // to the next row if it lands in the bottom third; the middle third does nothing.
                if (!isDragging) {
                    if (downY < contentHeight / 3) {
                        scrollByItems(-1);
                    } else if (downY > 2 * contentHeight / 3) {
                        scrollByItems(1);
                    }
                }
                isDragging = false;
                releaseVelocityTracker();
                break;
            }
        }
        // Consumes every event so the picker receives the whole gesture.
        return true;
    }

    public void setDataList(List<String> dataListTemp) {
        // Copies the items into the picker's own list, so later changes to the caller's list are
        // not seen.
        dataList.clear();
        dataList.addAll(dataListTemp);

        if (dataListTemp != null && dataListTemp.size() > 0) {
            //获取最后宽度
            int listSize = dataListTemp.size();
            float tmpWidth;
            for (int i = 0; i < listSize; i++) {
                //测量实际长度
                tmpWidth = textPaint.measureText(dataListTemp.get(i));
                // maxTextWidth only grows, so the view never narrows when a list of shorter
                // strings is set.
                if (tmpWidth > maxTextWidth)
                    maxTextWidth = tmpWidth;

            }
            //显示第一个
            selectedIndex = 0;
        }

        //请再次检验并绘制
        requestLayout();
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }
}
