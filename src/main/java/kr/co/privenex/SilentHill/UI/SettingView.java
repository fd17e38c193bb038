/*
 * Drives a settings panel whose paired image buttons mirror integer settings held through
 * JniToNative and write them back when tapped. initialize inflates one of two layouts, wraps each
 * button with its selected and unselected drawables, and wires shared click listeners that map the
 * tapped view back to its wrapper through findButton. refreshSettings reads the current values
 * into button states, and the change and push handlers update both the buttons and the stored
 * value, mostly followed by a confirmation sound. writeSettings copies the stored values into
 * shared preferences as booleans. initialize must run before any other method, since every wrapper
 * and the root layout are created there.
 */
package kr.co.privenex.SilentHill.UI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SilentHillActivity.E_GF_NAME;
import kr.co.privenex.SilentHill.SilentHillActivity.E_TONG;
import kr.co.privenex.SilentHill.SilentHillActivity.E_Trigger_Type;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundID;

public class SettingView {
	/**
	 * Pairs an ImageButton with the drawable shown when it is the chosen option of its group and
	 * the one shown otherwise; selected tracks which of the two is showing.
	 */
	class ButtonWrapper
	{
		public ImageButton button;
		private int OnImg;
		private int OffImg;
		public boolean selected;
		
		/**
		 * Looks the button up through the activity rather than a parent view, so the layout
		 * holding viewID must already be in the activity's view tree; every wrapper starts
		 * unselected, showing the off drawable.
		 */
		public ButtonWrapper(int viewID, int OnImgID, int OffImgID)
		{
			button = (ImageButton)mActivity.findViewById(viewID);
			OnImg = OnImgID;
			OffImg = OffImgID;
			button.setBackgroundResource(OffImgID);
			selected = false;
		}
		
		/**
		 * The flag works opposite to selection: false shows OnImg and marks the button selected,
		 * true shows OffImg and clears selected. Callers pass false for the chosen option of a
		 * group and true for the others.
		 */
		public void setEnabled(boolean flag)
		{
			if (flag == false)
			{
				button.setBackgroundResource(OnImg);
				selected = true;
			}
			else
			{
				button.setBackgroundResource(OffImg);
				selected = false;
			}
		}
	}
	
	/**
	 * Set by initialize; every other method reads these fields, so none of them may run before it.
	 */
	SilentHillActivity mActivity;
	/**
	 * Root of the inflated panel; show switches its visibility.
	 */
	LinearLayout mSettingView;
	
	// Button Wrappers
	ButtonWrapper buttonSoundOn;
	ButtonWrapper buttonSoundOff;
	ButtonWrapper buttonVibOn;
	ButtonWrapper buttonVibOff;
	ButtonWrapper buttonNormalUD;
	ButtonWrapper buttonReverseUD;
	ButtonWrapper buttonNormalLR;
	ButtonWrapper buttonReverseLR;
	ButtonWrapper buttonTapScreen;
	ButtonWrapper buttonTapBackside;
	ButtonWrapper buttonHighS;
	ButtonWrapper buttonMediumS;
	ButtonWrapper buttonLowS;
	
	// Sensitivity Text Field
	TextView sensitivityText;
	
	/**
	 * Each call inflates a fresh layout, adds it to parent, then rebuilds every wrapper and
	 * listener. The in-game and menu layouts use separate view IDs, so the branch that picks the
	 * IDs must match the layout inflated above.
	 */
	public void initialize(final SilentHillActivity activity, FrameLayout parent, boolean inGame)
	{
		mActivity = activity;
		
		// Create SettingView
		if (inGame)
			mSettingView = (LinearLayout)View.inflate(mActivity, R.layout.settingviewingame, null);
		else
			mSettingView = (LinearLayout)View.inflate(mActivity, R.layout.settingview, null);
		// The layout is attached before the lookups below because ButtonWrapper and the
		// sensitivity text are found through the activity, not through mSettingView.
		parent.addView(mSettingView);
		
		// Find Buttons
		if (inGame)
		{
			sensitivityText = (TextView)mActivity.findViewById(R.id.SensitivityTextInGame);
			// The first drawable is the one shown when the button is the selected option, the
			// second when it is not.
			buttonSoundOn	= new ButtonWrapper(R.id.buttonSoundOnInGame	, R.drawable.on_01		, R.drawable.on_00	);
			buttonSoundOff	= new ButtonWrapper(R.id.buttonSoundOffInGame	, R.drawable.off_01		, R.drawable.off_00	);
			buttonVibOn		= new ButtonWrapper(R.id.buttonVibOnInGame		, R.drawable.on_01		, R.drawable.on_00	);
			buttonVibOff	= new ButtonWrapper(R.id.buttonVibOffInGame		, R.drawable.off_01		, R.drawable.off_00	);
			buttonNormalUD	= new ButtonWrapper(R.id.buttonNarmalUDInGame	, R.drawable.normal_01	, R.drawable.normal_00	);
			buttonReverseUD	= new ButtonWrapper(R.id.buttonReverseUDInGame	, R.drawable.reverse_01	, R.drawable.reverse_00	);
			buttonNormalLR	= new ButtonWrapper(R.id.buttonNormalLRInGame	, R.drawable.normal_01	, R.drawable.normal_00	);
			buttonReverseLR	= new ButtonWrapper(R.id.buttonReverseLRInGame	, R.drawable.reverse_01	, R.drawable.reverse_00	);
			buttonTapScreen	= new ButtonWrapper(R.id.buttonTapScreenInGame	, R.drawable.tapscreen_01	, R.drawable.tapscreen_00	);
			buttonTapBackside= new ButtonWrapper(R.id.buttonTapBacksideInGame	, R.drawable.tapback_01	, R.drawable.tapback_00	);
			buttonHighS		= new ButtonWrapper(R.id.buttonHighSInGame		, R.drawable.high_01	, R.drawable.high_00	);
			buttonMediumS	= new ButtonWrapper(R.id.buttonMediumSInGame	, R.drawable.medium_01	, R.drawable.medium_00	);
			buttonLowS		= new ButtonWrapper(R.id.buttonLowSInGame		, R.drawable.low_01		, R.drawable.low_00		);
		}
		else
		{
			sensitivityText = (TextView)mActivity.findViewById(R.id.SensitivityText);
			buttonSoundOn	= new ButtonWrapper(R.id.buttonSoundOn	, R.drawable.on_01		, R.drawable.on_00	);
			buttonSoundOff	= new ButtonWrapper(R.id.buttonSoundOff	, R.drawable.off_01		, R.drawable.off_00	);
			buttonVibOn		= new ButtonWrapper(R.id.buttonVibOn		, R.drawable.on_01		, R.drawable.on_00	);
			buttonVibOff	= new ButtonWrapper(R.id.buttonVibOff	, R.drawable.off_01		, R.drawable.off_00	);
			buttonNormalUD	= new ButtonWrapper(R.id.buttonNarmalUD	, R.drawable.normal_01	, R.drawable.normal_00	);
			buttonReverseUD	= new ButtonWrapper(R.id.buttonReverseUD	, R.drawable.reverse_01	, R.drawable.reverse_00	);
			buttonNormalLR	= new ButtonWrapper(R.id.buttonNormalLR	, R.drawable.normal_01	, R.drawable.normal_00	);
			buttonReverseLR	= new ButtonWrapper(R.id.buttonReverseLR	, R.drawable.reverse_01	, R.drawable.reverse_00	);
			buttonTapScreen	= new ButtonWrapper(R.id.buttonTapScreen		, R.drawable.tapscreen_01	, R.drawable.tapscreen_00	);
			buttonTapBackside= new ButtonWrapper(R.id.buttonTapBackside	, R.drawable.tapback_01	, R.drawable.tapback_00	);
			buttonHighS		= new ButtonWrapper(R.id.buttonHighS		, R.drawable.high_01	, R.drawable.high_00	);
			buttonMediumS	= new ButtonWrapper(R.id.buttonMediumS	, R.drawable.medium_01	, R.drawable.medium_00	);
			buttonLowS		= new ButtonWrapper(R.id.buttonLowS		, R.drawable.low_01		, R.drawable.low_00		);
		}

		
		// Each two- or three-button group shares one listener; findButton maps the tapped view to
		// its wrapper and the handler decides from that which option was picked.
		final View.OnClickListener soundListener = new View.OnClickListener() {
			public void onClick(View v) {
				changeSound(findButton(v));
			}
		};
		buttonSoundOn.button.setOnClickListener(soundListener);
		buttonSoundOff.button.setOnClickListener(soundListener);
		
		final View.OnClickListener VibListener = new View.OnClickListener() {
			public void onClick(View v) {
				changeVibrate(findButton(v));
			}
		};
		buttonVibOn.button.setOnClickListener(VibListener);
		buttonVibOff.button.setOnClickListener(VibListener);
		
		final View.OnClickListener updownListener = new View.OnClickListener() {
			public void onClick(View v) {
				pushUpDown(findButton(v));
			}
		};
		buttonNormalUD.button.setOnClickListener(updownListener);
		buttonReverseUD.button.setOnClickListener(updownListener);

		final View.OnClickListener LRListener = new View.OnClickListener() {
			public void onClick(View v) {
				pushLeftRight(findButton(v));
			}
		};
		buttonNormalLR.button.setOnClickListener(LRListener);
		buttonReverseLR.button.setOnClickListener(LRListener);
		
		final View.OnClickListener trigerListener = new View.OnClickListener() {
			public void onClick(View v) {
				pushTrigger(findButton(v));
			}
		};
		buttonTapScreen.button.setOnClickListener(trigerListener);
		buttonTapBackside.button.setOnClickListener(trigerListener);
		
		// Sensitivity listeners are attached here whatever the trigger type; pushTrigger later
		// removes or replaces them, and pushSensitivity itself ignores taps while the trigger is
		// screen tapping.
		final View.OnClickListener sensListener = new View.OnClickListener() {
			public void onClick(View v) {
				pushSensitivity(findButton(v));
			}
		};
		buttonHighS.button.setOnClickListener(sensListener);
		buttonMediumS.button.setOnClickListener(sensListener);
		buttonLowS.button.setOnClickListener(sensListener);
	}
	
	/*-------------------------
	functionName	: show
	InputParam		: boolean show (true : show, false : hide)
	Comment			: Show / Hide Setting View
 	--------------------------*/	
	public void show(boolean show)
	{
		// INVISIBLE hides the panel but keeps its space in the parent layout.
		if (show) mSettingView.setVisibility(View.VISIBLE);
		else mSettingView.setVisibility(View.INVISIBLE);
	}
	
	/*-------------------------
	functionName	: setButtonState
	InputParam		: int flag, ButtonWrapper button1, ButtonWrapper button2
	Comment			: Change button state from flag value
 	--------------------------*/	
	private void setButtonState(int flag, ButtonWrapper button1, ButtonWrapper button2)
	{
		// Any positive flag selects button1 and deselects button2; zero or a negative value does
		// the opposite. For example, camera_updown of 1 passed with (buttonReverseUD,
		// buttonNormalUD) shows Reverse as chosen.
		if (flag > 0)
		{
			button1.setEnabled(false);
			button2.setEnabled(true);
		}
		else
		{
			button1.setEnabled(true);
			button2.setEnabled(false);
		}
	}
	
	/*-------------------------
	functionName	: refreshSettings
	InputParam		: boolean - Called in game or not?
	Comment			: Refresh Setting View
 	--------------------------*/	
	public void refreshSettings(boolean inGame)
	{
		// Argument order matters: the first wrapper is the one shown as chosen for a positive
		// value, so sound and vibration put On first while both camera axes put Reverse first,
		// matching the 1 that pushUpDown and pushLeftRight store for Reverse.
		setButtonState(JniToNative.getGFIntValue(E_GF_NAME.sound_onoff.ordinal()), buttonSoundOn, buttonSoundOff);
		setButtonState(JniToNative.getGFIntValue(E_GF_NAME.camera_updown.ordinal()), buttonReverseUD, buttonNormalUD);
		setButtonState(JniToNative.getGFIntValue(E_GF_NAME.camera_leftright.ordinal()), buttonReverseLR, buttonNormalLR);
		setButtonState(JniToNative.getGFIntValue(E_GF_NAME.vib_onoff.ordinal()), buttonVibOn, buttonVibOff);
	
		int sensitivity = JniToNative.getGFIntValue(E_GF_NAME.sensitivity.ordinal());
		// All three are cleared first so exactly one ends up selected. Low maps to TONG_SEVERE,
		// Medium to TONG_NORMAL and High to TONG_SOFTLY, the same pairing pushSensitivity writes.
		buttonLowS.setEnabled(true);
		buttonMediumS.setEnabled(true);
		buttonHighS.setEnabled(true);
		if (sensitivity == E_TONG.TONG_SEVERE.ordinal())
			buttonLowS.setEnabled(false);
		else if (sensitivity == E_TONG.TONG_NORMAL.ordinal())
			buttonMediumS.setEnabled(false);
		else if (sensitivity == E_TONG.TONG_SOFTLY.ordinal())
			buttonHighS.setEnabled(false);
		else {
			// Any value outside the three known ordinals is replaced in the stored setting by
			// TONG_NORMAL, so the panel and the stored value both end on Medium.
			JniToNative.setGFIntValue(E_GF_NAME.sensitivity.ordinal(), E_TONG.TONG_NORMAL.ordinal());
			buttonMediumS.setEnabled(false);
		}
		
		// trigger type
		int trigger = JniToNative.getGFIntValue(E_GF_NAME.triggerType.ordinal());
		// Only TAP_SCREEN counts as screen tapping here; every other value selects the backside
		// option and reveals the sensitivity controls. The listeners on the sensitivity buttons
		// are left unchanged by this method.
		if (trigger == E_Trigger_Type.TAP_SCREEN.ordinal())
		{
			buttonTapScreen.setEnabled(false);
			buttonTapBackside.setEnabled(true);
			sensitivityText.setVisibility(View.INVISIBLE);
			buttonLowS.button.setVisibility(View.INVISIBLE);
			buttonMediumS.button.setVisibility(View.INVISIBLE);
			buttonHighS.button.setVisibility(View.INVISIBLE);
		}
		else
		{
			buttonTapScreen.setEnabled(true);
			buttonTapBackside.setEnabled(false);
			sensitivityText.setVisibility(View.VISIBLE);
			buttonLowS.button.setVisibility(View.VISIBLE);
			buttonMediumS.button.setVisibility(View.VISIBLE);
			buttonHighS.button.setVisibility(View.VISIBLE);
		}
	}
	
	/*-------------------------
	functionName	: findButton
	InputParam		: View sender
	OutputParam		: Selected ButtonWrapper
	Comment			: Get the pushed button
 	--------------------------*/	
	private ButtonWrapper findButton(View sender)
	{
		// Compares view identity against each wrapper's button in turn; a view matching none of
		// them falls through to buttonLowS, so callers should pass only buttons wired in
		// initialize.
		return (sender == buttonSoundOn.button) ? buttonSoundOn : 
			(sender == buttonSoundOff.button) ? buttonSoundOff : 
			(sender == buttonVibOn.button) ? buttonVibOn : 
			(sender == buttonVibOff.button) ? buttonVibOff : 
			(sender == buttonNormalUD.button) ? buttonNormalUD : 
			(sender == buttonReverseUD.button) ? buttonReverseUD : 
			(sender == buttonNormalLR.button) ? buttonNormalLR : 
			(sender == buttonReverseLR.button) ? buttonReverseLR : 
			(sender == buttonTapScreen.button) ? buttonTapScreen :
			(sender == buttonTapBackside.button) ? buttonTapBackside : 
			(sender == buttonHighS.button) ? buttonHighS : 
			(sender == buttonMediumS.button) ? buttonMediumS :
			buttonLowS;
	}
	
	/*-------------------------
	functionName	: toggleButton
	InputParam		: ButtonWrapper sender, ButtonWrapper button1, ButtonWrapper button2
	OutputParam		: -1 (button1 selected), 1 (button2 selected), 0 (no change)
	Comment			: Pushed button selected. Change button states.
 	--------------------------*/	
	public int toggleButton(ButtonWrapper sender, ButtonWrapper button1, ButtonWrapper button2)
	{
		// Returns -1 when button1 was pushed, 1 for button2, and 0 with both states untouched when
		// sender is neither. Pushing the option already chosen still returns its code, so callers
		// store the same value again.
		int result = 0;
		if (sender == button1)
		{
			button1.setEnabled(false);
			button2.setEnabled(true);
			result = -1;
		}
		else if (sender == button2)
		{
			button1.setEnabled(true);
			button2.setEnabled(false);
			result = 1;
		}		
		return result;
	}
	
	/*-------------------------
	functionName	: changeSound
	InputParam		: ButtonWrapper sender
	Comment			: Sound On / Off
 	--------------------------*/	
	public void changeSound(ButtonWrapper sender)
	{
		// On (-1) stores 1 and sets the sound manager's master volume to 1.0; Off (1) stores 0 and
		// sets it to 0.0. Unlike the other handlers, no confirmation sound is played here.
		int b = toggleButton(sender, buttonSoundOn, buttonSoundOff);
		if (b < 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.sound_onoff.ordinal(), 1);
			SilentHillActivity.mSoundMgr.setMasterVolume(1.0f, 0);
		}
		else if (b > 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.sound_onoff.ordinal(), 0);
			SilentHillActivity.mSoundMgr.setMasterVolume(0.0f, 0);
		}
		
	}
	
	/*-------------------------
	functionName	: changeVibrate
	InputParam		: ButtonWrapper sender
	Comment			: Vibration On / Off
 	--------------------------*/	
	public void changeVibrate(ButtonWrapper sender)
	{
		int b = toggleButton(sender, buttonVibOn, buttonVibOff);
		if (b < 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.vib_onoff.ordinal(), 1);
		}
		else if (b > 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.vib_onoff.ordinal(), 0);
		}
		// The confirmation sound plays even when toggleButton returned 0.
		SilentHillActivity.mSoundMgr.play2DSound(SoundID.SID_CURSOR_DECIDE.toInt(), 0);
	}
	
	/*-------------------------
	functionName	: pushUpDown
	InputParam		: ButtonWrapper sender
	Comment			: Push up / down
 	--------------------------*/	
	public void pushUpDown(ButtonWrapper sender)
	{
		// Normal stores 0 and Reverse stores 1, which refreshSettings reads back with Reverse as
		// the first wrapper of the pair.
		int b = toggleButton(sender, buttonNormalUD, buttonReverseUD);
		if (b < 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.camera_updown.ordinal(), 0);
		}
		else if (b > 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.camera_updown.ordinal(), 1);
		}
		SilentHillActivity.mSoundMgr.play2DSound(SoundID.SID_CURSOR_DECIDE.toInt(), 0);
	}
	
	/*-------------------------
	functionName	: pushLeftRight
	InputParam		: ButtonWrapper sender
	Comment			: Push left / right
 	--------------------------*/	
	public void pushLeftRight(ButtonWrapper sender)
	{
		// Same scheme as pushUpDown for the horizontal axis: Normal stores 0, Reverse stores 1.
		int b = toggleButton(sender, buttonNormalLR, buttonReverseLR);
		if (b < 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.camera_leftright.ordinal(), 0);
		}
		else if (b > 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.camera_leftright.ordinal(), 1);
		}
		SilentHillActivity.mSoundMgr.play2DSound(SoundID.SID_CURSOR_DECIDE.toInt(), 0);
	}
	
	/*-------------------------
	functionName	: pushTrigger
	InputParam		: ButtonWrapper sender
	Comment			: Push trigger type (ScreenTouch or Backside)
 	--------------------------*/	
	public void pushTrigger(ButtonWrapper sender)
	{
		int b = toggleButton(sender, buttonTapScreen, buttonTapBackside);
		if (b < 0)
		{
			// Screen tapping has no sensitivity, so the controls are hidden and their listeners
			// removed; pushSensitivity also returns early for this trigger type.
			JniToNative.setGFIntValue(E_GF_NAME.triggerType.ordinal(), E_Trigger_Type.TAP_SCREEN.ordinal());
			sensitivityText.setVisibility(View.INVISIBLE);
			buttonHighS.button.setVisibility(View.INVISIBLE);
			buttonMediumS.button.setVisibility(View.INVISIBLE);
			buttonLowS.button.setVisibility(View.INVISIBLE);
			
			buttonHighS.button.setOnClickListener(null);
			buttonMediumS.button.setOnClickListener(null);
			buttonLowS.button.setOnClickListener(null);
		}
		else if (b > 0)
		{
			JniToNative.setGFIntValue(E_GF_NAME.triggerType.ordinal(), E_Trigger_Type.TAP_BACKSIDE.ordinal());
			sensitivityText.setVisibility(View.VISIBLE);
			buttonHighS.button.setVisibility(View.VISIBLE);
			buttonMediumS.button.setVisibility(View.VISIBLE);
			buttonLowS.button.setVisibility(View.VISIBLE);
			
			// A new listener is built and attached each time backside tapping is chosen, restoring
			// the handlers removed in the screen branch.
			final View.OnClickListener sensListener = new View.OnClickListener() {
				public void onClick(View v) {
					pushSensitivity(findButton(v));
				}
			};
			buttonHighS.button.setOnClickListener(sensListener);
			buttonMediumS.button.setOnClickListener(sensListener);
			buttonLowS.button.setOnClickListener(sensListener);
		}
		else return;
		// Reached only when one of the two trigger buttons was pushed; when toggleButton returns 0
		// the method returns without a sound.
		SilentHillActivity.mSoundMgr.play2DSound(SoundID.SID_CURSOR_DECIDE.toInt(), 0);
	}
	
	/*-------------------------
	functionName	: pushSensitivity
	InputParam		: ButtonWrapper sender
	Comment			: Sensitivity for tapping the back side
 	--------------------------*/	
	public void pushSensitivity(ButtonWrapper sender)
	{
		// Does nothing, not even the sound, while the stored trigger type is TAP_SCREEN.
		if (JniToNative.getGFIntValue(E_GF_NAME.triggerType.ordinal()) == E_Trigger_Type.TAP_SCREEN.ordinal())
			return;
		ButtonWrapper otherButton1 = null, otherButton2 = null;
		
		// High stores TONG_SOFTLY, Medium TONG_NORMAL and Low TONG_SEVERE; refreshSettings uses
		// this same pairing when reading the value back.
		if (sender == buttonHighS)
		{
			buttonHighS.setEnabled(false);
			otherButton1 = buttonMediumS;
			otherButton2 = buttonLowS;
			JniToNative.setGFIntValue(E_GF_NAME.sensitivity.ordinal(), E_TONG.TONG_SOFTLY.ordinal());
		}
		else if (sender == buttonMediumS)
		{
			buttonMediumS.setEnabled(false);
			otherButton1 = buttonHighS;
			otherButton2 = buttonLowS;
			JniToNative.setGFIntValue(E_GF_NAME.sensitivity.ordinal(), E_TONG.TONG_NORMAL.ordinal());
		}
		else if (sender == buttonLowS)
		{
			buttonLowS.setEnabled(false);
			otherButton1 = buttonHighS;
			otherButton2 = buttonMediumS;
			JniToNative.setGFIntValue(E_GF_NAME.sensitivity.ordinal(), E_TONG.TONG_SEVERE.ordinal());
		}
		
		// The null checks cover a sender that is none of the three sensitivity buttons: then no
		// button state or stored value changes, though the sound below still plays.
		if (otherButton1 != null)
			otherButton1.setEnabled(true);
		if (otherButton2 != null)
			otherButton2.setEnabled(true);
		SilentHillActivity.mSoundMgr.play2DSound(SoundID.SID_CURSOR_DECIDE.toInt(), 0);		
	}
	
	/*-------------------------
	functionName	: writeSettings
	Comment			: Save changed settings
 	--------------------------*/	
	public void writeSettings()
	{
		// Each stored integer is saved as true when above zero and false otherwise. triggerType is
		// saved by its enum ordinal the same way, so only the trigger constant with ordinal 0 is
		// saved as false and every other one as true.
		boolean bTempV;
		if (JniToNative.getGFIntValue(E_GF_NAME.sound_onoff.ordinal()) > 0) bTempV = true; 
		else bTempV = false;
		mActivity.mResourceMgr.SetBool2SharedPreferences("SaveSoundOn", bTempV);

		if (JniToNative.getGFIntValue(E_GF_NAME.vib_onoff.ordinal()) > 0) bTempV = true; 
		else bTempV = false;
		mActivity.mResourceMgr.SetBool2SharedPreferences("SaveViberateOn", bTempV);

		if (JniToNative.getGFIntValue(E_GF_NAME.camera_updown.ordinal()) > 0) bTempV = true; 
		else bTempV = false;
		mActivity.mResourceMgr.SetBool2SharedPreferences("SaveControlUpdown", bTempV);

		if (JniToNative.getGFIntValue(E_GF_NAME.camera_leftright.ordinal()) > 0) bTempV = true; 
		else bTempV = false;
		mActivity.mResourceMgr.SetBool2SharedPreferences("SaveControlLeftRight", bTempV);

		if (JniToNative.getGFIntValue(E_GF_NAME.triggerType.ordinal()) > 0) bTempV = true; 
		else bTempV = false;
		mActivity.mResourceMgr.SetBool2SharedPreferences("SaveTriggerType", bTempV);
	}
}
