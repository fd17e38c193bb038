/*
 * Holds one sound's fixed table data (file, category, attribute, priority, default volume, loop
 * flag) plus the mutable playback state that SoundMgr reads and writes as it loads, plays, stops
 * and re-volumes the sound. SoundMgr computes the output volume as master x attributeVolume x
 * currentVolume, so two of those three factors live here.
 */
package kr.co.privenex.SilentHill.SoundLib;

import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundAttribute;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundCategory;
import kr.co.privenex.SilentHill.SoundLib.SoundTable.SoundID;

public class SoundInfo {

	public static final int UNDEFINED			= -1;
	
	private SoundID		label;
	private String		fileName;
	private SoundCategory	category;
	private SoundAttribute attribute;
	private int			priority;
	private float		defaultVolume;
	private boolean		loop;
	
	/**
	 * Load ID returned by SoundPool.load; it stays 0 until the sound is loaded, and SoundMgr plays
	 * pool sounds only when it is above 0.
	 */
	private int			loadId;
	/**
	 * Last stream ID from SoundPool.play; it is 0 until the first play, and pause and resume skip
	 * entries that still hold 0.
	 */
	private int			streamId;
	private float		attributeVolume;
	private float		currentVolume;
	/**
	 * Set only for looping pool sounds and cleared by stop, so a loop that is still running is not
	 * started a second time.
	 */
	private boolean		playing;
	
	SoundInfo(SoundID aLabel, String aFileName, SoundCategory aCategory, SoundAttribute aAttribute, int aPriority, float aDefaultVolume, boolean aLoop) {
		this.label 			= aLabel;
		this.fileName 		= aFileName;
		this.category 		= aCategory;
		this.attribute 		= aAttribute;
		this.priority 		= aPriority;
		this.defaultVolume 	= aDefaultVolume;
		this.loop 			= aLoop;
		this.loadId 		= 0;
		this.streamId 		= 0;
		this.attributeVolume	= 1.0f;
		this.currentVolume		= defaultVolume;
		this.playing 		= false;
	}
	
	public void 	setLoadId		(int loadedId) 			{ loadId = loadedId; 		}
	public int		getLoadId		() 						{ return loadId; 			}
	public void 	setStreamId		(int aStreamId) 		{ streamId = aStreamId; 	}
	public int		getStreamId		() 						{ return streamId; 			}
	public void		setAttributeVolume(float volume)		{ attributeVolume = volume;	}
	public float	getAttributeVolume()					{ return attributeVolume;	}
	public void		setCurrentVolume	(float volume)		{ currentVolume = volume;	}
	public float	getCurrentVolume	()					{ return currentVolume;		}
	
	public SoundID			getSoundId	()					{ return label;				}
	public String 			getFileName	()					{ return fileName;			}
	public SoundCategory 	getCategory	()					{ return category;			}
	public SoundAttribute 	getAttribute()					{ return attribute;			}
	public int		getPriority	()							{ return priority;			}
	public boolean	getLoop		()							{ return loop;				}	
	
	public void		setPlaying	(boolean state)				{ playing = state;			}
	public boolean	isPlaying	()							{ return playing;			}
}
