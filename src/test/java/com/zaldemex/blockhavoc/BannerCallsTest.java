/*
 * Plays three deaths in Easy and checks the exact order of banner calls that GameRun's recording
 * handler received.
 */
package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class BannerCallsTest
{
	@Test
	public void theBannerHidesOnChangesShowsAfterDeathsAndReloadsEveryThirdRun() throws Exception
	{
		GameRun run = GameRun.atMenu();
		// The menu's own calls are cleared, so the list starts when the mode is opened.
		run.bannerCalls.clear();
		run.openMode("E a s y");
		for (int death = 0; death < 3; death++)
		{
			run.awaitDeath();
			run.retry();
		}
		run.leaveGame();
		// Entering hides and reloads, each death shows, each retry hides, the third retry also
		// reloads, and leaving hides.
		assertEquals(Arrays.asList("show false", "load false", "load true",
				"show true", "show false",
				"show true", "show false",
				"show true", "show false", "load false", "load true",
				"show false"), run.bannerCalls);
		run.exit();
	}
}
