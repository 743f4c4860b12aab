package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Nennt die Exceptions, von denen der Test eine werfen muss
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ErwarteteException
{
    /**
     * Any one of these classes satisfies the test, so several may be listed.
     */
    Class<? extends Throwable>[] erwartet();
}
