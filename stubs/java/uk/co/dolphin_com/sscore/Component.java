// Stands in for SeeScore's uk.co.dolphin_com.sscore.Component: a laid-out item (here a note) under a tap.
package uk.co.dolphin_com.sscore;

import android.graphics.RectF;

public class Component {
    public final int partIndex;
    public final int barIndex;
    public final int item_h;
    public final RectF rect;

    public Component(int partIndex, int barIndex, int item_h, RectF rect) {
        this.partIndex = partIndex;
        this.barIndex = barIndex;
        this.item_h = item_h;
        this.rect = rect;
    }
}
