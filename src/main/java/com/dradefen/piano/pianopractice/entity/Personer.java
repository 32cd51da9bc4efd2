/*
 * Public-field holder for nickname, introduction, sex, avatar, age, city name and id, and a String
 * provinceId.
 */
package com.dradefen.piano.pianopractice.entity;

public class Personer {

    public String nickName;
    public String introduction;
    public String sex;
    public String avatar;
    public int age;
    public String cityName;
    public String provinceId;
    public int cityId;
}
