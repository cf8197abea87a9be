// Stand-in for the client's plug-in system: a plug-in is also a Guice module, so its @Provides methods serve the injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
    @Override
    public void configure(Binder binder)
    {
    }

    public void startUp() throws Exception
    {
    }

    public void shutDown() throws Exception
    {
    }
}
