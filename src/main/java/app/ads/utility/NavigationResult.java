/*
 * Closed set of navigation outcomes, each tagged with a constant name string: a redirect carrying
 * its target URL, allowed, blocked, and open outside the application. The three outcomes without a
 * payload are shared singletons through INSTANCE, so they can be compared by reference.
 */
package app.ads.utility;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NavigationResult {
    public final String name;

    public NavigationResult(String name) {
        this.name = name;
    }

    /**
     * The marker is ignored and only gives subclasses a distinct constructor signature.
     */
    public NavigationResult(String name, DefaultConstructorMarker marker) {
        this(name);
    }

    public static final class NavigationRedirected extends NavigationResult {
        public final String url;

        public NavigationRedirected(String url) {
            super("NAVIGATION_REDIRECTED", null);
            this.url = url;
        }
    }

    public static final class NavigationAllowed extends NavigationResult {
        public static final NavigationAllowed INSTANCE = new NavigationAllowed();

        public NavigationAllowed() {
            super("NAVIGATION_ALLOWED", null);
        }
    }

    public static final class NavigationBlocked extends NavigationResult {
        public static final NavigationBlocked INSTANCE = new NavigationBlocked();

        public NavigationBlocked() {
            super("NAVIGATION_BLOCKED", null);
        }
    }

    public static final class OpenOutsideApplication extends NavigationResult {
        public static final OpenOutsideApplication INSTANCE = new OpenOutsideApplication();

        public OpenOutsideApplication() {
            super("OPEN_OUTSIDE_APPLICATION", null);
        }
    }
}
