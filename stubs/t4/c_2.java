// Stand-in for Kotlin's synchronized lazy: the initializer runs once, on the first a().
package t4;

import java.util.function.Supplier;

public final class c_2 {
    private Supplier<?> initializer;
    private Object value;

    public c_2(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
