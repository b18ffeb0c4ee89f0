/*
 * A ViewPager that blocks user swiping while the first page is selected and allows it on any other
 * page. setCurrentItem sets a flag that both touch handlers check. When the flag is off, the
 * handlers return false without calling ViewPager, so the pager neither intercepts nor handles the
 * gesture.
 */
package com.alnevia.app.dbuild.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
	/**
	 * Starts true, so swiping works until setCurrentItem is first called with 0; the two-argument
	 * setCurrentItem inherited from ViewPager does not change it.
	 */
	private boolean swipeEnabled = true;
	
    public CustomViewPager(Context context) {
    	 
        super(context);
    	 
    }
 
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
    		return super.onInterceptTouchEvent(ev);
    	}
 
    	return false;
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
    		return super.onTouchEvent(ev);
    	}
 
    	return false;
    }
    
    @Override
    public void setCurrentItem(int item) {
    	if (item == 0) {
    		swipeEnabled = false;
    	} else {
    		swipeEnabled = true;
    	}
 
    	super.setCurrentItem(item);
    }
}
