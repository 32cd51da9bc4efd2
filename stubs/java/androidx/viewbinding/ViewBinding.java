// Stands in for androidx.viewbinding.ViewBinding (the view-binding runtime library).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
