/*
 * Two toggle variants: TimedToggle pairs an enabled flag with a duration in milliseconds, and
 * Toggled holds only the flag.
 */
package app.ads.utility;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ToggleState {

    public ToggleState() {}

    public ToggleState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class TimedToggle extends ToggleState {
        public final boolean enabled;
        public final long durationMillis;

        public TimedToggle(boolean enabled, long durationMillis) {
            super(null);
            this.enabled = enabled;
            this.durationMillis = durationMillis;
        }
    }

    public static final class Toggled extends ToggleState {
        public final boolean enabled;

        public Toggled() {
            // This passes mask 1, so the instance is disabled.
            this(false, 1);
        }

        public Toggled(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        // Bit 0 of the mask selects the default value (false) for enabled
        public Toggled(boolean enabled, int mask) {
            // For example, mask 3 has bit 0 set and gives false, while mask 2 keeps the given
            // value.
            this((mask & 1) != 0 ? false : enabled);
        }
    }
}
