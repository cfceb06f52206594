package androidx.databinding;

/**
 * The component that bindings hand to their binding adapters. The app's adapters are all static
 * (app.adapters.ViewBindingAdapters), so it has no members.
 */
public interface DataBindingComponent {
}
