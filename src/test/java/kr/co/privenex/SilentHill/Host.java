package kr.co.privenex.SilentHill;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.standin.ShadowAssetSoundPool;
import kr.co.privenex.standin.ShadowJniToNative;

/**
 * Runs the app as a device would: launches SilentHillActivity from its own onCreate and plays
 * the GL thread's part, calling the renderer as GLSurfaceView's thread does.
 */
class Host
{
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	final ActivityController<SilentHillActivity> controller;
	final SilentHillActivity activity;
	final MainGLSurfaceView glView;
	/** The MediaPlayers that SoundMgr made: the BGM player, then the boss radio's. */
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	private Host()
	{
		ShadowJniToNative.reset();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(SilentHillActivity.class).setup();
		activity = controller.get();
		glView = activity.findViewById(R.id.glView);
		idle(100);
		glView.mRenderer.onSurfaceCreated(GL, null);
		glView.mRenderer.onSurfaceChanged(GL, glView.getWidth(), glView.getHeight());
	}

	static Host launch()
	{
		return new Host();
	}

	/** Launches the app, draws its first frame and lets the logos play up to "Tap screen". */
	static Host atTitle()
	{
		Host host = launch();
		host.frame();
		host.idle(15000);
		return host;
	}

	/** From the title screen, taps it and waits for the menu bar. */
	static Host atMenu()
	{
		Host host = atTitle();
		host.tap(host.activity.findViewById(R.id.TitleView));
		host.idle(1000);
		return host;
	}

	/** Plays stage 1 from the menu: the renderer has started the game and drawn a frame of it. */
	static Host inGame()
	{
		Host host = atMenu();
		host.click(R.id.ImageButton01);
		host.click(R.id.buttonStage1);
		host.idle(1600);
		host.frame();
		host.frame();
		return host;
	}

	void frame()
	{
		glView.mRenderer.onDrawFrame(GL);
	}

	/**
	 * Runs the main looper for that long. Robolectric's frames move its clock on by themselves, so
	 * tasks run one at a time, as a device's frames would come.
	 */
	void idle(long millis)
	{
		long end = SystemClock.uptimeMillis() + millis;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long next;
		while ((next = looper.getNextScheduledTaskTime().toMillis()) > 0 && next <= end)
		{
			looper.runOneTask();
		}
		if (SystemClock.uptimeMillis() < end)
		{
			SystemClock.setCurrentTimeMillis(end);
		}
	}

	/** Draws the screen once, as the device's next frame would (scrolls settle while drawing). */
	Bitmap draw()
	{
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		return shot;
	}

	/** A finger down and up in the middle of the view. */
	void tap(View view)
	{
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	void touch(View view, int action, float x, float y)
	{
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		idle(20);
	}

	void click(int id)
	{
		activity.findViewById(id).performClick();
		idle(20);
	}

	boolean shown(int id)
	{
		return activity.findViewById(id).isShown();
	}

	/** The title's "Tap screen" label: startTitle makes a new one each time, the title's last child. */
	TextView tapLabel()
	{
		ViewGroup title = activity.findViewById(R.id.TitleView);
		return (TextView) title.getChildAt(title.getChildCount() - 1);
	}

	/** The latest call that reached the engine stand-in. */
	static String lastCall()
	{
		List<String> calls = ShadowJniToNative.calls();
		return calls.get(calls.size() - 1);
	}

	static int value(SilentHillActivity.E_GF_NAME name)
	{
		return JniToNative.getGFIntValue(name.ordinal());
	}

	static void setValue(SilentHillActivity.E_GF_NAME name, int value)
	{
		JniToNative.setGFIntValue(name.ordinal(), value);
	}

	/** The key under which the stand-ins file a sound asset (see ShadowAssetSoundPool). */
	String sound(String file) throws IOException
	{
		try (AssetFileDescriptor afd = activity.getAssets().openFd("res/sound/" + file))
		{
			return ShadowAssetSoundPool.assetKey(afd.getStartOffset(), afd.getLength());
		}
	}

	DataSource soundSource(String file) throws IOException
	{
		return DataSource.toDataSource(sound(file));
	}

	/** Every play of a sound asset from SoundMgr's pools, as Robolectric's SoundPool saw it. */
	List<ShadowSoundPool.Playback> plays(String file) throws IOException
	{
		List<SoundPool> pools = new ArrayList<SoundPool>();
		pools.add(ReflectionHelpers.getField(SilentHillActivity.mSoundMgr, "defaultPool"));
		pools.addAll(Arrays.asList((SoundPool[]) ReflectionHelpers.getField(SilentHillActivity.mSoundMgr, "pools")));
		String key = sound(file);
		List<ShadowSoundPool.Playback> plays = new ArrayList<ShadowSoundPool.Playback>();
		for (SoundPool pool : pools)
		{
			plays.addAll(shadowOf(pool).getPathPlaybacks(key));
		}
		return plays;
	}

	/** A player's volume, as Robolectric's MediaPlayer saw it set. */
	static float volume(MediaPlayer player)
	{
		return shadowOf(player).getLeftVolume();
	}

	/** The drawable resource a view's background was made from. */
	static int background(View view)
	{
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
