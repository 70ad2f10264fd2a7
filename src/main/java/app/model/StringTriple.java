package app.model;

/**
 * Immutable holder of three strings; the constructor stores nulls as given.
 */
public class StringTriple {

    public final String key;
    public final String value;
    public final String type;


    public StringTriple(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

}
