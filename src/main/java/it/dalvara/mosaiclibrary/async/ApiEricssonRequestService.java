/*
 * Builds signed XML requests for the credential and alert endpoints and sends them asynchronously.
 * Each method stamps one GMT date string, picks a resource path, fills a request model, gets a
 * CredentialAlertService from the inherited createService and signs that same date and path
 * through the shared RequestSigner, so the date header and the signature are built from identical
 * values. The alert and proposition calls take the MSISDN given to the constructor, while login
 * takes its own. Each call is enqueued before it is returned, so the callback runs by itself and
 * the returned Call can be used to cancel it.
 */
package it.dalvara.mosaiclibrary.async;

import it.dalvara.mosaiclibrary.auth.RequestSigner;
import it.dalvara.mosaiclibrary.model.Login.Request.Request;
import it.dalvara.mosaiclibrary.model.Login.Response.Response;
import it.dalvara.mosaiclibrary.model.Proposition.Request.LoadProposition;
import it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.Body;
import it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.RetrieveAlertStatus;
import it.dalvara.mosaiclibrary.service.XmlService;
import it.dalvara.mosaiclibrary.service2.CredentialAlertService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class ApiEricssonRequestService extends XmlService {

  public ApiEricssonRequestService(String msisdn, String siteId) {
    super(msisdn, siteId);
  }

  /**
   * Serializes the credentials with toXml and sends them as a text/plain body with no cookie
   * argument, unlike the other three calls; the msisdn argument here may differ from the one
   * stored by the constructor.
   */
  public Call<Response> login(String msisdn, String password, Callback callback) {
    String dateString = getDateHeader();
    String resourcePath = "/api/services/credentialService";
    Request request = new Request();
    request.setMsisdn(msisdn);
    request.setPassword(password);
    // The body's media type is text/plain, while the content type passed as a separate argument,
    // and signed by RequestSigner, is the XML one set in XmlService.
    RequestBody requestFile =
        RequestBody.create(MediaType.parse("text/plain"), request.toXml());
    CredentialAlertService service = createService();
    Call<Response> call = service.postLogin(requestFile, getContentType(), dateString, getSiteId(), resourcePath,
        RequestSigner.getInstance().sign(dateString, resourcePath));
    call.enqueue(callback);
    return call;
  }

  /**
   * Passes the request model object itself, so the Simple XML converter configured in XmlService
   * serializes it, instead of a prebuilt body as in login.
   */
  public Call<it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.Response> getAlertStatus(
      Callback callback) {
    String dateString = getDateHeader();
    String resourcePath = "/api/services/alertService";
    it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.Request request =
        new it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Request.Request();
    Body body = new Body();
    RetrieveAlertStatus alert = new RetrieveAlertStatus();
    alert.setMsisdn(getMsisdn());
    body.setRetrieveAlertStatus(alert);
    request.setBody(body);
    CredentialAlertService service = createService();
    Call<it.dalvara.mosaiclibrary.model.ThresholdsAlertCheck.Response.Response> call =
        service.postThresholdsAlertCheck(request,
        getCookie(),
        getContentType(),
        dateString,
        getSiteId(),
        resourcePath,
        RequestSigner.getInstance().sign(dateString, resourcePath));
    call.enqueue(callback);
    return call;
  }

  /**
   * Unlike getAlertStatus, it serializes the model itself with toXml and sends the text as a
   * text/plain body, although it targets the same alertService path.
   */
  public Call<it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Response.Response> modifyAlertStatus(
      boolean isAlertEnabled, Callback callback) {
    String dateString = getDateHeader();
    String resourcePath = "/api/services/alertService";
    it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Request.Request request =
        new it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Request.Request();
    request.setMsisdn(getMsisdn());
    request.setAlertStatus(isAlertEnabled);
    RequestBody requestFile =
        RequestBody.create(MediaType.parse("text/plain"), request.toXml());
    CredentialAlertService service = createService();
    Call<it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Response.Response> call =
        service.postThresholdsAlertModify(requestFile,
        getCookie(),
        getContentType(),
        dateString,
        getSiteId(),
        resourcePath,
        RequestSigner.getInstance().sign(dateString, resourcePath));
    call.enqueue(callback);
    return call;
  }

  /**
   * Uses the same credentialService path as login, but sends the cookie and a model wrapped in
   * Body, which the XML converter serializes.
   */
  public Call<it.dalvara.mosaiclibrary.model.Proposition.Response.Response> callLoadProposition(
      Callback callback) {
    String dateString = getDateHeader();
    String resourcePath = "/api/services/credentialService";
    it.dalvara.mosaiclibrary.model.Proposition.Request.Request request =
        new it.dalvara.mosaiclibrary.model.Proposition.Request.Request();
    it.dalvara.mosaiclibrary.model.Proposition.Request.Body body =
        new it.dalvara.mosaiclibrary.model.Proposition.Request.Body();
    LoadProposition proposition = new LoadProposition();
    proposition.setMsisdn(getMsisdn());
    body.setProposition(proposition);
    request.setBody(body);
    CredentialAlertService service = createService();
    Call<it.dalvara.mosaiclibrary.model.Proposition.Response.Response> call = service.postCredentialRequest(
        request,
        getCookie(),
        getContentType(),
        dateString,
        getSiteId(),
        resourcePath,
        RequestSigner.getInstance().sign(dateString, resourcePath));
    call.enqueue(callback);
    return call;
  }

}
