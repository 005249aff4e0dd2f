/*
 * Lets an enum expose a stored value of type T and a display name.
 */
package pritania.ccmp.portal.common.utils;

public interface BaseEnum<E extends Enum<?>, T> {

    T getValue();

    String getDisplayName();
}
