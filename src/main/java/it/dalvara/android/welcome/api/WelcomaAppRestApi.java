/*
 * Declares the Retrofit calls for the app list, optionally filtered by an operator path segment,
 * and for the IMSI limits.
 */
package it.dalvara.android.welcome.api;

import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.sim.ImsiLimits;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WelcomaAppRestApi {

    @GET("apps")
    Call<Apps> getApps();

    @GET("apps/{operator}")
    Call<Apps> getApps(@Path("operator") String operator);

    @GET("imsilimits")
    Call<ImsiLimits> getImsiLimits();

}
