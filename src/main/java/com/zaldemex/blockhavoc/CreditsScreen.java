/*
 * Shows a scrolling credits screen: the game title and two credit rows with names rise from below
 * the centre while the logo rides above the title, then the logo comes to rest at the screen
 * centre. The constructor builds the fonts and labels, resize lays everything out from the title's
 * stored height ratio, and show adds the actors and calls resize. Each render runs update before
 * act and draw, so the positions set in a frame are drawn in that same frame. The counter holds
 * the start delay and marks the finished state, and the touch handlers share one hit box for the
 * menu button.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class CreditsScreen extends AbstractScreen
{
	/**
	 * These start at WIDTH and HEIGHT and hold the real window size once resize has run.
	 */
	private float screenWidth = WIDTH, screenHeight = HEIGHT; //Width and height of screen
	private float backgroundRed = 0.3f, backgroundGreen = 0, backgroundBlue = 0; //Background colour
	private boolean pause = false;
	
	/**
	 * Counts up one per update from -60, so scrolling starts on the 61st frame. The value -420
	 * marks the finished state, and update never changes it after that.
	 */
	private int counter = -60;
	/**
	 * Distance in UNITs added to each label's Y on every update, so the speed depends on frame
	 * rate rather than on delta.
	 */
	private float moveSpeed = (1.5f / 12);
	private float messageCounter = 0;
	/**
	 * Centre height of the title as a fraction of screen height, so resize can put the title back
	 * at the same relative height in a new window.
	 */
	private float positionRatio = 0;
	
	private NavigationButton menuButton = new NavigationButton(UNIT, "arrow");
	
	private Image fade; //Used for fading in and out of scenes
	private Image logo;
	
	/**
	 * Rows are credit entries; column 0 is the heading and column 1 is the line of names beneath
	 * it.
	 */
	private Label[][] creditLabels = new Label[3][2];
	private String[][] credits = {{"B l o c k  H a v o c", "b y  A l e x  M o r g a n  &  S a m  R e e d"},
												{     "G a m e  C o n c e p t", "A l e x  M o r g a n  &  S a m  R e e d"},
												{    "M u s i c  &  S o u n d  E f f e c t s", "A l e x  M o r g a n"}};
	
	private BitmapFont font7, font5, font10;
		
	public CreditsScreen(AlphaGame game)
	{
		super(game);
		
		fade = new Image(game.assetManager.get("fade.png", Texture.class));
		
		logo = new Image(game.assetManager.get("logoWhite.png", Texture.class));
		
		//Generating the credit fonts
		FreeTypeFontGenerator generator =  new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// One generator makes all three sizes before it is disposed; the fonts it makes belong to
		// this screen and are freed in dispose.
		parameter.size = Math.round(7 * UNIT);
		font7 = generator.generateFont(parameter);
		parameter.size = Math.round(5 * UNIT);
		font5 = generator.generateFont(parameter);
		parameter.size = Math.round(10 * UNIT);
		font10 = generator.generateFont(parameter);
		generator.dispose();
		
		// The logo is 70% of the shorter screen side wide, and its height keeps a 0.3972
		// height-to-width ratio.
		logo.setWidth(Math.min(screenWidth, screenHeight) * 0.7f);
		logo.setHeight(logo.getWidth() * 0.3972f);
		
		float[] tempTextColour = Colours.TEXT.getColour();
		Color tempColour = new Color();
		tempColour.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1);
		
		for(int x = 0; x < creditLabels.length; x++)
		{
			for(int y = 0; y < creditLabels[0].length; y++)
			{
				// The title cell uses font10, other headings use font7, and name lines use font5.
				if(x ==0 && y == 0)
					creditLabels[x][y] = new Label(credits[x][y], new Label.LabelStyle(font10, tempColour));
				else
					creditLabels[x][y] = new Label(credits[x][y], new Label.LabelStyle((y == 0) ? font7 : font5, tempColour));
				creditLabels[x][y].setAlignment(Align.bottom);
				creditLabels[x][y].setZIndex(30);
			}
		}
		
		// Centres the title 25 UNIT below the middle of the screen; positionRatio is derived from
		// this.
		creditLabels[0][0].setY(screenHeight / 2f - (25 * UNIT) - (creditLabels[0][0].getHeight() / 2f));
		creditLabels[0][1].setY(screenHeight / 2f - (45 * UNIT) - (creditLabels[0][1].getHeight()));
		
		// For example, a 20-unit-tall title on a 480-high screen whose Y is 200 gives (200 + 10) /
		// 480 = 0.4375.
		positionRatio = (creditLabels[0][0].getY() + (creditLabels[0][0].getHeight() / 2f)) / screenHeight;
	}
	
	public void resize(int width, int height)
	{
		screenWidth = width; //Set the screen width to the window width
		screenHeight = height; //Set the screen height to the window height
		
		// Only the title is placed from the ratio; every other label is placed relative to it
		// below.
		creditLabels[0][0].setY(screenHeight * positionRatio - creditLabels[0][0].getHeight() / 2f);
		
		fade.setSize(screenWidth, screenHeight); //Set the fade's size
		
		for(int i = 0; i < creditLabels.length; i++)
		{
			// Rows are 75 UNIT apart and each name line sits 10 UNIT below its heading, so row 2
			// has its heading 150 UNIT and its names 160 UNIT below the title.
			creditLabels[i][0].setY(creditLabels[0][0].getY() - ((i * 75) * UNIT));
			creditLabels[i][1].setY(creditLabels[0][0].getY() - ((i * 75) + 10) * UNIT);
			
			creditLabels[i][0].setX((screenWidth / 2f) - (creditLabels[i][0].getWidth() / 2f));
			creditLabels[i][1].setX((screenWidth / 2f) - (creditLabels[i][1].getWidth() / 2f));
		}
		
		// While scrolling, this uses the same logo rule as update: above the title while the title
		// is below the top edge, otherwise 75 UNIT below the last heading. In the finished state
		// the logo is centred instead.
		if(counter != -420)
		{
			if(creditLabels[0][0].getY() < screenHeight + (5 * UNIT))
				logo.setY(creditLabels[0][0].getY() + creditLabels[0][0].getHeight() + (8 * UNIT));
			else
				logo.setY((creditLabels[2][0].getY() - ((75 * UNIT))) - logo.getHeight() / 2f);
		}
		else
			logo.setY(screenHeight / 2f - logo.getHeight() / 2f);
		
		// Works out to 4 UNIT from the left edge; the Y expression works out to screenHeight minus
		// (length + 4) UNIT.
		menuButton.setX(((menuButton.length / 2f) + 4) * UNIT - ((menuButton.length * UNIT) / 2f));
		menuButton.setY(screenHeight - (((menuButton.length / 2f) + 4) * UNIT) - ((menuButton.length * UNIT) / 2f));
		
		logo.setX(screenWidth / 2f - logo.getWidth() / 2f);
		
		cam.setToOrtho(false, screenWidth, screenHeight);
	}
	
	public void show()
	{
		// Actors are drawn in the order they are added, so the fade covers the logo and labels,
		// and the menu button is drawn above everything.
		addActor(logo);
		
		for(int x = 0; x < creditLabels.length; x++)
			for(int y = 0; y < creditLabels[0].length; y++)
				addActor(creditLabels[x][y]);
		
		addActor(fade);
		
		addActor(menuButton);
		
		// The multiplexer holds only this screen, so every touch event reaches the three handlers
		// below.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1); //Set the background colours
		
		// Lays out the actors for the current window before the first frame is drawn.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		boolean processed = false; //Whether the touching is processed by the screen
		
		if(pointer == 0)
		{		
			// The hit box is a square centred on the button whose half-side is (length / 2 + 2)
			// UNIT. The touch y is measured from the top, so it is flipped against screenHeight
			// before it is compared.
			if(Math.abs(x - (menuButton.getX() + ((menuButton.length / 2f) * UNIT))) * 1 < ((menuButton.length / 2f) + 2) * UNIT && Math.abs((screenHeight - y) - (menuButton.getY() + ((menuButton.length / 2f) * UNIT))) * 1 < ((menuButton.length / 2f) + 2) * UNIT)
			{
				menuButton.isClicked = true;
				menuButton.click();
				
				game.playSoundEffect(AlphaGame.SOUND_CLICK);
			}
			
			// Every touch from the first pointer counts as handled, even when it misses the
			// button.
			processed = true; //This screen has processed the touch
		}
		
		return processed; //Return whether the touch was processed or not
	}
	
	public boolean touchDragged(int x, int y, int pointer)
	{
		boolean processed = false; //Whether the touching is processed by the screen
		
		if(pointer == 0)
		{
			// Keeps the button pressed only while the drag stays inside the hit box; once the drag
			// leaves, the press is cancelled and cannot come back in the same touch.
			if(menuButton.isClicked && Math.abs(x - (menuButton.getX() + ((menuButton.length / 2f) * UNIT))) * 1 < ((menuButton.length / 2f) + 2) * UNIT && Math.abs((screenHeight - y) - (menuButton.getY() + ((menuButton.length / 2f) * UNIT))) * 1 < ((menuButton.length / 2f) + 2) * UNIT)
				menuButton.click();
			else
			{
				menuButton.isClicked = false;
				menuButton.unClick();
			}
			
			processed = true;
		}
		
		return processed; //Return whether the touch was processed or not
	}
	
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		boolean processed = false; //Whether the touching is processed by the screen
		
		if(pointer == 0)
		{
			// A release goes to the main menu only when the press began on the button and never
			// left the hit box.
			if(menuButton.isClicked && Math.abs(x - (menuButton.getX() + ((menuButton.length / 2f) * UNIT))) * 1 < ((menuButton.length / 2f) + 2) * UNIT && Math.abs((screenHeight - y) - (menuButton.getY() + ((menuButton.length / 2f) * UNIT))) * 1 < ((menuButton.length / 2f) + 2) * UNIT)
			{
				menuButton.isClicked = false;
				menuButton.unClick();
				
				game.playSoundEffect(AlphaGame.SOUND_UNCLICK);
				game.setNewScreen(AlphaGame.MAINMENU_SCREEN);
			}
			
			processed = true; //This screen has processed the touch
		}
		
		return processed; //Return whether the touch was processed or not
	}
	
	public void update()
	{
		// Until the counter reaches 1, this branch is skipped and the counter only counts up.
		if(counter >= 1)
		{
			for(int x = 0; x < creditLabels.length; x++)
				for(int y = 0; y < creditLabels[0].length; y++)
					creditLabels[x][y].setY(creditLabels[x][y].getY() + (moveSpeed * UNIT));
			
			// While the title is below the top edge plus 5 UNIT, the logo sits 8 UNIT above it;
			// after that, it follows 75 UNIT below the last heading so it keeps rising after the
			// credits.
			if(creditLabels[0][0].getY() < screenHeight + (5 * UNIT))
				logo.setY(creditLabels[0][0].getY() + creditLabels[0][0].getHeight() + (8 * UNIT));
			else
				logo.setY((creditLabels[2][0].getY() - (75 * UNIT)) - logo.getHeight() / 2f);
			
			//Once the credits have scrolled past and the logo reaches the centre, clear the labels and hold the logo there
			if(creditLabels[0][0].getY() > screenHeight + (6 * UNIT))
				if(logo.getY() + logo.getHeight() / 2f > screenHeight / 2f)
				{
					// Freezes the screen: with the counter at -420, neither branch of update runs
					// again, and resize centres the logo.
					counter = -420;
					
					for(int x = 0; x < creditLabels.length; x++)
						for(int y = 0; y < creditLabels[0].length; y++)
							creditLabels[x][y].setText("");
					
					logo.setY(screenHeight / 2f - logo.getHeight() / 2f);
				}
		}
		
		else if (counter != -420)
			counter++;
		
		// Recomputed every frame so that a resize during scrolling keeps the title at its current
		// relative height.
		positionRatio = (creditLabels[0][0].getY() + (creditLabels[0][0].getHeight() / 2f)) / screenHeight;
	}
	
	public void render(float delta)
	{
		// Moves the labels before the stage acts and draws, so the drawn frame uses the updated
		// positions.
		update(); //Updates the game
		
		Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1); //Background colour
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		act(delta);
		draw();
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void hide()
	{
	}
	
	public void dispose()
	{
		menuButton.dispose();
		
		// These fonts were generated in the constructor, so this screen must free them.
		font7.dispose();
		font5.dispose();
		font10.dispose();
		
		super.dispose();
	}
}
