/*
 * Splits a raw payment result into its three known values. Unknown keys are ignored, and absent
 * ones stay null.
 */
package com.syvira.android.pay;

/**
 * 支付宝支付结果，解析 resultStatus={…};memo={…};result={…}
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		// Null input leaves all three getters returning null.
		if (rawResult == null) {
			return;
		}
		// Example: "resultStatus={A};memo={B};result={C}" splits into "resultStatus={A", "memo={B"
		// and "result={C}", and only the last piece keeps its closing brace.
		for (String part : rawResult.split("\\};")) {
			int eq = part.indexOf("={");
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 2);
			// 最后一段还带着结尾的 }
			if (value.endsWith("}")) {
				value = value.substring(0, value.length() - 1);
			}
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			} else if (key.equals("memo")) {
				memo = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
