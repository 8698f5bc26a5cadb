/*
 * Retrofit interface for three mosaic REST calls that each post the same Request model with
 * cookie, date, siteId, resource and authorization headers. None declares Content-Type, so it
 * comes from the converter that serializes Request. Each method returns an unexecuted Call whose
 * reply type is its own WG model.
 */
package it.dalvara.mosaiclibrary.service2;

import it.dalvara.mosaiclibrary.model.Profile.WGProfile;
import it.dalvara.mosaiclibrary.model.Request;
import it.dalvara.mosaiclibrary.model.W03Offer.WGOffer;
import it.dalvara.mosaiclibrary.model.W04Options.WGOptions;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ProfileOfferService {

    /**
     * The only call here without a profile header.
     */
    @POST("/api/restService/mosaic/mosaicprofile")
    Call<WGProfile> getProfile(@Body Request request,
                               @Header("Cookie") String cookie,
                               @Header("date") String date,
                               @Header("siteId") String siteId,
                               @Header("resource") String resource,
                               @Header("Authorization") String authorization);

    /**
     * HTTP header names are case-insensitive, so lowercase authorization sends the same header as
     * getProfile's Authorization; profile is added on top.
     */
    @POST("/api/restService/mosaic/w3_offer")
    Call<WGOffer> getOffer(@Body Request request,
                           @Header("Cookie") String cookie,
                           @Header("date") String date,
                           @Header("siteId") String siteId,
                           @Header("resource") String resource,
                           @Header("authorization") String authorization,
                           @Header("profile") String profile);

    @POST("/api/restService/mosaic/w4_option")
    Call<WGOptions> getOptions(@Body Request request,
                               @Header("Cookie") String cookie,
                               @Header("date") String date,
                               @Header("siteId") String siteId,
                               @Header("resource") String resource,
                               @Header("authorization") String authorization,
                               @Header("profile") String profile);
}
