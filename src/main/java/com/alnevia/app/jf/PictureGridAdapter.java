/*
 * Supplies the cells of a WeightGridLayout that shows picture thumbnails followed by an add button
 * and a delete-mode toggle. Pictures are path or URL strings, and remote ones and local files are
 * both loaded with Picasso. The hosting Context must implement PictureTaker, which is asked to
 * take a picture when add is tapped, and subclasses are told through onPictureRemoved before a
 * picture leaves the list. The editMode flag, flipped by the toggle, decides on each redraw
 * whether every thumbnail shows its delete icon.
 */
package com.alnevia.app.jf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnevia.app.R;
import com.alnevia.app.utils.ScreenTools;
import com.alnevia.common.ui.ImageShowActivity;
import com.alnevia.common.widget.WeightGridLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class PictureGridAdapter implements WeightGridLayout.GridAdapter, View.OnClickListener {
    private Context context;
    /**
     * When true, each thumbnail shows its delete icon; it is cleared when add is tapped or the
     * last picture is removed.
     */
    private boolean editMode;
    private PictureTaker taker;
    private WeightGridLayout gridLayout;
    private List<String> pictures = new ArrayList<>();

    public PictureGridAdapter(Context context, WeightGridLayout gridLayout) {
        // The host has to act as PictureTaker, so any other Context is refused at construction.
        if (!(context instanceof PictureTaker))
            throw new IllegalArgumentException("");
        this.taker = (PictureTaker) context;
        this.context = context;
        this.gridLayout = gridLayout;
    }

    // two extra cells after the pictures: the add button and the delete toggle
    @Override
    public int getCount() {
        return pictures.size() + 2;
    }

    @Override
    public View getView(int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Cell order is thumbnails 0 to size-1, then add, then toggle; with 3 pictures, positions
        // 3 and 4 are the add and toggle cells.
        if (position == pictures.size()) {
            view = inflater.inflate(R.layout.add_picture_layout, null);
            view.findViewById(R.id.add_image_btn).setOnClickListener(this);
        } else if (position == pictures.size() + 1) {
            view = inflater.inflate(R.layout.delete_picture_layout, null);
            view.findViewById(R.id.delete_image_btn).setOnClickListener(this);
        } else {
            view = inflater.inflate(R.layout.takepic_layout, null, false);
            String url = pictures.get(position);

            ImageView ivDelete = (ImageView) view.findViewById(R.id.delete_image);
            ivDelete.setOnClickListener(this);
            // Both the delete icon and the image carry their position as a tag, which onClick
            // reads to know which picture was hit.
            ivDelete.setTag(position);

            if (editMode) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setTag(position);
            imageView.setOnClickListener(this);


            Uri imageUri;
            // Strings starting with http, which also covers https, are treated as URLs; anything
            // else is read as a local file path.
            if (url.startsWith("http")) {
                imageUri = Uri.parse(url);
            } else {
                imageUri = Uri.fromFile(new File(url));
            }


            RequestCreator request = Picasso.get().load(imageUri);
            request.error(R.drawable.default_error);
            // Decoded at 120dp square and centre-cropped, so large photos are not loaded at full
            // size.
            request.resize(ScreenTools.instance(context).dip2px(120),ScreenTools.instance(context).dip2px(120));
            request.centerCrop();
            request.into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    Log.e("debug","onSuccess-------------");
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_image_btn) {
            editMode = false;
            taker.takePicture(gridLayout);
        } else if (v.getId() == R.id.delete_image_btn) {
            editMode = !editMode;
            gridLayout.notifyDataSetChanged();
        } else if (v.getId() == R.id.delete_image) {
            int position = (int) v.getTag();
            removeItem(position);
            if (pictures.size() == 0) {
                editMode = false;
            }
            gridLayout.notifyDataSetChanged();
        } else if (v.getId() == R.id.image) {
            Intent intent = new Intent(context, ImageShowActivity.class);
            // Copies the list into an array for the viewer and passes the tapped index so the
            // viewer opens on that picture.
            String[] images = new String[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                images[i] = pictures.get(i);
            }
            int index = (Integer) v.getTag();
            intent.putExtra("com.alnevia.zsyw.IMAGES", images);
            intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", index);
            context.startActivity(intent);
        }
    }

    abstract protected void onPictureRemoved(int position);

    public void removeItem(int position) {
        // Called before the removal so the subclass can still read the picture at this position.
        onPictureRemoved(position);
        pictures.remove(position);
        gridLayout.notifyDataSetChanged();
    }


    public interface PictureTaker {
        void takePicture(WeightGridLayout gridLayout);
    }

    public void setPictures(List<String> pictures) {
        // Keeps the given list itself rather than a copy, so later removals here change the
        // caller's list too.
        this.pictures = pictures;
        gridLayout.notifyDataSetChanged();
    }
}
