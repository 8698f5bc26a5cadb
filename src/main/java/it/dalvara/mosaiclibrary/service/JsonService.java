/*
 * Configures the JSON variant of the service: the constructor fixes the JSON content type, which
 * also updates the shared signer, and the class keeps the MSISDN and profile that the request
 * methods read. createService builds a new OkHttp client and Retrofit instance on each call, using
 * the stored timeouts, a TrustedHostVerifier for host name checks and a Gson converter, and
 * returns a ProfileOfferService bound to the base URL.
 */
package it.dalvara.mosaiclibrary.service;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import it.dalvara.mosaiclibrary.service2.ProfileOfferService;
import it.dalvara.mosaiclibrary.ssl.TrustedHostVerifier;

public class JsonService extends BaseService {

  private static final String CONTENT_TYPE = "application/json; charset=UTF-8";

  private String mMsisdn;

  private String mProfile;

  public JsonService(String msisdn, String siteId) {
    super(siteId);
    setMsisdn(msisdn);
    setContentType(CONTENT_TYPE);
  }

  protected String getMsisdn() {
    return mMsisdn;
  }

  public void setMsisdn(String msisdn) {
    this.mMsisdn = msisdn;
  }

  public void setProfile(String profile) {
    this.mProfile = profile;
  }

  protected String getProfile() {
    return mProfile;
  }

  @Override
  public ProfileOfferService createService() {

    Retrofit.Builder builder = new Retrofit.Builder();

    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    TrustedHostVerifier verifier = new TrustedHostVerifier();
    httpClient.hostnameVerifier(verifier);

    // configure timeouts
    httpClient.connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS);
    httpClient.readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS);
    // OkHttp does not retry after a connection failure, so each signed request is attempted once.
    httpClient.retryOnConnectionFailure(false);

    // At BODY level the log includes headers and bodies, cookie and signature values among them.
    if (isDebug()) {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.BODY);
      httpClient.addInterceptor(logging);
    }

    OkHttpClient client = httpClient.build();

    builder.baseUrl(getBaseUrl());
    builder.client(client);
    builder.addConverterFactory(GsonConverterFactory.create());
    return builder.build().create(ProfileOfferService.class);
  }
}
