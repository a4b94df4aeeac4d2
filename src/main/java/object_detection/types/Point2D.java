package object_detection.types;

/**
 * Without equals or hashCode, instances compare by identity in sets and maps.
 */
public class Point2D {
    //A feature point's 2D position in its keyframe's image
    float x;
    float y;
    int kf_id;

    public Point2D(float x, float y, int kf_id) {
        this.x = x;
        this.y = y;
        this.kf_id = kf_id;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

}
