/*
 * Exercises the request layer directly, without activities. Builders create requests, Received
 * records what reaches a listener, and backend.requests() shows what was sent. The tests cover
 * these behaviours: re-login and resend after an auth failure, fetching a gateway token before a
 * gateway call, cached replies until a forced refresh, strict and lenient batches, GET values put
 * in the query string, and the two ways errors reach a listener. setUp saves a login before each
 * test because the auth retry sends the stored password. Each test waits on answered or on a reply
 * count, since replies arrive asynchronously.
 */
package com.ixsavio.seller.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.network.api.AdsConfig;
import com.ixsavio.seller.network.api.AppStatusApi;
import com.ixsavio.seller.network.api.EligibleAmountApi;
import com.ixsavio.seller.network.api.NavigationCount;
import com.ixsavio.seller.network.api.SellerHolidaysApi;
import com.ixsavio.seller.network.model.response.AdsConfigResponse;
import com.ixsavio.seller.network.model.response.AppStatusResponse;
import com.ixsavio.seller.network.model.response.GetEligibleAmountDataResponse;
import com.ixsavio.seller.network.model.response.GetNavigationCountResponse;
import com.ixsavio.seller.network.model.response.GetSellerHolidaysResponse;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/corenet");

    /** Records what a request's listener received. */
    static class Received<T> implements ResponseCallback<T> {
        /**
         * A list, because one Received is shared by several requests in the loop tests; index i
         * holds the i-th reply.
         */
        final List<T> responses = new ArrayList<T>();
        /**
         * Only the latest error is kept; a second one replaces the first.
         */
        VolleyError error;

        @Override
        public void onResponse(T response) {
            responses.add(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        /**
         * True once either callback has run, the usual condition passed to await.
         */
        boolean answered() {
            return !responses.isEmpty() || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Stores the credentials the auth retry logs in with; the retry's body is later checked
        // for j_password=secret.
        TestBackend.saveLogin();
    }

    /**
     * Each request becomes method and path, so a whole sequence is compared as one list.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<String>();
        for (BackendServer.Request request : backend.requests())
            paths.add(request.method + " " + request.path);
        return paths;
    }

    @Test
    public void authFailureLogsInAgainAndResendsTheRequest() throws Exception {
        final Received<AppStatusResponse> received = new Received<AppStatusResponse>();
        AppStatusApi request = new AppStatusApi.AppStatusBuilder().setListener(received).build();

        // The auth failure is delivered by hand before any first send, so the only recorded
        // requests are the re-login and the resend.
        request.deliverError(new AuthFailureError());
        backend.await(() -> received.answered());

        // The list order proves the login went out before getAppStatus was resent.
        assertEquals(Arrays.asList("POST /v5/login", "POST /v1/getAppStatus"), paths());
        assertTrue(backend.requests().get(0).body.contains("j_password=secret"));
        assertEquals("OK", received.responses.get(0).getPayload().getBody().getStatus());
    }

    @Test
    public void gatewayRequestFetchesItsTokenFirst() throws Exception {
        final Received<GetSellerHolidaysResponse> received = new Received<GetSellerHolidaysResponse>();
        new SellerHolidaysApi.SellerHolidaysBuilder().setSellerCode("S1").setListener(received).build().execute();
        backend.await(() -> received.answered());

        // The gateway call comes after two auth calls, valid authcode then access token, and the
        // token received is then kept in ServerConfig.
        assertEquals(Arrays.asList("POST /auth/application/user/valid/authcode",
                "POST /auth/application/accesstoken/authcode", "POST /gateway/ipms/seller/getSellerHolidays"), paths());
        assertEquals("token-1", ServerConfig.getAccessToken());
        assertEquals(1, received.responses.get(0).getAnnualHolidays().size());
    }

    @Test
    public void cacheableReplyIsServedFromCacheUntilForcedRefresh() throws Exception {
        final Received<AppStatusResponse> received = new Received<AppStatusResponse>();
        // Three rounds: the first goes to the network, the second with false is answered from
        // cache, and the third with true goes out again, so three replies come from two requests.
        for (boolean forceRefresh : new boolean[] { false, false, true }) {
            // count holds the size before this round, so each wait ends on that round's new reply.
            final int count = received.responses.size();
            new AppStatusApi.AppStatusBuilder().setListener(received).build().setRetained(forceRefresh);
            backend.await(() -> received.responses.size() > count);
        }

        assertEquals(2, backend.requests().size());
        assertFalse(received.responses.get(0).isCachedResponse());
        assertTrue(received.responses.get(1).isCachedResponse());
        assertFalse(received.responses.get(2).isCachedResponse());
    }

    @Test
    public void batchFailsOnOneErrorWhileLenientBatchKeepsTheReplies() throws Exception {
        final Received<Object> strict = new Received<Object>();
        // One listener serves the batch and each member request, and reports to strict.
        BatchRequest.BatchListener strictListener = new BatchRequest.BatchListener(strict);
        new BatchRequest(Arrays.<PendingRequest>asList(
                new AppStatusApi.AppStatusBuilder().setListener(strictListener).build(),
                new AdsConfig.Builder().setListener(strictListener).build()), strictListener).execute();
        backend.await(() -> strict.answered());
        // AdsConfig has no data here (the last test shows its 404), so the strict batch ends in an
        // error and delivers no replies.
        assertTrue(strict.responses.isEmpty());

        final Received<Object> lenient = new Received<Object>();
        LenientBatchRequest.LenientBatchListener lenientListener = new LenientBatchRequest.LenientBatchListener(lenient);
        new LenientBatchRequest(Arrays.<PendingRequest>asList(
                new AppStatusApi.AppStatusBuilder().setListener(lenientListener).build(),
                new AdsConfig.Builder().setListener(lenientListener).build()), lenientListener).execute();
        backend.await(() -> lenient.answered());
        // The lenient batch answers once, with a list of the replies that succeeded; after the
        // AdsConfig failure only the AppStatusResponse remains.
        List<?> replies = (List<?>) lenient.responses.get(0);
        assertEquals(1, replies.size());
        assertTrue(replies.get(0) instanceof AppStatusResponse);
    }

    @Test
    public void getBuilderValuesGoOutAsQueryParameters() throws Exception {
        final Received<GetEligibleAmountDataResponse> received = new Received<GetEligibleAmountDataResponse>();
        // setAccountId(42L) must show up as accountId=42 in the GET URL, with an empty request
        // body.
        EligibleAmountApi request = new EligibleAmountApi.EligibleAmountBuilder().setAccountId(42L)
                .setListener(received).build();
        request.execute();
        backend.await(() -> received.answered());

        assertEquals(Arrays.asList("GET /ads/payment/summary"), paths());
        assertTrue(request.getUrl(), request.getUrl().endsWith("/ads/payment/summary?accountId=42"));
        assertTrue(backend.requests().get(0).body.isEmpty());
        // The minimum eligible amount is read as the string "500".
        assertEquals("500", received.responses.get(0).getData().getMinEligibleAmount());
    }

    @Test
    public void errorRepliesReachTheListener() throws Exception {
        // The app's error shape arrives as a response carrying its code, and is never cached.
        final Received<GetNavigationCountResponse> received = new Received<GetNavigationCountResponse>();
        // The same request is sent twice; the backend records both, and the second reply is the
        // error shape.
        for (int i = 0; i < 2; i++) {
            final int count = i;
            new NavigationCount.NavigationCountBuilder().withListener(received).build().execute();
            backend.await(() -> received.responses.size() > count);
        }
        assertEquals(2, backend.requests().size());
        GetNavigationCountResponse second = received.responses.get(1);
        assertFalse(second.isSuccessful() || second.isCachedResponse());
        assertEquals("E503", second.getErrorCode());
        assertEquals("try later", second.getErrorMessage());

        // An HTTP error (no data for the path: 404) reaches onErrorResponse as a server error.
        final Received<AdsConfigResponse> missing = new Received<AdsConfigResponse>();
        new AdsConfig.Builder().setListener(missing).build().execute();
        backend.await(() -> missing.answered());
        assertTrue(missing.responses.isEmpty());
        assertTrue(missing.error instanceof ServerError);
        // The HTTP status is read from the error's networkResponse.
        assertEquals(404, missing.error.networkResponse.statusCode);
    }
}
