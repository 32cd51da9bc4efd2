/*
 * Holds typed references to the views of activity_personal_center. These include library widgets
 * (RoundImageView, SmartRefreshLayout), an ExpandTextView, a RecyclerView and a nested
 * TitleLayoutBinding. inflate builds the tree and passes its root to bind, which looks up each
 * child in a fixed order. bind stops at the first missing one with a NullPointerException naming
 * it; otherwise it casts the root to RelativeLayout and calls the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.widget.comment.ExpandTextView;
import com.cbman.roundimageview.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PersonalCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final TextView attentionTv;

  /**
   * laoutLikes, layRepertoire, layAttention and layFans come from ids laout_likes, lay_repertoire,
   * layout_attention and layout_fans. The field prefixes do not follow the id prefixes, so match
   * them through bind.
   */
  @NonNull
  public final LinearLayout laoutLikes;

  @NonNull
  public final ExpandTextView labelTv;

  @NonNull
  public final LinearLayout layFans;

  @NonNull
  public final LinearLayout layRepertoire;

  @NonNull
  public final LinearLayout layAttention;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView practiceNumber;

  @NonNull
  public final LinearLayout personal;

  @NonNull
  public final TextView praisedTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView ageSex;

  @NonNull
  public final TextView ferman;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView works;

  @NonNull
  public final RecyclerView worksList;

  @NonNull
  public final TitleLayoutBinding titleView;

  /**
   * Parameter order differs from field declaration order and follows the lookup order in bind.
   * Five parameters are LinearLayouts and seven are declared TextView, so a swapped argument still
   * compiles but wires the wrong view.
   */
  private PersonalCenterBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView avatar,
      @NonNull LinearLayout laoutLikes, @NonNull LinearLayout layRepertoire,
      @NonNull LinearLayout layAttention, @NonNull LinearLayout layFans,
      @NonNull LinearLayout personal, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleLayoutBinding titleView, @NonNull TextView attentionTv,
      @NonNull ExpandTextView labelTv, @NonNull TextView nickName,
      @NonNull TextView practiceNumber, @NonNull TextView praisedTv, @NonNull TextView ageSex,
      @NonNull TextView ferman, @NonNull ImageView vipIcon, @NonNull TextView works,
      @NonNull RecyclerView worksList) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.attentionTv = attentionTv;
    this.laoutLikes = laoutLikes;
    this.labelTv = labelTv;
    this.layFans = layFans;
    this.layRepertoire = layRepertoire;
    this.layAttention = layAttention;
    this.nickName = nickName;
    this.practiceNumber = practiceNumber;
    this.personal = personal;
    this.praisedTv = praisedTv;
    this.refreshLayout = refreshLayout;
    this.ageSex = ageSex;
    this.ferman = ferman;
    this.vipIcon = vipIcon;
    this.works = works;
    this.worksList = worksList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      // avatar is typed RoundImageView. If the view with this id is of another class, the lookup's
      // implicit generic cast throws ClassCastException here, outside the missing-id path.
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.laout_likes;
      LinearLayout laoutLikes = ViewBindings.findChildViewById(rootView, id);
      if (laoutLikes == null) {
        break missingId;
      }

      id = R.id.lay_repertoire;
      LinearLayout layRepertoire = ViewBindings.findChildViewById(rootView, id);
      if (layRepertoire == null) {
        break missingId;
      }

      id = R.id.layout_attention;
      LinearLayout layAttention = ViewBindings.findChildViewById(rootView, id);
      if (layAttention == null) {
        break missingId;
      }

      id = R.id.layout_fans;
      LinearLayout layFans = ViewBindings.findChildViewById(rootView, id);
      if (layFans == null) {
        break missingId;
      }

      id = R.id.personal;
      LinearLayout personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      // title_view is looked up midway, so TitleLayoutBinding.bind runs before the tv_ lookups. If
      // tv_attention is then missing, the nested binding already built is dropped when the
      // exception is thrown.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      id = R.id.tv_attention;
      TextView attentionTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.tv_label;
      ExpandTextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_practiceNumber;
      TextView practiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (practiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_praised;
      TextView praisedTv = ViewBindings.findChildViewById(rootView, id);
      if (praisedTv == null) {
        break missingId;
      }

      id = R.id.tv_sex_age_grade;
      // ageSex comes from tv_sex_age_grade and ferman from tv_vermicelli; these field names do not
      // follow their ids.
      TextView ageSex = ViewBindings.findChildViewById(rootView, id);
      if (ageSex == null) {
        break missingId;
      }

      id = R.id.tv_vermicelli;
      TextView ferman = ViewBindings.findChildViewById(rootView, id);
      if (ferman == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.works;
      TextView works = ViewBindings.findChildViewById(rootView, id);
      if (works == null) {
        break missingId;
      }

      id = R.id.worksList;
      RecyclerView worksList = ViewBindings.findChildViewById(rootView, id);
      if (worksList == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // fails with ClassCastException, not with the missing-id message.
      return new PersonalCenterBinding((RelativeLayout) rootView, avatar, laoutLikes,
          layRepertoire, layAttention, layFans, personal, refreshLayout, binding_titleView,
          attentionTv, labelTv, nickName, practiceNumber, praisedTv, ageSex, ferman, vipIcon,
          works, worksList);
    }
    // If worksList is the only absent view, every earlier lookup succeeds and id holds
    // R.id.worksList. The message then ends with the resource name in package:id/worksList form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
