package app.imaging;

/**
 * Source an image was loaded from.
 */
public enum ImageSource {
    /**
     * Loaded by downloading.
     */
    NETWORK,

    /**
     * Loaded from the disc cache.
     */
    DISC_CACHE,

    /**
     * Loaded from the memory cache.
     */
    MEMORY_CACHE
}
