package app.model;

/**
 * Immutable row of a solved paper: its number label, title and PDF asset name; the constructor
 * stores nulls as given.
 */
public class StringTriple {

    public final String number;
    public final String title;
    public final String pdf;


    public StringTriple(String number, String title, String pdf) {
        this.number = number;
        this.title = title;
        this.pdf = pdf;
    }

}
