/*
 * Builds an icon button on top of the Button base class. The constructor loads an icon texture
 * named after iconType, sets a display string for a few known types, and centres the icon inside
 * the square button. click and unClick swap colours: clicked means an opaque background and a
 * black icon, and unclicked means a transparent background and a white icon. setButtonAlpha fades
 * the icon and the borders together, and dispose frees the icon texture before the parent cleans
 * up.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class NavigationButton extends Button {


    // icon
    private Image icon;
    private Texture iconTexture;

    // public variables
    public float buttonAlpha;
    public String text;

    public NavigationButton(float unit, String iconType) {
        this(unit, iconType, false);
    }

    public NavigationButton(float unit, String iconType, boolean initialState) {
        super(unit);

        // get icon texture
        if (!iconType.equals("option")) iconTexture = new Texture(Gdx.files.internal(iconType + "Icon.png"));
        else iconTexture = new Texture(borderPixmap);

        // set text
        if (iconType.equals("website")) text = "E x a m p l e S t u d i o . e x a m p l e";
        else if (iconType.equals("email")) text = "c o n t a c t @ E x a m p l e S t u d i o . e x a m p l e";
        else if (iconType.equals("twitter")) text = "@ E x a m p l e S t u d i o";
        else if (iconType.equals("facebook")) text = "E x a m p l e  S t u d i o";
        else text = "";

        // set button alpha
        buttonAlpha = 1.0f;

        // set icon
        icon = new Image(iconTexture);
        // The icon takes up 60% of the button's side, which is length*unit, and the offset centres
        // it; for example, a side of 20 gives an icon of 12 and an offset of 4.
        float iconSize = length * 0.6f * unit;
        float positionOffset = (length * unit - iconSize) / 2.0f;
        icon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        icon.setZIndex(33);
        addActor(icon);

        // option buttons have no visible icon
        if (iconType.equals("option")) {
            // The "option" texture is built from the parent's border pixmap, so shrinking the
            // image to zero keeps it from drawing.
            icon.setSize(0, 0);
            icon.setPosition(0, 0);
        } else if (iconType.equals("arrow")) {
            // The arrow is 45% as wide as it is tall, so only its x position is recentred using
            // that narrower width.
            icon.setSize(iconSize * .45f, iconSize);
            icon.setPosition((length * unit - iconSize * .45f) / 2.0f, positionOffset);
        } else {
            icon.setSize(iconSize, iconSize);
            icon.setPosition(positionOffset, positionOffset);
        }

        // if initially clicked
        if (initialState) {
            // isClicked is set before click() so the stored state matches the clicked colours
            // applied at creation.
            isClicked = true;
            click();
        }

    }

    // public interface
    public void setButtonAlpha(float buttonAlpha) {
        this.buttonAlpha = buttonAlpha;
        icon.setColor(1.0f, 1.0f, 1.0f, buttonAlpha);
        // The background is left alone, and the icon colour is reset to white at the new alpha.
        for (int i = 0; i < borders.length; i++) borders[i].setColor(1.0f, 1.0f, 1.0f, buttonAlpha);
    }

    @Override
    public void click() {
        buttonBackground.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        icon.setColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    @Override
    public void unClick() {
        buttonBackground.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        icon.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void dispose() {
        // Only the texture this class created is freed here; super.dispose() handles the rest.
        iconTexture.dispose();
        super.dispose();
    }

}
