/*
 * Central game object: it owns the asset manager, music, sounds, saved preferences and every
 * screen, and switches between screens. Startup runs in stages: create() fills gameModes and shows
 * the intro, loadAssets() queues files, and loadApplication() takes the loaded assets, reads
 * settings and scores and builds the main menu, game and settings screens. Intro, tutorial and
 * credits screens are disposed on the next setNewScreen call, while the other three live until
 * dispose(). Best scores stay in memory and are written to preferences on pause and dispose.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

public class AlphaGame extends Game
{
	public static final int	FPS					= 60;

	/**
	 * Screen ids for setNewScreen; GAME_SCREEN has no branch there, and play is entered through
	 * setGameScreen.
	 */
	public static final int	MAINMENU_SCREEN	= 0;
	public static final int	GAME_SCREEN			= 1;
	public static final int	SETTINGS_SCREEN	= 2;
	public static final int	TUTORIAL_SCREEN	= 3;
	public static final int CREDITS_SCREEN	= 4;

	/**
	 * Ids for playSoundEffect, mapped to gameSounds slots 1, 2 and 0 respectively.
	 */
	public static final int	SOUND_CLICK			= 10;
	public static final int	SOUND_UNCLICK		= 11;
	public static final int	SOUND_DEATH			= 12;

	public AssetManager		assetManager;
	private Preferences		prefs;

	private GameMode[] gameModes;

	private Sound[]	gameSounds;
	private Music		menuMusic;
	private Music		creditsMusic;
	private Music[]	gamePlayMusic;
	private boolean	playMusic, soundEffects;

	private int			lastGameMode;
	private int[]		scores;

	public MainMenuScreen	mainMenuScreen;
	public GameScreen		gameScreen;
	public SettingsScreen	settingsScreen;
	public TutorialScreen	tutorialScreen;
	public IntroScreen		introScreen;
	public CreditsScreen creditsScreen;

	private IActivityRequestHandler			myRequestHandler;

	public AlphaGame(final IActivityRequestHandler handler)
	{
		myRequestHandler = handler;
		assetManager = new AssetManager();
	}

	/**
	 * Only queues assets. gameModes must already be set by create(), and loadApplication() may run
	 * only after the manager has finished loading.
	 */
	public void loadAssets()
	{
		// Load sounds
		assetManager.load("DeathSound.m4a", Sound.class);
		assetManager.load("ButtonClick.m4a", Sound.class);
		assetManager.load("ButtonUnclick.m4a", Sound.class);
		assetManager.load("Menu.m4a", Music.class);

		for (int i = 0; i < GameMode.NUM_OF_GAMEMODES; i++)
		{
			// Mode index 1 is stored as mp3 and the rest as m4a; loadApplication must build the
			// same names, or get() fails for an asset that was never queued.
			if (i != 1)
			{
				assetManager.load(gameModes[i].modeName() + ".m4a", Music.class);
			} else
			{
				assetManager.load(gameModes[i].modeName() + ".mp3", Music.class);
			}
		}

		assetManager.load("Credits.m4a", Music.class);

		assetManager.load("arrowIcon.png", Texture.class);
		assetManager.load("fade.png", Texture.class);
		assetManager.load("logoWhite.png", Texture.class);
	}
	
	public void loadApplication()
	{
		// Setting up music
		lastGameMode = 0;
		// One looping track per game mode, indexed like GameMode.values(); lastGameMode, set just
		// above to 0, lets setNewScreen check a valid track before any game has been played.
		gamePlayMusic = new Music[GameMode.NUM_OF_GAMEMODES];
		for (int i = 0; i < gamePlayMusic.length; i++)
		{
			if (i != 1)
			{
				gamePlayMusic[i] = assetManager.get(gameModes[i].modeName() + ".m4a", Music.class);
			} else
			{
				gamePlayMusic[i] = assetManager.get(gameModes[i].modeName() + ".mp3", Music.class);
			}
			gamePlayMusic[i].setLooping(true);
		}

		menuMusic = assetManager.get("Menu.m4a", Music.class);
		creditsMusic = assetManager.get("Credits.m4a", Music.class);

		menuMusic.setLooping(true);
		creditsMusic.setLooping(true);

		// Setting up sounds
		gameSounds = new Sound[3];
		// Slots are death, click and unclick, the order playSoundEffect relies on.
		gameSounds[0] = assetManager.get("DeathSound.m4a", Sound.class);
		gameSounds[1] = assetManager.get("ButtonClick.m4a", Sound.class);
		gameSounds[2] = assetManager.get("ButtonUnclick.m4a", Sound.class);

		// Setting up scores
		scores = new int[GameMode.NUM_OF_GAMEMODES];
		// loadScores reads from prefs, so prefs must be assigned before it runs.
		prefs = Gdx.app.getPreferences("Game Data");
		loadScores();

		// Until the tutorial sets fileExists, music and sound effects are stored as on here.
		if (!prefs.getBoolean("fileExists", false))
		{
			prefs.putBoolean("options0", true);
			prefs.putBoolean("options1", true);
			prefs.flush();
		}

		playMusic = prefs.getBoolean("options0");
		soundEffects = prefs.getBoolean("options1");

		// Create and set up all screens
		mainMenuScreen = new MainMenuScreen(this, scores, prefs.getBoolean("fileExists", false));
		gameScreen = new GameScreen(this, 0);
		settingsScreen = new SettingsScreen(this);
	}
	
	@Override
	public void create()
	{
		displayAds(false);
		gameModes = GameMode.values();

		introScreen = new IntroScreen(this);
		setScreen(introScreen);
	}

	public void setNewScreen(final int screenType)
	{
		displayAds(false);

		// Stops whatever mode track the last setGameScreen started, so no gameplay music carries
		// into the next screen.
		if (gamePlayMusic[lastGameMode].isPlaying())
		{
			gamePlayMusic[lastGameMode].stop();
		}
		// Tutorial, intro and credits screens are rebuilt each time they are shown, so the
		// previous one is disposed and nulled here; nulling keeps dispose() from freeing it a
		// second time.
		if (tutorialScreen != null)
		{
			tutorialScreen.dispose();
			tutorialScreen = null;
		}
		if (introScreen != null)
		{
			introScreen.dispose();
			introScreen = null;
		}
		if(creditsScreen != null)
		{
			creditsScreen.dispose();
			creditsScreen = null;
		}

		if (screenType == MAINMENU_SCREEN)
		{
			mainMenuScreen.reset(scores);
			if (creditsMusic.isPlaying())
			{
				creditsMusic.stop();
			}
			// The tutorial plays mode 0's track, so returning to the menu stops that too.
			if (gamePlayMusic[0].isPlaying())
			{
				gamePlayMusic[0].stop();
			}
			if (playMusic && !menuMusic.isPlaying())
			{
				menuMusic.play();
			}
			setScreen(mainMenuScreen);

		} else if (screenType == SETTINGS_SCREEN)
		{
			setScreen(settingsScreen);

		} else if (screenType == TUTORIAL_SCREEN)
		{
			// The first tutorial visit sets fileExists, which from then on makes loadScores read
			// stored scores and the main menu receive true; the first flag given to TutorialScreen
			// is true only on that visit.
			if (!prefs.getBoolean("fileExists", false))
			{
				prefs.putBoolean("fileExists", true);
				prefs.flush();

				tutorialScreen = new TutorialScreen(this, true, false);
			} else
			{
				tutorialScreen = new TutorialScreen(this, false, false);
			}
			if (menuMusic.isPlaying())
			{
				menuMusic.stop();
			}
			if (playMusic && !gamePlayMusic[0].isPlaying())
			{
				gamePlayMusic[0].play();
			}
			setScreen(tutorialScreen);
		}
		else if(screenType == CREDITS_SCREEN)
		{
			creditsScreen = new CreditsScreen(this);
			if (menuMusic.isPlaying())
			{
				menuMusic.stop();
			}
			if (playMusic && !creditsMusic.isPlaying())
			{
				creditsMusic.play();
			}
			setScreen(creditsScreen);
		}
	}

	public void setGameScreen(final int gameMode)
	{
		// Recorded so the next setNewScreen stops this mode's track.
		lastGameMode = gameMode;
		if (menuMusic.isPlaying())
		{
			menuMusic.stop();
		}
		if (playMusic)
		{
			gamePlayMusic[gameMode].play();
		}
		// options2 is read as false when it was never stored.
		gameScreen.setInitialAttributes(GameMode.values()[gameMode], scores[gameMode], prefs.getBoolean("options2", false));
		setScreen(gameScreen);
	}

	public void loadScores()
	{
		// Stored scores are read only once fileExists has been set; until then every mode starts
		// at 0.
		if (!prefs.getBoolean("fileExists", false))
		{
			for (int i = 0; i < scores.length; i++)
			{
				scores[i] = 0;
			}
		} else
		{
			gameModes = GameMode.values();

			boolean scoresCorrupted = false;
			int scoreVerification0, scoreVerification1, scoreVerification2;

			for (int i = 0; i < GameMode.NUM_OF_GAMEMODES; i++)
			{
				// Each best score is stored three times under different reversible encodings
				// written by saveScores, and each of these lines undoes one of them. For mode 0
				// with score 10 the stored values are -2460, 504 and 76, and all three decode back
				// to 10; the integer divisions come out exact because saveScores multiplies before
				// storing.
				scoreVerification0 = (prefs.getInteger("scores" + gameModes[i].modeName() + "1") - 3 * i * i + 2500) / 4 - 5 * i;
				scoreVerification1 = (prefs.getInteger("scores" + gameModes[i].modeName() + "2") + i + 42) / 42 - 3;
				scoreVerification2 = (prefs.getInteger("scores" + gameModes[i].modeName() + "3") + i) / 4 + 20;
				scoreVerification2 /= (i + 2) * i + 1;
				scoreVerification2 /= 3;
				scoreVerification2 -= 3;

				// If the three decodings disagree for any mode, the flag below resets every mode
				// to 0, not just that one.
				if (scoreVerification0 == scoreVerification1 && scoreVerification0 == scoreVerification2)
				{
					scores[i] = scoreVerification0;
				} else
				{
					scoresCorrupted = true;
				}
			}

			if (scoresCorrupted)
			{
				for (int i = 0; i < scores.length; i++)
				{
					scores[i] = 0;
				}
			}
		}
	}

	public void saveScores()
	{
		gameModes = GameMode.values();

		for (int i = 0; i < GameMode.NUM_OF_GAMEMODES; i++)
		{
			// Inverse of the decoding in loadScores; the three keys must change together, or the
			// next load treats all scores as corrupted.
			prefs.putInteger("scores" + gameModes[i].modeName() + "1", (scores[i] + i * 5) * 4 - 2500 + i * i * 3);
			prefs.putInteger("scores" + gameModes[i].modeName() + "2", (scores[i] + 3) * 42 - 42 - i);
			prefs.putInteger("scores" + gameModes[i].modeName() + "3", ((scores[i] + 3) * ((i + 2) * i + 1) * 3 - 20) * 4 - i);
		}

		prefs.flush();
	}

	public void updateScores(final int score, final int gameModeIndex)
	{
		// Keeps only the best score per mode in memory; it reaches preferences at the next
		// saveScores.
		if (score > scores[gameModeIndex])
		{
			scores[gameModeIndex] = score;
		}
	}

	public void canPlayMusic(final boolean playMusic)
	{
		this.playMusic = playMusic;

		// Only the menu track reacts at once; gameplay and credits tracks check playMusic when
		// their screen is next set.
		if (playMusic && !menuMusic.isPlaying())
		{
			menuMusic.play();
		} else if (!playMusic && menuMusic.isPlaying())
		{
			menuMusic.stop();
		}
	}

	public void canHaveSoundEffects(final boolean soundEffects)
	{
		this.soundEffects = soundEffects;
	}

	public void playSoundEffect(final int num)
	{
		// Ids other than the three SOUND_ constants are ignored.
		if (soundEffects)
		{
			if (num == SOUND_CLICK)
			{
				gameSounds[1].play();
			} else if (num == SOUND_UNCLICK)
			{
				gameSounds[2].play();
			} else if (num == SOUND_DEATH)
			{
				gameSounds[0].play();
			}
		}
	}

	/**
	 * Passed straight to the platform handler given to the constructor.
	 */
	public void displayAds(final boolean shouldDisplay)
	{
		myRequestHandler.showAds(shouldDisplay);
	}

	public void loadAds(final boolean shouldLoad)
	{
		myRequestHandler.loadAds(shouldLoad);
	}

	@Override
	public void resize(final int width, final int height)
	{
		super.resize(width, height);
	}

	@Override
	public void render()
	{
		super.render();
	}

	@Override
	public void dispose()
	{
		// Closed while the intro still loads: loadApplication() has not run, so only the manager
		// and the intro hold anything.
		if (scores == null)
		{
			assetManager.dispose();
			introScreen.dispose();
			super.dispose();
			return;
		}

		saveScores();

		assetManager.dispose();
		menuMusic.dispose();
		creditsMusic.dispose();
		gameSounds[0].dispose();
		gameSounds[1].dispose();
		gameSounds[2].dispose();

		for (int i = 0; i < gamePlayMusic.length; i++)
		{
			gamePlayMusic[i].dispose();
		}

		if (tutorialScreen != null)
		{
			tutorialScreen.dispose();
			tutorialScreen = null;
		}
		if (introScreen != null)
		{
			introScreen.dispose();
			introScreen = null;
		}
		if (creditsScreen != null)
		{
			creditsScreen.dispose();
			creditsScreen = null;
		}

		mainMenuScreen.dispose();
		gameScreen.dispose();
		settingsScreen.dispose();

		super.dispose();
	}

	@Override
	public void pause()
	{
		// Saving on pause keeps the best scores if the process is killed while in the background.
		// Before loadApplication() has run, while the intro still loads, there is nothing to save.
		if (scores != null)
		{
			saveScores();
		}
	}
}
