package kr.co.privenex.SilentHill.Surface;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The game's GL surface; Renderer and setRenderer are GLSurfaceView's own.
 */
public class SHSurfaceView extends GLSurfaceView
{
	public SHSurfaceView(Context context)
	{
		super(context);
	}

	public SHSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
