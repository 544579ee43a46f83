// Stand-in for the ad SDK's banner size: `a` the width and `b` the height, in dp.
package ads;

public final class AdSize {
    public final int a;
    public final int b;

    public AdSize(int a, int b) {
        this.a = a;
        this.b = b;
    }

    // An anchored banner: 90 dp high on a tablet-wide width, else 50 dp.
    public static AdSize forWidth(int widthDp) {
        return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
