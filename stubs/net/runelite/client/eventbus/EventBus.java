// Stand-in for the client's event bus: hands each posted event to the @Subscribe methods that take its type.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus
{
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber)
    {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    /** Calls every subscriber still registered; one that throws is printed and the others still run. */
    public void post(Object event)
    {
        for (Object subscriber : subscribers)
        {
            for (Method method : subscriber.getClass().getMethods())
            {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(event) && subscribers.contains(subscriber))
                {
                    try
                    {
                        method.invoke(subscriber, event);
                    }
                    catch (InvocationTargetException e)
                    {
                        System.out.println(method.getName() + " failed: " + e.getCause());
                    }
                    catch (IllegalAccessException e)
                    {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
