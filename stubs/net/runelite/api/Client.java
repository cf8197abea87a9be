// Stand-in for the game client: a small world that the plug-in's look-ups read, and the list of what it asked the game to do.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.unethicalite.api.coords.RegionPoint;

public class Client
{
    private final Player localPlayer = new Player();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileItem> groundItems = new ArrayList<>();
    private final List<TileObject> objects = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private final Map<Skill, int[]> skills = new EnumMap<>(Skill.class);
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final List<String> actions = new ArrayList<>();
    private int tickCount;
    private boolean runEnabled;
    private int runEnergy = 100;
    private boolean staminaBoosted;
    private int specEnergy = 100;
    private boolean specEnabled;

    public int getTickCount() { return tickCount; }
    public void setTickCount(int tickCount) { this.tickCount = tickCount; }

    /** The plane and the loaded map region are the local player's. */
    public int getPlane() { return localPlayer.getWorldLocation().getPlane(); }
    public int[] getMapRegions() { return new int[] {RegionPoint.fromWorld(localPlayer.getWorldLocation()).regionId()}; }

    public Player getLocalPlayer() { return localPlayer; }
    public List<NPC> getNpcs() { return npcs; }
    public List<TileItem> getGroundItems() { return groundItems; }
    public List<TileObject> getObjects() { return objects; }
    /** The inventory, full at 28 items. */
    public List<Item> getItems() { return items; }

    public int getRealSkillLevel(Skill skill) { return skills.getOrDefault(skill, new int[] {99, 99})[0]; }
    public int getBoostedSkillLevel(Skill skill) { return skills.getOrDefault(skill, new int[] {99, 99})[1]; }
    public void setSkill(Skill skill, int real, int boosted) { skills.put(skill, new int[] {real, boosted}); }

    public int getVarbitValue(int varbit) { return varbits.getOrDefault(varbit, 0); }
    public void setVarbit(int varbit, int value) { varbits.put(varbit, value); }

    public boolean isRunEnabled() { return runEnabled; }
    public void setRunEnabled(boolean runEnabled) { this.runEnabled = runEnabled; }
    public int getRunEnergy() { return runEnergy; }
    public void setRunEnergy(int runEnergy) { this.runEnergy = runEnergy; }
    public boolean isStaminaBoosted() { return staminaBoosted; }
    public void setStaminaBoosted(boolean staminaBoosted) { this.staminaBoosted = staminaBoosted; }
    public int getSpecEnergy() { return specEnergy; }
    public void setSpecEnergy(int specEnergy) { this.specEnergy = specEnergy; }
    public boolean isSpecEnabled() { return specEnabled; }
    public void setSpecEnabled(boolean specEnabled) { this.specEnabled = specEnabled; }

    /** What the plug-in asked of the game, one "target -> action" line each, in order. */
    public List<String> getActions() { return actions; }

    /** Prints and keeps one request to the game; the game's answer is not acted out. */
    public void record(String target, Object action)
    {
        String line = target + " -> " + action;
        actions.add(line);
        System.out.println("tick " + tickCount + ": " + line);
    }
}
