/*
 * Animates one confetti piece as a scene2d Group holding a single tinted Image. reset picks random
 * delay, speed, spin, fade, size, opacity and tilt. update, called once per frame, waits out the
 * delay, then moves, spins and fades the image, and removes the group once it would become
 * invisible.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ConfettiParticle extends Group {
    private Image particle;
    private int lifeTime;
    private float particleAlpha;
    private float moveSpeed;
    private float rotationSpeed;
    private float alphaDecreaseSpeed;
    private float rotation;
    private float[] particleColor;

    public ConfettiParticle(float unit, float rotation, Texture confetti, float[] color){
        this.rotation = rotation;
        particleColor = color;
        particle = new Image(confetti);
        reset(unit);
        particle.setZIndex(30);
    }
    public void reset(float unit) {
        this.clearChildren();
        // k is 0 to 19, so lifeTime starts between -18 and 1. update acts only while lifeTime > 0,
        // so motion starts on call 1 when k = 0 and on call 20 when k = 19.
        lifeTime = 1 - (int)(Math.random() * 20);
        // The result is 1.0 to 1.495 units per update.
        moveSpeed = ((float)(int)(Math.random() * 100) / 100 * (0.5f) + 1) * unit;
        rotationSpeed = (int)(Math.random() * 4) * 5.625f; // 5.625 = 360 / 64
        rotationSpeed *= ((int)(Math.random() * 2) > 0)? 1: -1;
        alphaDecreaseSpeed = 0.02f - ((float)(int)(Math.random() * 100) / 100 * (0.005f));
        float particleSize = ((float)(int)(Math.random() * 75 + 50) / 100 * unit);
        particleAlpha = 1 - ((float)(int)(Math.random() * 100) / 100 * (0.5f));
        particle.setSize(particleSize, particleSize);
        particle.setColor(particleColor[0], particleColor[1], particleColor[2], particleAlpha);
        // This centres the image on the group's origin, and the image origin set below is its own
        // centre, so the image spins in place.
        particle.setPosition(-particle.getWidth() / 2, -particle.getHeight() / 2);
        particle.setOrigin(particle.getWidth() / 2, particle.getHeight() / 2);
        this.setRotation(rotation + ((float)(int)(Math.random() * 20) / 20 * 45));
        this.addActor(particle);
    }
    public void update(float unit){
        if(lifeTime > 0) {
            particle.setY(particle.getY() + moveSpeed);
            particle.rotateBy(rotationSpeed);
            // The piece is removed instead of reaching alpha 0. Starting at 1 with a step of 0.02,
            // that takes about 50 active updates.
            if(particleAlpha - alphaDecreaseSpeed > 0) {
                particleAlpha -= alphaDecreaseSpeed;
                particle.setColor(particleColor[0], particleColor[1], particleColor[2], particleAlpha);
            }else {
                this.remove();
            }
        }
        lifeTime++;
    }
}
