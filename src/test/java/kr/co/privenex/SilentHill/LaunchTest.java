/*
 * Launches the app and follows it over simulated time. The engine must get exactly gfInit and then
 * applicationDidFinishLaunching with the GL view's size. Three logo views must then animate one
 * after another, and the title screen must come up with its tap label, its title image, the engine
 * flag inTitle at 1 and title_01.mp3 playing on the first player. The screen as drawn is saved as
 * a PNG.
 */
package kr.co.privenex.SilentHill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import kr.co.privenex.SilentHill.SilentHillActivity.E_GF_NAME;
import kr.co.privenex.standin.ShadowJniToNative;

/** The README's start command runs this: the app launched up to its title screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest
{
	@Test
	public void launchPlaysTheThreeLogosThenTheTitleWithItsMusic() throws Exception
	{
		Host host = Host.launch();
		host.frame();
		// The comparison is against the whole recorded list, so any extra engine call before this
		// point, or the two calls in the other order, fails the test.
		assertEquals(Arrays.asList("gfInit()", "applicationDidFinishLaunching("
				+ host.glView.getWidth() + ", " + host.glView.getHeight() + ")"), ShadowJniToNative.calls());

		int[] logos = { R.id.ciPubLogoView, R.id.ciImgView, R.id.infoMarkView };
		// The waits add up: the first logo is checked 500 ms after the first frame, the second at
		// 4500 ms and the third at 8000 ms.
		long[] times = { 500, 4000, 3500 };
		for (int i = 0; i < logos.length; i++)
		{
			host.idle(times[i]);
			for (int logo : logos)
			{
				View view = host.activity.findViewById(logo);
				// At each step only the current logo may have an animation. A logo that has left
				// the layout counts as not animating, because findViewById then returns null.
				assertEquals(logo == logos[i], view != null && view.getAnimation() != null);
			}
		}

		// The title is checked 7000 ms later, 15000 ms after the first frame.
		host.idle(7000);
		TextView tapLabel = host.tapLabel();
		assertEquals("Tap screen", tapLabel.getText().toString());
		assertEquals(View.VISIBLE, tapLabel.getVisibility());
		assertEquals(View.VISIBLE, host.activity.findViewById(R.id.titleImgView).getVisibility());
		assertNull("the second logo is gone", host.activity.findViewById(R.id.ciImgView));
		assertEquals(1, Host.value(E_GF_NAME.inTitle));
		assertTrue(host.players.get(0).isPlaying());
		assertEquals(host.soundSource("title_01.mp3"), shadowOf(host.players.get(0)).getDataSource());

		// The path is relative to the working directory, and FileOutputStream throws if the target
		// directory does not exist there.
		try (FileOutputStream out = new FileOutputStream("target/title-screen.png"))
		{
			host.draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
