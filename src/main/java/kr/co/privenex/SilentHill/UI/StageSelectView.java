/*
 * Builds and drives a stage-select menu: inflates its layout into a given container, wires the
 * tutorial and ten stage buttons to one listener and three character buttons to another, and shows
 * or hides buttons from a clear-stage count read through JniToNative. A stage click hands a
 * zero-based index and mPlayer_type to TitleView.configStage, while the tutorial (and
 * selectEnding) write game values through JniToNative directly; each then calls
 * TitleView.beginGame. The shared ignoringInteractionEvents flag is set by the first stage or
 * tutorial click and cleared only by show(true). initialize must run first, because every other
 * method uses the buttons it looks up.
 */
package kr.co.privenex.SilentHill.UI;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SoundLib.SoundTable;

public class StageSelectView {
	 
	private SilentHillActivity mActivity;
	LinearLayout mStageView;

	Button	buttonTutorial;
	Button	buttonStage1;
	Button	buttonStage2;
	Button	buttonStage3;
	Button	buttonStage4;
	Button	buttonStage5;
	Button	buttonStage6;
	Button	buttonStage7;
	Button	buttonStage8;
	Button	buttonStage9;
	Button	buttonStage10;
	
	Button	buttonEnd1;
	Button	buttonEnd2;
	Button	buttonEnd3;
	Button	buttonEnd4;
	
	ImageButton buttonMan;
	ImageButton buttonAlien;
	ImageButton buttonDog;
	
	/**
	 * Character index passed to TitleView.configStage: 0, 1 or 2, set by setupStageButtons to the
	 * highest unlocked character and by playerChanged to the one picked.
	 */
	int		mPlayer_type;
	/**
	 * While true, stage and tutorial clicks do nothing and playerChanged returns at once;
	 * show(true) is the only place that clears it.
	 */
	public boolean ignoringInteractionEvents;
	

    public void initialize(SilentHillActivity activity, final FrameLayout menuContentView)
    {
        mActivity = activity;
 
        // Inflated with no parent and then attached, so the activity-wide findViewById lookups
        // below can reach its buttons only after the addView call.
        mStageView = (LinearLayout)View.inflate(mActivity, R.layout.stageselectview, null);
        menuContentView.addView(mStageView);

		buttonTutorial = (Button) mActivity.findViewById(R.id.buttonTutorial); 
		buttonStage1 = (Button) mActivity.findViewById(R.id.buttonStage1); 
		buttonStage2 = (Button) mActivity.findViewById(R.id.buttonStage2); 
		buttonStage3 = (Button) mActivity.findViewById(R.id.buttonStage3); 
		buttonStage4 = (Button) mActivity.findViewById(R.id.buttonStage4); 
		buttonStage5 = (Button) mActivity.findViewById(R.id.buttonStage5); 
		buttonStage6 = (Button) mActivity.findViewById(R.id.buttonStage6); 
		buttonStage7 = (Button) mActivity.findViewById(R.id.buttonStage7); 
		buttonStage8 = (Button) mActivity.findViewById(R.id.buttonStage8); 
		buttonStage9 = (Button) mActivity.findViewById(R.id.buttonStage9); 
		buttonStage10 = (Button) mActivity.findViewById(R.id.buttonStage10); 
		
		//level button
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ignoringInteractionEvents)
				{
	    	      // Set before dispatching so a second tap, before the menu is shown again, cannot
	    	      // start the game twice.
	    	      ignoringInteractionEvents = true;
	    	      
		    	  if ( v == buttonTutorial )
		  	      {
		  	    	  pushTutorial();
		  	      }
		  	      else if ( v == buttonStage1 )
		    	  {
		    		  selectStage(0);
		    	  }
		    	  else if ( v == buttonStage2 )
		    	  {
		    		  selectStage(1);
		    	  }
		    	  else if ( v == buttonStage3 )
		    	  {
		    		  selectStage(2);
		    	  }
		    	  else if ( v == buttonStage4 )
		    	  {
		    		  selectStage(3);
		    	  }
		    	  else if ( v == buttonStage5 )
		    	  {
		    		  selectStage(4);
		    	  }
		    	  else if ( v == buttonStage6 )
		    	  {
		    		  selectStage(5);
		    	  }
		    	  else if ( v == buttonStage7 )
		    	  {
		    		  selectStage(6);
		    	  }
		    	  else if ( v == buttonStage8 )
		    	  {
		    		  selectStage(7);
		    	  }
		    	  else if ( v == buttonStage9 )
		    	  {
		    		  selectStage(8);
		    	  }
		    	  else if ( v == buttonStage10 )
		    	  {
		    		  selectStage(9);
		    	  }
			      
				}
			}
		};

	      buttonTutorial.setOnClickListener(listener);
	      buttonStage1.setOnClickListener(listener);
	      buttonStage2.setOnClickListener(listener);
	      buttonStage3.setOnClickListener(listener);
	      buttonStage4.setOnClickListener(listener);
	      buttonStage5.setOnClickListener(listener);
	      buttonStage6.setOnClickListener(listener);
	      buttonStage7.setOnClickListener(listener);
	      buttonStage8.setOnClickListener(listener);
	      buttonStage9.setOnClickListener(listener);
	      buttonStage10.setOnClickListener(listener);
	      
	      buttonMan = (ImageButton) mActivity.findViewById(R.id.buttonMan); 
	      buttonAlien = (ImageButton) mActivity.findViewById(R.id.buttonAlien); 
	      buttonDog = (ImageButton) mActivity.findViewById(R.id.buttonDog); 
	      
	      //player select button
	      View.OnClickListener playerBtn_listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ( v == buttonMan)
					{
						playerChanged(0);
					}
					else if ( v == buttonAlien)
					{
						playerChanged(1);
					}
					else
					{
						playerChanged(2);
					}
					
					
				}
			};

			buttonMan.setOnClickListener(playerBtn_listener);
			buttonAlien.setOnClickListener(playerBtn_listener);
			buttonDog.setOnClickListener(playerBtn_listener);

			// Sets the first visible state from the saved clear count, which also picks the
			// default character.
			setupStageButtons();
	}
    
    /**
     * Ending numbers start at stagenum 11, e.g. ending 2 gives 13. The player is forced to the
     * human type, with the tutorial flag cleared and the ending flag set, before the game begins.
     */
    private void selectEnding(int ending)
    {
    	int story_num = 11 + ending;
    	
        JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.stagenum.ordinal(), story_num);
        
        JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.playertype.ordinal(), SilentHillActivity.E_Player_Type.PTYPE_HUMAN.ordinal() );
        JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.isTutorial.ordinal(), 0 );
        JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.isEnding.ordinal(), 1 );
        
        TitleView titleView = (TitleView)mActivity.findViewById(R.id.TitleView);
    	titleView.beginGame();
    }
    
	/**
	 * Showing clears the input lock and recomputes buttons from the current clear count, so
	 * progress made during play appears. Hiding uses INVISIBLE, so the layout keeps its space.
	 */
	public void show(boolean show)
	{
		if ( show )
		{
			ignoringInteractionEvents = false;
			setupStageButtons();
			
        	mStageView.setVisibility( View.VISIBLE );
		}
		else
		{
        	mStageView.setVisibility( View.INVISIBLE );
		}
	}
    
    /**
     * Plays the confirm sound, then passes the zero-based stage and the currently chosen character
     * to TitleView before starting.
     */
    private void selectStage(int i)
    {
    	SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
    	
    	TitleView titleView = (TitleView)mActivity.findViewById(R.id.TitleView);
    	
    	titleView.configStage(i, mPlayer_type);
    	titleView.beginGame();
    }
    
    private void pushTutorial()
    {
    	SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
    	
        // The tutorial uses stagenum 10, a human player, isTutorial 1 and isEnding 0.
        JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.stagenum.ordinal(), 10 );
        
        JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.playertype.ordinal(), SilentHillActivity.E_Player_Type.PTYPE_HUMAN.ordinal() );
        JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.isTutorial.ordinal(), 1 );
        JniToNative.setGFIntValue(SilentHillActivity.E_GF_NAME.isEnding.ordinal(), 0 );
        
        TitleView titleView = (TitleView)mActivity.findViewById(R.id.TitleView);
    	titleView.beginGame();
    }
    
    /**
     * The clear count covers all characters in blocks of ten. Under 10, character buttons and
     * their label are hidden and type 0 is used. From 10 to 19, man and alien show, alien is
     * chosen and 10 is subtracted. At 20 or more, all three show, dog is chosen and 20 is
     * subtracted. Example: 13 picks alien and leaves 3, so stages 1 to 4 show.
     */
    private void setupStageButtons()
    {
    	int clear_stage = JniToNative.getGFIntValue(SilentHillActivity.E_GF_NAME.clearStage.ordinal());
    	TextView labelCharacter = (TextView) mActivity.findViewById(R.id.LabelCharacter);
    	// Shown here and hidden again only in the under-10 branch.
    	labelCharacter.setVisibility( View.VISIBLE );
    
    	if ( clear_stage < 10 )
    	{
    		//man only
    		buttonMan.setVisibility( View.INVISIBLE );
    		buttonAlien.setVisibility( View.INVISIBLE );
    		buttonDog.setVisibility( View.INVISIBLE );
    		
    		labelCharacter.setVisibility( View.INVISIBLE);
    		
    		mPlayer_type = 0;
    	}
    	else if ( clear_stage < 20 )
    	{
    		//man, alien
    		buttonMan.setVisibility( View.VISIBLE );
    		buttonAlien.setVisibility( View.VISIBLE  );
    		buttonDog.setVisibility( View.INVISIBLE );
    		
    		mPlayer_type = 1;
    		// The chosen character's button gets its _01 background and the others _00, as in
    		// playerChanged.
    		buttonMan.setBackgroundResource(R.drawable.man_00);
    		buttonAlien.setBackgroundResource(R.drawable.alien_01);
    		clear_stage = clear_stage - 10;
    	}
    	else
    	{
    		//man, alien, dog
    		buttonMan.setVisibility( View.VISIBLE );
    		buttonAlien.setVisibility( View.VISIBLE  );
    		buttonDog.setVisibility( View.VISIBLE );
    		
    		mPlayer_type = 2;
    		buttonMan.setBackgroundResource(R.drawable.man_00);
    		buttonAlien.setBackgroundResource(R.drawable.alien_00);
    		buttonDog.setBackgroundResource(R.drawable.dog_01);
    		// Any count of 20 or more lands here; e.g. 25 leaves 5 and shows stages 1 to 6, and
    		// anything over 29 shows all ten.
    		clear_stage = clear_stage - 20;
    	}
    	
    	// Stage 1 is always available. Each later stage N+1 appears once the reduced count is at
    	// least N.
    	buttonStage1.setVisibility( View.VISIBLE  );
    	
    	if ( clear_stage < 1)
    	{
    		buttonStage2.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage2.setVisibility( View.VISIBLE );
    	}
    	
    	
    	if ( clear_stage < 2)
    	{
    		buttonStage3.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage3.setVisibility( View.VISIBLE );
    	}
    	
    	
    	if ( clear_stage < 3)
    	{
    		buttonStage4.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage4.setVisibility( View.VISIBLE );
    	}
    	
    	if ( clear_stage < 4)
    	{
    		buttonStage5.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage5.setVisibility( View.VISIBLE );
    	}
    	
    	if ( clear_stage < 5)
    	{
    		buttonStage6.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage6.setVisibility( View.VISIBLE );
    	}
    	
    	if ( clear_stage < 6)
    	{
    		buttonStage7.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage7.setVisibility( View.VISIBLE );
    	}
    	
    	if ( clear_stage < 7)
    	{
    		buttonStage8.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage8.setVisibility( View.VISIBLE );
    	}
    	
    	if ( clear_stage < 8)
    	{
    		buttonStage9.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage9.setVisibility( View.VISIBLE );
    	}
    	
    	if ( clear_stage < 9)
    	{
    		buttonStage10.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonStage10.setVisibility( View.VISIBLE );
    	}
    	
    	//tutorial
    	if ( mPlayer_type != 0)
    	{
    		buttonTutorial.setVisibility( View.INVISIBLE );
    	}
    	else
    	{
    		buttonTutorial.setVisibility( View.VISIBLE );
    	}
    }
    
    /**
     * Switches the chosen character if it is unlocked, then recomputes stage visibility against
     * that character's block of ten. The sound plays before the unlock check, so a rejected pick
     * still plays it and leaves the type and backgrounds unchanged.
     */
    public void playerChanged(int type)
    {
    	if (!ignoringInteractionEvents)
    	{
        	SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt(), 0);
        	
        	int clear_stage = JniToNative.getGFIntValue(SilentHillActivity.E_GF_NAME.clearStage.ordinal());
        	// Negative counts are treated as zero so the comparisons below start from a floor of
        	// zero.
        	if ( clear_stage < 0 )
        		clear_stage = 0;
        	
        	if ( type == 0 )
        	{
        		mPlayer_type = 0;
        		buttonMan.setBackgroundResource(R.drawable.man_01);
        		buttonAlien.setBackgroundResource(R.drawable.alien_00);
        		buttonDog.setBackgroundResource(R.drawable.dog_00);
        	}
        	else if ( type == 1 )
        	{
        		// Alien needs a count of at least 9 here, while setupStageButtons shows its button
        		// only from 10.
        		if ( clear_stage < 9 )	//tuto 제외한 9 stage(0~8)
        			return;
        		
        		mPlayer_type = 1;
        		buttonMan.setBackgroundResource(R.drawable.man_00);
        		buttonAlien.setBackgroundResource(R.drawable.alien_01);
        		buttonDog.setBackgroundResource(R.drawable.dog_00);
        	}
        	else if ( type == 2 )
        	{
        		// Dog needs a count of at least 19 here, while setupStageButtons shows its button
        		// only from 20.
        		if ( clear_stage < 19 )	//tuto 제외한 19 stage(0~18)
        			return;
        		
        		mPlayer_type = 2;
        		buttonMan.setBackgroundResource(R.drawable.man_00);
        		buttonAlien.setBackgroundResource(R.drawable.alien_00);
        		buttonDog.setBackgroundResource(R.drawable.dog_01);
        	}
        	
        	
        	buttonStage1.setVisibility( View.VISIBLE  );
        	// Stage k (1-based) is shown when the count reaches type*10 + (k-1). Example: type 1
        	// and count 13 gives thresholds 10, 11, 12 and 13 met, so stages 1 to 4 show. With
        	// type 1 and count 9, 9 is below 10, so even stage 1 is hidden. Type 0 with any count
        	// of 9 or more shows all ten.
        	if ( clear_stage < mPlayer_type*10)
        	{
        		buttonStage1.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage1.setVisibility( View.VISIBLE );
        	}
        	
        	
        	if ( clear_stage < mPlayer_type*10 + 1)
        	{
        		buttonStage2.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage2.setVisibility( View.VISIBLE );
        	}
        	
        	
        	if ( clear_stage < mPlayer_type*10 + 2)
        	{
        		buttonStage3.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage3.setVisibility( View.VISIBLE );
        	}
        	
        	
        	if ( clear_stage < mPlayer_type*10 + 3)
        	{
        		buttonStage4.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage4.setVisibility( View.VISIBLE );
        	}
        	
        	if ( clear_stage < mPlayer_type*10 + 4)
        	{
        		buttonStage5.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage5.setVisibility( View.VISIBLE );
        	}
        	
        	if ( clear_stage < mPlayer_type*10 + 5)
        	{
        		buttonStage6.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage6.setVisibility( View.VISIBLE );
        	}
        	
        	if ( clear_stage < mPlayer_type*10 + 6)
        	{
        		buttonStage7.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage7.setVisibility( View.VISIBLE );
        	}
        	
        	if ( clear_stage < mPlayer_type*10 + 7)
        	{
        		buttonStage8.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage8.setVisibility( View.VISIBLE );
        	}
        	
        	if ( clear_stage < mPlayer_type*10 + 8)
        	{
        		buttonStage9.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage9.setVisibility( View.VISIBLE );
        	}
        	
        	if ( clear_stage < mPlayer_type*10 + 9)
        	{
        		buttonStage10.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonStage10.setVisibility( View.VISIBLE );
        	}
        	
        	//tutorial
        	if ( mPlayer_type != 0)
        	{
        		buttonTutorial.setVisibility( View.INVISIBLE );
        	}
        	else
        	{
        		buttonTutorial.setVisibility( View.VISIBLE );
        	}
    	}
    }
    
}
