package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * Stand-in for the PDF viewer's scroll handle; like the stand-in viewer, it draws nothing.
 */
public class DefaultScrollHandle {

    public final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}
