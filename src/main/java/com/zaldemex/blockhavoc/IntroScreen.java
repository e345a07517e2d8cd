package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Shows the logo while assets load in the background, then fades it out and moves on. It polls the
 * asset manager once per frame. After loading finishes, the logo fades over 16 frames and the
 * screen changes once 40 frames have passed.
 */
public class IntroScreen extends AbstractScreen{
	private float screenWidth=WIDTH,screenHeight=HEIGHT;							//Width and Height of screen.
	private float backgroundRed=0.0f,backgroundGreen=0.0f,backgroundBlue=0.0f;		//Colour of background.
	
	private boolean assetsLoaded=false;												//True once assets are loaded.
	
	private int animationCounter=0;	//Counter for the main animation, which runs for 40 frames after the assets have loaded.
	
	private float logoAlpha=1.0f;	//Alpha value of the logo images, between 0 (invisible) and 1 (opaque).
	
	//Objects:
	private Texture introLogoLandscapeTex, introLogoPortraitTex;
	private Image introLogoLandscape, introLogoPortrait;	//Logo as an Image.
	
	//Constructor:
	public IntroScreen(final AlphaGame alphaGame){
		super(alphaGame);
		
		//Load assets.
		introLogoLandscapeTex=new Texture(Gdx.files.internal("introLogoLandscape.png"));
		introLogoPortraitTex=new Texture(Gdx.files.internal("introLogoPortrait.png"));
		
		//Create the intro logo images.
		introLogoLandscape=new Image(introLogoLandscapeTex);
		introLogoPortrait=new Image(introLogoPortraitTex);
		
		// Read once at construction and not recomputed in resize, so the logo keeps this size
		// after an orientation change.
		float minSize=Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());	//Minimum dimension of screen, in pixels.
		float maxSize=Math.max(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());	//Maximum dimension of screen, in pixels.
		
		//Size the intro logo images.
		introLogoPortrait.setSize(minSize, 1.334f*minSize);	//Minimum dimension of screen corresponds to width of logo, in pixels.
		// Example: on 1920x1080 the landscape logo is 1920x1440, so resize places it at y = 540 -
		// 720 = -180 and crops the top and bottom equally.
		introLogoLandscape.setSize(maxSize, 0.75f*maxSize);	//Maximum dimension of screen corresponds to width of logo, in pixels.
		
		introLogoPortrait.setVisible(false);
		introLogoLandscape.setVisible(false);
	}
	
	//Set up this screen.
	public void show(){
		this.addActor(introLogoLandscape);
		this.addActor(introLogoPortrait);
		
		Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);
		
		// Positions and shows the logo for the current orientation before the first frame is
		// drawn.
		resize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		
		game.loadAssets();
	}
	
	//For orientation changes.
	public void resize(int width,int height){
		screenWidth=width;
		screenHeight=height;
		
		// A square screen takes the portrait branch.
		if(screenWidth>screenHeight){
			introLogoPortrait.setVisible(false);
			
			introLogoLandscape.setPosition(0, screenHeight/2-introLogoLandscape.getHeight()/2);	//Centre the intro logo vertically, based on its height.
			introLogoLandscape.setVisible(true);
		} else{
			introLogoLandscape.setVisible(false);
			
			introLogoPortrait.setPosition(0, screenHeight/2-introLogoPortrait.getHeight()/2);	//Centre the intro logo vertically, based on its height.
			introLogoPortrait.setVisible(true);
		}
		
		cam.setToOrtho(false, screenWidth, screenHeight);	//Resize the camera.
	}
	
	//User interaction - touchscreen.
	//Allows the input system to listen for touch events.
	@Override
	public boolean touchDown(int x,int y,int pointer,int button){
		return super.touchDown(x, y, pointer, button);
	}
	
	@Override
	public boolean touchDragged(int x,int y,int pointer){
		return super.touchDragged(x, y, pointer);
	}
	
	@Override
	public boolean touchUp(int x,int y,int pointer,int button){
		return super.touchUp(x, y, pointer, button);
	}
	
	//Intro screen animation and input.
	public void update(){
		//Asset loading.
		if(!assetsLoaded){
			// Returns true once every queued asset has loaded. The assetsLoaded flag makes sure
			// loadApplication runs only once.
			if(game.assetManager.update()){
				assetsLoaded=true;	//Assets have finished loading.
				game.loadApplication();
			}
		}
		
		if(assetsLoaded){
			if(animationCounter>=40){
				// With no saved "fileExists" flag, the tutorial is chosen instead of the main menu.
				if(!Gdx.app.getPreferences("Game Data").getBoolean("fileExists",false)){
					game.setNewScreen(AlphaGame.TUTORIAL_SCREEN);
				}else{
					game.setNewScreen(AlphaGame.MAINMENU_SCREEN);
				}
			}else if(logoAlpha!=0){
				logoAlpha-=1/16f;
				
				introLogoLandscape.setColor(1.0f, 1.0f, 1.0f, logoAlpha);
				introLogoPortrait.setColor(1.0f, 1.0f, 1.0f, logoAlpha);
			}
			
			animationCounter++;
		}
	}

	@Override
	public void render(float delta) {
		// Runs before the clear and draw, so this frame's alpha change is what gets drawn.
		this.update();	//Update function for input and animation.
		
		// The clear colour is global GL state, so it is set every frame rather than only in
		// show().
		Gdx.gl.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);	//Set clear colour explicitly.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	//Clear the screen for drawing.
		
		this.act(delta);
        this.draw();
	}

	@Override
	public void pause() {	
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}
	
	@Override
	public void dispose(){
		// This screen owns both textures and must free them before the stage is disposed.
		introLogoLandscapeTex.dispose();
		introLogoPortraitTex.dispose();
		
		super.dispose();
	}
}
