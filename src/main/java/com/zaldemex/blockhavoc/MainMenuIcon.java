package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A play arrow and a lock, both centred on the group's origin. The lock can run a 30-frame shake.
 */
public class MainMenuIcon extends Group{	
	//Lock shake animation variables:
	private final static float ANIMATION_DURATION=30,LOCK_SHAKE_ANIMATION_DURATION=30;
	private float playerRadius,lockShakeAnimationCounter;
	
	//Main icon objects:
	private Pixmap playArrowPixmap;
	private Texture playArrowTexture;
	private Image playArrow;
	
	private Texture lockTexture;
	private Image lock;
	
	//Constructor:
	public MainMenuIcon(float unit){
		this.playerRadius=PlayerManager.BALL_RADIUS*unit;
		
		// Any value above LOCK_SHAKE_ANIMATION_DURATION means idle.
		this.lockShakeAnimationCounter=100;	//Ensures the lock icon is not currently animating.
		
		//Create the game mode icons:
		playArrowPixmap=new Pixmap((int)(playerRadius*0.5f),(int)(playerRadius*0.5f),Pixmap.Format.RGBA8888);
		playArrowPixmap.setColor(1,1,1,1);	//Colour of the icons.
		// Vertices (0,0), (0,s) and (s,s/2) make a right-pointing arrow. Example: unit 2 gives
		// playerRadius 30 and s = 15 px.
		playArrowPixmap.fillTriangle(0,0,0, (int)(playerRadius*0.5f), (int)(playerRadius*0.5f), (int)(0.25f*playerRadius));
		
		//Make the image:
		playArrowTexture=new Texture(playArrowPixmap);
		playArrow=new Image(playArrowTexture);
		
		lockTexture=new Texture(Gdx.files.internal("Lock.png"));
		lock=new Image(lockTexture);
		
		lock.setSize(playerRadius*0.5f, playerRadius*0.65f);
		lock.setOrigin(lock.getWidth()/2, lock.getHeight()/2);	//Allows for rotation around the centre of the image
		
		//Centre the icons:
		playArrow.setPosition(playerRadius*-0.25f, playerRadius*-0.25f);	//Half of the play arrow's size.
		lock.setPosition(playerRadius*-0.25f, playerRadius*-0.325f);	//Half of the lock's width and height.
		
		//Hide the icon images initially:
		playArrow.setVisible(false);
		lock.setVisible(false);
		
		//Set the icon z-indices:
		playArrow.setZIndex(62);
		lock.setZIndex(61);
		
		//Add the icon images:
		this.addActor(playArrow);
		this.addActor(lock);
	}	
	
	//Main menu icon animations:
	public void startPlayToLock(){
		playArrow.setVisible(false);
		lock.setVisible(true);
	}
	public void startLockToPlay(){
		lock.setVisible(false);
		playArrow.setVisible(true);
	}
	
	public void startNothingToPlay(){
		playArrow.setVisible(true);
	}
	public void startPlayToNothing(){
		playArrow.setVisible(false);
	}
	
	public void startNothingToLocked(){
		lock.setVisible(true);
	}
	public void startLockedToNothing(){
		lock.setVisible(false);
	}
	
	public void startLockShake(){
		// Calls made during a shake are ignored; a new shake starts only after the current one
		// finishes.
		if(lockShakeAnimationCounter>LOCK_SHAKE_ANIMATION_DURATION){
			lockShakeAnimationCounter=1;
		}
	}
	
	public void update(float unit){
		//Lock shake animation:
		if(lockShakeAnimationCounter<=LOCK_SHAKE_ANIMATION_DURATION){
			// A half-sine lift over 30 frames, peaking at 0.2*playerRadius on frame 15.
			final float lockShakePosition=0.2f*playerRadius*(float)Math.sin(Math.toRadians(lockShakeAnimationCounter/LOCK_SHAKE_ANIMATION_DURATION*180));
			// Six-frame half-sine swings of up to 22.5 degrees, with the sign flipping every 6
			// frames. Frames 1-5 tilt one way and 6-11 the other; each multiple of 6 is back at 0,
			// including frame 30.
			final float lockShakeRotation=((int)(lockShakeAnimationCounter/6)%2==0?1:-1)*22.5f*(float)Math.sin(Math.toRadians((lockShakeAnimationCounter%6)/6*180));
			
			// Subtracting half the height keeps the lock's centre on the shake position.
			lock.setY(lockShakePosition-lock.getHeight()/2);
			lock.setRotation(lockShakeRotation);
			
			lockShakeAnimationCounter+=1;
		}
	}
	
	public void dispose(){
		playArrowTexture.dispose();
		lockTexture.dispose();
		playArrowPixmap.dispose();
	}
}
