package com.zaldemex.blockhavoc;

/**
 * Enum defining classifications of blocks (how they behave, what they do)
 */
public enum BlockBehaviour {
	/**
	 * Block.update switches on these; each constant picks a movement rule there.
	 */
	NORMAL,
	NORMAL_SPINNING,
	MOVE,
	MOVE2,
	ROTATE_WITH_PLAYER,
	WAIT_BEFORE_CONTINUING,
	FLOAT
}
