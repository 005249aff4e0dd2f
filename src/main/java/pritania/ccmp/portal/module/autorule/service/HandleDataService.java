package pritania.ccmp.portal.module.autorule.service;

import java.util.Date;

/**
 * handle service
 */
public interface HandleDataService {
    /**
     * handle cardStatus monitorRule data
     * @param date ruleTime
     */
    void handleCardStatus(Date date);

    /**
     * handle monitorRule data
     * @param date ruleTime
     */
    void handleMonitorData(Date date);

    /**
     * handle sendError data
     * @param date ruleTime
     */
    void handleSendSmsErrData(Date date);
}
