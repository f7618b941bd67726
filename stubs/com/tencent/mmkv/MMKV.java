/*
 * All instances share one static Properties table, loaded by initialize and rewritten whole to its
 * file on each putString.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** Stand-in for MMKV, whose native library cannot load on the JVM: one key-value store in a file. */
public class MMKV {
    private static final Properties values = new Properties();
    private static File file;

    public static String initialize(Context context) {
        file = new File(context.getFilesDir(), "mmkv.default");
        values.clear();
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            // a new store
        }
        return file.getParent();
    }

    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    public MMKV putString(String key, String value) {
        values.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }
}
