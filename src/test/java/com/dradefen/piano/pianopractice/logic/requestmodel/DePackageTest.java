/*
 * Checks how requests turn a reply string into a response. UpdatePhoneRequest and
 * SelectEvaluationRequest write their own status or type into the reply's JSON object, while
 * GetUpdateVersionRequest keeps the reply as sent. A reply that is a JSON array can't take those
 * fields and throws. MusicMajorCRequest reads its result both from a quoted, escaped JSON string
 * and from a plain object.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How replies become responses: raw content with the request's own fields written in, and the
 * analysis server's escaped replies.
 */
@RunWith(RobolectricTestRunner.class)
public class DePackageTest {

    @Test
    public void rawRepliesCarryTheFieldsTheRequestWritesIn() throws Exception {
        UpdatePhoneRequest phone = new UpdatePhoneRequest();
        phone.setStatus(1);
        // The reply's type 7 is replaced by the status 1 set on the request, while code 200 stays
        // as sent.
        JSONObject reply = new JSONObject(((UpdatePhoneRequest.Response) phone.dePackage("{\"code\":200,\"type\":7}")).getContent());
        assertEquals(1, reply.getInt("type"));
        assertEquals(200, reply.getInt("code"));

        SelectEvaluationRequest evaluation = new SelectEvaluationRequest();
        evaluation.setType(2);
        assertEquals(2, new JSONObject(((SelectEvaluationRequest.Response) evaluation.dePackage("{\"code\":200}")).getContent()).getInt("type"));

        GetUpdateVersionRequest version = new GetUpdateVersionRequest();
        assertEquals("{\"code\":200}", ((GetUpdateVersionRequest.Response) version.dePackage("{\"code\":200}")).getContent());
    }

    @Test(expected = RuntimeException.class)
    public void rawReplyThatIsNoObjectFailsWhereFieldsAreWrittenIn() {
        // The array reply is not an object, so writing the status into it fails and dePackage
        // throws instead of returning a response.
        new UpdatePhoneRequest().dePackage("[]");
    }

    @Test
    public void analysisRepliesAreUnescapedFromAQuotedString() {
        MusicMajorCRequest request = new MusicMajorCRequest();
        // The reply is a JSON string; once unescaped, including its \n, its text is the object
        // whose result is -1.
        assertEquals(-1, request.dePackage("\"{\\\"result\\\":-1,\\n\\\"notes_has\\\":1}\"").getResult());
        assertEquals(0, request.dePackage("{\"result\":0}").getResult());
    }
}
