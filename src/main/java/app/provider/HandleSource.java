package app.provider;

import model.UpdateResult;

/**
 * Supplies an {@link UpdateResult}.
 */
public interface HandleSource
{
    /**
     * The only abstract method, so a lambda or method reference can implement this.
     */
    public UpdateResult getHandle();
}
