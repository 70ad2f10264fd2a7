package app.model;

/**
 * Immutable row of an unsolved paper: its number label, title and download URL; no argument is
 * checked for null.
 */
public class LabelTriple {

    public final String number;
    public final String title;
    public final String url;


    public LabelTriple(String number, String title, String url) {
        this.number = number;
        this.title = title;
        this.url = url;
    }

}
