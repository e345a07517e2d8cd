/*
 * Wraps one textured Image in a Group, so the image slides down along its own Y axis while the
 * Group's rotation turns that whole path around the group origin. update advances one frame per
 * call, following the BlockBehaviour fixed at construction. In every case but a paused
 * WAIT_BEFORE_CONTINUING, the image falls by moveSpeed*gameSpeed per call. otherProperty is a
 * per-behaviour parameter, and WAIT_BEFORE_CONTINUING uses it up as a delay.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An extension of Group, containing and wrapping around the Image object of a block
 */
public class Block extends Group {
	private float moveRotation;
	private float otherProperty;
	private BlockBehaviour blockBehaviour;
	private Image image;
	
	public Block(Vector2 size, BlockBehaviour blockBehaviour, Texture texture, float offset, float rotation, float moveRotation, float x, float otherProperty){
		this.moveRotation = moveRotation;
		this.otherProperty = otherProperty;
		this.blockBehaviour = blockBehaviour;
		image = new Image(texture);
		image.setSize(size.x, size.y);
		image.setOrigin(size.x/2, size.y/2);
		// Centres the image horizontally on x; offset is its starting height inside the group.
		image.setPosition(x-image.getWidth()/2, offset);
		addActor(image);
		
		setRotation(rotation);
	}
	
	public Block(Vector2 size, BlockBehaviour blockBehaviour, Texture texture, float offset, float rotation){
		// Defaults otherProperty to 0, so NORMAL_SPINNING always gets rotation 0 and FLOAT stays
		// at x 0 with this form.
		this(size, blockBehaviour, texture, offset, rotation, -1, 0, 0);
	}
	
	public float getBlockX(){return image.getX();}
	public float getBlockY(){return image.getY();}
	
	public float getBlockWidth(){return image.getWidth();}
	public float getBlockHeight(){return image.getHeight();}
	public float getBlockRotation(){return image.getRotation();}
	
	public void setBlockColor(Color color){image.setColor(color);}
	public void setBlockColor(float r, float g, float b, float a){image.setColor(r,g,b,a);}
	
	public void setBlockSize(float width, float height) {image.setSize(width, height);}
	public void setBlockX(float x){image.setX(x);}
	public void setBlockY(float y){image.setY(y);}

	public void update(float unit, float moveSpeed, float gameSpeed){
		switch (blockBehaviour){
			case ROTATE_WITH_PLAYER:
				image.setY(image.getY() - moveSpeed*gameSpeed);
				setRotation(getRotation()+3f*gameSpeed);
				break;
			case NORMAL:
				image.setY(image.getY() - moveSpeed*gameSpeed);
				break;
			case NORMAL_SPINNING:
				image.setY(image.getY() - moveSpeed*gameSpeed);
				// Spin grows with distance from y 0: |y/(15*unit)*90|+180 degrees, times
				// otherProperty; at y = 15*unit this is 270*otherProperty.
				image.setRotation(((float)(Math.abs(image.getY()/(unit*15)*90f)+180))*otherProperty);
				break;
			case MOVE:
				if (image.getY() < 5*unit && getRotation() != moveRotation){
					// Each step is a tenth of the remaining angle, capped at 6, times gameSpeed;
					// with 40 degrees left at gameSpeed 1 it turns 4. Once the step covers the
					// rest it snaps to moveRotation, and |d|/d picks the direction.
					float rotateBy = Math.min(Math.abs((moveRotation-getRotation())/10f),6)*gameSpeed;
					if (Math.abs(moveRotation-getRotation())-rotateBy <= 0)
						setRotation(moveRotation);
					else
						setRotation(getRotation()+Math.abs((moveRotation-getRotation()))/(moveRotation-getRotation())*rotateBy);
				}
				image.setY(image.getY() - moveSpeed*gameSpeed);
				break;
			case MOVE2:
				// Like MOVE, but it starts turning below 50 units instead of 5 and turns by 90% of
				// the step.
				if (image.getY() <= 50*unit && getRotation() != moveRotation){
					float rotateBy = Math.min(Math.abs((moveRotation-getRotation())/10f),6)*gameSpeed;
					if (Math.abs(moveRotation-getRotation())-rotateBy*0.9f <= 0)
						setRotation(moveRotation);
					else
						setRotation(getRotation()+0.9f*rotateBy*(Math.abs(moveRotation-getRotation())/(moveRotation-getRotation())));
				}
				image.setY(image.getY() - moveSpeed*gameSpeed);
				break;
			case WAIT_BEFORE_CONTINUING:
				// The block holds still while otherProperty drains by one frame's movement per
				// call. On the last frame it moves one step plus the leftover.
				if (image.getY() < 50*unit && otherProperty != 0){
					if (otherProperty < moveSpeed*gameSpeed){
						image.setY(image.getY() - moveSpeed*gameSpeed-otherProperty);
						otherProperty = 0;
					} else{
						otherProperty -= moveSpeed*gameSpeed;
					}		
				} else{
					image.setY(image.getY() - moveSpeed*gameSpeed);
				}
				break;
			case FLOAT:
				image.setY(image.getY() - moveSpeed*gameSpeed);
				// sin(angle+90) is a cosine, so X sways with amplitude 15*unit*otherProperty, a
				// quarter cycle per 15 units of height.
				image.setX(15*unit*otherProperty*(float)Math.sin(Math.toRadians((image.getY()/(unit*15)*90)+90))); 
				break;
		}
	}
}
