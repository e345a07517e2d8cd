/*
 * Toggles each settings option and checks both the saved preference and the game's own field, then
 * checks the website button's press feedback, the menu button and the tutorial button. The run
 * starts from saved data with music and sound on, so the first two taps turn them off and the
 * third turns invert controls on.
 */
package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

public class SettingsTest
{
	@Test
	public void optionsAreSavedAndReachTheGameAndTheButtonsLeadOn() throws Exception
	{
		GameRun run = GameRun.atMenu();
		run.openSettings();

		// Music and sound effects start on; invert controls starts off.
		for (int i = 0; i < 3; i++)
		{
			// Buttons 0 to 2 are the options saved as options0 to options2, and each tap saves at
			// once.
			run.tap(run.actor(NavigationButton.class, i));
			assertEquals(i == 2 ? "true" : "false", GameRun.saved().getProperty("options" + i));
		}
		assertEquals(false, GameRun.field(run.game, "playMusic"));
		assertEquals(false, GameRun.field(run.game, "soundEffects"));
		run.tap(run.actor(NavigationButton.class, 0));
		assertEquals("true", GameRun.saved().getProperty("options0"));
		assertEquals(true, GameRun.field(run.game, "playMusic"));

		NavigationButton website = run.actor(NavigationButton.class, 3);
		// Holding the website button shows its text, and releasing away from it hides the text
		// again.
		run.down(website.getX() + 4 * GameRun.UNIT, GameRun.HEIGHT - website.getY() - 4 * GameRun.UNIT);
		run.frames(2);
		Label text = run.label("E x a m p l e S t u d i o . e x a m p l e");
		assertTrue(run.visible(text));
		run.up(GameRun.WIDTH / 2, GameRun.HEIGHT / 2);
		run.frames(2);
		assertFalse(run.visible(text));

		// Button 7 leads to the menu, and the invert setting saved above must reach the next game
		// screen.
		run.tap(run.actor(NavigationButton.class, 7));
		run.awaitMenu();
		run.openMode("E a s y");
		assertTrue(run.game.gameScreen.invertControls);

		run.leaveGame();
		run.openSettings();
		run.tap(run.actor(TutorialButton.class, 0));
		run.awaitScreen("the tutorial", () -> run.game.tutorialScreen);
		run.exit();
	}
}
