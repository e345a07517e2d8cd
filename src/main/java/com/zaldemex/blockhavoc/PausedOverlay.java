/*
 * Shows a pause screen: a translucent black layer over the whole screen, a large "paused" title
 * and a smaller resume hint. The constructor only creates the actors. layoutObjects must be called
 * with the screen's half-dimensions to size the layer and place the labels, and dispose frees the
 * overlay's pixmap and texture.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class PausedOverlay extends Group {

    // labels
    private Label pausedText, resumeText;

    // darken overlay
    private Image overlay;
    private Pixmap overlayPixmap;
    private Texture overlayTexture;

    public PausedOverlay(BitmapFont font4, BitmapFont font18) {

        pausedText = new Label("P A U S E D", new Label.LabelStyle(font18, Color.WHITE));
        resumeText = new Label("T o u c h  A n y w h e r e  t o  R e s u m e", new Label.LabelStyle(font4, Color.WHITE));

        // darken screen
        overlayPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        // The pixel is white so that the image colour alone sets the final tint, here black at 70%
        // alpha.
        overlayPixmap.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        overlayPixmap.fillRectangle(0, 0, 1, 1);
        overlayTexture = new Texture(overlayPixmap);
        overlay = new Image(overlayTexture);
        overlay.setColor(0.0f, 0.0f, 0.0f, 0.7f);
        overlay.setZIndex(70);

        pausedText.setZIndex(71);
        resumeText.setZIndex(71);

        pausedText.setAlignment(Align.center);
        resumeText.setAlignment(Align.bottom);

        addActor(overlay);
        addActor(pausedText);
        addActor(resumeText);

    }

    /**
     * The half-sizes are doubled to cover the full screen. Each label is centred horizontally by
     * subtracting half its width; for example, a half-width of 400 and a label width of 100 put it
     * at x=350.
     */
    public void layoutObjects(float unit, float halfScreenHorizontal, float halfScreenVertical) {
        overlay.setSize(halfScreenHorizontal * 2.0f, halfScreenVertical * 2.0f);
        pausedText.setPosition(halfScreenHorizontal - pausedText.getWidth() / 2.0f, halfScreenVertical);
        // The resume hint sits 2 units above the bottom edge, while the title sits at the vertical
        // middle.
        resumeText.setPosition(halfScreenHorizontal - resumeText.getWidth() / 2.0f, 2.0f * unit);
    }

    public void update(float gameSpeed) {

    }

    public void dispose() {
        overlayTexture.dispose();
        overlayPixmap.dispose();
    }

}
