package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Class for creating an animated background of nested squares that change colour and rotate
 * @see BackgroundManager
 */
public class Background_NestedSquares extends BackgroundManager {
	/**
	 * Rings counted outward from the centre; ring x is (x+1) blocks wide.
	 */
	private final int NUM_OF_BLOCKS = 25;
	private Group[] blocks;
	private float[] blockAlpha;
	private float blockSize;
	private boolean colorGameMode = false;
	private boolean fadeIn;
	
	private float[][] backgroundColours;
	private float[][] currentColor, previousColor, nextColor;
	
	protected Pixmap pixmap;
	protected Texture texture;
	
	/**
	 * Background class constructor
	 * @param screenDiagonal The length of the diagonal of the screen
	 * @param fadeIn Flag whether the background should fade in at start
	 */
	public Background_NestedSquares(float screenDiagonal, boolean fadeIn){
		super();
		this.fadeIn = fadeIn;
		
		blocks = new Group[NUM_OF_BLOCKS];
		blockAlpha = new float[NUM_OF_BLOCKS];
		// The outermost ring is NUM_OF_BLOCKS blocks wide, which equals the screen diagonal, so it
		// still covers the screen when rotated.
		blockSize = screenDiagonal/(float)NUM_OF_BLOCKS;
		
		backgroundColours = Colours.THEME_RED.getTheme();
		currentColor = new float[NUM_OF_BLOCKS][3];
		previousColor = new float[NUM_OF_BLOCKS][3];
		nextColor = new float[NUM_OF_BLOCKS][3];
		
		pixmap = new Pixmap(1,1,Pixmap.Format.RGBA8888);
		pixmap.setColor(1,1,1,1f);
		pixmap.fillRectangle(0,0,1,1);
		texture = new Texture(pixmap);
		
		for (int x = 0; x < NUM_OF_BLOCKS; x++){
			blocks[x] = new Group();
			blockAlpha[x] = (fadeIn ? 0f : 1f);
			
			for (int i = 0; i < 4; i++){
				Image block = new Image(texture);
				block.setColor(0,0,0,blockAlpha[x]);
				
				// Each ring is four bars around the group origin: even i gives the top and bottom
				// bars, odd i the right and left bars. For x=0 all four bars are the same 1x1
				// block centred on the origin.
				if (i%2==0){
					block.setSize(blockSize*(x+1), blockSize);
					block.setOrigin(blockSize*(x+1)/2,blockSize/2);
					block.setX(-(blockSize*(x+1))/2f);
					block.setY((float)((i == 0 ? 1 : -1)*(blockSize*x/2d)-(blockSize/2d)));
				} else{
					block.setSize(blockSize, blockSize*(x+1));
					block.setOrigin(blockSize/2, blockSize*(x+1)/2);
					block.setX((float)((i == 1 ? 1 : -1)*(blockSize*x/2d)-(blockSize/2d)));
					block.setY(-(blockSize*(x+1))/2f);
				}
				
				blocks[x].addActor(block);
			}
				
			blocks[x].setZIndex(NUM_OF_BLOCKS+6-x);
			// Each wider ring goes behind the ones before it, so inner rings draw on top.
			addActorAt(0, blocks[x]);
			
			float[] tempColor = backgroundColours[(int)(Math.random()*backgroundColours.length)];
			for (int i = 0; i < tempColor.length; i++){
				currentColor[x][i] = tempColor[i];
			}
			// Next and previous point at the same array as current, so the colours match on the
			// first update and a target colour is picked then.
			previousColor[x] = currentColor[x];
			nextColor[x] = currentColor[x];
		}
	}
	
	/**
	 * Method for setting the colour theme of the background
	 * @param colours Colours to set the background to
	 * @param isColorMode Flag whether the game is in colour mode
	 */
	public void setBackgroundTheme(Colours colours, boolean isColorMode){
		// Odd rings get a fixed colour in colour mode, and update never recolours odd rings
		// outside it, so they are set back to black here.
		if (colorGameMode && !isColorMode){
			for (int x = 0; x < NUM_OF_BLOCKS; x++){
				if (x%2 != 0)
					for (Actor block : blocks[x].getChildren())
						((Image)block).setColor(0,0,0,1f);
			}
		}
		
		colorGameMode = isColorMode;
		
		backgroundColours = colours.getTheme();
		
		// Current jumps straight to the new target so a theme change shows at once instead of
		// fading. Next then equals current, so the next update picks a fresh target.
		for (int x = 0; x < NUM_OF_BLOCKS; x++){
			//Randomize next colour for each block
			randomizeNextColor(x);

			//Set current colour to what was the next colour
			for (int i = 0; i < 3; i++)
				currentColor[x][i] = nextColor[x][i];
		}
	}
	
	/**
	 * Method to change the background to fade out
	 */
	@Override
	public void fadeOut(){
		//Deal with the blocks (scale shrinking)
		for (int x = 0; x < NUM_OF_BLOCKS; x++){
			// Only even rings shrink. The step is 0.04/(x+1), so ring 0 loses 0.04 per call and
			// ring 24 about 0.0016. Scale is clamped at 0 so it never goes negative.
			if (x%2==0){
				if (blocks[x].getScaleX() > 0.04){
					blocks[x].setScaleX(blocks[x].getScaleX()-(float)(0.04/(x+1)));
					blocks[x].setScaleY(blocks[x].getScaleY()-(float)(0.04/(x+1)));
				} else{
					blocks[x].setScaleX(0);
					blocks[x].setScaleY(0);
				}
			}
		}
	}
	
	/**
	 * Colours are compared by array reference, not by their values.
	 */
	public void randomizeNextColor(int i) {
		do{
			nextColor[i] = backgroundColours[(int)(Math.random()*backgroundColours.length)];
		} while(currentColor[i] == nextColor[i] || previousColor[i] == nextColor[i]);
		
		previousColor[i] = currentColor[i];
	}
	
	/**
	 * Method to update the background
	 * @param colour Unused by this background
	 */
	@Override
	public void update(float[] colour){
		count++;
		// Keeps count in 0..119, one full period of the rotation wave.
		count %= 2*60;
		
		//Deal with the blocks (fade in)
		if (fadeIn){
			fadeIn = false;
			// One ring pair per frame: the first ring still below alpha 1, plus the next ring at
			// twice its rate. The loop stops one short so x+1 stays in range. At 0.08 per frame a
			// ring needs 13 frames.
			for (int x = 0; x < NUM_OF_BLOCKS-1; x++){
				if (blockAlpha[x] < 1){
					fadeIn = true;
					
					blockAlpha[x] += 0.08f;
					blockAlpha[x+1] += 0.16f;
					
					if (x%2==0){
						for (Actor block : blocks[x].getChildren())
							((Image)block).setColor(currentColor[x][0],currentColor[x][1],currentColor[x][2],blockAlpha[x]);
						for (Actor block : blocks[x+1].getChildren())
							((Image)block).setColor(0,0,0,blockAlpha[x+1]);
					} else{
						for (Actor block : blocks[x].getChildren())
							((Image)block).setColor(0,0,0,blockAlpha[x]);
						for (Actor block : blocks[x+1].getChildren())
							((Image)block).setColor(currentColor[x+1][0],currentColor[x+1][1],currentColor[x+1][2],blockAlpha[x+1]);
					}
					
					
					//Bounce effect scaling
					if (blockAlpha[x] < 0.7f){
						blocks[x].setScale((blockAlpha[x]/0.7f)*0.45f+0.7f);
						blocks[x+1].setScale((blockAlpha[x]/0.7f)*0.45f+0.7f);
					} else{
						blocks[x].setScale(1+(0.15f-(((blockAlpha[x]-0.7f)/0.3f)*0.15f)));
						blocks[x+1].setScale(1+(0.15f-(((blockAlpha[x]-0.7f)/0.3f)*0.15f)));
					}
					
					break;
				}
			}
		}
		
		for (int x = 0; x < NUM_OF_BLOCKS; x++){
			if (currentColor[x][0] == nextColor[x][0] && currentColor[x][1] == nextColor[x][1] && currentColor[x][2] == nextColor[x][2]){
				//Randomize next colour for each block
				randomizeNextColor(x);
			} else{
				for (int k = 0; k < 3; k++){
					//Step each colour component towards the next colour
					if (currentColor[x][k] != nextColor[x][k]){
						// Moves 0.003 toward the target per frame; the fraction is just the sign
						// of the gap. Going from 0 to 1 takes about 334 frames.
						currentColor[x][k] += 0.003f * ((nextColor[x][k]-currentColor[x][k])/Math.abs(nextColor[x][k]-currentColor[x][k]));
						
						//Prevent overshooting of the colour values
						if (Math.abs(nextColor[x][k]-currentColor[x][k]) < 0.003f)
							currentColor[x][k] = nextColor[x][k];
					}
				}
			}
			
			
			// Swings ±90° over 120 frames. Each ring lags the one inside it by a frame, which
			// makes the twisting wave.
			blocks[x].setRotation((float)(Math.sin(((count-x))/(30d*2)*Math.PI)*90d));
			
			// Outside colour mode only even rings are tinted; odd rings stay black.
			if (!colorGameMode){
				//Deal with the blocks (colour shifting)
				if (x%2==0){
					for (Actor block : blocks[x].getChildren())
						((Image)block).setColor(currentColor[x][0],currentColor[x][1],currentColor[x][2],blockAlpha[x]);
				}
			} else{
				if (x%2==0){
					for (Actor block : blocks[x].getChildren())
						((Image)block).setColor(0.40f, 0.15088f, 0.1158f, 1f);
				} else{
					for (Actor block : blocks[x].getChildren())
						((Image)block).setColor(0.089235f, 0.12f, 0.15f, 1f);
				}
			}
		}
	}
	
	/**
	 * Method for disposal of texture resources to prevent memory leaks
	 */
	@Override
	public void dispose(){
		texture.dispose();
		pixmap.dispose();
	}
}
