/*
 * Drives the native game from the GL thread. Surface creation initializes native graphics, and
 * surface changes set the viewport and the touch scaling ratios. Each frame first throttles its
 * pace, then runs a native frame while in game, then acts on the public flags set by other code,
 * clearing each flag after its native call.
 */
package kr.co.privenex.SilentHill;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.SilentHill.Surface.SHSurfaceView;

class MainRenderer implements SHSurfaceView.Renderer 
{	

	private SilentHillActivity mActivity;

	public float xRatio;
	public float yRatio;

	// Game loop flags
	public  boolean init = true; 
	public  boolean start = false;
	public  boolean restart = false;
	public  boolean retry = false;
	public  boolean retryFlag = false;
	public  boolean ingame = false;
	public  boolean goTitle = false;
	public  boolean nextStage = false;
	
	private double lastAbsTime = 0.0;
	
	public void setActivity( SilentHillActivity activity )
	{
		mActivity = activity;
		init = true;
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		JniToNative.gfInit();
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		 gl.glViewport(0, 0, w, h);
		 // Maps touches onto a 320 by 533 space; with w = 640, xRatio is 0.5, so a touch at x =
		 // 640 becomes 320.
		 xRatio = 320.0f / w;
		 yRatio = 533.0f / h;
	}

	public void onDrawFrame(GL10 gl) 
	{
		// Limit to ~20 fps
		double absTime = mActivity.mResourceMgr.getAbsTime();
		double remainTime = absTime - lastAbsTime;
		// When fewer than 50 time units have passed since the last frame, sleeps the remainder as
		// milliseconds; after 30 units it sleeps 20.
		if( remainTime < 50.0 )
		{
			try
			{
				Thread.sleep( 50L - (long)remainTime );
			}
			catch( InterruptedException e )
			{
				e.printStackTrace();
			}
		}
		// Read again after sleeping so that the next interval is measured from now.
		lastAbsTime = mActivity.mResourceMgr.getAbsTime();
		
		// The frame runs before the flags are handled, so a start request produces its first
		// native frame on the next draw.
		if( ingame ) 
		{
			/* Run frame */
			JniToNative.frame();
		}
		
		if( init )    
		{
			/* Init */
			mActivity.applicationDidFinishLaunching();
			init = false;
			mActivity.glInitEnd();
		}    		

		if( start )  
		{
			/* Start game */
			JniToNative.startGame();
			start = false;
			ingame = true;
		}      	

		if( restart )   
		{
			/* Restart game */
			JniToNative.restartGame();
			restart = false;
		}

		if( retry )   
		{
			/* Retry game */
			if( retryFlag ) JniToNative.retryGame( 1 );
			else JniToNative.retryGame( 0 );
			
			retry = false;
		}      		

		if( nextStage )   
		{
			/* Next stage */
			JniToNative.nextStage();
			nextStage = false;
		}

		if( goTitle )
		{
			/* Go to title */
			JniToNative.returnToTitle();
			// Clearing ingame stops native frames from the next draw onward.
			ingame = false;
			goTitle = false;
		}      		
	}
	
	
}
