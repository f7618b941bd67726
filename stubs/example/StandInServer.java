package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the report server (reports.example) and the OAID cert server (cert-host.example):
 * one HTTPS server on port 443 of this machine, which the hosts file beside it names for both. Its
 * key is in the trust store (javax.net.ssl.trustStore), and the PEM certificate it serves is its own.
 * A report answers {"code":0,"data":N}, N being how often that oaid has sent that event_type, or a
 * non-zero code without appid or event_type.
 */
public class StandInServer {
    private static final Map<String, Integer> reports = new ConcurrentHashMap<>();
    private static HttpsServer server;

    public static synchronized void start() throws IOException, GeneralSecurityException {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        String pem = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(keyStore.getCertificate("server").getEncoded())
                + "\n-----END CERTIFICATE-----\n";

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/Android/OAIDCERT/", exchange -> answer(exchange, pem));
        server.createContext("/default/put/reportAndroid", exchange -> {
            String query = "&" + exchange.getRequestURI().getRawQuery();
            String eventType = param(query, "event_type");
            if (param(query, "appid").isEmpty() || eventType.isEmpty()) {
                answer(exchange, "{\"code\":1,\"msg\":\"appid and event_type are required\"}");
            } else {
                answer(exchange, "{\"code\":0,\"data\":" + reports.merge(param(query, "oaid") + "/" + eventType, 1, Integer::sum) + "}");
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String param(String query, String name) {
        Matcher matcher = Pattern.compile("&" + name + "=([^&]*)").matcher(query);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
