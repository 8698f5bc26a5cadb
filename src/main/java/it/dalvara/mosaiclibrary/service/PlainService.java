/*
 * Configures the service used for the MSISDN lookup: the constructor fixes a plain http base URL,
 * and no site id, content type or signing settings are set. createService builds a new client with
 * the stored timeouts and optional body logging, and adds no converter, so responses stay raw
 * ResponseBody values.
 */
package it.dalvara.mosaiclibrary.service;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import it.dalvara.mosaiclibrary.service2.MsisdnService;

public class PlainService extends BaseService {

  private static final String BASE_URL = "http://ac3.operator.example";

  public PlainService() {
    setBaseUrl(BASE_URL);
  }

  @Override
  public MsisdnService createService() {
    Retrofit.Builder builder = new Retrofit.Builder();
    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    // configure timeouts
    httpClient.connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS);
    httpClient.readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS);

    if (isDebug()) {
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.BODY);
      httpClient.addInterceptor(logging);
    }
    OkHttpClient client = httpClient.build();
    builder.baseUrl(getBaseUrl());
    builder.client(client);
    return builder.build().create(MsisdnService.class);
  }
}
