/*
 * Fetches the MSISDN over async HTTP from a URL given by AppUtils, then reports the decoded body
 * to the listener under the tag "/getMsisdn.jsp". Success, a decoding error and a transport
 * failure each lead to one listener call, and each call is skipped when no listener is set.
 */
package it.dalvara.android.welcome.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import it.dalvara.android.welcome.utils.AppUtils;

import java.io.UnsupportedEncodingException;

public class WelcomeAppHttpClient {

    protected WelcomeAppClientListener listener;

    private AsyncHttpClient mClient;

    public void setWelcomeAppRestClientListener(WelcomeAppClientListener listener){
        this.listener=listener;
    }

    public WelcomeAppHttpClient() {

        mClient = new AsyncHttpClient();

    }

    public void readMSISDN() {

        // The handler callbacks run asynchronously, so readMSISDN returns before any of them.
        mClient.get(AppUtils.getWapp7() , new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when the request succeeded
                String responseString = "";
                try {
                    // Decodes the raw bytes as UTF-8; if that charset were unsupported, the
                    // listener would get result false with an empty string.
                    responseString = new String(response, "UTF-8");
                    if(listener!=null){
                        listener.onResponse(true, responseString, "/getMsisdn.jsp");
                    }

                } catch (UnsupportedEncodingException e) {

                    if(listener!=null){
                        listener.onResponse(false, responseString, "/getMsisdn.jsp");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request failed
                if(listener!=null){
                    // The status code and error body are dropped; the listener receives only a
                    // fixed message.
                    listener.onFailure("Errore nella chiamata al servizio di recupero del msisdn", "/getMsisdn.jsp");
                }
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }
        });

    }

}
