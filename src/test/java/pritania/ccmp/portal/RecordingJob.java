package pritania.ccmp.portal;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

/**
 * A bean for the job-admin tests to schedule: it keeps the params of each call.
 */
@Component("recordingJob")
public class RecordingJob {

    /**
     * An unbounded queue, so record never blocks; the queue keeps one entry per call, in call
     * order.
     */
    public final BlockingQueue<Map<String, Object>> calls = new LinkedBlockingQueue<>();

    public void record(Map<String, Object> params) {
        calls.add(params);
    }
}
