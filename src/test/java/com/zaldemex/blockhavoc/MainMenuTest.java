/*
 * Drives the menu by touch: a stray press-and-release pair, holding a side to turn to a mode,
 * tapping the centre to open it, and locked modes refusing to open. Touches are in window pixels
 * with y growing downward, so actor positions are flipped as HEIGHT minus y. The steps run in one
 * sequence, because each one leaves the menu where the next one expects it.
 */
package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

public class MainMenuTest
{
	@Test
	public void holdingTurnsThroughTheModesAndTheCentreOpensOnlyUnlockedOnes() throws Exception
	{
		GameRun run = GameRun.atMenu();
		MainMenuScreen menu = run.game.mainMenuScreen;
		// fadeAlpha is read by reflection each frame until it is 0, for at most 60 frames.
		run.await("the intro's fade to clear", () -> (float) GameRun.field(menu, "fadeAlpha") == 0, 60);
		// The innermost ring, one square block, is drawn last.
		Background_NestedSquares rings = run.actor(Background_NestedSquares.class, 0);
		// peek gives the last child, which is drawn last, and its first child must be square.
		Actor inner = run.call(() -> ((Group) rings.getChildren().peek()).getChildren().first());
		assertEquals(inner.getWidth(), inner.getHeight(), 0.01f);

		// A press on the settings button let go elsewhere is no press for a later release there.
		NavigationButton settings = run.actor(NavigationButton.class, 0);
		// The touch point is 4 units in from the button's bottom left corner, with y flipped to
		// window pixels.
		float settingsX = settings.getX() + 4 * GameRun.UNIT, settingsY = GameRun.HEIGHT - settings.getY() - 4 * GameRun.UNIT;
		run.down(settingsX, settingsY);
		run.up(GameRun.LEFT, GameRun.SIDE_Y);
		run.down(GameRun.LEFT, GameRun.SIDE_Y);
		run.up(settingsX, settingsY);
		run.frames(2);
		// Neither release may open the settings, so the menu stays shown.
		assertSame(menu, run.game.getScreen());

		run.selectMode("E a s y", GameRun.RIGHT);
		run.tap(GameRun.WIDTH / 2, GameRun.HEIGHT / 2);
		run.awaitScreen("the game", () -> run.game.gameScreen);
		assertNotNull("Easy's waves", run.actor(Background_CubeWaves.class, 0));
		run.leaveGame();

		// Dark stays locked while Easy's best is under 1000.
		run.selectMode("D a r k", GameRun.RIGHT);
		run.tap(GameRun.WIDTH / 2, GameRun.HEIGHT / 2);
		Label hint = run.label("S c o r e  1 0 0 0  o r  m o r e  i n  E a s y");
		// A locked mode is refused: the hint's green falls below 0.5 within 30 frames, and the
		// screen does not change.
		run.await("the hint to flash red", () -> hint.getColor().g < 0.5f, 30);
		assertSame(run.game.mainMenuScreen, run.game.getScreen());
		// One turn on, the hint is the label in the other group.
		run.selectMode("C o l o r", GameRun.RIGHT);
		run.tap(GameRun.WIDTH / 2, GameRun.HEIGHT / 2);
		Label colorHint = run.label("S c o r e  1 0 0 0  o r  m o r e  i n  N o r m a l");
		run.await("the Color hint to flash red", () -> colorHint.getColor().g < 0.5f, 30);

		// Three quick taps on the left leave the HOLD prompt hidden, and the fourth tap makes it
		// visible.
		for (int i = 0; i < 3; i++)
		{
			run.tap(GameRun.LEFT, GameRun.SIDE_Y);
		}
		run.frames(2);
		Label hold = run.label("H O L D");
		assertFalse(run.visible(hold));
		run.tap(GameRun.LEFT, GameRun.SIDE_Y);
		run.frames(2);
		assertTrue(run.visible(hold));

		run.openSettings();
		run.exit();
	}
}
