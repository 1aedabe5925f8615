// Stand-in for the DianJu document-signing SDK's DJContentView (the signing renderer is not
// rebuilt): a document here is a UTF-8 file holding a JSON object of field name -> value, e.g.
// {"Page1.area":"text"}, and the view shows the field values as lines of text.
package com.dianju.showpdf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DJContentView extends LinearLayout {

    public boolean needDrawPageNum = true;

    private final Map<String, String> mFields = new LinkedHashMap<>();
    private final TextView mTextView;
    private String mPath;

    public DJContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Opens the file and reads its fields. A file that is not a JSON object opens with no fields.
     * Returns 1 on success and 0 when the file cannot be read.
     */
    public int openFile(String path) {
        if (path == null) {
            return 0;
        }
        String text;
        try {
            text = readFile(new File(path));
        } catch (IOException e) {
            return 0;
        }
        synchronized (this) {
            mFields.clear();
            mPath = path;
            try {
                JSONObject json = new JSONObject(text);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    mFields.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                // Not this format: opens as an empty document.
            }
        }
        render();
        return 1;
    }

    public synchronized void setValue(String fieldName, String value) {
        mFields.put(fieldName, value);
    }

    public synchronized String getValue(String fieldName) {
        return mFields.get(fieldName);
    }

    /**
     * Writes the fields as JSON to path, or back to the opened file when path is empty. The type
     * is ignored. Returns 1 on success and 0 on failure.
     */
    public int saveFileEx(String path, int type) {
        String json;
        String target;
        synchronized (this) {
            target = (path == null || path.length() == 0) ? mPath : path;
            json = new JSONObject(mFields).toString();
        }
        if (target == null) {
            return 0;
        }
        File file = new File(target);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(json.getBytes("UTF-8"));
            return 1;
        } catch (IOException e) {
            return 0;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void saveFile(String path) {
        saveFileEx(path, 0);
    }

    public void disposeResource() {
        synchronized (this) {
            mFields.clear();
            mPath = null;
        }
        render();
    }

    /** Redraws the document with its current field values. */
    public void freshPDF() {
        render();
    }

    private void render() {
        final StringBuilder sb = new StringBuilder();
        synchronized (this) {
            for (String value : mFields.values()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(value);
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mTextView.setText(sb);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mTextView.setText(sb);
                }
            });
        }
    }

    private static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
