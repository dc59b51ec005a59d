/*
 * Loads typefaces from the "fonts/" asset folder and keeps each in a static map keyed by file
 * name, so a repeat request returns the same Typeface without reading the asset again.
 */
package com.pelnotra.imusicos11.phone8.font.cache;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
	
	private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
	
	public static Typeface loadTypeface(Context context, String assetFontName) {
		
		Typeface typeface = typefaceCache.get(assetFontName);
	    if (typeface == null) {
	    	
	    	typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + assetFontName);
	    	typefaceCache.put(assetFontName, typeface);
	    } 
	    return typeface;
	}

	
}
