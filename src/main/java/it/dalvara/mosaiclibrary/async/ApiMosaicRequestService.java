/*
 * Sends signed JSON requests to the profile, offer and options endpoints and delivers results
 * through callbacks. Each method wraps the stored MSISDN in a Request, stamps a GMT date, creates
 * a ProfileOfferService through the inherited Gson-based createService, and signs that date with
 * the endpoint's own resource path using the shared RequestSigner. The offer and options calls
 * also pass the profile string, which must be set with setProfile first; otherwise getProfile
 * returns null.
 */
package it.dalvara.mosaiclibrary.async;

import it.dalvara.mosaiclibrary.auth.RequestSigner;
import it.dalvara.mosaiclibrary.model.Profile.WGProfile;
import it.dalvara.mosaiclibrary.model.Request;
import it.dalvara.mosaiclibrary.model.W03Offer.WGOffer;
import it.dalvara.mosaiclibrary.model.W04Options.WGOptions;
import it.dalvara.mosaiclibrary.service.JsonService;
import it.dalvara.mosaiclibrary.service2.ProfileOfferService;

import retrofit2.Call;
import retrofit2.Callback;

public class ApiMosaicRequestService extends JsonService {

  public ApiMosaicRequestService(String msisdn, String siteId) {
    super(msisdn, siteId);
  }

  public Call<WGProfile> getMosaicProfile(Callback<WGProfile> callback) {
    String dateString = getDateHeader();
    String resourcePath = "/api/restService/mosaic/mosaicprofile";
    Request request = new Request(getMsisdn());
    ProfileOfferService service = createService();
    Call<WGProfile> call = service.getProfile(request,
        getCookie(),
        dateString,
        getSiteId(),
        resourcePath,
        RequestSigner.getInstance().sign(dateString, resourcePath));
    call.enqueue(callback);
    return call;
  }

  /**
   * Same steps as getMosaicProfile with the w3_offer path, plus the profile value as an extra
   * argument.
   */
  public Call<WGOffer> getW3Offer(Callback<WGOffer> callback) {
    String dateString = getDateHeader();
    String resourcePath = "/api/restService/mosaic/w3_offer";
    Request request = new Request(getMsisdn());
    ProfileOfferService service = createService();
    Call<WGOffer> call = service.getOffer(request,
        getCookie(),
        dateString,
        getSiteId(),
        resourcePath,
        RequestSigner.getInstance().sign(dateString, resourcePath),
        getProfile());
    call.enqueue(callback);
    return call;
  }

  /**
   * Takes a raw Callback, so the callback's type is not checked against WGOptions at compile time.
   */
  public Call<WGOptions> getW4Options(Callback callback) {
    String dateString = getDateHeader();
    String resourcePath = "/api/restService/mosaic/w4_option";
    Request request = new Request(getMsisdn());
    ProfileOfferService service = createService();
    Call<WGOptions> call = service.getOptions(request,
        getCookie(),
        dateString,
        getSiteId(),
        resourcePath,
        RequestSigner.getInstance().sign(dateString, resourcePath),
        getProfile());
    call.enqueue(callback);
    return call;
  }
}
