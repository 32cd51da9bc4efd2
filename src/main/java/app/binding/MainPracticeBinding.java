/*
 * Holds typed references to the views of activity_main_practice, so a screen can reach its text
 * and container views without calling findViewById itself. inflate creates the tree without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * required child in a fixed order, wraps the title_view view in a TitleLayoutBinding, and only
 * then calls the private constructor. A missing id aborts the whole bind with a
 * NullPointerException, so a returned instance holds a non-null view for each lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradefen.piano.pianopractice.R;

/**
 * The class and all its fields are final and set once in the constructor. Holding an instance
 * keeps the whole inflated tree reachable.
 */
public final class MainPracticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final TextView dayTask;

  /**
   * evaluation, funEvaluation, inviteFriend, storyOfDay and testTrack are RelativeLayouts. Each is
   * paired by name prefix with three TextViews: a Num view, a btn view and a plural-named view.
   * signinlayout likewise pairs with signin and signimmediately.
   */
  @NonNull
  public final RelativeLayout evaluation;

  @NonNull
  public final TextView evaluationNum;

  @NonNull
  public final TextView evaluationbtn;

  @NonNull
  public final TextView evaluations;

  @NonNull
  public final TextView exchangeBenefits;

  @NonNull
  public final RelativeLayout funEvaluation;

  @NonNull
  public final TextView funEvaluationNum;

  @NonNull
  public final TextView funEvaluationbtn;

  @NonNull
  public final TextView funEvaluations;

  @NonNull
  public final RelativeLayout inviteFriend;

  @NonNull
  public final TextView inviteFriendNum;

  @NonNull
  public final TextView inviteFriends;

  @NonNull
  public final TextView inviteFriendsbtn;

  @NonNull
  public final TextView myPoints;

  @NonNull
  public final TextView myPointsNumber;

  @NonNull
  public final TextView overdueCredit;

  @NonNull
  public final TextView pointsDetails;

  @NonNull
  public final TextView scoreLimit;

  @NonNull
  public final TextView signimmediately;

  @NonNull
  public final TextView signin;

  @NonNull
  public final RelativeLayout signinlayout;

  @NonNull
  public final RelativeLayout storyOfDay;

  @NonNull
  public final TextView storyOfDayNum;

  @NonNull
  public final TextView storyOfDaybtn;

  @NonNull
  public final TextView storyOfDays;

  @NonNull
  public final RelativeLayout testTrack;

  @NonNull
  public final TextView testTrackNum;

  @NonNull
  public final TextView testTrackbtn;

  @NonNull
  public final TextView testTracks;

  /**
   * Unlike the other fields, this is not a View but a nested binding built from the view with id
   * title_view, so that view's own children are reached through it.
   */
  @NonNull
  public final TitleLayoutBinding titleView;

  /**
   * Arguments are taken by position, and many share the type TextView or RelativeLayout.
   * Reordering parameters here or in the call in bind still compiles but silently swaps views
   * between fields.
   */
  private MainPracticeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contents,
      @NonNull TextView dayTask, @NonNull RelativeLayout evaluation,
      @NonNull TextView evaluationNum, @NonNull TextView evaluationbtn,
      @NonNull TextView evaluations, @NonNull TextView exchangeBenefits,
      @NonNull RelativeLayout funEvaluation, @NonNull TextView funEvaluationNum,
      @NonNull TextView funEvaluationbtn, @NonNull TextView funEvaluations,
      @NonNull RelativeLayout inviteFriend, @NonNull TextView inviteFriendNum,
      @NonNull TextView inviteFriends, @NonNull TextView inviteFriendsbtn, @NonNull TextView myPoints,
      @NonNull TextView myPointsNumber, @NonNull TextView overdueCredit,
      @NonNull TextView pointsDetails, @NonNull TextView scoreLimit,
      @NonNull TextView signimmediately, @NonNull TextView signin,
      @NonNull RelativeLayout signinlayout, @NonNull RelativeLayout storyOfDay,
      @NonNull TextView storyOfDayNum, @NonNull TextView storyOfDaybtn,
      @NonNull TextView storyOfDays, @NonNull RelativeLayout testTrack,
      @NonNull TextView testTrackNum, @NonNull TextView testTrackbtn,
      @NonNull TextView testTracks, @NonNull TitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.contents = contents;
    this.dayTask = dayTask;
    this.evaluation = evaluation;
    this.evaluationNum = evaluationNum;
    this.evaluationbtn = evaluationbtn;
    this.evaluations = evaluations;
    this.exchangeBenefits = exchangeBenefits;
    this.funEvaluation = funEvaluation;
    this.funEvaluationNum = funEvaluationNum;
    this.funEvaluationbtn = funEvaluationbtn;
    this.funEvaluations = funEvaluations;
    this.inviteFriend = inviteFriend;
    this.inviteFriendNum = inviteFriendNum;
    this.inviteFriends = inviteFriends;
    this.inviteFriendsbtn = inviteFriendsbtn;
    this.myPoints = myPoints;
    this.myPointsNumber = myPointsNumber;
    this.overdueCredit = overdueCredit;
    this.pointsDetails = pointsDetails;
    this.scoreLimit = scoreLimit;
    this.signimmediately = signimmediately;
    this.signin = signin;
    this.signinlayout = signinlayout;
    this.storyOfDay = storyOfDay;
    this.storyOfDayNum = storyOfDayNum;
    this.storyOfDaybtn = storyOfDaybtn;
    this.storyOfDays = storyOfDays;
    this.testTrack = testTrack;
    this.testTrackNum = testTrackNum;
    this.testTrackbtn = testTrackbtn;
    this.testTracks = testTracks;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams are generated from the root's layout_ attributes,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root parent-derived layout
    // params while still returning the root itself, not the parent. Attachment happens by hand on
    // the next lines, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPracticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Breaking out of the labeled block skips the constructor call and falls through to the
    // exception below. The only other exit is the return, so no path yields a partly filled
    // binding.
    missingId: {
      id = R.id.contents;
      // findChildViewById searches the root's descendants, not the root itself. The declared type
      // is applied by an implicit generic cast, so a view with this id but of another class throws
      // ClassCastException here rather than returning null.
      RelativeLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.dayTask;
      TextView dayTask = ViewBindings.findChildViewById(rootView, id);
      if (dayTask == null) {
        break missingId;
      }

      id = R.id.evaluation;
      RelativeLayout evaluation = ViewBindings.findChildViewById(rootView, id);
      if (evaluation == null) {
        break missingId;
      }

      id = R.id.evaluationNum;
      TextView evaluationNum = ViewBindings.findChildViewById(rootView, id);
      if (evaluationNum == null) {
        break missingId;
      }

      id = R.id.evaluationbtn;
      TextView evaluationbtn = ViewBindings.findChildViewById(rootView, id);
      if (evaluationbtn == null) {
        break missingId;
      }

      id = R.id.evaluations;
      TextView evaluations = ViewBindings.findChildViewById(rootView, id);
      if (evaluations == null) {
        break missingId;
      }

      id = R.id.exchangeBenefits;
      TextView exchangeBenefits = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBenefits == null) {
        break missingId;
      }

      id = R.id.funEvaluation;
      RelativeLayout funEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (funEvaluation == null) {
        break missingId;
      }

      id = R.id.funEvaluationNum;
      TextView funEvaluationNum = ViewBindings.findChildViewById(rootView, id);
      if (funEvaluationNum == null) {
        break missingId;
      }

      id = R.id.funEvaluationbtn;
      TextView funEvaluationbtn = ViewBindings.findChildViewById(rootView, id);
      if (funEvaluationbtn == null) {
        break missingId;
      }

      id = R.id.funEvaluations;
      TextView funEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (funEvaluations == null) {
        break missingId;
      }

      id = R.id.inviteFriend;
      RelativeLayout inviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriend == null) {
        break missingId;
      }

      id = R.id.inviteFriendNum;
      TextView inviteFriendNum = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendNum == null) {
        break missingId;
      }

      id = R.id.inviteFriends;
      TextView inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.inviteFriendsbtn;
      TextView inviteFriendsbtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsbtn == null) {
        break missingId;
      }

      id = R.id.myPoints;
      TextView myPoints = ViewBindings.findChildViewById(rootView, id);
      if (myPoints == null) {
        break missingId;
      }

      id = R.id.myPointsNumber;
      TextView myPointsNumber = ViewBindings.findChildViewById(rootView, id);
      if (myPointsNumber == null) {
        break missingId;
      }

      id = R.id.overdueCredit;
      TextView overdueCredit = ViewBindings.findChildViewById(rootView, id);
      if (overdueCredit == null) {
        break missingId;
      }

      id = R.id.pointsDetails;
      TextView pointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetails == null) {
        break missingId;
      }

      id = R.id.scoreLimit;
      TextView scoreLimit = ViewBindings.findChildViewById(rootView, id);
      if (scoreLimit == null) {
        break missingId;
      }

      id = R.id.signimmediately;
      TextView signimmediately = ViewBindings.findChildViewById(rootView, id);
      if (signimmediately == null) {
        break missingId;
      }

      id = R.id.signin;
      TextView signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.signinlayout;
      RelativeLayout signinlayout = ViewBindings.findChildViewById(rootView, id);
      if (signinlayout == null) {
        break missingId;
      }

      id = R.id.storyOfDay;
      RelativeLayout storyOfDay = ViewBindings.findChildViewById(rootView, id);
      if (storyOfDay == null) {
        break missingId;
      }

      id = R.id.storyOfDayNum;
      TextView storyOfDayNum = ViewBindings.findChildViewById(rootView, id);
      if (storyOfDayNum == null) {
        break missingId;
      }

      id = R.id.storyOfDaybtn;
      TextView storyOfDaybtn = ViewBindings.findChildViewById(rootView, id);
      if (storyOfDaybtn == null) {
        break missingId;
      }

      id = R.id.storyOfDays;
      TextView storyOfDays = ViewBindings.findChildViewById(rootView, id);
      if (storyOfDays == null) {
        break missingId;
      }

      id = R.id.testTrack;
      RelativeLayout testTrack = ViewBindings.findChildViewById(rootView, id);
      if (testTrack == null) {
        break missingId;
      }

      id = R.id.testTrackNum;
      TextView testTrackNum = ViewBindings.findChildViewById(rootView, id);
      if (testTrackNum == null) {
        break missingId;
      }

      id = R.id.testTrackbtn;
      TextView testTrackbtn = ViewBindings.findChildViewById(rootView, id);
      if (testTrackbtn == null) {
        break missingId;
      }

      id = R.id.testTracks;
      TextView testTracks = ViewBindings.findChildViewById(rootView, id);
      if (testTracks == null) {
        break missingId;
      }

      id = R.id.title_view;
      // title_view is fetched as a plain View and handed to TitleLayoutBinding.bind, so the field
      // exposes a binding object rather than the view. Being the last lookup, it runs only after
      // every earlier id was found.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleView = TitleLayoutBinding.bind(titleView);

      // The root is cast only here, after all lookups succeed. A layout whose root is not a
      // RelativeLayout therefore fails with ClassCastException instead of the missing-id message,
      // and only when every child was found.
      return new MainPracticeBinding((RelativeLayout) rootView, contents, dayTask, evaluation,
          evaluationNum, evaluationbtn, evaluations, exchangeBenefits, funEvaluation,
          funEvaluationNum, funEvaluationbtn, funEvaluations, inviteFriend, inviteFriendNum,
          inviteFriends, inviteFriendsbtn, myPoints, myPointsNumber, overdueCredit, pointsDetails,
          scoreLimit, signimmediately, signin, signinlayout, storyOfDay, storyOfDayNum,
          storyOfDaybtn, storyOfDays, testTrack, testTrackNum, testTrackbtn, testTracks,
          binding_titleView);
    }
    // For example, if dayTask and signin were both missing, the sequence stops at dayTask and id
    // still holds R.id.dayTask. getResourceName then yields a name of the form package:id/dayTask,
    // so the single message names only dayTask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
