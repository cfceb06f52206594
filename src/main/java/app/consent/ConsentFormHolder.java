/*
 * Declares a public class with no fields or methods.
 */
package app.consent;

public class ConsentFormHolder {
}
