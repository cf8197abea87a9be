// Stand-in for the client API: the event posted for a chat message.
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;

public record ChatMessage(ChatMessageType type, String message)
{
    public ChatMessageType getType() { return type; }
    public String getMessage() { return message; }
}
