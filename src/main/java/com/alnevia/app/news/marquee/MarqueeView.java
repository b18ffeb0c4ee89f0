/*
 * Shows a list of news titles one at a time in a ViewFlipper, sliding each out and the next in at
 * a fixed interval. Callers hand over the list with setMarquees and then call populate, which
 * rebuilds every child, reloads the animations, wires each child's click to report its index, and
 * flips only when more than one item exists. Each inflated TextView is kept in a map keyed by
 * position so setMVTextViewSize can resize them later, and each child's tag holds its position for
 * getPosition. Visibility changes start or stop the flipping.
 */
package com.alnevia.app.news.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alnevia.app.R;
import com.alnevia.app.news.NewsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarqueeView extends ViewFlipper {
    private List<NewsBean> marquees;
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * When true, setupAnimations replaces the durations set in the animation resources with
     * AnimDuration.
     */
    private boolean customDuration = false;
    /**
     * Flip interval in milliseconds, given to setFlipInterval in init: each title stays up for six
     * seconds.
     */
    private int FLIP_DURATION = 6000;
    private int AnimDuration = 3000;
    /**
     * Default size in sp, because setTextSize treats a bare number as sp. The XML attribute
     * replaces it, and a nonzero per-item size overrides it for that item.
     */
    private int textsize = 14;
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Entries are filled by createItemView and replaced by position on each populate. The map is
     * cleared only in init.
     */
    Map<Integer, TextView> textViews = new HashMap<>();

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    /**
     * Inflates one row with no parent and sets its title. It uses the item's own size when that is
     * nonzero and textsize otherwise: an item size of 18.7 is cut to 18. It tags the view with its
     * index and records its TextView.
     */
    private View createItemView(final int position) {
        NewsBean item = marquees.get(position);

        View view = LayoutInflater.from(context).inflate(R.layout.view_marquee, null);
        TextView textView = (TextView) view.findViewById(R.id.tvMarquee);
        textView.setText(item.getTitle());
        int size = textsize;
        if (item.getTextSize() != 0) {
            size = (int) item.getTextSize();
        }
        textView.setTextSize(size);
        view.setTag(position);
        textViews.put(position, textView);

        return view;
    }

    /**
     * Creating the list here keeps the null and empty check in populate working before setMarquees
     * is called.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        textViews.clear();
        this.context = context;
        if (marquees == null) {
            marquees = new ArrayList<NewsBean>();
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.MarqueeViewStyle, defStyle, 0);
        // index 2 holds the text size attribute
        if (a.hasValue(2)) {
            // getDimension returns pixels, but setTextSize expects sp, so the value is converted.
            // For example, 42 px at a scaledDensity of 3 becomes 14 sp.
            textsize = (int) a.getDimension(2, textsize);
            textsize = pxToSp(context, textsize);
        }
        // The TypedArray must be recycled once read, and it must not be used after this.
        a.recycle();

        setFlipInterval(FLIP_DURATION);
    }


    /**
     * The animations are loaded fresh on every populate, so a change to customDuration or
     * AnimDuration takes effect on the next rebuild.
     */
    private void setupAnimations() {
        clearAnimation();
        Animation animationIn = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        if(customDuration) {
            animationIn.setDuration(AnimDuration);
        }
        setInAnimation(animationIn);
        
        Animation animationOut = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if(customDuration) {
            animationOut.setDuration(AnimDuration);
        }
        setOutAnimation(animationOut);
    }
    
    public int pxToSp(Context context, float pxWidth) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest whole number: 44 / 3 = 14.67, plus
        // 0.5 is 15.17, which gives 15.
        return (int) (pxWidth / scale + 0.5f);
    }

    /**
     * Returns false and leaves the current children in place when there is nothing to show.
     * Otherwise it discards all children and builds one per item, in list order.
     */
    public boolean populate() {

        if (marquees == null || marquees.size() == 0)
            return false;

        removeAllViews();
        setupAnimations();

        for (int i = 0; i < marquees.size(); i++) {
            final View itemView = createItemView(i);
            // The anonymous listener needs a final copy of the loop index.
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, itemView);
                    }
                }
            });
            addView(itemView);
        }

        // With one item, stopFlipping also halts any flipping left over from an earlier populate
        // that had several items.
        if (marquees.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
        return true;
    }

    public List<NewsBean> getMarquees() {
        return marquees;
    }

    public void setMarquees(List<NewsBean> marquees) {
        this.marquees = marquees;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public boolean isFlipping() {
        return super.isFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("wjl", "onDetachedFromWindow ===== ");
    }

    @Override
    protected void onDisplayHint(int hint) {
        Log.e("wjl", "hint =====" + hint);
    }

    /**
     * The changed view may be this view or an ancestor. Flipping resumes on becoming visible only
     * when it isn't already running and there is more than one child, and it stops in every other
     * state.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.e("wjl", "onVisibilityChanged ===== ");
        if (visibility == VISIBLE){
            if (!isFlipping() && getChildCount() > 1){
                startFlipping();
            }
        }else {
            stopFlipping();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.e("wjl", "onWindowVisibilityChanged ===== ");
    }
    
    /**
     * Applies the size, in sp, to every tracked TextView. The items keep their own sizes, so the
     * next populate brings back the per-item or default size.
     */
    public void setMVTextViewSize(float textSize){

        for(Integer key:textViews.keySet()){
            TextView textView = textViews.get(key);
            textView.setTextSize(textSize);
            textView.invalidate();
        }
    }

    /**
     * Unboxes the Integer tag of the child on screen. It needs populate to have added children
     * first, or getCurrentView has nothing to return.
     */
    public int getPosition(){
        return (int) getCurrentView().getTag();
    }

    public void setImage(boolean b) {
    }
}
