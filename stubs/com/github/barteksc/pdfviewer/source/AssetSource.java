package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer's asset source: a document in the app's assets.
 */
public class AssetSource implements DocumentSource {

    public final String assetName;

    public AssetSource(String assetName) {
        this.assetName = assetName;
    }

    @Override
    public InputStream open(Context context) throws IOException {
        return context.getAssets().open(assetName);
    }
}
