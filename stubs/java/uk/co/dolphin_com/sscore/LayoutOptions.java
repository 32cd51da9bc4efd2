// Stands in for SeeScore's uk.co.dolphin_com.sscore.LayoutOptions (the stand-in view honours the first two).
package uk.co.dolphin_com.sscore;

public class LayoutOptions {
    public final boolean hidePartNames;
    public final boolean hideBarNumbers;
    public final boolean simplifyHarmonyEnharmonicSpelling;
    public final boolean ignoreXMLPositions;
    public final boolean useXMLxLayout;
    public final boolean redLedgerLines;

    public LayoutOptions(boolean hidePartNames, boolean hideBarNumbers, boolean simplifyHarmonyEnharmonicSpelling,
                         boolean ignoreXMLPositions, boolean useXMLxLayout, boolean redLedgerLines) {
        this.hidePartNames = hidePartNames;
        this.hideBarNumbers = hideBarNumbers;
        this.simplifyHarmonyEnharmonicSpelling = simplifyHarmonyEnharmonicSpelling;
        this.ignoreXMLPositions = ignoreXMLPositions;
        this.useXMLxLayout = useXMLxLayout;
        this.redLedgerLines = redLedgerLines;
    }
}
