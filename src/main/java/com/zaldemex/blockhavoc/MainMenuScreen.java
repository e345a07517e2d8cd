/*
 * Runs the main menu, where the player turns a rotating piece left or right by holding either half
 * of the screen to pick one of seven slots on a wheel, then taps the centre to start that mode.
 * Touch handlers only record which pointers are down and where, and checkTouch turns that into the
 * player's move flags. update() reads the player's rotation each frame to work out the hovered
 * slot, then drives the icon, title and score flips, dark mode, background theme, arrows and the
 * hold hint from it. When startAnimation is set, update() first plays an intro sequence and input
 * is ignored until it ends.
 */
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
 * A scene2d screen: AbstractScreen supplies the stage calls (addActor, act, draw), the camera,
 * UNIT and the two-entry touches list used here.
 */
public class MainMenuScreen extends AbstractScreen {

    /**
     * Updated in resize and used for layout and for the touch hit tests, which flip screenY into
     * bottom-up coordinates.
     */
    private float screenWidth = WIDTH, screenHeight = HEIGHT;
    /**
     * The clear colour is applied every frame in render. Only the intro changes it: it ramps the
     * red channel and then resets it to black.
     */
    private float backgroundRed = 0.0f, backgroundGreen  = 0.0f, backgroundBlue = 0.0f;
    /**
     * Consecutive taps on the same half of the screen. Both are reset whenever the selected slot
     * changes, and a fourth tap on one side shows the hold hint.
     */
    private int leftTaps = 0, rightTaps = 0;
    /**
     * While true, update() runs only the intro sequence and all three touch handlers return false.
     */
    private boolean startAnimation;
    /**
     * 180/7, so each half-turn of the player is split into seven equal slots, numbered 0 to 6.
     */
    private float gameModeRange;
    private int[] scores;
    /**
     * transitioningModes is the net number of slot steps taken, up counting +1 and down counting
     * -1. Each step adds 90 degrees to the overlays' target rotation. lastDownPointer decides the
     * direction when both fingers are down.
     */
    private int introAnimationCounter, transitioningModes, selectedMode, lastDownPointer;
    /**
     * The constructor sets these to 0.25, but the first normal update moves the idle value to 0.3.
     */
    private float leftArrowAlpha, rightArrowAlpha;

    private Background_NestedSquares backgroundManager;
    private PlayerManager playerManager;
    private LevelSelectionWheel levelSelectionWheel;
    private MainMenuIcon mainMenuIcon;
    private NavigationButton settingsButton, leaderboardButton;
    private Image leftArrow, rightArrow;
    private BitmapFont font6, font15, font1p5, fontHoldText;
    private MainMenuTitleOverlay mainMenuTitleOverlay;
    private MainMenuScoreOverlay mainMenuScoreOverlay;
    private Image fade;
    /**
     * fadeAlpha steps toward fadeTargetAlpha by 0.05 per frame, so a full fade in or out takes 20
     * frames.
     */
    private float fadeTargetAlpha, fadeAlpha;
    private Label introLabel;
    /**
     * Reaching exactly 1.0 marks the end of the label's fade-in. Both update() and resize depend
     * on that exact comparison.
     */
    private float introLabelAlpha;
    private Texture fadeTexture, arrowTexture;
    private Label holdText;
    private Group holdPopup;
    private Pixmap holdPopupBkPix;
    private Texture holdPopupBkTex;
    private Image holdPopupBk;
    private Image[] holdPopupFrame;
    private Image holdArrow;


    /**
     * Builds every actor but adds none to the stage, since show does that. When startAnimation is
     * set, everything except the intro label starts invisible and the full-screen fade starts
     * opaque.
     */
    public MainMenuScreen(AlphaGame game, int[] scores, boolean startAnimation) {
        super(game);

        this.startAnimation = startAnimation;
        this.gameModeRange = 25.714285f;
        this.scores = scores;
        this.introAnimationCounter = 0;
        this.transitioningModes = 0;
        this.selectedMode = 0;
        this.leftArrowAlpha = 0.25f;
        this.rightArrowAlpha = 0.25f;

        this.backgroundManager = new Background_NestedSquares(SCREEN_DIAGONAL, startAnimation);
        this.playerManager = new PlayerManager(UNIT);
        this.playerManager.addDarkMode();
        this.levelSelectionWheel = new LevelSelectionWheel(UNIT, gameModeRange);
        this.mainMenuIcon = new MainMenuIcon(UNIT);
        this.settingsButton = new NavigationButton(UNIT, "settings");
        this.leaderboardButton = new NavigationButton(UNIT, "leaderboard");

        this.leftArrow = new Image(game.assetManager.get("arrowIcon.png", Texture.class));
        this.rightArrow = new Image(game.assetManager.get("arrowIcon.png", Texture.class));
        this.leftArrow.setSize(6.0f*UNIT, 15.0f*UNIT);
        this.leftArrow.setColor(1.0f, 1.0f, 1.0f, leftArrowAlpha);
        this.leftArrow.setOrigin(leftArrow.getWidth()/2, leftArrow.getHeight()/2);
        this.leftArrow.setZIndex(31);
        this.rightArrow.setSize(6.0f*UNIT, 15.0f*UNIT);
        this.rightArrow.setColor(1.0f, 1.0f, 1.0f, rightArrowAlpha);
        this.rightArrow.setOrigin(rightArrow.getWidth()/2, rightArrow.getHeight()/2);
        this.rightArrow.setRotation(180.0f);
        this.rightArrow.setZIndex(31);

        FreeTypeFontGenerator fontDataGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Each font is generated at a pixel size equal to its name's number times UNIT, for
        // example 6 times UNIT for font6.
        parameter.size = Math.round(6.0f*UNIT);
        this.font6 = fontDataGenerator.generateFont(parameter);
        parameter.size = Math.round(15.0f*UNIT);
        this.font15 = fontDataGenerator.generateFont(parameter);
        parameter.size = Math.round(1.5f*UNIT);
        this.font1p5 = fontDataGenerator.generateFont(parameter);
        // The hold font grows when UNIT is small. With UNIT 2, floor(4/2) is 2, giving size 8*2 =
        // 16. With UNIT 5, floor(0.8) is 0, giving size 30.
        parameter.size = Math.round((6.0f + (float) Math.floor(4.0f / UNIT))*UNIT);
        this.fontHoldText = fontDataGenerator.generateFont(parameter);
        // The generated fonts stay usable after the generator is disposed. The fonts themselves
        // are disposed in dispose().
        fontDataGenerator.dispose();

        this.mainMenuTitleOverlay = new MainMenuTitleOverlay(font15);
        this.mainMenuScoreOverlay = new MainMenuScoreOverlay(scores, font6);

        this.fade = new Image(game.assetManager.get("fade.png", Texture.class));
        this.fade.setSize(screenWidth, screenHeight);
        this.fade.setZIndex(40);
        this.fade.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        this.fadeTargetAlpha = 0.0f;
        this.fadeAlpha = 0.0f;

        float[] tempTextColour = Colours.TEXT.getColour();
        Color tempColour = new Color();
        tempColour.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1.0f);
        this.introLabel = new Label("B l o c k  H a v o c", new Label.LabelStyle(font15, tempColour));
        this.introLabel.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        this.introLabelAlpha = 0.0f;
        this.introLabel.setZIndex(20);

        // With the intro, every piece that update() later fades in starts at alpha 0. Without it,
        // the intro label is hidden instead.
        if(startAnimation) {
            this.fadeAlpha = 1.0f;
            this.fade.setColor(1.0f, 1.0f, 1.0f, this.fadeAlpha);
            this.leftArrowAlpha = 0.0f;
            this.leftArrow.setColor(1.0f, 1.0f, 1.0f, leftArrowAlpha);
            this.rightArrowAlpha = 0.0f;
            this.rightArrow.setColor(1.0f, 1.0f, 1.0f, rightArrowAlpha);
            this.mainMenuTitleOverlay.setTitleAlpha(0.0f);
            this.mainMenuScoreOverlay.setScoreAlpha(0.0f);
            this.levelSelectionWheel.setSelectionWheelAlpha(0.0f);
            this.playerManager.setPlayerAlpha(0.0f);
            this.leaderboardButton.setButtonAlpha(0.0f);
            this.settingsButton.setButtonAlpha(0.0f);
        } else {
            // The hidden label is still added to the stage in show, but it is never removed
            // because the intro branch of update() never runs.
            this.introLabel.setVisible(false);
        }

        this.holdText = new Label("H O L D", new Label.LabelStyle(fontHoldText, tempColour));
        this.holdText.setAlignment(Align.center);
        this.holdText.setZIndex(32);

        this.holdPopup = new Group();
        // A single white pixel is tinted per image, so one texture serves as both the popup
        // background and all four frame strips.
        this.holdPopupBkPix = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        this.holdPopupBkPix.setColor(1, 1, 1, 1);
        this.holdPopupBkPix.fillRectangle(0, 0, 1, 1);
        holdPopupBkTex = new Texture(holdPopupBkPix);
        this.holdPopupBk = new Image(holdPopupBkTex);
        this.holdPopupBk.setColor(0.15f, 0.15f, 0.15f, 0.8f);
        this.holdPopupBk.setZIndex(31);
        this.holdPopup.addActor(this.holdPopupBk);

        this.holdPopupFrame = new Image[4];
        for(int i = 0; i < this.holdPopupFrame.length; i++) {
            this.holdPopupFrame[i] = new Image(holdPopupBkTex);
            this.holdPopupFrame[i].setColor(0f, 0f, 0f, 0.3f);
            this.holdPopupFrame[i].setZIndex(32);
            this.holdPopup.addActor(this.holdPopupFrame[i]);
        }
        // Frames 0 and 1 both sit at the group origin. After sizing, they become the bottom and
        // left edges, and frames 2 and 3 become the top and right edges.
        this.holdPopupFrame[0].setPosition(0, 0);
        this.holdPopupFrame[1].setPosition(0, 0);

        this.holdArrow = new Image(game.assetManager.get("arrowIcon.png", Texture.class));
        this.holdArrow.setSize(1.0f*UNIT, 2.5f*UNIT);
        this.holdArrow.setOrigin(holdArrow.getWidth()/2, holdArrow.getHeight()/2);
        this.holdArrow.setRotation(90.0f);
        this.holdArrow.setZIndex(32);

        this.holdPopup.addActor(holdText);
        this.holdPopup.addActor(holdArrow);
        this.holdPopup.setZIndex(30);
        this.holdPopup.setVisible(false);
        // The background must be sized before the text, arrow and frames are placed, because each
        // of them is positioned from its width and height.
        this.holdPopupBk.setSize(holdText.getWidth()*1.6f, 10.0f*UNIT);
        this.holdText.setPosition((holdPopupBk.getWidth()/2) - (holdText.getWidth()/2),
                (holdPopupBk.getHeight()/2) - (holdText.getHeight()/2));
        // Rotated 90 degrees and placed below the box, three arrow-widths down, centred
        // horizontally.
        this.holdArrow.setPosition((holdPopupBk.getWidth()/2) - (holdArrow.getWidth()/2), -holdArrow.getWidth()*3.0f);

        // Each strip is half a UNIT thick and runs the full width or height of the background.
        this.holdPopupFrame[0].setSize(holdPopupBk.getWidth(), UNIT/2.0f);
        this.holdPopupFrame[1].setSize(UNIT/2.0f, holdPopupBk.getHeight());
        this.holdPopupFrame[2].setSize(holdPopupBk.getWidth(), UNIT/2.0f);
        this.holdPopupFrame[3].setSize(UNIT/2.0f, holdPopupBk.getHeight());

        this.holdPopupFrame[2].setPosition(0, holdPopupBk.getHeight() - this.holdPopupFrame[2].getHeight());
        this.holdPopupFrame[3].setPosition(holdPopupBk.getWidth() - this.holdPopupFrame[3].getWidth(), 0);
    }

    /**
     * Swaps in a new score array. Both the unlock tests in touchDown and update() and the score
     * overlay read from it.
     */
    public void reset(int[] scores) {
        this.scores = scores;
        this.mainMenuScoreOverlay.reset(scores);
    }

    /**
     * Lays out every actor from the new size. Most actors are anchored at the screen centre, while
     * the buttons and arrows are placed at fixed UNIT offsets from the edges.
     */
    public void resize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;

        backgroundManager.setPosition(screenWidth/2, screenHeight/2);
        playerManager.setPosition(screenWidth/2, screenHeight/2);
        levelSelectionWheel.setPosition(screenWidth/2, screenHeight/2);
        mainMenuIcon.setPosition(screenWidth/2, screenHeight/2);
        mainMenuScoreOverlay.setPosition(screenWidth/2, -screenWidth/2);
        mainMenuTitleOverlay.setX(screenWidth/2);

        // In portrait the title overlay's Y is 0. Otherwise it is minus half the height.
        if(screenHeight > screenWidth) {
            mainMenuTitleOverlay.setY(0.0f);
        } else {
            mainMenuTitleOverlay.setY(-screenHeight/2);
        }
        mainMenuTitleOverlay.layoutObjects(UNIT, screenWidth, screenHeight);
        mainMenuScoreOverlay.layoutObjects(UNIT, screenWidth, screenHeight);
        // Places the settings button in the top-right corner with a 4-UNIT margin. The touch hit
        // tests are derived from this position.
        settingsButton.setPosition(screenWidth-((settingsButton.length + 4.0f)*UNIT), screenHeight-((settingsButton.length + 4.0f)*UNIT));
        leaderboardButton.setPosition(UNIT*4.0f, screenHeight-((leaderboardButton.length + 4.0f)*UNIT));
        // Each arrow is centred 15 UNITs in from its edge. update() places the hold popup at the
        // same horizontal centre.
        leftArrow.setPosition((UNIT*15.0f)-(leftArrow.getWidth()/2),
                screenHeight/2 - leftArrow.getHeight()/2);
        rightArrow.setPosition(screenWidth - (UNIT*15.0f)-(rightArrow.getWidth()/2),
                screenHeight/2 - rightArrow.getHeight()/2);
        fade.setSize(screenWidth, screenHeight);
        // Once the intro label has fully faded in, it belongs at the top of the screen, where the
        // intro motion ends. Before that, it stays centred vertically.
        if(introLabelAlpha == 1.0f) {
            introLabel.setY(screenHeight-(UNIT * 5)-introLabel.getHeight()/2);
        } else {
            introLabel.setY((screenHeight/2) - introLabel.getHeight()/2);
        }

        introLabel.setX((screenWidth/2) - introLabel.getWidth()/2);
        // The popup is centred 18 UNITs above the screen's middle, which is the same distance as
        // the edge of the centre tap zone.
        holdPopup.setY((screenHeight/2) + (18.0f*UNIT) - (holdPopupBk.getHeight()/2));

        cam.setToOrtho(false, screenWidth, screenHeight);
    }

    /**
     * Adds the actors only on the first call. On later returns it clears any held direction and
     * touch state so movement does not continue from before. Then it installs input handling and
     * lays everything out.
     */
    public void show() {

        if(firstTimeLoad) {
            addActor(backgroundManager);
            addActor(fade);
            addActor(playerManager);
            addActor(levelSelectionWheel);
            addActor(mainMenuIcon);
            addActor(mainMenuTitleOverlay);
            addActor(mainMenuScoreOverlay);
            addActor(introLabel);
            addActor(settingsButton);
            addActor(leftArrow);
            addActor(rightArrow);
            addActor(holdPopup);
            firstTimeLoad = false;
        } else {
            playerManager.moveLeft = false;
            playerManager.moveRight = false;
            touches.get(0).touched = false;
            touches.get(1).touched = false;
        }

        // 0.4 is the wheel alpha the intro reaches after sixteen steps of 0.025, so both paths
        // show the same wheel.
        if(!startAnimation) {
            levelSelectionWheel.setSelectionWheelAlpha(0.4f);
        }

        // The multiplexer holds only this screen, so all touches go to the handlers below.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);

        Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1f);

        // Lays out immediately from the current window size, since layout otherwise happens only
        // when resize is called.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /**
     * Resets the rotations of the title overlay, score overlay and player to 0. transitioningModes
     * and the selected slot are left as they are.
     */
    public void setInitialAttributes() {
        mainMenuTitleOverlay.setRotation(0.0f);
        mainMenuScoreOverlay.setRotation(0.0f);
        playerManager.setRotation(0.0f);
    }

    /**
     * A touch on the left half, including the exact middle, turns the player left. Any other touch
     * turns it right. The two flags are always set as opposites.
     */
    private void checkTouchCond(int i) {
        if(touches.get(i).touchX <= screenWidth/2) {
            playerManager.moveRight = false;
            playerManager.moveLeft = true;
        } else {
            playerManager.moveLeft = false;
            playerManager.moveRight = true;
        }
    }

    /**
     * Recomputes direction from scratch on each touch event. With both pointers down, the one
     * pressed last wins. With none down, both flags stay false.
     */
    private void checkTouch() {
        playerManager.moveLeft = false;
        playerManager.moveRight = false;

        if(touches.get(0).touched && touches.get(1).touched) {
            checkTouchCond(lastDownPointer);
        } else if(touches.get(0).touched) {
            checkTouchCond(0);
        } else if(touches.get(1).touched) {
            checkTouchCond(1);
        }
    }

    /**
     * Only pointers 0 and 1 are handled. A press is checked against the settings button first,
     * then the centre zone, and anything else becomes a steering touch.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean handledInput = false;
        if(!startAnimation) {
            if (pointer == 0 || pointer == 1) {
                // The settings hit box is centred on the button and extends 2 UNITs beyond its
                // half-length on every side. For example, a length of 10 gives a square reaching 7
                // UNITs from the centre.
                if (Math.abs(screenX - (settingsButton.getX() + (settingsButton.length / 2) * UNIT))
                        < (settingsButton.length / 2 + 2) * UNIT &&
                        Math.abs(screenHeight - screenY - (settingsButton.getY() + (settingsButton.length / 2) * UNIT))
                                < (settingsButton.length / 2 + 2) * UNIT) {

                    settingsButton.isClicked = true;
                    settingsButton.click();
                    game.playSoundEffect(AlphaGame.SOUND_CLICK);
                    handledInput = true;
                } else if (Math.abs(screenX - screenWidth/2) < UNIT * 18 && Math.abs(screenHeight - screenY - screenHeight / 2) < UNIT * 18) {
                    // Slots 1 to 3 always start. Slots 4 to 6 need scores[slot-4] of at least
                    // 1000, so slot 5 checks scores[1]. Slot 0 does nothing, and a locked slot
                    // shakes the lock and flashes the score instead.
                    if (selectedMode != 0 && (selectedMode <= 3 || scores[selectedMode-4] >= 1000)) {
                        game.setGameScreen(selectedMode - 1);
                    } else if (selectedMode != 0) {
                        mainMenuIcon.startLockShake();
                        mainMenuScoreOverlay.startRedFlash();
                    }
                    handledInput = true;
                } else {
                    // Tapping the other half resets the opposite counter, so only an unbroken run
                    // of taps on one side counts.
                    if (screenX <= screenWidth / 2) {
                        rightTaps = 0;
                        leftTaps++;
                    } else {
                        leftTaps = 0;
                        rightTaps++;
                    }
                    // The pointer's position is recorded before checkTouch so the new press can
                    // take over direction at once.
                    lastDownPointer = pointer;
                    touches.get(pointer).touchX = screenX;
                    touches.get(pointer).touchY = screenY;
                    touches.get(pointer).touched = true;
                    checkTouch();
                    handledInput = true;
                }
            }
        }

        return handledInput;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean handledInput = false;
        if(!startAnimation) {
            if (pointer == 0 || pointer == 1) {
                // Settings opens only on a release inside the enlarged box after a press there.
                // Any other release clears that pointer's touch and the press.
                if (settingsButton.isClicked
                        && Math.abs(screenX - (settingsButton.getX() + (settingsButton.length / 2) * UNIT))
                        < (settingsButton.length / 2 + 2) * UNIT &&
                        Math.abs(screenHeight - screenY - (settingsButton.getY() + (settingsButton.length / 2) * UNIT))
                                < (settingsButton.length / 2 + 2) * UNIT) {

                    settingsButton.isClicked = false;
                    settingsButton.unClick();
                    game.playSoundEffect(AlphaGame.SOUND_UNCLICK);
                    game.setNewScreen(AlphaGame.SETTINGS_SCREEN);
                    handledInput = true;
                } else {
                    settingsButton.isClicked = false;
                    touches.get(pointer).touchX = 0;
                    touches.get(pointer).touchY = 0;
                    touches.get(pointer).touched = false;
                    // Clearing this pointer and re-running checkTouch lets a finger still held on
                    // the other side take over direction.
                    checkTouch();
                    handledInput = true;
                }
            }
        }
        return handledInput;
    }

    /**
     * Dragging moves a steering finger across the halves and updates its position without changing
     * its touched flag.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean handledInput = false;
        if(!startAnimation) {
            if (pointer == 0 || pointer == 1) {
                // isClicked stays true after the finger leaves the box, so dragging back in shows
                // the pressed state again and a release there still opens settings.
                if (settingsButton.isClicked
                        && Math.abs(screenX - (settingsButton.getX() + (settingsButton.length / 2) * UNIT))
                        < (settingsButton.length / 2 + 2) * UNIT &&
                        Math.abs(screenHeight - screenY - (settingsButton.getY() + (settingsButton.length / 2) * UNIT))
                                < (settingsButton.length / 2 + 2) * UNIT) {

                    settingsButton.click();
                    handledInput = true;
                } else {
                    settingsButton.unClick();
                    touches.get(pointer).touchX = screenX;
                    touches.get(pointer).touchY = screenY;
                    checkTouch();
                    handledInput = true;
                }
            }
        }
        return handledInput;
    }

    /**
     * Only stores the colour. render applies it on the next frame.
     */
    public void setBackgroundColor(float r, float g, float b) {
        backgroundRed = r;
        backgroundGreen = g;
        backgroundBlue = b;
    }

    /**
     * Called once per frame from render before act and draw. It either advances the intro or runs
     * the menu logic.
     */
    public void update() {
        if(startAnimation) {
            if(introLabelAlpha != 1.0f) {
                // Steps of 1/32 are exact in float, so after 32 frames the alpha equals exactly
                // 1.0 and the != test stops. Meanwhile the clear colour ramps to a red of 0.3.
                introLabelAlpha = introLabelAlpha + 0.03125f;
                introLabel.setColor(1.0f, 1.0f, 1.0f, introLabelAlpha);
                setBackgroundColor(0.3f*introLabelAlpha, 0.0f, 0.0f);
            } else {
                // Over 121 frames the label's Y follows a half sine wave. At frame 0, sin(-90°)
                // puts it at the centre, and at frame 120, sin(90°) moves it up by placement,
                // ending 5 UNITs below the top edge, where resize puts it.
                if(introAnimationCounter <= 120) {
                    float placement = (screenHeight/2) - (UNIT*5) - introLabel.getHeight()/2;
                    introLabel.setY((screenHeight/2) - introLabel.getHeight()/2 + placement*0.5f +
                            ((0.5f)*placement*(float) Math.sin(Math.toRadians((introAnimationCounter/120.0f) * 180 - 90))));
                    introAnimationCounter++;
                } else if(playerManager.playerAlpha != 1.0f) {
                    mainMenuTitleOverlay.setTitleAlpha(mainMenuTitleOverlay.titleOverlayAlpha + 0.0625f);
                    mainMenuScoreOverlay.setScoreAlpha(mainMenuScoreOverlay.scoreOverlayAlpha + 0.0625f);
                    levelSelectionWheel.setSelectionWheelAlpha(levelSelectionWheel.selectionWheelAlpha + 0.025f);
                    playerManager.setPlayerAlpha(playerManager.playerAlpha + 0.0625f);
                    leaderboardButton.setButtonAlpha(leaderboardButton.buttonAlpha + 0.0625f);
                    settingsButton.setButtonAlpha(settingsButton.buttonAlpha + 0.0625f);
                } else {
                    // Ending the intro re-enables input. The opaque fade then eases to its target
                    // of 0 in the normal branch over 20 frames.
                    introLabel.remove();
                    startAnimation = false;
                    setBackgroundColor(0.0f,0.0f,0.0f);
                }
                // The background animates only during the label's move and the fade-in, not while
                // the label fades in.
                backgroundManager.update(new float[0]);
            }
        } else {
            backgroundManager.update(new float[0]);
            playerManager.update(0.35f);
            mainMenuIcon.update(UNIT);
            mainMenuScoreOverlay.update();

            //Calculate which game mode is selected
            if(!playerManager.moveLeft && !playerManager.moveRight) {
                // With no direction held, the player eases 1/8 of the remaining distance per frame
                // toward the nearest slot angle. For example, rotation 10 rounds to a target of 0
                // and becomes 8.75.
                float playerRotation = gameModeRange * Math.round(playerManager.getRotation()/gameModeRange);
                playerManager.setRotation(playerManager.getRotation() + (playerRotation - playerManager.getRotation()) / 8);
            }
            // Shifting by half a slot centres each slot on its angle, and % 180 maps both
            // half-turns onto slots 0 to 6. For example, rotation 0 gives 12.857, slot 0, and
            // rotation 25.714 gives 167.143, slot 6.
            float newRotation = (360.0f - (playerManager.getRotation() - (gameModeRange/2.0f))) % 180;
            int hoveredMode = (int) (newRotation / gameModeRange);
            // The signed distance from the hovered slot's centre is 0 when the player sits on a
            // slot angle. For example, rotation 10 gives 2.857 - 12.857 = -10.
            float rotationOffset = -((gameModeRange/2.0f) - (newRotation % gameModeRange));
            // Every transition below runs once per slot change. selectedMode still holds the old
            // slot until the end of this block.
            if(hoveredMode != selectedMode) {

                //Icon actions
                if(hoveredMode == 0) {
                    // The icon change depends on whether the old and new slots each show a play or
                    // a lock icon, and the unlock state comes from the score array.
                    if(selectedMode == 1 || scores[GameMode.HARD.ordinal()] >= 1000) {
                        mainMenuIcon.startPlayToNothing();
                    } else {
                        mainMenuIcon.startLockedToNothing();
                    }
                } else {
                    if(selectedMode == 0) {
                        if(hoveredMode == 1 || scores[GameMode.HARD.ordinal()] >= 1000) {
                            mainMenuIcon.startNothingToPlay();
                        } else {
                            mainMenuIcon.startNothingToLocked();
                        }
                    } else if(hoveredMode == 3 && selectedMode == 4) {
                        // Leaving slot 4 for slot 3 only needs a lock-to-play change if slot 4 was
                        // locked, which depends on scores[0].
                        if(scores[0] < 1000) {
                            mainMenuIcon.startLockToPlay();
                        }
                    } else {
                        // Between two unlockable slots, the icon switches only when the lock state
                        // differs between them.
                        if(hoveredMode > 3) {
                            if((selectedMode == 3 || scores[selectedMode-4] >= 1000) && scores[hoveredMode-4] < 1000) {
                                mainMenuIcon.startPlayToLock();
                            } else if(selectedMode != 3 && scores[selectedMode-4] < 1000 && scores[hoveredMode-4] >= 1000) {
                                mainMenuIcon.startLockToPlay();
                            }
                        }
                    }
                }

                //Title flipping actions
                if(hoveredMode != selectedMode + 1 && hoveredMode >= selectedMode-1) {
                    // The enclosing test treats a move to a lower slot, or the wrap from 0 to 6,
                    // as a step down, and a move to a higher slot, or the wrap from 6 to 0, as a
                    // step up. The overlays flip in the matching direction.
                    transitioningModes--;
                    mainMenuTitleOverlay.selectedChange(hoveredMode, -1.0f);
                    mainMenuScoreOverlay.selectedChange(hoveredMode, -1.0f);
                } else {
                    transitioningModes++;
                    mainMenuTitleOverlay.selectedChange(hoveredMode, 1.0f);
                    mainMenuScoreOverlay.selectedChange(hoveredMode, 1.0f);
                }

                //Dark Mode actions
                if ((hoveredMode == 4 && selectedMode == 3) || (hoveredMode == 4 && selectedMode == 5)) {
                    // Slot 4 is reached only from its neighbours 3 and 5. Entering it turns on
                    // dark mode and fades the overlay in, and leaving it reverses both.
                    playerManager.enableDarkMode();
                    fadeTargetAlpha = 1.0f;
                } else if (selectedMode == 4 && hoveredMode != 4) {
                    playerManager.disableDarkMode();
                    fadeTargetAlpha = 0.0f;
                }

                if (hoveredMode == 0) {
                    backgroundManager.setBackgroundTheme(Colours.THEME_RED, false);
                } else {
                    // Slot n uses the theme of GameMode.values()[n-1]. The flag is true only for
                    // the COLOR mode's slot.
                    backgroundManager.setBackgroundTheme(GameMode.values()[hoveredMode - 1].mainMenuBackgroundTheme(), (hoveredMode-1) == GameMode.COLOR.ordinal());

                    if(hoveredMode-1 == GameMode.COLOR.ordinal()) {
                        // The player is tinted on entering the COLOR slot and set back to white
                        // only when leaving it.
                        playerManager.setPlayerColor(0.709686f, 0.81159097f, 0.89f);
                    } else if((selectedMode-1) == GameMode.COLOR.ordinal()) {
                        playerManager.setPlayerColor(1.0f, 1.0f, 1.0f);
                    }
                }
                // Any slot change clears the tap run and therefore hides the hold hint on the next
                // check below.
                this.rightTaps = 0;
                this.leftTaps = 0;
                selectedMode = hoveredMode;
            }

            // The hint appears beside the arrow on the side being tapped. Its position is fixed
            // when it becomes visible and is not changed while it is showing.
            if(rightTaps > 3 || leftTaps > 3) {
                if(!holdPopup.isVisible()) {
                    if(rightTaps > 3) {
                        holdPopup.setX(screenWidth - (15.0f*UNIT) - (holdPopupBk.getWidth()/2));
                    } else {
                        holdPopup.setX((15.0f*UNIT) - (holdPopupBk.getWidth()/2));
                    }
                    holdPopup.setVisible(true);
                }
            } else if(holdPopup.isVisible()){
                holdPopup.setVisible(false);
            }

            // Wrapping happens after the slot calculation, so the player's rotation stays in [0,
            // 360) for the next frame's snapping.
            if(playerManager.getRotation() >= 360) {
                playerManager.setRotation(playerManager.getRotation() - 360);
            } else if (playerManager.getRotation() < 0) {
                playerManager.setRotation(playerManager.getRotation() + 360);
            }

            // Each arrow is lit while its direction is held and dimmed to 0.3 otherwise. The
            // guards avoid calling setColor when nothing has changed.
            if(playerManager.moveLeft && leftArrowAlpha != 1.0f) {
                leftArrowAlpha = 1.0f;
                leftArrow.setColor(1.0f, 1.0f, 1.0f, leftArrowAlpha);
            } else if (!playerManager.moveLeft && leftArrowAlpha != 0.3f) {
                leftArrowAlpha = 0.3f;
                leftArrow.setColor(1.0f, 1.0f, 1.0f, leftArrowAlpha);
            }
            if(playerManager.moveRight && rightArrowAlpha != 1.0f) {
                rightArrowAlpha = 1.0f;
                rightArrow.setColor(1.0f, 1.0f, 1.0f, rightArrowAlpha);
            } else if (!playerManager.moveRight && rightArrowAlpha != 0.3f) {
                rightArrowAlpha = 0.3f;
                rightArrow.setColor(1.0f, 1.0f, 1.0f, rightArrowAlpha);
            }

            // The fade moves 0.05 per frame towards its target and stops on it.
            if (fadeAlpha != fadeTargetAlpha) {
                if (fadeTargetAlpha > fadeAlpha) {
                    fadeAlpha = Math.min(fadeAlpha + 0.05f, fadeTargetAlpha);
                } else {
                    fadeAlpha = Math.max(fadeAlpha - 0.05f, fadeTargetAlpha);
                }
                fade.setColor(1.0f, 1.0f, 1.0f, fadeAlpha);
            }

            // The wheel gets the absolute offset from the slot centre, so it responds the same way
            // to the player being off-centre in either direction.
            levelSelectionWheel.update(UNIT, selectedMode, Math.abs(rotationOffset));
            // The overlays' target is 90 degrees per net slot step plus the live offset, so they
            // turn with the player between slots and flip a quarter-turn per change.
            float overlayRotation = 90f*transitioningModes;
            float titleOverlayTargetRotation = rotationOffset + overlayRotation;
            float scoreOverlayTargetRotation = rotationOffset + overlayRotation;
            // The title eases 1/8 of the gap per frame and the score eases 1/14, so the score
            // overlay settles more slowly.
            mainMenuTitleOverlay.setRotation(mainMenuTitleOverlay.getRotation() + (titleOverlayTargetRotation - mainMenuTitleOverlay.getRotation())/8);
            mainMenuScoreOverlay.setRotation(mainMenuScoreOverlay.getRotation() + (scoreOverlayTargetRotation - mainMenuScoreOverlay.getRotation())/14);
        }
    }

    /**
     * update runs before the clear so that a colour changed this frame is used immediately.
     */
    public void render(float delta) {
        update();
        Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        act(delta);
        draw();
    }

    public void pause() {}
    public void resume() {}
    public void hide() {}

    /**
     * Releases the fonts, the menu components, and the pixel texture and pixmap built here.
     * Textures fetched from game.assetManager are left to the asset manager that loaded them.
     */
    public void dispose() {
        font6.dispose();
        font15.dispose();
        font1p5.dispose();
        fontHoldText.dispose();

        backgroundManager.dispose();
        playerManager.dispose();
        levelSelectionWheel.dispose();
        mainMenuIcon.dispose();
        mainMenuTitleOverlay.dispose();
        mainMenuScoreOverlay.dispose();
        settingsButton.dispose();
        leaderboardButton.dispose();

        // The texture is disposed before the pixmap it was created from.
        holdPopupBkTex.dispose();
        holdPopupBkPix.dispose();
        super.dispose();
    }
}
