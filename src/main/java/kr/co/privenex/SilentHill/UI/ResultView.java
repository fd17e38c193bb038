/*
 * Shows an end-of-stage result screen over the activity's content, filling its labels from integer
 * values read through JniToNative. initialize must run first, because it inflates the layout that
 * showResultMenu attaches on its first call and only makes visible after that. Each show fills the
 * texts, plays a cursor-decide sound, sends the radio sound attribute a zero volume and fades the
 * screen in. A tap fades it out and asks the activity for the next stage, while hideResultMenu
 * only hides it.
 */
package kr.co.privenex.SilentHill.UI;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.SilentHill.R;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SilentHillActivity.E_GF_NAME;
import kr.co.privenex.SilentHill.SoundLib.SoundTable;

public class ResultView {

	private SilentHillActivity mActivity;
	public FrameLayout view;
	/**
	 * Set once the view has been added to the activity, so later shows reuse it instead of adding
	 * it a second time.
	 */
	private boolean isInit;
	
	/**
	 * Inflates the layout with no parent, so nothing appears on screen until showResultMenu
	 * attaches it.
	 */
	public void initialize(SilentHillActivity aActivity)
	{
		mActivity = aActivity;
		view = (FrameLayout) View.inflate(mActivity, R.layout.resultview, null);
	}
	
	public void showResultMenu()
	{
		if(isInit == false){
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
																   ViewGroup.LayoutParams.MATCH_PARENT);
			mActivity.addContentView(view, lp );
		}
		else
			view.setVisibility(View.VISIBLE);
		
		isInit = true;
		
		// A new listener replaces the earlier one on every show, so a tap never triggers
		// pushScreen twice.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				pushScreen();
				
			}
		});
		
		setResultText();
		
		SilentHillActivity.mSoundMgr.play2DSound(SoundTable.SoundID.SID_CURSOR_DECIDE.toInt() , 0);
		SilentHillActivity.mSoundMgr.setAttributeVolume(SoundTable.SoundAttribute.RADIO.toInt(), 0.0f, 500);
		
		
		// Fades from fully transparent to opaque over 600 ms.
		AlphaAnimation fadeInAnim = new AlphaAnimation(0,1);
		fadeInAnim.setDuration(600);
		view.startAnimation( fadeInAnim );
		

	}
	
	public void hideResultMenu()
	{
		// The view stays in the hierarchy, so the next show only has to make it visible again.
		view.setVisibility(View.GONE);
	}
	
	private void pushScreen()
	{
		AlphaAnimation fadeOutAnim = new AlphaAnimation(1,0);
		fadeOutAnim.setDuration(600);
		view.startAnimation( fadeOutAnim );
		
		// The fade-out runs asynchronously, so nextStage is called right away rather than after
		// the animation ends.
		mActivity.nextStage();
	}
	
	private void setResultText()
	{
		int nMin, nSec;
		
		// Treated as a count of seconds: 125 gives "2 m 5 s", while 45 has no minutes and shows
		// only "45 s".
		int playTime = JniToNative.getGFIntValue(E_GF_NAME.rPlayTime.ordinal());
		nMin = playTime / 60;
		nSec = playTime % 60;
		
		String rankName[] = new String[]{ "D", "C", "B", "A", "S" };
		
		TextView captionNewRec = ((TextView)this.mActivity.findViewById(R.id.captionNewRec));
		
		// The native stage number starts at 0, so a value of 0 is shown as Stage 1.
		int nStage = JniToNative.getGFIntValue(E_GF_NAME.stagenum.ordinal()) + 1;
		
		captionNewRec.setText("Stage " + String.valueOf( nStage ) + " Result");
		
		TextView valTime = ((TextView)this.mActivity.findViewById(R.id.valTime));
		
		if( nMin > 0 ) {
			valTime.setText(String.valueOf(nMin) + " m " + String.valueOf(nSec) + " s");
		} else {
			valTime.setText(String.valueOf(nSec) + " s");
		}
		
		TextView valEnemies  = ((TextView)this.mActivity.findViewById(R.id.valEnemies));
		int killedEnemy = JniToNative.getGFIntValue(E_GF_NAME.rKilledEnemy.ordinal());
		valEnemies.setText(String.valueOf(killedEnemy));
			
		TextView valAccuracy  = ((TextView)this.mActivity.findViewById(R.id.valAccuracy));
		int nAcc = JniToNative.getGFIntValue(E_GF_NAME.rHitPer.ordinal());
		valAccuracy.setText(String.valueOf(nAcc) + "%");
		
		TextView valDistance = ((TextView)this.mActivity.findViewById(R.id.valDistance));
		int movedDistance = JniToNative.getGFIntValue(E_GF_NAME.rMoveDistance.ordinal());		
		valDistance.setText(String.valueOf(movedDistance) + " m");
		
		
		// Each native rank is an index into rankName, from 0 for D up to 4 for S. A value outside
		// 0 to 4 throws ArrayIndexOutOfBoundsException.
		int[] rankIndex = new int[5];
		
		rankIndex[0] = JniToNative.getGFIntValue(E_GF_NAME.rRank0.ordinal());
		rankIndex[1] = JniToNative.getGFIntValue(E_GF_NAME.rRank1.ordinal());
		rankIndex[2] = JniToNative.getGFIntValue(E_GF_NAME.rRank2.ordinal());
		rankIndex[3] = JniToNative.getGFIntValue(E_GF_NAME.rRank3.ordinal());
		rankIndex[4] = JniToNative.getGFIntValue(E_GF_NAME.rRank4.ordinal());
		
		TextView rankTime  = ((TextView)this.mActivity.findViewById(R.id.rankTime));
		TextView rankKills = ((TextView)this.mActivity.findViewById(R.id.rankEnemies));
		TextView rankAcc = ((TextView)this.mActivity.findViewById(R.id.rankAccuracy));
		TextView rankDistance = ((TextView)this.mActivity.findViewById(R.id.rankDistance));
		TextView rankOverall = ((TextView)this.mActivity.findViewById(R.id.rankOverall));
		rankTime.setText(rankName[rankIndex[0]]);
		rankKills.setText(rankName[rankIndex[1]]);
		rankAcc.setText(rankName[rankIndex[2]]);
		rankDistance.setText(rankName[rankIndex[3]]);
		rankOverall.setText(rankName[rankIndex[4]]);
	}

}
