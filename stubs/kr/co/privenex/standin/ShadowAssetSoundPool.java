package kr.co.privenex.standin;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Stand-in for the device's sound decoder behind SoundPool.load(AssetFileDescriptor, int), which
 * Robolectric's ShadowSoundPool leaves at 0 for every sound: each load of an asset file gets its
 * own id, filed under the asset's key so that ShadowSoundPool.getPathPlaybacks finds its plays.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool
{
	@Implementation
	protected int load(AssetFileDescriptor afd, int priority)
	{
		return load(assetKey(afd.getStartOffset(), afd.getLength()), priority);
	}

	/** Names an asset file by where it lies in the app's package. */
	public static String assetKey(long startOffset, long length)
	{
		return "asset@" + startOffset + "+" + length;
	}
}
