// Stand-in for Pufferfish's Skills Result: only success.
package net.puffish.skillsmod.api.util;

public class Result<S, F> {
    private final S success;

    private Result(S success) {
        this.success = success;
    }

    public static <S, F> Result<S, F> success(S value) {
        return new Result<>(value);
    }

    public S get() {
        return success;
    }
}
