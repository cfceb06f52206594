package app.imaging;

/**
 * Chooses which entry goes first when one has to be removed: the oldest or the newest.
 */
public enum EvictionPolicy {

    /**
     * First in, first out.
     */
    FIFO,

    /**
     * Last in, first out.
     */
    LIFO
}
