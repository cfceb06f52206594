/*
 * Builder whose build returns the ApplicationComponent; it takes no inputs beforehand.
 */
package app.builder;

import component.ApplicationComponent;

public interface ComponentBuilder {

    ApplicationComponent build();
}
