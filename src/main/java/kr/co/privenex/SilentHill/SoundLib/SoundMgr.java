/*
 * Plays the game's sounds through three kinds of player, chosen by sound index: one MediaPlayer
 * for background music, one for the boss radio sound, and SoundPools for every other effect, split
 * into a default pool and five positional pools. init() loads the default-pool range and run()
 * loads the pooled range; each stores the returned load ID in the shared SoundInfo array, and play
 * calls skip a sound until its ID is set. The play methods start sounds, while the volume setters
 * and stop act through stored stream IDs. pause and resume act on all players together, and
 * release frees them all, then the native manager.
 */
package kr.co.privenex.SilentHill.SoundLib;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

import kr.co.privenex.SilentHill.JniAdapter.JniToNative;
import kr.co.privenex.SilentHill.SilentHillActivity;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundAttribute;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundCategory;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundID;

public class SoundMgr implements Runnable {
	private static final int POOLS_SIZE			= 6;
	private static final int POOLS_COUNT		= 5;
	/**
	 * Distance from the listener beyond which play3DSound drops a request, in the same units as
	 * the positions passed in.
	 */
	private static final float LIMIT_DISTANCE	= 8;
	public static final String SOUND_PATH		= "res/sound/";
	public static final int UNDEFINED			= -1;
	
	public  static final int MAX_SOUND_SOURCES = SoundID.SID_MAX.toInt();
	/**
	 * Index layout: [0, DEFAULT_POOL_SIZE) play from defaultPool and [DEFAULT_POOL_SIZE,
	 * MAX_POOLS_RESOURCE) from pools. That second range is exactly POOLS_COUNT x POOLS_SIZE
	 * entries. Entries at or above MAX_POOLS_RESOURCE are never loaded into a pool.
	 */
	private static final int MAX_POOLS_RESOURCE = MAX_SOUND_SOURCES - SoundTable.BGM_COUNT - 2, DEFAULT_POOL_SIZE = MAX_POOLS_RESOURCE - POOLS_COUNT * POOLS_SIZE;
	private static final float DEFFAULT_VOLUME_FACTOR = 0.08f;	// 거리 감쇠 계산 인자. 3D사운드 작동시 근거리 1, 원거리 일수록 0의방향 접근.
	
	private SilentHillActivity mActivity;
	private AssetManager	mAssetMgr;
	
	private MediaPlayer 	mp, mpBossRadio;
	private SoundPool		defaultPool;
	/**
	 * Pool k holds the POOLS_SIZE indices starting at DEFAULT_POOL_SIZE + k*POOLS_SIZE; for
	 * example, index DEFAULT_POOL_SIZE + 13 gives 13 / 6 = 2, so it goes to pools[2].
	 */
	private SoundPool []	pools = new SoundPool[POOLS_COUNT];
	
	private static final float	NORMAL_SPEED = 1.0f;

	private float			masterVolume;
	
	/**
	 * Index of the BGM last started by play2DSound, or -1 before any BGM and after stop; it blocks
	 * restarting the same track and tells setMasterVolume which entry's volume to reapply.
	 */
	private int 			currentBGM;
	
	private SoundInfo	[]	allSndInfo;
	/**
	 * Listener position from setListenerPos; it is 0,0,0 until that is first called.
	 */
	private float			playerPosX, playerPosY, playerPosZ;
	
	private int bossRadioId;
	// What pause() paused, so that resume() starts only those players again.
	private boolean mpPaused, mpBossRadioPaused;
	
	public SoundMgr(Activity activity) {
		mActivity 	= (SilentHillActivity)activity;
		mAssetMgr 	= activity.getAssets();
		
		mp = new MediaPlayer();
		mpBossRadio	= new MediaPlayer();
		
		// Each SoundPool caps simultaneous streams: 10 for defaultPool and POOLS_SIZE for each of
		// pools.
		defaultPool	= new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		for(int i = 0 ; i < POOLS_COUNT ; i++)
			pools[i] = new SoundPool(POOLS_SIZE,  AudioManager.STREAM_MUSIC, 0);
		
		masterVolume	= 1.0f;
		currentBGM		= -1;
		
		bossRadioId		= SoundID.SID_PYLAMID.toInt();
		
		allSndInfo		= SoundTable.initAllSoundInfo();
	}
	
	public void release() {
		if(mp != null) {
			mp.release();
			mp = null;
		}
		
		if(mpBossRadio != null) {
			mpBossRadio.release();
			mpBossRadio = null;
		}
		
		if(defaultPool != null) {
			defaultPool.release();
			defaultPool = null;
		}
		
		for(int i = 0 ; i < POOLS_COUNT ; i++) {
			if(pools[i] != null) {
				pools[i].release();
				pools[i] = null;
			}
		}
		
		// The native side is released last, after every Java player has been freed and its field
		// set to null.
		JniToNative.releaseSoundManager();
	}
	
	public void init() {
		
		boolean SoundOn = mActivity.mResourceMgr.GetBool2SharedPreferences("SaveSoundOn");
		// A saved sound-off setting makes master volume 0, which mutes every later play because
		// master multiplies into each computed volume.
		if(SoundOn) masterVolume = 1.0f;
		else masterVolume = 0.f;
		
		int loadId;
		for(int i = 0 ; i < DEFAULT_POOL_SIZE ; i++) {
			// BGM entries are skipped because play2DSound streams them through mp instead of a
			// pool, and entries with no file name keep load ID 0.
			if(SoundCategory.BGM != allSndInfo[i].getCategory()) {
				try {
					if(allSndInfo[i].getFileName() != null) {
						AssetFileDescriptor afd = mAssetMgr.openFd(SOUND_PATH + allSndInfo[i].getFileName());
						loadId = defaultPool.load(afd, allSndInfo[i].getPriority());
						afd.close();
						allSndInfo[i].setLoadId(loadId);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void run() {
		
		int loadId, poolsIndex;
		for(int i = DEFAULT_POOL_SIZE ; i < MAX_POOLS_RESOURCE ; i++) {
			try {
				if(allSndInfo[i].getFileName() != null) {
					// Integer division groups consecutive runs of POOLS_SIZE indices into the same
					// pool.
					poolsIndex = (i - DEFAULT_POOL_SIZE) / POOLS_SIZE;
					AssetFileDescriptor afd = mAssetMgr.openFd(SOUND_PATH + allSndInfo[i].getFileName());
					loadId = pools[poolsIndex].load(afd, allSndInfo[i].getPriority());
					afd.close();
					allSndInfo[i].setLoadId(loadId);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * Starts a sound with no position at master x attribute x current volume, routed by category
	 * and index: BGM goes to mp, bossRadioId to mpBossRadio, and everything else to a SoundPool.
	 */
	public void play2DSound(int soundId, int tick) {
		int loadId, priority, loop;
		float volume;
		int playId;
		
		if(allSndInfo[soundId].getCategory() == SoundCategory.BGM) {

			// A repeat request for the last started BGM is ignored until stop(), so it keeps
			// playing without restarting.
			if(currentBGM != soundId) {
				if(mp != null && mp.isPlaying())
					mp.stop();
				
				try {
					AssetFileDescriptor afd = mAssetMgr.openFd(SOUND_PATH + allSndInfo[soundId].getFileName());
					// reset() returns mp to idle, so setDataSource is accepted even after a
					// previous track or the logo sound.
					mp.reset();
					mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					mp.prepare();
					afd.close();
					
					volume = masterVolume * allSndInfo[soundId].getAttributeVolume() * allSndInfo[soundId].getCurrentVolume();
					mp.setVolume(volume, volume);
					mp.setLooping(allSndInfo[soundId].getLoop());
					mp.start();
					// It is recorded only after start succeeds, so an IOException leaves
					// currentBGM unchanged and the next request tries again.
					currentBGM	= soundId;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else if(soundId == bossRadioId){
			// A request while the boss radio is playing is ignored; once it has finished or been
			// stopped, it is reloaded from the asset and starts from the beginning.
			if(mpBossRadio == null || mpBossRadio.isPlaying() == false) {
				
				try {
					AssetFileDescriptor afd = mAssetMgr.openFd(SOUND_PATH + allSndInfo[bossRadioId].getFileName());
					mpBossRadio.reset();
					mpBossRadio.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					mpBossRadio.prepare();
					afd.close();
					
					volume = masterVolume * allSndInfo[soundId].getAttributeVolume() * allSndInfo[soundId].getCurrentVolume();
					mpBossRadio.setVolume(volume, volume);
					mpBossRadio.setLooping(allSndInfo[soundId].getLoop());
					mpBossRadio.start();
					
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			loadId 		= allSndInfo[soundId].getLoadId();
			// Load ID 0 means the sound is not loaded; the playing flag keeps a looping sound from
			// starting twice, while one-shot sounds may overlap.
			if(allSndInfo[soundId].getLoadId() > 0 && !allSndInfo[soundId].isPlaying())	{
				priority 	= allSndInfo[soundId].getPriority();
				// SoundPool treats -1 as endless looping and 0 as a single play.
				loop 		= allSndInfo[soundId].getLoop() ? -1 : 0;
				
				volume = masterVolume * allSndInfo[soundId].getAttributeVolume() * allSndInfo[soundId].getCurrentVolume();
				
				//정적인 사운드는 DefaultPool에서 재생
				if(soundId < DEFAULT_POOL_SIZE) {
					playId	= defaultPool.play(loadId, volume, volume, priority, loop, NORMAL_SPEED);
				}
				//그 외 position을 가지는 사운들은 Pool에서 재생 
				else {
					int poolsIndex = (soundId - DEFAULT_POOL_SIZE) / POOLS_SIZE; 
					playId	= pools[poolsIndex].play(loadId, volume, volume, priority, loop, NORMAL_SPEED);
				}
				
				// Only loops are marked playing, because a one-shot stream ends by itself and
				// nothing would clear the flag; stop() clears it for loops.
				if(loop == -1)	allSndInfo[soundId].setPlaying(true);
				allSndInfo[soundId].setStreamId(playId);
			}
		}
	}
	
	/**
	 * Plays a non-BGM sound whose volume falls with distance to the listener, weighted by
	 * inFactor; this path uses master and attribute volume but not the stored current volume.
	 */
	public void play3DSound(int soundId, float inX, float inY, float inZ, float inFactor, int time) {
		
		if(allSndInfo[soundId].getCategory() == SoundCategory.BGM)
			return;
		
		//리스너 포지션과의 거리에 따른 감쇠값에 inFactor를 가중치로 두어 볼륨을 구함.
		float distance = (float)Math.pow(playerPosX - inX, 2) + (float)Math.pow(playerPosY - inY, 2) + (float)Math.pow(playerPosZ - inZ, 2);
		distance = (float)Math.sqrt(distance);
		
		// Sounds farther than LIMIT_DISTANCE are not started at all, rather than started silently.
		if(distance > LIMIT_DISTANCE) return;
		
		int loadId		= allSndInfo[soundId].getLoadId();
		if(allSndInfo[soundId].getLoadId() > 0 && !allSndInfo[soundId].isPlaying()) {
			int priority	= allSndInfo[soundId].getPriority();
			int loop 		= allSndInfo[soundId].getLoop() ? -1 : 0;

			
			
			// The distance is truncated to whole units before scaling. At distance 5.7 with
			// inFactor 1.0 this gives 1 - 5 x 0.08 = 0.6; at distance 8 with inFactor 2.0 it gives
			// 1 - 1.28, which the next line clamps to 0.
			float volume = 1.f - (int)distance*DEFFAULT_VOLUME_FACTOR*inFactor;
			// 거리에 의한 감쇠된 볼륨값이 음수면 0으로 교정.
			if(volume < 0.0f) volume = 0.0f; 
			
			volume = masterVolume * allSndInfo[soundId].getAttributeVolume() * volume;
			
			int playId;
			if(soundId < DEFAULT_POOL_SIZE) {
				playId	= defaultPool.play(loadId, volume, volume, priority, loop, NORMAL_SPEED);
			}
			else {
				int poolsIndex = (soundId - DEFAULT_POOL_SIZE) / POOLS_SIZE; 
				playId	= pools[poolsIndex].play(loadId, volume, volume, priority, loop, NORMAL_SPEED);
			}
			
			if(loop == -1)	allSndInfo[soundId].setPlaying(true);
			allSndInfo[soundId].setStreamId(playId);
		}
	}
	
	public void setListenerPos(float inX, float inY, float inZ) {
		playerPosX = inX;
		playerPosY = inY;
		playerPosZ = inZ;
	}
	
	/**
	 * 실제 볼륨은 Master x Attribute x Current
	 * **/
	public void setMasterVolume(float volume, int time) {
		// Reapplies the new master volume to the current BGM, the boss radio and each looping pool
		// sound through its last stream ID; one-shot pool sounds pick it up on their next play.
		masterVolume = volume;
		
		// 아직 재생된 BGM이 없으면 currentBGM은 -1
		if(mp != null && currentBGM != -1) {
			float output = masterVolume * allSndInfo[currentBGM].getAttributeVolume() * allSndInfo[currentBGM].getCurrentVolume();
			mp.setVolume(output, output);			
		}
		if(mpBossRadio != null) {
			float output = masterVolume * allSndInfo[bossRadioId].getAttributeVolume() * allSndInfo[bossRadioId].getCurrentVolume();
			mpBossRadio.setVolume(output, output);			
		}
		
		int streamId;
		for(int i = 0 ; i < MAX_POOLS_RESOURCE ; i++) {
			if(allSndInfo[i].getLoop()) {	//일단 loop사운드만 해준다.
				streamId = allSndInfo[i].getStreamId();
				float resultVolume = masterVolume * allSndInfo[i].getAttributeVolume() * allSndInfo[i].getCurrentVolume();
				if(i < DEFAULT_POOL_SIZE) {
					defaultPool.setVolume(streamId, resultVolume, resultVolume);
				}
				else {
					int poolsIndex = (i - DEFAULT_POOL_SIZE) / POOLS_SIZE; 
					pools[poolsIndex].setVolume(streamId, resultVolume, resultVolume);
				}
			}
		}
	}
	
	/**
	 * 실제 볼륨은 Master x Attribute x Current
	 * **/
	public void setAttributeVolume(int soundAttribute, float volume, int time) {
		SoundAttribute tempAttribute;
		
		// Stores the new attribute volume on each entry whose attribute code equals
		// soundAttribute, then pushes master x volume x current to that entry's player;
		// non-looping pool entries only store it, and it takes effect on their next play.
		for(int i = 0 ; i < MAX_SOUND_SOURCES ; i++) {
			tempAttribute = allSndInfo[i].getAttribute();
			
			if(soundAttribute == tempAttribute.toInt()) {
				allSndInfo[i].setAttributeVolume(volume);
				
				float resultVolume = masterVolume * volume * allSndInfo[i].getCurrentVolume();
				if(tempAttribute == SoundAttribute.BGM) {
					if(mp != null)		mp.setVolume(resultVolume, resultVolume);
				}
				else {
					if(i == bossRadioId) {
						if(mpBossRadio != null) {
							mpBossRadio.setVolume(resultVolume, resultVolume);
						}
					}
					else if(allSndInfo[i].getLoop()) {	//일단 loop사운드만 해준다.
						int streamId = allSndInfo[i].getStreamId();
						if(i < DEFAULT_POOL_SIZE) {
							defaultPool.setVolume(streamId, resultVolume, resultVolume);
						}
						else {
							int poolsIndex = (i - DEFAULT_POOL_SIZE) / POOLS_SIZE; 
							pools[poolsIndex].setVolume(streamId, resultVolume, resultVolume);
						}
					}
				}
			}
		}
	}
	
	public void stop(int time, int soundId) {
		
		if(allSndInfo[soundId].getCategory() == SoundCategory.BGM) {
			if(mp != null && mp.isPlaying())
				mp.stop();
			// Clearing currentBGM lets play2DSound start the same BGM again.
			currentBGM = -1;
		}
		else {
			if(soundId == bossRadioId) {
				if(mpBossRadio != null && mpBossRadio.isPlaying()) {
					mpBossRadio.stop();
				}
			}
			else {
				// Uses the stream ID stored by this sound's most recent play, so only that
				// instance is stopped.
				if(soundId < DEFAULT_POOL_SIZE)	defaultPool.stop(allSndInfo[soundId].getStreamId());
				else {
					int poolsIndex = (soundId - DEFAULT_POOL_SIZE) / POOLS_SIZE;
					pools[poolsIndex].stop(allSndInfo[soundId].getStreamId());
				}
				
				// Clearing the flag lets the play methods start a looping sound again.
				allSndInfo[soundId].setPlaying(false);
			}
		}
	}
	
	public void setFade(float targetVol, int time, boolean fadestop, int soundId) {
		// Applies targetVol at once through setVolume, which also stores it as the sound's current
		// volume.
		setVolume(targetVol, soundId);
	}
	
	public void setVolume(float volume, int soundId) {
		
		// The value is stored first so that later master or attribute changes and the next play
		// reuse it, and the last stream ID gets it right away.
		allSndInfo[soundId].setCurrentVolume(volume);
		float resultVolume = masterVolume * allSndInfo[soundId].getAttributeVolume() * volume;
		
		if(allSndInfo[soundId].getCategory() == SoundCategory.BGM) {
			if(mp != null)	mp.setVolume(resultVolume, resultVolume);
		}
		else {
			if(soundId == bossRadioId) {
				if(mpBossRadio != null) {
					mpBossRadio.setVolume(resultVolume, resultVolume);
				}
			}
			else {
				int streamId = allSndInfo[soundId].getStreamId();
				if(soundId < DEFAULT_POOL_SIZE)	defaultPool.setVolume(streamId, resultVolume, resultVolume);
				else {
					int poolsIndex = (soundId - DEFAULT_POOL_SIZE) / POOLS_SIZE;
					pools[poolsIndex].setVolume(streamId, resultVolume, resultVolume);
				}
			}
		}
	}
	
	public boolean isPlaying(int soundId) {
		// Only the two MediaPlayers are queried; for a pool sound this returns false.
		boolean ret = false;
		if(allSndInfo[soundId].getCategory() == SoundCategory.BGM) {
			if(mp != null) {
				ret = mp.isPlaying();
			}
		}
		else {
			if(soundId == bossRadioId) {
				if(mpBossRadio != null) {
					ret = mpBossRadio.isPlaying();
				}
			}
		}
		return ret;
	}
	
	public void pause() {
		
		//BGM 일 때
		mpPaused = mp != null && mp.isPlaying();
		if(mpPaused)
			mp.pause();
		mpBossRadioPaused = mpBossRadio != null && mpBossRadio.isPlaying();
		if(mpBossRadioPaused) {
			mpBossRadio.pause();
		}
		
		//일반 사운드
		int streamId;
		for(int i = 0 ; i < MAX_POOLS_RESOURCE ; i++) {
			streamId = allSndInfo[i].getStreamId();
			// An entry played at least once keeps a non-zero stream ID, so pause and resume are
			// called on its last stream whether or not it is still sounding.
			if(streamId != 0) {
				if(i < DEFAULT_POOL_SIZE) {
					defaultPool.pause(streamId);
				}
				else {
					int poolsIndex = (i - DEFAULT_POOL_SIZE) / POOLS_SIZE; 
					pools[poolsIndex].pause(streamId);
				}
			}
		}
	}
	
	public void resume() {
		//BGM 일 때
		if(mp != null && mpPaused) {
			mp.start();
		}
		if(mpBossRadio != null && mpBossRadioPaused) {
			mpBossRadio.start();
		}
		
		//일반 사운드
		int streamId;
		for(int i = 0 ; i < MAX_POOLS_RESOURCE ; i++) {
			streamId = allSndInfo[i].getStreamId();
			if(streamId != 0) {
				if(i < DEFAULT_POOL_SIZE) {
					defaultPool.resume(streamId);
				}
				else {
					int poolsIndex = (i - DEFAULT_POOL_SIZE) / POOLS_SIZE; 
					pools[poolsIndex].resume(streamId);
				}
			}
		}
	}
	
	public void playLogoSound() {
		
		try {
			AssetFileDescriptor afd = mAssetMgr.openFd(SOUND_PATH + "joymoa.mp3");
			// Uses the BGM player at master volume only and leaves currentBGM untouched; a later
			// play2DSound resets mp before loading its own track.
			mp.reset();
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mp.prepare();
			afd.close();
			
			float volume = masterVolume;
			mp.setVolume(volume, volume);
			mp.setLooping(false);
			mp.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
