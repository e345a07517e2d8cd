/*
 * Draws a 15 by 15 grid of squares that share one white texture and are tinted each frame; over a
 * 120-frame cycle they rotate in a checkerboard pattern, spread apart and pull back together.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Background_ConnectedSquares extends BackgroundManager
{
	protected Pixmap				pixmap;
	protected Texture				texture;

	private final int				NUM_OF_BLOCKS	= 15;
	private Image[][]				blocks = new Image[NUM_OF_BLOCKS][NUM_OF_BLOCKS];
	private float blockSize;

	public Background_ConnectedSquares(final float screenDiagonal)
	{
		super();

		// Fifteen blocks span the screen diagonal; with a 2202.9 diagonal each block is about
		// 146.9 units and the pixmap 146 pixels.
		blockSize = screenDiagonal / NUM_OF_BLOCKS;

		pixmap = new Pixmap((int) blockSize, (int) blockSize, Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 1, 1, 1);
		pixmap.fillRectangle(0, 0, (int) blockSize, (int) blockSize);
		texture = new Texture(pixmap);

		for (int x = 0; x < NUM_OF_BLOCKS; x++)
		{
			for (int y = 0; y < NUM_OF_BLOCKS; y++)
			{
				blocks[x][y] = new Image(texture);
				blocks[x][y].setOrigin(blockSize / 2, blockSize / 2);
				blocks[x][y].setColor(0, 0, 0, 1);
				addActor(blocks[x][y]);
			}
		}
	}

	@Override
	public void update(final float[] colour)
	{
		count++;
		// count runs 0 to 119; frames 0 to 59 spin one way, 60 to 119 the other.
		count %= 120;

		float spinDirection;

		if(count/60 < 1)
		{
			spinDirection = 1;
		}
		else
		{
			spinDirection = -1;
		}

		// Extra space a square needs when turned 45 degrees, blockSize times (sqrt 2 minus 1).
		float moveDifference = (float) Math.sqrt(blockSize * blockSize + blockSize * blockSize) - blockSize;
		// Ramps 0 to 45 degrees over each 30 frames; at count%60 of 45 it is 22.5, and the
		// rotation below adds 45 for the second half.
		double angle = ((float) (count % 60) - ((count % 60) / 30 * 30)) / 30 * 45;

		float offset = (float) Math.sin(((double) (count % 60)) / 30 * Math.PI / 2) * moveDifference;
		if (count % 60 < 30)
		{
			setScaleX(count % 60 / 90f + 1f);
			setScaleY(count % 60 / 90f + 1f);
		} else
		{
			setScaleX((30 - (count % 30)) / 90f + 1f);
			setScaleY((30 - (count % 30)) / 90f + 1f);
		}

		for (int x = 0; x < NUM_OF_BLOCKS; x++)
		{
			// floor(15/2) is 7, so indices run -7 to 7, and subtracting half a block centres the
			// middle square on the group origin.
			float xPosition = (float) x - (float) Math.floor(NUM_OF_BLOCKS / 2);
			float xPos = blockSize * xPosition + offset * xPosition - blockSize / 2;
			for (int y = 0; y < NUM_OF_BLOCKS; y++)
			{
				float yPosition = (float) y - (float) Math.floor(NUM_OF_BLOCKS / 2);
				blocks[x][y].setX(xPos);
				blocks[x][y].setY(blockSize * yPosition + offset * yPosition - blockSize / 2);
				// Neighbours have sums of opposite parity and so turn opposite ways.
				blocks[x][y].setRotation((float) (((xPosition + yPosition) % 2 == 0 ? 1 : -1) * angle * spinDirection) + (count % 60 < 30 ? 0 : 45));
				blocks[x][y].setColor(colour[0], colour[1], colour[2], 1.0f);
			}
		}
	}

	@Override
	public void fadeOut()
	{
		// All blocks shrink together, so the first one stands for the grid; once it reaches 0,
		// further calls do nothing.
		if (blocks[0][0].getScaleX() > 0)
		{
			for (int x = 0; x < NUM_OF_BLOCKS; x++)
			{
				for (int y = 0; y < NUM_OF_BLOCKS; y++)
				{
					if (blocks[x][y].getScaleX() > 0.03)
					{
						blocks[x][y].setScaleX(blocks[x][y].getScaleX() - 0.03f);
						blocks[x][y].setScaleY(blocks[x][y].getScaleY() - 0.03f);
					}
					else
					{
						blocks[x][y].setScaleX(0);
						blocks[x][y].setScaleY(0);
					}
				}
			}
		}
	}

	@Override
	public void dispose()
	{
		texture.dispose();
		pixmap.dispose();
	}
}
