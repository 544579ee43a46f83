// Stand-in for Kotlin's lazy() factory.
package i3;

import java.util.function.Supplier;

import t4.c_2;

public final class a_2 {
    public static c_2 H(Supplier<?> initializer) {
        return new c_2(initializer);
    }
}
