/*
 * Calls the mosaiclibrary services, each in its async Retrofit Callback form and its sync form,
 * against OperatorServer. at points a BaseService at getWapp6 and sets its key id and secret from
 * concatenated getWapp values, and every service is passed through it before use. answer runs an
 * async call and returns the body of a successful response. The tests cover login and its session
 * cookie, propositions, alert status, profile with offer and options, enrichment, and a refused
 * signature.
 */
package it.dalvara.mosaiclibrary;

import static it.dalvara.android.welcome.TestSupport.BUSINESS;
import static it.dalvara.android.welcome.TestSupport.CONSUMER;
import static it.dalvara.android.welcome.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.dalvara.android.welcome.TestSupport;
import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.mosaiclibrary.async.ApiEnrichmentRequestService;
import it.dalvara.mosaiclibrary.async.ApiEricssonRequestService;
import it.dalvara.mosaiclibrary.async.ApiMosaicRequestService;
import it.dalvara.mosaiclibrary.model.Profile.WGProfile;
import it.dalvara.mosaiclibrary.model.W03Offer.WGOffer;
import it.dalvara.mosaiclibrary.model.W04Options.WGOptions;
import it.dalvara.mosaiclibrary.service.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The library's async and sync services against the stand-in operator server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private static final String SITE = AppUtils.getWapp5();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    /**
     * Returns the same service, so construction and setup fit in one expression.
     */
    private static <T extends BaseService> T at(T service) {
        service.setBaseUrl(AppUtils.getWapp6());
        service.setKeyAccessId(AppUtils.getWapp1() + AppUtils.getWapp3());
        service.setSecretAccessKey(AppUtils.getWapp2() + AppUtils.getWapp4());
        return service;
    }

    /**
     * Runs an async call to its answer, which must be a success.
     */
    private static <T> T answer(java.util.function.Consumer<Callback<T>> call) throws InterruptedException {
        AtomicReference<Response<T>> response = new AtomicReference<>();
        call.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> r) {
                response.set(r);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                throw new AssertionError(t);
            }
        });
        until(() -> response.get() != null);
        assertTrue("HTTP " + response.get().code(), response.get().isSuccessful());
        return response.get().body();
    }

    /**
     * Written with its full name because the async class of the same name is imported.
     */
    private static it.dalvara.mosaiclibrary.sync.ApiEricssonRequestService soap(String msisdn) {
        return at(new it.dalvara.mosaiclibrary.sync.ApiEricssonRequestService(msisdn, SITE));
    }

    @Test
    public void login_async_andSyncKeepsTheSessionCookie_aWrongPasswordIsAFault() throws Exception {
        ApiEricssonRequestService async = at(new ApiEricssonRequestService(CONSUMER, SITE));
        it.dalvara.mosaiclibrary.model.Login.Response.Response login = answer(c -> async.login(CONSUMER, "consumer1", c));
        assertEquals("profile_ItaConsumer", login.getBody().getLoginResponse().getUser().getProposition());
        assertTrue(login.getBody().getLoginResponse().getUser().isActive());
        assertNull(login.getBody().getFault());

        it.dalvara.mosaiclibrary.sync.ApiEricssonRequestService sync = soap(BUSINESS);
        assertNotNull(sync.login(BUSINESS, "business2").getBody().getLoginResponse());
        // The sync service holds the cookie that the login set, and it starts with JSESSIONID.
        assertTrue(sync.getCookie(), sync.getCookie().startsWith("JSESSIONID="));

        // The business line with the consumer password gets a fault in the body, not an exception.
        assertEquals("Wrong password", sync.login(BUSINESS, "consumer1").getBody().getFault().getFaultString());
    }

    @Test
    public void loadProposition_answersEachLinesProposition_anUnknownLineIsAFault() throws Exception {
        ApiEricssonRequestService async = at(new ApiEricssonRequestService(BUSINESS, SITE));
        it.dalvara.mosaiclibrary.model.Proposition.Response.Response business = answer(async::callLoadProposition);
        assertEquals("profile_ItaBusiness", business.getBody().getLoadPropositionResponse().getProposition());
        // loadProposition(null) on the sync service still answers for the line given to its
        // constructor.
        assertEquals("profile_ItaConsumer",
                soap(CONSUMER).loadProposition(null).getBody().getLoadPropositionResponse().getProposition());

        // An unknown line gives a body with a fault and no proposition.
        it.dalvara.mosaiclibrary.model.Proposition.Response.Response unknown = soap("3990000000").loadProposition(null);
        assertNull(unknown.getBody().getLoadPropositionResponse());
        assertEquals("Unknown MSISDN 3990000000", unknown.getBody().getFault().getFaultString());
    }

    @Test
    public void alertStatus_readAndChanged_async_andSync() throws Exception {
        ApiEricssonRequestService async = at(new ApiEricssonRequestService(CONSUMER, SITE));
        it.dalvara.mosaiclibrary.sync.ApiEricssonRequestService sync = soap(CONSUMER);

        // The typed lambda parameter fixes T for answer, because modifyAlertStatus takes a flag
        // besides the callback; the reply gives the new flag as a string.
        assertEquals("true", answer((Callback<it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Response.Response> c)
                -> async.modifyAlertStatus(true, c)).getBody().getModifyAlertStatusResponse());
        it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.Response status = answer(async::getAlertStatus);
        assertTrue(status.getBody().getRetrieveAlertStatusResponse().isAlertStatus());
        assertTrue(sync.getAlertStatus().getBody().getRetrieveAlertStatusResponse().isAlertStatus());

        assertEquals("false", sync.modifyAlertStatus(false, null).getBody().getModifyAlertStatusResponse());
        assertFalse(sync.getAlertStatus().getBody().getRetrieveAlertStatusResponse().isAlertStatus());
        // each subscriber keeps its own flag
        assertTrue(soap(BUSINESS).getAlertStatus().getBody().getRetrieveAlertStatusResponse().isAlertStatus());
    }

    @Test
    public void mosaic_profileOfferOptions_async_andSyncKeepsTheCookie() throws Exception {
        ApiMosaicRequestService async = at(new ApiMosaicRequestService(BUSINESS, SITE));
        // async::getMosaicProfile fits answer directly because that method takes only the
        // callback.
        WGProfile profile = answer(async::getMosaicProfile);
        assertTrue(profile.getSuccess());
        assertEquals("BUSINESS", profile.getResponse().getCluster());
        assertEquals(BUSINESS, profile.getResponse().getPhoneNumber());
        assertEquals("Professional 100", answer((Callback<WGOffer> c) -> async.getW3Offer(c)).getOffer().getTitle());
        WGOptions options = answer((Callback<WGOptions> c) -> async.getW4Options(c));
        assertEquals(1, options.getOptions().size());
        assertEquals(21, options.getOptions().get(0).getIdOption());

        it.dalvara.mosaiclibrary.sync.ApiMosaicRequestService sync =
                at(new it.dalvara.mosaiclibrary.sync.ApiMosaicRequestService(CONSUMER, SITE));
        assertEquals("profile_ItaConsumer", sync.getMosaicProfile().getResponse().getProposition());
        // The Mosaic sync service holds a MOSAICSESSION cookie rather than a JSESSIONID one.
        assertTrue(sync.getCookie(), sync.getCookie().startsWith("MOSAICSESSION="));
        assertEquals(101, sync.getW03Offer().getOffer().getOfferID());
        WGOptions consumerOptions = sync.getW04Options();
        assertEquals("Giga extra 10", consumerOptions.getOptions().get(0).getOptionName());
        assertEquals(12, consumerOptions.getOptions().get(1).getIdOption());

        // An unknown line gives a profile with success false and error code 404 in the body.
        WGProfile unknown = at(new it.dalvara.mosaiclibrary.sync.ApiMosaicRequestService("3990000000", SITE)).getMosaicProfile();
        assertFalse(unknown.getSuccess());
        assertEquals("404", unknown.getError().getCode());
    }

    @Test
    public void enrichment_answersTheLinesMsisdn_async_andSync() throws Exception {
        // setLine picks the number the server returns for enrichment.
        it.dalvara.stubs.server.OperatorServer.setLine(BUSINESS);
        ApiEnrichmentRequestService async = at(new ApiEnrichmentRequestService());
        assertEquals(BUSINESS, answer((Callback<ResponseBody> c) -> async.getEnrichment(c)).string().trim());

        assertEquals(BUSINESS, at(new it.dalvara.mosaiclibrary.sync.ApiEnrichmentRequestService()).getEnrichment().string().trim());
    }

    @Test
    public void aWrongSignatureIsRefused() throws Exception {
        it.dalvara.mosaiclibrary.sync.ApiEricssonRequestService sync = soap(CONSUMER);
        // With the wrong secret the requests are refused, and the sync calls then return null
        // rather than a response with a fault.
        sync.setSecretAccessKey("not-the-secret");

        assertNull(sync.loadProposition(null));
        assertNull(sync.login(CONSUMER, "consumer1"));
    }
}
