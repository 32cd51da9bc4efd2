// Stands in for SeeScore's uk.co.dolphin_com.sscore.SScoreKey: the licence key a score is loaded with.
package uk.co.dolphin_com.sscore;

public class SScoreKey {
    public final String licensee;
    final int[] keycap;
    final int[] keyvalue;

    public SScoreKey(String licensee, int[] keycap, int[] keyvalue) {
        this.licensee = licensee;
        this.keycap = keycap;
        this.keyvalue = keyvalue;
    }
}
