package c.b.a.a.j;

/**
 * Stand-in for the PDF viewer's page-change listener. page counts from 1.
 */
public interface f {
    void onPageChanged(int page, int pageCount);
}
