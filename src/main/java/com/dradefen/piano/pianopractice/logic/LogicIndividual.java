/*
 * Turns the app's personal-account actions (authentication, membership and orders, feedback,
 * messages, likes, favourites, ratings, coupons, phone change and sign-out) into request objects
 * and sends them through HttpUtils.request, always naming this object as the callback. The request
 * methods all return void, so callers get results only from the IndividualEvent that
 * onHttpResponse posts on the default EventBus. onHttpResponse picks a fixed numeric id from the
 * request's class, reads the body only when state is 1, and copies msg, code, data and the raw
 * body into the event. The configuration response is the exception: it is parsed into AppConfig,
 * and its event carries no body fields.
 */
package com.dradefen.piano.pianopractice.logic;

import android.text.TextUtils;

import com.dradefen.piano.pianopractice.entity.AppConfiguration;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.google.gson.Gson;
import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.AddCollectRecordRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.AddFeedbackRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.AddGiveLikeRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.AddOrderRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.AddTestCommentRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.AuthenticationExamineRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.ConfigurationRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.DeleteCollectRecordRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.DeleteGiveLikeRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.DeleteProceedRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.DeleteStudRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.ExpireFavorableRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.FindAuthMessageRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.FindMessageRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.FindPupilRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.IndividualAuthenticationRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.JoinStandingRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.OtherPersonPageRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.PaymentRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.SelectClientRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.SelectEvaluationRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.SelectFavorableRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.SelectMemberRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.SelectStudRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.SetPrivacyRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.SignOutRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.TestCommentListRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.UpdatePhoneRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ILogic callback for every request it builds, so one onHttpResponse handles the
 * responses to all of its methods.
 */
public class LogicIndividual implements ILogic{
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LogicIndividual logicIndividual;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * Because each request passes this as the callback, every response reaches this one instance's
     * onHttpResponse.
     */
    public static LogicIndividual getInstance(){
        if(logicIndividual == null){
            logicIndividual = new LogicIndividual();
        }
        return logicIndividual;
    }

    /**
     * 个人认证提交
     * @param type              0:老师  1:学生
     * @param code              个人码
     */
    public void individualAuthentication(int type, String code){
        // A new request object is built on every call, so no field carries over from one call to
        // the next.
        IndividualAuthenticationRequest individualAuthenticationRequest = new IndividualAuthenticationRequest();
        individualAuthenticationRequest.setType(type);
        individualAuthenticationRequest.setCode(code);
        // The response comes back through onHttpResponse, which posts an event with id 0 for this
        // request class.
        HttpUtils.request(individualAuthenticationRequest,this);
    }

    /**
     * 查询所有会员/会员特权
     */
    public void selectMember(){
        SelectMemberRequest selectMemberRequest = new SelectMemberRequest();
        // The type is fixed at 0 and cannot be chosen by the caller. The result is posted with
        // event id 1.
        selectMemberRequest.setType(0);
        HttpUtils.request(selectMemberRequest,this);
    }

    /**
     * 下单
     * @param purchaseType          1:精准购买 （未使用） 2：打包、单独购买
     * @param client                客户端来源 1：android 2：ios
     * @param type                  1：老师 2：学生
     * @param favorable             使用优惠券id
     */
    public void addOrder(int purchaseType, int client, int type, int favorable){
        // The four arguments are copied unchanged and are not checked against the ranges in the
        // comment above. The result is posted with event id 2.
        AddOrderRequest addOrderRequest = new AddOrderRequest();
        addOrderRequest.setPurchaseType(purchaseType);
        addOrderRequest.setClient(client);
        addOrderRequest.setType(type);
        addOrderRequest.setFavorable(favorable);
        HttpUtils.request(addOrderRequest,this);
    }

    /**
     * 零元购买下单支付
     * @param active            1：活动 2：非活动
     */
    public void payment(int active){
        PaymentRequest paymentRequest = new PaymentRequest();
        // The active argument is stored with setId, so it travels in the request's id field. The
        // result is posted with event id 3.
        paymentRequest.setId(active);
        HttpUtils.request(paymentRequest,this);
    }

    /**
     * 获取版本更新信息
     */
    public void getConfiguration(){
        ConfigurationRequest configurationRequest = new ConfigurationRequest();
        // Sends no parameters. The response is not passed on through the event: onHttpResponse
        // stores it in AppConfig and posts id 4 with only the result set.
        HttpUtils.request(configurationRequest,this);
    }

    /**
     * 查询老师评级
     * @param type            0:评级  1:评星
     */
    public void selectEvaluation(int type,int pageNum){
        // Both type and page number go out as given, and the result is posted with event id 5.
        SelectEvaluationRequest selectEvaluationRequest = new SelectEvaluationRequest();
        selectEvaluationRequest.setType(type);
        selectEvaluationRequest.setPageNum(pageNum);
        HttpUtils.request(selectEvaluationRequest,this);
    }

    /**
     * 查询个人码
     * @param status           1:老师  2：学生
     * @param code             个人码
     * @param pageNum          页码
     * @param pageSize         每页多少条
     */
    public void selectClient(int status,String code,int pageNum,int pageSize){
        SelectClientRequest selectClientRequest = new SelectClientRequest();
        selectClientRequest.setCode(code);
        // The status argument fills the request's type field, not a field named status. The result
        // is posted with event id 21.
        selectClientRequest.setType(status);
        selectClientRequest.setPageNum(pageNum);
        selectClientRequest.setPageSize(pageSize);
        HttpUtils.request(selectClientRequest,this);
    }

    /**
     * 用户反馈
     * @param phone             个人联系方式
     * @param content           反馈内容
     * @param picture           反馈的图片地址，多张图片，以逗号分隔
     */
    public void addFeedback(String phone, String content, String picture){
        AddFeedbackRequest addFeedbackRequest = new AddFeedbackRequest();
        addFeedbackRequest.setContent(content);
        addFeedbackRequest.setPhone(phone);
        addFeedbackRequest.setPicture(picture);
        HttpUtils.request(addFeedbackRequest,this);
    }

    public void findIdentity(){
    }

    /**
     *  查询认证信息
     */
    public void findAuthMessage(){
        // Sends no parameters, and the result is posted with event id 8.
        FindAuthMessageRequest findAuthMessageRequest = new FindAuthMessageRequest();
        HttpUtils.request(findAuthMessageRequest,this);
    }

    /**
     * 消息列表
     * @param time          时间 yyyy-MM-dd HH:mm:ss
     * @param end           每页多少条
     */
    public void findMessage(String time,int end){
        // Pages by timestamp rather than page number: time marks where the page starts and end is
        // how many rows to return. The result is posted with event id 9.
        FindMessageRequest findMessageRequest = new FindMessageRequest();
        findMessageRequest.setTime(time);
        findMessageRequest.setEnd(end);
        HttpUtils.request(findMessageRequest,this);
    }

    /**
     * 发送认证信息
     * @param status         0=普通1=升级2=更新
     * @param phone          电话号码
     * @param city           城市
     * @param personName     姓名
     * @param picture        照片
     */
    public void authenticationExamine(int status,String phone,String city,String personName,String picture){
        AuthenticationExamineRequest authenticationExamineRequest = new AuthenticationExamineRequest();
        authenticationExamineRequest.setCity(city);
        authenticationExamineRequest.setPhone(phone);
        authenticationExamineRequest.setPicture(picture);
        // As in selectClient, status goes into the type field. The result is posted with event id
        // 10.
        authenticationExamineRequest.setType(status);
        authenticationExamineRequest.setPersonName(personName);
        HttpUtils.request(authenticationExamineRequest,this);
    }


    /**
     * 查询学生老师
     *
     * @param type
     * @param category
     * @param pageNum
     */
    public void findPupil(int type, int category, int pageNum) {
        // The result is posted with event id 6.
        FindPupilRequest findPupilRequest = new FindPupilRequest();
        findPupilRequest.setType(type);
        findPupilRequest.setCategory(category);
        findPupilRequest.setPageNum(pageNum);
        HttpUtils.request(findPupilRequest, this);
    }

    /**
     * 查询别人的用户主页
     *
     * @param userId
     */
    public void getOtherPage(int userId,String time) {
        OtherPersonPageRequest otherPersonPageRequest = new OtherPersonPageRequest();
        otherPersonPageRequest.setTime(time);
        // The page size is fixed at 10, while findMessage and getTestComment take it from the
        // caller. The result is posted with event id 11.
        otherPersonPageRequest.setEnd(10);
        otherPersonPageRequest.setId(userId);
        HttpUtils.request(otherPersonPageRequest, this);
    }

    /**
     * 课程点赞
     *
     * @param id
     * @param userId
     */
    public void addGiveLike(int id, int userId) {
        // The result is posted with event id 12. The matching delete below sends the same two
        // fields.
        AddGiveLikeRequest addGiveLikeRequest = new AddGiveLikeRequest();
        addGiveLikeRequest.setId(id);
        addGiveLikeRequest.setUserId(userId);
        HttpUtils.request(addGiveLikeRequest, this);
    }

    /**
     * 取消点赞
     *
     * @param id
     * @param userId
     */
    public void deleteGiveLike(int id, int userId) {
        // The result is posted with event id 13, so a subscriber can tell a cancel from an add.
        DeleteGiveLikeRequest deleteGiveLikeRequest = new DeleteGiveLikeRequest();
        deleteGiveLikeRequest.setId(id);
        deleteGiveLikeRequest.setUserId(userId);
        HttpUtils.request(deleteGiveLikeRequest, this);
    }

    /**
     * 课程收藏
     *
     * @param id
     */
    public void addCollectRecord(int id) {
        // The result is posted with event id 14.
        AddCollectRecordRequest addCollectRecordRequest = new AddCollectRecordRequest();
        addCollectRecordRequest.setId(id);
        HttpUtils.request(addCollectRecordRequest, this);
    }

    /**
     * 取消课程收藏
     *
     * @param id
     */
    public void deleteCollectRecord(int id) {
        // The result is posted with event id 15.
        DeleteCollectRecordRequest deleteCollectRecordRequest = new DeleteCollectRecordRequest();
        deleteCollectRecordRequest.setId(id);
        HttpUtils.request(deleteCollectRecordRequest, this);
    }

    /**
     * 课程删除
     *
     */
    public void deleteProceed() {
        // The request carries no course id or other field, and the result is posted with event id
        // 16.
        DeleteProceedRequest deleteProceedRequest = new DeleteProceedRequest();
        HttpUtils.request(deleteProceedRequest, this);
    }

    /**
     * 老师对考级评论列表
     *
     * @param time
     * @param end
     */
    public void getTestComment(int id,String time, int end) {
        // Uses the same time and end paging as findMessage, scoped by id. The result is posted
        // with event id 17.
        TestCommentListRequest testCommentListRequest = new TestCommentListRequest();
        testCommentListRequest.setId(id);
        testCommentListRequest.setTime(time);
        testCommentListRequest.setEnd(end);
        HttpUtils.request(testCommentListRequest, this);
    }

    /**
     * 考级后评论
     *
     * @param text         评论文字
     * @param recordId     考官评定记录主键
     */
    public void addTestComment(String text, int recordId) {
        // The result is posted with event id 18.
        AddTestCommentRequest addTestCommentRequest = new AddTestCommentRequest();
        addTestCommentRequest.setText(text);
        addTestCommentRequest.setRecordId(recordId);
        HttpUtils.request(addTestCommentRequest, this);
    }

    /**
     * 用户查询当前电话打分
     *
     */
    public void selectStud(int pageNum,int pageSize) {
        // The result is posted with event id 19.
        SelectStudRequest selectStudRequest = new SelectStudRequest();
        selectStudRequest.setPageSize(pageSize);
        selectStudRequest.setPageNum(pageNum);
        HttpUtils.request(selectStudRequest, this);
    }

    /**
     * 用户删除当前电话打分
     *
     */
    public void deleteStud(List list) {
        // The list goes into the request as passed, with no check for null or empty, and the
        // result is posted with event id 20.
        DeleteStudRequest deleteStudRequest = new DeleteStudRequest();
        deleteStudRequest.setList(list);
        HttpUtils.request(deleteStudRequest, this);
    }

    /**
     * 用户Code加入后台
     *
     */
    public void joinStanding(String code) {
        // The result is posted with event id 22.
        JoinStandingRequest joinStandingRequest = new JoinStandingRequest();
        joinStandingRequest.setCode(code);
        HttpUtils.request(joinStandingRequest, this);
    }

    /**
     * 修改用户手机
     *
     */
    public void updatePhone(int status, String mobile, String code) {
        // The result is posted with event id 23.
        UpdatePhoneRequest updatePhoneRequest = new UpdatePhoneRequest();
        updatePhoneRequest.setStatus(status);
        updatePhoneRequest.setCode(code);
        updatePhoneRequest.setMobile(mobile);
        HttpUtils.request(updatePhoneRequest, this);
    }

    /**
     * 设置课程评价是否可见
     *
     */
    public void setPrivacy(int status, List list) {
        // Applies one status to every entry in the list, and the result is posted with event id
        // 24.
        SetPrivacyRequest setPrivacyRequest = new SetPrivacyRequest();
        setPrivacyRequest.setList(list);
        setPrivacyRequest.setStatus(status);
        HttpUtils.request(setPrivacyRequest, this);
    }

    /**
     * 查询优惠券
     *
     */
    public void getFavorable(int pageNum,int pageSize) {
        // Lists coupons page by page, and the result is posted with event id 25.
        // getExpireFavorable takes the same paging arguments.
        SelectFavorableRequest selectFavorableRequest = new SelectFavorableRequest();
        selectFavorableRequest.setPageNum(pageNum);
        selectFavorableRequest.setPageSize(pageSize);
        HttpUtils.request(selectFavorableRequest, this);
    }
    /**
     * 用户注销
     *
     */
    public void signOut() {
        // Sends no parameters, and the result is posted with event id 26.
        SignOutRequest signOutRequest = new SignOutRequest();
        HttpUtils.request(signOutRequest, this);
    }
    /**
     * 查询过期优惠券
     *
     */
    public void getExpireFavorable(int pageNum,int pageSize) {
        // The result is posted with event id 27.
        ExpireFavorableRequest expireFavorableRequest = new ExpireFavorableRequest();
        expireFavorableRequest.setPageNum(pageNum);
        expireFavorableRequest.setPageSize(pageSize);
        HttpUtils.request(expireFavorableRequest, this);
    }

    /**
     * Handles the responses to every request this class sends. It fills one event and posts it
     * exactly once, whichever branch runs.
     */
    @Override
    public void onHttpResponse(LogicBaseRequest request, LogicBaseResponse logicBaseResponse, int state) {
        // result always receives the raw state, so a subscriber can spot failures even when no
        // body fields were filled.
        IndividualEvent event = new IndividualEvent();
        event.setResult(state);
        try {
            // content stays empty on a failed state, a null response, the configuration request or
            // an unlisted request class. In those cases the parsing block below is skipped and the
            // event keeps only id and result.
            String content = "";
            // The instanceof chain gives each request class a fixed id from 0 to 27, and
            // subscribers switch on these numbers. A class that matches no branch keeps the int
            // default 0, the same id as individual authentication. Adding a request type means
            // adding a branch here with a new id.
            if(request instanceof IndividualAuthenticationRequest){
                event.setId(0);
                // Only state 1 counts as success. Every other state value skips the cast and
                // leaves content empty.
                if(logicBaseResponse != null && state == 1){
                    content = ((IndividualAuthenticationRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof SelectMemberRequest){
                event.setId(1);
                if(logicBaseResponse != null && state == 1){
                    content = ((SelectMemberRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof AddOrderRequest){
                event.setId(2);
                if(logicBaseResponse != null && state == 1){
                    content = ((AddOrderRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof PaymentRequest){
                event.setId(3);
                if(logicBaseResponse != null && state == 1){
                    content = ((PaymentRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof ConfigurationRequest){
                event.setId(4);
                // Same success test as the other branches. If it fails, AppConfig is left as it
                // was and the event still posts with id 4.
                if(logicBaseResponse != null && state == 1){
                    // The switches reach AppConfig; the event carries no content for this request
                    JSONObject obj = new JSONObject(((ConfigurationRequest.Response)logicBaseResponse).getContent());
                    // Throws JSONException when "data" is absent, is not an array or is empty, and
                    // that exception is caught below.
                    AppConfig.setConfiguration(new Gson().fromJson(obj.getJSONArray("data").getJSONObject(0).toString(), AppConfiguration.class));
                }
            }else if(request instanceof SelectEvaluationRequest){//查询老师评级
                event.setId(5);
                if(logicBaseResponse != null && state == 1){
                    content = ((SelectEvaluationRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof FindPupilRequest){//查询学生老师
                event.setId(6);
                if(logicBaseResponse != null && state == 1){
                    content = ((FindPupilRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof AddFeedbackRequest){//用户反馈
                event.setId(7);
                if(logicBaseResponse != null && state == 1){
                    content = ((AddFeedbackRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof FindAuthMessageRequest){
                event.setId(8);
                if(logicBaseResponse != null && state == 1){
                    content = ((FindAuthMessageRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof FindMessageRequest){
                event.setId(9);
                if(logicBaseResponse != null && state == 1){
                    content = ((FindMessageRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof AuthenticationExamineRequest){
                event.setId(10);
                if(logicBaseResponse != null && state == 1){
                    content = ((AuthenticationExamineRequest.Response)logicBaseResponse).getContent();
                }
            } else if(request instanceof OtherPersonPageRequest){//查询别人的主页
                event.setId(11);
                if(logicBaseResponse != null && state == 1){
                    content = ((OtherPersonPageRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof AddGiveLikeRequest){//课程点赞
                event.setId(12);
                if(logicBaseResponse != null && state == 1){
                    content = ((AddGiveLikeRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof DeleteGiveLikeRequest){//课程取消点赞
                event.setId(13);
                if(logicBaseResponse != null && state == 1){
                    content = ((DeleteGiveLikeRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof AddCollectRecordRequest){//课程收藏
                event.setId(14);
                if(logicBaseResponse != null && state == 1){
                    content = ((AddCollectRecordRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof DeleteCollectRecordRequest){//课程取消收藏
                event.setId(15);
                if(logicBaseResponse != null && state == 1){
                    content = ((DeleteCollectRecordRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof DeleteProceedRequest){//课程删除
                event.setId(16);
                if(logicBaseResponse != null && state == 1){
                    content = ((DeleteProceedRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof TestCommentListRequest){//老师对考级评论列表
                event.setId(17);
                if(logicBaseResponse != null && state == 1){
                    content = ((TestCommentListRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof AddTestCommentRequest){//考级后评论
                event.setId(18);
                if(logicBaseResponse != null && state == 1){
                    content = ((AddTestCommentRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof SelectStudRequest){//用户查询当前电话打分
                event.setId(19);
                if(logicBaseResponse != null && state == 1){
                    content = ((SelectStudRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof DeleteStudRequest){//用户删除
                event.setId(20);
                if(logicBaseResponse != null && state == 1){
                    content = ((DeleteStudRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof SelectClientRequest){
                event.setId(21);
                if(logicBaseResponse != null && state == 1){
                    content = ((SelectClientRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof JoinStandingRequest){//用户Code加入后台
                event.setId(22);
                if(logicBaseResponse != null && state == 1){
                    content = ((JoinStandingRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof UpdatePhoneRequest){//修改用户手机
                event.setId(23);
                if(logicBaseResponse != null && state == 1){
                    content = ((UpdatePhoneRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof SetPrivacyRequest){//设置课程评价是否可见
                event.setId(24);
                if(logicBaseResponse != null && state == 1){
                    content = ((SetPrivacyRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof SelectFavorableRequest){//查询优惠券
                event.setId(25);
                if(logicBaseResponse != null && state == 1){
                    content = ((SelectFavorableRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof SignOutRequest){//用户注销
                event.setId(26);
                if(logicBaseResponse != null && state == 1){
                    content = ((SignOutRequest.Response)logicBaseResponse).getContent();
                }
            }else if(request instanceof ExpireFavorableRequest){//查询过期优惠券
                event.setId(27);
                if(logicBaseResponse != null && state == 1){
                    content = ((ExpireFavorableRequest.Response)logicBaseResponse).getContent();
                }
            }
            // TextUtils.isEmpty is true for both null and an empty string, so a response whose
            // getContent returns null is skipped rather than parsed.
            if(!TextUtils.isEmpty(content)){
                // Throws JSONException when the body is not a JSON object, for example plain text
                // or a top-level array. The catch below handles it, so msg, code, data and content
                // stay unset.
                JSONObject logicBaseMessage = new JSONObject(content);
                // optString with a fallback means a missing key yields an empty string, not an
                // exception. For a body {"code":200,"msg":"ok","data":[1,2]}, msg becomes "ok".
                event.setMsg(logicBaseMessage.optString("msg", ""));
                // A missing or non-numeric code gives 0. code is the server's value from the body,
                // separate from result, which is the transport state.
                event.setCode(logicBaseMessage.optInt("code", 0));
                // data is kept as text even when it is an object or array, so in the example above
                // it becomes "[1,2]". Subscribers parse it again for their own shape.
                event.setData(logicBaseMessage.optString("data", ""));

                // The whole body is also kept so subscribers can read fields beyond msg, code and
                // data. It is set last, so it is only present when the first three parsed.
                event.setContent(content);
            }
        }catch (JSONException e){
            // Malformed JSON in a successful body, or a configuration body without a non-empty
            // "data" array, ends here. The event is still posted below, without the parsed fields.
            e.printStackTrace();
        }
        // Reached whether the request succeeded or failed, including when the JSON could not be parsed.
        EventBus.getDefault().post(event);
    }

    /**
     * A plain holder posted on the EventBus. Fields that onHttpResponse does not set stay at null
     * or 0, so subscribers must check result and id before reading data.
     */
    public static class IndividualEvent{
        /**
         * Which request produced the event, one of the fixed values 0 to 27 assigned in
         * onHttpResponse.
         */
        private int id;
        private String data;
        /**
         * The state from the HTTP callback. A value of 1 is the only one under which the body
         * fields can be set.
         */
        private int result;
        private int code;
        private String msg;
        /**
         * The full response body. It is null when the request failed, the body was empty or it did
         * not parse, and always null for the configuration request.
         */
        private String content;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getResult() {
            return result;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            // content is left out, so a logged event shows the parsed fields but not the raw body.
            return "IndividualEvent{" +
                    "id=" + id +
                    ", data='" + data + '\'' +
                    ", result=" + result +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
