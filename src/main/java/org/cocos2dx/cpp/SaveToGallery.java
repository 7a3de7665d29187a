/*
 * Copies a bitmap from the app's internal files directory into a per-app folder under the shared
 * Pictures directory. OnClickSaveToGallery first checks the save permission and asks for it if it
 * is missing. saveBitmap writes the PNG, has the media scanner index it and shows a toast for the
 * result.
 */
package org.cocos2dx.cpp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.gameking.carrom.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SaveToGallery {

    public SaveToGallery(AppActivity appActivity){
        _appActivity = appActivity;
    }
    public void OnClickSaveToGallery(final String name)
    {
        if (_appActivity.checkPermission(AppActivity.PERMISSION_REQUESTED_FOR.SAVE)) {
            final File directory = _appActivity.getFilesDir();
            final String fileName = directory.getPath() + "/" + name;
            final File myImageFile = new File(fileName);
            // decodeFile returns null for a missing or unreadable file; saveBitmap then fails
            // inside its try and shows the failure toast.
            Bitmap bitmap = BitmapFactory.decodeFile(myImageFile.getAbsolutePath());
             saveBitmap(bitmap);

        }
        else{
            // Nothing is saved on this path; the image is not saved after the request.
            _appActivity.requestPermission(AppActivity.PERMISSION_REQUESTED_FOR.SAVE);
        }
        }
    public void saveBitmap(Bitmap bitmap){

        File pictureFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is named after the app_name string resource, giving Pictures/<app name>/.
        File directory = new File(pictureFileDir.getAbsolutePath() + "/"+ _appActivity.getString(R.string.app_name) + "/");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The current-millisecond timestamp gives each save its own file name.
        File fileImage = new File(directory,"image_" + System.currentTimeMillis() + ".png");
        try (OutputStream outputStream = new FileOutputStream(fileImage)) {
            bitmap.compress(Bitmap.CompressFormat.PNG,100,outputStream);
            outputStream.flush();
            outputStream.close();

            // Scanning the new file lets gallery apps list it without waiting for a later media
            // scan.
            MediaScannerConnection.scanFile(_appActivity, new String[] {fileImage.getAbsolutePath()},null, (path, uri) -> {
            });
            Toast toast = Toast.makeText(_appActivity, "Image Saved Successfully.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
        catch (Exception e ){
            e.printStackTrace();
            // Deleting the file removes a partly written or empty image left by the failed write.
            fileImage.delete();
            Toast toast = Toast.makeText(_appActivity, "Image could not be saved.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    AppActivity _appActivity;
}
