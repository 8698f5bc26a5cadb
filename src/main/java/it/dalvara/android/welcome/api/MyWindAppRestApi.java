/*
 * Declares one GET call to the enrichment path, with an access key fixed in its query string.
 */
package it.dalvara.android.welcome.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MyWindAppRestApi {

    @GET("whub_w/accept_request?k=YOUR_ACCESS_KEY")
    Call<String> getEnrichment();
}
