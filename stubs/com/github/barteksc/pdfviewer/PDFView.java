package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.DocumentSource;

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
    public OnPageChangeListener pageChangeListener;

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
     * Collects the settings for one document; load() loads it.
     */
    public class Configurator {

        public final DocumentSource documentSource;
        public final int[] pageNumbers;
        public OnLoadCompleteListener onLoadCompleteListener;
        public OnPageChangeListener onPageChangeListener;
        public int defaultPage;
        public boolean swipeHorizontal;
        public boolean annotationRendering;
        public String password;
        public DefaultScrollHandle scrollHandle;
        public boolean nightMode;

        /**
         * pageNumbers picks the pages to show; null shows them all.
         */
        public Configurator(DocumentSource documentSource, int[] pageNumbers) {
            this.documentSource = documentSource;
            this.pageNumbers = pageNumbers;
        }

        public void load() {
            int count;
            try (InputStream input = documentSource.open(getContext());
                 PDDocument document = Loader.loadPDF(input.readAllBytes(), password)) {
                count = pageNumbers != null ? pageNumbers.length : document.getNumberOfPages();
            } catch (IOException ex) {
                Log.e("PDFView", "Cannot open the document", ex);
                return;
            }
            pageCount = count;
            pageChangeListener = onPageChangeListener;
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(count);
            }
            jumpTo(defaultPage);
        }
    }
}
