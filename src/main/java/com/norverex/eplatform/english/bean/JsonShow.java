package com.norverex.eplatform.english.bean;

import com.norverex.eplatform.english.ui.item.ShowItem;

import java.util.List;

/**
 * Holds only a list of ShowItem entries, read from the result field.
 */
public class JsonShow {
	private List<ShowItem> result;

	public List<ShowItem> getResult() {
		return result;
	}
}
