package app.provider;

import model.Config;

/**
 * Supplies a {@link Config}.
 */
public interface ConfigSource
{
    /**
     * The only abstract method, so a lambda or method reference can implement this.
     */
    public Config getConfig();
}
