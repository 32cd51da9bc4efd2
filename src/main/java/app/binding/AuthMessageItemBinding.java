/*
 * Wraps the item_auth_message layout in a typed holder. inflate builds the view tree and hands it
 * to bind. bind looks up the content, time and title text views and stops at the first one that is
 * missing. The root LinearLayout also serves as contentLayout, so getRoot and that field return
 * the same object. The content id is read from the com.mobile.auth R class and the time and title
 * ids from the media library's R class, while the layout comes from the app's R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;

public final class AuthMessageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private AuthMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull LinearLayout contentLayout, @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.contentLayout = contentLayout;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching
        // happens in the next step, so with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.item_auth_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthMessageItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is cast and then passed as both root and
            // contentLayout, so a root that is not a LinearLayout throws ClassCastException once
            // content has been found.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = androidx.media.R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AuthMessageItemBinding(contentLayout, content, contentLayout, time,
                    title);
        }
        // Reached only through a break, with id still holding the lookup that failed; for example,
        // a missing time view puts that id's full resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
