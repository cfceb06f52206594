/*
 * Declares subscribing a listener to events of a given class type.
 */
package app.events;

public interface EventBus {
    <T> void subscribe(Class<T> eventType, EventListener<? super T> object);
}
