/*
 * Writes the same array on every call, so a retried send repeats identical bytes; null data writes
 * an empty body.
 */
package com.dorsarex.net.entity;

import com.dorsarex.net.channel.IBodyHandler;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 内容已在内存中的请求体
 */
public class DefaultBodyHandlerImpl implements IBodyHandler {

    /**
     * Kept by reference, so changes the caller makes to the array later show up in the body.
     */
    private byte[] data;

    public DefaultBodyHandlerImpl(byte[] data) {
        this.data = data;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (data != null) {
            out.write(data);
        }
    }
}
