/*
 * Binds activity_message_notification: a RelativeLayout root with three TextViews, a RecyclerView,
 * a LinearLayout, a SmartRefreshLayout and an included title bar wrapped by TitleLayoutBinding.
 * inflate builds the tree and hands it to bind. bind checks each child in turn and throws with the
 * first missing id's resource name, so a returned instance has every field set. The ids used by
 * bind are drawn from more than one R class, as each lookup line spells out.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MessageNotificationBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final LinearLayout officialNews;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TitleLayoutBinding titleBar;

  private MessageNotificationBinding2(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull RecyclerView messageList,
      @NonNull LinearLayout officialNews, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.messageList = messageList;
    this.officialNews = officialNews;
    this.refreshLayout = refreshLayout;
    this.timeText = timeText;
    this.titleText = titleText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNotificationBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and attaching off, so the result is a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNotificationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is fully qualified because the R imported here is a different class.
    // Attaching is left false so the explicit addView below decides it, which needs a non-null
    // parent.
    View root = inflater.inflate(com.dradefen.piano.pianopractice.R.layout.activity_message_notification,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNotificationBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup uses the int constant from the R class its line names, and only that value is
      // matched against the view ids in the tree.
      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // officialNews must be a LinearLayout; a view with this id of another type fails with
      // ClassCastException on the assignment instead of taking the break.
      id = com.dradefen.piano.pianopractice.R.id.officialnews;
      LinearLayout officialNews = ViewBindings.findChildViewById(rootView, id);
      if (officialNews == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The time and title ids are taken from androidx.media.R; as with the other lookups, only
      // their numeric values are compared.
      id = androidx.media.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.dradefen.piano.pianopractice.R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title bar view is bound through its own binding class, and the resulting object is
      // stored instead of the raw view.
      TitleLayoutBinding titleBar = TitleLayoutBinding.bind(titleView);

      // The argument order must match the constructor's parameter order. Three parameters share
      // the TextView type, so swapping two of them would still compile but bind the wrong views.
      return new MessageNotificationBinding2((RelativeLayout) rootView, contentText, messageList,
          officialNews, refreshLayout, timeText, titleText, titleBar);
    }
    // Reached only by a break. For example, if title is missing, the time lookup has already
    // passed, so the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
