/*
 * Mutable static state shared between screens; MainFragment sets currObj and increments
 * noMeaningsSeen just before it opens the details screen.
 */
package com.vd.englishgrammer.dto;

import com.google.gson.JsonObject;

public class LiveObjects {

	public static LinkObj currObj;
	
	public static JsonObject translatedObj;
	
	public static int noMeaningsSeen = 0;
	
	public static int noScreensSeen = 0;
	
	public static int nextPrevClick = 0;
	
	public static String topCategory = "";
	
	
}
