package com.dradefen.piano.pianopractice.config;

import com.dradefen.piano.pianopractice.entity.AppConfiguration;
import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;

import java.util.HashMap;

/**
 * Process-wide state of the signed-in user and the app's switches.
 */
public final class AppConfig {
    /** Id of the signed-in user; 0 when signed out. */
    public static int userId;
    /** The user has a running membership. */
    public static boolean isMember;

    /**
     * Member-only switches: "1" keeps the feature for members. They start gated until the member
     * configuration fetched at start sets them.
     */
    public static String memberOnlyFlag = "1";
    public static String testLocked = "1";
    public static String demoLocked = "1";
    public static String memberType = "1";
    public static String vipRequired = "1";
    public static String memberCheckSwitch = "1";
    public static String testMemberFlag = "1";
    public static String multiViewMemberFlag = "1";
    public static String userType = "1";

    /** The installed version's name. */
    public static String versionName;
    /** The user's bound phone. */
    public static String authPhone;
    /** The user's own invitation code. */
    public static String invitationCode;
    /** The code the user is bound to. */
    public static String beInvited;

    /** The last analysis result, handed to the result screen. */
    public static Vertical latestTestResult;
    public static HashMap<String, Vertical> testResultCache = new HashMap<>();

    /** Number of books being practised. */
    public static int playingCount;

    public static final String KEY_PRACTICE_MODE = "practice_mode";
    /** NotifyEvent id on which the home page reloads the evaluations. */
    public static final int REFRESH_EVALUATION = 98;
    /** IndividualEvent id on which the practice record list reloads. */
    public static final int refreshEventId = 24;
    /** IndividualEvent id on which the My tab reloads the profile. */
    public static final int membershipEventId = 100;
    public static final int ID_AUTHENTICATION = 100;
    public static final int teacherAuthenticationId = 100;
    public static final int unbindEventId = 100;
    public static final int UNBIND_STUDent = 100;

    private AppConfig() {
    }

    /**
     * The member configuration: tests (evaluation), practice (paid content) and demos each for
     * members only when their switch is 1.
     */
    public static void setConfiguration(AppConfiguration configuration) {
        testLocked = memberType = testMemberFlag = memberOnlyFlag = String.valueOf(configuration.getEvaluation());
        vipRequired = userType = String.valueOf(configuration.getPaidContent());
        demoLocked = memberCheckSwitch = multiViewMemberFlag = String.valueOf(configuration.getDemonstrationVideo());
    }

    /**
     * Signs out on this device: the stored token and user, the membership and the codes.
     */
    public static void logout() {
        LogicAuth.getInstace().setToken("");
        LogicAuth.getInstace().setUid(0);
        userId = 0;
        isMember = false;
        authPhone = null;
        invitationCode = null;
        beInvited = null;
        LogicMyPage.getInstance().clearCache();
    }
}
