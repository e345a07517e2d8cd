package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Arrays;

import org.junit.Test;

public class TutorialTest
{
	@Test
	public void pausesAndOnTheFirstVisitAsksOnceBeforeLeaving() throws Exception
	{
		float[][] palette = Colours.THEME_ALL.getTheme();
		String colours = Arrays.deepToString(palette);
		GameRun run = GameRun.start(true);
		run.awaitScreen("the tutorial", () -> run.game.tutorialScreen);
		TutorialScreen tutorial = run.game.tutorialScreen;
		run.frames(5);
		// The background's fade leaves the shared colour table as it was.
		assertEquals(colours, run.call(() -> Arrays.deepToString(palette)));
		// A message with no second line sits 5 units above where that line would be.
		Label welcome = run.label("Welcome");
		Label second = (Label) GameRun.field(tutorial, "messageExtended");
		assertEquals(5 * GameRun.UNIT, run.call(() -> welcome.getY() - second.getY()), 0.01f);

		// A block that leaves at the bottom goes without the next one missing its move.
		TutorialBlockManager blocks = run.call(() -> {
			TutorialBlockManager wave = new TutorialBlockManager(tutorial, GameRun.UNIT, GameRun.HEIGHT);
			wave.generateSecondWave(GameRun.UNIT);
			return wave;
		});
		PlayerManager player = run.actor(PlayerManager.class, 0);
		float[] dropped = run.dropFirstBlock(blocks, () -> blocks.update(GameRun.UNIT, 1, player));
		run.run(blocks::dispose);
		assertEquals(0, dropped[0], 0);
		assertEquals(GameRun.UNIT / 2, dropped[1], 0.001f);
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
