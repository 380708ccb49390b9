/*
 * Builds JDK dynamic proxies that implement a given interface and forward every call to a plain
 * delegate object. asInvocationHandler wraps the delegate in DelegatingInvocationHandler, and
 * createProxy turns that handler into a typed proxy. On each call, resolveMethod looks the called
 * method up again, by class name, method name and parameter types, in the delegate's own class
 * loader. containsFeature separately checks a deny list, and honours a ":dev" suffix only on eng
 * or userdebug builds.
 */
package app.compat;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public class ProxyUtils {

    @Nullable
    public static <T> T createProxy(@NonNull Class<T> featureClass, @Nullable InvocationHandler invHandler) {
        // A null handler yields a null proxy, so callers must check the result before use.
        if (invHandler == null) {
            return null;
        }
        return featureClass.cast(Proxy.newProxyInstance(
                ProxyUtils.class.getClassLoader(),
                new Class[]{featureClass},
                invHandler));
    }

    public static boolean containsFeature(Collection<String> denyFeatures, String feature) {
        // Example: feature "x" is denied by an entry "x" on any build, but by "x:dev" only when
        // isDebuggableBuild returns true.
        return denyFeatures.contains(feature) || (isDebuggableBuild() && denyFeatures.contains(feature + ":dev"));
    }

    @Nullable
    @RequiresApi
    public static InvocationHandler asInvocationHandler(@Nullable Object delegate) {
        if (delegate == null) {
            return null;
        }
        return new DelegatingInvocationHandler(delegate);
    }

    public static Method resolveMethod(Method method, ClassLoader cl) throws ClassNotFoundException, NoSuchMethodException {
        // Loading by name through cl (with initialization) finds the same-named class in the
        // delegate's loader; getDeclaredMethod then only matches methods declared on that class
        // itself, not inherited ones.
        Class<?> klass = Class.forName(method.getDeclaringClass().getName(), true, cl);
        return klass.getDeclaredMethod(method.getName(), method.getParameterTypes());
    }

    public static boolean isDebuggableBuild() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }

    @RequiresApi
    public static class DelegatingInvocationHandler implements InvocationHandler {

        public final Object delegate;

        public DelegatingInvocationHandler(@NonNull Object delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The method is resolved again on every call; nothing is cached.
            ClassLoader cl = this.delegate.getClass().getClassLoader();
            try {
                Method delegateMethod = resolveMethod(method, cl);
                return delegateMethod.invoke(this.delegate, args);
            } catch (InvocationTargetException targetEx) {
                // Unwrapping makes proxy callers see the exception the delegate threw, not the
                // reflection wrapper.
                throw targetEx.getTargetException();
            } catch (ReflectiveOperationException opEx) {
                // Lookup or access failures surface as an unchecked exception that names the
                // proxied method.
                throw new RuntimeException("Reflection failed for method " + method, opEx);
            }
        }
    }
}
