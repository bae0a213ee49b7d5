package com.torbedex.lift.net;

/**
 * Where the backend lives and the names of its services and methods. A request goes to
 * baseUrl + servicePath + "/" + methodName. baseUrl is a setting: it defaults to this machine, and
 * tests and the start command point it at the server they started.
 */
public final class ApiConstants {

    public static String baseUrl = "http://localhost:8080/";

    /** The share links follow baseUrl, so they point at the server it is set to. */
    public static String shareUrl() {
        return baseUrl + "share";
    }

    public static String shareImageUrl() {
        return baseUrl + "share.png";
    }

    /** Set at start, by the network receiver and by a successful login. */
    public static ConnectionState connectionState = ConnectionState.DISCONNECTED;

    /**
     * Service paths form the first URL segment after baseUrl. They carry no slashes, because
     * BaseRequestTask inserts the "/" between the path and the method name.
     */
    public static final String myAccountPath = "MyAccount";
    public static final String homePath = "Home";
    public static final String activesPath = "Actives";
    public static final String zonePath = "Zone";
    public static final String picturePath = "Picture";

    // MyAccount
    public static final String changeUserInfoMethod = "changeUserInfo";
    /**
     * Each method name is sent verbatim as the last URL segment; for example, loginMethod under
     * myAccountPath gives baseUrl + "MyAccount/login".
     */
    public static final String changeUserPwdMethod = "changeUserPwd";
    public static final String forgetPwdMethod = "forgetPwd";
    public static final String loginMethod = "login";
    public static final String loginPlatformMethod = "loginPlatform";
    public static final String offlineSyncMethod = "offlineSync";
    public static final String registerUserMethod = "registerUser";
    public static final String sortMyHabitsMethod = "sortMyHabits";

    // Home
    public static final String categorySubdivisionMethod = "categorySubdivision";
    /**
     * Which service path a method is sent under is decided by the request class that returns both,
     * not by the group a constant is listed in here.
     */
    public static final String createCustomHabitMethod = "createCustomHabit";
    public static final String genAccusationMethod = "genAccusation";
    public static final String getHabitCircumstanceMethod = "getHabitCircumstance";
    public static final String keySearchMethod = "keySearch";
    public static final String myHabitActionMethod = "myHabitAction";
    public static final String recommendAlbumMethod = "recommendAlbum";
    public static final String topCategoryMethod = "topCategory";

    // Actives
    public static final String achieveListMethod = "achieveList";
    /**
     * The Actives requests shown here, AchieveListRequest, AchievePersonalRequest and
     * ContrastRequest, pair these names with activesPath.
     */
    public static final String achievePersonalMethod = "achievePersonal";
    public static final String contrastMethod = "contrast";
    public static final String getSameMonthChecksMethod = "getSameMonthChecks";
    public static final String habitCheckMethod = "habitCheck";
    public static final String usingFeedbackMethod = "usingFeedback";
    public static final String weekCheckStatusMethod = "weekCheckStatus";
    public static final String yearCheckReportMethod = "yearCheckReport";

    // Zone
    public static final String changeFollowMethod = "changeFollow";
    /**
     * PlanCycleRequest sends setMyHabitPlanMethod under zonePath, giving baseUrl +
     * "Zone/setMyHabitPlan".
     */
    public static final String changePraiseMethod = "changePraise";
    public static final String changeTopicPraiseMethod = "changeTopicPraise";
    public static final String checkUpdateCountMethod = "checkUpdateCount";
    public static final String collabraAlterMethod = "collabraAlter";
    public static final String collabraMembersManageMethod = "collabraMembersManage";
    public static final String delCommentMethod = "delComment";
    public static final String deleteCollabraNoticeMethod = "deleteCollabraNotice";
    public static final String deleteTopicMethod = "deleteTopic";
    public static final String friendCheckStatusMethod = "friendCheckStatus";
    public static final String genCollabraCommentMethod = "genCollabraComment";
    public static final String genCommentMethod = "genComment";
    public static final String genCustomCollabraMethod = "genCustomCollabra";
    public static final String genCustomTopicMethod = "genCustomTopic";
    public static final String genTopicCommentMethod = "genTopicComment";
    public static final String getCollabraMembersMethod = "getCollabraMembers";
    public static final String getCollabraNoticeMethod = "getCollabraNotice";
    public static final String getCollabraReplyMethod = "getCollabraReply";
    public static final String getFollowDetailMethod = "getFollowDetail";
    public static final String getMyFollowByNameMethod = "getMyFollowByName";
    public static final String getMyTopicMethod = "getMyTopic";
    public static final String getNegativeListMethod = "getNegativeList";
    public static final String getPositiveListMethod = "getPositiveList";
    public static final String getPraiseListMethod = "getPraiseList";
    public static final String getTopicInfoMethod = "getTopicInfo";
    public static final String getTopicReplyMethod = "getTopicReply";
    public static final String getTopicsMethod = "getTopics";
    public static final String getUserCollabraMethod = "getUserCollabra";
    public static final String getUserSysMsgMethod = "getUserSysMsg";
    public static final String getZoneMsgsMethod = "getZoneMsgs";
    public static final String moreCommentMethod = "moreComment";
    public static final String moreHabitNotesMethod = "moreHabitNotes";
    public static final String myRelevantListMethod = "myRelevantList";
    public static final String processCollabraNoticeMethod = "processCollabraNotice";
    public static final String quitCollabraMethod = "quitCollabra";
    public static final String searchByCollabraNameMethod = "searchByCollabraName";
    public static final String setMyHabitPlanMethod = "setMyHabitPlan";
    public static final String setMyHabitPrivacyMethod = "setMyHabitPrivacy";
    public static final String sketchUserSysMsgMethod = "sketchUserSysMsg";
    public static final String squareSingleMethod = "squareSingle";
    public static final String starUsersMethod = "starUsers";
    public static final String todayCompletedUsersMethod = "todayCompletedUsers";
    public static final String userSearchMethod = "userSearch";
    public static final String zoneUserMsgMethod = "zoneUserMsg";

    // Picture
    public static final String postUploadFileMethod = "postUploadFile";

    /**
     * All members are static, so the class is never instantiated.
     */
    private ApiConstants() {
    }
}
