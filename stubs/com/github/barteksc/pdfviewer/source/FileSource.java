package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer's file source: a document on the device.
 */
public class FileSource implements DocumentSource {

    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public InputStream open(Context context) throws IOException {
        return new FileInputStream(file);
    }
}
