// Stand-in for the video transcoding library the app used: its rotation type, a clockwise
// quarter turn (the same sense as View.setRotation).
package rotation;

public enum Rotation {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    /** Clockwise degrees of this turn: 0, 90, 180 or 270. */
    public final int degrees;

    Rotation(int degrees) {
        this.degrees = degrees;
    }

    /**
     * The quarter turn for any multiple of 90, negative or above 360 included (-90 is 270, 450 is
     * 90).
     *
     * @throws IllegalArgumentException if degrees is not a multiple of 90
     */
    public static Rotation of(int degrees) {
        if (degrees % 90 != 0) throw new IllegalArgumentException("Not a quarter turn: " + degrees);
        return values()[Math.floorMod(degrees / 90, 4)];
    }
}
