package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for the PDF viewer's page-change listener. page counts from 1.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
