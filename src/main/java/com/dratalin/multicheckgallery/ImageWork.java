/*
 * Loads grid thumbnails through a shared two-thread pool and a main-thread Handler. loadImage
 * clears and tags the view on the caller's thread, and a worker decodes a sample no smaller than
 * 200×200 where the image allows. The Handler then sets the bitmap on the view. setPauseWork and
 * the workers share mPauseLock, so a pause holds back work that has not started, while a decode
 * already running still finishes.
 */
package com.dratalin.multicheckgallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dratalin.utils.BitmapUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads grid thumbnails off the UI thread. Each ImageView is tagged with the path it is bound to,
 * so a thumbnail that arrives after the cell was recycled for another path is dropped.
 */
public class ImageWork {
    private static final int THUMBNAIL_SIZE = 200;
    /**
     * Static, so all instances share these two threads and one queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Object mPauseLock = new Object();
    private boolean mPauseWork = false;

    public ImageWork(Context context) {
    }

    public void loadImage(final String path, final ImageView imageView) {
        imageView.setTag(path);
        // A null drawable marks the cell as pending until its own bitmap arrives.
        imageView.setImageDrawable(null);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mPauseLock) {
                    // A loop rather than an if, so a wakeup that comes while still paused waits
                    // again; an interrupt drops the load.
                    while (mPauseWork) {
                        try {
                            mPauseLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                // Skips the decode for a cell that was rebound while this task sat in the queue.
                if (!path.equals(imageView.getTag())) {
                    return;
                }
                final Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(new File(path), THUMBNAIL_SIZE, THUMBNAIL_SIZE);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode returns null and leaves the cell empty.
                        if (bitmap != null && path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** While true, queued thumbnails wait; false lets them load again. */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseLock) {
            mPauseWork = pauseWork;
            if (!mPauseWork) {
                mPauseLock.notifyAll();
            }
        }
    }
}
