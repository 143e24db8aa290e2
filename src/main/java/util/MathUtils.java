package util;

/**
 * 通用数学工具方法集合
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * 将数值限制在 [min, max] 范围内
     *
     * @param value 目标值
     * @param min   最小值（包含）
     * @param max   最大值（包含）
     * @return 限制后的值
     */
    public static int clamp(int value, int min, int max) {
        // Example: clamp(15, 0, 10) returns 10, and clamp(-3, 0, 10) returns 0.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
