package c.b.a.a.j;

/**
 * Stand-in for the PDF viewer's load-complete listener.
 */
public interface d {
    void loadComplete(int nbPages);
}
