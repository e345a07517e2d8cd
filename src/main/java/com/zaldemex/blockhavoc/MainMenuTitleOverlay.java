package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Same two-group, 90-degree swap as the score overlay. It shows the game title for mode 0 and the
 * spaced mode name otherwise.
 */
public class MainMenuTitleOverlay extends Group{	
	public float titleOverlayAlpha;	//Tracks the alpha of the latest title display.
	
	//Objects:
	private Group currentDisplayGroup, previousDisplayGroup;	//Groups containing the current & previous title information for displaying.
	private Label currentDisplay, previousDisplay;
	
	//Constructor:
	public MainMenuTitleOverlay(BitmapFont font15){
		this.titleOverlayAlpha=1;	//Initialised to a visible alpha.
		
		final float[] tempTextColour=(Colours.TEXT).getColour();
		final Color tempColour=new Color();
		tempColour.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1);
		
		//Create and initialise the Group for holding the title:
		currentDisplayGroup=new Group();
		previousDisplayGroup=new Group();
		
		//Set up the objects for the text displaying the current title to the user:
		currentDisplay=new Label("B l o c k  H a v o c",new Label.LabelStyle(font15,tempColour));
		previousDisplay=new Label("",new Label.LabelStyle(font15,tempColour));
		
		//Set group z-indices:
		currentDisplayGroup.setZIndex(30);
		previousDisplayGroup.setZIndex(30);
		this.setZIndex(50);
		
		//Positions text label:
		currentDisplay.setX(-currentDisplay.getWidth()/2);
		// The label hangs below the group's origin. selectedChange repeats this placement for
		// every new label.
		currentDisplay.setY(-currentDisplay.getHeight());
		currentDisplay.setAlignment(Align.center);
		previousDisplay.setAlignment(Align.center);
		
		//Position title Groups (not yet determining size):
		currentDisplayGroup.setY(1);	//Currently occupying the top of the screen.
		previousDisplayGroup.setX(1);	//Not yet being displayed (due to the rotation).
		
		//Set rotations for Groups:
		previousDisplayGroup.setRotation(270);	//Starting off-screen.
		
		//Add text labels to Group:
		currentDisplayGroup.addActor(currentDisplay);
		previousDisplayGroup.addActor(previousDisplay);
		
		//Add title Groups to the overlay:
		this.addActor(currentDisplayGroup);
		this.addActor(previousDisplayGroup);
	}
	
	public void layoutObjects(float unit,float screenWidth,float screenHeight){
		//Set the correct position for the title overlay.
		if(screenHeight>screenWidth){
			if(currentDisplayGroup.getY()!=0){
				// Math.abs(y)/y is ±1, so only the magnitude changes. A group at (0,0) is left
				// unmoved.
				currentDisplayGroup.setY((screenHeight-5*unit)*Math.abs(currentDisplayGroup.getY())/currentDisplayGroup.getY());
			} else if(currentDisplayGroup.getX()!=0){
				currentDisplayGroup.setX((screenHeight-5*unit)*Math.abs(currentDisplayGroup.getX())/currentDisplayGroup.getX());
			}
		} else{
			if(currentDisplayGroup.getY()!=0){
				currentDisplayGroup.setY((1.5f*screenHeight-5*unit)*Math.abs(currentDisplayGroup.getY())/currentDisplayGroup.getY());
			} else if(currentDisplayGroup.getX()!=0){
				currentDisplayGroup.setX((1.5f*screenHeight-5*unit)*Math.abs(currentDisplayGroup.getX())/currentDisplayGroup.getX());
			}
		}
	}
	
	public void setTitleAlpha(float titleOverlayAlpha){
		this.titleOverlayAlpha=titleOverlayAlpha;
		
		currentDisplayGroup.getChildren().get(0).setColor(1, 1, 1, titleOverlayAlpha);
		previousDisplayGroup.getChildren().get(0).setColor(1, 1, 1, titleOverlayAlpha);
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
	
	public void selectedChange(int gameMode,float rotDirection){
		//Swap the two Groups:
		final Group tempDisplayGroup=previousDisplayGroup;
		previousDisplayGroup=currentDisplayGroup;
		currentDisplayGroup=tempDisplayGroup;
			
		final Label tempLabel=previousDisplay;
		previousDisplay=currentDisplay;
		currentDisplay=tempLabel;
		
		//Reset the text displays to ensure they remain the same size during alignment changes:
		currentDisplay.remove();
		previousDisplay.remove();
		// When the new current group sits on an axis with X nonzero, the labels go into the
		// opposite groups. The text is therefore set through the group's child rather than through
		// currentDisplay.
		if(currentDisplayGroup.getX()==0){
			currentDisplayGroup.addActor(currentDisplay);
			previousDisplayGroup.addActor(previousDisplay);
		} else{
			currentDisplayGroup.addActor(previousDisplay);
			previousDisplayGroup.addActor(currentDisplay);
		}
		
		// After the swaps this may be either label.
		final Label tempLabel2=(Label)(currentDisplayGroup.getChildren().get(0));
		
		//Change the title displayed:
		tempLabel2.setText((gameMode>0)?addSpaces(GameMode.values()[gameMode-1].modeName()):"B l o c k  H a v o c");
		
		//Animate the title Group:
		currentDisplayGroup.setPosition(previousDisplayGroup.getY()*rotDirection, -previousDisplayGroup.getX()*rotDirection);
		//Positions text label:
		tempLabel2.setX(-tempLabel2.getWidth()/2);
		tempLabel2.setY(-tempLabel2.getHeight());
		
		//Set rotations for Groups:
		currentDisplayGroup.setRotation((previousDisplayGroup.getRotation()-90*rotDirection)%360);
	}
	
	public void update(float gameSpeed){}
	
	public void dispose(){}
}
