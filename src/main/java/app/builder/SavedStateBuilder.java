/*
 * Builder for a ViewModelComponent. Supply a SavedStateHandle and a Customer, each setter
 * returning the builder for chaining, then call build.
 */
package app.builder;

import androidx.lifecycle.SavedStateHandle;

import component.ViewModelComponent;
import di.Customer;

public interface SavedStateBuilder {
    SavedStateBuilder withSavedStateHandle(SavedStateHandle savedStateHandle);

    SavedStateBuilder withDependency(Customer customer);

    ViewModelComponent build();
}
