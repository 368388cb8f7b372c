/*
 * Built as a small fluent chain: from stores the text, withSize sets the target dimensions, and
 * toBitmap encodes the text and paints the matrix. withSize must come first, or both sizes stay 0.
 */
package com.dorsarex.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import c.a.a.a.a_2;

/**
 * Draws text as a QR code bitmap of the requested size in the colours of the given config.
 */
public class QrCodeBitmapFactory {
    private final String text;
    private int width;
    private int height;

    private QrCodeBitmapFactory(String text) {
        this.text = text;
    }

    public static QrCodeBitmapFactory from(String text) {
        return new QrCodeBitmapFactory(text);
    }

    public QrCodeBitmapFactory withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Bitmap toBitmap(a_2 config) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            // An encoding failure surfaces as an unchecked IllegalArgumentException carrying the
            // text.
            throw new IllegalArgumentException("cannot encode as QR code: " + text, e);
        }
        // The bitmap size follows the matrix rather than the requested width and height, in case
        // the encoder returns another size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major: with w = 200, pixel (3, 1) lands at index 203.
                pixels[y * w + x] = matrix.get(x, y) ? config.getPixelOnColor() : config.getPixelOffColor();
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
