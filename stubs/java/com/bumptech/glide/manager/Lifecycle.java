// Stands in for Glide's com.bumptech.glide.manager.Lifecycle: the lifecycle a RequestManager is bound to
// (here results for a finished activity are dropped by the RequestBuilder instead).
package com.bumptech.glide.manager;

public interface Lifecycle {
}
