// Stands in for androidx.recyclerview.widget.LinearLayoutManager: items one under another.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    @Override
    int spanCount() {
        return 1;
    }
}
