/*
 * A mutable box whose one public String can be read or replaced.
 */
package app.model2;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
