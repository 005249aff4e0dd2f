package pritania.ccmp.portal.module.quartz.exception;

/**
 * class： JobException <br/>
 * description：定时任务抛出异常<br/>
 */
public class JobException extends RuntimeException{
}
