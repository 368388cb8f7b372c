/*
 * Loads an RSA public key from an Android asset file once, at construction, and encrypts UTF-8
 * strings with it into uppercase hex text. The constructor delegates to loadPublicKey, which
 * parses the key through RsaUtil.readPublicKey. encrypt then relies on that key and on
 * RsaUtil.encrypt's chunking.
 */
package com.dorsarex.crypto;

import android.content.Context;

import com.dorsarex.crypto.exception.CryptoException;
import com.dorsarex.crypto.util.HexUtil;
import com.dorsarex.crypto.rsa.RsaUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.interfaces.RSAPublicKey;

public class RsaEncryptor {
    /**
     * Assigned only during construction. A failed load makes the constructor throw, so no instance
     * is returned without a key.
     */
    private RSAPublicKey publicKey;

    public RsaEncryptor(Context context, String publicKeyFileName) throws CryptoException {
        loadPublicKey(context, publicKeyFileName);
    }

    private void loadPublicKey(Context context, String publicKeyFileName) throws CryptoException {
        if (context == null) {
            throw new CryptoException("Loading public key failed. Context is null.");
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(publicKeyFileName);
            if (in == null) {
                throw new CryptoException("Loading public key failed." + publicKeyFileName);
            }
            publicKey = RsaUtil.readPublicKey(in);
        } catch (IOException e) {
            throw new CryptoException("Loading public key failed.", e);
        } catch (NullPointerException e) {
            throw new CryptoException("Loading public key failed.", e);
        } finally {
            // 关闭输入流
            RsaUtil.closeQuietly(in);
        }
    }

    public String encrypt(String str) throws CryptoException {
        byte[] enBytes;
        try {
            // A null str throws NullPointerException here, outside the try, rather than
            // CryptoException.
            enBytes = RsaUtil.encrypt(publicKey, str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException("加密失败！", e);
        }
        if (enBytes == null) {
            throw new CryptoException("加密失败！");
        }
        // Each byte becomes two hex characters. For example, a 1024-bit key yields 128 cipher
        // bytes per chunk, which gives 256 characters.
        return HexUtil.toHex(enBytes);
    }
}
