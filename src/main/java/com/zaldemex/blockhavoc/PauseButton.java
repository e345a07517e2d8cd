/*
 * Draws a pause symbol as two white vertical bars. Both bars share one texture made from a single
 * white pixel. The update method fades both bars through a counter passed in by the caller.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PauseButton extends Group {


    private Pixmap pixmap;
    private Texture texture;

    private Image pauseButtonLeft, pauseButtonRight;
    public float pauseButtonWidth, pauseButtonHeight;
    public float pauseButtonAlpha;

    public PauseButton(float unit) {

        pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        pixmap.fillRectangle(0, 0, 1, 1);
        texture = new Texture(pixmap);

        // The width works out to 6 units and the height to 3 units.
        pauseButtonWidth = 7.0f * unit - unit;
        pauseButtonHeight = 3.0f * unit;

        pauseButtonLeft = new Image(texture);
        pauseButtonRight = new Image(texture);
        pauseButtonLeft.setSize(2.0f * unit, 6.0f * unit);
        pauseButtonRight.setSize(2.0f * unit, 6.0f * unit);
        // The bars are 2 by 6 units, at x=1 and x=5 units, running from -3 to +3 units so they are
        // centred on the group's y origin.
        pauseButtonLeft.setPosition(unit, -3 * unit);
        pauseButtonRight.setPosition(5 * unit, -3 * unit);
        pauseButtonLeft.setZIndex(50);
        pauseButtonRight.setZIndex(50);

        addActor(pauseButtonLeft);
        addActor(pauseButtonRight);

    }

    public void setPauseButtonAlpha(float a) {
        pauseButtonAlpha = a;
        pauseButtonLeft.setColor(1.0f, 1.0f, 1.0f, a);
        pauseButtonRight.setColor(1.0f, 1.0f, 1.0f, a);
    }

    public void update(int pauseCounter) {
        // For counters from 1 to 29, alpha falls in a straight line; for example, 15 gives 0.5.
        // Counters of 0 or 30 and above leave alpha unchanged.
        if (pauseCounter != 0 && pauseCounter < 30) setPauseButtonAlpha((30 - pauseCounter) / 30.0f);
    }

    /**
     * The texture is freed before the pixmap it was uploaded from.
     */
    public void dispose() {
        texture.dispose();
        pixmap.dispose();
    }

}
