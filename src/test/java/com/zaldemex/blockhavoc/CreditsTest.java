package com.zaldemex.blockhavoc;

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
		run.tap(run.actor(NavigationButton.class, 0));
		run.awaitScreen("the main menu", () -> run.game.mainMenuScreen);
		run.exit();
	}
}
