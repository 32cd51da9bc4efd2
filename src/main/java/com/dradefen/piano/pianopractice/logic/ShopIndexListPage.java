/*
 * Keeps one lazily created shop logic object that sends the shop index list, points and product
 * detail requests through HttpUtils, naming itself as the callback. Each successful reply reaches
 * onHttpResponse, which checks the request type, casts the response to the matching inner response
 * type and posts an event on the default EventBus. For the index list, shopContents is refilled
 * and posted inside a ShopIndexListEvent. For points and details, the response object itself is
 * posted. Subscribers must therefore register for those response types.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.entity.ShopContent;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.ShopIndexListRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.ShopObtainPointsRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.ShopProductDetailsRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopIndexListPage implements ILogic {
    /**
     * Created on the first getIndexListPage call; every later call returns this same object.
     */
    private static ShopIndexListPage indexListPage;

    public static ShopIndexListPage getIndexListPage(){
        if(indexListPage == null){
            indexListPage = new ShopIndexListPage();
        }
        return indexListPage;
    }

    /**
     * Refilled on every successful index list reply. The same list object is handed to each
     * ShopIndexListEvent, so subscribers that keep it will see later refills.
     */
    public List<ShopContent> shopContents;

    /**
     * Creates an empty list when none exists yet, so callers get an empty list instead of null
     * before the first reply.
     */
    public List<ShopContent> getShopContents() {
        if(shopContents == null){
            shopContents = new ArrayList<>();
        }
        return shopContents;
    }

    //获取商店首页list
    public void getShopIndexListPage(){
        ShopIndexListRequest shopInfoRequest = new ShopIndexListRequest();
        // The time parameter is the current epoch time in milliseconds, as a string, and each call
        // asks for a page of 10.
        shopInfoRequest.setTime(System.currentTimeMillis() + "");
        shopInfoRequest.setPageSize(10);
        // The request returns no result here; the reply comes back through onHttpResponse.
        HttpUtils.request(shopInfoRequest,this);
    }


    //获取积分
    public void getShopObtainPoints(){
        ShopObtainPointsRequest musicInfoRequest = new ShopObtainPointsRequest();
        HttpUtils.request(musicInfoRequest,this);
    }
    //获取商品详情
    public void getProductDetails(long id){
        ShopProductDetailsRequest musicInfoRequest = new ShopProductDetailsRequest(id);
        HttpUtils.request(musicInfoRequest,this);
    }


    //商店首页list
    public class ShopIndexListEvent {
        /**
         * Points at the shared shopContents list, not a copy of it.
         */
        public List<ShopContent> contentList;
    }
    //获取用户积分
    public class ShopObtainPointsEvent {

    }

    @Override
    public void onHttpResponse(LogicBaseRequest request, LogicBaseResponse response, int code) {

        // Only a non-null response with code 1 is handled. Every other outcome returns without
        // posting anything.
        if (response != null && code == 1) {
            if (request instanceof ShopIndexListRequest) {
                ShopIndexListEvent event = new ShopIndexListEvent();
                ShopIndexListRequest.ShopPageIndexListResponse shopInfoResponse = (ShopIndexListRequest.ShopPageIndexListResponse) response;
                if(shopContents == null){
                    shopContents = new ArrayList<>();
                }
                // Clearing first means the list holds only the latest page. A null or empty data
                // array leaves it empty, and an event is still posted.
                shopContents.clear();
                if(null!=shopInfoResponse.getData()&&shopInfoResponse.getData().length>0){
                    shopContents.addAll(Arrays.asList(shopInfoResponse.getData()));
                }
                event.contentList = shopContents;
                EventBus.getDefault().post(event);
            }else if (request instanceof ShopObtainPointsRequest) {
                ShopObtainPointsEvent event = new ShopObtainPointsEvent();
                ShopObtainPointsRequest.ShopObtainPointsResponse shopPointsResponse = (ShopObtainPointsRequest.ShopObtainPointsResponse) response;
                // The response object is posted as the event, so a subscriber must take
                // ShopObtainPointsRequest.ShopObtainPointsResponse as its parameter type.
                EventBus.getDefault().post(shopPointsResponse);
            }else if(request instanceof ShopProductDetailsRequest){
                ShopProductDetailsRequest.ShopProductDetailsResponse shopProductDet = (ShopProductDetailsRequest.ShopProductDetailsResponse) response;
                // As with points, the cast response itself is the event posted.
                EventBus.getDefault().post(shopProductDet);
            }

        }
    }

}
