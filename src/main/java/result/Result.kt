package result

/**
 * The outcome the repository interfaces return: the same type as their implementations' and
 * callers' kotlin.Result (success with a value, or failure with the exception).
 */
typealias Result<T> = kotlin.Result<T>
