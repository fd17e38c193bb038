package kr.co.privenex.standin;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the device's media decoder: Robolectric's ShadowMediaPlayer plays only sources it
 * has media info for. A part of an asset file gets its info here, under the same key as in
 * ShadowAssetSoundPool; the sounds shipped are 32 kbit/s, so 4 bytes last 1 ms. As on a device, a
 * call that the player's state does not allow puts it in its error state rather than failing.
 */
@Implements(MediaPlayer.class)
public class ShadowAssetMediaPlayer extends ShadowMediaPlayer
{
	public ShadowAssetMediaPlayer()
	{
		setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
	}

	@Implementation
	protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException
	{
		DataSource source = DataSource.toDataSource(ShadowAssetSoundPool.assetKey(offset, length));
		addMediaInfo(source, new MediaInfo((int) (length / 4), 0));
		setDataSource(source);
	}

	/**
	 * ShadowMediaPlayer schedules each restart of a loop twice, so a loop would soon flood the main
	 * looper: a looping sound here plays on until it is stopped, with no end to restart at.
	 */
	@Implementation
	protected void setLooping(boolean looping)
	{
		super.setLooping(looping);
		if (looping)
		{
			addMediaInfo(getDataSource(), new MediaInfo(Integer.MAX_VALUE, 0));
			doSetDataSource(getDataSource());
		}
	}
}
