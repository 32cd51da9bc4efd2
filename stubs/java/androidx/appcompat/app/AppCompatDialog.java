// Stands in for androidx.appcompat.app.AppCompatDialog: a framework Dialog with the given theme.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
