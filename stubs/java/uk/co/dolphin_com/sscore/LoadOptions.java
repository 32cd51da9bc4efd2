// Stands in for SeeScore's uk.co.dolphin_com.sscore.LoadOptions: the licence key and load flags.
package uk.co.dolphin_com.sscore;

public class LoadOptions {
    public final SScoreKey key;
    public final boolean checkxml;

    public LoadOptions(SScoreKey key, boolean checkxml) {
        this.key = key;
        this.checkxml = checkxml;
    }
}
