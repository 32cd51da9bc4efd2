/*
 * Turns a search term into a paged search query and parses the reply into five typed result lists:
 * music, content, teaching books, users and products. The caller sets the paging, text, type and
 * optional user fields, then calls getUrl to build the query string. dePackage splits the reply's
 * data object by category and fills one list per category, which GetFindAllResponse exposes. The
 * response's lists stay null unless the whole reply parses, so callers must tell "no results"
 * apart from "parse failed".
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.net.Uri;
import android.text.TextUtils;

import com.dradefen.piano.pianopractice.entity.FindAll;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索框 全局搜索
 */

public class GetFindAllRequest extends LogicBaseRequest {

    /**
     * Copied into the query string without checks, so zero or negative values are sent as they
     * are.
     */
    private int pageNum;

    private int pageSize;

    /**
     * Percent-encoded by getUrl through Uri.encode, so spaces and non-ASCII search text survive in
     * the query.
     */
    private String text;

    /**
     * Passed unchanged to the type query parameter; nothing else in this class reads it.
     */
    private int type;

    /**
     * Appended to the URL only when positive, so the default 0 leaves the userId parameter out
     * entirely.
     */
    private int userId;

    /**
     * Neither getUrl nor dePackage reads this flag; it is kept for the caller, though Gson still
     * writes it into getHttpEntity's JSON.
     */
    private boolean isFirstPage;

    /**
     * Parses by hand with org.json rather than Gson, because the data object holds one array per
     * category that must map to different FindAll element types.
     */
    @Override
    public LogicBaseResponse dePackage(String json) {
        GetFindAllResponse response = new GetFindAllResponse();
        try {
            JSONObject jsonObject = new JSONObject(json);
            response.setMsg(jsonObject.optString("msg"));
            response.setCode(jsonObject.optInt("code"));
            // data is fetched as text and parsed again; if the key is missing, optString yields ""
            // and new JSONObject("") throws, so control jumps to the catch with msg and code set
            // but every list still null.
            String date = jsonObject.optString("data");
            JSONObject mDate = new JSONObject(date);

            // Each category array is read as raw JSON text; a missing key yields "", which the
            // isEmpty checks below skip, leaving that list empty but non-null.
            String musicData = mDate.optString("music");
            String contentData = mDate.optString("content");
            String teachingData = mDate.optString("teaching");
            String personData = mDate.optString("user");
            String commodityData = mDate.optString("product");

            // The lists are built locally and attached to the response only after every category
            // has parsed.
            List<FindAll.Music> musicList = new ArrayList<>();
            List<FindAll.Book> bookList = new ArrayList<>();
            List<FindAll.Content> contentList = new ArrayList<>();
            List<FindAll.Person> personList = new ArrayList<>();
            List<FindAll.Commodity> commodityList = new ArrayList<>();

            // An element that is not a JSON object makes getJSONObject throw, which abandons the
            // whole parse rather than just skipping the element.
            if (!TextUtils.isEmpty(musicData)) {
                JSONArray jsonArray = new JSONArray(musicData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    FindAll.Music music = new FindAll.Music();
                    JSONObject json1 = jsonArray.getJSONObject(i);
                    music.id = json1.optString("id");
                    music.musicMaker = json1.optString("musicMaker");
                    music.musicName = json1.optString("musicName");
                    music.img = json1.optString("img");
                    // Read with optLong, so a missing or non-numeric makeTime becomes 0, while
                    // operatorTime is kept as a string.
                    music.makeTime = json1.optLong("makeTime");
                    music.operatorTime = json1.optString("operatorTime");
                    music.bookName = json1.optString("bookName");
                    music.imgUrl = json1.optString("imgUrl");
                    music.vip = json1.optInt("vip");
                    musicList.add(music);
                }
            }

            if (!TextUtils.isEmpty(contentData)) {
                JSONArray jsonArray = new JSONArray(contentData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    FindAll.Content content = new FindAll.Content();
                    JSONObject json2 = jsonArray.getJSONObject(i);
                    content.id = json2.optInt("id");
                    content.contentTitle = json2.optString("contentTitle");
                    content.contentType = json2.optInt("contentType");
                    content.img = json2.optString("img");
                    content.createTime = json2.optLong("createTime");
                    content.publishNick = json2.optString("publishNick");
                    content.avatar = json2.optString("avatar");
                    content.viewNumber = json2.optInt("viewNumber");
                    content.vip = json2.optInt("vip");
                    contentList.add(content);
                }
            }
            // The teaching array becomes Book entries and is stored through setTeaching.
            if (!TextUtils.isEmpty(teachingData)) {
                JSONArray jsonArray = new JSONArray(teachingData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    FindAll.Book book = new FindAll.Book();
                    JSONObject json3 = jsonArray.getJSONObject(i);
                    book.id = json3.optInt("id");
                    book.bookName = json3.optString("bookName");
                    book.img = json3.optString("img");
                    book.createTime = json3.optLong("createTime");
                    book.count = json3.optInt("count");
                    book.author = json3.optString("author");
                    book.label = json3.optString("label");
                    bookList.add(book);
                }
            }
            // The user array becomes Person entries and is stored through setUser.
            if (!TextUtils.isEmpty(personData)) {
                JSONArray jsonArray = new JSONArray(personData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    FindAll.Person person = new FindAll.Person();
                    JSONObject json5 = jsonArray.getJSONObject(i);
                    person.userId = json5.optInt("userId");
                    person.nickName = json5.optString("nickName");
                    person.avatar = json5.optString("avatar");
                    person.createTime = json5.optLong("createTime");
                    person.status = json5.optInt("status");
                    person.introduction = json5.optString("introduction");
                    person.label = json5.optString("label");
                    person.vermicelli = json5.optInt("vermicelli");
                    personList.add(person);
                }
            }
            // The product array becomes Commodity entries; point, prices and ids default to 0 when
            // absent.
            if (!TextUtils.isEmpty(commodityData)) {
                JSONArray jsonArray = new JSONArray(commodityData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    FindAll.Commodity commodity = new FindAll.Commodity();
                    JSONObject json4 = jsonArray.getJSONObject(i);
                    commodity.point = json4.optInt("point");
                    commodity.pic = json4.optString("pic");
                    commodity.prodName = json4.optString("prodName");
                    commodity.createTime = json4.optLong("createTime");
                    commodity.status = json4.optInt("status");
                    commodity.oriPrice = json4.optLong("oriPrice");
                    commodity.prodId = json4.optInt("prodId");
                    commodity.price = json4.optLong("price");
                    commodityList.add(commodity);
                }
            }
            // Reached only when no JSONException was thrown, so either all five lists are set or
            // none are.
            response.setMusic(musicList);
            response.setContent(contentList);
            response.setProduct(commodityList);
            response.setTeaching(bookList);
            response.setUser(personList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    /**
     * Gson serializes every non-transient field of this object, so the JSON includes isFirstPage
     * as well as the query fields.
     */
    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    /**
     * For example, pageNum 1, pageSize 10, text "a b", type 0 and userId 0 give
     * "?pageNum=1&pageSize=10&text=a%20b&type=0" after findAllUrl; with userId 7 the query gains
     * "&userId=7".
     */
    @Override
    public String getUrl() {
        if (userId > 0) {
            return ApiUrls.findAllUrl + "?pageNum=" + pageNum + "&pageSize=" + pageSize +
                    "&text=" + Uri.encode(text) + "&type=" + type + "&userId=" + userId;
        } else {
            return ApiUrls.findAllUrl + "?pageNum=" + pageNum + "&pageSize=" + pageSize +
                    "&text=" + Uri.encode(text) + "&type=" + type;
        }

    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Holder that dePackage fills; a null list means parsing failed, and an empty one means the
     * reply had no entries for that category.
     */
    public class GetFindAllResponse extends LogicBaseResponse {

        public List<FindAll.Music> music;
        public List<FindAll.Content> content;
        public List<FindAll.Book> teaching;
        public List<FindAll.Person> user;
        public List<FindAll.Commodity> product;

        public List<FindAll.Content> getContent() {
            return content;
        }

        public List<FindAll.Music> getMusic() {
            return music;
        }

        public List<FindAll.Commodity> getProduct() {
            return product;
        }

        public List<FindAll.Book> getTeaching() {
            return teaching;
        }

        public List<FindAll.Person> getUser() {
            return user;
        }

        public void setContent(List<FindAll.Content> content) {
            this.content = content;
        }

        public void setMusic(List<FindAll.Music> music) {
            this.music = music;
        }

        public void setProduct(List<FindAll.Commodity> product) {
            this.product = product;
        }

        public void setTeaching(List<FindAll.Book> teaching) {
            this.teaching = teaching;
        }

        public void setUser(List<FindAll.Person> user) {
            this.user = user;
        }
    }
}
