/*
 * Static hooks, one for each lifecycle event from create through destroy, each taking an observer
 * and an owner. Each body is empty, so a call returns at once and leaves both arguments untouched.
 */
package app.lifecycle2;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatcher {

    public static void dispatchOnCreate(@NonNull DefaultLifecycleObserver defaultLifecycleObserver,
                                        LifecycleOwner owner) {
    }

    public static void dispatchOnStart(@NonNull DefaultLifecycleObserver defaultLifecycleObserver,
                                       LifecycleOwner owner) {
    }

    public static void dispatchOnResume(@NonNull DefaultLifecycleObserver defaultLifecycleObserver,
                                        LifecycleOwner owner) {
    }

    public static void dispatchOnPause(@NonNull DefaultLifecycleObserver defaultLifecycleObserver,
                                       LifecycleOwner owner) {
    }

    public static void dispatchOnStop(@NonNull DefaultLifecycleObserver defaultLifecycleObserver,
                                      LifecycleOwner owner) {
    }

    public static void dispatchOnDestroy(@NonNull DefaultLifecycleObserver defaultLifecycleObserver,
                                         LifecycleOwner owner) {
    }
}
