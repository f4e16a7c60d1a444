/*
 * Builds content URIs for files through FileProvider, using the package name followed by
 * ".provider" as the authority.
 */
package app.clock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

@SuppressLint({"Registered"})
public class ShareFileProvider extends FileProvider {
    public static Uri buildShareUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
