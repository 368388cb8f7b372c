/*
 * Parses an RSA public key from Base64 text holding an X.509 SubjectPublicKeyInfo structure, and
 * encrypts byte arrays with it, splitting long input into chunks. readPublicKey passes the stream
 * through readKeyText, which drops lines starting with '-' and joins the rest. parsePublicKey then
 * decodes the Base64 and builds the key with KeyFactory. encrypt creates a new "RSA" Cipher on
 * each call and hands the data to doFinalInBlocks. JCA checked exceptions and most runtime errors
 * are converted to CryptoException with a message.
 */
package com.dorsarex.crypto.rsa;

import android.util.Base64;

import com.dorsarex.crypto.exception.CryptoException;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {

    /**
     * 从输入流读出 RSA 公钥对象
     * 公钥输入流数据格式为 Base64 编码的公钥串（以 "-" 开头的行会被忽略）
     *
     * @param in
     *            公钥输入流
     * @return RSA 公钥对象
     * @throws CryptoException
     */
    public static RSAPublicKey readPublicKey(InputStream in) throws CryptoException {
        try {
            // A null stream makes readKeyText throw NullPointerException, which is reported as an
            // empty input stream.
            return parsePublicKey(readKeyText(in));
        } catch (NullPointerException e) {
            throw new CryptoException("公钥输入流为空", e);
        } catch (IOException e) {
            throw new CryptoException("公钥数据流读取错误", e);
        }
    }

    /**
     * 解析 RSA 公钥对象
     * @param keyText 公钥信息，为空抛出异常
     * @return RSA 公钥对象
     * @throws CryptoException
     */
    public static RSAPublicKey parsePublicKey(String keyText) throws CryptoException {
        // A stream whose lines all start with '-' produces an empty string and is rejected here.
        if (keyText == null || keyText.length() == 0) {
            throw new CryptoException("公钥信息为空");
        }

        try {
            // The '\r' separators that readKeyText appends are whitespace, which Android's Base64
            // decoder skips.
            byte[] keyBytes = decodeBase64(keyText);
            if (keyBytes == null) {
                throw new CryptoException("公钥信息为空");
            }
            // The decoded bytes must be a DER SubjectPublicKeyInfo structure, the body of a "BEGIN
            // PUBLIC KEY" block. Other encodings end in InvalidKeySpecException, reported as an
            // illegal key.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RsaUtil.KEY_ALGORITHM);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("无此算法", e);
        } catch (InvalidKeySpecException e) {
            throw new CryptoException("公钥非法", e);
        } catch (NullPointerException e) {
            throw new CryptoException("公钥数据为空", e);
        }
    }

    /**
     * 关闭输入流
     * @param stream 需关闭的流
     */
    public static void closeQuietly(Closeable stream) {
        // Null is ignored, so callers can pass a stream that was never opened.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // 吞掉异常
            }
        }
    }

    /**
     * RSA 公钥加密
     * @param publicKey RSA 公钥对象
     * @param bytes 目标字节数组
     * @return 密文
     * @throws CryptoException
     */
    public static byte[] encrypt(RSAPublicKey publicKey, byte[] bytes) throws CryptoException {
        if (publicKey == null) {
            throw new CryptoException("加密公钥为空, 请设置");
        }
        Cipher cipher;
        try {
            // Only the algorithm name is given, so mode and padding are the provider's defaults.
            cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // After doFinal the Cipher returns to its initialized state, so it can be reused for
            // each chunk.
            return doFinalInBlocks(cipher, bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("无此加密算法", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("加密填补异常", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("加密公钥非法，请检查", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("明文长度非法", e);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new CryptoException("明文长度非法", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("明文数据已损坏", e);
        } catch (Exception e) {
            throw new CryptoException("明文加密数据异常", e);
        }
    }

    /**
     * Encrypts input longer than MAX_ENCRYPT_BLOCK as consecutive chunks and concatenates the
     * ciphertexts. For example, 300 bytes give modulus 44 and total 2, raised to 3, so the chunks
     * are 128, 128 and 44 bytes. With 128-byte output blocks the result is 384 bytes.
     */
    private static byte[] doFinalInBlocks(Cipher cipher, byte[] bytes) throws BadPaddingException, IllegalBlockSizeException {
        if (bytes.length <= MAX_ENCRYPT_BLOCK) {
            return cipher.doFinal(bytes);
        } else {
            int modulus = bytes.length % MAX_ENCRYPT_BLOCK;
            int total = bytes.length / MAX_ENCRYPT_BLOCK;
            if (modulus > 0) {
                total++;
            }
            // getOutputSize gives an upper bound per chunk, so the buffer is large enough for
            // every chunk's output.
            byte[] result = new byte[total * cipher.getOutputSize(MAX_ENCRYPT_BLOCK)];
            int resultOffset = 0;
            int offset = 0;
            int length = MAX_ENCRYPT_BLOCK;
            for (int i = 0; i < total; i++) {
                // Only the last chunk may be shorter. When the length divides evenly, it keeps the
                // full size.
                if (i + 1 == total) {
                    length = modulus == 0 ? MAX_ENCRYPT_BLOCK : modulus;
                }
                byte[] buffer = new byte[length];
                System.arraycopy(bytes, offset, buffer, 0, length);
                offset += length;
                byte[] encBuffer = cipher.doFinal(buffer);
                System.arraycopy(encBuffer, 0, result, resultOffset, encBuffer.length);
                resultOffset += encBuffer.length;
            }
            byte[] resultBytes;
            // The array is trimmed only if some chunk produced fewer bytes than getOutputSize
            // predicted; otherwise it is returned without a copy.
            if (resultOffset == result.length) {
                resultBytes = result;
            } else {
                resultBytes = Arrays.copyOfRange(result, 0, resultOffset);
            }
            return resultBytes;
        }
    }

    /**
     * Reads with the platform default charset. Every kept line is followed by '\r', and armor
     * lines such as "-----BEGIN PUBLIC KEY-----" are dropped.
     */
    private static String readKeyText(InputStream in) throws IOException {
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            // 读入流（去掉以 '-' 开头的行）
            reader = new InputStreamReader(in);
            bufferedReader = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.charAt(0) != '-') {
                    sb.append(line);
                    sb.append('\r');
                }
            }
            return sb.toString();
        } catch (NullPointerException | IOException e) {
            // Rethrown unchanged so readPublicKey can map each type to its own message.
            throw e;
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the caller's
            // InputStream, so the caller's own close afterwards has nothing left to do.
            closeQuietly(bufferedReader);
            closeQuietly(reader);
        }
    }

    /**
     * Plaintext chunk size used by doFinalInBlocks. Input of exactly this length still takes the
     * single doFinal path.
     */
    private static final int MAX_ENCRYPT_BLOCK = 128;

    private static byte[] decodeBase64(String base64Text) {
        // On decoding, this flag does not require trailing '=' padding.
        return Base64.decode(base64Text, Base64.NO_PADDING);
    }

    /**
     * Used both for the KeyFactory and for the Cipher transformation.
     */
    private static final String KEY_ALGORITHM = "RSA";
}
