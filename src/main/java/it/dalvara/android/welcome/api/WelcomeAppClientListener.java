/*
 * Callback contract through which both clients report their results, tagged by call name.
 */
package it.dalvara.android.welcome.api;

public interface WelcomeAppClientListener {

    void onResponse(boolean result, Object object, String call);

    void onFailure(String errorMessage, String call);
}
