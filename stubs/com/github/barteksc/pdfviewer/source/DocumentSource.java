package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer's document source: where the document's bytes come from.
 */
public interface DocumentSource {
    InputStream open(Context context) throws IOException;
}
