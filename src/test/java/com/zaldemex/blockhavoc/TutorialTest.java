package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class TutorialTest
{
	@Test
	public void pausesAndOnTheFirstVisitAsksOnceBeforeLeaving() throws Exception
	{
		GameRun run = GameRun.start(true);
		run.awaitScreen("the tutorial", () -> run.game.tutorialScreen);
		// The tutorial's closing fade recolours the waves through setBlockAlpha.
		Background_CubeWaves waves = run.actor(Background_CubeWaves.class, 0);
		Color wave = run.call(() -> {
			waves.setBlockAlpha(0.5f);
			return new Color(waves.getChildren().first().getColor());
		});
		assertFalse("grey waves", wave.r == wave.g && wave.g == wave.b);
		assertFalse(run.visible(run.label("P A U S E D")));
		run.tapPauseButton();
		assertTrue(run.visible(run.label("P A U S E D")));

		NavigationButton menu = run.actor(NavigationButton.class, 0);
		run.tap(menu);
		run.frames(2);
		assertTrue(run.visible(run.label("This tutorial is essential")));
		assertTrue(run.visible(run.label("You can always access this tutorial")));
		assertSame(run.game.tutorialScreen, run.game.getScreen());

		run.tap(menu);
		run.awaitScreen("the main menu", () -> run.game.mainMenuScreen);
		run.exit();
	}
}
