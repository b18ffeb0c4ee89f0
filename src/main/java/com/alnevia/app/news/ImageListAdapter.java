/*
 * Shows images from a list of URLs in a RecyclerView, where each cell has a fixed height and its
 * width is a share of the given width. An entry equal to "add" draws a local add-image drawable
 * and reports clicks to an AddClickListener. Any other entry is loaded as a bitmap into the cell
 * background and, when tapped, opens ImageShowActivity with every URL joined by commas and the
 * tapped index. Positions at or beyond maxCount are not bound.
 */
package com.alnevia.app.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;
import com.alnevia.app.utils.CommonUtils;
import com.alnevia.common.ui.ImageShowActivity;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<String> imageUrls;
    int width;
    int columns;

    /**
     * Set through setListener; only a click on the "add" cell calls it.
     */
    AddClickListener listener;
    /**
     * Upper bound on bound positions; for cells at index maxCount or later, onBindViewHolder sets
     * nothing on the holder.
     */
    int maxCount;


    public ImageListAdapter(List<String> imageUrls, Context context, int width, int columns, int maxCount) {
        this.imageUrls = imageUrls;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.width = width;
        this.columns = columns;
        this.maxCount = maxCount;
    }

    public void openImagePreview(String position, String imgUrls) {

        System.out.println(position + " dev==index=======i==" + position);
        System.out.println(position + " dev==index=========" + imgUrls);


        // Splits the comma-joined string built in the click handler back into one array element
        // per URL for the preview extras.
        String[] imgs = imgUrls.split(",");

        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("com.alnevia.base.universalimageloader.IMAGE_location_path", CommonUtils.getPictureDCIMRootPath());
        intent.putExtra("com.alnevia.zsyw.IMAGES", imgs);

        // The index travels as a String, built from position + "" in the click handler.
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);

        context.startActivity(intent);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public void setListener(AddClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (imageUrls != null && imageUrls.size() > 0 && position < maxCount) {
            final String url = imageUrls.get(position);
            if ("add".equals(url)) {
                // Clears any pending load on this recycled view first, so a URL request started
                // for an earlier position cannot later overwrite the add icon.
                Glide.clear(((ImageViewHolder) holder).imageView);
                com.bumptech.glide.BitmapTypeRequest<Integer> addImageRequestBuilder = Glide.with(context).load(R.drawable.addimage).asBitmap();
                addImageRequestBuilder.dontAnimate();
                addImageRequestBuilder.centerCrop();
                addImageRequestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

                        // The bitmap becomes the view background rather than an image source,
                        // because imageView is the whole inflated item view.
                        BitmapDrawable bg = new BitmapDrawable(resource);
                        ((ImageViewHolder) holder).imageView.setBackground(bg);

                    }
                });
                ((ImageViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddListener(url);
                    }
                });
            } else {

                if (holder instanceof ImageViewHolder) {
                    com.bumptech.glide.BitmapTypeRequest<String> imageRequestBuild = Glide.with(context).load(url).asBitmap();
                    imageRequestBuild.dontAnimate();
                    imageRequestBuild.placeholder(R.drawable.pic_loading);
                    imageRequestBuild.centerCrop();
                    // A ViewTarget tied to the cell view lets Glide link the request to that view,
                    // so a later load into the same view replaces this one.
                    imageRequestBuild.into(new com.bumptech.glide.request.target.ViewTarget<View, Bitmap>(((ImageViewHolder) holder).imageView) {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

                            BitmapDrawable bg = new BitmapDrawable(resource);
                            ((ImageViewHolder) holder).imageView.setBackground(bg);
                        }
                    });
                }
                ((ImageViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Joins all entries, including any "add" entry, with commas and no
                        // trailing separator; for the list ["a","b"] this yields "a,b".
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            if (i != imageUrls.size() - 1) {
                                stringBuffer.append(imageUrls.get(i)).append(",");
                            } else {
                                stringBuffer.append(imageUrls.get(i));
                            }
                        }
                        // The index goes with the full list, so the preview can start at the
                        // tapped image.
                        openImagePreview(position + "", stringBuffer.toString());


                    }
                });
            }

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ViewGroup root = (LinearLayout) inflater.inflate(R.layout.adpter_news_horizontal_layout, parent, false);
        // Each cell gets the available width divided by columns, minus 16 for its two 8-pixel side
        // margins, and a fixed height of 250; for width 1080 and 3 columns this gives 360 - 16 =
        // 344 wide.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 1 / columns - 16, 250
        );
        layoutParams.setMargins(8, 8, 8, 8);
        root.setLayoutParams(layoutParams);

        return new ImageViewHolder(root);
    }

    public interface AddClickListener {
        void onAddListener(String content);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        View imageView;
        TextView titleView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The whole item view serves as the image target.
            imageView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_item);

        }
    }
}
