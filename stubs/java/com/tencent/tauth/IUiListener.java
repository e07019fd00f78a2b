// Stand-in for the Tencent open SDK's IUiListener: the outcome of a QQ call.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError error);

	void onCancel();
}
