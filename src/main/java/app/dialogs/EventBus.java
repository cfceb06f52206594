package app.dialogs;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bus.Subscribe;

/**
 * The app's event bus: each registered object gets every posted event through its @Subscribe
 * methods whose one parameter accepts the event.
 */
public class EventBus {
    private static final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** An object registers once: registering it again (onStart, then onResume) changes nothing. */
    public static void register(Object subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public static void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public static void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : handlers(subscriber, event)) {
                if (method.getAnnotation(Subscribe.class).mode() == 1 || Looper.myLooper() == Looper.getMainLooper()) {
                    deliver(subscriber, method, event);
                } else {
                    mainHandler.post(() -> deliver(subscriber, method, event));
                }
            }
        }
    }

    public static void postDelayed(Object event, long delayMillis) {
        // The event's class is the token, so cancel can drop the pending posts of one type.
        mainHandler.postAtTime(() -> post(event), event.getClass(), android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * Drops the delayed posts of that event type that have not been delivered yet.
     */
    public static void cancel(Class<?> eventType) {
        mainHandler.removeCallbacksAndMessages(eventType);
    }

    private static List<Method> handlers(Object subscriber, Object event) {
        List<Method> methods = new ArrayList<>();
        // A method that a subclass overrides (same name and parameter) is collected once, from the subclass.
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)
                        && seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private static void deliver(Object subscriber, Method method, Object event) {
        // A subscriber unregistered while the event waited for the main thread gets nothing.
        if (!subscribers.contains(subscriber)) {
            return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    /**
     * Drops a kept (sticky) event of the type. This bus keeps no events after delivery, so there
     * is nothing to drop.
     */
    public static void clearEvent(Class<?> eventType) {
    }
}
