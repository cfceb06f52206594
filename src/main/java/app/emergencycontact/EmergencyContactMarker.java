/*
 * An empty class with no fields or methods.
 */
package app.emergencycontact;

public class EmergencyContactMarker {
}
