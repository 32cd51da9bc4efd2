// Stands in for SeeScore's uk.co.dolphin_com.seescoreandroid.ScoreViewOptions: where SeeScoreView gets its layout
// options.
package uk.co.dolphin_com.seescoreandroid;

import uk.co.dolphin_com.sscore.LayoutOptions;

public interface ScoreViewOptions {
    LayoutOptions getLayoutOptions();
}
