package preload;

/**
 * Interface for components that handle ad cache cleanup operations
 */
public interface PreloadRemover extends AdRemover {}
