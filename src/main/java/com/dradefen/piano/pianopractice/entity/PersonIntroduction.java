/*
 * Public-field holder for a person's profile, counters and flags, plus a list of nested Music
 * entries that each carry scores and media addresses. toString prints every field of the outer
 * object. Through the list's own toString it also calls Music.toString for each element, so one
 * call logs the whole tree.
 */
package com.dradefen.piano.pianopractice.entity;

import java.util.List;

public class PersonIntroduction {

    public String avatar;
    public String beInvited;
    public int age;
    public int attention;
    public int attentionStatus;
    public int quantity;
    public int type;
    public int vipType;
    public int pid;
    public int remaining;
    public int totals;
    public int vipStatus;
    public int praised;
    public int practiceNumber;
    public int grade;
    public int identity;
    public int total;
    public int backstage;
    public String label;
    public String sex;
    public String nickName;
    public String introduction;
    /**
     * InvitationCode starts with a capital letter. A mapper that uses field names as keys, as Gson
     * does by default, needs that exact key.
     */
    public String InvitationCode;
    public String authPhone;
    public String phonenumber;
    public long maturityTime;
    public int vermicelli;
    public int integral;
    public int scoreLimit;

    /**
     * Stays null until assigned. toString then prints list=null; otherwise it prints a bracketed,
     * comma-separated list such as [Music{...}, Music{...}].
     */
    public List<Music> list;


    @Override
    public String toString() {
        return "PersonIntroduction{" +
                "quantity=" + quantity +
                ", type=" + type +
                ", vipType=" + vipType +
                ", pid=" + pid +
                ", remaining=" + remaining +
                ", totals=" + totals +
                ", vipStatus=" + vipStatus +
                ", praised=" + praised +
                ", practiceNumber=" + practiceNumber +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", label='" + label + '\'' +
                ", avatar='" + avatar + '\'' +
                ", beInvited='" + beInvited + '\'' +
                ", maturityTime=" + maturityTime +
                ", total=" + total +
                ", identity=" + identity +
                ", integral=" + integral +
                ", grade=" + grade +
                ", attention=" + attention +
                ", vermicelli=" + vermicelli +
                ", introduction='" + introduction + '\'' +
                ", InvitationCode='" + InvitationCode + '\'' +
                ", authPhone='" + authPhone + '\'' +
                ", scoreLimit=" + scoreLimit +
                ", phonenumber='" + phonenumber + '\'' +
                ", age=" + age +
                ", backstage=" + backstage +
                ", attentionStatus=" + attentionStatus +
                ", list=" + list +
                '}';
    }

    /**
     * Non-static inner class: code that creates one with new needs an enclosing
     * PersonIntroduction, written outer.new Music(). The static nested holders in MyPageData need
     * no such instance.
     */
    public class Music {

        public String img;
        /**
         * id is a String here while userId and type are ints, so compare ids with equals.
         */
        public String id;
        public int privacy;
        public int type;
        public int userId;
        /**
         * evaluationScore is a double, while rhythm, integrity, emotion, mispronunciation,
         * promoted and percentage are Strings that need parsing before arithmetic.
         */
        public double evaluationScore;
        public String musicName;
        public String musicWav;
        public String promoted;
        public String rhythm;
        public String integrity;
        public String emotion;
        public String mispronunciation;
        public String percentage;
        public long createTime;
        public String imgUrl;

        @Override
        public String toString() {
            // Builds a one-line summary with String fields in single quotes and numbers bare, e.g.
            // privacy=1 and musicName='x'.
            return "Music{" +
                    "img='" + img + '\'' +
                    ", createTime=" + createTime +
                    ", privacy=" + privacy +
                    ", type=" + type +
                    ", userId=" + userId +
                    ", id='" + id + '\'' +
                    ", musicName='" + musicName + '\'' +
                    ", musicWav='" + musicWav + '\'' +
                    ", promoted='" + promoted + '\'' +
                    ", rhythm='" + rhythm + '\'' +
                    ", integrity='" + integrity + '\'' +
                    ", emotion='" + emotion + '\'' +
                    ", mispronunciation='" + mispronunciation + '\'' +
                    ", percentage='" + percentage + '\'' +
                    ", evaluationScore=" + evaluationScore +
                    '}';
        }
    }
}
