package object_detection.types;

import java.util.Objects;

/**
 * Equality and hashing use only x, y and z, so the same position seen from two keyframes counts as
 * one Point in sets.
 */
public class Point {
    //A 3D map point, seen from keyframe kf_id
    float x;
    float y;
    float z;
    int kf_id;

    public Point(float x, float y, float z, int kf_id) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.kf_id = kf_id;
    }

    @Override
    public boolean equals(Object o) {
        //Same map point by 3D position, whichever keyframe saw it
        if (!(o instanceof Point)) return false;
        Point p = (Point) o;
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
        return Float.compare(x, p.x) == 0 && Float.compare(y, p.y) == 0 && Float.compare(z, p.z) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

}
