// Stands in for androidx.fragment.app.DialogFragment: a fragment whose view is shown in its own Dialog,
// shown while the fragment is started and removed from its FragmentManager when dismissed.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogFragment extends Fragment {
    public static final int STYLE_NORMAL = 0;

    private int mTheme;
    private Dialog mDialog;
    private boolean mDismissed = true;
    private boolean mViewDestroyed;

    public DialogFragment() {
    }

    /**
     * The style is ignored; androidx switches STYLE_NO_FRAME and STYLE_NO_INPUT to a panel theme
     * before applying a non-zero theme.
     */
    public void setStyle(int style, int theme) {
        mTheme = theme;
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().remove(this).commit();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public final Dialog requireDialog() {
        if (mDialog == null) {
            throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        }
        return mDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), mTheme);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A Dialog is always built here; androidx skips it when showsDialog is off, as it is for a
        // fragment added to a container.
        if (mDialog == null) {
            mViewDestroyed = false;
            mDialog = onCreateDialog(savedInstanceState);
            mDialog.setOnDismissListener(d -> {
                if (!mViewDestroyed) {
                    dismiss();
                }
            });
        }
        return inflater.cloneInContext(mDialog.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (mDialog != null) {
            if (view != null && view.getParent() == null) {
                mDialog.setContentView(view);
            }
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
