package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Six groups, one per game mode. Each holds two white squares of size unit, 180 degrees apart, and
 * is rotated about the wheel's origin.
 */
public class LevelSelectionWheel extends Group{	
	private float gameModeRange;
	public float selectionWheelAlpha;
	
	private Group icons[];
	
	//Icon objects:
	private Pixmap pixmap;
	private Texture texture;
	
	//Constructor:
	public LevelSelectionWheel(float unit,float gameModeRange){
		this.gameModeRange=gameModeRange;
		this.selectionWheelAlpha=0;
		
		this.icons=new Group[6];
		
		// The decrement runs before first use, so group g ends at -(g+1)*gameModeRange. With a
		// range of 60 that gives -60, -120, and so on down to -360.
		float baseRotation=-gameModeRange/2;
		
		this.setZIndex(30);
		
		//Make icon objects:
		pixmap=new Pixmap((int)unit,(int)unit,Pixmap.Format.RGBA8888);
		pixmap.setColor(1,1,1,1);
		pixmap.fillRectangle(0, 0, (int)unit, (int)unit);
		texture=new Texture(pixmap);
		
		for(int g=0;g<6;g++){
			baseRotation-=gameModeRange;
			
			//Create nested Groups to allow rotating of icons about their centres:
			icons[g]=new Group();
			
			//Ensure each Group rotation is exactly in the middle of its game mode range, so it rotates into the centre of the acceptable range.
			icons[g].setRotation(baseRotation+0.5f*(gameModeRange));
			
			//Create image objects for use with the icons:
			for(int i=0;i<2;i++){
				final Image tempImage=new Image(texture);
				
				tempImage.setColor(1, 1, 1, selectionWheelAlpha);	//Set alpha.
				tempImage.setOrigin(tempImage.getWidth()/2,tempImage.getHeight()/2);	//Allows for rotation around the centre of the image
				
				if(i==1){
					tempImage.setRotation(tempImage.getRotation()+180);
				}
				
				icons[g].addActor(tempImage);
			}
			
			this.addActor(icons[g]);
		}
	}	
	
	public void setSelectionWheelAlpha(float selectionWheelAlpha){
		this.selectionWheelAlpha=selectionWheelAlpha;
		
		for(int g=0;g<6;g++){
			for(Actor a:icons[g].getChildren()){
				a.setColor(1, 1, 1, selectionWheelAlpha);
			}
		}
	}
	
	public void update(float unit,int selectedMode,float selectionWheelRotAcc){
		for(int g=0;g<6;g++){
			int temp=0;
			
			//Push the icons of the selected mode outwards, depending on how close the wheel is to the centre of its range.
			if(g+1==selectedMode){
				for(Actor a:icons[g].getChildren()){
					// First child goes to +x, second to -x; half the width is subtracted to centre
					// each square. At selectionWheelRotAcc 0 the offset is sin(90)*6 units + 15
					// units = 21 units. At gameModeRange/2 it falls back to 15 units.
					a.setX(((temp==0)?1:-1)*(((float)Math.sin((float)Math.toRadians((gameModeRange/2-selectionWheelRotAcc)/(gameModeRange/2)*90)))*15f/2.5f*unit+15*unit)-a.getWidth()/2);
					a.setColor(1, 1, 1, 1);

					temp++;
				}
			} else{
				for(Actor a:icons[g].getChildren()){
					a.setX(((temp==0)?1:-1)*(15*unit)-a.getWidth()/2);
					// Alpha set here replaces any value from setSelectionWheelAlpha on every
					// update.
					a.setColor(1, 1, 1, 0.4f);
					
					temp++;
				}
			}
		}
	}
	
	public void dispose(){
		texture.dispose();
		pixmap.dispose();
	}
}
