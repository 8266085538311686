package com.vd.englishgrammer.fragment;

/**
 * A page that can refresh what it shows.
 */
public interface Updateable {

	public void update();
}
