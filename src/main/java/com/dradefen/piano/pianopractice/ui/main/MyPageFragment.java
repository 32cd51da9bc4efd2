/*
 * Shows the user's own page. A logged-out user sees a login panel that is gated by an agreement
 * checkbox. A logged-in user sees a profile panel filled from the PersonIntroduction held by
 * LogicMyPage. onCreateView picks the panel and wires each row to a handler that starts an
 * activity, and most handlers send users without a positive AppConfig.userId to one-click login
 * instead. refreshProfile copies profile values into the views, into AppConfig, and into the
 * identity and backstage fields that the identity and referee rows read on click. Event-bus
 * subscribers re-request the profile after individual results and rerun refreshProfile when a
 * matching page event arrives.
 */
package com.dradefen.piano.pianopractice.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.PersonIntroduction;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.ui.MainPointsDetailsActivity;
import com.dradefen.piano.pianopractice.ui.PracticeIndexActivity;
import com.dradefen.piano.pianopractice.ui.personal.ActionCenterActivity;
import com.dradefen.piano.pianopractice.ui.personal.AgreementActivity;
import com.dradefen.piano.pianopractice.ui.personal.BuyMembershipActivity;
import com.dradefen.piano.pianopractice.ui.personal.HelpFeedbackActivity;
import com.dradefen.piano.pianopractice.ui.personal.MessageNotificationActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyClassmateActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyCollectionsActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyCustomActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyDiscountCouponActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyFansActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyPageLikesActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyPagePersonLikesActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyPagePracticeRecordActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyPageRepertoireActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyStudentActivity;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.OrganizationAuthenticationActivity;
import com.dradefen.piano.pianopractice.ui.personal.PersonalCenterActivity;
import com.dradefen.piano.pianopractice.ui.personal.PersonalDataActivity;
import com.dradefen.piano.pianopractice.ui.personal.SetUpActivity;
import com.dradefen.piano.pianopractice.ui.personal.TeacherAuthenticationActivity;
import com.dradefen.piano.pianopractice.widget.IdentitySelectDialog;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;
import com.dradefen.piano.pianopractice.widget.ImageDialog;
import com.dradefen.piano.pianopractice.widget.InputDialog;
import com.dradefen.piano.pianopractice.widget.MessageDialog;
import com.dradefen.piano.pianopractice.widget.comment.ClickSpanMovementMethod;
import com.dradefen.piano.pianopractice.widget.svg.MessageDialogFragment;
import com.bumptech.glide.Glide;

import app.binding.FragmentMyBinding;

import androidx.annotation.Nullable;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.base.BaseFragment;

public class MyPageFragment extends BaseFragment {
    /**
     * Identity code from the last refreshProfile. It stays 0 until a profile is shown, so a
     * logged-in tap on the identity row before that opens the selection dialog.
     */
    private int identity;
    /**
     * Lets onResume skip its login check on the first resume, because onCreateView has just made
     * the same check.
     */
    private boolean firstResume = true;
    /**
     * Set by refreshProfile from the profile's sex code; null until a profile has been shown.
     */
    @Nullable
    public String sexLabel;
    /**
     * Set by refreshProfile only for grade 0 or 1; null until then.
     */
    @Nullable
    public String gradeLabel;
    public FragmentMyBinding binding;
    /**
     * Copied from the profile by refreshProfile. Value 2 shows the referee row and lets
     * openMyCustom act; value 0 hides the row.
     */
    private int backstage;
    /**
     * Avatar address from the last profile that had a non-empty avatar. onAvatarClick uses it to
     * choose between an image preview and the personal data screen.
     */
    private String avatarUrl;

    private void openMyCustom(View view) {
        // Does nothing unless the profile reported backstage 2. The extra named "identity" carries
        // that backstage value, not the identity field.
        if (backstage == 2) {
            Intent intent = new Intent(this.getActivity(), MyCustomActivity.class);
            intent.putExtra("identity", backstage);
            startActivity(intent);
        }
    }

    private void openMembershipOrLogin(View view) {
        Intent intent;
        // A logged-out user is sent to one-click login instead of the membership purchase screen.
        if (AppConfig.userId > 0) {
            intent = new Intent(this.getActivity(), BuyMembershipActivity.class);
        } else {
            intent = new Intent();
            intent.setClass(getContext(), OneClickLoginActivity.class);
        }
        startActivity(intent);
    }

    private void openPersonalData(View view) {
        Intent intent = new Intent();
        intent.setClass(this.getActivity(), PersonalDataActivity.class);
        startActivity(intent);
    }

    private void onAvatarClick(View view) {
        // With no stored avatar address the tap opens personal data; otherwise the stored image is
        // shown in a dialog.
        if (TextUtils.isEmpty(this.avatarUrl)) {
            Intent intent = new Intent();
            intent.setClass(getContext(), PersonalDataActivity.class);
            startActivity(intent);
        } else {
            new ImageDialog(this.getActivity(), null, this.avatarUrl).show();
        }
    }

    private void toggleAgreement(View view) {
        // Inverts the checkbox and stores the new state under the "agree" preference key.
        // toggleAgreementFromRow does the same for the surrounding row.
        boolean isChecked = binding.cbAgree.isChecked();
        binding.cbAgree.setChecked(!isChecked);
        PrefsUtil.putBoolean2(getActivity(), "agree", !isChecked);
    }

    private void onLoginClick(View view) {
        // Login goes ahead only with the box ticked, passing true under "check". Otherwise a
        // dialog fragment with a fixed prompt to accept the privacy terms is shown and kept in
        // agreementDialog.
        if (binding.cbAgree.isChecked()) {
            Intent intent = new Intent();
            intent.putExtra("check", true);
            intent.setClass(getContext(), OneClickLoginActivity.class);
            startActivity(intent);
        } else {
            agreementDialog = new MessageDialogFragment("请阅读并同意隐私条款!");
            agreementDialog.show(getChildFragmentManager(), "");
        }
    }

    private void openPersonalCenter(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PersonalCenterActivity.class);
        startActivity(intent);
    }

    private void openRepertoire(View view) {
        startActivity(new Intent(getActivity(), MyPageRepertoireActivity.class));
    }

    private void openFansList(View view) {
        Intent intent = new Intent(getActivity(), MyFansActivity.class);
        Bundle bundle = new Bundle();
        // The fans list and the attention list open the same MyFansActivity; only the "type" extra
        // differs, 1 here and 2 in openAttentionList.
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openAttentionList(View view) {
        Intent intent = new Intent(getActivity(), MyFansActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openLikes(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), MyPageLikesActivity.class);
        startActivity(intent);
    }

    /**
     * The arguments bundle is empty, and nothing in this fragment reads arguments.
     */
    public static MyPageFragment newInstance() {
        Bundle args = new Bundle();
        MyPageFragment fragment = new MyPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rounds half away from zero by handling the sign separately, since the int cast truncates
     * toward zero. At density 2.0, 68 dp gives (int)(136 + 0.5) = 136. At density 1.5, -3 dp gives
     * -(int)(4.5 + 0.5) = -5.
     */
    private int dpToPx(Context context, float dp) {
        int px;
        float density = context.getResources().getDisplayMetrics().density;
        if (dp < 0.0f) {
            px = -(int) ((-dp * density) + 0.5f);
        } else {
            px = (int) ((dp * density) + 0.5f);
        }
        return px;
    }

    /**
     * AgreementActivity gets "type" 1 (privacy policy) here and "type" 2 (user agreement) in
     * openUserAgreement.
     */
    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.setClass(getContext(), AgreementActivity.class);
        startActivity(intent);
    }

    private void openUserAgreement(View view) {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.setClass(getContext(), AgreementActivity.class);
        startActivity(intent);
    }

    private void openMembership(View view) {
        // A logged-out user gets no action here, unlike openMembershipOrLogin, which sends them to
        // login.
        if (AppConfig.userId > 0) {
            startActivity(new Intent(getActivity(), BuyMembershipActivity.class));
        }
    }

    private void openSettings(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), SetUpActivity.class);
        startActivity(intent);
    }

    private void openCollections(View view) {
        Intent intent = new Intent();
        // A user id of zero or less opens one-click login in place of the target screen. The
        // handlers down to openDiscountCoupons follow the same pattern.
        if (AppConfig.userId <= 0) {
            intent.setClass(this.getActivity(), OneClickLoginActivity.class);
        } else {
            intent.setClass(getContext(), MyCollectionsActivity.class);
        }
        startActivity(intent);
    }

    private void openPersonLikes(View view) {
        Intent intent = new Intent();
        if (AppConfig.userId <= 0) {
            intent.setClass(this.getActivity(), OneClickLoginActivity.class);
        } else {
            intent.setClass(getContext(), MyPagePersonLikesActivity.class);
        }
        startActivity(intent);

    }

    private void openHelpFeedback(View view) {
        Intent intent = new Intent();
        if (AppConfig.userId <= 0) {
            intent.setClass(this.getActivity(), OneClickLoginActivity.class);
        } else {
            intent.setClass(getContext(), HelpFeedbackActivity.class);
        }
        startActivity(intent);
    }

    private void openMessages(View view) {
        Intent intent = new Intent();
        if (AppConfig.userId <= 0) {
            intent.setClass(this.getActivity(), OneClickLoginActivity.class);
        } else {
            intent.setClass(getContext(), MessageNotificationActivity.class);
        }
        startActivity(intent);

    }

    /**
     * Opens without any login check.
     */
    private void openActionCenter(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), ActionCenterActivity.class);
        startActivity(intent);
    }

    private void openPracticeRecord(View view) {
        Intent intent = new Intent();
        if (AppConfig.userId <= 0) {
            intent.setClass(this.getActivity(), OneClickLoginActivity.class);
        } else {
            intent.setClass(getContext(), MyPagePracticeRecordActivity.class);
        }
        startActivity(intent);
    }

    private void openPointsDetails(View view) {
        Intent intent = new Intent();
        if (AppConfig.userId <= 0) {
            intent.setClass(this.getActivity(), OneClickLoginActivity.class);
        } else {
            intent.setClass(getActivity(), MainPointsDetailsActivity.class);
        }
        startActivity(intent);
    }

    private void openDiscountCoupons(View view) {
        Intent intent = new Intent();
        if (AppConfig.userId <= 0) {
            intent.setClass(this.getActivity(), OneClickLoginActivity.class);
        } else {
            intent.setClass(getContext(), MyDiscountCouponActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Same toggle and preference write as toggleAgreement, bound to the whole checkbox row rather
     * than the agree view.
     */
    private void toggleAgreementFromRow(View view) {
        boolean isChecked = binding.cbAgree.isChecked();
        binding.cbAgree.setChecked(!isChecked);
        PrefsUtil.putBoolean2(getActivity(), "agree", !isChecked);
    }

    /**
     * Static so it can be handed to InputDialog as a method reference. Sends the entered phone to
     * LogicIndividual with 2 as the first argument.
     */
    private static void bindTeacher(String phone) {
        LogicIndividual.getInstance().individualAuthentication(2, phone);
    }

    /**
     * Choice 0 opens organization authentication, 1 teacher authentication and 2 asks for the
     * teacher's phone.
     */
    private void onIdentityDialogChoice(int choice) {
        if (choice == 0) {
            startActivity(new Intent(getActivity(), OrganizationAuthenticationActivity.class));
        } else if (choice == 1) {
            startActivity(new Intent(getActivity(), TeacherAuthenticationActivity.class));
        } else if (choice == 2) {
            InputDialog inputDialog = new InputDialog(getActivity(),
                    MyPageFragment::bindTeacher, getString(R.string.please_input_your_teacher_phone),
                    getString(R.string.binding_teacher_reminder));
            inputDialog.show();
        }
    }

    private void onIdentityClick(View view) {
        // A logged-out user is sent to login before the identity code is consulted.
        if (AppConfig.userId <= 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), OneClickLoginActivity.class);
            startActivity(intent);
            return;
        }
        // Identity 0 offers the authentication choices, 2 opens the student list and 3 the
        // classmate list. Identity 1 and any other value do nothing.
        if (identity == 0) {
            IdentitySelectDialog dialog = new IdentitySelectDialog(getActivity(),
                    this::onIdentityDialogChoice);
            dialog.show();
        } else if (identity == 2) {
            Intent intent = new Intent(getActivity(), MyStudentActivity.class);
            startActivity(intent);
        } else if (identity == 3) {
            Intent intent = new Intent(getActivity(), MyClassmateActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMyBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Only the logged-in branch loads data: it refreshes the profile and requests the likes
        // list.
        if (LogicAuth.getInstace().isLogin()) {
            binding.login.setVisibility(View.GONE);
            binding.person.setVisibility(View.VISIBLE);
            refreshProfile();
            LogicMyPage.getInstance().getMyPageLikesList();
        } else {
            binding.login.setVisibility(View.VISIBLE);
            binding.person.setVisibility(View.GONE);
        }
        // Toggles the introduction between end-truncated and fully shown. The flag starts true, so
        // the first tap expands the text.
        binding.tvLabel.setOnClickListener(new View.OnClickListener() {
            public Boolean ellipsized = true;

            @Override
            public void onClick(View v) {
                if (ellipsized) {
                    ellipsized = false;
                    binding.tvLabel.setEllipsize(null);
                } else {
                    ellipsized = true;
                    binding.tvLabel.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
        // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, clearing any flags set on
        // this paint before.
        binding.agreementTv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.agreementTv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.agreementTv1.setOnClickListener(this::openPrivacyPolicy);
        binding.agreementTv2.setOnClickListener(this::openUserAgreement);
        binding.cbAgreeLayout.setOnClickListener(this::toggleAgreementFromRow);
        binding.agree.setOnClickListener(this::toggleAgreement);
        binding.onelogin.setOnClickListener(this::onLoginClick);
        binding.personalcenter.setOnClickListener(this::openPersonalCenter);
        binding.layRepertoire.setOnClickListener(this::openRepertoire);
        binding.layoutFans.setOnClickListener(this::openFansList);
        binding.layoutAttention.setOnClickListener(this::openAttentionList);
        binding.layoutLikes.setOnClickListener(this::openLikes);
        binding.trMember.setOnClickListener(this::openMembership);
        binding.setup.setOnClickListener(this::openSettings);
        binding.myMark.setOnClickListener(this::openCollections);
        binding.trLikes.setOnClickListener(this::openPersonLikes);
        binding.andFeedback.setOnClickListener(this::openHelpFeedback);
        binding.myMessage.setOnClickListener(this::openMessages);
        binding.activityCenter.setOnClickListener(this::openActionCenter);
        binding.practiceRecord.setOnClickListener(this::openPracticeRecord);
        binding.trIntegral.setOnClickListener(this::openPointsDetails);
        binding.tvDiscountCoupon.setOnClickListener(this::openDiscountCoupons);
        binding.tvRefereeLayout.setOnClickListener(this::openMyCustom);
        binding.tvIdentityLayout.setOnClickListener(this::onIdentityClick);
        binding.activateMembership.setOnClickListener(this::openMembershipOrLogin);
        binding.tvNickName.setOnClickListener(this::openPersonalData);
        binding.avatar.setOnClickListener(this::onAvatarClick);

        // The checkbox always starts unticked when the view is built, whatever the stored "agree"
        // preference holds.
        binding.cbAgree.setChecked(false);

        return view;
    }

    /**
     * Holds the last agreement prompt from onLoginClick; each refused login replaces it with a new
     * one.
     */
    private MessageDialogFragment agreementDialog;

    public void refreshProfile() {
        // Nothing is shown without a positive user id.
        if (AppConfig.userId <= 0) {
            return;
        }
        PersonIntroduction personIntroduction = LogicMyPage.getInstance().getPInstrodution();
        // Profile not loaded yet: request it and wait for the page event
        if (TextUtils.isEmpty(personIntroduction.phonenumber) && TextUtils.isEmpty(personIntroduction.nickName)) {
            LogicMyPage.getInstance().getPersonIntroduction(AppConfig.userId);
            return;
        }
        // Copies these profile values into the static AppConfig, overwriting values from any
        // earlier profile.
        AppConfig.authPhone = personIntroduction.authPhone;
        AppConfig.invitationCode = personIntroduction.InvitationCode;
        AppConfig.beInvited = personIntroduction.beInvited;
        // Membership state is reset first. Only the trial or member branch with days left turns
        // the icon and AppConfig.isMember back on.
        this.binding.vipIcon.setVisibility(View.GONE);
        AppConfig.isMember = false;
        StringBuilder sBuilder = new StringBuilder();
        switch (personIntroduction.vipStatus) {
            case 0:
                this.binding.vipDate.setText(R.string.vip_null);
                break;
            case 3:
                this.binding.vipDate.setText(R.string.vip_overdue);
                break;
            // Case 1 has no break, so a trial adds the trial prefix and then runs the same expiry
            // logic as case 2.
            case 1:
                sBuilder.append(getString(R.string.in_trial));
            case 2:
                // Expiry is today plus remaining days. For example, remaining 30 adds 30 days
                // before year, month and day are read, and since MONTH is zero-based, January
                // prints as 1. With remaining at 0 or below, status 1 or 2 still shows as overdue.
                if (personIntroduction.remaining > 0) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_YEAR, personIntroduction.remaining);
                    sBuilder.append(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日到期");
                    this.binding.vipDate.setText(sBuilder.toString());
                    this.binding.vipIcon.setVisibility(View.VISIBLE);
                    AppConfig.isMember = true;
                } else {
                    this.binding.vipDate.setText(R.string.vip_overdue);
                }
                break;
        }
        // Glide loads the avatar asynchronously into the view. For an empty avatar, clear cancels
        // any pending load so it cannot cover the default head image set as background.
        if (!(TextUtils.isEmpty(personIntroduction.avatar))) {
            this.avatarUrl = personIntroduction.avatar;
            Glide.with(getActivity()).load(personIntroduction.avatar).into(this.binding.avatar);
        } else {
            Glide.with(getActivity()).clear(this.binding.avatar);
            this.binding.avatar.setBackgroundResource(R.mipmap.icon_my_head);
        }
        // Numbers are joined to "" so setText receives text; an int argument would be taken as a
        // string resource id.
        this.binding.tvAttention.setText("" + personIntroduction.attention);
        this.binding.tvPracticeNumber.setText("" + personIntroduction.practiceNumber);
        this.binding.tvVermicelli.setText("" + personIntroduction.vermicelli);
        this.binding.tvPraised.setText("" + personIntroduction.praised);
        this.binding.tvNickName.setText(personIntroduction.nickName);
        if (TextUtils.isEmpty(personIntroduction.introduction)) {
            this.binding.tvLabel.setVisibility(View.GONE);
        } else {
            // The label width is the screen width minus 68 dp, e.g. 1080 - 136 = 944 px at density
            // 2.0. The label is capped at two lines, with both suffix colors set to the same
            // color.
            int width = this.getContext().getResources().getDisplayMetrics().widthPixels - this.dpToPx(this.getContext(), 68.0f);
            this.binding.tvLabel.initWidth(width);
            this.binding.tvLabel.setMaxLines(2);
            this.binding.tvLabel.setHasAnimation(true);
            this.binding.tvLabel.setOpenSuffixColor(this.getContext().getResources().getColor(R.color.color_ff333333));
            this.binding.tvLabel.setCloseSuffixColor(this.getContext().getResources().getColor(R.color.color_ff333333));
            this.binding.tvLabel.setOriginalText(personIntroduction.introduction);
            this.binding.tvLabel.setMovementMethod(new ClickSpanMovementMethod());
            this.binding.tvLabel.setVisibility(View.VISIBLE);
        }
        // Codes "0" and "1" get their own labels; any other code, including an empty string, gets
        // the third label.
        if (personIntroduction.sex.equals("0")) {
            sexLabel = "保密";
        } else if (personIntroduction.sex.equals("1")) {
            sexLabel = "男";
        } else {
            sexLabel = "女";
        }
        if (personIntroduction.grade == 0) {
            gradeLabel = "无";
        } else if (personIntroduction.grade == 1) {
            gradeLabel = "小琴童";
        }
        this.binding.tvSexAgeGrade.setText(sexLabel + " " + personIntroduction.age + "岁");
        // Shows the current integral followed by today's maximum obtainable score.
        this.binding.tvScoreLimit.setText(personIntroduction.integral + ",今日最多获得" + personIntroduction.scoreLimit);
        // Stored so onIdentityClick can route taps on the identity row.
        this.identity = personIntroduction.identity;
        switch (identity) {
            case 0:
                // While identity is 0, type 1 selects the in-progress text and any other type the
                // fixed unverified text.
                if (personIntroduction.type == 1) {
                    this.binding.tvIdentity.setText(R.string.authentication_ing);
                } else {
                    this.binding.tvIdentity.setText("未认证");
                }
                this.binding.identityTitle.setText(R.string.authentication);
                break;
            case 1:
                break;
            // Identity 2 shows the quantity count and identity 3 clears the value. Identity 1 and
            // other codes leave both views as they were.
            case 2:
                this.binding.identityTitle.setText(R.string.my_student);
                this.binding.tvIdentity.setText("" + personIntroduction.quantity);
                break;
            case 3:
                this.binding.identityTitle.setText(R.string.my_classmate);
                this.binding.tvIdentity.setText("");
                break;
            default:
                break;
        }
        this.backstage = personIntroduction.backstage;
        // Only 0 and 2 change the referee row; other values leave its visibility unchanged.
        switch (backstage) {
            case 0:
                binding.tvRefereeLayout.setVisibility(View.GONE);
                break;
            case 2:
                binding.tvRefereeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe
    public void onIndividualEvent(LogicIndividual.IndividualEvent individualEvent) {
        // Only result 1 goes on to the code checks; any other result shows the generic
        // response-error toast.
        if (individualEvent.getResult() == 1) {
            if (individualEvent.getCode() == 200) {
                try {
                    switch (individualEvent.getId()) {
                        case 0:
                            // For id 0 with code 200, builds a welcome text from name and count,
                            // where count defaults to 1 when absent. Confirming opens
                            // PracticeIndexActivity. The profile is then re-requested so the page
                            // redraws when its event arrives.
                            JSONObject object = new JSONObject(individualEvent.getData());
                            int count = object.optInt("count", 1);
                            String name = object.optString("name");
                            StringBuilder sb = new StringBuilder();
                            if (!name.contains(getString(R.string.teacher))) {
                                sb.append(name.replace(getString(R.string.teacher), ""));
                            } else {
                                sb.append(name);
                            }
                            sb.append(getString(R.string.have)).append(count).append(getString(R.string.welcome_content));
                            ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(getActivity(), PracticeIndexActivity.class);
                                    startActivity(intent);
                                }
                            }, getString(R.string.welcome_new_student), sb.toString());
                            dialog.show();
                            LogicMyPage.getInstance().getPersonIntroduction(AppConfig.userId);
                            break;
                        case 100:
                            LogicMyPage.getInstance().getPersonIntroduction(AppConfig.userId);
                            break;
                    }
                } catch (JSONException e) {
                    // A malformed data payload escapes as an unchecked exception instead of being
                    // handled here.
                    throw new RuntimeException(e);
                }
            } else if (individualEvent.getCode() == 401) {
                // Code 401 ends handling with no message.
                return;
            } else if (individualEvent.getId() == 0) {
                MessageDialog dialog = new MessageDialog(getActivity(),
                        null, getString(R.string.binding_failed), individualEvent.getMsg());
                dialog.show();
            } else {
                if (!TextUtils.isEmpty(individualEvent.getMsg())) {
                    Toast.makeText(getActivity(), individualEvent.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(this.getActivity(), this.getResources().getText(R.string.response_error), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onMyPageEvent(LogicMyPage.MyPageEvent myPageEvent) {
        // Only ids 5 and 11 with result 200 trigger a redraw. If the profile is still empty,
        // refreshProfile asks for it again instead of drawing.
        if ((myPageEvent.id == 5 || myPageEvent.id == 11) && myPageEvent.result == 200) {
            refreshProfile();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes re-check login, such as after returning from the login screen. They only
        // swap the two panels and do not reload the profile.
        if (!firstResume) {
            if (LogicAuth.getInstace().isLogin()) {
                binding.login.setVisibility(View.GONE);
                binding.person.setVisibility(View.VISIBLE);
            } else {
                binding.login.setVisibility(View.VISIBLE);
                binding.person.setVisibility(View.GONE);
            }
        }
        firstResume = false;
    }
}
