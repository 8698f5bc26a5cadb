/*
 * Configures the XML variant of the service: the constructor stores the MSISDN and sets the XML
 * content type, which also updates the shared signer. createService builds a fresh OkHttp client
 * with the stored timeouts, TrustedHostVerifier, no connection retry and optional body logging,
 * then a Retrofit instance with a Simple XML converter, and returns a CredentialAlertService.
 * Model objects passed to that interface are serialized by this converter, while ready-made
 * RequestBody values are sent as given.
 */
package it.dalvara.mosaiclibrary.service;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import it.dalvara.mosaiclibrary.service2.CredentialAlertService;
import it.dalvara.mosaiclibrary.ssl.TrustedHostVerifier;

public class XmlService extends BaseService {

  /**
   * No space before charset, unlike the JSON constant; this exact text is what gets signed.
   */
  private static final String CONTENT_TYPE = "text/xml;charset=UTF-8";

  private String mMsisdn;

  public XmlService(String msisdn, String siteId) {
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

  @Override
  public CredentialAlertService createService() {

    Retrofit.Builder builder = new Retrofit.Builder();

    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    TrustedHostVerifier verifier = new TrustedHostVerifier();
    httpClient.hostnameVerifier(verifier);

    // configure timeouts
    httpClient.connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS);
    httpClient.readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS);
    httpClient.retryOnConnectionFailure(false);

    if (isDebug()) {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.BODY);
      httpClient.addInterceptor(logging);
    }

    OkHttpClient client = httpClient.build();

    // AnnotationStrategy lets @Convert annotations on model classes pick custom converters during
    // serialization.
    AnnotationStrategy strategy = new AnnotationStrategy();
    Persister serializer = new Persister(strategy);

    builder.baseUrl(getBaseUrl());
    builder.client(client);
    builder.addConverterFactory(SimpleXmlConverterFactory.create(serializer));
    return builder.build().create(CredentialAlertService.class);
  }
}
