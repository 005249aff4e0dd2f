package pritania.ccmp.portal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import pritania.ccmp.portal.module.orderpayment.OrderPaymentOutside;

/**
 * Base of the tests: the whole program on the database that scripts/prepare-db.sh prepared. Every
 * test class extends it, so they share one context and one scheduler.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class IntegrationTest {

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    @DynamicPropertySource
    static void outside(DynamicPropertyRegistry registry) throws Exception {
        OrderPaymentOutside.register(registry);
    }
}
