/*
 * Holds the server endpoint addresses as public static strings built once when the class loads.
 * The main host, the backup host and the analysis host can each be replaced by a Java system
 * property read at that moment. Every other endpoint is the main host plus a relative path, and
 * some carry String.format placeholders for a query value or a path segment. Fields initialize in
 * declaration order, so each derived URL captures the value baseUrl had then, and assigning
 * baseUrl later does not change them.
 */
package com.dradefen.piano.pianopractice.net;

public class ApiUrls {
    //主地址 (the setting pianopractice.baseUrl points it elsewhere, as the other hosts' settings below)
    public static String baseUrl = System.getProperty("pianopractice.baseUrl", "https://www.app-service.example/prod-api1/");
    /**
     * DisplayTextUtil.toAbsoluteUrl resolves relative paths against this host, which is stored
     * without a trailing slash.
     */
    public static String backupBaseUrl = System.getProperty("pianopractice.backupBaseUrl", "http://203.0.113.10:9527/prod-api1");
    //oss平台
    public static String ossBaseUrl = "http://media-storage.example";

    /**
     * All five analysis endpoints read the same property, so when it is set they share one host;
     * when it is unset each falls back to its own default, and those defaults differ in port.
     */
    public static String majorChordUrl = System.getProperty("pianopractice.analysisUrl", "http://203.0.113.20:9991") + "/music/major_c";
    public static String notesUrl = System.getProperty("pianopractice.analysisUrl", "http://203.0.113.20:9991") + "/music/notes";
    public static String noteFindUrl = System.getProperty("pianopractice.analysisUrl", "http://203.0.113.20:9990") + "/music/note_find";
    public static String realTimeNotesUrl = System.getProperty("pianopractice.analysisUrl", "http://203.0.113.20:9981") + "/music/real_time_notes";
    public static String allNotes2023Url = System.getProperty("pianopractice.analysisUrl", "http://203.0.113.20:9991") + "/music/allnotes_2023";

    /**
     * Same value as baseUrl, captured at load time.
     */
    public static String apiRoot = "" + baseUrl;
    /**
     * The default main host ends in a slash, so paths here start without one; a path written with
     * a leading slash would produce a double slash.
     */
    public static String uploadUrl = baseUrl + "v1/app/public/upload";
    public static String directLoginUrl = baseUrl + "v1/app/auth/loginDirect";
    public static String gradeExaminationUrl = baseUrl + "v1/home/page/grade/examination";
    public static String gradeExaminationAreaUrl = baseUrl + "v1/home/page/grade/examination/area";

    /**
     * These two hold the same values as gradeExaminationUrl and gradeExaminationAreaUrl.
     */
    public static String gradeExaminationListUrl =  baseUrl+"v1/home/page/grade/examination";
    public static String gradeExaminationAreaListUrl =  baseUrl+"v1/home/page/grade/examination/area";

//登录界面
    public static String getCodeUrl = baseUrl + "v1/app/public/getCode?phone=%1$s";
        public static String loginUrl = baseUrl +"v1/app/auth/login";
    public static String queryTemplateUrl = baseUrl + "v1/home/page/query/template";
    public static String selectTemplateUrl = baseUrl + "v1/home/page/select/template";
    public static String viewContentUrl = baseUrl + "v1/home/page/two/view/content";
    public static String queryCategoryUrl = baseUrl + "v1/home/page/query/category";
    public static String queryBannerUrl = baseUrl+"v1/home/page/query/banner";
    public static String evaluationUrl = baseUrl+"v1/home/page/evaluation";

    public static String immediateBenefitUrl = baseUrl+"v1/home/page/immediate/benefit";
    /**
     * The v1/app/public group holds upload, getCode, the query details, sign-in and the collect
     * endpoints, mixed in among the home page ones.
     */
    public static String queryDetailsUrl = baseUrl+"v1/app/public/query/details";
    public static String viewIntegralUrl = baseUrl+"v1/app/public/view/integral";
    public static String listAllProductsUrl = baseUrl + "v1/app/prod/listAll";

    public static String obtainIntegralUrl = baseUrl + "v1/app/prod/obtain/integral";
    public static String productInfoUrl = baseUrl + "v1/app/prod/info";

    public static String acquireBookUrl = baseUrl + "v1/home/page/acquire/book";
    public static String queryAcquireUrl = baseUrl + "v1/home/page/query/acquire";
    public static String selectBooksUrl = baseUrl + "v1/home/page/select/books";

    public static String viewSpectralSetUrl = baseUrl + "v1/app/public/view/spectral/set";
    public static String musicListUrl = baseUrl + "v1/app/public/music/list";
    /**
     * %1$d needs an integer argument in String.format, and a string argument throws
     * IllegalFormatConversionException; the %1$s placeholders below accept any object through its
     * toString.
     */
    public static String collectBookUrl = baseUrl + "v1/app/public/collect/book/%1$d";
    public static String deleteCollectBookUrl = baseUrl + "v1/app/public/delete/collect/book/%1$d";
    public static String collectMusicUrl = baseUrl + "v1/app/public/collect/music/%1$s";
    public static String uncollectUrl = baseUrl + "v1/app/public/uncollect/%1$s";
    public static String searchMusicUrl = baseUrl + "v1/home/page/search/music";
    /**
     * String.format inserts the name into the query string without any URL encoding.
     */
    public static String searchMusicByNameUrl = baseUrl + "v1/home/page/search/music/name?name=%1$s";
    public static String setAdditionalMusicUrl = baseUrl + "v1/home/page/set/additional/music/%1$s";
    public static String getCommentListUrl = baseUrl + "v1/home/page/two/get/comment/list";
    public static String addCommentUrl = baseUrl + "v1/home/page/two/add/comment";
    /**
     * Each add or attention endpoint in this run has a delete counterpart on the next line that
     * takes the same placeholder, if any.
     */
    public static String addAttentionUrl = baseUrl + "v1/home/page/two/attention/to/%1$s";
    public static String deleteAttentionUrl = baseUrl + "v1/home/page/two/delete/attention/to/%1$s";
    public static String addLikeUrl = baseUrl + "v1/home/page/two/add/like";
    public static String deleteLikeUrl = baseUrl + "v1/home/page/two/delete/like";
    public static String addCollectUrl = baseUrl + "v1/home/page/two/add/collect/%1$s";
    public static String deleteCollectUrl = baseUrl + "v1/home/page/two/delete/collect/%1$s";
    public static String addCommentContentUrl = baseUrl + "v1/home/page/two/add/comment/content/%1$s";
    public static String deleteCommentContentUrl = baseUrl + "v1/home/page/two/delete/comment/content/%1$s";
    /**
     * Same value as getDataUrl below.
     */
    public static String individualDataUrl = baseUrl + "v1/home/page/two/individua/get/data";
    public static String signInUrl = baseUrl + "v1/app/public/sign/in";
    public static String listPlayingUrl = baseUrl+"v1/home/page/list/playing";
    public static String getListUrl = baseUrl+"v1/home/page/two/get/list";
    public static String selectListUrl = baseUrl+"v1/home/page/two/select/list";
    public static String practiceRepertoireUrl = baseUrl+"v1/home/page/two/individua/get/practice/repertoire";
    public static String introductionUrl = baseUrl+"v1/home/page/two/individua/query/introduction";
    public static String practiceRecordUrl = baseUrl+"v1/home/page/two/individua/get/practice/record";
    public static String getLikesUrl = baseUrl+"v1/home/page/two/individua/get/likes";
    public static String addEvaluationRecordUrl = baseUrl + "v1/home/page/add/evaluation/record";

    public static String likeListUrl = baseUrl+"v1/home/page/two/individua/get/like/list";
    public static String collectRecordUrl = baseUrl+"v1/home/page/two/individua/get/collect/record";

    public static String addDataUrl = baseUrl+"v1/home/page/two/individua/add/data";
    public static String getDataUrl = baseUrl + "v1/home/page/two/individua/get/data";
    public static String getIndividualListUrl = baseUrl+"v1/home/page/two/individua/get/list";
    public static String listRecordUrl = baseUrl+"v1/home/page/two/individua/get/list/record";
    /**
     * This %1$d also requires an integer argument.
     */
    public static String selectExerciseUrl = baseUrl+"v1/home/page/two/individua/select/exercise/%1$d";


    public static String deleteLogUrl = baseUrl+"v1/home/page/delete/log";
    public static String findLogUrl = baseUrl+"v1/home/page/find/log";
    public static String hotMusicUrl = baseUrl+"v1/home/page/hot/music";
    public static String hotBookUrl = baseUrl + "v1/home/page/hot/book";
    public static String findAllUrl = baseUrl + "v1/home/page/find/all";
    /**
     * From here on, paths also use top-level groups besides v1, such as app/individual and
     * backstage/sys, all still under baseUrl.
     */
    public static String authenticationUrl = baseUrl + "app/individual/proceed/authentication";
    public static String selectMemberUrl = baseUrl + "v1/home/page/select/member";
    /**
     * The v1/payment group covers the addOrder, payment, selectFavorable and expiredCoupon
     * endpoints.
     */
    public static String addOrderUrl = baseUrl + "v1/payment/add/order/from";
    /**
     * Ends in a slash and has no placeholder, unlike the %1$s endpoints; the collect-record,
     * additional-music and delete-record URLs below have the same shape.
     */
    public static String paymentUrl = baseUrl + "v1/payment/app/payment/";
    public static String memberConfigurationUrl = baseUrl + "v1/home/page/select/member/configuration";
    public static String authExamineUrl = baseUrl + "app/individual/add/authentication/examine";
    public static String findIdentityUrl = baseUrl + "backstage/sys/find/identity";
    public static String selectEvaluationUrl = baseUrl + "app/individual/select/evaluation";
    public static String findPupilUrl = baseUrl + "app/individual/find/pupil";
    public static String addFeedbackUrl = baseUrl + "app/individual/add/feedback";
    public static String findAuthMessageUrl = baseUrl + "app/individual/find/auth/message";
    public static String findMessageUrl = baseUrl + "app/individual/find/message";

    /**
     * Same value as introductionUrl.
     */
    public static String introductionDetailUrl = baseUrl + "v1/home/page/two/individua/query/introduction";
    public static String addGiveLikeUrl = baseUrl + "v1/home/page/two/individua/add/give/like";
    public static String deleteGiveLikeUrl = baseUrl + "v1/home/page/two/individua/delete/give/like";
    public static String addCollectRecordUrl = baseUrl + "v1/home/page/two/individua/add/collect/record/";
    public static String deleteCollectRecordUrl = baseUrl + "v1/home/page/two/individua/delete/collect/record/";
    public static String deleteProceedUrl = baseUrl + "app/individual/delete/proceed";
    public static String listCommentUrl = baseUrl + "v1/home/page/two/individua/get/list/comment";
    public static String addCommentRecordUrl = baseUrl + "v1/home/page/two/individua/add/comment/record";
    public static String selectStudentUrl = baseUrl + "app/individual/select/stud";
    public static String deleteStudentUrl = baseUrl + "app/individual/delete/stud";
    public static String selectClientUrl = baseUrl + "backstage/sys/select/client";
    public static String joinStandingUrl = baseUrl + "backstage/sys/join/standing";
    public static String updatePhoneUrl = baseUrl+"app/individual/update/phone";
    public static String setPrivacyUrl = baseUrl+"v1/home/page/two/individua/set/privacy";
    public static String selectFavorableUrl = baseUrl + "v1/payment/select/favorable";
    /**
     * Sits with loginUrl, directLoginUrl and signOutUrl under the v1/app/auth group.
     */
    public static String refreshAuthUrl = baseUrl + "v1/app/auth/refresh";
    public static String addAdditionalMusicUrl = baseUrl + "v1/home/page/add/additional/music/";
    public static String signOutUrl = baseUrl + "v1/app/auth/sign/out";
    public static String deleteAdditionalMusicUrl = baseUrl + "v1/home/page/delete/additional/music/";
    /**
     * The video comment and like endpoints live under v1/app/public, not under the two/ home page
     * group used for the other comments and likes.
     */
    public static String addVideoCommentUrl = baseUrl + "v1/app/public/add/music/video/comment";
    public static String addVideoLikeUrl = baseUrl + "v1/app/public/add/like/video";
    public static String findVideoCommentUrl = baseUrl + "v1/app/public/find/video/comment";
    public static String expiredCouponUrl = baseUrl + "v1/payment/expired/coupon";
    /**
     * Like paymentUrl, this ends in a slash with no placeholder.
     */
    public static String deleteRecordUrl = baseUrl + "app/individual/delete/record/";
    public static String selectEditionUrl = baseUrl + "backstage/sys/select/edition";
    /**
     * Fields are not final, so any code can reassign one at run time, while the URLs already built
     * from it keep the old value.
     */
    public static String findByPupilUrl = baseUrl + "app/individual/find/by/pupil";

}
