/*
 * Base for animated backgrounds: a scene2d Group whose frame counter subclasses advance in
 * update(colour).
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class BackgroundManager extends Group
{
	protected int count;

	public BackgroundManager()
	{
		setZIndex(30);
		count = 0;
	}

	public abstract void update(final float[] colour);

	public abstract void fadeOut();

	public abstract void dispose();
}
