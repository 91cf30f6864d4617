/*
 * Turns the first fling or scroll on a screen into a jump to another activity. It starts cls from
 * the given context and then finishes that context, which must therefore be an Activity. When a
 * Solar2Lular is supplied, its year and month go along as extras.
 */
package com.bravitra.firefish.goldfish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 제스처(플링/스크롤) 발생 시 지정한 화면으로 이동하는 리스너
 *
 */
public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	private Context	mContext;
	private Solar2Lular solar2Lular = null;
	
	public SimpleGestureListener() {
	}

	private Class<?> cls;
	
    public SimpleGestureListener(Context context, Class<?> c) {
		mContext = context;
		cls = c;
	}
    
    public SimpleGestureListener(Context context, Class<?> c, Solar2Lular solar2Lular) {
		mContext = context;
		cls = c;
		this.solar2Lular = solar2Lular;
	}
 
    public void startActivityIntent() {
		// A scroll sends many events; once this screen is finishing, the target has been started.
		if (((Activity)mContext).isFinishing()) return;
		Intent i = new Intent(mContext, cls);
		
		if (solar2Lular != null) {
			i.putExtra("year", solar2Lular.s_year);
			i.putExtra("month", solar2Lular.s_month);
		}
						
		mContext.startActivity(i);
		((Activity)mContext).finish();
	}
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		startActivityIntent();
		// Returns the base class result after the navigation has been triggered.
		return super.onFling(e1, e2, velocityX, velocityY);
	}
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		startActivityIntent();
		return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
