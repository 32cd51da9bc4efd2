// Stands in for androidx.core.view.WindowInsetsControllerCompat (light status bars), over the framework.
package androidx.core.view;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    private final WindowInsetsController controller;

    WindowInsetsControllerCompat(WindowInsetsController controller) {
        this.controller = controller;
    }

    /**
     * Framework call only; androidx also supports pre-API-30 devices.
     */
    public void setAppearanceLightStatusBars(boolean isLight) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(isLight ? flag : 0, flag);
    }
}
