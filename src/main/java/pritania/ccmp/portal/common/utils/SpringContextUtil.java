/*
 * A Spring bean that stores the application context in a static field when Spring calls
 * setApplicationContext, giving static code bean lookups and profile checks. The lookups and
 * profile checks dereference that field, so they throw a NullPointerException if called before
 * Spring sets it, and getContext returns null until then.
 */
package pritania.ccmp.portal.common.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

@Service
public class SpringContextUtil implements ApplicationContextAware {

    public static ApplicationContext context;

    public static Object getBean(String beanName) {
        return context.getBean(beanName);
    }

    public static <T> T getBean(String beanName, Class<T> bean) {
        return context.getBean(beanName, bean);
    }

    public static <T> T getBean(Class<T> bean) {
        return context.getBean(bean);
    }

    public static ApplicationContext getContext() {
        return context;
    }

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        // Each call overwrites the shared static field, so if more than one context creates this
        // bean, the last one wins for every caller.
        SpringContextUtil.context = context;
    }

    private static String getProfile() {
        String[] profiles = context.getEnvironment().getActiveProfiles();
        // Only the first active profile counts: with prod and dev both active, isDevProfile is
        // false. With none active the name is default, so all four checks return false.
        if (profiles != null && profiles.length != 0) return profiles[0];
        return "default";
    }

    /**
     * Is dev profile boolean.
     *
     * @return the boolean
     */
    public static boolean isDevProfile() {
        return DEV_PROFILE.equals(getProfile());
    }

    /**
     * Is stage profile boolean.
     *
     * @return the boolean
     */
    public static boolean isStageProfile() {
        return STAGE_PROFILE.equals(getProfile());
    }

    /**
     * Is test profile boolean.
     *
     * @return the boolean
     */
    public static boolean isTestProfile() {
        return TEST_PROFILE.equals(getProfile());
    }

    /**
     * Is prod profile boolean.
     *
     * @return the boolean
     */
    public static boolean isProdProfile() {
        return PROD_PROFILE.equals(getProfile());
    }

    private static final String DEV_PROFILE = "dev";
    private static final String STAGE_PROFILE = "stage";
    private static final String TEST_PROFILE = "test";
    private static final String PROD_PROFILE = "prod";

}
