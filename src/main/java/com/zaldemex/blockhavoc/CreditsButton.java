package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class CreditsButton extends Button {
    private Label text;

    public CreditsButton(float logicalWidth, BitmapFont gameFontSmallerWithShadow){
        super(logicalWidth);

        text = new Label("C r e d i t s", new Label.LabelStyle(gameFontSmallerWithShadow, Color.WHITE));
        text.setAlignment(Align.center);
        text.setZIndex(33);
        this.addActor(text);
        // Centres the label in a box 2.4 * length * logicalWidth wide and length * logicalWidth
        // tall, which is the size the background gets below.
        text.setPosition((length * 2.4f * logicalWidth - text.getWidth()) / 2,
                (length * logicalWidth - text.getHeight()) / 2);
        buttonBackground.setSize(length * 2.4f * logicalWidth, length * logicalWidth);


        // Setting Button Borders
        borders[0].setSize(logicalWidth / 2, length * logicalWidth);
        borders[2].setSize(logicalWidth / 2, length * logicalWidth);
        borders[1].setSize(length * 2.4f * logicalWidth, logicalWidth / 2);
        borders[3].setSize(length * 2.4f * logicalWidth, logicalWidth / 2);
        // Index 0 is the left edge, 1 the top, 2 the right and 3 the bottom, and each is
        // logicalWidth / 2 thick.
        borders[0].setPosition(0, 0);
        borders[1].setPosition(0, (length * logicalWidth) - logicalWidth / 2);
        borders[2].setPosition((length * 2.4f * logicalWidth) - logicalWidth / 2, 0);
        borders[3].setPosition(0, 0);
    }

    /**
     * The pressed look inverts the idle one, with an opaque white background and black text;
     * unClick restores a transparent background and white text.
     */
    @Override
    public void click(){
        buttonBackground.setColor(1, 1, 1, 1);
        text.setColor(0, 0, 0, 1);
    }

    @Override
    public void unClick(){
        buttonBackground.setColor(1, 1, 1, 0);
        text.setColor(1, 1, 1, 1);
    }

    @Override
    public void dispose(){
        super.dispose();
    }
}
