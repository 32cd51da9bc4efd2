/*
 * Binds the verification_code layout, rooted in a RelativeLayout, to an EditText and a
 * LinearLayout. Both inflate paths finish in bind, which requires both children and otherwise
 * throws a NullPointerException naming the one it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class VerificationCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final LinearLayout llCodeContent;

    private VerificationCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
            @NonNull LinearLayout llCodeContent) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.llCodeContent = llCodeContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static VerificationCodeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as this layout's root; a given parent only
        // supplies layout params, and attaching happens next.
        View root = inflater.inflate(R.layout.verification_code, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerificationCodeBinding bind(@NonNull View rootView) {
        // If et_code is found but ll_code_content is not, id ends as R.id.ll_code_content, and
        // that name is reported below.
        int id = R.id.et_code;
        EditText etCode = ViewBindings.findChildViewById(rootView, id);
        if (etCode != null) {
            id = R.id.ll_code_content;
            LinearLayout llCodeContent = ViewBindings.findChildViewById(rootView, id);
            if (llCodeContent != null) {
                // The cast requires the root to be a RelativeLayout.
                return new VerificationCodeBinding((RelativeLayout) rootView, etCode, llCodeContent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
