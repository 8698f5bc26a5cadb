/*
 * Fetches the MSISDN over plain HTTP: getEnrichment builds a fresh MsisdnService through
 * createService, enqueues fetchMsisdn so the callback receives the raw ResponseBody, and returns
 * the call so the caller can cancel it.
 */
package it.dalvara.mosaiclibrary.async;

import it.dalvara.mosaiclibrary.service.PlainService;
import it.dalvara.mosaiclibrary.service2.MsisdnService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class ApiEnrichmentRequestService extends PlainService {

  public Call<ResponseBody> getEnrichment(Callback<ResponseBody> callback) {
    MsisdnService service = createService();
    Call<ResponseBody> call = service.fetchMsisdn();
    call.enqueue(callback);
    return call;
  }
}
