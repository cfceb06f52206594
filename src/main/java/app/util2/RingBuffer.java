/*
 * Fixed-capacity buffer that keeps the most recent elements and overwrites the oldest once full.
 * head marks the oldest element, tail the next write slot and count the number stored, so get and
 * toList read in insertion order starting from head.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

public class RingBuffer<E> {
    public E[] buffer;
    public int capacity, count, head, tail;

    public RingBuffer(int size) throws IllegalArgumentException {
        if (size < 1)
            throw new IllegalArgumentException("The maxSize argument (" + size
                    + ") is not a positive integer.");
        allocate(size);
    }

    /**
     * Example with capacity 3: after a, b, c the buffer is full with head 0; adding d overwrites
     * slot 0 and moves head to 1, so get(0) returns b.
     */
    public void add(E data) {
        buffer[tail] = data;
        tail = tail + 1;
        if (tail == capacity)
            tail = 0;
        if (count < capacity)
            count++;
        else {
            head = head + 1;
            if (head == capacity)
                head = 0;
        }
    }

    public List<E> toList(){
        List<E> cmds = new ArrayList<E>();
        for(int i = 0 ;i < size();i++){
            cmds.add(get(i));
        }
        return cmds;
    }
    public E get(int index) {
        if (index < 0 || index >= count)
            return null;
        return buffer[(head + index) % capacity];
    }

    @SuppressWarnings("unchecked")
    public final void allocate(int size) {
        capacity = size;
        buffer = (E[]) new Object[capacity];
        head = tail = count = 0;
    }

    public int size() {
        return count;
    }

}
