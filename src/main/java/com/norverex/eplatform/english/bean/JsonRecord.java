/*
 * Holds only a list of ShowRecordDto items, read from the result field.
 */
package com.norverex.eplatform.english.bean;

import com.norverex.eplatform.english.ui.item.ShowRecordDto;

import java.util.List;

public class JsonRecord {
	private List<ShowRecordDto> result;

	public List<ShowRecordDto> getResult() {
		return result;
	}
}
