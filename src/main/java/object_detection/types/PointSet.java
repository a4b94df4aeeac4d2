package object_detection.types;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PointSet {
    //An object's distinct Points, and the representatives it is identified by
    Set<Point> pset;
    Point[] reps;

    public PointSet() {
        pset = new HashSet<>();
        reps = new Point[0];
    }

    public void addAll(Point... pp) {
        // HashSet keeps the first of two equal points, so the earlier point's kf_id stays.
        Collections.addAll(pset, pp);
    }

    public void updateReps() {
        //Refreshing representatives from the current points
        reps = pset.toArray(new Point[0]);
    }

    /**
     * Returns reps, not pset: this is empty before the first updateReps and omits points added
     * since the last one.
     */
    public Point[] getPoints() {
        return reps;
    }

}
