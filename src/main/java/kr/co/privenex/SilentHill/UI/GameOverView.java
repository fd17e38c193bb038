/*
 * Game-over overlay with Retry and Title buttons. initialize only inflates the layout.
 * showGameOverMenu attaches the layout to the activity on its first call, then only makes it
 * visible on later calls, using isInit to tell the two apart. Each call also rebinds the button
 * listeners, plays a confirm sound and fades the radio sound to zero over 500 ms. Retry fades the
 * overlay out and asks the activity to retry. Title hides the overlay and hands control to the
 * shared BackToTitleView, whose No button calls showGameOverMenu(false) to bring the overlay back.
 */
package kr.co.privenex.SilentHill.UI;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;

import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SoundLib.SoundTable;

public class GameOverView {
	private SilentHillActivity mActivity;
	public FrameLayout view;
	private Button buttonRetry;
	private Button buttonGoToTitle;
	private boolean isInit;
	private BackToTitleView backtotitleView;

	public GameOverView() {
	}

	public void initialize(SilentHillActivity activity) {
		mActivity = activity;
		view = (FrameLayout) View.inflate(mActivity, R.layout.gameoverview,	null);
	}

	public void showGameOverMenu() {
		showGameOverMenu(true);
	}
	
	public void showGameOverMenu(boolean isNotOut) {

		if (!isInit)
			mActivity.addContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));

		else
			view.setVisibility(View.VISIBLE);

		isInit = true;


		// about Button1 "retry"
		buttonRetry = (Button) mActivity.findViewById(R.id.buttonRetry);


		// about Button2 "title"
		buttonGoToTitle = (Button) mActivity.findViewById(R.id.buttonGoToTitle);

		// Buttons are looked up and the listener is rebuilt on every show; any click that is not
		// on Retry is treated as Title.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (v == buttonRetry) {
					pushRetry();
				} else {
					pushGoTitle();
				}
			}
		};

		buttonRetry.setOnClickListener(listener);
		buttonGoToTitle.setOnClickListener(listener);

		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
		
		// fade out - silent hill sound
		SilentHillActivity.mSoundMgr.setAttributeVolume(SoundTable.SoundAttribute.RADIO.toInt(), 0.0f, 500);

		// The fade goes from alpha 0 to 1 over 600 ms. It is skipped when isNotOut is false, which
		// is how the back-to-title No button reopens this menu.
		if (isNotOut) {
			// Gradually appears..
			AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setDuration(600);


			view.startAnimation(fadeIn);
		}
	}

	public void hideGameOverMenu() {
		// GONE takes the overlay out of layout; the next showGameOverMenu takes its
		// setVisibility(VISIBLE) branch because isInit is already true.
		view.setVisibility(View.GONE);
	}

	private void pushRetry() {
		// Gradually disappear
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0f);
		fadeOut.setDuration(600);

		view.startAnimation(fadeOut);

		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);

		// retryGame is called as soon as the fade starts; the 600 ms animation does not delay it.
		mActivity.retryGame(true);
	}

	public void pushGoTitle() {
		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
		hideGameOverMenu();

		// Passing this view together with a pause flag of false makes the confirmation's No button
		// reopen the game-over menu rather than the pause menu.
		BackToTitleView backtotitleView = mActivity.getBackToTitleView();
		backtotitleView.setGameOverView(this);
		backtotitleView.setIsPauseState(false);
		backtotitleView.show(true);
	}
}
