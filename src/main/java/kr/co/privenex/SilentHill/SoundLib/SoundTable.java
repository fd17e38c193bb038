/*
 * Defines the fixed catalogue of game sounds. initAllSoundInfo builds one SoundInfo for each
 * SoundID, pairing the ID with a file name, a SoundCategory, a SoundAttribute and three further
 * settings; the three nested enums supply the keys. Rows are written in the same order as the
 * SoundID constants, so a row's array position equals its ID's toInt() value. The array has
 * SID_MAX.toInt() rows, 73 in all. No state is shared: each call creates a new array and new
 * SoundInfo objects.
 */
package kr.co.privenex.SilentHill.SoundLib;

public class SoundTable
{
	/**
	 * Set to -1, below every toInt() result because ordinals start at 0, so it can never equal a
	 * real ID, category or attribute.
	 */
	public static final int UNDEFINED = -1;
	/**
	 * Equals the number of BGM rows, SID_BGM01 through SID_BGM_ENDYNH, which are the last nine IDs
	 * before SID_MAX. For example, SID_MAX.toInt() - BGM_COUNT = 73 - 9 = 64 = SID_BGM01.toInt().
	 * Adding or removing a BGM ID means changing this value too.
	 */
	public static final int BGM_COUNT = 9;

	/**
	 * The array initializer takes its length from the number of rows written, not from SID_MAX.
	 * Only writing one row per ID before SID_MAX, in SoundID order, makes index i describe the ID
	 * with ordinal i. If an ID is inserted in the enum without a row at the same position, every
	 * later row is off by one.
	 */
	public static SoundInfo[] initAllSoundInfo()
	{
		// After the ID and file name, each row gives the category, the attribute, an int, a float
		// and a boolean. The int is 1 only for SID_RADIO_02, SID_NURSE_FOOT and SID_PYLAMID. The
		// float differs from 1f only in the three RADIO rows: 0.4f for SID_RADIO_01 and 0f for the
		// other two. The boolean is true only in RADIO and BGM rows. SID_CURSOR_MOVE keeps its
		// slot with a null file name, so the rows after it still line up.
		SoundInfo[] allInfos = {
				new SoundInfo(SoundID.SID_CURSOR_DECIDE,    "cursor_decide.mp3",   

							  SoundCategory.SYSTEM, 	SoundAttribute.SE,    0, 1f, false),

				new SoundInfo(SoundID.SID_RADIO_01,         "radio_01.mp3",        SoundCategory.RADIO,  	SoundAttribute.RADIO, 0, 0.4f, true),
				new SoundInfo(SoundID.SID_RADIO_02,         "radio_02.mp3",        SoundCategory.RADIO, 	SoundAttribute.RADIO, 1, 0f, true),

				new SoundInfo(SoundID.SID_SHOT,             "gun_01.mp3",          SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_SHOT_EMPTY,       "revolver_04.mp3",     SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_DIE,              "dead_01.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_REVOLVER,         "revolver_01.mp3",     SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_RELOAD,           "revolver_02.mp3",     SoundCategory.PLAYER,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_RELOAD_ALOTS,     "revolver_03.mp3",     SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_COMMAND,          "command.mp3",         SoundCategory.SYSTEM, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_ITEM,             "item.mp3",            SoundCategory.SYSTEM, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_KEY,              "key.mp3",             SoundCategory.SYSTEM, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_MSG_NEXT,         "msg_next.mp3",        SoundCategory.SYSTEM, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_FOOT,             "foot_01.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE, 	  0, 1f, false),
				new SoundInfo(SoundID.SID_FOOT2,            "foot_05.mp3",         SoundCategory.PLAYER,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_ALIEN_FOOT,       "foot_07.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_ALIEN_FOOT2,      "foot_09.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_DOG_FOOT,         "foot_11.mp3",         SoundCategory.PLAYER,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_DOG_FOOT2,        "foot_13.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_ENGINE,           "engine.mp3",          SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_LASER_CHARGE,     "gun_03.mp3",          SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_LASER,            "gun_04.mp3",          SoundCategory.PLAYER,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_ALIEN_DIE,        "dead_02.mp3",         SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BARK,             "gun_05.mp3",          SoundCategory.ENEMY, 		SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BARK_02,          "gun_06.mp3",          SoundCategory.ENEMY, 		SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_DOG_DIE,          "dead_03.mp3",         SoundCategory.ENEMY, 		SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_TURN,             "foot_02.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_TURN2,            "foot_06.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_ALIEN_TURN,       "foot_08.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_ALIEN_TURN2,      "foot_10.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_DOG_TURN,         "foot_12.mp3",         SoundCategory.PLAYER,     SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_DOG_TURN2,        "foot_14.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_NURSE_ATTACK,     "creature_a_02.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_NURSE_DAMAGED,    "creature_a_03.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_NURSE_DIE,        "creature_a_04.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_NURSE_FOOT,       "creature_a_01.mp3",   SoundCategory.ENEMY_FOOT, SoundAttribute.SE,    1, 1f, false),
				new SoundInfo(SoundID.SID_WCHAIR_ATTACK,    "creature_b_02.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_WCHAIR_DIE,       "creature_b_04.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_WCHAIR_FOOT,      "creature_b_01.mp3",   SoundCategory.ENEMY_FOOT, SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_CHIKEN_ATTACK,    "creature_c_02.mp3",   SoundCategory.ENEMY,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_CHIKEN_DAMAGED,   "creature_c_03.mp3",   SoundCategory.ENEMY,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_CHIKEN_DIE,       "creature_c_04.mp3",   SoundCategory.ENEMY,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_CHIKEN_FOOT,      "creature_c_01.mp3",   SoundCategory.ENEMY_FOOT, SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_WMELON_DIE,       "suika_01.mp3",        SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_WMELON_LASTDIE,   "suika_02.mp3",        SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_GO_WALL,          "foot_03.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_GO_FENCE,         "foot_04.mp3",         SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_PIPE_ATK,         "gun_02.mp3",          SoundCategory.PLAYER, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_STAGE_CLEAR,      "clear01.mp3",         SoundCategory.SYSTEM, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_STAGE_CLEAR2,     "clear02.mp3",         SoundCategory.SYSTEM, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BEETLE_ATTACK,    "creature_d_02.mp3",   SoundCategory.ENEMY,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BEETLE_DIE,       "creature_d_04.mp3",   SoundCategory.ENEMY,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BEETLE_FOOT,      "creature_d_01.mp3",   SoundCategory.ENEMY_FOOT, SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_INTERNAL_ATTACK,  "creature_e_02.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_INTERNAL_DIE,     "creature_e_04.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_INTERNAL_FOOT,    "creature_e_01.mp3",   SoundCategory.ENEMY_FOOT, SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BOSS_ATTACK,      "creature_f_02.mp3",   SoundCategory.ENEMY,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BOSS_DAMAGED,     "creature_f_03.mp3",   SoundCategory.ENEMY,  	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BOSS_DIE,         "creature_f_04.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BOSS_SHIELD,      "creature_f_05.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BOSS_FOOT,        "creature_f_01.mp3",   SoundCategory.ENEMY_FOOT, SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_SURPRISE_ATTACK,  "creature_z_02.mp3",   SoundCategory.ENEMY, 	SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_PYLAMID,          "radio_03.mp3",        SoundCategory.RADIO, 		SoundAttribute.RADIO, 1, 0f, true),
				new SoundInfo(SoundID.SID_CURSOR_MOVE,        null,   			     SoundCategory.SYSTEM,     SoundAttribute.SE,    0, 1f, false),
				new SoundInfo(SoundID.SID_BGM01,            "stage_010305.mp3",    SoundCategory.BGM,    	SoundAttribute.BGM,   0, 1f, true),
				new SoundInfo(SoundID.SID_BGM02,            "stage_020406.mp3",    SoundCategory.BGM,    	SoundAttribute.BGM,   0, 1f, true),
				new SoundInfo(SoundID.SID_BGM03,            "stage_0709.mp3",      SoundCategory.BGM,    	SoundAttribute.BGM,   0, 1f, true),
				new SoundInfo(SoundID.SID_BGM04,            "stage_0810.mp3",      SoundCategory.BGM,    	SoundAttribute.BGM,   0, 1f, true),
				new SoundInfo(SoundID.SID_BGM_TITLE,        "title_01.mp3",        SoundCategory.BGM,    	SoundAttribute.BGM,   0, 1f, true),
				new SoundInfo(SoundID.SID_BGM_RESULT,       "result_01.mp3",       SoundCategory.BGM, 	    SoundAttribute.BGM,   0, 1f, true),
				new SoundInfo(SoundID.SID_BGM_STAGE_END,    "stage_end.mp3",       SoundCategory.BGM,     	SoundAttribute.BGM,   0, 1f, true),
				new SoundInfo(SoundID.SID_BGM_ENDSHU,       "end_01.mp3",          SoundCategory.BGM, 	    SoundAttribute.BGM,   0, 1f, true),
				new SoundInfo(SoundID.SID_BGM_ENDYNH,       "end_02.mp3",          SoundCategory.BGM, 	    SoundAttribute.BGM,   0, 1f, true)
		};
		// Each call returns a newly built array, so changes a caller makes to it do not reach
		// other callers.
		return allInfos;
	}

	/**
	 * Keys of the table. Each constant's position matches the row at the same index in
	 * initAllSoundInfo.
	 */
	public enum SoundID
	{
		/**
		 * Ordinal 0, matching the first row of the table.
		 */
		SID_CURSOR_DECIDE,

		SID_RADIO_01,
		SID_RADIO_02,

		SID_SHOT,
		SID_SHOT_EMPTY,
		SID_DIE,
		SID_REVOLVER,
		SID_RELOAD,
		SID_RELOAD_ALOTS,

		SID_COMMAND,
		SID_ITEM,
		SID_KEY,
		SID_MSG_NEXT,

		SID_FOOT,
		SID_FOOT2,

		SID_ALIEN_FOOT,
		SID_ALIEN_FOOT2,

		SID_DOG_FOOT,
		SID_DOG_FOOT2,

		SID_ENGINE,
		SID_LASER_CHARGE,
		SID_LASER,

		SID_ALIEN_DIE,

		SID_BARK,
		SID_BARK_02,

		SID_DOG_DIE,
		SID_TURN,
		SID_TURN2,

		SID_ALIEN_TURN,
		SID_ALIEN_TURN2,

		SID_DOG_TURN,
		SID_DOG_TURN2,

		/**
		 * Ordinals 32 to 35. Of the creature groups, only SID_NURSE_FOOT has the int column set to
		 * 1.
		 */
		SID_NURSE_ATTACK,
		SID_NURSE_DAMAGED,
		SID_NURSE_DIE,
		SID_NURSE_FOOT,

		SID_WCHAIR_ATTACK,
		SID_WCHAIR_DIE,
		SID_WCHAIR_FOOT,

		SID_CHIKEN_ATTACK,
		SID_CHIKEN_DAMAGED,
		SID_CHIKEN_DIE,
		SID_CHIKEN_FOOT,

		SID_WMELON_DIE,
		SID_WMELON_LASTDIE,
		SID_GO_WALL,
		SID_GO_FENCE,

		SID_PIPE_ATK,
		SID_STAGE_CLEAR,
		SID_STAGE_CLEAR2,

		SID_BEETLE_ATTACK,
		SID_BEETLE_DIE,
		SID_BEETLE_FOOT,

		SID_INTERNAL_ATTACK,
		SID_INTERNAL_DIE,
		SID_INTERNAL_FOOT,

		SID_BOSS_ATTACK,
		SID_BOSS_DAMAGED,
		SID_BOSS_DIE,
		SID_BOSS_SHIELD,
		SID_BOSS_FOOT,

		/**
		 * Ordinal 61, the last SE row.
		 */
		SID_SURPRISE_ATTACK,
		
		/**
		 * Declared after the enemy sounds, but its row uses the RADIO category and attribute;
		 * ordinal 62.
		 */
		SID_PYLAMID,

		/**
		 * Ordinal 63. Its row has a null file name.
		 */
		SID_CURSOR_MOVE,

		/**
		 * SID_BGM01 has ordinal 64. These nine IDs are the block BGM_COUNT counts. Keeping them
		 * together and last keeps the SID_MAX - BGM_COUNT arithmetic valid.
		 */
		SID_BGM01,
		SID_BGM02,
		SID_BGM03,
		SID_BGM04,
		SID_BGM_TITLE,
		SID_BGM_RESULT,
		SID_BGM_STAGE_END,
		SID_BGM_ENDSHU,
		SID_BGM_ENDYNH,

		/**
		 * Sentinel with no table row. Its ordinal, 73, equals the number of real IDs and the table
		 * length.
		 */
		SID_MAX;

		/**
		 * Returns the declaration position. Inserting or reordering constants changes these
		 * numbers, and the table rows must be moved to match.
		 */
		public int toInt() { return this.ordinal(); }
	}

	/**
	 * Group of each row. Every row uses one of the first six values.
	 */
	public enum SoundCategory
	{
		SYSTEM,
		PLAYER,
		ENEMY,
		/**
		 * Used for the creature movement rows such as SID_NURSE_FOOT and SID_BOSS_FOOT. Player,
		 * alien and dog steps and turns are filed under PLAYER instead.
		 */
		ENEMY_FOOT,
		BGM,
		RADIO,

		/**
		 * Sentinel with ordinal 6, the number of real categories. No row uses it.
		 */
		MAX;

		/**
		 * SYSTEM 0 through RADIO 5, then MAX 6.
		 */
		public int toInt() { return this.ordinal(); }
	}

	/**
	 * Playback kind of each row. In the table, BGM-category rows have attribute BGM,
	 * RADIO-category rows have RADIO, and all others have SE.
	 */
	public enum SoundAttribute
	{
		SE,
		BGM,
		RADIO,
		/**
		 * Sentinel with ordinal 3, the number of real attributes. No row uses it.
		 */
		MAX;

		/**
		 * SE 0, BGM 1, RADIO 2, MAX 3.
		 */
		public int toInt() { return this.ordinal(); }
	}
}
