package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Two label groups take turns. On each mode change they swap, and the new current group is placed
 * 90 degrees round from the old one. The current group shows the text for gameMode.
 */
public class MainMenuScoreOverlay extends Group{	
	private int gameMode;	//The current game mode being displayed.
	/**
	 * Indexed by gameMode-1. A mode above 3 shows an unlock message until scores[gameMode-4]
	 * reaches 1000. For example, mode 5 needs 1000 in mode 2.
	 */
	private int[] scores;	//Keeps track of the high scores.
	public float scoreOverlayAlpha;	//Tracks the alpha of the latest score display.
	
	private int redFlashAnimationCounter;
	private float redFlashAnimationDuration;
	
	//Objects:
	private Group currentDisplayGroup, previousDisplayGroup;	//Groups containing the current & previous score display information.
	private Label currentDisplay, previousDisplay, flashingRed;
	
	//Constructor:
	public MainMenuScoreOverlay(int[] scores,BitmapFont font6){
		this.scores=scores;			
		
		this.scoreOverlayAlpha=1;	//Initialised to a visible alpha.
		
		//Initialise red flash variables:
		redFlashAnimationCounter=31;	//Greater than the duration so it is not animating.
		redFlashAnimationDuration=30;
		
		//Create and initialise the Group for holding the score display:
		currentDisplayGroup=new Group();
		previousDisplayGroup=new Group();
		
		final float[] tempTextColour=(Colours.TEXT).getColour();
		final Color tempColour=new Color();
		tempColour.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1);
		
		//Set up the objects for the text displaying the current score information to the user:
		currentDisplay=new Label("A  D o d o  B u i l t  G a m e",new Label.LabelStyle(font6,tempColour));
		previousDisplay=new Label("",new Label.LabelStyle(font6,tempColour));
		flashingRed=new Label("",new Label.LabelStyle(font6,tempColour));
		
		//Set group z-indices:
		currentDisplayGroup.setZIndex(30);
		previousDisplayGroup.setZIndex(30);
		this.setZIndex(50);
		
		//Set text alignment:
		currentDisplay.setAlignment(Align.center);
		previousDisplay.setAlignment(Align.center);
		
		//Position score Groups (not yet determining size):
		currentDisplayGroup.setY(1);	//Currently occupying the top of the screen.
		previousDisplayGroup.setX(1);	//Not yet being displayed (due to the rotation).
		//Position text labels:
		currentDisplay.setX(-currentDisplay.getWidth()/2);
		//Set rotations for Groups:
		previousDisplayGroup.setRotation(270);	//Starting off-screen.
		
		//Add text labels to Group:
		currentDisplayGroup.addActor(currentDisplay);
		previousDisplayGroup.addActor(previousDisplay);
		
		//Add score Groups to the overlay:
		this.addActor(currentDisplayGroup);
		this.addActor(previousDisplayGroup);
	}
	
	/**
	 * Uses the gameMode from the last selectedChange. Before any change it is 0, so the title text
	 * is shown.
	 */
	public void reset(int[] scores){
		//Reset all score overlay data:
		this.scores=scores;
		
		// After swaps this child need not be currentDisplay, so the text is set through the group.
		final Label tempLabel=(Label)(currentDisplayGroup.getChildren().get(0));
			
		//Change the score information displayed:
		if(gameMode==0){
			tempLabel.setText("A  D o d o  B u i l t  G a m e");
		} else if(gameMode>3&&scores[gameMode-4]<1000){
			tempLabel.setText("S c o r e  1 0 0 0  o r  m o r e  i n  "+addSpaces(GameMode.values()[gameMode-4].modeName()));
		} else{
			tempLabel.setText("B e s t  S c o r e : "+addSpaces(Integer.toString(scores[gameMode-1])));
		}		
	}
	
	public void layoutObjects(float unit,float screenWidth,float screenHeight){	
		//Set the correct position for the score overlay:
		if(currentDisplayGroup.getY()!=0){
			// Math.abs(y)/y is ±1, so the side is kept. Example: screenWidth 100 and unit 2 give
			// ±60. A group at (0,0) is left unmoved.
			currentDisplayGroup.setY((screenWidth/2+5*unit)*Math.abs(currentDisplayGroup.getY())/currentDisplayGroup.getY());
		} else if(currentDisplayGroup.getX()!=0){
			currentDisplayGroup.setX((screenWidth/2+5*unit)*Math.abs(currentDisplayGroup.getX())/currentDisplayGroup.getX());
		}
	}
	
	//Method to add a space between each letter in a word to improve aesthetics.
	public String addSpaces(String input){
		// "abc" becomes "a b c". An empty input throws at substring(0,1).
		String newString="";	//Start with an empty string.
		
		//Add each letter with a space between:
		newString+=input.substring(0,1);
		for(int i=1;i<input.length();i++){
			newString+=" ";
			newString+=input.substring(i, i+1);
		}
		
		return newString;
	}
	
	public void setScoreAlpha(float scoreOverlayAlpha){
		this.scoreOverlayAlpha=scoreOverlayAlpha;
		
		currentDisplayGroup.getChildren().get(0).setColor(1, 1, 1, scoreOverlayAlpha);
		previousDisplayGroup.getChildren().get(0).setColor(1, 1, 1, scoreOverlayAlpha);
	}
	
	public void selectedChange(int gameMode, float rotDirection){
		this.gameMode=gameMode;
		
		//Swap the two Group objects and their labels:
		final Group tempDisplayGroup=previousDisplayGroup;
		previousDisplayGroup=currentDisplayGroup;
		currentDisplayGroup=tempDisplayGroup;
			
		final Label tempLabel=previousDisplay;
		previousDisplay=currentDisplay;
		currentDisplay=tempLabel;
		
		//Reset the text displays to ensure they remain the same size during alignment changes.
		currentDisplay.remove();
		previousDisplay.remove();
		// When the new current group sits on an axis with X nonzero, the labels go into the
		// opposite groups. Afterwards currentDisplay may not be the label shown in
		// currentDisplayGroup.
		if(currentDisplayGroup.getX()==0){
			currentDisplayGroup.addActor(currentDisplay);
			previousDisplayGroup.addActor(previousDisplay);
		} else{
			currentDisplayGroup.addActor(previousDisplay);
			previousDisplayGroup.addActor(currentDisplay);
		}
		
		final Label tempLabel2=(Label)(currentDisplayGroup.getChildren().get(0));
		
		//Change the score information displayed:
		if(gameMode==0){
			tempLabel2.setText("A  D o d o  B u i l t  G a m e");
		} else if(gameMode>3&&scores[gameMode-4]<1000){
			tempLabel2.setText("S c o r e  1 0 0 0  o r  m o r e  i n  "+addSpaces(GameMode.values()[gameMode-4].modeName()));
		} else{
			tempLabel2.setText("B e s t  S c o r e : "+addSpaces(Integer.toString(scores[gameMode-1])));
		}
		
		//Animate the score Group:
		currentDisplayGroup.setPosition(previousDisplayGroup.getY()*rotDirection, -previousDisplayGroup.getX()*rotDirection);
		//Position text labels:
		tempLabel2.setX(-tempLabel2.getWidth()/2);
		
		//Set rotations for Groups:
		currentDisplayGroup.setRotation((previousDisplayGroup.getRotation()-90*rotDirection)%360);
	}
	
	public void startRedFlash(){
		// Ignored while a flash is running.
		if(redFlashAnimationCounter>redFlashAnimationDuration){
			redFlashAnimationCounter=1;
		}
	}
	
	public void update(){
		//Update the red flash animation if necessary:
		if(redFlashAnimationCounter<=redFlashAnimationDuration){
			if(redFlashAnimationCounter==1){
				// The label is captured on the first frame, so a mode change during the flash does
				// not move it to the other label.
				flashingRed=(Label)(currentDisplayGroup.getChildren().get(0));
			}
			// Half-sine over 30 frames: fully red (1,0,0) at frame 15 and back to white by frame
			// 30.
			final float redChange=(float)Math.sin((float)Math.toRadians(redFlashAnimationCounter/redFlashAnimationDuration*180));
			flashingRed.setColor(1, 1-redChange, 1-redChange, scoreOverlayAlpha);	//Update colour of text for red flash.
			
			redFlashAnimationCounter++;
		}	
	}
	
	public void dispose(){}
}
