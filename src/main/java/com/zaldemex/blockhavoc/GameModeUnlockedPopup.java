/*
 * Builds a pop-up announcing a newly unlocked mode: a dark translucent rectangle, four thin edges
 * drawn from the same 1x1 white texture, and the spaced-out mode name centred on top. update grows
 * it in to full opacity, then shrinks it once isClicked is set. readyToDismiss and complete report
 * the two ends of that animation, and width and height follow the current scale.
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

public class GameModeUnlockedPopup extends Group
{
	public boolean isClicked = false;
	public float width, height;
	
	/**
	 * groupAlpha moves in steps of 0.125 between 0 and 1; extraLetters widens the box for longer
	 * mode names.
	 */
	private float extraLetters, groupAlpha;
	
	private Label newModeText;
	
	private Image[] popupFrame;
	private Image popup;
	
	private Pixmap popupPixmap;
	private Texture popupTexture;
	
	public GameModeUnlockedPopup(float unit, GameMode newMode, BitmapFont font10)
	{
		// Uses the enum constant's name for the length, e.g. INSANE gives 6 and a width of (74 +
		// 30) unit = 104 unit.
		extraLetters = newMode.name().length();
		groupAlpha = 0;
		
		newModeText = new Label(addSpaces(newMode.modeName()) + "  M o d e  U n l o c k e d", new Label.LabelStyle(font10, Color.WHITE));
		newModeText.setAlignment(Align.center);
		newModeText.setZIndex(123);
		
		// One white pixel, tinted per Image through setColor, serves as the fill for both the box
		// and the frame.
		popupPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		popupPixmap.setColor(1, 1, 1, 1);
		popupPixmap.fillRectangle(0, 0, 1, 1);
		popupTexture = new Texture(popupPixmap);
		
		popup = new Image(popupTexture);
		popup.setColor(0.1f, 0.1f, 0.1f, 0.9f);
		popup.setZIndex(122);
		
		addActor(popup);
		
		popupFrame = new Image[4];
		
		for(int i = 0; i < popupFrame.length; i++)
		{
			popupFrame[i] = new Image(popupTexture);
			popupFrame[i].setColor(0, 0, 0, 0.3f);
			popupFrame[i].setZIndex(32);
			addActor(popupFrame[i]);
		}
		
		// Edge 0 is the bottom and edge 1 the left; edges 2 and 3, the top and right, are placed
		// below once the size is known.
		popupFrame[0].setPosition(0, 0);
		popupFrame[1].setPosition(0, 0);
		
		addActor(newModeText);
		
		setColor(1, 1, 1, 0);
		
		width = (74 + (extraLetters * 5)) * unit;
		height = 18 * unit;
		
		popup.setSize(width, height);
		
		popupFrame[0].setSize(popup.getWidth(), unit / 2f);
		popupFrame[1].setSize(unit / 2f, popup.getHeight());
		popupFrame[2].setSize(popup.getWidth(), unit / 2f);
		popupFrame[3].setSize(unit / 2f, popup.getHeight());
		
		popupFrame[2].setPosition(0, popup.getHeight() - popupFrame[2].getHeight());
		popupFrame[3].setPosition(popup.getWidth() - popupFrame[3].getWidth(), 0);
		
		newModeText.setPosition((width / 2f) - (newModeText.getWidth() / 2f), (height / 2f) - (newModeText.getHeight() / 2f));
	}
	
	public boolean readyToDismiss()
	{
		// 0.125 is exact in binary floating point, so eight steps land exactly on 1 and 0, and
		// these equality checks are reached.
		return groupAlpha == 1;
	}
	
	public boolean complete()
	{
		return groupAlpha == 0;
	}
	
	/**
	 * Puts one space between each pair of characters, e.g. "Hard" becomes "H a r d"; an empty
	 * string throws from substring(0, 1).
	 */
	public String addSpaces(String s)
	{
		String newString = "";
		
		newString += s.substring(0, 1);
		
		for(int i = 1; i < s.length(); i++)
		{
			newString += " ";
			newString += s.substring(i, i + 1);
		}
		
		return newString;
	}
	
	public void update()
	{
		if(!isClicked && groupAlpha != 1)
		{
			groupAlpha += 0.125f;
			
			setColor(1, 1, 1, groupAlpha);
			
			// Grows from about 0.78 at the first step to 1.125 at alpha 0.75, then settles back to
			// exactly 1.0 at alpha 1.
			if(groupAlpha < 0.7f)
				setScale((groupAlpha / 0.7f) * 0.45f + 0.7f);
			else
				setScale(0.15f - ((groupAlpha - 0.7f) / 2f) + 1);
		}
		
		else if(isClicked && groupAlpha != 0)
		{
			groupAlpha -= 0.125f;
			
			// Shrinks from scale 1 at alpha 1 to 0.5 at alpha 0 over eight steps.
			setScale(1 - ((1 - groupAlpha) / 2f));
		}
		
		// The stored width and height are kept equal to the scaled size of the box.
		width = popup.getWidth() * getScaleX();
		height = popup.getHeight() * getScaleY();
	}
	
	public void dispose()
	{
		popupPixmap.dispose();
		popupTexture.dispose();
	}
}
