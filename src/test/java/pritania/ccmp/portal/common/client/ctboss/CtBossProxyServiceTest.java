/*
 * Checks that CtBossProxyService rejects card status changes of operation types 9 and 11 that
 * carry no reason, with an exception whose message mentions the reason.
 */
package pritania.ccmp.portal.common.client.ctboss;

import static org.assertj.core.api.Assertions.assertThatThrownBy;

import pritania.ccmp.portal.IntegrationTest;
import pritania.ccmp.portal.common.client.ctboss.model.cardstatuschange.CardStatusChange;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CtBossProxyServiceTest extends IntegrationTest {

    @Autowired
    private CtBossProxyService ctBossProxyService;

    /**
     * Keeps beId 100 and custId cust1 fixed, so only the subscription, operation type and reason
     * vary between calls.
     */
    private static CardStatusChange change(String subsId, String operType, String reason) {
        CardStatusChange change = new CardStatusChange();
        change.setBeId("100");
        change.setCustId("cust1");
        change.setSubsId(subsId);
        change.setOperType(operType);
        change.setReason(reason);
        return change;
    }

    @Test
    void stopAndReopenNeedAReason() {
        assertThatThrownBy(() -> ctBossProxyService.cardStatusChange(change("subs-b", "9", null))).hasMessageContaining("reason");
        assertThatThrownBy(() -> ctBossProxyService.cardStatusChange(change("subs-b", "11", null))).hasMessageContaining("reason");
    }
}
