/*
 * An ElementSink whose append drops every element it is given.
 */
package app.util2;

import q0.ElementSink;

public final class NoOpQueue<E>
        extends ElementSink<E> {
    @Override
    public void append(E element) {}
}
