/*
 * Plays one Easy run from end to end: scoring, pausing, a hit, the death screen, a retry and the
 * return to the menu with the new best. Every read of blocks, balls and labels goes through
 * GameRun.call, so it happens on the render thread between frames. While the game is paused, the
 * test calls BlockManager.update itself, and it checks the hit by projecting each block's position
 * through the block's rotation and the group's rotation.
 */
package com.zaldemex.blockhavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import org.junit.Test;

public class GameTest
{
	@Test
	public void aRunScoresEndsOnAHitRestartsAndPauses() throws Exception
	{
		GameRun run = GameRun.atMenu();
		// The rotating pair starts one medium width above the usual gap of three.
		float rotatingY = run.call(() -> {
			BlockGenerator generator = new BlockGenerator(GameRun.UNIT);
			float y = generator.generateBlocks(GameRun.UNIT, BlockPattern.ROTATE_WITH_PLAYER, 0, 1).get(0).getBlockY();
			// The generator is built only to read one block's y, then disposed on the render
			// thread where it was made.
			generator.dispose();
			return y;
		});
		assertEquals(4 * BlockManager.MEDIUM_BLOCK_WIDTH * GameRun.UNIT, rotatingY, 0.01f);

		run.openMode("E a s y");
		GameScreen game = run.game.gameScreen;
		run.frames(12);
		assertTrue(run.shownScore() > 0);

		run.tapPauseButton();
		assertTrue(run.visible(run.label("P A U S E D")));
		int score = run.shownScore();
		// Twelve paused frames must leave the shown score unchanged.
		run.frames(12);
		assertEquals(score, run.shownScore());
		// A block that drops out at the bottom goes without the next one missing its move.
		BlockManager blocks = run.actor(BlockManager.class, 0);
		PlayerManager player = run.actor(PlayerManager.class, 0);
		// The first block is moved to -2 * HEIGHT before one update, so it must be removed (0),
		// and the next block's y before and after must differ by UNIT / 2, that is 2.7.
		float[] dropped = run.dropFirstBlock(blocks, () -> blocks.update(GameRun.UNIT, 1, player, new float[3], GameRun.HEIGHT));
		assertEquals(0, dropped[0], 0);
		assertEquals(GameRun.UNIT / 2, dropped[1], 0.001f);
		// A tap at the centre at SIDE_Y resumes the game and hides the pause label.
		run.tap(GameRun.WIDTH / 2, GameRun.SIDE_Y);
		assertFalse(run.visible(run.label("P A U S E D")));
		run.frames(12);
		assertTrue(run.shownScore() > score);

		run.awaitDeath();
		// The hit clears every block that lies beyond half the screen's height.
		assertEquals(0, (int) run.call(() -> {
			int beyond = 0;
			for (Actor a : blocks.getChildren())
			{
				Block block = (Block) a;
				// A block's nearest edge lies |y cos t| - height / 2 - |width sin t| from the
				// centre. At t = 0, a block at y 600 with height 20 lies 590 out, beyond 480, and
				// would count.
				double turn = Math.toRadians(block.getBlockRotation() + blocks.getRotation());
				if (Math.abs(block.getBlockY() * Math.cos(turn)) - block.getBlockHeight() / 2 - Math.abs(block.getBlockWidth() * Math.sin(turn)) > GameRun.HEIGHT / 2)
				{
					beyond++;
				}
			}
			return beyond;
		}));
		// The flash grows round the centre of the ball that was hit.
		float ballRadius = (float) GameRun.field(player, "radiusScaled");
		run.await("the flash round the ball", () -> {
			for (Actor ball : player.getChildren())
			{
				Actor image = ((Group) ball).getChildren().first();
				if (((Group) ball).getChildren().size == 2 && image.getWidth() > 2 * ballRadius + 1)
				{
					// The flash's x plus half its width must equal the radius, which is the ball's
					// centre in its group's coordinates.
					return Math.abs(image.getX() + image.getWidth() / 2 - ballRadius) < 0.01f;
				}
			}
			return false;
		}, 10);
		Label best = run.label("N e w  H i g h  S c o r e");
		assertNotNull(best);
		// The best is the label's text with the spaces removed and the prefix cut, so
		// "NewHighScore:123" gives "123".
		String bestScore = GameRun.plain(best).substring("NewHighScore:".length());
		Label tryAgain = run.label("T o u c h  T h e  S c r e e n");
		run.await("the death animation to end", () -> tryAgain.getY() == 15 * GameRun.UNIT, 600);
		// A resize at the same size after the animation must leave the prompt at 15 units.
		run.run(() -> run.game.resize((int) GameRun.WIDTH, (int) GameRun.HEIGHT));
		assertEquals(15 * GameRun.UNIT, tryAgain.getY(), 0);
		run.retry();
		assertFalse(game.dead);
		run.frames(8);
		// Eight frames into the new run, the score is still below the best just set.
		assertTrue(run.shownScore() < Integer.parseInt(bestScore));
		run.tapPauseButton();
		assertTrue(run.visible(run.label("P A U S E D")));
		List<Actor> drawn = run.shown();
		// The overlay comes after the player in drawing order, so it is drawn above it.
		assertTrue("the overlay over the player", drawn.indexOf(run.actor(PausedOverlay.class, 0)) > drawn.indexOf(run.actor(PlayerManager.class, 0)));
		run.tap(run.actor(NavigationButton.class, 0));
		run.awaitMenu();
		assertEquals("BestScore:" + bestScore, GameRun.plain(run.label("B e s t  S c o r e")));
		run.exit();
	}
}
