/*
 * Abstract square button: a transparent background framed by four white borders, all drawn from
 * one shared 1x1 white texture. Subclasses supply click and unClick, and dispose must be called to
 * free the texture.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class Button extends Group
{
    protected float length;
    protected boolean isClicked;
    protected Image[] borders;
    protected Image buttonBackground;
    protected Texture borderTexture;
    protected Pixmap borderPixmap;

    public Button(float unit)
    {
        // Side length in unit multiples, larger for small units: unit 2 gives 8 + floor(3.5) = 11,
        // unit 10 gives 8.
        length = 8 + (float) Math.floor(7f/unit);
        isClicked = false;
        borders = new Image[4];
        setZIndex(30);

        borderPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        borderPixmap.setColor(1, 1, 1, 1);
        borderPixmap.fillRectangle(0,0, 1, 1);
        borderTexture = new Texture(borderPixmap);

        buttonBackground = new Image(borderTexture);
        buttonBackground.setSize(length*unit, length*unit);
        // Alpha 0 keeps the background invisible while it still covers the full square.
        buttonBackground.setColor(1, 1, 1, 0);
        buttonBackground.setZIndex(31);
        addActor(buttonBackground);

        for (int i = 0; i< borders.length; i++)
        {
            borders[i] = new Image(borderTexture);
            borders[i].setColor(1, 1, 1, 1);
            borders[i].setZIndex(32);
            addActor(borders[i]);
        }

        // Borders 0 and 2 are the left and right edges, 1 and 3 the top and bottom, each half a
        // unit thick.
        borders[0].setSize(unit/2, length * unit);
        borders[2].setSize(unit/2, length * unit);
        borders[1].setSize(length * unit, unit/2);
        borders[3].setSize(length * unit, unit/2);

        borders[0].setPosition(0, 0);
        borders[1].setPosition(0, length * unit - unit/2);
        borders[2].setPosition(length * unit - unit/2, 0);
        borders[3].setPosition(0, 0);
    }

    public void dispose()
    {
        borderTexture.dispose();
        borderPixmap.dispose();
    }

    public abstract void click();
    public abstract void unClick();
}
