package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a portrait desktop window. There is no banner here, so ad requests are only
 * logged.
 */
public class DesktopLauncher implements IActivityRequestHandler
{
	public static void main(final String[] args)
	{
		new Lwjgl3Application(new AlphaGame(new DesktopLauncher()), configuration());
	}

	static Lwjgl3ApplicationConfiguration configuration()
	{
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Block Havoc");
		cfg.setWindowedMode(540, 960);
		cfg.setForegroundFPS(AlphaGame.FPS);
		// This backend decodes no .m4a, so libGDX's MockAudio stands in for the sound device.
		cfg.disableAudio(true);
		return cfg;
	}

	@Override
	public void showAds(final boolean show)
	{
		Gdx.app.log("Ads", "showAds(" + show + ")");
	}

	@Override
	public void loadAds(final boolean load)
	{
		Gdx.app.log("Ads", "loadAds(" + load + ")");
	}
}
