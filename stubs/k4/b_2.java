// Stand-in for the consent SDK's request parameters: a builder and the built copy. `a` marks a
// user under the age of consent.
package k4;

public final class b_2 {
    public boolean a;

    public b_2() {
    }

    public b_2(b_2 builder) {
        this.a = builder.a;
    }
}
