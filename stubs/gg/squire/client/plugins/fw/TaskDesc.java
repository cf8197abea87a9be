// Stand-in for the client's task framework: a task's name, its place in the loop, and whether the plug-in registers it for events.
package gg.squire.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    int priority() default 0;

    /** When the task returns true, no task after it runs on that tick. */
    boolean blocking() default false;

    boolean register() default false;
}
