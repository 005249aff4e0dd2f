/*
 * An empty configuration class that the session initializer is built from; it declares no members.
 */
package pritania.ccmp.portal.config;

public class HttpSessionConfig {
}
