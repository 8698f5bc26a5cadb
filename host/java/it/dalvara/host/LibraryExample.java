/*
 * Runs the library's sync and async services against OperatorServer inside one Robolectric test,
 * and prints each answer without asserting anything. Sync services return their answers directly.
 * Async services take a retrofit Callback, and await turns each of those calls into a direct value
 * by pumping the main looper until the callback fires. The sections run in order: SOAP credential
 * and alert calls, then mosaic JSON calls, then the enrichment page. Every service is pointed at
 * the server's URL with setBaseUrl before its first call.
 */
package it.dalvara.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.mosaiclibrary.async.ApiEnrichmentRequestService;
import it.dalvara.mosaiclibrary.async.ApiEricssonRequestService;
import it.dalvara.mosaiclibrary.async.ApiMosaicRequestService;
import it.dalvara.mosaiclibrary.model.Profile.WGProfile;
import it.dalvara.mosaiclibrary.model.W03Offer.WGOffer;
import it.dalvara.mosaiclibrary.model.W04Options.Option;
import it.dalvara.mosaiclibrary.model.W04Options.WGOptions;
import it.dalvara.stubs.server.OperatorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The library's README example: its async and sync services against the stand-in operator server.
 * Run it with: mvn -q test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    /**
     * The login used by the sync SOAP service; the async login further down sends another password
     * to get a fault back.
     */
    private static final String MSISDN = "3201111111";
    private static final String PASSWORD = "consumer1";

    @Test
    public void run() throws Exception {
        // Started before any service is built, because every call below goes to this server.
        OperatorServer.start();
        String server = AppUtils.getWapp6();
        String siteId = AppUtils.getWapp5();
        // The key id and the secret are each joined from two AppUtils getters, a first half and a
        // second half.
        String keyId = AppUtils.getWapp1() + AppUtils.getWapp3();
        String secret = AppUtils.getWapp2() + AppUtils.getWapp4();

        // SOAP credential and alert services, sync
        it.dalvara.mosaiclibrary.sync.ApiEricssonRequestService soap =
                new it.dalvara.mosaiclibrary.sync.ApiEricssonRequestService(MSISDN, siteId);
        // URL, key id and secret are all set on the sync service before login, its first call.
        soap.setBaseUrl(server);
        soap.setKeyAccessId(keyId);
        soap.setSecretAccessKey(secret);
        soap.login(MSISDN, PASSWORD);
        System.out.println("sync login: session cookie " + soap.getCookie());
        System.out.println("sync proposition: "
                + soap.loadProposition(null).getBody().getLoadPropositionResponse().getProposition());
        System.out.println("sync alert status: "
                + soap.getAlertStatus().getBody().getRetrieveAlertStatusResponse().isAlertStatus());
        System.out.println("sync alert changed to: "
                + soap.modifyAlertStatus(true, null).getBody().getModifyAlertStatusResponse());

        // SOAP, async: the answer comes to the callback
        ApiEricssonRequestService soapAsync = new ApiEricssonRequestService(MSISDN, siteId);
        soapAsync.setBaseUrl(server);
        // Only the base URL is set on the async service; it gets no key id or secret, unlike the
        // sync one.
        it.dalvara.mosaiclibrary.model.Proposition.Response.Response proposition =
                await(callback -> soapAsync.callLoadProposition(callback));
        System.out.println("async proposition: " + proposition.getBody().getLoadPropositionResponse().getProposition());
        it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Response.Response modified =
                await(callback -> soapAsync.modifyAlertStatus(false, callback));
        System.out.println("async alert changed to: " + modified.getBody().getModifyAlertStatusResponse());
        it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.Response alert =
                await(callback -> soapAsync.getAlertStatus(callback));
        System.out.println("async alert status: " + alert.getBody().getRetrieveAlertStatusResponse().isAlertStatus());
        it.dalvara.mosaiclibrary.model.Login.Response.Response wrong =
                await(callback -> soapAsync.login(MSISDN, "wrong", callback));
        System.out.println("async login, wrong password: " + wrong.getBody().getFault().getFaultString());

        // Mosaic JSON services, sync and async
        it.dalvara.mosaiclibrary.sync.ApiMosaicRequestService mosaic =
                new it.dalvara.mosaiclibrary.sync.ApiMosaicRequestService(MSISDN, siteId);
        mosaic.setBaseUrl(server);
        WGProfile profile = mosaic.getMosaicProfile();
        System.out.println("sync profile: " + profile.getResponse().getProfile() + " " + profile.getResponse().getPhoneNumber()
                + ", cookie " + mosaic.getCookie());
        System.out.println("sync offer: " + mosaic.getW03Offer().getOffer().getTitle());
        for (Option option : mosaic.getW04Options().getOptions()) {
            System.out.println("sync option: " + option.getOptionName() + " " + option.getStatus());
        }
        // A second number, different from MSISDN, so this service fetches another subscriber's
        // profile.
        ApiMosaicRequestService mosaicAsync = new ApiMosaicRequestService("3202222222", siteId);
        mosaicAsync.setBaseUrl(server);
        WGProfile otherProfile = await(callback -> mosaicAsync.getMosaicProfile(callback));
        System.out.println("async profile: " + otherProfile.getResponse().getCluster());
        WGOffer offer = await(callback -> mosaicAsync.getW3Offer(callback));
        System.out.println("async offer: " + offer.getOffer().getTitle());
        WGOptions options = await(callback -> mosaicAsync.getW4Options(callback));
        System.out.println("async options: " + options.getOptions().size());

        // MSISDN enrichment page, sync and async
        it.dalvara.mosaiclibrary.sync.ApiEnrichmentRequestService enrichment =
                new it.dalvara.mosaiclibrary.sync.ApiEnrichmentRequestService();
        enrichment.setBaseUrl(server);
        // getEnrichment gives an okhttp ResponseBody; string() reads it whole and trim drops
        // surrounding whitespace.
        System.out.println("sync enrichment: " + enrichment.getEnrichment().string().trim());
        ApiEnrichmentRequestService enrichmentAsync = new ApiEnrichmentRequestService();
        enrichmentAsync.setBaseUrl(server);
        okhttp3.ResponseBody msisdn = await(callback -> enrichmentAsync.getEnrichment(callback));
        System.out.println("async enrichment: " + msisdn.string().trim());
    }

    /**
     * The shape of a call that starts with the callback await supplies. Each service method
     * becomes one lambda of this type.
     */
    interface AsyncCall<T> {
        void start(Callback<T> callback);
    }

    /**
     * Starts an async call and runs the main looper until its callback has the answer.
     */
    static <T> T await(AsyncCall<T> call) throws InterruptedException {
        // One slot holds the body on success or a Throwable on failure; null means no answer yet.
        // A successful reply with a null body therefore looks like no answer.
        AtomicReference<Object> result = new AtomicReference<>();
        call.start(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // A non-2xx reply is stored as an exception, for example "HTTP 500", so the check
                // below treats it like a network failure.
                result.set(response.isSuccessful() ? response.body() : new IllegalStateException("HTTP " + response.code()));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                result.set(t);
            }
        });
        // Each round runs the callbacks queued on the main looper, then sleeps 10 ms so background
        // threads can deliver. The wait is at most 1000 rounds, about 10 s. If no answer comes in
        // that time, await returns null.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (result.get() instanceof Throwable) {
            // Failures are rethrown wrapped, which ends the run at the first failed call.
            throw new IllegalStateException((Throwable) result.get());
        }
        // At this point the slot holds only the body or null, so the cast back to T holds.
        @SuppressWarnings("unchecked") T answer = (T) result.get();
        return answer;
    }
}
