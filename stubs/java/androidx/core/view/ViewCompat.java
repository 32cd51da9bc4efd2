// Stands in for androidx.core.view.ViewCompat (getWindowInsetsController), over the framework.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

public class ViewCompat {
    protected ViewCompat() {
    }

    /** The controller of the window the view is in, or null when it is in none. */
    public static WindowInsetsControllerCompat getWindowInsetsController(View view) {
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new WindowInsetsControllerCompat(controller);
    }
}
