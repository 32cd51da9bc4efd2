// Stands in for Glide's com.bumptech.glide.request.target.ViewTarget: a target that is a view.
package com.bumptech.glide.request.target;

import android.view.View;

public class ViewTarget<T extends View, Z> implements Target<Z> {
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }
}
