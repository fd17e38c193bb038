/*
 * Drives the title screen and its menu with taps, clicks and drags, as a player would. Each test
 * then checks the engine values that ShadowJniToNative keeps, the sounds played, which views are
 * shown and which background drawables they carry, and the preferences saved. Tests start either
 * at the title or already at the menu. Values put in with Host.setValue before a tab is opened
 * decide what that tab shows, so the order is always set first, then click.
 */
package kr.co.privenex.SilentHill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.privenex.SilentHill.SilentHillActivity.E_GF_NAME;
import kr.co.privenex.SilentHill.SilentHillActivity.E_TONG;
import kr.co.privenex.SilentHill.SilentHillActivity.E_Trigger_Type;
import kr.co.privenex.standin.ShadowJniToNative;

/** The title screen's jobs, started by tapping as a player does. */
@RunWith(RobolectricTestRunner.class)
public class TitleMenuTest
{
	/**
	 * Readable names for the four menu tabs. Which numbered button is which tab follows from the
	 * checks below; for example, clicking SETTINGS shows the sound buttons.
	 */
	static final int PLAY = R.id.ImageButton01, HELP = R.id.ImageButton02, SETTINGS = R.id.ImageButton03, ABOUT = R.id.ImageButton04;
	/**
	 * Stage buttons in stage order, so index i is stage i + 1. assertVisibleStages relies on this
	 * order to count the open stages from the front.
	 */
	static final int[] STAGES = { R.id.buttonStage1, R.id.buttonStage2, R.id.buttonStage3, R.id.buttonStage4, R.id.buttonStage5,
			R.id.buttonStage6, R.id.buttonStage7, R.id.buttonStage8, R.id.buttonStage9, R.id.buttonStage10 };

	@Test
	public void aTapOnTheTitleBringsUpTheMenu() throws Exception
	{
		Host host = Host.atTitle();
		View tapLabel = host.tapLabel();
		host.tap(host.activity.findViewById(R.id.TitleView));
		// The title tap does two things at once: the menu starts accepting commands and the decide
		// sound plays once. The tap label only hides later.
		assertEquals(1, Host.value(E_GF_NAME.isAcceptingKommand));
		assertEquals(1, host.plays("cursor_decide.mp3").size());
		host.idle(1000);
		assertEquals(View.INVISIBLE, tapLabel.getVisibility());
		for (int tab : new int[] { PLAY, HELP, SETTINGS, ABOUT })
		{
			assertTrue(host.shown(tab));
		}
	}

	@Test
	public void tapsDuringTheLogosDoNothing() throws Exception
	{
		Host host = Host.launch();
		host.frame();
		// 3000 ms after the first frame the first logo is still up, so this tap lands during the
		// logos.
		host.idle(3000);
		host.tap(host.activity.findViewById(R.id.TitleView));
		host.idle(1000);
		// None of the title tap's effects may happen: the command flag stays 0, no decide sound
		// plays, and the menu holder stays invisible.
		assertEquals(0, Host.value(E_GF_NAME.isAcceptingKommand));
		assertEquals(0, host.plays("cursor_decide.mp3").size());
		assertEquals(View.INVISIBLE, host.activity.findViewById(R.id.menuHolderView).getVisibility());
	}

	@Test
	public void stageOneStartsTheGameAndLaterTapsAreIgnored()
	{
		Host host = Host.atMenu();
		// With clearStage never set it reads as 0. The menu then offers stage 1 and the tutorial
		// only, without the man button.
		host.click(PLAY);
		assertVisibleStages(host, 1);
		assertTrue(host.shown(R.id.buttonTutorial));
		assertFalse(host.shown(R.id.buttonMan));

		host.click(R.id.buttonStage1);
		// Once stage 1 is chosen, the tutorial click must be ignored. The tutorial would set
		// stagenum to 10 and isTutorial to 1, so the zeros below show that it had no effect.
		host.click(R.id.buttonTutorial);
		assertEquals(0, Host.value(E_GF_NAME.stagenum));
		assertEquals(0, Host.value(E_GF_NAME.playertype));
		assertEquals(0, Host.value(E_GF_NAME.isTutorial));
		assertEquals(0, Host.value(E_GF_NAME.isEnding));
		assertEquals(0, Host.value(E_GF_NAME.inTitle));

		// After 1600 ms the title view is gone. startGame reaches the engine on the next frame,
		// and each frame after that calls frame().
		host.idle(1600);
		assertEquals(View.GONE, host.activity.findViewById(R.id.TitleView).getVisibility());
		host.frame();
		assertEquals("startGame()", Host.lastCall());
		host.frame();
		assertEquals("frame()", Host.lastCall());
	}

	@Test
	public void theTutorialIsStageTenForTheHuman()
	{
		Host host = Host.atMenu();
		host.click(PLAY);
		host.click(R.id.buttonTutorial);
		// Stage buttons give stagenum 0 to 9, so the tutorial follows them as 10.
		assertEquals(10, Host.value(E_GF_NAME.stagenum));
		assertEquals(SilentHillActivity.E_Player_Type.PTYPE_HUMAN.ordinal(), Host.value(E_GF_NAME.playertype));
		assertEquals(1, Host.value(E_GF_NAME.isTutorial));
		assertEquals(0, Host.value(E_GF_NAME.isEnding));
		host.idle(1600);
		host.frame();
		assertTrue(ShadowJniToNative.calls().contains("startGame()"));
	}

	@Test
	public void charactersAndStagesFollowTheClearedStages()
	{
		Host host = Host.atMenu();
		// With clearStage at 13, the alien opens selected with four stages, no dog button and no
		// tutorial.
		Host.setValue(E_GF_NAME.clearStage, 13);
		host.click(PLAY);
		assertEquals(R.drawable.alien_01, Host.background(host.activity.findViewById(R.id.buttonAlien)));
		assertFalse(host.shown(R.id.buttonDog));
		assertFalse(host.shown(R.id.buttonTutorial));
		assertVisibleStages(host, 4);

		// Clicking the hidden dog button changes nothing: it keeps dog_00 and four stages stay
		// open.
		host.click(R.id.buttonDog);
		assertEquals(R.drawable.dog_00, Host.background(host.activity.findViewById(R.id.buttonDog)));
		assertVisibleStages(host, 4);

		// Choosing the man deselects the alien and opens all ten stages as well as the tutorial.
		host.click(R.id.buttonMan);
		assertEquals(R.drawable.man_01, Host.background(host.activity.findViewById(R.id.buttonMan)));
		assertEquals(R.drawable.alien_00, Host.background(host.activity.findViewById(R.id.buttonAlien)));
		assertVisibleStages(host, 10);
		assertTrue(host.shown(R.id.buttonTutorial));
		// Going to HELP and back to PLAY resets the selection to the alien.
		host.click(HELP);
		host.click(PLAY);
		assertEquals("the alien alone is selected again", R.drawable.man_00, Host.background(host.activity.findViewById(R.id.buttonMan)));
		assertEquals(R.drawable.alien_01, Host.background(host.activity.findViewById(R.id.buttonAlien)));

		host.click(R.id.buttonAlien);
		host.click(R.id.buttonStage4);
		assertEquals(3, Host.value(E_GF_NAME.stagenum));
		// Stage 4 is stagenum 3 because stages count from 0. Playertype 1 is the alien.
		assertEquals(1, Host.value(E_GF_NAME.playertype));
	}

	/**
	 * isShown is true only when the view and all its ancestors are visible, so a hidden parent
	 * also counts as a hidden stage.
	 */
	static void assertVisibleStages(Host host, int count)
	{
		for (int i = 0; i < STAGES.length; i++)
		{
			assertEquals("stage " + (i + 1), i < count, host.activity.findViewById(STAGES[i]).isShown());
		}
	}

	@Test
	public void helpHasNinePagesThatSnapToTheNearestWhenDragged()
	{
		Host host = Host.atMenu();
		host.click(HELP);
		ViewGroup pages = host.activity.findViewById(R.id.PageHolderView);
		// One page width is the menu content width, and that is the distance a single snap moves.
		int width = host.activity.findViewById(R.id.menuContentView).getWidth();
		int[] texts = { R.array.helpText1, R.array.helpText2, R.array.helpText3, R.array.helpText4, R.array.helpText5,
				R.array.helpText6, R.array.helpText7, R.array.helpText8, R.array.helpText9 };
		for (int i = 0; i < 9; i++)
		{
			ViewGroup page = (ViewGroup) pages.getChildAt(i);
			String[] lines = host.activity.getResources().getStringArray(texts[i]);
			// The first entry of each help string array is the page heading. It sits in the first
			// text view of the page's first child group.
			assertEquals(lines[0], ((TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getText().toString());
			assertTrue(page.getWidth() >= width);
			// A page has one child per text line. Pages 3 and 9 (indexes 2 and 8) have one more
			// child at the end that holds images.
			assertEquals(lines.length + (i == 2 || i == 8 ? 1 : 0), page.getChildCount());
		}
		ViewGroup page9 = (ViewGroup) pages.getChildAt(8);
		// On page 9 that last child wraps a group whose first two children show the grade and info
		// images.
		ViewGroup images = (ViewGroup) ((ViewGroup) page9.getChildAt(page9.getChildCount() - 1)).getChildAt(0);
		assertEquals(R.drawable.grade, Host.background(images.getChildAt(0)));
		assertEquals(R.drawable.info, Host.background(images.getChildAt(1)));

		HorizontalScrollView scroll = host.activity.findViewById(R.id.HelpScrollView);
		host.touch(scroll, MotionEvent.ACTION_DOWN, 300, 100);
		host.touch(scroll, MotionEvent.ACTION_MOVE, 200, 100);
		host.touch(scroll, MotionEvent.ACTION_MOVE, 100, 100);
		// The drag runs from x 300 to 100, so the view follows it by 200 px before release.
		assertEquals(200, scroll.getScrollX());
		host.touch(scroll, MotionEvent.ACTION_UP, 100, 100);
		host.idle(1000);
		host.draw();
		// At 200 px the nearest snap point is one page width rather than 0 only while the width is
		// under 400 px.
		assertEquals(width, scroll.getScrollX());
	}

	@Test
	public void helpTapImageChangesEveryTwoSeconds() throws InterruptedException
	{
		Host host = Host.atMenu();
		// This uses wall-clock time, not the simulated clock. The image switch follows real time,
		// so the loop below sleeps for real.
		long start = System.currentTimeMillis();
		host.click(HELP);
		ViewGroup page3 = (ViewGroup) ((ViewGroup) host.activity.findViewById(R.id.PageHolderView)).getChildAt(2);
		View image = ((ViewGroup) page3.getChildAt(page3.getChildCount() - 1)).getChildAt(0);
		assertEquals(R.drawable.top_tap00, Host.background(image));
		// The loop polls every 50 ms of real time plus 20 ms of simulated time and gives up after
		// 5 s. If the image never changes, the assertion below fails.
		while (Host.background(image) == R.drawable.top_tap00 && System.currentTimeMillis() < start + 5000)
		{
			Thread.sleep(50);
			host.idle(20);
		}
		assertEquals(R.drawable.top_tap01, Host.background(image));
		// The switch must not come before 2 s of real time have passed.
		assertTrue(System.currentTimeMillis() - start >= 2000);
	}

	@Test
	public void settingsShowTheEngineValuesChangeThemAndAreSavedOnLeaving()
	{
		Host host = Host.atMenu();
		Host.setValue(E_GF_NAME.sound_onoff, 1);
		Host.setValue(E_GF_NAME.camera_updown, 1);
		Host.setValue(E_GF_NAME.triggerType, E_Trigger_Type.TAP_BACKSIDE.ordinal());
		Host.setValue(E_GF_NAME.sensitivity, E_TONG.TONG_SOFTLY.ordinal());
		host.click(SETTINGS);
		// Vibration and left-right were never set and read as 0, so off and normal are selected.
		// The values that were set select sound on, reverse up-down, tap backside and high
		// sensitivity.
		assertEquals(R.drawable.on_01, Host.background(host.activity.findViewById(R.id.buttonSoundOn)));
		assertEquals(R.drawable.off_01, Host.background(host.activity.findViewById(R.id.buttonVibOff)));
		assertEquals(R.drawable.reverse_01, Host.background(host.activity.findViewById(R.id.buttonReverseUD)));
		assertEquals(R.drawable.normal_01, Host.background(host.activity.findViewById(R.id.buttonNormalLR)));
		assertEquals(R.drawable.tapback_01, Host.background(host.activity.findViewById(R.id.buttonTapBackside)));
		assertEquals(R.drawable.high_01, Host.background(host.activity.findViewById(R.id.buttonHighS)));
		assertTrue(host.shown(R.id.SensitivityText));

		host.click(R.id.buttonSoundOff);
		assertEquals(0, Host.value(E_GF_NAME.sound_onoff));
		// The first player's volume follows the sound switch: 0 when off and 1 when on.
		assertEquals(0f, Host.volume(host.players.get(0)), 0);
		host.click(R.id.buttonSoundOn);
		assertEquals(1, Host.value(E_GF_NAME.sound_onoff));
		assertEquals(1f, Host.volume(host.players.get(0)), 0);
		host.click(R.id.buttonVibOn);
		host.click(R.id.buttonNarmalUD);
		host.click(R.id.buttonReverseLR);
		host.click(R.id.buttonLowS);
		// The low sensitivity button stores TONG_SEVERE, and the high button stores TONG_SOFTLY.
		assertEquals(E_TONG.TONG_SEVERE.ordinal(), Host.value(E_GF_NAME.sensitivity));
		host.click(R.id.buttonHighS);
		assertEquals(E_TONG.TONG_SOFTLY.ordinal(), Host.value(E_GF_NAME.sensitivity));
		host.click(R.id.buttonTapScreen);
		assertEquals(E_Trigger_Type.TAP_SCREEN.ordinal(), Host.value(E_GF_NAME.triggerType));
		// With tap screen as the trigger, the sensitivity controls are hidden.
		assertFalse(host.shown(R.id.SensitivityText));
		assertFalse(host.shown(R.id.buttonMediumS));

		SharedPreferences prefs = host.activity.getPreferences(0);
		// Nothing is saved while clicking inside settings; the save happens only when another tab
		// is opened.
		assertFalse(prefs.contains("SaveSoundOn"));
		host.click(HELP);
		assertTrue(prefs.getBoolean("SaveSoundOn", false));
		assertTrue(prefs.getBoolean("SaveViberateOn", false));
		// Each default below is the opposite of the value expected, so a key that was never
		// written fails its check.
		assertFalse(prefs.getBoolean("SaveControlUpdown", true));
		assertTrue(prefs.getBoolean("SaveControlLeftRight", false));
		assertFalse(prefs.getBoolean("SaveTriggerType", true));
	}

	@Test
	public void anUnknownSensitivityIsWrittenBackAsNormalAndTapScreenIgnoresIt()
	{
		Host host = Host.atMenu();
		// 7 matches no sensitivity option. Opening settings writes TONG_NORMAL back to the engine
		// and selects medium.
		Host.setValue(E_GF_NAME.sensitivity, 7);
		host.click(SETTINGS);
		assertEquals(E_TONG.TONG_NORMAL.ordinal(), Host.value(E_GF_NAME.sensitivity));
		assertEquals(R.drawable.medium_01, Host.background(host.activity.findViewById(R.id.buttonMediumS)));
		assertFalse(host.shown(R.id.buttonHighS));
		host.click(R.id.buttonHighS);
		// The high button is hidden, and clicking it leaves the value at normal.
		assertEquals(E_TONG.TONG_NORMAL.ordinal(), Host.value(E_GF_NAME.sensitivity));
	}

	@Test
	public void aboutFillsTheCreditsOnceAndEmptiesThemOnLeaving()
	{
		Host host = Host.atMenu();
		ViewGroup credits = host.activity.findViewById(R.id.aboutText);
		host.click(ABOUT);
		int lines = credits.getChildCount();
		assertTrue(lines > 0);
		assertTrue(host.shown(R.id.aboutView));
		// The credits scroll by a TranslateAnimation.
		assertTrue(credits.getAnimation() instanceof TranslateAnimation);
		host.click(PLAY);
		assertEquals(0, credits.getChildCount());
		assertFalse(host.shown(R.id.aboutView));
		host.click(ABOUT);
		// Opening ABOUT again refills the same number of lines, not double, because leaving
		// emptied them.
		assertEquals(lines, credits.getChildCount());
	}

	@Test
	public void switchingTabsClosesTheOldOneAndTheOpenTabIgnoresTaps() throws Exception
	{
		Host host = Host.atMenu();
		host.click(HELP);
		View help = host.activity.findViewById(R.id.HelpScrollView);
		assertTrue(help.isShown());
		host.click(SETTINGS);
		assertFalse(help.isShown());
		assertTrue(host.shown(R.id.buttonSoundOn));
		assertEquals(R.drawable.menu_settings1, Host.background(host.activity.findViewById(SETTINGS)));
		// The open tab shows its drawable ending in 1, and the others show the one ending in 2.
		assertEquals(R.drawable.menu_help2, Host.background(host.activity.findViewById(HELP)));
		int plays = host.plays("cursor_decide.mp3").size();
		host.click(SETTINGS);
		// Clicking the tab that is already open plays no sound and keeps its contents shown.
		assertEquals(plays, host.plays("cursor_decide.mp3").size());
		assertTrue(host.shown(R.id.buttonSoundOn));
	}
}
