// Stands in for SeeScore's uk.co.dolphin_com.sscore.ex.ScoreException: a score could not be loaded (no licence,
// unreadable or unsupported MusicXML).
package uk.co.dolphin_com.sscore.ex;

public class ScoreException extends Exception {
    public ScoreException(String message) {
        super(message);
    }
}
