/*
 * Carries the profile fields a user edits and sends them in an authorized POST to addDataUrl, with
 * a JSON body built from this object. Callers fill the fields through the setters before the body
 * is read, because getHttpEntity serializes the object with Gson only once and keeps the text. The
 * reply is parsed by Gson into an empty nested response type, so only what LogicBaseResponse
 * declares is filled from it.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.text.TextUtils;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPageEditProfileRequest extends LogicBaseRequest {
    private String avatar;
    private String nickName;
    private String sex;
    private int age;
    private String provinceId;
    private int cityId;
    private String cityName;
    private String introduction;
    /**
     * Cached JSON body; while it is null or empty, getHttpEntity rebuilds it from the other
     * fields.
     */
    private String httpEntity;

    @Override
    public String getUrl() {
        return ApiUrls.addDataUrl;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPageEditProfileResponse.class);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public class MyPageEditProfileResponse extends LogicBaseResponse {

    }

    /**
     * Set every field before the first call: once httpEntity holds text, later setter calls no
     * longer change the body until setHttpEntity(null) or setHttpEntity("") clears it. A default
     * Gson skips null fields, so the still-null httpEntity is left out of its own body, while age
     * and cityId are written even when they are 0.
     */
    @Override
    public String getHttpEntity() {
        if (TextUtils.isEmpty(httpEntity)) {

            httpEntity = new Gson().toJson(this);
        }
        return httpEntity;
    }

    /**
     * A non-empty value is returned by getHttpEntity as is, in place of the serialized fields.
     */
    public void setHttpEntity(String httpEntity) {
        this.httpEntity = httpEntity;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }
}
