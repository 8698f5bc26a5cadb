/*
 * Tests three parts of request security under Robolectric: the Authorization value that
 * RequestSigner builds for a fixed date and resource, the date header that BaseService produces
 * when the default time zone is not GMT, and the exact host matching of TrustedHostVerifier. Each
 * test builds its own objects, and the second restores any global state it changes.
 */
package it.dalvara.mosaiclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.dalvara.mosaiclibrary.auth.RequestSigner;
import it.dalvara.mosaiclibrary.service.BaseService;
import it.dalvara.mosaiclibrary.sync.ApiMosaicRequestService;
import it.dalvara.mosaiclibrary.ssl.TrustedHostVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    @Test
    public void sign_isTheKeyIdAndTheHmacOfMethodTypeDateAndPath() {
        // The content type is part of the signed text, so a different value here changes the
        // expected signature.
        RequestSigner signer = new RequestSigner();
        signer.setKeyAccessId("key");
        signer.setSecretAccessKey("secret");
        signer.setContentType("text/xml;charset=UTF-8");

        // HMAC-SHA256("secret", "POST\n\ntext/xml;charset=UTF-8\nThu, 17 Dec 2026 10:00:00 GMT\n/api/services/alertService")
        assertEquals("key:kpl/gK9KUBYVun1wkkHAjiqdf0bsU/+6DmJdzte2ICs=",
                signer.sign("Thu, 17 Dec 2026 10:00:00 GMT", "/api/services/alertService"));
    }

    @Test
    public void dateHeader_isTheCurrentGmtTime_whateverTheDefaultZone() throws Exception {
        // The default zone is global to the JVM, so it is saved here and put back in the finally
        // block for later tests.
        TimeZone phoneZone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
            Method dateHeader = BaseService.class.getDeclaredMethod("getDateHeader");
            // getDeclaredMethod also finds non-public methods, but calling one needs
            // setAccessible.
            dateHeader.setAccessible(true);
            String date = (String) dateHeader.invoke(new ApiMosaicRequestService("3201111111", "site"));

            // Locale.US makes the day and month names parse as English whatever the device locale
            // is.
            SimpleDateFormat gmt = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            // The header is parsed as GMT, so a Rome local time labelled GMT would be an hour off
            // and fail the five-second window. On failure, the date itself is the assertion
            // message.
            assertTrue(date, Math.abs(gmt.parse(date).getTime() - System.currentTimeMillis()) < 5000);
        } finally {
            TimeZone.setDefault(phoneZone);
        }
    }

    @Test
    public void verifier_allowsOnlyTheListedHostsExactly() {
        TrustedHostVerifier verifier = new TrustedHostVerifier();

        // The expected results show that a null session is enough: only the host name decides.
        assertTrue(verifier.verify("account.carrier.example", null));
        assertTrue(verifier.verify("portal1.carrier.example", null));
        // Matching is exact and case-sensitive. An upper-case variant, a subdomain of a listed
        // host and a bare IP address are all refused.
        assertFalse(verifier.verify("ACCOUNT.carrier.example", null));
        assertFalse(verifier.verify("evil.account.carrier.example", null));
        assertFalse(verifier.verify("127.0.0.1", null));
    }
}
