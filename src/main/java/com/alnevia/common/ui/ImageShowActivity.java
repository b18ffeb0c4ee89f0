/*
 * Shows a swipeable, full-screen set of pictures on black, with each page built on demand by the
 * inner adapter and loaded by Glide, and an "n/total" label at the bottom. onCreate checks the
 * intent's picture list, start page and optional save folder before building the views. A long
 * press starts a background download through Glide, copies the file into the save folder, and
 * reports the outcome in a toast on the UI thread.
 */
package com.alnevia.common.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Full-screen viewer of pictures (urls or local paths in the extra EXTRA_IMAGES), opened at
 * EXTRA_POSITION. A tap closes it; a long press saves the picture into the folder EXTRA_SAVE_DIR
 * when the caller gave one.
 */
public class ImageShowActivity extends SystemBarTintActivity {
    /**
     * The keys are private, so a launching screen has to put the same literal strings into the
     * intent.
     */
    private static final String EXTRA_IMAGES = "com.alnevia.zsyw.IMAGES";
    private static final String EXTRA_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    private static final String EXTRA_SAVE_DIR = "com.alnevia.base.universalimageloader.IMAGE_location_path";

    private String[] images;
    private String saveDir;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayExtra(EXTRA_IMAGES);
        // A missing array becomes empty, so getCount and the label work on zero pictures instead
        // of failing on null.
        if (images == null) {
            images = new String[0];
        }
        saveDir = getIntent().getStringExtra(EXTRA_SAVE_DIR);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // An out-of-range start, such as 5 with three pictures, falls back to page 0.
        if (position < 0 || position >= images.length) {
            position = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        // 16 dp in pixels; at density 2.0 that gives 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndicator(page);
            }
        });
        pager.setCurrentItem(position, false);
        // The label is also set directly, so it is right even if no page-change callback fires for
        // the starting page.
        showIndicator(position);
    }

    private void showIndicator(int page) {
        // Pages are shown counting from 1: page 0 of 3 reads "1/3". One picture or none shows no
        // text.
        indicator.setText(images.length > 1 ? (page + 1) + "/" + images.length : "");
    }

    private void save(final String image) {
        // Without a save folder from the caller, or for an empty entry, a long press does nothing.
        if (TextUtils.isEmpty(saveDir) || TextUtils.isEmpty(image)) {
            return;
        }
        // Runs on its own thread because Glide's get() blocks until the file is on disk, and Glide
        // rejects that call on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    File source = Glide.with(getApplicationContext()).load(image)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The copy is named after the last path segment, so ".../a/cat.png" gives
                    // "cat.png". A source ending in "/" or carrying a query string gets the
                    // current time in milliseconds plus ".jpg" instead.
                    String name = image.substring(image.lastIndexOf('/') + 1);
                    if (TextUtils.isEmpty(name) || name.contains("?")) {
                        name = System.currentTimeMillis() + ".jpg";
                    }
                    // An existing file with the same name is overwritten, because FileOutputStream
                    // truncates it.
                    File target = new File(dir, name);
                    copy(source, target);
                    message = "图片已保存到 " + target.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "保存失败";
                }
                final String toast = message;
                // A toast must be shown on the main thread, so the message is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ImageShowActivity.this, toast, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Streams the source into the target in 8 KB chunks. Both streams are closed even if a read or
     * write throws, and the input is still closed if the target can't be opened.
     */
    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The pager asks for pages by position as it needs them. Each page keeps its own picture
         * string, so a long press saves that page's picture.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String image = images[position];
            ImageView imageView = new ImageView(ImageShowActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    save(image);
                    return true;
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide ties the load to this activity's lifecycle, so pending loads stop when it is
            // destroyed.
            Glide.with(ImageShowActivity.this).load(image).fitCenter().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view is enough because the page object is the view itself, as
            // isViewFromObject expects.
            container.removeView((View) object);
        }
    }
}
