/*
 * Produces HMAC-SHA256 request signatures. signUrl splits the url into a path and query pairs,
 * then buildCanonicalString joins the method, the path relative to the base url, the sorted
 * URL-encoded query, and a Base64 SHA-256 of at most the first 100 body bytes, each on its own
 * line. The canonical text is signed with the app secret, Base64-encoded and URL-encoded. Any
 * failure along the way makes signUrl return null.
 */
package com.valvirex.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {

    /**
     * Chosen from the static debugMode when each instance is created, so setDebugMode affects only
     * signers built after it is called; debugMode starts as true.
     */
    private String baseUrl =  debugMode ? "https://dev.vc.example/api/rest/external/v3/" : "https://cloud.vc.example/api/rest/external/v3/";
    private static boolean debugMode = true;

    public static void setDebugMode(boolean debugMode) {
        RequestSigner.debugMode = debugMode;
    }

    protected String buildCanonicalString(String path, Map<String, String> queryString, String content, String method) throws Exception {
        StringBuffer sb = new StringBuffer(method);

        sb.append("\n");
        // Cuts off the first baseUrl.length characters without checking that path starts with
        // baseUrl; a shorter path throws, and signUrl then returns null.
        sb.append(path.substring(baseUrl.length()));
        sb.append("\n");
        List<String> queryKeys = new ArrayList<String>(queryString.keySet());
        // Sorting the keys makes the result independent of HashMap order; for example, b="x y" and
        // a="1" give "a=1&b=x+y".
        Collections.sort(queryKeys);
        for (String key : queryKeys) {
            sb.append(key).append("=");
            try {
                // Values are encoded as they appear in the url, so an already-encoded "%20"
                // becomes "%2520" in the canonical text.
                sb.append(URLEncoder.encode(queryString.get(key), "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
            }
            sb.append("&");
        }
        // Removes the trailing "&"; with no query, the line is left empty.
        if (!queryKeys.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("\n");
        // only the first 100 bytes of the body go into the digest
        byte[] bodyBytes = content.getBytes("utf-8");
        // An empty body is hashed as zero bytes, which is the same hash the other branch would
        // produce for it.
        if (bodyBytes.length == 0) {
            sb.append(Base64Utils.encodeBase64OrDefault(DigestUtils.sha256(bodyBytes), ""));
        } else {
            sb.append(Base64Utils.encodeBase64OrDefault(DigestUtils.sha256(bodyBytes.length > 100 ? Arrays.copyOf(bodyBytes, 100) : bodyBytes), ""));
        }
        return sb.toString();
    }

    private String hmacSha256(String data, String keyStr) throws SignatureException {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(keyStr.getBytes("UTF8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes("UTF8"));
            return Base64Utils.encodeBase64OrDefault(rawHmac, "");
        } catch (Exception e) {
            // Every failure, including a bad key or a missing algorithm, becomes a
            // SignatureException, which signUrl catches.
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }

    public String signUrl(String body, String method, String appSecret, String url) {
        try {
            Map<String, String> queryMap = new HashMap<>();
            int index = url.indexOf("?");
            String path = index < 0 ? url : url.substring(0, index);
            String queryString = index < 0 ? "" : url.substring(index + 1);
            // Splits on the first "?" and then on "&"; empty pairs such as those from "a=1&&b=2"
            // are skipped.
            String[] pairs = queryString.split("&");
            for (String pair : pairs) {
                if (pair.isEmpty()) {
                    continue;
                }
                // Splits only on the first "=", so "a=b=c" gives key a and value "b=c", "flag"
                // gives an empty value, and a repeated key keeps its last value.
                String[] keyValue = pair.split("=", 2);
                queryMap.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }

            String canonical = buildCanonicalString(path, queryMap, body, method);
            String signature = hmacSha256(canonical, appSecret);
            // URL-encodes the signature, so the Base64 characters "+", "/" and "=" are
            // percent-escaped.
            return URLEncoder.encode(signature.replace(" ", "+"), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
