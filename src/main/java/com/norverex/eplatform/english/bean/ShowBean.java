/*
 * Wraps a list of ShowItem entries; the list stays null until setShows is called.
 */
package com.norverex.eplatform.english.bean;

import com.norverex.eplatform.english.ui.item.ShowItem;

import java.util.List;

public class ShowBean {
	private List<ShowItem> shows;

	public List<ShowItem> getShows() {
		return shows;
	}

	public void setShows(List<ShowItem> shows) {
		this.shows = shows;
	}
	
}
