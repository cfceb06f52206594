package app.provider;

import model.Resource;

/**
 * Supplies a {@link Resource}.
 */
public interface ResultSource
{
    /**
     * The only abstract method, so a lambda or method reference can implement this.
     */
    public Resource getResult();
}
