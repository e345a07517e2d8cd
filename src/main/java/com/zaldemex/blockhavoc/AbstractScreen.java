/*
 * Base for the game's screens: each screen is a scene2d Stage that also acts as a libGDX Screen,
 * and the constructor fits a y-up orthographic camera to the device size through a FitViewport.
 * Subclasses supply update() and share the background flags, a two-slot touch map and the size
 * constants.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractScreen extends Stage implements Screen
{
	protected AlphaGame							game;
	protected boolean							inBackground, disposeScreen, firstTimeLoad;
	protected Map<Integer, TouchInfo>			touches;
	protected OrthographicCamera				cam;

	/**
	 * Read from Gdx.graphics when the class is first loaded, so the graphics backend must exist by
	 * then; on a 1080 by 1920 display UNIT is 10.8 and SCREEN_DIAGONAL about 2202.9.
	 */
	public static final float					WIDTH			= Gdx.graphics.getWidth();
	public static final float					HEIGHT			= Gdx.graphics.getHeight();
	public static final float					SCREEN_DIAGONAL = (float) Math.sqrt(WIDTH * WIDTH + HEIGHT * HEIGHT);
	public static final float					MAX_SIZE		= Math.max(WIDTH, HEIGHT);
	public static final float					MIN_SIZE		= Math.min(WIDTH, HEIGHT);
	public static final float					UNIT			= MIN_SIZE / 100.0f;

	public abstract void update();

	public AbstractScreen(final AlphaGame game)
	{
		this.game = game;
		inBackground = false;
		disposeScreen = false;
		firstTimeLoad = true;

		// Slots 0 and 1 exist from the start, one per tracked pointer.
		touches = new HashMap<Integer, TouchInfo>();
		for (int i = 0; i < 2; i++)
		{
			touches.put(i, new TouchInfo());
		}

		cam = new OrthographicCamera();
		cam.setToOrtho(false, WIDTH, HEIGHT);

		setViewport(new FitViewport(WIDTH, HEIGHT, cam));
	}

	/**
	 * Puts one space between characters, so "ABC" becomes "A B C"; an empty string throws from
	 * substring(0, 1).
	 */
	public String addSpaces(final String s)
	{
		String newString = "";

		newString = newString + s.substring(0, 1);

		for (int i = 1; i < s.length(); i++)
		{
			newString += " ";
			newString += s.substring(i, i + 1);
		}

		return newString;
	}

	public void sendToBackground()
	{
		inBackground = true;
	}

	public void returnFromBackground()
	{
		inBackground = false;
	}

	class TouchInfo
	{
		public float		touchX		= 0;
		public float		touchY		= 0;
		public boolean	touched	= false;
	}
}
