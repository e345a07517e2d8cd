/*
 * Checks the best score's round trip through the preferences file: it is written on pause, read
 * back at the next launch, and shown as 0 once a saved score key is changed by hand.
 */
package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.junit.Test;

public class ScoresTest
{
	@Test
	public void bestScoresAreSavedReadBackAndResetWhenOneKeyIsAltered() throws Exception
	{
		GameRun run = GameRun.atMenu();
		run.openMode("E a s y");
		run.awaitDeath();
		String best = GameRun.plain(run.label("N e w  H i g h  S c o r e")).substring("NewHighScore:".length());
		// Dying alone leaves the score unsaved; the pause below is what writes scoresEasy1.
		assertNull(GameRun.saved().getProperty("scoresEasy1"));
		// As the backend does when the window is hidden.
		run.run(run.game::pause);
		assertNotNull(GameRun.saved().getProperty("scoresEasy1"));
		run.exit();

		GameRun next = GameRun.start(false);
		next.awaitMenu();
		next.selectMode("E a s y", GameRun.RIGHT);
		assertEquals("BestScore:" + best, GameRun.plain(next.label("B e s t  S c o r e")));
		next.exit();

		Properties saved = GameRun.saved();
		// Only scoresHard2 is changed, by adding 42, yet Easy's best then reads 0, so an edit to
		// one key resets the others as well.
		saved.setProperty("scoresHard2", Integer.toString(Integer.parseInt(saved.getProperty("scoresHard2")) + 42));
		GameRun.save(saved);
		GameRun altered = GameRun.start(false);
		altered.awaitMenu();
		altered.selectMode("E a s y", GameRun.RIGHT);
		assertEquals("BestScore:0", GameRun.plain(altered.label("B e s t  S c o r e")));
		altered.exit();
	}
}
