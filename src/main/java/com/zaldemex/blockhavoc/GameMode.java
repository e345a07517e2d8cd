/*
 * Lists the difficulty modes; each method switches on the constant to give that mode's settings:
 * starting speed, display name, whether the playfield rotates or pulses, the block patterns it may
 * use, its game background and colours, and its main-menu theme. Each call builds and returns a
 * new list or background object. Mode-specific behaviour is set through these methods rather than
 * stored as fields.
 */
package com.zaldemex.blockhavoc;

import java.util.ArrayList;

public enum GameMode
{
	EASY,
	NORMAL,
	HARD,
	DARK,
	COLOR,
	INSANE;
	
	/**
	 * Equals the six constants declared above, so it must change whenever a mode is added or
	 * removed.
	 */
	public static final int NUM_OF_GAMEMODES = 6;
		
	public float initSpeed()
	{
		// Every constant has its own case, so the starting value is only a fallback.
		float speed = 1.5f;
		
		switch (this) {
		case NORMAL:
			speed = 2.0f;
			break;
		case HARD:
			speed = 2.5f;
			break;
		case DARK:
			speed = 2.0f;
			break;
		case COLOR:
			speed = 2.25f;
			break;
		case INSANE:
			speed = 3.0f;
			break;
		case EASY:
			speed = 1.5f;
			break;
		}
		
		return speed;
	}
	
	public String modeName()
	{
		String name = "";
		
		switch (this) {
		case NORMAL:
			name = "Normal";
			break;
		case HARD:
			name = "Hard";
			break;
		case DARK:
			name = "Dark";
			break;
		case COLOR:
			name = "Color";
			break;
		case INSANE:
			name = "Insane";
			break;
		case EASY:
			name = "Easy";
			break;
		default:
			name = "Block Havoc";
			break;
		}
		
		return name;
	}
	
	public boolean isRotating()
	{
		// Every mode except EASY rotates.
		boolean rotating = true;
		
		switch (this) {
		case EASY:
			rotating = false;
			break;
		default:
			break;
		}
		
		return rotating;
	}
	
	public boolean isPulsing()
	{
		// Every mode except EASY pulses.
		boolean pulsing = false;
		
		switch (this) {
		case NORMAL:
			pulsing = true;
			break;
		case HARD:
			pulsing = true;
			break;
		case DARK:
			pulsing = true;
			break;
		case COLOR:
			pulsing = true;
			break;
		case INSANE:
			pulsing = true;
			break;
		default:
			break;
		}
		
		return pulsing;
	}
	
	public ArrayList<BlockPattern> blockPatterns()
	{
		// The order matters because modes take a prefix of this array: EASY gets the first 5,
		// NORMAL and DARK the first 8, and HARD, COLOR and INSANE all 11.
		BlockPattern patterns[] = {BlockPattern.FORCE, BlockPattern.SPIRAL, BlockPattern.SQUARE, BlockPattern.BOXED, BlockPattern.LAYERED_SPIRAL,
				   BlockPattern.CIRCLE_TO_SPIRAL, BlockPattern.CIRCLE_TO_FORCE, BlockPattern.CIRCLE_TO_GAP, BlockPattern.SPINNING, BlockPattern.ZIGZAG, BlockPattern.FLOAT};
		
		// A new list is built on each call, so callers may change it without affecting other
		// calls.
		ArrayList<BlockPattern> patternsList = new ArrayList<BlockPattern>();
		
		switch (this) {
		case NORMAL:
			for(int i = 0; i < 8; i++) //These patterns are the simple / plain ones
				patternsList.add(patterns[i]);
			break;
		case HARD:
			for(int i = 0; i < patterns.length; i++)
				patternsList.add(patterns[i]);
			break;
		case DARK:
			for(int i = 0; i < 8; i++) //These patterns are the simple / plain ones
				patternsList.add(patterns[i]);
			break;
		case COLOR:
			for(int i = 0; i < patterns.length; i++)
				patternsList.add(patterns[i]);
			break;
		case INSANE:
			for(int i = 0; i < patterns.length; i++)
				patternsList.add(patterns[i]);
			break;
		case EASY:
			for(int i = 0; i < 5; i++)
				patternsList.add(patterns[i]);
			break;
		default:
			break;
		}
		
		return patternsList;
	}
	
	public BackgroundManager background(float screenDiagonal, GameScreen gameScreen)
	{
		BackgroundManager bk;
		
		switch (this) {
		case NORMAL:
			// (int)(Math.random() * 2) gives 0 or 1 with equal chance, so each call to this method
			// picks between the two backgrounds again.
			int tempRandomNumber = (int)(Math.random() * 2);
			
			if(tempRandomNumber == 0)
				bk = new Background_Pulsing(screenDiagonal);
			else
				bk = new Background_ConnectedSquares(screenDiagonal);
			break;
		case HARD:
			// Only the crosses background is given the game screen; the other backgrounds are
			// built from the diagonal alone.
			bk = new Background_Crosses(screenDiagonal, gameScreen);
			break;
		case DARK:
			bk = new Background_Crosses(screenDiagonal, gameScreen);
			break;
		case COLOR:
			bk = new Background_Crosses(screenDiagonal, gameScreen);
			break;
		case INSANE:
			bk = new Background_Crosses(screenDiagonal, gameScreen);
			break;
		case EASY:
			bk = new Background_CubeWaves(screenDiagonal);
			break;
		default:
			bk = new Background_Crosses(screenDiagonal, gameScreen);
			break;
		}
	
		return bk;
	}
		
	public float[][] backgroundColours()
	{
		// This six-colour default is replaced in every listed case, and it is returned only if no
		// case matches.
		float[][] bkColours = {Colours.RED.getColour(), Colours.GREEN.getColour(), Colours.BLUE.getColour(), Colours.YELLOW.getColour(), Colours.PURPLE.getColour(), Colours.ORANGE.getColour()};
		
		switch(this)
		{
		case NORMAL:
		case HARD:
		case DARK:
			bkColours = Colours.THEME_ALL.getTheme();
			break;
		case COLOR:
			// COLOR is the only mode with its own colour set; the others use the shared THEME_ALL.
			bkColours = Colours.THEME_COLOR_MODE.getTheme();
			break;
		case INSANE:
			bkColours = Colours.THEME_ALL.getTheme();
			break;
		case EASY:
			bkColours = Colours.THEME_ALL.getTheme();
			break;
		default:
			break;
		}
		
		return bkColours;
	}
	
	public Colours mainMenuBackgroundTheme()
	{
		Colours bkTheme;
		
		switch (this) {
		case NORMAL:
			bkTheme = Colours.THEME_BLUE;
			break;
		case HARD:
			bkTheme = Colours.THEME_RED;
			break;
		case DARK:
			bkTheme = Colours.THEME_BLUE_DARK;
			break;
		case COLOR:
			bkTheme = Colours.THEME_BLUE;
			break;
		case INSANE:
			bkTheme = Colours.THEME_GOLD;
			break;
		case EASY:
			bkTheme = Colours.THEME_GREEN;
			break;
		default:
			bkTheme = Colours.THEME_RED;
			break;
		}
		
		return bkTheme;
	}
}
