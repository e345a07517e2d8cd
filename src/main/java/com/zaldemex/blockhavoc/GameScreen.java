package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class GameScreen extends AbstractScreen{

	/*Class Variables*/
	private GameMode gameMode;
	
	private BlockManager blockManager;
	private BackgroundManager backgroundManager;
	private PlayerManager playerManager;
	private PausedOverlay pausedOverlay;
	private PauseButton pauseButton;
	private NavigationButton menuButton;
	private GameModeUnlockedPopup gameModeUnlockedPopup;
	
	private Image backgroundFlash;
	private Texture backgroundFlashTexture;
	private Pixmap backgroundFlashPixmap;
	private Image fade;
	
	private float[][] backgroundColours;
	
	private float backgroundRed;
	private float backgroundGreen;
	private float backgroundBlue;
	private float backgroundFlashAlpha;
	
	private float gameSpeed;
	/**
	 * (int)(Math.random()*2) is 0 or 1, so the start is +0.6 or -0.6 degrees a frame.
	 */
	private float rotationSpeed = 0.6f*((int) (Math.random() * 2) > 0 ? 1 : -1);
	private float deathAnimationCounter;
	private float screenWidth = WIDTH;
	private float screenHeight = HEIGHT;
	
	private int pauseCounter;
	private int score;
	private int scoreIncrement;
	private int highScore;
	private int colorDelay;
	private int lastDownPointer;
	private int bannerAdLoadDeathCount = 0;
	public boolean dead;
	
	private boolean pause;
	private boolean readyForReset;
	
	public boolean invertControls;
	public boolean sameColorBackgroundTheme;
	
	private float[] currentColor;
	private float[] nextColor;
	private float[] previousColor;
	
	private ScoreDisplay scoreDisplay;
	
	private BitmapFont font4;
	private BitmapFont font7;
	private BitmapFont font8;
	private BitmapFont font10;
	private BitmapFont font14;
	private BitmapFont font18;
	
	private Label deathLabel;
	private Label previousScoreLabel;
	private Label currentScoreLabel;
	private Label tryAgainLabel;
	
	/*Initialises the screen's objects and assets; the game mode is set afterwards through setInitialAttributes()*/
	public GameScreen(AlphaGame game, int highScore){
		
		super(game);		
		
		this.highScore = highScore;
		
		//Initialise objects and assets
		this.playerManager = new PlayerManager(UNIT);
		this.pauseButton = new PauseButton(UNIT);
		this.menuButton = new NavigationButton(UNIT, "arrow");		
		// A 1x1 white texture stretched to the screen in resize(). Its alpha is set through the
		// Image colour.
		this.backgroundFlashPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		this.backgroundFlashPixmap.setColor(1, 1, 1, 1);
		this.backgroundFlashPixmap.fillRectangle(0, 0, 1, 1);
		this.backgroundFlashTexture = new Texture(backgroundFlashPixmap);
		this.backgroundFlash = new Image(backgroundFlashTexture);
		
		this.fade = new Image(game.assetManager.get("fade.png", Texture.class));
		fade.setZIndex(40);
		
		FreeTypeFontGenerator generator;
		FreeTypeFontGenerator.FreeTypeFontParameter parameter;
		
		generator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		
		// Font sizes are multiples of UNIT so text scales with the screen. The generator is only
		// needed until the last font is made.
		parameter.size = Math.round(8*UNIT);
		font8 = generator.generateFont(parameter);
		
		parameter.size = Math.round(7*UNIT);
		font7 = generator.generateFont(parameter);
		
		parameter.size = Math.round(14*UNIT);
		font14 = generator.generateFont(parameter);
		
		parameter.size = Math.round(4*UNIT);
		font4 = generator.generateFont(parameter);
		
		parameter.size = Math.round(18*UNIT);
		font18 = generator.generateFont(parameter);
		
		parameter.size = Math.round(10*UNIT);
		font10 = generator.generateFont(parameter);

		generator.dispose();
		
		this.scoreDisplay = new ScoreDisplay(highScore, UNIT);
		this.pausedOverlay = new PausedOverlay(font4, font18);		
		
		float[] tempTextColour = Colours.TEXT.getColour();
		Color tempColour = new Color();
		tempColour.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1);
		
		this.deathLabel = new Label("Y O U  D I E D", new Label.LabelStyle(font14, tempColour));
		this.currentScoreLabel = new Label("", new Label.LabelStyle(font8, tempColour));
		this.previousScoreLabel = new Label("B e s t : " + addSpaces(Integer.toString(highScore)), new Label.LabelStyle(font8, tempColour));
		this.tryAgainLabel = new Label("T o u c h  T h e  S c r e e n  T o  T r y  A g a i n", new Label.LabelStyle(font4, tempColour));
		
		deathLabel.setAlignment(Align.top);
		currentScoreLabel.setAlignment(Align.center);
		previousScoreLabel.setAlignment(Align.center);
		tryAgainLabel.setAlignment(Align.bottom);
			
		deathLabel.setZIndex(60);
		currentScoreLabel.setZIndex(60);
		previousScoreLabel.setZIndex(60);
		tryAgainLabel.setZIndex(60);	
		
		menuButton.setZIndex(71);
		
	}
	
	/*Method used mainly to change screen attributes & reset the game through the reset method*/
	public void setInitialAttributes(GameMode gameMode, int highScore, boolean invertControls){
		
		this.invertControls = invertControls;
		this.gameMode = gameMode;
		this.highScore = highScore;
		score = 0;
		
		// firstTimeLoad is only cleared inside reset(), so the first call must reach reset()
		// before any later call frees the old BlockManager here.
		if(!firstTimeLoad){
			blockManager.remove();
			blockManager.dispose();
			blockManager = null;
			backgroundColours = null;
		}
		
		this.blockManager = new BlockManager(this, gameMode.blockPatterns(), UNIT, screenWidth, screenHeight);
		
		backgroundColours = gameMode.backgroundColours();
		
		reset();
		
	}
	
	/*Method to reset the game*/
	public void reset(){
		
		pause = false;
		dead = false;
		readyForReset = false;
		
		// This must run before score is cleared. die() saves the score but leaves highScore
		// unchanged, so the new best is folded in here.
		highScore = Math.max(score, highScore);
		
		score = 0;
		scoreIncrement = 0;
		pauseCounter = 0;
		
		deathAnimationCounter = 0;
		
		gameSpeed = gameMode.initSpeed();
		rotationSpeed = 0.6f*((int) (Math.random() * 2) > 0 ? 1 : -1);
		
		backgroundFlashAlpha = 0;
		
		backgroundRed = 0;
		backgroundGreen = 0;
		backgroundBlue = 0;
		
		currentColor = null;
		nextColor = null;
		previousColor = null;
		
		float[] tempColor = backgroundColours[(int) (Math.random() * backgroundColours.length)];
		
		currentColor = new float[tempColor.length];
		nextColor = new float[tempColor.length];
		previousColor = new float[tempColor.length];
		
		// These are copies because currentColor is changed in place every frame. Sharing the array
		// would rewrite the entry in the table from backgroundColours().
		for(int i = 0; i < tempColor.length; i++){
			
			this.currentColor[i] = tempColor[i];
			this.nextColor[i] = tempColor[i];
			this.previousColor[i] = tempColor[i];
			
		}
		
		colorDelay = (gameMode == GameMode.COLOR ? 300 : 0);
		sameColorBackgroundTheme = ((int) (Math.random() * 2)) == 0;
		
		backgroundFlash.setColor(1, 1, 1, 0f);
		
		/*Removes all actors from the stage and tears down the previous background instance. Not performed on the first load*/
		if(!firstTimeLoad){
			fade.remove();
			menuButton.remove();
			pauseButton.remove();
			scoreDisplay.remove();
			playerManager.remove();
			pausedOverlay.remove();
			blockManager.remove();
			backgroundManager.remove();
			
			backgroundManager.dispose();
			backgroundManager = null;
		}
		
		/*Creates a new background instance and adds all actors in order of those which are drawn towards the front*/
		backgroundManager = gameMode.background(SCREEN_DIAGONAL, this);
		
		this.addActor(backgroundFlash);		
		this.addActor(backgroundManager);	
		this.addActor(blockManager);
		this.addActor(fade);
		this.addActor(pauseButton);	
		this.addActor(playerManager);		
		this.addActor(pausedOverlay);
		this.addActor(scoreDisplay);
		this.addActor(menuButton);
		
		if(gameMode != GameMode.DARK){
			fade.setVisible(false);
		} else {
			fade.setVisible(true);
		}
		
		scoreDisplay.setVisible(true);
		blockManager.setVisible(true);
		menuButton.setButtonAlpha(0);
		pausedOverlay.setVisible(false);
		pauseButton.setPauseButtonAlpha(1);
		
		playerManager.removeExplosion();
		playerManager.reset(gameMode, invertControls);
		
		blockManager.reset();
			
		scoreDisplay.reset(highScore, UNIT);
		
		deathLabel.remove();
		currentScoreLabel.remove();
		previousScoreLabel.remove();
		tryAgainLabel.remove();
		
		/*Hides the ads and reloads them on the first run and after every three deaths*/
		if(firstTimeLoad){
		
			firstTimeLoad = false;
		
		}

		game.displayAds(false);

		// The counter is 0 on the first run and rises once per death, so ads reload on the first
		// run and then every third death.
		if(bannerAdLoadDeathCount % 3 == 0){
			
			bannerAdLoadDeathCount = 0;
					
			game.loadAds(false);						
			game.loadAds(true);
			
		}
			
		// This places the newly added actors for the current screen size.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
	}
	
	/*Called when the screen passes in the new screen width and height*/
	@Override
	public void resize(int width, int height) {
		
		screenWidth = width;
		screenHeight = height;
		
		backgroundManager.setX(screenWidth / 2);
		playerManager.setX(screenWidth / 2);
		blockManager.setX(screenWidth / 2);
		
		//Checks for death to ensure block and player positions are not altered incorrectly
		if(deathAnimationCounter == 0){
			
			backgroundManager.setY(screenHeight / 2);
			playerManager.setY(screenHeight / 2);
			blockManager.setY(screenHeight / 2);
			
		}
		
		//Sets the positions of all stationary objects corresponding to the newly passed screenWidth and screenHeight
		scoreDisplay.setPosition(screenWidth - UNIT*2, screenHeight - UNIT*2);
		pauseButton.setPosition(UNIT*2, screenHeight-UNIT*2-pauseButton.pauseButtonHeight);
		pausedOverlay.layoutObjects(UNIT, screenWidth/2, screenHeight/2);
		menuButton.setPosition(UNIT*4, screenHeight-(menuButton.length+4f)*UNIT);
		
		backgroundFlash.setSize(screenWidth, screenHeight);
		fade.setSize(screenWidth, screenHeight);
		
		deathLabel.setX(screenWidth / 2 - deathLabel.getWidth() / 2);
		currentScoreLabel.setX(screenWidth / 2 - currentScoreLabel.getWidth() / 2);
		previousScoreLabel.setX(screenWidth / 2 - previousScoreLabel.getWidth() / 2);
		tryAgainLabel.setX(screenWidth / 2 - tryAgainLabel.getWidth() / 2);

		// The labels get their resting positions only after the animation has finished, so a
		// resize during the slide does not jump them.
		if(readyForReset || gameModeUnlockedPopup != null){
			
			deathLabel.setY(screenHeight - 4 * UNIT - deathLabel.getHeight());
			currentScoreLabel.setY(screenHeight / 2 + 10 * UNIT);
			previousScoreLabel.setY(screenHeight / 2 - 10 * UNIT);
			tryAgainLabel.setY(15 * UNIT);
			
		}
		
		if(gameModeUnlockedPopup != null){
			gameModeUnlockedPopup.setPosition(screenWidth/2 - gameModeUnlockedPopup.width/2, screenHeight/2 - gameModeUnlockedPopup.height/2);
		}
		
		cam.setToOrtho(false, screenWidth, screenHeight);
		
	}

	/*Called when the screen is shown*/
	@Override
	public void show() {
		
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		
		inputMultiplexer.addProcessor(this);
		 
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		//Sets the clear color to the current background color
		Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);
		
	}	

	/*Checks the input location and applies a change to the PlayerManager instance upon player movement detection*/
	private void checkTouchCond(int index){
		
		// A touch exactly on the centre line counts as left.
		if(touches.get(index).touchX <= screenWidth / 2){
			
			playerManager.moveRight = false;
			playerManager.moveLeft = true;
				
		} else {
			
			playerManager.moveLeft = false;
			playerManager.moveRight = true;
				
		}
		
	}
	
	/*Checks the touch positions using checkTouchCond() to save repetitive code*/
	private void checkTouch(){
		
		playerManager.moveLeft = false;
		playerManager.moveRight = false;
		
		// With two fingers down, the most recently pressed one decides the direction.
		if(touches.get(0).touched && touches.get(1).touched){
			
			checkTouchCond(lastDownPointer);
				
		} else if(touches.get(0).touched){
			
			checkTouchCond(0);
				
		} else if(touches.get(1).touched){
			
			checkTouchCond(1);
				
		}		
		
	}
	
	/*Ran from the InputProcessor interface, activated when a touch down event is detected*/
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		boolean tempReturnValue;
		
		if(pointer == 0 || pointer == 1){
			
			if(gameModeUnlockedPopup != null && gameModeUnlockedPopup.readyToDismiss()){
				gameModeUnlockedPopup.isClicked = true;
			}
			
			// A tap outside the menu button while paused unpauses and then carries on as a normal
			// touch. The 210-frame pauseCounter blocks ableToPause below, so it becomes movement
			// instead of another pause.
			if((pause || readyForReset) && !inBackground){
				
				// Touch y is measured from the top, so it is flipped before being compared with
				// stage coordinates. The hit box reaches 4 UNIT past the button sideways and 2
				// UNIT vertically.
				if(Math.abs(x - (menuButton.getX() + menuButton.length/2f*UNIT)) < (menuButton.length/2f+4)*UNIT && 
				   Math.abs((screenHeight - y) - (menuButton.getY() + menuButton.length/2f*UNIT)) < (menuButton.length/2f+2)*UNIT){
					
					menuButton.isClicked = true;
					menuButton.click();
					
					game.playSoundEffect(AlphaGame.SOUND_CLICK);
					
					return true;
					
				} else if(readyForReset){
					
					// This returns before the pointer is recorded, so the tap that restarts does
					// not also start movement.
					reset();
					
					return true;
					
				} else {
					
					unpauseGame();
					
				}
				
			}			
			
			if(Math.abs(x-(pauseButton.getX()+pauseButton.pauseButtonWidth/2f)) < UNIT*10 && Math.abs((screenHeight-y)-(pauseButton.getY()+pauseButton.pauseButtonHeight/2f)) < UNIT*10 && ableToPause()){
				
				pauseGame();
				
				game.playSoundEffect(AlphaGame.SOUND_CLICK);
					
				tempReturnValue = true;
				
			} else {
				
				lastDownPointer = pointer;
				
				touches.get(pointer).touchX = x;
				touches.get(pointer).touchY = y;
				touches.get(pointer).touched = true;
				
				checkTouch();
				
				tempReturnValue = true;
				
			}
			
		} else {
			
			tempReturnValue = false;
			
		}
		
		return tempReturnValue;
		
	}

	/*Ran from the InputProcessor interface, activated when a touch up event is detected*/
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		
		boolean tempReturnValue;
		
		if(pointer == 0 || pointer == 1){
			
			// The menu only opens when both the press and the release happen on the button.
			if((pause || readyForReset) && !inBackground && menuButton.isClicked){
			
				if(Math.abs(x - (menuButton.getX() + menuButton.length/2f*UNIT)) < (menuButton.length/2f+4)*UNIT && 
						   Math.abs((screenHeight - y) - (menuButton.getY() + menuButton.length/2f*UNIT)) < (menuButton.length/2f+2)*UNIT){
						
					menuButton.isClicked = false;
					menuButton.unClick();
						
					game.playSoundEffect(AlphaGame.SOUND_UNCLICK);
						
					game.setNewScreen(AlphaGame.MAINMENU_SCREEN);
						
					return true;
						
				}
				
			}
			
			// Clearing the slot lets checkTouch fall back to the other finger if one is still
			// down.
			touches.get(pointer).touchX = 0;
			touches.get(pointer).touchY = 0;
			touches.get(pointer).touched = false;
			
			checkTouch();
			
			tempReturnValue = true;
			
		} else {
			
			tempReturnValue = false;
			
		}
		
		return tempReturnValue;
		
	}

	/*Ran from the InputProcessor interface, activated when a touch dragged event is detected*/
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		boolean tempReturnValue;
		
		if(pointer == 0 || pointer == 1){
			
			if((pause || readyForReset) && !inBackground){
				
				if(menuButton.isClicked){
					
					if(Math.abs(x - (menuButton.getX() + menuButton.length/2f*UNIT)) < (menuButton.length/2f+4)*UNIT && 
							   Math.abs((screenHeight - y) - (menuButton.getY() + menuButton.length/2f*UNIT)) < (menuButton.length/2f+2)*UNIT){
						
						menuButton.click();
						
						return true;
							
					}
					
				}
				
				// Dragging off the button only clears its look. isClicked stays true, so dragging
				// back on lights it again.
				menuButton.unClick();
				
			}
			
			touches.get(pointer).touchX = x;
			touches.get(pointer).touchY = y;
			
			checkTouch();
			
			tempReturnValue = true;
			
		} else {
			
			tempReturnValue = false;
			
		}
		
		return tempReturnValue;
		
	}

	/*Sets the background color of the game to the corresponding parameters*/
	public void setBackgroundColor(float red, float green, float blue){
		
		backgroundRed = red;
		backgroundGreen = green;
		backgroundBlue = blue;		
		
	}
	
	/*Chooses the next background color at random, rejecting the current and the previous color*/
	public void setNextColor(){
	
		// Only the first three components are compared. The table needs a colour that differs from
		// both current and previous, or this loop does not end.
		do{
		
			nextColor = backgroundColours[(int) (Math.random() * backgroundColours.length)];
			
		} while(	(currentColor[0] == nextColor[0] && currentColor[1] == nextColor[1] && currentColor[2] == nextColor[2]) 		|| 
					(previousColor[0] == nextColor[0] && previousColor[1] == nextColor[1] && previousColor[2] == nextColor[2])		);
		
		
		// nextColor is kept as a reference to the table entry. That entry is only read, while
		// previous takes a copy of current's values.
		for(int i = 0; i < currentColor.length; i++){
			previousColor[i] = currentColor[i];
		}
		
	}
	
	/*Sets the unpause delay counter*/
	public void startUnpauseAnimation(){
		// The count only falls while unpaused, so pausing again is blocked for 210 unpaused
		// frames.
		pauseCounter = 210;
		
	}
	
	/*Establish whether pause can be activated*/
	public boolean ableToPause(){
		
		return (pauseCounter == 0);
		
	}
	/*Pauses the game if it is able to be paused*/
	public void pauseGame(){
	
		if(!pause && !dead){
			
			pause = true;
			pauseButton.setPauseButtonAlpha(0);
			menuButton.setButtonAlpha(1);
			pausedOverlay.setVisible(true);
			startUnpauseAnimation();
			
		}
		
	}
	
	/*Unpauses the game*/
	public void unpauseGame(){
		
		if(pause){
			
			pause = false;
			menuButton.setButtonAlpha(0);
			// The movement flags are cleared so the player does not keep moving from touches made
			// while paused.
			playerManager.moveLeft = false;
			playerManager.moveRight = false;
			pausedOverlay.setVisible(false);
			
		}
		
	}
	
	/*Method to start the death animation*/
	public void die(){
		
		// The guard keeps the sound, the ad counter and the label setup to once per death.
		if(!dead){
		
			dead = true;
			game.playSoundEffect(AlphaGame.SOUND_DEATH);
			
			bannerAdLoadDeathCount++;
			
			//Check if the score is a higher score and update the scores if so
			if(score > highScore){
				
				game.updateScores(score, gameMode.ordinal());
				
				currentScoreLabel.setText("N e w  H i g h  S c o r e : " + addSpaces(Integer.toString(score)));
				
				float[] tempTextColour = Colours.HIGHSCORE.getColour();
				Color tempColour = new Color();
				tempColour.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1);
				
				currentScoreLabel.setColor(tempColour);
				previousScoreLabel.setText("P r e v i o u s  B e s t : " + addSpaces(Integer.toString(highScore)));
				
			} else {
				
				currentScoreLabel.setText("S c o r e : " + addSpaces(Integer.toString(score)));
				currentScoreLabel.setColor(Color.WHITE);
				previousScoreLabel.setText("B e s t : " + addSpaces(Integer.toString(highScore)));
				
			}
			
			// The labels start off screen, above and below, and the death animation slides them
			// into place.
			deathLabel.setY(screenHeight+75*UNIT - deathLabel.getHeight());
			currentScoreLabel.setY(screenHeight+55*UNIT);
			previousScoreLabel.setY(screenHeight+35*UNIT);
			tryAgainLabel.setY(-6*UNIT);
			
			addActor(deathLabel);
			addActor(currentScoreLabel);
			addActor(previousScoreLabel);
			addActor(tryAgainLabel);
			
		}
		
	}
	
	/*Method used to update all objects to their next position, called every frame*/
	@Override
	public void update(){
	
		if(!inBackground && !pause){
			
			//Used to check and update all actors when the game is not dead
			if(!dead){

				//The score is only incremented every four frames
				scoreIncrement++;
				scoreIncrement %= 4;
				
				//Reduces the delay which allows the game to be paused when zero
				if(pauseCounter > 0){
					pauseCounter--;
				}
				
				//Update the stationary objects only when the score is incremented
				if(scoreIncrement == 0){
					score++;
					scoreDisplay.refreshScore(UNIT, score, font7);
				}
				
				/*Changes the background color slowly using a transistional effect which checks if the color has been incremented to the desired position or incremented past the
				desired position, and ensures it does not increment or decrement if the final value has been reached*/
				if((gameMode == GameMode.COLOR || currentColor[0] != nextColor[0] || currentColor[1] != nextColor[1] || currentColor[2] != nextColor[2]) &&
						(gameMode != GameMode.COLOR || currentColor[0] != nextColor[0] || currentColor[1] != nextColor[1] || currentColor[2] != nextColor[2] || 
						currentColor[3] != nextColor[3] || currentColor[4] != nextColor[4] || currentColor[5] != nextColor[5] || currentColor[6] != nextColor[6] || 
						currentColor[7] != nextColor[7] || currentColor[8] != nextColor[8])){
						
					for(int i = 0; i < (gameMode == GameMode.COLOR ? 6 : 0) + 3; i++){
					
						if(currentColor[i] != nextColor[i]){
							
							// The step is 0.01 a frame in COLOR mode and 0.0025 otherwise. A
							// component within one step of its target is snapped to it, so the
							// equality tests above can end the transition.
							currentColor[i] += (0.0025f + (gameMode == GameMode.COLOR ? 0.0075f : 0)) *
									((nextColor[i] - currentColor[i] > 0) ? 1 : -1);					
							
							if(Math.abs(nextColor[i] - currentColor[i]) < 0.0025 + (gameMode == GameMode.COLOR ? 0.0075 : 0)){
								
								currentColor[i] = nextColor[i];
								
							}
							
						}
						
					}
						
				} else {
					
					// Once the colours match, COLOR mode holds the colour for 300 frames before
					// picking the next one. Other modes pick again at once.
					if(colorDelay == 0){
						
						setNextColor();
						colorDelay = (gameMode == GameMode.COLOR ? 300 : 0);
						
					} else {
						
						colorDelay--;
						
					}
					
				}
				
				//Observe whether the color should be changing the block and player color to a brighter / darker color
				if(gameMode == GameMode.COLOR){
					
					blockManager.setBlockColor(currentColor[6], currentColor[7], currentColor[8]);
					// The player is drawn 1.2 times brighter than the blocks.
					playerManager.setPlayerColor(currentColor[6] * 1.2f, currentColor[7] * 1.2f, currentColor[8] * 1.2f);
					
				}
				
				//Observer whether the background should be the block color
				if(sameColorBackgroundTheme && (gameMode == GameMode.NORMAL || gameMode == GameMode.EASY)){
					
					// The background is the block colour lightened by 0.1 per channel.
					setBackgroundColor(currentColor[0] + 0.1f, currentColor[1] + 0.1f, currentColor[2] + 0.1f);
					
				}

				//Update the objects every frame
				backgroundManager.update(currentColor);
				pauseButton.update(pauseCounter);
				playerManager.update(gameSpeed);	
				blockManager.update(UNIT, gameSpeed, playerManager, currentColor, screenHeight);
				
				if(score % 50 < 2){
					
					// Score rises once every four frames, so score%50 < 2 lasts eight frames. This
					// counter numbers them 0 to 7: frames 0 to 3 halve the rotation, frame 4
					// reverses it and frames 5 to 7 speed it back up.
					float scoreMod50Inc4 = score%50*4+scoreIncrement;
					
					//Increases the speed of the game at determined points to increase difficulty
					if(score%100 < 2 && ((score >= 500 && score < 1000) || (score >= 2000 && gameSpeed < 3) || score >= 5000)){
						
						// 0.00390625 is 1/256, added on each of the eight frames where score%100 <
						// 2. That gives 1/32 per hundred points, so 500 to 999 adds 0.15625 in
						// total.
						gameSpeed += 0.00390625;
						
					}
					
					/*Slows, reverses and then speeds up the rotation at determined points*/
					if(scoreMod50Inc4 < 4){
						
						rotationSpeed /= 2;
						
					} else if(scoreMod50Inc4 == 4){

						rotationSpeed *= -1;
						
					} else {

						// Inside the window scoreMod50Inc4 runs 0 to 7, so this sets the speed for
						// 5, 6 and 7 while keeping the sign. At gameSpeed 1 that gives 180/600 =
						// 0.3, 180/300 = 0.6, then 180/150 = 1.2 degrees a frame. The sign term
						// needs rotationSpeed to be non-zero, and four halvings of a non-zero
						// value keep it so.
						rotationSpeed = (gameSpeed * 180) / ((float) (150 * Math.pow(2, 7 - scoreMod50Inc4))) * Math.abs(rotationSpeed)/rotationSpeed;

					}
					
					//Flashes the background at determined points in the listed game modes
					if(score > 25 && (gameMode == GameMode.EASY || gameMode == GameMode.NORMAL || gameMode == GameMode.HARD || gameMode == GameMode.DARK)){
						
						// The flash fires at counter 0 and 7 and drops 0.2 on the frames between.
						// The fade below also takes 0.04 every frame.
						if(scoreMod50Inc4 % 7 == 0){
							
							backgroundFlashAlpha = 0.8f;
							
						} else {
							
							backgroundFlashAlpha -= 0.2;
							
						}
						
						backgroundFlash.setColor(1, 1, 1, backgroundFlashAlpha);
						
					}
					
				}
				
				//Reduces the opacity of the flash at the specified rate
				if(backgroundFlashAlpha > 0){
					
					if(backgroundFlashAlpha - 0.04f > 0){

						backgroundFlashAlpha -= 0.04f;
						
					} else {
						
						backgroundFlashAlpha = 0;
						
					}
					
					backgroundFlash.setColor(1, 1, 1, backgroundFlashAlpha);
					
				}
				
				//Pulses the scale of the background and, in pulsing modes, of the player and the blocks
				float backgroundScale =	(float) Math.sin((float) Math.toRadians((score%6*4 + scoreIncrement)/25f*360f));
				
				// The scale stays between 1 and 1 + 0.12*gameSpeed, for example 1 to 1.12 at speed
				// 1.
				backgroundManager.setScale(1 + 0.06f * backgroundScale * gameSpeed + 0.06f * gameSpeed);
				
				if(gameMode.isPulsing()){
				
					playerManager.setScale(1 + 0.025f * backgroundScale * gameSpeed);
					blockManager.setScale(1 + 0.025f * backgroundScale * gameSpeed);
					
				}
				
				if(gameMode.isRotating() || score > 1000){

					backgroundManager.rotateBy(rotationSpeed);
					playerManager.rotateBy(rotationSpeed);
					blockManager.rotateBy(rotationSpeed);
					
					// Each rotation is kept within [0, 360) so it does not grow without bound.
					if(backgroundManager.getRotation() >= 360){
						backgroundManager.rotateBy(-360);
					} else if(backgroundManager.getRotation() < 0){
						backgroundManager.rotateBy(360);
					}
					
					if(playerManager.getRotation() >= 360){
						playerManager.rotateBy(-360);
					} else if(playerManager.getRotation() < 0) {
						playerManager.rotateBy(360);
					}

					if(blockManager.getRotation() >= 360){
						blockManager.rotateBy(-360);
					} else if(blockManager.getRotation() < 0){
						blockManager.rotateBy(360);
					}
					
				}
			
			//Checks the case in which the game is dead but the popup has not been removed
			} else if((gameModeUnlockedPopup != null || readyForReset) && playerManager.getY() <= -1.5f * screenHeight){
				
				if(gameModeUnlockedPopup != null){
					
					gameModeUnlockedPopup.update();
					gameModeUnlockedPopup.setPosition(screenWidth/2 - gameModeUnlockedPopup.width/2, screenHeight/2 - gameModeUnlockedPopup.height/2);
					
					if(gameModeUnlockedPopup.complete()){
						
						gameModeUnlockedPopup.remove();
						gameModeUnlockedPopup.dispose();
						gameModeUnlockedPopup = null;
						
						readyForReset = true;
						
					}
					
				}
			
			//Runs the death animation
			} else {
				
				if(gameModeUnlockedPopup == null){
				
					playerManager.updateDeathExplosion(UNIT);
					
				}
				
				if(playerManager.deathFlashComplete()){
					
					// A clear colour of exactly 0,0,0 is swapped for the current colour before the
					// fall.
					if(backgroundRed == 0 && backgroundGreen == 0 && backgroundBlue == 0){
						
						setBackgroundColor(currentColor[0], currentColor[1], currentColor[2]);
						
					}
					
					// The fall speeds up as deathAnimationCounter grows, and the counter grows
					// only while the score label is still sliding. At counter 16 everything falls
					// 2 UNIT a frame.
					float fallGravity = UNIT/8 * deathAnimationCounter;
					
					blockManager.setY(blockManager.getY() - fallGravity);
					playerManager.setY(playerManager.getY() - fallGravity);
					backgroundManager.fadeOut();
					
					if(deathLabel.getY() > screenHeight - 4*UNIT - deathLabel.getHeight()){
						
						if(deathLabel.getY() - fallGravity <= screenHeight - 4*UNIT - deathLabel.getHeight()){
							// Placing the label at 4.01 rather than 4 puts it just below the
							// target, so the > test fails from then on and it stops moving.
							deathLabel.setY(screenHeight - 4.01f*UNIT - deathLabel.getHeight());
						} else {
							deathLabel.setY(deathLabel.getY() - fallGravity);
						}
						
					} else {

						// 0.0625 is 1/16 and exact in binary, so sixteen steps reach exactly 1 and
						// the != test stops.
						if(menuButton.buttonAlpha != 1){menuButton.setButtonAlpha(menuButton.buttonAlpha + 0.0625f);};
						
					}
					
					if(currentScoreLabel.getY() > screenHeight / 2 + 10 * UNIT){
						
						if(currentScoreLabel.getY() - fallGravity <= screenHeight / 2 + 10 * UNIT){
							// Placing the label at 9.99 rather than 10 makes the > test fail from
							// then on, which also stops deathAnimationCounter.
							currentScoreLabel.setY(screenHeight / 2 + 9.99f*UNIT);
						} else {
							currentScoreLabel.setY(currentScoreLabel.getY() - fallGravity);
						}
						
						previousScoreLabel.setY(currentScoreLabel.getY() - 20*UNIT);
						
						deathAnimationCounter++;
						
					} else if(tryAgainLabel.getY() < 15*UNIT){
						
						// The label rises 1 UNIT a frame from -6 to 15 UNIT, about 21 frames.
						// Reaching the top ends the animation.
						if(tryAgainLabel.getY() + UNIT >= 15*UNIT){
						
							tryAgainLabel.setY(15*UNIT);
							
							backgroundManager.remove();
							playerManager.removeExplosion();
							
							// highScore still holds the old best at this point, so the popup
							// appears only on the run that first passes 1000. The mode at ordinal
							// + 3 is the one unlocked.
							if(score >= 1000 && highScore < 1000 && gameMode.ordinal() < 3){
							
								gameModeUnlockedPopup = new GameModeUnlockedPopup(UNIT, GameMode.values()[gameMode.ordinal() + 3], font10);
	
								gameModeUnlockedPopup.setPosition(screenWidth/2 - gameModeUnlockedPopup.width/2, screenHeight/2 - gameModeUnlockedPopup.height/2);
								
								addActor(gameModeUnlockedPopup);
								
							} else {

								readyForReset = true;
								
							}
								
						} else {
							
							tryAgainLabel.setY(tryAgainLabel.getY() + UNIT);
							
						}
						
					}
					
					if(!fade.isVisible()){
						
						fade.setVisible(true);
						
					}
					
				} else if(playerManager.deathFlashFullScreen(UNIT) && scoreDisplay.isVisible()){
					
					scoreDisplay.setVisible(false);
					pauseButton.setPauseButtonAlpha(0);
					backgroundFlashAlpha = 0;
					backgroundFlash.setColor(1, 1, 1, 0);
					
					game.displayAds(true);
					
					if(score >= 1000 && highScore < 1000){

					}
					
				}
				
			}
		
			//Animates the confetti if required
			scoreDisplay.updateHighScoreConfetti(UNIT);
			
		}
		
	}

	/*Ran every frame, draws the screen*/
	@Override
	public void render(float delta) {
		
		// Updating first lets the clear colour below use this frame's value.
		update();
		
		//Sets the clear color to the current background color
		Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);
		
		//Clears the screen before the actors are drawn
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		act(delta);
		draw();
		
	}
		
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}
	
	@Override
	public void hide(){
		
		if(disposeScreen){
			
			dispose();
			
		}
		
	}
	
	/*Disposes all screen assets individually and then runs the disposal method used for AbstractScreen objects*/
	@Override
	public void dispose() {
		
		// Both managers exist only after setInitialAttributes() has run.
		if(backgroundManager != null){
			backgroundManager.dispose();
		}
		if(blockManager != null){
			blockManager.dispose();
		}
		
		playerManager.dispose();
		pausedOverlay.dispose();
		pauseButton.dispose();
		menuButton.dispose();
		
		backgroundFlashTexture.dispose();
		backgroundFlashPixmap.dispose();
		
		if(gameModeUnlockedPopup != null){
		
			gameModeUnlockedPopup.dispose();
		
		}
		
		scoreDisplay.dispose();
		
		font8.dispose();
		font7.dispose();
		font4.dispose();
		font14.dispose();
		font18.dispose();
		font10.dispose();
		
		//Calls the parent dispose() method
		super.dispose();
		
	}

}
