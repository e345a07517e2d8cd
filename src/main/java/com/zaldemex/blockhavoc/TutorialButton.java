/*
 * Builds a Tutorial button 2.4 times as wide as it is tall by resizing the inherited background
 * and four borders and centring its label, and inverts its colours while pressed.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class TutorialButton extends Button {
    private Label text;

    public TutorialButton(float unit, BitmapFont font5) {
        super(unit);
        this.text = new Label("T u t o r i a l", new Label.LabelStyle(font5, Color.WHITE));
        this.text.setAlignment(Align.center);
        this.text.setZIndex(33);
        addActor(this.text);
        // Centres the label in the 2.4 × length by length box, using the label's own width and
        // height.
        this.text.setPosition((((2.4f * this.length) * unit) - this.text.getWidth()) / 2.0f, ((this.length * unit) - this.text.getHeight()) / 2.0f);
        this.buttonBackground.setSize(2.4f * this.length * unit, this.length * unit);
        // Borders 0 and 2 are the left and right strips and 1 and 3 the top and bottom, each half
        // a unit thick.
        this.borders[0].setSize(unit / 2.0f, this.length * unit);
        this.borders[2].setSize(unit / 2.0f, this.length * unit);
        this.borders[1].setSize(2.4f * this.length * unit, unit / 2.0f);
        this.borders[3].setSize(2.4f * this.length * unit, unit / 2.0f);
        this.borders[0].setPosition(0.0f, 0.0f);
        this.borders[1].setPosition(0.0f, (this.length * unit) - (unit / 2.0f));
        this.borders[2].setPosition((2.4f * this.length * unit) - (unit / 2.0f), 0.0f);
        this.borders[3].setPosition(0.0f, 0.0f);
    }

    @Override
    public void click() {
        // Pressed look is an opaque white background with black text; unClick restores a
        // transparent background and white text.
        this.buttonBackground.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.text.setColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    @Override
    public void unClick() {
        this.buttonBackground.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        this.text.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
