/*
 * Logs in, then drives the shop and home-page logic and checks each reply: the product list holds
 * three items with the expected first name, product 1 has two parameter entries, and the points
 * balance starts at 0. Signing in twice in a row gives 200 and then 500 and raises the balance to
 * 5. The view-points data then shows the same 5, with a test-track limit of 3.
 */
package com.dradefen.piano.pianopractice.logic;

import static org.junit.Assert.assertEquals;

import com.dradefen.piano.pianopractice.logic.requestmodel.ShopObtainPointsRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.ShopProductDetailsRequest;

import org.junit.Test;

/** Shop products and their detail, points, and the daily sign-in that gives points once a day. */
public class ShopBackendTest extends BackendTestBase {
    private final ShopIndexListPage shop = ShopIndexListPage.getIndexListPage();

    @Test
    public void productsPointsAndDailySignIn() {
        login("13700000071");
        shop.getShopIndexListPage();
        ShopIndexListPage.ShopIndexListEvent list = await(ShopIndexListPage.ShopIndexListEvent.class, e -> true);
        assertEquals(3, list.contentList.size());
        assertEquals("五线谱本", list.contentList.get(0).prodName);
        shop.getProductDetails(1);
        assertEquals(2, await(ShopProductDetailsRequest.ShopProductDetailsResponse.class, e -> true).getData().getProdParamsList().size());
        assertEquals(0, points());

        LogicHomePage home = LogicHomePage.getInstance();
        home.getSignIn();
        // Id 22 picks the sign-in reply out of the home-page events; the repeated sign-in is
        // refused with 500, so the balance below is 5 after two calls.
        assertEquals(200, await(LogicHomePage.HomePageEvent.class, e -> e.id == 22).code);
        home.getSignIn();
        assertEquals(500, await(LogicHomePage.HomePageEvent.class, e -> e.id == 22).code);
        assertEquals(5, points());
        home.getViewPoints();
        await(LogicHomePage.HomePageEvent.class, e -> e.id == 23);
        assertEquals(5, home.getViewPointsData().integral);
        assertEquals(3, home.getViewPointsData().testTrackLimit);
    }

    /**
     * Asks for the balance and returns the integral of the next points reply; calling it before
     * and after signing in shows 0 turning into 5.
     */
    private int points() {
        shop.getShopObtainPoints();
        return await(ShopObtainPointsRequest.ShopObtainPointsResponse.class, e -> true).getIntegral();
    }
}
