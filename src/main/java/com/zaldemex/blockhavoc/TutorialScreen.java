package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Scripted tutorial. Each update advances a stage machine in which stage picks the task, message
 * position, extension line and block wave, and messageCounter times the message animation.
 */
public class TutorialScreen extends AbstractScreen {

	private float screenWidth, screenHeight;
	private float backgroundRed, backgroundGreen, backgroundBlue; //values assigned in the constructor are the background colour before the screen becomes active
	private boolean pause, ableToProceed;
	private boolean firstTime; //while true, the first attempt to leave through the menu button shows the skip messages instead of leaving
	private boolean invertControls;
	private boolean hit;
	private boolean tryAgainMessage;
	private int stage, counter;
	private int lastDownPointer;
	private float gameSpeed;
	private float messageCounter, messageX, messageY; //messageX and messageY are the position coefficients (x and y are the coordinates * the coefficient) at which the messages are displayed

	private PauseButton pauseButton;
	private Group clickOverlay;
	private Background_CubeWaves backgroundManager;
	private PlayerManager playerManager;
	private float[][] backgroundColours;
	private TutorialBlockManager blockManager;
	private NavigationButton menuButton;

	private Texture arrowTexture;
	private Image clickArrow, pointerArrow;
	private Pixmap clickOverlayBkPixmap;
	private Texture clickOverlayBkTexture;
	private Image clickOverlayBackground;
	private float clickOverlayAlpha;
	private float[] currentColor, nextColor, previousColor; //background colour, the colour the background is changing to (if it is changing), and the second to last colour the background was changed to

	private String controlsText; //displayed below the message explaining how to rotate the balls
	@SuppressWarnings("CanBeFinal")
	private String[] messages = new String[]{ "Welcome to Block Havoc", "These two balls are you", "You can rotate them clockwise by", "Try it now!", "Good Job!", "Now try the left side", "Great!", "This is a block", "Blocks can come from any direction", "Your goal is to rotate the balls to", "Try It!", "Awesome!", "Blocks can also form special patterns", "Mastering these patterns will take some time", "Try this one, just hold left", "You did it!", "That completes this tutorial", "You are not prepared" };

	private BitmapFont font8, font5, font4, font18;
	private PausedOverlay pausedOverlay;
	private Label message, messageExtended;
	private Label skipMessage1, skipMessage2;

	// Contructor
	public TutorialScreen(AlphaGame game, boolean firstTime, boolean invertControls){
		//inherit from AbstractScreen
		super(game);

		//initial screen state
		screenWidth = WIDTH;
		screenHeight = HEIGHT;
		backgroundRed = 0;
		backgroundGreen = 0;
		backgroundBlue = 0;
		pause = false;
		ableToProceed = true;

		this.firstTime = firstTime;
		this.invertControls = invertControls;
		hit = false;
		tryAgainMessage = false;
		stage = 0;
		counter = -120;
		gameSpeed = 1;
		// Starting at 300 with ableToProceed true makes the first update show the welcome message
		// at once.
		messageCounter = 300; //vary between 0 and 300; messages fade in if messageCounter = [0, 60], and fade out if messageCounter = [240, 300]
		messageX = 0;
		messageY = 0;

		//create game components
		pauseButton = new PauseButton(UNIT);
		clickOverlay = new Group();
		backgroundManager = new Background_CubeWaves(SCREEN_DIAGONAL);
		playerManager = new PlayerManager(UNIT);
		backgroundColours = GameMode.EASY.backgroundColours();
		blockManager = new TutorialBlockManager(this, UNIT, SCREEN_DIAGONAL);
		menuButton = new NavigationButton(UNIT, "arrow");

		arrowTexture = new Texture(Gdx.files.internal("arrowIcon.png"));
		clickArrow = new Image(arrowTexture);
		pointerArrow = new Image(arrowTexture);

		// A 1x1 white pixel, tinted by setColor and stretched to half the screen in resize, serves
		// as the overlay's dimming rectangle.
		clickOverlayBkPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		clickOverlayBkPixmap.setColor(1, 1, 1, 1);
		clickOverlayBkPixmap.fillRectangle(0, 0, 1, 1);
		clickOverlayBkTexture = new Texture(clickOverlayBkPixmap);
		clickOverlayBackground = new Image(clickOverlayBkTexture);

		// Copies, because the fade changes currentColor in place and setNextColor fills
		// previousColor; the rows belong to the shared colour table.
		currentColor = backgroundColours[(int) (Math.random()*backgroundColours.length)].clone();
		nextColor = currentColor;
		previousColor = currentColor.clone();

		controlsText = "holding the right side of the screen";

		//prepare fonts
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		//create fonts
		parameter.size = Math.round(8*UNIT);
		font8 = generator.generateFont(parameter);
		parameter.size = Math.round(5*UNIT);
		font5 = generator.generateFont(parameter);
		parameter.size = Math.round(4*UNIT);
		font4 = generator.generateFont(parameter);
		parameter.size = Math.round(18*UNIT);
		font18 = generator.generateFont(parameter);
		// Generated fonts stay usable after the generator is disposed; the screen owns them and
		// disposes them in dispose.
		generator.dispose();

		//paused overlay
		pausedOverlay = new PausedOverlay(font4, font18);
		pausedOverlay.setVisible(false);

		//labels
		float[] tempTextColour = Colours.TEXT.getColour();
		Color tempColour = new Color();
		tempColour.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1);
		message = new Label("", new Label.LabelStyle(font8, tempColour));
		messageExtended = new Label("", new Label.LabelStyle(font8, tempColour));
		skipMessage1 = new Label("This tutorial is essential for understanding how to play the game", new Label.LabelStyle(font5, tempColour));
		skipMessage2 = new Label("You can always access this tutorial from the settings page", new Label.LabelStyle(font5, tempColour));

		//set label alignments and positions
		message.setAlignment(Align.center);
		message.setZIndex(30);
		messageExtended.setAlignment(Align.center);
		messageExtended.setZIndex(30);
		skipMessage1.setAlignment(Align.center);
		skipMessage1.setVisible(false);
		skipMessage1.setZIndex(71);
		skipMessage2.setAlignment(Align.center);
		skipMessage2.setVisible(false);
		skipMessage2.setZIndex(71);

		//position clickArrow and make it invisible
		clickArrow.setSize(8*UNIT, 20*UNIT);
		clickArrow.setOrigin(clickArrow.getWidth()/2, clickArrow.getHeight()/2);
		clickArrow.setRotation(180);
		clickArrow.setZIndex(71);

		//position clickOverlay (which contains clickArrow and clickOverlayBackground)
		clickOverlayBackground.setZIndex(70);
		clickOverlay.addActor(clickOverlayBackground);
		clickOverlay.addActor(clickArrow);
		setClickOverlayAlpha(0);

		//position pointerArrow and make it invisible
		pointerArrow.setSize(0.8f*UNIT, 2f*UNIT);
		pointerArrow.setOrigin(pointerArrow.getWidth()/2, pointerArrow.getHeight()/2);
		pointerArrow.setRotation(270);
		pointerArrow.setColor(1, 1, 1, 0);
		pointerArrow.setZIndex(41);

		//make playerManager invisible and position menuButton
		playerManager.setPlayerAlpha(0);
		menuButton.setButtonAlpha(0);
		menuButton.setZIndex(51);

		//add game components to pausedOverlay
		pausedOverlay.addActor(skipMessage1);
		pausedOverlay.addActor(skipMessage2);
	}

	@Override
	public void resize(int width, int height){
		screenWidth = width;
		screenHeight = height;

		backgroundManager.setPosition(screenWidth/2, screenHeight/2);
		playerManager.setPosition(screenWidth/2, screenHeight/2);
		blockManager.setPosition(screenWidth/2, screenHeight/2);
		pauseButton.setPosition(UNIT*2, screenHeight-UNIT*2-pauseButton.pauseButtonHeight);
		skipMessage1.setPosition(screenWidth/2-skipMessage1.getWidth()/2, screenHeight/2-15f*UNIT);
		skipMessage2.setPosition(screenWidth/2-skipMessage2.getWidth()/2, screenHeight/2-25f*UNIT);
		clickOverlayBackground.setSize(screenWidth/2, screenHeight);
		clickArrow.setPosition(screenWidth/4-clickArrow.getWidth()/2, screenHeight/2-clickArrow.getHeight()/2);
		// The overlay covers the right half before stage 6 and the left half afterwards; resize
		// keeps that choice.
		clickOverlay.setPosition(stage < 6 ? screenWidth/2 : 0, 0);
		clickOverlay.setOrigin(clickOverlayBackground.getWidth()/2, clickOverlayBackground.getHeight()/2); //for rotating left-to-right on screen change
		pausedOverlay.layoutObjects(UNIT, screenWidth/2, screenHeight/2);
		menuButton.setPosition((menuButton.length/2+4)*UNIT-menuButton.length*UNIT/2, screenHeight-(menuButton.length/2+4)*UNIT-menuButton.length*UNIT/2);

		cam.setToOrtho(false, screenWidth, screenHeight);
	}

	@Override
	public void show(){
		//superclass function
		addActor(backgroundManager);
		addActor(clickOverlay);
		addActor(message);
		addActor(messageExtended);
		addActor(pointerArrow);
		addActor(blockManager);
		addActor(playerManager);
		addActor(pauseButton);
		addActor(pausedOverlay);
		addActor(menuButton);

		//reset everthing to initial state
		playerManager.removeExplosion();
		playerManager.reset(GameMode.EASY, invertControls);
		playerManager.setPlayerAlpha(0);

		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);

		Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);
		// Lays out with the real window size before the first frame.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	//moves the player left or right depending on which half of the screen the given touch is on, if the current stage allows it
	private void checkTouchCond(int i){
		if(touches.get(i).touchX <= screenWidth/2){
			// The left half rotates left; it is honoured only in stage 6 and from stage 11 on, so
			// during the right-side lesson (stage 4) the left half does nothing.
			if(stage > 10 || (stage == 6)){
				playerManager.moveRight = false;
				playerManager.moveLeft = true;
			}
		}
		else{
			if(stage > 10 || (stage == 4)){
				playerManager.moveLeft = false;
				playerManager.moveRight = true;
			}
		}
	}

	//checks to see if the left side, right side, or both are touched, or not touched at all, and passes the respective index to checkTouchCond
	private void checkTouch(){
		playerManager.moveLeft = false;
		playerManager.moveRight = false;
		// With both fingers down, only the most recently pressed one steers.
		if (touches.get(0).touched && touches.get(1).touched){
			checkTouchCond(lastDownPointer);
		}
		else if(touches.get(0).touched){
			checkTouchCond(0);
		}
		else if(touches.get(1).touched){
			checkTouchCond(1);
		}
	}

	// when a finger touches the screen down
	@Override
	public boolean touchDown(int x, int y, int pointer, int button){
		if(pointer == 0 || pointer == 1){
			//check if menuButton is clicked
			if(pause && !inBackground && Math.abs(x - (menuButton.getX() + menuButton.length/2*UNIT)) < (menuButton.length/2+4)*UNIT && Math.abs(screenHeight - y - (menuButton.getY() + menuButton.length/2*UNIT)) < (menuButton.length/2+2)*UNIT){
				menuButton.isClicked = true;
				menuButton.click();
				game.playSoundEffect(AlphaGame.SOUND_CLICK);
				return true;
			}

			//unpauses the game
			if(pause && !inBackground){
				unpauseGame();
				//manually set stuff normally done in an update function because the game is paused so they're not updated
				pauseButton.setPauseButtonAlpha(1);
			}
			//close enough to the pause button
			if(Math.abs(x - (pauseButton.getX() + pauseButton.pauseButtonWidth / 2)) < 10*UNIT && Math.abs(screenHeight - y - (pauseButton.getY() + pauseButton.pauseButtonHeight / 2)) < 10*UNIT){
				pauseGame();
				game.playSoundEffect(AlphaGame.SOUND_CLICK);
				return true;
			}
			else{
				//register finger location
				lastDownPointer = pointer;
				touches.get(pointer).touchX = x;
				touches.get(pointer).touchY = y;
				touches.get(pointer).touched = true;
				//run the condition function to see if the touch coordinates should trigger any events
				checkTouch();
				return true;
			}
		}
		else{
			return false;
		}
	}

	// when a finger is lifted from the screen
	@Override
	public boolean touchUp(int x, int y, int pointer, int button){
		if(pointer == 0 || pointer == 1){
			//menuButton is unclicked
			if(pause && !inBackground && menuButton.isClicked && Math.abs(x - (menuButton.getX() + menuButton.length/2*UNIT)) < (menuButton.length/2+4)*UNIT && Math.abs(screenHeight - y - (menuButton.getY() + menuButton.length/2*UNIT)) < (menuButton.length/2+2)*UNIT){
				menuButton.isClicked = false;
				menuButton.unClick();
				game.playSoundEffect(AlphaGame.SOUND_UNCLICK);
				// The first menu release while firstTime is set shows the skip messages and stays;
				// only a later release leaves.
				if(!firstTime){
					game.setNewScreen(AlphaGame.MAINMENU_SCREEN);
				}
				else{
					//this code is run just once
					firstTime = false;
					skipMessage1.setVisible(true);
					skipMessage2.setVisible(true);
				}
				return true;
			}
			else if(pause && !inBackground){
				menuButton.isClicked = false;
				menuButton.unClick();
			}
			touches.get(pointer).touchX = 0;
			touches.get(pointer).touchY = 0;
			touches.get(pointer).touched = false;
			checkTouch();
			return true;
		}
		else{
			return false;
		}
	}

	// when a finger moves across the screen
	@Override
	public boolean touchDragged(int x, int y, int pointer){
		if(pointer == 0 || pointer == 1){
			//menuButton is no longer clicked
			if(pause && !inBackground){
				if(menuButton.isClicked && Math.abs(x - (menuButton.getX() + menuButton.length/2*UNIT)) < (menuButton.length/2+4)*UNIT && Math.abs(screenHeight - y - (menuButton.getY() + menuButton.length/2*UNIT)) < (menuButton.length/2+2)*UNIT){
					menuButton.click();
					return true;
				}
				else{
					menuButton.unClick();
				}
			}
			//update the touch coordinates for the finger that has moved and calls the conditional function
			touches.get(pointer).touchX = x;
			touches.get(pointer).touchY = y;
			checkTouch();
			return true;
		}
		else{
			//pointers other than the first two are ignored
			return false;
		}
	}

	//set a new random background colour which is not the same colour as the one it is transitioning from
	public void setNextColor(){
		// Retries until the pick differs from both the current and the previous colour, so once
		// those two differ the table needs at least three distinct colours or this loop never
		// ends.
		do{
			nextColor = backgroundColours[(int) (Math.random() * backgroundColours.length)];
		}
		while((currentColor[0] == nextColor[0] && currentColor[1] == nextColor[1] && currentColor[2] == nextColor[2]) || (previousColor[0] == nextColor[0] && previousColor[1] == nextColor[1] && previousColor[2] == nextColor[2]));
		previousColor[0] = currentColor[0];
		previousColor[1] = currentColor[1];
		previousColor[2] = currentColor[2];
	}

	//set the lead message label to a new message and reset its animation cycle
	public void displayNewMessage(String messageText){
		message.setText(messageText);
		messageCounter = 0;
	}

	//set the opacity and colour of clickOverlay
	public void setClickOverlayAlpha(float alpha){
		clickOverlayAlpha = alpha;
		clickOverlayBackground.setColor(0, 0, 0, alpha);
		clickArrow.setColor(1, 1, 1, alpha);
	}

	//pause game
	public void pauseGame(){
		if(!pause){
			pause = true;
			pauseButton.setPauseButtonAlpha(0);
			menuButton.setButtonAlpha(1);
			pausedOverlay.setVisible(true);
			message.setVisible(false);
			messageExtended.setVisible(false);
		}
	}

	//unpause game
	public void unpauseGame(){
		if(pause){
			pause = false;
			menuButton.setButtonAlpha(0);
			pauseButton.setPauseButtonAlpha(1);
			// Clears any direction held before the pause; the touch that unpauses re-applies its
			// own through checkTouch.
			playerManager.moveLeft = false;
			playerManager.moveRight = false;
			pausedOverlay.setVisible(false);
			message.setVisible(true);
			messageExtended.setVisible(true);
		}
	}

	//hit var set to true
	public void die(){
		// Freezes the player and blocks in update and starts the death sequence in stages 11 and
		// 15.
		hit = true;
	}

	//animates the lead message, its extension and the pointer arrow
	public void messageUpdate(){
		// Nothing animates once messageCounter reaches 300; values above 300 serve update as wait
		// timers.
		if(messageCounter < 300){
			if(stage != 8){
				messageCounter++;
				message.setX(screenWidth*messageX);
				//set y position according to the selected message coefficient, and whether the message has an extension below it
				message.setY((screenHeight*messageY - 2*UNIT) + 10*UNIT*messageCounter/300 + (!messageExtended.getText().toString().equals("") ? 5*UNIT : 0));
				messageExtended.setX(screenWidth*messageX);
				messageExtended.setY((screenHeight*messageY - 2*UNIT) + 10*UNIT*messageCounter/300 - 5*UNIT);
			}
			else{
				//different animation for stage 8
				messageCounter++;
				message.setY(screenHeight*messageY);

				//move lead message horizontally
				float xTranslation = (Math.abs(blockManager.getBlockPosition() + screenHeight/2 - message.getY()) > 30*UNIT ? 0 : 16*UNIT*(float)Math.cos(Math.toRadians(Math.abs(blockManager.getBlockPosition() + screenHeight/2 - message.getY())/(30*UNIT)*180))+16*UNIT);
				message.setX(screenWidth*messageX + xTranslation);

				//translate pointerArrow horizontally (at 1/3 message speed)
				pointerArrow.setX(screenWidth*messageX + xTranslation/3);
				//moves vertically to maintain a distance 10*UNIT away from block generation, then once it is behind the screen it stays at the same distance away from the message
				if(Math.abs(blockManager.getBlockPosition()+screenHeight/2-message.getY()) < 30*UNIT){
					// The sine keeps the arrow between -10 and +10 UNIT from the message, matching
					// the fixed 10 UNIT offset used outside the 30 UNIT band, so there is no jump
					// at the edge.
					pointerArrow.setY(message.getY() + 10*UNIT*(float)Math.sin(Math.toRadians((blockManager.getBlockPosition() + screenHeight/2 - message.getY())/(30*UNIT)*90)));
					//rotates the arrow according to the block's distance from the message
					pointerArrow.setRotation(180 - ((blockManager.getBlockPosition() + screenHeight/2 - message.getY())/(30*UNIT)*90) - 180);
				}
				else{
					pointerArrow.setY(blockManager.getBlockPosition()+screenHeight/2 > message.getY() ? message.getY()+10*UNIT : message.getY()-10*UNIT);
				}

				//fade in and out pointerArrow along with the message
				if(messageCounter <= 60){
					pointerArrow.setColor(1, 1, 1, messageCounter/60);
				}
				else if(messageCounter >= 240){
					// Equals (300 - messageCounter)/60: alpha 1 at 240 falling to 0 at 300.
					pointerArrow.setColor(1, 1, 1, (60 - messageCounter + 240)/60);
				}
			}
			//fade in and out the message during the animation phase
			if(messageCounter <= 60){
				message.setColor(1, 1, 1, messageCounter/60);
				messageExtended.setColor(1, 1, 1, messageCounter/60);
			}
			else if(messageCounter >= 240){
				message.setColor(1, 1, 1, (60 - messageCounter + 240)/60);
				messageExtended.setColor(1, 1, 1, (60 - messageCounter + 240)/60);
			}
		}
	}

	@Override
	public void update(){
		if(!pause){
			//changes colour of backgroundColour if it has reached its destination colour, and moves it closer to the nextColour otherwise
			if(currentColor[0] == nextColor[0] && currentColor[1] == nextColor[1] && currentColor[2] == nextColor[2]){
				setNextColor();
			}
			else{
				for(int i = 0; i < 3; i++){
					if(currentColor[i] != nextColor[i]){
						// Each channel moves 0.0025 per frame toward its target (the quotient is
						// only the sign of the difference, never 0/0 because of the check above)
						// and snaps once within 0.0025 so it cannot overshoot back and forth. A
						// full 0 to 1 change takes 400 frames.
						currentColor[i] += (float)(0.0025 * ((nextColor[i] - currentColor[i])/Math.abs(nextColor[i] - currentColor[i])));
						if(Math.abs(nextColor[i] - currentColor[i]) < 0.0025){
							currentColor[i] = nextColor[i];
						}
					}
				}
			}
			backgroundManager.update(currentColor);

			if(!hit){
				//move player rotation objects and blocks
				playerManager.update(gameSpeed);
				blockManager.update(UNIT, gameSpeed, playerManager);
			}

			//message and arrow animation phase
			messageUpdate();

			//once the current message has finished animating and the stage's request is complete, move on to the next stage
			if(ableToProceed && messageCounter >= 300){
				//set new message position
				if(stage == 3){
					// Messages for the two rotation lessons sit on the quarter opposite the
					// highlighted half: "Try it now!" on the left, "Now try the left side" on the
					// right.
					messageX = 0.25f;
				}
				else if(stage == 5){
					messageX = 0.75f;
				}
				else{
					messageX = 0.5f;
				}
				if(stage == 0 || stage == 17){
					messageY = 0.5f;
				}
				else{
					messageY = 0.75f;
				}

				//show extended message below main message
				if(stage == 2){
					messageExtended.setText(controlsText);
				}
				else if(stage == 9){
					messageExtended.setText("ensure they don't get hit by any blocks");
				}
				else{
					messageExtended.setText("");
				}

				//generate blocks
				if(stage == 7){
					blockManager.generateFirstWave(UNIT);
				}
				else if(stage == 10){
					blockManager.generateSecondWave(UNIT);
				}
				else if(stage == 14){
					blockManager.generateThirdWave(UNIT);
				}

				//set whether left or right side of screen is highlighted for pressing
				if(stage == 5){
					clickOverlay.setX(0);
					clickOverlay.setRotation(180);
				}

				//display new message and update booleans for stage change and message change
				ableToProceed = false;
				if(tryAgainMessage){
					displayNewMessage("Try Again");
					tryAgainMessage = false;
				}
				else{
					displayNewMessage(messages[stage]);
				}
				// After this increment, stage N is showing messages[N-1], so the checks below
				// refer to the message just shown: stage 4 follows "Try it now!", stage 6 "Now try
				// the left side", stages 11 and 15 the block waves, stage 18 the last message.
				stage++;
			}

			// Stage 1 fades the player in over 32 frames once the welcome message ends; the
			// equality test relies on 1/32 steps summing exactly to 1.
			if(stage == 1 && (int)messageCounter == 300){
				//fade in player object
				playerManager.setPlayerAlpha(playerManager.playerAlpha+(float)1/32);
				if(playerManager.playerAlpha == 1){
					ableToProceed = true;
				}
			}
			else if(stage == 4){
				//if in stage 4, and player has spun clockwise
				if(playerManager.getRotation() <= -540){
					touches.get(0).touched = false;
					touches.get(1).touched = false;
					playerManager.moveRight = false;
					playerManager.setRotation(0);
					ableToProceed = true;
				}
			}
			else if(stage == 6){
				//if in stage 6, and player has spun anticlockwise
				if(playerManager.getRotation() >= 540){
					touches.get(0).touched = false;
					touches.get(1).touched = false;
					playerManager.moveLeft = false;
					playerManager.setRotation(0);
					ableToProceed = true;
				}
			}
			else if(stage == 11 || stage == 15){
				//manage player death during the block waves
				if(hit){
					playerManager.updateDeathExplosion(UNIT);
					//if player has finished explosion animation, push the blocks and player off the screen
					if((int)messageCounter >= 310){
						// The slide speed grows by UNIT/8 per frame: 8 frames after 310 the player
						// and blocks move 1 UNIT per frame, 80 frames after they move 10 UNIT.
						playerManager.setY(playerManager.getY()-(messageCounter-310)*UNIT/8);
						blockManager.setY(blockManager.getY()-(messageCounter-310)*UNIT/8);
						//if fully off the screen, reset the position of both and begin fading player back into game
						if(playerManager.getY() < -3*screenHeight){
							hit = false;
							playerManager.removeExplosion();
							playerManager.reset(GameMode.EASY, invertControls);
							blockManager.reset();
							playerManager.setY(screenHeight/2);
							blockManager.setY(screenHeight/2);
							playerManager.setPlayerAlpha(0);
						}
						messageCounter++;
					}
					else if(playerManager.deathFlashComplete()){
						messageCounter = 310;
					}
					else if(playerManager.deathFlashFullScreen(UNIT)){
						// Setting 299 lets messageUpdate run one more frame, reaching 300 where
						// the message alpha becomes (300-300)/60 = 0.
						messageCounter = 299;
					}
				}
				else{
					// Without a death, the wave counts as survived once the player is fully
					// visible and every block has left blockManager.
					if(playerManager.playerAlpha == 1){
						if(blockManager.getChildren().size == 0){
							ableToProceed = true;
						}
					}
					else{
						//fade in player object
						playerManager.setPlayerAlpha(playerManager.playerAlpha+(float)1/64);
						// Fade-in after a death: when alpha reaches 1 again, stage is stepped back
						// so the next proceed regenerates the same wave (stage 10 or 14) and shows
						// "Try Again" instead of its usual message. The equality test relies on 64
						// steps of 1/64 summing exactly to 1.
						if(playerManager.playerAlpha == 1){
							ableToProceed = true;
							tryAgainMessage = true;
							stage--;
						}
					}
				}
			}
			else if(stage == 17 && messageCounter >= 300){
				//fade out player, pause button, and background blocks
				if(playerManager.playerAlpha != 0){
					playerManager.setPlayerAlpha(playerManager.playerAlpha-(float)1/64);
					pauseButton.setPauseButtonAlpha(pauseButton.pauseButtonAlpha-(float)1/64);
				}
				else if(backgroundManager.blockAlpha != 0){
					backgroundManager.setBlockAlpha(backgroundManager.blockAlpha-(float)1/64);
				}
				else{
					ableToProceed = true;
				}
			}
			else if(stage == 18 && (int)messageCounter == 330){
				game.setNewScreen(AlphaGame.MAINMENU_SCREEN);
			}
			else if((int)messageCounter == 330){
				//if auto-proceeding (from the message animation sequence), set proceed to true
				ableToProceed = true;
			}
			else if((int) messageCounter >= 300){
				messageCounter++;
			}

			//logic for clickOverlay
			if((stage == 4 || stage == 6) && clickOverlayAlpha != 0.25f){
				clickOverlayAlpha += (float)1/128;
				clickArrow.setColor(1, 1, 1, clickOverlayAlpha);
				clickOverlayBackground.setColor(0, 0, 0, clickOverlayAlpha);
			}
			else if(clickOverlayAlpha != 0){
				clickOverlayAlpha -= (float)1/128;
				clickArrow.setColor(1, 1, 1, clickOverlayAlpha);
				clickOverlayBackground.setColor(0, 0, 0, clickOverlayAlpha);
			}

			//if the user pressed the screen and clicking tutorial is active, increase arrow opacity
			if(stage == 4 || stage == 6){
				if(playerManager.moveRight || playerManager.moveLeft){
					clickOverlayAlpha = 0.5f;
				}
				else{
					clickOverlayAlpha = 0.25f;
				}
				clickArrow.setColor(1, 1, 1, clickOverlayAlpha);
				clickOverlayBackground.setColor(0, 0, 0, clickOverlayAlpha);
			}
		}
	}

	@Override
	public void render(float delta){
		// update runs before act and draw so changes made this frame are drawn this frame.
		update();

		//clear the screen with backgroundColour
		Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		act(delta);
		draw();
	}

	@Override
	public void pause(){

	}

	@Override
	public void resume(){

	}

	@Override
	public void hide(){

	}

	//disposes of fonts, textures, and pixmaps, then calls the abstract screen's dispose function
	@Override
	public void dispose(){
		font8.dispose();
		font5.dispose();
		font4.dispose();
		font18.dispose();
		arrowTexture.dispose();
		clickOverlayBkTexture.dispose();
		clickOverlayBkPixmap.dispose();
		menuButton.dispose();
		pauseButton.dispose();
		playerManager.dispose();
		blockManager.dispose();
		backgroundManager.dispose();
		pausedOverlay.dispose();
		super.dispose();
	}
}
