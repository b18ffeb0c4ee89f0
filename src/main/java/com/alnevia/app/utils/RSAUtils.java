/*
 * Static RSA helpers generate 2048-bit key pairs and turn keys into Base64 strings, or a Base64
 * private key back into a key. They also encrypt and decrypt short text with PKCS#1 v1.5 padding,
 * and sign and verify text with SHA-256. Every text input is encoded as UTF-8 and every binary
 * output as Base64, so the strings from encrypt or sign are exactly what decrypt or verify expect.
 * main runs an encrypt, decrypt, sign, verify and tamper round trip as a self-check.
 */
package com.alnevia.app.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSAUtils {
    /**
     * PKCS#1 v1.5 padding takes 11 bytes, so with a 2048-bit key one call accepts at most 256 - 11
     * = 245 bytes of UTF-8 input, about 81 three-byte Chinese characters; longer text makes
     * doFinal throw.
     */
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final String SIGN_ALGORITHM = "SHA256withRSA";
    private static final int KEY_SIZE = 2048;
    /**
     * 生成RSA密钥对
     * @return KeyPair对象，包含公钥和私钥
     * @throws NoSuchAlgorithmException 当算法不存在时抛出
     */
    public static KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        // A fresh SecureRandom drives generation, so every call yields a different pair.
        keyPairGenerator.initialize(KEY_SIZE, new SecureRandom());
        return keyPairGenerator.generateKeyPair();
    }
    /**
     * Expects Base64 of a PKCS#8 encoded key, the form privateKey2String produces; null input, bad
     * Base64 or a malformed key all yield null (after printing the stack trace), so callers must
     * check for null.
     */
    public static PrivateKey getPrivateKey(Context context,String privateKeyStr) {
        if (privateKeyStr==null){
            return null;
        }
        try {
            byte[] privateKeyBytes = Base64.getDecoder().decode(privateKeyStr);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 私钥转为字符串
     * @param privateKey 私钥
     * @return 私钥字符串
     */
    public static String privateKey2String(PrivateKey privateKey){
        // For a private key getEncoded gives the PKCS#8 form that getPrivateKey reads back.
        byte[] privateKeyBytes = privateKey.getEncoded();
        return Base64.getEncoder().encodeToString(privateKeyBytes);
    }
    /**
     * 公钥转为字符串
     * @param publicKey 公钥
     * @return 公钥字符串
     */
    public static String publicKey2String(PublicKey publicKey){
        // For a public key this is the X.509 SubjectPublicKeyInfo form.
        byte[] publicKeyBytes = publicKey.getEncoded();
        return Base64.getEncoder().encodeToString(publicKeyBytes);
    }
    /**
     * 使用公钥加密数据
     * @param plainText 明文
     * @param publicKey 公钥
     * @return 加密后的Base64字符串
     * @throws Exception 加密过程中可能抛出的异常
     */
    public static String encrypt(String plainText, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // A 2048-bit key always gives 256 cipher bytes, which Base64 turns into 344 characters;
        // the padding is random, so the same text encrypts differently each time.
        byte[] encryptedBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encryptedBytes);
    }
    /**
     * 使用私钥解密数据
     * @param encryptedText 加密后的Base64字符串
     * @param privateKey 私钥
     * @return 解密后的明文
     * @throws Exception 解密过程中可能抛出的异常
     */
    public static String decrypt(String encryptedText, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // The Base64 layer is removed first; a wrong key or altered ciphertext makes doFinal throw
        // instead of returning text.
        byte[] decodedBytes = Base64.getDecoder().decode(encryptedText);
        byte[] decryptedBytes = cipher.doFinal(decodedBytes);
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }
    /**
     * 使用私钥对数据签名
     * @param plainText 明文
     * @param privateKey 私钥
     * @return 签名后的Base64字符串
     * @throws Exception 签名过程中可能抛出的异常
     */
    public static String sign(String plainText, PrivateKey privateKey) throws Exception {
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(privateKey);
        signature.update(plainText.getBytes(StandardCharsets.UTF_8));
        // The signature covers the UTF-8 bytes of the whole text and is 256 bytes long for a
        // 2048-bit key.
        byte[] signatureBytes = signature.sign();
        return Base64.getEncoder().encodeToString(signatureBytes);
    }
    /**
     * 使用公钥验证签名
     * @param plainText 明文
     * @param signatureText 签名后的Base64字符串
     * @param publicKey 公钥
     * @return true表示验证通过，false表示验证失败
     * @throws Exception 验证过程中可能抛出的异常
     */
    public static boolean verify(String plainText, String signatureText, PublicKey publicKey) throws Exception {
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initVerify(publicKey);
        signature.update(plainText.getBytes(StandardCharsets.UTF_8));

        // A mismatched signature yields false, but signatureText that is not valid Base64 makes
        // the decoder throw IllegalArgumentException.
        byte[] signatureBytes = Base64.getDecoder().decode(signatureText);
        return signature.verify(signatureBytes);
    }
    public static void main(String[] args) throws Exception {
        // 1. 生成密钥对
        KeyPair keyPair = generateKeyPair();
        PublicKey publicKey = keyPair.getPublic();
        PrivateKey privateKey = keyPair.getPrivate();
        // 2. 加密测试
        String plainText = "这是一段需要加密并签名的测试数据";
        String encryptedText = encrypt(plainText, publicKey);
        System.out.println("加密结果: " + encryptedText);

        String decryptedText = decrypt(encryptedText, privateKey);
        System.out.println("解密结果: " + decryptedText);
        System.out.println("加解密验证: " + plainText.equals(decryptedText));

        // 3. 签名测试
        String signature = sign(plainText, privateKey);
        System.out.println("签名结果: " + signature);

        boolean isVerified = verify(plainText, signature, publicKey);
        System.out.println("验签结果: " + isVerified);

        // 4. 篡改测试
        boolean isTamperedVerified = verify(plainText + "（被篡改）", signature, publicKey);
        System.out.println("篡改后验签结果（应为false）: " + isTamperedVerified);


    }
}
