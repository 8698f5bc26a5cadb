/*
 * Accepts a TLS connection only when its hostname exactly and case-sensitively matches an
 * allowedHosts entry, so subdomains are rejected; the SSLSession is never examined.
 */
package it.dalvara.mosaiclibrary.ssl;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TrustedHostVerifier implements HostnameVerifier {
    String[] allowedHosts = {"portal1.carrier.example", "account.carrier.example", "account3.carrier.example"};

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Allows only whitelisted host to communicate.
        return Arrays.asList(allowedHosts).contains(hostname);
    }
}
