// Stands in for SeeScore's uk.co.dolphin_com.sscore.playdata.UserTempo: the tempo (beats per minute) used where the
// score marks none, and a scaling of the tempo.
package uk.co.dolphin_com.sscore.playdata;

public interface UserTempo {
    int getUserTempo();

    float getUserTempoScaling();
}
