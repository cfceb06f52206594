package app.provider;

import model.ViewModelFactory;

/**
 * Supplies a {@link ViewModelFactory}.
 */
public interface DescriptorSource
{
    /**
     * The only abstract method, so a lambda or method reference can implement this.
     */
    public ViewModelFactory getDescriptor();
}
