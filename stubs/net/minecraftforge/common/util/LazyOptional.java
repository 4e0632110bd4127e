// Stand-in for Forge's LazyOptional: its value is made on first use, then kept.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Object> EMPTY = new LazyOptional<>(() -> null);

    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public T orElse(T other) {
        if (value == null) {
            // A null from the supplier reads as empty and is asked again next time; Forge's
            // LazyOptional throws instead.
            value = supplier.get();
        }
        return value != null ? value : other;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T present = orElse(null);
        if (present != null) {
            consumer.accept(present);
        }
    }
}
