// Stand-in for the QR code colour config of the QR library the app was built with (not served):
// the colour of the dark modules and of the light ones, as ShopQRCodeActivity passes them to
// QrCodeBitmapFactory.toBitmap.
package c.a.a.a;

public class a_2 {
    private final int onColor;
    private final int offColor;

    public a_2(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
    }

    public int getPixelOnColor() {
        return onColor;
    }

    public int getPixelOffColor() {
        return offColor;
    }
}
