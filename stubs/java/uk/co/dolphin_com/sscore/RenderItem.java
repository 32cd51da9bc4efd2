// Stands in for SeeScore's uk.co.dolphin_com.sscore.RenderItem: here only its Colour.
package uk.co.dolphin_com.sscore;

public class RenderItem {
    public static class Colour {
        public final float r, g, b, a;

        public Colour(float r, float g, float b, float a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }

        public int toArgb() {
            return Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
        }
    }
}
