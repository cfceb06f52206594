package app.imaging;

/**
 * Type of scaling to use.
 */
public enum ScaleType {
    NONE,

    IN_SAMPLE_POWER_OF_2,

    IN_SAMPLE_INT,

    EXACTLY,

    EXACTLY_STRETCHED,
}
