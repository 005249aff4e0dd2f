package pritania.ccmp.portal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Timestamp;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import pritania.ccmp.portal.module.invoice.InvoiceOutside;
import pritania.ccmp.portal.module.orderpayment.OrderPaymentOutside;

/**
 * Base of the tests: the whole program on the database that scripts/prepare-db.sh prepared, its
 * clients pointed at the stand-ins of stubs/. Every test class extends it, so they share one
 * context and one scheduler.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        // the auto-rule collectors run only when a test starts them
        "autoRule.schedule.handleData.cronExpression=0 0 0 1 1 ? 2099",
        "spring.scheduled.autorule.collectDataCron=0 0 0 1 1 ? 2099",
        // and the recover job only when a test starts it
        "spring.scheduled.autorule.recoverActionCron=-"})
public abstract class IntegrationTest {

    // One stub process per name for the whole JVM. computeIfAbsent on a ConcurrentHashMap starts
    // it only once, even on concurrent first calls.
    private static final Map<String, String> STUBS = new ConcurrentHashMap<>();

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    @DynamicPropertySource
    static void stubProperties(DynamicPropertyRegistry registry) {
        // Every client base URL points at a stub. The same name always gives the same process and
        // port.
        registry.add("ccmp.client.ctboss.url", () -> stub("CtBossStub"));
        registry.add("ccmp.client.platform.url", () -> stub("MessagePlatformStub"));
        registry.add("ccmp.client.service.url", () -> stub("ServiceHostStub"));
        registry.add("payment.request.unionDomain", () -> stub("PaymentPlatformStub"));
    }

    @DynamicPropertySource
    static void orderPaymentProperties(DynamicPropertyRegistry registry) throws Exception {
        // The order-payment and invoice modules add their own properties to the same registry.
        OrderPaymentOutside.register(registry);
    }

    @DynamicPropertySource
    static void invoiceProperties(DynamicPropertyRegistry registry) throws Exception {
        InvoiceOutside.register(registry);
    }

    /** Now, in whole seconds as the tables keep it; or SECONDS before. */
    protected static Timestamp ago(long seconds) {
        // Truncates to whole seconds before subtracting, so values compare equal to stored ones.
        // For example, 12345678 ms and 3600 s give (12345 - 3600) * 1000 = 8745000.
        return new Timestamp((System.currentTimeMillis() / 1000 - seconds) * 1000);
    }

    /**
     * Base URL of stand-in stubs/NAME.java, started once per test JVM on a free port (it prints
     * the port). It runs under sh, which kills it when the test JVM ends and its pipe closes.
     */
    protected static String stub(String name) {
        return STUBS.computeIfAbsent(name, n -> {
            String java = System.getProperty("java.home") + "/bin/java";
            try {
                // sh starts the stub in the background and then blocks on read from its stdin,
                // which is a pipe from this JVM. When the pipe closes, read returns and kill $!
                // stops the stub. Single quotes keep a java.home that contains spaces intact.
                Process p = new ProcessBuilder("sh", "-c", "'" + java + "' stubs/" + n + ".java 0 & read x; kill $!")
                        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
                // The first stdout line is the port; nothing more is read from the stream.
                String port = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
                // null means stdout closed before any line was printed, so the stub exited.
                if (port == null) {
                    throw new IllegalStateException("stand-in " + n + " did not start");
                }
                return "http://127.0.0.1:" + port;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /**
     * Sends METHOD PATH to stand-in NAME, with BODY when not null (e.g. POST /state to seed it),
     * and gives its answer (e.g. GET /received: what it received).
     */
    protected static String stubCall(String name, String method, String path, String body) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(stub(name) + path)).method(method,
                body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build();
        try {
            // A new client for each call, forced to HTTP/1.1.
            return HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build().send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
