/*
 * A keyed section of the home page: a string key and a list of ItemData entries. Nested holders
 * describe other home page payloads: shop items, banners, evaluations, point totals and point
 * history entries. ItemData, ShopData and BannerData are inner classes that need an enclosing
 * HomePageData, while the last three are static and can be created alone.
 */
package com.dradefen.piano.pianopractice.entity;

import java.io.Serializable;
import java.util.List;

public class HomePageData {
    private String key;
    /**
     * The list reference is stored and returned as is, so a caller sharing it sees later changes.
     */
    private List<ItemData> value;

    public String getKey() {
        return key;
    }

    public List<ItemData> getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(List<ItemData> value) {
        this.value = value;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing HomePageData.
     */
    public class ItemData implements Serializable{
        public int id;
        public String name;
        public String avatar;
        public int commentNum;
        public String contentTitle;
        public int contentType;
        public String img;
        public String publishNick;
        public int viewNumber;
        public String createTime;//创建时间
    }

    public class ShopData{
        public int prodId;//商品id
        public String prodName;//商品名称
        public String pic;//商品图片
        public int point;//积点
        public float price;
    }

    public class BannerData{
        public String senceCode;
        public String senceName;
        public String posCode;
        public String bannerImg;
        public String bannerUrl;
    }

    /**
     * Static nested class, so it can be built without a HomePageData; it has both img and imgUrl
     * for the cover.
     */
    public static class EvaluationData {
        public int id;//评测id
        public String musicId;//乐谱id
        public String musicName;//乐谱名称
        public String musicWav;//乐谱音频地址
        public String img;//乐谱封面
        public String imgUrl;//乐谱封面
        public String videoUrl;//视频地址
        public String createTime;//创建时间
        public float evaluationScore;//评分
        public int type;//评测分类
    }

    /**
     * Pairs most point categories with a matching limit, such as evaluation with evaluationLimit.
     * integral, overdueCredit and scoreLimit stand alone.
     */
    public static class ViewPointsData{
        //评分
        public int evaluation;
        //评分上限
        public int evaluationLimit;
        //趣评评分
        public int funEvaluation;
        //趣评评分上限
        public int funEvaluationLimit;
        //积点
        public int integral;
        //邀请好友
        public int inviteFriends;
        //邀请好友上限
        public int inviteFriendsLimit;
        //过期积点
        public int overdueCredit;
        //成绩上限
        public int scoreLimit;
        //每日故事
        public int storyOfDay;
        //每日故事上限
        public int storyOfDayLimit;
        //试听
        public int testTrack;
        //试听上限
        public int testTrackLimit;
    }

    /**
     * One entry in the points history; type is a string label, not a numeric code.
     */
    public static class PointsDetailsData{
        public String description;
        public long createTime;
        public String type;
        public int score;
    }
}
