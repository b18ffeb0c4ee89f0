/*
 * Checks RequestSigner.signUrl against a signature rebuilt independently in expected. The
 * reference hashes the body with SHA-256, joins method, canonical path and query, and that Base64
 * digest with newlines, signs the joined text with HMAC-SHA256 under the secret, then Base64- and
 * URL-encodes the result. The two tests fix the canonical form: the path relative to BASE, query
 * parameters sorted by name, and only the first 100 body bytes digested.
 */
package com.alnevia.app.hall;

import static org.junit.Assert.assertEquals;

import com.alnevia.app.AppTestBase;
import com.valvirex.sdk.util.RequestSigner;

import org.junit.Test;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** S2 signing the video cloud's REST requests: HMAC-SHA256 over method, path, sorted query and body digest. */
public class RequestSignerTest extends AppTestBase {
    private static final String BASE = "https://dev.vc.example/api/rest/external/v3/";

    private static String expected(String method, String canonicalPathAndQuery, byte[] digested, String secret) throws Exception {
        String bodyHash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(digested));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
        // For the create test the signed text is PUT, then meetingroom/create, then
        // enterpriseId=e1&token=abc, then the body digest, one per line; token comes before
        // enterpriseId in the url but sorts after it.
        byte[] raw = mac.doFinal((method + "\n" + canonicalPathAndQuery + "\n" + bodyHash).getBytes("UTF-8"));
        return URLEncoder.encode(Base64.getEncoder().encodeToString(raw), "utf-8");
    }

    @Test
    public void signsMethodPathSortedQueryAndBodyDigest() throws Exception {
        String url = BASE + "meetingroom/create?token=abc&enterpriseId=e1";
        String signature = new RequestSigner().signUrl("{\"name\":\"支部会议\"}", "PUT", "secret", url);
        assertEquals(expected("PUT", "meetingroom/create\nenterpriseId=e1&token=abc",
                "{\"name\":\"支部会议\"}".getBytes("UTF-8"), "secret"), signature);
    }

    @Test
    public void onlyFirstHundredBodyBytesCount() throws Exception {
        char[] longBody = new char[150];
        Arrays.fill(longBody, 'x');
        String body = new String(longBody);
        String url = BASE + "conference/list?enterpriseId=e1";
        RequestSigner signer = new RequestSigner();
        // A 150-character body must sign the same as its first 100 characters; the body is all
        // ASCII x, so 100 characters are also 100 UTF-8 bytes.
        assertEquals(signer.signUrl(body.substring(0, 100), "POST", "k", url), signer.signUrl(body, "POST", "k", url));
        assertEquals(expected("POST", "conference/list\nenterpriseId=e1", body.substring(0, 100).getBytes("UTF-8"), "k"),
                signer.signUrl(body, "POST", "k", url));
    }
}
