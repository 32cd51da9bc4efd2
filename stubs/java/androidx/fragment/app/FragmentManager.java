// Stands in for androidx.fragment.app.FragmentManager: keeps the fragments added to an activity (or, as a
// child manager, to a fragment), runs committed transactions, and moves each fragment to its host's state:
// attach/create, then view creation into the container view, start, resume, and back down again.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mHost;
    private final Fragment mParent;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::executePendingTransactions;
    private int mCurState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    /** The fragments added to this manager, in the order added. */
    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        // Runs on whatever thread calls it; the real FragmentManager throws an
        // IllegalStateException when this is called off the host's main thread.
        mHandler.removeCallbacks(mExecCommit);
        boolean any = !mPending.isEmpty();
        while (!mPending.isEmpty()) {
            execute(mPending.remove(0));
        }
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    void execute(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old != f && old.mContainerId == op.containerId) {
                            removeFragment(old);
                        }
                    }
                    addFragment(f, op);
                    break;
                case FragmentTransaction.OP_ADD:
                    addFragment(f, op);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.OP_DETACH:
                    f.mDetached = true;
                    moveToState(f);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    f.mDetached = false;
                    moveToState(f);
                    break;
            }
        }
    }

    private void addFragment(Fragment f, FragmentTransaction.Op op) {
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
        }
        // Adding a fragment this manager already holds is silently accepted here; the real
        // FragmentManager throws an IllegalStateException saying it is already added.
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        f.mFragmentManager = this;
        f.mAdded = true;
        // Container id and tag are overwritten without a check, whereas the real transaction
        // refuses to change an existing fragment's tag or container id with an
        // IllegalStateException.
        f.mContainerId = op.containerId;
        if (op.tag != null) {
            f.mTag = op.tag;
        }
        moveToState(f);
    }

    private void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        moveToState(f);
    }

    /** Moves every added fragment to the new state of the host (activity or parent fragment). */
    void dispatchState(int state) {
        mCurState = state;
        if (state > Fragment.INITIALIZING) {
            executePendingTransactions();
        }
        ArrayList<Fragment> fragments = new ArrayList<>(mAdded);
        if (state < Fragment.RESUMED) {
            java.util.Collections.reverse(fragments);
        }
        for (Fragment f : fragments) {
            if (state == Fragment.INITIALIZING) {
                mAdded.remove(f);
                f.mAdded = false;
            }
            moveToState(f);
        }
    }

    private int targetState(Fragment f) {
        if (!f.mAdded) {
            return Fragment.INITIALIZING;
        }
        return f.mDetached ? Math.min(mCurState, Fragment.CREATED) : mCurState;
    }

    private void moveToState(Fragment f) {
        int target = targetState(f);
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.mFragmentManager = this;
                    f.onAttach(mHost);
                    f.mState = Fragment.CREATED;
                    // onCreate, onCreateView and onViewCreated always get null state here, and
                    // onActivityCreated and onViewStateRestored are never called, unlike the real
                    // FragmentManager, which passes any restored state and calls both after the
                    // view exists.
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    break;
                case Fragment.VIEW_CREATED:
                    f.mState = Fragment.STARTED;
                    f.onStart();
                    break;
                case Fragment.STARTED:
                    f.mState = Fragment.RESUMED;
                    f.onResume();
                    break;
            }
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
            target = targetState(f);
        }
        while (f.mState > target) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState - 1);
            }
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.mState = Fragment.STARTED;
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.mState = Fragment.VIEW_CREATED;
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.mState = Fragment.CREATED;
                    f.onDestroyView();
                    if (f.mContainer != null && f.mView != null) {
                        f.mContainer.removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    f.mLayoutInflater = null;
                    break;
                case Fragment.CREATED:
                    f.mState = Fragment.INITIALIZING;
                    f.onDestroy();
                    f.onDetach();
                    f.mChildFragmentManager = null;
                    f.mHost = null;
                    f.mFragmentManager = null;
                    break;
            }
            target = targetState(f);
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View root = mParent != null ? mParent.mView : mHost.getWindow().getDecorView();
            View found = root == null ? null : root.findViewById(f.mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                        + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.mContainer = container;
        View view = f.onCreateView(f.getLayoutInflater(), container, null);
        f.mView = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            f.onViewCreated(view, null);
        }
        f.mState = Fragment.VIEW_CREATED;
    }
}
