package com.zaldemex.blockhavoc;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The real game in libGDX's desktop backend, in DesktopLauncher's configuration, driven as a
 * player would drive it: touches in window pixels (y grows downward) given to the screen's input
 * processor on the render thread, and what the game shows read back there. Its banner handler
 * records what the game asks of it.
 */
final class GameRun implements IActivityRequestHandler
{
	static final float	WIDTH	= 540, HEIGHT = 960, UNIT = 5.4f;
	static final float	LEFT	= 60, RIGHT = 480, SIDE_Y = 700;
	private static final File	HOME	= new File("target/home").getAbsoluteFile();
	private static final File	SAVED	= new File(HOME, ".prefs/Game Data");

	final List<String>	bannerCalls	= Collections.synchronizedList(new ArrayList<String>());
	final AlphaGame		game		= new AlphaGame(this);
	private final Thread	thread;
	private volatile Throwable	failure;

	/** Starts the game; a fresh start finds no saved data. */
	static GameRun start(final boolean fresh) throws Exception
	{
		if (fresh)
		{
			SAVED.delete();
		}
		// Read once by the backend, so the same folder serves every start in this JVM.
		System.setProperty("user.home", HOME.getPath());
		return new GameRun();
	}

	/** Starts the game as a later launch does (the tutorial seen, music and sounds on), at the menu. */
	static GameRun atMenu() throws Exception
	{
		Properties saved = new Properties();
		saved.setProperty("fileExists", "true");
		saved.setProperty("options0", "true");
		saved.setProperty("options1", "true");
		save(saved);
		GameRun run = start(false);
		run.awaitMenu();
		return run;
	}

	private GameRun() throws Exception
	{
		thread = new Thread(() -> new Lwjgl3Application(game, DesktopLauncher.configuration()));
		thread.setUncaughtExceptionHandler((t, e) -> failure = e);
		thread.start();
		for (int i = 0; game.getScreen() == null; i++)
		{
			if (i > 3000 || failure != null)
			{
				throw new AssertionError("the game did not start", failure);
			}
			Thread.sleep(10);
		}
	}

	/** Closes the game as its window's close button does, and fails if the game stopped on an error. */
	void exit() throws InterruptedException
	{
		Gdx.app.exit();
		thread.join(20000);
		if (failure != null)
		{
			throw new AssertionError("the game stopped", failure);
		}
	}

	/** Runs the action on the render thread, between two frames, and returns its result. */
	<T> T call(final Callable<T> action) throws Exception
	{
		if (Thread.currentThread() == thread)
		{
			return action.call();
		}
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try
			{
				result.complete(action.call());
			} catch (Throwable e)
			{
				result.completeExceptionally(e);
			}
		});
		try
		{
			return result.get(20, TimeUnit.SECONDS);
		} catch (TimeoutException e)
		{
			throw new AssertionError("the game stopped", failure);
		}
	}

	void run(final Runnable action) throws Exception
	{
		call(() -> {
			action.run();
			return null;
		});
	}

	void frames(final int count) throws Exception
	{
		for (int i = 0; i < count; i++)
		{
			run(() -> {});
		}
	}

	void await(final String what, final Callable<Boolean> condition, final int maxFrames) throws Exception
	{
		for (int i = 0; i < maxFrames; i++)
		{
			if (call(condition))
			{
				return;
			}
		}
		fail("waited in vain for " + what);
	}

	void awaitScreen(final String what, final Callable<AbstractScreen> screen) throws Exception
	{
		await(what, () -> game.getScreen() != null && game.getScreen() == screen.call(), 1200);
	}

	/** Waits for the main menu to take touches, once the title has risen to the top. */
	void awaitMenu() throws Exception
	{
		awaitScreen("the main menu", () -> game.mainMenuScreen);
		await("the menu's intro", () -> {
			for (Actor actor : ((Stage) game.getScreen()).getActors())
			{
				if (actor.isVisible() && actor instanceof Label && "B l o c k  H a v o c".contentEquals(((Label) actor).getText()))
				{
					return false;
				}
			}
			return true;
		}, 600);
	}

	void down(final float x, final float y) throws Exception
	{
		run(() -> input().touchDown((int) x, (int) y, 0, 0));
	}

	void up(final float x, final float y) throws Exception
	{
		run(() -> input().touchUp((int) x, (int) y, 0, 0));
	}

	/** A press and a release in one place, with no frame between them. */
	void tap(final float x, final float y) throws Exception
	{
		run(() -> {
			input().touchDown((int) x, (int) y, 0, 0);
			input().touchUp((int) x, (int) y, 0, 0);
		});
	}

	void tap(final Button button) throws Exception
	{
		float[] centre = call(() -> new float[] { button.getX() + button.buttonBackground.getWidth() / 2,
				HEIGHT - button.getY() - button.buttonBackground.getHeight() / 2 });
		tap(centre[0], centre[1]);
	}

	void tapPauseButton() throws Exception
	{
		PauseButton pause = actor(PauseButton.class, 0);
		tap(pause.getX() + pause.pauseButtonWidth / 2, HEIGHT - pause.getY() - pause.pauseButtonHeight / 2);
	}

	/** Holds one side of the screen until the named mode is selected on the menu, then lets go. */
	void selectMode(final String spacedName, final float side) throws Exception
	{
		down(side, SIDE_Y);
		await(spacedName, () -> label(spacedName) != null, 600);
		up(side, SIDE_Y);
		frames(40);
	}

	void openMode(final String spacedName) throws Exception
	{
		selectMode(spacedName, RIGHT);
		tap(WIDTH / 2, HEIGHT / 2);
		awaitScreen("the game", () -> game.gameScreen);
	}

	/** Opens the settings with the menu's settings button. */
	void openSettings() throws Exception
	{
		tap(actor(NavigationButton.class, 0));
		awaitScreen("the settings", () -> game.settingsScreen);
	}

	/** Pauses the game and leaves it with the menu button. */
	void leaveGame() throws Exception
	{
		tapPauseButton();
		tap(actor(NavigationButton.class, 0));
		awaitMenu();
	}

	void awaitDeath() throws Exception
	{
		await("a block to reach the player", () -> game.gameScreen.dead, 3600);
	}

	/** Waits for the death animation to end, then taps to play again. */
	void retry() throws Exception
	{
		Label tryAgain = label("T o u c h  T h e  S c r e e n");
		await("the death animation to end", () -> tryAgain.getY() == 15 * UNIT, 600);
		tap(WIDTH / 2, SIDE_Y);
	}

	/**
	 * Drops the first of the blocks below the bottom and runs one update of them, on the render
	 * thread. Gives whether that block is still there (1) or gone (0), and how far the next one
	 * moved.
	 */
	float[] dropFirstBlock(final Group blocks, final Runnable update) throws Exception
	{
		return call(() -> {
			Block first = (Block) blocks.getChildren().get(0), next = (Block) blocks.getChildren().get(1);
			first.setBlockY(-2 * HEIGHT);
			float y = next.getBlockY();
			update.run();
			return new float[] { first.hasParent() ? 1 : 0, y - next.getBlockY() };
		});
	}

	private static InputProcessor input()
	{
		return Gdx.input.getInputProcessor();
	}

	/** The shown screen's actors, those in groups included, in drawing order. */
	List<Actor> shown() throws Exception
	{
		return call(() -> {
			List<Actor> actors = new ArrayList<Actor>();
			collect(((Stage) game.getScreen()).getRoot(), actors);
			return actors;
		});
	}

	private static void collect(final Group group, final List<Actor> actors)
	{
		for (Actor actor : group.getChildren())
		{
			actors.add(actor);
			if (actor instanceof Group)
			{
				collect((Group) actor, actors);
			}
		}
	}

	<T> T actor(final Class<T> type, final int index) throws Exception
	{
		List<T> found = new ArrayList<T>();
		for (Actor actor : shown())
		{
			if (type.isInstance(actor))
			{
				found.add(type.cast(actor));
			}
		}
		return index < found.size() ? found.get(index) : null;
	}

	/** The first shown label whose text starts so, or null. */
	Label label(final String start) throws Exception
	{
		for (Actor actor : shown())
		{
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(start))
			{
				return (Label) actor;
			}
		}
		return null;
	}

	/** Whether the actor is there and it and every group that holds it are visible. */
	boolean visible(final Actor actor) throws Exception
	{
		return actor != null && call(() -> {
			for (Actor a = actor; a != null; a = a.getParent())
			{
				if (!a.isVisible())
				{
					return false;
				}
			}
			return true;
		});
	}

	/** The number shown in the game's top corner: one label per digit, the last one leftmost. */
	int shownScore() throws Exception
	{
		ScoreDisplay display = actor(ScoreDisplay.class, 0);
		return call(() -> {
			String digits = "";
			for (Actor digit : display.getChildren())
			{
				if (digit instanceof Label)
				{
					digits = ((Label) digit).getText() + digits;
				}
			}
			return digits.isEmpty() ? 0 : Integer.parseInt(digits);
		});
	}

	/** A label's text without the spaces put between its letters. */
	static String plain(final Label label)
	{
		return label.getText().toString().replace(" ", "");
	}

	static Object field(final Object owner, final String name) throws Exception
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static Properties saved() throws Exception
	{
		Properties saved = new Properties();
		try (InputStream in = new FileInputStream(SAVED))
		{
			saved.loadFromXML(in);
		}
		return saved;
	}

	static void save(final Properties saved) throws Exception
	{
		SAVED.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(SAVED))
		{
			saved.storeToXML(out, null);
		}
	}

	@Override
	public void showAds(final boolean show)
	{
		bannerCalls.add("show " + show);
	}

	@Override
	public void loadAds(final boolean load)
	{
		bannerCalls.add("load " + load);
	}
}
