package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class CreditsButton extends Button {
    private Label text;

    public CreditsButton(float unit, BitmapFont font5){
        super(unit);

        text = new Label("C r e d i t s", new Label.LabelStyle(font5, Color.WHITE));
        text.setAlignment(Align.center);
        text.setZIndex(33);
        this.addActor(text);
        // Centres the label in a box 2.4 * length * unit wide and length * unit
        // tall, which is the size the background gets below.
        text.setPosition((length * 2.4f * unit - text.getWidth()) / 2,
                (length * unit - text.getHeight()) / 2);
        buttonBackground.setSize(length * 2.4f * unit, length * unit);


        // Setting Button Borders
        borders[0].setSize(unit / 2, length * unit);
        borders[2].setSize(unit / 2, length * unit);
        borders[1].setSize(length * 2.4f * unit, unit / 2);
        borders[3].setSize(length * 2.4f * unit, unit / 2);
        // Index 0 is the left edge, 1 the top, 2 the right and 3 the bottom, and each is
        // unit / 2 thick.
        borders[0].setPosition(0, 0);
        borders[1].setPosition(0, (length * unit) - unit / 2);
        borders[2].setPosition((length * 2.4f * unit) - unit / 2, 0);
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
