package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Class for creating an animated background from a grid of small squares that spin and move apart in a cyclic pattern
 * @see BackgroundManager
 */
public class Background_Pulsing extends BackgroundManager {
	private final int NUM_OF_BLOCKS = 15;
	private Image[][] blocks;
	private float blockSize;
	
	protected Pixmap pixmap;
	protected Texture texture;
	
	/**
	 * Background class constructor
	 * @param screenDiagonal The length of the diagonal of the screen
	 */
	public Background_Pulsing(float screenDiagonal){
		super();
		blocks = new Image[NUM_OF_BLOCKS][NUM_OF_BLOCKS];
		blockSize = screenDiagonal/(float)NUM_OF_BLOCKS;
		
		// The texture is (int)blockSize pixels and the Images keep that size, so each square is
		// the truncated block size.
		pixmap = new Pixmap((int)blockSize,(int)blockSize,Pixmap.Format.RGBA8888);
		pixmap.setColor(1,1,1,1f);
		pixmap.fillRectangle(0,0,(int)blockSize,(int)blockSize);
		texture = new Texture(pixmap);
		
		for (int x = 0; x < NUM_OF_BLOCKS; x++){
			for (int y = 0; y < NUM_OF_BLOCKS; y++){
				blocks[x][y] = new Image(texture);
				blocks[x][y].setOrigin(blockSize/2f,blockSize/2f);
				blocks[x][y].setColor(0,0,0,1f);
				addActor(blocks[x][y]);
			}
		}
	}
	
	/**
	 * Method to change the background to fade out
	 */
	@Override
	public void fadeOut(){
		//Deal with the blocks (scale shrinking)
		if (blocks[0][0].getScaleX() > 0){
			for (int x = 0; x < NUM_OF_BLOCKS; x++){
				for (int y = 0; y < NUM_OF_BLOCKS; y++){
					if (blocks[x][y].getScaleX() > 0.03){
						blocks[x][y].setScaleX(blocks[x][y].getScaleX()-0.03f);
						blocks[x][y].setScaleY(blocks[x][y].getScaleY()-0.03f);
					} else{
						blocks[x][y].setScaleX(0);
						blocks[x][y].setScaleY(0);
					}
				}
			}
		}
	}
	
	/**
	 * Method to update the background and deal with the spinning, moving, and colour changing
	 * @param colour The colour to set the background to
	 */
	@Override
	public void update(float[] colour){
		// count runs 0..119 (wrapped below). The spin is clockwise for the first 60 frames and
		// reversed for the next 60.
		float inOutFactor = (count/60 < 1 ? 1 : -1); //Spin direction, alternating every 60 frames
		float moveDifference = (float)(blockSize/2d); //Maximum distance each square moves apart

		// Ramps 0..29 in each half of the 60-frame cycle and maps it to 0..174°. For example,
		// count%60 of 15 gives 90°.
		double angle = (((float)(count%60)-(count%60/30)*30))/30f*180; //Angle rotation per cycle
		
		float offset = 0;
		
		//If expanding get a sin wave starting from 0 to 1
		if (count % 60 < 30){
			offset = (float)Math.sin((float)(count%60)/30*(Math.PI/2)) * moveDifference;
			setScaleX(count%60/90+1);
			setScaleY(count%60/90+1);
		}
		//If retracting get a linear ramp from 1 to 0
		else{
			// Linear ramp from 1 down to 1/30 of moveDifference.
			offset = (float)(((float)(30-count%30)/30)) * moveDifference;
			
			setScaleX((30-count%30)/90+1);
			setScaleY((30-count%30)/90+1);
		}

		for (int x = 0; x < NUM_OF_BLOCKS; x++){
			// Indices centred on the middle square: floor(15/2)=7 gives -7..7. The gaps grow with
			// distance, so the grid spreads out from the centre.
			float xPosition = ((float)x-(float)Math.floor(NUM_OF_BLOCKS/2));
			float xPos = (float)(blockSize*xPosition + offset*xPosition);
			
			for (int y = 0; y < NUM_OF_BLOCKS; y++){	
				float yPosition = ((float)y-(float)Math.floor(NUM_OF_BLOCKS/2));
				blocks[x][y].setX(xPos-blockSize/2f);
				blocks[x][y].setY((float)((blockSize*yPosition) + offset*yPosition-blockSize/2f));
				// Neighbouring squares spin in opposite directions. Java's negative remainder is
				// -1, which is still non-zero, so those squares get -1 as well. The squares spin
				// only in the expanding half.
				blocks[x][y].setRotation((float)(((xPosition+yPosition)%2 == 0 ? 1 : -1)*angle*inOutFactor*(count%60 < 30 ? 1 : 0)));
				blocks[x][y].setColor(colour[0],colour[1],colour[2],1);
			}
		}
		
		// Wraps to 0 after frame 119, giving a 120-frame cycle.
		if (count == 119)
			count = -1;
		count++;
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
