/*
 * Calls the static JniToJava entry points the engine uses, after Host.launch has run the
 * activity's onCreate, which hands JniToJava the activity's ResourceMgr and SoundMgr. The resource
 * tests check asset bytes, texture layouts and the size record that jni_GetImgInfo reports after
 * each load. The sound tests read SoundMgr's private pools and fields by reflection. They compare
 * the SoundPool plays and MediaPlayer state that Robolectric recorded with the files and volumes
 * each call should produce. Each test launches its own Host, and Host's constructor first resets
 * ShadowJniToNative.
 */
package kr.co.privenex.SilentHill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import kr.co.privenex.SilentHill.JniAdapter.JniToJava;
import kr.co.privenex.SilentHill.SoundLib.SoundInfo;
import kr.co.privenex.SilentHill.SoundLib.SoundMgr;
import kr.co.privenex.SilentHill.SoundLib.SoundTable;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundCategory;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundID;

/** JniToJava called as the engine calls it, on the managers the launched activity made. */
@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest
{
	// Resources

	@Test
	public void loadFileGivesAnAssetsBytesOrNull() throws Exception
	{
		// The launch comes before any jni_ call, because JniToJava only gets its ResourceMgr in
		// onCreate.
		Host.launch();
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/res/sound/title_01.mp3")),
				JniToJava.jni_LoadFile("title_01.mp3", "res/sound"));
		// A name that is not in the folder gives null, not an exception.
		assertNull(JniToJava.jni_LoadFile("missing.png", "res/sound"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPvrtexPngComesBackAsTaggedPixels()
	{
		Host.launch();
		byte[] texture = JniToJava.jni_LoadFile("green256.png", "res/pvrtex");
		// The expected length is a 4-byte header plus 256 × 2 pixels at 4 bytes each: 4 + 2048 =
		// 2052.
		assertEquals(4 + 256 * 2 * 4, texture.length);
		// The header is 'P', 'N', 'G' and one more byte, which is 8 here. The first pixel's four
		// bytes follow it.
		assertArrayEquals(new byte[] { 'P', 'N', 'G', 8, 0, (byte) 0xFF, 0, (byte) 0xFF },
				Arrays.copyOf(texture, 8));
		// The first pair is the texture size and the second is the image size. For 256×2 the two
		// pairs match.
		assertArrayEquals(new int[] { 256, 2, 256, 2 }, JniToJava.jni_GetImgInfo());

		// The fourth header byte the asserts expect is 9 for a width of 512 and 0 for 300, against
		// 8 for 256.
		assertEquals(9, JniToJava.jni_LoadFile("green512.png", "res/pvrtex")[3]);
		assertEquals(0, JniToJava.jni_LoadFile("green300.png", "res/pvrtex")[3]);
		// Only the latest load is reported: 300×2 gets a 512×2 texture, the next power of two up.
		assertArrayEquals(new int[] { 512, 2, 300, 2 }, JniToJava.jni_GetImgInfo());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTextureOver1024IsHalvedWithItsImage()
	{
		Host.launch();
		byte[] texture = JniToJava.jni_LoadFile("green1500.png", "res/pvrtex");
		// A 1500-wide image is halved to 750×400, and its texture becomes 1024×512. The byte
		// length follows the halved image, not the texture: 4 + 750 × 400 × 4.
		assertArrayEquals(new int[] { 1024, 512, 750, 400 }, JniToJava.jni_GetImgInfo());
		assertEquals(4 + 750 * 400 * 4, texture.length);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void image2TextureFlipsTheFourDrawables()
	{
		Host.launch();
		String[] names = { "gameover.png", "prompt.png", "relcur.png", "tex_k00.png" };
		int[][] sizes = { { 128, 32 }, { 64, 32 }, { 32, 32 }, { 64, 64 } };
		for (int i = 0; i < names.length; i++)
		{
			// jni_Image2Texture returns no header, so the length is exactly w × h × 4. These sizes
			// are already powers of two, so both pairs match.
			byte[] pixels = JniToJava.jni_Image2Texture(names[i]);
			int w = sizes[i][0], h = sizes[i][1];
			assertArrayEquals(new int[] { w, h, w, h }, JniToJava.jni_GetImgInfo());
			assertEquals(w * h * 4, pixels.length);
		}
		// relcur is a triangle pointing up: flipped, its full-width base comes first.
		byte[] cursor = JniToJava.jni_Image2Texture("relcur.png");
		// With no header, offset 4 + 3 is the alpha of pixel (1, 0) and 31 × 32 × 4 + 4 + 3 is the
		// alpha of pixel (1, 31). The first is opaque and the last is clear.
		assertEquals((byte) 0xFF, cursor[4 + 3]);
		assertEquals(0, cursor[31 * 32 * 4 + 4 + 3]);
		// A name outside those four drawables gives null.
		assertNull(JniToJava.jni_Image2Texture("title.png"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void multiLineTextIsDrawnLineByLineFlippedAndAligned()
	{
		Host.launch();
		// The call yields a 512×128 texture holding three lines, as the next two asserts show.
		byte[] center = JniToJava.jni_MultiLineText2Texture("helpText1", 20, 300, 100, "center", 16);
		assertArrayEquals(new int[] { 512, 128, 512, 128 }, JniToJava.jni_GetImgInfo());
		assertEquals(3, JniToJava.jni_GetTextLineLen());
		int[] box = inkBox(center, 512, 128);
		// inkBox's third value is the topmost inked row. Above 64 means the text sits in the lower
		// half of the buffer.
		assertTrue("flipped: the lines end up at the bottom", box[2] > 64);
		// When centred, the ink's horizontal midpoint lies within 8 pixels of 256, half the width.
		assertTrue(Math.abs((box[0] + box[1]) / 2 - 256) < 8);
		// Left-aligned ink starts before x = 8. Right-aligned ink reaches past x = 503, which is
		// within 8 of the last column, 511.
		assertTrue(inkBox(JniToJava.jni_MultiLineText2Texture("helpText1", 20, 300, 100, "left", 16), 512, 128)[0] < 8);
		assertTrue(inkBox(JniToJava.jni_MultiLineText2Texture("helpText1", 20, 300, 100, "right", 16), 512, 128)[1] > 503);
	}

	/** min x, max x and min y of the drawn pixels */
	static int[] inkBox(byte[] pixels, int width, int height)
	{
		// The box starts at {width, -1, height}, so a buffer with no ink comes back unchanged.
		int[] box = { width, -1, height };
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Only the alpha byte at offset 3 of each pixel counts as ink.
				if (pixels[(y * width + x) * 4 + 3] != 0)
				{
					box[0] = Math.min(box[0], x);
					box[1] = Math.max(box[1], x);
					box[2] = Math.min(box[2], y);
				}
			}
		}
		return box;
	}

	@Test
	public void preferencesRoundTripAndTimeIsTheWallClock()
	{
		Host host = Host.launch();
		JniToJava.jni_SetInt2SharedPreferences("BestStage", 7);
		JniToJava.jni_SetBool2SharedPreferences("SaveSoundOn", true);
		assertEquals(7, JniToJava.jni_GetInt2SharedPreferences("BestStage"));
		assertTrue(JniToJava.jni_GetBool2SharedPreferences("SaveSoundOn"));
		// The values land in the activity's own getPreferences(0) store, so jni_Set writes and
		// jni_Get reads the same place.
		assertEquals(7, host.activity.getPreferences(0).getInt("BestStage", 0));
		// Keys never set read back as 0 and false.
		assertEquals(0, JniToJava.jni_GetInt2SharedPreferences("Unset"));
		assertFalse(JniToJava.jni_GetBool2SharedPreferences("Unset"));

		// jni_GetAbsTime is checked to within one second of the JVM clock.
		assertEquals(System.currentTimeMillis(), JniToJava.jni_GetAbsTime(), 1000);
		// The app's System.currentTimeMillis is Robolectric's clock, which stands for the device's.
		assertEquals(ShadowSystem.currentTimeMillis(), JniToJava.jni_CurrentTimeMillis());
	}

	// Sound

	static final int DEFAULT_POOL_SIZE = ReflectionHelpers.getStaticField(SoundMgr.class, "DEFAULT_POOL_SIZE");
	/**
	 * Both limits are read from SoundMgr's private fields by reflection, so these tests follow its
	 * values.
	 */
	static final int MAX_POOLS_RESOURCE = ReflectionHelpers.getStaticField(SoundMgr.class, "MAX_POOLS_RESOURCE");
	/**
	 * This table is separate from SoundMgr's own allSndInfo. It is read here only for file names,
	 * categories and starting volumes.
	 */
	static final SoundInfo[] TABLE = SoundTable.initAllSoundInfo();

	static void play(SoundID id)
	{
		JniToJava.jni_SoundManager_play2DSound(id.toInt(), 0);
	}

	@Test
	public void soundInitLoadsTheDefaultPoolAtTheSavedMasterVolume() throws Exception
	{
		Host host = Host.launch();
		// commit writes the flag before init runs, and init reads it.
		host.activity.getPreferences(0).edit().putBoolean("SaveSoundOn", true).commit();
		JniToJava.jni_SoundManager_init(44100, false);
		for (int i = 0; i < DEFAULT_POOL_SIZE; i++)
		{
			// Music entries and entries without a file are skipped. Every other index below
			// DEFAULT_POOL_SIZE is expected to play straight after init.
			if (TABLE[i].getCategory() != SoundCategory.BGM && TABLE[i].getFileName() != null)
			{
				JniToJava.jni_SoundManager_play2DSound(i, 0);
				List<Playback> plays = host.plays(TABLE[i].getFileName());
				assertEquals(TABLE[i].getFileName(), 1, plays.size());
				// With sound saved on, each play's left volume equals the entry's starting volume
				// from the table.
				assertEquals(TABLE[i].getCurrentVolume(), plays.get(0).leftVolume, 0);
			}
		}
		play(SoundID.SID_NURSE_ATTACK);
		// No idling has happened, so a sound from the later pools has not been loaded yet and
		// makes no play.
		assertTrue("the pools wait for the background load", host.plays("creature_a_02.mp3").isEmpty());

		host.activity.getPreferences(0).edit().putBoolean("SaveSoundOn", false).commit();
		JniToJava.jni_SoundManager_init(44100, false);
		play(SoundID.SID_SHOT);
		// get(1) is used because the first gun_01.mp3 play came from the loop above, while sound
		// was still on.
		assertEquals(0f, host.plays("gun_01.mp3").get(1).leftVolume, 0);
	}

	@Test
	public void theTitlesBackgroundLoadFillsTheFivePoolsButNotTheMusic() throws Exception
	{
		Host host = Host.atTitle();
		SoundInfo[] sounds = ReflectionHelpers.getField(SilentHillActivity.mSoundMgr, "allSndInfo");
		// The loop waits up to five real seconds for the last pooled entry to get a nonzero load
		// id. Zero means not loaded.
		for (long end = System.currentTimeMillis() + 5000; sounds[MAX_POOLS_RESOURCE - 1].getLoadId() == 0
				&& System.currentTimeMillis() < end;)
		{
			Thread.sleep(10);
		}
		SoundPool[] pools = ReflectionHelpers.getField(SilentHillActivity.mSoundMgr, "pools");
		assertEquals(5, pools.length);
		for (int i = DEFAULT_POOL_SIZE; i < MAX_POOLS_RESOURCE; i++)
		{
			JniToJava.jni_SoundManager_play2DSound(i, 0);
			// Six sounds go to each pool. For example, offset 6 past DEFAULT_POOL_SIZE lands in
			// pools[1].
			SoundPool pool = pools[(i - DEFAULT_POOL_SIZE) / 6];
			assertEquals(TABLE[i].getFileName(), 1, shadowOf(pool).getPathPlaybacks(host.sound(TABLE[i].getFileName())).size());
		}
		for (SoundInfo sound : sounds)
		{
			// Music entries keep load id 0, so none of them is put into a pool.
			assertTrue(sound.getCategory() != SoundCategory.BGM || sound.getLoadId() == 0);
		}
	}

	@Test
	public void anEffectPlaysAtMasterTimesAttributeTimesCurrentAndALoopOnlyOnceUntilStopped() throws Exception
	{
		Host host = Host.atTitle();
		JniToJava.jni_SoundManager_setMasterVolume(0.5f, 0);
		JniToJava.jni_SoundManager_setAttributeVolume(SoundTable.SoundAttribute.SE.toInt(), 0.8f, 0);
		JniToJava.jni_Sound_setVolume(0.5f, SoundID.SID_SHOT.toInt());
		play(SoundID.SID_SHOT);
		play(SoundID.SID_SHOT);
		List<Playback> shots = host.plays("gun_01.mp3");
		assertEquals(2, shots.size());
		// The volume multiplies through: master 0.5 × SE attribute 0.8 × sound 0.5 = 0.2. A loop
		// value of 0 means one play with no repeat.
		assertEquals(0.2f, shots.get(0).leftVolume, 1e-6);
		assertEquals(0, shots.get(0).loop);

		play(SoundID.SID_RADIO_01);
		play(SoundID.SID_RADIO_01);
		// radio_01 loops forever (loop -1). A second play while it runs adds no playback.
		assertEquals(1, host.plays("radio_01.mp3").size());
		assertEquals(-1, host.plays("radio_01.mp3").get(0).loop);
		JniToJava.jni_Sound_stop(0, SoundID.SID_RADIO_01.toInt());
		play(SoundID.SID_RADIO_01);
		// Once stopped, the loop can be started again, which makes two plays in all.
		assertEquals(2, host.plays("radio_01.mp3").size());
	}

	@Test
	public void musicAndTheBossRadioPlayThroughTheirOwnPlayers() throws Exception
	{
		Host host = Host.atTitle();
		MediaPlayer bgm = host.players.get(0), radio = host.players.get(1);
		play(SoundID.SID_BGM01);
		assertEquals(host.soundSource("stage_010305.mp3"), shadowOf(bgm).getDataSource());
		assertTrue(bgm.isPlaying() && bgm.isLooping());
		// Idling moves Robolectric's media clock on. A position of 500 or more after the replay
		// shows the music was not restarted.
		host.idle(500);
		play(SoundID.SID_BGM01);
		assertTrue("the same music goes on", bgm.getCurrentPosition() >= 500);
		assertTrue(JniToJava.jni_Sound_isPlaying(SoundID.SID_BGM01.toInt()));
		JniToJava.jni_Sound_stop(0, SoundID.SID_BGM01.toInt());
		assertFalse(JniToJava.jni_Sound_isPlaying(SoundID.SID_BGM01.toInt()));
		play(SoundID.SID_BGM01);
		assertTrue("stopped music starts again", bgm.isPlaying());

		assertFalse(JniToJava.jni_Sound_isPlaying(SoundID.SID_PYLAMID.toInt()));
		play(SoundID.SID_PYLAMID);
		// SID_PYLAMID goes to the second MediaPlayer, with radio_03.mp3 as its source.
		assertEquals(host.soundSource("radio_03.mp3"), shadowOf(radio).getDataSource());
		assertTrue(JniToJava.jni_Sound_isPlaying(SoundID.SID_PYLAMID.toInt()));
		JniToJava.jni_Sound_stop(0, SoundID.SID_PYLAMID.toInt());
		assertFalse(radio.isPlaying());
	}

	@Test
	public void a3DSoundFadesWithWholeUnitsOfDistanceAndStopsBeyondEight() throws Exception
	{
		Host host = Host.atTitle();
		JniToJava.jni_SoundManager_setMasterVolume(1f, 0);
		JniToJava.jni_SoundManager_setListenerPos(1, 1, 1);
		int shot = SoundID.SID_SHOT.toInt();
		// The listener is at (1, 1, 1), so the sounds are 5.7, 7.9 and 8.5 units away along one
		// axis. The first plays at 0.6 and the second at 0. The third, past eight, is not played
		// at all.
		JniToJava.jni_SoundManager_play3DSound(shot, 6.7f, 1, 1, 1, 0);
		JniToJava.jni_SoundManager_play3DSound(shot, 1, 8.9f, 1, 2, 0);
		JniToJava.jni_SoundManager_play3DSound(shot, 1, 1, 9.5f, 1, 0);
		List<Playback> plays = host.plays("gun_01.mp3");
		assertEquals(2, plays.size());
		assertEquals(0.6f, plays.get(0).leftVolume, 1e-6);
		assertEquals(0f, plays.get(1).leftVolume, 0);

		JniToJava.jni_SoundManager_play3DSound(SoundID.SID_BGM01.toInt(), 1, 1, 1, 1, 0);
		// The music player still holds the title's file, so the 3D call did not load SID_BGM01's
		// stage music.
		assertEquals(host.soundSource("title_01.mp3"), shadowOf(host.players.get(0)).getDataSource());
	}

	@Test
	public void thePlayersFollowMasterTimesAttributeTimesCurrent()
	{
		Host host = Host.atTitle();
		MediaPlayer bgm = host.players.get(0), radio = host.players.get(1);
		int title = SoundID.SID_BGM_TITLE.toInt(), boss = SoundID.SID_PYLAMID.toInt();
		JniToJava.jni_SoundManager_setMasterVolume(0.5f, 0);
		assertEquals(0.5f, Host.volume(bgm), 1e-6);
		JniToJava.jni_SoundManager_setAttributeVolume(SoundTable.SoundAttribute.BGM.toInt(), 0.5f, 0);
		// The volume is master 0.5 × BGM attribute 0.5 = 0.25. Setting the sound's own factor to
		// 0.5 next gives 0.125.
		assertEquals(0.25f, Host.volume(bgm), 1e-6);
		JniToJava.jni_Sound_setVolume(0.5f, title);
		assertEquals(0.125f, Host.volume(bgm), 1e-6);
		JniToJava.jni_Sound_setFade(1f, 10, false, title);
		// Fading the sound back to 1 gives 0.5 × 0.5 = 0.25 again, checked with no idling in
		// between.
		assertEquals(0.25f, Host.volume(bgm), 1e-6);

		play(SoundID.SID_PYLAMID);
		JniToJava.jni_Sound_setVolume(0.8f, boss);
		assertEquals(0.4f, Host.volume(radio), 1e-6);
		JniToJava.jni_SoundManager_setAttributeVolume(SoundTable.SoundAttribute.RADIO.toInt(), 0.5f, 0);
		// The radio player's volume is master 0.5 × sound 0.8 = 0.4. The RADIO attribute of 0.5
		// then halves it to 0.2.
		assertEquals(0.2f, Host.volume(radio), 1e-6);
		JniToJava.jni_SoundManager_setMasterVolume(1f, 0);
		// Master 1 gives 0.8 × 0.5 = 0.4 on the radio and 1 × 0.5 = 0.5 on the music.
		assertEquals(0.4f, Host.volume(radio), 1e-6);
		assertEquals(0.5f, Host.volume(bgm), 1e-6);
	}
}
