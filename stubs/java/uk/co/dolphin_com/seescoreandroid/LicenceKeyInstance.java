// Stands in for the SeeScore licence key class of the SDK's Android layer. It holds no key, so SScore.loadXMLFile
// refuses every score; only a test may put a key here (LicenceKeyInstance.SeeScoreLibKey = new SScoreKey(..)).
package uk.co.dolphin_com.seescoreandroid;

import uk.co.dolphin_com.sscore.SScoreKey;

public class LicenceKeyInstance {
    public static SScoreKey SeeScoreLibKey = null;
}
