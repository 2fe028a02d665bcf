package app.scan.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ReflectionUtils {

    /**
     * Returns type argument {@code index} of the nearest generic superclass of {@code cls}, e.g.
     * SplashViewModel for SplashActivity extends BaseActivity&lt;SplashViewModel&gt;.
     */
    public static Class getTypeArgument(Class cls, int index) {
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        return (Class) ((ParameterizedType) type).getActualTypeArguments()[index];
    }
}
