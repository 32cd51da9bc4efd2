/*
 * Binds activity_my_student_more_setting under a ConstraintLayout root. bind looks up two linear
 * layouts, a text view and an included title view, and wraps the included view with
 * TitleLayoutBinding.bind so its children are reached through titleView. Lookups run in a fixed
 * order. The first id that is missing ends the scan and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

public final class MyStudentMoreSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout myPhoneLayout;

    @NonNull
    public final TextView phone;

    /**
     * Holds the result of TitleLayoutBinding.bind on the view with id title_view, not that view
     * itself.
     */
    @NonNull
    public final TitleLayoutBinding titleView;

    @NonNull
    public final LinearLayout unbindingLayout;

    private MyStudentMoreSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout myPhoneLayout, @NonNull TextView phone, @NonNull TitleLayoutBinding titleView, @NonNull LinearLayout unbindingLayout) {
        this.rootView = rootView;
        this.myPhoneLayout = myPhoneLayout;
        this.phone = phone;
        this.titleView = titleView;
        this.unbindingLayout = unbindingLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyStudentMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyStudentMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here; attaching is done below, and a null
        // parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_my_student_more_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyStudentMoreSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.my_phone_layout;
            LinearLayout myPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (myPhoneLayout == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Looked up as a plain View because it is passed on to TitleLayoutBinding.bind rather
            // than stored directly.
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // This runs before unbinding_layout is checked, so any exception thrown inside
            // TitleLayoutBinding.bind comes first and the later lookup never runs.
            TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

            id = R.id.unbinding_layout;
            LinearLayout unbindingLayout = ViewBindings.findChildViewById(rootView, id);
            if (unbindingLayout == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after every child was found.
            return new MyStudentMoreSettingBinding((ConstraintLayout) rootView, myPhoneLayout, phone,
                    binding_titleView, unbindingLayout);
        }
        // id holds the last id assigned before the break; for example, R.id.phone is reported when
        // only the phone view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
