package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Class representing an explosion of a block into particles
 */
public class BlockExplosion extends Group {
	private Pixmap pixmap;
	private Texture texture;
	
	/**
	 * 8 directions × 4 particles, indexed direction*4+i.
	 */
	BlockParticle[] blockParticles = new BlockParticle[32];
	private boolean screenFall = false;
	
	public BlockExplosion(float unit){
		// One 1x1 white texture is shared by every particle; dispose() frees it.
		pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(1,1,1,1f);
		pixmap.fillRectangle(0,0,1,1);
		texture = new Texture(pixmap);
		
		for (int x = 0; x < 8; x++){
			// Directions 0, 45, …, 315 degrees.
			float emitDirection = 45f*x;
			for (int i = 0; i < 4; i++){
				blockParticles[x*4+i] = new BlockParticle(unit, emitDirection, texture);
				addActor(blockParticles[x*4+i]);
			}
		}
	}
	
	/**
	 * Method for resetting the explosion effect
	 */
	public void reset(){
		// The same particle objects are reused. Clearing first stops reset from adding each one
		// twice.
		if (getChildren().size != 0)
			clearChildren();
		
		for (int x = 0; x < 8; x++){
			float emitDirection = 45f*x;
			for (int i = 0; i < 4; i++){
				blockParticles[x*4+i].reset(emitDirection);
				addActor(blockParticles[x*4+i]);
			}
		}
	}
	
	/**
	 * Method for updating the explosion effect
	 * @param unit The size unit of the game 
	 */
	public void update(float unit){
		for (int i = 0; i < blockParticles.length; i++){
			blockParticles[i].update(unit);
		}
	}
	
	/**
	 * Method for disposal of texture resources to prevent memory leaks
	 */
	public void dispose(){
		texture.dispose();
		pixmap.dispose();
	}
}
