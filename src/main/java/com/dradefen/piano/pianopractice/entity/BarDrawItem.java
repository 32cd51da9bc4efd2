/*
 * Describes a span of bars to draw, from a start bar to an end bar, plus an ARGB colour held as
 * four separate ints. Each bar endpoint is a BarDraw made from a system, part and bar index. The
 * setters always build a fresh BarDraw and then reorder the pair, so callers may set start and end
 * in either order. BarColor is a separate colour holder with the same four channels and is not
 * linked to this item's own colour fields.
 */
package com.dradefen.piano.pianopractice.entity;

public class BarDrawItem {
    private BarDraw startBar;
    private BarDraw endBar;

    /**
     * Each colour channel starts at -1 and keeps it until its setter runs.
     */
    private int alpha = -1;
    private int red = -1;
    private int green = -1;
    private int blue = -1;

    // 保证起始小节不在结束小节之后，否则交换两者
    private void matched(){
        if(startBar != null && endBar != null){
            if(startBar.getBarIndex() > endBar.getBarIndex()){
                BarDraw temp = new BarDraw(startBar);
                startBar = new BarDraw(endBar);
                endBar = new BarDraw(temp);
            }
        }
    }

    /**
     * getA, getR, getG and getB return alpha, red, green and blue.
     */
    public int getA() {
        return alpha;
    }

    public int getB() {
        return blue;
    }

    public BarDraw getEndBar() {
        return endBar;
    }

    public int getG() {
        return green;
    }

    public int getR() {
        return red;
    }

    public BarDraw getStartBar() {
        return startBar;
    }

    public void setA(int alpha) {
        this.alpha = alpha;
    }

    public void setB(int blue) {
        this.blue = blue;
    }

    /**
     * Replaces the end bar with a new object, then calls matched, so the stored start and end may
     * swap here.
     */
    public void setEndBar(int systemIndex, int partIndex, int barIndex) {
        endBar = new BarDraw(systemIndex,partIndex,barIndex);
        matched();
    }

    public void setG(int green) {
        this.green = green;
    }

    public void setR(int red) {
        this.red = red;
    }

    /**
     * Same as setEndBar: a new start bar, then a possible swap with the end bar.
     */
    public void setStartBar(int systemIndex, int partIndex, int barIndex) {
        startBar = new BarDraw(systemIndex,partIndex,barIndex);
        matched();
    }

    /**
     * Non-static inner class, so each instance needs an enclosing BarDrawItem, which the setters
     * supply as this.
     */
    public class BarDraw{
        private int barIndex;
        private int partIndex;
        /**
         * The -1 initialiser is overwritten by both constructors, so it never shows in a built
         * object.
         */
        private int systemIndex = -1;

        public BarDraw(int systemIndex, int partIndex, int barIndex){
            this.systemIndex = systemIndex;
            this.partIndex = partIndex;
            this.barIndex = barIndex;
        }

        /**
         * Copy constructor used by matched; it copies all three indices.
         */
        public BarDraw(BarDraw barDraw){
            this.systemIndex = barDraw.systemIndex;
            this.partIndex = barDraw.partIndex;
            this.barIndex = barDraw.barIndex;
        }

        public int getBarIndex() {
            return barIndex;
        }

        public int getPartIndex() {
            return partIndex;
        }

        public int getSystemIndex() {
            return systemIndex;
        }

        public void setBarIndex(int barIndex) {
            this.barIndex = barIndex;
        }

        public void setPartIndex(int partIndex) {
            this.partIndex = partIndex;
        }

        public void setSystemIndex(int systemIndex) {
            this.systemIndex = systemIndex;
        }
    }

    /**
     * Non-static inner class, so constructing it needs an outer BarDrawItem instance. Its -1
     * defaults are replaced by the four-argument constructor.
     */
    public class BarColor{
        private int alpha = -1;
        private int red = -1;
        private int green = -1;
        private int blue = -1;

        public BarColor(int alpha, int red, int green, int blue){
            this.alpha = alpha;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public int getA() {
            return alpha;
        }

        public int getB() {
            return blue;
        }

        public int getG() {
            return green;
        }

        public int getR() {
            return red;
        }

        public void setA(int alpha) {
            this.alpha = alpha;
        }

        public void setB(int blue) {
            this.blue = blue;
        }

        public void setG(int green) {
            this.green = green;
        }

        public void setR(int red) {
            this.red = red;
        }
    }
}
