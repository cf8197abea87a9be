/*
 * Holds a fixed patrol loop of region-relative tiles on plane 2 of region 11347, each with a
 * boolean flag, plus separate start and end tiles outside the loop. Each tile is turned into the
 * instance world point closest to the local player on the client's current plane. The player's
 * exact tile is matched against these to find the current point, its flag and the next target,
 * with the last loop point wrapping to the first. The static initializer fills the loop order, so
 * addPoint call order is the walking order.
 */
package app.crypto.strings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class PatrolRoute {
    public static final int REGION_ID = getRegionId();
    public static final int SEARCH_RADIUS = 37399;

    private static final RegionPoint startPoint = new RegionPoint(59, 50, 2, getRegionId());
    private static final RegionPoint endPoint = new RegionPoint(57, 57, 2, getRegionId());
    /**
     * Keyed by the same instances stored in points; startPoint and endPoint have no entry.
     */
    private static final HashMap<RegionPoint,Boolean> pointFlags = new HashMap<>();
    private static final List<RegionPoint> points = new ArrayList<>();
    static
    {
        addPoint(51,54,false);
        addPoint(55,48,false);
        addPoint(57,44,false);
        addPoint(51,48,false);
        addPoint(54,42,false);
        addPoint(49,39,true);
        addPoint(57,47,false);
        addPoint(57,52,false);
        addPoint(57,56,false);
    }

    public boolean isFlagged()
    {
        RegionPoint currentPoint = getCurrentPoint();
        // The end point is excluded because it has no map entry, and unboxing the null lookup
        // would throw; the reference check works because getCurrentPoint returns the endPoint
        // instance itself.
        if (isNull(currentPoint) || isSameRef(currentPoint, endPoint))
            return false;
        return pointFlags.get(currentPoint);
    }

    /**
     * Returns null when no loop point maps onto the current plane; on equal distances the earlier
     * point in the loop is kept.
     */
    public WorldPoint getNearestWorldPoint() {

        WorldPoint nearest = null;
        WorldPoint playerWorldLocation = Players.getLocal().getWorldLocation();

        for (RegionPoint point : points) {
            WorldPoint worldPoint = toLocalWorldPoint(point);

            if (isNull(worldPoint))
                continue;

            if (isNull(nearest)) {
                nearest = worldPoint;
                continue;
            }

            if (isNegative(compareFloats(worldPoint.distanceTo2DHypotenuse(playerWorldLocation),nearest.distanceTo2DHypotenuse(playerWorldLocation))))
                nearest = worldPoint;
        }

        return nearest;
    }

    /**
     * An instance can hold several copies of a region tile; only copies on the client's plane are
     * kept, and the one closest to the player wins, or null if none remain.
     */
    public static WorldPoint toLocalWorldPoint(RegionPoint point)
    {
        Client client = Static.getClient();
        return WorldPoint.toLocalInstance(client,point.toWorld()).stream()
                .filter(wp -> intsEqual(wp.getPlane(),client.getPlane()))
                .min(Comparator.comparingInt(wp -> wp.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    /**
     * Loop points are checked before the end point; startPoint is never matched, so standing on it
     * gives null.
     */
    public RegionPoint getCurrentPoint()
    {
        WorldPoint playerWorldLocation = Players.getLocal().getWorldLocation();
        for (RegionPoint routePoint : points) {
            if (playerWorldLocation.equals(toLocalWorldPoint(routePoint)))
            {
                return routePoint;
            }
        }

        if (playerWorldLocation.equals(toLocalWorldPoint(endPoint)))
        {
            return endPoint;
        }

        return null;
    }

    public RegionPoint getNextPoint(RegionPoint currentPoint)
    {
        int index = points.indexOf(currentPoint);
        if (intsEqual(index,-1))
            return null;

        // For example, the ninth point (57,56) has index 8, and (8 + 1) % 9 = 0 gives (51,54).
        return points.get((index + 1) % points.size());
    }

    private static void addPoint(int x, int y,boolean isFlagged)
    {
        RegionPoint p = new RegionPoint(x,y,2,getRegionId());
        points.add(p);
        pointFlags.put(p,isFlagged);
    }

    public static boolean isAtEndPoint()
    {
        return Players.getLocal().getWorldLocation().equals(toLocalWorldPoint(endPoint));
    }

    public WorldPoint getFirstWorldPoint()
    {
        return toLocalWorldPoint(points.get(0));
    }

    public WorldPoint getEndWorldPoint()
    {
        return toLocalWorldPoint(endPoint);
    }

    public WorldPoint getStartWorldPoint()
    {
        return toLocalWorldPoint(startPoint);
    }

    /**
     * From the end point the loop restarts at its first point; off-route positions give null.
     */
    public RegionPoint getNextTarget()
    {
        if (isAtEndPoint())
            return points.get(0);

        RegionPoint currentPoint = getCurrentPoint();
        int index = points.indexOf(currentPoint);
        if (intsEqual(index,-1))
            return null;
        return points.get((index + 1) % points.size());
    }

    public static int getRegionId() {
        return 11347;
    }

    // -1 if f < f1, 0 if equal, otherwise 1 (also when either is NaN)
    private static int compareFloats(float f, float f1) {
        return f < f1 ? -1 : f == f1 ? 0 : 1;
    }

    private static boolean isSameRef(Object a, Object b) {
        return a == b;
    }
    private static boolean intsEqual(int x, int y) {
        return x == y;
    }
    private static boolean isNull(Object obj) {
        return obj == null;
    }
    private static boolean isNegative(int value) {
        return value < 0;
    }
}
