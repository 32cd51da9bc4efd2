// Stands in for androidx.media3.common.Timeline: the app receives it in onTimelineChanged and reads nothing.
package androidx.media3.common;

public abstract class Timeline {
}
