/*
 * An empty abstract type that joins Hilt's view component to GeneratedComponent.
 */
package help.navigation;

import dagger.hilt.android.components.ViewComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class SimpleComponent implements ViewComponent, GeneratedComponent {
}
