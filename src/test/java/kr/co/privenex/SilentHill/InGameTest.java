/*
 * Starts a game with Host.inGame, then checks each path between the engine and the UI. These are
 * touch and tilt input, the pause, game-over and result overlays the engine opens through
 * JniToJava, and sound and vibration across the activity's lifecycle. The engine's side is played
 * by calling JniToJava and reading ShadowJniToNative's call log. A button that sets a renderer
 * flag shows up in that log only after the next Host.frame, so the tests draw a frame before
 * looking.
 */
package kr.co.privenex.SilentHill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import kr.co.privenex.SilentHill.JniAdapter.JniToJava;
import kr.co.privenex.SilentHill.SilentHillActivity.E_GF_NAME;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundID;
import kr.co.privenex.standin.ShadowJniToNative;

/** The jobs of a game started from the title; the test plays the engine's part through JniToJava. */
@RunWith(RobolectricTestRunner.class)
public class InGameTest
{
	@Test
	public void aTouchReachesTheEngineScaledTo320By533()
	{
		Host host = Host.inGame();
		host.glView.mRenderer.onSurfaceChanged(Host.GL, 480, 800);
		host.touch(host.activity.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, 240, 400);
		// The 480×800 surface is scaled to 320×533: 240 × 320 / 480 = 160 and 400 × 533 / 800 =
		// 266.5.
		assertEquals("onTouchEvent(0, 160.0, 266.5)", Host.lastCall());
	}

	@Test
	public void tiltReachesTheEngineRotatedInGWhileTheActivityIsResumed()
	{
		Host host = Host.inGame();
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		// Clearing AccelerometerMgr's cached result makes isSupported check the sensors again on
		// the next onResume.
		ReflectionHelpers.setStaticField(AccelerometerMgr.class, "supported", null);
		host.controller.pause().resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());

		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 1f, 2f, 9.8f }).build());
		// Values are divided by 9.8 and turned for ROTATION_90. The event (1, 2, 9.8) reaches the
		// engine as (2/9.8, -1/9.8, -1.0).
		assertEquals("onAccelerationChanged(" + (2f / 9.8f) + ", " + (1f / 9.8f * -1f) + ", -1.0)", Host.lastCall());

		host.controller.pause();
		// onPause removes the listener that onResume registered.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void withoutAnAccelerometerNothingListens()
	{
		Host host = Host.inGame();
		ReflectionHelpers.setStaticField(AccelerometerMgr.class, "supported", null);
		// No accelerometer was added, so isSupported is false after the cache is cleared and
		// onResume registers nothing.
		host.controller.pause().resume();
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void pauseMenuResumeFadesTheRadioAndRestartsTheGame()
	{
		Host host = Host.inGame();
		JniToJava.jni_SoundManager_setMasterVolume(1f, 0);
		JniToJava.jni_SoundManager_play2DSound(SoundID.SID_PYLAMID.toInt(), 0);
		JniToJava.jni_Sound_setVolume(1f, SoundID.SID_PYLAMID.toInt());
		JniToJava.jni_ShowPauseMenu();
		host.idle(700);
		assertTrue(host.shown(R.id.buttonResume) && host.shown(R.id.buttonSettings) && host.shown(R.id.buttonTitle));
		// Over the 700 ms the pause menu fades the radio player from 1 to 0.
		assertEquals(0f, Host.volume(host.players.get(1)), 0);

		host.click(R.id.buttonResume);
		assertFalse(host.shown(R.id.buttonResume));
		// Resume brings the radio back to 1 within the click's short idle.
		assertEquals(1f, Host.volume(host.players.get(1)), 0);
		host.frame();
		// restartGame only reaches the engine when the renderer draws its next frame.
		assertTrue(ShadowJniToNative.calls().contains("restartGame()"));
	}

	@Test
	public void pauseMenuSettingsOpenInsideItAndDoneReturns()
	{
		Host host = Host.inGame();
		JniToJava.jni_ShowPauseMenu();
		host.click(R.id.buttonSettings);
		assertFalse(host.shown(R.id.PauseMenu));
		assertTrue(host.shown(R.id.buttonSoundOnInGame));
		host.click(R.id.buttonSoundOnInGame);
		// The sound toggle writes the engine value sound_onoff straight away.
		assertEquals(1, Host.value(E_GF_NAME.sound_onoff));
		host.click(R.id.buttonDoneInGame);
		assertTrue(host.shown(R.id.PauseMenu));
		assertFalse(host.shown(R.id.buttonSoundOnInGame));
	}

	@Test
	public void pauseMenuTitleAsksFirstAndYesLeavesForTheTitle() throws IOException
	{
		Host host = Host.inGame();
		// The stage music is started here so the return can be seen switching to the title music.
		JniToJava.jni_SoundManager_play2DSound(SoundID.SID_BGM01.toInt(), 0);
		JniToJava.jni_ShowPauseMenu();
		host.click(R.id.buttonTitle);
		assertFalse(host.shown(R.id.buttonResume));
		assertTrue(host.shown(R.id.buttonYes));
		// No closes the question and brings back the pause menu.
		host.click(R.id.buttonNo);
		assertFalse(host.shown(R.id.buttonYes));
		assertTrue(host.shown(R.id.buttonResume));

		host.click(R.id.buttonTitle);
		host.click(R.id.buttonYes);
		assertBackAtTheTitle(host);
	}

	@Test
	public void theEngineSendingThePlayerToTheTitleLeavesTheGame() throws IOException
	{
		Host host = Host.inGame();
		JniToJava.jni_SoundManager_play2DSound(SoundID.SID_BGM01.toInt(), 0);
		JniToJava.jni_GoTitle();
		assertBackAtTheTitle(host);
	}

	/** The title comes back as it first appears: inTitle, the fade from black, its music, "Tap screen". */
	static void assertBackAtTheTitle(Host host) throws IOException
	{
		host.frame();
		assertEquals("returnToTitle()", Host.lastCall());
		host.frame();
		// Both frames in a row end with returnToTitle as the latest engine call.
		assertEquals("returnToTitle()", Host.lastCall());
		assertTrue(host.shown(R.id.TitleView));
		assertFalse(host.shown(R.id.menuHolderView));
		assertEquals(1, Host.value(E_GF_NAME.inTitle));
		assertEquals(host.soundSource("title_01.mp3"), shadowOf(host.players.get(0)).getDataSource());
		assertTrue(host.players.get(0).isPlaying());
		// 1.9 seconds lets the fade from black end and the "Tap screen" label appear.
		host.idle(1900);
		assertFalse(host.shown(R.id.fadeScreenView));
		TextView tapLabel = host.tapLabel();
		assertEquals("Tap screen", tapLabel.getText().toString());
		assertTrue(tapLabel.isShown());
		host.tap(host.activity.findViewById(R.id.TitleView));
		host.idle(1000);
		assertTrue(host.shown(R.id.menuHolderView));
	}

	@Test
	public void gameOverRetriesOrAsksBeforeTheTitle()
	{
		Host host = Host.inGame();
		JniToJava.jni_ShowGameOver();
		assertTrue(host.shown(R.id.buttonRetry) && host.shown(R.id.buttonGoToTitle));
		host.click(R.id.buttonGoToTitle);
		assertTrue(host.shown(R.id.buttonYes));
		host.click(R.id.buttonNo);
		assertTrue(host.shown(R.id.buttonRetry));

		host.click(R.id.buttonRetry);
		assertFalse(host.shown(R.id.buttonRetry));
		host.frame();
		// Retry shows up as retryGame(1) on the next frame.
		assertTrue(ShadowJniToNative.calls().contains("retryGame(1)"));
	}

	@Test
	public void resultShowsTheEngineValuesAndATapGoesOn()
	{
		Host host = Host.inGame();
		Host.setValue(E_GF_NAME.stagenum, 2);
		Host.setValue(E_GF_NAME.rPlayTime, 125);
		Host.setValue(E_GF_NAME.rKilledEnemy, 17);
		Host.setValue(E_GF_NAME.rHitPer, 80);
		Host.setValue(E_GF_NAME.rMoveDistance, 350);
		E_GF_NAME[] ranks = { E_GF_NAME.rRank0, E_GF_NAME.rRank1, E_GF_NAME.rRank2, E_GF_NAME.rRank3, E_GF_NAME.rRank4 };
		for (int i = 0; i < ranks.length; i++)
		{
			Host.setValue(ranks[i], i);
		}
		JniToJava.jni_ShowResult();
		// stagenum 2 is shown as Stage 3, and 125 seconds as "2 m 5 s".
		assertEquals("Stage 3 Result", text(host, R.id.captionNewRec));
		assertEquals("2 m 5 s", text(host, R.id.valTime));
		assertEquals("17", text(host, R.id.valEnemies));
		assertEquals("80%", text(host, R.id.valAccuracy));
		assertEquals("350 m", text(host, R.id.valDistance));
		// Rank values 0 to 4 are shown as D, C, B, A and S.
		assertEquals("DCBAS", text(host, R.id.rankTime) + text(host, R.id.rankEnemies) + text(host, R.id.rankAccuracy)
				+ text(host, R.id.rankDistance) + text(host, R.id.rankOverall));

		// The clickable result panel is two parents above the caption.
		View result = (View) host.activity.findViewById(R.id.captionNewRec).getParent().getParent();
		result.performClick();
		assertFalse(result.isShown());
		host.frame();
		assertEquals("nextStage()", Host.lastCall());

		Host.setValue(E_GF_NAME.rPlayTime, 45);
		JniToJava.jni_ShowResult();
		// Under a minute, the time has no minutes part: 45 gives "45 s".
		assertEquals("45 s", text(host, R.id.valTime));
	}

	static String text(Host host, int id)
	{
		return ((TextView) host.activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theEngineVibratesTheDeviceForASecond()
	{
		Host host = Host.inGame();
		JniToJava.jni_ActVibration();
		Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// jni_ActVibration asks the Vibrator for 1000 ms.
		assertEquals(1000, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void pausingTheAppPausesSoundAndClosingItReleasesTheSoundManager()
	{
		Host host = Host.inGame();
		assertTrue(host.players.get(0).isPlaying());
		host.controller.pause();
		assertFalse(host.players.get(0).isPlaying());
		host.controller.resume();
		assertTrue(host.players.get(0).isPlaying());
		host.controller.pause().stop().destroy();
		// Destroying the activity releases the SoundMgr, which shows up as releaseSoundManager as
		// the latest engine call.
		assertEquals("releaseSoundManager()", Host.lastCall());
	}

	@Test
	public void resumingTheAppDoesNotReplayTheFinishedLogoSound() throws IOException
	{
		Host host = Host.launch();
		host.frame();
		host.idle(1000);
		MediaPlayer player = host.players.get(0);
		assertEquals(host.soundSource("joymoa.mp3"), shadowOf(player).getDataSource());
		// After one second the logo sound in the first player has finished.
		assertFalse(player.isPlaying());
		host.controller.pause().resume();
		// Resuming does not start the finished logo sound again.
		assertFalse(player.isPlaying());
	}
}
