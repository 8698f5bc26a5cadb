/*
 * Retrofit interface for two service endpoints: credentialService receives the proposition request
 * and login, alertService receives threshold alert check and modify. Each method returns an
 * unexecuted Call, so nothing is sent until the caller runs execute or enqueue. The caller
 * supplies every header value, including date, siteId, resource and Authorization, on each call.
 */
package it.dalvara.mosaiclibrary.service2;

import it.dalvara.mosaiclibrary.model.Proposition.Request.Request;
import it.dalvara.mosaiclibrary.model.Proposition.Response.Response;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CredentialAlertService {

    /**
     * The typed Request becomes the body through whichever converter the Retrofit instance has;
     * the leading slash makes the path resolve from the host root, dropping any path in the base
     * URL.
     */
    @POST("/api/services/credentialService")
    Call<Response> postCredentialRequest(@Body Request request,
                                       @Header("Cookie") String cookie,
                                       @Header("Content-Type") String contentType,
                                       @Header("date") String date,
                                       @Header("siteId") String siteId,
                                       @Header("resource") String resource,
                                       @Header("Authorization") String authorization);

    /**
     * Same header set as postCredentialRequest but posted to alertService; request and response
     * types come from the ThresholdsAlertCheck package and are named in full because Request and
     * Response are already imported from Proposition.
     */
    @POST("/api/services/alertService")
    Call<it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.Response> postThresholdsAlertCheck(@Body it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.Request request,
                                                                                                        @Header("Cookie") String cookie,
                                                                                                        @Header("Content-Type") String contentType,
                                                                                                        @Header("date") String date,
                                                                                                        @Header("siteId") String siteId,
                                                                                                        @Header("resource") String resource,
                                                                                                        @Header("Authorization") String authorization);
    /**
     * Takes a prebuilt RequestBody that is sent without a converter, and the Content-Type argument
     * overrides the body's own media type; this method has no Cookie parameter, so it sends no
     * Cookie header.
     */
    @POST("/api/services/credentialService")
    Call<it.dalvara.mosaiclibrary.model.Login.Response.Response> postLogin(@Body RequestBody request,
                                                                 @Header("Content-Type") String contentType,
                                                                 @Header("date") String date,
                                                                 @Header("siteId") String siteId,
                                                                 @Header("resource") String resource,
                                                                 @Header("Authorization") String authorization);

    /**
     * Also takes a raw RequestBody, unlike postThresholdsAlertCheck on the same path, so the
     * caller builds the full payload itself; it carries the Cookie header as the check call does.
     */
    @POST("/api/services/alertService")
    Call<it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Response.Response> postThresholdsAlertModify(@Body RequestBody request,
                                                                                                                 @Header("Cookie") String cookie,
                                                                                                                 @Header("Content-Type") String contentType,
                                                                                                                 @Header("date") String date,
                                                                                                                 @Header("siteId") String siteId,
                                                                                                                 @Header("resource") String resource,
                                                                                                                 @Header("Authorization") String authorization);
}
