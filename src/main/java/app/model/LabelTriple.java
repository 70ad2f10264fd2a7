package app.model;

/**
 * Immutable holder of three display strings; no argument is checked for null.
 */
public class LabelTriple {

    public final String title;
    public final String body;
    public final String footer;


    public LabelTriple(String title, String body, String footer) {
        this.title = title;
        this.body = body;
        this.footer = footer;
    }

}
