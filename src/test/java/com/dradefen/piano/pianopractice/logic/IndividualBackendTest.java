/*
 * Covers LogicIndividual flows against the test backend, and for payment posts straight to the
 * order's notify URL. A second user redeems the first user's invite code, gets a coupon worth 20,
 * and orders and pays with it; membership appears only after a successful notification. Other
 * tests show that a guest gets the configuration but a 401 for coupons. They also show a student
 * binding to a teacher by phone, and the teacher listing and then unbinding that student.
 */
package com.dradefen.piano.pianopractice.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradefen.piano.pianopractice.entity.PersonIntroduction;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Invite codes and coupons, orders and membership, the member configuration, teacher/student binding. */
public class IndividualBackendTest extends BackendTestBase {
    private final LogicIndividual ind = LogicIndividual.getInstance();

    @Test
    public void membershipComesOnlyFromAPaidOrder() throws Exception {
        login("13700000041");
        // The invite code is taken from the first user's profile before switching to the second
        // user.
        String invite = profile().InvitationCode;
        login("13700000042");
        ind.joinStanding(invite);
        assertEquals(200, event(22).getCode());
        ind.joinStanding(invite);
        // Redeeming the same invite a second time answers 500.
        assertEquals(500, event(22).getCode());
        ind.getFavorable(1, 10);
        JSONObject coupon = new JSONObject(event(25).getContent()).getJSONArray("rows").getJSONObject(0);
        // Coupon rows sit under "rows" in the event's content JSON, and the first one carries
        // amount 20.
        assertEquals(20, coupon.getDouble("amount"), 0);
        ind.selectMember();
        assertEquals(198, new JSONArray(event(1).getData()).getJSONObject(0).getDouble("annualPrice"), 0);

        // The coupon id from the listing is what ties the discount to this order.
        ind.addOrder(3, 0, 1, coupon.getInt("id"));
        int order = new JSONObject(event(2).getData()).getInt("id");
        ind.payment(order);
        String pay = new JSONObject(event(3).getData()).getString("payment");
        // Creating the payment string alone leaves vipStatus at 0.
        assertEquals(0, profile().vipStatus);

        // what Alipay does once the payment went through: it posts the trade to the order's notify_url
        String notify = URLDecoder.decode(pay.replaceAll(".*notify_url=([^&]*).*", "$1"), StandardCharsets.UTF_8);
        // A trade still waiting for payment is answered "failure" and grants nothing.
        assertEquals("failure", post(notify, "out_trade_no=" + order + "&trade_status=WAIT_BUYER_PAY"));
        // 178.00 is the annual price of 198 less the coupon's 20, and this notification is
        // answered "success".
        assertEquals("success", post(notify, "out_trade_no=" + order + "&trade_status=TRADE_SUCCESS&total_amount=178.00"));
        PersonIntroduction p = profile();
        assertEquals(2, p.vipStatus);
        // Once the paid notification is in, vipStatus becomes 2 and remaining becomes 365.
        assertEquals(365, p.remaining);
        ind.getFavorable(1, 10);
        // The coupon was spent on the order, so the coupon total drops to 0.
        assertEquals(0, new JSONObject(event(25).getContent()).getInt("total"));
    }

    @Test
    public void guestGetsTheConfigurationButNoCoupons() {
        guest();
        ind.getConfiguration();
        assertEquals(1, event(4).getResult());
        ind.getFavorable(1, 10);
        assertEquals(401, event(25).getCode());
    }

    @Test
    public void studentBindsToATeacherWhoCanUnbind() throws Exception {
        int student = login("13700000043");
        ind.individualAuthentication(2, "13900000001");
        LogicIndividual.IndividualEvent bound = event(0);
        assertEquals(200, bound.getCode());
        assertEquals("林老师", new JSONObject(bound.getData()).getString("name"));
        ind.individualAuthentication(2, "13900000001");
        // Binding to the same teacher again answers 500.
        assertEquals(500, event(0).getCode());

        login("13900000001");
        ind.selectStud(1, 20);
        // The trailing comma in the match keeps a student id of 5 from matching an id of 51 in the
        // raw JSON.
        assertTrue(event(19).getContent().contains("\"id\":" + student + ","));
        ind.deleteStud(Collections.singletonList(student));
        assertEquals(200, event(20).getCode());
        ind.selectStud(1, 20);
        assertTrue(!event(19).getContent().contains("\"id\":" + student + ","));
    }

    /**
     * Takes the next IndividualEvent with this id and removes it from the queue.
     */
    private LogicIndividual.IndividualEvent event(int id) {
        return await(LogicIndividual.IndividualEvent.class, e -> e.getId() == id);
    }

    /**
     * Passing uid 0 reads the logged-in user's own profile, and only an event with result 200 is
     * taken.
     */
    private PersonIntroduction profile() {
        LogicMyPage.getInstance().getPersonIntroduction(0);
        return await(LogicMyPage.MyPageEvent.class, e -> e.id == 5 && e.result == 200).troduction;
    }

    /**
     * Sends a form-encoded POST and returns the response body as UTF-8 text. getInputStream throws
     * on an HTTP error status, which would fail the test.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
