/*
 * Shows a full-screen yes/no overlay that asks whether to leave for the title screen, and is
 * opened from either the pause menu or the game-over menu. Before calling show(true), the caller
 * must hand over its own view through setPauseView or setGameOverView and set isPause, because the
 * No button uses that flag to decide which menu to reopen. Yes hides the overlay, then asks the
 * activity to leave the paused game and go to the title.
 */
package kr.co.privenex.SilentHill.UI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;

public class BackToTitleView
{
	LinearLayout mBackToTitleView;
	SilentHillActivity mActivity;	
	
	Button yesButton;
	Button noButton;
	
	GameOverView gameoverView = null;
	PauseView pauseView = null;
	boolean isPause = false;  // whether BackToTitleView is called by Pause or GameOver
	
	public BackToTitleView() {
		
	}

	public void setIsPauseState(boolean _isPause) {
		isPause = _isPause;
	}
	
	public void setPauseView(PauseView _pauseView) {
		pauseView = _pauseView;
	}
	
	public void setGameOverView(GameOverView _gameOverView) {
		gameoverView = _gameOverView;
	}
	
	public void initialize(SilentHillActivity activity)
	{
		mActivity = activity;
		mBackToTitleView = (LinearLayout)View.inflate(mActivity, R.layout.backtotitleview, null);

		// The overlay is attached to the activity only here, and after that show only toggles its
		// visibility, so initialize must run before show.
		mActivity.addContentView(mBackToTitleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		yesButton = (Button)mActivity.findViewById(R.id.buttonYes);
		noButton  = (Button)mActivity.findViewById(R.id.buttonNo);
		
		View.OnClickListener listener = new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{				
				if(v == noButton)
					noButtonHandler();		
				else if(v == yesButton)
				{
					show(false);
					mActivity.pauseToTitle();
					mActivity.goTitle();
				}
			}
		};
		yesButton.setOnClickListener(listener);
		noButton.setOnClickListener(listener);
			
	}
	
	public void show(boolean isShow)
	{
		if(isShow == true)
			mBackToTitleView.setVisibility(View.VISIBLE);
		else
			mBackToTitleView.setVisibility(View.INVISIBLE);
	}
	
	public void noButtonHandler()
	{
		show(false);

		// When isPause is false, gameoverView must already be set, as GameOverView.pushGoTitle
		// does; the other reference is not needed.
		if(isPause) {
			pauseView.showPauseMenu(false);
		} else {
			gameoverView.showGameOverMenu(false);
		}
		
	}
}
