/*
 * Feeds a RecyclerView with eleven fixed icon items and reports which position was tapped. The
 * constructor fixes the context, the click listener and whether the mirror layout is inflated. The
 * public docCodes and docTitles arrays have the same eleven entries in the same order as the
 * icons, so a tapped position indexes one entry in each.
 */
package com.alnevia.app.ehome.coverflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnevia.app.R;

public class CoverflowAdapter extends RecyclerView.Adapter<CoverflowAdapter.ImageViewHolder> {

    private Context context;
    private boolean mirrorMode;
    private OnItemClickListener listener;

    /**
     * The item count comes from this array alone; the two static arrays must be kept the same
     * length and order for a position to match across all three.
     */
    private int[] itemIcons = {
            R.mipmap.item1, R.mipmap.item2, R.mipmap.item3, R.mipmap.item4,
            R.mipmap.item5, R.mipmap.item6, R.mipmap.item7, R.mipmap.item8,
            R.mipmap.item9, R.mipmap.item10, R.mipmap.item11
    };

    public static String[] docCodes = {"bztx","jgdzb"
            ,"ncsqdzb","cssqdzb"
            ,"gyqydzb","fgqydzb"
            ,"shzzdzb","gxdzb"
            ,"zxxxdzb","glyydzb"
            ,"ezb"
    };

    public static String[] docTitles = {"标准体系指导手册","机关（事业）单位指导手册"
            ,"行政村指导手册","城市社区指导手册"
            ,"国有企业指导手册","非公有企业指导手册"
            ,"社会组织指导手册","高校指导手册"
            ,"中小学指导手册","公里医院指导手册"
            ,"线上支部指导手册"
    };
    public CoverflowAdapter(Context context, OnItemClickListener listener, boolean mirrorMode) {
        this.context = context;
        this.listener = listener;
        this.mirrorMode = mirrorMode;
    }

    @Override
    public int getItemCount() {
        return itemIcons.length;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mirror mode only changes which item layout is inflated; both layouts must contain a view
        // with id img.
        int resource = mirrorMode ? R.layout.layout_item_mirror : R.layout.layout_item;
        final View view = LayoutInflater.from(context).inflate(resource, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Glide loads the drawable resource id into the holder's image.
        Glide.with(context).load(itemIcons[position]).into(holder.image);
        // The listener captures the position at bind time; a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
