package com.alnevia.app.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

/**
 * Android KeyStore 中的 RSA 签名密钥（生成、取公钥、SHA256withRSA 签名）
 */
public class KeystoreSignHelper {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    private static final int KEY_SIZE = 2048;

    // 没有 AndroidKeyStore 提供者时（如 Robolectric 测试环境）的替代：
    // 按别名保存在内存中的软件密钥对，进程结束即丢失，不做持久化
    private static final Map<String, KeyPair> SOFTWARE_KEYS = new HashMap<>();

    private static boolean hasAndroidKeyStore() {
        return Security.getProvider(ANDROID_KEY_STORE) != null;
    }

    private static KeyStore loadKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }

    /**
     * 别名对应的密钥是否已生成
     */
    public static boolean keyExist(String alias) throws Exception {
        if (!hasAndroidKeyStore()) {
            synchronized (SOFTWARE_KEYS) {
                return SOFTWARE_KEYS.containsKey(alias);
            }
        }
        return loadKeyStore().containsAlias(alias);
    }

    /**
     * 生成 RSA 签名密钥对（私钥不出 KeyStore）
     */
    public static void generateRsaSigningKeyPair(String alias) throws Exception {
        if (!hasAndroidKeyStore()) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_SIZE);
            KeyPair keyPair = generator.generateKeyPair();
            synchronized (SOFTWARE_KEYS) {
                SOFTWARE_KEYS.put(alias, keyPair);
            }
            return;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setKeySize(KEY_SIZE)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .build();
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    /**
     * 取公钥，不存在时返回 null
     */
    public static PublicKey getPublicKey(String alias) throws Exception {
        if (!hasAndroidKeyStore()) {
            synchronized (SOFTWARE_KEYS) {
                KeyPair keyPair = SOFTWARE_KEYS.get(alias);
                return keyPair == null ? null : keyPair.getPublic();
            }
        }
        KeyStore keyStore = loadKeyStore();
        if (!keyStore.containsAlias(alias)) {
            return null;
        }
        return keyStore.getCertificate(alias).getPublicKey();
    }

    /**
     * 公钥转 Base64 字符串（X.509 编码）
     */
    public static String publicKey2String(PublicKey publicKey) {
        if (publicKey == null) {
            return "";
        }
        return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
    }

    /**
     * 用私钥对数据签名，返回 Base64 字符串
     */
    public static String signData(String data, String alias) throws Exception {
        PrivateKey privateKey;
        if (!hasAndroidKeyStore()) {
            synchronized (SOFTWARE_KEYS) {
                KeyPair keyPair = SOFTWARE_KEYS.get(alias);
                privateKey = keyPair == null ? null : keyPair.getPrivate();
            }
        } else {
            privateKey = (PrivateKey) loadKeyStore().getKey(alias, null);
        }
        if (privateKey == null) {
            throw new IllegalStateException("密钥不存在: " + alias);
        }
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(privateKey);
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
