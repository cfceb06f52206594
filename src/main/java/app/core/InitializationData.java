/*
 * Holds mutable app version, distributor, session and user id strings.
 */
package app.core;

public final class InitializationData {
    public String appVersion;
    public String distributorId;
    public String sessionId;
    public String userId;
}
