// Stand-in for xUtils 3's @Column: a() name, b() extra column text, c() is the id.
package org.a.d.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
    String a();

    String b() default "";

    boolean c() default false;
}
