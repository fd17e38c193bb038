/*
 * Declares the static native entry points: lifecycle, per-frame drawing, touch and accelerometer
 * input, game flow and integer get/set slots. Implementations are bound through JNI at run time,
 * and calling one before its native library is loaded throws UnsatisfiedLinkError.
 */
package kr.co.privenex.SilentHill.JniAdapter;

public class JniToNative {

	// Testcode
	public native static void testDDSystem();
	public native static void testNOENGINE();
	
	public native static void applicationDidFinishLaunching(int width, int height);	
	public native static void frame();
	public native static void onTouchEvent(int action, float x, float y);
	public native static void onAccelerationChanged(float acx, float acy, float acz);
	public native static void gfInit();
	public native static void gfResize( int x, int y);
	public native static void gfDraw();
	public native static void gfDone();
	public native static void gfPause();
	public native static void restartGame();
	public native static void retryGame(int stageId);
	public native static void startGame();
	public native static void returnToTitle();
	public native static void nextStage();
	public native static void releaseSoundManager();
	/**
	 * Integer slots are addressed by the obj key and read back with getGFIntValue.
	 */
	public native static void setGFIntValue(int obj, int value);
	public native static int  getGFIntValue(int obj);
	public native static void init();
	public native static void resetMuteki();
}
