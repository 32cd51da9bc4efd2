package database.compat;

import android.database.CursorWindow;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static factory for CursorWindow that chooses a constructor by platform version.
 */
public final class CursorWindowCompat {

    private CursorWindowCompat() {
    }

    /**
     * Creates a new {@link CursorWindow}, passing the name and size only where the
     * platform constructor accepts them.
     */
    @NonNull
    public static CursorWindow createCursorWindow(@Nullable String name, long windowSizeBytes) {
        // windowSizeBytes is honoured only from P. Below ICE_CREAM_SANDWICH_MR1 the name is
        // dropped too, leaving the boolean constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new CursorWindow(name, windowSizeBytes);
        }
        //noinspection deprecation
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ?
                new CursorWindow(name) : new CursorWindow(false);
    }

}
