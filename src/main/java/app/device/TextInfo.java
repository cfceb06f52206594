/*
 * Holds a text string and a separate int length, neither set here.
 */
package app.device;

public class TextInfo {

    public int length;

    public String text;
}
