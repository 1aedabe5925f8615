/*
 * Opens a local file in another app: the MIME type comes from the file name's extension through
 * the system's map, and a chooser titled with the file name lets the user pick the viewer.
 */
package com.fenberen.oa.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a downloaded file in whatever app views its type.
 */
public class FileIntent {
    public static void opentFile(String path, Context context) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        // When the map knows no type for the extension, or there is none, the type stays null and
        // the intent asks for any type instead.
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start the chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
