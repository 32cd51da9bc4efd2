// Stands in for androidx.fragment.app.FragmentTransaction: a list of add/replace/remove/attach/detach
// operations that its FragmentManager carries out on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_DETACH = 4;
    static final int OP_ATTACH = 5;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    private final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag) {
        if (fragment == null) {
            throw new NullPointerException("Cannot use a null Fragment");
        }
        mOps.add(new Op(cmd, fragment, containerId, tag));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(OP_ADD, fragment, 0, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, fragment, containerViewId, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        return op(OP_REPLACE, fragment, containerViewId, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, fragment, 0, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(OP_DETACH, fragment, 0, null);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(OP_ATTACH, fragment, 0, null);
    }

    private void markCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    /** Schedules the operations on the main thread, like the real asynchronous commit. */
    public int commit() {
        // There is no check against the host's saved state, whereas the real commit throws an
        // IllegalStateException once onSaveInstanceState has run.
        markCommitted();
        mManager.enqueue(this);
        // Always 0 here; the real commit returns a negative number unless addToBackStack was
        // called.
        return 0;
    }

    public void commitNow() {
        markCommitted();
        mManager.execute(this);
    }
}
