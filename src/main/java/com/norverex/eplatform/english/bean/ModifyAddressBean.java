/*
 * Holds only the success flag of a reply.
 */
package com.norverex.eplatform.english.bean;

public class ModifyAddressBean {
	private boolean success;

	public boolean isSuccess() {
		return success;
	}
}
