package c.b.a.a.m;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer's file source: a document on the device.
 */
public class c_2 implements b {

    public final File file;

    public c_2(File file) {
        this.file = file;
    }

    @Override
    public InputStream a(Context context) throws IOException {
        return new FileInputStream(file);
    }
}
