/*
 * Carries completion days and the leranwords value as Strings, so any numeric parsing or checks
 * fall to whoever reads them.
 */
package com.norverex.eplatform.english.ui.item;

public class PlanItem {
	private String completionDays;
	private String leranwords;

	public String getCompletionDays() {
		return completionDays;
	}

	public void setCompletionDays(String completionDays) {
		this.completionDays = completionDays;
	}

	public String getLeranwords() {
		return leranwords;
	}

	public void setLeranwords(String leranwords) {
		this.leranwords = leranwords;
	}
}
