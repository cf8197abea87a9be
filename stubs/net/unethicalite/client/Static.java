// Stand-in for the scripting API: where its static helpers find the client.
package net.unethicalite.client;

import net.runelite.api.Client;

public final class Static
{
    private static Client client;

    private Static()
    {
    }

    public static Client getClient()
    {
        return client;
    }

    public static void setClient(Client client)
    {
        Static.client = client;
    }
}
