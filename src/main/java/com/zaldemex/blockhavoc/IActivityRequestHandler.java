/*
 * Hooks the platform implements to load ads and to show or hide them.
 */
package com.zaldemex.blockhavoc;

public interface IActivityRequestHandler
{
	public void showAds(boolean show);	
	public void loadAds(boolean load);
}
