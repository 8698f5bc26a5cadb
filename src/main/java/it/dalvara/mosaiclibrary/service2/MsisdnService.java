/*
 * Retrofit GET with no parameters returning the raw body, which the caller must read and close.
 */
package it.dalvara.mosaiclibrary.service2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MsisdnService {

    @GET("/enrichment/getMsisdn.jsp")
    Call<ResponseBody> fetchMsisdn();
}
