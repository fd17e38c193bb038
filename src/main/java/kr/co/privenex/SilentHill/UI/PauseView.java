/*
 * Pause overlay with Resume, Settings and Title buttons. It attaches on the first showPauseMenu
 * call and only re-shows on later calls, tracked by isInit. Each show rebinds the button
 * listeners, plays a confirm sound, mutes the radio sound over 500 ms and clears isSettings.
 * Resume fades the overlay out, restores the radio to full volume and restarts the game. Settings
 * hides the button panel and shows a SettingView in the overlay until that view's Done button
 * calls pushDone. Title hides the overlay and hands control to BackToTitleView with the pause flag
 * set, so its No button reopens this menu.
 */
package kr.co.privenex.SilentHill.UI;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SoundLib.SoundTable;

public class PauseView {
	private SilentHillActivity mActivity;
	public FrameLayout view;
	private Button buttonResume;
	private Button buttonSettings;
	private Button buttonTitle;
	private boolean isInit;
	/**
	 * True while the settings panel replaces the pause buttons; pushSettings sets it, and pushDone
	 * and every showPauseMenu clear it.
	 */
	boolean isSettings;
	private BackToTitleView backtotitleView;
	private SettingView		settingView;

	public PauseView() {

	}

	public void initialize(SilentHillActivity activity) {
		mActivity = activity;
		view = (FrameLayout) View.inflate(mActivity, R.layout.pauseview,	null);
	}

	public void showPauseMenu() {
		showPauseMenu(true);
	}
	
	public void showPauseMenu(boolean isNotOut) {
		if (!isInit)
			mActivity.addContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));

		else
			view.setVisibility(View.VISIBLE);

		isInit = true;

		// about Button1 "resume"
		buttonResume = (Button) mActivity.findViewById(R.id.buttonResume);

		// about Button2 "settings"
		buttonSettings = (Button) mActivity.findViewById(R.id.buttonSettings);

		// about Button3 "title"

		buttonTitle = (Button) mActivity.findViewById(R.id.buttonTitle);

		// Any click that is neither Resume nor Settings is treated as Title.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (v == buttonResume) {
					pushResume();
				} else if (v == buttonSettings) {
					pushSettings();
				} else {
					pushGoTitle();
				}
			}
		};

		buttonResume.setOnClickListener(listener);
		buttonSettings.setOnClickListener(listener);
		buttonTitle.setOnClickListener(listener);

		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
		
		// fade out - silent hill sound
		SilentHillActivity.mSoundMgr.setAttributeVolume(SoundTable.SoundAttribute.RADIO.toInt(), 0.0f, 500);

		isSettings = false;

		// Skipping the 600 ms fade-in is how the back-to-title No button reopens this menu at
		// once.
		if (isNotOut) {
			// Gradually appears..
			AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setDuration(600);

			view.startAnimation(fadeIn);
		}
	}

	public void hidePauseMenu() {
		view.setVisibility(View.GONE);
	}

	private void pushResume() {
		// Gradually disappear
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0f);
		fadeOut.setDuration(600);
		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
		// Reverses the radio fade-out made when the menu opened, over the same 500 ms.
		SilentHillActivity.mSoundMgr.setAttributeVolume(SoundTable.SoundAttribute.RADIO.toInt(), 1.0f, 500);

		view.startAnimation(fadeOut);

		// restartGame runs as soon as the fade starts; the 600 ms animation does not delay it.
		mActivity.restartGame();
	}

	private void pushSettings() {

		// start setting view
		LinearLayout PauseMenuLayout = (LinearLayout) mActivity.findViewById(R.id.PauseMenu);
		// The panel is only hidden, not removed, so pushDone just has to make it visible again.
		PauseMenuLayout.setVisibility(View.INVISIBLE);
		isSettings = true;
		// The SettingView is created and initialized only on the first Settings press; later
		// presses show the existing one, and refreshSettings(true) runs in both cases.
		if (settingView == null) {
			settingView = new SettingView();
			settingView.initialize(mActivity, view, true);
		} else {
			settingView.show(true);
		}

		// The Done button is looked up after the SettingView is set up, and its listener is
		// rebound on every press.
		Button doneButton = (Button) mActivity.findViewById(R.id.buttonDoneInGame);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pushDone();
			}
		};

		doneButton.setOnClickListener(listener);

		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
		settingView.refreshSettings(true);
	}

	private void pushDone() {
		
		// Called from a click listener, so it is already on the UI thread; runOnUiThread then runs
		// the block at once.
		mActivity.runOnUiThread(new Runnable()
		{

			@Override
			public void run() 
			{
				LinearLayout PauseMenuLayout = (LinearLayout) mActivity.findViewById(R.id.PauseMenu);
				PauseMenuLayout.setVisibility(View.VISIBLE);
				
				settingView.show(false);

				isSettings = false;
				
				SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
			}
		});

	}

	public void pushGoTitle() {
			
		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
		
		hidePauseMenu();

		// Passing this view and true makes the confirmation's No button call showPauseMenu(false)
		// on this view.
		BackToTitleView backtotitleView = mActivity.getBackToTitleView();
		backtotitleView.setPauseView(this);
		backtotitleView.setIsPauseState(true);
		backtotitleView.show(true);
	}
}
