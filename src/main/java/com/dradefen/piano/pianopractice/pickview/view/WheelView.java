/*
 * A custom view that draws the items of a WheelAdapter in rows around the current one and follows
 * vertical drags. The drag distance builds up in dragOffset, and whole item heights of it are
 * folded into currentItem while moving. On release the rest is rounded to the nearest item before
 * the listener hears the position. Row height (text size times the spacing multiplier) is shared
 * by measuring, drawing and touch handling, so setters that change it request a layout and the
 * others only redraw.
 */
package com.dradefen.piano.pianopractice.pickview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dradefen.piano.pianopractice.pickview.adapter.WheelAdapter;
import com.dradefen.piano.pianopractice.pickview.listener.OnItemSelectedListener;

/**
 * One wheel column: draws the items around the current one and moves by dragging. On release it
 * settles on the nearest item and reports it to the listener.
 */
public class WheelView extends View {
    public enum DividerType {
        /** Dividers across the whole width. */
        FILL,
        /** Dividers as wide as the centre text. */
        WRAP
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    /**
     * May be set outside the item range; reads go through getCurrentItem, which clamps it.
     */
    private int currentItem;
    /** When true the label is drawn after the centre item only, otherwise after every item. */
    private boolean isOptions;
    private boolean cyclic;
    private boolean alphaGradient;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;
    private String label;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    /** Drag distance in px not yet turned into whole items; positive means dragged down. */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The current position, kept within the adapter's items. */
    public int getCurrentItem() {
        int count = itemCount();
        // With 5 items a stored 9 reads as 4 and -2 reads as 0; with no items the answer is 0.
        return count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        dragOffset = 0;
        invalidate();
    }

    public void setIsOptions(boolean isOptions) {
        this.isOptions = isOptions;
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        // Text size sets the row height and so the measured height, hence a new layout rather than
        // a redraw.
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Items fade out towards the top and bottom edges. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    /** A cyclic wheel continues from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** An odd count, so that one item sits in the middle. */
    public void setItemsVisibleCount(int count) {
        // A count of 6 becomes 7; with 7 rows, three sit above the middle one and three below.
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setWheelFocusable(boolean focusable) {
        setFocusable(focusable);
        setFocusableInTouchMode(focusable);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // Text of 32 px with the 1.6 default gives rows of 51.2 px.
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    /** The item at the position, or null where a non-cyclic wheel has none. */
    private Object itemAt(int position) {
        int count = itemCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            // Wraps any position into 0..count-1, negatives included: with 5 items, -1 gives ((-1
            // % 5) + 5) % 5 = 4. Without cycling, the adapter returns null past either end, and
            // those rows are skipped.
            position = ((position % count) + count) % count;
        }
        return adapter.getItem(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows of 51.2 px ask for 359 px; resolveSize keeps that unless the parent's spec
        // forces or caps it.
        int height = (int) Math.ceil(itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        int current = getCurrentItem();
        // One row more than half on each side (4 for 7 visible rows), so a row entering from the
        // edge during a drag is already drawn.
        int half = itemsVisibleCount / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this moves the baseline down by half the text's height and
        // centres the glyphs on y rather than sitting them on it.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -half; i <= half; i++) {
            Object item = itemAt(current + i);
            if (item == null) {
                continue;
            }
            float y = centerY + i * itemHeight + dragOffset;
            // Only a row within half a row height of the middle counts as centre, so during a drag
            // at most one row takes the centre colour.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            String text = String.valueOf(item);
            if (label != null && (center || !isOptions)) {
                text += label;
            }
            textPaint.setColor(center ? textColorCenter : textColorOut);
            // setColor above also sets the alpha, so each row starts opaque and the fade is
            // applied on top. Distance is measured against half the view height: with centerY 180,
            // a row at y 90 gets alpha 127.
            if (alphaGradient) {
                float distance = Math.min(1f, Math.abs(y - centerY) / centerY);
                textPaint.setAlpha((int) (255 * (1 - distance)));
            }
            canvas.drawText(text, centerX, y + baselineShift, textPaint);
        }
        dividerPaint.setColor(dividerColor);
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && itemAt(current) != null) {
            float textWidth = textPaint.measureText(String.valueOf(itemAt(current)));
            left = centerX - textWidth / 2;
            right = centerX + textWidth / 2;
        }
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there are no items leaves the touch to other views.
        if (itemCount() == 0) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture once the wheel has it.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items dragged past move the current item: dragging down shows earlier ones.
                int steps = (int) (dragOffset / itemHeight);
                // With 50 px rows, an offset of 120 gives 2 steps and 20 px left over. The cast
                // truncates toward zero, so -120 gives -2 steps and -20 left over.
                dragOffset -= steps * itemHeight;
                moveBy(-steps);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the remainder to the nearest row: 30 of 50 px moves one item back, and 20
                // moves none.
                moveBy(-Math.round(dragOffset / itemHeight));
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    // Sent after every release or cancel, even when the position did not change.
                    listener.onItemSelected(getCurrentItem());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Steps from the clamped position. It is only called from onTouchEvent after its empty check,
     * so count is never 0 in the cyclic modulo.
     */
    private void moveBy(int steps) {
        int count = itemCount();
        int next = getCurrentItem() + steps;
        if (cyclic) {
            next = ((next % count) + count) % count;
        } else if (next < 0 || next >= count) {
            next = Math.max(0, Math.min(next, count - 1));
            // At either end the leftover drag is dropped, so rows stop moving past the first or
            // last item.
            dragOffset = 0;
        }
        currentItem = next;
    }
}
