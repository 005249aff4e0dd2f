package pritania.ccmp.portal.common.page;

/**
 * 分页有关类
 *
 */
public final class MyBatisMetaObject {

    /**
     * <p>
     * meta object h.
     * </p>
     */
    public static final String META_OBJECT_H = "h";

    /**
     * <p>
     * meta object target.
     * </p>
     */
    public static final String META_OBJECT_TARGET = "target";


    /**
     * <p>
     * private constructor.
     * </p>
     */
    private MyBatisMetaObject() {
    }
}
