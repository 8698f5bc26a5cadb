/*
 * Stand-in for the operator's servers, which can't be reached from here: one small HTTP server on
 * this machine (the JDK's built-in server) at the address that AppUtils' settings name. Its data
 * lives in stubs/server/data: subscribers (MSISDN, password, proposition, alert flag, mosaic
 * profile, offer and options), the app catalog, the IMSI limits and a placeholder app icon. Every
 * answer is computed from the request and that data:
 *   GET  catalog/apps, catalog/apps/{operator}, catalog/imsilimits, icons/{name}.png
 *   GET  enrichment/getMsisdn.jsp                 the MSISDN of the line that asks (setLine)
 *   POST api/services/credentialService           SOAP login and loadProposition
 *   POST api/services/alertService                SOAP retrieveAlertStatus and modifyAlertStatus
 *   POST api/restService/mosaic/{mosaicprofile,w3_offer,w4_option}   JSON
 * Every POST must carry the Authorization that RequestSigner's scheme gives for the key id and
 * secret of AppUtils, or it is answered 401.
 */
package it.dalvara.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import it.dalvara.android.welcome.utils.AppUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public final class OperatorServer {

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String CREDENTIAL_NS = "http://credential.service.selfcareapi.ericsson.com/";
    private static final String ALERT_NS = "http://alert.service.selfcareapi.ericsson.com/";

    private static HttpServer server;
    private static File dataDir = new File(System.getProperty("stubs.data", "stubs/server/data"));
    private static Map<String, JsonObject> subscribers;
    private static String line;

    private OperatorServer() {
    }

    /**
     * Starts the server at the address of AppUtils' settings, with the data as the files hold it.
     * A server already running in this process is kept, with its state.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        JsonObject data = readJson("subscribers.json").getAsJsonObject();
        subscribers = new LinkedHashMap<>();
        for (JsonElement subscriber : data.getAsJsonArray("subscribers")) {
            subscribers.put(subscriber.getAsJsonObject().get("msisdn").getAsString(), subscriber.getAsJsonObject());
        }
        line = data.get("line").getAsString();

        URI uri = URI.create(AppUtils.getWapp11());
        try {
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (BindException e) {
            throw new IOException("port " + uri.getPort() + " is taken: is the server running in another process?", e);
        }
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "operator-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", OperatorServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The line that asks for its MSISDN on the enrichment page; null when the line has none.
     */
    public static synchronized void setLine(String msisdn) {
        line = msisdn;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                handleGet(exchange, path);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            if (!signatureMatches(exchange)) {
                send(exchange, 401, "text/plain", "Invalid signature");
                return;
            }
            if (path.equals("/api/services/credentialService") || path.equals("/api/services/alertService")) {
                handleSoap(exchange, body);
            } else if (path.startsWith("/api/restService/mosaic/")) {
                handleMosaic(exchange, path.substring("/api/restService/mosaic/".length()), body);
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void handleGet(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/catalog/apps")) {
            send(exchange, 200, "application/json", readJson("catalog.json").toString());
        } else if (path.startsWith("/catalog/apps/")) {
            String operator = path.substring("/catalog/apps/".length());
            JsonArray apps = new JsonArray();
            for (JsonElement app : readJson("catalog.json").getAsJsonObject().getAsJsonArray("apps")) {
                String group = app.getAsJsonObject().get("group").getAsString();
                if (group.equals(operator + "cons") || group.equals(operator + "bus")) {
                    apps.add(app);
                }
            }
            JsonObject catalog = new JsonObject();
            catalog.add("apps", apps);
            send(exchange, 200, "application/json", catalog.toString());
        } else if (path.equals("/catalog/imsilimits")) {
            send(exchange, 200, "application/json", readJson("imsilimits.json").toString());
        } else if (path.startsWith("/icons/") && path.endsWith(".png")) {
            byte[] icon = Files.readAllBytes(new File(dataDir, "icon.png").toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, icon.length);
            exchange.getResponseBody().write(icon);
        } else if (path.equals("/enrichment/getMsisdn.jsp") && currentLine() != null) {
            send(exchange, 200, "text/plain", currentLine() + "\n");
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    private static synchronized String currentLine() {
        return line;
    }

    /**
     * The Authorization header must be "keyId:" + Base64(HMAC-SHA256(secret, "POST\n\n" +
     * Content-Type + "\n" + date + "\n" + resource)).
     */
    private static boolean signatureMatches(HttpExchange exchange) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String toSign = "POST\n\n" + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                + exchange.getRequestHeaders().getFirst("date") + "\n"
                + exchange.getRequestHeaders().getFirst("resource");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((AppUtils.getWapp2() + AppUtils.getWapp4()).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = AppUtils.getWapp1() + AppUtils.getWapp3() + ":"
                + Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.US_ASCII)));
        return expected.equals(authorization);
    }

    private static void handleSoap(HttpExchange exchange, byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element soapBody = (Element) document.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
        Element operation = firstElement(soapBody);
        String name = operation.getLocalName();
        String msisdn = childText(operation, "msisdn");

        JsonObject subscriber = subscribers.get(msisdn);
        if (subscriber == null) {
            sendSoap(exchange, "soapenv", "<soapenv:Fault><faultcode>soapenv:Client</faultcode>"
                    + "<faultstring>Unknown MSISDN " + escape(msisdn) + "</faultstring></soapenv:Fault>");
            return;
        }
        switch (name) {
            case "login":
                if (!subscriber.get("password").getAsString().equals(childText(operation, "password"))) {
                    sendSoap(exchange, "soapenv", "<soapenv:Fault><faultcode>soapenv:Client</faultcode>"
                            + "<faultstring>Wrong password</faultstring></soapenv:Fault>");
                    return;
                }
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session(msisdn) + "; Path=/");
                sendSoap(exchange, "soapenv", "<ns1:loginResponse xmlns:ns1=\"" + CREDENTIAL_NS + "\"><User>"
                        + "<active>true</active>"
                        + "<lastStatusUpdate>" + exchange.getRequestHeaders().getFirst("date") + "</lastStatusUpdate>"
                        + "<proposition>" + subscriber.get("proposition").getAsString() + "</proposition>"
                        + "</User></ns1:loginResponse>");
                break;
            case "loadProposition":
                sendSoap(exchange, "soapenv", "<ns1:loadPropositionResponse xmlns:ns1=\"" + CREDENTIAL_NS + "\">"
                        + "<Proposition>" + subscriber.get("proposition").getAsString() + "</Proposition>"
                        + "</ns1:loadPropositionResponse>");
                break;
            case "retrieveAlertStatus":
                sendSoap(exchange, "soapenv", "<ns1:retrieveAlertStatusResponse xmlns:ns1=\"" + ALERT_NS + "\">"
                        + "<alertStatus>" + alertStatus(subscriber, null) + "</alertStatus>"
                        + "</ns1:retrieveAlertStatusResponse>");
                break;
            case "modifyAlertStatus":
                boolean status = Boolean.parseBoolean(childText(operation, "alertStatus"));
                sendSoap(exchange, "soap", "<ns1:modifyAlertStatusResponse xmlns:ns1=\"" + ALERT_NS + "\">"
                        + alertStatus(subscriber, status) + "</ns1:modifyAlertStatusResponse>");
                break;
            default:
                sendSoap(exchange, "soapenv", "<soapenv:Fault><faultcode>soapenv:Client</faultcode>"
                        + "<faultstring>Unknown operation " + escape(name) + "</faultstring></soapenv:Fault>");
        }
    }

    /**
     * Reads the subscriber's alert flag, after setting it when a new value is given.
     */
    private static synchronized boolean alertStatus(JsonObject subscriber, Boolean newValue) {
        if (newValue != null) {
            subscriber.addProperty("alertStatus", newValue);
        }
        return subscriber.get("alertStatus").getAsBoolean();
    }

    private static void handleMosaic(HttpExchange exchange, String service, byte[] body) throws IOException {
        String msisdn = new JsonParser().parse(new String(body, StandardCharsets.UTF_8))
                .getAsJsonObject().get("msisdn").getAsString();
        JsonObject subscriber = subscribers.get(msisdn);
        JsonObject answer = new JsonObject();
        if (subscriber == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "404");
            error.addProperty("message", "Unknown MSISDN " + msisdn);
            answer.addProperty("success", false);
            answer.add("error", error);
        } else if (service.equals("mosaicprofile")) {
            JsonObject profile = subscriber.getAsJsonObject("profile").deepCopy();
            profile.addProperty("phoneNumber", msisdn);
            profile.addProperty("proposition", subscriber.get("proposition").getAsString());
            answer.addProperty("success", true);
            answer.add("response", profile);
        } else if (service.equals("w3_offer")) {
            answer.addProperty("success", true);
            answer.add("offer", subscriber.get("offer"));
        } else if (service.equals("w4_option")) {
            answer.addProperty("success", true);
            answer.add("options", subscriber.get("options"));
        } else {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        exchange.getResponseHeaders().add("Set-Cookie", "MOSAICSESSION=" + session(msisdn) + "; Path=/");
        send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(answer));
    }

    private static String session(String msisdn) {
        return Integer.toHexString((msisdn + ":" + AppUtils.getWapp5()).hashCode());
    }

    private static void sendSoap(HttpExchange exchange, String prefix, String content) throws IOException {
        send(exchange, 200, "text/xml;charset=UTF-8", "<" + prefix + ":Envelope xmlns:" + prefix + "=\"" + SOAP_NS + "\">"
                + "<" + prefix + ":Body>" + content + "</" + prefix + ":Body></" + prefix + ":Envelope>");
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.flush();
    }

    private static Element firstElement(Node parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static String childText(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && localName.equals(node.getLocalName())) {
                return node.getTextContent();
            }
        }
        return null;
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonElement readJson(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
