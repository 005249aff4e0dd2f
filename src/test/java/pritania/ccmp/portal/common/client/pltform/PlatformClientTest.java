/*
 * Swaps PlatformClient's inner client for one aimed at a port with nothing listening. It then
 * checks that a send answers with response code 520013 from the fallback, and puts the original
 * client back.
 */
package pritania.ccmp.portal.common.client.pltform;

import static org.assertj.core.api.Assertions.assertThat;

import pritania.ccmp.portal.IntegrationTest;
import pritania.ccmp.portal.config.ClientFeignConfig;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

class PlatformClientTest extends IntegrationTest {

    @Autowired
    private PlatformClient platformClient;

    @Autowired
    private PlatformHttpJsonFallback fallback;

    @Test
    void noHostGivesTheFallbackCode() throws Exception {
        Object client = ReflectionTestUtils.getField(platformClient, "client");
        int port;
        // Binding port 0 yields a free port, and closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        ReflectionTestUtils.setField(platformClient, "client",
                ClientFeignConfig.build(PlatformHttpJsonClient.class, "http://127.0.0.1:" + port, fallback));
        try {
            assertThat(platformClient.postJsonMethod("/sms/send", null).getRespCode()).isEqualTo("520013");
        } finally {
            // Restored in finally because every test class shares one context, so a leftover
            // client would break the other tests.
            ReflectionTestUtils.setField(platformClient, "client", client);
        }
    }
}
