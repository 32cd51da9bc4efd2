/*
 * Only groups two static nested public-field holders, Fans and Repertoire, which can be built
 * directly, e.g. new MyPageData.Fans(), without any MyPageData instance.
 */
package com.dradefen.piano.pianopractice.entity;

public class MyPageData {

    public static class Fans {

            public String avatar;
            public String createTime;
            public String nickName;
            public int status;
            public int userId;

    }


    public static class Repertoire {

        public int count;
        public String lastTime;
        public String musicId;
        public String musicName;
    }
}
