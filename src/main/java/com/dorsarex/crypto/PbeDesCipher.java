/*
 * Encrypts and decrypts byte arrays with a key derived from a password, using the JDK's
 * PBEWITHMD5andDES algorithm. Both public methods call deriveKey, pair the key with the caller's
 * salt and a fixed iteration count of 100, and run a single doFinal. A fresh key and Cipher are
 * built on every call, so nothing is shared between calls. Data can only be recovered by decrypt
 * given the same password and salt that encrypt used. With any other password or salt, decrypt
 * returns wrong bytes or doFinal throws.
 */
package com.dorsarex.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 基于 PBE(Password-Based Encryption，基于口令的密码加密)算法，用 JDK 实现对称加密算法，使用 PBEWITHMD5andDES 算法.
 */
public class PbeDesCipher {

    /**
     * 获取密钥
     * @param password 密码
     * @return 密钥
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    private static Key deriveKey(String password) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The key spec carries only the password characters. Salt and iteration count reach the
        // cipher later, through PBEParameterSpec in cipher.init. A null password throws
        // NullPointerException here.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBEWITHMD5andDES");
        return secretKeyFactory.generateSecret(pbeKeySpec);
    }

    /**
     * 加密
     * @param data 目标数据
     * @param password 密码
     * @param salt 盐（8个字节）
     * @return 编码后的数据
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static byte[] encrypt(byte[] data, String password, byte[] salt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = deriveKey(password);
        // The iteration count 100 must stay identical in decrypt, or the derived DES key differs
        // and the ciphertext cannot be recovered.
        PBEParameterSpec pbeParameterSpec = new PBEParameterSpec(salt, 100);
        Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");
        cipher.init(Cipher.ENCRYPT_MODE, key, pbeParameterSpec);
        // PBE with DES works in 8-byte blocks with PKCS#5 padding, so output grows to the next
        // multiple of 8. For example, 13 input bytes give 16, and 16 give 24.
        return cipher.doFinal(data);
    }

    /**
     * 解密
     * @param data 待解密的数据
     * @param password 密码
     * @param salt 盐（8个字节）
     * @return 解码后的数据
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static byte[] decrypt(byte[] data, String password, byte[] salt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key key = deriveKey(password);
        PBEParameterSpec pbeParameterSpec = new PBEParameterSpec(salt, 100);
        Cipher cipher = Cipher.getInstance("PBEWITHMD5andDES");
        // The same salt and count as encrypt are required; decryption reverses the padding added
        // there.
        cipher.init(Cipher.DECRYPT_MODE, key, pbeParameterSpec);
        return cipher.doFinal(data);
    }
}
