/*
 * Counts how many caches and how many views use a bitmap, and recycles the bitmap once both counts
 * reach zero, provided it has been displayed at least once.
 */
package com.alnevia.chat.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable {
    private int cacheRefCount = 0;
    private int displayRefCount = 0;
    /**
     * Set on the first display and never cleared, so a bitmap that was only ever cached is not
     * recycled when it leaves the cache.
     */
    private boolean mRecycleAllowed;

    public RecyclingBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    private synchronized void recycleIfUnused() {
        if (this.cacheRefCount <= 0) {
            if (this.displayRefCount <= 0) {
                if (this.mRecycleAllowed && hasValidBitmap()) {
                    // Recycling is checked after every counter change, under the same lock as the
                    // counters.
                    getBitmap().recycle();
                }
            }
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap;
        bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    public void setInCache(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                this.cacheRefCount++;
            } else {
                this.cacheRefCount--;
            }
        }
        recycleIfUnused();
    }

    public void setDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                this.displayRefCount++;
                this.mRecycleAllowed = true;
            } else {
                this.displayRefCount--;
            }
        }
        recycleIfUnused();
    }
}
