// Stands in for Glide's com.bumptech.glide.manager.RequestManagerTreeNode: the RequestManager's place among
// nested fragments (unused by this stand-in beyond the constructor).
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
