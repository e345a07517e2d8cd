/*
 * Makes a burst of 20 confetti particles tinted with the high-score colour, all drawing from one
 * shared 1x1 white texture. The first ten are emitted at 90 degrees and the next ten at 135.
 * isComplete is true once the group has no child actors left, and reset restores every particle
 * and adds it back.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;

public class HighScoreConfetti extends Group
{
	private ConfettiParticle[] blockParticle = new ConfettiParticle[20];
	
	private Pixmap pixmap;
	private Texture texture;
	
	public HighScoreConfetti(float unit)
	{
		float particleColor[] = Colours.HIGHSCORE.getColour();
		
		pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 1, 1, 1);
		pixmap.fillRectangle(0, 0, 1, 1);
		texture = new Texture(pixmap);
		
		float emitDirection;
		
		for(int i = 0, j; i < 2; i++)
		{
			emitDirection = 90 + (45 * i);
			
			for(j = 0; j < 10; j++)
			{
				// Index i * 10 + j fills slots 0–9 for the first direction and 10–19 for the
				// second.
				blockParticle[(i * 10) + j] = new ConfettiParticle(unit, emitDirection, texture, particleColor);
				addActor(blockParticle[(i * 10) + j]);
			}
		}
	}
	
	public boolean isComplete()
	{
		return getChildren().size == 0;
	}
	
	public void reset(float unit)
	{
		// Clearing first prevents a particle from being added twice when some are still attached.
		clearChildren();
		
		for(int i = 0; i < blockParticle.length; i++)
		{
			blockParticle[i].reset(unit);
			addActor(blockParticle[i]);
		}
	}
	
	public void update(float unit)
	{
		for(int i = 0; i < blockParticle.length; i++)
			blockParticle[i].update(unit);
	}
	
	public void dispose()
	{
		texture.dispose();
		pixmap.dispose();
	}
}
