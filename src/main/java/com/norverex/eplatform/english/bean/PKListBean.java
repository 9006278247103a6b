/*
 * Holds one PK list row: a head image resource id, a user name and a publish text. The fields are
 * public, so direct writes and setters change the same values.
 */
package com.norverex.eplatform.english.bean;

public class PKListBean {
	public String getPublish() {
		return publish;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public int headimageId;
	public int getHeadimageId() {
		return headimageId;
	}

	public void setHeadimageId(int headimageId) {
		this.headimageId = headimageId;
	}

	public String username;
	public String publish;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
		
}
