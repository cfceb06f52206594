package app.timing;

/**
 * A stopwatch measuring elapsed time.
 */
public interface Stopwatch {

    /**
     * Stop the stopwatch.
     */
    public void stop();

    /**
     * Start the stopwatch.
     */
    public void start();

    /**
     * The total elapsed time; running or not, this method can be called at any time.
     * @return The total elapsed time measured by the stopwatch, in milliseconds.
     */
    public long getElapsedTime();
}
