/*
 * Copies three known keys out of a raw payment result map into fields; any other key is ignored,
 * and a key that is not present leaves its field null.
 */
package os.imlive.miyin.data.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map the Alipay SDK returns from a payment, read by its keys.
 */
public class PayResult {

    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing, so getResultStatus() can
        // return null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            // TextUtils.equals accepts null, so a null key is compared without throwing and simply
            // matches nothing; for a map holding only resultStatus and memo, result stays null.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
