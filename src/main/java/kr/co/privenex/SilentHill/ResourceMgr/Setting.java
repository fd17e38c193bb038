/*
 * Holds four boolean flags with plain getters and setters, plus the activity passed to the
 * constructor; no method here ties one flag to another.
 */
package kr.co.privenex.SilentHill.ResourceMgr;

import android.app.Activity;

public class Setting {
	
	/**
	 * All four flags start false, as Java initializes boolean fields, until a setter runs.
	 */
	private boolean accelerometerActive;
	
	private boolean acceptingKommand;
	
	private boolean soundSuspend;
	
	private boolean redrawTitle;
	
	private Activity mActivity;

	/**
	 * Init Constructor
	 * 
	 * @param activity
	 */
	public Setting(Activity activity) {
		super();
		mActivity = activity;
	}

	public void setAccelerometerActive(boolean acce) {
		accelerometerActive = acce;
	}
	
	public boolean isAccelerometerActive() {
		return accelerometerActive;
	}

	public void setAcceptingKommand(boolean accept) {
		acceptingKommand = accept;
	}
	
	public boolean isAcceptingKommand() {
		return acceptingKommand;
	}

	public void setSoundSuspend(boolean soundSusp) {
		soundSuspend = soundSusp;
	}

	public boolean isSoundSuspend() {
		return soundSuspend;
	}

	public void setRedrawTitle(boolean redraw) {
		redrawTitle = redraw;
	}
	
	public boolean isRedrawTitle() {
		return redrawTitle;
	}
	
}
