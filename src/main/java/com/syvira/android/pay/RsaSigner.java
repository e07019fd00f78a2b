/*
 * Signs a string with SHA1withRSA using a Base64 PKCS8 private key, and returns the signature as
 * single-line Base64.
 */
package com.syvira.android.pay;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单签名：SHA1withRSA，私钥为 PKCS8 的 base64
 */
public class RsaSigner {

	/**
	 * 签名失败（如私钥为空）时返回空串
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			// The content is signed as UTF-8 bytes, so a verifier must encode the same string the
			// same way.
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			Log.i("pay", "签名失败：" + e);
			return "";
		}
	}
}
