/*
 * Keeps decoded images in a size-bounded in-memory LRU map keyed by string. One instance per
 * FragmentManager survives activity recreation by living in a retained fragment that has no view,
 * and getInstance builds it from the given parameters only the first time. When an entry is
 * removed, a RecyclingBitmapDrawable drops its cache reference; otherwise, where bitmap reuse is
 * supported, its bitmap is kept through a soft reference.
 */
package com.alnevia.chat.image;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.LruCache;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImageCache {
    private LruCache<String, BitmapDrawable> memoryCache;
    private ImageCacheParams cacheParams;
    /**
     * Created only when memory caching is on and VersionUtils reports bitmap reuse support;
     * bitmaps removed from the cache are added here as soft references.
     */
    private Set<SoftReference<Bitmap>> reusableBitmaps;

    private ImageCache(ImageCacheParams cacheParams) {
        init(cacheParams);
    }

    private static RetainFragment findOrCreateRetainFragment(FragmentManager fragmentManager) {
        RetainFragment retainFragment = (RetainFragment) fragmentManager.findFragmentByTag("ImageCache");
        if (retainFragment == null) {
            retainFragment = new RetainFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(retainFragment, "ImageCache");
            // Allowing state loss lets this commit go through even after the host has saved its
            // state.
            transaction.commitAllowingStateLoss();
        }
        return retainFragment;
    }

    /**
     * Byte size of the drawable's bitmap: getByteCount where VersionUtils allows it, otherwise row
     * bytes times height.
     */
    @TargetApi(19)
    public static int getBitmapSize(BitmapDrawable bitmapDrawable) {
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (VersionUtils.supportsByteCount()) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static ImageCache getInstance(FragmentManager fragmentManager, ImageCacheParams imageCacheParams) {
        RetainFragment retainFragment = findOrCreateRetainFragment(fragmentManager);
        ImageCache imageCache = (ImageCache) retainFragment.getObject();
        // Once a retained cache exists, parameters passed on later calls are ignored.
        if (imageCache == null) {
            imageCache = new ImageCache(imageCacheParams);
            retainFragment.setObject(imageCache);
        }
        return imageCache;
    }

    private void init(ImageCacheParams imageCacheParams) {
        this.cacheParams = imageCacheParams;
        if (this.cacheParams.memoryCacheEnabled) {
            if (VersionUtils.supportsBitmapReuse()) {
                this.reusableBitmaps = Collections.synchronizedSet(new HashSet());
            }
            this.memoryCache = new LruCache<String, BitmapDrawable>(this.cacheParams.memCacheSize) {
                @Override
                protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                    // Eviction and replacement both end the cache's hold on a
                    // RecyclingBitmapDrawable, which may then recycle its bitmap if no view
                    // displays it.
                    if (RecyclingBitmapDrawable.class.isInstance(oldValue)) {
                        ((RecyclingBitmapDrawable) oldValue).setInCache(false);
                    } else if (VersionUtils.supportsBitmapReuse()) {
                        ImageCache.this.reusableBitmaps.add(new SoftReference(oldValue.getBitmap()));
                    }
                }

                @Override
                protected int sizeOf(String str, BitmapDrawable bitmapDrawable) {
                    // Sizes are counted in kilobytes, matching memCacheSize. A 100×100 ARGB_8888
                    // bitmap of 40000 bytes counts 39, and anything under 1024 bytes counts 1, so
                    // no entry is free.
                    int bitmapSize = ImageCache.getBitmapSize(bitmapDrawable) / 1024;
                    return bitmapSize == 0 ? 1 : bitmapSize;
                }
            };
        }
    }

    public void addBitmapToCache(String key, BitmapDrawable bitmapDrawable) {
        // A null key, a null drawable or a disabled cache makes this a no-op. A
        // RecyclingBitmapDrawable is marked cached before insertion so its counter balances the
        // later removal.
        if (key != null && bitmapDrawable != null && this.memoryCache != null) {
            if (RecyclingBitmapDrawable.class.isInstance(bitmapDrawable)) {
                ((RecyclingBitmapDrawable) bitmapDrawable).setInCache(true);
            }
            this.memoryCache.put(key, bitmapDrawable);
        }
    }

    public void clearCache() {
        if (this.memoryCache != null) {
            this.memoryCache.evictAll();
        }
    }

    public BitmapDrawable getBitmapFromMemCache(String key) {
        if (this.memoryCache != null) {
            return this.memoryCache.get(key);
        }
        return null;
    }

    public static class RetainFragment extends Fragment {
        private Object mObject;

        public Object getObject() {
            return this.mObject;
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Retaining the instance keeps mObject, and so the cache, alive when the activity is
            // recreated.
            setRetainInstance(true);
        }

        public void setObject(Object obj) {
            this.mObject = obj;
        }
    }

    public static class ImageCacheParams {
        public int memCacheSize;
        public boolean memoryCacheEnabled;

        public ImageCacheParams() {
            this.memCacheSize = 5120;
            this.memoryCacheEnabled = true;
        }

        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            // Converts a share of the heap limit to kilobytes: 0.25 of a 64 MiB limit is 16777216
            // bytes, or 16384 KB.
            this.memCacheSize = Math.round((percent * ((float) Runtime.getRuntime().maxMemory())) / 1024.0f);
        }
    }
}
