// Stand-in for the client API: the chat message types that the plug-in names.
package net.runelite.api;

public enum ChatMessageType
{
    GAMEMESSAGE
}
