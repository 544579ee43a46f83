// Stand-in for the ad SDK's banner size: its width and height, in dp.
package ads;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // An anchored banner: 90 dp high on a tablet-wide width, else 50 dp.
    public static AdSize forWidth(int widthDp) {
        return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
