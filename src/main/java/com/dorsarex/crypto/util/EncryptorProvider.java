/*
 * Process-wide holder that lazily builds one RsaEncryptor. It picks the public-key asset file from
 * SDKConfig's global environment mode at first use. getInstance keeps the Context from its first
 * call, and encrypt builds the encryptor on demand. Blank input returns null without touching the
 * key.
 */
package com.dorsarex.crypto.util;

import android.content.Context;

import com.dorsarex.api.constants.EnvModeEnum;
import com.dorsarex.api.global.SDKConfig;
import com.dorsarex.crypto.RsaEncryptor;
import com.dorsarex.crypto.exception.CryptoException;
import com.dorsarex.tracking.StringUtils;

public class EncryptorProvider {
    private Context context;
    private static EncryptorProvider instance;
    /**
     * Static and created once, so a later change of environment mode does not switch the key file.
     */
    private static RsaEncryptor encryptor;

    private EncryptorProvider(Context context) {
        this.context = context;
    }

    /**
     * 获取单例的加密对象
     *
     * @return 加密对象
     * @throws CryptoException
     */
    private synchronized RsaEncryptor getEncryptor() throws CryptoException {
        // If RsaEncryptor's constructor throws, the field stays null and the next call tries
        // again.
        if (encryptor == null) {
            String publicKeyFileName = getPublicKeyFileName();
            encryptor = new RsaEncryptor(context, publicKeyFileName);
        }
        return encryptor;
    }

    /**
     * 加密工具单例实例
     *
     * @return 加密工具单例实例
     */
    public synchronized static EncryptorProvider getInstance(Context context) {
        // Later calls return the same instance and ignore their context argument.
        if (instance == null) {
            instance = new EncryptorProvider(context);
        }
        return instance;
    }

    private String getPublicKeyFileName() {
        // ONLINE and PREPARE use the online certificate; any other mode uses the test one.
        if (SDKConfig.getInstance().getGlobalEnvMode() == EnvModeEnum.ONLINE || SDKConfig.getInstance().getGlobalEnvMode() == EnvModeEnum.PREPARE) {
            return "VerisginOnline.cer";
        }
        return "VerisginTest.cer";
    }

    public String encrypt(String string) throws CryptoException {
        return StringUtils.isBlank(string) ? null : getEncryptor().encrypt(string);
    }
}
