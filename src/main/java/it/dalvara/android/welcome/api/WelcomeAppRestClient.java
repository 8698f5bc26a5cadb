/*
 * Reads the app catalogue, the IMSI limits and a SIM proposition from remote services and hands
 * each outcome to one WelcomeAppClientListener. The constructor builds a single Retrofit API with
 * OkHttp timeouts and a base URL from AppUtils. The read methods enqueue calls on it and turn each
 * reply into onResponse or onFailure with a call tag. Each callback reads the listener field when
 * the reply arrives and skips reporting while it is null.
 */
package it.dalvara.android.welcome.api;

import android.util.Log;

import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.sim.ImsiLimits;
import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.mosaiclibrary.async.ApiEricssonRequestService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WelcomeAppRestClient {

    protected WelcomeAppClientListener listener;

    protected WelcomaAppRestApi api = null;

    public void setWelcomeAppRestClientListener(WelcomeAppClientListener listener){
        this.listener=listener;
    }

    public WelcomeAppRestClient() {

        // Connecting times out after 8 seconds and reading after 20; a timeout reaches the
        // onFailure callbacks below.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(8, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppUtils.getWapp11())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        api = retrofit.create(WelcomaAppRestApi.class);

    }

    public WelcomaAppRestApi getWelcomeAppRestApi() {
        return api;
    }

    /**
     * Reports a newly built ImsiLimits at once, synchronously, with result true and no network
     * call, under the same tag as readImsiLimits.
     */
    public void readImsiLimitsFake() {
        ImsiLimits limits=new ImsiLimits();
        if(listener!=null)
            listener.onResponse(true, limits, "/imsilimits");
    }

    public void readImsiLimits() {

        Call<ImsiLimits> call = api.getImsiLimits();
        call.enqueue(new Callback<ImsiLimits>() {
            @Override
            public void onResponse(Call<ImsiLimits> call, Response<ImsiLimits> response) {
                boolean result = true;

                // The body is checked first: Retrofit leaves it null for non-2xx replies, so
                // result is true only for a 2xx reply with a parsed body.
                if (response.body() == null)
                    result = false;
                else
                    result = response.isSuccessful();

                if (listener != null) {
                    // The listener always gets a new ImsiLimits, never null; items are copied into
                    // it only when result is true, so a failed reply yields one with nothing
                    // added.
                    ImsiLimits limits = new ImsiLimits();
                    if (result) {
                        limits.addItems(response.body().getItems());
                    }
                    listener.onResponse(result, limits, "/imsilimits");
                }
            }

            @Override
            public void onFailure(Call<ImsiLimits> call, Throwable e) {
                // Transport or parse errors land here; the cause is logged and the listener gets a
                // fixed message instead.
                Log.d("APPS", "ERROR " +  e.getLocalizedMessage());
                if (listener != null)
                    listener.onFailure("Errore nella chiamata al servizio di recupero delle soglie imsi", "/imsilimits");
            }
        });
    }

    public void readApps(){

        Call<Apps> call = api.getApps();
        call.enqueue(new Callback<Apps>() {

            @Override
            public void onResponse(Call<Apps> call, Response<Apps> response) {
                boolean result=true;

                if(response.body()==null)
                    result=false;
                else
                    result=response.isSuccessful();

                if(listener!=null){
                    Apps apps=new Apps();
                    if(result){
                        // Copies the parsed items into a fresh Apps, so the listener receives the
                        // same type whether or not the call succeeded.
                        apps.addItems(response.body().getItems());
                    }
                    listener.onResponse(result, apps, "/apps");
                }
            }

            @Override
            public void onFailure(Call<Apps> call, Throwable t
            ) {
                if(listener!=null)
                    listener.onFailure("Errore nella chiamata al servizio di login", "/apps");
            }
        });
    }

    /**
     * Same flow as readApps() but requests apps/{operator}; both overloads report under "/apps",
     * so the listener cannot tell them apart by tag.
     */
    public void readApps(final String operator){

        Call<Apps> call = api.getApps(operator);
        call.enqueue(new Callback<Apps>() {

            @Override
            public void onResponse(Call<Apps> call, Response<Apps> response) {
                boolean result=true;

                if(response.body()==null)
                    result=false;
                else
                    result=response.isSuccessful();

                if(listener!=null){
                    Apps apps=new Apps();
                    if(result){
                        apps.addItems(response.body().getItems());
                    }
                    listener.onResponse(result, apps, "/apps");
                }

            }

            @Override
            public void onFailure(Call<Apps> call, Throwable t
            ) {
                if(listener!=null)
                    listener.onFailure("Errore nella chiamata al servizio di login", "/apps");

            }
        });
    }


    public void readTypeSIM(String msisdn) {

        // Configures the proposition service before calling it: base URL, then an access id and a
        // secret key each joined from two AppUtils parts, then the MSISDN to look up.
        ApiEricssonRequestService service=new ApiEricssonRequestService(null, AppUtils.getWapp5());
        service.setBaseUrl(AppUtils.getWapp6());
        service.setKeyAccessId(AppUtils.getWapp1()+AppUtils.getWapp3());
        service.setSecretAccessKey(AppUtils.getWapp2()+AppUtils.getWapp4());
        service.setMsisdn(msisdn);

        service.callLoadProposition(new Callback<it.dalvara.mosaiclibrary.model.Proposition.Response.Response>() {

            @Override
            public void onResponse(Call<it.dalvara.mosaiclibrary.model.Proposition.Response.Response> call,
                                   Response<it.dalvara.mosaiclibrary.model.Proposition.Response.Response> response) {

                // A non-2xx response is reported through onFailure with its status message.
                if(response.isSuccessful()){

                    it.dalvara.mosaiclibrary.model.Proposition.Response.Response loadResponse = response.body();

                    // A 2xx reply can still carry a fault; its fault string goes to onFailure,
                    // otherwise the proposition object is passed to onResponse with result true.
                    if (loadResponse.getBody().getFault() != null) {
                        if(listener!=null)
                            listener.onFailure( loadResponse.getBody().getFault().getFaultString(), "proposition");
                    }else {
                        if(listener!=null)
                            listener.onResponse(true, loadResponse.getBody().getLoadPropositionResponse().getProposition(), "proposition");
                    }

                }else if(listener!=null)
                    listener.onFailure( response.message(), "proposition");
            }

            @Override
            public void onFailure(Call<it.dalvara.mosaiclibrary.model.Proposition.Response.Response> call, Throwable t) {

                // Network errors report the throwable's message, which may be null.
                if(listener!=null)
                    listener.onFailure( t.getMessage(), "proposition");
            }
        });

    }

}
