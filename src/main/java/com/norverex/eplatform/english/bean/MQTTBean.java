/*
 * Holds a single int state with a getter.
 */
package com.norverex.eplatform.english.bean;

public class MQTTBean {
	private int state;

	public int getState() {
		return state;
	}
}
