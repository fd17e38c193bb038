/*
 * Hosts the game's GL surface, installs a MainRenderer in either constructor and forwards scaled
 * touch events to native code.
 */
package kr.co.privenex.SilentHill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.SilentHill.Surface.SHSurfaceView;

class MainGLSurfaceView extends SHSurfaceView 
{
	public MainRenderer mRenderer;
	
	
	public MainGLSurfaceView(Context context) 
	{
		super(context);
		
		mRenderer = new MainRenderer();
		// Set the GL renderer
		setRenderer( mRenderer );
	}

	public MainGLSurfaceView( Context context, AttributeSet attrs )
	{
		super(context, attrs);
		mRenderer = new MainRenderer();
		setRenderer( mRenderer );
	}
	
	public void setActivity( SilentHillActivity activity )
	{
		mRenderer.setActivity( activity );
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		float x, y;
		
		// Scales view pixels into the renderer's fixed coordinate space; both ratios stay zero
		// until onSurfaceChanged runs, so earlier touches arrive as (0, 0).
		x = event.getX() * mRenderer.xRatio;
		y = event.getY() * mRenderer.yRatio;
		JniToNative.onTouchEvent(event.getAction(), x, y);
		
		// Consumes every touch event.
		return true;
	}	
}
