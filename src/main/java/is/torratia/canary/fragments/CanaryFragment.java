package is.torratia.canary.fragments;

/**
 * A plain screen of a stack (form screens in settings): a StackFragment whose header the screen
 * sets in onResume.
 */
public abstract class CanaryFragment extends StackFragment {
}
