/*
 * Sends signed requests to the credential and alert endpoints, and builds each one the same way.
 * It reads one date header, signs it together with the endpoint path via RequestSigner, and passes
 * both, plus content type and site id, to a synchronous Retrofit call. login stores the Set-Cookie
 * header of its response through setCookieIfNotEmpty, and the other three calls send getCookie(),
 * so they carry whatever session cookie the last login stored. Bodies are either XML strings
 * wrapped as text/plain or model objects left to the service's converter.
 */
package it.dalvara.mosaiclibrary.sync;

import it.dalvara.mosaiclibrary.auth.RequestSigner;
import it.dalvara.mosaiclibrary.service.XmlService;
import it.dalvara.mosaiclibrary.model.Login.Request.Request;
import it.dalvara.mosaiclibrary.model.Login.Response.Response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Callback;

public class ApiEricssonRequestService extends XmlService {

    public ApiEricssonRequestService(String msisdn, String siteId) {
        super(msisdn, siteId);
    }

    /**
     * Uses the msisdn passed in, not the one given to the constructor; the later calls use
     * getMsisdn() instead. The returned body is null when the server answers with a non-success
     * status, since Retrofit throws IOException only on transport failure.
     */
    public Response login(String msisdn, String password) throws IOException {
        String path = "/api/services/credentialService";
        // The same value must go into the header and into the signature, so it is read once and
        // reused for both.
        String dateHeader = getDateHeader();
        Request body = new Request();
        body.setMsisdn(msisdn);
        body.setPassword(password);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("text/plain"), body.toXml());

        retrofit2.Response<Response> response = this.createService()
                .postLogin(
                        requestBody,
                        getContentType(),
                        dateHeader,
                        getSiteId(),
                        path,
                        RequestSigner.getInstance()
                                .sign(dateHeader, path))
                .execute();
            if (response != null && response.headers() != null) {
                // OkHttp's Headers.get returns only the last Set-Cookie value when several are
                // sent, so any earlier cookie in the same response is not kept.
                String cookie = response.headers().get("Set-Cookie");
                setCookieIfNotEmpty(cookie);
            }

            return response.body();
    }

    public it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.Response getAlertStatus() throws IOException {
        String path = "/api/services/alertService";
        String dateHeader = getDateHeader();
        // Nests the msisdn inside RetrieveAlertStatus, Body and Request, and passes the Request
        // object directly, leaving its encoding to the converter configured on the service.
        it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.Request
                body = new it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.Request();
        it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.Body bodyRequest =
                new it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.Body();
        it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.RetrieveAlertStatus req =
                new it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.RetrieveAlertStatus();
        req.setMsisdn(getMsisdn());

        bodyRequest.setRetrieveAlertStatus(req);
        body.setBody(bodyRequest);

        return this.createService()
                .postThresholdsAlertCheck(
                        body,
                        getCookie(),
                        getContentType(),
                        dateHeader,
                        getSiteId(),
                        path,
                        RequestSigner.getInstance()
                                .sign(dateHeader, path))
                .execute().body();
    }

    public it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Response.Response modifyAlertStatus(boolean alertStatus, Callback callback) throws IOException {
        String path = "/api/services/alertService";
        String dateHeader = getDateHeader();
        it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Request.Request soapBean =
                new it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Request.Request();
        soapBean.setMsisdn(getMsisdn());
        soapBean.setAlertStatus(alertStatus);
        // Unlike getAlertStatus, this body is rendered to XML by the model itself and sent as a
        // text/plain string.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("text/plain"), soapBean.toXml());
        return this.createService()
                .postThresholdsAlertModify(
                        requestBody,
                        getCookie(),
                        getContentType(),
                        dateHeader,
                        getSiteId(),
                        path,
                        RequestSigner.getInstance()
                                .sign(dateHeader, path))
                .execute().body();
    }

    public it.dalvara.mosaiclibrary.model.Proposition.Response.Response loadProposition(Callback callback) throws IOException {
        // Targets the same credentialService path as login and differs only in the LoadProposition
        // payload; this path string is also what gets signed.
        String path = "/api/services/credentialService";
        String dateHeader = getDateHeader();
        it.dalvara.mosaiclibrary.model.Proposition.Request.Request body =
                new it.dalvara.mosaiclibrary.model.Proposition.Request.Request();
        it.dalvara.mosaiclibrary.model.Proposition.Request.Body bodyRequest =
                new it.dalvara.mosaiclibrary.model.Proposition.Request.Body();
        it.dalvara.mosaiclibrary.model.Proposition.Request.LoadProposition propositionRequest =
                new it.dalvara.mosaiclibrary.model.Proposition.Request.LoadProposition();
        propositionRequest.setMsisdn(getMsisdn());

        bodyRequest.setProposition(propositionRequest);
        body.setBody(bodyRequest);

        return this.createService()
                .postCredentialRequest(
                        body,
                        getCookie(),
                        getContentType(),
                        dateHeader,
                        getSiteId(),
                        path,
                        RequestSigner.getInstance()
                                .sign(dateHeader, path))
                .execute().body();
    }
}
