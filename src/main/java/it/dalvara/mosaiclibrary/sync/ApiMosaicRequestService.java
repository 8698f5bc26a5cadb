/*
 * Fetches profile, offer and option data as JSON from three REST paths. Each request is signed by
 * RequestSigner over its date header and path and is sent with the current cookie and site id.
 * After every call, a Set-Cookie response header, if present, replaces the stored cookie through
 * setCookieIfNotEmpty, so each call passes on the session cookie left by the one before.
 */
package it.dalvara.mosaiclibrary.sync;

import it.dalvara.mosaiclibrary.auth.RequestSigner;
import it.dalvara.mosaiclibrary.service.JsonService;
import it.dalvara.mosaiclibrary.model.Profile.WGProfile;
import it.dalvara.mosaiclibrary.model.Request;
import it.dalvara.mosaiclibrary.model.W03Offer.WGOffer;
import it.dalvara.mosaiclibrary.model.W04Options.WGOptions;

import java.io.IOException;

import retrofit2.Response;

public class ApiMosaicRequestService extends JsonService {

    public ApiMosaicRequestService(String msisdn, String siteId) {
        super(msisdn, siteId);
    }

    /**
     * Sends only the msisdn wrapped in Request; unlike the offer and option calls it does not pass
     * getProfile(). A non-success status yields a null body rather than an exception.
     */
    public WGProfile getMosaicProfile() throws IOException {
        String path = "/api/restService/mosaic/mosaicprofile";
        String dateHeader = getDateHeader();
        Request body = new Request(getMsisdn());

        Response<WGProfile> response = this.createService()
                .getProfile(
                        body,
                        getCookie(),
                        dateHeader,
                        getSiteId(),
                        path,
                        RequestSigner.getInstance()
                            .sign(dateHeader, path))
                .execute();

        if (response != null && response.headers() != null) {
            String cookie = response.headers().get("Set-Cookie");
            setCookieIfNotEmpty(cookie);
        }

        return response.body();
    }

    public WGOffer getW03Offer() throws IOException {
        String path = "/api/restService/mosaic/w3_offer";
        String dateHeader = getDateHeader();
        Request body = new Request(getMsisdn());
        // Adds getProfile() as an extra argument after the signature; getW04Options builds the
        // same call against the w4_option path.
        Response<WGOffer> response = this.createService()
                .getOffer(
                        body,
                        getCookie(),
                        dateHeader,
                        getSiteId(),
                        path,
                        RequestSigner.getInstance()
                            .sign(dateHeader, path),
                        getProfile())
                    .execute();

        if (response != null && response.headers() != null) {
            String cookie = response.headers().get("Set-Cookie");
            setCookieIfNotEmpty(cookie);
        }

        return response.body();
    }

    public WGOptions getW04Options() throws IOException {
        String path = "/api/restService/mosaic/w4_option";
        String dateHeader = getDateHeader();
        Request body = new Request(getMsisdn());
        Response<WGOptions> response = this.createService()
                .getOptions(
                        body,
                        getCookie(),
                        dateHeader,
                        getSiteId(),
                        path,
                        RequestSigner.getInstance()
                            .sign(dateHeader, path),
                        getProfile())
                    .execute();

        // Only the last Set-Cookie value is read, because OkHttp's Headers.get returns the last
        // value for a name.
        if (response != null && response.headers() != null) {
            String cookie = response.headers().get("Set-Cookie");
            setCookieIfNotEmpty(cookie);
        }

        return response.body();
    }

}
