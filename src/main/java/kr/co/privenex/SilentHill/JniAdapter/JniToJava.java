/*
 * Routes static calls through one lazily created shared instance, which forwards them to a
 * ResourceMgr for files, textures, text, preferences and activity screens, and to a SoundMgr for
 * playback and volume. Both managers are injected through setters and must be set before any
 * forwarding method runs, because each method dereferences its field directly and an unset one
 * throws NullPointerException. Only the clock reading and the vibration call need neither manager.
 */
package kr.co.privenex.SilentHill.JniAdapter;

import kr.co.privenex.SilentHill.ResourceMgr.ResourceMgr;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SoundLib.SoundMgr;

public class JniToJava {

	/**
	 * Created on the first getInstance call; that method is synchronized so concurrent first
	 * callers end up sharing one instance.
	 */
	public static  JniToJava 		_instance = null;
	private 	   ResourceMgr 		mResourceMgr;
	private 	   SoundMgr 		mSoundMgr;

	//singleton pattern
	public synchronized static JniToJava getInstance() { 
		if (_instance == null) {
			_instance = new JniToJava();
		}
			
		return _instance;
	}
	
	public void setResourceMgr(ResourceMgr resourceMgr){
		this.mResourceMgr = resourceMgr;
	}
	
	public void setSoundMgr(SoundMgr soundMgr){
		this.mSoundMgr = soundMgr;
	}
	
	/**
	 * Returns null when the asset cannot be opened; files under res/pvrtex come back as a 4-byte
	 * header followed by decoded pixels, not as raw file bytes.
	 */
	public static byte[] jni_LoadFile(String filename, String path) {		
		return getInstance().mResourceMgr.getResource(filename,path);
	}
	
	public static long jni_CurrentTimeMillis() {		
		return System.currentTimeMillis();
	}
	
	public static byte[] jni_Image2Texture(String filename) {		
		return getInstance().mResourceMgr.image2Texture(filename);
	}
	
	/**
	 * Returns the array written by the most recent texture or text-texture call, or null if none
	 * has run yet; read it right after that call, since the next one replaces it.
	 */
	public static int[] jni_GetImgInfo() {		
		return getInstance().mResourceMgr.getImgInfo();
	}
	
	/**
	 * Line count from the last multiLineText2Texture call; 0 before any.
	 */
	public static int jni_GetTextLineLen() {		
		return getInstance().mResourceMgr.mTextLineLen;
	}
	
	public static byte[] jni_MultiLineText2Texture(String key, float lineheight, float dimWidth, float dimHeight, String alineType, float fontsize) {		
		return getInstance().mResourceMgr.multiLineText2Texture(key,lineheight,dimWidth,dimHeight,alineType,fontsize);
	}
		
	public static void jni_SetInt2SharedPreferences(String key, int value) {		
		getInstance().mResourceMgr.SetInt2SharedPreferences(key, value);
	}
	
	public static int jni_GetInt2SharedPreferences(String key) {		
		return getInstance().mResourceMgr.GetInt2SharedPreferences(key);
	}
	
	public static void jni_SetBool2SharedPreferences(String key,  boolean value) {		
		getInstance().mResourceMgr.SetBool2SharedPreferences(key, value);
	}
	
	public static boolean jni_GetBool2SharedPreferences(String key) {		
		return getInstance().mResourceMgr.GetBool2SharedPreferences(key);
	}
	
	public static double jni_GetAbsTime() {		
		return getInstance().mResourceMgr.getAbsTime();
	}
	
	public static void jni_ShowPauseMenu() {		
		getInstance().mResourceMgr.mActivity.showPauseMenu();
	}

	public static void jni_ShowGameOver() {		
		getInstance().mResourceMgr.mActivity.showGameOver();
	}

	public static void jni_ShowResult() {		
		getInstance().mResourceMgr.mActivity.showResult();
	}

	// Sound Manager
	public static void jni_SoundManager_init(float outputrate, boolean stream) {				
		getInstance().mSoundMgr.init();
	}
	
	public static void jni_SoundManager_play2DSound(int soundID, int nTime) {				
		getInstance().mSoundMgr.play2DSound(soundID, nTime);
	}
	
	public static void jni_SoundManager_play3DSound(int soundID, float inX, float inY, float inZ, float inFactor, int nTime) {				
		getInstance().mSoundMgr.play3DSound(soundID, inX, inY, inZ, inFactor, nTime);
	}
	
	/**
	 * Always returns true; nothing from SoundMgr feeds the result.
	 */
	public static boolean jni_SoundManager_setMasterVolume(float volume, int nTime) {				
		getInstance().mSoundMgr.setMasterVolume(volume, nTime);
		return true; // 일단 true가  default
	}
	
	public static void jni_SoundManager_setAttributeVolume(int inAttribute, float volume, int nTime) {				
		getInstance().mSoundMgr.setAttributeVolume(inAttribute, volume, nTime);
	}
	
	public static void jni_SoundManager_setListenerPos(float inX, float inY, float inZ) {				
		getInstance().mSoundMgr.setListenerPos(inX, inY, inZ);
	}

	public static void jni_Sound_stop(int nTime, int soundID) {				
		getInstance().mSoundMgr.stop(nTime, soundID);
	}
	
	public static void jni_Sound_setFade(float too, int count, boolean stop, int soundID) {				
		getInstance().mSoundMgr.setFade(too, count, stop,soundID);
	}

	public static void jni_Sound_setVolume(float vol, int soundID) {				
		getInstance().mSoundMgr.setVolume( vol, soundID);
	}

	public static boolean jni_Sound_isPlaying(int soundID) {		
		return getInstance().mSoundMgr.isPlaying(soundID);
	}

	public static void jni_GoTitle() {				
		getInstance().mResourceMgr.mActivity.goTitle();
	}

	/**
	 * Uses the activity's static vibe field, so it works even if no manager has been set.
	 */
	public static void jni_ActVibration() {				
		SilentHillActivity.vibe.vibrate(1000);
	}
	
}
