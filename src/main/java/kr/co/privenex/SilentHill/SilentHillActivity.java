package kr.co.privenex.SilentHill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import kr.co.privenex.SilentHill.JniAdapter.JniToJava;
import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.SilentHill.ResourceMgr.ResourceMgr;
import kr.co.privenex.SilentHill.SoundLib.SoundMgr;
import kr.co.privenex.SilentHill.SoundLib.SoundTable;
import kr.co.privenex.SilentHill.UI.BackToTitleView;
import kr.co.privenex.SilentHill.UI.GameOverView;
import kr.co.privenex.SilentHill.UI.PauseView;
import kr.co.privenex.SilentHill.UI.ResultView;
import kr.co.privenex.SilentHill.UI.TitleView;

/**
 * The game's only activity: it holds the title and its menus, the in-game overlays and the GL
 * view whose renderer drives the native engine.
 */
public class SilentHillActivity extends Activity
{
	/** The engine's value indexes for JniToNative.setGFIntValue / getGFIntValue. */
	public enum E_GF_NAME
	{
		inTitle, isAcceptingKommand, stagenum, playertype, isTutorial, isEnding, clearStage,
		sound_onoff, vib_onoff, camera_updown, camera_leftright, triggerType, sensitivity,
		rPlayTime, rKilledEnemy, rHitPer, rMoveDistance, rRank0, rRank1, rRank2, rRank3, rRank4
	}

	/** Strength of a tap on the back of the device (sensitivity). */
	public enum E_TONG { TONG_SEVERE, TONG_NORMAL, TONG_SOFTLY }

	public enum E_Trigger_Type { TAP_SCREEN, TAP_BACKSIDE }

	public enum E_Player_Type { PTYPE_HUMAN }

	public ResourceMgr mResourceMgr;
	public static SoundMgr mSoundMgr;
	public static Vibrator vibe;

	private MainGLSurfaceView glView;
	private TitleView titleView;
	private PauseView pauseView;
	private GameOverView gameOverView;
	private ResultView resultView;
	private BackToTitleView backToTitleView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		System.loadLibrary("silenthill");
		setContentView(R.layout.main);

		mResourceMgr = new ResourceMgr(this);
		mSoundMgr = new SoundMgr(this);
		JniToJava.getInstance().setResourceMgr(mResourceMgr);
		JniToJava.getInstance().setSoundMgr(mSoundMgr);

		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		AccelerometerMgr.setActivity(this);

		glView = (MainGLSurfaceView) findViewById(R.id.glView);
		glView.setActivity(this);
		titleView = (TitleView) findViewById(R.id.TitleView);
		titleView.loadImages(this);

		pauseView = new PauseView();
		pauseView.initialize(this);
		gameOverView = new GameOverView();
		gameOverView.initialize(this);
		resultView = new ResultView();
		resultView.initialize(this);
		backToTitleView = new BackToTitleView();
		backToTitleView.initialize(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mSoundMgr.pause();
		glView.onPause();
		AccelerometerMgr.stopListening();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mSoundMgr.resume();
		glView.onResume();
		if (AccelerometerMgr.isSupported())
		{
			AccelerometerMgr.startListening(null);
		}
	}

	@Override
	protected void onDestroy()
	{
		mSoundMgr.release();
		super.onDestroy();
	}

	/** Called by the renderer's first frame, on the GL thread. */
	public void applicationDidFinishLaunching()
	{
		JniToNative.applicationDidFinishLaunching(glView.getWidth(), glView.getHeight());
	}

	/** Called by the renderer's first frame once the engine is up: starts the logos and title. */
	public void glInitEnd()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				titleView.startPubLogo();
			}
		});
	}

	public void startGame()
	{
		glView.mRenderer.start = true;
	}

	public void restartGame()
	{
		pauseView.hidePauseMenu();
		glView.mRenderer.restart = true;
	}

	public void retryGame(boolean retryFlag)
	{
		gameOverView.hideGameOverMenu();
		glView.mRenderer.retryFlag = retryFlag;
		glView.mRenderer.retry = true;
	}

	public void nextStage()
	{
		resultView.hideResultMenu();
		glView.mRenderer.nextStage = true;
	}

	/** Leaves the game for the title screen, where a tap opens the menu again. */
	public void goTitle()
	{
		glView.mRenderer.goTitle = true;
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				titleView.setVisibility(View.VISIBLE);
				titleView.refreshView();
				titleView.startTitle();
			}
		});
	}

	/** Undoes the radio fade-out that the pause and game-over menus make. */
	public void pauseToTitle()
	{
		mSoundMgr.setAttributeVolume(SoundTable.SoundAttribute.RADIO.toInt(), 1.0f, 500);
	}

	public BackToTitleView getBackToTitleView()
	{
		return backToTitleView;
	}

	// The engine calls these three from the GL thread.
	public void showPauseMenu()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				pauseView.showPauseMenu();
			}
		});
	}

	public void showGameOver()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				gameOverView.showGameOverMenu();
			}
		});
	}

	public void showResult()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				resultView.showResultMenu();
			}
		});
	}
}
