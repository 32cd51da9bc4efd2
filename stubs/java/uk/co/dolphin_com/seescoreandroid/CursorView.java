// Stands in for SeeScore's uk.co.dolphin_com.seescoreandroid.CursorView: an overlay that draws the playing cursor
// (a line or a box) where SeeScoreView puts it, shifted by the score's scroll offset.
package uk.co.dolphin_com.seescoreandroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CursorView extends View {
    public enum CursorType { none, line, box }

    public interface OffsetCalculator {
        float getScrollY();
    }

    public CursorType cursorType = CursorType.none;
    private final OffsetCalculator offsetCalculator;
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CursorView(Context context, OffsetCalculator offsetCalculator) {
        super(context);
        this.offsetCalculator = offsetCalculator;
        paint.setColor(Color.argb(200, 0, 120, 255));
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /** Puts the cursor over rect, given in the score view's coordinates. */
    void show(CursorType type, RectF at) {
        cursorType = type;
        rect.set(at);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cursorType == CursorType.none) return;
        float dy = -offsetCalculator.getScrollY();
        if (cursorType == CursorType.line) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(rect.centerX(), rect.top + dy, rect.centerX(), rect.bottom + dy, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect.left, rect.top + dy, rect.right, rect.bottom + dy, paint);
        }
    }
}
