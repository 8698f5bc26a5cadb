/*
 * Runs the REST and HTTP clients against OperatorServer and records what each one reports to a
 * shared WelcomeAppClientListener. Each answer appends one entry to calls and one to data, so the
 * nth data item belongs to the nth call entry. Tests send a request and wait with awaitAnswers for
 * that many entries before sending the next, which fixes the recorded order. The server-down cases
 * restart OperatorServer in finally.
 */
package it.dalvara.android.welcome.api;

import static it.dalvara.android.welcome.TestSupport.BUSINESS;
import static it.dalvara.android.welcome.TestSupport.CONSUMER;
import static it.dalvara.android.welcome.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.dalvara.android.welcome.TestSupport;
import it.dalvara.android.welcome.model.App;
import it.dalvara.android.welcome.model.Apps;
import it.dalvara.android.welcome.model.sim.ImsiLimits;
import it.dalvara.android.welcome.utils.AppUtils;
import it.dalvara.stubs.server.OperatorServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    /**
     * What the listener was told: "call ok|failed" and the data or message of each answer.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> data = new ArrayList<>();
    /**
     * A false result is recorded as "failed" and an onFailure callback as "failure", so the two
     * outcomes can be told apart in calls.
     */
    private final WelcomeAppClientListener listener = new WelcomeAppClientListener() {
        @Override
        public void onResponse(boolean result, Object object, String call) {
            calls.add(call + (result ? " ok" : " failed"));
            data.add(object);
        }

        @Override
        public void onFailure(String errorMessage, String call) {
            calls.add(call + " failure");
            data.add(errorMessage);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    /**
     * A new client for each request, each wired to the same listener.
     */
    private WelcomeAppRestClient rest() {
        WelcomeAppRestClient client = new WelcomeAppRestClient();
        client.setWelcomeAppRestClientListener(listener);
        return client;
    }

    /**
     * count is cumulative because the lists are never cleared within a test, so awaitAnswers(3)
     * waits for the third answer overall.
     */
    private void awaitAnswers(int count) throws InterruptedException {
        until(() -> calls.size() >= count);
    }

    @Test
    public void catalogCalls_answerTheWholeCatalog_anOperatorsGroups_andTheLimits() throws Exception {
        rest().readApps();
        awaitAnswers(1);
        rest().readApps("op99");
        awaitAnswers(2);
        rest().readImsiLimits();
        awaitAnswers(3);
        rest().readImsiLimitsFake();

        assertEquals("[/apps ok, /apps ok, /imsilimits ok, /imsilimits ok]", calls.toString());
        assertEquals(24, ((Apps) data.get(0)).size());
        Apps op99 = (Apps) data.get(1);
        // readApps("op99") gives 8 of the 24 entries, and every one of them has a group starting
        // with op99.
        assertEquals(8, op99.size());
        for (App app : op99.getItems()) {
            assertTrue(app.getGroup(), app.getGroup().startsWith("op99"));
        }
        assertEquals(3, ((ImsiLimits) data.get(2)).getItems().get(0).getMaxsid());
        assertEquals(0, ((ImsiLimits) data.get(3)).size());
    }

    @Test
    public void catalogCalls_reportFailureWhenTheServerIsDown() throws Exception {
        // All three requests go out while the server is stopped, and each must end in onFailure
        // rather than onResponse with false.
        OperatorServer.stop();
        try {
            rest().readApps();
            rest().readApps("op88");
            rest().readImsiLimits();
            awaitAnswers(3);
        } finally {
            OperatorServer.start();
        }
        assertEquals(3, calls.size());
        for (String call : calls) {
            assertTrue(call, call.endsWith(" failure"));
        }
    }

    @Test
    public void readTypeSim_answersTheLinesProposition_orTheFault_orTheErrorStatus() throws Exception {
        rest().readTypeSIM(BUSINESS);
        awaitAnswers(1);
        rest().readTypeSIM(CONSUMER);
        awaitAnswers(2);
        rest().readTypeSIM("3990000000");
        awaitAnswers(3);

        // a server that answers every request with 503
        OperatorServer.stop();
        // The replacement server binds the host and port taken from getWapp6, so the client
        // reaches it unchanged. sendResponseHeaders with -1 sends no body.
        URI address = URI.create(AppUtils.getWapp6());
        HttpServer unavailable = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        unavailable.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        unavailable.start();
        try {
            rest().readTypeSIM(CONSUMER);
            awaitAnswers(4);
        } finally {
            unavailable.stop(0);
            OperatorServer.start();
        }

        // An unknown line arrives as a failure that carries the fault string, and the 503 arrives
        // as a failure that carries the status text.
        assertEquals("[proposition ok, proposition ok, proposition failure, proposition failure]", calls.toString());
        assertEquals("[profile_ItaBusiness, profile_ItaConsumer, Unknown MSISDN 3990000000, Service Unavailable]", data.toString());
    }

    @Test
    public void readMsisdn_answersTheLinesNumber_orAFailure() throws Exception {
        WelcomeAppHttpClient http = new WelcomeAppHttpClient();
        http.setWelcomeAppRestClientListener(listener);

        // setLine decides which number the server answers with; after setLine(null) the same
        // request ends in onFailure.
        OperatorServer.setLine(BUSINESS);
        http.readMSISDN();
        awaitAnswers(1);
        OperatorServer.setLine(null);
        http.readMSISDN();
        awaitAnswers(2);

        assertEquals("[/getMsisdn.jsp ok, /getMsisdn.jsp failure]", calls.toString());
        // trim drops the whitespace around the number in the body.
        assertEquals(BUSINESS, data.get(0).toString().trim());
    }

    @Test
    public void readEnrichment_onlyLogs() throws Exception {
        // readEnrichment reports nothing to a listener, so the test waits for a log entry under
        // the SUCCESS tag instead.
        new MyWindAppRestClient().readEnrichment();

        until(() -> !ShadowLog.getLogsForTag("SUCCESS").isEmpty());
    }
}
