/*
 * Registers a Spring thread pool bean named job-executor, which the context shuts down through
 * destroy when it closes.
 */
package pritania.ccmp.portal.module.quartz.config;

import java.util.concurrent.ThreadPoolExecutor;

import lombok.Data;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Data
@Configuration
public class JobConfig {

    @Bean(value = "job-executor", destroyMethod = "destroy")
    public ThreadPoolTaskExecutor jobExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("job-");
        executor.setCorePoolSize(5);
        executor.setMaxPoolSize(10);
        // Threads beyond the five core ones start only once 500 tasks are already queued.
        executor.setQueueCapacity(500);
        // With ten busy threads and a full queue, the submitting thread runs the task itself
        // rather than having it rejected.
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
        return executor;
    }
}
