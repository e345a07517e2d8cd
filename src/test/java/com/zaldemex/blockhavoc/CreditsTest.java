package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

public class CreditsTest
{
	@Test
	public void openFromTheSettingsAndGoBackToTheMenu() throws Exception
	{
		GameRun run = GameRun.atMenu();
		run.openSettings();
		run.tap(run.actor(CreditsButton.class, 0));
		run.awaitScreen("the credits", () -> run.game.creditsScreen);
		// Laid out for the window as it shows, the title's centre is still 25 units below the
		// middle before the scroll starts.
		Label title = run.label("B l o c k  H a v o c");
		assertEquals(GameRun.HEIGHT / 2 - 25 * GameRun.UNIT, title.getY() + title.getHeight() / 2, 0.01f);
		run.tap(run.actor(NavigationButton.class, 0));
		run.awaitScreen("the main menu", () -> run.game.mainMenuScreen);
		run.exit();
	}
}
