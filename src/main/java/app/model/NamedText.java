/*
 * A pair of string key and string value, made Serializable, with mutable public fields.
 */
package app.model;

import java.io.Serializable;

public class NamedText implements Serializable {
    public String key;
    public String value;

    public NamedText(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
