/*
 * Settings screen that builds its fonts, labels and buttons once in the constructor, adds them to
 * the screen on the first show(), and lays them out again on every resize() according to whether
 * the window is wider or taller. Touch input is hit-tested by hand against each button's position:
 * touchDown presses a button, touchDragged keeps it pressed only while the pointer stays inside
 * it, and touchUp acts on it by changing screen or opening a link. Three on/off options are read
 * from and written to the "Game Data" preferences under the keys options0 to options2. A popup
 * above the four link buttons is shown while one of them is held, and update() hides it once
 * socialMediaSelected is cleared.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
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

public class SettingsScreen extends AbstractScreen {

    private float
            screenWidth = WIDTH, screenHeight = HEIGHT, backgroundRed = 0.0f, backgroundGreen = 0f, backgroundBlue = 0f;

    /**
     * Holds copies of the three background floats taken when the field is initialised, in red,
     * blue, green order; later changes to the background fields do not reach it. It is passed to
     * the background on every update().
     */
    private float tempRandColor[] = {backgroundRed, backgroundBlue, backgroundGreen};

    /**
     * Set while a link button is pressed or dragged onto, cleared on release or when the drag
     * leaves it; update() hides the popup whenever this is false.
     */
    private boolean socialMediaSelected = false;

    private Group socialMediaPopup = new Group();

    private Label optionLabels[] = new Label[3];
    private Button optionButtons[] = new NavigationButton[3];
    private NavigationButton homeButton = new NavigationButton(UNIT, "arrow"),
                            socialMediaButtons[] = new NavigationButton[4];

    private BackgroundManager backgroundManager;

    private BitmapFont font13, font3, font5, fontSocialMediaText;

    private Texture socialMediaArrowTexture;

    private Label settings, copyright, socialMediaText;

    private TutorialButton tutorialButton;

    private CreditsButton creditsButton;

    private Preferences prefs;

    private Pixmap socialMediaPopupBkPix;
    private Texture socialMediaPopupBkTex;

    private Image socialMediaPopupBk, socialMediaPopupFrame[], socialMediaArrow;

    /**
     * Builds every actor and font up front; show() only adds them to the screen, and resize()
     * positions them.
     */
    public SettingsScreen(AlphaGame game) {
        super(game);

        socialMediaButtons[0] = new NavigationButton(UNIT, "website");
        socialMediaButtons[1] = new NavigationButton(UNIT, "email");
        socialMediaButtons[2] = new NavigationButton(UNIT, "twitter");
        socialMediaButtons[3] = new NavigationButton(UNIT, "facebook");

        backgroundManager = new Background_Hexagons(SCREEN_DIAGONAL);

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Each font size is a multiple of UNIT rounded to whole pixels, so text scales with the
        // layout unit.
        parameter.size = Math.round(13*UNIT);
        font13 = generator.generateFont(parameter);
        parameter.size = Math.round(3*UNIT);
        font3 = generator.generateFont(parameter);
        parameter.size = Math.round(5*UNIT);
        font5 = generator.generateFont(parameter);
        // Adds floor(7/UNIT) extra units on small units, e.g. UNIT 3 gives (5+2)*3 = 21 px, while
        // UNIT 8 gives (5+0)*8 = 40 px.
        parameter.size = Math.round((5+(float)Math.floor(7/UNIT))*UNIT);
        fontSocialMediaText = generator.generateFont(parameter);

        // The generator is only needed to create the fonts; the fonts stay valid and are freed in
        // dispose().
        generator.dispose();

        float tempTextColour[] = Colours.TEXT.getColour();

        Color tempColour = new Color();
        // Keeps the text colour's RGB but forces full opacity.
        tempColour.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1.0f);

        settings = new Label("S e t t i n g s", new Label.LabelStyle(font13, tempColour));
        copyright = new Label("C o p y r i g h t  2 0 1 6  E x a m p l e  S t u d i o", new Label.LabelStyle(font3, tempColour));
        socialMediaText = new Label("", new Label.LabelStyle(fontSocialMediaText, tempColour));

        settings.setAlignment(Align.center);
        copyright.setAlignment(Align.bottom);
        socialMediaText.setAlignment(Align.center);

        settings.setZIndex(31);
        copyright.setZIndex(31);
        socialMediaText.setZIndex(32);

        tutorialButton = new TutorialButton(UNIT, font5);
        creditsButton = new CreditsButton(UNIT, font5);

        prefs = Gdx.app.getPreferences("Game Data");

        for (int i=0; i <optionLabels.length; i++) {
            // Each option button starts in the state saved under "options"+i, or off if nothing
            // has been saved yet.
            optionButtons[i] = new NavigationButton(UNIT, "option", prefs.getBoolean("options"+Integer.toString(i), false));
            optionLabels[i] = new Label("", new Label.LabelStyle(font5, Color.WHITE));
            optionLabels[i].setAlignment(Align.left);
            optionLabels[i].setZIndex(31);
            optionButtons[i].setZIndex(31);
        }

        optionLabels[0].setText("M u s i c");
        optionLabels[1].setText("S o u n d  E f f e c t s");
        optionLabels[2].setText("I n v e r t  C o n t r o l s");

        // A single white pixel becomes a texture that the popup background and all four frame
        // strips share; a white base lets each Image's setColor give its final tint directly.
        socialMediaPopupBkPix = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        socialMediaPopupBkPix.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        socialMediaPopupBkPix.fillRectangle(0, 0, 1, 1);
        socialMediaPopupBkTex = new Texture(socialMediaPopupBkPix);

        socialMediaPopupBk = new Image(socialMediaPopupBkTex);
        socialMediaPopupBk.setColor(0.15f, 0.15f, 0.15f, 0.95f);
        socialMediaPopupBk.setZIndex(31);

        socialMediaPopup.addActor(socialMediaPopupBk);

        socialMediaPopupFrame = new Image[4];

        for (int i=0; i<socialMediaPopupFrame.length; i++) {
            socialMediaPopupFrame[i] = new Image(socialMediaPopupBkTex);
            socialMediaPopupFrame[i].setColor(0.0f, 0.0f, 0.0f, 0.3f);
            socialMediaPopupFrame[i].setZIndex(32);
            socialMediaPopup.addActor(socialMediaPopupFrame[i]);
        }

        // Frames 0 and 1 (bottom and left strips) sit at the group origin; frames 2 and 3 can only
        // be placed in resizePopupBackground, once the popup size is known.
        socialMediaPopupFrame[0].setPosition(0, 0);
        socialMediaPopupFrame[1].setPosition(0, 0);

        socialMediaArrow = new Image(game.assetManager.get("arrowIcon.png", Texture.class));
        socialMediaArrow.setSize(UNIT, 2.5f*UNIT);
        // The origin is set to the centre first so the 90-degree rotation turns the arrow in
        // place.
        socialMediaArrow.setOrigin(socialMediaArrow.getWidth()/2,socialMediaArrow.getHeight()/2);
        socialMediaArrow.setRotation(90);
        socialMediaArrow.setZIndex(32);

        socialMediaPopup.addActor(socialMediaText);
        socialMediaPopup.addActor(socialMediaArrow);
        socialMediaPopup.setZIndex(30);

        // The popup stays hidden until a link button is pressed.
        socialMediaPopup.setVisible(false);
    }

    /**
     * Positions all actors for the new size; landscape (width >= height) and portrait use
     * different title heights, spacing and vertical offsets.
     */
    @Override
    public void resize(int width, int height) {

        screenWidth = width;
        screenHeight = height;

        settings.setX((screenWidth / 2) - (settings.getWidth() / 2));
        float extraSpace;
        if (screenWidth >= screenHeight) {
            settings.setY(screenHeight - (12*UNIT) - (settings.getHeight() / 2));
            // extraSpace is the height in units beyond 100, spread between the option rows; e.g.
            // height 1000 with UNIT 5 gives 200-100 = 100 in landscape, and portrait uses three
            // quarters of it, 75.
            extraSpace = (screenHeight/UNIT)-100;
        }
        else {
            settings.setY(screenHeight - 26*UNIT - (settings.getHeight() / 2));
            extraSpace = ((screenHeight/UNIT)-100)/4*3;
        }

        // Acts as a 0/1 multiplier: in portrait it lifts the bottom buttons by half their height
        // and drops the option rows by 10 units.
        float orientationAddition;
        if (screenWidth >= screenHeight) {
            orientationAddition = 0.0f;
        }
        else {
            orientationAddition = 1.0f;
        }

        copyright.setPosition((screenWidth / 2) - (copyright.getWidth() / 2), UNIT / 2 + (copyright.getHeight() / 2));

        // Simplifies to x = 4*UNIT and y = height - (4+length)*UNIT, so the home button's top-left
        // corner is 4 units in from the top-left of the screen.
        homeButton.setPosition((4+homeButton.length/2f)*UNIT-homeButton.length*UNIT/2, screenHeight-(4+homeButton.length/2f)*UNIT-homeButton.length*UNIT/2);

        for (int i=0; i<socialMediaButtons.length; i++) {
            // (20*i - 30) places the four button centres at -30, -10, 10 and 30 units from the
            // screen centre; subtracting half the width turns each centre into a left edge.
            socialMediaButtons[i].setX(screenWidth/2 + ((20.0f * i) - 30.0f)*UNIT - socialMediaButtons[i].length * UNIT / 2);
            socialMediaButtons[i].setY((6+socialMediaButtons[i].length/2f)*UNIT + ((socialMediaButtons[i].length * UNIT) / 2) * orientationAddition);
        }

        // Tutorial and credits buttons are treated as 2.4*length units wide, the same width the
        // touch tests use, so their centres land at 20 units left and right of the screen centre.
        tutorialButton.setPosition(screenWidth / 2 - ((20 * UNIT) + (2.4f*tutorialButton.length *UNIT / 2)), ((16+tutorialButton.length)*UNIT) + ((tutorialButton.length *UNIT) / 2) * orientationAddition);
        creditsButton.setPosition(screenWidth / 2 + ((20 * UNIT) - (2.4f*creditsButton.length *UNIT / 2)), ((16+creditsButton.length)*UNIT) + ((creditsButton.length *UNIT) / 2) * orientationAddition);

        for (int i=0; i<optionLabels.length; i++) {
            // Row i is pushed down from the top by a fixed base plus i row steps of (length + 4 +
            // extraSpace/6) units. E.g. UNIT 5 and extraSpace 100 give row 0 at (30 - 1 + 33.3) =
            // 62.3 units below the top. The 4*(length-3) term is zero with three rows.
            float optionLabelY = screenHeight-((30-4*(optionLabels.length-3)-(float)Math.floor(7/UNIT)+(((optionButtons[i].length)+4+extraSpace/6))*i+(extraSpace/optionLabels.length))*UNIT);
            optionLabels[i].setPosition((screenWidth / 2) - (17-optionButtons[i].length)*UNIT, optionLabelY - (10*UNIT * orientationAddition));

            // Uses the same row line as the label, then lowers the button by half its height so
            // that the row line runs through the button's middle.
            float optionButtonY = screenHeight-((30-4*(optionButtons.length-3)-(float)Math.floor(7/UNIT)+(((optionButtons[i].length)+4+extraSpace/6))*i+(extraSpace/optionButtons.length))*UNIT);
            optionButtons[i].setPosition((screenWidth/2) - (26-(optionButtons[i].length/2f))*UNIT, optionButtonY - ((optionButtons[i].length * UNIT) / 2) - (10*UNIT * orientationAddition));
        }

        backgroundManager.setPosition(screenWidth / 2, screenHeight / 2);

        // Resets the camera to the new window size with y pointing up, so the screen-pixel
        // positions above match what is drawn.
        cam.setToOrtho(false, screenWidth, screenHeight);

    }

    /**
     * Runs each time the screen becomes active; the firstTimeLoad guard ensures actors are added
     * only once across repeated visits.
     */
    @Override
    public void show() {
        if (firstTimeLoad) {
            addActor(backgroundManager);

            for (int i = 0; i < optionLabels.length; i++) {
                addActor(optionLabels[i]);
                addActor(optionButtons[i]);
            }

            for (int i=0; i<socialMediaButtons.length; i++) {
                addActor(socialMediaButtons[i]);
            }

            addActor(settings);
            addActor(copyright);
            addActor(homeButton);

            addActor(tutorialButton);
            addActor(creditsButton);

            addActor(socialMediaPopup);

            firstTimeLoad = false;
        }

        // A fresh multiplexer with only this screen replaces whatever processor the previous
        // screen installed, so the touch methods below receive input.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();

        inputMultiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(inputMultiplexer);

        Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1.0f);

        // Lays out for the current window size immediately, since resize() may not be called when
        // returning to this screen.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /**
     * Sizes the popup to its text and places it above the given point, the top centre of the
     * pressed button. The width is chars/(1.35 - floor(7/UNIT)/5)*2*UNIT, so 10 chars with UNIT 5
     * gives 10/1.15*10 = about 87 px, and the height is 11 units. Positions of the children are
     * relative to the popup group.
     */
    public void resizePopupBackground(float socialMediaButtonXPos, float socialMediaButtonYPos) {
        // popup width follows the length of the text shown
        socialMediaPopupBk.setSize(socialMediaText.getText().length/(1.35f-((float)Math.floor(7/UNIT)/5f))*UNIT*2, 11*UNIT);

        socialMediaText.setPosition(socialMediaPopupBk.getWidth()/2 - socialMediaText.getWidth()/2, socialMediaPopupBk.getHeight()/2 - socialMediaText.getHeight()/2);

        // The arrow is centred horizontally and hangs below the popup's bottom edge, three arrow
        // widths down.
        socialMediaArrow.setPosition(socialMediaPopupBk.getWidth()/2-socialMediaArrow.getWidth()/2, -socialMediaArrow.getWidth()*3);

        // Four strips half a unit thick form the border: 0 along the bottom, 1 on the left, 2
        // along the top, 3 on the right.
        socialMediaPopupFrame[0].setSize(socialMediaPopupBk.getWidth(), UNIT/2);
        socialMediaPopupFrame[1].setSize(UNIT/2, socialMediaPopupBk.getHeight());
        socialMediaPopupFrame[2].setSize(socialMediaPopupBk.getWidth(), UNIT/2);
        socialMediaPopupFrame[3].setSize(UNIT/2, socialMediaPopupBk.getHeight());

        socialMediaPopupFrame[2].setPosition(0, socialMediaPopupBk.getHeight()-socialMediaPopupFrame[2].getHeight());
        socialMediaPopupFrame[3].setPosition(socialMediaPopupBk.getWidth()-socialMediaPopupFrame[3].getWidth(), 0);

        // Centres the popup over the button and leaves a gap of four arrow widths above it, which
        // holds the arrow.
        socialMediaPopup.setPosition(socialMediaButtonXPos-socialMediaPopupBk.getWidth()/2, socialMediaArrow.getWidth()*4+socialMediaButtonYPos);

        socialMediaPopup.setVisible(true);
    }

    /**
     * Ignored while inBackground is set and for any pointer except the first; for the first
     * pointer it returns true even if no button was hit. Every hit test flips the touch y
     * (screenHeight - screenY), because touch y grows downward while actor y grows upward.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (!inBackground) {
            if (pointer == 0) {
                for (int i=0; i<socialMediaButtons.length; i ++) {
                    // The hit box is a square that reaches length/2 + 2 units from the button
                    // centre; e.g. length 8 and UNIT 5 accept touches within 30 px of the centre
                    // on each axis.
                    if (Math.abs(screenX - (socialMediaButtons[i].getX() + (socialMediaButtons[i].length / 2f) * UNIT)) < (socialMediaButtons[i].length / 2f + 2) * UNIT) {
                        if (Math.abs(screenHeight - screenY - (socialMediaButtons[i].getY() + (socialMediaButtons[i].length / 2f) * UNIT)) < (socialMediaButtons[i].length / 2f + 2) * UNIT) {
                            socialMediaButtons[i].isClicked = true;
                            socialMediaButtons[i].click();
                            game.playSoundEffect(AlphaGame.SOUND_CLICK);
                            socialMediaText.setText(socialMediaButtons[i].text);
                            resizePopupBackground(socialMediaButtons[i].getX()+((socialMediaButtons[i].length * UNIT) / 2), socialMediaButtons[i].getY()+(socialMediaButtons[i].length * UNIT));
                            socialMediaSelected = true;
                        }
                    }
                }
                // Option buttons act on press, not release: each touch flips the stored state and
                // flushes it at once so it survives a restart.
                for (int i = 0; i<optionButtons.length; i++) {
                    if (Math.abs(screenX - (optionButtons[i].getX() + (optionButtons[i].length / 2f) * UNIT)) < (optionButtons[i].length / 2f + 2) * UNIT) {
                        if (Math.abs(screenHeight - screenY - (optionButtons[i].getY() + (optionButtons[i].length / 2f) * UNIT)) < (optionButtons[i].length / 2f + 2) * UNIT) {
                            if (optionButtons[i].isClicked) {
                                optionButtons[i].isClicked = false;
                                optionButtons[i].unClick();
                                prefs.putBoolean("options"+Integer.toString(i), false);
                            } else {
                                optionButtons[i].isClicked = true;
                                optionButtons[i].click();
                                prefs.putBoolean("options"+Integer.toString(i), true);
                            }
                            prefs.flush();
                            // Only options 0 and 1 are pushed to the game; option 2 is just stored
                            // in preferences here.
                            if (i == 0) {
                                game.canPlayMusic(prefs.getBoolean("options0"));
                            } else if (i == 1) {
                                game.canHaveSoundEffects(prefs.getBoolean("options1"));
                            }
                            game.playSoundEffect(AlphaGame.SOUND_CLICK);
                        }
                    }
                }
                if (Math.abs(screenX - (homeButton.getX() + (homeButton.length / 2f) * UNIT)) < (homeButton.length / 2f + 2) * UNIT) {
                    if (Math.abs(screenHeight - screenY - (homeButton.getY() + (homeButton.length / 2f) * UNIT)) < (homeButton.length / 2f + 2) * UNIT) {
                        homeButton.isClicked = true;
                        homeButton.click();
                        game.playSoundEffect(AlphaGame.SOUND_CLICK);
                    }
                }
                // Tutorial and credits use a wider box: centre at x + 1.2*length units, reaching
                // 1.2*length + 2 units sideways, to match the 2.4*length width used in resize().
                if (Math.abs(screenX - (tutorialButton.getX() + tutorialButton.length * 1.2f * UNIT)) < (tutorialButton.length * 1.2f + 2) * UNIT) {
                    if (Math.abs(screenHeight - screenY - (tutorialButton.getY() + (tutorialButton.length / 2f) * UNIT)) < (tutorialButton.length / 2f + 2) * UNIT) {
                        tutorialButton.isClicked = true;
                        tutorialButton.click();
                        game.playSoundEffect(AlphaGame.SOUND_CLICK);
                    }
                }
                if (Math.abs(screenX - (creditsButton.getX() + creditsButton.length * 1.2f * UNIT)) < (creditsButton.length * 1.2f + 2) * UNIT) {
                    if (Math.abs(screenHeight - screenY - (creditsButton.getY() + (creditsButton.length / 2f) * UNIT)) < (creditsButton.length / 2f + 2) * UNIT) {
                        creditsButton.isClicked = true;
                        creditsButton.click();
                        game.playSoundEffect(AlphaGame.SOUND_CLICK);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Acts on release for the first pointer. A button fires only if it was pressed and the pointer
     * is still inside it; otherwise nothing fires. The else-if lets at most one of tutorial or
     * credits fire.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer == 0) {
            if (tutorialButton.isClicked
                    && Math.abs(screenX - (tutorialButton.getX() + tutorialButton.length * 1.2f * UNIT)) < (tutorialButton.length * 1.2f + 2) * UNIT
                    && Math.abs(screenHeight - screenY - (tutorialButton.getY() + (tutorialButton.length / 2f) * UNIT)) < (tutorialButton.length / 2f + 2) * UNIT) {
                tutorialButton.isClicked = false;
                tutorialButton.unClick();
                game.playSoundEffect(AlphaGame.SOUND_UNCLICK);
                game.setNewScreen(AlphaGame.TUTORIAL_SCREEN);
            }
            else if (creditsButton.isClicked
                    && Math.abs(screenX - (creditsButton.getX() + creditsButton.length * 1.2f * UNIT)) < (creditsButton.length * 1.2f + 2) * UNIT
                    && Math.abs(screenHeight - screenY - (creditsButton.getY() + (creditsButton.length / 2f) * UNIT)) < (creditsButton.length / 2f + 2) * UNIT) {
                creditsButton.isClicked = false;
                creditsButton.unClick();
                game.playSoundEffect(AlphaGame.SOUND_UNCLICK);
                game.setNewScreen(AlphaGame.CREDITS_SCREEN);
            }
            if (homeButton.isClicked) {
                if (Math.abs(screenX - (homeButton.getX() + (homeButton.length / 2f) * UNIT)) < (homeButton.length / 2f + 2) * UNIT) {
                    if (Math.abs(screenHeight - screenY - (homeButton.getY() + (homeButton.length / 2f) * UNIT)) < (homeButton.length / 2f + 2) * UNIT) {
                        homeButton.isClicked=false;
                        homeButton.unClick();
                        game.playSoundEffect(AlphaGame.SOUND_UNCLICK);
                        game.setNewScreen(AlphaGame.MAINMENU_SCREEN);
                    }
                }
            }
            // Link buttons open their target whenever the release falls inside their box, without
            // checking isClicked.
            for (int i=0; i<socialMediaButtons.length; i ++) {
                if (Math.abs(screenX - (socialMediaButtons[i].getX() + (socialMediaButtons[i].length / 2f) * UNIT)) < (socialMediaButtons[i].length / 2f + 2) * UNIT) {
                    if (Math.abs(screenHeight - screenY - (socialMediaButtons[i].getY() + (socialMediaButtons[i].length / 2f) * UNIT)) < (socialMediaButtons[i].length / 2f + 2) * UNIT) {
                        socialMediaButtons[i].isClicked = false;
                        socialMediaButtons[i].unClick();
                        game.playSoundEffect(AlphaGame.SOUND_UNCLICK);
                        if (i==0) {
                            Gdx.net.openURI("http://www.studio.example/");
                        } else if (i==1) {
                            Gdx.net.openURI("mailto:contact@studio.example");
                        } else if (i==2) {
                            Gdx.net.openURI("https://twitter.com/ExampleStudio");
                        } else if (i==3) {
                            // If opening the app address throws, the web address is opened
                            // instead.
                            try {
                                Gdx.net.openURI("fb://page/0000000000000000"); //open on facebook app
                            } catch (Exception e) {
                                Gdx.net.openURI("https://facebook.com/ExampleStudio/"); //outside app
                            }
                        }
                    }
                }
            }
            // Cleared on every first-pointer release, so the next update() hides the popup.
            socialMediaSelected = false;
            return true;
        }
        return false;
    }

    /**
     * A drag cancels a pressed button once the pointer leaves its box, which stops touchUp from
     * firing it. Option buttons are left alone.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (pointer == 0) {
            if (homeButton.isClicked
                    && Math.abs(screenX - (homeButton.getX() + (homeButton.length / 2f) * UNIT)) < (homeButton.length / 2f + 2) * UNIT
                    && Math.abs(screenHeight - screenY - (homeButton.getY() + (homeButton.length / 2f) * UNIT)) < (homeButton.length / 2f + 2) * UNIT) {
                homeButton.click();
            } else {
                homeButton.isClicked = false;
                homeButton.unClick();
            }
            if (tutorialButton.isClicked
                    && Math.abs(screenX - (tutorialButton.getX() + tutorialButton.length * 1.2f * UNIT)) < (tutorialButton.length * 1.2f + 2) * UNIT
                    && Math.abs(screenHeight - screenY - (tutorialButton.getY() + (tutorialButton.length / 2f) * UNIT)) < (tutorialButton.length / 2f + 2) * UNIT) {
                tutorialButton.click();
            } else {
                tutorialButton.isClicked = false;
                tutorialButton.unClick();
            }
            if (creditsButton.isClicked
                    && Math.abs(screenX - (creditsButton.getX() + creditsButton.length * 1.2f * UNIT)) < (creditsButton.length * 1.2f + 2) * UNIT
                    && Math.abs(screenHeight - screenY - (creditsButton.getY() + (creditsButton.length / 2f) * UNIT)) < (creditsButton.length / 2f + 2) * UNIT) {
                creditsButton.click();
            } else {
                creditsButton.isClicked = false;
                creditsButton.unClick();
            }
            // Buttons checked before the one under the pointer are reset, then the method returns
            // at the first hit, so the buttons after it keep their state. If no button is hit, all
            // four are released and the popup is hidden on the next update().
            for (int i=0; i<socialMediaButtons.length; i ++) {
                if (Math.abs(screenX - (socialMediaButtons[i].getX() + (socialMediaButtons[i].length / 2f) * UNIT)) < (socialMediaButtons[i].length / 2f + 2) * UNIT) {
                    if (Math.abs(screenHeight - screenY - (socialMediaButtons[i].getY() + (socialMediaButtons[i].length / 2f) * UNIT)) < (socialMediaButtons[i].length / 2f + 2) * UNIT) {
                        socialMediaButtons[i].isClicked = true;
                        socialMediaButtons[i].click();
                        socialMediaText.setText(socialMediaButtons[i].text);
                        resizePopupBackground(socialMediaButtons[i].getX()+((socialMediaButtons[i].length * UNIT) / 2), socialMediaButtons[i].getY()+(socialMediaButtons[i].length * UNIT));
                        socialMediaSelected = true;
                        return true;
                    }
                }
                socialMediaButtons[i].isClicked = false;
                socialMediaButtons[i].unClick();
                socialMediaSelected = false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Called once per frame from render(). The background turns 45/128 degrees per call, so at 60
     * frames per second it turns about 21.1 degrees per second.
     */
    @Override
    public void update() {
        backgroundManager.update(tempRandColor);
        backgroundManager.setRotation(backgroundManager.getRotation() + 45f / 128f);
        // The modulo keeps the rotation in the range 0 to 360 degrees, so it does not grow without
        // bound.
        backgroundManager.setRotation(backgroundManager.getRotation() % 360f);

        if ((!socialMediaSelected)&&(socialMediaPopup.isVisible())) {
            socialMediaPopup.setVisible(false);
        }
    }

    /**
     * update() runs before act() so the popup visibility and background rotation are current for
     * this frame's draw.
     */
    @Override
    public void render(float delta) {
        update();

        Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        act(delta);

        draw();
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    /**
     * The screen frees its resources only when the shared disposeScreen flag is set; otherwise it
     * can be shown again with everything intact.
     */
    @Override
    public void hide() {
        if (disposeScreen) {
         dispose();
        }
    }

    /**
     * Frees the fonts, the shared popup texture and its pixmap, every button and the background,
     * then the base screen; the screen must not be shown again afterwards.
     */
    @Override
    public void dispose() {
        font13.dispose();
        font3.dispose();
        font5.dispose();
        fontSocialMediaText.dispose();
        socialMediaPopupBkTex.dispose();
        socialMediaPopupBkPix.dispose();
        for (int i=0; i<optionButtons.length; i++) {
            optionButtons[i].dispose();
        }
        for (int i=0; i<socialMediaButtons.length; i++) {
            socialMediaButtons[i].dispose();
        }
        tutorialButton.dispose();
        homeButton.dispose();
        creditsButton.dispose();
        backgroundManager.dispose();
        super.dispose();
    }

}
