/*
 * Runs three launches against one saved-preferences file: one closed at once, a fresh one that
 * goes from the intro to the tutorial, and a later one that goes straight to the menu. Every start
 * uses the home folder GameRun sets, so the fileExists flag written by the second run decides the
 * third run's first screen.
 */
package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

public class FirstLaunchTest
{
	@Test
	public void theIntroFadesIntoTheTutorialOnceThenIntoTheMenu() throws Exception
	{
		// Closed (paused, then disposed) while the intro still loads.
		GameRun closed = GameRun.start(true);
		closed.exit();
		// A game closed before its assets loaded leaves its private scores field null.
		assertNull("closed before the assets were in", GameRun.field(closed.game, "scores"));

		GameRun first = GameRun.start(true);
		assertSame(first.game.introScreen, first.game.getScreen());
		// The intro stays until the asset manager finishes and the first image's alpha reaches 0,
		// allowing up to 600 frames.
		first.await("the logo to fade out once the assets are in", () -> first.game.getScreen() == first.game.introScreen
				&& first.game.assetManager.isFinished() && first.actor(Image.class, 0).getColor().a == 0, 600);
		first.awaitScreen("the tutorial", () -> first.game.tutorialScreen);
		assertNull(first.game.introScreen);
		assertTrue(first.call(() -> Gdx.app.getPreferences("Game Data").getBoolean("fileExists")));
		first.exit();
		// After exit the flag is on disk, read back as XML by GameRun.saved.
		assertEquals("true", GameRun.saved().getProperty("fileExists"));

		GameRun next = GameRun.start(false);
		next.awaitScreen("the main menu", () -> next.game.mainMenuScreen);
		assertNull(next.game.tutorialScreen);
		next.exit();
	}
}
