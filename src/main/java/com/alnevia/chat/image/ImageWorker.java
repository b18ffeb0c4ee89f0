/*
 * Loads bitmaps into ImageViews off the main thread, with subclasses turning a data object into a
 * bitmap in processBitmap. loadImage first checks the optional memory cache under the key
 * String.valueOf(data). If the view has no task for the same data, it installs an AsyncDrawable
 * linking the view to a new BitmapWorkerTask. The task waits while work is paused, decodes and
 * caches the result, then fades it in only if the view still points at that task. Without
 * addImageCache nothing is cached.
 */
package com.alnevia.chat.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class ImageWorker {
    /**
     * Shared by every worker instance, so at most two bitmaps are processed at once across all of
     * them.
     */
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newFixedThreadPool(2);
    private ImageCache.ImageCacheParams cacheParams;
    private boolean fadeInBitmap = true;
    private Bitmap loadingBitmap;
    private ImageCache imageCache;
    /**
     * When set, pending tasks skip processBitmap and finished tasks discard their result.
     */
    private boolean exitTasksEarly = false;
    protected boolean pauseWork = false;
    /**
     * Guards pauseWork. Tasks wait on it while paused and are woken by setPauseWork(false) or by a
     * cancellation.
     */
    private final Object pauseWorkLock = new Object();
    protected Resources resources;

    protected ImageWorker(Context context) {
        this.resources = context.getResources();
    }

    /**
     * Returns true when the caller should start a new load: either no task is bound to the view,
     * or the bound task was loading different data and has just been cancelled. Returns false when
     * the same data is already loading.
     */
    public static boolean cancelPotentialWork(Object data, ImageView imageView) {
        BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            Object taskData = bitmapWorkerTask.data;
            if (taskData == null || !taskData.equals(data)) {
                bitmapWorkerTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * The view's current drawable is the only link back to its task; any other kind of drawable
     * means no load is pending.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getBitmapWorkerTask();
            }
        }
        return null;
    }

    protected abstract Bitmap processBitmap(Object data);

    private void fadeInImage(ImageView imageView, Drawable drawable) {
        if (this.fadeInBitmap) {
            // Fades from transparent to the new image over 200 ms, with the loading bitmap set as
            // background so it shows through during the fade.
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(android.graphics.Color.TRANSPARENT), drawable});
            imageView.setBackgroundDrawable(new BitmapDrawable(this.resources, this.loadingBitmap));
            imageView.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(200);
            return;
        }
        imageView.setImageDrawable(drawable);
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams imageCacheParams) {
        this.cacheParams = imageCacheParams;
        this.imageCache = ImageCache.getInstance(fragmentManager, imageCacheParams);
        new CacheAsyncTask().execute(1);
    }

    public void clearCache() {
        new CacheAsyncTask().execute(0);
    }

    protected void clearCacheInternal() {
        if (this.imageCache != null) {
            this.imageCache.clearCache();
        }
    }

    public void flushCache() {
        new CacheAsyncTask().execute(3);
    }

    public void loadImage(Object data, ImageView imageView) {
        if (data != null) {
            BitmapDrawable bitmapDrawable = null;
            // A cache hit replaces the view's drawable, which also detaches any earlier task,
            // since a task's result is shown only while the view still holds that task's
            // AsyncDrawable.
            if (this.imageCache != null) {
                bitmapDrawable = this.imageCache.getBitmapFromMemCache(String.valueOf(data));
            }
            if (bitmapDrawable != null) {
                imageView.setImageDrawable(bitmapDrawable);
                return;
            }
            if (cancelPotentialWork(data, imageView)) {
                BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(data, imageView);
                imageView.setImageDrawable(new AsyncDrawable(this.resources, this.loadingBitmap, bitmapWorkerTask));
                bitmapWorkerTask.executeOnExecutor(THREAD_POOL_EXECUTOR);
            }
        }
    }

    public void setExitTasksEarly(boolean exitTasksEarly) {
        this.exitTasksEarly = exitTasksEarly;
        setPauseWork(false);
    }

    public void setLoadingImage(int resId) {
        this.loadingBitmap = BitmapFactory.decodeResource(this.resources, resId);
    }

    public void setPauseWork(boolean pauseWork) {
        synchronized (this.pauseWorkLock) {
            this.pauseWork = pauseWork;
            if (!this.pauseWork) {
                this.pauseWorkLock.notifyAll();
            }
        }
    }

    protected class CacheAsyncTask extends AsyncTask<Object, Void, Void> {
        protected CacheAsyncTask() {
        }

        @Override
        protected Void doInBackground(Object... objArr) {
            // The argument is an op code; 0 clears the memory cache away from the main thread.
            if ((Integer) objArr[0] == 0) {
                ImageWorker.this.clearCacheInternal();
            }
            return null;
        }
    }

    private static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources resources, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(resources, bitmap);
            this.bitmapWorkerTaskReference = new WeakReference<>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return this.bitmapWorkerTaskReference.get();
        }
    }

    private class BitmapWorkerTask extends AsyncTask<Void, Void, BitmapDrawable> {
        private Object data;
        private final WeakReference<ImageView> imageViewReference;

        public BitmapWorkerTask(Object data, ImageView imageView) {
            this.data = data;
            this.imageViewReference = new WeakReference<>(imageView);
        }

        private ImageView getAttachedImageView() {
            ImageView imageView = this.imageViewReference.get();
            // The view is still ours only while its drawable points to this task; a newer load or
            // a cache hit breaks that link.
            if (this == ImageWorker.getBitmapWorkerTask(imageView)) {
                return imageView;
            }
            return null;
        }

        @Override
        protected BitmapDrawable doInBackground(Void... voidArr) {
            BitmapDrawable bitmapDrawable;
            String key = String.valueOf(this.data);
            synchronized (ImageWorker.this.pauseWorkLock) {
                // A loop rather than a single wait, so every wake-up rechecks both the pause flag
                // and cancellation.
                while (ImageWorker.this.pauseWork && !isCancelled()) {
                    try {
                        ImageWorker.this.pauseWorkLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            Bitmap bitmap = null;
            // Decoding is skipped, leaving the result null, when the task was cancelled, the view
            // has moved on to another load, or tasks are exiting early.
            if (!(isCancelled() || getAttachedImageView() == null || ImageWorker.this.exitTasksEarly)) {
                bitmap = processBitmap(this.data);
            }
            if (bitmap != null) {
                // A RecyclingBitmapDrawable is used only where VersionUtils reports no bitmap
                // reuse, matching ImageCache, which tracks cache references for that type.
                if (VersionUtils.supportsBitmapReuse()) {
                    bitmapDrawable = new BitmapDrawable(resources, bitmap);
                } else {
                    bitmapDrawable = new RecyclingBitmapDrawable(resources, bitmap);
                }
                if (imageCache != null) {
                    imageCache.addBitmapToCache(key, bitmapDrawable);
                }
            } else {
                bitmapDrawable = null;
            }
            return bitmapDrawable;
        }

        @Override
        protected void onCancelled(BitmapDrawable bitmapDrawable) {
            super.onCancelled(bitmapDrawable);
            synchronized (ImageWorker.this.pauseWorkLock) {
                // Wakes tasks waiting on the pause lock so each one rechecks its own state.
                ImageWorker.this.pauseWorkLock.notifyAll();
            }
        }

        @Override
        protected void onPostExecute(BitmapDrawable bitmapDrawable) {
            if (isCancelled() || ImageWorker.this.exitTasksEarly) {
                bitmapDrawable = null;
            }
            ImageView attachedImageView = getAttachedImageView();
            if (bitmapDrawable != null && attachedImageView != null) {
                ImageWorker.this.fadeInImage(attachedImageView, bitmapDrawable);
            }
        }
    }
}
