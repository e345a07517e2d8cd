/*
 * One square image particle that, after a random delay, drifts along its local Y and spins, with
 * size, speed, spin, angle and transparency drawn again by each reset.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BlockParticle extends Group
{
    private Image particle;
    private float unit, rotationSpeed, moveSpeed;
    private int lifeTime;

    public BlockParticle(float unit, float blockRotation, Texture texture)
    {
        this.unit = unit;
        particle = new Image(texture);
        reset(blockRotation);
    }

    public void reset(float blockRotation)
    {
        clearChildren();

        float size = ((int) (Math.random() * 175) + 125) / 100f * unit;
        // Starts between -10 and 1, so update waits 0 to 11 calls before moving; a start of -3
        // stays still for four calls.
        lifeTime = 1 - (int) (Math.random() * 12);
        moveSpeed = unit * ((int) (Math.random() * 100) / 100f * 0.5f + 0.8f);
        // 0, 5.625, 11.25 or 16.875 degrees per update, with a random sign.
        rotationSpeed = (int) (Math.random() * 4) * (1 - 2 * (int) (Math.random() * 2)) * 5.625f;
        // Adds 0..42.75 degrees, in steps of 2.25, to the block's angle.
        setRotation(blockRotation + 180 * ((int) (Math.random() * 20)) / 20f / 4);
        float transparency = 1 - (int) (Math.random() * 100) / 100f * 0.5f;

        particle.setSize(size, size);
        particle.setPosition(-particle.getWidth()/2, -particle.getHeight()/2);
        particle.setOrigin(particle.getWidth()/2, particle.getHeight()/2);
        particle.setColor(1, 1, 1, transparency);

        addActor(particle);
    }

    public void update(float unit)
    {
        if (lifeTime > 0)
        {
            particle.setY(particle.getY() + moveSpeed);
            particle.rotateBy(rotationSpeed);
        }

        lifeTime++;
    }
}
