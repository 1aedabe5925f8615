package com.fenberen.oa.base.utils;

import android.app.Activity;
import android.net.Uri;

import com.dianju.showpdf.DJContentView;
import com.fenberen.oa.base.net.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows server documents (办文单, 报销单) in the DianJu document view.
 */
public class DJUtils {

    /**
     * Downloads the document at path (a server path or a full address) into the app's cache and
     * opens it in the view. It blocks, so callers run it off the main thread. license and
     * password are the SDK's login, which the view needs before it opens a file.
     */
    public static boolean loadHttpAip(Activity activity, DJContentView view, String license, String password, String path, String ext) {
        String url = path.startsWith("http") ? path : HttpManager.getBaseUrl() + path;
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(activity.getCacheDir(), "document" + File.separator + (name.contains(".") ? name : name + "." + ext));
        try (Response response = HttpManager.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(response.body().bytes());
            }
        } catch (IOException e) {
            return false;
        }
        return view.openFile(file.getAbsolutePath()) == 1;
    }

    /**
     * Writes a value into a field of the open document (e.g. a signer's name) and redraws it.
     */
    public static void setDJValue(DJContentView view, String field, String value) {
        view.setValue(field, value);
        view.freshPDF();
    }
}
