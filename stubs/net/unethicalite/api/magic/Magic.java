// Stand-in for the scripting API: casting a spell is recorded on the client, not cast.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class Magic
{
    private Magic()
    {
    }

    public static void cast(SpellBook.Standard spell)
    {
        Static.getClient().record("cast", spell);
    }
}
