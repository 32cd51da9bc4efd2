/*
 * A page of list data: a total count and a list of inner Music items, each with its own ImgUrl
 * list.
 */
package com.dradefen.piano.pianopractice.entity;

import java.util.List;

public class Introduction {
    //总数
    public int total;
    //列表数据
    public List<Music> list;

    /**
     * Inner class unrelated to the top-level Music entity, despite sharing its name.
     */
    public class Music {
        //时间
        public String createTime;
        //评论次数
        public int commentNum;
        //头像
        public String avatar;
        //图片
        public String img;
        //内容类型
        public int contentType;
        //id
        public int id;
        //昵称
        public String nickName;
        //总观看次数
        public int viewNumber;
        //图片列表
        public List<ImgUrl> mapList;

    }

    public class ImgUrl{
        public String imgUrl;
    }


}
