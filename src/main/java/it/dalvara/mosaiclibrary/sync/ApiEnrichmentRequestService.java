/*
 * Issues a synchronous fetchMsisdn call on the service from PlainService and returns the raw,
 * unparsed response body.
 */
package it.dalvara.mosaiclibrary.sync;

import it.dalvara.mosaiclibrary.service.PlainService;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ApiEnrichmentRequestService extends PlainService {

    public ResponseBody getEnrichment() throws IOException {
        return this.createService()
                .fetchMsisdn().execute().body();
    }
}
