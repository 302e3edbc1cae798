/*
 * Fetches and decodes the bitmap in doInBackground on a worker thread, then sets it in
 * onPostExecute on the main thread. The view is held only through a weak reference, so a screen
 * that is torn down during the download can still have its view collected.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Downloads one image off the main thread and shows it in the view, if the view is still there.
 */
public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewReference;

    public ImageDownloaderTask(ImageView imageView) {
        imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only params[0] is read, and any further URLs are ignored. Try-with-resources closes the
        // stream on success and on failure alike.
        try (InputStream in = new URL(params[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any failure, whether a bad URL, a network error or a decode error, is logged and
            // yields null, which onPostExecute then skips.
            Log.w("ImageDownloaderTask", "image not loaded: " + params[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewReference.get();
        // Skipped when the view has been collected or no bitmap came back, which leaves whatever
        // image the view already shows.
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
