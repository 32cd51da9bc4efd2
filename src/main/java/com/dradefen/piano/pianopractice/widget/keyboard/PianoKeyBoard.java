/*
 * Draws a keyboard from MIDI 21 to 108: first the white keys as equal-width filled and outlined
 * rectangles across the full width and height, then the black keys on top, narrower and 60% as
 * tall. setRightCode and setWrongCode replace the note lists and redraw, and keyColor checks the
 * wrong list before the right one.
 */
package com.dradefen.piano.pianopractice.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 88 keys of a piano (MIDI 21 to 108). Keys played right are drawn green, keys played wrong
 * red; a key in both lists shows as wrong.
 */
public class PianoKeyBoard extends View {

    private static final int FIRST = 21;
    private static final int LAST = 108;
    private static final int RIGHT_COLOR = Color.rgb(67, 160, 71);
    private static final int WRONG_COLOR = Color.rgb(229, 57, 53);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> rightCodes = new ArrayList<>();
    private final List<Integer> wrongCodes = new ArrayList<>();

    public PianoKeyBoard(Context context) {
        this(context, null);
    }

    public PianoKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the given notes, so later changes to the caller's list do not show; a null list
     * throws.
     */
    public void setRightCode(List<Integer> midiNotes) {
        rightCodes.clear();
        rightCodes.addAll(midiNotes);
        invalidate();
    }

    public void setWrongCode(List<Integer> midiNotes) {
        wrongCodes.clear();
        wrongCodes.addAll(midiNotes);
        invalidate();
    }

    static boolean isBlack(int midi) {
        // Pitch class with C as 0, so 1, 3, 6, 8 and 10 are the sharps: 22 % 12 is 10, black, and
        // 21 % 12 is 9, the white A0.
        int pitch = midi % 12;
        return pitch == 1 || pitch == 3 || pitch == 6 || pitch == 8 || pitch == 10;
    }

    private int keyColor(int midi, int plain) {
        // The int is boxed, so contains compares note values, not list positions.
        if (wrongCodes.contains(midi)) {
            return WRONG_COLOR;
        }
        return rightCodes.contains(midi) ? RIGHT_COLOR : plain;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This range holds 52 white keys, so each one is a 52nd of the width.
        int whiteCount = 0;
        for (int midi = FIRST; midi <= LAST; midi++) {
            if (!isBlack(midi)) {
                whiteCount++;
            }
        }
        float keyWidth = (float) getWidth() / whiteCount;
        float height = getHeight();
        int index = 0;
        for (int midi = FIRST; midi <= LAST; midi++) {
            if (isBlack(midi)) {
                continue;
            }
            float left = index++ * keyWidth;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(keyColor(midi, Color.WHITE));
            canvas.drawRect(left, 0, left + keyWidth, height, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(left, 0, left + keyWidth, height, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        index = 0;
        for (int midi = FIRST; midi <= LAST; midi++) {
            if (!isBlack(midi)) {
                index++;
                continue;
            }
            // A black key straddles the line between the white keys on either side of it.
            float center = index * keyWidth;
            paint.setColor(keyColor(midi, Color.BLACK));
            // A black key is 0.6 of a white key wide and reaches 60% of the height.
            canvas.drawRect(center - keyWidth * 0.3f, 0, center + keyWidth * 0.3f, height * 0.6f, paint);
        }
    }
}
