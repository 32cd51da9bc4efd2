// Stands in for SeeScore's uk.co.dolphin_com.seescoreandroid.SeeScoreView with this app's additions (testResulItem,
// displayByBar, displayLoopGraphics, hideLoopGraphics, setMode): lays the score out plainly in systems of bars
// across its width (five-line staves, clefs, time signature, barlines, noteheads with stems, ledger lines and
// accidentals, rests), colours notes, masks bars, outlines the practice loop, places the CursorView's cursor, and
// reports taps, long taps and pinch zoom.
package uk.co.dolphin_com.seescoreandroid;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dradefen.piano.pianopractice.entity.BarDrawItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uk.co.dolphin_com.sscore.Component;
import uk.co.dolphin_com.sscore.LayoutOptions;
import uk.co.dolphin_com.sscore.NoteItem;
import uk.co.dolphin_com.sscore.RenderItem;
import uk.co.dolphin_com.sscore.SScore;
import uk.co.dolphin_com.sscore.playdata.Note;

public class SeeScoreView extends View {
    public enum CursorType { none, line, box }

    public interface ZoomNotification {
        void zoom(float newZoom);
    }

    public interface TapNotification {
        void tap(int systemIndex, int partIndex, int barIndex, Component[] components);

        void longTap(int systemIndex, int partIndex, int barIndex, Component[] components);
    }

    /** One laid-out line of bars; staffTop[p][s] is the top line of staff s of part p (NaN if hidden). */
    private static final class LaidSystem {
        int index, firstBar, lastBar;
        float top, bottom;
        float[][] staffTop;
    }

    private final ScoreViewOptions options;
    private final CursorView cursorView;
    private final ZoomNotification zoomNotification;
    private final TapNotification tapNotification;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private SScore score;
    private List<Boolean> partsShown;
    private float magnification = 1;
    private Runnable layoutCompletionHandler;
    private int mode = -1;
    private final Map<Integer, NoteItem> items = new HashMap<>();
    private final Map<Integer, Integer> colours = new HashMap<>();
    private final Map<Integer, Integer> resultColours = new HashMap<>();
    private List<BarDrawItem> barMasks = new ArrayList<>();
    private BarDrawItem loop;
    private final List<LaidSystem> systems = new ArrayList<>();
    private final Map<Integer, RectF> barRects = new HashMap<>();
    private final Map<Integer, RectF> noteRects = new HashMap<>();
    private int layoutWidth = -1;
    private int layoutHeight;
    private float sp;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    public SeeScoreView(Activity context, ScoreViewOptions options, CursorView cursorView, AssetManager assets,
                        ZoomNotification zoomNotification, TapNotification tapNotification) {
        super(context);
        this.options = options;
        this.cursorView = cursorView;
        this.zoomNotification = zoomNotification;
        this.tapNotification = tapNotification;
        density = context.getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return hit(e, false);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                hit(e, true);
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                magnification = Math.max(0.5f, Math.min(3f, magnification * d.getScaleFactor()));
                relayout();
                if (SeeScoreView.this.zoomNotification != null) SeeScoreView.this.zoomNotification.zoom(magnification);
                return true;
            }
        });
    }

    public void setLayoutCompletionHandler(Runnable handler) {
        layoutCompletionHandler = handler;
    }

    public void setScore(SScore score, List<Boolean> partsShown, float magnification) {
        this.score = score;
        this.partsShown = partsShown;
        this.magnification = magnification > 0 ? magnification : 1;
        items.clear();
        for (int b = 0; score != null && b < score.numBars(); b++) {
            for (List<NoteItem> part : score.getMeasure(b).parts) for (NoteItem n : part) items.put(n.item_h, n);
        }
        colours.clear();
        resultColours.clear();
        barMasks = new ArrayList<>();
        loop = null;
        relayout();
    }

    private void relayout() {
        layoutWidth = -1;
        if (getWidth() > 0 && score != null) doLayout(getWidth());
        requestLayout();
        postInvalidate();
    }

    /** The app's practice modes: 0 dims the lower staff, 1 the upper; other modes dim nothing. */
    public void setMode(int mode) {
        this.mode = mode;
        postInvalidate();
    }

    private boolean partShown(int p) {
        return partsShown == null || partsShown.size() <= p || partsShown.get(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) width = getResources().getDisplayMetrics().widthPixels;
        if (score != null && width != layoutWidth) doLayout(width);
        setMeasuredDimension(width, score == null ? 0 : layoutHeight);
    }

    /**
     * This stub spaces bars by the number of distinct note start times (at least 8 staff spaces,
     * then stretched to fill the width) and stacks ten staff spaces per visible staff, whereas
     * SeeScore's view gets its systems and their spacing from the library's own layout of the
     * score.
     */
    private void doLayout(int width) {
        layoutWidth = width;
        systems.clear();
        barRects.clear();
        noteRects.clear();
        sp = 8 * density * magnification;
        float margin = 2 * sp, x0 = margin + 5 * sp, y = score.getTitle().isEmpty() ? 2 * sp : 6 * sp;
        int bar = 0;
        while (bar < score.numBars()) {
            LaidSystem sys = new LaidSystem();
            sys.index = systems.size();
            sys.firstBar = bar;
            List<Float> widths = new ArrayList<>();
            float used = 0;
            do {
                float w = barWidth(bar);
                if (!widths.isEmpty() && x0 + used + w > width - margin) break;
                widths.add(w);
                used += w;
                bar++;
            } while (bar < score.numBars());
            sys.lastBar = bar - 1;
            sys.top = y;
            sys.staffTop = new float[score.numParts()][];
            float staffY = y + 4 * sp;
            for (int p = 0; p < score.numParts(); p++) {
                sys.staffTop[p] = new float[score.numStaves(p)];
                for (int s = 0; s < score.numStaves(p); s++) {
                    sys.staffTop[p][s] = partShown(p) ? staffY : Float.NaN;
                    if (partShown(p)) staffY += 10 * sp;
                }
            }
            sys.bottom = staffY;
            float stretch = (width - margin - x0) / used, x = x0;
            for (int i = 0; i < widths.size(); i++) {
                int b = sys.firstBar + i;
                float w = widths.get(i) * stretch;
                barRects.put(b, new RectF(x, sys.top, x + w, sys.bottom));
                SScore.Measure m = score.getMeasure(b);
                for (int p = 0; p < m.parts.size(); p++) {
                    if (!partShown(p)) continue;
                    for (NoteItem n : m.parts.get(p)) {
                        float nx = x + sp + (w - 3 * sp) * n.start / Math.max(1, m.ticks());
                        float ny = noteY(sys, m, n);
                        noteRects.put(n.item_h, new RectF(nx - 0.7f * sp, ny - 0.5f * sp, nx + 0.7f * sp, ny + 0.5f * sp));
                    }
                }
                x += w;
            }
            systems.add(sys);
            y = sys.bottom + 2 * sp;
        }
        layoutHeight = (int) Math.ceil(y);
        if (layoutCompletionHandler != null) main.post(layoutCompletionHandler);
    }

    private float barWidth(int b) {
        Set<Integer> starts = new HashSet<>();
        for (List<NoteItem> part : score.getMeasure(b).parts) for (NoteItem n : part) starts.add(n.start);
        return Math.max(8 * sp, starts.size() * 3.2f * sp + 3 * sp);
    }

    /** Bottom staff line: E4 under a G clef, G2 under an F clef, F3 under a C clef. */
    private float noteY(LaidSystem sys, SScore.Measure m, NoteItem n) {
        float top = sys.staffTop[n.partIndex][Math.min(n.staffindex, sys.staffTop[n.partIndex].length - 1)];
        if (n.midiPitch == 0) return top + 2 * sp;
        char[] clefs = m.clefs.get(n.partIndex);
        char clef = clefs[Math.min(n.staffindex, clefs.length - 1)];
        int bottom = clef == 'F' ? 18 : clef == 'C' ? 24 : 30;
        return top + 4 * sp - (n.diatonic - bottom) * sp / 2;
    }

    /**
     * This stub draws a plain approximation: text glyphs for clefs and accidentals, ovals with
     * single stems for noteheads, and no beams, ties, slurs or key signatures. SeeScore's view
     * instead draws each laid-out system through the library's engraved rendering.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (score == null || layoutWidth < 0) return;
        LayoutOptions lo = options == null ? null : options.getLayoutOptions();
        paint.setTextAlign(Paint.Align.CENTER);
        if (!score.getTitle().isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(2.5f * sp);
            canvas.drawText(score.getTitle(), layoutWidth / 2f, 4 * sp, paint);
        }
        for (BarDrawItem mask : barMasks) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(mask.getA(), mask.getR(), mask.getG(), mask.getB()));
            for (RectF r : barRange(mask)) canvas.drawRect(r, paint);
        }
        for (LaidSystem sys : systems) drawSystem(canvas, sys, lo == null || !lo.hideBarNumbers);
        if (loop != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.4f * sp);
            paint.setColor(Color.rgb(255, 140, 0));
            for (RectF r : barRange(loop)) canvas.drawRect(r, paint);
        }
    }

    private List<RectF> barRange(BarDrawItem item) {
        List<RectF> out = new ArrayList<>();
        if (item.getStartBar() == null) return out;
        int from = item.getStartBar().getBarIndex();
        int to = item.getEndBar() == null ? from : item.getEndBar().getBarIndex();
        for (int b = from; b <= to; b++) if (barRects.containsKey(b)) out.add(barRects.get(b));
        return out;
    }

    private void drawSystem(Canvas canvas, LaidSystem sys, boolean barNumbers) {
        RectF first = barRects.get(sys.firstBar), last = barRects.get(sys.lastBar);
        paint.setStrokeWidth(Math.max(1, 0.12f * sp));
        for (int p = 0; p < sys.staffTop.length; p++) {
            for (int s = 0; s < sys.staffTop[p].length; s++) {
                float top = sys.staffTop[p][s];
                if (Float.isNaN(top)) continue;
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                for (int l = 0; l < 5; l++) canvas.drawLine(2 * sp, top + l * sp, last.right, top + l * sp, paint);
                for (int b = sys.firstBar; b <= sys.lastBar; b++) {
                    SScore.Measure m = score.getMeasure(b);
                    RectF r = barRects.get(b);
                    paint.setStrokeWidth(m.repeatBackward ? 0.4f * sp : Math.max(1, 0.12f * sp));
                    canvas.drawLine(r.right, top, r.right, top + 4 * sp, paint);
                    if (m.repeatForward) canvas.drawLine(r.left + 0.3f * sp, top, r.left + 0.3f * sp, top + 4 * sp, paint);
                    paint.setStrokeWidth(Math.max(1, 0.12f * sp));
                }
                SScore.Measure m = score.getMeasure(sys.firstBar);
                char[] clefs = m.clefs.get(p);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(3.5f * sp);
                char clef = clefs[Math.min(s, clefs.length - 1)];
                canvas.drawText(clef == 'F' ? "\uD834\uDD22" : clef == 'C' ? "\uD834\uDD21" : "\uD834\uDD1E", 3.5f * sp, top + 3.2f * sp, paint);
                if (sys.index == 0) {
                    paint.setTextSize(2 * sp);
                    canvas.drawText(String.valueOf(m.beats), first.left - sp, top + 1.8f * sp, paint);
                    canvas.drawText(String.valueOf(m.beatType), first.left - sp, top + 3.8f * sp, paint);
                }
            }
        }
        if (barNumbers) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(1.5f * sp);
            canvas.drawText(String.valueOf(sys.firstBar + 1), first.left + sp, sys.top + 2.5f * sp, paint);
        }
        for (int b = sys.firstBar; b <= sys.lastBar; b++) {
            SScore.Measure m = score.getMeasure(b);
            for (int p = 0; p < m.parts.size(); p++) {
                if (!partShown(p)) continue;
                for (NoteItem n : m.parts.get(p)) drawNote(canvas, sys, n);
            }
        }
    }

    private void drawNote(Canvas canvas, LaidSystem sys, NoteItem n) {
        RectF r = noteRects.get(n.item_h);
        Integer colour = colours.containsKey(n.item_h) ? colours.get(n.item_h) : resultColours.get(n.item_h);
        boolean dim = mode == 0 && n.staffindex == 1 || mode == 1 && n.staffindex == 0;
        paint.setColor(colour != null ? colour : dim ? Color.LTGRAY : Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        if (n.midiPitch == 0) {
            canvas.drawRect(r.centerX() - 0.5f * sp, r.top, r.centerX() + 0.5f * sp, r.centerY(), paint);
            return;
        }
        float top = sys.staffTop[n.partIndex][Math.min(n.staffindex, sys.staffTop[n.partIndex].length - 1)];
        paint.setStrokeWidth(Math.max(1, 0.12f * sp));
        for (float ly = top + 5 * sp; ly <= r.centerY() + 0.1f; ly += sp) canvas.drawLine(r.left - 0.3f * sp, ly, r.right + 0.3f * sp, ly, paint);
        for (float ly = top - sp; ly >= r.centerY() - 0.1f; ly -= sp) canvas.drawLine(r.left - 0.3f * sp, ly, r.right + 0.3f * sp, ly, paint);
        boolean hollow = "half".equals(n.type) || "whole".equals(n.type);
        paint.setStyle(hollow ? Paint.Style.STROKE : Paint.Style.FILL);
        RectF head = new RectF(r);
        if (n.grace) head.inset(0.25f * sp, 0.15f * sp);
        canvas.drawOval(head, paint);
        if (!"whole".equals(n.type)) {
            boolean up = r.centerY() > top + 2 * sp;
            float sx = up ? head.right : head.left;
            canvas.drawLine(sx, r.centerY(), sx, r.centerY() + (up ? -3.5f : 3.5f) * sp, paint);
        }
        if (n.alter != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(1.8f * sp);
            canvas.drawText(n.alter > 0 ? "\u266F" : "\u266D", r.left - 0.8f * sp, r.bottom, paint);
        }
        for (int d = 0; d < n.dots; d++) canvas.drawCircle(r.right + (0.5f + d * 0.6f) * sp, r.centerY(), 0.2f * sp, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean hit(MotionEvent e, boolean longTap) {
        if (tapNotification == null || score == null) return false;
        for (LaidSystem sys : systems) {
            if (e.getY() < sys.top || e.getY() > sys.bottom) continue;
            for (int b = sys.firstBar; b <= sys.lastBar; b++) {
                RectF r = barRects.get(b);
                if (e.getX() < r.left || e.getX() > r.right) continue;
                int part = 0;
                float best = Float.MAX_VALUE;
                for (int p = 0; p < sys.staffTop.length; p++) {
                    for (float top : sys.staffTop[p]) {
                        if (!Float.isNaN(top) && Math.abs(top + 2 * sp - e.getY()) < best) {
                            best = Math.abs(top + 2 * sp - e.getY());
                            part = p;
                        }
                    }
                }
                List<Component> components = new ArrayList<>();
                for (List<NoteItem> notes : score.getMeasure(b).parts) {
                    for (NoteItem n : notes) {
                        if (noteRects.containsKey(n.item_h)) components.add(new Component(n.partIndex, b, n.item_h, noteRects.get(n.item_h)));
                    }
                }
                Component[] array = components.toArray(new Component[0]);
                if (longTap) tapNotification.longTap(sys.index, part, b, array);
                else tapNotification.tap(sys.index, part, b, array);
                return true;
            }
        }
        return false;
    }

    public int getSystemIndexForBar(int barIndex) {
        for (LaidSystem sys : systems) if (barIndex >= sys.firstBar && barIndex <= sys.lastBar) return sys.index;
        return -1;
    }

    public void setCursorAtBar(int barIndex, CursorType type, int durationMs) {
        RectF r = barRects.get(barIndex);
        if (r == null || cursorView == null) return;
        if (type == CursorType.box) cursorView.show(CursorView.CursorType.box, r);
        else if (type == CursorType.line) cursorView.show(CursorView.CursorType.line, new RectF(r.left + sp, r.top, r.left + sp, r.bottom));
        else cursorView.show(CursorView.CursorType.none, r);
    }

    public void moveNoteCursor(List<Note> notes, int durationMs) {
        if (cursorView == null || notes == null) return;
        for (Note n : notes) {
            RectF head = noteRects.get(n.item_h), bar = barRects.get(n.startBarIndex);
            if (head != null && bar != null) {
                cursorView.show(CursorView.CursorType.line, new RectF(head.centerX(), bar.top, head.centerX(), bar.bottom));
                return;
            }
        }
    }

    public void colourItem(int partIndex, int barIndex, int item_h, RenderItem.Colour colour, boolean foreground) {
        colours.put(item_h, colour.toArgb());
        postInvalidate();
    }

    /** Colours a note with a test result; these colours stay until the next setScore. */
    public void testResulItem(int partIndex, int barIndex, int item_h, RenderItem.Colour colour, boolean foreground) {
        resultColours.put(item_h, colour.toArgb());
        postInvalidate();
    }

    public void clearAllColouring() {
        colours.clear();
        postInvalidate();
    }

    public void clearColouringForBarRange(int startBarIndex, int numBars) {
        colours.keySet().removeIf(h -> items.containsKey(h) && items.get(h).barIndex >= startBarIndex
                && items.get(h).barIndex < startBarIndex + numBars);
        postInvalidate();
    }

    /** Masks each item's bar range in its colour (alpha, red, green, blue of the item). */
    public void displayByBar(List<BarDrawItem> items) {
        barMasks = new ArrayList<>(items);
        postInvalidate();
    }

    /** Outlines the practice loop from the item's start bar to its end bar (or the start bar alone). */
    public void displayLoopGraphics(BarDrawItem item) {
        loop = item;
        postInvalidate();
    }

    public void hideLoopGraphics() {
        loop = null;
        postInvalidate();
    }
}
