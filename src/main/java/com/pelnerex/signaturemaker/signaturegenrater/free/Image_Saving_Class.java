/*
 * Writes a bitmap as a timestamped JPEG or PNG into a folder under external storage, asks the
 * media scanner to index it, and shows a toast saying whether it worked. SaveImage stores the
 * given context in a field that the scanner call and both toast helpers read, so those helpers
 * only work after SaveImage has set it. The file name is the fixed prefix, an underscore, a
 * yyyyMMdd_HHmmss stamp and the extension.
 */
package com.pelnerex.signaturemaker.signaturegenrater.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Image_Saving_Class {

    /**
     * The folder name is concatenated straight onto the storage path with no separator, which is
     * why it carries its own slash.
     */
    private String NameOfFolder = "/Signature"; //always start with /

    //The name of the image saved, minus the extension
    private String NameOfFile = "Signature";

    private Context TheThis;

    public void SaveImage(Context context, Bitmap ImageToSave, boolean jpg) {
        TheThis = context;
        String file_path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() +
                NameOfFolder;
        // The stamp only has one-second resolution, so two saves within the same second get the
        // same name, and the second FileOutputStream overwrites the first file.
        String CurrentDateAndTime = getCurrentDateAndTime();
        File dir = new File(file_path);
        // The mkdirs result is ignored; if the folder still cannot be made, opening the stream
        // throws FileNotFoundException and the failure toast is shown.
        if (!dir.exists())
            dir.mkdirs();
        File file;
        if (jpg)
            file = new File(dir, NameOfFile + "_" + CurrentDateAndTime + ".jpg");
        else
            file = new File(dir, NameOfFile + "_" + CurrentDateAndTime + ".png");
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 85 only affects the JPEG branch.
            if (jpg)
                ImageToSave.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            else
                ImageToSave.compress(Bitmap.CompressFormat.PNG, 85, fOut);

            fOut.flush();
            fOut.close();

            // The scan runs asynchronously, so the success toast appears before the scan callback
            // fires.
            MakeSureFileWasCreatedThenMakeAvabile(file);
            AbleToSave();
        } catch (FileNotFoundException e) {
            UnableToSave();
        } catch (IOException e) {
            UnableToSave();
        }
    }

    private void MakeSureFileWasCreatedThenMakeAvabile(File file) {
        // The completion callback only logs the scanned path and the URI the scanner assigned.
        MediaScannerConnection.scanFile(TheThis, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.e("ExternalStorage", "Scanned" + path + ":");
                Log.e("ExternalStorage", "-> uri=" + uri);
            }
        });
    }

    private String getCurrentDateAndTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return df.format(c.getTime());
    }

    private void UnableToSave() {
        Toast.makeText(TheThis, "Picture cannot be saved to gallery", Toast.LENGTH_SHORT).show();
    }

    private void AbleToSave() {
        Toast.makeText(TheThis, "Picture saved to gallery", Toast.LENGTH_SHORT).show();
    }

}
