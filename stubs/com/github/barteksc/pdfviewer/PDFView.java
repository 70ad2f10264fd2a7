package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer widget, a renderer that is not rebuilt here: it draws no page. It
 * opens the document it is given, counts its pages with PDFBox and tells the listeners as the
 * widget does: load complete, then the page shown (counted from 1), again after each jump.
 */
public class PDFView extends View {

    public int pageCount;
    public int currentPage;
    public c.b.a.a.j.f pageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /**
     * page is the index of the page, from 0.
     */
    public void jumpTo(int page, boolean withAnimation) {
        currentPage = page;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(page + 1, pageCount);
        }
    }

    /**
     * Collects the settings for one document; a() loads it.
     */
    public class b_2 {

        public final c.b.a.a.m.b source;
        public final int[] pages;
        public c.b.a.a.j.d b;
        public c.b.a.a.j.f c_4;
        public int e;
        public boolean f;
        public boolean g;
        public String h;
        public c.b.a.a.l.a_2 i;
        public boolean l;

        /**
         * pages picks the pages to show; null shows them all.
         */
        public b_2(c.b.a.a.m.b source, int[] pages) {
            this.source = source;
            this.pages = pages;
        }

        public void a() {
            int count;
            try (InputStream input = source.a(getContext());
                 PDDocument document = Loader.loadPDF(input.readAllBytes(), h)) {
                count = pages != null ? pages.length : document.getNumberOfPages();
            } catch (IOException ex) {
                Log.e("PDFView", "Cannot open the document", ex);
                return;
            }
            pageCount = count;
            pageChangeListener = c_4;
            if (b != null) {
                b.loadComplete(count);
            }
            jumpTo(e);
        }
    }
}
