// Stand-in for Tencent's open SDK com.tencent.tauth.IUiListener (not served).
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
