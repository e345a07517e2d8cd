package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import org.junit.Test;

public class GameTest
{
	@Test
	public void aRunScoresEndsOnAHitRestartsAndPauses() throws Exception
	{
		GameRun run = GameRun.atMenu();
		run.openMode("E a s y");
		GameScreen game = run.game.gameScreen;
		run.frames(12);
		assertTrue(run.shownScore() > 0);

		run.tapPauseButton();
		assertTrue(run.visible(run.label("P A U S E D")));
		int score = run.shownScore();
		run.frames(12);
		assertEquals(score, run.shownScore());
		run.tap(GameRun.WIDTH / 2, GameRun.SIDE_Y);
		assertFalse(run.visible(run.label("P A U S E D")));
		run.frames(12);
		assertTrue(run.shownScore() > score);

		run.awaitDeath();
		Label best = run.label("N e w  H i g h  S c o r e");
		assertNotNull(best);
		String bestScore = GameRun.plain(best).substring("NewHighScore:".length());
		run.retry();
		assertFalse(game.dead);
		run.frames(8);
		assertTrue(run.shownScore() < Integer.parseInt(bestScore));
		run.tapPauseButton();
		assertTrue(run.visible(run.label("P A U S E D")));
		List<Actor> drawn = run.shown();
		assertTrue("the overlay over the player", drawn.indexOf(run.actor(PausedOverlay.class, 0)) > drawn.indexOf(run.actor(PlayerManager.class, 0)));
		run.tap(run.actor(NavigationButton.class, 0));
		run.awaitMenu();
		assertEquals("BestScore:" + bestScore, GameRun.plain(run.label("B e s t  S c o r e")));
		run.exit();
	}
}
