/*
 * Builds a Retrofit client for the enrichment endpoint and fires that request asynchronously. The
 * constructor sets up the OkHttp timeouts and the Gson converter once. readEnrichment then
 * enqueues the call and only logs the outcome, returning nothing to its caller.
 */
package it.dalvara.android.welcome.api;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyWindAppRestClient {

    protected MyWindAppRestApi api = null;

    public MyWindAppRestClient(){

        // Waits up to 8 seconds to connect and 20 seconds for each read before the call fails.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(8, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://windhub.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        api = retrofit.create(MyWindAppRestApi.class);

    }

    public MyWindAppRestApi getMyWindAppRestApi(){
        return api;
    }


    public void readEnrichment(){

        Call<String> call = api.getEnrichment();
        // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread.
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d("SUCCESS", call.toString());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t
            ) {
                Log.d("SUCCESS", call.toString());
            }
        });
    }




}
