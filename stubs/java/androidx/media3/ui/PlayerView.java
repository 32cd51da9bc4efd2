// Stands in for androidx.media3.ui.PlayerView: shows the video of its Player on a SurfaceView; with the
// controller in use, a tap toggles play/pause (no controller buttons are drawn).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    @Override
    public boolean performClick() {
        // A tap toggles playback directly here; the real PlayerView shows or hides its controller
        // instead.
        if (useController && player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
        return super.performClick();
    }

    /**
     * These four setters do nothing here, as no controller buttons are drawn.
     */
    public void setShowNextButton(boolean showNextButton) {
    }

    public void setShowPreviousButton(boolean showPreviousButton) {
    }

    public void setShowFastForwardButton(boolean showFastForwardButton) {
    }

    public void setShowRewindButton(boolean showRewindButton) {
    }
}
