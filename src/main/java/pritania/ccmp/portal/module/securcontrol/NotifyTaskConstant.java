package pritania.ccmp.portal.module.securcontrol;

/**
 * class： NotifyTaskConstant <br/>
 * description：定时任务常量<br/>
 */
public interface NotifyTaskConstant {

}
