/*
 * Shares either a saved game image or the launcher icon, together with a link to the app, through
 * the system share chooser. OnClickShare picks the bitmap and shareBitmap writes it to a fixed
 * cache file. It then exposes that file through a FileProvider content URI and grants access to
 * every app that can handle the send intent. Errors are caught and printed, so a failed share
 * shows nothing to the user.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.gameking.carrom.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public class ShareActivity {
    public enum WHAT_TO_SHARE
    {
        SHAREIMAGE,
        SHAREICON
    }
    public ShareActivity(AppActivity appActivity){
        _appActivity = appActivity;
    }
    /**
     * This wraps IOException in UncheckedIOException so callers need no checked handling;
     * shareBitmap's catch of Exception still stops it.
     */
    public static void saveBitmapAtLocation(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bitmap.compress(format, quality, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public void OnClickShare(final String name, final WHAT_TO_SHARE whatToShare)
    {
        final Bitmap bitmap;
        if(WHAT_TO_SHARE.SHAREIMAGE == whatToShare){
            final File directory = _appActivity.getFilesDir();
            final String fileName = directory.getPath() + "/" + name;
            final File myImageFile = new File(fileName);
             // The name is resolved inside the app's internal files directory, as SaveToGallery
             // also does.
             bitmap= BitmapFactory.decodeFile(myImageFile.getAbsolutePath());
        }
        else if(WHAT_TO_SHARE.SHAREICON == whatToShare){
            bitmap= BitmapFactory.decodeResource(_appActivity.getResources(), R.mipmap.ic_launcher);
        }
        else{
            // A null whatToShare lands here; the null bitmap then makes compress throw, and
            // shareBitmap catches and prints the error.
            bitmap = null;
        }

            shareBitmap(_appActivity,bitmap);

        }

    public void shareBitmap(Context context, Bitmap bitmap)
    {
        try {
            String appShareLink = AppActivity.myURL;
            // The default link is AppActivity.myURL, and only the PLAY apk type replaces it with a
            // store link built from the package name.
            if(_appActivity.apkType == AppActivity.apkTYPE.PLAY){
                appShareLink = "http://play.google.com/store/apps/details?id="+context.getPackageName();
            }


            //save bitmap to cache directory
            File cachePath = new File(context.getCacheDir(), "Share.png");
            // Every share overwrites the same Share.png in the cache directory.
            saveBitmapAtLocation(bitmap, Bitmap.CompressFormat.PNG, 100, cachePath);


            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws and the catch below ends the share.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cachePath);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "try this amazing app :  " +appShareLink);
            shareIntent.setType("image/*");

            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each app that can handle the send intent gets read and write access to the content
            // URI, because the chooser target is only known after the user picks it.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The chooser makes the user choose a target each time instead of using a default app.
            Intent toChoose = Intent.createChooser(shareIntent, "choose app");
            context.startActivity(toChoose);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AppActivity _appActivity;
}
