/*
 * Runs as a Quartz Job and calls a Spring bean method chosen by the job's JobDataMap. The
 * className entry is passed to SpringContextUtil.getBean. The methodName entry must name a public
 * method of that bean that takes a single Map. The params map is passed to that method after the
 * JobExecutionContext is added to it under the context key. Errors from the target method are
 * rethrown to Quartz. Reflection lookup, access and cast errors are only logged, so those runs end
 * normally.
 */
package pritania.ccmp.portal.module.quartz.job;

import pritania.ccmp.portal.common.utils.SpringContextUtil;
import pritania.ccmp.portal.module.quartz.model.Constants;
import pritania.ccmp.portal.module.quartz.service.ScheduleJobService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * class： ScheduledJobProxyFactory <br/>
 * description：工作类代理<br/>
 */
public class ScheduledJobProxyFactory implements Job {

    private static final Logger log = LoggerFactory.getLogger(ScheduledJobProxyFactory.class);

    /**
     * execute:(根据定时任务表的配置反射执行执行任务). <br/>
     */
    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        JobDataMap dataMap = context.getJobDetail().getJobDataMap();
        try {
            Object bean = SpringContextUtil.getBean(dataMap.getString(Constants.JOB_CLASS_NAME));
            Class clazz = bean.getClass();
            // getMethod matches only public methods whose parameter type is exactly Map, so a
            // target declared with HashMap or Object is reported as NoSuchMethodException.
            Method method = clazz.getMethod(dataMap.getString(Constants.JOB_METHOD_NAME), Map.class);
            // The cast is unchecked, so a non-Map value under params fails here with
            // ClassCastException, which is handled below.
            Map<String, Object> params = (Map<String, Object>) dataMap.get(Constants.JOB_METHOD_PARAMS);
            // When no params were stored, the target receives null and so gets no context, and the
            // reminder tasks need one.
            if (params != null) {
                params.put(Constants.JOB_CONTEXT, context);
            }
            // Runs synchronously on the Quartz worker thread, so a slow target method holds that
            // thread for its whole duration.
            method.invoke(bean, params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            log.error("没有这种方法：方法名{}，类名{}", dataMap.getString(Constants.JOB_METHOD_NAME), dataMap.getString(Constants.JOB_CLASS_NAME));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            log.error("方法作用域异常：方法名{}，类名{}", dataMap.getString(Constants.JOB_METHOD_NAME), dataMap.getString(Constants.JOB_CLASS_NAME));
        } catch (InvocationTargetException e) {
            log.error("方法抛出异常：方法名{}，类名{}", dataMap.getString(Constants.JOB_METHOD_NAME), dataMap.getString(Constants.JOB_CLASS_NAME), e.getCause());
            // Passing the cause rather than the InvocationTargetException gives Quartz the target
            // method's own exception.
            throw new JobExecutionException(e.getCause());
        } catch (ClassCastException e) {
            e.printStackTrace();
            log.error("参数转型成map异常，请检查参数{}", dataMap.getString(Constants.JOB_METHOD_PARAMS));
        }

    }

    /**
     * delJob:(删除无效任务). <br/>
     */
    private void delJob(JobExecutionContext context) {
        // Deletes the running job by its own key through the ScheduleJobService bean; a
        // SchedulerException is only printed, not rethrown.
        JobDetail jobDetail = context.getJobDetail();
        JobKey key = jobDetail.getKey();
        log.info("删除无效任务:{},所属组:{}", key.getName(), key.getGroup());
        ScheduleJobService scheduleJobService = SpringContextUtil.getBean(ScheduleJobService.class);
        try {
            scheduleJobService.delJob(key.getName(), key.getGroup());
        } catch (SchedulerException e) {
            e.printStackTrace();
        }
    }

}
