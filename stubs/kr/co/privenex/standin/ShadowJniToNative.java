package kr.co.privenex.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;

/**
 * Stand-in for the native game engine, a whole engine and renderer that is not part of this
 * project. Under Robolectric it takes the native calls that the app's Java code makes: it keeps
 * the values set by setGFIntValue and answers getGFIntValue with them (0 for one never set),
 * records every other call with its arguments, and does nothing else.
 */
@Implements(JniToNative.class)
public class ShadowJniToNative
{
	private static final Map<Integer, Integer> values = new HashMap<Integer, Integer>();
	private static final List<String> calls = new ArrayList<String>();

	/** Forgets the values and calls of an earlier run in this JVM. */
	public static void reset()
	{
		values.clear();
		calls.clear();
	}

	/** The calls that reached the engine, oldest first, each as "name(arg, ...)". */
	public static List<String> calls()
	{
		return calls;
	}

	private static void record(String name, Object... args)
	{
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++)
		{
			call.append(i == 0 ? "" : ", ").append(args[i]);
		}
		calls.add(call.append(')').toString());
	}

	@Implementation
	protected static void setGFIntValue(int obj, int value)
	{
		values.put(obj, value);
	}

	@Implementation
	protected static int getGFIntValue(int obj)
	{
		Integer value = values.get(obj);
		return value == null ? 0 : value;
	}

	@Implementation
	protected static void applicationDidFinishLaunching(int width, int height)
	{
		record("applicationDidFinishLaunching", width, height);
	}

	@Implementation
	protected static void gfInit()
	{
		record("gfInit");
	}

	@Implementation
	protected static void frame()
	{
		record("frame");
	}

	@Implementation
	protected static void onTouchEvent(int action, float x, float y)
	{
		record("onTouchEvent", action, x, y);
	}

	@Implementation
	protected static void onAccelerationChanged(float acx, float acy, float acz)
	{
		record("onAccelerationChanged", acx, acy, acz);
	}

	@Implementation
	protected static void startGame()
	{
		record("startGame");
	}

	@Implementation
	protected static void restartGame()
	{
		record("restartGame");
	}

	@Implementation
	protected static void retryGame(int stageId)
	{
		record("retryGame", stageId);
	}

	@Implementation
	protected static void nextStage()
	{
		record("nextStage");
	}

	@Implementation
	protected static void returnToTitle()
	{
		record("returnToTitle");
	}

	@Implementation
	protected static void resetMuteki()
	{
		record("resetMuteki");
	}

	@Implementation
	protected static void releaseSoundManager()
	{
		record("releaseSoundManager");
	}
}
